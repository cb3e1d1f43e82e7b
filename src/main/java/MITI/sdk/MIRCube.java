/*
 * Lets a Cube own CubeDimensionAssociations and reference Filters and Joins. The association link
 * is one-to-many: each association points back through its single hasCube field. The Filter and
 * Join links are many-to-many: each Filter or Join keeps its own cubes collection, and every add
 * and remove updates both collections. Collections are created on first add and reset to null when
 * they empty. _rename walks the Filter and Join links so their cubes collections learn the new
 * name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Cube (element type 85).
 * Owns: CubeDimensionAssociation.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRCube extends MIRClassifier {

	public MIRCube() {
		super();
	}

	public MIRCube(MIRCube v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRCube(this);
	}

	public short getElementType() {
		return 85;
	}

	/**
	 * Link cubeDimensionAssociations (CubeDimensionAssociation, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCubeDimensionAssociation> cubeDimensionAssociations = null;

	/**
	 * Created on demand with OBJECT keying, so associations are never checked for name clashes.
	 */
	protected MIRObjectCollection<MIRCubeDimensionAssociation> getCubeDimensionAssociationCollection() {
		cubeDimensionAssociations = MIRObjectCollections.get(cubeDimensionAssociations, MIRSdkCollection.Type.OBJECT);
		return cubeDimensionAssociations;
	}

	/**
	 * An association belongs to one Cube only. One already here has hasCube == this and fails with
	 * ALREADY_LINKED before the contains check.
	 */
	public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Cube", "CubeDimensionAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Cube", "CubeDimensionAssociation"));
		if (newObject.hasCube != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Cube"));
		if (cubeDimensionAssociations != null) {
			if (cubeDimensionAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Cube", "CubeDimensionAssociation"));
		}
		getCubeDimensionAssociationCollection().add(newObject);
		newObject.hasCube = this;
	}

	public final int getCubeDimensionAssociationCount() {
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
			return MIRObjectCollections.<MIRCubeDimensionAssociation>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for a Cube with no associations or for one owned elsewhere; on
	 * success the association's hasCube is cleared and an emptied collection becomes null.
	 */
	public final boolean removeCubeDimensionAssociation(MIRCubeDimensionAssociation theObject) {
		if (theObject != null && cubeDimensionAssociations != null && cubeDimensionAssociations.remove(theObject)) {
			theObject.hasCube = null;
			if (cubeDimensionAssociations.isEmpty()) cubeDimensionAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link filters (Filter, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFilter> filters = null;

	protected MIRObjectCollection<MIRFilter> getFilterCollection() {
		filters = MIRObjectCollections.get(filters, MIRSdkCollection.Type.OBJECT);
		return filters;
	}

	public SortedSet<MIRFilter> getFilters() {
		return MIRObjectCollections.sortedSet(filters);
	}

	/**
	 * Nothing on the Filter side limits it to one Cube, so a Filter can be linked to many Cubes;
	 * only a second add of the same pair is refused.
	 */
	public final void addFilter(MIRFilter newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Cube", "Filter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Cube", "Filter"));
		if (filters != null) {
			if (filters.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Cube", "Filter"));
		}
		getFilterCollection().add(newObject);
		// The Filter's cubes collection is created by getCubeCollection if it is still null, so
		// both directions exist after the call.
		newObject.getCubeCollection().add(this);
	}

	public final int getFilterCount() {
		return (filters != null ? filters.size() : 0);
	}

	public final boolean containsFilter(MIRFilter theObject) {
		return theObject != null && filters != null && filters.contains(theObject);
	}

	public final MIRFilter getFilter(String name) {
		return (filters != null ? filters.get(name) : null);
	}

	public final Iterator<MIRFilter> getFilterIterator() {
		if (filters != null) {
			return filters.iterator();
		} else {
			return MIRObjectCollections.<MIRFilter>emptySet().iterator();
		}
	}

	/**
	 * Both sides shrink together. The Filter's cubes is non-null here because addFilter always put
	 * this Cube in it. For example, removing the only Filter from a Cube that is that Filter's
	 * only Cube leaves both filters and the Filter's cubes null.
	 */
	public final boolean removeFilter(MIRFilter theObject) {
		if (theObject != null && filters != null && filters.remove(theObject)) {
			theObject.cubes.remove(this);
			if (theObject.cubes.isEmpty()) theObject.cubes = null;
			if (filters.isEmpty()) filters = null;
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
	 * Same rules as addFilter, applied to the Join's cubes collection.
	 */
	public final void addJoin(MIRJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Cube", "Join"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Cube", "Join"));
		if (joins != null) {
			if (joins.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Cube", "Join"));
		}
		getJoinCollection().add(newObject);
		newObject.getCubeCollection().add(this);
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
	 * Mirror of removeFilter for joins, with the same both-sides cleanup and null reset.
	 */
	public final boolean removeJoin(MIRJoin theObject) {
		if (theObject != null && joins != null && joins.remove(theObject)) {
			theObject.cubes.remove(this);
			if (theObject.cubes.isEmpty()) theObject.cubes = null;
			if (joins.isEmpty()) joins = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Cube class on
	 * first use, and returns the static copy. The id 85 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Extends Classifier's meta class before registering this class's three links.
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 85, "Cube", false);
			new MIRMetaLink(metaClass, (short) 77, "CubeDimensionAssociation", false, (byte) 3, (short) 86, (short) 78);
			new MIRMetaLink(metaClass, (short) 75, "Filter", false, (byte) 0, (short) 89, (short) 120);
			new MIRMetaLink(metaClass, (short) 76, "Join", false, (byte) 0, (short) 92, (short) 149);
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
		// Only Filters and Joins hold this Cube in collections on their side; associations point
		// back through the plain hasCube field, so they need no update.
		if (filters != null) {
			for (MIRFilter o : filters) {
				o.cubes.rename(this, newName);
			}
		}
		if (joins != null) {
			for (MIRJoin o : joins) {
				o.cubes.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
