/*
 * Models a StatementNode: an expression node with an int StatementType, at most one owning
 * Expression, at most one owning QueryNode, a collection of owned ExpressionNodes and a collection
 * of referenced ExpressionNodes. Each add method validates its argument and then writes both ends
 * of the link, and each remove clears both ends, so the field on the other object and the
 * collection here change together. Collections are created on the first add and set back to null
 * when their last member leaves. getParent and getParentCount read the two owner fields before
 * deferring to MIRExpressionNode.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * StatementNode (element type 134).
 * Owned by: Expression, QueryNode.
 * Owns: ExpressionNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRStatementNode extends MIRExpressionNode {

	public MIRStatementNode() {
		super();
	}

	public MIRStatementNode(MIRStatementNode v) {
		// Only attribute values are copied, through setFrom; the copy starts with no Expression,
		// QueryNode or child links.
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRStatementNode(this);
	}

	public short getElementType() {
		return 134;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of StatementNode (type 134);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The instance check guards the cast, so a source of another type contributes only what
		// super.setFrom copies.
		if (theObject.isInstanceOf((short) 134)) {
			setStatementType(((MIRStatementNode) theObject).getStatementType());
		}
	}

	public final boolean isSimilar(MIRStatementNode rhs) {
		if (rhs == null) return false;
		// Only StatementType is compared at this level; links are not compared, and the rest of
		// the test is left to MIRExpressionNode.
		return
			(this.aStatementType == rhs.aStatementType) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The Expression owner wins over the QueryNode owner when both are set; neither set falls
		// through to the parent found by MIRExpressionNode.
		if (hasExpression != null) return hasExpression;
		if (hasQueryNode != null) return hasQueryNode;
		return super.getParent();
	}

	public int getParentCount() {
		// Counts each owner field that is set, so a node held by both an Expression and a
		// QueryNode, with super reporting 0, returns 2.
		return (hasExpression != null ? 1 : 0) +
			(hasQueryNode != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute StatementType (int).
	 */
	protected transient int aStatementType = 0;

	public final void setStatementType(int newValue) {
		aStatementType = newValue;
	}

	public final int getStatementType() {
		return aStatementType;
	}

	/**
	 * Link hasExpression (Expression, owner): 0..1.
	 */
	protected transient MIRExpression hasExpression = null;

	public final void addExpression(MIRExpression newObject) {
		// Checks run in a fixed order: null, self, then an existing owner. Re-adding the same
		// Expression gives CANNOT_ADD_TWICE, and any other Expression gives ALREADY_LINKED, so
		// removeExpression must be called before switching owners.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "Expression"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "Expression"));
		if (hasExpression != null) {
			if (hasExpression._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "Expression"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "Expression"));
		}
		hasExpression = newObject;
		// The back link is written only after all checks pass, so a failed add leaves both objects
		// unchanged.
		newObject.getStatementNodeCollection().add(this);
	}

	public final MIRExpression getExpression() {
		return hasExpression;
	}

	public final boolean removeExpression() {
		if (hasExpression != null) {
			// This node is taken out of the Expression's statementNodes first; an emptied
			// collection is then set to null to keep the Expression's null-while-empty rule.
			hasExpression.statementNodes.remove(this);
			if (hasExpression.statementNodes.isEmpty()) hasExpression.statementNodes = null;
			hasExpression = null;
			return true;
		}
		return false;
	}

	/**
	 * Link expressionNodes (ExpressionNode, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
		// The result is stored back in the field, so a collection returned for an add stays
		// attached to this node.
		expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
		return expressionNodes;
	}

	public SortedSet<MIRExpressionNode> getExpressionNodes() {
		// Reads the field without creating it, so asking for the set never allocates a collection.
		return MIRObjectCollections.sortedSet(expressionNodes);
	}

	public final void addExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "ExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "ExpressionNode"));
		// A child can have only one StatementNode owner. Because this check comes before the
		// duplicate check, re-adding a node already owned here fails with ALREADY_LINKED rather
		// than CANNOT_ADD_TWICE.
		if (newObject.hasStatementNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "StatementNode"));
		if (expressionNodes != null) {
			if (expressionNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "ExpressionNode"));
		}
		getExpressionNodeCollection().add(newObject);
		// The child's back pointer is set only after the collection accepted it, keeping both
		// sides in step.
		newObject.hasStatementNode = this;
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
			// When there are no children, an empty iterator is returned and the field stays null.
			return MIRObjectCollections.<MIRExpressionNode>emptySet().iterator();
		}
	}

	public final boolean removeExpressionNode(MIRExpressionNode theObject) {
		// The back pointer is cleared only when the object was really in the collection; an object
		// owned by another StatementNode keeps its owner.
		if (theObject != null && expressionNodes != null && expressionNodes.remove(theObject)) {
			theObject.hasStatementNode = null;
			if (expressionNodes.isEmpty()) expressionNodes = null;
			return true;
		}
		return false;
	}

	public final void removeExpressionNodes() {
		if (expressionNodes != null) {
			// Back pointers are cleared while iterating and the whole collection is dropped
			// afterwards, so nothing is removed from the collection during iteration.
			for (MIRExpressionNode o : expressionNodes) {
				o.hasStatementNode = null;
			}
			expressionNodes = null;
		}
	}

	/**
	 * Link hasQueryNode (QueryNode, owner): 0..1.
	 */
	protected transient MIRQueryNode hasQueryNode = null;

	public final void addQueryNode(MIRQueryNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "QueryNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "QueryNode"));
		if (hasQueryNode != null) {
			if (hasQueryNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "QueryNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "QueryNode"));
		}
		// The link is one-to-one: besides this node's own field, the QueryNode must not already
		// hold another statement node.
		if (newObject.hasQueryStatementNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "QueryStatementNode"));
		hasQueryNode = newObject;
		newObject.hasQueryStatementNode = this;
	}

	public final MIRQueryNode getQueryNode() {
		return hasQueryNode;
	}

	public final boolean removeQueryNode() {
		if (hasQueryNode != null) {
			// Both plain fields are cleared; there is no collection to tidy on the QueryNode side.
			hasQueryNode.hasQueryStatementNode = null;
			hasQueryNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedExpressionNodes (ExpressionNode, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> referencedExpressionNodes = null;

	protected MIRObjectCollection<MIRExpressionNode> getReferencedExpressionNodeCollection() {
		referencedExpressionNodes = MIRObjectCollections.get(referencedExpressionNodes, MIRSdkCollection.Type.OBJECT);
		return referencedExpressionNodes;
	}

	public SortedSet<MIRExpressionNode> getReferencedExpressionNodes() {
		return MIRObjectCollections.sortedSet(referencedExpressionNodes);
	}

	public final void addReferencedExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "ReferencedExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "ReferencedExpressionNode"));
		// Each ExpressionNode can be referenced by at most one StatementNode through
		// hasReferencedByStatementNode, which is separate from its owning hasStatementNode.
		if (newObject.hasReferencedByStatementNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		if (referencedExpressionNodes != null) {
			if (referencedExpressionNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "ReferencedExpressionNode"));
		}
		getReferencedExpressionNodeCollection().add(newObject);
		newObject.hasReferencedByStatementNode = this;
	}

	public final int getReferencedExpressionNodeCount() {
		return (referencedExpressionNodes != null ? referencedExpressionNodes.size() : 0);
	}

	public final boolean containsReferencedExpressionNode(MIRExpressionNode theObject) {
		return theObject != null && referencedExpressionNodes != null && referencedExpressionNodes.contains(theObject);
	}

	public final Iterator<MIRExpressionNode> getReferencedExpressionNodeIterator() {
		if (referencedExpressionNodes != null) {
			return referencedExpressionNodes.iterator();
		} else {
			return MIRObjectCollections.<MIRExpressionNode>emptySet().iterator();
		}
	}

	public final boolean removeReferencedExpressionNode(MIRExpressionNode theObject) {
		// Same rule as removeExpressionNode: a missing object leaves its back pointer untouched
		// and returns false.
		if (theObject != null && referencedExpressionNodes != null && referencedExpressionNodes.remove(theObject)) {
			theObject.hasReferencedByStatementNode = null;
			if (referencedExpressionNodes.isEmpty()) referencedExpressionNodes = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRStatementNode> ByPosition = new Comparator<MIRStatementNode>() {
		public int compare(MIRStatementNode o1, MIRStatementNode o2) {
			// Integer.compare gives the sign without subtracting, so positions such as
			// Integer.MIN_VALUE and 1 still order correctly; positions 5 and 2 give a positive
			// result, placing 2 first.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * The ExpressionNodes sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (expressionNodes != null) {
			// The values are copied into a new list, so sorting never reorders the stored
			// collection; for example, children at positions 3, 1 and 2 come back as 1, 2, 3.
			List<MIRExpressionNode> list = new ArrayList<MIRExpressionNode>(expressionNodes.values());
			MIRObjectCollections.sort(list, MIRExpressionNode.ByPosition);
			return list;
		}
		// No children yields an empty list without creating the collection.
		return MIRObjectCollections.<MIRExpressionNode>emptyList();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the StatementNode class on
	 * first use, and returns the static copy. The id 134 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 134, "StatementNode", false);
			// The default value 0 here matches the field initializer of aStatementType.
			new MIRMetaAttribute(metaClass, (short) 188, "StatementType", "java.lang.Integer", null, new Integer(0));
			// The boolean is true for the two 0..1 owner links and false for the two 0..n
			// collections.
			new MIRMetaLink(metaClass, (short) 324, "Expression", true, (byte) 2, (short) 112, (short) 286);
			new MIRMetaLink(metaClass, (short) 323, "ExpressionNode", false, (byte) 3, (short) 113, (short) 297);
			new MIRMetaLink(metaClass, (short) 1086, "QueryNode", true, (byte) 2, (short) 339, (short) 1085);
			new MIRMetaLink(metaClass, (short) 353, "ReferencedExpressionNode", false, (byte) 0, (short) 113, (short) 354);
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
		// Only the Expression keeps this node in a collection; the QueryNode side is a plain
		// field, so it has nothing to rename.
		if (hasExpression != null) hasExpression.statementNodes.rename(this, newName);
		super._rename(newName);
	}
}
