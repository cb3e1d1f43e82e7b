/*
 * Models one entry of a sort clause: an ascending flag and an integer position, owned by at most
 * one sort and optionally pointing at a query column. Both links are single-valued here but
 * many-valued on the far side, so an add puts this item into the far object's collection, created
 * on demand, and a remove takes it out and sets that collection to null once it is empty. The
 * static ByPosition comparator is what QuerySort uses to order items, and _rename keeps both
 * holding collections current when the item's name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * QuerySortItem (element type 336).
 * Owned by: QuerySort.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQuerySortItem extends MIRElement {

	public MIRQuerySortItem() {
		super();
	}

	public MIRQuerySortItem(MIRQuerySortItem v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQuerySortItem(this);
	}

	public short getElementType() {
		return 336;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of QuerySortItem (type 336);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Copies superclass attributes, then the flag and position only when the source is a sort
		// item, so sources of other types leave both values as they were.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 336)) {
			setAscending(((MIRQuerySortItem) theObject).getAscending());
			setPosition(((MIRQuerySortItem) theObject).getPosition());
		}
	}

	/**
	 * Two items are similar when the flag, the position and the superclass comparison all agree;
	 * links are not compared here.
	 */
	public final boolean isSimilar(MIRQuerySortItem rhs) {
		if (rhs == null) return false;
		return
			(this.aAscending == rhs.aAscending) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning sort, when linked, takes precedence over the superclass's parent.
	 */
	public MIRObject getParent() {
		if (hasQuerySort != null) return hasQuerySort;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasQuerySort != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Ascending (boolean).
	 */
	protected transient boolean aAscending = false;

	public final void setAscending(boolean newValue) {
		aAscending = newValue;
	}

	public final boolean getAscending() {
		return aAscending;
	}

	/**
	 * Attribute Position (int).
	 */
	protected transient int aPosition = 0;

	/**
	 * Accepts any int, including negative or repeated positions; ByPosition orders them
	 * numerically, so -1 sorts before 0.
	 */
	public final void setPosition(int newValue) {
		aPosition = newValue;
	}

	public final int getPosition() {
		return aPosition;
	}

	/**
	 * Link hasQueryColumn (QueryColumn, reference): 0..1.
	 */
	protected transient MIRQueryColumn hasQueryColumn = null;

	/**
	 * Only this side's slot is checked; the column's collection takes any number of items, so many
	 * sort items may reference one column.
	 */
	public final void addQueryColumn(MIRQueryColumn newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySortItem", "QueryColumn"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySortItem", "QueryColumn"));
		if (hasQueryColumn != null) {
			if (hasQueryColumn._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySortItem", "QueryColumn"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QueryColumn"));
		}
		hasQueryColumn = newObject;
		// The field is set before the column's collection, created here if needed, receives this
		// item.
		newObject.getQuerySortItemCollection().add(this);
	}

	public final MIRQueryColumn getQueryColumn() {
		return hasQueryColumn;
	}

	public final boolean removeQueryColumn() {
		if (hasQueryColumn != null) {
			// Removing from the column's collection and then setting it to null when empty keeps
			// the column's null-while-empty rule.
			hasQueryColumn.querySortItems.remove(this);
			if (hasQueryColumn.querySortItems.isEmpty()) hasQueryColumn.querySortItems = null;
			hasQueryColumn = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQuerySort (QuerySort, owner): 0..1.
	 */
	protected transient MIRQuerySort hasQuerySort = null;

	/**
	 * Item-side form of QuerySort.addQuerySortItem; it has no contains check and depends on this
	 * item's hasQuerySort slot being empty.
	 */
	public final void addQuerySort(MIRQuerySort newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySortItem", "QuerySort"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySortItem", "QuerySort"));
		if (hasQuerySort != null) {
			if (hasQuerySort._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySortItem", "QuerySort"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QuerySort"));
		}
		hasQuerySort = newObject;
		newObject.getQuerySortItemCollection().add(this);
	}

	public final MIRQuerySort getQuerySort() {
		return hasQuerySort;
	}

	public final boolean removeQuerySort() {
		if (hasQuerySort != null) {
			hasQuerySort.querySortItems.remove(this);
			// Sets the sort's collection back to null when this was its last item, as
			// QuerySort.removeQuerySortItem does.
			if (hasQuerySort.querySortItems.isEmpty()) hasQuerySort.querySortItems = null;
			hasQuerySort = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRQuerySortItem> ByPosition = new Comparator<MIRQuerySortItem>() {
		public int compare(MIRQuerySortItem o1, MIRQuerySortItem o2) {
			// Integer.compare gives the right sign where a subtraction could overflow; for
			// Integer.MIN_VALUE against 1 it still returns a negative value.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QuerySortItem class on
	 * first use, and returns the static copy. The id 336 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 336, "QuerySortItem", false);
			new MIRMetaAttribute(metaClass, (short) 480, "Ascending", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 481, "Position", "java.lang.Integer", null, new Integer(0));
			new MIRMetaLink(metaClass, (short) 1054, "QueryColumn", true, (byte) 0, (short) 242, (short) 1044);
			new MIRMetaLink(metaClass, (short) 1096, "QuerySort", true, (byte) 2, (short) 341, (short) 1094);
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
		// A null link means no collection on that side holds this item, so that side is skipped.
		if (hasQueryColumn != null) hasQueryColumn.querySortItems.rename(this, newName);
		if (hasQuerySort != null) hasQuerySort.querySortItems.rename(this, newName);
		super._rename(newName);
	}
}
