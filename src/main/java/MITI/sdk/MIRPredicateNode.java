/*
 * Models an expression node that owns at most one child expression node and any number of
 * predicates. Both links are two-way. The child link writes the child's hasPredicateNode field
 * directly. Predicates live in a collection that is created on the first add and set back to null
 * when the last one leaves. MIRPredicate.addPredicateNode fills the same collection through
 * getPredicateCollection, so either side can make the link. getPredicateByPosition returns a copy
 * sorted with MIRPredicate.ByPosition.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * PredicateNode (element type 118).
 * Owns: ExpressionNode, Predicate.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPredicateNode extends MIRExpressionNode {

	public MIRPredicateNode() {
		super();
	}

	/**
	 * Copies only the attributes handled by setFrom; the child expression node and the predicates
	 * stay with the source.
	 */
	public MIRPredicateNode(MIRPredicateNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPredicateNode(this);
	}

	public short getElementType() {
		return 118;
	}

	/**
	 * Link hasExpressionNode (ExpressionNode, owned): 0..1.
	 */
	protected transient MIRExpressionNode hasExpressionNode = null;

	/**
	 * Unlike the other single links, this one also checks the child's side: a child already held
	 * by another predicate node is refused with ALREADY_LINKED. Both fields are set only after
	 * every check passes.
	 */
	public final void addExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PredicateNode", "ExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PredicateNode", "ExpressionNode"));
		if (hasExpressionNode != null) {
			if (hasExpressionNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PredicateNode", "ExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PredicateNode", "ExpressionNode"));
		}
		if (newObject.hasPredicateNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "PredicateNode"));
		hasExpressionNode = newObject;
		newObject.hasPredicateNode = this;
	}

	public final MIRExpressionNode getExpressionNode() {
		return hasExpressionNode;
	}

	/**
	 * Clears both ends and returns true, or returns false when no child is set.
	 */
	public final boolean removeExpressionNode() {
		if (hasExpressionNode != null) {
			hasExpressionNode.hasPredicateNode = null;
			hasExpressionNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link predicates (Predicate, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPredicate> predicates = null;

	/**
	 * Every add path goes through here so the field is filled before the add. The result is stored
	 * back into the field and returned.
	 */
	protected MIRObjectCollection<MIRPredicate> getPredicateCollection() {
		predicates = MIRObjectCollections.get(predicates, MIRSdkCollection.Type.OBJECT);
		return predicates;
	}

	/**
	 * A predicate owned by any node is refused before the duplicate test runs. The predicate's
	 * back-link is set after it joins the collection.
	 */
	public final void addPredicate(MIRPredicate newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PredicateNode", "Predicate"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PredicateNode", "Predicate"));
		if (newObject.hasPredicateNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Predicate", "PredicateNode"));
		if (predicates != null) {
			if (predicates.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PredicateNode", "Predicate"));
		}
		getPredicateCollection().add(newObject);
		newObject.hasPredicateNode = this;
	}

	/**
	 * A null collection counts as 0, following the rule that empty means null.
	 */
	public final int getPredicateCount() {
		return (predicates != null ? predicates.size() : 0);
	}

	public final boolean containsPredicate(MIRPredicate theObject) {
		return theObject != null && predicates != null && predicates.contains(theObject);
	}

	/**
	 * When the collection is null, an empty iterator is returned, so callers never need a null
	 * check.
	 */
	public final Iterator<MIRPredicate> getPredicateIterator() {
		if (predicates != null) {
			return predicates.iterator();
		} else {
			return MIRObjectCollections.<MIRPredicate>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for an empty node or for a predicate not held. The back-link is
	 * cleared only after an actual removal.
	 */
	public final boolean removePredicate(MIRPredicate theObject) {
		if (theObject != null && predicates != null && predicates.remove(theObject)) {
			theObject.hasPredicateNode = null;
			if (predicates.isEmpty()) predicates = null;
			return true;
		}
		return false;
	}

	/**
	 * The Predicates sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRPredicate> getPredicateByPosition() {
		if (predicates != null) {
			List<MIRPredicate> list = new ArrayList<MIRPredicate>(predicates.values());
			MIRObjectCollections.sort(list, MIRPredicate.ByPosition);
			return list;
		}
		return MIRObjectCollections.<MIRPredicate>emptyList();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PredicateNode class on
	 * first use, and returns the static copy. The id 118 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 118, "PredicateNode", false);
			// Link 314 targets class 117 and names 312, the Predicate side's PredicateNode link;
			// the ids on both classes must agree.
			new MIRMetaLink(metaClass, (short) 313, "ExpressionNode", true, (byte) 3, (short) 113, (short) 291);
			new MIRMetaLink(metaClass, (short) 314, "Predicate", false, (byte) 3, (short) 117, (short) 312);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
