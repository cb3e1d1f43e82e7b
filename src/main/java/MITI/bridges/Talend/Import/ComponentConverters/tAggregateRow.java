package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.List;
import java.util.Map;

/**
 * Converts a tAggregateRow: each group-by column (GROUPBYS) is mapped from its input column, each
 * aggregated column (OPERATIONS) from its input column through the function, e.g. "sum(amount)".
 */
public class tAggregateRow extends AbstractComponentConverter
{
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
        if (connections.isEmpty() || metadata == null)
            return;
        MIRTransformationDataSet input = ConverterUtil.getInputDataSet(this, processModel, connections.get(0), node);
        if (input == null)
            return;
        aggregation.addInputTransformationDataSet(input);
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        aggregation.addOutputTransformationDataSet(output);

        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(aggregation.getName());
        map.addSourceClassifier(input);
        map.addDestinationClassifier(output);

        StringBuilder groupBy = new StringBuilder();
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "GROUPBYS"))
        {
            addColumnMap(map, output, input, row.get("OUTPUT_COLUMN"), row.get("INPUT_COLUMN"), row.get("INPUT_COLUMN"));
            groupBy.append(groupBy.length() > 0 ? ", " : "GROUP BY ").append(row.get("INPUT_COLUMN"));
        }
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "OPERATIONS"))
        {
            String function = row.containsKey("FUNCTION") ? row.get("FUNCTION") : "";
            addColumnMap(map, output, input, row.get("OUTPUT_COLUMN"), row.get("INPUT_COLUMN"), function + "(" + row.get("INPUT_COLUMN") + ")");
        }
        map.setDescription(groupBy.toString());
        aggregation.addClassifierMap(map);
    }

    private static void addColumnMap(MIRClassifierMap map, MIRTransformationDataSet output, MIRTransformationDataSet input,
            String outputColumn, String inputColumn, String operation)
    {
        MIRFeature feature = output.getFeature(outputColumn);
        if (feature == null)
            return;
        MIRFeatureMap featureMap = new MIRFeatureMap();
        featureMap.addDestinationFeature(feature);
        featureMap.setOperation(operation);
        ConverterUtil.addSource(featureMap, input.getFeature(inputColumn));
        map.addFeatureMap(featureMap);
    }
}
