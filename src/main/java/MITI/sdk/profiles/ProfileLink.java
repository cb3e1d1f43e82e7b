/*
 * Base of every link the profiler's iterators hand out: a fixed pair of ends plus a kind that each
 * subclass chooses (AGGREGATION, a lineage kind, or null for references).
 */
package MITI.sdk.profiles;

/**
 * A link between two profiled objects, as the profiler's iterators return them.
 */
public abstract class ProfileLink
{
	/**
	 * The kinds of links: tree links (AGGREGATION) and the lineage links.
	 */
	public enum LINK_TYPE
	{
		STITCHING, SEMANTIC_LINK, DATA_LINEAGE, CONTROL_LINEAGE, SUMMARY_LINEAGE, AGGREGATION
	}

	/**
	 * Final and set only by the constructor, so a link never changes its ends.
	 */
	private final ProfiledObject sourceNode;
	private final ProfiledObject destinationNode;
	private final LINK_TYPE linkType;

	protected ProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, LINK_TYPE linkType)
	{
		this.sourceNode = sourceNode;
		this.destinationNode = destinationNode;
		this.linkType = linkType;
	}

	public ProfiledObject getSourceNode()
	{
		return sourceNode;
	}

	public ProfiledObject getDestinationNode()
	{
		return destinationNode;
	}

	/**
	 * The kind of link; null for a reference link, which is neither a tree nor a lineage link.
	 */
	public LINK_TYPE getLinkType()
	{
		return linkType;
	}

	@Override
	public String toString()
	{
		// A reference link prints as "null: " since its kind is null.
		return linkType + ": " + sourceNode + " -> " + destinationNode;
	}
}
