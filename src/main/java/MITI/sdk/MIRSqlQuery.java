/*
 * Models an SQL query node in a metadata object graph: it holds one byte Type attribute and
 * two-way links to query tables, the left, right and top sides of query unions, a query mapping, a
 * top query join, and a parent/child tree of other SQL queries. Each add method rejects null and
 * self, then checks both ends before writing the pointer on this object and the matching field or
 * collection on the other one; each remove method clears both ends again. Many-valued links live
 * in collections created lazily through MIRObjectCollections.get and reset to null once empty, so
 * a null field always means no members. A single MIRMetaClass, built once by staticGetMetaClass,
 * describes the attribute and the eight links for generic code.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRSqlQuery extends MIREmbeddedTransformation {

    public MIRSqlQuery() {
        super();
    }

    /**
     * Copy constructor.
     */
    public MIRSqlQuery(MIRSqlQuery instance) {
        // setFrom runs after super() so the copy starts from a freshly built object and then takes
        // the source's state, including its Type.
        super();
        setFrom(instance);
    }

    /**
     * Clones the object: equivalent to
     * <pre> return new MIRSqlQuery(this);</pre>
     *
     * @return a clone of the object
     */
    @Override
    public Object clone() {
        return new MIRSqlQuery(this);
    }

    /**
     * Returns the element type of SqlQuery (318).
     */
    @Override
    public short getElementType() {
        return 318;
    }

    /**
     * Only the Type attribute is copied at this level; none of the link fields are touched here.
     * The isInstanceOf check on the same constant that getElementType returns guards the cast, so
     * a source of another element type copies only what the superclass copies.
     */
    @Override
    public void setFrom(MIR_Object src) {
        super.setFrom(src);
        if (src.isInstanceOf((short) 318)) {
            setType(((MIRSqlQuery) src).getType());
        }
    }

    /**
     * A null argument gives false. Otherwise the Type bytes must match and the superclass
     * comparison must agree; links play no part at this level.
     */
    final public boolean isSimilar(MIRSqlQuery obj) {
        if (obj == null) {
            return false;
        }
        return (aType == obj.aType)
               && super.isSimilar(obj);
    }

    /**
     * @return an MIRQueryMapping or MIRSqlQuery
     *         linked to this instance if exists,
     *         the parent given by the superclass otherwise.
     */
    @Override
    public MIRObject getParent() {
        // The query mapping wins over the enclosing SQL query, and both win over the superclass
        // parent, so a query linked both ways reports only its mapping here.
        if (hasQueryMapping != null) {
            return hasQueryMapping;
        }
        if (hasSubOfSqlQuery != null) {
            return hasSubOfSqlQuery;
        }
        return super.getParent();
    }

    @Override
    public int getParentCount() {
        // Counts every parent slot that is set, not just the one getParent returns: with a mapping
        // and an enclosing query set and a superclass count of 0, this gives 2.
        return ((hasQueryMapping != null) ? 1 : 0) + ((hasSubOfSqlQuery != null) ? 1 : 0) + super.getParentCount();
    }

    /**
     * Starts at 0, which matches the initial value given to the Type meta attribute in
     * staticGetMetaClass.
     */
    protected transient byte aType = 0;

    final public void setType(byte aType) {
        this.aType = aType;
    }

    /**
     * @return the Type attribute (type: java.lang.Byte)
     */
    final public byte getType() {
        return aType;
    }

    // ---------------- CallQueryTable

    protected transient MIRObjectCollection<MIRQueryTable> callQueryTables = null;

    /**
     * Creates the collection on first use and stores it back, so callers that are about to add
     * should go through this method rather than the field.
     */
    protected MIRObjectCollection<MIRQueryTable> getCallQueryTableCollection() {
        callQueryTables = MIRObjectCollections.get(callQueryTables, MIRSdkCollection.Type.OBJECT);
        return callQueryTables;
    }

    /**
     * @return a sorted view (SortedSet) of MIRQueryTable linked to this
     *         MIRSqlQuery by the link: {@link MIRSqlQuery#getCallQueryTables()
     *         CallQueryTable}
     */
    public SortedSet<MIRQueryTable> getCallQueryTables() {
        // Reads the field directly, so asking for the view never creates the collection.
        return MIRObjectCollections.sortedSet(callQueryTables);
    }

    /**
     * Checks run in a fixed order: null, self, a table that already belongs to some SQL query,
     * then a table already held here; each failure throws IllegalArgumentException before any
     * state changes.
     */
    public final void addCallQueryTable(MIRQueryTable newMIRQueryTable) {
        if (newMIRQueryTable == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "CallQueryTable"));
        }
        if (newMIRQueryTable._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "CallQueryTable"));
        }
        // A query table can be called by only one SQL query at a time, so it must be removed from
        // its current query first.
        if (newMIRQueryTable.hasCalledBySqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "CalledBySqlQuery"));
        }
        if (callQueryTables == null || !callQueryTables.contains(newMIRQueryTable)) {
            // The table is added to the collection and its back pointer is set in the same step,
            // keeping both ends in agreement.
            getCallQueryTableCollection().add(newMIRQueryTable);
            newMIRQueryTable.hasCalledBySqlQuery = this;
        }
        else {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "CallQueryTable"));
        }
    }

    /**
     * A null collection stands for an empty link, so the count is 0 without creating anything.
     */
    public final int getCallQueryTableCount() {
        if (callQueryTables != null) {
            return callQueryTables.size();
        }
        return 0;
    }

    public final boolean containsCallQueryTable(MIRQueryTable mIRQueryTable) {
        if (mIRQueryTable == null || callQueryTables == null) {
            return false;
        }
        return callQueryTables.contains(mIRQueryTable);
    }

    /**
     * Looks a table up by name in this query's collection; with no collection the answer is null.
     */
    public final MIRQueryTable getCallQueryTable(String name) {
        if (callQueryTables != null) {
            return callQueryTables.get(name);
        }
        return null;
    }

    /**
     * @return an iterator of MIRQueryTable that can be used to iterate through the
     *         set of MIRQueryTable linked to this MIRSqlQuery using the 1-N
     *         link : {@link MIRSqlQuery#getCallQueryTables() CallQueryTable}
     */
    public final Iterator<MIRQueryTable> getCallQueryTableIterator() {
        // When nothing is linked, an empty iterator is returned so callers need no null check.
        if (callQueryTables != null) {
            return callQueryTables.iterator();
        }
        return MIRObjectCollections.<MIRQueryTable>emptySet().iterator();
    }

    // remove one instance of MIRQueryTable from the CallQueryTable collection
    public final boolean removeCallQueryTable(MIRQueryTable oldMIRQueryTable) {
        // Returns false for null, for an empty link, or for a table not held here; only an actual
        // removal clears the table's back pointer.
        if (oldMIRQueryTable == null || callQueryTables == null) {
            return false;
        }
        if (callQueryTables.remove(oldMIRQueryTable)) {
            oldMIRQueryTable.hasCalledBySqlQuery = null;
            // Dropping the emptied collection keeps null as the one form of an empty link, which
            // the null checks in the count, contains and iterator methods rely on.
            if (callQueryTables.isEmpty()) {
                callQueryTables = null;
            }
            return true;
        }
        return false;
    }

    // Empties the CallQueryTable collection
    public final void removeCallQueryTables() {
        // Every member's back pointer is cleared before the collection is dropped, so no table is
        // left pointing at this query.
        if (callQueryTables != null) {
            for (MIRQueryTable target : callQueryTables) {
                target.hasCalledBySqlQuery = null;
            }
            callQueryTables = null;
        }
    }

    // ---------------- LeftOfQueryUnion

    protected transient MIRQueryUnion hasLeftOfQueryUnion = null;

    /**
     * Single-valued link: if one union is already set, the same union again gives CANNOT_ADD_TWICE
     * and a different one gives ALREADY_LINKED. The union must also have no left query of its own
     * before both ends are written.
     */
    public final void addLeftOfQueryUnion(MIRQueryUnion mIRQueryUnion) {
        if (mIRQueryUnion == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "LeftOfQueryUnion"));
        }
        if (mIRQueryUnion._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "LeftOfQueryUnion"));
        }
        if (hasLeftOfQueryUnion != null) {
            if (hasLeftOfQueryUnion._equals(mIRQueryUnion)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "LeftOfQueryUnion"));
            }
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "LeftOfQueryUnion)"));
        }
        if (mIRQueryUnion.hasLeftSqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftSqlQuery"));
        }
        hasLeftOfQueryUnion = mIRQueryUnion;
        mIRQueryUnion.hasLeftSqlQuery = this;
    }

    /**
     * @return the MIRQueryUnion linked to this MIRSqlQuery via the link:
     *         {@link MIRSqlQuery#getLeftOfQueryUnion() LeftOfQueryUnion}
     */
    public final MIRQueryUnion getLeftOfQueryUnion() {
        return hasLeftOfQueryUnion;
    }

    /**
     * Returns true only when a link existed; the union's left query field is cleared along with
     * this side.
     */
    public final boolean removeLeftOfQueryUnion() {
        if (hasLeftOfQueryUnion != null) {
            hasLeftOfQueryUnion.hasLeftSqlQuery = null;
            hasLeftOfQueryUnion = null;
            return true;
        }
        return false;
    }

    // ---------------- QueryMapping

    protected transient MIRQueryMapping hasQueryMapping = null;

    /**
     * Follows the same checks as the union links; once set, the mapping also becomes what
     * getParent returns.
     */
    public final void addQueryMapping(MIRQueryMapping mIRQueryMapping) {
        if (mIRQueryMapping == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "QueryMapping"));
        }
        if (mIRQueryMapping._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "QueryMapping"));
        }
        if (hasQueryMapping != null) {
            if (hasQueryMapping._equals(mIRQueryMapping)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "QueryMapping"));
            }
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "QueryMapping)"));
        }
        if (mIRQueryMapping.hasSqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("QueryMapping", "SqlQuery"));
        }
        hasQueryMapping = mIRQueryMapping;
        mIRQueryMapping.hasSqlQuery = this;
    }

    /**
     * @return the MIRQueryMapping linked to this MIRSqlQuery via the link:
     *         {@link MIRSqlQuery#getQueryMapping() QueryMapping}
     */
    public final MIRQueryMapping getQueryMapping() {
        return hasQueryMapping;
    }

    /**
     * Clearing both ends here also makes getParent fall back to the enclosing query or the
     * superclass parent.
     */
    public final boolean removeQueryMapping() {
        if (hasQueryMapping != null) {
            hasQueryMapping.hasSqlQuery = null;
            hasQueryMapping = null;
            return true;
        }
        return false;
    }

    // ---------------- RightOfQueryUnion

    protected transient MIRQueryUnion hasRightOfQueryUnion = null;

    /**
     * Same pattern as the left side, but paired with the union's right query field, so one query
     * can be the left of one union and the right of another.
     */
    public final void addRightOfQueryUnion(MIRQueryUnion mIRQueryUnion) {
        if (mIRQueryUnion == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "RightOfQueryUnion"));
        }
        if (mIRQueryUnion._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "RightOfQueryUnion"));
        }
        if (hasRightOfQueryUnion != null) {
            if (hasRightOfQueryUnion._equals(mIRQueryUnion)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "RightOfQueryUnion"));
            }
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "RightOfQueryUnion)"));
        }
        if (mIRQueryUnion.hasRightSqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightSqlQuery"));
        }
        hasRightOfQueryUnion = mIRQueryUnion;
        mIRQueryUnion.hasRightSqlQuery = this;
    }

    /**
     * @return the MIRQueryUnion linked to this MIRSqlQuery via the link:
     *         {@link MIRSqlQuery#getRightOfQueryUnion() RightOfQueryUnion}
     */
    public final MIRQueryUnion getRightOfQueryUnion() {
        return hasRightOfQueryUnion;
    }

    /**
     * Returns true only when a link existed, after clearing the union's right query field too.
     */
    public final boolean removeRightOfQueryUnion() {
        if (hasRightOfQueryUnion != null) {
            hasRightOfQueryUnion.hasRightSqlQuery = null;
            hasRightOfQueryUnion = null;
            return true;
        }
        return false;
    }

    // ---------------- SubOfSqlQuery

    protected transient MIRSqlQuery hasSubOfSqlQuery = null;

    /**
     * The child side of the query tree: the parent's sub query collection is created if needed and
     * this query added to it, so both directions stay in step with addSubSqlQuery.
     */
    public final void addSubOfSqlQuery(MIRSqlQuery mIRSqlQuery) {
        if (mIRSqlQuery == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "SubOfSqlQuery"));
        }
        if (mIRSqlQuery._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "SubOfSqlQuery"));
        }
        if (hasSubOfSqlQuery != null) {
            if (hasSubOfSqlQuery._equals(mIRSqlQuery)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "SubOfSqlQuery"));
            }
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "SubOfSqlQuery)"));
        }
        hasSubOfSqlQuery = mIRSqlQuery;
        // getSubSqlQueryCollection is used on the parent rather than its field, since the parent
        // may have no collection yet.
        mIRSqlQuery.getSubSqlQueryCollection().add(this);
    }

    /**
     * @return the MIRSqlQuery linked to this MIRSqlQuery via the link:
     *         {@link MIRSqlQuery#getSubOfSqlQuery() SubOfSqlQuery}
     */
    public final MIRSqlQuery getSubOfSqlQuery() {
        return hasSubOfSqlQuery;
    }

    /**
     * Removes this query from the parent's collection and, as removeSubSqlQuery does, nulls that
     * collection when it becomes empty.
     */
    public final boolean removeSubOfSqlQuery() {
        if (hasSubOfSqlQuery != null) {
            hasSubOfSqlQuery.subSqlQueries.remove(this);
            if (hasSubOfSqlQuery.subSqlQueries.isEmpty()) {
                hasSubOfSqlQuery.subSqlQueries = null;
            }
            hasSubOfSqlQuery = null;
            return true;
        }
        return false;
    }

    // ---------------- SubSqlQuery

    protected transient MIRObjectCollection<MIRSqlQuery> subSqlQueries = null;

    /**
     * Lazily creates the child collection, as the call table collection does.
     */
    protected MIRObjectCollection<MIRSqlQuery> getSubSqlQueryCollection() {
        subSqlQueries = MIRObjectCollections.get(subSqlQueries, MIRSdkCollection.Type.OBJECT);
        return subSqlQueries;
    }

    /**
     * @return a sorted view (SortedSet) of MIRSqlQuery linked to this MIRSqlQuery by the
     *         link: {@link MIRSqlQuery#getSubSqlQueries()
     *         SubSqlQuery}
     */
    public SortedSet<MIRSqlQuery> getSubSqlQueries() {
        return MIRObjectCollections.sortedSet(subSqlQueries);
    }

    /**
     * Parent-side counterpart of addSubOfSqlQuery: the child must not be this query and must have
     * no parent already; then it joins this collection and its parent pointer is set to this.
     */
    public final void addSubSqlQuery(MIRSqlQuery newMIRSqlQuery) {
        if (newMIRSqlQuery == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "SubSqlQuery"));
        }
        if (newMIRSqlQuery._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "SubSqlQuery"));
        }
        // A query can sit under only one parent, so a child already placed elsewhere is refused
        // before anything changes.
        if (newMIRSqlQuery.hasSubOfSqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "SubOfSqlQuery"));
        }
        if (subSqlQueries == null || !subSqlQueries.contains(newMIRSqlQuery)) {
            getSubSqlQueryCollection().add(newMIRSqlQuery);
            newMIRSqlQuery.hasSubOfSqlQuery = this;
        }
        else {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "SubSqlQuery"));
        }
    }

    /**
     * Null collection means no children, so the count is 0.
     */
    public final int getSubSqlQueryCount() {
        if (subSqlQueries != null) {
            return subSqlQueries.size();
        }
        return 0;
    }

    /**
     * False for a null argument or when no children exist; otherwise membership in the collection
     * decides.
     */
    public final boolean containsSubSqlQuery(MIRSqlQuery mIRSqlQuery) {
        if (mIRSqlQuery == null || subSqlQueries == null) {
            return false;
        }
        return subSqlQueries.contains(mIRSqlQuery);
    }

    /**
     * Name lookup among direct children only; nested sub queries are not searched.
     */
    public final MIRSqlQuery getSubSqlQuery(String name) {
        if (subSqlQueries != null) {
            return subSqlQueries.get(name);
        }
        return null;
    }

    /**
     * @return an iterator of MIRSqlQuery that can be used to iterate through the set
     *         of MIRSqlQuery linked to this MIRSqlQuery using the 1-N link :
     *         {@link MIRSqlQuery#getSubSqlQueries() SubSqlQuery}
     */
    public final Iterator<MIRSqlQuery> getSubSqlQueryIterator() {
        // An empty iterator stands in for a missing collection.
        if (subSqlQueries != null) {
            return subSqlQueries.iterator();
        }
        return MIRObjectCollections.<MIRSqlQuery>emptySet().iterator();
    }

    // remove one instance of MIRSqlQuery from the SubSqlQuery collection
    public final boolean removeSubSqlQuery(MIRSqlQuery oldMIRSqlQuery) {
        // Clears the child's parent pointer only when it was really in this collection, and drops
        // the collection once it is empty.
        if (oldMIRSqlQuery == null || subSqlQueries == null) {
            return false;
        }
        if (subSqlQueries.remove(oldMIRSqlQuery)) {
            oldMIRSqlQuery.hasSubOfSqlQuery = null;
            if (subSqlQueries.isEmpty()) {
                subSqlQueries = null;
            }
            return true;
        }
        return false;
    }

    // Empties the SubSqlQuery collection
    public final void removeSubSqlQuerys() {
        // Detaches every child by clearing its parent pointer before the collection itself is
        // dropped.
        if (subSqlQueries != null) {
            for (MIRSqlQuery target : subSqlQueries) {
                target.hasSubOfSqlQuery = null;
            }
            subSqlQueries = null;
        }
    }

    // ---------------- TopQueryJoin

    protected transient MIRQueryJoin hasTopQueryJoin = null;

    /**
     * Single-valued link to a join, checked like the union links: same join gives
     * CANNOT_ADD_TWICE, a different one ALREADY_LINKED, and a join already topped by another query
     * is refused.
     */
    public final void addTopQueryJoin(MIRQueryJoin mIRQueryJoin) {
        if (mIRQueryJoin == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "TopQueryJoin"));
        }
        if (mIRQueryJoin._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "TopQueryJoin"));
        }
        if (hasTopQueryJoin != null) {
            if (hasTopQueryJoin._equals(mIRQueryJoin)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "TopQueryJoin"));
            }
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryJoin)"));
        }
        if (mIRQueryJoin.hasTopOfSqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "TopOfSqlQuery"));
        }
        hasTopQueryJoin = mIRQueryJoin;
        mIRQueryJoin.hasTopOfSqlQuery = this;
    }

    /**
     * @return the MIRQueryJoin linked to this MIRSqlQuery via the link:
     *         {@link MIRSqlQuery#getTopQueryJoin() TopQueryJoin}
     */
    public final MIRQueryJoin getTopQueryJoin() {
        return hasTopQueryJoin;
    }

    /**
     * Returns true only when a join was linked, after clearing the join's top query field.
     */
    public final boolean removeTopQueryJoin() {
        if (hasTopQueryJoin != null) {
            hasTopQueryJoin.hasTopOfSqlQuery = null;
            hasTopQueryJoin = null;
            return true;
        }
        return false;
    }

    // ---------------- TopQueryUnion

    protected transient MIRQueryUnion hasTopQueryUnion = null;

    /**
     * Same rules as the top join link, but the union side holds its own top query field, separate
     * from its left and right query fields.
     */
    public final void addTopQueryUnion(MIRQueryUnion mIRQueryUnion) {
        if (mIRQueryUnion == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "TopQueryUnion"));
        }
        if (mIRQueryUnion._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "TopQueryUnion"));
        }
        if (hasTopQueryUnion != null) {
            if (hasTopQueryUnion._equals(mIRQueryUnion)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "TopQueryUnion"));
            }
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryUnion)"));
        }
        if (mIRQueryUnion.hasTopOfSqlQuery != null) {
            throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "TopOfSqlQuery"));
        }
        hasTopQueryUnion = mIRQueryUnion;
        mIRQueryUnion.hasTopOfSqlQuery = this;
    }

    /**
     * @return the MIRQueryUnion linked to this MIRSqlQuery via the link:
     *         {@link MIRSqlQuery#getTopQueryUnion() TopQueryUnion}
     */
    public final MIRQueryUnion getTopQueryUnion() {
        return hasTopQueryUnion;
    }

    /**
     * Returns true only when a union was linked; both ends are cleared.
     */
    public final boolean removeTopQueryUnion() {
        if (hasTopQueryUnion != null) {
            hasTopQueryUnion.hasTopOfSqlQuery = null;
            hasTopQueryUnion = null;
            return true;
        }
        return false;
    }

    /** SDK Metamodel class. */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Instantiate and initialize a new MIRMetaClass for this class only when requested the 1st
     * time and return it, or return the existing instance.
     *
     * @return the unique MIRMetaClass instance initialized with this class metamodel information.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // The first call builds the meta class under the superclass meta class and registers one
        // attribute and eight links; later calls return the stored instance. The static field
        // initializer makes this first call during class initialization.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIREmbeddedTransformation.staticGetMetaClass(),
                                         (short) 318,
                                         "SqlQuery",
                                         false);

            // Create attribute 'Type' with initial value.
            new MIRMetaAttribute(metaClass,
                                 (short) 486,
                                 "Type",
                                 "java.lang.Byte",
                                 MIRSqlQueryType.class,
                                 new Byte((byte) 0));

            // Create Links from current metamodel
            new MIRMetaLink(metaClass,
                            (short) 1024,
                            "CallQueryTable",
                            false,
                            (byte) 3,
                            (short) 243,
                            (short) 1025);
            // Each link is registered with its id, name, flags and the element type of the other
            // end, with the same constant values the rest of this class uses for that end.
            new MIRMetaLink(metaClass,
                            (short) 1058,
                            "LeftOfQueryUnion",
                            true,
                            (byte) 1,
                            (short) 337,
                            (short) 1064);
            new MIRMetaLink(metaClass,
                            (short) 1072,
                            "QueryMapping",
                            true,
                            (byte) 2,
                            (short) 276,
                            (short) 1070);
            new MIRMetaLink(metaClass,
                            (short) 1061,
                            "RightOfQueryUnion",
                            true,
                            (byte) 1,
                            (short) 337,
                            (short) 1068);
            // The two self links on SqlQuery name each other: the last argument of each is the
            // first argument of the other, matching the paired add and remove methods for
            // SubOfSqlQuery and SubSqlQuery.
            new MIRMetaLink(metaClass,
                            (short) 1043,
                            "SubOfSqlQuery",
                            true,
                            (byte) 2,
                            (short) 318,
                            (short) 1042);
            new MIRMetaLink(metaClass,
                            (short) 1042,
                            "SubSqlQuery",
                            false,
                            (byte) 3,
                            (short) 318,
                            (short) 1043);
            new MIRMetaLink(metaClass,
                            (short) 1060,
                            "TopQueryJoin",
                            true,
                            (byte) 0,
                            (short) 334,
                            (short) 1049);
            new MIRMetaLink(metaClass,
                            (short) 1087,
                            "TopQueryUnion",
                            true,
                            (byte) 0,
                            (short) 337,
                            (short) 1089);

        }
        return metaClass;
    }

    /**
     * All instances share the one static meta class, so changes made to it are seen through every
     * query.
     */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    /**
     * When this query has a parent, the parent's collection, which getSubSqlQuery(String) searches
     * by name, is told about the new name before super._rename applies it.
     */
    @Override
    protected void _rename(String name) {
        if (hasSubOfSqlQuery != null) {
            hasSubOfSqlQuery.subSqlQueries.rename(this, name);
        }

        super._rename(name);
    }

}
