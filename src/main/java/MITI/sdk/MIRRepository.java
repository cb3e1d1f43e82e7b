/*
 * Defines the Repository model element: a byte AuthenticationMode attribute, a 0..1 reference to a
 * default integration server, a single owned LDAP server, and owned name-keyed collections of
 * integration servers, scheduled events, users and user groups. Each owned add checks null, self,
 * an existing owner, duplicates and name clashes, then writes both the collection and the child's
 * hasRepository back pointer; each remove clears both sides and resets an emptied collection to
 * null. The default server is a separate one-to-one link through the server's
 * hasDefaultOfRepository, and adding it does not require the server to be in integrationServers.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Repository (element type 156).
 * Owns: IntegrationServer, LdapServer, ScheduledEvent, User, UserGroup.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRRepository extends MIRFolderContentModel {

	public MIRRepository() {
		super();
	}

	public MIRRepository(MIRRepository v) {
		super();
		// setFrom sets none of the links declared in this class, so the copy starts with no users,
		// groups, events or servers.
		setFrom(v);
	}

	/**
	 * Built through the copy constructor, so the clone shares no link collection with the
	 * original.
	 */
	public Object clone() {
		return new MIRRepository(this);
	}

	/**
	 * Returns 156, the same id that setFrom's isInstanceOf check and staticGetMetaClass use.
	 */
	public short getElementType() {
		return 156;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Repository (type 156);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Only a Repository source supplies AuthenticationMode; any other source leaves it
		// unchanged after the inherited attributes are copied.
		if (theObject.isInstanceOf((short) 156)) {
			setAuthenticationMode(((MIRRepository) theObject).getAuthenticationMode());
		}
	}

	public final boolean isSimilar(MIRRepository rhs) {
		// Null gives false; AuthenticationMode is compared first, so a mismatch returns false
		// without the inherited comparison.
		if (rhs == null) return false;
		return
			(this.aAuthenticationMode == rhs.aAuthenticationMode) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute AuthenticationMode (byte).
	 */
	protected transient byte aAuthenticationMode = 0;

	public final void setAuthenticationMode(byte newValue) {
		// Any byte value is stored as given; no range is checked here.
		aAuthenticationMode = newValue;
	}

	public final byte getAuthenticationMode() {
		return aAuthenticationMode;
	}

	/**
	 * Link hasDefaultIntegrationServer (IntegrationServer, reference): 0..1.
	 */
	protected transient MIRIntegrationServer hasDefaultIntegrationServer = null;

	public final void addDefaultIntegrationServer(MIRIntegrationServer newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "DefaultIntegrationServer"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "DefaultIntegrationServer"));
		if (hasDefaultIntegrationServer != null) {
			// Setting the same server again gives CANNOT_ADD_TWICE and a different one gives
			// ALREADY_LINKED; removeDefaultIntegrationServer must be called before switching.
			if (hasDefaultIntegrationServer._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "DefaultIntegrationServer"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Repository", "DefaultIntegrationServer"));
		}
		// A server can be the default of only one repository, so one already marked by another
		// repository is rejected, and only after this repository's own slot is known to be free.
		if (newObject.hasDefaultOfRepository != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "DefaultOfRepository"));
		// Both sides are written only after every check passes, so a failed call changes neither
		// object.
		hasDefaultIntegrationServer = newObject;
		newObject.hasDefaultOfRepository = this;
	}

	public final MIRIntegrationServer getDefaultIntegrationServer() {
		return hasDefaultIntegrationServer;
	}

	public final boolean removeDefaultIntegrationServer() {
		if (hasDefaultIntegrationServer != null) {
			// The server's back pointer is cleared while hasDefaultIntegrationServer still refers
			// to it.
			hasDefaultIntegrationServer.hasDefaultOfRepository = null;
			hasDefaultIntegrationServer = null;
			return true;
		}
		return false;
	}

	/**
	 * Link integrationServers (IntegrationServer, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRIntegrationServer> integrationServers = null;

	protected MIRObjectCollection<MIRIntegrationServer> getIntegrationServerCollection() {
		integrationServers = MIRObjectCollections.get(integrationServers, MIRSdkCollection.Type.NAME);
		return integrationServers;
	}

	public final void addIntegrationServer(MIRIntegrationServer newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "IntegrationServer"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "IntegrationServer"));
		// The owner check comes before the duplicate check, so a server already in this repository
		// fails here with ALREADY_LINKED, its hasRepository being this.
		if (newObject.hasRepository != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "Repository"));
		// With no collection yet there is nothing to collide with, so the first server skips both
		// the duplicate and the name checks.
		if (integrationServers != null) {
			if (integrationServers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "IntegrationServer"));
			// _allowName decides whether the new server's name may join the name-keyed collection;
			// a refusal reports both this repository's path and the server's path.
			if (!_allowName(integrationServers, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "IntegrationServer", "Name", newObject.getPath()));
		}
		// The collection is created only now, so a rejected server leaves integrationServers null
		// when it had no members.
		getIntegrationServerCollection().add(newObject);
		newObject.hasRepository = this;
	}

	public final int getIntegrationServerCount() {
		return (integrationServers != null ? integrationServers.size() : 0);
	}

	public final boolean containsIntegrationServer(MIRIntegrationServer theObject) {
		return theObject != null && integrationServers != null && integrationServers.contains(theObject);
	}

	public final MIRIntegrationServer getIntegrationServer(String name) {
		// Looks the name up in the name-keyed collection; null when no servers are owned.
		return (integrationServers != null ? integrationServers.get(name) : null);
	}

	public final Iterator<MIRIntegrationServer> getIntegrationServerIterator() {
		if (integrationServers != null) {
			return integrationServers.iterator();
		} else {
			return MIRObjectCollections.<MIRIntegrationServer>emptySet().iterator();
		}
	}

	public final boolean removeIntegrationServer(MIRIntegrationServer theObject) {
		if (theObject != null && integrationServers != null && integrationServers.remove(theObject)) {
			// Clearing hasRepository lets the server be added to another repository afterwards.
			theObject.hasRepository = null;
			// Resetting to null keeps the rule that an empty link holds no collection, which the
			// count and contains methods read as zero.
			if (integrationServers.isEmpty()) integrationServers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLdapServer (LdapServer, owned): 0..1.
	 */
	protected transient MIRLdapServer hasLdapServer = null;

	public final void addLdapServer(MIRLdapServer newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "LdapServer"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "LdapServer"));
		if (hasLdapServer != null) {
			// Same rule as the default server: the same LDAP server again gives CANNOT_ADD_TWICE,
			// a different one ALREADY_LINKED until removeLdapServer is called.
			if (hasLdapServer._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "LdapServer"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Repository", "LdapServer"));
		}
		// An LDAP server already owned by another repository is rejected here, after this
		// repository's slot has been checked.
		if (newObject.hasRepository != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapServer", "Repository"));
		hasLdapServer = newObject;
		newObject.hasRepository = this;
	}

	public final MIRLdapServer getLdapServer() {
		return hasLdapServer;
	}

	public final boolean removeLdapServer() {
		if (hasLdapServer != null) {
			// Clears the server's back pointer so it can be attached to another repository.
			hasLdapServer.hasRepository = null;
			hasLdapServer = null;
			return true;
		}
		return false;
	}

	/**
	 * Link scheduledEvents (ScheduledEvent, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRScheduledEvent> scheduledEvents = null;

	protected MIRObjectCollection<MIRScheduledEvent> getScheduledEventCollection() {
		scheduledEvents = MIRObjectCollections.get(scheduledEvents, MIRSdkCollection.Type.NAME);
		return scheduledEvents;
	}

	public final void addScheduledEvent(MIRScheduledEvent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "ScheduledEvent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "ScheduledEvent"));
		// Same order as for integration servers: existing owner, then duplicate, then name clash;
		// an event already in this repository fails here.
		if (newObject.hasRepository != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "Repository"));
		if (scheduledEvents != null) {
			if (scheduledEvents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "ScheduledEvent"));
			if (!_allowName(scheduledEvents, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "ScheduledEvent", "Name", newObject.getPath()));
		}
		// The collection is made only once all checks pass, so a rejected event leaves the
		// repository unchanged.
		getScheduledEventCollection().add(newObject);
		newObject.hasRepository = this;
	}

	public final int getScheduledEventCount() {
		return (scheduledEvents != null ? scheduledEvents.size() : 0);
	}

	public final boolean containsScheduledEvent(MIRScheduledEvent theObject) {
		return theObject != null && scheduledEvents != null && scheduledEvents.contains(theObject);
	}

	public final Iterator<MIRScheduledEvent> getScheduledEventIterator() {
		if (scheduledEvents != null) {
			return scheduledEvents.iterator();
		} else {
			return MIRObjectCollections.<MIRScheduledEvent>emptySet().iterator();
		}
	}

	public final boolean removeScheduledEvent(MIRScheduledEvent theObject) {
		if (theObject != null && scheduledEvents != null && scheduledEvents.remove(theObject)) {
			// Clearing hasRepository frees the event to be added elsewhere.
			theObject.hasRepository = null;
			if (scheduledEvents.isEmpty()) scheduledEvents = null;
			return true;
		}
		return false;
	}

	/**
	 * Link users (User, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUser> users = null;

	protected MIRObjectCollection<MIRUser> getUserCollection() {
		users = MIRObjectCollections.get(users, MIRSdkCollection.Type.NAME);
		return users;
	}

	public final void addUser(MIRUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "User"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "User"));
		// A user owned by any repository, this one included, is rejected here with ALREADY_LINKED.
		if (newObject.hasRepository != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("User", "Repository"));
		if (users != null) {
			if (users.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "User"));
			// Example: a second, different user whose name _allowName refuses is rejected with
			// NAME_COLLISION even though it is not a duplicate object.
			if (!_allowName(users, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "User", "Name", newObject.getPath()));
		}
		getUserCollection().add(newObject);
		newObject.hasRepository = this;
	}

	public final int getUserCount() {
		return (users != null ? users.size() : 0);
	}

	public final boolean containsUser(MIRUser theObject) {
		return theObject != null && users != null && users.contains(theObject);
	}

	public final MIRUser getUser(String name) {
		// Looks the name up among the owned users; null when there are none.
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
			// Clearing hasRepository frees the user to be added elsewhere.
			theObject.hasRepository = null;
			if (users.isEmpty()) users = null;
			return true;
		}
		return false;
	}

	/**
	 * Link userGroups (UserGroup, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUserGroup> userGroups = null;

	protected MIRObjectCollection<MIRUserGroup> getUserGroupCollection() {
		userGroups = MIRObjectCollections.get(userGroups, MIRSdkCollection.Type.NAME);
		return userGroups;
	}

	public final void addUserGroup(MIRUserGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "UserGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "UserGroup"));
		// A group owned by any repository, this one included, is rejected here with
		// ALREADY_LINKED.
		if (newObject.hasRepository != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "Repository"));
		if (userGroups != null) {
			if (userGroups.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "UserGroup"));
			// Name clashes are judged by _allowName against the groups already owned; the first
			// group skips this check.
			if (!_allowName(userGroups, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "UserGroup", "Name", newObject.getPath()));
		}
		getUserGroupCollection().add(newObject);
		newObject.hasRepository = this;
	}

	public final int getUserGroupCount() {
		return (userGroups != null ? userGroups.size() : 0);
	}

	public final boolean containsUserGroup(MIRUserGroup theObject) {
		return theObject != null && userGroups != null && userGroups.contains(theObject);
	}

	public final MIRUserGroup getUserGroup(String name) {
		// Looks the name up among the owned groups; null when there are none.
		return (userGroups != null ? userGroups.get(name) : null);
	}

	public final Iterator<MIRUserGroup> getUserGroupIterator() {
		if (userGroups != null) {
			return userGroups.iterator();
		} else {
			return MIRObjectCollections.<MIRUserGroup>emptySet().iterator();
		}
	}

	public final boolean removeUserGroup(MIRUserGroup theObject) {
		if (theObject != null && userGroups != null && userGroups.remove(theObject)) {
			// Clearing hasRepository frees the group to be added elsewhere.
			theObject.hasRepository = null;
			if (userGroups.isEmpty()) userGroups = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization through the builder below, so every repository shares one
	 * meta class through getMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Repository class on
	 * first use, and returns the static copy. The id 156 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The MIRFolderContentModel meta class is requested first, so the parent description
			// exists before this one is created from it.
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), (short) 156, "Repository", false);
			// The default 0 given here matches the initial value of aAuthenticationMode.
			new MIRMetaAttribute(metaClass, (short) 415, "AuthenticationMode", "java.lang.Byte", null, new Byte((byte) 0));
			// DefaultIntegrationServer is described as its own link entry, separate from the
			// owning IntegrationServer link, matching the two separate fields.
			new MIRMetaLink(metaClass, (short) 485, "DefaultIntegrationServer", true, (byte) 0, (short) 179, (short) 486);
			new MIRMetaLink(metaClass, (short) 483, "IntegrationServer", false, (byte) 3, (short) 179, (short) 484);
			new MIRMetaLink(metaClass, (short) 995, "LdapServer", true, (byte) 3, (short) 324, (short) 994);
			new MIRMetaLink(metaClass, (short) 431, "ScheduledEvent", false, (byte) 3, (short) 177, (short) 432);
			new MIRMetaLink(metaClass, (short) 451, "User", false, (byte) 3, (short) 176, (short) 452);
			new MIRMetaLink(metaClass, (short) 429, "UserGroup", false, (byte) 3, (short) 170, (short) 430);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
