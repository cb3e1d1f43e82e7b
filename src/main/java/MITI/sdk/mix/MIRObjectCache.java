package MITI.sdk.mix;

import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Gives the objects of loaded models their identifiers.
 */
public interface MIRObjectCache
{
	/**
	 * @return the identifier of the object: the model id of its model file and its id in that file.
	 */
	ObjectIdentifier getObjectIdentifier(MIRObject object);
}
