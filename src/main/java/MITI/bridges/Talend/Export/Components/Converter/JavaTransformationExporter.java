/*
 * Turns a custom transformation into a tJavaRow node with metadata for each output data set. It
 * writes the CODE parameter and logs a warning that the code needs checking. CODE holds a
 * placeholder comment, or the first output data set's description written as Java line comments.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRCustomTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.SortedSet;

public class JavaTransformationExporter extends AbstractComponentExporter {
  static int counter = 0;

  public JavaTransformationExporter() {
    super("tJavaRow","tJavaRow"+Integer.toString(++counter));
  }

  @Override
  protected void internalConvert(MIRTransformation transformation) {
    MIRCustomTransformation userTransformation = (MIRCustomTransformation) (Object) transformation;

    for (MIRTransformationDataSet dataSet: (SortedSet<MIRTransformationDataSet>) userTransformation.getOutputTransformationDataSets()) {
      createMetadataFromDataSet(dataSet);
    }

    logWarn("Please check Java code");
    String code="//put java code here";
    // With no output data sets the placeholder is kept.
    if (userTransformation.getOutputTransformationDataSets().size()>0) {
      MIRTransformationDataSet first=(MIRTransformationDataSet) userTransformation.getOutputTransformationDataSets().first();
      String comment=first.getDescription();
      // Every line of the description becomes a line comment, so "a\nb" turns into "//a\n//b".
      code="//"+comment.replace("\n","\n//");
    }
    nodeType.setParameter("MEMO_JAVA","CODE",code);
  }
}
