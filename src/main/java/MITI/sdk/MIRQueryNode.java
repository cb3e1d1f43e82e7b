/*
 * Models a query node in an expression tree that owns up to three child nodes: a classifier
 * element node, a feature delimiter node and a query statement node. Each add writes this node
 * into the child's hasQueryNode back link and each remove clears it, so a child always points at
 * the node that holds it. Because all three child types use a field named hasQueryNode for this, a
 * child already held by a query node is refused, and since checks run before any write a failed
 * add changes nothing.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * QueryNode (element type 339).
 * Owns: ClassifierElementNode, FeatureDelimiterNode, QueryStatementNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryNode extends MIRExpressionNode {

	public MIRQueryNode() {
		super();
	}

	public MIRQueryNode(MIRQueryNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQueryNode(this);
	}

	public short getElementType() {
		return 339;
	}

	/**
	 * Link hasClassifierElementNode (ElementNode, owned): 0..1.
	 */
	protected transient MIRElementNode hasClassifierElementNode = null;

	/**
	 * Fails on null, on this node itself, on a filled slot (the same child gives CANNOT_ADD_TWICE,
	 * another child gives ALREADY_LINKED) and on a child that is already owned; to replace the
	 * child, remove the current one first.
	 */
	public final void addClassifierElementNode(MIRElementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryNode", "ClassifierElementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryNode", "ClassifierElementNode"));
		if (hasClassifierElementNode != null) {
			if (hasClassifierElementNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryNode", "ClassifierElementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "ClassifierElementNode"));
		}
		// The child's back link must be free, so a node held by another query node cannot be
		// shared with this one.
		if (newObject.hasQueryNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode", "QueryNode"));
		hasClassifierElementNode = newObject;
		newObject.hasQueryNode = this;
	}

	public final MIRElementNode getClassifierElementNode() {
		return hasClassifierElementNode;
	}

	/**
	 * Clears the child's back reference before emptying the slot and changes nothing else about
	 * the child, so it can be added to another node afterwards; returns false when the slot was
	 * empty.
	 */
	public final boolean removeClassifierElementNode() {
		if (hasClassifierElementNode != null) {
			hasClassifierElementNode.hasQueryNode = null;
			hasClassifierElementNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasFeatureDelimiterNode (DelimiterNode, owned): 0..1.
	 */
	protected transient MIRDelimiterNode hasFeatureDelimiterNode = null;

	/**
	 * Follows the same rules as addClassifierElementNode, applied to the delimiter slot and the
	 * delimiter node's back link.
	 */
	public final void addFeatureDelimiterNode(MIRDelimiterNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryNode", "FeatureDelimiterNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryNode", "FeatureDelimiterNode"));
		if (hasFeatureDelimiterNode != null) {
			if (hasFeatureDelimiterNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryNode", "FeatureDelimiterNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "FeatureDelimiterNode"));
		}
		if (newObject.hasQueryNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DelimiterNode", "QueryNode"));
		hasFeatureDelimiterNode = newObject;
		newObject.hasQueryNode = this;
	}

	public final MIRDelimiterNode getFeatureDelimiterNode() {
		return hasFeatureDelimiterNode;
	}

	/**
	 * Clears the delimiter's back link, then the slot; false when empty.
	 */
	public final boolean removeFeatureDelimiterNode() {
		if (hasFeatureDelimiterNode != null) {
			hasFeatureDelimiterNode.hasQueryNode = null;
			hasFeatureDelimiterNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQueryStatementNode (StatementNode, owned): 0..1.
	 */
	protected transient MIRStatementNode hasQueryStatementNode = null;

	/**
	 * Follows the same rules as the other two adds, applied to the statement slot and the
	 * statement node's back link.
	 */
	public final void addQueryStatementNode(MIRStatementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryNode", "QueryStatementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryNode", "QueryStatementNode"));
		if (hasQueryStatementNode != null) {
			if (hasQueryStatementNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryNode", "QueryStatementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "QueryStatementNode"));
		}
		if (newObject.hasQueryNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "QueryNode"));
		hasQueryStatementNode = newObject;
		newObject.hasQueryNode = this;
	}

	public final MIRStatementNode getQueryStatementNode() {
		return hasQueryStatementNode;
	}

	/**
	 * Clears the statement's back link, then the slot; false when empty.
	 */
	public final boolean removeQueryStatementNode() {
		if (hasQueryStatementNode != null) {
			hasQueryStatementNode.hasQueryNode = null;
			hasQueryStatementNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs the builder while the class loads; the null check inside it stops any later call from
	 * making another instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryNode class on
	 * first use, and returns the static copy. The id 339 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 339, "QueryNode", false);
			new MIRMetaLink(metaClass, (short) 1083, "ClassifierElementNode", true, (byte) 3, (short) 111, (short) 1082);
			new MIRMetaLink(metaClass, (short) 1084, "FeatureDelimiterNode", true, (byte) 3, (short) 107, (short) 1081);
			new MIRMetaLink(metaClass, (short) 1085, "QueryStatementNode", true, (byte) 3, (short) 134, (short) 1086);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
