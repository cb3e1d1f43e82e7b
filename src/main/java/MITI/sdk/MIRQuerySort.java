/*
 * Models the sort clause of a query table: it belongs to at most one table and owns a collection
 * of sort items, each carrying a position. Links are mirrored on both objects, and the item
 * collection is created by the first add and set to null when the last item is removed, so a null
 * field means no items. Callers that need the items in sort order use getQuerySortItemByPosition,
 * which sorts a copy, while the iterator and getQuerySortItems read the stored collection as it
 * is.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * QuerySort (element type 341).
 * Owned by: QueryTable.
 * Owns: QuerySortItem.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQuerySort extends MIRObject {

	public MIRQuerySort() {
		super();
	}

	public MIRQuerySort(MIRQuerySort v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQuerySort(this);
	}

	public short getElementType() {
		return 341;
	}

	/**
	 * The owning query table, when linked, takes precedence over the superclass's parent.
	 */
	public MIRObject getParent() {
		if (hasQueryTable != null) return hasQueryTable;
		return super.getParent();
	}

	/**
	 * Counts the owning table as one parent on top of the superclass count.
	 */
	public int getParentCount() {
		return (hasQueryTable != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link querySortItems (QuerySortItem, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRQuerySortItem> querySortItems = null;

	/**
	 * Creates the collection on first use; only add paths should call it, so the field stays null
	 * while empty.
	 */
	protected MIRObjectCollection<MIRQuerySortItem> getQuerySortItemCollection() {
		querySortItems = MIRObjectCollections.get(querySortItems, MIRSdkCollection.Type.OBJECT);
		return querySortItems;
	}

	public SortedSet<MIRQuerySortItem> getQuerySortItems() {
		return MIRObjectCollections.sortedSet(querySortItems);
	}

	public final void addQuerySortItem(MIRQuerySortItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySort", "QuerySortItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySort", "QuerySortItem"));
		// An item can belong to only one sort, which is checked through its hasQuerySort back link
		// before the collection is touched.
		if (newObject.hasQuerySort != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QuerySort"));
		if (querySortItems != null) {
			if (querySortItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySort", "QuerySortItem"));
		}
		getQuerySortItemCollection().add(newObject);
		newObject.hasQuerySort = this;
	}

	public final int getQuerySortItemCount() {
		return (querySortItems != null ? querySortItems.size() : 0);
	}

	public final boolean containsQuerySortItem(MIRQuerySortItem theObject) {
		return theObject != null && querySortItems != null && querySortItems.contains(theObject);
	}

	public final MIRQuerySortItem getQuerySortItem(String name) {
		return (querySortItems != null ? querySortItems.get(name) : null);
	}

	public final Iterator<MIRQuerySortItem> getQuerySortItemIterator() {
		if (querySortItems != null) {
			return querySortItems.iterator();
		} else {
			return MIRObjectCollections.<MIRQuerySortItem>emptySet().iterator();
		}
	}

	/**
	 * With items at positions 2 and 5, removing both returns true twice, clears each item's back
	 * link and leaves querySortItems null, so getQuerySortItemCount then gives 0.
	 */
	public final boolean removeQuerySortItem(MIRQuerySortItem theObject) {
		if (theObject != null && querySortItems != null && querySortItems.remove(theObject)) {
			theObject.hasQuerySort = null;
			if (querySortItems.isEmpty()) querySortItems = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQueryTable (QueryTable, owner): 0..1.
	 */
	protected transient MIRQueryTable hasQueryTable = null;

	/**
	 * A table holds at most one sort, enforced through its hasQuerySort back link; a failed check
	 * leaves both objects unchanged.
	 */
	public final void addQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySort", "QueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySort", "QueryTable"));
		if (hasQueryTable != null) {
			if (hasQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySort", "QueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySort", "QueryTable"));
		}
		if (newObject.hasQuerySort != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "QuerySort"));
		hasQueryTable = newObject;
		newObject.hasQuerySort = this;
	}

	public final MIRQueryTable getQueryTable() {
		return hasQueryTable;
	}

	/**
	 * Clears the table's back link before this side; false when no table was linked.
	 */
	public final boolean removeQueryTable() {
		if (hasQueryTable != null) {
			hasQueryTable.hasQuerySort = null;
			hasQueryTable = null;
			return true;
		}
		return false;
	}

	/**
	 * The QuerySortItems sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRQuerySortItem> getQuerySortItemByPosition() {
		if (querySortItems != null) {
			// Only the copy is sorted, so this call never reorders the stored collection; items at
			// positions 3, 1 and 2 come back as 1, 2, 3.
			List<MIRQuerySortItem> list = new ArrayList<MIRQuerySortItem>(querySortItems.values());
			MIRObjectCollections.sort(list, MIRQuerySortItem.ByPosition);
			return list;
		}
		// With no items, an empty list from MIRObjectCollections is returned rather than null.
		return MIRObjectCollections.<MIRQuerySortItem>emptyList();
	}

	/**
	 * Runs the builder while the class loads; the null check inside it keeps the instance single.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QuerySort class on
	 * first use, and returns the static copy. The id 341 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 341, "QuerySort", false);
			new MIRMetaLink(metaClass, (short) 1094, "QuerySortItem", false, (byte) 3, (short) 336, (short) 1096);
			new MIRMetaLink(metaClass, (short) 1095, "QueryTable", true, (byte) 2, (short) 243, (short) 1098);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
