/*
 * Models a condition carrying a Hide flag and a many-to-many link to report items, where each side
 * holds a collection of the other: this object's reportItems and each item's conditions.
 * addReportItem and removeReportItem update both collections and set whichever becomes empty to
 * null. _rename re-keys the entries in every linked item's conditions collection. The copy
 * constructor and clone copy attributes only, so a copy starts unlinked.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Condition (element type 84).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRCondition extends MIRStructuralFeature {

	public MIRCondition() {
		super();
	}

	public MIRCondition(MIRCondition v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRCondition(this);
	}

	public short getElementType() {
		return 84;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Condition (type 84);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 84)) {
			setHide(((MIRCondition) theObject).getHide());
		}
	}

	public final boolean isSimilar(MIRCondition rhs) {
		if (rhs == null) return false;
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
	 * Link reportItems (ReportItem, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRReportItem> reportItems = null;

	protected MIRObjectCollection<MIRReportItem> getReportItemCollection() {
		reportItems = MIRObjectCollections.get(reportItems, MIRSdkCollection.Type.OBJECT);
		return reportItems;
	}

	public SortedSet<MIRReportItem> getReportItems() {
		return MIRObjectCollections.sortedSet(reportItems);
	}

	public final void addReportItem(MIRReportItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Condition", "ReportItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Condition", "ReportItem"));
		if (reportItems != null) {
			// There is no ownership check here: a report item may belong to many conditions, so
			// only a repeat of the same pair is refused.
			if (reportItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Condition", "ReportItem"));
		}
		getReportItemCollection().add(newObject);
		// The accessor creates the item's collection when needed; removal below reads the
		// conditions field directly because every successful add put this condition into it.
		newObject.getConditionCollection().add(this);
	}

	public final int getReportItemCount() {
		return (reportItems != null ? reportItems.size() : 0);
	}

	public final boolean containsReportItem(MIRReportItem theObject) {
		return theObject != null && reportItems != null && reportItems.contains(theObject);
	}

	public final Iterator<MIRReportItem> getReportItemIterator() {
		if (reportItems != null) {
			return reportItems.iterator();
		} else {
			return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
		}
	}

	public final boolean removeReportItem(MIRReportItem theObject) {
		if (theObject != null && reportItems != null && reportItems.remove(theObject)) {
			theObject.conditions.remove(this);
			// Mirrors the null-while-empty rule on the report item's side; for example, an item
			// linked only to this condition ends with conditions set to null.
			if (theObject.conditions.isEmpty()) theObject.conditions = null;
			if (reportItems.isEmpty()) reportItems = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Condition class on
	 * first use, and returns the static copy. The id 84 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 84, "Condition", false);
			// The default Boolean false matches the aHide initializer, so generic and typed access
			// agree on a fresh object.
			new MIRMetaAttribute(metaClass, (short) 53, "Hide", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 374, "ReportItem", false, (byte) 1, (short) 124, (short) 373);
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
		if (reportItems != null) {
			// Only the report items' collections are touched; with no links reportItems is null
			// and the loop is skipped.
			for (MIRReportItem o : reportItems) {
				o.conditions.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
