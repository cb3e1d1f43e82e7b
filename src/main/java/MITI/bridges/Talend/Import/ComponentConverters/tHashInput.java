/*
 * Turns an in-memory read into a generic transformation whose input and output data sets are both
 * built from the FLOW schema and joined by a by-name map. The input is marked with a comment, and
 * the map's operation is taken from LIST, which is how the link to the writing component is kept.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collections;

/**
 * Converts a tHashInput: it reads the rows kept by the tHashOutput named in LIST. Its input data
 * set stands for those rows and its map carries that tHashOutput's id as operation, which the
 * processor follows to link the two.
 */
public class tHashInput extends AbstractComponentConverter
{
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        return new MIRGenericTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        MIRGenericTransformation hash = (MIRGenericTransformation) transformation;
        MetadataTypeWrapper metadata = node.getOutputMetadataType("FLOW");
        if (metadata == null)
            return;
        MIRTransformationDataSet input = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        // For a node with id tHashInput_1, the comment is tHashInput_1.HASH.
        input.setComment(node.getId() + ".HASH");
        hash.addInputTransformationDataSetUniqueName(input);
        // Built from the same metadata as the input, so every output column has a same-named input
        // column.
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        hash.addOutputTransformationDataSetUniqueName(output);
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(hash.getName());
        map.addSourceClassifier(input);
        map.addDestinationClassifier(output);
        ConverterUtil.mapByName(map, output, Collections.singletonList(input));
        // Without LIST, the map has no operation and nothing links it to a writer.
        if (node.isParameterExists("LIST"))
            map.setOperation(node.getParameterValue("LIST"));
        hash.addClassifierMap(map);
    }
}
