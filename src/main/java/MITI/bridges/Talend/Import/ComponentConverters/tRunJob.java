/*
 * Converts a job-call node into a call transformation whose native id is the called job's name,
 * and records that name so the caller can read it after conversion. createMirTransformation runs
 * first and clears the recorded name, so a node that names no job never keeps the previous node's
 * name. internalConvert then reads PROCESS, sets the id and adds the data sets.
 * addConnectionDataSets is static and takes the converter as an argument, so it can fill any
 * converter's call.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;

/**
 * Converts a tRunJob: a call of the job named by its PROCESS parameter. Rows passed to the called
 * job and rows it sends back are connection data sets of the call. The called job's name is
 * raised to the processor, which imports that job and embeds it.
 */
public class tRunJob extends AbstractComponentConverter
{
    /**
     * Holds a value for the most recently converted node only: it is cleared when the
     * transformation is created and set again in internalConvert.
     */
    private String raisedJobName = null;

    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node)
    {
        raisedJobName = null;
        return new MIRTransformationTaskCallTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        raisedJobName = getCalledJobName(node);
        MIRTransformationTaskCallTransformation call = (MIRTransformationTaskCallTransformation) transformation;
        // Without a PROCESS parameter the call keeps no native id, and getRaisedJobName returns
        // null.
        if (raisedJobName != null)
            call.setTransformationTaskNativeId(raisedJobName);
        addConnectionDataSets(this, call, node, processModel);
    }

    protected String getCalledJobName(NodeTypeWrapper node)
    {
        // The raw parameter value is returned without the unwrapValue step that the S3 converters
        // apply.
        return node.isParameterExists("PROCESS") ? node.getParameterValue("PROCESS") : null;
    }

    /**
     * The name of the job the last converted node calls, or null when it calls none (or was
     * disabled).
     */
    public String getRaisedJobName()
    {
        return raisedJobName;
    }

    /**
     * Incoming rows become input connection data sets keyed "&lt;node&gt;.&lt;row schema name&gt;", the
     * node's own schemas output connection data sets keyed "&lt;node&gt;.&lt;connector&gt;.&lt;node&gt;": the keys
     * the processor links the job's rows with.
     */
    static void addConnectionDataSets(AbstractComponentConverter converter, MIRTransformationTaskCallTransformation call,
            NodeTypeWrapper node, MIRTransformationTaskModel processModel)
    {
        for (ConnectionTypeWrapper connection : node.getInputDataConnections())
        {
            MetadataTypeWrapper metadata = ConverterUtil.getSourceMetadata(connection);
            // A row whose source has no metadata gets no data set, and the remaining connections
            // are still processed.
            if (metadata == null)
                continue;
            MIRConnectionDataSet dataSet = (MIRConnectionDataSet) converter.convertToDataSet(processModel, false, new MIRConnectionDataSet(), metadata, node);
            // The key is stored as the data set's comment. For example, node tRunJob_1 fed by a
            // row whose metaname is row1 gives "tRunJob_1.row1".
            dataSet.setComment(node.getId() + "." + connection.getMetaname());
            call.addInputConnectionDataSetUniqueName(dataSet);
        }
        // Each metadata of the node gives one output data set, in list order. No comment is set on
        // these here.
        for (MetadataTypeWrapper metadata : node.getOutputMetadataList())
        {
            MIRConnectionDataSet dataSet = (MIRConnectionDataSet) converter.convertToDataSet(processModel, false, new MIRConnectionDataSet(), metadata, node);
            call.addOutputConnectionDataSetUniqueName(dataSet);
        }
    }
}
