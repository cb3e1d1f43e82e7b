/*
 * Defines FileDirectory, element type 207, as a data package that declares no attributes or links
 * of its own; its meta class records only the type id, the name and MIRDataPackage as its parent.
 */
package MITI.sdk;

/**
 * FileDirectory (element type 207).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFileDirectory extends MIRDataPackage {

	public MIRFileDirectory() {
		super();
	}

	public MIRFileDirectory(MIRFileDirectory v) {
		super();
		// Only inherited attributes are copied, since none are declared here.
		setFrom(v);
	}

	public Object clone() {
		return new MIRFileDirectory(this);
	}

	public short getElementType() {
		return 207;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FileDirectory class on
	 * first use, and returns the static copy. The id 207 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 207, "FileDirectory", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
