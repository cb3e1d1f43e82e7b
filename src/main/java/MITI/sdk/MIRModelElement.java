/*
 * Base for model elements that adds one many-to-many link to diagrams on top of
 * MIRNamespaceElement. addDiagram and removeDiagram update both ends: this side's diagrams
 * collection and the diagram's modelElements collection. Both collections are created on first add
 * and set back to null when they empty. The static meta class describes the type and its single
 * link, and _rename re-keys the diagrams' collections before the inherited rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * ModelElement (element type 12), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRModelElement extends MIRNamespaceElement {

	public short getElementType() {
		return 12;
	}

	/**
	 * Link diagrams (Diagram, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDiagram> diagrams = null;

	/**
	 * Assigns the result back to the field so that the collection made here for the first add is
	 * the one later null checks and removals see. In this class only the add path calls it.
	 */
	protected MIRObjectCollection<MIRDiagram> getDiagramCollection() {
		diagrams = MIRObjectCollections.get(diagrams, MIRSdkCollection.Type.OBJECT);
		return diagrams;
	}

	/**
	 * All checks run before any change, so a rejected call leaves both ends untouched. The
	 * duplicate test is skipped while diagrams is null, because nothing can be linked yet.
	 */
	public final void addDiagram(MIRDiagram newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelElement", "Diagram"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelElement", "Diagram"));
		if (diagrams != null) {
			if (diagrams.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelElement", "Diagram"));
		}
		getDiagramCollection().add(newObject);
		newObject.getModelElementCollection().add(this);
	}

	public final int getDiagramCount() {
		return (diagrams != null ? diagrams.size() : 0);
	}

	public final boolean containsDiagram(MIRDiagram theObject) {
		return theObject != null && diagrams != null && diagrams.contains(theObject);
	}

	public final MIRDiagram getDiagram(String name) {
		return (diagrams != null ? diagrams.get(name) : null);
	}

	public final Iterator<MIRDiagram> getDiagramIterator() {
		if (diagrams != null) {
			return diagrams.iterator();
		} else {
			return MIRObjectCollections.<MIRDiagram>emptySet().iterator();
		}
	}

	/**
	 * Returns false and changes nothing when the diagram is null or not linked. Otherwise it also
	 * drops this element from the diagram's side and nulls either collection that became empty,
	 * which keeps the null-while-empty rule.
	 */
	public final boolean removeDiagram(MIRDiagram theObject) {
		if (theObject != null && diagrams != null && diagrams.remove(theObject)) {
			theObject.modelElements.remove(this);
			if (theObject.modelElements.isEmpty()) theObject.modelElements = null;
			if (diagrams.isEmpty()) diagrams = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ModelElement class on
	 * first use, and returns the static copy. The id 12 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 12, "ModelElement", true);
			new MIRMetaLink(metaClass, (short) 181, "Diagram", false, (byte) 1, (short) 10, (short) 89);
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
		if (diagrams != null) {
			for (MIRDiagram o : diagrams) {
				o.modelElements.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
