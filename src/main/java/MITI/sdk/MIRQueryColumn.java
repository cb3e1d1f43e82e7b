/*
 * Adds two links to a transformation data attribute: an optional QueryGroupBy it belongs to, and
 * the QuerySortItem objects that refer back to it. The QueryGroupBy side is a single field
 * mirrored in the group-by's queryColumns collection. The sort items live in a collection here
 * that is mirrored by each item's hasQueryColumn field. Add methods validate before writing either
 * end, and removals reset emptied collections to null. No attributes of its own are declared, so
 * copying relies entirely on the inherited setFrom.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * QueryColumn (element type 242).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryColumn extends MIRTransformationDataAttribute {

	public MIRQueryColumn() {
		super();
	}

	/**
	 * No setFrom is declared here, so the inherited one decides what is copied; links stay null on
	 * the copy.
	 */
	public MIRQueryColumn(MIRQueryColumn v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQueryColumn(this);
	}

	public short getElementType() {
		return 242;
	}

	/**
	 * Link hasQueryGroupBy (QueryGroupBy, reference): 0..1.
	 */
	protected transient MIRQueryGroupBy hasQueryGroupBy = null;

	/**
	 * Checks null, self and an existing group-by (CANNOT_ADD_TWICE for the same one,
	 * ALREADY_LINKED for another) before setting this field and adding to the group-by's
	 * collection through its accessor.
	 */
	public final void addQueryGroupBy(MIRQueryGroupBy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryColumn", "QueryGroupBy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryColumn", "QueryGroupBy"));
		if (hasQueryGroupBy != null) {
			if (hasQueryGroupBy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryColumn", "QueryGroupBy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryColumn", "QueryGroupBy"));
		}
		hasQueryGroupBy = newObject;
		newObject.getQueryColumnCollection().add(this);
	}

	public final MIRQueryGroupBy getQueryGroupBy() {
		return hasQueryGroupBy;
	}

	/**
	 * Returns false with no group-by; otherwise the group-by's queryColumns loses this column and
	 * is reset to null if it empties, before this field is cleared.
	 */
	public final boolean removeQueryGroupBy() {
		if (hasQueryGroupBy != null) {
			hasQueryGroupBy.queryColumns.remove(this);
			if (hasQueryGroupBy.queryColumns.isEmpty()) hasQueryGroupBy.queryColumns = null;
			hasQueryGroupBy = null;
			return true;
		}
		return false;
	}

	/**
	 * Link querySortItems (QuerySortItem, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRQuerySortItem> querySortItems = null;

	protected MIRObjectCollection<MIRQuerySortItem> getQuerySortItemCollection() {
		querySortItems = MIRObjectCollections.get(querySortItems, MIRSdkCollection.Type.OBJECT);
		return querySortItems;
	}

	public SortedSet<MIRQuerySortItem> getQuerySortItems() {
		return MIRObjectCollections.sortedSet(querySortItems);
	}

	/**
	 * A sort item already tied to any column, this one included, fails with ALREADY_LINKED;
	 * otherwise it is collected here and its hasQueryColumn field is set to this column.
	 */
	public final void addQuerySortItem(MIRQuerySortItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryColumn", "QuerySortItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryColumn", "QuerySortItem"));
		if (newObject.hasQueryColumn != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QueryColumn"));
		if (querySortItems != null) {
			if (querySortItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryColumn", "QuerySortItem"));
		}
		getQuerySortItemCollection().add(newObject);
		newObject.hasQueryColumn = this;
	}

	public final int getQuerySortItemCount() {
		return (querySortItems != null ? querySortItems.size() : 0);
	}

	public final boolean containsQuerySortItem(MIRQuerySortItem theObject) {
		return theObject != null && querySortItems != null && querySortItems.contains(theObject);
	}

	/**
	 * Name lookup over the sort items; returns null when none refer to this column.
	 */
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
	 * Returns true only when the item was present; its back field is then cleared and an emptied
	 * collection is reset to null.
	 */
	public final boolean removeQuerySortItem(MIRQuerySortItem theObject) {
		if (theObject != null && querySortItems != null && querySortItems.remove(theObject)) {
			theObject.hasQueryColumn = null;
			if (querySortItems.isEmpty()) querySortItems = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryColumn class on
	 * first use, and returns the static copy. The id 242 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent descriptor comes from MIRTransformationDataAttribute, so inherited
			// attributes and links are described there, and this class adds only its two links.
			metaClass = new MIRMetaClass(MIRTransformationDataAttribute.staticGetMetaClass(), (short) 242, "QueryColumn", false);
			new MIRMetaLink(metaClass, (short) 1091, "QueryGroupBy", true, (byte) 0, (short) 340, (short) 1092);
			new MIRMetaLink(metaClass, (short) 1044, "QuerySortItem", false, (byte) 1, (short) 336, (short) 1054);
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
		// Only the group-by's collection contains this column; sort items reference it through a
		// single field, so they need no rename.
		if (hasQueryGroupBy != null) hasQueryGroupBy.queryColumns.rename(this, newName);
		super._rename(newName);
	}
}
