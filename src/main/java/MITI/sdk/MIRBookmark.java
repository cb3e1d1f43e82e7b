/*
 * Defines the Bookmark element, with two string attributes, Group and Link, and an optional owning
 * User. addUser and removeUser keep both sides of the owner link in step. The user's bookmark
 * collection is created on the first add and dropped when its last bookmark leaves. A rename is
 * pushed to the user's collection before the base class applies it, and the meta class built at
 * class load describes the same attributes and link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Bookmark (element type 330).
 * Owned by: User.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRBookmark extends MIRObject {

	public MIRBookmark() {
		super();
	}

	public MIRBookmark(MIRBookmark v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRBookmark(this);
	}

	public short getElementType() {
		return 330;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Bookmark (type 330);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Base attributes are copied first; the casts below run only after the instance check
		// confirms the source is a Bookmark.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 330)) {
			setGroup(((MIRBookmark) theObject).getGroup());
			setLink(((MIRBookmark) theObject).getLink());
		}
	}

	/**
	 * Plain equals is enough because the setters never store null; links are not compared.
	 */
	public final boolean isSimilar(MIRBookmark rhs) {
		if (rhs == null) return false;
		return
			this.aGroup.equals(rhs.aGroup) &&
			this.aLink.equals(rhs.aLink) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// An owning user takes priority over whatever parent the base class reports.
		if (hasUser != null) return hasUser;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasUser != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Group (String).
	 */
	protected transient String aGroup = "";

	/** null is stored as "", so getGroup never returns null. */
	public final void setGroup(String newValue) {
		if (newValue == null) {
			aGroup = "";
		} else {
			aGroup = newValue;
		}
	}

	public final String getGroup() {
		return aGroup;
	}

	/**
	 * Attribute Link (String).
	 */
	protected transient String aLink = "";

	/** null is stored as "", so getLink never returns null. */
	public final void setLink(String newValue) {
		if (newValue == null) {
			aLink = "";
		} else {
			aLink = newValue;
		}
	}

	public final String getLink() {
		return aLink;
	}

	/**
	 * Link hasUser (User, owner): 0..1.
	 */
	protected transient MIRUser hasUser = null;

	public final void addUser(MIRUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Bookmark", "User"));
		// Checks run in this order: null, self, then an existing owner. The same user again fails
		// as a duplicate, any other user as already linked, and nothing changes on failure.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Bookmark", "User"));
		if (hasUser != null) {
			if (hasUser._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Bookmark", "User"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Bookmark", "User"));
		}
		hasUser = newObject;
		// The user's collection is fetched through its getter, so it is created if it is still
		// null.
		newObject.getBookmarkCollection().add(this);
	}

	public final MIRUser getUser() {
		return hasUser;
	}

	public final boolean removeUser() {
		if (hasUser != null) {
			hasUser.bookmarks.remove(this);
			// Restores the null-while-empty rule on the user's side.
			if (hasUser.bookmarks.isEmpty()) hasUser.bookmarks = null;
			hasUser = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Bookmark class on
	 * first use, and returns the static copy. The id 330 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 330, "Bookmark", false);
			new MIRMetaAttribute(metaClass, (short) 441, "Group", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 442, "Link", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 1012, "User", true, (byte) 2, (short) 176, (short) 1013);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		if (hasUser != null) hasUser.bookmarks.rename(this, newName);
		super._rename(newName);
	}
}
