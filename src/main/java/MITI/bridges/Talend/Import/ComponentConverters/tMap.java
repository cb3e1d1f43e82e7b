/*
 * Turns a tMap's mapper data into a join, filtering or generic transformation, chosen from the
 * numbers of input and output tables. Incoming connections are keyed by label, and the mapper's
 * input tables are looked up by name in that map, so a table whose name matches no label has no
 * data set. Variables are gathered first so that output expressions can be followed through them.
 * Each input table's keys and filter become condition text once and are reused for every output
 * table, and each output table gets its own map from all inputs.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;
import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.VarTable;

/**
 * Converts a tMap. Each incoming row (main and lookups) is an input data set named like the row,
 * each output table an output data set. Every output column is mapped from the columns its
 * expression names (variables are followed to their own expressions); the lookup keys of the
 * input tables and the output table's filter become conditions of the output. A tMap of a main
 * row and one lookup into one output is a join, its keys and filters one "JOIN CONDITION"; a tMap
 * of one row is a filter, each output with its "FILTER CONDITION"; any other a generic
 * transformation.
 */
public class tMap extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        // Two input tables and one output table make a join; one input table with any number of
        // outputs makes a filter. Anything else, such as two inputs into two outputs, is generic.
        MapperData mapperData = node.getMapperData().getMapperData();
        if (mapperData.getInputTables().size() == 2 && mapperData.getOutputTables().size() == 1)
            return new MIRJoinTransformation();
        if (mapperData.getInputTables().size() == 1)
            return new MIRFilteringTransformation();
        return new MIRGenericTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRTransformation mapTransformation = transformation;

        // Insertion order follows the incoming connections, which fixes the order of the source
        // classifiers of every map.
        Map<String, MIRTransformationDataSet> inputs = new LinkedHashMap<String, MIRTransformationDataSet>();
        for (ConnectionTypeWrapper connection : node.getInputDataConnections())
        {
            MIRTransformationDataSet dataSet = ConverterUtil.getInputDataSet(this, processModel, connection, node);
            if (dataSet != null)
            {
                // Only a generic transformation takes its inputs here; a join or a filter is given
                // its sides below.
                if (mapTransformation instanceof MIRGenericTransformation)
                    ((MIRGenericTransformation) mapTransformation).addInputTransformationDataSetUniqueName(dataSet);
                inputs.put(connection.getLabel(), dataSet);
            }
        }

        MapperData mapperData = node.getMapperData().getMapperData();
        // a join reads the main row on the left and the lookup row on the right, a filter its one row
        MIRTransformationDataSet main = inputs.get(mapperData.getInputTables().get(0).getName());
        // Both input tables must resolve to data sets; otherwise the join gets neither side.
        if (mapTransformation instanceof MIRJoinTransformation && main != null && inputs.get(mapperData.getInputTables().get(1).getName()) != null)
        {
            ((MIRJoinTransformation) mapTransformation).addLeftTransformationDataSet(main);
            ((MIRJoinTransformation) mapTransformation).addRightTransformationDataSet(inputs.get(mapperData.getInputTables().get(1).getName()));
        }
        if (mapTransformation instanceof MIRFilteringTransformation && main != null)
            ((MIRFilteringTransformation) mapTransformation).addInputTransformationDataSet(main);

        // Maps each variable name to its expression, across all variable tables; a later variable
        // with the same name replaces the earlier one.
        Map<String, String> variables = new LinkedHashMap<String, String>();
        for (VarTable varTable : mapperData.getVarTables())
        {
            for (MapperTableEntry entry : varTable.getMapperTableEntries())
                variables.put(entry.getName(), entry.getExpression());
        }

        // lookup keys and filters of the input tables: "row2.id == row1.customer_id"
        Map<String, String> joins = new LinkedHashMap<String, String>();
        for (InputTable inputTable : mapperData.getInputTables())
        {
            StringBuilder condition = new StringBuilder();
            for (MapperTableEntry entry : inputTable.getMapperTableEntries())
            {
                // Only entries with a non-blank expression are keys: entry code of table row3 with
                // expression row1.country gives row3.code == row1.country.
                if (entry.getExpression() != null && !entry.getExpression().trim().isEmpty())
                {
                    if (condition.length() > 0)
                        condition.append(" && ");
                    condition.append(inputTable.getName()).append('.').append(entry.getName()).append(" == ").append(entry.getExpression().trim());
                }
            }
            // The table's filter counts only when it is activated and non-blank, and it follows
            // the table's keys in the same condition.
            if (inputTable.isActivateExpressionFilter() && inputTable.getExpressionFilter() != null && !inputTable.getExpressionFilter().trim().isEmpty())
            {
                if (condition.length() > 0)
                    condition.append(" && ");
                condition.append(inputTable.getExpressionFilter().trim());
            }
            if (condition.length() > 0)
                joins.put(inputTable.getName(), condition.toString());
        }

        for (OutputTable outputTable : mapperData.getOutputTables())
        {
            // The schema of the FLOW connector named after the output table; an output table
            // without one is skipped.
            MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW", outputTable.getName());
            if (metadata == null)
                continue;
            MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
            if (mapTransformation instanceof MIRJoinTransformation)
                ((MIRJoinTransformation) mapTransformation).addOutputTransformationDataSet(output);
            else if (mapTransformation instanceof MIRFilteringTransformation)
                ((MIRFilteringTransformation) mapTransformation).addOutputTransformationDataSetUniqueName(output);
            else
                ((MIRGenericTransformation) mapTransformation).addOutputTransformationDataSetUniqueName(output);

            MIRClassifierMap map = new MIRClassifierMap();
            map.setName(outputTable.getName());
            map.addDestinationClassifier(output);
            // Every input is a source of every output map, whether or not its columns are used.
            for (MIRTransformationDataSet input : inputs.values())
                map.addSourceClassifier(input);

            for (MapperTableEntry entry : outputTable.getMapperTableEntries())
            {
                MIRFeature feature = output.getFeature(entry.getName());
                // Entries with no same-named column in the output schema are skipped.
                if (feature == null)
                    continue;
                MIRFeatureMap featureMap = new MIRFeatureMap();
                featureMap.addDestinationFeature(feature);
                if (entry.getExpression() != null)
                    featureMap.setOperation(entry.getExpression());
                // Columns named in the expression are resolved through the labelled inputs and the
                // variables.
                ConverterUtil.addReferences(featureMap, entry.getExpression(), inputs, variables);
                map.addFeatureMap(featureMap);
            }

            if (mapTransformation instanceof MIRJoinTransformation)
            {
                // one join condition: the lookup keys and the filters of the tables
                StringBuilder condition = new StringBuilder();
                // For a single table condition row3.code == row1.country and an output filter
                // row1.active, the joined condition is row3.code == row1.country && row1.active.
                for (String join : joins.values())
                    condition.append(condition.length() > 0 ? " && " : "").append(join);
                if (outputTable.isActivateExpressionFilter() && outputTable.getExpressionFilter() != null && !outputTable.getExpressionFilter().trim().isEmpty())
                    condition.append(condition.length() > 0 ? " && " : "").append(outputTable.getExpressionFilter().trim());
                if (condition.length() > 0)
                    ConverterUtil.addReferences(ConverterUtil.addCondition(map, output, "JOIN CONDITION", condition.toString()), condition.toString(), inputs, variables);
                mapTransformation.addClassifierMap(map);
                // A join gets no separate per-table conditions or filter condition, so the rest of
                // the loop is skipped.
                continue;
            }

            // Outside a join, each input table's condition is added on its own under a name such
            // as JOIN CONDITION row3. For a filter, this is how the input table's filter reaches
            // the output.
            for (Map.Entry<String, String> join : joins.entrySet())
            {
                MIRFeatureMap featureMap = ConverterUtil.addCondition(map, output, "JOIN CONDITION " + join.getKey(), join.getValue());
                ConverterUtil.addReferences(featureMap, join.getValue(), inputs, variables);
            }

            // The output table's filter, when it is activated and non-blank, becomes a separate
            // FILTER CONDITION.
            if (outputTable.isActivateExpressionFilter() && outputTable.getExpressionFilter() != null && !outputTable.getExpressionFilter().trim().isEmpty())
            {
                MIRFeatureMap featureMap = ConverterUtil.addCondition(map, output, "FILTER CONDITION", outputTable.getExpressionFilter().trim());
                ConverterUtil.addReferences(featureMap, outputTable.getExpressionFilter(), inputs, variables);
            }

            mapTransformation.addClassifierMap(map);
        }
    }
}
