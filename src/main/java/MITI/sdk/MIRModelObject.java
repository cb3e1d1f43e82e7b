/*
 * Base for model objects that carries four attributes (comment, design level, physical name,
 * stereotype) and four links: business rules, physical objects, presentation elements and owned
 * synonyms. For business rules and physical objects, each end keeps a collection of the other. For
 * presentation elements and synonyms, the far end holds a single back reference to this object,
 * which add sets and remove clears. Collections are created on first add through the
 * get...Collection helpers and are nulled again when emptied. setFrom and isSimilar cover only the
 * attributes, and _rename re-keys the collections on the far side of the many-to-many links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ModelObject (element type 59), abstract.
 * Owns: Synonym.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRModelObject extends MIRElement {

	public short getElementType() {
		return 59;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ModelObject (type 59);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The inherited attributes are copied first. The cast below is only reached after
		// isInstanceOf accepts type 59, so copying from a source that fails that test sets only
		// what the superclass copies.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 59)) {
			setComment(((MIRModelObject) theObject).getComment());
			setDesignLevel(((MIRModelObject) theObject).getDesignLevel());
			// Goes through setPhysicalName, so the rename step that re-keys this object in
			// PHYSICAL_NAME collections also runs during a copy.
			setPhysicalName(((MIRModelObject) theObject).getPhysicalName());
			setStereotype(((MIRModelObject) theObject).getStereotype());
		}
	}

	public final boolean isSimilar(MIRModelObject rhs) {
		// Calling equals on the string fields without a null check relies on the setters and
		// initialisers, which never store null. Links are not compared, and the inherited
		// attributes are checked last through super.isSimilar.
		if (rhs == null) return false;
		return
			this.aComment.equals(rhs.aComment) &&
			(this.aDesignLevel == rhs.aDesignLevel) &&
			this.aPhysicalName.equals(rhs.aPhysicalName) &&
			this.aStereotype.equals(rhs.aStereotype) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Comment (String).
	 */
	protected transient String aComment = "";

	/** null is stored as "", so getComment never returns null. */
	public final void setComment(String newValue) {
		if (newValue == null) {
			aComment = "";
		} else {
			aComment = newValue;
		}
	}

	public final String getComment() {
		return aComment;
	}

	/**
	 * Attribute DesignLevel (byte).
	 */
	protected transient byte aDesignLevel = 0;

	/**
	 * Any byte value is stored unchanged. The default 0 matches the default given to the
	 * DesignLevel meta attribute.
	 */
	public final void setDesignLevel(byte newValue) {
		aDesignLevel = newValue;
	}

	public final byte getDesignLevel() {
		return aDesignLevel;
	}

	/**
	 * Attribute PhysicalName (String).
	 */
	protected transient String aPhysicalName = "";

	/**
	 * null is stored as "". The rename with the unchanged name re-keys the PHYSICAL_NAME
	 * collections that hold this object.
	 */
	public final void setPhysicalName(String newValue) {
		aPhysicalName = (newValue == null) ? "" : newValue;
		// aName is passed unchanged, so the name itself stays the same. The call goes through this
		// class's _rename, which also re-keys the business rule and physical object collections
		// holding this object before super._rename runs.
		_rename(aName);
	}

	public final String getPhysicalName() {
		return aPhysicalName;
	}

	/**
	 * Attribute Stereotype (String).
	 */
	protected transient String aStereotype = "";

	/** null is stored as "", so getStereotype never returns null. */
	public final void setStereotype(String newValue) {
		if (newValue == null) {
			aStereotype = "";
		} else {
			aStereotype = newValue;
		}
	}

	public final String getStereotype() {
		return aStereotype;
	}

	/**
	 * Link associatedBusinessRules (BusinessRule, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRBusinessRule> associatedBusinessRules = null;

	/**
	 * Creates the collection on first use and stores it, which is why only the add method calls
	 * it. The reading methods test the field for null instead, so they never create an empty
	 * collection.
	 */
	protected MIRObjectCollection<MIRBusinessRule> getAssociatedBusinessRuleCollection() {
		associatedBusinessRules = MIRObjectCollections.get(associatedBusinessRules, MIRSdkCollection.Type.OBJECT);
		return associatedBusinessRules;
	}

	/**
	 * Passes the field even when it is null, so the empty case is left to
	 * MIRObjectCollections.sortedSet.
	 */
	public SortedSet<MIRBusinessRule> getAssociatedBusinessRules() {
		return MIRObjectCollections.sortedSet(associatedBusinessRules);
	}

	/**
	 * All checks come before the two adds, so a rejected rule leaves both sides unchanged. On
	 * success this object also joins the rule's modelObjects collection.
	 */
	public final void addAssociatedBusinessRule(MIRBusinessRule newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "AssociatedBusinessRule"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "AssociatedBusinessRule"));
		if (associatedBusinessRules != null) {
			if (associatedBusinessRules.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "AssociatedBusinessRule"));
		}
		getAssociatedBusinessRuleCollection().add(newObject);
		newObject.getModelObjectCollection().add(this);
	}

	public final int getAssociatedBusinessRuleCount() {
		return (associatedBusinessRules != null ? associatedBusinessRules.size() : 0);
	}

	public final boolean containsAssociatedBusinessRule(MIRBusinessRule theObject) {
		return theObject != null && associatedBusinessRules != null && associatedBusinessRules.contains(theObject);
	}

	public final MIRBusinessRule getAssociatedBusinessRule(String name) {
		return (associatedBusinessRules != null ? associatedBusinessRules.get(name) : null);
	}

	public final Iterator<MIRBusinessRule> getAssociatedBusinessRuleIterator() {
		if (associatedBusinessRules != null) {
			return associatedBusinessRules.iterator();
		} else {
			return MIRObjectCollections.<MIRBusinessRule>emptySet().iterator();
		}
	}

	/**
	 * Only a rule actually linked here is unlinked from both sides, and emptied collections on
	 * either side are set back to null. Returns false for null or unlinked input.
	 */
	public final boolean removeAssociatedBusinessRule(MIRBusinessRule theObject) {
		if (theObject != null && associatedBusinessRules != null && associatedBusinessRules.remove(theObject)) {
			theObject.modelObjects.remove(this);
			if (theObject.modelObjects.isEmpty()) theObject.modelObjects = null;
			if (associatedBusinessRules.isEmpty()) associatedBusinessRules = null;
			return true;
		}
		return false;
	}

	/**
	 * Link associatedPhysicalObjects (PhysicalObject, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPhysicalObject> associatedPhysicalObjects = null;

	protected MIRObjectCollection<MIRPhysicalObject> getAssociatedPhysicalObjectCollection() {
		associatedPhysicalObjects = MIRObjectCollections.get(associatedPhysicalObjects, MIRSdkCollection.Type.OBJECT);
		return associatedPhysicalObjects;
	}

	/**
	 * Mirrors addAssociatedBusinessRule: the physical object records this object in its own
	 * modelObjects collection, so the link can be walked from either end.
	 */
	public final void addAssociatedPhysicalObject(MIRPhysicalObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "AssociatedPhysicalObject"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "AssociatedPhysicalObject"));
		if (associatedPhysicalObjects != null) {
			if (associatedPhysicalObjects.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "AssociatedPhysicalObject"));
		}
		getAssociatedPhysicalObjectCollection().add(newObject);
		newObject.getModelObjectCollection().add(this);
	}

	public final int getAssociatedPhysicalObjectCount() {
		return (associatedPhysicalObjects != null ? associatedPhysicalObjects.size() : 0);
	}

	public final boolean containsAssociatedPhysicalObject(MIRPhysicalObject theObject) {
		return theObject != null && associatedPhysicalObjects != null && associatedPhysicalObjects.contains(theObject);
	}

	public final Iterator<MIRPhysicalObject> getAssociatedPhysicalObjectIterator() {
		if (associatedPhysicalObjects != null) {
			return associatedPhysicalObjects.iterator();
		} else {
			return MIRObjectCollections.<MIRPhysicalObject>emptySet().iterator();
		}
	}

	/**
	 * Clears both ends and nulls any collection left empty, the same way the business rule removal
	 * does.
	 */
	public final boolean removeAssociatedPhysicalObject(MIRPhysicalObject theObject) {
		if (theObject != null && associatedPhysicalObjects != null && associatedPhysicalObjects.remove(theObject)) {
			theObject.modelObjects.remove(this);
			if (theObject.modelObjects.isEmpty()) theObject.modelObjects = null;
			if (associatedPhysicalObjects.isEmpty()) associatedPhysicalObjects = null;
			return true;
		}
		return false;
	}

	/**
	 * Link presentationPresentationElements (PresentationElement, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPresentationElement> presentationPresentationElements = null;

	protected MIRObjectCollection<MIRPresentationElement> getPresentationPresentationElementCollection() {
		presentationPresentationElements = MIRObjectCollections.get(presentationPresentationElements, MIRSdkCollection.Type.OBJECT);
		return presentationPresentationElements;
	}

	/**
	 * A presentation element can have only one subject, so one already linked anywhere is rejected
	 * with ALREADY_LINKED. Every element in this collection points back here, so re-adding one
	 * also fails at that check before the duplicate test is reached.
	 */
	public final void addPresentationPresentationElement(MIRPresentationElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "PresentationPresentationElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "PresentationPresentationElement"));
		if (newObject.hasSubjectModelObject != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PresentationElement", "SubjectModelObject"));
		if (presentationPresentationElements != null) {
			if (presentationPresentationElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "PresentationPresentationElement"));
		}
		getPresentationPresentationElementCollection().add(newObject);
		newObject.hasSubjectModelObject = this;
	}

	public final int getPresentationPresentationElementCount() {
		return (presentationPresentationElements != null ? presentationPresentationElements.size() : 0);
	}

	public final boolean containsPresentationPresentationElement(MIRPresentationElement theObject) {
		return theObject != null && presentationPresentationElements != null && presentationPresentationElements.contains(theObject);
	}

	public final Iterator<MIRPresentationElement> getPresentationPresentationElementIterator() {
		if (presentationPresentationElements != null) {
			return presentationPresentationElements.iterator();
		} else {
			return MIRObjectCollections.<MIRPresentationElement>emptySet().iterator();
		}
	}

	/**
	 * The back reference is cleared only after the element was found here. Passing an element
	 * linked to another model object returns false and leaves that link in place.
	 */
	public final boolean removePresentationPresentationElement(MIRPresentationElement theObject) {
		if (theObject != null && presentationPresentationElements != null && presentationPresentationElements.remove(theObject)) {
			theObject.hasSubjectModelObject = null;
			if (presentationPresentationElements.isEmpty()) presentationPresentationElements = null;
			return true;
		}
		return false;
	}

	/**
	 * Link synonyms (Synonym, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRSynonym> synonyms = null;

	protected MIRObjectCollection<MIRSynonym> getSynonymCollection() {
		synonyms = MIRObjectCollections.get(synonyms, MIRSdkCollection.Type.OBJECT);
		return synonyms;
	}

	public SortedSet<MIRSynonym> getSynonyms() {
		return MIRObjectCollections.sortedSet(synonyms);
	}

	/**
	 * Synonyms are owned: a synonym that already has any owner is rejected. On success its
	 * hasModelObject back reference becomes this object.
	 */
	public final void addSynonym(MIRSynonym newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "Synonym"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "Synonym"));
		if (newObject.hasModelObject != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Synonym", "ModelObject"));
		if (synonyms != null) {
			if (synonyms.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "Synonym"));
		}
		getSynonymCollection().add(newObject);
		newObject.hasModelObject = this;
	}

	public final int getSynonymCount() {
		return (synonyms != null ? synonyms.size() : 0);
	}

	public final boolean containsSynonym(MIRSynonym theObject) {
		return theObject != null && synonyms != null && synonyms.contains(theObject);
	}

	public final Iterator<MIRSynonym> getSynonymIterator() {
		if (synonyms != null) {
			return synonyms.iterator();
		} else {
			return MIRObjectCollections.<MIRSynonym>emptySet().iterator();
		}
	}

	/**
	 * Unlinks one synonym by clearing its owner reference. Unlike the many-to-many removals, there
	 * is no far-side collection to update.
	 */
	public final boolean removeSynonym(MIRSynonym theObject) {
		if (theObject != null && synonyms != null && synonyms.remove(theObject)) {
			theObject.hasModelObject = null;
			if (synonyms.isEmpty()) synonyms = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every synonym's owner reference and then drops the whole collection at once. This
	 * leaves the field null, as the rule for an empty link requires.
	 */
	public final void removeSynonyms() {
		if (synonyms != null) {
			for (MIRSynonym o : synonyms) {
				o.hasModelObject = null;
			}
			synonyms = null;
		}
	}

	/**
	 * Set during class initialisation by staticGetMetaClass. Its null test means later calls
	 * return this same instance rather than building another.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ModelObject class on
	 * first use, and returns the static copy. The id 59 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is fetched first, so MIRElement's description exists before
			// this one is built on it. The attribute and link objects below are created with
			// metaClass as their first argument and are not kept in any field of this class.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 59, "ModelObject", true);
			// The default values given here match the field initialisers: empty strings and a
			// DesignLevel of 0.
			new MIRMetaAttribute(metaClass, (short) 103, "Comment", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 104, "DesignLevel", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 106, "PhysicalName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 108, "Stereotype", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 189, "AssociatedBusinessRule", false, (byte) 1, (short) 100, (short) 32);
			new MIRMetaLink(metaClass, (short) 187, "AssociatedPhysicalObject", false, (byte) 0, (short) 54, (short) 205);
			new MIRMetaLink(metaClass, (short) 186, "PresentationPresentationElement", false, (byte) 1, (short) 61, (short) 211);
			new MIRMetaLink(metaClass, (short) 190, "Synonym", false, (byte) 3, (short) 49, (short) 234);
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
		// Only the many-to-many links are re-keyed here. Presentation elements and synonyms refer
		// back through a single field rather than a keyed collection, so they need no re-keying.
		if (associatedBusinessRules != null) {
			for (MIRBusinessRule o : associatedBusinessRules) {
				o.modelObjects.rename(this, newName);
			}
		}
		if (associatedPhysicalObjects != null) {
			for (MIRPhysicalObject o : associatedPhysicalObjects) {
				o.modelObjects.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
