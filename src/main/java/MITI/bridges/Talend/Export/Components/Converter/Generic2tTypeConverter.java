/*
 * Builds a tConvertType node from a transformation's first output data set. It creates FLOW
 * metadata, then fills the MANUALTABLE parameter with one INPUT_COL / OUTPUT_COLUMN pair per
 * feature. Both sides of a pair carry the feature name, so every column maps onto itself.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.SortedSet;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

public class Generic2tTypeConverter extends AbstractComponentExporter {
  static int counter = 0;

  public Generic2tTypeConverter() {
    super("tConvertType", "tConvertTypeGeneric" + Integer.toString(++counter));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    MIRTransformationDataSet transformationDataSet = (MIRTransformationDataSet) transformation.getOutputTransformationDataSets().first();
    createMetadataFromDataSet(transformationDataSet, "FLOW");
    // The table parameter has to exist before its element list can be fetched and appended to.
    nodeType.setParameter("TABLE", "MANUALTABLE", null);
    EList<ElementValueType> elementValueTypes = nodeType.getParameterEValues("MANUALTABLE");
    // Pairs are appended consecutively in feature order: features A and B give INPUT_COL=A,
    // OUTPUT_COLUMN=A, INPUT_COL=B, OUTPUT_COLUMN=B.
    for (MIRFeature feature : (SortedSet<MIRFeature>) transformationDataSet.getFeatures()) {
      ElementValueType element = TalendFileFactory.eINSTANCE.createElementValueType();
      element.setElementRef("INPUT_COL");
      element.setValue(feature.getName());
      elementValueTypes.add(element);
      ElementValueType element2 = TalendFileFactory.eINSTANCE.createElementValueType();
      element2.setElementRef("OUTPUT_COLUMN");
      element2.setValue(feature.getName());
      elementValueTypes.add(element2);
    }
  }
}
