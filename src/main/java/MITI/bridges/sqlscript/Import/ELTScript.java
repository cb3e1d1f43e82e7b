/*
 * Walks the expression tree of one parsed SQL statement depth-first and calls back into a
 * Transforms object at each statement node it meets. transformExpressionNode dispatches on the
 * node's element type to a method for that kind of node, which recurses into that kind's children.
 * A visited set stops any node from being handled twice, which also ends cycles. For a statement
 * node, the clauses it reads from are walked first, then transforms.run sees the statement, then
 * all its children are walked, all between a matching push and pop. Nested statements are reached
 * during that walk, so their push, run and pop fall inside those of the enclosing statement.
 */
package MITI.bridges.sqlscript.Import;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ELTScript {

	private Transforms transforms = null;
	/**
	 * Visited nodes. The set is never cleared, so it spans every run call on the same instance,
	 * and a node reached once is skipped in later statements too. A TreeSet without a comparator
	 * tells nodes apart by their natural ordering.
	 */
	private TreeSet<MIRExpressionNode> nodes = null;

	public ELTScript(Transforms transforms) {
    	this.transforms = transforms;
    	this.nodes = new TreeSet<MIRExpressionNode>();
	}

	public void run(MIRStatementNode statementNode) {
		transformExpressionNode(statementNode);
	}

	private void transformExpressionNode(MIRExpressionNode expressionNode) {
		if (expressionNode == null) {
			return;
		}
		if (!nodes.contains(expressionNode)) {
			// Marking before dispatch means a node that leads back to itself returns here instead
			// of recursing forever.
			nodes.add(expressionNode);
			// dispatch on the element type code of the node
			switch (expressionNode.getElementType()) {
			// Codes not listed match no case, so the node is only marked as visited.
			case 103:
				transformBranchingNode((MIRBranchingNode) expressionNode);
				break;
			case 104:
				transformConstantNode((MIRConstantNode) expressionNode);
				break;
			case 107:
				transformDelimiterNode((MIRDelimiterNode) expressionNode);
				break;
			case 111:
				transformElementNode((MIRElementNode) expressionNode);
				break;
			case 114:
				transformOperationNode((MIROperationNode) expressionNode);
				break;
			case 115:
				transformOperatorNode((MIROperatorNode) expressionNode);
				break;
			case 118:
				transformPredicateNode((MIRPredicateNode) expressionNode);
				break;
			case 339:
				transformQueryNode((MIRQueryNode) expressionNode);
				break;
			case 134:
				transformStatementNode((MIRStatementNode) expressionNode);
				break;				
			}
		}
	}

	private void transformBranchingNode(MIRBranchingNode branchingNode) {
		// Branching nodes walk the condition before the positional children; delimiter nodes below
		// use the opposite order.
		if (branchingNode.getConditionExpressionNode() != null) {
			transformExpressionNode(branchingNode.getConditionExpressionNode());
		}
		List nodes = branchingNode.getExpressionNodeByPosition();
		for (int i = 0; i < nodes.size(); i++) {
			transformExpressionNode((MIRExpressionNode) nodes.get(i));
		}
	}

	/**
	 * Constant and element nodes are leaves here: reaching them only records them as visited.
	 */
	private void transformConstantNode(MIRConstantNode delimiterNode) {
	}
	
	private void transformDelimiterNode(MIRDelimiterNode delimiterNode) {
		
		// A star delimiter with a comma separator is skipped entirely, so its children and
		// condition are never walked or marked as visited.
		if (delimiterNode.getName().equals("*") && delimiterNode.getDelimiter().equals(",")) {
			return; // I don't need element delimiter for all columns
		}
				
		List nodes = delimiterNode.getExpressionNodeByPosition();
		for (int i = 0; i < nodes.size(); i++) {
			transformExpressionNode((MIRExpressionNode) nodes.get(i));
		}
		if (delimiterNode.getConditionExpressionNode() != null) {
			transformExpressionNode(delimiterNode.getConditionExpressionNode());
		}
	}

	private void transformElementNode(MIRElementNode elementNode) {
	}

	private void transformOperationNode(MIROperationNode operationNode) {
		List nodes = operationNode.getExpressionNodeByPosition();
		for (int i = 0; i < nodes.size(); i++) {
			transformExpressionNode((MIRExpressionNode) nodes.get(i));
		}
	}

	private void transformOperatorNode(MIROperatorNode operatorNode) {
		if (operatorNode.getLeftExpressionNode() != null) {
			transformExpressionNode(operatorNode.getLeftExpressionNode());
		}
		if (operatorNode.getRightExpressionNode() != null) {
			transformExpressionNode(operatorNode.getRightExpressionNode());
		}
		if (operatorNode.getConditionExpressionNode() != null) {
			transformExpressionNode(operatorNode.getConditionExpressionNode());
		}
	}	

	private void transformPredicateNode(MIRPredicateNode predicateNode) {
		if (predicateNode.getExpressionNode() != null) {
			transformExpressionNode(predicateNode.getExpressionNode());
		}
	}	
	
	private void transformQueryNode(MIRQueryNode queryNode) {
		// The query's own statement goes through transformStatementNode, so a subquery gets its
		// own push, run and pop inside those of the outer statement.
		if (queryNode.getClassifierElementNode() != null) {
			transformExpressionNode(queryNode.getClassifierElementNode());
		}
		if (queryNode.getFeatureDelimiterNode() != null) {
			transformExpressionNode(queryNode.getFeatureDelimiterNode());
		}
		if (queryNode.getQueryStatementNode() != null) {
			transformExpressionNode(queryNode.getQueryStatementNode());
		}		
	}
	
	private void transformStatementNode(MIRStatementNode statementNode) {
		// Pushed first so that everything reached during the walks below is handled between this
		// push and the pop at the end.
		transforms.push(statementNode);
		
		List children = statementNode.getExpressionNodeByPosition();
		
		// statement type codes: 1 select, 2 insert, 3 update, 6 create table
		switch (statementNode.getStatementType()) {
		case 1:
			// Null clauses are fine because transformExpressionNode returns on null. Walking these
			// clauses before run lets any statements nested in them be run first.
			transformExpressionNode(statementNode.getExpressionNode("WITH"));
			transformExpressionNode(statementNode.getExpressionNode("FROM"));
			break;
		case 2:
			transformExpressionNode(statementNode.getExpressionNode("WITH"));
			transformExpressionNode(statementNode.getExpressionNode("INTO"));
			break;
		case 3:
			transformExpressionNode(statementNode.getExpressionNode("WITH"));
			transformExpressionNode(statementNode.getExpressionNode("FROM"));
			break;
		case 6:
			// Every child is walked before run, so the loop after run finds them all visited
			// already.
			for (Iterator childrenIt = children.iterator(); childrenIt.hasNext(); ) {
				MIRExpressionNode child = (MIRExpressionNode) childrenIt.next();
				transformExpressionNode(child);
			}
			break;
		}
		
		// Any statement type not listed comes straight here, with none of its children walked yet.
		transforms.run(statementNode);

		// Children already walked above are skipped by the visited check, e.g. for type 2 this
		// reaches every child except the WITH and INTO clauses and whatever those led to.
		for (Iterator childrenIt = children.iterator(); childrenIt.hasNext(); ) {
			MIRExpressionNode child = (MIRExpressionNode) childrenIt.next();
			transformExpressionNode(child);
		}
		
		transforms.pop(statementNode);
		
	}

}
