/*
 * Models a stored procedure as an operation with a Generate flag that defaults to true, plus two
 * single-valued owned links, one to a parameters data set and one to a result data set. Each add
 * method checks its argument, then writes this side and the data set's back field together. Each
 * remove method clears both sides, so neither end ever points one way only. Copying and similarity
 * add Generate to what MIROperation covers, and the static meta class records the same attribute
 * and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * StoredProcedure (element type 67).
 * Owns: ParametersDataSet, ResultDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRStoredProcedure extends MIROperation {

	public MIRStoredProcedure() {
		super();
	}

	public MIRStoredProcedure(MIRStoredProcedure v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRStoredProcedure(this);
	}

	public short getElementType() {
		return 67;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of StoredProcedure (type 67);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The inherited attributes are copied first, even when the source is not a stored
		// procedure.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 67)) {
			setGenerate(((MIRStoredProcedure) theObject).getGenerate());
		}
	}

	/**
	 * Generate is compared here and the inherited comparison decides the rest; the two data set
	 * links play no part in the result.
	 */
	public final boolean isSimilar(MIRStoredProcedure rhs) {
		if (rhs == null) return false;
		return
			(this.aGenerate == rhs.aGenerate) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Generate (boolean).
	 */
	protected transient boolean aGenerate = true;

	public final void setGenerate(boolean newValue) {
		aGenerate = newValue;
	}

	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Link hasParametersDataSet (DataSet, owned): 0..1.
	 */
	protected transient MIRDataSet hasParametersDataSet = null;

	/**
	 * Rejects null, this object itself, a repeat of the current data set (twice), any second data
	 * set (already linked), and a data set that is already another procedure's parameters. Every
	 * check runs before either field is written, so a failed call leaves both objects unchanged.
	 */
	public final void addParametersDataSet(MIRDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoredProcedure", "ParametersDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoredProcedure", "ParametersDataSet"));
		if (hasParametersDataSet != null) {
			if (hasParametersDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoredProcedure", "ParametersDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ParametersDataSet"));
		}
		if (newObject.hasParametersOfStoredProcedure != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ParametersOfStoredProcedure"));
		hasParametersDataSet = newObject;
		newObject.hasParametersOfStoredProcedure = this;
	}

	public final MIRDataSet getParametersDataSet() {
		return hasParametersDataSet;
	}

	/**
	 * Returns false when no data set is linked. Otherwise it clears the data set's back field and
	 * then this side, so the detached data set can be added to a procedure again.
	 */
	public final boolean removeParametersDataSet() {
		if (hasParametersDataSet != null) {
			hasParametersDataSet.hasParametersOfStoredProcedure = null;
			hasParametersDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasResultDataSet (DataSet, owned): 0..1.
	 */
	protected transient MIRDataSet hasResultDataSet = null;

	/**
	 * Same checks as addParametersDataSet, made against the result fields. A data set's parameters
	 * and result back fields are checked independently of each other.
	 */
	public final void addResultDataSet(MIRDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoredProcedure", "ResultDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoredProcedure", "ResultDataSet"));
		if (hasResultDataSet != null) {
			if (hasResultDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoredProcedure", "ResultDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ResultDataSet"));
		}
		if (newObject.hasResultOfStoredProcedure != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ResultOfStoredProcedure"));
		hasResultDataSet = newObject;
		newObject.hasResultOfStoredProcedure = this;
	}

	public final MIRDataSet getResultDataSet() {
		return hasResultDataSet;
	}

	/**
	 * Returns false when nothing is linked, otherwise it clears both ends of the result link.
	 */
	public final boolean removeResultDataSet() {
		if (hasResultDataSet != null) {
			hasResultDataSet.hasResultOfStoredProcedure = null;
			hasResultDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Set at class load by calling staticGetMetaClass, which fills this same field. Its null check
	 * then makes every later call return the one instance built here.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the StoredProcedure class on
	 * first use, and returns the static copy. The id 67 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIROperation.staticGetMetaClass(), (short) 67, "StoredProcedure", false);
			new MIRMetaAttribute(metaClass, (short) 476, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaLink(metaClass, (short) 1110, "ParametersDataSet", true, (byte) 3, (short) 106, (short) 1106);
			new MIRMetaLink(metaClass, (short) 549, "ResultDataSet", true, (byte) 3, (short) 106, (short) 550);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
