/*
 * Pairs a SearchText with the attribute ids it is matched against, as a serializable filter bean.
 */
package MITI.server.services.common.filters;

import MITI.server.services.common.mir.SearchText;
import java.io.Serializable;

/**
 * Keeps the entities whose attributes (ids; -1 for all) match a search text.
 */
public class TextFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private SearchText searchText;
	private int[] ids;

	public TextFilter()
	{
	}

	/**
	 * Shortcut for one attribute id: it is wrapped in a one-element array, e.g. id -1 gives ids
	 * {-1}.
	 */
	public TextFilter(SearchText searchText, int id)
	{
		this.searchText = searchText;
		this.ids = new int[] { id };
	}

	public SearchText getSearchText()
	{
		return searchText;
	}

	public void setSearchText(SearchText searchText)
	{
		this.searchText = searchText;
	}

	public int[] getIds()
	{
		return ids;
	}

	public void setIds(int[] ids)
	{
		this.ids = ids;
	}
}
