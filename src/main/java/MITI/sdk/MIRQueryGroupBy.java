/*
 * Models a group-by element that belongs to at most one query table and collects query columns,
 * keeping every link mirrored on the far object. Each add checks all its preconditions before any
 * field changes, then writes this side and the far side together, so a thrown
 * IllegalArgumentException leaves both objects as they were. The column collection is created by
 * the first add and set back to null by the remove that empties it, so the count, lookup and
 * iterator methods all read a null field as empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * QueryGroupBy (element type 340).
 * Owned by: QueryTable.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryGroupBy extends MIRObject {

	public MIRQueryGroupBy() {
		super();
	}

	public MIRQueryGroupBy(MIRQueryGroupBy v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQueryGroupBy(this);
	}

	public short getElementType() {
		return 340;
	}

	/**
	 * The owning query table, when set, takes precedence over whatever parent the superclass would
	 * report.
	 */
	public MIRObject getParent() {
		if (hasQueryTable != null) return hasQueryTable;
		return super.getParent();
	}

	/**
	 * Adds one for a linked query table to the superclass count; a group-by with a table and no
	 * other parent yields 1.
	 */
	public int getParentCount() {
		return (hasQueryTable != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link queryColumns (QueryColumn, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRQueryColumn> queryColumns = null;

	/**
	 * Creates the collection on first use, so only add paths should call it; calling it elsewhere
	 * would leave an empty collection where the rest of the class expects null.
	 */
	protected MIRObjectCollection<MIRQueryColumn> getQueryColumnCollection() {
		queryColumns = MIRObjectCollections.get(queryColumns, MIRSdkCollection.Type.OBJECT);
		return queryColumns;
	}

	public SortedSet<MIRQueryColumn> getQueryColumns() {
		return MIRObjectCollections.sortedSet(queryColumns);
	}

	public final void addQueryColumn(MIRQueryColumn newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryGroupBy", "QueryColumn"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryGroupBy", "QueryColumn"));
		// A column can sit in only one group-by, because its single hasQueryGroupBy back link must
		// be free no matter which group-by holds it.
		if (newObject.hasQueryGroupBy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryColumn", "QueryGroupBy"));
		if (queryColumns != null) {
			if (queryColumns.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryGroupBy", "QueryColumn"));
		}
		// The collection write comes first and the back link second, and both happen only after
		// every check above has passed.
		getQueryColumnCollection().add(newObject);
		newObject.hasQueryGroupBy = this;
	}

	public final int getQueryColumnCount() {
		return (queryColumns != null ? queryColumns.size() : 0);
	}

	public final boolean containsQueryColumn(MIRQueryColumn theObject) {
		return theObject != null && queryColumns != null && queryColumns.contains(theObject);
	}

	public final MIRQueryColumn getQueryColumn(String name) {
		return (queryColumns != null ? queryColumns.get(name) : null);
	}

	public final Iterator<MIRQueryColumn> getQueryColumnIterator() {
		if (queryColumns != null) {
			return queryColumns.iterator();
		} else {
			return MIRObjectCollections.<MIRQueryColumn>emptySet().iterator();
		}
	}

	/**
	 * Returns false for a null argument, a missing collection or a column that is not held; only a
	 * real removal clears the column's back link. Removing the last of two columns sets the field
	 * back to null, after which getQueryColumnCount returns 0 and the iterator comes from the
	 * shared empty set.
	 */
	public final boolean removeQueryColumn(MIRQueryColumn theObject) {
		if (theObject != null && queryColumns != null && queryColumns.remove(theObject)) {
			theObject.hasQueryGroupBy = null;
			if (queryColumns.isEmpty()) queryColumns = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQueryTable (QueryTable, owner): 0..1.
	 */
	protected transient MIRQueryTable hasQueryTable = null;

	public final void addQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryGroupBy", "QueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryGroupBy", "QueryTable"));
		// Re-adding the current table and adding a different one fail with different messages, and
		// either way the existing link is kept.
		if (hasQueryTable != null) {
			if (hasQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryGroupBy", "QueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryGroupBy", "QueryTable"));
		}
		// The table holds at most one group-by, so its own back link must also be free.
		if (newObject.hasQueryGroupBy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "QueryGroupBy"));
		hasQueryTable = newObject;
		newObject.hasQueryGroupBy = this;
	}

	public final MIRQueryTable getQueryTable() {
		return hasQueryTable;
	}

	/**
	 * Clears the table's back link before this side's field and returns false when no table was
	 * linked.
	 */
	public final boolean removeQueryTable() {
		if (hasQueryTable != null) {
			hasQueryTable.hasQueryGroupBy = null;
			hasQueryTable = null;
			return true;
		}
		return false;
	}

	/**
	 * Calling the builder from the static initializer makes the meta class exist once the class is
	 * loaded, and the null check inside it keeps any later call from building a second one.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryGroupBy class on
	 * first use, and returns the static copy. The id 340 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 340, "QueryGroupBy", false);
			new MIRMetaLink(metaClass, (short) 1092, "QueryColumn", false, (byte) 1, (short) 242, (short) 1091);
			new MIRMetaLink(metaClass, (short) 1093, "QueryTable", true, (byte) 2, (short) 243, (short) 1097);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
