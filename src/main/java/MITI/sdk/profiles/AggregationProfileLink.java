/*
 * Records one edge of the profiled tree together with what led to the child: the profile link
 * followed or, for a group node, the group's name.
 */
package MITI.sdk.profiles;

/**
 * A tree link: from a profiled object (null for the root) to one of its children or groups.
 */
public class AggregationProfileLink extends ProfileLink
{
	private final MIRProfileLink profileLink;
	private final String groupName;

	public AggregationProfileLink(ProfiledObject parent, ProfiledObject child, MIRProfileLink profileLink, String groupName)
	{
		super(parent, child, LINK_TYPE.AGGREGATION);
		this.profileLink = profileLink;
		this.groupName = groupName;
	}

	/**
	 * The path of the profile link to the child, the group name for a group, else null.
	 */
	public String getSourceToDestinationLinkMPath()
	{
		if (profileLink != null)
			return profileLink.getPath();
		return groupName;
	}
}
