/*
 * Models a query table that belongs to at most one SQL query and holds at most one flat file
 * descriptor, group-by and sort. It can also be the left side of one join, the right side of one
 * join, the source of one filter and the source of one lookup. Each link is a field here paired
 * with a field or a collection on the partner object. Every add method runs all its checks before
 * writing either side, and every remove method clears both sides. The SQL query link is also the
 * parent that getParent reports before the inherited one. Link metadata is registered once, in a
 * static meta class built when the class is initialised.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * QueryTable (element type 243).
 * Owned by: CalledBySqlQuery.
 * Owns: FlatFileDescriptor, QueryGroupBy, QuerySort.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryTable extends MIRTransformationDataSet {

	public MIRQueryTable() {
		super();
	}

	/**
	 * Attribute values come from v through the inherited setFrom. The link fields declared in this
	 * class keep their null initial values, so the copy starts unlinked.
	 */
	public MIRQueryTable(MIRQueryTable v) {
		super();
		setFrom(v);
	}

	/**
	 * Cloning goes through the copy constructor, so the clone is a new MIRQueryTable with the
	 * source's attributes and none of the links declared here.
	 */
	public Object clone() {
		return new MIRQueryTable(this);
	}

	public short getElementType() {
		return 243;
	}

	/**
	 * The SQL query owner takes precedence over any parent the superclass reports. The inherited
	 * parent applies only when no query is linked.
	 */
	public MIRObject getParent() {
		if (hasCalledBySqlQuery != null) return hasCalledBySqlQuery;
		return super.getParent();
	}

	/**
	 * Adds one for a linked query to the inherited count. For example, a table linked to a query
	 * whose superclass count is 0 reports 1.
	 */
	public int getParentCount() {
		return (hasCalledBySqlQuery != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasCalledBySqlQuery (SqlQuery, owner): 0..1.
	 */
	protected transient MIRSqlQuery hasCalledBySqlQuery = null;

	/**
	 * Checks run in this order: null, self, then an existing query. An existing query gives
	 * CANNOT_ADD_TWICE if it is the same query and ALREADY_LINKED otherwise. Every check comes
	 * before any write, so a rejected call leaves both objects unchanged. The query side is a
	 * collection, so no reverse-slot check is needed here.
	 */
	public final void addCalledBySqlQuery(MIRSqlQuery newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "CalledBySqlQuery"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "CalledBySqlQuery"));
		if (hasCalledBySqlQuery != null) {
			if (hasCalledBySqlQuery._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "CalledBySqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "CalledBySqlQuery"));
		}
		hasCalledBySqlQuery = newObject;
		// The reverse entry goes through getCallQueryTableCollection rather than the raw field,
		// because that field stays null while the query has no tables.
		newObject.getCallQueryTableCollection().add(this);
	}

	public final MIRSqlQuery getCalledBySqlQuery() {
		return hasCalledBySqlQuery;
	}

	/**
	 * Removes this table from the query's collection and sets that collection to null once it is
	 * empty. For example, a query whose only table was this one ends with callQueryTables null.
	 * Returns false, changing nothing, when no query is linked.
	 */
	public final boolean removeCalledBySqlQuery() {
		if (hasCalledBySqlQuery != null) {
			hasCalledBySqlQuery.callQueryTables.remove(this);
			if (hasCalledBySqlQuery.callQueryTables.isEmpty()) hasCalledBySqlQuery.callQueryTables = null;
			hasCalledBySqlQuery = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasFlatFileDescriptor (FlatFileDescriptor, owned): 0..1.
	 */
	protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;

	/**
	 * Besides the checks on this side, the descriptor's own hasQueryTable must be null. A
	 * descriptor already attached to another table is therefore rejected, instead of being taken
	 * over and leaving that table pointing at it.
	 */
	public final void addFlatFileDescriptor(MIRFlatFileDescriptor newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "FlatFileDescriptor"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "FlatFileDescriptor"));
		if (hasFlatFileDescriptor != null) {
			if (hasFlatFileDescriptor._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "FlatFileDescriptor"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "FlatFileDescriptor"));
		}
		if (newObject.hasQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "QueryTable"));
		// Both assignments happen together after all checks, so the two ends never disagree.
		hasFlatFileDescriptor = newObject;
		newObject.hasQueryTable = this;
	}

	public final MIRFlatFileDescriptor getFlatFileDescriptor() {
		return hasFlatFileDescriptor;
	}

	/**
	 * Clears the descriptor's back reference as well as this field, so neither side keeps a stale
	 * link. Returns false when no descriptor is attached.
	 */
	public final boolean removeFlatFileDescriptor() {
		if (hasFlatFileDescriptor != null) {
			hasFlatFileDescriptor.hasQueryTable = null;
			hasFlatFileDescriptor = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLeftOfQueryJoin (QueryJoin, reverse reference): 0..1.
	 */
	protected transient MIRQueryJoin hasLeftOfQueryJoin = null;

	/**
	 * Follows the same pattern as addFlatFileDescriptor, but the reverse slot is the join's
	 * hasLeftQueryTable. A join that already has a left table is rejected with a message naming
	 * QueryJoin. The left and right slots are checked independently of each other.
	 */
	public final void addLeftOfQueryJoin(MIRQueryJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "LeftOfQueryJoin"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "LeftOfQueryJoin"));
		if (hasLeftOfQueryJoin != null) {
			if (hasLeftOfQueryJoin._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "LeftOfQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "LeftOfQueryJoin"));
		}
		if (newObject.hasLeftQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryTable"));
		hasLeftOfQueryJoin = newObject;
		newObject.hasLeftQueryTable = this;
	}

	public final MIRQueryJoin getLeftOfQueryJoin() {
		return hasLeftOfQueryJoin;
	}

	/**
	 * Clears the join's left-table slot before this field, leaving both sides null.
	 */
	public final boolean removeLeftOfQueryJoin() {
		if (hasLeftOfQueryJoin != null) {
			hasLeftOfQueryJoin.hasLeftQueryTable = null;
			hasLeftOfQueryJoin = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQueryGroupBy (QueryGroupBy, owned): 0..1.
	 */
	protected transient MIRQueryGroupBy hasQueryGroupBy = null;

	/**
	 * The group-by's hasQueryTable must be free, so one group-by is never shared by two tables.
	 */
	public final void addQueryGroupBy(MIRQueryGroupBy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "QueryGroupBy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "QueryGroupBy"));
		if (hasQueryGroupBy != null) {
			if (hasQueryGroupBy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "QueryGroupBy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "QueryGroupBy"));
		}
		if (newObject.hasQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryGroupBy", "QueryTable"));
		hasQueryGroupBy = newObject;
		newObject.hasQueryTable = this;
	}

	public final MIRQueryGroupBy getQueryGroupBy() {
		return hasQueryGroupBy;
	}

	/**
	 * Returns false without touching anything when no group-by is attached.
	 */
	public final boolean removeQueryGroupBy() {
		if (hasQueryGroupBy != null) {
			hasQueryGroupBy.hasQueryTable = null;
			hasQueryGroupBy = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQuerySort (QuerySort, owned): 0..1.
	 */
	protected transient MIRQuerySort hasQuerySort = null;

	/**
	 * Same rules as addQueryGroupBy, applied to the sort's hasQueryTable slot.
	 */
	public final void addQuerySort(MIRQuerySort newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "QuerySort"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "QuerySort"));
		if (hasQuerySort != null) {
			if (hasQuerySort._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "QuerySort"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "QuerySort"));
		}
		if (newObject.hasQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySort", "QueryTable"));
		hasQuerySort = newObject;
		newObject.hasQueryTable = this;
	}

	public final MIRQuerySort getQuerySort() {
		return hasQuerySort;
	}

	public final boolean removeQuerySort() {
		if (hasQuerySort != null) {
			hasQuerySort.hasQueryTable = null;
			hasQuerySort = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightOfQueryJoin (QueryJoin, reverse reference): 0..1.
	 */
	protected transient MIRQueryJoin hasRightOfQueryJoin = null;

	/**
	 * Mirrors addLeftOfQueryJoin, using the join's hasRightQueryTable slot instead.
	 */
	public final void addRightOfQueryJoin(MIRQueryJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "RightOfQueryJoin"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "RightOfQueryJoin"));
		if (hasRightOfQueryJoin != null) {
			if (hasRightOfQueryJoin._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "RightOfQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "RightOfQueryJoin"));
		}
		if (newObject.hasRightQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryTable"));
		hasRightOfQueryJoin = newObject;
		newObject.hasRightQueryTable = this;
	}

	public final MIRQueryJoin getRightOfQueryJoin() {
		return hasRightOfQueryJoin;
	}

	/**
	 * Clears only the join's right slot, so a left link to the same or another join survives.
	 */
	public final boolean removeRightOfQueryJoin() {
		if (hasRightOfQueryJoin != null) {
			hasRightOfQueryJoin.hasRightQueryTable = null;
			hasRightOfQueryJoin = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSourceOfQueryFilter (QueryFilter, reverse reference): 0..1.
	 */
	protected transient MIRQueryFilter hasSourceOfQueryFilter = null;

	/**
	 * The reverse slot is the filter's hasSourceQueryTable, which must be null before linking.
	 */
	public final void addSourceOfQueryFilter(MIRQueryFilter newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "SourceOfQueryFilter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "SourceOfQueryFilter"));
		if (hasSourceOfQueryFilter != null) {
			if (hasSourceOfQueryFilter._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "SourceOfQueryFilter"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "SourceOfQueryFilter"));
		}
		if (newObject.hasSourceQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryFilter", "SourceQueryTable"));
		hasSourceOfQueryFilter = newObject;
		newObject.hasSourceQueryTable = this;
	}

	public final MIRQueryFilter getSourceOfQueryFilter() {
		return hasSourceOfQueryFilter;
	}

	public final boolean removeSourceOfQueryFilter() {
		if (hasSourceOfQueryFilter != null) {
			hasSourceOfQueryFilter.hasSourceQueryTable = null;
			hasSourceOfQueryFilter = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSourceOfQueryLookup (QueryLookup, reverse reference): 0..1.
	 */
	protected transient MIRQueryLookup hasSourceOfQueryLookup = null;

	/**
	 * The lookup has its own hasSourceQueryTable field, separate from the filter's, so a table can
	 * be the source of one filter and one lookup at once.
	 */
	public final void addSourceOfQueryLookup(MIRQueryLookup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "SourceOfQueryLookup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "SourceOfQueryLookup"));
		if (hasSourceOfQueryLookup != null) {
			if (hasSourceOfQueryLookup._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "SourceOfQueryLookup"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "SourceOfQueryLookup"));
		}
		if (newObject.hasSourceQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryLookup", "SourceQueryTable"));
		hasSourceOfQueryLookup = newObject;
		newObject.hasSourceQueryTable = this;
	}

	public final MIRQueryLookup getSourceOfQueryLookup() {
		return hasSourceOfQueryLookup;
	}

	public final boolean removeSourceOfQueryLookup() {
		if (hasSourceOfQueryLookup != null) {
			hasSourceOfQueryLookup.hasSourceQueryTable = null;
			hasSourceOfQueryLookup = null;
			return true;
		}
		return false;
	}

	/**
	 * The initialiser calls staticGetMetaClass while the field is still null. The builder
	 * therefore runs during class initialisation, and its result is then stored here.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryTable class on
	 * first use, and returns the static copy. The id 243 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass meta class is fetched first, so this one is built on top of it. The
			// final false matches the other concrete classes in this document, while the abstract
			// ones pass true.
			metaClass = new MIRMetaClass(MIRTransformationDataSet.staticGetMetaClass(), (short) 243, "QueryTable", false);
			// There is one entry per link declared above, listed in alphabetical order of link
			// name. The names match the suffixes of the add, get and remove methods.
			new MIRMetaLink(metaClass, (short) 1025, "CalledBySqlQuery", true, (byte) 2, (short) 318, (short) 1024);
			new MIRMetaLink(metaClass, (short) 1023, "FlatFileDescriptor", true, (byte) 3, (short) 327, (short) 1022);
			new MIRMetaLink(metaClass, (short) 1055, "LeftOfQueryJoin", true, (byte) 1, (short) 334, (short) 1048);
			new MIRMetaLink(metaClass, (short) 1097, "QueryGroupBy", true, (byte) 3, (short) 340, (short) 1093);
			new MIRMetaLink(metaClass, (short) 1098, "QuerySort", true, (byte) 3, (short) 341, (short) 1095);
			new MIRMetaLink(metaClass, (short) 1057, "RightOfQueryJoin", true, (byte) 1, (short) 334, (short) 1052);
			new MIRMetaLink(metaClass, (short) 1076, "SourceOfQueryFilter", true, (byte) 1, (short) 333, (short) 1075);
			new MIRMetaLink(metaClass, (short) 1056, "SourceOfQueryLookup", true, (byte) 1, (short) 335, (short) 1071);
		}
		return metaClass;
	}

	/**
	 * Every instance returns the same shared meta class.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Only the query holds this table in a collection. The other partners hold it in plain
		// fields, which need no update on rename.
		if (hasCalledBySqlQuery != null) hasCalledBySqlQuery.callQueryTables.rename(this, newName);
		super._rename(newName);
	}
}
