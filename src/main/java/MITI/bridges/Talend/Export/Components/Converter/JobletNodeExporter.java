/*
 * Represents the INPUT or OUTPUT node of a joblet. The constructor replaces the base wrapper with
 * a JobletNodeWrapper under the same id and marks only input nodes as start and startable.
 * Converting a transformation does nothing. Converting a connection renames the node to the
 * connection and builds its metadata.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.JobletNodeWrapper;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRTransformation;

public class JobletNodeExporter extends AbstractComponentExporter {

  public JobletNodeExporter(boolean isInput){
    super(isInput?"INPUT":"OUTPUT",generateUniqID(isInput?"INPUT":"OUTPUT"));
    // Reuses the id generated in the super call so the unique id survives the wrapper swap.
    nodeType=new JobletNodeWrapper(isInput?"INPUT":"OUTPUT",this.nodeType.getId());
    nodeType.setParameter("CHECK","START",isInput?"true":"false");
    nodeType.setParameter("CHECK","STARTABLE",isInput?"true":"false");
    ((JobletNodeWrapper)nodeType).setInput(isInput);
  }

  @Override
  protected void internalConvert(MIRTransformation transformation){
  }

  @Override
  protected void internalConvert(MIRConnectionDataSet connection){
    // The connection name overrides the generated id, which lasts only until this call.
    nodeType.setId(connection.getName());
    createMetadataFromDataSet(connection);
  }
}
