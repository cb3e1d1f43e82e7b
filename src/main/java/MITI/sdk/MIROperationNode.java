/*
 * Models an OperationNode, an expression node that owns child expression nodes, points at one
 * Operation and references any number of elements. As in the other model classes, each add checks
 * its input and then writes both ends, and each remove clears both ends and sets an emptied
 * collection to null. The Operation link is shared with MIROperation: the node's hasOperation and
 * the operation's operationNodes collection are written by either class's add and remove methods.
 * getExpressionNodeByPosition gives the children in position order, and _rename passes a new name
 * to every collection of another object that holds this node.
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
 * OperationNode (element type 114).
 * Owns: ExpressionNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIROperationNode extends MIRExpressionNode {

	public MIROperationNode() {
		super();
	}

	/**
	 * This class declares no attributes of its own, so only the inherited setFrom runs.
	 */
	public MIROperationNode(MIROperationNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIROperationNode(this);
	}

	public short getElementType() {
		return 114;
	}

	/**
	 * Link expressionNodes (ExpressionNode, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
		expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
		return expressionNodes;
	}

	public SortedSet<MIRExpressionNode> getExpressionNodes() {
		return MIRObjectCollections.sortedSet(expressionNodes);
	}

	/**
	 * A node is itself an ExpressionNode, so operation nodes can nest inside one another. The self
	 * check stops a node from owning itself.
	 */
	public final void addExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperationNode", "ExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperationNode", "ExpressionNode"));
		// The child's back field is hasOperationNode. A child already owned by any operation node,
		// this one included, is refused here.
		if (newObject.hasOperationNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "OperationNode"));
		if (expressionNodes != null) {
			if (expressionNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperationNode", "ExpressionNode"));
		}
		getExpressionNodeCollection().add(newObject);
		newObject.hasOperationNode = this;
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
			theObject.hasOperationNode = null;
			if (expressionNodes.isEmpty()) expressionNodes = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every child's back field and then drops the collection in one step, so the collection
	 * is never changed while it is being walked.
	 */
	public final void removeExpressionNodes() {
		if (expressionNodes != null) {
			for (MIRExpressionNode o : expressionNodes) {
				o.hasOperationNode = null;
			}
			expressionNodes = null;
		}
	}

	/**
	 * Link hasOperation (Operation, reference): 0..1.
	 */
	protected transient MIROperation hasOperation = null;

	/**
	 * Mirrors MIROperation.addOperationNode: it sets hasOperation and adds this node to the
	 * operation's operationNodes collection, creating that collection if needed.
	 */
	public final void addOperation(MIROperation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperationNode", "Operation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperationNode", "Operation"));
		if (hasOperation != null) {
			if (hasOperation._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperationNode", "Operation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperationNode", "Operation"));
		}
		hasOperation = newObject;
		newObject.getOperationNodeCollection().add(this);
	}

	public final MIROperation getOperation() {
		return hasOperation;
	}

	public final boolean removeOperation() {
		if (hasOperation != null) {
			// Uses the operation's collection without a null test. While hasOperation is set, one
			// of the add methods has put this node into that collection.
			hasOperation.operationNodes.remove(this);
			if (hasOperation.operationNodes.isEmpty()) hasOperation.operationNodes = null;
			hasOperation = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedElements (Element, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElement> referencedElements = null;

	protected MIRObjectCollection<MIRElement> getReferencedElementCollection() {
		referencedElements = MIRObjectCollections.get(referencedElements, MIRSdkCollection.Type.OBJECT);
		return referencedElements;
	}

	public SortedSet<MIRElement> getReferencedElements() {
		return MIRObjectCollections.sortedSet(referencedElements);
	}

	/**
	 * This link is many-to-many, so there is no ALREADY_LINKED check: an element may be referenced
	 * by many nodes. Only null, self and duplicates are refused.
	 */
	public final void addReferencedElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperationNode", "ReferencedElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperationNode", "ReferencedElement"));
		if (referencedElements != null) {
			if (referencedElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperationNode", "ReferencedElement"));
		}
		getReferencedElementCollection().add(newObject);
		// Records this node on the element side as well, creating that collection if needed, so
		// the reference can be followed back from the element.
		newObject.getReferencedByOperationNodeCollection().add(this);
	}

	public final int getReferencedElementCount() {
		return (referencedElements != null ? referencedElements.size() : 0);
	}

	public final boolean containsReferencedElement(MIRElement theObject) {
		return theObject != null && referencedElements != null && referencedElements.contains(theObject);
	}

	public final Iterator<MIRElement> getReferencedElementIterator() {
		if (referencedElements != null) {
			return referencedElements.iterator();
		} else {
			return MIRObjectCollections.<MIRElement>emptySet().iterator();
		}
	}

	public final boolean removeReferencedElement(MIRElement theObject) {
		if (theObject != null && referencedElements != null && referencedElements.remove(theObject)) {
			// Both sides are pruned, and each emptied collection is set to null, keeping the
			// null-while-empty rule on the element as well as here.
			theObject.referencedByOperationNodes.remove(this);
			if (theObject.referencedByOperationNodes.isEmpty()) theObject.referencedByOperationNodes = null;
			if (referencedElements.isEmpty()) referencedElements = null;
			return true;
		}
		return false;
	}

	/**
	 * The ExpressionNodes sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (expressionNodes != null) {
			List<MIRExpressionNode> list = new ArrayList<MIRExpressionNode>(expressionNodes.values());
			MIRObjectCollections.sort(list, MIRExpressionNode.ByPosition);
			return list;
		}
		return MIRObjectCollections.<MIRExpressionNode>emptyList();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the OperationNode class on
	 * first use, and returns the static copy. The id 114 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Chained under MIRExpressionNode's meta class. It adds only the three links, since
			// this class has no attributes of its own.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 114, "OperationNode", false);
			new MIRMetaLink(metaClass, (short) 306, "ExpressionNode", false, (byte) 3, (short) 113, (short) 290);
			new MIRMetaLink(metaClass, (short) 305, "Operation", true, (byte) 0, (short) 23, (short) 304);
			new MIRMetaLink(metaClass, (short) 540, "ReferencedElement", false, (byte) 0, (short) 0, (short) 539);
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
		// Renames this node in the operation's operationNodes collection and in each referenced
		// element's referencedByOperationNodes collection. Child expression nodes hold this node
		// only in a field and need nothing.
		if (hasOperation != null) hasOperation.operationNodes.rename(this, newName);
		if (referencedElements != null) {
			for (MIRElement o : referencedElements) {
				o.referencedByOperationNodes.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
