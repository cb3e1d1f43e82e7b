/*
 * Declares element type 284, a subtype of MIRDiRuntimeContent with no attributes or links of its
 * own, so its metaclass only names the type and its parent metaclass.
 */
package MITI.sdk;

/**
 * DiRuntimeTaskContent (element type 284).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDiRuntimeTaskContent extends MIRDiRuntimeContent {

	public MIRDiRuntimeTaskContent() {
		super();
	}

	public MIRDiRuntimeTaskContent(MIRDiRuntimeTaskContent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDiRuntimeTaskContent(this);
	}

	public short getElementType() {
		return 284;
	}

	/**
	 * Built when the class loads, after the parent's metaclass has been fetched.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DiRuntimeTaskContent class on
	 * first use, and returns the static copy. The id 284 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDiRuntimeContent.staticGetMetaClass(), (short) 284, "DiRuntimeTaskContent", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
