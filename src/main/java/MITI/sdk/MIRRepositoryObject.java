/*
 * Abstract base that adds author, modifier, creation time and modification time attributes to
 * MIRElement subclasses such as MIRRepositoryContentParameters. Each setter replaces null with a
 * fixed default: "" for strings and MIRDate.NONE for dates. That rule is what lets setFrom and
 * isSimilar read and compare the fields without null checks. setFrom copies all four values only
 * from another RepositoryObject, after the MIRElement part has been copied. The metaclass is built
 * during static initialization and serves as the parent of subclass metaclasses.
 */
package MITI.sdk;

/**
 * RepositoryObject (element type 58), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRRepositoryObject extends MIRElement {

	public short getElementType() {
		return 58;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of RepositoryObject (type 58);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The superclass copies its part first. The type 58 test then guards the cast, so a source
		// of an unrelated type leaves these four attributes unchanged.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 58)) {
			setAuthor(((MIRRepositoryObject) theObject).getAuthor());
			setCreationTime(((MIRRepositoryObject) theObject).getCreationTime());
			setLastModificationTime(((MIRRepositoryObject) theObject).getLastModificationTime());
			setModifier(((MIRRepositoryObject) theObject).getModifier());
		}
	}

	/**
	 * Calls equals on all four fields, which cannot throw because the initializers and setters
	 * keep them non-null. The MIRElement part is compared last, and only when these four match.
	 */
	public final boolean isSimilar(MIRRepositoryObject rhs) {
		if (rhs == null) return false;
		return
			this.aAuthor.equals(rhs.aAuthor) &&
			this.aCreationTime.equals(rhs.aCreationTime) &&
			this.aLastModificationTime.equals(rhs.aLastModificationTime) &&
			this.aModifier.equals(rhs.aModifier) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Author (String).
	 */
	protected transient String aAuthor = "";

	/** null is stored as "", so getAuthor never returns null. */
	public final void setAuthor(String newValue) {
		if (newValue == null) {
			aAuthor = "";
		} else {
			aAuthor = newValue;
		}
	}

	public final String getAuthor() {
		return aAuthor;
	}

	/**
	 * Attribute CreationTime (MIRDate).
	 */
	protected transient MIRDate aCreationTime = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getCreationTime never returns null. */
	public final void setCreationTime(MIRDate newValue) {
		// A null date is replaced by MIRDate.NONE, the same value the field starts with and the
		// metaclass lists as its default.
		if (newValue == null) {
			aCreationTime = MIRDate.NONE;
		} else {
			aCreationTime = newValue;
		}
	}

	public final MIRDate getCreationTime() {
		return aCreationTime;
	}

	/**
	 * Attribute LastModificationTime (MIRDate).
	 */
	protected transient MIRDate aLastModificationTime = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getLastModificationTime never returns null. */
	public final void setLastModificationTime(MIRDate newValue) {
		if (newValue == null) {
			aLastModificationTime = MIRDate.NONE;
		} else {
			aLastModificationTime = newValue;
		}
	}

	public final MIRDate getLastModificationTime() {
		return aLastModificationTime;
	}

	/**
	 * Attribute Modifier (String).
	 */
	protected transient String aModifier = "";

	/** null is stored as "", so getModifier never returns null. */
	public final void setModifier(String newValue) {
		if (newValue == null) {
			aModifier = "";
		} else {
			aModifier = newValue;
		}
	}

	public final String getModifier() {
		return aModifier;
	}

	/**
	 * Because the field initializer calls staticGetMetaClass, the type 58 metaclass exists once
	 * this class is initialized. Subclasses build their own metaclasses on top of it through the
	 * same method.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the RepositoryObject class on
	 * first use, and returns the static copy. The id 58 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built on MIRElement's metaclass. The defaults given below ("" and MIRDate.NONE)
			// repeat the field initializers, so keep them in step.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 58, "RepositoryObject", true);
			new MIRMetaAttribute(metaClass, (short) 205, "Author", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 147, "CreationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 225, "LastModificationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 226, "Modifier", "java.lang.String", null, "");
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
