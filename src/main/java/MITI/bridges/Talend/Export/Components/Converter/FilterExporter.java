/*
 * Turns a filtering transformation into a tFilterRow node built entirely from the first output
 * data set. The basic conditions table is written empty. The condition feature's operation, when
 * it is non-empty, becomes the advanced condition and switches it on. Three metadata blocks
 * follow: default, REJECT with an added errorMessage column, and FILTER.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.SortedSet;


public class FilterExporter extends AbstractComponentExporter {
  private static int counter = 0;

  public FilterExporter(){
    super("tFilterRow","tFilterRow"+Integer.toString(++counter));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    MIRFilteringTransformation filtering = (MIRFilteringTransformation) transformation;
    MIRClassifierMap map = filtering.getInputTransformationDataSet().getDestinationOfClassifierMap();
    if (map!=null && map.getSourceClassifiers().size()>0) {
      //todo - convert from datastore
      //todo Talend subjobs should be here
    }
    // Left empty, because any filtering is carried by the advanced condition set below.
    nodeType.setParameter("TABLE", "CONDITIONS", "");

    MIRFeatureMap condition = getConditionFeatureMap((MIRTransformationDataSet) filtering.getOutputTransformationDataSets().first());
    // An empty operation leaves USE_ADVANCED unset, so no condition is applied.
    if (condition != null && !condition.getOperation().isEmpty()) {
      String advancedCondition = convertExpression(condition);
      nodeType.setParameter("MEMO_JAVA", "ADVANCED_COND", advancedCondition);
      nodeType.setParameter("CHECK", "USE_ADVANCED", "true");
    }

    MIRTransformationDataSet outputDataSet = (MIRTransformationDataSet) filtering.getOutputTransformationDataSets().first();
    createMetadataFromDataSet(outputDataSet);
    // The REJECT schema copies the output columns and adds a nullable, non-key String column of
    // length 255 for the error text.
    ColumnTypeWrapper filterMessage = createMetadataFromDataSet(outputDataSet, "REJECT", "REJECT").createColumn();
    filterMessage.setName("errorMessage");
    filterMessage.setType("id_String");
    filterMessage.setKey(false);
    filterMessage.setNullable(true);
    filterMessage.setLength(255);
    createMetadataFromDataSet(outputDataSet, "FILTER", "FILTER");
  }

  /**
   * Returns the map of the first condition feature in sorted order, or null when the data set has
   * none or that feature is unmapped.
   */
  private MIRFeatureMap getConditionFeatureMap(MIRTransformationDataSet dataSet) {
    for (MIRFeature feature : (SortedSet<MIRFeature>) dataSet.getFeatures()) {
      // element type of the filter condition feature
      if (feature.getElementType()== 84)
        return feature.getDestinationOfFeatureMap();
    }
    return null;
  }
}
