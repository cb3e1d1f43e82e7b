/*
 * Resolves the source elements of a parsed expression for the expression analyzer: each node of
 * element type 77 has its brackets stripped and is looked up as a feature through the bridge, and
 * a match is added to the caller's element collection. Destination feature and condition lookups
 * always return null, every classifier counts as defined, and any feature whose element type is
 * not 84 is a star candidate.
 */
package MITI.bridges.bo.webintelligence.Import;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.util.log.MIRLogger;

import java.util.Collection;

public class ExpressionParser extends MIRExpressionAnalyzer {

	private MIRBoWebIntelligenceImport bridge = null;

	public ExpressionParser(MIRLogger mirLogger, MIRBoWebIntelligenceImport bridge) {
		super(mirLogger, 4, 0);
		this.bridge = bridge;
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier mirClassifier, String s, int i) {
		return null;
	}

	@Override
	public MIRCondition getDstCondition(MIRClassifier mirClassifier) {
		return null;
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> collection, Collection<MIRElement> elements) {
		String text = node.getOriginalText();
		short type = node.getDestinationElementType();
		// object names are looked up without their enclosing brackets
		String name = text.replace("[","").replace("]","");
		// Nodes of any other destination element type add nothing to the collection.
		if (type == 77) {
			// The lookup is tried with true first and repeated with false only when that finds
			// nothing, so a match under true always wins.
			MIRFeature feature = bridge.lookupFeature(name, true);
			if (feature == null) {
				feature = bridge.lookupFeature(name, false);
			}
			if (feature != null) {
				elements.add(feature);
			} else {
				// A miss on the name "Report" is not logged; any other miss is logged at debug
				// level and the node still adds nothing.
				if (!text.equals("Report")) {
					BLIB.DBG_DEBUG.log("Object " + text + " used in expression was not found");
				}
			}
		}
	}

	@Override
	public boolean isStarCandidate(MIRFeature mirFeature, boolean b) {
		return mirFeature.getElementType() != 84;
	}

	@Override
	public boolean isClassifierDefined(MIRClassifier mirClassifier) {
		return true;
	}
}
