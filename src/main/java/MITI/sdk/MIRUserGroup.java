/*
 * Represents a repository user group with a Business flag. It has two-way links to an optional
 * default configuration content, to LDAP queries that point back through hasUserGroup, to member
 * users and to an owning repository. User membership is many-to-many and is written into both this
 * group's users and each user's userGroups, matching MIRUser.addUserGroup and removeUserGroup. Add
 * methods validate before changing anything, and remove methods clear both sides and set emptied
 * collections back to null. The repository's userGroups collection decides whether a name is valid
 * and is updated when the group is renamed.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * UserGroup (element type 170).
 * Owned by: Repository.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRUserGroup extends MIRSecurityObject {

	public MIRUserGroup() {
		super();
	}

	public MIRUserGroup(MIRUserGroup v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRUserGroup(this);
	}

	public short getElementType() {
		return 170;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of UserGroup (type 170);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 170)) {
			// isInstanceOf(170) guards the cast, so a source that is not a UserGroup contributes
			// only the inherited attributes.
			setBusiness(((MIRUserGroup) theObject).getBusiness());
		}
	}

	/**
	 * Compares only Business, then the inherited similarity; links are ignored.
	 */
	public final boolean isSimilar(MIRUserGroup rhs) {
		if (rhs == null) return false;
		return
			(this.aBusiness == rhs.aBusiness) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The repository takes precedence as parent; the inherited parent is used only when there
		// is no repository.
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasRepository != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Business (boolean).
	 */
	protected transient boolean aBusiness = false;

	public final void setBusiness(boolean newValue) {
		aBusiness = newValue;
	}

	public final boolean getBusiness() {
		return aBusiness;
	}

	/**
	 * Link hasDefaultConfigurationContent (ConfigurationContent, reference): 0..1.
	 */
	protected transient MIRConfigurationContent hasDefaultConfigurationContent = null;

	public final void addDefaultConfigurationContent(MIRConfigurationContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UserGroup", "DefaultConfigurationContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UserGroup", "DefaultConfigurationContent"));
		// Adding the same content again gives CANNOT_ADD_TWICE, and a different one gives
		// ALREADY_LINKED; only one default can be set.
		if (hasDefaultConfigurationContent != null) {
			if (hasDefaultConfigurationContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UserGroup", "DefaultConfigurationContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "DefaultConfigurationContent"));
		}
		hasDefaultConfigurationContent = newObject;
		// One configuration content can be the default of many groups, so this group is added to
		// its collection rather than set in a single field.
		newObject.getDefaultOfUserGroupCollection().add(this);
	}

	public final MIRConfigurationContent getDefaultConfigurationContent() {
		return hasDefaultConfigurationContent;
	}

	public final boolean removeDefaultConfigurationContent() {
		if (hasDefaultConfigurationContent != null) {
			// Relies on defaultOfUserGroups being non-null while the link exists, because
			// addDefaultConfigurationContent always adds to it. An emptied collection is set back
			// to null.
			hasDefaultConfigurationContent.defaultOfUserGroups.remove(this);
			if (hasDefaultConfigurationContent.defaultOfUserGroups.isEmpty()) hasDefaultConfigurationContent.defaultOfUserGroups = null;
			hasDefaultConfigurationContent = null;
			return true;
		}
		return false;
	}

	/**
	 * Link ldapQueries (LdapQuery, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLdapQuery> ldapQueries = null;

	protected MIRObjectCollection<MIRLdapQuery> getLdapQueryCollection() {
		ldapQueries = MIRObjectCollections.get(ldapQueries, MIRSdkCollection.Type.OBJECT);
		return ldapQueries;
	}

	public final void addLdapQuery(MIRLdapQuery newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UserGroup", "LdapQuery"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UserGroup", "LdapQuery"));
		// An LDAP query may point to only one group. A query already added here is caught by this
		// check, before the duplicate check runs.
		if (newObject.hasUserGroup != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapQuery", "UserGroup"));
		if (ldapQueries != null) {
			if (ldapQueries.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UserGroup", "LdapQuery"));
		}
		getLdapQueryCollection().add(newObject);
		newObject.hasUserGroup = this;
	}

	public final int getLdapQueryCount() {
		return (ldapQueries != null ? ldapQueries.size() : 0);
	}

	public final boolean containsLdapQuery(MIRLdapQuery theObject) {
		return theObject != null && ldapQueries != null && ldapQueries.contains(theObject);
	}

	public final Iterator<MIRLdapQuery> getLdapQueryIterator() {
		if (ldapQueries != null) {
			return ldapQueries.iterator();
		} else {
			return MIRObjectCollections.<MIRLdapQuery>emptySet().iterator();
		}
	}

	public final boolean removeLdapQuery(MIRLdapQuery theObject) {
		if (theObject != null && ldapQueries != null && ldapQueries.remove(theObject)) {
			theObject.hasUserGroup = null;
			// Sets the emptied collection back to null to keep the rule that it is null while
			// empty.
			if (ldapQueries.isEmpty()) ldapQueries = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepository (Repository, owner): 0..1.
	 */
	protected transient MIRRepository hasRepository = null;

	public final void addRepository(MIRRepository newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UserGroup", "Repository"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UserGroup", "Repository"));
		if (hasRepository != null) {
			// Adding the same repository again gives CANNOT_ADD_TWICE. Any other repository gives
			// ALREADY_LINKED, so removeRepository must be called first.
			if (hasRepository._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UserGroup", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "Repository"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.userGroups != null && !newObject._allowName(newObject.userGroups, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Repository", newObject.getPath(), "UserGroup", "Name", getPath()));
		// Sets the forward field and then adds this group to the repository's collection, which
		// getUserGroupCollection creates if needed.
		hasRepository = newObject;
		newObject.getUserGroupCollection().add(this);
	}

	public final MIRRepository getRepository() {
		return hasRepository;
	}

	public final boolean removeRepository() {
		if (hasRepository != null) {
			// Relies on userGroups being non-null while hasRepository is set, because
			// addRepository always adds this group to it. The emptied collection is then set back
			// to null.
			hasRepository.userGroups.remove(this);
			if (hasRepository.userGroups.isEmpty()) hasRepository.userGroups = null;
			hasRepository = null;
			return true;
		}
		return false;
	}

	/**
	 * Link users (User, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUser> users = null;

	protected MIRObjectCollection<MIRUser> getUserCollection() {
		users = MIRObjectCollections.get(users, MIRSdkCollection.Type.OBJECT);
		return users;
	}

	public final void addUser(MIRUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UserGroup", "User"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UserGroup", "User"));
		if (users != null) {
			// A user may belong to many groups, so only adding the same user to this group again
			// is refused.
			if (users.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UserGroup", "User"));
		}
		getUserCollection().add(newObject);
		// Mirrors the link into the user's userGroups, which is created if needed.
		newObject.getUserGroupCollection().add(this);
	}

	public final int getUserCount() {
		return (users != null ? users.size() : 0);
	}

	public final boolean containsUser(MIRUser theObject) {
		return theObject != null && users != null && users.contains(theObject);
	}

	public final MIRUser getUser(String name) {
		return (users != null ? users.get(name) : null);
	}

	public final Iterator<MIRUser> getUserIterator() {
		if (users != null) {
			return users.iterator();
		} else {
			return MIRObjectCollections.<MIRUser>emptySet().iterator();
		}
	}

	public final boolean removeUser(MIRUser theObject) {
		if (theObject != null && users != null && users.remove(theObject)) {
			// Also removes this group from the user's side and sets that collection to null when
			// empty, matching MIRUser.removeUserGroup.
			theObject.userGroups.remove(this);
			if (theObject.userGroups.isEmpty()) theObject.userGroups = null;
			if (users.isEmpty()) users = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs at class initialization: staticGetMetaClass sees the field still null and builds the
	 * meta class once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the UserGroup class on
	 * first use, and returns the static copy. The id 170 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRSecurityObject.staticGetMetaClass(), (short) 170, "UserGroup", false);
			new MIRMetaAttribute(metaClass, (short) 263, "Business", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 455, "DefaultConfigurationContent", true, (byte) 0, (short) 168, (short) 456);
			new MIRMetaLink(metaClass, (short) 996, "LdapQuery", false, (byte) 0, (short) 323, (short) 992);
			new MIRMetaLink(metaClass, (short) 430, "Repository", true, (byte) 2, (short) 156, (short) 429);
			new MIRMetaLink(metaClass, (short) 453, "User", false, (byte) 0, (short) 176, (short) 454);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every owner whose collection is keyed by name accepts it.
	 */
	protected boolean _isValidName() {
		// Checks the name against the repository's userGroups first, then applies the inherited
		// rules. With no repository, only the inherited rules apply.
		if (hasRepository != null && !hasRepository._allowName(hasRepository.userGroups, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// The default configuration content, the repository and each member user all hold this
		// group, so each of their collections is renamed. super._rename comes last.
		if (hasDefaultConfigurationContent != null) hasDefaultConfigurationContent.defaultOfUserGroups.rename(this, newName);
		if (hasRepository != null) hasRepository.userGroups.rename(this, newName);
		if (users != null) {
			for (MIRUser o : users) {
				o.userGroups.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
