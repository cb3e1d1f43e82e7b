/*
 * One converter instance keeps a shared output buffer, a simple flag and a recursion depth, and
 * clearExpression resets all three at the start of each convertExpression. Printing descends from
 * statements through printExpressionNode, which dispatches on the node's element type to one
 * method per node kind. Each method appends to the buffer and calls setComplex whenever it emits
 * more than a lone element name. Subclasses change the output by overriding getElementName,
 * getUnionSeparator, formatString or the print methods, then read the result through toString,
 * length and isSimple.
 */
package MITI.expression.converter;

import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.functions.MIRFunctionMapping;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints expression trees back to text. Element nodes print as the names of the model elements
 * they reference (getElementName), so a subclass decides how columns appear; other nodes print
 * in SQL-like form. A printed expression stays "simple" while it is a single element reference;
 * anything more makes it complex.
 */
public class MIRExpressionConverter {

	protected final int expressionType;
	protected final int parserType;
	private final StringBuilder text = new StringBuilder();
	private boolean simple = true;
	private int depth = 0;
	private final MIRFunctionMapping functionMapping;

	public MIRExpressionConverter(int expressionType, int parserType) {
		this.expressionType = expressionType;
		this.parserType = parserType;
		this.functionMapping = new MIRFunctionMapping(0, 0);
	}

	/**
	 * Prints the expression of a feature map (its operation text when it has no expression).
	 */
	public String convertExpression(MIRFeatureMap featureMap) {
		clearExpression();
		MIRExpression expression = featureMap.getExpression();
		if (expression != null) {
			printExpression(expression);
		} else {
			addText(formatString(featureMap.getOperation()));
			// Without an expression, the result stays simple only when the feature map has exactly
			// one source feature; zero or several make it complex.
			if (featureMap.getSourceFeatureCount() != 1) {
				setComplex();
			}
		}
		return toString();
	}

	protected void clearExpression() {
		text.setLength(0);
		simple = true;
		depth = 0;
	}

	@Override
	public String toString() {
		return text.toString();
	}

	public int length() {
		return text.length();
	}

	public boolean isSimple() {
		return simple;
	}

	protected void setComplex() {
		simple = false;
	}

	protected void addText(String s) {
		if (s != null) {
			text.append(s);
		}
	}

	protected void addDelimiter(String delimiter) {
		text.append(delimiter);
	}

	/**
	 * Separates the several expressions a name stands for.
	 */
	protected String getUnionSeparator() {
		return " UNION ";
	}

	/**
	 * Prints a node as its own text.
	 */
	protected void addNode(MIRExpressionNode node) {
		addText(formatString(getNodeText(node)));
	}

	/**
	 * The name a referenced model element prints as.
	 */
	protected String getElementName(MIRElement element) {
		return element.getName();
	}

	protected String formatString(String s) {
		return s == null ? "" : s;
	}

	protected String getNodeText(MIRExpressionNode node) {
		String original = node.getOriginalText();
		return original == null || original.isEmpty() ? node.getName() : original;
	}

	public boolean isAggregationFunction(String name, int argumentCount) {
		return functionMapping.isAggregationFunction(name, argumentCount);
	}

	protected void printExpression(MIRExpression expression) {
		boolean first = true;
		for (MIRStatementNode statement : expression.getStatementNodeByPosition()) {
			if (!first) {
				// Statements are joined with "; ", and a second statement makes the result
				// complex.
				addDelimiter("; ");
				setComplex();
			}
			first = false;
			printStatementNode(statement);
		}
	}

	protected void printExpressionNode(MIRExpressionNode node) {
		if (node == null) {
			return;
		}
		// Past 200 nested calls the node prints as its own text instead of being expanded, which
		// bounds recursion through referenced elements.
		if (depth > 200) {
			// a cycle of references
			addNode(node);
			setComplex();
			return;
		}
		depth++;
		// A block statement node gets its parentheses only from printStatementNode, and only when
		// its statement type is non-zero.
		boolean block = node.getBlock() && node.getElementType() != 134;
		if (block) {
			addText("(");
		}
		switch (node.getElementType()) {
		case 111:
			printElementNode((MIRElementNode) node);
			break;
		case 114:
			printOperationNode((MIROperationNode) node);
			break;
		case 115:
			printOperatorNode((MIROperatorNode) node);
			break;
		case 134:
			printStatementNode((MIRStatementNode) node);
			break;
		case 103:
			printBranchingNode((MIRBranchingNode) node);
			break;
		case 107:
			printDelimiterNode((MIRDelimiterNode) node);
			break;
		case 118:
			printPredicateNode((MIRPredicateNode) node);
			break;
		// Unknown element types print as their own text and make the result complex.
		default:
			setComplex();
			addNode(node);
			break;
		}
		if (block) {
			addText(")");
		}
		depth--;
	}

	/**
	 * The names of the elements the node references, several joined by the union separator; the
	 * node's own text when it references none.
	 */
	protected void printElementNode(MIRElementNode node) {
		MIRElementNamePart last = MIRDecorUtil.getLastPart(node);
		List<MIRElement> referenced = new ArrayList<MIRElement>();
		if (last != null) {
			for (MIRElement element : last.getReferencedElements()) {
				referenced.add(element);
			}
		}
		if (referenced.isEmpty()) {
			addNode(node);
			return;
		}
		// Several referenced elements print as a union, so the result is no longer simple.
		if (referenced.size() > 1) {
			setComplex();
		}
		boolean first = true;
		for (MIRElement element : referenced) {
			if (!first) {
				addDelimiter(getUnionSeparator());
			}
			first = false;
			// A referenced element that is itself an expression node is expanded in place, passing
			// through the depth guard. The node's own query node prints by name instead.
			if (element instanceof MIRExpressionNode && element != node.getQueryNode()) {
				printExpressionNode((MIRExpressionNode) element);
			} else {
				addText(getElementName(element));
			}
		}
	}

	protected void printOperationNode(MIROperationNode node) {
		setComplex();
		addText(node.getName());
		List<MIRExpressionNode> arguments = node.getExpressionNodeByPosition();
		String original = node.getOriginalText();
		// With no arguments, parentheses are kept only when the original text ends with ")" or is
		// missing, so CURRENT_DATE stays bare while NOW() keeps them.
		if (arguments.isEmpty() && original != null && !original.trim().endsWith(")")) {
			return;
		}
		addText("(");
		boolean first = true;
		for (MIRExpressionNode argument : arguments) {
			if (!first) {
				addDelimiter(", ");
			}
			first = false;
			printExpressionNode(argument);
		}
		// CAST adds its target type inside the parentheses, as in CAST(x AS VARCHAR(20)).
		if (node.getDataType() != null && !node.getDataType().isEmpty() && node.getName().equalsIgnoreCase("CAST")) {
			addText(" AS " + node.getDataType());
		}
		addText(")");
	}

	protected void printOperatorNode(MIROperatorNode node) {
		setComplex();
		MIRExpressionNode left = node.getLeftExpressionNode();
		MIRExpressionNode right = node.getRightExpressionNode();
		// A missing left operand gives a prefix form such as "NOT x", and a missing right operand
		// leaves the operator last. A condition node, if any, follows the right operand.
		if (left != null) {
			printExpressionNode(left);
			addText(" ");
		}
		addText(node.getName());
		if (right != null) {
			addText(" ");
			printExpressionNode(right);
		}
		if (node.getConditionExpressionNode() != null) {
			addText(" ");
			printExpressionNode(node.getConditionExpressionNode());
		}
	}

	protected void printStatementNode(MIRStatementNode node) {
		// A statement with a non-zero type prints its original text as is, in parentheses when it
		// is a block. Type 0 prints its children separated by spaces and stays simple if they do.
		if (node.getStatementType() != 0) {
			setComplex();
			addText(node.getBlock() ? "(" + node.getOriginalText() + ")" : node.getOriginalText());
			return;
		}
		boolean first = true;
		for (MIRExpressionNode child : node.getExpressionNodeByPosition()) {
			if (!first) {
				addDelimiter(" ");
			}
			first = false;
			printExpressionNode(child);
		}
	}

	protected void printBranchingNode(MIRBranchingNode node) {
		setComplex();
		List<MIRExpressionNode> children = node.getExpressionNodeByPosition();
		// A "?" node with exactly two children prints as cond ? a : b, with the first child as the
		// true branch.
		if (node.getName().equals("?") && children.size() == 2) {
			printExpressionNode(node.getConditionExpressionNode());
			addText(" ? ");
			printExpressionNode(children.get(0));
			addText(" : ");
			printExpressionNode(children.get(1));
			return;
		}
		addText(node.getName());
		if (node.getConditionExpressionNode() != null) {
			addText(" ");
			printExpressionNode(node.getConditionExpressionNode());
		}
		// CASE prints each WHEN operator child as WHEN left THEN right, prints other children as
		// they are, and closes with END. A condition node gives the form CASE x WHEN ...
		if (node.getName().equals("CASE")) {
			for (MIRExpressionNode child : children) {
				addText(" ");
				if (child.getElementType() == 115 && child.getName().equals("WHEN")) {
					addText("WHEN ");
					printExpressionNode(((MIROperatorNode) child).getLeftExpressionNode());
					addText(" THEN ");
					printExpressionNode(((MIROperatorNode) child).getRightExpressionNode());
				} else {
					printExpressionNode(child);
				}
			}
			addText(" END");
			return;
		}
		// Any other name prints its first child after THEN and each later child after ELSE, as in
		// "IF c THEN a ELSE b".
		for (int i = 0; i < children.size(); i++) {
			addText(i == 0 ? " THEN " : " ELSE ");
			printExpressionNode(children.get(i));
		}
	}

	protected void printDelimiterNode(MIRDelimiterNode node) {
		setComplex();
		if (node.getName().equals("*")) {
			addNode(node);
			return;
		}
		// A "(" node prints its children as a parenthesized list, while any other name is printed
		// first as a keyword. An empty delimiter separates children with one space, and a
		// delimiter such as "," gives "(a, b)".
		boolean list = node.getName().equals("(");
		addText(list ? "(" : node.getName() + " ");
		boolean first = true;
		for (MIRExpressionNode child : node.getExpressionNodeByPosition()) {
			if (!first) {
				addDelimiter(node.getDelimiter().isEmpty() ? " " : node.getDelimiter() + " ");
			}
			first = false;
			printExpressionNode(child);
		}
		if (list) {
			addText(")");
		}
	}

	protected void printPredicateNode(MIRPredicateNode node) {
		printExpressionNode(node.getExpressionNode());
		// Each predicate name is appended after the expression with a space before it. Only a node
		// with at least one predicate becomes complex here.
		for (MIRPredicate predicate : node.getPredicateByPosition()) {
			setComplex();
			addText(" " + predicate.getName());
		}
	}
}
