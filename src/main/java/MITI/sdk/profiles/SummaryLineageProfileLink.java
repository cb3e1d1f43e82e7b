/*
 * Adds run information to a lineage link of kind SUMMARY_LINEAGE; it has no classifier operations,
 * so getParentLinkExpressions gives an empty array.
 */
package MITI.sdk.profiles;

import java.util.Collections;
import java.util.List;

/**
 * A summary lineage link: from a connection data attribute to the attribute a summary map of a
 * run feeds, with the run's task path and decorations.
 */
public class SummaryLineageProfileLink extends LineageProfileLink
{
	/**
	 * Starts empty, and the setters turn null into empty text, so the getters never return null.
	 */
	private String runtimePath = "";
	private String decorations = "";

	public SummaryLineageProfileLink(ProfiledObject source, ProfiledObject destination, List<String> operations, List<String> descriptions)
	{
		super(source, destination, operations, descriptions, Collections.<String>emptyList(), Collections.<String>emptyList(), LINK_TYPE.SUMMARY_LINEAGE);
	}

	public String getRuntimePath()
	{
		return runtimePath;
	}

	public void setRuntimePath(String runtimePath)
	{
		this.runtimePath = runtimePath == null ? "" : runtimePath;
	}

	public String getDecorations()
	{
		return decorations;
	}

	public void setDecorations(String decorations)
	{
		this.decorations = decorations == null ? "" : decorations;
	}
}
