/*
 * Turns a row filter into a filtering transformation in which the first input connection feeds one
 * output data set, with the filter's condition attached to that map. getCondition builds the
 * condition text, and getSimpleConditionColumns supplies the bare column names, so that references
 * of both forms lead back to the input. A second map feeds the reject data set only when the
 * reject link leads to an enabled node.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Converts a tFilterRow. The rows that pass (connector FILTER) are the output, mapped column by
 * column from the input; the rejected rows (REJECT) are the error data set. The condition, either
 * the advanced one or the table of simple conditions joined with the logical operator, is a
 * condition of the output reading the columns it names.
 */
public class tFilterRow extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRFilteringTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRFilteringTransformation filter = (MIRFilteringTransformation) transformation;
        // Only the first incoming connection is read; without any, the filtering transformation is
        // left with no data sets at all.
        List<ConnectionTypeWrapper> connections = node.getInputDataConnections();
        if (connections.isEmpty())
            return;
        MIRTransformationDataSet input = ConverterUtil.getInputDataSet(this, processModel, connections.get(0), node);
        if (input == null)
            return;
        filter.addInputTransformationDataSet(input);

        MetadataTypeWrapper metadata = node.getOutputMetadataType("FILTER");
        // Falls back to the FLOW connector when no FILTER schema exists; with neither, only the
        // input is added.
        if (metadata == null)
            metadata = node.getOutputMetadataType("FLOW");
        if (metadata == null)
            return;
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        filter.addOutputTransformationDataSet(output);

        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(filter.getName());
        map.addSourceClassifier(input);
        map.addDestinationClassifier(output);
        ConverterUtil.mapByName(map, output, Collections.singletonList(input));

        String condition = getCondition(node);
        // An empty condition adds no condition map, as when the advanced condition is blank or the
        // CONDITIONS table has no rows.
        if (!condition.isEmpty())
        {
            MIRFeatureMap featureMap = ConverterUtil.addCondition(map, output, "FILTER CONDITION", condition);
            // Binds input_row, as written in the condition code, to the input data set so that its
            // columns can be resolved as references.
            ConverterUtil.addReferences(featureMap, condition, Collections.singletonMap("input_row", input), null);
            // Simple conditions name bare columns, so their INPUT_COLUMN values are resolved
            // against the input as well.
            ConverterUtil.addColumnReferences(featureMap, getSimpleConditionColumns(node), input);
        }
        filter.addClassifierMap(map);

        MetadataTypeWrapper rejectMetadata = node.getOutputMetadataType("REJECT");
        NodeTypeWrapper rejectTarget = node.getTargetNode("REJECT", -1);
        // A reject data set is built only when the REJECT connector has a schema and leads to an
        // enabled node; otherwise the rejected rows are left out.
        if (rejectMetadata != null && rejectTarget != null && rejectTarget.isEnabled())
        {
            MIRTransformationDataSet reject = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), rejectMetadata, node);
            filter.addErrorTransformationDataSet(reject);
            MIRClassifierMap rejectMap = new MIRClassifierMap();
            // Named REJECT so it can be told apart from the main map, which carries the
            // transformation's name.
            rejectMap.setName("REJECT");
            rejectMap.addSourceClassifier(input);
            rejectMap.addDestinationClassifier(reject);
            ConverterUtil.mapByName(rejectMap, reject, Collections.singletonList(input));
            filter.addClassifierMap(rejectMap);
        }
    }

    /**
     * The advanced condition when it is used, else the simple conditions, e.g.
     * "amount &gt; 100 &amp;&amp; country == \"FR\"".
     */
    private String getCondition(NodeTypeWrapper node)
    {
        // Advanced mode needs both the USE_ADVANCED flag set and an ADVANCED_COND parameter; a
        // null advanced condition gives an empty string.
        if (node.isParameterExists("USE_ADVANCED") && node.getParameterAsBool("USE_ADVANCED") && node.isParameterExists("ADVANCED_COND"))
        {
            String advanced = node.getParameterValue("ADVANCED_COND");
            return advanced == null ? "" : advanced.trim();
        }
        // Rows are joined with LOGICAL_OP, which defaults to &&; the separator goes before every
        // row except the first.
        String logicalOperator = node.isParameterExists("LOGICAL_OP") ? node.getParameterValue("LOGICAL_OP") : "&&";
        StringBuilder condition = new StringBuilder();
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "CONDITIONS"))
        {
            if (condition.length() > 0)
                condition.append(' ').append(logicalOperator).append(' ');
            String column = row.containsKey("INPUT_COLUMN") ? row.get("INPUT_COLUMN") : "";
            String function = row.containsKey("FUNCTION") ? row.get("FUNCTION") : "";
            // FUNCTION wraps the column: with column name and function $source.length(), the
            // operand becomes name.length().
            if (!function.isEmpty())
                column = function.replace("$source", column);
            // A row of amount, >, 100 gives amount > 100; a missing OPERATOR defaults to ==, and a
            // missing RVALUE leaves nothing after the operator.
            condition.append(column).append(' ').append(row.containsKey("OPERATOR") ? row.get("OPERATOR") : "==").append(' ')
                    .append(row.containsKey("RVALUE") ? row.get("RVALUE") : "");
        }
        return condition.toString();
    }

    /**
     * Lists the INPUT_COLUMN of every CONDITIONS row, each followed by one space, e.g. "amount
     * country "; rows without that key are skipped.
     */
    private String getSimpleConditionColumns(NodeTypeWrapper node)
    {
        StringBuilder columns = new StringBuilder();
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "CONDITIONS"))
        {
            if (row.containsKey("INPUT_COLUMN"))
                columns.append(row.get("INPUT_COLUMN")).append(' ');
        }
        return columns.toString();
    }
}
