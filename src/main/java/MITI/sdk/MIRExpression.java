/*
 * Models an expression that can sit under a ClassifierMap or a FeatureMap and owns any number of
 * StatementNodes. Each owner link is one-to-one: setting it also writes this object into the
 * owner's hasExpression field, and removing it clears both sides. The StatementNode link keeps a
 * collection here and a hasExpression back pointer on each node. That collection is filled lazily
 * on the first add and set back to null when the last node leaves. getStatementNodeByPosition
 * returns the nodes in position order without changing the stored collection.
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
 * Expression (element type 112).
 * Owned by: ClassifierMap, FeatureMap.
 * Owns: StatementNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRExpression extends MIRElement {

	public MIRExpression() {
		super();
	}

	public MIRExpression(MIRExpression v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRExpression(this);
	}

	public short getElementType() {
		return 112;
	}

	public MIRObject getParent() {
		// The ClassifierMap owner is checked first, so if both owners are set the FeatureMap is
		// not reported here; getParentCount would then include 2 for them.
		if (hasClassifierMap != null) return hasClassifierMap;
		if (hasFeatureMap != null) return hasFeatureMap;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasClassifierMap != null ? 1 : 0) +
			(hasFeatureMap != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasClassifierMap (ClassifierMap, owner): 0..1.
	 */
	protected transient MIRClassifierMap hasClassifierMap = null;

	public final void addClassifierMap(MIRClassifierMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Expression", "ClassifierMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Expression", "ClassifierMap"));
		// An owner that is already set makes the call fail: the same owner gives CANNOT_ADD_TWICE
		// and a different one gives ALREADY_LINKED. A caller must call removeClassifierMap before
		// switching owners.
		if (hasClassifierMap != null) {
			if (hasClassifierMap._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Expression", "ClassifierMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "ClassifierMap"));
		}
		// A ClassifierMap may hold only one Expression. This check runs before either field is
		// written, so a failure changes nothing.
		if (newObject.hasExpression != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "Expression"));
		hasClassifierMap = newObject;
		newObject.hasExpression = this;
	}

	public final MIRClassifierMap getClassifierMap() {
		return hasClassifierMap;
	}

	public final boolean removeClassifierMap() {
		if (hasClassifierMap != null) {
			// Also clears the owner's hasExpression, so the ClassifierMap no longer points here.
			// Returns false when no owner was set.
			hasClassifierMap.hasExpression = null;
			hasClassifierMap = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasFeatureMap (FeatureMap, owner): 0..1.
	 */
	protected transient MIRFeatureMap hasFeatureMap = null;

	/**
	 * Follows the same rules as addClassifierMap, applied to the FeatureMap and its own
	 * hasExpression field.
	 */
	public final void addFeatureMap(MIRFeatureMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Expression", "FeatureMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Expression", "FeatureMap"));
		if (hasFeatureMap != null) {
			if (hasFeatureMap._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Expression", "FeatureMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "FeatureMap"));
		}
		if (newObject.hasExpression != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "Expression"));
		hasFeatureMap = newObject;
		newObject.hasExpression = this;
	}

	public final MIRFeatureMap getFeatureMap() {
		return hasFeatureMap;
	}

	public final boolean removeFeatureMap() {
		if (hasFeatureMap != null) {
			// Also clears the FeatureMap's hasExpression, so neither side keeps the link.
			hasFeatureMap.hasExpression = null;
			hasFeatureMap = null;
			return true;
		}
		return false;
	}

	/**
	 * Link statementNodes (StatementNode, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRStatementNode> statementNodes = null;

	protected MIRObjectCollection<MIRStatementNode> getStatementNodeCollection() {
		statementNodes = MIRObjectCollections.get(statementNodes, MIRSdkCollection.Type.OBJECT);
		return statementNodes;
	}

	public SortedSet<MIRStatementNode> getStatementNodes() {
		return MIRObjectCollections.sortedSet(statementNodes);
	}

	public final void addStatementNode(MIRStatementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Expression", "StatementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Expression", "StatementNode"));
		// A node already owned by another Expression must be removed from it first.
		if (newObject.hasExpression != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "Expression"));
		// No name check is made here, unlike name-keyed links, so two nodes with the same name can
		// both be added; only the same object twice is refused.
		if (statementNodes != null) {
			if (statementNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Expression", "StatementNode"));
		}
		getStatementNodeCollection().add(newObject);
		newObject.hasExpression = this;
	}

	public final int getStatementNodeCount() {
		return (statementNodes != null ? statementNodes.size() : 0);
	}

	public final boolean containsStatementNode(MIRStatementNode theObject) {
		return theObject != null && statementNodes != null && statementNodes.contains(theObject);
	}

	public final MIRStatementNode getStatementNode(String name) {
		return (statementNodes != null ? statementNodes.get(name) : null);
	}

	public final Iterator<MIRStatementNode> getStatementNodeIterator() {
		if (statementNodes != null) {
			return statementNodes.iterator();
		} else {
			return MIRObjectCollections.<MIRStatementNode>emptySet().iterator();
		}
	}

	public final boolean removeStatementNode(MIRStatementNode theObject) {
		if (theObject != null && statementNodes != null && statementNodes.remove(theObject)) {
			theObject.hasExpression = null;
			// Set back to null once empty, so getStatementNodeByPosition and the iterator take
			// their empty branch.
			if (statementNodes.isEmpty()) statementNodes = null;
			return true;
		}
		return false;
	}

	/**
	 * The StatementNodes sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRStatementNode> getStatementNodeByPosition() {
		if (statementNodes != null) {
			// The values are copied into a new ArrayList so that sorting never reorders the stored
			// collection. For example, nodes at positions 3, 1, 2 come back as 1, 2, 3.
			List<MIRStatementNode> list = new ArrayList<MIRStatementNode>(statementNodes.values());
			MIRObjectCollections.sort(list, MIRStatementNode.ByPosition);
			return list;
		}
		// When there are no nodes, an empty list is returned and no list is built.
		return MIRObjectCollections.<MIRStatementNode>emptyList();
	}

	/**
	 * Built at class initialization through staticGetMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Expression class on
	 * first use, and returns the static copy. The id 112 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 112, "Expression", false);
			new MIRMetaLink(metaClass, (short) 287, "ClassifierMap", true, (byte) 2, (short) 76, (short) 270);
			new MIRMetaLink(metaClass, (short) 288, "FeatureMap", true, (byte) 2, (short) 78, (short) 300);
			new MIRMetaLink(metaClass, (short) 286, "StatementNode", false, (byte) 3, (short) 134, (short) 324);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
