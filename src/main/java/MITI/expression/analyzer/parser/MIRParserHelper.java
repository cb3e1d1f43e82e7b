/*
 * Static helpers that parser actions use to build and rewire MIR expression trees. Nodes are
 * linked in two ways: through next-node chains, and as children of container nodes. ADD_ALL_NODES
 * and ADD_TO_PARENT move a chain into a container and number the children by position. Several
 * helpers first unwrap a predicate node (element type 118) and then act on query nodes (339) or
 * element nodes (111), setting kind, destination type or references. ADD_TO_UNION rearranges
 * operator trees held in unblocked statements of type 6.
 */
package MITI.expression.analyzer.parser;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MIRParserHelper {

	/**
	 * As the walk moves along the chain, each successor's link back to its predecessor is removed,
	 * so every node is added to the parent unlinked from the node before it.
	 */
	public static void ADD_ALL_NODES(MIRExpressionNode expressionNode, MIRExpressionNode nextNode) {
		while(nextNode != null) {
			ADD_TO_PARENT(expressionNode, nextNode);
			nextNode = nextNode.getNextExpressionNode();
			if(nextNode != null) {
				nextNode.removePreviousExpressionNode();
			}
		}
	}
	
	/**
	 * The position is the parent's child count before the add, so children are numbered 0, 1, 2 in
	 * order. If the parent is none of the four container types, the child is neither positioned
	 * nor added.
	 */
	public static void ADD_TO_PARENT(MIRExpressionNode parent, MIRExpressionNode child) {
		if(parent instanceof MIRDelimiterNode) {
			child.setPosition((short)((MIRDelimiterNode) parent).getExpressionNodeCount());
			((MIRDelimiterNode) parent).addExpressionNode(child);
		} else if (parent instanceof MIRStatementNode) {
			child.setPosition((short)((MIRStatementNode) parent).getExpressionNodeCount());
			((MIRStatementNode) parent).addExpressionNode(child);
		} else if(parent instanceof MIRBranchingNode) {
			child.setPosition((short)((MIRBranchingNode) parent).getExpressionNodeCount());
			((MIRBranchingNode) parent).addExpressionNode(child);
		}
		if(parent instanceof MIROperationNode) {
			child.setPosition((short)((MIROperationNode) parent).getExpressionNodeCount());
			((MIROperationNode)parent).addExpressionNode(child);
		}
	}
	
	/**
	 * Appends last after the final node of first's chain. A null last does nothing, but first must
	 * not be null.
	 */
	public static void ADD_TO_LAST_NODE(MIRExpressionNode first, MIRExpressionNode last) {
		if(last != null) {
			MIRExpressionNode next = first;
			while(next.getNextExpressionNode() != null) {
				next = next.getNextExpressionNode();
			}
			next.addNextExpressionNode(last);
		}
	}
	
	public static MIRExpressionNode SKIP_PREDICATE_NODE(MIRExpressionNode expressionNode) {
		if(expressionNode.getElementType() == 118) {
			expressionNode = ((MIRPredicateNode)(Object)expressionNode).getExpressionNode();
		}
		return expressionNode;
	}

	public static MIRExpressionNode GET_OUTPUT_NODE(MIRExpressionNode expressionNode) {
		// For an operator node of type 115 named "AS", the right operand is used in place of the
		// operator.
		if(expressionNode.getElementType() == 115 && expressionNode.getName().equals("AS")) {
			expressionNode = ((MIROperatorNode)expressionNode).getRightExpressionNode();
		}
		return expressionNode;
	}
	
	/**
	 * Only a query node whose statement has type 4, or an element node, receives the reference.
	 * For an element node, the reference goes on the last name part by position, so that list must
	 * not be empty.
	 */
	public static void ADD_REFERENCED_NODE(MIRExpressionNode expressionNode, MIRExpressionNode subNode) {
		expressionNode = SKIP_PREDICATE_NODE(expressionNode);
		subNode = SKIP_PREDICATE_NODE(subNode);
		if(expressionNode.getElementType() == 339) {
			MIRStatementNode queryNode = ((MIRQueryNode) expressionNode).getQueryStatementNode();
			if(queryNode != null && queryNode.getStatementType() == 4) {
				queryNode.addReferencedExpressionNode(subNode);
			}
		} else if(expressionNode.getElementType() == 111) {
			List<MIRElementNamePart> nameList = ((MIRElementNode) expressionNode).getElementNamePartByPosition();
			MIRElementNamePart namePart = nameList.get(nameList.size()-1);
			namePart.addReferencedElement(subNode);
		}
	}
	
	/**
	 * The function and for literals are each reduced to their output node and attached as
	 * references to the output node of every child of the pivot.
	 */
	public static void ADD_PIVOT_REFERENCED_NODE(MIRDelimiterNode pivot, MIRExpressionNode funcLiteral, MIRExpressionNode forLiteral) {
		Iterator<MIRExpressionNode> iter = pivot.getExpressionNodes().iterator();
		while(iter.hasNext()) {
			MIRExpressionNode node = iter.next();
			node = GET_OUTPUT_NODE(node);
			ADD_REFERENCED_NODE(node, GET_OUTPUT_NODE(funcLiteral));
			ADD_REFERENCED_NODE(node, GET_OUTPUT_NODE(forLiteral));
		}
	}
	
	public static void SET_ELEMENT_NODE_TYPE(MIRExpressionNode expressionNode, short type) {
		// Only the first node is unwrapped from a predicate. Later nodes in the chain are checked
		// as they are.
		expressionNode = SKIP_PREDICATE_NODE(expressionNode);
		while(expressionNode != null) {
			if(expressionNode.getElementType() == 339) {
				MIRElementNode classifierNode = ((MIRQueryNode)expressionNode).getClassifierElementNode();
				if(classifierNode != null) {
					SET_ELEMENT_NODE_TYPE(classifierNode, type);
				}
			} else if(expressionNode.getElementType() == 111) {
				((MIRElementNode) expressionNode).setDestinationElementType(type);
				List<MIRElementNamePart> nameList = ((MIRElementNode) expressionNode).getElementNamePartByPosition();
				short partType = type;
				// Parts are typed from last to first. With type 77, three parts get 144, 75 and 77
				// from first to last. With any other type, the last part gets that type and every
				// earlier part gets 144.
				for(int i = nameList.size(); i > 0; i--) {
					nameList.get(i-1).setSourceElementType(partType);
					if(partType == 77) {
						partType = 75;
					} else {
						partType = 144;
					}
				}
			}
			expressionNode = expressionNode.getNextExpressionNode();
		}
	} 
	
	public static void SET_ELEMENT_NODE_KIND(MIRExpressionNode expressionNode, byte kind) {
		while(expressionNode != null) {
			// Unlike SET_ELEMENT_NODE_TYPE, this walk unwraps every node in the chain and follows
			// the next link of the unwrapped node.
			MIRExpressionNode elementNode = SKIP_PREDICATE_NODE(expressionNode);
			if(elementNode.getElementType() == 339) {
				MIRElementNode classifierNode = ((MIRQueryNode)elementNode).getClassifierElementNode();
				if(classifierNode != null) {
					SET_ELEMENT_NODE_KIND(classifierNode, kind);
				}
			} else if(elementNode.getElementType() == 111) {
				((MIRElementNode)elementNode).setKind(kind);
			}
			expressionNode = elementNode.getNextExpressionNode();
		}	
	}
	
	/**
	 * Adds one to every name part's position, for example 0 and 1 become 1 and 2.
	 */
	public static void INCREMENT_PART_POSITION(MIRElementNode elementNode) {
		Iterator<MIRElementNamePart> iter = elementNode.getElementNameParts().iterator();
		while(iter.hasNext()) {
			MIRElementNamePart part = iter.next();
			part.setPosition((short)(part.getPosition() + 1));
		}
	}
	
	/**
	 * If getFirstLeaf returns null, result becomes the root with subQuery1 and subQuery2 as its
	 * operands. Otherwise, subQuery1's first operator is returned as the root, and subQuery1 is
	 * emptied so that it holds only result before the tree is rewired.
	 */
	public static MIROperatorNode ADD_TO_UNION(MIROperatorNode result, MIRExpressionNode subQuery1, MIRExpressionNode subQuery2) {
		MIRExpressionNode firstLeaf = null;
		MIROperatorNode unionRoot = null;
		List<MIRExpressionNode> leafList = new ArrayList<MIRExpressionNode>();
		leafList.add(subQuery1);
		firstLeaf = getFirstLeaf(leafList);
		if(firstLeaf == null) {
			result.addLeftExpressionNode(subQuery1);
			result.addRightExpressionNode(subQuery2);
			unionRoot = result;
		} else {
			MIROperatorNode parentUnionLeft = null;
			unionRoot = (MIROperatorNode) ((MIRStatementNode) subQuery1).getExpressionNodeByPosition().get(0);
			((MIRStatementNode) subQuery1).removeExpressionNodes();
			((MIRStatementNode) subQuery1).addExpressionNode(result);
			MIROperatorNode nextUp;
			// climb while the leaf is the left operand; nextUp stays non-null if at least one step was taken
			do {
				nextUp = firstLeaf.getLeftOfOperatorNode();
				if(nextUp != null) {
					firstLeaf = (MIRExpressionNode) nextUp.getParent();
				}
			} while(nextUp != null && firstLeaf.getLeftOfOperatorNode() != null);
			// After climbing, parentUnionLeft is the operator that has the reached node as its
			// right operand. If a climb happened, that operand is replaced by subQuery1; if not,
			// subQuery1 becomes its right operand. In both cases the detached node becomes
			// result's left operand and subQuery2 its right operand.
			parentUnionLeft = firstLeaf.getRightOfOperatorNode();
			if(nextUp != null) {
				parentUnionLeft.removeRightExpressionNode();
				parentUnionLeft.addRightExpressionNode(subQuery1);
				result.addLeftExpressionNode(removeFromOperator(firstLeaf));
				result.addRightExpressionNode(subQuery2);
			} else if(parentUnionLeft != null) {
				result.addLeftExpressionNode(removeFromOperator(firstLeaf));
				result.addRightExpressionNode(subQuery2);
				parentUnionLeft.addRightExpressionNode(subQuery1);
			} 
		}
		return unionRoot;
	}

	/**
	 * Works one level at a time. Each unblocked type-6 statement adds the left and right operands
	 * of its first child operator to the next level. If the first entry of a level is any other
	 * kind of node, the result is null. If a later entry is, that entry is returned.
	 */
	private static MIRExpressionNode getFirstLeaf(List<MIRExpressionNode> nodeList) {
		List<MIRExpressionNode> childList = null;
		MIROperatorNode unionNode = null;
		Iterator<MIRExpressionNode> iter = nodeList.iterator();
		for(int i = 0; iter.hasNext(); i++) {
			MIRExpressionNode expressionNode = iter.next();
			if(expressionNode instanceof MIRStatementNode && ((MIRStatementNode) expressionNode).getStatementType() == 6 && !((MIRStatementNode) expressionNode).getBlock()) {
				if(childList == null) {
					childList = new ArrayList<MIRExpressionNode>();
				}
				unionNode = (MIROperatorNode) ((MIRStatementNode) expressionNode).getExpressionNodeByPosition().get(0);
				childList.add(unionNode.getLeftExpressionNode());
				childList.add(unionNode.getRightExpressionNode());
			} else {
				if(i == 0) {
					return null;
				} else {
					return expressionNode;
				}
			}
		}
		return getFirstLeaf(childList);
	}

	/**
	 * Clears both operand back-links so that the node can be attached to another operator.
	 */
	private static MIRExpressionNode removeFromOperator(MIRExpressionNode expressionNode) {
		expressionNode.removeLeftOfOperatorNode();
		expressionNode.removeRightOfOperatorNode();
		return expressionNode;
	}
}
