/*
 * Exports an expression transformation as a tMap holding its single input, output and variable
 * datasets. Output metadata follows the export-by-position rule for this transformation, and
 * buildConnections links only the input dataset.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Export.Components.ExportRules;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.List;

public class ExpressionExporter extends AbstractComponentExporter {
	/**
	 * Separate from the aggregate counter, so ids run tMap1, tMap2 and so on across all
	 * ExpressionExporter instances.
	 */
	private static int counter = 0;
	
	public ExpressionExporter() {
		super("tMap", "tMap"  + Integer.toString(++counter));
	}

	@Override
	protected void internalConvert(MIRTransformation mirComponent) {
		MIRExpressionTransformation expTransformation = (MIRExpressionTransformation)mirComponent;

		MIRTransformationDataSet idsIN =  expTransformation.getInputTransformationDataSet();
		MIRTransformationDataSet idsON =  expTransformation.getOutputTransformationDataSet();

		if (idsON != null) {
			addOutputTable(idsON);
			createMetadataFromDataSet(idsON, idsON.getName(), ExportRules.isExportByPosition(expTransformation));
		}
		if (idsIN != null) {
			addInputTable(idsIN);
		}

		MIRTransformationDataSet idsVAR = expTransformation.getVariableTransformationDataSet();
		// The variable table is added only when the transformation has a variable dataset.
		if (idsVAR != null)
			addVarTable(idsVAR);
	}


	@Override
	protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation mirComponent) {
		MIRExpressionTransformation expTransformation = (MIRExpressionTransformation)mirComponent;

		MIRTransformationDataSet idsIN =  expTransformation.getInputTransformationDataSet();

		List<ConnectionTypeWrapper> connection = new ArrayList<ConnectionTypeWrapper>();
		if(idsIN != null) {
			ConnectionTypeWrapper c = createConnection(idsIN);
			if(c != null)
				connection.add(c);
		}

		return connection;
	}


}
