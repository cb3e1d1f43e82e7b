/*
 * A classifier that a StoredProcedure can use as its parameter set or its result set. Each role is
 * a separate one-to-one link held on both objects: hasParametersOfStoredProcedure pairs with the
 * procedure's hasParametersDataSet, and hasResultOfStoredProcedure with its hasResultDataSet. The
 * add methods validate both ends before writing either field, so a failed add leaves both objects
 * unchanged, and the remove methods clear both ends together.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * DataSet (element type 106).
 * Owned by: ParametersOfStoredProcedure, ResultOfStoredProcedure.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDataSet extends MIRClassifier {

	public MIRDataSet() {
		super();
	}

	public MIRDataSet(MIRDataSet v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDataSet(this);
	}

	public short getElementType() {
		return 106;
	}

	public MIRObject getParent() {
		// When both owners are set, the parameters owner wins: a data set that is the parameters
		// of P and the result of Q has P as its parent, while getParentCount adds 2 for the two
		// links.
		if (hasParametersOfStoredProcedure != null) return hasParametersOfStoredProcedure;
		if (hasResultOfStoredProcedure != null) return hasResultOfStoredProcedure;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasParametersOfStoredProcedure != null ? 1 : 0) +
			(hasResultOfStoredProcedure != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasParametersOfStoredProcedure (StoredProcedure, owner): 0..1.
	 */
	protected transient MIRStoredProcedure hasParametersOfStoredProcedure = null;

	/**
	 * Rejects null, itself and any existing parameters owner; re-adding the same procedure gets
	 * CANNOT_ADD_TWICE, and a different one gets ALREADY_LINKED.
	 */
	public final void addParametersOfStoredProcedure(MIRStoredProcedure newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DataSet", "ParametersOfStoredProcedure"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DataSet", "ParametersOfStoredProcedure"));
		if (hasParametersOfStoredProcedure != null) {
			if (hasParametersOfStoredProcedure._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DataSet", "ParametersOfStoredProcedure"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ParametersOfStoredProcedure"));
		}
		// The procedure side is checked too, so a StoredProcedure never gets a second parameter
		// data set through this method.
		if (newObject.hasParametersDataSet != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ParametersDataSet"));
		hasParametersOfStoredProcedure = newObject;
		newObject.hasParametersDataSet = this;
	}

	public final MIRStoredProcedure getParametersOfStoredProcedure() {
		return hasParametersOfStoredProcedure;
	}

	public final boolean removeParametersOfStoredProcedure() {
		if (hasParametersOfStoredProcedure != null) {
			// The procedure's field is cleared through the link still held here, then this side;
			// the return value tells whether a link existed.
			hasParametersOfStoredProcedure.hasParametersDataSet = null;
			hasParametersOfStoredProcedure = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasResultOfStoredProcedure (StoredProcedure, owner): 0..1.
	 */
	protected transient MIRStoredProcedure hasResultOfStoredProcedure = null;

	public final void addResultOfStoredProcedure(MIRStoredProcedure newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DataSet", "ResultOfStoredProcedure"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DataSet", "ResultOfStoredProcedure"));
		if (hasResultOfStoredProcedure != null) {
			if (hasResultOfStoredProcedure._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DataSet", "ResultOfStoredProcedure"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ResultOfStoredProcedure"));
		}
		// This is the same one-to-one check as for parameters, made against the procedure's result
		// slot; the two roles use separate fields and are checked independently.
		if (newObject.hasResultDataSet != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ResultDataSet"));
		hasResultOfStoredProcedure = newObject;
		newObject.hasResultDataSet = this;
	}

	public final MIRStoredProcedure getResultOfStoredProcedure() {
		return hasResultOfStoredProcedure;
	}

	public final boolean removeResultOfStoredProcedure() {
		if (hasResultOfStoredProcedure != null) {
			hasResultOfStoredProcedure.hasResultDataSet = null;
			hasResultOfStoredProcedure = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DataSet class on
	 * first use, and returns the static copy. The id 106 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 106, "DataSet", false);
			// Each role is registered as its own meta link, matching the two separate fields.
			new MIRMetaLink(metaClass, (short) 1106, "ParametersOfStoredProcedure", true, (byte) 2, (short) 67, (short) 1110);
			new MIRMetaLink(metaClass, (short) 550, "ResultOfStoredProcedure", true, (byte) 2, (short) 67, (short) 549);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
