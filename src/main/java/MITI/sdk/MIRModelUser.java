/*
 * A model user that can be owned by a glossary model and tied to one user. It also records the
 * notes it created and the categories, conceptual domains and terms it is steward of. For these
 * four collection links, the far end keeps a single back reference (hasCreatedByModelUser or
 * hasStewardModelUser) that add sets and remove clears. The two single links, to GlossaryModel and
 * User, are mirrored in the far object's modelUsers collection. Collections are created on first
 * add and nulled when emptied; getParent reports the glossary model as owner, and _rename re-keys
 * this object in the far-side collections.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * ModelUser (element type 201).
 * Owned by: GlossaryModel.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRModelUser extends MIRObject {

	public MIRModelUser() {
		super();
	}

	/**
	 * Builds a copy through setFrom. This class declares no setFrom of its own, so the copy
	 * carries whatever the inherited setFrom copies.
	 */
	public MIRModelUser(MIRModelUser v) {
		super();
		setFrom(v);
	}

	/**
	 * Returns a new instance made by the copy constructor rather than calling Object.clone.
	 */
	public Object clone() {
		return new MIRModelUser(this);
	}

	public short getElementType() {
		return 201;
	}

	/**
	 * The owning glossary model is returned when set; otherwise the decision is left to the
	 * superclass.
	 */
	public MIRObject getParent() {
		if (hasGlossaryModel != null) return hasGlossaryModel;
		return super.getParent();
	}

	/**
	 * Adds one for the glossary model to the inherited count. For example, an owned user whose
	 * superclass reports 0 parents yields 1.
	 */
	public int getParentCount() {
		return (hasGlossaryModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link createdNotes (Note, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRNote> createdNotes = null;

	/**
	 * Creates and stores the collection on first use. Only the add method calls it, so reads never
	 * create an empty collection.
	 */
	protected MIRObjectCollection<MIRNote> getCreatedNoteCollection() {
		createdNotes = MIRObjectCollections.get(createdNotes, MIRSdkCollection.Type.OBJECT);
		return createdNotes;
	}

	/**
	 * A note can record only one creator, so a note already created by any model user is rejected
	 * before the duplicate check. Nothing is changed on any failure.
	 */
	public final void addCreatedNote(MIRNote newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "CreatedNote"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "CreatedNote"));
		if (newObject.hasCreatedByModelUser != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Note", "CreatedByModelUser"));
		if (createdNotes != null) {
			if (createdNotes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "CreatedNote"));
		}
		getCreatedNoteCollection().add(newObject);
		newObject.hasCreatedByModelUser = this;
	}

	public final int getCreatedNoteCount() {
		return (createdNotes != null ? createdNotes.size() : 0);
	}

	public final boolean containsCreatedNote(MIRNote theObject) {
		return theObject != null && createdNotes != null && createdNotes.contains(theObject);
	}

	public final Iterator<MIRNote> getCreatedNoteIterator() {
		if (createdNotes != null) {
			return createdNotes.iterator();
		} else {
			return MIRObjectCollections.<MIRNote>emptySet().iterator();
		}
	}

	/**
	 * Clears the note's creator reference only when the note was found in this collection. A note
	 * created by another model user is left as it is, and false is returned.
	 */
	public final boolean removeCreatedNote(MIRNote theObject) {
		if (theObject != null && createdNotes != null && createdNotes.remove(theObject)) {
			theObject.hasCreatedByModelUser = null;
			if (createdNotes.isEmpty()) createdNotes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasGlossaryModel (GlossaryModel, owner): 0..1.
	 */
	protected transient MIRGlossaryModel hasGlossaryModel = null;

	/**
	 * Only one owner is allowed: adding the current owner again gives CANNOT_ADD_TWICE and any
	 * other gives ALREADY_LINKED, so changing owner needs removeGlossaryModel first. On success
	 * this user is also added to the glossary model's modelUsers collection.
	 */
	public final void addGlossaryModel(MIRGlossaryModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "GlossaryModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "GlossaryModel"));
		if (hasGlossaryModel != null) {
			if (hasGlossaryModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "GlossaryModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "GlossaryModel"));
		}
		hasGlossaryModel = newObject;
		newObject.getModelUserCollection().add(this);
	}

	public final MIRGlossaryModel getGlossaryModel() {
		return hasGlossaryModel;
	}

	/**
	 * Removes this user from the owner's modelUsers, nulls that collection if it became empty,
	 * then clears the owner field. Returns false when there was no owner.
	 */
	public final boolean removeGlossaryModel() {
		if (hasGlossaryModel != null) {
			hasGlossaryModel.modelUsers.remove(this);
			if (hasGlossaryModel.modelUsers.isEmpty()) hasGlossaryModel.modelUsers = null;
			hasGlossaryModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link stewardOfCategories (Category, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCategory> stewardOfCategories = null;

	protected MIRObjectCollection<MIRCategory> getStewardOfCategoryCollection() {
		stewardOfCategories = MIRObjectCollections.get(stewardOfCategories, MIRSdkCollection.Type.OBJECT);
		return stewardOfCategories;
	}

	/**
	 * Same rules as addCreatedNote: a category with any steward is rejected, and on success the
	 * category's hasStewardModelUser becomes this user.
	 */
	public final void addStewardOfCategory(MIRCategory newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "StewardOfCategory"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "StewardOfCategory"));
		if (newObject.hasStewardModelUser != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "StewardModelUser"));
		if (stewardOfCategories != null) {
			if (stewardOfCategories.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "StewardOfCategory"));
		}
		getStewardOfCategoryCollection().add(newObject);
		newObject.hasStewardModelUser = this;
	}

	public final int getStewardOfCategoryCount() {
		return (stewardOfCategories != null ? stewardOfCategories.size() : 0);
	}

	public final boolean containsStewardOfCategory(MIRCategory theObject) {
		return theObject != null && stewardOfCategories != null && stewardOfCategories.contains(theObject);
	}

	public final Iterator<MIRCategory> getStewardOfCategoryIterator() {
		if (stewardOfCategories != null) {
			return stewardOfCategories.iterator();
		} else {
			return MIRObjectCollections.<MIRCategory>emptySet().iterator();
		}
	}

	/**
	 * Clears the category's steward reference and nulls this collection when it empties. A
	 * category not in it returns false and is left untouched.
	 */
	public final boolean removeStewardOfCategory(MIRCategory theObject) {
		if (theObject != null && stewardOfCategories != null && stewardOfCategories.remove(theObject)) {
			theObject.hasStewardModelUser = null;
			if (stewardOfCategories.isEmpty()) stewardOfCategories = null;
			return true;
		}
		return false;
	}

	/**
	 * Link stewardOfConceptualDomains (ConceptualDomain, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConceptualDomain> stewardOfConceptualDomains = null;

	protected MIRObjectCollection<MIRConceptualDomain> getStewardOfConceptualDomainCollection() {
		stewardOfConceptualDomains = MIRObjectCollections.get(stewardOfConceptualDomains, MIRSdkCollection.Type.OBJECT);
		return stewardOfConceptualDomains;
	}

	/**
	 * A conceptual domain has at most one steward, and this is enforced through its
	 * hasStewardModelUser field before this collection changes.
	 */
	public final void addStewardOfConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "StewardOfConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "StewardOfConceptualDomain"));
		if (newObject.hasStewardModelUser != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConceptualDomain", "StewardModelUser"));
		if (stewardOfConceptualDomains != null) {
			if (stewardOfConceptualDomains.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "StewardOfConceptualDomain"));
		}
		getStewardOfConceptualDomainCollection().add(newObject);
		newObject.hasStewardModelUser = this;
	}

	public final int getStewardOfConceptualDomainCount() {
		return (stewardOfConceptualDomains != null ? stewardOfConceptualDomains.size() : 0);
	}

	public final boolean containsStewardOfConceptualDomain(MIRConceptualDomain theObject) {
		return theObject != null && stewardOfConceptualDomains != null && stewardOfConceptualDomains.contains(theObject);
	}

	public final Iterator<MIRConceptualDomain> getStewardOfConceptualDomainIterator() {
		if (stewardOfConceptualDomains != null) {
			return stewardOfConceptualDomains.iterator();
		} else {
			return MIRObjectCollections.<MIRConceptualDomain>emptySet().iterator();
		}
	}

	/**
	 * Same unlink pattern as removeStewardOfCategory, applied to conceptual domains.
	 */
	public final boolean removeStewardOfConceptualDomain(MIRConceptualDomain theObject) {
		if (theObject != null && stewardOfConceptualDomains != null && stewardOfConceptualDomains.remove(theObject)) {
			theObject.hasStewardModelUser = null;
			if (stewardOfConceptualDomains.isEmpty()) stewardOfConceptualDomains = null;
			return true;
		}
		return false;
	}

	/**
	 * Link stewardOfTerms (Term, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTerm> stewardOfTerms = null;

	protected MIRObjectCollection<MIRTerm> getStewardOfTermCollection() {
		stewardOfTerms = MIRObjectCollections.get(stewardOfTerms, MIRSdkCollection.Type.OBJECT);
		return stewardOfTerms;
	}

	/**
	 * A term already stewarded by any model user is rejected. On success its steward reference
	 * points at this user.
	 */
	public final void addStewardOfTerm(MIRTerm newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "StewardOfTerm"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "StewardOfTerm"));
		if (newObject.hasStewardModelUser != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "StewardModelUser"));
		if (stewardOfTerms != null) {
			if (stewardOfTerms.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "StewardOfTerm"));
		}
		getStewardOfTermCollection().add(newObject);
		newObject.hasStewardModelUser = this;
	}

	public final int getStewardOfTermCount() {
		return (stewardOfTerms != null ? stewardOfTerms.size() : 0);
	}

	public final boolean containsStewardOfTerm(MIRTerm theObject) {
		return theObject != null && stewardOfTerms != null && stewardOfTerms.contains(theObject);
	}

	public final Iterator<MIRTerm> getStewardOfTermIterator() {
		if (stewardOfTerms != null) {
			return stewardOfTerms.iterator();
		} else {
			return MIRObjectCollections.<MIRTerm>emptySet().iterator();
		}
	}

	/**
	 * Unlinks one term from this steward and nulls the collection once it is empty, so
	 * getStewardOfTermCount returns 0 without a stored empty collection.
	 */
	public final boolean removeStewardOfTerm(MIRTerm theObject) {
		if (theObject != null && stewardOfTerms != null && stewardOfTerms.remove(theObject)) {
			theObject.hasStewardModelUser = null;
			if (stewardOfTerms.isEmpty()) stewardOfTerms = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasUser (User, reference): 0..1.
	 */
	protected transient MIRUser hasUser = null;

	/**
	 * Works like addGlossaryModel, but the user is a plain reference rather than an owner, so it
	 * does not affect getParent. Linking a second, different user needs removeUser first.
	 */
	public final void addUser(MIRUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "User"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "User"));
		if (hasUser != null) {
			if (hasUser._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "User"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "User"));
		}
		hasUser = newObject;
		newObject.getModelUserCollection().add(this);
	}

	public final MIRUser getUser() {
		return hasUser;
	}

	/**
	 * Removes this model user from the user's modelUsers, nulls that collection when it is empty,
	 * and then clears hasUser.
	 */
	public final boolean removeUser() {
		if (hasUser != null) {
			hasUser.modelUsers.remove(this);
			if (hasUser.modelUsers.isEmpty()) hasUser.modelUsers = null;
			hasUser = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialisation by staticGetMetaClass. Later calls find it non-null and
	 * return the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ModelUser class on
	 * first use, and returns the static copy. The id 201 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built on MIRObject's meta class, which is fetched first. The link objects below
			// receive metaClass as their first argument and are not kept in any field here.
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 201, "ModelUser", false);
			new MIRMetaLink(metaClass, (short) 590, "CreatedNote", false, (byte) 0, (short) 1, (short) 589);
			new MIRMetaLink(metaClass, (short) 582, "GlossaryModel", true, (byte) 2, (short) 266, (short) 581);
			new MIRMetaLink(metaClass, (short) 584, "StewardOfCategory", false, (byte) 1, (short) 195, (short) 583);
			new MIRMetaLink(metaClass, (short) 586, "StewardOfConceptualDomain", false, (byte) 1, (short) 205, (short) 585);
			new MIRMetaLink(metaClass, (short) 588, "StewardOfTerm", false, (byte) 1, (short) 203, (short) 587);
			new MIRMetaLink(metaClass, (short) 592, "User", true, (byte) 0, (short) 176, (short) 591);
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
		// Only the two single links have their far side in a keyed collection. The notes,
		// categories, domains and terms refer back through a plain field and need no re-keying.
		if (hasGlossaryModel != null) hasGlossaryModel.modelUsers.rename(this, newName);
		if (hasUser != null) hasUser.modelUsers.rename(this, newName);
		super._rename(newName);
	}
}
