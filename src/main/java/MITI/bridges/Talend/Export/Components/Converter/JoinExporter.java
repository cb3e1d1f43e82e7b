/*
 * Turns a join transformation into a tJoin node. Metadata comes from the first output data set.
 * LOOKUP_COLS pairs each output column with its source column when that source belongs to the left
 * data set. JOIN_KEY is handed to a JoinConditionConverter for each mapped condition feature,
 * searched across all output data sets. A join type of 0 sets USE_INNER_JOIN.
 */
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
    // The live element list of the table just created, appended to below.
    EList<ElementValueType> lookup = nodeType.getParameterEValues("LOOKUP_COLS");
    for (MIRFeature feature: (SortedSet<MIRFeature>) outputDataSet.getFeatures()) {
      // 84 is the element type of the condition feature
      if (feature.getElementType() == 84)
        continue;                // do not create mapping for condition feature
      // Only the first source feature is checked, and it counts only if its parent is the left
      // data set itself, compared by reference.
      MIRFeature leftFeature = (MIRFeature) feature.getDestinationOfFeatureMap().getSourceFeatures().first();
      if (leftFeature.getParent() == leftDataSet) {
        // For example, output column id sourced from the left column cust_id gives
        // OUTPUT_COLUMN=id, LOOKUP_COLUMN=cust_id.
        addElementValue(lookup, "OUTPUT_COLUMN", feature.getName());
        addElementValue(lookup, "LOOKUP_COLUMN", leftFeature.getName());
      }
    }

    // Created empty so its element list exists before the converters below receive it.
    nodeType.setParameter("TABLE", "JOIN_KEY", "");
    EList<ElementValueType> joins = nodeType.getParameterEValues("JOIN_KEY");

    // search condition in all output data sets
    for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) join.getOutputTransformationDataSets()) {
      for (MIRFeature feature : (SortedSet<MIRFeature>) dataSet.getFeatures()) {
        if (feature.getElementType() != 84)
          continue;

        MIRFeatureMap condition = feature.getDestinationOfFeatureMap();
        if (condition != null) {
          // A new converter is built for each condition, each over the same JOIN_KEY list.
          MIRTalendExport.JoinConditionConverter converter = new MIRTalendExport.JoinConditionConverter(joins);
          converter.convertExpression(condition);
        }
      }
    }
    // Only join type 0 counts as inner; every other type writes "false".
    nodeType.setParameter("CHECK", "USE_INNER_JOIN", join.getType() == 0 ? "true" : "false");
  }
}
