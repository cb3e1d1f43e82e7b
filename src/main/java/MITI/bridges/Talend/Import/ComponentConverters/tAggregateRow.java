/*
 * Builds an aggregation transformation from one aggregate component. createMirTransformation
 * creates the transformation and internalConvert fills it: the first input connection supplies the
 * input data set, the FLOW metadata the output data set, and one classifier map between them holds
 * a feature map per GROUPBYS row, one group-by condition over all of them, and a feature map per
 * OPERATIONS row whose operation text is also parsed into an expression.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRAggregationTransformation;
import MITI.expression.analyzer.engine.MIRParser;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Converts a tAggregateRow: each group-by column (GROUPBYS) is mapped from its input column and is
 * a source of the output's "GROUP BY CONDITION", each aggregated column (OPERATIONS) from its input
 * column through the function, e.g. "sum(amount)".
 */
public class tAggregateRow extends AbstractComponentConverter
{
    /**
     * Returns a new instance on each call; internalConvert casts its transformation argument back
     * to this type.
     */
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRAggregationTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRAggregationTransformation aggregation = (MIRAggregationTransformation) transformation;
        List<ConnectionTypeWrapper> connections = node.getInputDataConnections();
        MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW");
        // With no input connection or no FLOW metadata the transformation is left with no data
        // sets or maps, and convertToDataSet never runs.
        if (connections.isEmpty() || metadata == null)
            return;
        // Only the first input connection is read and any others are ignored; if no data set is
        // found for it, nothing at all is added.
        MIRTransformationDataSet input = ConverterUtil.getInputDataSet(this, processModel, connections.get(0), node);
        if (input == null)
            return;
        aggregation.addInputTransformationDataSet(input);
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        aggregation.addOutputTransformationDataSet(output);

        // The single map runs from the whole input data set to the whole output one and takes the
        // transformation's name.
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(aggregation.getName());
        map.addSourceClassifier(input);
        map.addDestinationClassifier(output);

        StringBuilder groupBy = new StringBuilder();
        List<MIRFeature> groupByColumns = new ArrayList<MIRFeature>();
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "GROUPBYS"))
        {
            addColumnMap(map, output, input, row.get("OUTPUT_COLUMN"), row.get("INPUT_COLUMN"), row.get("INPUT_COLUMN"));
            // Joins input column names in row order, e.g. rows country then city give "country,
            // city".
            groupBy.append(groupBy.length() > 0 ? ", " : "").append(row.get("INPUT_COLUMN"));
            groupByColumns.add(input.getFeature(row.get("INPUT_COLUMN")));
        }
        // the group-by columns are the sources of the output's group-by condition
        if (groupBy.length() > 0)
        {
            MIRFeatureMap condition = ConverterUtil.addCondition(map, output, "GROUP BY CONDITION", groupBy.toString());
            for (MIRFeature column : groupByColumns)
                ConverterUtil.addSource(condition, column);
        }
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "OPERATIONS"))
        {
            // A row without FUNCTION yields an operation such as "(amount)".
            String function = row.containsKey("FUNCTION") ? row.get("FUNCTION") : "";
            MIRFeatureMap operation = addColumnMap(map, output, input, row.get("OUTPUT_COLUMN"), row.get("INPUT_COLUMN"), function + "(" + row.get("INPUT_COLUMN") + ")");
            // parsed, so the aggregated column is told from a grouped one by its expression
            MIRExpression expression = operation != null ? new MIRParser(0x0c, 0).parse(operation.getOperation()) : null;
            if (expression != null)
                operation.addExpression(expression);
        }
        aggregation.addClassifierMap(map);
    }

    /**
     * Maps one output column from one input column with the given operation text. Returns null and
     * adds nothing when the output data set has no column of that name, so callers must check the
     * result.
     */
    private static MIRFeatureMap addColumnMap(MIRClassifierMap map, MIRTransformationDataSet output, MIRTransformationDataSet input,
            String outputColumn, String inputColumn, String operation)
    {
        MIRFeature feature = output.getFeature(outputColumn);
        if (feature == null)
            return null;
        MIRFeatureMap featureMap = new MIRFeatureMap();
        featureMap.addDestinationFeature(feature);
        featureMap.setOperation(operation);
        ConverterUtil.addSource(featureMap, input.getFeature(inputColumn));
        map.addFeatureMap(featureMap);
        return featureMap;
    }
}
