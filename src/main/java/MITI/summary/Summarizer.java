/*
 * Builds lineage summaries and merges them into one summary model. For each mapped destination
 * data attribute, traceFeature walks the feature maps back to source data attributes and records
 * them in an MIRSummaryMap. buildSummaryExpression and the nested printer then collapse the
 * mapping chain into a single expression text. summarizeDirectoryStructure drives the work: it
 * goes through summarizeFolder and summarizeRuntime, where buildSummaryLinks creates summary maps
 * inside each child runtime model and summarizeModel merges that model's store connections, data
 * sets, attributes, joins and summary maps into a target transformation-task model.
 * featureSummaries is a per-feature expression cache shared with the printer, and
 * featureAttributes maps each merged source feature to its copy in the target. Remapping in
 * summarizeModel reads featureAttributes, so it runs only after mergeStoreConnections has filled
 * it.
 */
package MITI.summary;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.converter.MIRExpressionConverter;
import MITI.lineage.links.ModelLineageAugmenter;
import MITI.messages.MIRSummaryUtil.SUMMY;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRContentReference;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.util.EscapedStringTokenizer;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class Summarizer {
	/**
	 * Names given to the lineage summary content and the summary model that
	 * summarizeDirectoryStructure creates.
	 */
	public static final String SUMMARY_CONTENT_NAME = "Summary Content";  //$NON-NLS-1$
	public static final String SUMMARY_MODEL_NAME   = "Summary Model";    //$NON-NLS-1$

	/**
	 * Cached summary for one feature, kept in featureSummaries. isPassThrough marks a value that
	 * flows unchanged (a plain source name), so no operation is recorded and no brackets are added
	 * when it is embedded in a larger expression. isAggregated records that an aggregation
	 * occurred somewhere upstream. The fields stay mutable because processDataSet strips outer
	 * brackets from expression in place.
	 */
	class SummaryInfo {
        String  expression;
        boolean isAggregated;
        boolean isPassThrough;
        
        SummaryInfo (String expression, boolean isPassThrough, boolean isAggregated) {
            this.expression     = expression;
            this.isPassThrough  = isPassThrough;
            this.isAggregated   = isAggregated;
        }
    }
    
    /**
     * Prints a feature map's expression with every referenced element replaced by that element's
     * cached summary, so expressions compose along the whole mapping chain. It holds the same
     * TreeMap instance as the outer featureSummaries (see the printer field), so entries added by
     * buildSummaryExpression are visible here. It also tracks whether any aggregation was
     * involved, either from an aggregation function in the expression or from an aggregated input.
     */
    public class SummaryExpressionPrinter extends MIRExpressionConverter {
        /**
         * Reset at the start of each printExpression and in clearExpression, set by aggregated
         * inputs or aggregation operation nodes, and read by buildSummaryExpression through
         * isAggregation after convertExpression returns.
         */
        boolean aggregation = false;
        

        TreeMap<MIRFeature, SummaryInfo> imvFeatureSummaries;

        public SummaryExpressionPrinter(TreeMap<MIRFeature, SummaryInfo> imvFeatureSummaries) {
            super (0, 0);
            this.imvFeatureSummaries = imvFeatureSummaries;
        }
                
        /**
         * Called by the base converter for each referenced element. It relies on
         * buildSummaryExpression having already cached every source and control feature of the
         * map. Non-pass-through inputs are bracketed and mark the result complex. For example, if
         * source A is cached as non-pass-through "x + y", the map expression "A * 2" prints as "(x
         * + y) * 2", and isSimple then reports false.
         */
        protected String getElementName(MIRElement element) {
            SummaryInfo si = imvFeatureSummaries.get(element);
            if (si == null) {
                // This is possible if there are results from dynamic lookuo or custom query and they are passed to expression.
                // In this case just return element name
                if (element.isInstanceOf((short) 75)) {
                    return element.getName();
                }
                SUMMY.WRN_SUMMARY_EXPRESSION_ISSUE.log(Summarizer.this.log, element.getPath());
                return "NULL";  //$NON-NLS-1$
            }
            // An aggregated input makes the whole expression aggregated, even when this expression
            // has no aggregation function of its own.
            if (si.isAggregated) {
                this.setAggregation(true);
            }
            if (!si.isPassThrough) {
                setComplex();
                return "(" + si.expression + ")";     //$NON-NLS-1$ //$NON-NLS-2$
            }
            return si.expression;
        }
                
        @Override
        protected void printExpression(MIRExpression expression) {
            // Clearing the flag here keeps an aggregation seen in the previous conversion from
            // leaking into this one.
            aggregation = false;
            super.printExpression(expression);
        }
        
        @Override
        protected void printOperationNode(MIROperationNode operationNode) {
            // isAggregationFunction decides from the operation's name and argument count. The flag
            // is set before delegating, so it is in place even if nested printing calls
            // getElementName.
            if (isAggregationFunction(operationNode.getName(), operationNode.getExpressionNodeCount()) )
                aggregation = true;
            super.printOperationNode(operationNode);
        }
        
        protected boolean isAggregation() {
            return aggregation;
        }
            
        protected void setAggregation(final boolean aggregation) {
            this.aggregation = aggregation;
        }
        
        @Override
        protected void clearExpression() {
            // The base is cleared first and the flag after it, so no state from an earlier
            // conversion survives a clear.
            super.clearExpression();
            aggregation = false;
        }
    }
    
    /**
     * Also used by the printer through Summarizer.this.log to report unresolved elements.
     */
    protected MIRLogger     log;
    protected MIRMixCache   mixCache;

    /**
     * Cache of summary expressions keyed by feature. buildSummaryExpression also uses it as a
     * recursion guard. processDataSet clears it after each destination attribute. Because the
     * TreeMap has no comparator, key ordering depends on MIRFeature's natural ordering.
     */
    protected TreeMap<MIRFeature, SummaryInfo> featureSummaries = new TreeMap<MIRFeature, SummaryInfo>();
    /**
     * Maps each source feature to the target-model attribute that mergeClassifier found or created
     * for it. No code in this class clears it, so entries accumulate across every summarizeModel
     * call and are used to relink summary maps.
     */
    protected TreeMap<MIRFeature, MIRConnectionDataAttribute> featureAttributes = new TreeMap<MIRFeature, MIRConnectionDataAttribute>();

    /**
     * The printer keeps a reference to this same map object, and featureSummaries.clear() empties
     * it in place, so the sharing stays valid. Assigning a new map to featureSummaries would leave
     * the printer on the old one.
     */
    protected SummaryExpressionPrinter printer = new SummaryExpressionPrinter(featureSummaries);

    boolean imvBuildControl;    // If set control build is tuned

    public Summarizer (final MIRLogger log, final MIRMixCache mixCache, final boolean imvBuildControl) {
        this.mixCache = mixCache;
        this.log = log;
        this.imvBuildControl = imvBuildControl;
    }

    /**
     * summarizeRuntime applies the returned id whenever it is positive, replacing the
     * runtime-summary profile it set first. The method is not final, so a subclass may return a
     * different id.
     */
    public int getModelProfileId(final MIRModel model) {
        return ProfileIds.META_INTEGRATION;
    }
    
    /**
     * Makes name not containing any spaces and safe to be used in expressions. Name is surroumded with qootes if it contains spaces '.'
     * @param name name to be made safe
     * @return new safe name
     */
    protected String makeNameSafe(final String name) {
        // Either character is enough to trigger quoting. For example, Order Date becomes "Order
        // Date" and SCHEMA.T becomes "SCHEMA.T", while CUSTOMER_ID is returned as it is.
        if (name.indexOf(" ") < 0 && name.indexOf(".") < 0)    //$NON-NLS-1$  //$NON-NLS-2$
            return name;
        return "\"" + name + "\"";  //$NON-NLS-1$  //$NON-NLS-2$
    }

    /**
     * True only if the first bracket of the expression is closed by its last character.
     */
    private boolean isEnclosedInBrackets(final String expression) {
        // The loop scans every character except the last, tracking bracket depth, and returns
        // false as soon as the depth reaches zero, because that means the first bracket closed
        // early. For example, with "(a)+(b)" the depth is 0 after index 2, so the result is false.
        // With "((a)+b)" the depth stays at 1 or more, so the result is true. With "(a)" the depth
        // stays at 1, so the result is true.
        if (expression.length() < 2 || expression.charAt(0) != '(' || expression.charAt(expression.length() - 1) != ')')
            return false;
        int depth = 0;
        for (int i = 0; i < expression.length() - 1; i++) {
            final char c = expression.charAt(i);
            if (c == '(')
                depth++;
            else if (c == ')')
                depth--;
            if (depth == 0)
                return false;
        }
        return true;
    }
    
    /**
     * Memoized and recursive. A cached entry is returned at once, including entries written
     * earlier by traceFeature or processDataSet, which therefore take precedence. A mapped feature
     * gets its inputs built first and then either inherits a lone direct source or is printed by
     * the printer. An unmapped feature becomes a pass-through of its initial value, physical name
     * or name. The returned text can be the placeholder while a cycle is still being resolved.
     */
    public String buildSummaryExpression(final MIRFeature feature) throws MIRException {
        SummaryInfo si = featureSummaries.get(feature);
        if (si != null)
            return si.expression;
        
        final MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
        if (featureMap != null) {
            // The placeholder goes in before the recursion, so a cycle back to this feature finds
            // an entry and stops instead of recursing forever. Any expression built during the
            // cycle embeds the placeholder text, bracketed as non-pass-through.
            si = new SummaryInfo ("([expression is too complext or refers to itself])", false, false); //$NON-NLS-1$
            // Assigning temorary value in order to avoid infinite recursion
            featureSummaries.put(feature, si);
            
            // Every source and control feature must be cached before printing, because
            // getElementName only looks them up and logs a warning plus NULL for anything missing.
            for (MIRFeature sourceFeature : featureMap.getSourceFeatures())
                buildSummaryExpression(sourceFeature);
            for (MIRFeature controlFeature : featureMap.getControlFeatures())
                buildSummaryExpression(controlFeature);
                            
            boolean isPassThrough = false;
            boolean isAggregated = false;
            String expression = null;

            // Simplest case of direct connection is handled separately in order to avoid printer call.
            if (featureMap.getOperation().isEmpty() &&
                featureMap.getSourceFeatureCount() == 1 &&
                (featureMap.getExpression() == null ||
                 featureMap.getExpression().getStatementNodeCount() < 1 ||
                 ((MIRStatementNode)featureMap.getExpression().getStatementNodes().first()).getReferencedExpressionNodeCount() == 0 ) ) {
                SummaryInfo sourceSi = featureSummaries.get(featureMap.getSourceFeatures().first());
                // A guard in case the single source has no cached summary after the recursion
                // above. The error message names the source feature's path.
                if (sourceSi == null)
                    throw new MIRException(SUMMY.ERR_MISSED_FEATURE_WHILE_CALCULATING_SUMMARY.getMessage(
                                           featureMap.getSourceFeatures().first().getPath()));
                expression = sourceSi.expression;
                isPassThrough = sourceSi.isPassThrough;
                isAggregated = sourceSi.isAggregated;
            } else {
                // isSimple comes from the converter's own state, which getElementName's setComplex
                // call clears whenever a non-pass-through input is embedded.
                expression = printer.convertExpression(featureMap);
                isPassThrough = printer.isSimple();
                isAggregated = printer.isAggregation();
            }
            
            // Long expressions are cut to their beginning and end
            if (expression.length() > 1000)
                expression = "(" + expression.substring(0, 100) +     //$NON-NLS-1$
                             "... ..." +     //$NON-NLS-1$
                             expression.substring(expression.length() - 100, expression.length()) + ")";   //$NON-NLS-1$
            
            // This replaces the placeholder. The final lookup below then returns this new entry.
            featureSummaries.put (feature, new SummaryInfo(expression, isPassThrough, isAggregated));
            si = null;
        } else if (featureSummaries.get (feature) == null) {
        	String initialValue = ""; //$NON-NLS-1$
            // Map does not exists. So summary expression is initial value or physical name of feature
            if (feature.isInstanceOf((short) 99) && !((MIRStructuralFeature)feature).getInitialValue().isEmpty()) {
            	initialValue = ((MIRStructuralFeature)feature).getInitialValue();
            } else {
                initialValue = !feature.getPhysicalName().isEmpty() ? feature.getPhysicalName() : feature.getName();
            }
            featureSummaries.put (feature, new SummaryInfo (initialValue, true, false));
        }
        
        // Every branch above leaves an entry for the feature, so the empty-string return is only a
        // fallback.
        si = featureSummaries.get(feature);
        if (si != null) {
            return si.expression;
        }
        return "";  //$NON-NLS-1$
    }
    
    /**
     * Reads only the existing source and destination links of the connection to a mapping model or
     * an embedded transformation. For example, a connection that is the source of a mapping model
     * and the destination of an embedded transformation gives 2, and a connection with no links
     * gives 0. detectMappingConnectionUsage adds missing links before calling this.
     */
    protected byte getMappingConnectionUsage (final MIRStoreConnection connection) {
        int connectionSource = 0;
        int connectionDestination = 0;

        if (connection.getSourceOfMappingModel() != null ||
            connection.getSourceOfEmbeddedTransformation() != null) {
            connectionSource = 1;
        }
        if (connection.getDestinationOfMappingModel() != null ||
            connection.getDestinationOfEmbeddedTransformation() != null) {
            connectionDestination = 1;
        }
        // 0 - source (or unused), 1 - destination, 2 - source and destination
        if (connectionSource != 0) {
            if (connectionDestination != 0)
                return 2;
            return 0;
        } else if (connectionDestination != 0)
            return 1;
        return 0;
    }

    // Trace states: 1 - data, 2 - data control, 4 - control
    protected void traceFeature (final MIRFeature feature, final MIRSummaryMap summaryMap,
            final int traceState, final TreeMap<MIRFeature, Integer> visited) {

        final Integer visitedDirection = visited.get(feature);
        
        int visitedFlags = visitedDirection != null ? visitedDirection.intValue() : 0;
        // Example: a feature visited with flags 1 and now reached with state 2 gives 1 & 2 = 0, so
        // it is traced and stored as 3. Reaching it again with state 1 gives 3 & 1 = 1, so the
        // call returns at once.
        if ((visitedFlags & traceState) == traceState) {
            // We've visited this feature from this direction already.
            // Infinite cycles are possible at this point
            return; 
        } else {
            visited.put (feature, visitedFlags | traceState);
        }
        
        // Process masking property		
        MIRPropertyType miPropertyType = MIRUdpLib.fetchPropertyType(feature.getRootModel(), feature.getElementType(), "Masking Rules", (byte)0,
				"INFA", "Data Masking Domain", "SQL_VARCHAR", true);
		if (miPropertyType != null) {
			MIRPropertyValue masking = MIRUdpLib.getPropertyValue(miPropertyType, feature);
			if (masking != null) {
				String maskingProperty = "M("+masking.getValue()+")";     
				if (!maskingProperty.isEmpty()) {
					if (summaryMap.getDecorations().indexOf(maskingProperty) == -1) {
						summaryMap.setDecorations( summaryMap.getDecorations()+(summaryMap.getDecorations().isEmpty() ? "" : ", ")+maskingProperty);
					}
				}
			}
		}		
		
        
        
        final MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
        if (featureMap == null) {
            // Don't have feature map (it might be disconnected to form an island)
            if (feature.isInstanceOf((short) 261)) {
                // Stumbled on data element. Link it as souce and end recursion
                if (summaryMap.getDestinationConnectionDataAttribute() == feature) {
                    // This is report, not a warning, because it might happen if this destination field depends on itsef as
                    // partial source. This situation is allowed, but we want to see them.
                } else {
                    if (traceState == 4) {
                        if (!summaryMap.containsControlConnectionDataAttribute ((MIRConnectionDataAttribute)feature))
                            summaryMap.addControlConnectionDataAttribute ((MIRConnectionDataAttribute)feature);
                    } else if (traceState == 2) {
                        if (!summaryMap.containsDataControlConnectionDataAttribute ((MIRConnectionDataAttribute)feature))
                            summaryMap.addDataControlConnectionDataAttribute ((MIRConnectionDataAttribute)feature);
                    } else {
                        if (!summaryMap.containsSourceConnectionDataAttribute ((MIRConnectionDataAttribute)feature))
                            summaryMap.addSourceConnectionDataAttribute ((MIRConnectionDataAttribute)feature);
                    }
                }
            } else {
                // Any other unmapped feature is treated as a constant. Its initial value, or an
                // empty text when it has none, is cached as non-pass-through, so
                // buildSummaryExpression reuses this entry and brackets it. On the plain data path
                // the map is also named after this feature's path.
                SummaryInfo si = featureSummaries.get(feature);

                if (si == null) {
                	String initialValue = ""; //$NON-NLS-1$
                    // Map does not exists. So summary expression is initial value of feature
                    if (feature.isInstanceOf((short) 99)) {
                    	initialValue = ((MIRStructuralFeature)feature).getInitialValue();
                    }
                    featureSummaries.put (feature, new SummaryInfo (initialValue, false, false));
                    if (traceState == 1)
                        summaryMap.setName(feature.getPath());
                }
            }
        // Interested in intermediate fatures only if they have mapping
        } else if (featureMap.getSourceFeatureCount() == 0 &&
                   featureMap.getControlFeatureCount() == 0) {
            // A mapped feature with no inputs gets its operation text as its summary,
            // non-pass-through, and on the data path it also names the map.
            SummaryInfo si = featureSummaries.get(feature);
            if (si == null) {
                // No source expression is avaialble, the operation is used instead
                final String expression = featureMap.getOperation();
                featureSummaries.put(feature, new SummaryInfo(expression, false, false));
                if (traceState == 1)
                    summaryMap.setName(feature.getPath());
            }
        } else {
            // Sources keep the current state. Control inputs switch to 2 unless the path is
            // already in control state 4.
            for (MIRFeature sourceFeature : featureMap.getSourceFeatures())
                traceFeature (sourceFeature, summaryMap, traceState, visited);
            for (MIRFeature controlFeature : featureMap.getControlFeatures())
                traceFeature (controlFeature, summaryMap, traceState == 4 ? 4 : 2, visited);
        
            // Conditions of the parent classifier are traced as well
            if (!feature.isInstanceOf ((short) 84)) {
                final MIRClassifier parent = feature.getClassifier();
                int parentIsCursor = 0;
                if (parent.getParent().isInstanceOf ((short) 241))
                    parentIsCursor = 1;
                if (traceState == 4)
                    parentIsCursor = 0;
                    
                for (MIRFeature parentFeature : parent.getFeatures()) {
                    if (parentFeature.isInstanceOf ((short) 84)) {
                        traceFeature (parentFeature, summaryMap, (parentIsCursor != 0) ? 2 : 4, visited);
                        if (parentIsCursor == 0)
                            summaryMap.setName(feature.getPath());
                    }
                }
            }
        }
    }
    
    /**
     * Used by summarizeModel for query columns. It follows feature maps upstream and stops at the
     * first feature that has a merged target attribute in featureAttributes, adding that attribute
     * as a source on a data path or as a control otherwise. Unlike traceFeature it has no
     * data-control class: control inputs of a data path are recorded as controls. visited prevents
     * revisiting a feature on the data path.
     */
    void traceForSourceConnectionDataAttribute(MIRFeature feature, MIRSummaryMap summaryMap, boolean dataFlow, TreeSet<MIRFeature> visited) {
        if (feature != null && !visited.contains(feature)) {
            visited.add(feature);
            MIRConnectionDataAttribute cda = featureAttributes.get(feature);
            if (cda != null) {
                if (dataFlow) {
                    if (!summaryMap.containsSourceConnectionDataAttribute(cda))
                        summaryMap.addSourceConnectionDataAttribute(cda);
                } else {
                    if (!summaryMap.containsControlConnectionDataAttribute(cda))
                        summaryMap.addControlConnectionDataAttribute(cda);
                }
            } else {
                MIRFeatureMap fm = feature.getDestinationOfFeatureMap();
                if (fm != null) {
                    for (MIRFeature ff : fm.getSourceFeatures()) {
                        traceForSourceConnectionDataAttribute(ff, summaryMap, dataFlow, visited);
                    }
                    // On a data path the control walk gets a copy of visited, so features it marks
                    // stay available to later data-path branches. On a control path the set is
                    // shared, because everything below is control anyway.
                    TreeSet<MIRFeature> controlVisited = visited;
                    if (dataFlow) {
                        controlVisited = new TreeSet<MIRFeature>();
                        controlVisited.addAll(visited);
                    }
                    for (MIRFeature ff : fm.getControlFeatures()) {
                        traceForSourceConnectionDataAttribute(ff, summaryMap, false, controlVisited);
                    }
                }
            }
        }
    }

    /**
     * Builds one MIRSummaryMap for each mapped feature of kind 261 in the data set. Each map is
     * traced, its source attributes are given names that are qualified only as far as needed, the
     * summary expression is built from those names, and the operation and aggregation flag are
     * stored. featureSummaries is cleared after each attribute because the names chosen depend on
     * that attribute's own set of sources.
     */
    protected void processDataSet(final MIRMappingModel rootModel, final MIRClassifier dataset) throws MIRException {
        // External content requires path from root to the dataset
        String externalContentId = new String();
        MIRContent externalContent = rootModel.getContent();
        if (externalContent != null) {
            externalContentId = Integer.toString(mixCache.getObjectIdentifier(externalContent).getObjectId());
        }
        
        for (MIRFeature feature : dataset.getFeatures()) {
            if (feature.getDestinationOfFeatureMap() != null &&
                feature.isInstanceOf((short) 261)) {
                MIRSummaryMap summaryMap = new MIRSummaryMap();
                summaryMap.setExternalContentId(externalContentId);
                summaryMap.addDestinationConnectionDataAttribute ((MIRConnectionDataAttribute)feature);
                traceFeature(feature, summaryMap, 1, new TreeMap<MIRFeature, Integer>());
                
                // Compares every source with the first one, case-insensitively, to pick the
                // shortest names that stay unambiguous. Classifier differences add the classifier
                // prefix, package differences add package and classifier, and a namespace
                // difference sets all three flags and stops the scan. A missing package or
                // namespace compares as an empty string.
                boolean differentNamespaces = false;
                boolean differentPackages   = false;
                boolean differentClassifiers = false;
                String  prevNamespace = "";     //$NON-NLS-1$
                String  prevPackage = "";   //$NON-NLS-1$
                String  prevClassifier = "";        //$NON-NLS-1$
                boolean firstDSA = true;
                // Obtain first feature
                for (MIRFeature dsaFeature : summaryMap.getSourceConnectionDataAttributes()) {
                    String    namespace = ""; //$NON-NLS-1$
                    String    pack = ""; //$NON-NLS-1$
                    String    classifier = ""; //$NON-NLS-1$
                    // Collect all info on dataflow
                    final MIRClassifier srcDataset  = dsaFeature.getClassifier();
                    classifier = MIRBridgeLib.getPhysicalName(srcDataset);
                    
                    final MIRConnectionPackage srcPackage = srcDataset.getConnectionPackage();
                    if (srcPackage != null) {
                    	pack = MIRBridgeLib.getPhysicalName(srcPackage);
                        final MIRNamespace srcNamespace = srcPackage.getNamespace();
                        if (srcNamespace != null)
                        	namespace = MIRBridgeLib.getPhysicalName(srcNamespace);
                    }
                    
                    if (firstDSA) {
                        prevNamespace = namespace;
                        prevPackage = pack;
                        prevClassifier = classifier;
                    } else {
                        if (prevNamespace.compareToIgnoreCase(namespace) != 0) {
                            differentNamespaces = true;
                            differentPackages = true;
                            differentClassifiers = true;
                            break;
                        } else {
                            if (prevPackage.compareToIgnoreCase(pack) != 0) {
                                differentPackages = true;
                                differentClassifiers = true;
                            }
                            if (prevClassifier.compareToIgnoreCase(classifier) != 0) {
                                differentClassifiers = true;
                            }
                        }
                    }
                    firstDSA = false;
                }

                // To be consistant we build references for all source DSAs
                for (MIRFeature dsaFeature : summaryMap.getSourceConnectionDataAttributes()) {
                    // Example: sources CUSTOMER.ID and ORDERS.ID in the same package become
                    // CUSTOMER.ID and ORDERS.ID. If they are in different packages P1 and P2, they
                    // become P1.CUSTOMER.ID and P2.ORDERS.ID. Each part goes through makeNameSafe,
                    // and a prefix is added only when the package or namespace exists.
                    String name = makeNameSafe(MIRBridgeLib.getPhysicalName(dsaFeature));
                    
                    if (differentClassifiers) {
                        final MIRClassifier srcDataset  = dsaFeature.getClassifier();
                        name = makeNameSafe(MIRBridgeLib.getPhysicalName(srcDataset)) + '.' + name;
                        if (differentPackages) {
                            final MIRConnectionPackage srcPackage = srcDataset.getConnectionPackage();
                            if (srcPackage != null) {
                                name = makeNameSafe(MIRBridgeLib.getPhysicalName(srcPackage)) + '.' + name;
                                if (differentNamespaces) {
                                    final MIRNamespace srcNamespace = srcPackage.getNamespace();
                                    if (srcNamespace != null)
                                        name = makeNameSafe(MIRBridgeLib.getPhysicalName(srcNamespace)) + '.' + name;
                                }
                            }
                        }
                    }
                    // Cached as pass-through, so these names print without brackets and take
                    // precedence when buildSummaryExpression reaches them.
                    featureSummaries.put (dsaFeature, new SummaryInfo (name, true, false));
                }
                
                buildSummaryExpression(feature);
                SummaryInfo si = featureSummaries.get(feature);
                // Pass-through results are plain source names and set no operation. Otherwise one
                // pair of outer brackets is removed, but only if it spans the whole text. For
                // example, "(a + b)" is stored as a + b, while "(a)+(b)" is kept as it is.
                if (!si.isPassThrough) {
                    if (isEnclosedInBrackets(si.expression)) {
                        // Strip around brackets.
                        si.expression = si.expression.substring(1, si.expression.length() - 1);
                    }
                    summaryMap.setOperation(si.expression);
                }
                summaryMap.setAggregated(si.isAggregated);
                featureSummaries.clear();   // Might be locally valid only
            }
        }
    }
    
    /**
     * Recurses through nested transformations of kind 320. Connection data sets of kind-220
     * transformations and input data sets of kind-257 calls are processed against the root model,
     * cast to a transformation-task model.
     */
    protected void buildSummaryLinks(MIREmbeddedTransformationTaskTransformation embeddedTransformation) throws MIRException {
        for (MIRTransformation transformation : embeddedTransformation.getTransformations()) {
            if (transformation.isInstanceOf((short) 220)) {
                MIRConnectedTransformation connectedTrnasformation = (MIRConnectedTransformation)transformation;
                for (MIRConnectionDataSet dataset : connectedTrnasformation.getConnectionDataSets()) {
                    processDataSet((MIRTransformationTaskModel)embeddedTransformation.getRootModel(), dataset);
                }
            } else if (transformation.isInstanceOf((short) 257)) {
                MIRTransformationTaskCallTransformation callTransformation = (MIRTransformationTaskCallTransformation)transformation;
                for (MIRConnectionDataSet dataset : callTransformation.getInputConnectionDataSets()) {
                    processDataSet((MIRTransformationTaskModel)embeddedTransformation.getRootModel(), dataset);
                }                   
            } else if (transformation.isInstanceOf((short) 320)) {
                buildSummaryLinks ((MIREmbeddedTransformationTaskTransformation)transformation);
            }
        }
    }
    
    /**
     * Processes the model's output data sets and its variable data set first, and then the data
     * sets reachable through its transformations, by the same rules as the embedded overload.
     */
    protected void buildSummaryLinks(MIRTransformationTaskModel modelToProcess) throws MIRException {
        for (MIRConnectionDataSet dataset : modelToProcess.getOutputConnectionDataSets()) {
            processDataSet(modelToProcess, dataset);
        }
        // Process connected via Variables are connected via scratch variable
        if (modelToProcess.getVariableConnectionDataSet() != null)
            processDataSet(modelToProcess, modelToProcess.getVariableConnectionDataSet());
        
        for (MIRTransformation transformation : modelToProcess.getTransformations()) {
            if (transformation.isInstanceOf((short) 220)) {
                MIRConnectedTransformation connectedTrnasformation = (MIRConnectedTransformation)transformation;
                for (MIRConnectionDataSet dataset : connectedTrnasformation.getConnectionDataSets()) {
                    processDataSet (modelToProcess, dataset);
                }
            } else if (transformation.isInstanceOf((short) 257)) {
                MIRTransformationTaskCallTransformation callTransformation = (MIRTransformationTaskCallTransformation)transformation;
                for (MIRConnectionDataSet dataset : callTransformation.getInputConnectionDataSets()) {
                    processDataSet (modelToProcess, dataset);
                }
            } else if (transformation.isInstanceOf((short) 320)) {
                buildSummaryLinks ((MIREmbeddedTransformationTaskTransformation)transformation);
            }
        }
    }
    
    /**
     * Works bottom-up and collapses chains: a child whose only child is of kind 282 is removed,
     * and that grandchild moves up one level, takes the child's name, and inherits the child's
     * design-content implementations. The first loop only records candidates, so the child
     * collection is not modified while it is being iterated. A child without a matching content
     * reference is still collapsed, but its own subtree is not, because the recursive call returns
     * on a null reference.
     */
    protected void optimizeRuntimeAndSummary (final MIRDiRuntimeContent runtimeContent, MIRContentReference contentReference) {
        if (runtimeContent == null || contentReference == null ||
            !runtimeContent.isInstanceOf((short) 282))
            return;
        
        // This function removes linear chains of containers which are not containing anything meaningful
        final ArrayList<MIRDiRuntimeContent>    toRemove = new ArrayList<MIRDiRuntimeContent>();
        final ArrayList<MIRContentReference>    references = new ArrayList<MIRContentReference>();
        
        for (MIRDiRuntimeContent child : runtimeContent.getChildDiRuntimeContents()) {
            MIRContentReference childRef = contentReference.getChildContentReference(child.getName());
            optimizeRuntimeAndSummary(child, childRef);
            if (child.getChildDiRuntimeContentCount() == 1 &&
                ((MIRDiRuntimeContent)child.getChildDiRuntimeContents().first()).isInstanceOf((short) 282)) {
                toRemove.add(child);
                if (childRef != null)
                    references.add(childRef);
            }
        }
        
        for (MIRDiRuntimeContent child : toRemove) {
            MIRDiRuntimeContent grandChild = (MIRDiRuntimeContent)child.getChildDiRuntimeContents().first();
            for (MIRDiDesignContent designContent : child.getImplementationOfDiDesignContents()) {
                if (!runtimeContent.containsImplementationOfDiDesignContent(designContent))
                    runtimeContent.addImplementationOfDiDesignContent(designContent);
            }
            // Reparent elements. Following order is important because we don't want parent to get deleted.
            child.removeChildDiRuntimeContent(grandChild);
            runtimeContent.addChildDiRuntimeContent(grandChild);
            runtimeContent.removeChildDiRuntimeContent(child);
            grandChild.setName(child.getName());
        }
    }

    /**
     * Links the connection as a source of its parent mapping model (kind 80) or embedded
     * transformation (kind 319), and does nothing if such a link already exists, so repeated calls
     * are harmless. With any other parent nothing is linked, and the assert fails only when
     * assertions are enabled.
     */
    void ensureSourceOfLink(MIRStoreConnection storeConnection) {
        MIRObject parent = storeConnection.getParent();
        if (parent.isInstanceOf((short) 80)) {
            if (storeConnection.getSourceOfMappingModel() == null) {
                storeConnection.addSourceOfMappingModel((MIRMappingModel)parent);
            }
        } else if (parent.isInstanceOf((short) 319)) {
            if (storeConnection.getSourceOfEmbeddedTransformation() == null) {
                storeConnection.addSourceOfEmbeddedTransformation((MIREmbeddedTransformation)parent);
            }
        } else {
            assert(false);
        }
    }
    
    /**
     * The destination-side counterpart of ensureSourceOfLink, with the same parent kinds and the
     * same no-duplicate rule.
     */
    void ensureDestinationOfLink(MIRStoreConnection storeConnection) {
        MIRObject parent = storeConnection.getParent();
        if (parent.isInstanceOf((short) 80)) {
            if (storeConnection.getDestinationOfMappingModel() == null) {
                storeConnection.addDestinationOfMappingModel((MIRMappingModel)parent);
            }
        } else if (parent.isInstanceOf((short) 319)) {
            if (storeConnection.getDestinationOfEmbeddedTransformation() == null) {
                storeConnection.addDestinationOfEmbeddedTransformation((MIREmbeddedTransformation)parent);
            }
        } else {
            assert(false);
        }
    }
    
    /**
     * Infers a connection's usage from its contents and, as a side effect, adds the missing source
     * and destination links to the parent model. It returns 2 as soon as both links exist, and
     * otherwise returns the final result of getMappingConnectionUsage. Because it modifies the
     * connection, callers that ignore the return value still depend on it.
     */
    byte detectMappingConnectionUsage (MIRStoreConnection storeConnection) {
        // Direct connections are available for Table/Columns metadata
        if (getMappingConnectionUsage(storeConnection) == 2)
            return 2;
        
        for (MIRConnectionPackage package1 : storeConnection.getConnectionPackages()) {
            for (MIRClassifier table : package1.getClassifiers()) {
                if (table.isInstanceOf((short) 254)) {
                    // Mapped columns are connected thru datasets
                    MIRConnectionDataSet dataset = (MIRConnectionDataSet)table;
                    MIRConnectedTransformation dstTransformation = dataset.getConnectedTransformation();
                    
                    // The kind of the connected transformation decides whether the data set is a source or a destination;
                    // otherwise its classifier maps decide
                    if (dstTransformation != null && (dstTransformation.isInstanceOf((short) 251) || dstTransformation.isInstanceOf((short) 241))) {
                        ensureSourceOfLink(storeConnection);
                    } else if (dstTransformation != null && dstTransformation.isInstanceOf((short) 260)) {
                        ensureDestinationOfLink(storeConnection);
                    } else {
                        if (dataset.getSourceOfClassifierMapCount() > 0) {
                            ensureSourceOfLink(storeConnection);
                        }
                        if (dataset.getDestinationOfClassifierMap() != null) {
                            ensureDestinationOfLink(storeConnection);
                        }
                    }
                    if (getMappingConnectionUsage(storeConnection) == 2)
                        return 2;
                }
            }
            
            // Classifiers of kind 75 count as sources when they feed or control classifier maps,
            // and as destinations when a classifier map with at least one source produces them.
            // For data sets of kind 254, the summary maps of their attributes are checked too, and
            // each feature is cast to a data attribute.
            for (MIRNamespaceElement table : package1.getNamespaceElements()) {
                if (table.isInstanceOf ((short) 75)) {
                    MIRClassifier classifier = (MIRClassifier)table;
                    if (classifier.getSourceOfClassifierMapCount() > 0) {
                        ensureSourceOfLink(storeConnection);
                    }
                    if (classifier.getControlOfClassifierMapCount() > 0) {
                        ensureSourceOfLink(storeConnection);
                    }
                    final MIRClassifierMap dstClassifierMap = classifier.getDestinationOfClassifierMap();
                    if (dstClassifierMap != null &&
                        dstClassifierMap.getSourceClassifierCount() > 0) {
                        ensureDestinationOfLink(storeConnection);
                    }
                    if (getMappingConnectionUsage(storeConnection) == 2)
                        return 2;


                    if (table.isInstanceOf ((short) 254)) {
                        for (MIRFeature feature : ((MIRConnectionDataSet)table).getFeatures()) {
                            MIRConnectionDataAttribute dsa = (MIRConnectionDataAttribute)feature;
                            if (dsa.getSourceOfSummaryMapCount() > 0) {
                                ensureSourceOfLink(storeConnection);
                            }
                            if (dsa.getControlOfSummaryMapCount() > 0) {
                                ensureSourceOfLink(storeConnection);
                            }
                            if (dsa.getDestinationOfSummaryMapCount() > 0) {
                                ensureDestinationOfLink(storeConnection);
                            }
                            
                            if (getMappingConnectionUsage(storeConnection) == 2)
                                return 2;
                        }
                    }
                    if (getMappingConnectionUsage(storeConnection) == 2)
                        return 2;
                }
            }
        }

        return getMappingConnectionUsage(storeConnection);
    }

    /**
     * Builds a slash-separated path of escaped physical names, walking up parents until one of
     * kind 218 is reached. That ancestor contributes nothing, and an object of that kind gives an
     * empty reference. Slashes within a name are escaped with EscapedStringTokenizer, using
     * backslash as the escape character.
     */
    String getReference (final MIRObject object) {
        if (object.isInstanceOf((short) 218)) {
            return ""; //$NON-NLS-1$
        }
        
        String escapedName = EscapedStringTokenizer.escapeChar(MIRBridgeLib.getPhysicalName(object), '/', '\\');
        
        if (object.getParent() != null && 
            !object.getParent().isInstanceOf((short) 218)) {
            return getReference(object.getParent()) + '/' + escapedName;
        }
        return escapedName;
    }

    String getActivityStepReference (final MIREmbeddedCallStep callStep) {
        return getReference(callStep);
    }

    /**
     * Only the physical name is used, so it serves as the name of the content-level MIRConnection
     * that mergeStoreConnections looks up and creates.
     */
    String getStoreConnectionReference (final MIRStoreConnection storeConnection) {
        return MIRBridgeLib.getPhysicalName(storeConnection);
    }
    
    String getTransformationTaskCallReference (final MIRTransformationTaskCallTransformation taskCall) {
        return getReference(taskCall);
    }
    
    /**
     * The comment is copied only into an empty destination comment. A blank destination
     * description takes the source's description. Otherwise the source's description is appended
     * after a space unless it already appears, ignoring case. For example, "Customer table" plus
     * "customer" is unchanged, while plus "master data" it becomes "Customer table master data".
     */
    void mergeAttributes (MIRModelObject src, MIRModelObject dst) {
        if (dst.getComment().isEmpty() && !src.getComment().isEmpty()) {
            dst.setComment(src.getComment());
        }
        
        if (dst.getDescription().trim().isEmpty()) {
            if (!src.getDescription().trim().isEmpty())
                dst.setDescription(src.getDescription());
        } else {
            if (!src.getDescription().trim().isEmpty() &&
                dst.getDescription().trim().toUpperCase().indexOf(src.getDescription().toUpperCase().trim()) == -1) {
                dst.setDescription(dst.getDescription() + ' ' + src.getDescription());
            }
        }
    }
    
    /**
     * Copies a derived type (kind 5) after first copying, recursively, the concrete type it
     * derives from, and then links the copy to that copied parent. Base types (kind 4) are copied
     * directly. Every copy is added to the target model, so a derived-from-base chain adds two
     * types. Any other kind, or null, returns null and adds nothing.
     */
    protected MIRConcreteType copyTypesChain(MIRType type, MIRModel targetModel) {
        MIRConcreteType copiedType = null;
        if (type != null) {
            if (type.isInstanceOf((short) 5)) {
                MIRDerivedType currentDerivedFrom = (MIRDerivedType)type;
                MIRConcreteType copiedToDerived = copyTypesChain(currentDerivedFrom.getDerivedFromConcreteType(), targetModel);
                MIRDerivedType copiedDerived = new MIRDerivedType(currentDerivedFrom);
                copiedDerived.addDerivedFromConcreteType(copiedToDerived);
                copiedType = copiedDerived;
            } else if (type.isInstanceOf((short) 4)) {
                copiedType = new MIRBaseType((MIRBaseType)type);
            }
            if (copiedType != null)
                targetModel.addType(copiedType);
        }
        return copiedType;
    }
    
    void mergeClassifier (MIRElement elementContainer, MIRElement classifierSrc, MIRNamespace namespaceDst, TreeSet<MIRFeature> affectedFeatures) {
        // Query details are appended to the source data set's own description before the merge, so
        // mergeAttributes below carries them into the target data set. The transformation is found
        // through the connection, or failing that through a parent of kind 79, and it must use a
        // user-defined query and belong to a root model.
        if (classifierSrc.isInstanceOf((short) 254)) {
            // Adds the query of a user defined transformation to the data set description
            
            MIRConnectionDataSet dataset = (MIRConnectionDataSet)classifierSrc;
            MIRConnectedTransformation dstTransformation = dataset.getConnectedTransformation();
            if (dstTransformation == null) {
                MIRObject parent = dataset.getParent();
                if (parent.isInstanceOf((short) 79))
                    dstTransformation = (MIRConnectedTransformation) parent;
            }
            if (dstTransformation != null && dstTransformation.getUserDefinedQuery() &&
                dstTransformation.getRootModel() != null) {
                String query = dstTransformation.getRootModel().getPath();
                // The root model's path is added at most once, followed by a newline.
                if (!query.isEmpty() && dataset.getDescription().indexOf(query) == -1)
                    dataset.setDescription(dataset.getDescription() + query + '\n');
                
                // Kinds 251 and 241 take the operations of the classifier maps the data set feeds,
                // and kind 260 takes the operation of the map that produces it. Each non-empty
                // operation is appended as "SQL (transformation name) : operation" followed by a
                // newline.
                if (dstTransformation.isInstanceOf((short) 251)) {
                    for (MIRClassifierMap classifierMap : dataset.getSourceOfClassifierMaps()) {
                        String operation = classifierMap.getOperation();
                        if (!operation.isEmpty()) {
                            dataset.setDescription(dataset.getDescription() + "SQL (" + dstTransformation.getName() + ") : " + operation + '\n'); //$NON-NLS-1$  //$NON-NLS-2$
                        }
                    }
                } else if (dstTransformation.isInstanceOf((short) 260)) {
                    MIRClassifierMap classifierMap = dataset.getDestinationOfClassifierMap();
                    if (classifierMap != null) {
                        final String operation = classifierMap.getOperation();
                        if (!operation.isEmpty()) {
                            dataset.setDescription(dataset.getDescription() + "SQL (" + dstTransformation.getName() + ") : " + operation + '\n'); //$NON-NLS-1$   //$NON-NLS-2$ 
                        }
                    }
                } else if (dstTransformation.isInstanceOf((short) 241)) {
                    for (MIRClassifierMap classifierMap : dataset.getSourceOfClassifierMaps()) {
                        String operation = classifierMap.getOperation();
                        if (!operation.isEmpty()) {
                            dataset.setDescription(dataset.getDescription() + "SQL (" + dstTransformation.getName() + ") : " + operation + '\n');    //$NON-NLS-1$    //$NON-NLS-2$
                        }
                    }
                }
            }            
        }
        


        // Classifiers of kind 254 or 243 are matched to a target data set by physical name, or a
        // new data set is created with the source's settings, that physical name as its name, and
        // an empty physical name. Later models therefore merge into the same data set whenever the
        // physical names match.
        if (classifierSrc.isInstanceOf((short) 254) ||
            classifierSrc.isInstanceOf((short) 243)) {
            // First process classifier itself
            MIRClassifier srcClassifier = (MIRClassifier)classifierSrc;
            String dstClassifierName = MIRBridgeLib.getPhysicalName(srcClassifier);
            MIRConnectionDataSet    dstDataset = (MIRConnectionDataSet)namespaceDst.getNamespaceElement(dstClassifierName);
            if (dstDataset == null) {
                dstDataset = new MIRConnectionDataSet();
                dstDataset.setFrom(srcClassifier);
                dstDataset.setName(dstClassifierName);
                dstDataset.setPhysicalName("");
                namespaceDst.addNamespaceElement(dstDataset);
            }
            mergeAttributes (srcClassifier, dstDataset);
            
            // Now merge respecting links from classifier to features.
            for (MIRFeature currentFeature : srcClassifier.getFeatures()) {
                // These feature types are not transformeable to DSA. So we leave them alone
                if (currentFeature.isInstanceOf((short) 334) ||
                    currentFeature.isInstanceOf((short) 335) ||
                    currentFeature.isInstanceOf((short) 333) ||
                    currentFeature.isInstanceOf((short) 337)) {
                    // Skip
                } else if (!currentFeature.isInstanceOf((short) 261) &&
                         !currentFeature.isInstanceOf((short) 242)) {
                    SUMMY.ERR_MODEL_CONNECTION_REFERS_TO_WRONG_OBJECT_TYPE.log(log, elementContainer.getPath(), currentFeature.getPath());
                } else {
                    // Attributes are matched by physical name inside the target data set. Type
                    // chains are copied only when an attribute is new, while attributes and the
                    // featureAttributes mapping are updated for every feature, so summarizeModel
                    // can find its counterpart.
                    MIRConnectionDataAttribute dstFeature = null;
                    String  dstAttributeName = MIRBridgeLib.getPhysicalName(currentFeature);
                    dstFeature = (MIRConnectionDataAttribute)dstDataset.getFeature(dstAttributeName);
                    if (dstFeature == null) {
                        dstFeature = new MIRConnectionDataAttribute();
                        dstFeature.setFrom (currentFeature);
                        dstFeature.setName(dstAttributeName);
                        dstFeature.setPhysicalName(""); // drop physical name
                        dstDataset.addFeature(dstFeature);
                        MIRConcreteType type = copyTypesChain (currentFeature.getType(), namespaceDst.getRootModel());
                        if (type != null)
                            dstFeature.addType(type);
                    }
                    mergeAttributes (currentFeature, dstFeature);
                    affectedFeatures.add (currentFeature);
                    featureAttributes.put(currentFeature, dstFeature);
                }
            }
        } else {
            SUMMY.ERR_MODEL_CONNECTION_REFERS_TO_WRONG_OBJECT_TYPE.log(log, elementContainer.getPath(), classifierSrc.getPath());
        }
    }
    
    // Merges store connections of the source model into the target model
    void mergeStoreConnections (MIRMappingModel srcModel, MIRMappingModel dstModel, TreeSet<MIRFeature> affectedFeatures) throws MIRException {
        for (MIRStoreConnection srcStoreConnection : srcModel.getStoreConnections()) {
            byte usage = detectMappingConnectionUsage (srcStoreConnection);
            
            final MIRContent content = dstModel.getRootModel().getContent(); 
            String nativeType = ""; //$NON-NLS-1$
            // The native type comes from the directory structure's store content of the same name,
            // and only when the target content's root model is of kind 286. It fills the copied
            // connection only when the copy has no native type of its own.
            if (content.getRootModel().isInstanceOf((short) 286)) {
            	MIRStoreContent storeContent = ((MIRDirectoryStructureModel)content.getRootModel()).getConnectionStoreContent(srcStoreConnection.getName());
            	if( storeContent != null) {
            		nativeType=storeContent.getNativeType();
            	}
            }
            
            MIRStoreConnection dstStoreConnection = dstModel.getStoreConnection(MIRBridgeLib.getPhysicalName(srcStoreConnection));
            if (dstStoreConnection == null) {
                dstStoreConnection = new MIRStoreConnection(srcStoreConnection);
                
            	if(dstStoreConnection.getNativeType().isEmpty()) {
            		dstStoreConnection.setNativeType(nativeType);
            	}
                
                dstModel.addStoreConnection(dstStoreConnection);
                
                // Check whether connection exists and add is not.

                String dstStoreContentReference = getStoreConnectionReference(dstStoreConnection);
                
                // An existing content connection with this name is reused. Otherwise one is
                // created only if the source content has a connection with the source's physical
                // name, and it is linked to the same supplier store content with the detected
                // usage.
                MIRConnection dstStoreConnectionReference = content.getClientOfConnection(dstStoreContentReference);
                if (dstStoreConnectionReference == null) {
                    MIRConnection srcStoreConnectionReference = srcModel.getRootModel().getContent().getClientOfConnection(MIRBridgeLib.getPhysicalName(srcStoreConnection));
                    if (srcStoreConnectionReference != null) {
                        dstStoreConnectionReference = new MIRConnection();
                        dstStoreConnectionReference.setName(dstStoreContentReference);
                        dstStoreConnectionReference.addClientContent(content);
                        dstStoreConnectionReference.addSupplierStoreContent(srcStoreConnectionReference.getSupplierStoreContent());
                        dstStoreConnectionReference.setUsage(usage);
                    }
                } else {
                    // Differing usages are widened to 2. For example, a table read by one model
                    // (0) and written by another (1) ends up as 2.
                    if (dstStoreConnectionReference.getUsage() != usage) {
                        dstStoreConnectionReference.setUsage((byte) 2);
                    }
                }
            } else {
                // Check whether usage of the existing connection changes.
                MIRConnection srcStoreConnectionReference = content.getClientOfConnection(getStoreConnectionReference(dstStoreConnection));
                if (srcStoreConnectionReference != null) {
                    if (srcStoreConnectionReference.getUsage() != usage) {
                        srcStoreConnectionReference.setUsage((byte) 2);
                    }
                }
            }
            
            for (MIRConnectionPackage srcPackage : srcStoreConnection.getConnectionPackages()) {
                MIRConnectionPackage dstPackage = dstStoreConnection.getConnectionPackage(MIRBridgeLib.getPhysicalName(srcPackage));
                if (dstPackage == null) {
                    dstPackage = new MIRConnectionPackage(srcPackage);
                    dstStoreConnection.addConnectionPackage(dstPackage);
                }
                
                for (MIRClassifier srcTable : srcPackage.getClassifiers()) {
                    mergeClassifier ((MIRElement)srcPackage, srcTable, dstPackage, affectedFeatures);
                }
                
                for (MIRNamespaceElement namespaceElement : srcPackage.getNamespaceElements()) {
                    mergeClassifier ((MIRElement)srcPackage, namespaceElement, dstPackage, affectedFeatures);
                }
                // Every source package is cast to MIRDataPackage to reach its imported namespace
                // elements.
                for (MIRNamespaceElement namespaceElement : ((MIRDataPackage)srcPackage).getImportedNamespaceElements()) {
                    mergeClassifier ((MIRElement)srcPackage, namespaceElement, dstPackage, affectedFeatures);
                }
            }
        }
        
        if (srcModel.isInstanceOf((short) 258)) {
            MIRTransformationTaskModel taskModel = (MIRTransformationTaskModel)srcModel;
            for (MIRTransformation transformation : taskModel.getTransformations()) {
                if (transformation.isInstanceOf((short) 319)) {
                    mergeStoreConnections ((MIREmbeddedTransformation)transformation, dstModel, affectedFeatures);
                }
            }
        }
        
        // Join relationships (kind 346) are found anywhere in the source model and are re-created
        // between the matching target data sets. A relationship whose side has no counterpart is
        // skipped, because mergeJoinRelationship returns null.
        ObjectCollector col = new ObjectCollector(new short[]{346});
        srcModel.depthTraversal(col);
        for (Object o : col.getObjects()) {
            MIRJoinRelationship relationship = (MIRJoinRelationship) o;
            mergeJoinRelationship(
                dstModel,
                searchSummyConnectionDataSet(relationship.getLeftConnectionDataSet(), dstModel),
                searchSummyConnectionDataSet(relationship.getRightConnectionDataSet(), dstModel),
                relationship.getType(),
                relationship.getCondition(),
                relationship.getContexts());
        }   
        
    }
    
    /**
     * Joins are deduplicated on left data set, right data set, exact condition text and type. A
     * duplicate only gains the new context id, appended after a comma and a space unless the
     * contexts text already contains it. For example, contexts "run1" merged with "run2" become
     * "run1, run2".
     */
    private MIRJoinRelationship mergeJoinRelationship(MIRMappingModel targetModel,
            MIRConnectionDataSet dstDataSet1, MIRConnectionDataSet dstDataSet2,
            byte type, String content, String contextId) {
        // both data sets have to be present in the target model
        if (dstDataSet1 == null || dstDataSet2 == null) {
            return null;
        }

        // search for a join relationship already merged
        MIRJoinRelationship dstJoin = null;
        for (MIRJoinRelationship join : dstDataSet1.getLeftOfJoinRelationships()) {
            if (join.getRightConnectionDataSet() != null && join.getRightConnectionDataSet() == dstDataSet2 && join.getCondition().compareTo(content) == 0 && join.getType() == type) {
                dstJoin = join;
                break;
            }
        }
        if (dstJoin == null) {
            dstJoin = new MIRJoinRelationship();
            dstJoin.addLeftConnectionDataSet(dstDataSet1);
            dstJoin.addRightConnectionDataSet(dstDataSet2);
            dstJoin.setType(type);
            dstJoin.setCondition(content);
            dstJoin.setContexts(contextId);
        } else {
            if (dstJoin.getContexts().indexOf(contextId) == -1) {
                dstJoin.setContexts(dstJoin.getContexts() + (dstJoin.getContexts().isEmpty() ? "" : ", ") + contextId);
            }
        }

        return dstJoin;
    }
    
    // Merges store connections of the embedded transformation into the target model
    void mergeStoreConnections (MIREmbeddedTransformation srcModel, MIRMappingModel dstModel, TreeSet<MIRFeature> affectedFeatures) {
        for (MIRStoreConnection srcStoreConnection : srcModel.getStoreConnections()) {
            byte usage = detectMappingConnectionUsage (srcStoreConnection);
            
            final MIRContent content = dstModel.getRootModel().getContent(); 
            String nativeType = ""; //$NON-NLS-1$
            if (content.getRootModel().isInstanceOf((short) 286)) {
            	MIRStoreContent storeContent = ((MIRDirectoryStructureModel)content.getRootModel()).getConnectionStoreContent(srcStoreConnection.getName());
            	if( storeContent != null) {
            		nativeType=storeContent.getNativeType();
            	}
            }
            
            MIRStoreConnection dstStoreConnection = dstModel.getStoreConnection(MIRBridgeLib.getPhysicalName(srcStoreConnection));
            if (dstStoreConnection == null) {
                dstStoreConnection = new MIRStoreConnection(srcStoreConnection);
                
            	if(dstStoreConnection.getNativeType().isEmpty()) {
            		dstStoreConnection.setNativeType(nativeType);
            	}
                
                dstModel.addStoreConnection(dstStoreConnection);
                
                // Check whether connection exists and add is not.

                String dstStoreContentReference = getStoreConnectionReference(dstStoreConnection);
                
                MIRConnection dstStoreConnectionReference = content.getClientOfConnection(dstStoreContentReference);
                if (dstStoreConnectionReference == null) {
                    MIRConnection srcStoreConnectionReference = srcModel.getRootModel().getContent().getClientOfConnection(MIRBridgeLib.getPhysicalName(srcStoreConnection));
                    if (srcStoreConnectionReference != null) {
                        dstStoreConnectionReference = new MIRConnection();
                        dstStoreConnectionReference.setName(dstStoreContentReference);
                        dstStoreConnectionReference.addClientContent(content);
                        dstStoreConnectionReference.addSupplierStoreContent(srcStoreConnectionReference.getSupplierStoreContent());
                        dstStoreConnectionReference.setUsage(usage);
                    }
                } else {
                    if (dstStoreConnectionReference.getUsage() != usage) {
                        dstStoreConnectionReference.setUsage((byte) 2);
                    }
                }
            } else {
                // Check whether usage of the existing connection changes.
                MIRConnection srcStoreConnectionReference = content.getClientOfConnection(getStoreConnectionReference(dstStoreConnection));
                if (srcStoreConnectionReference != null) {
                    if (srcStoreConnectionReference.getUsage() != usage) {
                        srcStoreConnectionReference.setUsage((byte) 2);
                    }
                }
            }
            
            for (MIRConnectionPackage srcPackage : srcStoreConnection.getConnectionPackages()) {
                MIRConnectionPackage dstPackage = dstStoreConnection.getConnectionPackage(MIRBridgeLib.getPhysicalName(srcPackage));
                if (dstPackage == null) {
                    dstPackage = new MIRConnectionPackage(srcPackage);
                    dstStoreConnection.addConnectionPackage(dstPackage);
                }
                
                for (MIRClassifier srcTable : srcPackage.getClassifiers()) {
                    mergeClassifier ((MIRElement)srcPackage, srcTable, dstPackage, affectedFeatures);
                }
                
                for (MIRNamespaceElement namespaceElement : srcPackage.getNamespaceElements()) {
                    mergeClassifier ((MIRElement)srcPackage, namespaceElement, dstPackage, affectedFeatures);
                }
                for (MIRNamespaceElement namespaceElement : ((MIRDataPackage)srcPackage).getImportedNamespaceElements()) {
                    mergeClassifier ((MIRElement)srcPackage, namespaceElement, dstPackage, affectedFeatures);
                }
            }
        }
        
        if (srcModel.isInstanceOf((short) 320)) {
            MIREmbeddedTransformationTaskTransformation taskModel = (MIREmbeddedTransformationTaskTransformation)srcModel;
            for (MIRTransformation transformation : taskModel.getTransformations()) {
                if (transformation.isInstanceOf((short) 319)) {
                    mergeStoreConnections ((MIREmbeddedTransformation)transformation, dstModel, affectedFeatures);
                }
            }
        }
        else if (srcModel.isInstanceOf((short) 318)) {

            MIRSqlQuery sqlQueryTransformation = (MIRSqlQuery)srcModel;
            for (MIRSqlQuery embeddedTransformation : sqlQueryTransformation.getSubSqlQueries()) {
                mergeStoreConnections(embeddedTransformation, dstModel, affectedFeatures);
            }
        }
    }

    /**
     * Follows feature maps upstream through source features only and collects each data set of
     * kind 254 reached. A feature whose classifier is such a data set ends its branch. The feature
     * is removed from visitedFeatures on return, so the set guards only the current path against
     * cycles, and a feature reachable by two branches is walked again. The same set it was given
     * is returned.
     */
    TreeSet<MIRConnectionDataSet> traceCondition(TreeSet<MIRConnectionDataSet> dstDataSets, MIRFeature srcFeature, TreeSet<MIRFeature> visitedFeatures) {
        if (!visitedFeatures.contains(srcFeature)) {
            visitedFeatures.add(srcFeature);
            MIRClassifier classifier = srcFeature.getClassifier();
            if (classifier != null && classifier.isInstanceOf((short) 254)) {
                if (!dstDataSets.contains((MIRConnectionDataSet)classifier)) {
                    dstDataSets.add((MIRConnectionDataSet)classifier);
                }
            } else {
                MIRFeatureMap featureMap = srcFeature.getDestinationOfFeatureMap();
                if (featureMap != null) {
                    for (MIRFeature feature : featureMap.getSourceFeatures()) {
                        traceCondition(dstDataSets, feature, visitedFeatures);
                    }
                }
            }
            visitedFeatures.remove(srcFeature);
        }
        return dstDataSets;
    }
    
    /**
     * Locates the target-model counterpart of a data set by matching physical names of store
     * connection, package and data set, which are the keys the merge code used. The package comes
     * from the data set, or from its namespace when that is of kind 215. The method returns null
     * as soon as any level is missing.
     */
    private MIRConnectionDataSet searchSummyConnectionDataSet (MIRConnectionDataSet dataset, MIRMappingModel targetModel) {
        if (dataset == null || targetModel == null)
            return null;
        MIRConnectionPackage connectionPackage = dataset.getConnectionPackage();
        if (connectionPackage == null) {
            MIRNamespaceElement namespace = dataset.getNamespace();
            if (namespace != null && namespace.isInstanceOf((short) 215))
                connectionPackage = (MIRConnectionPackage)namespace;
        }
        if (connectionPackage != null) {
            MIRStoreConnection storeConnection = connectionPackage.getStoreConnection();
            if (storeConnection != null) {
                MIRStoreConnection dstStoreConnection = targetModel.getStoreConnection(MIRBridgeLib.getPhysicalName(storeConnection));
                if (dstStoreConnection != null) {
                    MIRConnectionPackage dstConnectionPackage = dstStoreConnection.getConnectionPackage(MIRBridgeLib.getPhysicalName(connectionPackage));
                    if (dstConnectionPackage != null) {
                        return (MIRConnectionDataSet)dstConnectionPackage.getNamespaceElement(MIRBridgeLib.getPhysicalName(dataset));
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Turns each kind-84 feature of the transformation that has a feature map into join
     * relationships, using the map's operation as the condition text. Sources in the left
     * transformation data set are traced to source data sets on the left side and all others on
     * the right side. Every left-right pair is then merged. For example, left A traced to ORDERS
     * and right B traced to CUSTOMERS and ADDR give two relationships.
     */
    private void processJoinTransformations(MIRMappingModel sourceModel, MIRTransformationTaskModel targetModel, MIRTransformation joinTransformation,
            byte type, MIRTransformationDataSet leftDataSet, MIRTransformationDataSet rightDataSet) throws MIRException {

        if (leftDataSet == null || rightDataSet == null) {
            return;
        }
        // join relationship
        ObjectCollector conditions = new ObjectCollector(new short[]{84});
        joinTransformation.depthTraversal(conditions);
        for (Object condition : conditions.getObjects()) {
            MIRFeatureMap featureMap = ((MIRCondition)condition).getDestinationOfFeatureMap();
            if (featureMap != null) {
                String content = featureMap.getOperation();
                TreeSet<MIRConnectionDataSet> left = new TreeSet<MIRConnectionDataSet>();
                TreeSet<MIRConnectionDataSet> right = new TreeSet<MIRConnectionDataSet>();
                for (MIRFeature sourceFeature : featureMap.getSourceFeatures()) {
                    if (leftDataSet.containsFeature(sourceFeature)) {
                        traceCondition(left, sourceFeature, new TreeSet<MIRFeature>());
                    } else {
                        traceCondition(right, sourceFeature, new TreeSet<MIRFeature>());
                    }
                }
                // Joins are created only when both sides produced at least one data set. A
                // condition whose inputs all trace to one side adds nothing.
                if (left.size() > 0 && right.size() > 0) {
                    for (MIRConnectionDataSet dstDataSet1 : left) {
                        for (MIRConnectionDataSet dstDataSet2 : right) {
                            mergeJoinRelationship(
                                    targetModel,
                                    searchSummyConnectionDataSet(dstDataSet1, targetModel),
                                    searchSummyConnectionDataSet(dstDataSet2, targetModel),
                                    type,
                                    content, 
                                    sourceModel.getContent().getContentId());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Makes three passes over the source model. Join transformations (kind 240) use their own
     * type. Lookups (kind 241) use type 5, with the control data set on the left and the data data
     * set on the right. Reader transformations (kind 251) create relationships from classifier
     * maps that have several source data sets. Each relationship is tagged with the source
     * content's id.
     */
    private void processJoinRelationship(MIRMappingModel sourceModel, MIRTransformationTaskModel targetModel) throws MIRException {

        // traverse join transformations
        ObjectCollector collector = new ObjectCollector(new short[]{240});
        sourceModel.depthTraversal(collector);
        for (Object object : collector.getObjects()) {
            MIRJoinTransformation joinTransformation = (MIRJoinTransformation)object;
            MIRTransformationDataSet leftDataSet = joinTransformation.getLeftTransformationDataSet();
            MIRTransformationDataSet rightDataSet = joinTransformation.getRightTransformationDataSet();
            
            processJoinTransformations(sourceModel, targetModel, joinTransformation, joinTransformation.getType(), leftDataSet, rightDataSet);
        }

        // traverse lookup transformations
        collector = new ObjectCollector(new short[]{241});
        sourceModel.depthTraversal(collector);
        for (Object object : collector.getObjects()) {
            MIRLookupTransformation joinTransformation = (MIRLookupTransformation)object;
            MIRTransformationDataSet leftDataSet = joinTransformation.getControlTransformationDataSet();
            MIRTransformationDataSet rightDataSet = joinTransformation.getDataTransformationDataSet();
            
            processJoinTransformations(sourceModel, targetModel, joinTransformation, (byte) 5, leftDataSet, rightDataSet);
        }

        // traverse reader transformations
        collector = new ObjectCollector(new short[]{251});
        sourceModel.depthTraversal(collector);
        for (Object object : collector.getObjects()) {
            MIRReaderTransformation transformation = (MIRReaderTransformation)object;
            for (MIRClassifierMap classifierMap : transformation.getClassifierMaps()) {
                TreeSet<MIRConnectionDataSet> leftDataSet = new TreeSet<MIRConnectionDataSet>();
                TreeSet<MIRConnectionDataSet> rightDataSet = new TreeSet<MIRConnectionDataSet>();
                // In each map the first data set of kind 254 becomes the left side and every later
                // one a right side, so sources T1, T2 and T3 give the pairs T1-T2 and T1-T3, each
                // of type 0 and using the map's operation as the condition.
                for (MIRClassifier classifier : classifierMap.getSourceClassifiers()) {
                    if (classifier.isInstanceOf((short) 254)) {
                        if (leftDataSet.size() == 0) {
                            leftDataSet.add((MIRConnectionDataSet)classifier);
                        } else {
                            if (!rightDataSet.contains(classifier)) {
                                rightDataSet.add((MIRConnectionDataSet)classifier);
                            }
                        }
                    }
                }
                if (leftDataSet.size() > 0 && rightDataSet.size() > 0) {
                    for (MIRConnectionDataSet dstDataSet1 : leftDataSet) {
                        for (MIRConnectionDataSet dstDataSet2 : rightDataSet) {
                            mergeJoinRelationship(
                                    targetModel,
                                    searchSummyConnectionDataSet(dstDataSet1, targetModel),
                                    searchSummyConnectionDataSet(dstDataSet2, targetModel),
                                    (byte) 0,
                                    classifierMap.getOperation(), 
                                    sourceModel.getContent().getContentId());
                        }
                    }
                }
            }
        }
    }
        
    /**
     * Merges a child model into the target and then relinks summary information onto the merged
     * attributes. The model's content is cast to MIRDiRuntimeContent, and its object id becomes
     * the external content id of newly built maps. changedFeatures receives every source feature
     * that mergeClassifier mapped, and it drives the loop below.
     */
    public void summarizeModel(MIRMappingModel modelToProcess, MIRTransformationTaskModel targetModel) throws MIRException {
        MIRDiRuntimeContent   rtContent = (MIRDiRuntimeContent)modelToProcess.getContent();
        String externalContentId = Integer.toString(mixCache.getObjectIdentifier(rtContent).getObjectId());
        
        TreeSet<MIRFeature> changedFeatures = new TreeSet<MIRFeature>();
        mergeStoreConnections (modelToProcess, targetModel, changedFeatures);
        
        processJoinRelationship(modelToProcess, targetModel);
        
        
        // Remap summary maps of the source attributes onto the merged attributes
        for (MIRFeature changedFeature : changedFeatures) {
            MIRConnectionDataAttribute dstFeature = featureAttributes.get(changedFeature);
            
            if (changedFeature.isInstanceOf((short) 261)) {
                // A copy of each existing summary map on a source data attribute is found or made
                // on the merged attribute. An existing map is matched by operation and external
                // content id, ignoring case, and when several match the last one wins. Sources,
                // controls and data controls are relinked through featureAttributes, and entries
                // with no merged counterpart are dropped.
                for (MIRSummaryMap summaryMap : ((MIRConnectionDataAttribute)changedFeature).getDestinationOfSummaryMaps()) {
                    // Try to locate a fitting map
                    MIRSummaryMap dstMap = null;
                    for (MIRSummaryMap summaryMapToSearch : dstFeature.getDestinationOfSummaryMaps()) {
                        if (summaryMapToSearch.getOperation().compareToIgnoreCase(summaryMap.getOperation()) == 0 &&
                            summaryMapToSearch.getExternalContentId().compareToIgnoreCase(summaryMap.getExternalContentId()) == 0) {
                            dstMap = summaryMapToSearch;
                        }
                    }
                    if (dstMap == null) {
                        dstMap = new MIRSummaryMap(summaryMap);
                        dstMap.setExternalContentId(summaryMap.getExternalContentId());
                        dstMap.addDestinationConnectionDataAttribute(dstFeature);
                    }
                    
                    for (MIRConnectionDataAttribute src : summaryMap.getSourceConnectionDataAttributes()) {
                        MIRConnectionDataAttribute relink = featureAttributes.get(src);
                        if (relink != null && !dstMap.containsSourceConnectionDataAttribute    (relink))
                            dstMap.addSourceConnectionDataAttribute    (relink);
                    }
                    for (MIRConnectionDataAttribute src : summaryMap.getControlConnectionDataAttributes()) {
                        MIRConnectionDataAttribute relink = featureAttributes.get(src);
                        if (relink != null && !dstMap.containsControlConnectionDataAttribute    (relink))
                            dstMap.addControlConnectionDataAttribute     (relink);
                    }
                    for (MIRConnectionDataAttribute src : summaryMap.getDataControlConnectionDataAttributes()) {
                        MIRConnectionDataAttribute relink = featureAttributes.get(src);
                        if (relink != null && !dstMap.containsDataControlConnectionDataAttribute    (relink))
                            dstMap.addDataControlConnectionDataAttribute     (relink);
                    }
                    // Remove empty maps, if any
                    if (dstMap.getSourceConnectionDataAttributeCount() == 0 &&
                        dstMap.getControlConnectionDataAttributeCount() == 0 &&
                        dstMap.getDataControlConnectionDataAttributeCount() == 0 &&
                        dstMap.getOperation().isEmpty() ) {
                        // Detaching the destination leaves a map with no sources, controls or
                        // operation out of the merged model.
                        dstMap.removeDestinationConnectionDataAttribute();
                    }
                }
            } else if (changedFeature.isInstanceOf((short) 242)) {
                // Query columns (kind 242) have no summary maps of their own, so a new map is
                // built from their feature map. When the query table has a group-by, the map
                // counts as aggregated only if the column has no group-by of its own.
                MIRFeatureMap featureMap = changedFeature.getDestinationOfFeatureMap();
                if (featureMap != null) {
                    // Extract summary and build links
                    MIRSummaryMap dstMap = new MIRSummaryMap();
                    dstMap.setExternalContentId(externalContentId);
                    dstMap.addDestinationConnectionDataAttribute(dstFeature);
					if (((MIRQueryTable)changedFeature.getClassifier()).getQueryGroupBy() != null) {
						dstMap.setAggregated(((MIRQueryColumn)changedFeature).getQueryGroupBy() == null);
					}

                    for (MIRFeature source : featureMap.getSourceFeatures()) {
                        traceForSourceConnectionDataAttribute(source, dstMap, true, new TreeSet<MIRFeature>());
                    }
                    for (MIRFeature control : featureMap.getControlFeatures()) {
                        traceForSourceConnectionDataAttribute(control, dstMap, false, new TreeSet<MIRFeature>());
                    }
                    // Remove empty maps if any
                    if (dstMap.getSourceConnectionDataAttributeCount() == 0 &&
                        dstMap.getControlConnectionDataAttributeCount() == 0 &&
                        dstMap.getDataControlConnectionDataAttributeCount() == 0 &&
                        dstMap.getOperation().isEmpty() ) {
                        dstMap.removeDestinationConnectionDataAttribute();
                    }
                    
                    // Obtain operation type and other flags
                    buildSummaryExpression(changedFeature);
                    final SummaryInfo si = featureSummaries.get(changedFeature);
                    if (!si.isPassThrough) {
                        dstMap.setOperation(si.expression);
                    }
                    dstMap.setAggregated(si.isAggregated);
                }
            }
        }
    }

    /**
     * Usage 0 registers a source, 1 a destination and 2 both, with the contains checks preventing
     * duplicates. detectMappingConnectionUsage may add links to the connection while doing so.
     */
    protected void processSourceDestinationDesignation(MIRMappingModel targetModel) {
        // Register store connections as sources and/or destinations of the model
        for (MIRStoreConnection connection : targetModel.getStoreConnections()) {
            switch(detectMappingConnectionUsage(connection))  {
                case 1:
                {
                    if (!targetModel.containsDestinationStoreConnection(connection)) {
                        targetModel.addDestinationStoreConnection(connection);
                    }
                }
                break;
                case 0:
                {
                    if (!targetModel.containsSourceStoreConnection(connection)) {
                        targetModel.addSourceStoreConnection(connection);
                    }
                }
                break;
                case 2:
                {
                    if (!targetModel.containsDestinationStoreConnection(connection)) {
                        targetModel.addDestinationStoreConnection(connection);
                    }
                    if (!targetModel.containsSourceStoreConnection(connection)) {
                        targetModel.addSourceStoreConnection(connection);
                    }
                }
                break;
            }
        }
    }
    
    /**
     * For a content of kind 282 it builds a new task model, summarizes each child runtime
     * recursively, builds its links, merges it in, and then discards the child model. It finally
     * designates sources and destinations, factorizes types and saves. A content of kind 284 has
     * its model loaded from the cache and only gets designations. Any other kind returns null.
     */
    protected MIRMappingModel summarizeRuntime(MIRDiRuntimeContent runtimeContent) throws MIRException {
        MIRMappingModel newModel = null;
        if (runtimeContent.isInstanceOf((short) 282)) {

            newModel = new MIRTransformationTaskModel();
            // The profile id is first set to the runtime summary profile and then replaced by
            // getModelProfileId when that returns a positive id.
            newModel.setName(runtimeContent.getName());
            newModel.setNativeType (runtimeContent.getNativeType());
            
            runtimeContent.addModel(newModel);
            MIRMetadataOrigin metadataOrigin = new MIRMetadataOrigin();
            newModel.addMetadataOrigin(metadataOrigin);
            if (runtimeContent.getRootModel().getMetadataOrigin() !=null){
                metadataOrigin.setFrom(runtimeContent.getRootModel().getMetadataOrigin());
            }
            metadataOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__RUNTIME_SUMMARY);
            
            int profileId = getModelProfileId(newModel);
            if (profileId > 0) {
                metadataOrigin.setProfileId(profileId);
            }
            for (MIRDiRuntimeContent childRuntimeContent : runtimeContent.getChildDiRuntimeContents()) {
                MIRMappingModel newChildModel = summarizeRuntime(childRuntimeContent);
                if (newChildModel != null) {
                    // Before we can merge model we have to build links between data sets
                    if (newChildModel.isInstanceOf((short) 258))
                        buildSummaryLinks((MIRTransformationTaskModel)newChildModel);
                    summarizeModel(newChildModel, (MIRTransformationTaskModel)newModel);
                    
                    // Collect custom sql queries.
					String customSQLQueries = "";//$NON-NLS-1$
					ObjectCollector objectCollector = new ObjectCollector(new short[]{251});
					newChildModel.depthTraversal(objectCollector);
					for (Object object : objectCollector.getObjects()) {
						MIRReaderTransformation rt = (MIRReaderTransformation)object;
						if (rt.getUserDefinedQuery()) {// check for custom sql
														// query.
							for (MIRClassifierMap cm : rt.getClassifierMaps()) {
								if (!cm.getOperation().isEmpty()) {
									customSQLQueries += (customSQLQueries.isEmpty() ? ("") : ("\n\r"))
											+ newChildModel.getName() + "." + rt.getName() + ":\n\r" + cm.getOperation();
								}
							}
						}
					}
					newModel.setDescription(newModel.getDescription()
							+ (newModel.getDescription().isEmpty() ? ("") : ("\n\r")) + customSQLQueries);

                    // Drop the expressions of classifier maps of connected transformations
                    ObjectCollector storeSQLCollector = new ObjectCollector(new short[]{220});
                    newChildModel.depthTraversal(storeSQLCollector);
                    for (Object object : storeSQLCollector.getObjects()) {
                        MIRConnectedTransformation sqlTransformation = (MIRConnectedTransformation)object;
                        for (MIRClassifierMap classifierMap : sqlTransformation.getClassifierMaps()) {
                            MIRExpression expression = classifierMap.getExpression();
                            if (expression != null) {
                                classifierMap.removeExpression();
                                expression.delete();
                                expression = null;
                            }
                        }
                    }
                    
                    // This removes model from the cache. We don't save re-runtimized summary to MIX. Parent runtime will save.
                    mixCache.removeModel(newChildModel);
                    newChildModel.delete();
                    newChildModel = null;
                }
            }
            
            processSourceDestinationDesignation(newModel);
            MIRTypeLib.factorizeTypes(newModel, true, true);
            // The content is saved after the recursion, so every child has already been merged
            // into this model and removed from the cache.
            mixCache.saveModel(runtimeContent);
        } else if (runtimeContent.isInstanceOf((short) 284)) {
            // The model of this content is loaded as it is
            newModel = (MIRMappingModel)mixCache.loadModel(runtimeContent);

            // The loaded model is used as it is, with only its store connections registered as
            // sources or destinations.
            processSourceDestinationDesignation(newModel);

            ModelLineageAugmenter modelAugmenter = new ModelLineageAugmenter(newModel);
        }
        return newModel;
    }
    
    /**
     * Folders (kind 157) are walked recursively. For design activities (kind 277), each runtime
     * summary is produced, its content chains are collapsed, it is saved, merged into the target,
     * and then removed from the cache and deleted, so only the target model keeps the merged
     * result.
     */
    protected void summarizeFolder (final MIRFolderContent folder, MIRTransformationTaskModel targetModel) throws MIRException {
        if (folder.isInstanceOf((short) 157)) {
            for (MIRFolderContent child : ((MIRFolder)folder).getFolderContents()) {
                summarizeFolder(child, targetModel);
            }
        } else if (folder.isInstanceOf((short) 277)) {
            for (MIRDiRuntimeContent diRuntime : ((MIRDiDesignActivityContent)folder).getDiRuntimeContents()) {
                MIRMappingModel summaryModel = summarizeRuntime(diRuntime);
                if (summaryModel != null) {
                    optimizeRuntimeAndSummary (diRuntime, ((MIRTransformationTaskModel)summaryModel).getContentReference());
                    mixCache.saveModel(diRuntime);
                    summarizeModel(summaryModel, targetModel);

                    // This removes model from the cache. We don't save re-runtimized summary to MIX. Parent runtime will save.
                    mixCache.removeModel((MIRMappingModel)summaryModel);
                    summaryModel.delete();
                    summaryModel = null;
                }
            }
        }
    }
    

    /**
     * Entry point: creates the summary content and model, merges every folder into the model,
     * refreshes connection usage, factorizes types and saves the content. The in-memory model is
     * then removed from the cache and deleted, and the saved content is returned.
     */
    public MIRLineageSummaryContent summarizeDirectoryStructure(MIRDirectoryStructureModel directoryStructureModel) throws MIRException {
        MIRLineageSummaryContent folderContent = new MIRLineageSummaryContent();
        folderContent.setName(SUMMARY_CONTENT_NAME);
        folderContent.setLastModificationTime(MIRDate.getCurrentDate());
        directoryStructureModel.addFolderContent(folderContent);
        
        MIRTransformationTaskModel newModel = new MIRTransformationTaskModel();
        newModel.setName(SUMMARY_MODEL_NAME);
        folderContent.addModel(newModel);
        
        MIRMetadataOrigin metadataOrigin = new MIRMetadataOrigin();
        newModel.addMetadataOrigin(metadataOrigin);
        if (directoryStructureModel.getMetadataOrigin() !=null){
            metadataOrigin.setFrom(directoryStructureModel.getMetadataOrigin());
        }
        metadataOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__RUNTIME_SUMMARY);

        for (MIRFolderContent currentFolder : directoryStructureModel.getFolderContents()) {
            summarizeFolder(currentFolder, newModel);
        }
        // Detect source/destination usage of the store connections again
        for (MIRStoreConnection connection : newModel.getStoreConnections()) {
            // Called only for its side effect of adding the missing source and destination links
            // on the merged connections; the returned usage is not used.
            detectMappingConnectionUsage(connection);
        }        

        MIRTypeLib.factorizeTypes(newModel, true, true);
        // The content is saved before the model is removed from the cache and deleted, so the
        // saved content still holds the model's data.
        mixCache.saveModel(folderContent);
        mixCache.removeModel(newModel);
        newModel.delete();
        newModel = null;
        return folderContent;
    }
}
