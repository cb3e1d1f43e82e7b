package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

/**
 * Export MIRTransformation as a Talend tFileOutputXML component
 */
public class XMLFileOutput extends AbstractComponentExporter {

	static int counter = 0;

	/**
	 * constructor
	 */
	public XMLFileOutput() {
		super("tFileOutputXML", "tFileOutputXML" + Integer.toString(++counter));
	}

	/**
	 * Xml file output conversion
	 */
	protected void internalConvert(MIRTransformation source) {
		logWarn("Please check logic.");
		MIRTransformationDataSet ds = (MIRTransformationDataSet) source.getOutputTransformationDataSets().first();
		// Fall back to the first input dataset
		if (ds == null) {
			ds = (MIRTransformationDataSet) source.getInputTransformationDataSets().first();
		}
		// Create metadata 
		createMetadataFromDataSet(ds, source.getName());
	}

}
