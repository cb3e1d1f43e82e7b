/*
 * Holds which slice of a list to fetch: page size, page number and a sort order code. All three
 * are plain ints that the class never checks.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * One page of a list: its size, number and sort order.
 */
public class Page implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int pageSize;
	private int pageNumber;
	private int sortOrder;

	/**
	 * Leaves all three fields at zero until the setters are called.
	 */
	public Page()
	{
	}

	public int getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public int getPageNumber()
	{
		return pageNumber;
	}

	public void setPageNumber(int pageNumber)
	{
		this.pageNumber = pageNumber;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}
}
