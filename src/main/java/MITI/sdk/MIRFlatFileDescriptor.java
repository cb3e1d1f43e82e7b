/*
 * Stores the settings of a flat file descriptor: code page, date format, decimal and thousands
 * separators, null marker string, number of first rows to skip, and space trimming. It also keeps
 * up to three owner links, to a connected transformation, a flat text file and a query table. The
 * String setters turn null into the empty string, which lets isSimilar call equals on those fields
 * directly. setFrom copies the attributes only from a source of this type. Each owner link is set
 * and cleared on both ends by its add and remove methods, and getParent picks one owner in a fixed
 * order.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * FlatFileDescriptor (element type 327), abstract.
 * Owned by: ConnectedTransformation, FlatTextFile, QueryTable.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRFlatFileDescriptor extends MIRElement {

	public short getElementType() {
		return 327;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of FlatFileDescriptor (type 327);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts. A source that is not a flat file descriptor contributes
		// only what super.setFrom copies. theObject must not be null, because it is dereferenced
		// here.
		if (theObject.isInstanceOf((short) 327)) {
			setCodePage(((MIRFlatFileDescriptor) theObject).getCodePage());
			setDateFormat(((MIRFlatFileDescriptor) theObject).getDateFormat());
			setDecimalSeparator(((MIRFlatFileDescriptor) theObject).getDecimalSeparator());
			setFirstRowsToSkip(((MIRFlatFileDescriptor) theObject).getFirstRowsToSkip());
			setNullCharacterString(((MIRFlatFileDescriptor) theObject).getNullCharacterString());
			setThousandsSeparator(((MIRFlatFileDescriptor) theObject).getThousandsSeparator());
			setTrimSpaces(((MIRFlatFileDescriptor) theObject).getTrimSpaces());
		}
	}

	/**
	 * Compares this class's attributes before the superclass's. The String fields can use equals
	 * directly because the initializers and setters never store null in them.
	 */
	public final boolean isSimilar(MIRFlatFileDescriptor rhs) {
		if (rhs == null) return false;
		return
			this.aCodePage.equals(rhs.aCodePage) &&
			this.aDateFormat.equals(rhs.aDateFormat) &&
			this.aDecimalSeparator.equals(rhs.aDecimalSeparator) &&
			(this.aFirstRowsToSkip == rhs.aFirstRowsToSkip) &&
			this.aNullCharacterString.equals(rhs.aNullCharacterString) &&
			this.aThousandsSeparator.equals(rhs.aThousandsSeparator) &&
			(this.aTrimSpaces == rhs.aTrimSpaces) &&
			super.isSimilar(rhs);
	}

	/**
	 * Owners are tried in a fixed order. When more than one is set, the connected transformation
	 * wins, then the flat text file, then the query table. With none set, the superclass decides.
	 */
	public MIRObject getParent() {
		if (hasConnectedTransformation != null) return hasConnectedTransformation;
		if (hasFlatTextFile != null) return hasFlatTextFile;
		if (hasQueryTable != null) return hasQueryTable;
		return super.getParent();
	}

	/**
	 * Counts every owner that is set, so a result above one shows that several owners are linked
	 * at once, even though getParent reports only the first. Example: with a flat text file and a
	 * query table set and the superclass reporting 0, the count is 2.
	 */
	public int getParentCount() {
		return (hasConnectedTransformation != null ? 1 : 0) +
			(hasFlatTextFile != null ? 1 : 0) +
			(hasQueryTable != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute CodePage (String).
	 */
	protected transient String aCodePage = "";

	/** null is stored as "", so getCodePage never returns null. */
	public final void setCodePage(String newValue) {
		if (newValue == null) {
			aCodePage = "";
		} else {
			aCodePage = newValue;
		}
	}

	public final String getCodePage() {
		return aCodePage;
	}

	/**
	 * Attribute DateFormat (String).
	 */
	protected transient String aDateFormat = "";

	/** null is stored as "", so getDateFormat never returns null. */
	public final void setDateFormat(String newValue) {
		if (newValue == null) {
			aDateFormat = "";
		} else {
			aDateFormat = newValue;
		}
	}

	public final String getDateFormat() {
		return aDateFormat;
	}

	/**
	 * Attribute DecimalSeparator (String).
	 */
	protected transient String aDecimalSeparator = "";

	/** null is stored as "", so getDecimalSeparator never returns null. */
	public final void setDecimalSeparator(String newValue) {
		if (newValue == null) {
			aDecimalSeparator = "";
		} else {
			aDecimalSeparator = newValue;
		}
	}

	public final String getDecimalSeparator() {
		return aDecimalSeparator;
	}

	/**
	 * Attribute FirstRowsToSkip (int).
	 */
	protected transient int aFirstRowsToSkip = 0;

	/**
	 * Stored as given, with no range check, so a negative count is kept.
	 */
	public final void setFirstRowsToSkip(int newValue) {
		aFirstRowsToSkip = newValue;
	}

	public final int getFirstRowsToSkip() {
		return aFirstRowsToSkip;
	}

	/**
	 * Attribute NullCharacterString (String).
	 */
	protected transient String aNullCharacterString = "";

	/** null is stored as "", so getNullCharacterString never returns null. */
	public final void setNullCharacterString(String newValue) {
		if (newValue == null) {
			aNullCharacterString = "";
		} else {
			aNullCharacterString = newValue;
		}
	}

	public final String getNullCharacterString() {
		return aNullCharacterString;
	}

	/**
	 * Attribute ThousandsSeparator (String).
	 */
	protected transient String aThousandsSeparator = "";

	/** null is stored as "", so getThousandsSeparator never returns null. */
	public final void setThousandsSeparator(String newValue) {
		if (newValue == null) {
			aThousandsSeparator = "";
		} else {
			aThousandsSeparator = newValue;
		}
	}

	public final String getThousandsSeparator() {
		return aThousandsSeparator;
	}

	/**
	 * Attribute TrimSpaces (boolean).
	 */
	protected transient boolean aTrimSpaces = false;

	public final void setTrimSpaces(boolean newValue) {
		aTrimSpaces = newValue;
	}

	public final boolean getTrimSpaces() {
		return aTrimSpaces;
	}

	/**
	 * Link hasConnectedTransformation (ConnectedTransformation, owner): 0..1.
	 */
	protected transient MIRConnectedTransformation hasConnectedTransformation = null;

	/**
	 * The checks run in order: null, self, this side already set (the same object gives
	 * CANNOT_ADD_TWICE, otherwise ALREADY_LINKED), then whether the transformation already holds a
	 * descriptor. Both ends are written only after all checks pass. The other two owner links are
	 * not checked, so one descriptor can have several owners.
	 */
	public final void addConnectedTransformation(MIRConnectedTransformation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
		if (hasConnectedTransformation != null) {
			if (hasConnectedTransformation._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
		}
		if (newObject.hasFlatFileDescriptor != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		hasConnectedTransformation = newObject;
		newObject.hasFlatFileDescriptor = this;
	}

	public final MIRConnectedTransformation getConnectedTransformation() {
		return hasConnectedTransformation;
	}

	/**
	 * Resets the transformation's descriptor field before dropping this side. Returns false, with
	 * no change, when no transformation is linked.
	 */
	public final boolean removeConnectedTransformation() {
		if (hasConnectedTransformation != null) {
			hasConnectedTransformation.hasFlatFileDescriptor = null;
			hasConnectedTransformation = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasFlatTextFile (FlatTextFile, owner): 0..1.
	 */
	protected transient MIRFlatTextFile hasFlatTextFile = null;

	/**
	 * Follows the same rules as addConnectedTransformation, but checks the file's
	 * hasFlatFileDescriptor field.
	 */
	public final void addFlatTextFile(MIRFlatTextFile newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatFileDescriptor", "FlatTextFile"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatFileDescriptor", "FlatTextFile"));
		if (hasFlatTextFile != null) {
			if (hasFlatTextFile._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatFileDescriptor", "FlatTextFile"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "FlatTextFile"));
		}
		// MIRFlatTextFile.addFlatFileDescriptor writes these same two fields, so linking from
		// either class produces the same pair of references.
		if (newObject.hasFlatFileDescriptor != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatTextFile", "FlatFileDescriptor"));
		hasFlatTextFile = newObject;
		newObject.hasFlatFileDescriptor = this;
	}

	public final MIRFlatTextFile getFlatTextFile() {
		return hasFlatTextFile;
	}

	public final boolean removeFlatTextFile() {
		if (hasFlatTextFile != null) {
			hasFlatTextFile.hasFlatFileDescriptor = null;
			hasFlatTextFile = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQueryTable (QueryTable, owner): 0..1.
	 */
	protected transient MIRQueryTable hasQueryTable = null;

	/**
	 * Follows the same rules as the other owner links. The query table also keeps its back
	 * reference in a field named hasFlatFileDescriptor.
	 */
	public final void addQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatFileDescriptor", "QueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatFileDescriptor", "QueryTable"));
		if (hasQueryTable != null) {
			if (hasQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatFileDescriptor", "QueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "QueryTable"));
		}
		if (newObject.hasFlatFileDescriptor != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "FlatFileDescriptor"));
		hasQueryTable = newObject;
		newObject.hasFlatFileDescriptor = this;
	}

	public final MIRQueryTable getQueryTable() {
		return hasQueryTable;
	}

	public final boolean removeQueryTable() {
		if (hasQueryTable != null) {
			hasQueryTable.hasFlatFileDescriptor = null;
			hasQueryTable = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization through staticGetMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FlatFileDescriptor class on
	 * first use, and returns the static copy. The id 327 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built only once; later calls return the stored instance. The boolean argument is true
		// here and for the abstract folder content class, and false for the concrete classes in
		// this document.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 327, "FlatFileDescriptor", true);
			// The attribute defaults ("", 0 and false) match the field initializers, so a new
			// descriptor already holds its meta defaults.
			new MIRMetaAttribute(metaClass, (short) 326, "CodePage", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 396, "DateFormat", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 397, "DecimalSeparator", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 327, "FirstRowsToSkip", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 328, "NullCharacterString", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 399, "ThousandsSeparator", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 329, "TrimSpaces", "java.lang.Boolean", null, new Boolean(false));
			// Each owner link gives its own id and then the id of the matching link on the owner's
			// side. For example, the FlatTextFile link is 1004 with reverse 1005, and
			// MIRFlatTextFile registers 1005 with reverse 1004.
			new MIRMetaLink(metaClass, (short) 1003, "ConnectedTransformation", true, (byte) 2, (short) 220, (short) 1002);
			new MIRMetaLink(metaClass, (short) 1004, "FlatTextFile", true, (byte) 2, (short) 209, (short) 1005);
			new MIRMetaLink(metaClass, (short) 1022, "QueryTable", true, (byte) 2, (short) 243, (short) 1023);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
