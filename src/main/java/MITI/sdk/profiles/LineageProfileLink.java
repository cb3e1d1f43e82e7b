/*
 * Carries, besides the two ends and the kind, the operation texts gathered along a lineage path
 * and an optional database operation set after construction.
 */
package MITI.sdk.profiles;

import java.util.List;

/**
 * A lineage link (data, control, semantic, stitching) from a source to a destination object,
 * with the operations met on the way: those of the feature maps (link expressions) and of their
 * classifier maps (parent link expressions), in flow order.
 */
public class LineageProfileLink extends ProfileLink
{
	/**
	 * Null when the three-argument constructor is used; only the list constructor fills the two
	 * arrays.
	 */
	private String[] linkExpressions;
	private String[] parentLinkExpressions;
	private ProfiledObject databaseOperation;

	public LineageProfileLink(ProfiledObject source, ProfiledObject destination, LINK_TYPE linkType)
	{
		super(source, destination, linkType);
	}

	/**
	 * The operations are copied (the caller keeps changing its stacks); the descriptions are not
	 * kept, nothing reads them.
	 */
	public LineageProfileLink(ProfiledObject source, ProfiledObject destination, List<String> operations, List<String> descriptions,
		List<String> classifierOperations, List<String> classifierDescriptions, LINK_TYPE linkType)
	{
		super(source, destination, linkType);
		this.linkExpressions = operations.toArray(new String[operations.size()]);
		this.parentLinkExpressions = classifierOperations.toArray(new String[classifierOperations.size()]);
	}

	public String[] getLinkExpressions()
	{
		// The array itself is returned, so changes made through it show in this link.
		return linkExpressions;
	}

	public String[] getParentLinkExpressions()
	{
		return parentLinkExpressions;
	}

	public ProfiledObject getDatabaseOperation()
	{
		return databaseOperation;
	}

	/**
	 * Neither constructor sets it; it stays null until a caller does.
	 */
	public void setDatabaseOperation(ProfiledObject databaseOperation)
	{
		this.databaseOperation = databaseOperation;
	}
}
