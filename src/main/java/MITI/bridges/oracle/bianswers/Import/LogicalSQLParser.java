/*
 * Turns the dotted names found in logical SQL expressions into bridge model elements, as a Parser
 * subclass. getSrcElements sorts each name node by its source element type. For type 75 nodes it
 * remembers a one-part name as the current subject area and asks the bridge for a connection
 * package. For type 77 nodes it builds a source feature from the name parts. The remembered
 * subject area is shared state, so two-part table.column names resolve only after some one-part
 * type 75 node has set it.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public class LogicalSQLParser extends Parser {
    private static final String OBI_CONDITION = "SQL Condition";
    private MIROracleBIAnswersImport bridge;
	/**
	 * Subject area taken from the latest one-part type 75 node. It is empty until such a node
	 * arrives and, since nothing clears it, it then stays set for every later node.
	 */
	private String lastSubjectArea = "";     

	public LogicalSQLParser(MIROracleBIAnswersImport bridge) {
		super(bridge.log, 0, 0);
		this.bridge=bridge;
	}

	public void getSrcElements(MIRElementNode elemNode, Collection<MIRClassifier> foundClassifiers, Collection<MIRElement> resolvedElements) {	
		final String orgText = elemNode.getOriginalText();
		final List<MIRElementNamePart> nameParts = elemNode.getElementNamePartByPosition();
		final int count = nameParts.size();
		final String lastLabel = nameParts.get(count - 1).getName();
		short resolveNodeType = getSrcElementType(elemNode);
		if (resolveNodeType == 75) {
			if (count == 1 && ! lastSubjectArea.equals(lastLabel)) {
				lastSubjectArea = lastLabel;
				// This is Subject Area name - returns nothing
			}
			// After the step above, a one-part node with a non-empty name always reaches the
			// package branch. A multi-part type 75 node that arrives before any subject area is
			// only logged.
			if (!lastSubjectArea.isEmpty()) {
				// This is top classifier level object "x" in expression "x"."y"."z"
				bridge.createConnectionPackage(lastLabel); 
			} else {
				// Do nothing: uncategorized dimension object "x". Like "SQL_TSI_DAY", "SQL_TSI_YEAR", etc
				String msg = String.format("Uncategorized classifier level object: '%s'. Skipping it..", orgText);
				BLIB.DBG_DEBUG.log(bridge.log, msg);
			}
		} else if (resolveNodeType == 77) {
			// An unresolved name is logged unless isKeyword matches it, so names such as
			// CURRENT_DATE are skipped silently.
			final MIRFeature src = getSourceFeature(nameParts);
			if (src != null) {
				resolvedElements.add(src); // this is source feature - store it
			} else if (!isKeyword(orgText)) {
				String msg = String.format("Unable to find source feature: '%s'", orgText);
				BLIB.DBG_DEBUG.log(bridge.log, msg);				
			}
		}	
	}

	/**
	 * Linear scan that returns the first feature whose native id equals dstClassifierNativeId, or
	 * null when none does; the match depends on the native id alone.
	 */
	@Override
	public MIRFeature getDstFeature(MIRClassifier srcClassifier, String dstClassifierNativeId, int hopCount) {
		final int size = srcClassifier.getFeatureCount();		
		@SuppressWarnings("unchecked")
		final SortedSet<MIRFeature> features = srcClassifier.getFeatures();
		for (final MIRFeature feat : features) {
			if (feat.getNativeId().equals(dstClassifierNativeId)) {
				return feat;
			}
		}		
		return null;
	}

	@Override
	public boolean isStarCandidate(MIRFeature resolvedFeature, boolean isOnSourceSide) {
		// All OBI classifiers have star connections 
		return true;
	}

	/**
	 * Find-or-create: it reuses the first feature that passes the type 84 check with native type
	 * "SQL Condition", otherwise it adds a new MIRCondition with that name, so repeated calls on
	 * one classifier return the same feature.
	 */
	@Override
	public MIRCondition getDstCondition(MIRClassifier classifier) {
		MIRFeature featCond = null;
		@SuppressWarnings("unchecked")
		final SortedSet<MIRFeature> features = classifier.getFeatures();
		for (final MIRFeature feat : features) {
			if (feat.isInstanceOf((short)84) && feat.getNativeType().equals(OBI_CONDITION)) {
				featCond = feat;
				break;
			}
		}
		if (featCond == null) {
			featCond = new MIRCondition();
			featCond.setName(OBI_CONDITION);
			featCond.setNativeType(OBI_CONDITION);
			classifier.addFeatureUniqueName(featCond, '_');
			// The position is set after adding, so it equals the new feature count, e.g. 4 when
			// the classifier had 3 features before.
			featCond.setPosition((short)classifier.getFeatureCount());
		}
		return (MIRCondition) featCond;		
	}

	/**
	 * With three or more parts, the last three are package, table and column, e.g. "A"."B"."C"."D"
	 * gives package B, table C, column D. With two parts, NQ_SESSION.x becomes a session variable,
	 * and table.column falls back to the remembered subject area. Anything else returns null.
	 */
	private MIRFeature getSourceFeature(List<MIRElementNamePart> nameParts) {	
		MIRConnectionPackage connPk;
		final int cnt = nameParts.size();
		if (cnt >= 3) {
			String table = nameParts.get(cnt - 2).getName();
			String column = nameParts.get(cnt - 1).getName();
			String pres = nameParts.get(cnt - 3).getName();
			connPk = bridge.createConnectionPackage(pres);
			return bridge.createPresentationColumn(connPk, table, column);
		} else if (cnt == 2) {
			String table = nameParts.get(cnt - 2).getName();
			String column = nameParts.get(cnt - 1).getName();
			// Case-insensitive, so nq_session also resolves as a session variable.
			if (table.equalsIgnoreCase("NQ_SESSION")) {
			    // resolve session variable
			    return bridge.createSessionVariable(column);
			} else if (!lastSubjectArea.isEmpty()) {
				connPk = bridge.createConnectionPackage(lastSubjectArea);
				return bridge.createPresentationColumn(connPk, table, column);
			}
		}
		return null;
	}   
    
    /**
     * Case-insensitive match against a fixed list of date and time names, used only to suppress
     * the unresolved-feature log.
     */
    private boolean isKeyword(String name) {
        final String[] kw = {"SQL_TSI_DAY","SQL_TSI_YEAR","SQL_TSI_MONTH","CURRENT_DATE", "DAY_OF_YEAR", "SQL_TSI_QUARTER"}; 
        for (int i=0; i< kw.length; i++) {
            if (name.equalsIgnoreCase(kw[i])) return true;
        }
        return false;
    }	
}
