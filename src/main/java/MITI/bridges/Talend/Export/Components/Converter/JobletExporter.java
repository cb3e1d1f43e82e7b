/*
 * Turns a task-call transformation into a joblet node. The joblet name starts as the
 * transformation's name. When the parent is a task model, the name becomes that of the design
 * content supplied through the embedding looked up by that name. The node wrapper is then rebuilt
 * under the resolved name, and metadata is created for every input and output connection data set.
 * Fixed family, activation and version parameters come last.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.SortedSet;

public class JobletExporter extends AbstractComponentExporter {

  public JobletExporter(){
    // The id made here is temporary, because internalConvert replaces the wrapper once the joblet
    // name is known.
    super("tJoblet",generateUniqID("tJoblet"));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    MIRTransformationTaskCallTransformation joblet = (MIRTransformationTaskCallTransformation) transformation;

    String jobletName=transformation.getName();            //todo get joblet name?
    if (transformation.getParent() instanceof MIRTransformationTaskModel){
      MIRTransformationTaskModel task=(MIRTransformationTaskModel) transformation.getParent();
      MIRDiDesignContent doc=(MIRDiDesignContent) task.getContent();
      // Under a task model, the transformation name is used as the key into the design content's
      // embeddings.
      jobletName = doc.getClientOfDiEmbedding(jobletName).getSupplierDiDesignContent().getName();
    }

    // This must run before the metadata calls so that they attach to the node carrying the
    // resolved joblet name.
    nodeType = new NodeTypeWrapper(jobletName,generateUniqID(jobletName));
    for (MIRConnectionDataSet dataSet : (SortedSet<MIRConnectionDataSet>) joblet.getInputConnectionDataSets()) {
      String connectionName=dataSet.getName();
      createMetadataFromDataSet(dataSet, connectionName, connectionName).setComment(dataSet.getName());

      MIRClassifierMap map=dataSet.getDestinationOfClassifierMap();
      // Only inputs fed by at least one source classifier are registered; for input "in1" the key
      // is "in1:CONNECTION" with value "in1".
      if (map!=null && map.getSourceClassifierCount()>0){
        nodeType.setParameter("CONNECTION_LIST",connectionName+':'+"CONNECTION",dataSet.getName());
      }
    }
    for (MIRConnectionDataSet dataSet : (SortedSet<MIRConnectionDataSet>) joblet.getOutputConnectionDataSets()) {
      String connectionName=dataSet.getName();
      createMetadataFromDataSet(dataSet, connectionName, connectionName);
    }
    nodeType.setParameter("TEXT","FAMILY","Joblets");
    nodeType.setParameter("CHECK","ACTIVATE","true");
    nodeType.setParameter("CLOSED_LIST","PROCESS_TYPE_VERSION","Latest");
  }
}
