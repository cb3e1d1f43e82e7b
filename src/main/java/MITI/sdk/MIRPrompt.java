/*
 * Models a classifier that adds a question string and a multiple-selection flag. setFrom copies
 * both after the inherited attributes, and isSimilar compares them before delegating. setQuestion
 * turns null into "", which keeps the equals call in isSimilar working. A static meta class
 * registers both attributes beneath the classifier's meta class.
 */
package MITI.sdk;

/**
 * Prompt (element type 148).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPrompt extends MIRClassifier {

	public MIRPrompt() {
		super();
	}

	/**
	 * Copies attributes only; no link of the source is shared with the copy.
	 */
	public MIRPrompt(MIRPrompt v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPrompt(this);
	}

	public short getElementType() {
		return 148;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Prompt (type 148);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Guards the casts; any other source leaves both attributes as they were.
		if (theObject.isInstanceOf((short) 148)) {
			setMultipleSelection(((MIRPrompt) theObject).getMultipleSelection());
			setQuestion(((MIRPrompt) theObject).getQuestion());
		}
	}

	/**
	 * The Question strings are compared with equals, so equal text in distinct strings counts as
	 * similar.
	 */
	public final boolean isSimilar(MIRPrompt rhs) {
		if (rhs == null) return false;
		return
			(this.aMultipleSelection == rhs.aMultipleSelection) &&
			this.aQuestion.equals(rhs.aQuestion) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute MultipleSelection (boolean).
	 */
	protected transient boolean aMultipleSelection = false;

	public final void setMultipleSelection(boolean newValue) {
		aMultipleSelection = newValue;
	}

	public final boolean getMultipleSelection() {
		return aMultipleSelection;
	}

	/**
	 * Attribute Question (String).
	 */
	protected transient String aQuestion = "";

	/** null is stored as "", so getQuestion never returns null. */
	public final void setQuestion(String newValue) {
		if (newValue == null) {
			aQuestion = "";
		} else {
			aQuestion = newValue;
		}
	}

	public final String getQuestion() {
		return aQuestion;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Prompt class on
	 * first use, and returns the static copy. The id 148 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Attribute ids are 222 for MultipleSelection and 221 for Question; the defaults match
			// the field initializers.
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 148, "Prompt", false);
			new MIRMetaAttribute(metaClass, (short) 222, "MultipleSelection", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 221, "Question", "java.lang.String", null, "");
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
