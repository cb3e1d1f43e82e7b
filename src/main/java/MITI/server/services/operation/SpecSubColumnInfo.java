package MITI.server.services.operation;

/**
 * One sub column of a SpecColumnInfo, with a title, a type code and a stack position.
 */
public class SpecSubColumnInfo 
{
	/**
	 * Intended values for type. Neither the constructor nor setType checks them, so any byte is
	 * accepted.
	 */
	public static final byte COLUMN_TYPE_NAME = 1;
	public static final byte COLUMN_TYPE_MODEL_ID = 2;
	public static final byte COLUMN_TYPE_OBJECT_ID = 3;
	public static final byte COLUMN_TYPE_ELEMENT_TYPE = 4;
	public static final byte COLUMN_TYPE_ENTITY_TYPE = 5;
	public static final byte COLUMN_TYPE_COMPARISON_RESULT = 6;
	private String title = null;
	/**
	 * Sub columns built with the no-argument constructor are name columns at stack position 0.
	 */
	private byte type = COLUMN_TYPE_NAME;
	private int stackPosition = 0;
	
	public SpecSubColumnInfo()
	{
		
	}
	
	/**
 	* Constructor.
	*
	* @param title the column title
	* @param type the column type
	* @param stackPosition the stack position
	*/
	public SpecSubColumnInfo(String title,byte type,int stackPosition)
	{
		this.title = title;
		this.type = type;
		this.stackPosition = stackPosition;
	}
	
	/**
	* the title
	* 
	* @return the title
	*/
	public String getTitle()
	{
		return title;
	}
	
	/**
	* Title attribute.
	* 
	* @param title the new title
	*/
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	* the type
	* 
	* @return the type
	*/
	public byte getType()
	{
		return type;
	}
	
	/**
	* type attribute.
	* 
	* @param type the new type
	*/
	public void setType(byte type)
	{
		this.type = type;
	}
	
	/**
	* the stackPosition
	* 
	* @return the stackPosition
	*/
	public int getStackPosition()
	{
		return stackPosition;
	}
	
	/**
	* stackPosition attribute.
	* 
	* @param stackPosition the new stackPosition
	*/
	public void setStackPosition(int stackPosition)
	{
		this.stackPosition = stackPosition;
	}
}
