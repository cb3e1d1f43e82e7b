/*
 * Represents a repository user with string attributes, a password string and a status byte. It has
 * two-way links to owned bookmarks, to model users that reference it, to user groups and to an
 * owning repository. Every add checks for null, self, an existing owner and duplicates before it
 * updates this side and then the other object's field or collection. Every remove clears both
 * sides and sets emptied collections back to null. The repository keeps its users keyed by name,
 * so joining a repository, validating a name and renaming all consult the repository's users
 * collection.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * User (element type 176).
 * Owned by: Repository.
 * Owns: Bookmark.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRUser extends MIRSecurityObject {

	public MIRUser() {
		super();
	}

	public MIRUser(MIRUser v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRUser(this);
	}

	public short getElementType() {
		return 176;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of User (type 176);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// isInstanceOf(176) guards the casts below, so copying from an object that is not a User
		// copies only the inherited attributes.
		if (theObject.isInstanceOf((short) 176)) {
			setDistinguishedName(((MIRUser) theObject).getDistinguishedName());
			setFullName(((MIRUser) theObject).getFullName());
			setPassword(((MIRUser) theObject).getPassword());
			setStatus(((MIRUser) theObject).getStatus());
		}
	}

	/**
	 * Compares the strings with equals, which works because the setters never store null. It then
	 * defers to super.isSimilar; links are not compared.
	 */
	public final boolean isSimilar(MIRUser rhs) {
		if (rhs == null) return false;
		return
			this.aDistinguishedName.equals(rhs.aDistinguishedName) &&
			this.aFullName.equals(rhs.aFullName) &&
			this.aPassword.equals(rhs.aPassword) &&
			(this.aStatus == rhs.aStatus) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The repository takes precedence as parent; the inherited parent is used only when there
		// is no repository.
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for a repository to the inherited count: with a repository and an inherited
		// count of 0, this returns 1.
		return (hasRepository != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute DistinguishedName (String).
	 */
	protected transient String aDistinguishedName = "";

	/** null is stored as "", so getDistinguishedName never returns null. */
	public final void setDistinguishedName(String newValue) {
		if (newValue == null) {
			aDistinguishedName = "";
		} else {
			aDistinguishedName = newValue;
		}
	}

	public final String getDistinguishedName() {
		return aDistinguishedName;
	}

	/**
	 * Attribute FullName (String).
	 */
	protected transient String aFullName = "";

	/** null is stored as "", so getFullName never returns null. */
	public final void setFullName(String newValue) {
		if (newValue == null) {
			aFullName = "";
		} else {
			aFullName = newValue;
		}
	}

	public final String getFullName() {
		return aFullName;
	}

	/**
	 * Attribute Password (String).
	 */
	protected transient String aPassword = "";

	/** null is stored as "", so getPassword never returns null. */
	public final void setPassword(String newValue) {
		if (newValue == null) {
			aPassword = "";
		} else {
			aPassword = newValue;
		}
	}

	public final String getPassword() {
		return aPassword;
	}

	/**
	 * Attribute Status (byte).
	 */
	protected transient byte aStatus = 0;

	/**
	 * Accepts any byte value; no range is checked.
	 */
	public final void setStatus(byte newValue) {
		aStatus = newValue;
	}

	public final byte getStatus() {
		return aStatus;
	}

	/**
	 * Link bookmarks (Bookmark, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRBookmark> bookmarks = null;

	protected MIRObjectCollection<MIRBookmark> getBookmarkCollection() {
		// Keyed by OBJECT, so adding a bookmark involves no name check, unlike the name-keyed
		// links.
		bookmarks = MIRObjectCollections.get(bookmarks, MIRSdkCollection.Type.OBJECT);
		return bookmarks;
	}

	public final void addBookmark(MIRBookmark newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("User", "Bookmark"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("User", "Bookmark"));
		// A bookmark may belong to only one user. A bookmark already added here is also caught by
		// this check, before the duplicate check runs.
		if (newObject.hasUser != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Bookmark", "User"));
		if (bookmarks != null) {
			if (bookmarks.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("User", "Bookmark"));
		}
		// Adds to this side's collection first, then sets the bookmark's back reference.
		getBookmarkCollection().add(newObject);
		newObject.hasUser = this;
	}

	public final int getBookmarkCount() {
		return (bookmarks != null ? bookmarks.size() : 0);
	}

	public final boolean containsBookmark(MIRBookmark theObject) {
		return theObject != null && bookmarks != null && bookmarks.contains(theObject);
	}

	public final Iterator<MIRBookmark> getBookmarkIterator() {
		if (bookmarks != null) {
			return bookmarks.iterator();
		} else {
			return MIRObjectCollections.<MIRBookmark>emptySet().iterator();
		}
	}

	public final boolean removeBookmark(MIRBookmark theObject) {
		if (theObject != null && bookmarks != null && bookmarks.remove(theObject)) {
			theObject.hasUser = null;
			// Sets the emptied collection back to null to keep the rule that it is null while
			// empty.
			if (bookmarks.isEmpty()) bookmarks = null;
			return true;
		}
		return false;
	}

	/**
	 * Link modelUsers (ModelUser, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRModelUser> modelUsers = null;

	protected MIRObjectCollection<MIRModelUser> getModelUserCollection() {
		modelUsers = MIRObjectCollections.get(modelUsers, MIRSdkCollection.Type.OBJECT);
		return modelUsers;
	}

	public final void addModelUser(MIRModelUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("User", "ModelUser"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("User", "ModelUser"));
		// A model user points to at most one user through hasUser, so one that is already linked
		// anywhere is refused.
		if (newObject.hasUser != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "User"));
		if (modelUsers != null) {
			if (modelUsers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("User", "ModelUser"));
		}
		getModelUserCollection().add(newObject);
		newObject.hasUser = this;
	}

	public final int getModelUserCount() {
		return (modelUsers != null ? modelUsers.size() : 0);
	}

	public final boolean containsModelUser(MIRModelUser theObject) {
		return theObject != null && modelUsers != null && modelUsers.contains(theObject);
	}

	public final Iterator<MIRModelUser> getModelUserIterator() {
		if (modelUsers != null) {
			return modelUsers.iterator();
		} else {
			return MIRObjectCollections.<MIRModelUser>emptySet().iterator();
		}
	}

	public final boolean removeModelUser(MIRModelUser theObject) {
		if (theObject != null && modelUsers != null && modelUsers.remove(theObject)) {
			theObject.hasUser = null;
			if (modelUsers.isEmpty()) modelUsers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepository (Repository, owner): 0..1.
	 */
	protected transient MIRRepository hasRepository = null;

	public final void addRepository(MIRRepository newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("User", "Repository"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("User", "Repository"));
		if (hasRepository != null) {
			// Adding the same repository again gives CANNOT_ADD_TWICE. Any other repository gives
			// ALREADY_LINKED, so removeRepository must be called first.
			if (hasRepository._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("User", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("User", "Repository"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.users != null && !newObject._allowName(newObject.users, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Repository", newObject.getPath(), "User", "Name", getPath()));
		// Sets the forward field and then adds this user to the repository's collection, which
		// getUserCollection creates if the repository has none.
		hasRepository = newObject;
		newObject.getUserCollection().add(this);
	}

	public final MIRRepository getRepository() {
		return hasRepository;
	}

	public final boolean removeRepository() {
		if (hasRepository != null) {
			// Relies on users being non-null while hasRepository is set, because addRepository
			// always adds this user to it. The emptied collection is then set back to null.
			hasRepository.users.remove(this);
			if (hasRepository.users.isEmpty()) hasRepository.users = null;
			hasRepository = null;
			return true;
		}
		return false;
	}

	/**
	 * Link userGroups (UserGroup, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUserGroup> userGroups = null;

	protected MIRObjectCollection<MIRUserGroup> getUserGroupCollection() {
		userGroups = MIRObjectCollections.get(userGroups, MIRSdkCollection.Type.OBJECT);
		return userGroups;
	}

	public final void addUserGroup(MIRUserGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("User", "UserGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("User", "UserGroup"));
		// User groups are many-to-many, so there is no ALREADY_LINKED check; only adding the same
		// group again is refused.
		if (userGroups != null) {
			if (userGroups.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("User", "UserGroup"));
		}
		getUserGroupCollection().add(newObject);
		// Mirrors the link into the group's users collection, which is created if needed.
		newObject.getUserCollection().add(this);
	}

	public final int getUserGroupCount() {
		return (userGroups != null ? userGroups.size() : 0);
	}

	public final boolean containsUserGroup(MIRUserGroup theObject) {
		return theObject != null && userGroups != null && userGroups.contains(theObject);
	}

	public final MIRUserGroup getUserGroup(String name) {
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
			// Removes this user from the group's side too, and sets that collection to null once
			// it is empty, so both ends stay in step.
			theObject.users.remove(this);
			if (theObject.users.isEmpty()) theObject.users = null;
			if (userGroups.isEmpty()) userGroups = null;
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
	 * Creates the MIRMetaClass instance and its meta attributes and links for the User class on
	 * first use, and returns the static copy. The id 176 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRSecurityObject.staticGetMetaClass(), (short) 176, "User", false);
			new MIRMetaAttribute(metaClass, (short) 420, "DistinguishedName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 295, "FullName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 265, "Password", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 445, "Status", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 1013, "Bookmark", false, (byte) 3, (short) 330, (short) 1012);
			new MIRMetaLink(metaClass, (short) 591, "ModelUser", false, (byte) 1, (short) 201, (short) 592);
			new MIRMetaLink(metaClass, (short) 452, "Repository", true, (byte) 2, (short) 156, (short) 451);
			new MIRMetaLink(metaClass, (short) 454, "UserGroup", false, (byte) 1, (short) 170, (short) 453);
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
		// Checks the name against the repository's users first, then applies the inherited rules.
		// With no repository, only the inherited rules apply.
		if (hasRepository != null && !hasRepository._allowName(hasRepository.users, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// super._rename is called last, so each collection's rename runs while this object still
		// carries its old name.
		if (hasRepository != null) hasRepository.users.rename(this, newName);
		if (userGroups != null) {
			for (MIRUserGroup o : userGroups) {
				o.users.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
