/*
 * Turns dotted names in Oracle BI Answers expressions into presentation model elements, as a
 * Parser subclass. getSrcElements reads up to five name parts by position, then branches on node
 * type and part count. Type 77 nodes become presentation columns, hierarchy level attributes, or
 * session, presentation or repository variables. Type 94 nodes become presentation levels, and
 * their default dimension attribute is returned. Elements are created through the bridge, and
 * two-part column names and three-part level names take their package from the public schema
 * field, which starts null and is never assigned in this class.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLevel;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public class ObiParser extends Parser {
    private static final String CONDITION = "Condition";
	public MIROracleBIAnswersImport bridge;
    /**
     * Package for names that carry no subject area: two-part column names and three-part level
     * names read it as is.
     */
    public MIRConnectionPackage schema = null;
 
    public ObiParser(MIROracleBIAnswersImport bridge) {
        super(bridge.log, 7, 1);
        this.bridge=bridge;
    }

    @Override
    public void getSrcElements(MIRElementNode elemNode, Collection<MIRClassifier> foundClassifiers, Collection<MIRElement> resolvedElements) {
    	final List<MIRElementNamePart> nameParts = elemNode.getElementNamePartByPosition();
    	final int count = nameParts.size();
    	final String orgText = elemNode.getOriginalText();
        final short nodeType = getSrcElementType(elemNode);
        // Parts are named by position: eA is part 0, dA part 1, pc part 2, lt part 3 and cpName
        // part 4. Missing positions stay empty strings, and parts 3 and 4 are read only when there
        // are at least five parts.
        String cpName,lt,eA,dA,pc;
        cpName=lt=eA=dA=pc="";
    	if (count >= 5) {
    		cpName = nameParts.get(4).getName();
    		lt = nameParts.get(3).getName();
    	}
    	if (count >= 3) pc = nameParts.get(2).getName();
    	if (count >= 2) dA = nameParts.get(1).getName();
    	if (count >= 1) eA = nameParts.get(0).getName();
        if (nodeType == 77) {
			MIRElement sourceElement = null;
        	// Five parts resolve only when part 0 is literally "hierarchy". Part 1 names the
        	// package and parts 2, 3 and 4 go to createPresentationLevel, e.g.
        	// hierarchy."Sales"."Time"."Year"."Month" gives package Sales with Time, Year and
        	// Month. Other five-part names yield nothing and are not logged.
        	if (count == 5) {					// hierarchy."Table Source"."BIP_Product Table Source"."Level"."Attribute"							
				if (eA.equals("hierarchy")) {
		            final MIRConnectionPackage cp = bridge.createConnectionPackage(dA);
                    final MIRLevel lv = bridge.createPresentationLevel(cp, pc, lt, cpName);
                    sourceElement = lv.getDefaultLevelAttribute().getDimensionAttribute();									            		          		
			}       	    			    			
           } else if (count == 3) {					// Subject Area.table.column
        	    final MIRConnectionPackage cp = bridge.createConnectionPackage(eA);
              	sourceElement = bridge.createPresentationColumn(cp, dA, pc);					// eA is a Subject Area, dA = presentation table, pc = column/attribute											 	
           } else if (count == 2) {					// session variable or table.column in the current schema
              	// Exact, case-sensitive match, unlike the logical SQL parser, which ignores case
              	// here.
              	if (eA.equals("NQ_SESSION")) {
        	        resolvedElements.add(createSessionVariable(dA));									 	
        	    } else {	
           	       final MIRConnectionPackage cp = schema;
       		       sourceElement = bridge.createPresentationColumn(cp, eA, dA);
        			}
        	}         else if (count == 1) {					// simple constant field (EXPRESSION) or variable
        	                // A leading @ in the original text marks a presentation variable; any
        	                // other single name becomes a repository variable.
        	                if (orgText.startsWith("@")) {
        	                	resolvedElements.add(createPresentationVariable(eA));									 	
        	                } else {
        	                	resolvedElements.add(createRepositoryVariable(eA));
        	                }        			
        	} else {
        		MBI_OBIA.EXPRESSION_NOT_SUPPORTED.log(bridge.log, orgText);
        	}
        	// Only the column and hierarchy branches pass through this null check, because
        	// variables are added directly above.
        	if (sourceElement != null) {
        		resolvedElements.add(sourceElement);
        	}        	
        } else if (nodeType == 94) {
        	MIRLevel dimensionLevel = null;
        	// Four parts: part 0 is the package and parts 1, 2 and 3 go to
        	// createPresentationLevel. Part 3 is read directly because lt is filled only for five
        	// or more parts.
        	if (count == 4) { 								// Subject Area.table.level.column
        		final String classifierName = nameParts.get(3).getName();
       			final MIRConnectionPackage cp = bridge.createConnectionPackage(eA);
       			dimensionLevel = bridge.createPresentationLevel(cp, dA, pc, classifierName);
        	} else if (count == 3) {
       			// Three parts use schema as the package and pass all three parts to
       			// createPresentationLevel.
       			dimensionLevel = bridge.createPresentationLevel(schema, eA, dA, pc);
        	}
        	if (dimensionLevel != null) {
        		final MIRDimensionAttribute src = dimensionLevel.getDefaultLevelAttribute().getDimensionAttribute();
        		if (src != null) resolvedElements.add(src);        		
        	} else { 
   			   final String msg = String.format("Level expression is not recognized: '%s'", orgText);
               BLIB.DBG_DEBUG.log(bridge.log, msg);	  
       	       MBI_OBIA.EXPRESSION_NOT_SUPPORTED.log(bridge.log, orgText);
        	}
        }
    }
    
    /**
     * Returns null for every input, and isStarCandidate below returns true for every feature.
     */
    @Override
    public MIRFeature getDstFeature(MIRClassifier srcClassifier, String dstClassifierNativeId, int hopCount) {
    	return null;
    }

    @Override
    public boolean isStarCandidate(MIRFeature resolvedFeature, boolean isOnSourceSide) {
    	return true;
    }

    /**
     * Same find-or-create logic as the logical SQL parser, but it looks for and creates the native
     * type "Condition", so repeated calls on one classifier return the same feature.
     */
    @Override
    public MIRCondition getDstCondition(MIRClassifier classifier) {
		MIRFeature featCond = null;
		@SuppressWarnings("unchecked")
		final SortedSet<MIRFeature> features = classifier.getFeatures();
		for (final MIRFeature feat : features) {
			if (feat.isInstanceOf((short)84) && feat.getNativeType().equals(CONDITION)) {
				featCond = feat;
				break;
			}
		}
		if (featCond == null) {
			featCond = new MIRCondition();
			featCond.setName(CONDITION);
			featCond.setNativeType(CONDITION);
			classifier.addFeatureUniqueName(featCond, '_');
			featCond.setPosition((short)classifier.getFeatureCount());
		}
		return (MIRCondition) featCond;		
    }
        
    /**
     * Each of these three wrappers forwards the name part unchanged to the bridge; for a
     * presentation variable the name is eA, not the original text with its @.
     */
    private MIRDataAttribute createPresentationVariable(String name) {
        return bridge.createPresentationVariable(name);
    }
    
    private MIRDataAttribute createSessionVariable(String name) {
        return bridge.createSessionVariable(name);
    }

    private MIRDataAttribute createRepositoryVariable(String name) {
        return bridge.createRepositoryVariable(name);
    }
}
