/*
 * Maps the two built-in profile names to their numeric ids from ProfileIds, ignoring case, and
 * picks a profile name for a bridge. The constructor fills the map once and getProfileId reads it,
 * throwing for any other name. isMetaIntegrationProfile runs the same name test statically,
 * without an instance. getProfileName returns the bridge name as given and supplies the default
 * name only for null.
 */
package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;

import java.io.File;
import java.util.TreeMap;

/**
 * The profiles that need no id in their file: the built-in "Meta Integration" profiles, whose
 * entity ids are the element types. A model whose metadata origin names no profile id is profiled
 * with the profile named after its bridge.
 */
public class MIRAutoProfile
{
	public static final String META_INTEGRATION = "Meta Integration";
	public static final String META_INTEGRATION_CONFIGURATION = "Meta Integration Configuration";

	/**
	 * Keyed without regard to case, so "meta integration" finds the same id as "Meta Integration".
	 */
	private final TreeMap<String, Integer> ids = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);

	/**
	 * @param jarOrDirectory where the profiles come from (null when unknown); the built-in names
	 *            do not depend on it
	 */
	public MIRAutoProfile(File jarOrDirectory)
	{
		// jarOrDirectory is not read; only the two built-in names are registered, whatever
		// location is given.
		ids.put(META_INTEGRATION, ProfileIds.META_INTEGRATION);
		ids.put(META_INTEGRATION_CONFIGURATION, ProfileIds.META_INTEGRATION_CONFIGURATION);
	}

	public static boolean isMetaIntegrationProfile(String profileName)
	{
		// A null name gives false, since equalsIgnoreCase rejects null.
		return META_INTEGRATION.equalsIgnoreCase(profileName) || META_INTEGRATION_CONFIGURATION.equalsIgnoreCase(profileName);
	}

	/**
	 * @throws MIRException when the name is no built-in profile
	 */
	public int getProfileId(String profileName) throws MIRException
	{
		// Null is checked first because the case-insensitive comparator of the TreeMap would throw
		// on a null key.
		Integer id = profileName == null ? null : ids.get(profileName);
		if (id == null)
			throw new MIRException("Unknown profile \"" + profileName + "\"; give the profile an id.");
		return id;
	}

	/**
	 * The profile of the models of a bridge: the one named after the bridge ("Meta Integration"
	 * when no bridge is named).
	 */
	public String getProfileName(String bridgeName)
	{
		// Any non-null bridge name comes back unchanged, even one with no built-in profile, so
		// getProfileId on it throws unless it matches one of the two built-in names.
		return bridgeName == null ? META_INTEGRATION : bridgeName;
	}
}
