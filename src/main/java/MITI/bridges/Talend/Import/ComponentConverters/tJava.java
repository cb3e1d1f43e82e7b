/*
 * Converts Java code components as generic pass-through components and keeps their source code as
 * the transformation's description.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;

/**
 * Converts a tJava or tJavaRow: the Java code can't be read as a mapping, so the columns pass by
 * name as for any generic component, and the code (CODE) is the description of the
 * transformation.
 */
public class tJava extends GenericComponent
{
    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        // The generic conversion runs first so that the description is added to its result;
        // without a CODE parameter, the description is left as it was.
        super.internalConvert(transformation, node, processModel);
        if (node.isParameterExists("CODE"))
            transformation.setDescription(node.getParameterValue("CODE"));
    }
}
