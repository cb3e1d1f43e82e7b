/*
 * Models a dimension in a metadata graph, with three attributes (Hide, Type, UserDefined) and five
 * links: to CubeDimensionAssociation, to Hierarchy (both an owned set and a single default), to
 * Join and to Level. Every add method runs all its checks before it changes anything. It then
 * writes the set or field on this side, and finally the back field or collection on the far
 * object, so both ends agree. Every remove method undoes both ends and resets a set that becomes
 * empty to null. The static meta description is built once, when the class loads, and lists the
 * same attributes and links by id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Dimension (element type 87).
 * Owns: Hierarchy, Level.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDimension extends MIRClassifier {

	public MIRDimension() {
		super();
	}

	/**
	 * Only attributes pass through setFrom, so the new object starts with every link null and is
	 * not attached to any graph.
	 */
	public MIRDimension(MIRDimension v) {
		super();
		setFrom(v);
	}

	/**
	 * Returns an unlinked copy made by the copy constructor, not a field-by-field Object.clone.
	 */
	public Object clone() {
		return new MIRDimension(this);
	}

	public short getElementType() {
		return 87;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Dimension (type 87);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first. The casts below run only after the isInstanceOf
		// check passes, so a source of another element type has just its inherited part copied.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 87)) {
			setHide(((MIRDimension) theObject).getHide());
			setType(((MIRDimension) theObject).getType());
			setUserDefined(((MIRDimension) theObject).getUserDefined());
		}
	}

	/**
	 * Compares attribute values only, never links, and hands the inherited attributes to the
	 * superclass; a null rhs gives false instead of throwing.
	 */
	public final boolean isSimilar(MIRDimension rhs) {
		if (rhs == null) return false;
		return
			(this.aHide == rhs.aHide) &&
			(this.aType == rhs.aType) &&
			(this.aUserDefined == rhs.aUserDefined) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Hide (boolean).
	 */
	protected transient boolean aHide = false;

	public final void setHide(boolean newValue) {
		aHide = newValue;
	}

	public final boolean getHide() {
		return aHide;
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
	 * Link cubeDimensionAssociations (CubeDimensionAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCubeDimensionAssociation> cubeDimensionAssociations = null;

	/**
	 * The result of MIRObjectCollections.get is stored back into the field, so add writes into the
	 * same collection that later direct field reads see; read-only methods test the field for null
	 * instead of calling this.
	 */
	protected MIRObjectCollection<MIRCubeDimensionAssociation> getCubeDimensionAssociationCollection() {
		cubeDimensionAssociations = MIRObjectCollections.get(cubeDimensionAssociations, MIRSdkCollection.Type.OBJECT);
		return cubeDimensionAssociations;
	}

	/**
	 * Rejects, in this order, a null argument, this object itself, an association already pointing
	 * at any dimension, and one already in this set. Because every check runs before any write, a
	 * rejected call leaves both sides unchanged. An association already linked here fails the
	 * hasDimension test first and reports ALREADY_LINKED.
	 */
	public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "CubeDimensionAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "CubeDimensionAssociation"));
		if (newObject.hasDimension != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Dimension"));
		if (cubeDimensionAssociations != null) {
			if (cubeDimensionAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "CubeDimensionAssociation"));
		}
		getCubeDimensionAssociationCollection().add(newObject);
		// The back pointer is set only after the add succeeded, so the association's hasDimension
		// matches its membership here.
		newObject.hasDimension = this;
	}

	public final int getCubeDimensionAssociationCount() {
		// A null field means no associations, so the count is 0 and no collection is created just
		// to be read.
		return (cubeDimensionAssociations != null ? cubeDimensionAssociations.size() : 0);
	}

	public final boolean containsCubeDimensionAssociation(MIRCubeDimensionAssociation theObject) {
		return theObject != null && cubeDimensionAssociations != null && cubeDimensionAssociations.contains(theObject);
	}

	public final MIRCubeDimensionAssociation getCubeDimensionAssociation(String name) {
		return (cubeDimensionAssociations != null ? cubeDimensionAssociations.get(name) : null);
	}

	public final Iterator<MIRCubeDimensionAssociation> getCubeDimensionAssociationIterator() {
		if (cubeDimensionAssociations != null) {
			return cubeDimensionAssociations.iterator();
		} else {
			// An empty iterator is returned instead of null, so callers can loop without a null
			// check.
			return MIRObjectCollections.<MIRCubeDimensionAssociation>emptySet().iterator();
		}
	}

	public final boolean removeCubeDimensionAssociation(MIRCubeDimensionAssociation theObject) {
		// The result of remove decides everything: an object not in this set returns false and
		// keeps its hasDimension. Example: add two associations and remove both; after the second
		// removal the set is empty, the field returns to null, and the count reads 0 through its
		// null branch.
		if (theObject != null && cubeDimensionAssociations != null && cubeDimensionAssociations.remove(theObject)) {
			theObject.hasDimension = null;
			if (cubeDimensionAssociations.isEmpty()) cubeDimensionAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDefaultHierarchy (Hierarchy, reference): 0..1.
	 */
	protected transient MIRHierarchy hasDefaultHierarchy = null;

	/**
	 * Both ends hold one value: this dimension has at most one default hierarchy, and a hierarchy
	 * is default for at most one dimension. An existing default is never replaced here. The same
	 * hierarchy gives CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED, so callers must
	 * call removeDefaultHierarchy first.
	 */
	public final void addDefaultHierarchy(MIRHierarchy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "DefaultHierarchy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "DefaultHierarchy"));
		if (hasDefaultHierarchy != null) {
			if (hasDefaultHierarchy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "DefaultHierarchy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dimension", "DefaultHierarchy"));
		}
		// Even when this dimension has no default, a hierarchy that is already default for another
		// dimension is refused.
		if (newObject.hasDefaultOfDimension != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "DefaultOfDimension"));
		hasDefaultHierarchy = newObject;
		newObject.hasDefaultOfDimension = this;
	}

	public final MIRHierarchy getDefaultHierarchy() {
		return hasDefaultHierarchy;
	}

	/**
	 * The hierarchy's back field is cleared before the reference is dropped, because afterwards
	 * there is no way to reach it. The owned hierarchies set is not touched.
	 */
	public final boolean removeDefaultHierarchy() {
		if (hasDefaultHierarchy != null) {
			hasDefaultHierarchy.hasDefaultOfDimension = null;
			hasDefaultHierarchy = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hierarchies (Hierarchy, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRHierarchy> hierarchies = null;

	protected MIRObjectCollection<MIRHierarchy> getHierarchyCollection() {
		hierarchies = MIRObjectCollections.get(hierarchies, MIRSdkCollection.Type.OBJECT);
		return hierarchies;
	}

	/**
	 * Same checks and order as addCubeDimensionAssociation; a hierarchy belongs to one dimension
	 * through its hasDimension field. This set is independent of the default link;
	 * addDefaultHierarchy does not look at it.
	 */
	public final void addHierarchy(MIRHierarchy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Hierarchy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Hierarchy"));
		if (newObject.hasDimension != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "Dimension"));
		if (hierarchies != null) {
			if (hierarchies.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Hierarchy"));
		}
		getHierarchyCollection().add(newObject);
		newObject.hasDimension = this;
	}

	public final int getHierarchyCount() {
		return (hierarchies != null ? hierarchies.size() : 0);
	}

	public final boolean containsHierarchy(MIRHierarchy theObject) {
		return theObject != null && hierarchies != null && hierarchies.contains(theObject);
	}

	public final MIRHierarchy getHierarchy(String name) {
		return (hierarchies != null ? hierarchies.get(name) : null);
	}

	public final Iterator<MIRHierarchy> getHierarchyIterator() {
		if (hierarchies != null) {
			return hierarchies.iterator();
		} else {
			return MIRObjectCollections.<MIRHierarchy>emptySet().iterator();
		}
	}

	public final boolean removeHierarchy(MIRHierarchy theObject) {
		if (theObject != null && hierarchies != null && hierarchies.remove(theObject)) {
			theObject.hasDimension = null;
			if (hierarchies.isEmpty()) hierarchies = null;
			return true;
		}
		return false;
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

	/**
	 * The link is many-to-many, so there is no single back field to test, and the duplicate check
	 * looks at this dimension's set only.
	 */
	public final void addJoin(MIRJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Join"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Join"));
		if (joins != null) {
			if (joins.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Join"));
		}
		getJoinCollection().add(newObject);
		// The join side is written through its collection accessor and not through the dimensions
		// field, because removeJoin sets that field to null when it empties.
		newObject.getDimensionCollection().add(this);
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

	/**
	 * The join's dimensions field is used directly; it holds this dimension because the join is in
	 * this set and addJoin always writes both sides. Both collections are reset to null once
	 * empty, so the null-while-empty rule holds on both objects.
	 */
	public final boolean removeJoin(MIRJoin theObject) {
		if (theObject != null && joins != null && joins.remove(theObject)) {
			theObject.dimensions.remove(this);
			if (theObject.dimensions.isEmpty()) theObject.dimensions = null;
			if (joins.isEmpty()) joins = null;
			return true;
		}
		return false;
	}

	/**
	 * Link levels (Level, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevel> levels = null;

	protected MIRObjectCollection<MIRLevel> getLevelCollection() {
		levels = MIRObjectCollections.get(levels, MIRSdkCollection.Type.OBJECT);
		return levels;
	}

	/**
	 * Same pattern as addHierarchy; the level is tied to this dimension through its hasDimension
	 * field.
	 */
	public final void addLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Level"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Level"));
		if (newObject.hasDimension != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "Dimension"));
		if (levels != null) {
			if (levels.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Level"));
		}
		getLevelCollection().add(newObject);
		newObject.hasDimension = this;
	}

	public final int getLevelCount() {
		return (levels != null ? levels.size() : 0);
	}

	public final boolean containsLevel(MIRLevel theObject) {
		return theObject != null && levels != null && levels.contains(theObject);
	}

	public final MIRLevel getLevel(String name) {
		return (levels != null ? levels.get(name) : null);
	}

	public final Iterator<MIRLevel> getLevelIterator() {
		if (levels != null) {
			return levels.iterator();
		} else {
			return MIRObjectCollections.<MIRLevel>emptySet().iterator();
		}
	}

	public final boolean removeLevel(MIRLevel theObject) {
		if (theObject != null && levels != null && levels.remove(theObject)) {
			theObject.hasDimension = null;
			if (levels.isEmpty()) levels = null;
			return true;
		}
		return false;
	}

	/**
	 * The initializer calls staticGetMetaClass while the field is still null, so the description
	 * is built once during class loading, and the initializer then stores the object that call
	 * returned.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Dimension class on
	 * first use, and returns the static copy. The id 87 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent description comes from MIRClassifier.staticGetMetaClass, so it exists
			// before this one is constructed.
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 87, "Dimension", false);
			// The new meta attributes and links are not kept in locals; each receives metaClass as
			// its first argument. The defaults false, 0 and false match the field initializers.
			new MIRMetaAttribute(metaClass, (short) 59, "Hide", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 60, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 61, "UserDefined", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 94, "CubeDimensionAssociation", false, (byte) 1, (short) 86, (short) 79);
			new MIRMetaLink(metaClass, (short) 92, "DefaultHierarchy", true, (byte) 0, (short) 90, (short) 138);
			new MIRMetaLink(metaClass, (short) 91, "Hierarchy", false, (byte) 3, (short) 90, (short) 137);
			new MIRMetaLink(metaClass, (short) 95, "Join", false, (byte) 0, (short) 92, (short) 150);
			new MIRMetaLink(metaClass, (short) 93, "Level", false, (byte) 3, (short) 94, (short) 161);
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
		// Only joins need updating: hierarchies, levels, associations and the default hierarchy
		// point back to this dimension through single fields, not through a collection that holds
		// it.
		if (joins != null) {
			for (MIRJoin o : joins) {
				o.dimensions.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
