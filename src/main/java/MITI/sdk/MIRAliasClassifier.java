/*
 * A model element type that adds nothing to MIRClassifier except its own element type number and
 * meta class. Copying and cloning use the inherited setFrom.
 */
package MITI.sdk;

/**
 * AliasClassifier (element type 101).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAliasClassifier extends MIRClassifier {

	public MIRAliasClassifier() {
		super();
	}

	public MIRAliasClassifier(MIRAliasClassifier v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRAliasClassifier(this);
	}

	public short getElementType() {
		return 101;
	}

	/**
	 * Set when the class loads, by staticGetMetaClass. It creates the meta class on top of the
	 * parent's, with no attributes or links of its own.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AliasClassifier class on
	 * first use, and returns the static copy. The id 101 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 101, "AliasClassifier", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Every instance returns the one shared meta class.
		return staticGetMetaClass();
	}
}
