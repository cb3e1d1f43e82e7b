/*
 * A concrete DataPackage with no attributes or links of its own. It inherits the StoreModel owner
 * link and the name rules, and supplies only its own element type and meta class.
 */
package MITI.sdk;

/**
 * DatabaseSchema (element type 72).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDatabaseSchema extends MIRDataPackage {

	public MIRDatabaseSchema() {
		super();
	}

	public MIRDatabaseSchema(MIRDatabaseSchema v) {
		super();
		// setFrom is inherited, so the copy takes v's superclass attribute values.
		setFrom(v);
	}

	public Object clone() {
		return new MIRDatabaseSchema(this);
	}

	public short getElementType() {
		return 72;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DatabaseSchema class on
	 * first use, and returns the static copy. The id 72 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 72, "DatabaseSchema", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
