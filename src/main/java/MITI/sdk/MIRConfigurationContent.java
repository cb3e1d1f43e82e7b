/*
 * Links a configuration content to the user groups that use it as their default, as a one-to-many
 * link whose other end is each group's hasDefaultConfigurationContent field. Adding checks null,
 * self, an existing default and duplicates before touching either end. Removing clears the group's
 * pointer and sets the collection to null once the last group leaves. The class adds no
 * attributes, so copying runs entirely through the inherited setFrom.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * ConfigurationContent (element type 168).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConfigurationContent extends MIRContent {

	public MIRConfigurationContent() {
		super();
	}

	public MIRConfigurationContent(MIRConfigurationContent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConfigurationContent(this);
	}

	public short getElementType() {
		return 168;
	}

	/**
	 * Link defaultOfUserGroups (UserGroup, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUserGroup> defaultOfUserGroups = null;

	protected MIRObjectCollection<MIRUserGroup> getDefaultOfUserGroupCollection() {
		defaultOfUserGroups = MIRObjectCollections.get(defaultOfUserGroups, MIRSdkCollection.Type.OBJECT);
		return defaultOfUserGroups;
	}

	public final void addDefaultOfUserGroup(MIRUserGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConfigurationContent", "DefaultOfUserGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConfigurationContent", "DefaultOfUserGroup"));
		// A group can have only one default content; a group already pointing anywhere, even here,
		// fails this check first, so reassign it by removing it from its current content.
		if (newObject.hasDefaultConfigurationContent != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "DefaultConfigurationContent"));
		if (defaultOfUserGroups != null) {
			if (defaultOfUserGroups.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConfigurationContent", "DefaultOfUserGroup"));
		}
		getDefaultOfUserGroupCollection().add(newObject);
		newObject.hasDefaultConfigurationContent = this;
	}

	public final int getDefaultOfUserGroupCount() {
		return (defaultOfUserGroups != null ? defaultOfUserGroups.size() : 0);
	}

	public final boolean containsDefaultOfUserGroup(MIRUserGroup theObject) {
		return theObject != null && defaultOfUserGroups != null && defaultOfUserGroups.contains(theObject);
	}

	public final Iterator<MIRUserGroup> getDefaultOfUserGroupIterator() {
		// The null branch hands out an iterator over an empty set, so callers never need their own
		// null check.
		if (defaultOfUserGroups != null) {
			return defaultOfUserGroups.iterator();
		} else {
			return MIRObjectCollections.<MIRUserGroup>emptySet().iterator();
		}
	}

	public final boolean removeDefaultOfUserGroup(MIRUserGroup theObject) {
		// A group that is not in this collection makes remove return false, so its pointer to
		// another content is not cleared.
		if (theObject != null && defaultOfUserGroups != null && defaultOfUserGroups.remove(theObject)) {
			theObject.hasDefaultConfigurationContent = null;
			// With a single group linked, removing it sets the collection to null and the count
			// drops to 0 through the null test.
			if (defaultOfUserGroups.isEmpty()) defaultOfUserGroups = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConfigurationContent class on
	 * first use, and returns the static copy. The id 168 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 168, "ConfigurationContent", false);
			new MIRMetaLink(metaClass, (short) 456, "DefaultOfUserGroup", false, (byte) 1, (short) 170, (short) 455);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
