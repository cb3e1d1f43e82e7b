/*
 * Models a join classifier with Type and UserDefined attributes and four many-valued links. Links
 * to Cube, Dimension and JoinGroup are many-to-many. Each add puts the other object into this
 * join's collection and this join into that object's joins collection. Each remove undoes both
 * sides and resets either emptied collection to null. JoinRole objects are owned: the add records
 * this join in the role's hasJoin field and refuses a role already owned by a join. _rename
 * updates every other-side collection that holds this join before the inherited rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Join (element type 92).
 * Owns: JoinRole.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRJoin extends MIRClassifier {

	public MIRJoin() {
		super();
	}

	/**
	 * A copy carries Type, UserDefined and inherited attributes only; its four link collections
	 * stay null.
	 */
	public MIRJoin(MIRJoin v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRJoin(this);
	}

	public short getElementType() {
		return 92;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Join (type 92);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The casts run only after the type-92 check, so a source of another type copies only what
		// super handles.
		if (theObject.isInstanceOf((short) 92)) {
			setType(((MIRJoin) theObject).getType());
			setUserDefined(((MIRJoin) theObject).getUserDefined());
		}
	}

	public final boolean isSimilar(MIRJoin rhs) {
		if (rhs == null) return false;
		// Compares the two attributes of this class before super; no collection is compared here.
		return
			(this.aType == rhs.aType) &&
			(this.aUserDefined == rhs.aUserDefined) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Attribute UserDefined (boolean).
	 */
	protected transient boolean aUserDefined = false;

	public final void setUserDefined(boolean newValue) {
		aUserDefined = newValue;
	}

	public final boolean getUserDefined() {
		return aUserDefined;
	}

	/**
	 * Link cubes (Cube, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCube> cubes = null;

	protected MIRObjectCollection<MIRCube> getCubeCollection() {
		// Creates the collection on first use; the add methods call this getter because the field
		// is null while there are no cubes.
		cubes = MIRObjectCollections.get(cubes, MIRSdkCollection.Type.OBJECT);
		return cubes;
	}

	public final void addCube(MIRCube newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Join", "Cube"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Join", "Cube"));
		if (cubes != null) {
			// The duplicate check runs only when the collection exists, because a null collection
			// cannot hold the object yet.
			if (cubes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Join", "Cube"));
		}
		getCubeCollection().add(newObject);
		// The Cube's side is filled through its getter, since its joins field may still be null
		// while empty.
		newObject.getJoinCollection().add(this);
	}

	public final int getCubeCount() {
		return (cubes != null ? cubes.size() : 0);
	}

	public final boolean containsCube(MIRCube theObject) {
		return theObject != null && cubes != null && cubes.contains(theObject);
	}

	public final MIRCube getCube(String name) {
		return (cubes != null ? cubes.get(name) : null);
	}

	public final Iterator<MIRCube> getCubeIterator() {
		if (cubes != null) {
			return cubes.iterator();
		} else {
			return MIRObjectCollections.<MIRCube>emptySet().iterator();
		}
	}

	public final boolean removeCube(MIRCube theObject) {
		if (theObject != null && cubes != null && cubes.remove(theObject)) {
			// This join leaves the Cube's joins only after the Cube left this side; then each
			// emptied collection becomes null. Example: if a Cube was linked only to this join and
			// this join had only that Cube, both joins and cubes end as null.
			theObject.joins.remove(this);
			if (theObject.joins.isEmpty()) theObject.joins = null;
			if (cubes.isEmpty()) cubes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link dimensions (Dimension, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDimension> dimensions = null;

	protected MIRObjectCollection<MIRDimension> getDimensionCollection() {
		dimensions = MIRObjectCollections.get(dimensions, MIRSdkCollection.Type.OBJECT);
		return dimensions;
	}

	public SortedSet<MIRDimension> getDimensions() {
		// Builds the sorted view from the dimensions field, which may be null when there are no
		// dimensions.
		return MIRObjectCollections.sortedSet(dimensions);
	}

	public final void addDimension(MIRDimension newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Join", "Dimension"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Join", "Dimension"));
		if (dimensions != null) {
			if (dimensions.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Join", "Dimension"));
		}
		getDimensionCollection().add(newObject);
		// Same two-sided add as for cubes: this join goes into the Dimension's joins collection
		// through its getter.
		newObject.getJoinCollection().add(this);
	}

	public final int getDimensionCount() {
		return (dimensions != null ? dimensions.size() : 0);
	}

	public final boolean containsDimension(MIRDimension theObject) {
		return theObject != null && dimensions != null && dimensions.contains(theObject);
	}

	public final MIRDimension getDimension(String name) {
		return (dimensions != null ? dimensions.get(name) : null);
	}

	public final Iterator<MIRDimension> getDimensionIterator() {
		if (dimensions != null) {
			return dimensions.iterator();
		} else {
			return MIRObjectCollections.<MIRDimension>emptySet().iterator();
		}
	}

	public final boolean removeDimension(MIRDimension theObject) {
		if (theObject != null && dimensions != null && dimensions.remove(theObject)) {
			// The back entry is removed, and both collections are reset to null when they become
			// empty.
			theObject.joins.remove(this);
			if (theObject.joins.isEmpty()) theObject.joins = null;
			if (dimensions.isEmpty()) dimensions = null;
			return true;
		}
		return false;
	}

	/**
	 * Link joinGroups (JoinGroup, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRJoinGroup> joinGroups = null;

	protected MIRObjectCollection<MIRJoinGroup> getJoinGroupCollection() {
		joinGroups = MIRObjectCollections.get(joinGroups, MIRSdkCollection.Type.OBJECT);
		return joinGroups;
	}

	public final void addJoinGroup(MIRJoinGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Join", "JoinGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Join", "JoinGroup"));
		if (joinGroups != null) {
			if (joinGroups.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Join", "JoinGroup"));
		}
		getJoinGroupCollection().add(newObject);
		// The JoinGroup side gets this join through its getter, so both collections list each
		// other after the call.
		newObject.getJoinCollection().add(this);
	}

	public final int getJoinGroupCount() {
		return (joinGroups != null ? joinGroups.size() : 0);
	}

	public final boolean containsJoinGroup(MIRJoinGroup theObject) {
		return theObject != null && joinGroups != null && joinGroups.contains(theObject);
	}

	public final Iterator<MIRJoinGroup> getJoinGroupIterator() {
		if (joinGroups != null) {
			return joinGroups.iterator();
		} else {
			return MIRObjectCollections.<MIRJoinGroup>emptySet().iterator();
		}
	}

	public final boolean removeJoinGroup(MIRJoinGroup theObject) {
		if (theObject != null && joinGroups != null && joinGroups.remove(theObject)) {
			// A JoinGroup this join does not hold makes remove return false, and then neither side
			// changes.
			theObject.joins.remove(this);
			if (theObject.joins.isEmpty()) theObject.joins = null;
			if (joinGroups.isEmpty()) joinGroups = null;
			return true;
		}
		return false;
	}

	/**
	 * Link joinRoles (JoinRole, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRJoinRole> joinRoles = null;

	protected MIRObjectCollection<MIRJoinRole> getJoinRoleCollection() {
		joinRoles = MIRObjectCollections.get(joinRoles, MIRSdkCollection.Type.OBJECT);
		return joinRoles;
	}

	public SortedSet<MIRJoinRole> getJoinRoles() {
		return MIRObjectCollections.sortedSet(joinRoles);
	}

	public final void addJoinRole(MIRJoinRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Join", "JoinRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Join", "JoinRole"));
		// A role already owned by any join, this one included, is refused before the duplicate
		// check. A role must be removed from its join before it can move.
		if (newObject.hasJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Join"));
		if (joinRoles != null) {
			if (joinRoles.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Join", "JoinRole"));
		}
		getJoinRoleCollection().add(newObject);
		// The role's side is a single field, not a collection, which is why _rename below has
		// nothing to update for join roles.
		newObject.hasJoin = this;
	}

	public final int getJoinRoleCount() {
		return (joinRoles != null ? joinRoles.size() : 0);
	}

	public final boolean containsJoinRole(MIRJoinRole theObject) {
		return theObject != null && joinRoles != null && joinRoles.contains(theObject);
	}

	public final Iterator<MIRJoinRole> getJoinRoleIterator() {
		if (joinRoles != null) {
			return joinRoles.iterator();
		} else {
			return MIRObjectCollections.<MIRJoinRole>emptySet().iterator();
		}
	}

	public final boolean removeJoinRole(MIRJoinRole theObject) {
		if (theObject != null && joinRoles != null && joinRoles.remove(theObject)) {
			// The role's back pointer is cleared only after a successful remove; a role this join
			// does not hold is left as it is and false is returned.
			theObject.hasJoin = null;
			if (joinRoles.isEmpty()) joinRoles = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled at class initialization through staticGetMetaClass, which sees the field still null
	 * and builds the meta class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Join class on
	 * first use, and returns the static copy. The id 92 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 92, "Join", false);
			new MIRMetaAttribute(metaClass, (short) 84, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 85, "UserDefined", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 149, "Cube", false, (byte) 1, (short) 85, (short) 76);
			new MIRMetaLink(metaClass, (short) 150, "Dimension", false, (byte) 1, (short) 87, (short) 95);
			// The JoinGroup entry names 152 and 377, which are MIRJoinGroup's element type and the
			// id of its Join link. That link names 92 and 378 in return, so the two entries must
			// change together.
			new MIRMetaLink(metaClass, (short) 378, "JoinGroup", false, (byte) 1, (short) 152, (short) 377);
			new MIRMetaLink(metaClass, (short) 148, "JoinRole", false, (byte) 3, (short) 93, (short) 151);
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
		// Each Cube, Dimension and JoinGroup keeps this join in its own joins collection, so every
		// one of them is told. joinRoles is skipped because roles hold the join in a single field.
		if (cubes != null) {
			for (MIRCube o : cubes) {
				o.joins.rename(this, newName);
			}
		}
		if (dimensions != null) {
			for (MIRDimension o : dimensions) {
				o.joins.rename(this, newName);
			}
		}
		if (joinGroups != null) {
			for (MIRJoinGroup o : joinGroups) {
				o.joins.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
