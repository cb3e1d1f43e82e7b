/*
 * Turns a join component into a generic transformation whose resolved input connections, in order,
 * give the main row and the lookup row. One map feeds the output from all inputs. Columns listed
 * in LOOKUP_COLS are mapped first, then every remaining output column by name. When a lookup
 * exists, a join condition is built from the JOIN_KEY pairs.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Converts a tJoin: the main row and the lookup row are inputs, the joined row the output. The
 * lookup columns copied to the output (LOOKUP_COLS) are mapped from the lookup, every other output
 * column from the same-named column of the main row, else of the lookup; the key pairs (JOIN_KEY)
 * are the join condition of the output.
 */
public class tJoin extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRGenericTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRGenericTransformation join = (MIRGenericTransformation) transformation;
        List<MIRTransformationDataSet> inputs = new ArrayList<MIRTransformationDataSet>();
        for (ConnectionTypeWrapper connection : node.getInputDataConnections())
        {
            // A connection whose data set cannot be resolved is skipped, so the later connections
            // move up in the list.
            MIRTransformationDataSet dataSet = ConverterUtil.getInputDataSet(this, processModel, connection, node);
            if (dataSet != null)
            {
                join.addInputTransformationDataSetUniqueName(dataSet);
                inputs.add(dataSet);
            }
        }
        MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW");
        // With no resolved input or no FLOW schema, only the inputs are added.
        if (inputs.isEmpty() || metadata == null)
            return;
        MIRTransformationDataSet main = inputs.get(0);
        // A third or later input is a source of the map, but its columns are never read.
        MIRTransformationDataSet lookup = inputs.size() > 1 ? inputs.get(1) : null;

        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        join.addOutputTransformationDataSetUniqueName(output);
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(join.getName());
        map.addDestinationClassifier(output);
        for (MIRTransformationDataSet input : inputs)
            map.addSourceClassifier(input);

        // Output columns already fed from the lookup, kept so that the by-name pass does not map
        // them a second time.
        Set<String> fromLookup = new HashSet<String>();
        if (lookup != null)
        {
            for (Map<String, String> row : ConverterUtil.getTableRows(node, "LOOKUP_COLS"))
            {
                MIRFeature feature = output.getFeature(row.get("OUTPUT_COLUMN"));
                // LOOKUP_COLS rows that name a column missing from the output are skipped and not
                // recorded.
                if (feature == null)
                    continue;
                fromLookup.add(feature.getName());
                MIRFeatureMap featureMap = new MIRFeatureMap();
                featureMap.addDestinationFeature(feature);
                ConverterUtil.addSource(featureMap, lookup.getFeature(row.get("LOOKUP_COLUMN")));
                map.addFeatureMap(featureMap);
            }
        }
        for (Object object : output.getFeatures())
        {
            MIRFeature feature = (MIRFeature) object;
            if (fromLookup.contains(feature.getName()))
                continue;
            MIRFeatureMap featureMap = new MIRFeatureMap();
            featureMap.addDestinationFeature(feature);
            MIRFeature source = main.getFeature(feature.getName());
            // The main row wins when both inputs have a column of that name.
            if (source == null && lookup != null)
                source = lookup.getFeature(feature.getName());
            ConverterUtil.addSource(featureMap, source);
            map.addFeatureMap(featureMap);
        }

        if (lookup != null)
        {
            StringBuilder condition = new StringBuilder();
            List<MIRFeature> keys = new ArrayList<MIRFeature>();
            for (Map<String, String> row : ConverterUtil.getTableRows(node, "JOIN_KEY"))
            {
                if (condition.length() > 0)
                    condition.append(" && ");
                // With main row1, lookup row2 and key rows id/cust_id and type/kind, this builds
                // row1.id == row2.cust_id && row1.type == row2.kind.
                condition.append(main.getName()).append('.').append(row.get("INPUT_COLUMN")).append(" == ")
                        .append(lookup.getName()).append('.').append(row.get("LOOKUP_COLUMN"));
                // Both sides of each key pair become sources of the condition.
                keys.add(main.getFeature(row.get("INPUT_COLUMN")));
                keys.add(lookup.getFeature(row.get("LOOKUP_COLUMN")));
            }
            // With no JOIN_KEY rows, or no lookup, there is no join condition.
            if (condition.length() > 0)
            {
                MIRFeatureMap featureMap = ConverterUtil.addCondition(map, output, "JOIN CONDITION", condition.toString());
                for (MIRFeature key : keys)
                    ConverterUtil.addSource(featureMap, key);
            }
        }
        join.addClassifierMap(map);
    }
}
