/*
 * A parser node that carries a delimiter string, owns any number of ExpressionNodes and may belong
 * to one QueryNode. The owned expression nodes live in an object-keyed collection that is created
 * on the first add and reset to null when the last one leaves; each node points back through
 * hasDelimiterNode. The QueryNode link is one-to-one, pairing hasQueryNode with the query node's
 * hasFeatureDelimiterNode. Reads such as counts, iterators and the position-sorted list all treat
 * the null collection as empty.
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
 * DelimiterNode (element type 107).
 * Owned by: QueryNode.
 * Owns: ExpressionNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDelimiterNode extends MIRParserNode {

	public MIRDelimiterNode() {
		super();
	}

	public MIRDelimiterNode(MIRDelimiterNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDelimiterNode(this);
	}

	public short getElementType() {
		return 107;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DelimiterNode (type 107);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 107)) {
			setDelimiter(((MIRDelimiterNode) theObject).getDelimiter());
		}
	}

	public final boolean isSimilar(MIRDelimiterNode rhs) {
		if (rhs == null) return false;
		return
			this.aDelimiter.equals(rhs.aDelimiter) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The QueryNode owner comes before any parent the superclass reports.
		if (hasQueryNode != null) return hasQueryNode;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasQueryNode != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Delimiter (String).
	 */
	protected transient String aDelimiter = "";

	/** null is stored as "", so getDelimiter never returns null. */
	public final void setDelimiter(String newValue) {
		if (newValue == null) {
			aDelimiter = "";
		} else {
			aDelimiter = newValue;
		}
	}

	public final String getDelimiter() {
		return aDelimiter;
	}

	/**
	 * Link expressionNodes (ExpressionNode, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
		// MIRObjectCollections.get supplies an OBJECT-keyed collection when the field is null; the
		// read-only methods use the field directly, so reading never creates one.
		expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
		return expressionNodes;
	}

	public SortedSet<MIRExpressionNode> getExpressionNodes() {
		// The field is passed even when null, which leaves the empty case to
		// MIRObjectCollections.sortedSet.
		return MIRObjectCollections.sortedSet(expressionNodes);
	}

	public final void addExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DelimiterNode", "ExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DelimiterNode", "ExpressionNode"));
		// An expression node can have only one DelimiterNode owner, so one that is already owned
		// is rejected.
		if (newObject.hasDelimiterNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "DelimiterNode"));
		if (expressionNodes != null) {
			if (expressionNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DelimiterNode", "ExpressionNode"));
		}
		// The collection is filled before the back link is set; both happen only after every check
		// has passed.
		getExpressionNodeCollection().add(newObject);
		newObject.hasDelimiterNode = this;
	}

	public final int getExpressionNodeCount() {
		// Returns 0 when the collection is null, which is how an empty collection is stored.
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
			// Returns an empty iterator instead of creating the collection.
			return MIRObjectCollections.<MIRExpressionNode>emptySet().iterator();
		}
	}

	public final boolean removeExpressionNode(MIRExpressionNode theObject) {
		// The back link is cleared only when the node was actually in this collection, so a node
		// owned by another DelimiterNode is left alone.
		if (theObject != null && expressionNodes != null && expressionNodes.remove(theObject)) {
			theObject.hasDelimiterNode = null;
			if (expressionNodes.isEmpty()) expressionNodes = null;
			return true;
		}
		return false;
	}

	public final void removeExpressionNodes() {
		if (expressionNodes != null) {
			// Back links are cleared inside the loop and the whole collection is dropped
			// afterwards; calling removeExpressionNode here would change the collection while it
			// is being iterated.
			for (MIRExpressionNode o : expressionNodes) {
				o.hasDelimiterNode = null;
			}
			expressionNodes = null;
		}
	}

	/**
	 * Link hasQueryNode (QueryNode, owner): 0..1.
	 */
	protected transient MIRQueryNode hasQueryNode = null;

	public final void addQueryNode(MIRQueryNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DelimiterNode", "QueryNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DelimiterNode", "QueryNode"));
		if (hasQueryNode != null) {
			if (hasQueryNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DelimiterNode", "QueryNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DelimiterNode", "QueryNode"));
		}
		// The query node side is checked as well, so a QueryNode gets at most one DelimiterNode
		// through this link.
		if (newObject.hasFeatureDelimiterNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "FeatureDelimiterNode"));
		hasQueryNode = newObject;
		newObject.hasFeatureDelimiterNode = this;
	}

	public final MIRQueryNode getQueryNode() {
		return hasQueryNode;
	}

	public final boolean removeQueryNode() {
		if (hasQueryNode != null) {
			// Clears the query node's field through the link still held here, then this side;
			// returns false when no owner was set.
			hasQueryNode.hasFeatureDelimiterNode = null;
			hasQueryNode = null;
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
		// With no expression nodes, the empty list from MIRObjectCollections comes back instead of
		// a new list.
		return MIRObjectCollections.<MIRExpressionNode>emptyList();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DelimiterNode class on
	 * first use, and returns the static copy. The id 107 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRParserNode.staticGetMetaClass(), (short) 107, "DelimiterNode", false);
			new MIRMetaAttribute(metaClass, (short) 179, "Delimiter", "java.lang.String", null, "");
			// There is one meta link per field: the flag is false for the owned ExpressionNode
			// link and true for the QueryNode owner link, as it is for the owner links of the
			// other classes.
			new MIRMetaLink(metaClass, (short) 272, "ExpressionNode", false, (byte) 3, (short) 113, (short) 296);
			new MIRMetaLink(metaClass, (short) 1081, "QueryNode", true, (byte) 2, (short) 339, (short) 1084);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
