/*
 * Abstract base for nodes of an expression tree, carrying the Block, DataType, OriginalText and
 * Position attributes and a set of 0..1 links. The links come in two shapes. One-to-one links
 * (ConditionOfParserNode, LeftOfOperatorNode, RightOfOperatorNode, PredicateNode, Next and
 * Previous) write a single field on both objects. The links to BranchingNode, DelimiterNode,
 * OperationNode, StatementNode, ReferencedByStatementNode and Type instead add this node to a
 * collection held by the other object. Every add checks before it writes, every remove clears both
 * sides, and a collection that becomes empty is set back to null. _rename updates each such
 * collection before the name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * ExpressionNode (element type 113), abstract.
 * Owned by: BranchingNode, ConditionOfParserNode, DelimiterNode, LeftOfOperatorNode, OperationNode, PredicateNode, RightOfOperatorNode, StatementNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRExpressionNode extends MIRElement {

	/**
	 * The id 113 is also the one tested by setFrom and registered in staticGetMetaClass, so all
	 * three must change together.
	 */
	public short getElementType() {
		return 113;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ExpressionNode (type 113);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source of another type still gets the inherited attributes from super.setFrom, but
		// none of these four.
		if (theObject.isInstanceOf((short) 113)) {
			setBlock(((MIRExpressionNode) theObject).getBlock());
			setDataType(((MIRExpressionNode) theObject).getDataType());
			setOriginalText(((MIRExpressionNode) theObject).getOriginalText());
			setPosition(((MIRExpressionNode) theObject).getPosition());
		}
	}

	public final boolean isSimilar(MIRExpressionNode rhs) {
		if (rhs == null) return false;
		// DataType and OriginalText are compared with equals. Both fields start as "" and their
		// setters turn null into "", so through the setters they are never null. Links are not
		// compared here, only these attributes and whatever super.isSimilar checks.
		return
			(this.aBlock == rhs.aBlock) &&
			this.aDataType.equals(rhs.aDataType) &&
			this.aOriginalText.equals(rhs.aOriginalText) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Returns the first owner that is set, in this fixed order. For example, with both
		// hasOperationNode and hasStatementNode set, the OperationNode is returned and
		// getParentCount counts 2 for them.
		if (hasBranchingNode != null) return hasBranchingNode;
		if (hasConditionOfParserNode != null) return hasConditionOfParserNode;
		if (hasDelimiterNode != null) return hasDelimiterNode;
		if (hasLeftOfOperatorNode != null) return hasLeftOfOperatorNode;
		if (hasOperationNode != null) return hasOperationNode;
		if (hasPredicateNode != null) return hasPredicateNode;
		if (hasRightOfOperatorNode != null) return hasRightOfOperatorNode;
		if (hasStatementNode != null) return hasStatementNode;
		return super.getParent();
	}

	public int getParentCount() {
		// Counts each owner link separately, so a result above 1 from this class shows several
		// owners at once, which getParent alone would hide.
		return (hasBranchingNode != null ? 1 : 0) +
			(hasConditionOfParserNode != null ? 1 : 0) +
			(hasDelimiterNode != null ? 1 : 0) +
			(hasLeftOfOperatorNode != null ? 1 : 0) +
			(hasOperationNode != null ? 1 : 0) +
			(hasPredicateNode != null ? 1 : 0) +
			(hasRightOfOperatorNode != null ? 1 : 0) +
			(hasStatementNode != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Block (boolean).
	 */
	protected transient boolean aBlock = false;

	public final void setBlock(boolean newValue) {
		aBlock = newValue;
	}

	public final boolean getBlock() {
		return aBlock;
	}

	/**
	 * Attribute DataType (String).
	 */
	protected transient String aDataType = "";

	/** null is stored as "", so getDataType never returns null. */
	public final void setDataType(String newValue) {
		if (newValue == null) {
			aDataType = "";
		} else {
			aDataType = newValue;
		}
	}

	public final String getDataType() {
		return aDataType;
	}

	/**
	 * Attribute OriginalText (String).
	 */
	protected transient String aOriginalText = "";

	/** null is stored as "", so getOriginalText never returns null. */
	public final void setOriginalText(String newValue) {
		if (newValue == null) {
			aOriginalText = "";
		} else {
			aOriginalText = newValue;
		}
	}

	public final String getOriginalText() {
		return aOriginalText;
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	/**
	 * Plain field write with no range check, so any short, including a negative one, is accepted
	 * as a position.
	 */
	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Link hasBranchingNode (BranchingNode, owner): 0..1.
	 */
	protected transient MIRBranchingNode hasBranchingNode = null;

	/**
	 * Many-to-one link: the BranchingNode keeps this node in its expressionNodes collection, so
	 * many nodes can share one BranchingNode and no check is made on its side.
	 */
	public final void addBranchingNode(MIRBranchingNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "BranchingNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "BranchingNode"));
		// Any existing BranchingNode blocks the call; call removeBranchingNode first to move the
		// node.
		if (hasBranchingNode != null) {
			if (hasBranchingNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "BranchingNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "BranchingNode"));
		}
		hasBranchingNode = newObject;
		// Adds through the owner's collection getter. removeBranchingNode later reads
		// expressionNodes directly, which relies on this add having put the node in that
		// collection, so the collection is non-null while the link is set.
		newObject.getExpressionNodeCollection().add(this);
	}

	public final MIRBranchingNode getBranchingNode() {
		return hasBranchingNode;
	}

	public final boolean removeBranchingNode() {
		if (hasBranchingNode != null) {
			hasBranchingNode.expressionNodes.remove(this);
			// Sets the owner's field back to null once it is empty, keeping the null-while-empty
			// rule on that side.
			if (hasBranchingNode.expressionNodes.isEmpty()) hasBranchingNode.expressionNodes = null;
			hasBranchingNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasConditionOfParserNode (ParserNode, owner): 0..1.
	 */
	protected transient MIRParserNode hasConditionOfParserNode = null;

	/**
	 * One-to-one link: the ParserNode holds at most one condition node, in
	 * hasConditionExpressionNode.
	 */
	public final void addConditionOfParserNode(MIRParserNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "ConditionOfParserNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "ConditionOfParserNode"));
		if (hasConditionOfParserNode != null) {
			if (hasConditionOfParserNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "ConditionOfParserNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ConditionOfParserNode"));
		}
		// Checked after this side's own checks and before any write, so a ParserNode that already
		// has a condition node makes this throw and neither object changes.
		if (newObject.hasConditionExpressionNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParserNode", "ConditionExpressionNode"));
		hasConditionOfParserNode = newObject;
		newObject.hasConditionExpressionNode = this;
	}

	public final MIRParserNode getConditionOfParserNode() {
		return hasConditionOfParserNode;
	}

	public final boolean removeConditionOfParserNode() {
		if (hasConditionOfParserNode != null) {
			// Also clears the ParserNode's condition field. Returns false when no ParserNode was
			// linked.
			hasConditionOfParserNode.hasConditionExpressionNode = null;
			hasConditionOfParserNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDelimiterNode (DelimiterNode, owner): 0..1.
	 */
	protected transient MIRDelimiterNode hasDelimiterNode = null;

	/**
	 * Same many-to-one pattern as addBranchingNode, using the DelimiterNode's expressionNodes
	 * collection.
	 */
	public final void addDelimiterNode(MIRDelimiterNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "DelimiterNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "DelimiterNode"));
		if (hasDelimiterNode != null) {
			if (hasDelimiterNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "DelimiterNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "DelimiterNode"));
		}
		hasDelimiterNode = newObject;
		newObject.getExpressionNodeCollection().add(this);
	}

	public final MIRDelimiterNode getDelimiterNode() {
		return hasDelimiterNode;
	}

	public final boolean removeDelimiterNode() {
		if (hasDelimiterNode != null) {
			hasDelimiterNode.expressionNodes.remove(this);
			// Sets the DelimiterNode's collection back to null when this was its last node.
			if (hasDelimiterNode.expressionNodes.isEmpty()) hasDelimiterNode.expressionNodes = null;
			hasDelimiterNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLeftOfOperatorNode (OperatorNode, owner): 0..1.
	 */
	protected transient MIROperatorNode hasLeftOfOperatorNode = null;

	/**
	 * One-to-one link with the OperatorNode's left operand field. The right operand has its own
	 * link and field, so the two sides are checked separately.
	 */
	public final void addLeftOfOperatorNode(MIROperatorNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		if (hasLeftOfOperatorNode != null) {
			if (hasLeftOfOperatorNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "LeftOfOperatorNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		}
		// An OperatorNode whose left operand is already set makes this throw before any field is
		// written.
		if (newObject.hasLeftExpressionNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "LeftExpressionNode"));
		hasLeftOfOperatorNode = newObject;
		newObject.hasLeftExpressionNode = this;
	}

	public final MIROperatorNode getLeftOfOperatorNode() {
		return hasLeftOfOperatorNode;
	}

	public final boolean removeLeftOfOperatorNode() {
		if (hasLeftOfOperatorNode != null) {
			hasLeftOfOperatorNode.hasLeftExpressionNode = null;
			hasLeftOfOperatorNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasNextExpressionNode (ExpressionNode, reverse reference): 0..1.
	 */
	protected transient MIRExpressionNode hasNextExpressionNode = null;

	/**
	 * Next and Previous are the two ends of one link: setting next here also sets the given node's
	 * previous to this node. For example, a.addNextExpressionNode(b) leaves a.next = b and
	 * b.previous = a; a later c.addNextExpressionNode(b) then fails at the check below because
	 * b.previous is already set.
	 */
	public final void addNextExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "NextExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "NextExpressionNode"));
		if (hasNextExpressionNode != null) {
			if (hasNextExpressionNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "NextExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "NextExpressionNode"));
		}
		// Throws when the given node already has a previous node, before either field changes.
		if (newObject.hasPreviousExpressionNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "PreviousExpressionNode"));
		hasNextExpressionNode = newObject;
		newObject.hasPreviousExpressionNode = this;
	}

	public final MIRExpressionNode getNextExpressionNode() {
		return hasNextExpressionNode;
	}

	/**
	 * Also clears the other node's previous, so the link is cut on both sides.
	 */
	public final boolean removeNextExpressionNode() {
		if (hasNextExpressionNode != null) {
			hasNextExpressionNode.hasPreviousExpressionNode = null;
			hasNextExpressionNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasOperationNode (OperationNode, owner): 0..1.
	 */
	protected transient MIROperationNode hasOperationNode = null;

	/**
	 * Same many-to-one pattern as addBranchingNode, using the OperationNode's expressionNodes
	 * collection.
	 */
	public final void addOperationNode(MIROperationNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "OperationNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "OperationNode"));
		if (hasOperationNode != null) {
			if (hasOperationNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "OperationNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "OperationNode"));
		}
		hasOperationNode = newObject;
		newObject.getExpressionNodeCollection().add(this);
	}

	public final MIROperationNode getOperationNode() {
		return hasOperationNode;
	}

	public final boolean removeOperationNode() {
		if (hasOperationNode != null) {
			hasOperationNode.expressionNodes.remove(this);
			// Sets the OperationNode's collection back to null when this was its last node.
			if (hasOperationNode.expressionNodes.isEmpty()) hasOperationNode.expressionNodes = null;
			hasOperationNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPredicateNode (PredicateNode, owner): 0..1.
	 */
	protected transient MIRPredicateNode hasPredicateNode = null;

	/**
	 * One-to-one link with the PredicateNode's hasExpressionNode field; a PredicateNode that
	 * already has a node makes this throw.
	 */
	public final void addPredicateNode(MIRPredicateNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "PredicateNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "PredicateNode"));
		if (hasPredicateNode != null) {
			if (hasPredicateNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "PredicateNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "PredicateNode"));
		}
		if (newObject.hasExpressionNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PredicateNode", "ExpressionNode"));
		hasPredicateNode = newObject;
		newObject.hasExpressionNode = this;
	}

	public final MIRPredicateNode getPredicateNode() {
		return hasPredicateNode;
	}

	public final boolean removePredicateNode() {
		if (hasPredicateNode != null) {
			// Also clears the PredicateNode's field; returns false when none was linked.
			hasPredicateNode.hasExpressionNode = null;
			hasPredicateNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPreviousExpressionNode (ExpressionNode, reference): 0..1.
	 */
	protected transient MIRExpressionNode hasPreviousExpressionNode = null;

	/**
	 * Mirror of addNextExpressionNode: this node's previous and the given node's next are set
	 * together, so either call builds the same pair.
	 */
	public final void addPreviousExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "PreviousExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "PreviousExpressionNode"));
		if (hasPreviousExpressionNode != null) {
			if (hasPreviousExpressionNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "PreviousExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "PreviousExpressionNode"));
		}
		// Throws when the given node already has a next node, before any field changes.
		if (newObject.hasNextExpressionNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "NextExpressionNode"));
		hasPreviousExpressionNode = newObject;
		newObject.hasNextExpressionNode = this;
	}

	public final MIRExpressionNode getPreviousExpressionNode() {
		return hasPreviousExpressionNode;
	}

	public final boolean removePreviousExpressionNode() {
		if (hasPreviousExpressionNode != null) {
			// Also clears the other node's next, so neither end keeps the link.
			hasPreviousExpressionNode.hasNextExpressionNode = null;
			hasPreviousExpressionNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasReferencedByStatementNode (StatementNode, reverse reference): 0..1.
	 */
	protected transient MIRStatementNode hasReferencedByStatementNode = null;

	/**
	 * Many-to-one link: the StatementNode keeps this node in referencedExpressionNodes, a
	 * collection separate from the expressionNodes it owns. A node can therefore have an owning
	 * StatementNode and a referencing StatementNode at once.
	 */
	public final void addReferencedByStatementNode(MIRStatementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		if (hasReferencedByStatementNode != null) {
			if (hasReferencedByStatementNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "ReferencedByStatementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		}
		hasReferencedByStatementNode = newObject;
		newObject.getReferencedExpressionNodeCollection().add(this);
	}

	public final MIRStatementNode getReferencedByStatementNode() {
		return hasReferencedByStatementNode;
	}

	public final boolean removeReferencedByStatementNode() {
		if (hasReferencedByStatementNode != null) {
			hasReferencedByStatementNode.referencedExpressionNodes.remove(this);
			// Sets the StatementNode's referenced collection back to null when this was its last
			// entry.
			if (hasReferencedByStatementNode.referencedExpressionNodes.isEmpty()) hasReferencedByStatementNode.referencedExpressionNodes = null;
			hasReferencedByStatementNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightOfOperatorNode (OperatorNode, owner): 0..1.
	 */
	protected transient MIROperatorNode hasRightOfOperatorNode = null;

	/**
	 * One-to-one link with the OperatorNode's right operand field, checked the same way as the
	 * left operand.
	 */
	public final void addRightOfOperatorNode(MIROperatorNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "RightOfOperatorNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "RightOfOperatorNode"));
		if (hasRightOfOperatorNode != null) {
			if (hasRightOfOperatorNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "RightOfOperatorNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "RightOfOperatorNode"));
		}
		// An OperatorNode whose right operand is already set makes this throw before any field is
		// written.
		if (newObject.hasRightExpressionNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "RightExpressionNode"));
		hasRightOfOperatorNode = newObject;
		newObject.hasRightExpressionNode = this;
	}

	public final MIROperatorNode getRightOfOperatorNode() {
		return hasRightOfOperatorNode;
	}

	public final boolean removeRightOfOperatorNode() {
		if (hasRightOfOperatorNode != null) {
			hasRightOfOperatorNode.hasRightExpressionNode = null;
			hasRightOfOperatorNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStatementNode (StatementNode, owner): 0..1.
	 */
	protected transient MIRStatementNode hasStatementNode = null;

	/**
	 * Many-to-one ownership link: the StatementNode holds this node in expressionNodes. It is
	 * distinct from ReferencedByStatementNode, which uses another field and another collection.
	 */
	public final void addStatementNode(MIRStatementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "StatementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "StatementNode"));
		if (hasStatementNode != null) {
			if (hasStatementNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "StatementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "StatementNode"));
		}
		hasStatementNode = newObject;
		newObject.getExpressionNodeCollection().add(this);
	}

	public final MIRStatementNode getStatementNode() {
		return hasStatementNode;
	}

	public final boolean removeStatementNode() {
		if (hasStatementNode != null) {
			hasStatementNode.expressionNodes.remove(this);
			// Sets the StatementNode's expressionNodes back to null when this was its last node.
			if (hasStatementNode.expressionNodes.isEmpty()) hasStatementNode.expressionNodes = null;
			hasStatementNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasType (Type, reference): 0..1.
	 */
	protected transient MIRType hasType = null;

	/**
	 * Many-to-one reference to a Type, which collects every node that refers to it in its
	 * expressionNodes. It is not an owner, so getParent and getParentCount ignore it.
	 */
	public final void addType(MIRType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "Type"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "Type"));
		if (hasType != null) {
			if (hasType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "Type"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "Type"));
		}
		hasType = newObject;
		newObject.getExpressionNodeCollection().add(this);
	}

	public final MIRType getType() {
		return hasType;
	}

	public final boolean removeType() {
		if (hasType != null) {
			hasType.expressionNodes.remove(this);
			// Sets the Type's collection back to null when this was its last node.
			if (hasType.expressionNodes.isEmpty()) hasType.expressionNodes = null;
			hasType = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRExpressionNode> ByPosition = new Comparator<MIRExpressionNode>() {
		public int compare(MIRExpressionNode o1, MIRExpressionNode o2) {
			// Integer.compare on the widened shorts gives the sign directly. For example,
			// positions 2 and 5 give a negative result, so 2 sorts first.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * Set at class initialization through staticGetMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ExpressionNode class on
	 * first use, and returns the static copy. The id 113 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 113, "ExpressionNode", true);
			// The defaults registered here (false, "", "", 0) match the field initializers and
			// must stay in step with them.
			new MIRMetaAttribute(metaClass, (short) 182, "Block", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 262, "DataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 196, "OriginalText", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 183, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 295, "BranchingNode", true, (byte) 2, (short) 103, (short) 269);
			new MIRMetaLink(metaClass, (short) 294, "ConditionOfParserNode", true, (byte) 2, (short) 116, (short) 268);
			new MIRMetaLink(metaClass, (short) 296, "DelimiterNode", true, (byte) 2, (short) 107, (short) 272);
			new MIRMetaLink(metaClass, (short) 292, "LeftOfOperatorNode", true, (byte) 2, (short) 115, (short) 307);
			new MIRMetaLink(metaClass, (short) 299, "NextExpressionNode", true, (byte) 1, (short) 113, (short) 298);
			new MIRMetaLink(metaClass, (short) 290, "OperationNode", true, (byte) 2, (short) 114, (short) 306);
			new MIRMetaLink(metaClass, (short) 291, "PredicateNode", true, (byte) 2, (short) 118, (short) 313);
			new MIRMetaLink(metaClass, (short) 298, "PreviousExpressionNode", true, (byte) 0, (short) 113, (short) 299);
			new MIRMetaLink(metaClass, (short) 354, "ReferencedByStatementNode", true, (byte) 1, (short) 134, (short) 353);
			new MIRMetaLink(metaClass, (short) 293, "RightOfOperatorNode", true, (byte) 2, (short) 115, (short) 308);
			new MIRMetaLink(metaClass, (short) 297, "StatementNode", true, (byte) 2, (short) 134, (short) 323);
			new MIRMetaLink(metaClass, (short) 289, "Type", true, (byte) 0, (short) 3, (short) 280);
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
		// Only the links that put this node in a collection are updated. The one-to-one links
		// store a plain field, so there is nothing to re-key there.
		if (hasBranchingNode != null) hasBranchingNode.expressionNodes.rename(this, newName);
		if (hasDelimiterNode != null) hasDelimiterNode.expressionNodes.rename(this, newName);
		if (hasOperationNode != null) hasOperationNode.expressionNodes.rename(this, newName);
		if (hasReferencedByStatementNode != null) hasReferencedByStatementNode.referencedExpressionNodes.rename(this, newName);
		if (hasStatementNode != null) hasStatementNode.expressionNodes.rename(this, newName);
		if (hasType != null) hasType.expressionNodes.rename(this, newName);
		// Runs last, after every collection holding this node has been given the new name.
		super._rename(newName);
	}
}
