/*
 * Plugs into MIRExpressionConverter by overriding only getElementName, so the rest of the printing
 * stays with the base class. The inputNodes map given at construction decides each prefix.
 */
package MITI.bridges.Talend.Export.Utils;

import MITI.expression.converter.MIRExpressionConverter;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;

import java.util.HashMap;

/**
 * Prints the expressions of feature maps as Talend (Java) expressions: a column is written as
 * row.column, where row is the name of the flow that brings its data set in, "context" for the
 * variables and "Var" for stage variables.
 */
public class TalendExpressionPrinter extends MIRExpressionConverter {

	/**
	 * The flow name of each input data set; a data set not in it is named by itself.
	 */
	private final HashMap<MIRClassifier, String> inputNodes;

	public TalendExpressionPrinter(short expressionType, short parserType, HashMap<MIRClassifier, String> inputNodes) {
		super(expressionType, parserType);
		this.inputNodes = inputNodes;
	}

	@Override
	protected String getElementName(MIRElement element) {
		// Only a feature with a classifier gets a prefix; any other element, and a feature with no
		// classifier, prints as its bare name.
		if (element instanceof MIRFeature) {
			MIRClassifier classifier = ((MIRFeature) element).getClassifier();
			if (classifier != null) {
				// inputNodes may be null. Example: feature amount whose classifier maps to "row1"
				// prints row1.amount, while a classifier named "VARIABLES" with no entry gives
				// context.amount. That test ignores case, but "StageVars" must match exactly.
				String row = (inputNodes != null && inputNodes.containsKey(classifier)) ? inputNodes.get(classifier)
						: classifier.getName();
				if (row.equalsIgnoreCase("Variables")) {
					row = "context";
				} else if (row.equals("StageVars")) {
					row = "Var";
				}
				return row + "." + element.getName();
			}
		}
		return element.getName();
	}
}
