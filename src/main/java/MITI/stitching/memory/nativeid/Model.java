/*
 * Model root whose subclasses list the elements that a native-id stitching indexes by their native
 * id.
 */
package MITI.stitching.memory.nativeid;

import MITI.sdk.MIRModel;
import MITI.stitching.memory.MirStitchableObject;

import java.util.List;

/**
 * A model whose elements are stitched by native id.
 */
public abstract class Model<T extends MIRModel> extends MirStitchableObject<T>
{
	protected Model(T object)
	{
		super(object);
	}

	public abstract List<Element> listChildren();
}
