/*
 * Models a term with five string attributes held non-null, three byte codes defaulting to 0, and
 * nine links to term relationships, synonym groups, other terms, a conceptual domain, a model user
 * and type values. Every add validates first and then writes both ends, so a rejected call changes
 * nothing. Every remove clears both ends and sets an emptied collection back to null.
 * Single-valued links hold the partner directly, while many-valued links use MIRObjectCollection
 * fields obtained on demand through MIRObjectCollections.get. Renaming pushes the new name into
 * each owner's collection that holds this term before the inherited rename runs.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Term (element type 203).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRTerm extends MIRNamespaceElement {

	public MIRTerm() {
		super();
	}

	public MIRTerm(MIRTerm v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRTerm(this);
	}

	public short getElementType() {
		return 203;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Term (type 203);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The inherited attributes are copied first, so they come across even when the source is
		// not a Term.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 203)) {
			setAbbreviation(((MIRTerm) theObject).getAbbreviation());
			setAlternateAbbreviation(((MIRTerm) theObject).getAlternateAbbreviation());
			setDocumentation(((MIRTerm) theObject).getDocumentation());
			setExample(((MIRTerm) theObject).getExample());
			setQualifier(((MIRTerm) theObject).getQualifier());
			setStatus(((MIRTerm) theObject).getStatus());
			setType(((MIRTerm) theObject).getType());
			setUsage(((MIRTerm) theObject).getUsage());
		}
	}

	/**
	 * Calls equals on the string fields, relying on the setters and the "" defaults to keep them
	 * non-null on both objects. The byte codes compare by value, and links are not compared at
	 * all.
	 */
	public final boolean isSimilar(MIRTerm rhs) {
		if (rhs == null) return false;
		return
			this.aAbbreviation.equals(rhs.aAbbreviation) &&
			this.aAlternateAbbreviation.equals(rhs.aAlternateAbbreviation) &&
			this.aDocumentation.equals(rhs.aDocumentation) &&
			this.aExample.equals(rhs.aExample) &&
			this.aQualifier.equals(rhs.aQualifier) &&
			(this.aStatus == rhs.aStatus) &&
			(this.aType == rhs.aType) &&
			(this.aUsage == rhs.aUsage) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Abbreviation (String).
	 */
	protected transient String aAbbreviation = "";

	/** null is stored as "", so getAbbreviation never returns null. */
	public final void setAbbreviation(String newValue) {
		if (newValue == null) {
			aAbbreviation = "";
		} else {
			aAbbreviation = newValue;
		}
	}

	public final String getAbbreviation() {
		return aAbbreviation;
	}

	/**
	 * Attribute AlternateAbbreviation (String).
	 */
	protected transient String aAlternateAbbreviation = "";

	/** null is stored as "", so getAlternateAbbreviation never returns null. */
	public final void setAlternateAbbreviation(String newValue) {
		if (newValue == null) {
			aAlternateAbbreviation = "";
		} else {
			aAlternateAbbreviation = newValue;
		}
	}

	public final String getAlternateAbbreviation() {
		return aAlternateAbbreviation;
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
	 * Attribute Example (String).
	 */
	protected transient String aExample = "";

	/** null is stored as "", so getExample never returns null. */
	public final void setExample(String newValue) {
		if (newValue == null) {
			aExample = "";
		} else {
			aExample = newValue;
		}
	}

	public final String getExample() {
		return aExample;
	}

	/**
	 * Attribute Qualifier (String).
	 */
	protected transient String aQualifier = "";

	/** null is stored as "", so getQualifier never returns null. */
	public final void setQualifier(String newValue) {
		if (newValue == null) {
			aQualifier = "";
		} else {
			aQualifier = newValue;
		}
	}

	public final String getQualifier() {
		return aQualifier;
	}

	/**
	 * Attribute Status (byte).
	 */
	protected transient byte aStatus = 0;

	/**
	 * Any byte is accepted without a range check. 0 is the default, and the meta attribute
	 * declares the same default.
	 */
	public final void setStatus(byte newValue) {
		aStatus = newValue;
	}

	public final byte getStatus() {
		return aStatus;
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Attribute Usage (byte).
	 */
	protected transient byte aUsage = 0;

	public final void setUsage(byte newValue) {
		aUsage = newValue;
	}

	public final byte getUsage() {
		return aUsage;
	}

	/**
	 * Link destinationOfTermRelationships (TermRelationship, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTermRelationship> destinationOfTermRelationships = null;

	/**
	 * Assigns the result of MIRObjectCollections.get back to the field, so the collection the add
	 * path fills is the one later reads see. Read paths use the field directly and handle null
	 * themselves.
	 */
	protected MIRObjectCollection<MIRTermRelationship> getDestinationOfTermRelationshipCollection() {
		destinationOfTermRelationships = MIRObjectCollections.get(destinationOfTermRelationships, MIRSdkCollection.Type.OBJECT);
		return destinationOfTermRelationships;
	}

	/**
	 * Passes the field as it stands, null included, to MIRObjectCollections.sortedSet.
	 */
	public SortedSet<MIRTermRelationship> getDestinationOfTermRelationships() {
		return MIRObjectCollections.sortedSet(destinationOfTermRelationships);
	}

	/**
	 * Checks run in a fixed order before any write: null, then self, then a relationship already
	 * pointing at a destination term, then a duplicate in this collection. The duplicate test is
	 * skipped while the collection is null, since nothing can be in it.
	 */
	public final void addDestinationOfTermRelationship(MIRTermRelationship newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "DestinationOfTermRelationship"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "DestinationOfTermRelationship"));
		if (newObject.hasDestinationTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "DestinationTerm"));
		if (destinationOfTermRelationships != null) {
			if (destinationOfTermRelationships.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "DestinationOfTermRelationship"));
		}
		getDestinationOfTermRelationshipCollection().add(newObject);
		newObject.hasDestinationTerm = this;
	}

	/**
	 * A null collection counts as 0, which is how an emptied link reads after its last remove.
	 */
	public final int getDestinationOfTermRelationshipCount() {
		return (destinationOfTermRelationships != null ? destinationOfTermRelationships.size() : 0);
	}

	public final boolean containsDestinationOfTermRelationship(MIRTermRelationship theObject) {
		return theObject != null && destinationOfTermRelationships != null && destinationOfTermRelationships.contains(theObject);
	}

	/**
	 * Returns an empty iterator rather than null while nothing is linked, so callers can loop
	 * without a null check.
	 */
	public final Iterator<MIRTermRelationship> getDestinationOfTermRelationshipIterator() {
		if (destinationOfTermRelationships != null) {
			return destinationOfTermRelationships.iterator();
		} else {
			return MIRObjectCollections.<MIRTermRelationship>emptySet().iterator();
		}
	}

	/**
	 * Only a relationship that is actually removed has its back field cleared. A null argument, a
	 * null collection or an absent object returns false and changes nothing. For example, removing
	 * the only relationship makes the collection empty, so the field becomes null and the count
	 * reads 0.
	 */
	public final boolean removeDestinationOfTermRelationship(MIRTermRelationship theObject) {
		if (theObject != null && destinationOfTermRelationships != null && destinationOfTermRelationships.remove(theObject)) {
			theObject.hasDestinationTerm = null;
			if (destinationOfTermRelationships.isEmpty()) destinationOfTermRelationships = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPreferredBySynonymGroup (SynonymGroup, reverse reference): 0..1.
	 */
	protected transient MIRSynonymGroup hasPreferredBySynonymGroup = null;

	/**
	 * Fails on null, on self, on re-adding the current group (twice), on any other group (already
	 * linked), and on a group whose preferred term is already set. Only then are both fields set
	 * as a one-to-one pair.
	 */
	public final void addPreferredBySynonymGroup(MIRSynonymGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "PreferredBySynonymGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "PreferredBySynonymGroup"));
		if (hasPreferredBySynonymGroup != null) {
			if (hasPreferredBySynonymGroup._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "PreferredBySynonymGroup"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "PreferredBySynonymGroup"));
		}
		if (newObject.hasPreferredTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SynonymGroup", "PreferredTerm"));
		hasPreferredBySynonymGroup = newObject;
		newObject.hasPreferredTerm = this;
	}

	public final MIRSynonymGroup getPreferredBySynonymGroup() {
		return hasPreferredBySynonymGroup;
	}

	/**
	 * Clears the group's preferred term before this side, and returns false when no group is
	 * linked.
	 */
	public final boolean removePreferredBySynonymGroup() {
		if (hasPreferredBySynonymGroup != null) {
			hasPreferredBySynonymGroup.hasPreferredTerm = null;
			hasPreferredBySynonymGroup = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasReplacedByTerm (Term, reverse reference): 0..1.
	 */
	protected transient MIRTerm hasReplacedByTerm = null;

	/**
	 * The partner's collection is reached through getReplacedTermCollection rather than the field,
	 * so it exists before the add. Checking this side's field enforces the same rule that
	 * addReplacedTerm checks from the other end: a term has at most one replacer.
	 */
	public final void addReplacedByTerm(MIRTerm newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "ReplacedByTerm"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "ReplacedByTerm"));
		if (hasReplacedByTerm != null) {
			if (hasReplacedByTerm._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "ReplacedByTerm"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "ReplacedByTerm"));
		}
		hasReplacedByTerm = newObject;
		// Adds this term to the replacer's collection. That is the reverse of addReplacedTerm,
		// which puts the other term into this term's collection.
		newObject.getReplacedTermCollection().add(this);
	}

	public final MIRTerm getReplacedByTerm() {
		return hasReplacedByTerm;
	}

	/**
	 * Takes this term out of the replacer's collection and nulls that collection once it empties,
	 * matching removeReplacedTerm. It reads the field directly, relying on it being non-null
	 * whenever hasReplacedByTerm is set.
	 */
	public final boolean removeReplacedByTerm() {
		if (hasReplacedByTerm != null) {
			hasReplacedByTerm.replacedTerms.remove(this);
			if (hasReplacedByTerm.replacedTerms.isEmpty()) hasReplacedByTerm.replacedTerms = null;
			hasReplacedByTerm = null;
			return true;
		}
		return false;
	}

	/**
	 * Link replacedTerms (Term, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTerm> replacedTerms = null;

	protected MIRObjectCollection<MIRTerm> getReplacedTermCollection() {
		replacedTerms = MIRObjectCollections.get(replacedTerms, MIRSdkCollection.Type.OBJECT);
		return replacedTerms;
	}

	/**
	 * Checks the other term's single back field before this collection, then adds it and sets that
	 * back field. For example, adding B to A leaves A.replacedTerms holding B and
	 * B.hasReplacedByTerm pointing to A.
	 */
	public final void addReplacedTerm(MIRTerm newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "ReplacedTerm"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "ReplacedTerm"));
		if (newObject.hasReplacedByTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "ReplacedByTerm"));
		if (replacedTerms != null) {
			if (replacedTerms.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "ReplacedTerm"));
		}
		getReplacedTermCollection().add(newObject);
		newObject.hasReplacedByTerm = this;
	}

	public final int getReplacedTermCount() {
		return (replacedTerms != null ? replacedTerms.size() : 0);
	}

	public final boolean containsReplacedTerm(MIRTerm theObject) {
		return theObject != null && replacedTerms != null && replacedTerms.contains(theObject);
	}

	public final Iterator<MIRTerm> getReplacedTermIterator() {
		if (replacedTerms != null) {
			return replacedTerms.iterator();
		} else {
			return MIRObjectCollections.<MIRTerm>emptySet().iterator();
		}
	}

	/**
	 * Same steps as removeReplacedByTerm, run from the replacer's end: drop the term, clear its
	 * back field, and null the collection when it empties.
	 */
	public final boolean removeReplacedTerm(MIRTerm theObject) {
		if (theObject != null && replacedTerms != null && replacedTerms.remove(theObject)) {
			theObject.hasReplacedByTerm = null;
			if (replacedTerms.isEmpty()) replacedTerms = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepresentedByConceptualDomain (ConceptualDomain, reverse reference): 0..1.
	 */
	protected transient MIRConceptualDomain hasRepresentedByConceptualDomain = null;

	/**
	 * Only this side's single field is checked before linking. The domain's collection is obtained
	 * through getRepresentedTermCollection rather than the field, so it exists before the add.
	 */
	public final void addRepresentedByConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "RepresentedByConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "RepresentedByConceptualDomain"));
		if (hasRepresentedByConceptualDomain != null) {
			if (hasRepresentedByConceptualDomain._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "RepresentedByConceptualDomain"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "RepresentedByConceptualDomain"));
		}
		hasRepresentedByConceptualDomain = newObject;
		newObject.getRepresentedTermCollection().add(this);
	}

	public final MIRConceptualDomain getRepresentedByConceptualDomain() {
		return hasRepresentedByConceptualDomain;
	}

	/**
	 * Removes this term from the domain's collection and nulls it when it empties, then clears
	 * this side. Returns false when no domain is linked.
	 */
	public final boolean removeRepresentedByConceptualDomain() {
		if (hasRepresentedByConceptualDomain != null) {
			hasRepresentedByConceptualDomain.representedTerms.remove(this);
			if (hasRepresentedByConceptualDomain.representedTerms.isEmpty()) hasRepresentedByConceptualDomain.representedTerms = null;
			hasRepresentedByConceptualDomain = null;
			return true;
		}
		return false;
	}

	/**
	 * Link sourceOfTermRelationships (TermRelationship, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTermRelationship> sourceOfTermRelationships = null;

	protected MIRObjectCollection<MIRTermRelationship> getSourceOfTermRelationshipCollection() {
		sourceOfTermRelationships = MIRObjectCollections.get(sourceOfTermRelationships, MIRSdkCollection.Type.OBJECT);
		return sourceOfTermRelationships;
	}

	/**
	 * Same pattern as addDestinationOfTermRelationship but against hasSourceTerm. A relationship's
	 * source and destination back fields are checked separately, so one relationship can sit in
	 * one source collection and one destination collection at once.
	 */
	public final void addSourceOfTermRelationship(MIRTermRelationship newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "SourceOfTermRelationship"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "SourceOfTermRelationship"));
		if (newObject.hasSourceTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "SourceTerm"));
		if (sourceOfTermRelationships != null) {
			if (sourceOfTermRelationships.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "SourceOfTermRelationship"));
		}
		getSourceOfTermRelationshipCollection().add(newObject);
		newObject.hasSourceTerm = this;
	}

	public final int getSourceOfTermRelationshipCount() {
		return (sourceOfTermRelationships != null ? sourceOfTermRelationships.size() : 0);
	}

	public final boolean containsSourceOfTermRelationship(MIRTermRelationship theObject) {
		return theObject != null && sourceOfTermRelationships != null && sourceOfTermRelationships.contains(theObject);
	}

	/**
	 * Gives an empty iterator instead of null while no relationship has this term as its source.
	 */
	public final Iterator<MIRTermRelationship> getSourceOfTermRelationshipIterator() {
		if (sourceOfTermRelationships != null) {
			return sourceOfTermRelationships.iterator();
		} else {
			return MIRObjectCollections.<MIRTermRelationship>emptySet().iterator();
		}
	}

	/**
	 * Clears the relationship's source back field only if it was really in the collection, and
	 * nulls the collection when it empties.
	 */
	public final boolean removeSourceOfTermRelationship(MIRTermRelationship theObject) {
		if (theObject != null && sourceOfTermRelationships != null && sourceOfTermRelationships.remove(theObject)) {
			theObject.hasSourceTerm = null;
			if (sourceOfTermRelationships.isEmpty()) sourceOfTermRelationships = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStewardModelUser (ModelUser, reference): 0..1.
	 */
	protected transient MIRModelUser hasStewardModelUser = null;

	/**
	 * A term has at most one steward, while a model user can steward many terms. This side is
	 * checked and set, and the user's collection grows through getStewardOfTermCollection so it
	 * exists first.
	 */
	public final void addStewardModelUser(MIRModelUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "StewardModelUser"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "StewardModelUser"));
		if (hasStewardModelUser != null) {
			if (hasStewardModelUser._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "StewardModelUser"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "StewardModelUser"));
		}
		hasStewardModelUser = newObject;
		newObject.getStewardOfTermCollection().add(this);
	}

	public final MIRModelUser getStewardModelUser() {
		return hasStewardModelUser;
	}

	/**
	 * Removes this term from the user's stewardOfTerms, nulls that collection when it empties,
	 * then clears this side.
	 */
	public final boolean removeStewardModelUser() {
		if (hasStewardModelUser != null) {
			hasStewardModelUser.stewardOfTerms.remove(this);
			if (hasStewardModelUser.stewardOfTerms.isEmpty()) hasStewardModelUser.stewardOfTerms = null;
			hasStewardModelUser = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSynonymGroup (SynonymGroup, reverse reference): 0..1.
	 */
	protected transient MIRSynonymGroup hasSynonymGroup = null;

	/**
	 * Membership here is separate from the preferred-term link. Membership uses hasSynonymGroup
	 * and the group's terms collection, while the preferred link uses hasPreferredBySynonymGroup
	 * and hasPreferredTerm, so a term can have either link, both or neither.
	 */
	public final void addSynonymGroup(MIRSynonymGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "SynonymGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "SynonymGroup"));
		if (hasSynonymGroup != null) {
			if (hasSynonymGroup._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "SynonymGroup"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "SynonymGroup"));
		}
		hasSynonymGroup = newObject;
		newObject.getTermCollection().add(this);
	}

	public final MIRSynonymGroup getSynonymGroup() {
		return hasSynonymGroup;
	}

	/**
	 * Removes this term from the group's terms, nulls that collection when it empties, then clears
	 * this side; the preferred-term link is left as it is.
	 */
	public final boolean removeSynonymGroup() {
		if (hasSynonymGroup != null) {
			hasSynonymGroup.terms.remove(this);
			if (hasSynonymGroup.terms.isEmpty()) hasSynonymGroup.terms = null;
			hasSynonymGroup = null;
			return true;
		}
		return false;
	}

	/**
	 * Link typeValues (TypeValue, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;

	protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection() {
		typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.OBJECT);
		return typeValues;
	}

	/**
	 * Checks null, then self, then a type value already tied to a term, then a duplicate here.
	 * Only after all four does it add the type value and set its hasTerm back field.
	 */
	public final void addTypeValue(MIRTypeValue newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Term", "TypeValue"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Term", "TypeValue"));
		if (newObject.hasTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "Term"));
		if (typeValues != null) {
			if (typeValues.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Term", "TypeValue"));
		}
		getTypeValueCollection().add(newObject);
		newObject.hasTerm = this;
	}

	public final int getTypeValueCount() {
		return (typeValues != null ? typeValues.size() : 0);
	}

	public final boolean containsTypeValue(MIRTypeValue theObject) {
		return theObject != null && typeValues != null && typeValues.contains(theObject);
	}

	/**
	 * Returns null without a lookup while no type value is linked. Otherwise the result is
	 * whatever typeValues.get returns for the given name.
	 */
	public final MIRTypeValue getTypeValue(String name) {
		return (typeValues != null ? typeValues.get(name) : null);
	}

	public final Iterator<MIRTypeValue> getTypeValueIterator() {
		if (typeValues != null) {
			return typeValues.iterator();
		} else {
			return MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
		}
	}

	/**
	 * Clears hasTerm only on a type value that was really removed, and nulls the collection after
	 * the last one goes.
	 */
	public final boolean removeTypeValue(MIRTypeValue theObject) {
		if (theObject != null && typeValues != null && typeValues.remove(theObject)) {
			theObject.hasTerm = null;
			if (typeValues.isEmpty()) typeValues = null;
			return true;
		}
		return false;
	}

	/**
	 * Set at class load through staticGetMetaClass, which fills this field itself. Its null check
	 * then makes every later call reuse the one instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Term class on
	 * first use, and returns the static copy. The id 203 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 203, "Term", false);
			new MIRMetaAttribute(metaClass, (short) 304, "Abbreviation", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 305, "AlternateAbbreviation", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 306, "Documentation", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 307, "Example", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 308, "Qualifier", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 312, "Status", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 309, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 310, "Usage", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 572, "DestinationOfTermRelationship", false, (byte) 0, (short) 204, (short) 571);
			new MIRMetaLink(metaClass, (short) 566, "PreferredBySynonymGroup", true, (byte) 1, (short) 202, (short) 565);
			new MIRMetaLink(metaClass, (short) 568, "ReplacedByTerm", true, (byte) 1, (short) 203, (short) 567);
			new MIRMetaLink(metaClass, (short) 567, "ReplacedTerm", false, (byte) 0, (short) 203, (short) 568);
			new MIRMetaLink(metaClass, (short) 554, "RepresentedByConceptualDomain", true, (byte) 1, (short) 205, (short) 553);
			new MIRMetaLink(metaClass, (short) 570, "SourceOfTermRelationship", false, (byte) 0, (short) 204, (short) 569);
			new MIRMetaLink(metaClass, (short) 587, "StewardModelUser", true, (byte) 0, (short) 201, (short) 588);
			new MIRMetaLink(metaClass, (short) 564, "SynonymGroup", true, (byte) 1, (short) 202, (short) 563);
			new MIRMetaLink(metaClass, (short) 579, "TypeValue", false, (byte) 1, (short) 7, (short) 580);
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
		// Only the four owners that keep this term in a collection are told of the new name, and
		// each rename reads the owner's collection field directly, relying on it being non-null
		// while the link is set. All four run before super._rename, so the collections learn the
		// new name before the inherited rename happens.
		if (hasReplacedByTerm != null) hasReplacedByTerm.replacedTerms.rename(this, newName);
		if (hasRepresentedByConceptualDomain != null) hasRepresentedByConceptualDomain.representedTerms.rename(this, newName);
		if (hasStewardModelUser != null) hasStewardModelUser.stewardOfTerms.rename(this, newName);
		if (hasSynonymGroup != null) hasSynonymGroup.terms.rename(this, newName);
		super._rename(newName);
	}
}
