/*
 * Extends a flat file descriptor with three settings for delimited files: the delimiter string,
 * the escape character string and whether delimiters are preserved. The string setters turn null
 * into the empty string, which lets isSimilar compare them with equals directly, and the meta
 * class declares the same defaults as the field initializers.
 */
package MITI.sdk;

/**
 * DelimitedFileDescriptor (element type 325).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDelimitedFileDescriptor extends MIRFlatFileDescriptor {

	public MIRDelimitedFileDescriptor() {
		super();
	}

	public MIRDelimitedFileDescriptor(MIRDelimitedFileDescriptor v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDelimitedFileDescriptor(this);
	}

	public short getElementType() {
		return 325;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DelimitedFileDescriptor (type 325);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 325)) {
			// The values are copied through the public setters; the values read here are never
			// null, so they arrive unchanged.
			setDelimiter(((MIRDelimitedFileDescriptor) theObject).getDelimiter());
			setEscapeCharacter(((MIRDelimitedFileDescriptor) theObject).getEscapeCharacter());
			setPreserveDelimiters(((MIRDelimitedFileDescriptor) theObject).getPreserveDelimiters());
		}
	}

	public final boolean isSimilar(MIRDelimitedFileDescriptor rhs) {
		if (rhs == null) return false;
		// A null rhs is not similar. Otherwise the delimiter and escape strings must be equal, the
		// flag must be the same, and the inherited attributes must be similar per super.isSimilar;
		// for example, delimiter "," against ";" is not similar.
		return
			this.aDelimiter.equals(rhs.aDelimiter) &&
			this.aEscapeCharacter.equals(rhs.aEscapeCharacter) &&
			(this.aPreserveDelimiters == rhs.aPreserveDelimiters) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Delimiter (String).
	 */
	protected transient String aDelimiter = "";

	/** null is stored as "", so getDelimiter never returns null. */
	public final void setDelimiter(String newValue) {
		// An empty string is stored as given, so "" means both unset and explicitly empty.
		if (newValue == null) {
			aDelimiter = "";
		} else {
			aDelimiter = newValue;
		}
	}

	public final String getDelimiter() {
		return aDelimiter;
	}

	/**
	 * Attribute EscapeCharacter (String).
	 */
	protected transient String aEscapeCharacter = "";

	/** null is stored as "", so getEscapeCharacter never returns null. */
	public final void setEscapeCharacter(String newValue) {
		if (newValue == null) {
			aEscapeCharacter = "";
		} else {
			aEscapeCharacter = newValue;
		}
	}

	public final String getEscapeCharacter() {
		return aEscapeCharacter;
	}

	/**
	 * Attribute PreserveDelimiters (boolean).
	 */
	protected transient boolean aPreserveDelimiters = false;

	public final void setPreserveDelimiters(boolean newValue) {
		aPreserveDelimiters = newValue;
	}

	public final boolean getPreserveDelimiters() {
		return aPreserveDelimiters;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DelimitedFileDescriptor class on
	 * first use, and returns the static copy. The id 325 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFlatFileDescriptor.staticGetMetaClass(), (short) 325, "DelimitedFileDescriptor", false);
			// These defaults ("" and false) match the field initializers above; both describe the
			// value of an unset attribute.
			new MIRMetaAttribute(metaClass, (short) 321, "Delimiter", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 322, "EscapeCharacter", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 323, "PreserveDelimiters", "java.lang.Boolean", null, new Boolean(false));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
