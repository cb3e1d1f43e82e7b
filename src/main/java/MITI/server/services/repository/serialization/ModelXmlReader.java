package MITI.server.services.repository.serialization;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryException;

import java.io.File;

/**
 * Import utility used to read a MIX formatted model
 */
public class ModelXmlReader extends MIRMIXImport {

    /**
     * reads a model from the given input
     * @param modelId
     * @param input
     * @return re-read model
     * @throws RepositoryException
     */
    public MIRModel readModel(int modelId, String input) throws RepositoryException {
        try {
            // The string form of modelId is passed to run together with the input.
            return (MIRModel)run(input, String.valueOf(modelId), null);
        } catch(MIRException ex) {
            // The message and cause are kept, so callers only need to handle RepositoryException.
            throw new RepositoryException(ex.getMessage(), ex);
        }
    }

    /**
     * reimports a model XML file
     * @param modelId
     * @param input
     * @return re-read model
     * @throws RepositoryException
     */
    public MIRModel readModel(int modelId, File input) throws RepositoryException {
        try {
            // This overload passes a SingleModelMixIds to run instead of a model id string.
            return (MIRModel)run(input, null, new SingleModelMixIds(), null);
        } catch(MIRException ex) {
            throw new RepositoryException(ex.getMessage(), ex);
        }
    }

    @Override
    public Object processObject(ObjectIdentifier objectIdentifier, short elementType) {
        Object object = super.processObject(objectIdentifier, elementType);
        // The cast requires every imported object to be a MIRObject, otherwise ClassCastException.
        // Each object takes its model and object ids from its identifier.
        MIRObject mobject = (MIRObject)object;
        mobject.setModelId(objectIdentifier.getModelId());
        mobject.setObjectId(objectIdentifier.getObjectId());
        return object;
    }

}
