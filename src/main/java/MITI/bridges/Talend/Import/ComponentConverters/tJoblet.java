/*
 * Turns a joblet node into a task call that names the joblet by the node's component name and
 * records that name for getRaisedJobName. The data sets of the call's connections come from
 * tRunJob's shared helper.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;

/**
 * Converts a joblet used in a job: a call of the joblet, whose name is the node's component name.
 * Rows going in and out of the joblet are connection data sets of the call, as for tRunJob.
 */
public class tJoblet extends AbstractComponentConverter
{
    /**
     * Name of the joblet called by the node converted last; it is reset each time a transformation
     * is created.
     */
    private String raisedJobName = null;

    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        // Reset here so that a node which never reaches internalConvert does not report the
        // previous node's joblet.
        raisedJobName = null;
        return new MIRTransformationTaskCallTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        raisedJobName = node.getComponentName();
        MIRTransformationTaskCallTransformation call = (MIRTransformationTaskCallTransformation) transformation;
        call.setTransformationTaskNativeId(raisedJobName);
        tRunJob.addConnectionDataSets(this, call, node, processModel);
    }

    /**
     * The name of the joblet the last converted node uses, or null when it was disabled.
     */
    public String getRaisedJobName()
    {
        return raisedJobName;
    }
}
