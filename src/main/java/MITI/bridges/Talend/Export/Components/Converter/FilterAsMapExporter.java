/*
 * Turns a filtering transformation into a tMap node with one input table and one output table per
 * output data set. Each output column gets an expression taken from its feature map. An operation
 * is converted as an expression; otherwise the column becomes a reference to its first source
 * feature, wrapped in a type converter when store types differ. Each output table's filter comes
 * from its "FILTER CONDITION" feature. Only the first input data set is wired as a connection.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.AbstractDataMapTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.OutputTableWrapper;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;

public class FilterAsMapExporter extends AbstractComponentExporter
{
  /**
   * Shared by all instances and pre-incremented in the constructor, so successive nodes are named
   * FilterMap1, FilterMap2, and so on.
   */
  static int counter = 0;

  public FilterAsMapExporter(){
    super("tMap","FilterMap"+Integer.toString(++counter));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    //Filter means - 1 input, n-outputs;
    MIRFilteringTransformation filtering = (MIRFilteringTransformation) transformation;
    addInputTable(filtering.getInputTransformationDataSet());
    // Each output data set gets its own metadata block, named after the data set, before its
    // output table is added.
    for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) filtering.getOutputTransformationDataSets()) {
      createMetadataFromDataSet(dataSet, dataSet.getName());
      OutputTableWrapper table = addOutputTable(dataSet);
      MIRFeature filter=dataSet.getFeature("FILTER CONDITION");
      // If the data set has no condition feature, or that feature is not mapped, the output table
      // keeps no filter expression.
      if (filter != null && filter.getDestinationOfFeatureMap()!=null)
        table.setExpressionFilter(convertExpression(filter.getDestinationOfFeatureMap()));
    }
  }

  @Override
  protected void addToTable(AbstractDataMapTableWrapper columnTypes,MIRTransformationDataSet dataSet) {
    // Only data fields become columns; the expression stays null when the feature has no incoming
    // map.
    for (MIRFeature feature : (SortedSet<MIRFeature>) dataSet.getFeatures())
      if (isDataField(feature)){
        MIRFeatureMap map=feature.getDestinationOfFeatureMap();
        String expression=null;
        if (map!=null) {
          expression=map.getOperation();
          // A missing or empty operation means a direct copy from the first source feature rather
          // than a computed expression.
          if (expression==null || expression.isEmpty()){
            MIRFeature sourceFeature= (MIRFeature) map.getSourceFeatures().first();
            if (sourceFeature!=null) {
              String converter="";
              try {
                // Any MIRException thrown here is only logged below, so the column falls back to a
                // plain reference.
                MIRDataTypeConverter typeConverter = BridgeUtils.getTypeConverter("TALEND",4,2,0,"TALEND");
                MIRType sourceType=sourceFeature.getType();
                MIRType targetType=feature.getType();
                if (sourceType!=null && targetType!=null) {
                  String sourceDataType=typeConverter.getExportType(sourceType).getStoreDatatype();
                  String targetDataType=typeConverter.getExportType(targetType).getStoreDatatype();
                  // Matching store types need no conversion and leave converter empty.
                  if (!sourceDataType.equals(targetDataType)){
                    // The "id_" prefix is stripped so the call names bare types: for example
                    // id_Integer to id_String gives TypeConvert.Integer2String(parent.col).
                    if (sourceDataType.startsWith("id_"))  sourceDataType=sourceDataType.substring(3);
                    if (targetDataType.startsWith("id_"))  targetDataType=targetDataType.substring(3);
                    converter="TypeConvert."+sourceDataType+"2"+targetDataType;
                  }
                }
              } catch (MIRException e) {
                BLIB.DBG_DEBUG.log("Cannot convert MIR type to Talend type!");
              }
              // The context. and Var. rewrites below apply only when no converter was built.
              if (!converter.isEmpty())
                expression=converter+"("+sourceFeature.getParent().getName()+"."+sourceFeature.getName()+")";
              else {
                expression=sourceFeature.getParent().getName()+"."+sourceFeature.getName();

                // Sources under a parent named "Variables" are read as context variables,
                // replacing the parent-qualified reference.
                if (sourceFeature.getParent().getName().equals("Variables"))
                  expression="context."+sourceFeature.getName();

                if (sourceFeature.getParent().getName().equals("StageVars"))
                  expression="Var."+sourceFeature.getName();
              }

            }
          }
          else
            expression=convertExpression(map);
        }
        // The entry is added even with a null expression, which then keeps whatever
        // feature2TableEntry gave it.
        MapperTableEntry entry=feature2TableEntry(columnTypes, feature);
        if (expression!=null)
          entry.setExpression(expression);
        columnTypes.setColumn(entry);
      }
  }

  @Override
  protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation transformation){
    MIRFilteringTransformation filtering = (MIRFilteringTransformation) transformation;
    // Only the first input data set is connected, matching the single input table added in
    // internalConvert.
    MIRTransformationDataSet leftDataSet = (MIRTransformationDataSet) filtering.getInputTransformationDataSets().first();
    List<ConnectionTypeWrapper> connections=new ArrayList<ConnectionTypeWrapper>();
    ConnectionTypeWrapper conn=createConnection(leftDataSet);
    if (conn!=null)
      connections.add(conn);
    return connections;
  }

}
