/*
 * Converts an aggregation transformation into a tAggregateRow component. It registers every input
 * and output dataset, then fills the GROUPBYS table from the output's "GROUP BY CONDITION" feature
 * and the OPERATIONS table from output attributes whose feature maps carry an aggregate
 * expression. The set of grouping source features found in the first pass is shared with the
 * second, and the operations pass only adds rows when that set exists. Each function name comes
 * from the first expression node of a feature map and is checked against a function mapping.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.expression.functions.MIRFunctionMapping;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

import org.eclipse.emf.common.util.EList;

public class AggregateExporter extends AbstractComponentExporter {
	/**
	 * Shared by all instances, so each constructor call yields a new suffix: the third
	 * AggregateExporter built in the process gets the id "tAggregateRow3".
	 */
	static int counter = 0;
	
	public AggregateExporter() {
		super("tAggregateRow", "tAggregateRow" + Integer.toString(++counter));
	}

	@Override
	protected void internalConvert(MIRTransformation mirComponent) {
		MIRAggregationTransformation agTransformation = (MIRAggregationTransformation)mirComponent;

		{
			for(Object indsObj :  agTransformation.getInputTransformationDataSets()){
				MIRTransformationDataSet ids =  (MIRTransformationDataSet)indsObj;
				addInputTable(ids);
			}
		}
		
		Map<MIRTransformationDataSet, String> idsName = new HashMap<MIRTransformationDataSet, String>();

		for(Object indsObj :  agTransformation.getInputTransformationDataSets()){
			MIRTransformationDataSet ids =  (MIRTransformationDataSet)indsObj;
			idsName.put(ids, ids.getName());
		}
		
		for(Object indsOut :  agTransformation.getOutputTransformationDataSets()){
			MIRTransformationDataSet outds =  (MIRTransformationDataSet)indsOut;
			// Metadata is created from each output dataset before that dataset is added as an
			// output table.
			createMetadataFromDataSet(outds);
			addOutputTable(outds);
		}



		// Stays null when the output has no "GROUP BY CONDITION" feature or that feature has no
		// feature map; in that case neither GROUPBYS nor OPERATIONS receives any rows.
		SortedSet inGroupFeatures = null;

		EList groupByElementValue = nodeType.setParameter("TABLE", "GROUPBYS", null).getElementValue();
		{
			// The grouping feature and the output columns are both searched only in the dataset
			// returned by getOutputTransformationDataSet.
			MIRTransformationDataSet outputDataset = agTransformation.getOutputTransformationDataSet();
			MIRFeature groupByConditionFeature = outputDataset.getFeature("GROUP BY CONDITION");
			if (groupByConditionFeature != null) {
				MIRFeatureMap featureMap = groupByConditionFeature.getDestinationOfFeatureMap();
				if (featureMap != null) {
					inGroupFeatures = ((MIRFeatureMap) featureMap).getSourceFeatures();
				}
			}

			if (inGroupFeatures != null) {
				for (Object outFeatureObj : outputDataset.getFeatures()) {
					MIRFeature outGroup = (MIRFeature) outFeatureObj;
					// Condition features are skipped, so only non-condition output columns are
					// paired with grouping inputs.
					if (!(outGroup instanceof MIRCondition)) {
						MIRFeatureMap featureMap = outGroup.getDestinationOfFeatureMap();
						if (featureMap != null) {
							for (Object inFeaturesObj : ((MIRFeatureMap) featureMap).getSourceFeatures()) {
								MIRFeature inFeatures = (MIRFeature) inFeaturesObj;
								if (inGroupFeatures.contains(inFeatures)) {
									// Each match appends one row as an INPUT_COLUMN then
									// OUTPUT_COLUMN pair; for example, output "region" mapped from
									// grouped input "REGION" adds REGION and then region.
									addElementValue(groupByElementValue, "INPUT_COLUMN", inFeatures.getName());
									addElementValue(groupByElementValue, "OUTPUT_COLUMN", outGroup.getName());
								}
							}
						}
					}
				}
			}
		}

		EList OperationsElementValue = nodeType.setParameter("TABLE", "OPERATIONS", null).getElementValue();
		{
			for (Object feature : agTransformation.getOutputTransformationDataSet().getFeatures()) {
				if(feature instanceof MIRTransformationDataAttribute
				   ){
					MIRFeatureMap featureMap = ((MIRFeature) feature).getDestinationOfFeatureMap();
					if(featureMap != null
						&& !((MIRFeatureMap) featureMap).getOperation().isEmpty()
						&& inGroupFeatures != null
						) {
						for (Object o : ((MIRFeatureMap) featureMap).getSourceFeatures()) {
							MIRFeature sourceFeature = (MIRFeature) o;
							// Grouping inputs are excluded, so a source that already has a
							// GROUPBYS row gets no OPERATIONS row.
							if(! inGroupFeatures.contains(sourceFeature)) {

								String aggreagteFunctionName = getAggregationFunctionName((MIRFeatureMap) featureMap);
								if(aggreagteFunctionName != null) {
									// Each aggregated source appends OUTPUT_COLUMN, FUNCTION and
									// INPUT_COLUMN in that order; an output "total" built as SUM
									// over input "AMOUNT", if the mapping accepts SUM, yields
									// total, sum, AMOUNT. A map with several non-grouped sources
									// yields one row per source, all with the same function.
									addElementValue(OperationsElementValue, "OUTPUT_COLUMN", ((MIRFeature)feature).getName());
									addElementValue(OperationsElementValue, "FUNCTION", aggreagteFunctionName);
									addElementValue(OperationsElementValue, "INPUT_COLUMN", sourceFeature.getName());
								}
							}
						}
					}
				}
			}

		}

	}


	/**
	 * Narrows the base mapping's aggregation check to a one-argument form, with 1 always passed as
	 * the second argument.
	 */
	private static class TalendFunctionsMapping extends MIRFunctionMapping {
		public TalendFunctionsMapping(int stringlibrary, int nullLib) {
			super(stringlibrary, nullLib);
		}

		public boolean isAggregationFunction(String nameLowerCase) {
			return super.isAggregationFunction(nameLowerCase, 1);
		}

	}

	private static TalendFunctionsMapping functionsMapping = new TalendFunctionsMapping(0,0);

	/**
	 * Returns null when there is no expression, no statement or no expression node, or when the
	 * first node's name is not recognised as an aggregate; otherwise it returns that name
	 * lowercased.
	 */
	private static String getAggregationFunctionName(MIRFeatureMap featureMap) {
		String result = null;
		MIRExpression expression = featureMap.getExpression();
		if (expression != null) {
			// Only the first statement and, below, its first expression node are inspected; any
			// further nodes are ignored.
			MIRStatementNode statement = (MIRStatementNode) expression.getStatementNodes().first();
			if (statement != null) {
				MIRExpressionNode exprNode = (MIRExpressionNode) statement.getExpressionNodes().first();
				if (exprNode == null) {
					return result;
				}
				String method = exprNode.getName();
				if (functionsMapping.isAggregationFunction(method)) {
					result = method.toLowerCase();
				}
			}
		}
		return result;
	}
}
