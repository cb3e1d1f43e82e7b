/*
 * Represents a flat text file that can own one flat file descriptor. The link is stored in
 * hasFlatFileDescriptor here and in hasFlatTextFile on the descriptor. Adding or removing from
 * this side writes both fields, the same pair that MIRFlatFileDescriptor.addFlatTextFile uses.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * FlatTextFile (element type 209).
 * Owns: FlatFileDescriptor.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFlatTextFile extends MIRClassifier {

	public MIRFlatTextFile() {
		super();
	}

	public MIRFlatTextFile(MIRFlatTextFile v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRFlatTextFile(this);
	}

	public short getElementType() {
		return 209;
	}

	/**
	 * Link hasFlatFileDescriptor (FlatFileDescriptor, owned): 0..1.
	 */
	protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;

	/**
	 * All checks run before the two writes. A descriptor already owned by another flat text file
	 * is rejected with ALREADY_LINKED. Only hasFlatTextFile is checked, so a descriptor that a
	 * connected transformation or query table already owns is still accepted.
	 */
	public final void addFlatFileDescriptor(MIRFlatFileDescriptor newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatTextFile", "FlatFileDescriptor"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatTextFile", "FlatFileDescriptor"));
		if (hasFlatFileDescriptor != null) {
			if (hasFlatFileDescriptor._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatTextFile", "FlatFileDescriptor"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatTextFile", "FlatFileDescriptor"));
		}
		if (newObject.hasFlatTextFile != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "FlatTextFile"));
		hasFlatFileDescriptor = newObject;
		newObject.hasFlatTextFile = this;
	}

	public final MIRFlatFileDescriptor getFlatFileDescriptor() {
		return hasFlatFileDescriptor;
	}

	public final boolean removeFlatFileDescriptor() {
		if (hasFlatFileDescriptor != null) {
			hasFlatFileDescriptor.hasFlatTextFile = null;
			hasFlatFileDescriptor = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FlatTextFile class on
	 * first use, and returns the static copy. The id 209 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 209, "FlatTextFile", false);
			// Type 327 is the element type that MIRFlatFileDescriptor reports. The reverse id 1004
			// is the id that class registers for its FlatTextFile link.
			new MIRMetaLink(metaClass, (short) 1005, "FlatFileDescriptor", true, (byte) 3, (short) 327, (short) 1004);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
