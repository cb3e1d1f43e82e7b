/*
 * Turns a join transformation into a tMap node. buildConnections links the left data set as master
 * and the right as lookup, dropping any null connection. internalConvert adds output metadata and
 * the output table, then the left and right input tables. The converted join condition is attached
 * to the right input table.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.InputTableWrapper;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.List;

public class JoinAsMapExporter extends AbstractComponentExporter {
  static int counter = 0;

  public JoinAsMapExporter() {
    super("tMap", "tMapJoin" + Integer.toString(++counter));
  }

  @Override
  protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation transformation){
    // createConnection may return null, and such connections are left out of the list.
    MIRJoinTransformation join = (MIRJoinTransformation) transformation;
    List<ConnectionTypeWrapper> connections=new ArrayList<ConnectionTypeWrapper> ();
    // 8 marks the master table, 0 the lookup table
    ConnectionTypeWrapper conn=createConnection(join.getLeftTransformationDataSet(), 8);
    if (conn!=null)
      connections.add(conn);
    conn=createConnection(join.getRightTransformationDataSet(), 0);
    if (conn!=null)
      connections.add(conn);
    return connections;
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    MIRJoinTransformation join = (MIRJoinTransformation) transformation;
    MIRTransformationDataSet outputDataSet = join.getOutputTransformationDataSet();
    // Looked up by name before the tables are built; if it is absent, the lookup table gets no
    // filter.
    MIRFeature joinFeature=outputDataSet.getFeature("JOIN CONDITION");
    createMetadataFromDataSet(outputDataSet,outputDataSet.getName());
    addOutputTable(outputDataSet);
    // The left table is added before the right, the same master-then-lookup order used in
    // buildConnections.
    addInputTable(join.getLeftTransformationDataSet());
    InputTableWrapper inputTable = addInputTable(join.getRightTransformationDataSet());
    // The join condition goes on the right (lookup) input table as its filter expression. Join type 0 makes
    // the join inner; any other type leaves it not inner.
    if (joinFeature!=null)
      inputTable.setExpressionFilter(convertExpression(joinFeature.getDestinationOfFeatureMap()));
    inputTable.getInputTable().setInnerJoin((join.getType()==0));
  }
}
