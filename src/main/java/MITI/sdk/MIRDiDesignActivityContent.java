/*
 * Declares element type 277, a subtype of MIRDiDesignContent with no attributes or links of its
 * own, so its metaclass only names the type and its parent metaclass.
 */
package MITI.sdk;

/**
 * DiDesignActivityContent (element type 277).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDiDesignActivityContent extends MIRDiDesignContent {

	public MIRDiDesignActivityContent() {
		super();
	}

	public MIRDiDesignActivityContent(MIRDiDesignActivityContent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDiDesignActivityContent(this);
	}

	public short getElementType() {
		return 277;
	}

	/**
	 * Built when the class loads, after the parent's metaclass has been fetched.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DiDesignActivityContent class on
	 * first use, and returns the static copy. The id 277 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDiDesignContent.staticGetMetaClass(), (short) 277, "DiDesignActivityContent", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
