/*
 * Walks a MIR expression tree depth-first, starting from each statement node of an expression in
 * the sorted set's order. Each node is dispatched by its numeric element type to a per-kind
 * method, which passes that node's children back to the dispatcher. Null children are dropped at
 * the dispatcher, and constant and element nodes end the descent. No state is kept, and every
 * method is protected and non-final, so a subclass can override one kind's method to act on those
 * nodes and call the superclass version to keep descending.
 */
package MITI.expression.traversal;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.List;
import java.util.SortedSet;

public class ExpressionTraversal {
	
	/**
	 * Entry point of a walk. Nothing records visited nodes, so a node reached from two parents is
	 * visited once per parent, and a cycle in the tree would recurse until the stack overflows.
	 */
	protected void traverseExpression(MIRExpression expression) {
		SortedSet<MIRStatementNode> statementNodes = expression.getStatementNodes();
		for(MIRStatementNode statementNode : statementNodes) {
			traverseExpressionNode(statementNode);
		}
	}
	
	protected void traverseExpressionNode(MIRExpressionNode expressionNode) {
		if(expressionNode == null) {
			return;
		}
		// A code matching no case does nothing, so that node and its whole subtree are skipped
		// silently.
		switch(expressionNode.getElementType()) {
			case 103:
				traverseBranchingNode((MIRBranchingNode)expressionNode);
				break;
			case 104:
				traverseConstantNode((MIRConstantNode)expressionNode);
				break;
			case 107:
				traverseDelimiterNode((MIRDelimiterNode)expressionNode);
				break;
			case 111:
				traverseElementNode((MIRElementNode)expressionNode);
				break;
			case 114:
				traverseOperationNode((MIROperationNode)expressionNode);
				break;
			case 115:
				traverseOperatorNode((MIROperatorNode)expressionNode);
				break;			
			case 118:
				// The cast goes through Object, so the compiler accepts it whatever the declared
				// relation of the two types; a wrong node type fails only at run time with a
				// ClassCastException.
				traversePredicateNode((MIRPredicateNode)(Object)expressionNode);
				break;
			case 339:
				traverseQueryNode((MIRQueryNode)expressionNode);
				break;
			case 134:
				traverseStatementNode((MIRStatementNode)expressionNode);
				break;
		}
	}
	
	protected void traverseBranchingNode(MIRBranchingNode branchingNode) {
		// The condition is visited before the positional children, the opposite of the delimiter
		// order.
		traverseExpressionNode(branchingNode.getConditionExpressionNode());
		// The raw cast is unchecked; an element that is not an expression node fails only when the
		// loop assigns it.
		List<MIRExpressionNode> positionExpressionNodes = (List<MIRExpressionNode>)(List)branchingNode.getExpressionNodeByPosition();
		for(MIRExpressionNode positionExpressionNode : positionExpressionNodes) {
			traverseExpressionNode(positionExpressionNode);
		}
	}
	
	protected void traverseConstantNode(MIRConstantNode constantNode) {
		// MIR constant leaf node has no need to traverse
	}
	
	protected void traverseDelimiterNode(MIRDelimiterNode delimiterNode) {
		List<MIRExpressionNode> positionExpressionNodes = (List<MIRExpressionNode>)(List)delimiterNode.getExpressionNodeByPosition();
		for(MIRExpressionNode expressionNode : positionExpressionNodes) {
			traverseExpressionNode(expressionNode);
		}
		// Here the condition comes after all positional children.
		traverseExpressionNode(delimiterNode.getConditionExpressionNode());
	}
	
	protected void traverseElementNode(MIRElementNode elementNode) {
		// MIR element leaf node has no need to traverse
	}
	
	protected void traverseOperationNode(MIROperationNode operationNode) {
		List<MIRExpressionNode> positionExpressionNodes = (List<MIRExpressionNode>)(List)operationNode.getExpressionNodeByPosition();
		for(MIRExpressionNode expressionNode : positionExpressionNodes) {
			traverseExpressionNode(expressionNode);
		}
	}
	
	protected void traverseOperatorNode(MIROperatorNode operatorNode) {
		// Visits left, then right, then condition; a missing side is skipped by the null check in
		// the dispatcher.
		traverseExpressionNode(operatorNode.getLeftExpressionNode());
		traverseExpressionNode(operatorNode.getRightExpressionNode());
		traverseExpressionNode(operatorNode.getConditionExpressionNode());
	}
	
	protected void traversePredicateNode(MIRPredicateNode predicateNode) {
		traverseExpressionNode(predicateNode.getExpressionNode());
	}
	
	protected void traverseQueryNode(MIRQueryNode queryNode) {
		// Each part goes through the dispatcher, so its own element type decides how far the walk
		// descends into it.
		traverseExpressionNode(queryNode.getClassifierElementNode());
		traverseExpressionNode(queryNode.getFeatureDelimiterNode());
		traverseExpressionNode(queryNode.getQueryStatementNode());
	}
	
	protected void traverseStatementNode(MIRStatementNode statementNode) {
		List<MIRExpressionNode> positionExpressionNodes = (List<MIRExpressionNode>)(List)statementNode.getExpressionNodeByPosition();
		for(MIRExpressionNode positionExpressionNode : positionExpressionNodes) {
			traverseExpressionNode(positionExpressionNode);
		}
	}
}
