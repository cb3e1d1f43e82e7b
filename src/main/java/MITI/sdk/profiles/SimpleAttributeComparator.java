/*
 * Sorts attributes by profile position, then by display name.
 */
package MITI.sdk.profiles;

import java.util.Comparator;

/**
 * Orders profiled attributes as the profile lists its properties; attributes of no property (user
 * defined properties, position 0) come first, by name.
 */
public class SimpleAttributeComparator implements Comparator<ProfiledAttribute>
{
	public int compare(ProfiledAttribute o1, ProfiledAttribute o2)
	{
		int ret = Integer.compare(o1.getProfilePosition(), o2.getProfilePosition());
		if (ret != 0)
			return ret;
		// A null display name compares as empty text, so it sorts first among attributes with the
		// same position.
		String n1 = o1.getDisplayName() == null ? "" : o1.getDisplayName();
		String n2 = o2.getDisplayName() == null ? "" : o2.getDisplayName();
		return n1.compareTo(n2);
	}
}
