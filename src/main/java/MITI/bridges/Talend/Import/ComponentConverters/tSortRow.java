/*
 * Builds a sorting transformation whose input is the first incoming row and whose output is the
 * FLOW schema. A single classifier map joins them, links columns of the same name and carries the
 * sort order as text. The order clause is built from the CRITERIA table rows in their given order.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Converts a tSortRow: the output columns are mapped from the same-named input columns; the sort
 * criteria (CRITERIA) are the description of the map, e.g. "ORDER BY amount desc".
 */
public class tSortRow extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRSortingTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRSortingTransformation sort = (MIRSortingTransformation) transformation;
        List<ConnectionTypeWrapper> connections = node.getInputDataConnections();
        MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW");
        // Without an incoming row or a FLOW schema the transformation stays empty, with no data
        // sets and no map.
        if (connections.isEmpty() || metadata == null)
            return;
        // Only the first connection is used; any further incoming connections are ignored.
        MIRTransformationDataSet input = ConverterUtil.getInputDataSet(this, processModel, connections.get(0), node);
        if (input == null)
            return;
        sort.addInputTransformationDataSet(input);
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        sort.addOutputTransformationDataSet(output);

        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(sort.getName());
        map.addSourceClassifier(input);
        map.addDestinationClassifier(output);
        ConverterUtil.mapByName(map, output, Collections.singletonList(input));
        StringBuilder orderBy = new StringBuilder();
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "CRITERIA"))
        {
            // The first criterion opens with ORDER BY and the others are joined by commas. Rows
            // amount/desc and id/asc give "ORDER BY amount desc, id asc"; a row without ORDER adds
            // only its column name.
            orderBy.append(orderBy.length() > 0 ? ", " : "ORDER BY ").append(row.get("COLNAME"));
            if (row.containsKey("ORDER"))
                orderBy.append(' ').append(row.get("ORDER"));
        }
        // With no CRITERIA rows the description is the empty string.
        map.setDescription(orderBy.toString());
        sort.addClassifierMap(map);
    }
}
