/*
 * Model class of the XmlSchema element type, a MIRDataPackage with no state of its own. Copying
 * goes through the setFrom chain, and its meta class is built once under the data package's meta
 * class and shared by every instance.
 */
package MITI.sdk;

/**
 * XmlSchema (element type 142).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRXmlSchema extends MIRDataPackage {

	public MIRXmlSchema() {
		super();
	}

	public MIRXmlSchema(MIRXmlSchema v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRXmlSchema(this);
	}

	public short getElementType() {
		return 142;
	}

	/**
	 * Set when the class loads, while the field is still null, so staticGetMetaClass creates the
	 * meta class at that point.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the XmlSchema class on
	 * first use, and returns the static copy. The id 142 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 142, "XmlSchema", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
