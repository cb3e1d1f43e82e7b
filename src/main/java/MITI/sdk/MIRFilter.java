/*
 * Holds a Filter element, a classifier with one Hide flag and a many-to-many link to Cubes.
 * addCube and removeCube write both ends, this side's cubes collection and the Cube's filters
 * collection, and each side returns to null when empty. _rename updates every Cube's filters
 * collection before the name changes, and staticGetMetaClass describes the flag and the link once.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Filter (element type 89).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFilter extends MIRClassifier {

	public MIRFilter() {
		super();
	}

	/**
	 * Copies attributes only; the copy starts with no Cubes linked.
	 */
	public MIRFilter(MIRFilter v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRFilter(this);
	}

	public short getElementType() {
		return 89;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Filter (type 89);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 89)) {
			setHide(((MIRFilter) theObject).getHide());
		}
	}

	public final boolean isSimilar(MIRFilter rhs) {
		if (rhs == null) return false;
		// Compares the flag and inherited attributes; linked Cubes play no part.
		return
			(this.aHide == rhs.aHide) &&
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
	 * Link cubes (Cube, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCube> cubes = null;

	protected MIRObjectCollection<MIRCube> getCubeCollection() {
		// Add paths use this getter because the field is null while empty; the result of
		// MIRObjectCollections.get replaces the field.
		cubes = MIRObjectCollections.get(cubes, MIRSdkCollection.Type.OBJECT);
		return cubes;
	}

	public final void addCube(MIRCube newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Filter", "Cube"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Filter", "Cube"));
		if (cubes != null) {
			// A null collection skips the duplicate check since no Cube is linked yet; a repeat
			// Cube reports CANNOT_ADD_TWICE.
			if (cubes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Filter", "Cube"));
		}
		getCubeCollection().add(newObject);
		// Adds this Filter to the Cube's filters so both directions stay matched.
		newObject.getFilterCollection().add(this);
	}

	public final int getCubeCount() {
		return (cubes != null ? cubes.size() : 0);
	}

	public final boolean containsCube(MIRCube theObject) {
		return theObject != null && cubes != null && cubes.contains(theObject);
	}

	public final MIRCube getCube(String name) {
		// Returns null when no Cube is linked.
		return (cubes != null ? cubes.get(name) : null);
	}

	public final Iterator<MIRCube> getCubeIterator() {
		if (cubes != null) {
			return cubes.iterator();
		} else {
			// An empty iterator instead of null lets callers loop without checking.
			return MIRObjectCollections.<MIRCube>emptySet().iterator();
		}
	}

	public final boolean removeCube(MIRCube theObject) {
		if (theObject != null && cubes != null && cubes.remove(theObject)) {
			// Runs only when remove reported a change, so a Cube that was never linked leaves both
			// sides untouched and returns false.
			theObject.filters.remove(this);
			if (theObject.filters.isEmpty()) theObject.filters = null;
			if (cubes.isEmpty()) cubes = null;
			return true;
		}
		return false;
	}

	/**
	 * Built at class initialisation; later calls reuse it because of the null check in
	 * staticGetMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Filter class on
	 * first use, and returns the static copy. The id 89 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 89, "Filter", false);
			new MIRMetaAttribute(metaClass, (short) 70, "Hide", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 120, "Cube", false, (byte) 1, (short) 85, (short) 75);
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
		if (cubes != null) {
			// Each Cube holds this Filter in its filters collection, so the entry is renamed there
			// first.
			for (MIRCube o : cubes) {
				o.filters.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
