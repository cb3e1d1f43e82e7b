/*
 * Holds one column pair of a foreign key together with its referential actions and deferrability.
 * The pair is fixed at construction, while the update rule, delete rule and deferrability are set
 * afterwards and stay UNSPECIFIED and 0 when the database reports nothing.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents one column pair of a foreign key within MIR: the referenced
 * (primary or unique key) column and the referencing (foreign key) column.
 */
public class Association extends DbObject {
	/** Referential action on update or delete. */
	public enum RuleType {
		/** Not given by the database. */
		UNSPECIFIED,
		/** No action. */
		NONE,
		CASCADE,
		SET_NULL,
		SET_DEFAULT,
		RESTRICT
	}

	private KeyColumn pkColumn = null;
	private KeyColumn fkColumn = null;
	/**
	 * Both rules start as UNSPECIFIED rather than null, so a reader always gets an enum value even
	 * when no setter ran.
	 */
	private RuleType updateRule = RuleType.UNSPECIFIED;
	private RuleType deleteRule = RuleType.UNSPECIFIED;
	/**
	 * 1 initially deferred, 2 initially immediate, 3 not deferrable; 0 when unknown.
	 */
	private short deferrability = 0;

	/**
	 * Either column may be passed as null; the constructor stores both exactly as given and checks
	 * nothing.
	 */
	public Association(KeyColumn pkColumn, KeyColumn fkColumn) {
		this.pkColumn = pkColumn;
		this.fkColumn = fkColumn;
	}

	public KeyColumn getPrimaryKeyColumn() {
		return pkColumn;
	}

	public KeyColumn getForeignKeyColumn() {
		return fkColumn;
	}

	public RuleType getUpdateRule() {
		return updateRule;
	}

	public void setUpdateRule(RuleType updateRule) {
		this.updateRule = updateRule;
	}

	public RuleType getDeleteRule() {
		return deleteRule;
	}

	public void setDeleteRule(RuleType deleteRule) {
		this.deleteRule = deleteRule;
	}

	public short getDeferrability() {
		return deferrability;
	}

	public void setDeferrability(short deferrability) {
		this.deferrability = deferrability;
	}
}
