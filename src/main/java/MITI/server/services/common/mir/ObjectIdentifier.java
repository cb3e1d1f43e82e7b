/*
 * Value type that identifies an object by model id and object id. Equality, hashing and ordering
 * use exactly these two ints, and subclasses such as ObjectDefinition inherit them.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * Identifies a model object: the id of its model and its id inside that model.
 */
public class ObjectIdentifier implements Serializable, Comparable<ObjectIdentifier>
{
	private static final long serialVersionUID = 1L;

	private int modelId;
	private int objectId;

	public ObjectIdentifier()
	{
	}

	public ObjectIdentifier(int modelId, int objectId)
	{
		this.modelId = modelId;
		this.objectId = objectId;
	}

	public ObjectIdentifier(ObjectIdentifier other)
	{
		this(other.modelId, other.objectId);
	}

	public int getModelId()
	{
		return modelId;
	}

	public void setModelId(int modelId)
	{
		this.modelId = modelId;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public void setObjectId(int objectId)
	{
		this.objectId = objectId;
	}

	/**
	 * Orders by model id, then object id.
	 */
	public int compareTo(ObjectIdentifier other)
	{
		// Integer.compare gives the sign directly, so no subtraction of ids can overflow.
		int ret = Integer.compare(modelId, other.modelId);
		return ret != 0 ? ret : Integer.compare(objectId, other.objectId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ObjectIdentifier))
			return false;
		ObjectIdentifier other = (ObjectIdentifier) obj;
		// instanceof lets an instance of any subclass equal a plain identifier with the same ids.
		return modelId == other.modelId && objectId == other.objectId;
	}

	@Override
	public int hashCode()
	{
		// e.g. model 2, object 5 hashes to 67.
		return modelId * 31 + objectId;
	}

	@Override
	public String toString()
	{
		return modelId + ":" + objectId;
	}
}
