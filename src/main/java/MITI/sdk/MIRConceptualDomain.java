/*
 * Models a conceptual domain, element type 205, a package subtype that carries a documentation
 * string and six links to other model objects. Each add method validates its argument and then
 * writes both ends of the link. Each remove method undoes both ends and resets any collection it
 * empties back to null, so the two sides stay in agreement when only these methods are used.
 * Composite and member domains form a many-to-many pair on this same class, and supertype and
 * subtype form a one-to-many pair. Derived types are owned, and each belongs to at most one
 * domain. The _rename hook keeps other objects' collections that hold this domain in step with its
 * name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ConceptualDomain (element type 205).
 * Owns: DerivedType.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConceptualDomain extends MIRPackage {

	public MIRConceptualDomain() {
		super();
	}

	public MIRConceptualDomain(MIRConceptualDomain v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConceptualDomain(this);
	}

	public short getElementType() {
		return 205;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ConceptualDomain (type 205);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The inherited attributes are copied first. The type check on 205 guards the cast below,
		// so a source of another type contributes only the inherited part.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 205)) {
			setDocumentation(((MIRConceptualDomain) theObject).getDocumentation());
		}
	}

	public final boolean isSimilar(MIRConceptualDomain rhs) {
		if (rhs == null) return false;
		// Documentation is compared first and short-circuits the inherited comparison. equals
		// needs no null guard because the field starts non-null and setDocumentation never stores
		// null.
		return
			this.aDocumentation.equals(rhs.aDocumentation) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Documentation (String).
	 */
	protected transient String aDocumentation = "";

	/** null is stored as "", so getDocumentation never returns null. */
	public final void setDocumentation(String newValue) {
		if (newValue == null) {
			aDocumentation = "";
		} else {
			aDocumentation = newValue;
		}
	}

	public final String getDocumentation() {
		return aDocumentation;
	}

	/**
	 * Link compositeConceptualDomains (ConceptualDomain, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConceptualDomain> compositeConceptualDomains = null;

	protected MIRObjectCollection<MIRConceptualDomain> getCompositeConceptualDomainCollection() {
		// The helper's result is stored back into the field. After an add method calls this
		// getter, the field-based count, contains and remove code reads that same collection.
		compositeConceptualDomains = MIRObjectCollections.get(compositeConceptualDomains, MIRSdkCollection.Type.OBJECT);
		return compositeConceptualDomains;
	}

	/**
	 * Many-to-many: this domain records newObject as a composite, and newObject records this
	 * domain as a member. Only this side is checked for duplicates, which suffices while both
	 * sides are always changed together. Example: A.addCompositeConceptualDomain(B) leaves B in
	 * A's composites and A in B's members, and repeating the call throws CANNOT_ADD_TWICE.
	 */
	public final void addCompositeConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "CompositeConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "CompositeConceptualDomain"));
		if (compositeConceptualDomains != null) {
			if (compositeConceptualDomains.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "CompositeConceptualDomain"));
		}
		getCompositeConceptualDomainCollection().add(newObject);
		newObject.getMemberConceptualDomainCollection().add(this);
	}

	public final int getCompositeConceptualDomainCount() {
		// A null collection counts as 0 rather than causing an exception.
		return (compositeConceptualDomains != null ? compositeConceptualDomains.size() : 0);
	}

	public final boolean containsCompositeConceptualDomain(MIRConceptualDomain theObject) {
		return theObject != null && compositeConceptualDomains != null && compositeConceptualDomains.contains(theObject);
	}

	public final Iterator<MIRConceptualDomain> getCompositeConceptualDomainIterator() {
		if (compositeConceptualDomains != null) {
			return compositeConceptualDomains.iterator();
		} else {
			// An empty iterator is returned instead of null, so callers can loop without a check.
			return MIRObjectCollections.<MIRConceptualDomain>emptySet().iterator();
		}
	}

	public final boolean removeCompositeConceptualDomain(MIRConceptualDomain theObject) {
		if (theObject != null && compositeConceptualDomains != null && compositeConceptualDomains.remove(theObject)) {
			// The reverse collection is used without a null check because a successful remove here
			// means the add put this domain into it. Emptied collections go back to null to keep
			// the null-while-empty rule.
			theObject.memberConceptualDomains.remove(this);
			if (theObject.memberConceptualDomains.isEmpty()) theObject.memberConceptualDomains = null;
			if (compositeConceptualDomains.isEmpty()) compositeConceptualDomains = null;
			return true;
		}
		return false;
	}

	/**
	 * Link derivedTypes (DerivedType, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDerivedType> derivedTypes = null;

	protected MIRObjectCollection<MIRDerivedType> getDerivedTypeCollection() {
		derivedTypes = MIRObjectCollections.get(derivedTypes, MIRSdkCollection.Type.OBJECT);
		return derivedTypes;
	}

	public SortedSet<MIRDerivedType> getDerivedTypes() {
		// Returns a sorted set that the helper builds from the field, which may be null while the
		// link is empty.
		return MIRObjectCollections.sortedSet(derivedTypes);
	}

	/**
	 * Owned link: a derived type already held by any domain is refused with ALREADY_LINKED before
	 * the duplicate check runs. This includes a derived type already held by this domain. Moving
	 * one therefore needs removeDerivedType on its old owner first.
	 */
	public final void addDerivedType(MIRDerivedType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "DerivedType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "DerivedType"));
		if (newObject.hasConceptualDomain != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "ConceptualDomain"));
		if (derivedTypes != null) {
			if (derivedTypes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "DerivedType"));
		}
		getDerivedTypeCollection().add(newObject);
		newObject.hasConceptualDomain = this;
	}

	public final int getDerivedTypeCount() {
		return (derivedTypes != null ? derivedTypes.size() : 0);
	}

	public final boolean containsDerivedType(MIRDerivedType theObject) {
		// A null argument and an empty link both give false without touching any collection.
		return theObject != null && derivedTypes != null && derivedTypes.contains(theObject);
	}

	public final MIRDerivedType getDerivedType(String name) {
		// Gives null while the link is empty; otherwise the collection's name lookup decides the
		// result.
		return (derivedTypes != null ? derivedTypes.get(name) : null);
	}

	public final Iterator<MIRDerivedType> getDerivedTypeIterator() {
		if (derivedTypes != null) {
			return derivedTypes.iterator();
		} else {
			return MIRObjectCollections.<MIRDerivedType>emptySet().iterator();
		}
	}

	public final boolean removeDerivedType(MIRDerivedType theObject) {
		if (theObject != null && derivedTypes != null && derivedTypes.remove(theObject)) {
			// Clearing the back reference frees the derived type to be added to another domain.
			theObject.hasConceptualDomain = null;
			if (derivedTypes.isEmpty()) derivedTypes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link memberConceptualDomains (ConceptualDomain, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConceptualDomain> memberConceptualDomains = null;

	protected MIRObjectCollection<MIRConceptualDomain> getMemberConceptualDomainCollection() {
		memberConceptualDomains = MIRObjectCollections.get(memberConceptualDomains, MIRSdkCollection.Type.OBJECT);
		return memberConceptualDomains;
	}

	public final void addMemberConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "MemberConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "MemberConceptualDomain"));
		if (memberConceptualDomains != null) {
			if (memberConceptualDomains.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "MemberConceptualDomain"));
		}
		// This is the same pairing as addCompositeConceptualDomain, seen from the other end.
		// B.addMemberConceptualDomain(A) produces exactly the state that
		// A.addCompositeConceptualDomain(B) does.
		getMemberConceptualDomainCollection().add(newObject);
		newObject.getCompositeConceptualDomainCollection().add(this);
	}

	public final int getMemberConceptualDomainCount() {
		return (memberConceptualDomains != null ? memberConceptualDomains.size() : 0);
	}

	public final boolean containsMemberConceptualDomain(MIRConceptualDomain theObject) {
		return theObject != null && memberConceptualDomains != null && memberConceptualDomains.contains(theObject);
	}

	public final Iterator<MIRConceptualDomain> getMemberConceptualDomainIterator() {
		if (memberConceptualDomains != null) {
			return memberConceptualDomains.iterator();
		} else {
			return MIRObjectCollections.<MIRConceptualDomain>emptySet().iterator();
		}
	}

	public final boolean removeMemberConceptualDomain(MIRConceptualDomain theObject) {
		if (theObject != null && memberConceptualDomains != null && memberConceptualDomains.remove(theObject)) {
			// This mirrors removeCompositeConceptualDomain: the reverse composite collection holds
			// this domain whenever the forward remove succeeds.
			theObject.compositeConceptualDomains.remove(this);
			if (theObject.compositeConceptualDomains.isEmpty()) theObject.compositeConceptualDomains = null;
			if (memberConceptualDomains.isEmpty()) memberConceptualDomains = null;
			return true;
		}
		return false;
	}

	/**
	 * Link representedTerms (Term, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTerm> representedTerms = null;

	protected MIRObjectCollection<MIRTerm> getRepresentedTermCollection() {
		representedTerms = MIRObjectCollections.get(representedTerms, MIRSdkCollection.Type.OBJECT);
		return representedTerms;
	}

	public SortedSet<MIRTerm> getRepresentedTerms() {
		return MIRObjectCollections.sortedSet(representedTerms);
	}

	public final void addRepresentedTerm(MIRTerm newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "RepresentedTerm"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "RepresentedTerm"));
		// A term points back to at most one domain, so a term already represented by any domain is
		// refused before anything is added here.
		if (newObject.hasRepresentedByConceptualDomain != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "RepresentedByConceptualDomain"));
		if (representedTerms != null) {
			if (representedTerms.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "RepresentedTerm"));
		}
		getRepresentedTermCollection().add(newObject);
		newObject.hasRepresentedByConceptualDomain = this;
	}

	public final int getRepresentedTermCount() {
		return (representedTerms != null ? representedTerms.size() : 0);
	}

	public final boolean containsRepresentedTerm(MIRTerm theObject) {
		return theObject != null && representedTerms != null && representedTerms.contains(theObject);
	}

	public final Iterator<MIRTerm> getRepresentedTermIterator() {
		if (representedTerms != null) {
			return representedTerms.iterator();
		} else {
			return MIRObjectCollections.<MIRTerm>emptySet().iterator();
		}
	}

	public final boolean removeRepresentedTerm(MIRTerm theObject) {
		if (theObject != null && representedTerms != null && representedTerms.remove(theObject)) {
			// Clearing the term's back reference lets another domain represent it afterwards.
			theObject.hasRepresentedByConceptualDomain = null;
			if (representedTerms.isEmpty()) representedTerms = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStewardModelUser (ModelUser, reference): 0..1.
	 */
	protected transient MIRModelUser hasStewardModelUser = null;

	/**
	 * This is a single-valued link whose reverse side is a collection in the model user. A second
	 * steward is refused, and re-adding the same one gives CANNOT_ADD_TWICE instead of
	 * ALREADY_LINKED. Replacing a steward needs removeStewardModelUser first.
	 */
	public final void addStewardModelUser(MIRModelUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "StewardModelUser"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "StewardModelUser"));
		if (hasStewardModelUser != null) {
			if (hasStewardModelUser._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "StewardModelUser"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConceptualDomain", "StewardModelUser"));
		}
		hasStewardModelUser = newObject;
		newObject.getStewardOfConceptualDomainCollection().add(this);
	}

	public final MIRModelUser getStewardModelUser() {
		return hasStewardModelUser;
	}

	public final boolean removeStewardModelUser() {
		if (hasStewardModelUser != null) {
			// The user's collection is read without a null check because addStewardModelUser put
			// this domain into it. It is reset to null when this domain was its last entry.
			hasStewardModelUser.stewardOfConceptualDomains.remove(this);
			if (hasStewardModelUser.stewardOfConceptualDomains.isEmpty()) hasStewardModelUser.stewardOfConceptualDomains = null;
			hasStewardModelUser = null;
			return true;
		}
		return false;
	}

	/**
	 * Link subtypeConceptualDomains (ConceptualDomain, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConceptualDomain> subtypeConceptualDomains = null;

	protected MIRObjectCollection<MIRConceptualDomain> getSubtypeConceptualDomainCollection() {
		subtypeConceptualDomains = MIRObjectCollections.get(subtypeConceptualDomains, MIRSdkCollection.Type.OBJECT);
		return subtypeConceptualDomains;
	}

	public SortedSet<MIRConceptualDomain> getSubtypeConceptualDomains() {
		return MIRObjectCollections.sortedSet(subtypeConceptualDomains);
	}

	/**
	 * One-to-many: a domain already under any supertype is refused, so each domain has at most one
	 * supertype. Example: A.addSubtypeConceptualDomain(B) puts B in A's subtypes and sets B's
	 * supertype to A. That is the same state B.addSupertypeConceptualDomain(A) produces.
	 */
	public final void addSubtypeConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "SubtypeConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "SubtypeConceptualDomain"));
		if (newObject.hasSupertypeConceptualDomain != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConceptualDomain", "SupertypeConceptualDomain"));
		if (subtypeConceptualDomains != null) {
			if (subtypeConceptualDomains.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "SubtypeConceptualDomain"));
		}
		getSubtypeConceptualDomainCollection().add(newObject);
		newObject.hasSupertypeConceptualDomain = this;
	}

	public final int getSubtypeConceptualDomainCount() {
		return (subtypeConceptualDomains != null ? subtypeConceptualDomains.size() : 0);
	}

	public final boolean containsSubtypeConceptualDomain(MIRConceptualDomain theObject) {
		return theObject != null && subtypeConceptualDomains != null && subtypeConceptualDomains.contains(theObject);
	}

	public final Iterator<MIRConceptualDomain> getSubtypeConceptualDomainIterator() {
		if (subtypeConceptualDomains != null) {
			return subtypeConceptualDomains.iterator();
		} else {
			return MIRObjectCollections.<MIRConceptualDomain>emptySet().iterator();
		}
	}

	public final boolean removeSubtypeConceptualDomain(MIRConceptualDomain theObject) {
		if (theObject != null && subtypeConceptualDomains != null && subtypeConceptualDomains.remove(theObject)) {
			// Clearing the subtype's back reference leaves it free for another supertype.
			theObject.hasSupertypeConceptualDomain = null;
			if (subtypeConceptualDomains.isEmpty()) subtypeConceptualDomains = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSupertypeConceptualDomain (ConceptualDomain, reference): 0..1.
	 */
	protected transient MIRConceptualDomain hasSupertypeConceptualDomain = null;

	public final void addSupertypeConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConceptualDomain", "SupertypeConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConceptualDomain", "SupertypeConceptualDomain"));
		if (hasSupertypeConceptualDomain != null) {
			if (hasSupertypeConceptualDomain._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConceptualDomain", "SupertypeConceptualDomain"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConceptualDomain", "SupertypeConceptualDomain"));
		}
		// All checks come before the writes, so a refused call changes neither domain.
		hasSupertypeConceptualDomain = newObject;
		newObject.getSubtypeConceptualDomainCollection().add(this);
	}

	public final MIRConceptualDomain getSupertypeConceptualDomain() {
		return hasSupertypeConceptualDomain;
	}

	/**
	 * Returns false when there is no supertype. Otherwise it takes this domain out of the
	 * supertype's subtype collection before dropping the reference.
	 */
	public final boolean removeSupertypeConceptualDomain() {
		if (hasSupertypeConceptualDomain != null) {
			hasSupertypeConceptualDomain.subtypeConceptualDomains.remove(this);
			if (hasSupertypeConceptualDomain.subtypeConceptualDomains.isEmpty()) hasSupertypeConceptualDomain.subtypeConceptualDomains = null;
			hasSupertypeConceptualDomain = null;
			return true;
		}
		return false;
	}

	/**
	 * Initialized when the class loads; the null test in staticGetMetaClass stops later calls from
	 * building a second meta class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConceptualDomain class on
	 * first use, and returns the static copy. The id 205 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), (short) 205, "ConceptualDomain", false);
			new MIRMetaAttribute(metaClass, (short) 301, "Documentation", "java.lang.String", null, "");
			// Paired links name each other's ids as their last argument, 556 with 555 and 558 with
			// 557, matching the two-way composite/member and subtype/supertype fields. The fifth
			// argument, 205, on those four links equals this class's own element type.
			new MIRMetaLink(metaClass, (short) 556, "CompositeConceptualDomain", false, (byte) 1, (short) 205, (short) 555);
			new MIRMetaLink(metaClass, (short) 551, "DerivedType", false, (byte) 3, (short) 5, (short) 552);
			new MIRMetaLink(metaClass, (short) 555, "MemberConceptualDomain", false, (byte) 0, (short) 205, (short) 556);
			new MIRMetaLink(metaClass, (short) 553, "RepresentedTerm", false, (byte) 0, (short) 203, (short) 554);
			new MIRMetaLink(metaClass, (short) 585, "StewardModelUser", true, (byte) 0, (short) 201, (short) 586);
			new MIRMetaLink(metaClass, (short) 558, "SubtypeConceptualDomain", false, (byte) 1, (short) 205, (short) 557);
			new MIRMetaLink(metaClass, (short) 557, "SupertypeConceptualDomain", true, (byte) 0, (short) 205, (short) 558);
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
		// Each holder collection receives this object and the new name while the object still
		// carries its old name; only afterwards does super._rename apply the change. Collections
		// owned by this domain, such as derivedTypes, hold other objects and are not touched here.
		if (hasStewardModelUser != null) hasStewardModelUser.stewardOfConceptualDomains.rename(this, newName);
		if (hasSupertypeConceptualDomain != null) hasSupertypeConceptualDomain.subtypeConceptualDomains.rename(this, newName);
		if (compositeConceptualDomains != null) {
			// Every composite o has this domain in its member collection, because
			// addCompositeConceptualDomain put it there. So o.memberConceptualDomains is non-null
			// inside the loop.
			for (MIRConceptualDomain o : compositeConceptualDomains) {
				o.memberConceptualDomains.rename(this, newName);
			}
		}
		if (memberConceptualDomains != null) {
			// The same holds in reverse: each member has this domain in its composite collection.
			for (MIRConceptualDomain o : memberConceptualDomains) {
				o.compositeConceptualDomains.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
