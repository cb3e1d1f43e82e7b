/*
 * Serializable bean that describes a search by three word lists and two switches; it stores them
 * and does no matching itself. The text constructor fills only exactWords, leaving anyWords and
 * notWords null and completeMatch false.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * The words of a search: all of exactWords, any of anyWords, none of notWords; completeMatch
 * asks whole values, parentName limits it to the objects under a parent of that name.
 */
public class SearchText implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean completeMatch;
	private String parentName;
	private String[] exactWords;
	private String[] anyWords;
	private String[] notWords;

	public SearchText()
	{
	}

	/**
	 * A search for all the words of text.
	 */
	public SearchText(String text)
	{
		// Trimming first avoids an empty leading word, e.g. "  a  b " gives [a, b]. A blank text
		// yields one empty string rather than an empty array, while null yields an empty array.
		this.exactWords = text == null ? new String[0] : text.trim().split("\\s+");
	}

	public boolean getCompleteMatch()
	{
		return completeMatch;
	}

	public void setCompleteMatch(boolean completeMatch)
	{
		this.completeMatch = completeMatch;
	}

	public String getParentName()
	{
		return parentName;
	}

	public void setParentName(String parentName)
	{
		this.parentName = parentName;
	}

	public String[] getExactWords()
	{
		return exactWords;
	}

	public void setExactWords(String[] exactWords)
	{
		this.exactWords = exactWords;
	}

	public String[] getAnyWords()
	{
		return anyWords;
	}

	public void setAnyWords(String[] anyWords)
	{
		this.anyWords = anyWords;
	}

	public String[] getNotWords()
	{
		return notWords;
	}

	public void setNotWords(String[] notWords)
	{
		this.notWords = notWords;
	}
}
