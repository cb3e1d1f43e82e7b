/*
 * Links two tree objects by reference, keeping the profile link that defines it; its kind is
 * always null.
 */
package MITI.sdk.profiles;

/**
 * A reference (not owning) link of the profile between two objects of the tree.
 */
public class ReferenceProfileLink extends ProfileLink
{
	private final MIRProfileLink profileLink;

	public ReferenceProfileLink(ProfiledObject source, ProfiledObject destination, MIRProfileLink profileLink)
	{
		super(source, destination, null);
		this.profileLink = profileLink;
	}

	public MIRProfileLink getProfileLink()
	{
		return profileLink;
	}

	/**
	 * The link path the destination was reached through (else that of the profile link).
	 */
	public String getSourceToDestinationLinkMPath()
	{
		// A link identifier on the destination takes precedence over the profile link's path; with
		// neither, the result is null.
		if (getDestinationNode().getLinkId() != null)
			return getDestinationNode().getLinkId().toMPath();
		return profileLink == null ? null : profileLink.getPath();
	}
}
