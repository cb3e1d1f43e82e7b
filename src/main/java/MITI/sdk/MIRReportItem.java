/*
 * Defines the abstract base for report elements: a Position attribute plus five two-way links. The
 * links are owned child items with their owning parent item, an owning Report, shared Conditions,
 * and a referenced/referenced-by pairing between items. Every add method runs its checks, stores
 * this side, then writes the reverse side on the other object. Every remove undoes both sides and
 * sets any collection that became empty back to null. getParent and getParentCount read the two
 * owner links, _rename walks every collection on the other side that holds this item, and
 * staticGetMetaClass describes the same links in the meta model.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * ReportItem (element type 124), abstract.
 * Owned by: ParentReportItem, Report.
 * Owns: ChildReportItem.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRReportItem extends MIRModelObject {

	/**
	 * Returns the fixed id 124, the same value that setFrom's isInstanceOf check and the meta
	 * class registration use; subclasses override it with their own id.
	 */
	public short getElementType() {
		return 124;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ReportItem (type 124);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first, whatever the type of the source.
		super.setFrom(theObject);
		// A source that is not of ReportItem type leaves this object's Position as it was.
		if (theObject.isInstanceOf((short) 124)) {
			setPosition(((MIRReportItem) theObject).getPosition());
		}
	}

	/**
	 * Null gives false; positions are compared first and super.isSimilar runs only when they
	 * match, so positions 2 and 3 return false without checking inherited attributes.
	 */
	public final boolean isSimilar(MIRReportItem rhs) {
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	/**
	 * The parent item is checked before the report, so an item linked to both returns its parent
	 * item; the inherited parent applies only when neither is set.
	 */
	public MIRObject getParent() {
		if (hasParentReportItem != null) return hasParentReportItem;
		if (hasReport != null) return hasReport;
		return super.getParent();
	}

	/**
	 * Counts each owner link that is set, so an item with both a parent item and a report adds 2
	 * to the inherited count.
	 */
	public int getParentCount() {
		return (hasParentReportItem != null ? 1 : 0) +
			(hasReport != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	public final void setPosition(short newValue) {
		// Any short is accepted, negatives included; getChildReportItemByPosition orders siblings
		// by this value.
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Link childReportItems (ReportItem, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRReportItem> childReportItems = null;

	protected MIRObjectCollection<MIRReportItem> getChildReportItemCollection() {
		// The result is stored back into the field, so the collection made on the first add is the
		// one that later adds, and addParentReportItem on the child side, reuse.
		childReportItems = MIRObjectCollections.get(childReportItems, MIRSdkCollection.Type.OBJECT);
		return childReportItems;
	}

	public SortedSet<MIRReportItem> getChildReportItems() {
		return MIRObjectCollections.sortedSet(childReportItems);
	}

	public final void addChildReportItem(MIRReportItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "ChildReportItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "ChildReportItem"));
		// Checks run in the order null, self, already owned, duplicate. A child already in this
		// collection has hasParentReportItem set to this, so adding it again fails here with
		// ALREADY_LINKED before the duplicate check is reached.
		if (newObject.hasParentReportItem != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportItem", "ParentReportItem"));
		if (childReportItems != null) {
			if (childReportItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "ChildReportItem"));
		}
		// The collection is created and the back pointer set only after every check passes, so a
		// rejected add leaves both objects unchanged.
		getChildReportItemCollection().add(newObject);
		newObject.hasParentReportItem = this;
	}

	public final int getChildReportItemCount() {
		// A null collection counts as zero, which is why every removal resets an emptied
		// collection to null.
		return (childReportItems != null ? childReportItems.size() : 0);
	}

	public final boolean containsChildReportItem(MIRReportItem theObject) {
		// A null argument or an absent collection gives false without touching any collection.
		return theObject != null && childReportItems != null && childReportItems.contains(theObject);
	}

	public final Iterator<MIRReportItem> getChildReportItemIterator() {
		// With no children an empty iterator is returned instead of null, so callers can loop
		// without a guard.
		if (childReportItems != null) {
			return childReportItems.iterator();
		} else {
			return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
		}
	}

	public final boolean removeChildReportItem(MIRReportItem theObject) {
		// Succeeds only if the item was in this collection; an unrelated item gives false and
		// keeps its own parent link.
		if (theObject != null && childReportItems != null && childReportItems.remove(theObject)) {
			theObject.hasParentReportItem = null;
			// Resetting to null keeps the rule that an empty link holds no collection.
			if (childReportItems.isEmpty()) childReportItems = null;
			return true;
		}
		return false;
	}

	/**
	 * Link conditions (Condition, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCondition> conditions = null;

	protected MIRObjectCollection<MIRCondition> getConditionCollection() {
		conditions = MIRObjectCollections.get(conditions, MIRSdkCollection.Type.OBJECT);
		return conditions;
	}

	public SortedSet<MIRCondition> getConditions() {
		return MIRObjectCollections.sortedSet(conditions);
	}

	public final void addCondition(MIRCondition newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "Condition"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "Condition"));
		if (conditions != null) {
			// Unlike owned children, a condition has no single owner, so only a duplicate in this
			// collection is rejected and one condition may be linked to many items.
			if (conditions.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "Condition"));
		}
		getConditionCollection().add(newObject);
		// The condition's reverse collection is created on demand and receives this item, keeping
		// the many-to-many link consistent from both ends.
		newObject.getReportItemCollection().add(this);
	}

	public final int getConditionCount() {
		return (conditions != null ? conditions.size() : 0);
	}

	public final boolean containsCondition(MIRCondition theObject) {
		return theObject != null && conditions != null && conditions.contains(theObject);
	}

	public final MIRCondition getCondition(String name) {
		// Looks the name up in the linked conditions; with none linked the result is null.
		return (conditions != null ? conditions.get(name) : null);
	}

	public final Iterator<MIRCondition> getConditionIterator() {
		if (conditions != null) {
			return conditions.iterator();
		} else {
			return MIRObjectCollections.<MIRCondition>emptySet().iterator();
		}
	}

	public final boolean removeCondition(MIRCondition theObject) {
		if (theObject != null && conditions != null && conditions.remove(theObject)) {
			// The condition's reverse collection is taken to be non-null, which addCondition
			// ensures by filling both sides; it is set back to null when this was its last item.
			theObject.reportItems.remove(this);
			if (theObject.reportItems.isEmpty()) theObject.reportItems = null;
			if (conditions.isEmpty()) conditions = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasParentReportItem (ReportItem, owner): 0..1.
	 */
	protected transient MIRReportItem hasParentReportItem = null;

	public final void addParentReportItem(MIRReportItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "ParentReportItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "ParentReportItem"));
		// Linking the same parent again gives CANNOT_ADD_TWICE and a different parent gives
		// ALREADY_LINKED, so an item must call removeParentReportItem before it can move.
		if (hasParentReportItem != null) {
			if (hasParentReportItem._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "ParentReportItem"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportItem", "ParentReportItem"));
		}
		hasParentReportItem = newObject;
		// No duplicate check on the parent's collection is needed: with hasParentReportItem null,
		// the two-way rule means this item sits in no child collection.
		newObject.getChildReportItemCollection().add(this);
	}

	public final MIRReportItem getParentReportItem() {
		return hasParentReportItem;
	}

	public final boolean removeParentReportItem() {
		if (hasParentReportItem != null) {
			// The parent's collection is updated while hasParentReportItem still points at it;
			// clearing the field first would lose the reference needed here.
			hasParentReportItem.childReportItems.remove(this);
			if (hasParentReportItem.childReportItems.isEmpty()) hasParentReportItem.childReportItems = null;
			hasParentReportItem = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedByReportItems (ReportItem, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRReportItem> referencedByReportItems = null;

	protected MIRObjectCollection<MIRReportItem> getReferencedByReportItemCollection() {
		referencedByReportItems = MIRObjectCollections.get(referencedByReportItems, MIRSdkCollection.Type.OBJECT);
		return referencedByReportItems;
	}

	public final void addReferencedByReportItem(MIRReportItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "ReferencedByReportItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "ReferencedByReportItem"));
		if (referencedByReportItems != null) {
			if (referencedByReportItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "ReferencedByReportItem"));
		}
		getReferencedByReportItemCollection().add(newObject);
		// Example: b.addReferencedByReportItem(a) puts a in b.referencedByReportItems and b in
		// a.referencedReportItems, the same state that a.addReferencedReportItem(b) produces.
		newObject.getReferencedReportItemCollection().add(this);
	}

	public final int getReferencedByReportItemCount() {
		return (referencedByReportItems != null ? referencedByReportItems.size() : 0);
	}

	public final boolean containsReferencedByReportItem(MIRReportItem theObject) {
		return theObject != null && referencedByReportItems != null && referencedByReportItems.contains(theObject);
	}

	public final Iterator<MIRReportItem> getReferencedByReportItemIterator() {
		if (referencedByReportItems != null) {
			return referencedByReportItems.iterator();
		} else {
			return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
		}
	}

	public final boolean removeReferencedByReportItem(MIRReportItem theObject) {
		if (theObject != null && referencedByReportItems != null && referencedByReportItems.remove(theObject)) {
			// Either remove method undoes the pair from both ends: after
			// b.removeReferencedByReportItem(a), a.containsReferencedReportItem(b) is false as
			// well.
			theObject.referencedReportItems.remove(this);
			if (theObject.referencedReportItems.isEmpty()) theObject.referencedReportItems = null;
			if (referencedByReportItems.isEmpty()) referencedByReportItems = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedReportItems (ReportItem, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRReportItem> referencedReportItems = null;

	protected MIRObjectCollection<MIRReportItem> getReferencedReportItemCollection() {
		referencedReportItems = MIRObjectCollections.get(referencedReportItems, MIRSdkCollection.Type.OBJECT);
		return referencedReportItems;
	}

	public final void addReferencedReportItem(MIRReportItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "ReferencedReportItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "ReferencedReportItem"));
		if (referencedReportItems != null) {
			if (referencedReportItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "ReferencedReportItem"));
		}
		getReferencedReportItemCollection().add(newObject);
		// The self check above stops an item from referencing itself, so the two reference
		// collections never hold their own owner.
		newObject.getReferencedByReportItemCollection().add(this);
	}

	public final int getReferencedReportItemCount() {
		return (referencedReportItems != null ? referencedReportItems.size() : 0);
	}

	public final boolean containsReferencedReportItem(MIRReportItem theObject) {
		return theObject != null && referencedReportItems != null && referencedReportItems.contains(theObject);
	}

	public final Iterator<MIRReportItem> getReferencedReportItemIterator() {
		if (referencedReportItems != null) {
			return referencedReportItems.iterator();
		} else {
			return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
		}
	}

	public final boolean removeReferencedReportItem(MIRReportItem theObject) {
		if (theObject != null && referencedReportItems != null && referencedReportItems.remove(theObject)) {
			// The reverse collection is taken to be non-null because the add methods always fill
			// both sides together.
			theObject.referencedByReportItems.remove(this);
			if (theObject.referencedByReportItems.isEmpty()) theObject.referencedByReportItems = null;
			if (referencedReportItems.isEmpty()) referencedReportItems = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasReport (Report, owner): 0..1.
	 */
	protected transient MIRReport hasReport = null;

	public final void addReport(MIRReport newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "Report"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "Report"));
		if (hasReport != null) {
			// Same rule as for the parent item: the same report again gives CANNOT_ADD_TWICE,
			// another report gives ALREADY_LINKED until removeReport is called.
			if (hasReport._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "Report"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportItem", "Report"));
		}
		hasReport = newObject;
		// The item joins the report's reportItems collection, which removeReport later resets to
		// null if this was its last item.
		newObject.getReportItemCollection().add(this);
	}

	public final MIRReport getReport() {
		return hasReport;
	}

	public final boolean removeReport() {
		if (hasReport != null) {
			// The report's collection is updated before hasReport is cleared, since the field is
			// the only way to reach it.
			hasReport.reportItems.remove(this);
			if (hasReport.reportItems.isEmpty()) hasReport.reportItems = null;
			hasReport = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRReportItem> ByPosition = new Comparator<MIRReportItem>() {
		public int compare(MIRReportItem o1, MIRReportItem o2) {
			// Positions are widened to int before comparing; for example -1 and 5 give a negative
			// result, so -1 sorts first.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * The ChildReportItems sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRReportItem> getChildReportItemByPosition() {
		if (childReportItems != null) {
			// Example: children with positions 3, 1 and 2 come back in the order 1, 2, 3.
			List<MIRReportItem> list = new ArrayList<MIRReportItem>(childReportItems.values());
			MIRObjectCollections.sort(list, MIRReportItem.ByPosition);
			return list;
		}
		// No children gives an empty list, never null.
		return MIRObjectCollections.<MIRReportItem>emptyList();
	}

	/**
	 * Set during class initialization through the builder below, so the meta class is built once
	 * and every instance shares it through getMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportItem class on
	 * first use, and returns the static copy. The id 124 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is requested first, so its description exists before this
			// class's description is created from it.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 124, "ReportItem", true);
			// The default 0 given here matches the initial value of aPosition.
			new MIRMetaAttribute(metaClass, (short) 186, "Position", "java.lang.Short", null, new Short((short) 0));
			// ChildReportItem and ParentReportItem name each other's ids (322 and 321) in their
			// last argument, as do ReferencedByReportItem and ReferencedReportItem (368 and 367);
			// such pairs are kept in step.
			new MIRMetaLink(metaClass, (short) 322, "ChildReportItem", false, (byte) 3, (short) 124, (short) 321);
			new MIRMetaLink(metaClass, (short) 373, "Condition", false, (byte) 0, (short) 84, (short) 374);
			new MIRMetaLink(metaClass, (short) 321, "ParentReportItem", true, (byte) 2, (short) 124, (short) 322);
			new MIRMetaLink(metaClass, (short) 368, "ReferencedByReportItem", false, (byte) 1, (short) 124, (short) 367);
			new MIRMetaLink(metaClass, (short) 367, "ReferencedReportItem", false, (byte) 0, (short) 124, (short) 368);
			new MIRMetaLink(metaClass, (short) 320, "Report", true, (byte) 2, (short) 119, (short) 315);
		}
		return metaClass;
	}

	/**
	 * Instance access to the shared static meta class; each subclass overrides both, so this
	 * returns the description of the runtime class.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Every collection on the other side of a link holds this item, so each is renamed in
		// place: the two owners directly, and conditions and referencing or referenced items by
		// walking the linked objects; this relies on the reverse collections being non-null, which
		// the add methods ensure.
		if (hasParentReportItem != null) hasParentReportItem.childReportItems.rename(this, newName);
		if (hasReport != null) hasReport.reportItems.rename(this, newName);
		if (conditions != null) {
			for (MIRCondition o : conditions) {
				o.reportItems.rename(this, newName);
			}
		}
		if (referencedByReportItems != null) {
			for (MIRReportItem o : referencedByReportItems) {
				o.referencedReportItems.rename(this, newName);
			}
		}
		if (referencedReportItems != null) {
			for (MIRReportItem o : referencedReportItems) {
				o.referencedByReportItems.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
