/*
 * Represents a generalization with five attributes (Complete, CppFriend, CppScope, CppVirtual,
 * Exclusive) and three link sets. It references discriminator attributes many-to-many, and it owns
 * GeneralizationRoles split into a subtype set and a supertype set. Adding a discriminator also
 * adds this generalization to the attribute's discriminatorOfGeneralizations, and adding a role
 * sets the role's matching back field. A removal undoes both ends and turns any emptied collection
 * back to null. setFrom, isSimilar, the meta attributes and the field initializers all describe
 * the same five attributes and must change together.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Generalization (element type 16).
 * Owns: SubtypeGeneralizationRole, SupertypeGeneralizationRole.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRGeneralization extends MIRRelationship {

	public MIRGeneralization() {
		super();
	}

	/**
	 * Only attributes are copied, through setFrom, so the copy, and therefore clone, has no links.
	 */
	public MIRGeneralization(MIRGeneralization v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRGeneralization(this);
	}

	public short getElementType() {
		return 16;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Generalization (type 16);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// When the source is of another type, these five attributes keep this object's current
		// values, while super.setFrom still copies the inherited ones.
		if (theObject.isInstanceOf((short) 16)) {
			setComplete(((MIRGeneralization) theObject).getComplete());
			setCppFriend(((MIRGeneralization) theObject).getCppFriend());
			setCppScope(((MIRGeneralization) theObject).getCppScope());
			setCppVirtual(((MIRGeneralization) theObject).getCppVirtual());
			setExclusive(((MIRGeneralization) theObject).getExclusive());
		}
	}

	/**
	 * Only attribute equality is tested, this class first and then the inherited attributes; links
	 * are ignored. For example, two generalizations that differ only in CppScope, 0 against 1, are
	 * not similar.
	 */
	public final boolean isSimilar(MIRGeneralization rhs) {
		if (rhs == null) return false;
		return
			(this.aComplete == rhs.aComplete) &&
			(this.aCppFriend == rhs.aCppFriend) &&
			(this.aCppScope == rhs.aCppScope) &&
			(this.aCppVirtual == rhs.aCppVirtual) &&
			(this.aExclusive == rhs.aExclusive) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Complete (boolean).
	 */
	protected transient boolean aComplete = false;

	public final void setComplete(boolean newValue) {
		aComplete = newValue;
	}

	public final boolean getComplete() {
		return aComplete;
	}

	/**
	 * Attribute CppFriend (boolean).
	 */
	protected transient boolean aCppFriend = false;

	public final void setCppFriend(boolean newValue) {
		aCppFriend = newValue;
	}

	public final boolean getCppFriend() {
		return aCppFriend;
	}

	/**
	 * Attribute CppScope (byte).
	 */
	protected transient byte aCppScope = 0;

	public final void setCppScope(byte newValue) {
		aCppScope = newValue;
	}

	public final byte getCppScope() {
		return aCppScope;
	}

	/**
	 * Attribute CppVirtual (boolean).
	 */
	protected transient boolean aCppVirtual = false;

	public final void setCppVirtual(boolean newValue) {
		aCppVirtual = newValue;
	}

	public final boolean getCppVirtual() {
		return aCppVirtual;
	}

	/**
	 * Attribute Exclusive (boolean).
	 */
	protected transient boolean aExclusive = false;

	public final void setExclusive(boolean newValue) {
		aExclusive = newValue;
	}

	public final boolean getExclusive() {
		return aExclusive;
	}

	/**
	 * Link discriminatorAttributes (Attribute, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAttribute> discriminatorAttributes = null;

	protected MIRObjectCollection<MIRAttribute> getDiscriminatorAttributeCollection() {
		discriminatorAttributes = MIRObjectCollections.get(discriminatorAttributes, MIRSdkCollection.Type.OBJECT);
		return discriminatorAttributes;
	}

	public final void addDiscriminatorAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Generalization", "DiscriminatorAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Generalization", "DiscriminatorAttribute"));
		// There is no back-pointer check here, because an attribute may be a discriminator of many
		// generalizations; only a duplicate within this set is refused.
		if (discriminatorAttributes != null) {
			if (discriminatorAttributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Generalization", "DiscriminatorAttribute"));
		}
		getDiscriminatorAttributeCollection().add(newObject);
		// The attribute's side is a collection too, reached through its getter because its field
		// can be null while empty.
		newObject.getDiscriminatorOfGeneralizationCollection().add(this);
	}

	public final int getDiscriminatorAttributeCount() {
		return (discriminatorAttributes != null ? discriminatorAttributes.size() : 0);
	}

	public final boolean containsDiscriminatorAttribute(MIRAttribute theObject) {
		return theObject != null && discriminatorAttributes != null && discriminatorAttributes.contains(theObject);
	}

	public final Iterator<MIRAttribute> getDiscriminatorAttributeIterator() {
		if (discriminatorAttributes != null) {
			return discriminatorAttributes.iterator();
		} else {
			return MIRObjectCollections.<MIRAttribute>emptySet().iterator();
		}
	}

	public final boolean removeDiscriminatorAttribute(MIRAttribute theObject) {
		if (theObject != null && discriminatorAttributes != null && discriminatorAttributes.remove(theObject)) {
			// The attribute's reverse set is trimmed, and nulled when empty, before this side's
			// set, so both ends keep the empty-means-null rule.
			theObject.discriminatorOfGeneralizations.remove(this);
			if (theObject.discriminatorOfGeneralizations.isEmpty()) theObject.discriminatorOfGeneralizations = null;
			if (discriminatorAttributes.isEmpty()) discriminatorAttributes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link subtypeGeneralizationRoles (GeneralizationRole, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGeneralizationRole> subtypeGeneralizationRoles = null;

	protected MIRObjectCollection<MIRGeneralizationRole> getSubtypeGeneralizationRoleCollection() {
		subtypeGeneralizationRoles = MIRObjectCollections.get(subtypeGeneralizationRoles, MIRSdkCollection.Type.OBJECT);
		return subtypeGeneralizationRoles;
	}

	public final void addSubtypeGeneralizationRole(MIRGeneralizationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Generalization", "SubtypeGeneralizationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Generalization", "SubtypeGeneralizationRole"));
		// Only the subtype back field is checked here; the supertype set checks
		// hasSupertypeOfGeneralization on its own.
		if (newObject.hasSubtypeOfGeneralization != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
		if (subtypeGeneralizationRoles != null) {
			if (subtypeGeneralizationRoles.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Generalization", "SubtypeGeneralizationRole"));
		}
		// The collection is filled first and then the back field is set, both after every check,
		// so a refused add changes nothing.
		getSubtypeGeneralizationRoleCollection().add(newObject);
		newObject.hasSubtypeOfGeneralization = this;
	}

	public final int getSubtypeGeneralizationRoleCount() {
		return (subtypeGeneralizationRoles != null ? subtypeGeneralizationRoles.size() : 0);
	}

	public final boolean containsSubtypeGeneralizationRole(MIRGeneralizationRole theObject) {
		return theObject != null && subtypeGeneralizationRoles != null && subtypeGeneralizationRoles.contains(theObject);
	}

	public final Iterator<MIRGeneralizationRole> getSubtypeGeneralizationRoleIterator() {
		if (subtypeGeneralizationRoles != null) {
			return subtypeGeneralizationRoles.iterator();
		} else {
			return MIRObjectCollections.<MIRGeneralizationRole>emptySet().iterator();
		}
	}

	public final boolean removeSubtypeGeneralizationRole(MIRGeneralizationRole theObject) {
		if (theObject != null && subtypeGeneralizationRoles != null && subtypeGeneralizationRoles.remove(theObject)) {
			// Clearing the back field lets the role be added to a generalization again, since the
			// add check refuses any role whose field is set.
			theObject.hasSubtypeOfGeneralization = null;
			if (subtypeGeneralizationRoles.isEmpty()) subtypeGeneralizationRoles = null;
			return true;
		}
		return false;
	}

	/**
	 * Link supertypeGeneralizationRoles (GeneralizationRole, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGeneralizationRole> supertypeGeneralizationRoles = null;

	protected MIRObjectCollection<MIRGeneralizationRole> getSupertypeGeneralizationRoleCollection() {
		supertypeGeneralizationRoles = MIRObjectCollections.get(supertypeGeneralizationRoles, MIRSdkCollection.Type.OBJECT);
		return supertypeGeneralizationRoles;
	}

	public final void addSupertypeGeneralizationRole(MIRGeneralizationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Generalization", "SupertypeGeneralizationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Generalization", "SupertypeGeneralizationRole"));
		// This is the supertype counterpart of the subtype check, tested against the role's
		// separate supertype back field.
		if (newObject.hasSupertypeOfGeneralization != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
		if (supertypeGeneralizationRoles != null) {
			if (supertypeGeneralizationRoles.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Generalization", "SupertypeGeneralizationRole"));
		}
		getSupertypeGeneralizationRoleCollection().add(newObject);
		newObject.hasSupertypeOfGeneralization = this;
	}

	public final int getSupertypeGeneralizationRoleCount() {
		return (supertypeGeneralizationRoles != null ? supertypeGeneralizationRoles.size() : 0);
	}

	public final boolean containsSupertypeGeneralizationRole(MIRGeneralizationRole theObject) {
		return theObject != null && supertypeGeneralizationRoles != null && supertypeGeneralizationRoles.contains(theObject);
	}

	public final Iterator<MIRGeneralizationRole> getSupertypeGeneralizationRoleIterator() {
		if (supertypeGeneralizationRoles != null) {
			return supertypeGeneralizationRoles.iterator();
		} else {
			return MIRObjectCollections.<MIRGeneralizationRole>emptySet().iterator();
		}
	}

	public final boolean removeSupertypeGeneralizationRole(MIRGeneralizationRole theObject) {
		if (theObject != null && supertypeGeneralizationRoles != null && supertypeGeneralizationRoles.remove(theObject)) {
			// The cleanup is the same as for the subtype set, done against the supertype back
			// field.
			theObject.hasSupertypeOfGeneralization = null;
			if (supertypeGeneralizationRoles.isEmpty()) supertypeGeneralizationRoles = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Generalization class on
	 * first use, and returns the static copy. The id 16 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), (short) 16, "Generalization", false);
			// Each default here matches the initializer of the field with that name: false for the
			// booleans and 0 for CppScope.
			new MIRMetaAttribute(metaClass, (short) 208, "Complete", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 72, "CppFriend", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 73, "CppScope", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 74, "CppVirtual", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 209, "Exclusive", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 131, "DiscriminatorAttribute", false, (byte) 0, (short) 14, (short) 23);
			new MIRMetaLink(metaClass, (short) 386, "SubtypeGeneralizationRole", false, (byte) 3, (short) 155, (short) 388);
			new MIRMetaLink(metaClass, (short) 385, "SupertypeGeneralizationRole", false, (byte) 3, (short) 155, (short) 387);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		if (discriminatorAttributes != null) {
			for (MIRAttribute o : discriminatorAttributes) {
				// Each discriminator attribute keeps this generalization in its own collection, so
				// each one must learn the new name; the owned roles hold it in single fields and
				// are left untouched.
				o.discriminatorOfGeneralizations.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
