/*
 * Models a group of joins with one many-to-many link to Join, mirrored by the Join side's
 * joinGroups collection. addJoin and removeJoin update both collections in the same call. _rename
 * passes the new name to every Join that holds this group.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * JoinGroup (element type 152).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRJoinGroup extends MIRModelElement {

	public MIRJoinGroup() {
		super();
	}

	/**
	 * With no attributes of its own, a copy carries only what super.setFrom copies and no joins.
	 */
	public MIRJoinGroup(MIRJoinGroup v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRJoinGroup(this);
	}

	public short getElementType() {
		return 152;
	}

	/**
	 * Link joins (Join, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRJoin> joins = null;

	protected MIRObjectCollection<MIRJoin> getJoinCollection() {
		joins = MIRObjectCollections.get(joins, MIRSdkCollection.Type.OBJECT);
		return joins;
	}

	public SortedSet<MIRJoin> getJoins() {
		return MIRObjectCollections.sortedSet(joins);
	}

	public final void addJoin(MIRJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinGroup", "Join"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinGroup", "Join"));
		if (joins != null) {
			// A Join already in the group is refused; with a null collection no duplicate is
			// possible yet.
			if (joins.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinGroup", "Join"));
		}
		getJoinCollection().add(newObject);
		// The Join side is filled through its getter, since its joinGroups field may still be null
		// while empty.
		newObject.getJoinGroupCollection().add(this);
	}

	public final int getJoinCount() {
		return (joins != null ? joins.size() : 0);
	}

	public final boolean containsJoin(MIRJoin theObject) {
		return theObject != null && joins != null && joins.contains(theObject);
	}

	public final MIRJoin getJoin(String name) {
		return (joins != null ? joins.get(name) : null);
	}

	public final Iterator<MIRJoin> getJoinIterator() {
		if (joins != null) {
			return joins.iterator();
		} else {
			return MIRObjectCollections.<MIRJoin>emptySet().iterator();
		}
	}

	public final boolean removeJoin(MIRJoin theObject) {
		if (theObject != null && joins != null && joins.remove(theObject)) {
			// Removes the back entry and nulls either emptied collection; a Join not in this group
			// returns false and leaves both sides unchanged.
			theObject.joinGroups.remove(this);
			if (theObject.joinGroups.isEmpty()) theObject.joinGroups = null;
			if (joins.isEmpty()) joins = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the JoinGroup class on
	 * first use, and returns the static copy. The id 152 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 152, "JoinGroup", false);
			// Names 92 and 378, which are MIRJoin's element type and the id of its JoinGroup link;
			// that link names 152 and 377 in return.
			new MIRMetaLink(metaClass, (short) 377, "Join", false, (byte) 0, (short) 92, (short) 378);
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
		if (joins != null) {
			// Every Join in the group holds it in joinGroups, so each one is told before super
			// renames.
			for (MIRJoin o : joins) {
				o.joinGroups.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
