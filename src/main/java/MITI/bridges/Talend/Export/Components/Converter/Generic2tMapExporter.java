/*
 * Turns generic transformations into a tMap node that passes data sets through as tables.
 * internalConvert picks a converter by the runtime type, and the two type checks are independent
 * of each other. Both converters add metadata and an output table for each output data set first,
 * then an input table for each input data set.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.SortedSet;

public class Generic2tMapExporter extends AbstractComponentExporter {
  /**
   * Shared counter, pre-incremented so node names run tMapGeneric1, tMapGeneric2, and so on.
   */
  static int counter = 0;

  public Generic2tMapExporter(){
    super("tMap","tMapGeneric"+Integer.toString(++counter));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    if (transformation instanceof MIRGenericTransformation)
      convertMIRGeneric(transformation);
    // The cast through Object lets this instanceof compile even where
    // MIRGenericConnectedTransformation is not a declared subtype of MIRTransformation.
    if ((Object) transformation instanceof MIRGenericConnectedTransformation)
      convertMIRGenericConnected(transformation);
  }

  /**
   * Same steps as convertMIRGeneric, but reached through the connected transformation type.
   */
  private void convertMIRGenericConnected(MIRTransformation transformation) {
    MIRGenericConnectedTransformation genericTransformation = (MIRGenericConnectedTransformation) (Object) transformation;
    for (MIRTransformationDataSet dataSet: (SortedSet<MIRTransformationDataSet>) genericTransformation.getOutputTransformationDataSets()) {
      createMetadataFromDataSet(dataSet, dataSet.getName());
      addOutputTable(dataSet);
    }
    for (MIRTransformationDataSet dataSet: (SortedSet<MIRTransformationDataSet>) genericTransformation.getInputTransformationDataSets())
      addInputTable(dataSet);
  }

  private void convertMIRGeneric(MIRTransformation transformation) {
    MIRGenericTransformation genericTransformation = (MIRGenericTransformation) transformation;
    for (MIRTransformationDataSet dataSet: (SortedSet<MIRTransformationDataSet>) genericTransformation.getOutputTransformationDataSets()) {
      createMetadataFromDataSet(dataSet, dataSet.getName());
      addOutputTable(dataSet);
    }
    for (MIRTransformationDataSet dataSet: (SortedSet<MIRTransformationDataSet>) genericTransformation.getInputTransformationDataSets()) {
      addInputTable(dataSet);
    }

  }
}
