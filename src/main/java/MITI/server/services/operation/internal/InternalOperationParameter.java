package MITI.server.services.operation.internal;

import MITI.server.services.operation.OperationParameter;

/**
* Operation parameter implementation.
*
*/
public class InternalOperationParameter extends OperationParameter
{
	/**
	 * Marks a parameter whose value is held in the object field.
	 */
	public static final short TYPE_OBJECT = -1;
	private Object object = null;
	
	public InternalOperationParameter(String name, Object object)
	{
		this.setName(name);
		this.object = object;
		this.setType(TYPE_OBJECT);
	}
	
	/**
	* Returns the object value of this parameter or null if the parameter's data type is not an object.
	* 
	* @return the object value 
	*/
	public Object getObjectValue()
	{
		// A later setType to another type hides the stored object without clearing it.
		if (getType() != TYPE_OBJECT)
		{
			return null;
		}
		else
		{
			return object;
		}
	}
	
	/**
	* Sets the object value. This method changes the data type of this parameter to TYPE_OBJECT.
	* 
	* @param object the object value
	*/
	public void setObjectValue(Object object)
	{
		this.setType(TYPE_OBJECT);
		this.object = object;
	}
}
