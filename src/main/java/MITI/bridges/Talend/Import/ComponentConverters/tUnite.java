/*
 * Builds a union transformation. Every incoming row that yields a data set becomes an input, the
 * FLOW schema becomes the output, and one classifier map has all the inputs as sources and the
 * output as destination. Columns are matched by name across all the inputs.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRUnionTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a tUnite: every incoming row is an input and each output column is mapped from the
 * same-named column of every input.
 */
public class tUnite extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRUnionTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRUnionTransformation union = (MIRUnionTransformation) transformation;
        // Kept beside the union so the map lists exactly the inputs that were added; connections
        // that give no data set are left out of both.
        List<MIRTransformationDataSet> inputs = new ArrayList<MIRTransformationDataSet>();
        for (ConnectionTypeWrapper connection : node.getInputDataConnections())
        {
            MIRTransformationDataSet dataSet = ConverterUtil.getInputDataSet(this, processModel, connection, node);
            if (dataSet != null)
            {
                union.addInputTransformationDataSetUniqueName(dataSet);
                inputs.add(dataSet);
            }
        }
        MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW");
        // Without a FLOW schema there is no output and no map, but the inputs already added stay
        // on the union.
        if (metadata == null)
            return;
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        union.addOutputTransformationDataSet(output);
        // An output with no input gets no map.
        if (inputs.isEmpty())
            return;
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(union.getName());
        map.addDestinationClassifier(output);
        for (MIRTransformationDataSet input : inputs)
            map.addSourceClassifier(input);
        ConverterUtil.mapByName(map, output, inputs);
        union.addClassifierMap(map);
    }
}
