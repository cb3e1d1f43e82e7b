/*
 * Compares two child objects key by key, each key consulted only when all earlier ones tie, ending
 * with the object definitions and the link identifiers.
 */
package MITI.sdk.profiles;

import java.util.Comparator;

/**
 * Orders the children of a profiled object: by the position of their link or group in the profile,
 * then by the value of the link's order-by attribute, then by name; objects that are the same
 * through the same link are equal.
 */
public class SimpleLinkComparator implements Comparator<ProfiledObject>
{
	public int compare(ProfiledObject o1, ProfiledObject o2)
	{
		int ret = Integer.compare(o1.getProfilePosition(), o2.getProfilePosition());
		if (ret != 0)
			return ret;
		String d1 = o1.getDataPosition() == null ? null : o1.getDataPosition().getValue();
		String d2 = o2.getDataPosition() == null ? null : o2.getDataPosition().getValue();
		// Data position values go through compareText, so "9" comes before "10".
		ret = compareText(d1, d2);
		if (ret != 0)
			return ret;
		ret = compareText(o1.getObjectDefinition().getObjectName(), o2.getObjectDefinition().getObjectName());
		if (ret != 0)
			return ret;
		ret = o1.getObjectDefinition().compareTo(o2.getObjectDefinition());
		if (ret != 0)
			return ret;
		// A null link identifier sorts before any set one.
		if (o1.getLinkId() == null)
			return o2.getLinkId() == null ? 0 : -1;
		return o2.getLinkId() == null ? 1 : o1.getLinkId().compareTo(o2.getLinkId());
	}

	/**
	 * Numbers compare as numbers, other texts as texts; null first.
	 */
	private static int compareText(String s1, String s2)
	{
		if (s1 == null)
			return s2 == null ? 0 : -1;
		if (s2 == null)
			return 1;
		try
		{
			// If either text does not parse as a number the pair is compared as text: "10" against
			// "x" compares lexically.
			return Double.compare(Double.parseDouble(s1), Double.parseDouble(s2));
		}
		catch (NumberFormatException e)
		{
			return s1.compareTo(s2);
		}
	}
}
