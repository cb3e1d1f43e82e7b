package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.SortedSet;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * Exports a join as tJoin. Output columns taken from the left data set fill LOOKUP_COLS, and each
 * comparison in the condition adds an INPUT_COLUMN / LOOKUP_COLUMN pair to JOIN_KEY.
 */
public class JoinExporter extends AbstractComponentExporter {
  private static int counter = 0;

  public JoinExporter() {
    super("tJoin", "tJoin" + Integer.toString(++counter));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    MIRJoinTransformation join = (MIRJoinTransformation) transformation;
    MIRTransformationDataSet leftDataSet = join.getLeftTransformationDataSet();
    MIRTransformationDataSet outputDataSet = (MIRTransformationDataSet) join.getOutputTransformationDataSets().first();
    createMetadataFromDataSet(outputDataSet);

    nodeType.setParameter("TABLE", "LOOKUP_COLS", "");
    nodeType.setParameter("CHECK", "USE_LOOKUP_COLS", "true");
    EList<ElementValueType> lookup = nodeType.getParameterEValues("LOOKUP_COLS");
    // Each non-condition output feature is expected to have an incoming map with at least one
    // source feature. The first source alone decides whether the column is listed.
    for (MIRFeature feature: (SortedSet<MIRFeature>) outputDataSet.getFeatures()) {
      // 84 is the element type of the condition feature
      if (feature.getElementType() == 84)
        continue;                // do not create mapping for condition feature
      MIRFeature leftFeature = (MIRFeature) feature.getDestinationOfFeatureMap().getSourceFeatures().first();
      // Only columns whose first source lies in the left data set become lookup pairs; all others
      // are skipped.
      if (leftFeature.getParent() == leftDataSet) {
        JoinConditionConverter.addElementValue(lookup, "OUTPUT_COLUMN", feature.getName());
        JoinConditionConverter.addElementValue(lookup, "LOOKUP_COLUMN", leftFeature.getName());
      }
    }

    nodeType.setParameter("TABLE", "JOIN_KEY", "");
    EList<ElementValueType> joins = nodeType.getParameterEValues("JOIN_KEY");

    // search condition in all output data sets
    for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) join.getOutputTransformationDataSets()) {
      for (MIRFeature feature : (SortedSet<MIRFeature>) dataSet.getFeatures()) {
        if (feature.getElementType() != 84)
          continue;

        MIRFeatureMap condition = feature.getDestinationOfFeatureMap();
        if (condition != null) {
          JoinConditionConverter converter = new JoinConditionConverter(joins);
          converter.convertExpression(condition);
        }
      }
    }
    // Join type 0 gives "true"; every other value gives "false".
    nodeType.setParameter("CHECK", "USE_INNER_JOIN", join.getType() == 0 ? "true" : "false");
  }

  static class JoinConditionConverter extends MIRTalendExport.ConditionConverter {
    public JoinConditionConverter(EList<ElementValueType> imvElementValueTypes) {
      super(imvElementValueTypes);
    }

    @Override
    protected String foundOperator(String leftOp, String operator, String rightOp) {
      // Keeps only the part after the first dot, e.g. "orders.id" becomes "id". A name with no dot
      // is kept whole.
      int left = leftOp.indexOf(".");
      if (left != -1)
        leftOp = leftOp.substring(left + 1);
      int right = rightOp.indexOf(".");
      if (right != -1)
        rightOp = rightOp.substring(right + 1);

      // Each comparison found appends one key pair as a side effect. The operator itself is
      // returned unchanged.
      addElementValue(imvElementValueTypes, "INPUT_COLUMN", leftOp);
      addElementValue(imvElementValueTypes, "LOOKUP_COLUMN", rightOp);

      return operator;
    }

    private static void addElementValue(EList<ElementValueType> elementValueTypes, String elementRef, String value) {
      ElementValueType elemType = TalendFileFactory.eINSTANCE.createElementValueType();
      elemType.setElementRef(elementRef);
      elemType.setValue(value);

      elementValueTypes.add(elemType);
    }
  }
}
