/*
 * Models a join node in a query tree: a join type, up to one left input and one right input, each
 * of which may be another join or a query table, and an optional link to a SQL query for which
 * this join is the top join. Every single-valued link is written on both objects by its add method
 * and cleared on both by its remove method, and all checks run before any write. The Left and
 * Right links come in mirrored couples: addLeftQueryJoin on a parent sets the child's
 * hasLeftOfQueryJoin, and addLeftOfQueryJoin on the child sets the parent's hasLeftQueryJoin, so
 * either end can build the same link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * QueryJoin (element type 334).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryJoin extends MIRFeature {

	public MIRQueryJoin() {
		super();
	}

	public MIRQueryJoin(MIRQueryJoin v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQueryJoin(this);
	}

	public short getElementType() {
		return 334;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of QueryJoin (type 334);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Superclass attributes are copied first; the cast below runs only after isInstanceOf
		// confirms the source type, so a source of another type copies nothing more and cannot
		// cause a ClassCastException.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 334)) {
			setJoinType(((MIRQueryJoin) theObject).getJoinType());
		}
	}

	/**
	 * Returns false for null; otherwise it needs an equal join type and whatever the superclass
	 * compares, and the links of this class take no part.
	 */
	public final boolean isSimilar(MIRQueryJoin rhs) {
		if (rhs == null) return false;
		return
			(this.aJoinType == rhs.aJoinType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute JoinType (byte).
	 */
	protected transient byte aJoinType = 0;

	/**
	 * Stores any byte without checking it; the meta attribute registered below names MIRJoinType
	 * as its type and 0 as its default, which matches the field's initial value.
	 */
	public final void setJoinType(byte newValue) {
		aJoinType = newValue;
	}

	public final byte getJoinType() {
		return aJoinType;
	}

	/**
	 * Link hasLeftOfQueryJoin (QueryJoin, reverse reference): 0..1.
	 */
	protected transient MIRQueryJoin hasLeftOfQueryJoin = null;

	/**
	 * Called on the child: newObject becomes the parent whose left input this join is. It fails
	 * when this join already has such a parent, with CANNOT_ADD_TWICE if it is the same parent, or
	 * when that parent's left-join slot is taken.
	 */
	public final void addLeftOfQueryJoin(MIRQueryJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "LeftOfQueryJoin"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "LeftOfQueryJoin"));
		if (hasLeftOfQueryJoin != null) {
			if (hasLeftOfQueryJoin._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "LeftOfQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftOfQueryJoin"));
		}
		// The parent's left-join slot must be empty, otherwise the parent would end up with two
		// left joins.
		if (newObject.hasLeftQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryJoin"));
		hasLeftOfQueryJoin = newObject;
		newObject.hasLeftQueryJoin = this;
	}

	public final MIRQueryJoin getLeftOfQueryJoin() {
		return hasLeftOfQueryJoin;
	}

	/**
	 * Clears the parent's left-join slot and then this join's back link, returning false when
	 * there was no parent.
	 */
	public final boolean removeLeftOfQueryJoin() {
		if (hasLeftOfQueryJoin != null) {
			hasLeftOfQueryJoin.hasLeftQueryJoin = null;
			hasLeftOfQueryJoin = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLeftQueryJoin (QueryJoin, reference): 0..1.
	 */
	protected transient MIRQueryJoin hasLeftQueryJoin = null;

	/**
	 * Parent-side form of the same link: newObject becomes this join's left input and receives
	 * this join as its hasLeftOfQueryJoin.
	 */
	public final void addLeftQueryJoin(MIRQueryJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "LeftQueryJoin"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "LeftQueryJoin"));
		if (hasLeftQueryJoin != null) {
			if (hasLeftQueryJoin._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "LeftQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryJoin"));
		}
		// A join can be the left input of only one parent at a time.
		if (newObject.hasLeftOfQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftOfQueryJoin"));
		hasLeftQueryJoin = newObject;
		newObject.hasLeftOfQueryJoin = this;
	}

	public final MIRQueryJoin getLeftQueryJoin() {
		return hasLeftQueryJoin;
	}

	/**
	 * Clears the child's back link first and then this slot; returns false when no left join was
	 * set.
	 */
	public final boolean removeLeftQueryJoin() {
		if (hasLeftQueryJoin != null) {
			hasLeftQueryJoin.hasLeftOfQueryJoin = null;
			hasLeftQueryJoin = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLeftQueryTable (QueryTable, reference): 0..1.
	 */
	protected transient MIRQueryTable hasLeftQueryTable = null;

	/**
	 * Makes a query table this join's left input; the table's own hasLeftOfQueryJoin must be free,
	 * so one table feeds the left side of at most one join.
	 */
	public final void addLeftQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "LeftQueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "LeftQueryTable"));
		if (hasLeftQueryTable != null) {
			if (hasLeftQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "LeftQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryTable"));
		}
		if (newObject.hasLeftOfQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "LeftOfQueryJoin"));
		hasLeftQueryTable = newObject;
		newObject.hasLeftOfQueryJoin = this;
	}

	public final MIRQueryTable getLeftQueryTable() {
		return hasLeftQueryTable;
	}

	/**
	 * Clears the table's back link first and then this side; returns false when no table was
	 * linked.
	 */
	public final boolean removeLeftQueryTable() {
		if (hasLeftQueryTable != null) {
			hasLeftQueryTable.hasLeftOfQueryJoin = null;
			hasLeftQueryTable = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightOfQueryJoin (QueryJoin, reverse reference): 0..1.
	 */
	protected transient MIRQueryJoin hasRightOfQueryJoin = null;

	/**
	 * Mirrors addLeftOfQueryJoin on the right side: this join becomes the right input of
	 * newObject, whose hasRightQueryJoin must be free.
	 */
	public final void addRightOfQueryJoin(MIRQueryJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "RightOfQueryJoin"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "RightOfQueryJoin"));
		if (hasRightOfQueryJoin != null) {
			if (hasRightOfQueryJoin._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "RightOfQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightOfQueryJoin"));
		}
		if (newObject.hasRightQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryJoin"));
		hasRightOfQueryJoin = newObject;
		newObject.hasRightQueryJoin = this;
	}

	public final MIRQueryJoin getRightOfQueryJoin() {
		return hasRightOfQueryJoin;
	}

	/**
	 * Clears the parent's right-join slot, then this back link; false when unlinked.
	 */
	public final boolean removeRightOfQueryJoin() {
		if (hasRightOfQueryJoin != null) {
			hasRightOfQueryJoin.hasRightQueryJoin = null;
			hasRightOfQueryJoin = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightQueryJoin (QueryJoin, reference): 0..1.
	 */
	protected transient MIRQueryJoin hasRightQueryJoin = null;

	/**
	 * Mirrors addLeftQueryJoin: newObject becomes this join's right input unless it is already the
	 * right input of another join.
	 */
	public final void addRightQueryJoin(MIRQueryJoin newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "RightQueryJoin"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "RightQueryJoin"));
		if (hasRightQueryJoin != null) {
			if (hasRightQueryJoin._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "RightQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryJoin"));
		}
		if (newObject.hasRightOfQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightOfQueryJoin"));
		hasRightQueryJoin = newObject;
		newObject.hasRightOfQueryJoin = this;
	}

	public final MIRQueryJoin getRightQueryJoin() {
		return hasRightQueryJoin;
	}

	/**
	 * Clears the child's back link before this slot; false when no right join was set.
	 */
	public final boolean removeRightQueryJoin() {
		if (hasRightQueryJoin != null) {
			hasRightQueryJoin.hasRightOfQueryJoin = null;
			hasRightQueryJoin = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightQueryTable (QueryTable, reference): 0..1.
	 */
	protected transient MIRQueryTable hasRightQueryTable = null;

	/**
	 * The table's hasRightOfQueryJoin is separate from its left back link, so one table can be the
	 * left input of one join and the right input of another at the same time.
	 */
	public final void addRightQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "RightQueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "RightQueryTable"));
		if (hasRightQueryTable != null) {
			if (hasRightQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "RightQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryTable"));
		}
		if (newObject.hasRightOfQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "RightOfQueryJoin"));
		hasRightQueryTable = newObject;
		newObject.hasRightOfQueryJoin = this;
	}

	public final MIRQueryTable getRightQueryTable() {
		return hasRightQueryTable;
	}

	/**
	 * Clears the table's right back link before this side; false when no table was linked.
	 */
	public final boolean removeRightQueryTable() {
		if (hasRightQueryTable != null) {
			hasRightQueryTable.hasRightOfQueryJoin = null;
			hasRightQueryTable = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasTopOfSqlQuery (SqlQuery, reverse reference): 0..1.
	 */
	protected transient MIRSqlQuery hasTopOfSqlQuery = null;

	/**
	 * Links this join as the top join of a SQL query; the query's hasTopQueryJoin must be free, so
	 * a query has at most one top join and a join tops at most one query.
	 */
	public final void addTopOfSqlQuery(MIRSqlQuery newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "TopOfSqlQuery"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "TopOfSqlQuery"));
		if (hasTopOfSqlQuery != null) {
			if (hasTopOfSqlQuery._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "TopOfSqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "TopOfSqlQuery"));
		}
		if (newObject.hasTopQueryJoin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryJoin"));
		hasTopOfSqlQuery = newObject;
		newObject.hasTopQueryJoin = this;
	}

	public final MIRSqlQuery getTopOfSqlQuery() {
		return hasTopOfSqlQuery;
	}

	/**
	 * Clears the query's top-join slot before this side, returning false when unlinked.
	 */
	public final boolean removeTopOfSqlQuery() {
		if (hasTopOfSqlQuery != null) {
			hasTopOfSqlQuery.hasTopQueryJoin = null;
			hasTopOfSqlQuery = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs the builder while the class loads; the null check inside it means later calls return
	 * this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryJoin class on
	 * first use, and returns the static copy. The id 334 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 334, "QueryJoin", false);
			// The default given here, a Byte of 0, must agree with the field initializer,
			// otherwise the metadata and newly created objects would report different defaults.
			new MIRMetaAttribute(metaClass, (short) 483, "JoinType", "java.lang.Byte", MIRJoinType.class, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 1046, "LeftOfQueryJoin", true, (byte) 1, (short) 334, (short) 1047);
			new MIRMetaLink(metaClass, (short) 1047, "LeftQueryJoin", true, (byte) 0, (short) 334, (short) 1046);
			new MIRMetaLink(metaClass, (short) 1048, "LeftQueryTable", true, (byte) 0, (short) 243, (short) 1055);
			new MIRMetaLink(metaClass, (short) 1050, "RightOfQueryJoin", true, (byte) 1, (short) 334, (short) 1051);
			new MIRMetaLink(metaClass, (short) 1051, "RightQueryJoin", true, (byte) 0, (short) 334, (short) 1050);
			new MIRMetaLink(metaClass, (short) 1052, "RightQueryTable", true, (byte) 0, (short) 243, (short) 1057);
			new MIRMetaLink(metaClass, (short) 1049, "TopOfSqlQuery", true, (byte) 1, (short) 318, (short) 1060);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
