/*
 * Abstract base for diagrams. It holds a maximum definition length and a notation byte, and it
 * links to an owning design package, to a package that uses it as default, to referenced model
 * elements and to the presentation elements it owns. Add methods validate and then write both
 * ends, and remove methods clear both ends and drop collections that become empty. Because the
 * model-element link is many-to-many, removal and _rename must also update each element's own
 * diagram collection.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Diagram (element type 10), abstract.
 * Owned by: DesignPackage.
 * Owns: PresentationElement.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRDiagram extends MIRModelObject {

	public short getElementType() {
		return 10;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Diagram (type 10);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Guards the cast, so only a diagram source copies MaxDefinitionLength and Notation.
		if (theObject.isInstanceOf((short) 10)) {
			setMaxDefinitionLength(((MIRDiagram) theObject).getMaxDefinitionLength());
			setNotation(((MIRDiagram) theObject).getNotation());
		}
	}

	public final boolean isSimilar(MIRDiagram rhs) {
		if (rhs == null) return false;
		// Both attributes are primitives, so == compares their values. The superclass check runs
		// only if both match.
		return
			(this.aMaxDefinitionLength == rhs.aMaxDefinitionLength) &&
			(this.aNotation == rhs.aNotation) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning package is the parent. A package linked only through the default link does
		// not count.
		if (hasDesignPackage != null) return hasDesignPackage;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasDesignPackage != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute MaxDefinitionLength (int).
	 */
	protected transient int aMaxDefinitionLength = 0;

	public final void setMaxDefinitionLength(int newValue) {
		aMaxDefinitionLength = newValue;
	}

	public final int getMaxDefinitionLength() {
		return aMaxDefinitionLength;
	}

	/**
	 * Attribute Notation (byte).
	 */
	protected transient byte aNotation = 0;

	public final void setNotation(byte newValue) {
		aNotation = newValue;
	}

	public final byte getNotation() {
		return aNotation;
	}

	/**
	 * Link hasDefaultOfDesignPackage (DesignPackage, reverse reference): 0..1.
	 */
	protected transient MIRDesignPackage hasDefaultOfDesignPackage = null;

	public final void addDefaultOfDesignPackage(MIRDesignPackage newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Diagram", "DefaultOfDesignPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Diagram", "DefaultOfDesignPackage"));
		if (hasDefaultOfDesignPackage != null) {
			if (hasDefaultOfDesignPackage._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Diagram", "DefaultOfDesignPackage"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Diagram", "DefaultOfDesignPackage"));
		}
		// Mirrors DesignPackage.addDefaultDiagram: this diagram and the package must both be free
		// before the pair is written on both sides.
		if (newObject.hasDefaultDiagram != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "DefaultDiagram"));
		hasDefaultOfDesignPackage = newObject;
		newObject.hasDefaultDiagram = this;
	}

	public final MIRDesignPackage getDefaultOfDesignPackage() {
		return hasDefaultOfDesignPackage;
	}

	public final boolean removeDefaultOfDesignPackage() {
		if (hasDefaultOfDesignPackage != null) {
			hasDefaultOfDesignPackage.hasDefaultDiagram = null;
			hasDefaultOfDesignPackage = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDesignPackage (DesignPackage, owner): 0..1.
	 */
	protected transient MIRDesignPackage hasDesignPackage = null;

	public final void addDesignPackage(MIRDesignPackage newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Diagram", "DesignPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Diagram", "DesignPackage"));
		// No duplicate test on the package's collection is needed here, because a diagram already
		// in that collection has hasDesignPackage set and fails this test.
		if (hasDesignPackage != null) {
			if (hasDesignPackage._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Diagram", "DesignPackage"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Diagram", "DesignPackage"));
		}
		hasDesignPackage = newObject;
		// getDiagramCollection creates the package's collection when it is still null.
		newObject.getDiagramCollection().add(this);
	}

	public final MIRDesignPackage getDesignPackage() {
		return hasDesignPackage;
	}

	public final boolean removeDesignPackage() {
		if (hasDesignPackage != null) {
			// Same cleanup as DesignPackage.removeDiagram, done from the diagram's side.
			hasDesignPackage.diagrams.remove(this);
			if (hasDesignPackage.diagrams.isEmpty()) hasDesignPackage.diagrams = null;
			hasDesignPackage = null;
			return true;
		}
		return false;
	}

	/**
	 * Link modelElements (ModelElement, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRModelElement> modelElements = null;

	protected MIRObjectCollection<MIRModelElement> getModelElementCollection() {
		modelElements = MIRObjectCollections.get(modelElements, MIRSdkCollection.Type.OBJECT);
		return modelElements;
	}

	/**
	 * Many-to-many reference: there is no owner check, only a duplicate test in this diagram's
	 * collection before each side records the other.
	 */
	public final void addModelElement(MIRModelElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Diagram", "ModelElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Diagram", "ModelElement"));
		if (modelElements != null) {
			if (modelElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Diagram", "ModelElement"));
		}
		getModelElementCollection().add(newObject);
		// Adds this diagram to the element's collection, which removeModelElement and _rename then
		// read as the element's diagrams field.
		newObject.getDiagramCollection().add(this);
	}

	public final int getModelElementCount() {
		return (modelElements != null ? modelElements.size() : 0);
	}

	public final boolean containsModelElement(MIRModelElement theObject) {
		return theObject != null && modelElements != null && modelElements.contains(theObject);
	}

	public final Iterator<MIRModelElement> getModelElementIterator() {
		if (modelElements != null) {
			return modelElements.iterator();
		} else {
			return MIRObjectCollections.<MIRModelElement>emptySet().iterator();
		}
	}

	public final boolean removeModelElement(MIRModelElement theObject) {
		if (theObject != null && modelElements != null && modelElements.remove(theObject)) {
			// Cleans the element's side first, including returning its emptied collection to null,
			// then this side.
			theObject.diagrams.remove(this);
			if (theObject.diagrams.isEmpty()) theObject.diagrams = null;
			if (modelElements.isEmpty()) modelElements = null;
			return true;
		}
		return false;
	}

	/**
	 * Link presentationElements (PresentationElement, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPresentationElement> presentationElements = null;

	protected MIRObjectCollection<MIRPresentationElement> getPresentationElementCollection() {
		presentationElements = MIRObjectCollections.get(presentationElements, MIRSdkCollection.Type.OBJECT);
		return presentationElements;
	}

	public final void addPresentationElement(MIRPresentationElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Diagram", "PresentationElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Diagram", "PresentationElement"));
		// A presentation element has one owning diagram, so one owned elsewhere is refused before
		// the duplicate test.
		if (newObject.hasDiagram != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PresentationElement", "Diagram"));
		if (presentationElements != null) {
			if (presentationElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Diagram", "PresentationElement"));
		}
		getPresentationElementCollection().add(newObject);
		// The owner field is set after the collection add so both sides agree;
		// removePresentationElement clears it again.
		newObject.hasDiagram = this;
	}

	public final int getPresentationElementCount() {
		return (presentationElements != null ? presentationElements.size() : 0);
	}

	public final boolean containsPresentationElement(MIRPresentationElement theObject) {
		return theObject != null && presentationElements != null && presentationElements.contains(theObject);
	}

	public final Iterator<MIRPresentationElement> getPresentationElementIterator() {
		if (presentationElements != null) {
			return presentationElements.iterator();
		} else {
			return MIRObjectCollections.<MIRPresentationElement>emptySet().iterator();
		}
	}

	public final boolean removePresentationElement(MIRPresentationElement theObject) {
		if (theObject != null && presentationElements != null && presentationElements.remove(theObject)) {
			theObject.hasDiagram = null;
			if (presentationElements.isEmpty()) presentationElements = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Diagram class on
	 * first use, and returns the static copy. The id 10 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Here true marks the class as abstract, matching its declaration, while the concrete
			// subclasses in this code pass false.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 10, "Diagram", true);
			new MIRMetaAttribute(metaClass, (short) 458, "MaxDefinitionLength", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 459, "Notation", "java.lang.Byte", null, new Byte((byte) 0));
			// Kind 1 marks the reverse end of DesignPackage's DefaultDiagram link 309, which in
			// turn names this link, 273, as its far side.
			new MIRMetaLink(metaClass, (short) 273, "DefaultOfDesignPackage", true, (byte) 1, (short) 9, (short) 309);
			new MIRMetaLink(metaClass, (short) 88, "DesignPackage", true, (byte) 2, (short) 9, (short) 196);
			new MIRMetaLink(metaClass, (short) 89, "ModelElement", false, (byte) 0, (short) 12, (short) 181);
			new MIRMetaLink(metaClass, (short) 90, "PresentationElement", false, (byte) 3, (short) 61, (short) 210);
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
		if (hasDesignPackage != null) hasDesignPackage.diagrams.rename(this, newName);
		if (modelElements != null) {
			// Every linked model element holds this diagram in its own diagrams collection, so
			// each of those collections is renamed, not only the owner's.
			for (MIRModelElement o : modelElements) {
				o.diagrams.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
