/*
 * Turns an in-memory write into a generic transformation in which the first input connection's
 * data set feeds an output data set built from the FLOW schema through a by-name map. When the
 * component appends to another one, the map's operation names that one through LIST, the same
 * parameter a reader uses.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collections;
import java.util.List;

/**
 * Converts a tHashOutput: the rows it keeps in memory are its output, mapped by name from its
 * input. A tHashOutput that appends to another one (LINK_WITH) names that one's id as the operation
 * of its map, which the processor follows to link the two.
 */
public class tHashOutput extends AbstractComponentConverter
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
        List<ConnectionTypeWrapper> connections = node.getInputDataConnections();
        // Both a FLOW schema and at least one input connection are needed, and only the first
        // connection is read.
        if (metadata == null || connections.isEmpty())
            return;
        MIRTransformationDataSet input = ConverterUtil.getInputDataSet(this, processModel, connections.get(0), node);
        // An input that cannot be resolved leaves the transformation without data sets.
        if (input == null)
            return;
        hash.addInputTransformationDataSetUniqueName(input);
        MIRTransformationDataSet output = (MIRTransformationDataSet) convertToDataSet(processModel, false, new MIRTransformationDataSet(), metadata, node);
        hash.addOutputTransformationDataSetUniqueName(output);
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(hash.getName());
        map.addSourceClassifier(input);
        map.addDestinationClassifier(output);
        ConverterUtil.mapByName(map, output, Collections.singletonList(input));
        // LIST is used only when LINK_WITH is set; a component that does not append leaves the
        // operation empty and stands alone.
        if (node.isParameterExists("LINK_WITH") && node.getParameterAsBool("LINK_WITH") && node.isParameterExists("LIST"))
            map.setOperation(node.getParameterValue("LIST"));
        hash.addClassifierMap(map);
    }
}
