package MITI.expression.converter;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;

public class MIRRefExpressionPrinter extends MIRExpressionConverter {
	/**
	 * Limit on one node's printed length (Short.MAX_VALUE, 32767 characters); past it, the printer
	 * reports the fixed message.
	 */
	private static final int MAX_EXP_LENGTH = Short.MAX_VALUE;
	private HashMap<MIRElementNode, MIRRefExpressionPrinter> nodeExps = new HashMap<MIRElementNode, MIRRefExpressionPrinter>();
	private boolean expTooComplex = false;

	/**
	 * MIRRefExpressionPrinter constructor.
	 */
	public MIRRefExpressionPrinter() {
		super(0, 0);
	}

	/**
	 * Clear the internal state of MIRExpressionConverter
	 */
	@Override
	protected void clearExpression() {
		super.clearExpression();
		if (nodeExps != null) {
			nodeExps.clear();
		}
	}

	@Override
	public String toString() {
		// Parents copy this string, so a child's fixed message ends up inside its parents' text.
		if (!expTooComplex) {
			return super.toString();
		}
		// complex expression, return complex message
		return "### Expression is too complex ###";
	}

	@Override
	protected String getElementName(MIRElement element) {
		return element.getName();
	}

	@Override
	protected String formatString(String s) {
		return s.trim();
	}

	@Override
	protected String getNodeText(MIRExpressionNode expressionNode) {
		return expressionNode.getOriginalText();
	}

	@Override
	protected void printElementNode(MIRElementNode elementNode) {
		MIRRefExpressionPrinter refExp = nodeExps.get(elementNode);
		if (refExp == null) {
			// expression never printed before: print it
			refExp = new MIRRefExpressionPrinter();

			// if this printer is already too complex, the new printer is too
			refExp.expTooComplex |= this.expTooComplex;

			MIRElementNamePart lastElementNamePart = elementNode
					.getElementNamePartByPosition().get(
							elementNode.getElementNamePartCount() - 1);

			if (lastElementNamePart.getReferencedElementCount() > 0) {
				// it is an indirect node: create the printers for each
				// referenced element

				ArrayList<String> expStrs = new ArrayList<String>();
				for (MIRElement referencedElement : lastElementNamePart
						.getReferencedElements()) {
					MIRRefExpressionPrinter childRefExp = new MIRRefExpressionPrinter();

					// Only elements of type 113 other than the node's own query node are printed;
					// skipping any of them leaves expStrs shorter than the reference count, which
					// forces the complex branch below.
					if (referencedElement != elementNode.getQueryNode()
							&& referencedElement
									.isInstanceOf((short) 113)) {
						// get nodeExps for (recursively) suppressing
						// duplicates exps (exps already printed at some steps
						// amongst the expression tree path)
						childRefExp.nodeExps.putAll(nodeExps);
						// print the expression!
						childRefExp
								.printExpressionNode((MIRExpressionNode) referencedElement);

						// if the child expression is complex, then his parent
						// is also complex (and added to nodeExps: this would
						// be set later, if necessary)
						if (!childRefExp.isSimple()) {
							refExp.setComplex();
						}
						refExp.expTooComplex |= childRefExp.expTooComplex;

						// Copying the child's cache back lets sibling and later nodes reuse what
						// the child already printed.
						nodeExps.putAll(childRefExp.nodeExps);
						expStrs.add(childRefExp.toString());
					}
				}

				// The expansion replaces the node only if every referenced element was printed and
				// no limit was exceeded; otherwise the node's own text is printed.
				if (!refExp.expTooComplex
						&& lastElementNamePart.getReferencedElementCount() == expStrs
								.size()) {

					// the indirect node is "simple": merge the child
					// expressions with an UNION (deterministic order, to be
					// able to compare expressions in a reliable manner)
					Collections.sort(expStrs);
					for (Iterator<String> it = expStrs.iterator(); it.hasNext();) {
						refExp.addText(it.next());
						if (it.hasNext()) {
							refExp.addDelimiter(getUnionSeparator());
						}
					}

					// Checked after merging, because children that are each under the limit can
					// still exceed it when joined.
					refExp.expTooComplex |= (refExp.length() > MAX_EXP_LENGTH);

				} else {
					// complex indirect node: don't traverse children and just
					// print parent's text
					refExp.addNode(elementNode);
					refExp.expTooComplex |= (refExp.length() > MAX_EXP_LENGTH);
				}
			} else {
				// standard node (not indirect): just print the text
				refExp.addNode(elementNode);
				refExp.expTooComplex |= (refExp.length() > MAX_EXP_LENGTH);
			}

			// save printing of this expression for next step...
			nodeExps.put(elementNode, refExp);
		}
		// A cached printer keeps its flags, so reusing a node still marks this printer complex or
		// too complex.
		if (!refExp.isSimple()) {
			setComplex();
		}
		expTooComplex |= refExp.expTooComplex;
		addText(refExp.toString());
	}

	@Override
	protected void printStatementNode(MIRStatementNode statementNode) {
		if (statementNode.getReferencedExpressionNodeCount() > 0) {
			// print the statement node from the expression tree (with
			// referenced expressions)
			ArrayList<String> expStrs = new ArrayList<String>();
			MIRRefExpressionPrinter refExpressionPrinter = new MIRRefExpressionPrinter();
			for (MIRExpressionNode referencedExpressionNode : statementNode
					.getReferencedExpressionNodes()) {
				// One printer is reused for every referenced expression; clearExpression empties
				// its text and node cache so each expression starts fresh.
				refExpressionPrinter.clearExpression();
				refExpressionPrinter
						.printExpressionNode(referencedExpressionNode);
				expStrs.add(refExpressionPrinter.toString());

				if (!refExpressionPrinter.isSimple()) {
					setComplex();
				}
				expTooComplex |= refExpressionPrinter.expTooComplex;
			}

			// merge the child expressions with an UNION (deterministic order, to
			// be able to compare expressions in a reliable manner)
			Collections.sort(expStrs);
			// Sorting makes the union independent of reference order, so "b" then "a" always
			// prints as "a", separator, "b".
			for (Iterator<String> it = expStrs.iterator(); it.hasNext();) {
				addText(it.next());
				if (it.hasNext()) {
					addDelimiter(getUnionSeparator());
				}
			}
		} else {
			// print it with the standard process (actually
			// "WITHOUT" any referenced expressions)
			super.printStatementNode(statementNode);
		}
	}

}
