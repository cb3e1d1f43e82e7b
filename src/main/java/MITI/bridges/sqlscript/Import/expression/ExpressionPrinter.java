/*
 * Renders expression text from MIRExpressionConverter, using each element's plain name and adding
 * element nodes unchanged.
 */
package MITI.bridges.sqlscript.Import.expression;

import MITI.expression.converter.MIRExpressionConverter;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;

public class ExpressionPrinter extends MIRExpressionConverter {

	public ExpressionPrinter() {
		super(0, 0);
	}

	@Override
	protected String getElementName(MIRElement element) {
		return element.getName();
	}

	@Override
	protected void printElementNode(MIRElementNode element) {
		addNode(element);
	}

	
}
