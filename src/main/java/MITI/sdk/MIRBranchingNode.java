/*
 * Defines the BranchingNode parser node, which owns a set of ExpressionNodes and can hand them
 * back sorted by position. The owned collection is created only on add and set back to null once
 * it empties, so every reader checks for null and returns an empty result instead. Each add and
 * remove updates the expression node's hasBranchingNode back pointer in the same call, so the
 * owner link stays consistent from both ends.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * BranchingNode (element type 103).
 * Owns: ExpressionNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRBranchingNode extends MIRParserNode {

	public MIRBranchingNode() {
		super();
	}

	public MIRBranchingNode(MIRBranchingNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRBranchingNode(this);
	}

	public short getElementType() {
		return 103;
	}

	/**
	 * Link expressionNodes (ExpressionNode, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
		// Creates the collection, of type OBJECT, on the first call and returns the existing one
		// afterwards; in this class only add calls it, so reads never create the collection.
		expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
		return expressionNodes;
	}

	public SortedSet<MIRExpressionNode> getExpressionNodes() {
		return MIRObjectCollections.sortedSet(expressionNodes);
	}

	public final void addExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BranchingNode", "ExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BranchingNode", "ExpressionNode"));
		// A node already owned by any branching node is refused before the duplicate check, so
		// moving a node needs removeExpressionNode on its old owner first.
		if (newObject.hasBranchingNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "BranchingNode"));
		if (expressionNodes != null) {
			if (expressionNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BranchingNode", "ExpressionNode"));
		}
		getExpressionNodeCollection().add(newObject);
		// The back pointer is written directly after the collection add, so both ends agree once
		// the call returns.
		newObject.hasBranchingNode = this;
	}

	public final int getExpressionNodeCount() {
		return (expressionNodes != null ? expressionNodes.size() : 0);
	}

	public final boolean containsExpressionNode(MIRExpressionNode theObject) {
		return theObject != null && expressionNodes != null && expressionNodes.contains(theObject);
	}

	public final MIRExpressionNode getExpressionNode(String name) {
		return (expressionNodes != null ? expressionNodes.get(name) : null);
	}

	public final Iterator<MIRExpressionNode> getExpressionNodeIterator() {
		if (expressionNodes != null) {
			return expressionNodes.iterator();
		} else {
			return MIRObjectCollections.<MIRExpressionNode>emptySet().iterator();
		}
	}

	public final boolean removeExpressionNode(MIRExpressionNode theObject) {
		if (theObject != null && expressionNodes != null && expressionNodes.remove(theObject)) {
			theObject.hasBranchingNode = null;
			// Dropping the emptied collection keeps getExpressionNodeCount at 0 and lets the next
			// add start a fresh collection.
			if (expressionNodes.isEmpty()) expressionNodes = null;
			return true;
		}
		return false;
	}

	public final void removeExpressionNodes() {
		if (expressionNodes != null) {
			// Back pointers are cleared before the field is set to null; the collection itself is
			// released, not emptied.
			for (MIRExpressionNode o : expressionNodes) {
				o.hasBranchingNode = null;
			}
			expressionNodes = null;
		}
	}

	/**
	 * The ExpressionNodes sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (expressionNodes != null) {
			// Each call builds and sorts a fresh list, so a caller may change it without affecting
			// the node.
			List<MIRExpressionNode> list = new ArrayList<MIRExpressionNode>(expressionNodes.values());
			MIRObjectCollections.sort(list, MIRExpressionNode.ByPosition);
			return list;
		}
		// With no owned nodes an empty list is returned instead of null.
		return MIRObjectCollections.<MIRExpressionNode>emptyList();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the BranchingNode class on
	 * first use, and returns the static copy. The id 103 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRParserNode.staticGetMetaClass(), (short) 103, "BranchingNode", false);
			new MIRMetaLink(metaClass, (short) 269, "ExpressionNode", false, (byte) 3, (short) 113, (short) 295);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
