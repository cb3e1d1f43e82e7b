/*
 * Holds a glossary model's four owned child sets: categories, model users, synonym groups and term
 * relationships. It keeps each child's hasGlossaryModel back pointer in step with the set that
 * holds it. Every set follows one pattern: the field stays null until the first add, add methods
 * reach it through the protected collection accessor, and remove methods clear the child's back
 * pointer and reset the field to null once it empties. Counts, contains checks and iterators read
 * the field directly and treat null as empty, so they never create a collection.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * GlossaryModel (element type 266).
 * Owns: Category, ModelUser, SynonymGroup, TermRelationship.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRGlossaryModel extends MIRStoreModel {

	public MIRGlossaryModel() {
		super();
	}

	/**
	 * Runs setFrom, which this class does not override, so only what the inherited setFrom copies
	 * is taken over; the four child sets are not copied here.
	 */
	public MIRGlossaryModel(MIRGlossaryModel v) {
		super();
		setFrom(v);
	}

	/**
	 * Goes through the copy constructor, so this class adds no child links to the copy and moves
	 * no child's back pointer to it.
	 */
	public Object clone() {
		return new MIRGlossaryModel(this);
	}

	public short getElementType() {
		return 266;
	}

	/**
	 * Link categories (Category, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCategory> categories = null;

	/**
	 * The helper's result is stored back into the field so a collection made on first use stays in
	 * place; add methods call this because the field is null while the set is empty.
	 */
	protected MIRObjectCollection<MIRCategory> getCategoryCollection() {
		categories = MIRObjectCollections.get(categories, MIRSdkCollection.Type.OBJECT);
		return categories;
	}

	/**
	 * All checks run before anything changes, so a rejected add leaves both sides as they were. A
	 * Category that any glossary model already holds, this one included, already has
	 * hasGlossaryModel set and fails at the ALREADY_LINKED check.
	 */
	public final void addCategory(MIRCategory newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "Category"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "Category"));
		if (newObject.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "GlossaryModel"));
		if (categories != null) {
			if (categories.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "Category"));
		}
		// Set entry and back pointer are written together, so removeCategory and getCategoryCount
		// agree with the category's own view of its owner.
		getCategoryCollection().add(newObject);
		newObject.hasGlossaryModel = this;
	}

	/**
	 * A null field means zero, so counting never allocates a collection.
	 */
	public final int getCategoryCount() {
		return (categories != null ? categories.size() : 0);
	}

	public final boolean containsCategory(MIRCategory theObject) {
		return theObject != null && categories != null && categories.contains(theObject);
	}

	/**
	 * With nothing added, an empty set's iterator is returned and no collection is created.
	 */
	public final Iterator<MIRCategory> getCategoryIterator() {
		if (categories != null) {
			return categories.iterator();
		} else {
			return MIRObjectCollections.<MIRCategory>emptySet().iterator();
		}
	}

	/**
	 * Only a category actually in this set is detached. A null argument, an empty model or a
	 * category held elsewhere returns false and leaves that category's back pointer alone.
	 * Example: removing the only category clears its hasGlossaryModel, empties the set and resets
	 * the field to null, so getCategoryCount then returns 0.
	 */
	public final boolean removeCategory(MIRCategory theObject) {
		if (theObject != null && categories != null && categories.remove(theObject)) {
			theObject.hasGlossaryModel = null;
			if (categories.isEmpty()) categories = null;
			return true;
		}
		return false;
	}

	/**
	 * Link modelUsers (ModelUser, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRModelUser> modelUsers = null;

	protected MIRObjectCollection<MIRModelUser> getModelUserCollection() {
		modelUsers = MIRObjectCollections.get(modelUsers, MIRSdkCollection.Type.OBJECT);
		return modelUsers;
	}

	/**
	 * Same checks in the same order as addCategory, with the model user's hasGlossaryModel as the
	 * back pointer.
	 */
	public final void addModelUser(MIRModelUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "ModelUser"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "ModelUser"));
		if (newObject.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "GlossaryModel"));
		if (modelUsers != null) {
			if (modelUsers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "ModelUser"));
		}
		getModelUserCollection().add(newObject);
		newObject.hasGlossaryModel = this;
	}

	public final int getModelUserCount() {
		return (modelUsers != null ? modelUsers.size() : 0);
	}

	public final boolean containsModelUser(MIRModelUser theObject) {
		return theObject != null && modelUsers != null && modelUsers.contains(theObject);
	}

	public final Iterator<MIRModelUser> getModelUserIterator() {
		if (modelUsers != null) {
			return modelUsers.iterator();
		} else {
			return MIRObjectCollections.<MIRModelUser>emptySet().iterator();
		}
	}

	/**
	 * Same detach-and-reset steps as removeCategory, applied to model users.
	 */
	public final boolean removeModelUser(MIRModelUser theObject) {
		if (theObject != null && modelUsers != null && modelUsers.remove(theObject)) {
			theObject.hasGlossaryModel = null;
			if (modelUsers.isEmpty()) modelUsers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link synonymGroups (SynonymGroup, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRSynonymGroup> synonymGroups = null;

	protected MIRObjectCollection<MIRSynonymGroup> getSynonymGroupCollection() {
		synonymGroups = MIRObjectCollections.get(synonymGroups, MIRSdkCollection.Type.OBJECT);
		return synonymGroups;
	}

	/**
	 * Same checks as addCategory; the synonym group's hasGlossaryModel is the back pointer.
	 */
	public final void addSynonymGroup(MIRSynonymGroup newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "SynonymGroup"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "SynonymGroup"));
		if (newObject.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SynonymGroup", "GlossaryModel"));
		if (synonymGroups != null) {
			if (synonymGroups.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "SynonymGroup"));
		}
		getSynonymGroupCollection().add(newObject);
		newObject.hasGlossaryModel = this;
	}

	public final int getSynonymGroupCount() {
		return (synonymGroups != null ? synonymGroups.size() : 0);
	}

	public final boolean containsSynonymGroup(MIRSynonymGroup theObject) {
		return theObject != null && synonymGroups != null && synonymGroups.contains(theObject);
	}

	/**
	 * Looks a synonym group up by name in the set, and returns null without creating the
	 * collection when none have been added.
	 */
	public final MIRSynonymGroup getSynonymGroup(String name) {
		return (synonymGroups != null ? synonymGroups.get(name) : null);
	}

	public final Iterator<MIRSynonymGroup> getSynonymGroupIterator() {
		if (synonymGroups != null) {
			return synonymGroups.iterator();
		} else {
			return MIRObjectCollections.<MIRSynonymGroup>emptySet().iterator();
		}
	}

	public final boolean removeSynonymGroup(MIRSynonymGroup theObject) {
		if (theObject != null && synonymGroups != null && synonymGroups.remove(theObject)) {
			theObject.hasGlossaryModel = null;
			if (synonymGroups.isEmpty()) synonymGroups = null;
			return true;
		}
		return false;
	}

	/**
	 * Link termRelationships (TermRelationship, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTermRelationship> termRelationships = null;

	protected MIRObjectCollection<MIRTermRelationship> getTermRelationshipCollection() {
		termRelationships = MIRObjectCollections.get(termRelationships, MIRSdkCollection.Type.OBJECT);
		return termRelationships;
	}

	/**
	 * Same checks as addCategory; the term relationship's hasGlossaryModel is the back pointer.
	 */
	public final void addTermRelationship(MIRTermRelationship newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "TermRelationship"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "TermRelationship"));
		if (newObject.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "GlossaryModel"));
		if (termRelationships != null) {
			if (termRelationships.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "TermRelationship"));
		}
		getTermRelationshipCollection().add(newObject);
		newObject.hasGlossaryModel = this;
	}

	public final int getTermRelationshipCount() {
		return (termRelationships != null ? termRelationships.size() : 0);
	}

	public final boolean containsTermRelationship(MIRTermRelationship theObject) {
		return theObject != null && termRelationships != null && termRelationships.contains(theObject);
	}

	public final Iterator<MIRTermRelationship> getTermRelationshipIterator() {
		if (termRelationships != null) {
			return termRelationships.iterator();
		} else {
			return MIRObjectCollections.<MIRTermRelationship>emptySet().iterator();
		}
	}

	/**
	 * Resetting the field to null when the last term relationship leaves keeps the count and
	 * iterator on their empty branches.
	 */
	public final boolean removeTermRelationship(MIRTermRelationship theObject) {
		if (theObject != null && termRelationships != null && termRelationships.remove(theObject)) {
			theObject.hasGlossaryModel = null;
			if (termRelationships.isEmpty()) termRelationships = null;
			return true;
		}
		return false;
	}

	/**
	 * Initialising the static field through staticGetMetaClass builds the meta class when the
	 * class is initialised. The null check inside the method keeps a later call from building a
	 * second one.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the GlossaryModel class on
	 * first use, and returns the static copy. The id 266 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The MIRStoreModel meta class is fetched first so the parent exists when this one is
		// made. The four meta links match the four child sets above one for one.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStoreModel.staticGetMetaClass(), (short) 266, "GlossaryModel", false);
			new MIRMetaLink(metaClass, (short) 789, "Category", false, (byte) 3, (short) 195, (short) 790);
			new MIRMetaLink(metaClass, (short) 581, "ModelUser", false, (byte) 3, (short) 201, (short) 582);
			new MIRMetaLink(metaClass, (short) 559, "SynonymGroup", false, (byte) 3, (short) 202, (short) 560);
			new MIRMetaLink(metaClass, (short) 561, "TermRelationship", false, (byte) 3, (short) 204, (short) 562);
		}
		return metaClass;
	}

	/**
	 * Instance access to the shared static meta class, so every GlossaryModel returns the same
	 * object.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
