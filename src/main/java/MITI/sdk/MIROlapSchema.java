/*
 * Declares the OlapSchema model class, which adds no attributes or links to MIRDataPackage and
 * only reports its own element type and its lazily built meta class.
 */
package MITI.sdk;

/**
 * OlapSchema (element type 140).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIROlapSchema extends MIRDataPackage {

	public MIROlapSchema() {
		super();
	}

	public MIROlapSchema(MIROlapSchema v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIROlapSchema(this);
	}

	public short getElementType() {
		return 140;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the OlapSchema class on
	 * first use, and returns the static copy. The id 140 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is fetched first so that this one is chained under
			// MIRDataPackage's, and no meta attributes or links are added here.
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 140, "OlapSchema", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
