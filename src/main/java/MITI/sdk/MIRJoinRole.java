/*
 * Models one role of a join: a Left flag, a Multiplicity string, at most one classifier and at
 * most one owning join. Each link is mirrored in the other object's collection
 * (associatedJoinRoles or joinRoles), and removing a link resets that collection to null when it
 * becomes empty. When the join is set it is reported as the parent. A rename updates the keys in
 * both mirrored collections before the name itself changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRJoinRole extends MIRModelObject {

	public MIRJoinRole() {
		super();
	}

	public MIRJoinRole(MIRJoinRole v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRJoinRole(this);
	}

	public short getElementType() {
		return 93;
	}

	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Left and Multiplicity are copied only when the source is a JoinRole or a subtype of it;
		// the classifier and join links are not copied.
		if (source.isInstanceOf((short) 93)) {
			setLeft(((MIRJoinRole)source).getLeft());
			setMultiplicity(((MIRJoinRole)source).getMultiplicity());
		}
	}

	public final boolean isSimilar(MIRJoinRole param) {
		if (param == null) {
			return false;
		}
		// aLeft is a primitive, so == compares values. aMultiplicity is never null because its
		// setter maps null to "0".
		return (this.aLeft == param.aLeft) &&
			(this.aMultiplicity.equals(param.aMultiplicity)) &&
			(super.isSimilar(param));
	}

	// The owning join, when set, is the parent.
	public MIRObject getParent() {
		if (hasJoin != null) {
			return hasJoin;
		}
		return super.getParent();
	}

	public int getParentCount() {
		// The join adds one to whatever count the superclass reports; for example, 1 + 0 gives 1
		// when only the join is set.
		return (hasJoin != null ? 1 : 0) + super.getParentCount();
	}

	protected transient boolean aLeft = true;

	public final void setLeft(boolean param) {
		aLeft = param;
	}

	public final boolean getLeft() {
		return aLeft;
	}

	/**
	 * The initial value "0" is also what setMultiplicity stores for null and the default on the
	 * meta attribute.
	 */
	protected transient String aMultiplicity = "0";

	public final void setMultiplicity(String param) {
		if (param == null) {
			aMultiplicity = "0";
		} else {
			aMultiplicity = param;
		}
	}

	public final String getMultiplicity() {
		return aMultiplicity;
	}

	protected transient MIRClassifier hasClassifier = null;

	public final void addClassifier(MIRClassifier param) {
		if (param == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinRole", "Classifier"));
		if (param._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinRole", "Classifier"));
		// Adding the same classifier again and adding a different one are reported with different
		// messages; to switch classifiers, call removeClassifier first.
		if (hasClassifier != null) {
			if (hasClassifier._equals(param)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinRole", "Classifier"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Classifier"));
		}
		hasClassifier = param;
		// The classifier's side is reached through its lazy getter, so its associatedJoinRoles
		// collection exists after this call.
		hasClassifier.getAssociatedJoinRoleCollection().add(this);
	}

	public final MIRClassifier getClassifier() {
		return hasClassifier;
	}

	public final boolean removeClassifier() {
		if (hasClassifier != null) {
			hasClassifier.associatedJoinRoles.remove(this);
			// Resets the classifier's emptied collection to null, keeping its null-means-empty
			// rule.
			if (hasClassifier.associatedJoinRoles.isEmpty()) hasClassifier.associatedJoinRoles = null;
			hasClassifier = null;
			return true;
		}
		return false;
	}

	protected transient MIRJoin hasJoin = null;

	public final void addJoin(MIRJoin param) {
		if (param == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinRole", "Join"));
		if (param._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinRole", "Join"));
		if (hasJoin != null) {
			// Mirrors addClassifier: a role belongs to at most one join, and only removeJoin frees
			// it for another.
			if (hasJoin._equals(param)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinRole", "Join"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Join"));
		}
		hasJoin = param;
		hasJoin.getJoinRoleCollection().add(this);
	}

	public final MIRJoin getJoin() {
		return hasJoin;
	}

	public final boolean removeJoin() {
		if (hasJoin != null) {
			hasJoin.joinRoles.remove(this);
			// Same null-on-empty rule, applied to the join's joinRoles collection.
			if (hasJoin.joinRoles.isEmpty()) hasJoin.joinRoles = null;
			hasJoin = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its related meta elements
	 * for the JoinRole class on first use, and returns the static copy.
	 * 
	 * @return MIRMetaClass
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 93, "JoinRole", false);

			new MIRMetaAttribute(metaClass, (short) 87, "Multiplicity", "java.lang.String", null, "0");
			// The default true matches the initial value of aLeft.
			new MIRMetaAttribute(metaClass, (short) 86, "Left", "java.lang.Boolean", null, new Boolean(true));

			new MIRMetaLink(metaClass, (short) 152, "Classifier", true, (byte) 1, (short) 75, (short) 67);

			new MIRMetaLink(metaClass, (short) 151, "Join", true, (byte) 2, (short) 92, (short) 148);
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Builds the full name of the join role, by using the Classifier name.<br>
	 * If the join role has a name, the full name is built as follows:<br>
	 * &lt;Classifier name&gt;_as_&lt;join role name&gt;
	 */
	public String getFullName() {
		// The capacity of 50 is only a starting size; the buffer grows for longer names.
		StringBuffer sb = new StringBuffer(50);

		MIRClassifier classifier = getClassifier();
		if (classifier != null) {
			sb.append(classifier.getName());
		}

		// The separator is added only when both parts are present. For example, "Customer" and
		// "Buyer" give "Customer_as_Buyer", an empty role name gives "Customer", no classifier
		// gives "Buyer", and neither part gives "".
		if ((classifier != null) && (getName().length() > 0)) {
			sb.append("_as_");
		}

		if (getName().length() > 0) {
			sb.append(getName());
		}

		return sb.toString();
	}

	/**
	 * The classifier and the join key their collections by this role's name, so both keys are
	 * updated before the inherited rename changes it.
	 */
	protected void _rename(String newName) {
		if (hasClassifier != null) hasClassifier.associatedJoinRoles.rename(this, newName);
		if (hasJoin != null) hasJoin.joinRoles.rename(this, newName);
		super._rename(newName);
	}

}
