/*
 * Models an association element, type 17, with aggregation, extra-constraint and user-defined
 * attributes. It has a one-to-one link to an associated Class and an owned collection of
 * AssociationRole objects. Both links write the partner's back field directly
 * (Class.hasAssociation, AssociationRole.hasAssociation) instead of calling the partner's add
 * method, so each side is set exactly once per call. The roles collection is fetched only after an
 * add passes its checks, and is reset to null when the last role is removed.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Association (element type 17).
 * Owns: AssociationRole.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAssociation extends MIRRelationship {

	public MIRAssociation() {
		super();
	}

	public MIRAssociation(MIRAssociation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRAssociation(this);
	}

	public short getElementType() {
		return 17;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Association (type 17);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Superclass attributes are copied first. This class's three attributes follow only when
		// the source is type 17, so copying from another relationship type keeps this object's own
		// values for them.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 17)) {
			setAggregation(((MIRAssociation) theObject).getAggregation());
			setExtraConstraint(((MIRAssociation) theObject).getExtraConstraint());
			setUserDefined(((MIRAssociation) theObject).getUserDefined());
		}
	}

	/**
	 * Compares the three attributes, then defers to the superclass overload. Roles and the
	 * associated class are not compared.
	 */
	public final boolean isSimilar(MIRAssociation rhs) {
		if (rhs == null) return false;
		return
			(this.aAggregation == rhs.aAggregation) &&
			this.aExtraConstraint.equals(rhs.aExtraConstraint) &&
			(this.aUserDefined == rhs.aUserDefined) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Aggregation (boolean).
	 */
	protected transient boolean aAggregation = false;

	public final void setAggregation(boolean newValue) {
		aAggregation = newValue;
	}

	public final boolean getAggregation() {
		return aAggregation;
	}

	/**
	 * Attribute ExtraConstraint (String).
	 */
	protected transient String aExtraConstraint = "";

	/** null is stored as "", so getExtraConstraint never returns null. */
	public final void setExtraConstraint(String newValue) {
		if (newValue == null) {
			aExtraConstraint = "";
		} else {
			aExtraConstraint = newValue;
		}
	}

	public final String getExtraConstraint() {
		return aExtraConstraint;
	}

	/**
	 * Attribute UserDefined (boolean).
	 */
	protected transient boolean aUserDefined = false;

	public final void setUserDefined(boolean newValue) {
		aUserDefined = newValue;
	}

	public final boolean getUserDefined() {
		return aUserDefined;
	}

	/**
	 * Link hasAssociatedClass (Class, reference): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * This link is one-to-one. Besides the checks on this side, it refuses a class already tied to
	 * another association (ALREADY_LINKED for Class/Association), so both fields are set together
	 * or not at all.
	 */
	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Association", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Association", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Association", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Association", "AssociatedClass"));
		}
		if (newObject.hasAssociation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "Association"));
		hasAssociatedClass = newObject;
		newObject.hasAssociation = this;
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	/**
	 * Clears both fields, which leaves the class free to be linked to another association.
	 */
	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			hasAssociatedClass.hasAssociation = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link associationRoles (AssociationRole, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAssociationRole> associationRoles = null;

	/**
	 * This is called only after all checks in addAssociationRole pass, so a rejected add never
	 * replaces the null field.
	 */
	protected MIRObjectCollection<MIRAssociationRole> getAssociationRoleCollection() {
		associationRoles = MIRObjectCollections.get(associationRoles, MIRSdkCollection.Type.OBJECT);
		return associationRoles;
	}

	/**
	 * Ownership is exclusive. A role already owned by any association, including this one, fails
	 * the hasAssociation check with ALREADY_LINKED before the contains test runs. Example: adding
	 * role r twice sets r.hasAssociation = this on the first call, so the second call throws
	 * ALREADY_LINKED rather than CANNOT_ADD_TWICE.
	 */
	public final void addAssociationRole(MIRAssociationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Association", "AssociationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Association", "AssociationRole"));
		if (newObject.hasAssociation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "Association"));
		if (associationRoles != null) {
			if (associationRoles.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Association", "AssociationRole"));
		}
		getAssociationRoleCollection().add(newObject);
		newObject.hasAssociation = this;
	}

	public final int getAssociationRoleCount() {
		return (associationRoles != null ? associationRoles.size() : 0);
	}

	public final boolean containsAssociationRole(MIRAssociationRole theObject) {
		return theObject != null && associationRoles != null && associationRoles.contains(theObject);
	}

	/**
	 * Looks a role up by name. Returns null when there are no roles or no role matches.
	 */
	public final MIRAssociationRole getAssociationRole(String name) {
		return (associationRoles != null ? associationRoles.get(name) : null);
	}

	/**
	 * Returns an empty iterator when the collection is null, so callers never need their own null
	 * check.
	 */
	public final Iterator<MIRAssociationRole> getAssociationRoleIterator() {
		if (associationRoles != null) {
			return associationRoles.iterator();
		} else {
			return MIRObjectCollections.<MIRAssociationRole>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for an association with no roles, or for a role that is not a
	 * member, leaving everything unchanged. On success the role loses its owner, and the
	 * collection goes back to null if it is now empty.
	 */
	public final boolean removeAssociationRole(MIRAssociationRole theObject) {
		if (theObject != null && associationRoles != null && associationRoles.remove(theObject)) {
			theObject.hasAssociation = null;
			if (associationRoles.isEmpty()) associationRoles = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Association class on
	 * first use, and returns the static copy. The id 17 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), (short) 17, "Association", false);
			new MIRMetaAttribute(metaClass, (short) 4, "Aggregation", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 5, "ExtraConstraint", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 6, "UserDefined", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 7, "AssociatedClass", true, (byte) 0, (short) 13, (short) 50);
			// false marks the 0..n link, against true for the single AssociatedClass link. Byte 3
			// is the owned kind and 18 is the AssociationRole element type.
			new MIRMetaLink(metaClass, (short) 6, "AssociationRole", false, (byte) 3, (short) 18, (short) 8);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
