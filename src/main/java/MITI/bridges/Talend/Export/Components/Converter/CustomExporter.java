/*
 * Exports a custom transformation as a tMap with a generated id and warns the user to check it.
 * Each output dataset is registered with metadata named after that dataset, and then each input
 * dataset is registered.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRCustomTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

public class CustomExporter extends AbstractComponentExporter {

    public  CustomExporter() {
        super("tMap", generateUniqID("Custom"));
    }

    @Override
    protected void internalConvert(MIRTransformation mirComponent) {
        MIRCustomTransformation customTransformation = (MIRCustomTransformation)mirComponent;
        // Logged once per custom transformation, before any table is added.
        logWarn("Check component");
        for(Object outds :  customTransformation.getOutputTransformationDataSets()){
            MIRTransformationDataSet ds = (MIRTransformationDataSet)outds;
            addOutputTable(ds);
            createMetadataFromDataSet(ds,ds.getName());
        }
        for(Object indsObj :  customTransformation.getInputTransformationDataSets()){
            MIRTransformationDataSet ids =  (MIRTransformationDataSet)indsObj;
            addInputTable(ids);
        }
    }
}
