package MITI.server.services.operation;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Collection;
import java.util.List;

/**
 * Holds one column: a title, its root ids and sub columns. The arrays are stored and returned as
 * given, so changes to them show up in this object.
 */
public class SpecColumnInfo 
{
	private ObjectIdentifier[] rootIds = null;
	private String title = null;
	private SpecSubColumnInfo[] subColumns = null;
	private String udpVal = null;
	/**
	 * The udp value and ultimate-source flag are set only through setters. Every constructor
	 * leaves them null and false.
	 */
	private boolean ultimateSourceOnly = false;
	
	public SpecColumnInfo()
	{
		
	}
	
	/**
 	* Constructor.
	*
	* @param title the column title
	* @param rootId root object id
	* @param subColumns sub columns
	*/
	public SpecColumnInfo(String title,ObjectIdentifier rootId,List<SpecSubColumnInfo> subColumns)
	{
		// Wraps the single root id in a one-element array, so a null rootId gives an array holding
		// null. A null subColumns list throws NullPointerException here.
		this(title,new ObjectIdentifier[]{rootId},subColumns.toArray(new SpecSubColumnInfo[subColumns.size()]));
	}
	
	/**
 	* Constructor.
	*
	* @param title the column title
	* @param rootIds root object ids
	* @param subColumns sub columns
	*/
	public SpecColumnInfo(String title,Collection<ObjectIdentifier> rootIds,List<SpecSubColumnInfo> subColumns)
	{
		// Both collections are copied into new arrays, so later changes to the passed collections
		// do not affect this column.
		this(title,rootIds.toArray(new ObjectIdentifier[rootIds.size()]),
		             subColumns.toArray(new SpecSubColumnInfo[subColumns.size()]));
	}
	
	/**
 	* Constructor.
	*
	* @param title the column title
	* @param rootIds root object ids
	* @param subColumns sub columns
	*/
	public SpecColumnInfo(String title,ObjectIdentifier[] rootIds,SpecSubColumnInfo[] subColumns)
	{
		this.title = title;
		this.rootIds = rootIds;
		this.subColumns = subColumns;
	}
	
	/**
	* the root ids
	* 
	* @return the root ids
	*/
	public ObjectIdentifier[] getRootIds()
	{
		// Returns the stored array itself, so editing its elements changes this column.
		return rootIds;
	}
	
	/**
	* Root ids attribute.
	* 
	* @param rootIds the new root ids
	*/
	public void setRootIds(ObjectIdentifier[] rootIds)
	{
		this.rootIds = rootIds;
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
	* the sub columns
	* 
	* @return the sub columns
	*/
	public SpecSubColumnInfo[] getSubColumns()
	{
		return subColumns;
	}
	
	/**
	* Sub Columns attribute.
	* 
	* @param subColumns the new sub columns
	*/
	public void setSubColumns(SpecSubColumnInfo[] subColumns)
	{
		this.subColumns = subColumns;
	}
	
	/**
	* User defined property value id
	* 
	* @param udpVal the user defined property value  id
	*/
	public void setUdpVal(String udpVal) 
	{
		this.udpVal = udpVal;
	}
	
	/**
	* User defined property value id
	* 
	* @return the user defined property value  id
	*/
	public String getUdpVal() 
	{
		return udpVal;
	}
	
	/**
	* Ultimate Source indicator
	* 
	* @return true if the column is an Ultimate Source Column, otherwise false
	*/
	public boolean isUltimateSourceOnly() {
		return ultimateSourceOnly;
	}
	
	/**
	 * Setter for Ultimate Source only indicator.
	 * 
	 * @param ultimateSourceOnly
	 */
	public void setUltimateSourceOnly(boolean ultimateSourceOnly) {
		this.ultimateSourceOnly = ultimateSourceOnly;
	}
}
