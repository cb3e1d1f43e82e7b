/*
 * Turns a fixed-row generator into a generic transformation with one output data set built from
 * the FLOW schema. Its map has no source, and each VALUES row sets the operation of its column's
 * feature map.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Map;

/**
 * Converts a tFixedFlowInput: rows made of fixed values. Each column of the output gets the value
 * given for it (VALUES table) as its operation.
 */
public class tFixedFlowInput extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRGenericTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRGenericTransformation fixedFlow = (MIRGenericTransformation) transformation;
        MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW");
        // Without a FLOW schema, the transformation gets no data sets or maps.
        if (metadata == null)
            return;
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        fixedFlow.addOutputTransformationDataSetUniqueName(output);
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(fixedFlow.getName());
        // The map has no source classifier because the values are constants written into the job.
        map.addDestinationClassifier(output);
        for (Map<String, String> row : ConverterUtil.getTableRows(node, "VALUES"))
        {
            MIRFeature feature = output.getFeature(row.get("SCHEMA_COLUMN"));
            // VALUES rows that name a column missing from the output schema are skipped, and
            // columns with no VALUES row get no feature map.
            if (feature == null)
                continue;
            MIRFeatureMap featureMap = new MIRFeatureMap();
            featureMap.addDestinationFeature(feature);
            // A row without VALUE gives an empty operation.
            featureMap.setOperation(row.containsKey("VALUE") ? row.get("VALUE") : "");
            map.addFeatureMap(featureMap);
        }
        fixedFlow.addClassifierMap(map);
    }
}
