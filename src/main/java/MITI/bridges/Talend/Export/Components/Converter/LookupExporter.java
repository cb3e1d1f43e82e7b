/*
 * Turns a lookup transformation into a tMap node. The reader side is first converted into its own
 * node through a reader exporter, and that node's incoming data connections are removed from the
 * process. Then, if the transformation has a data dataset, the tMap gets an input table for each
 * input dataset, a FLOW connection involving the reader node, and metadata and an output table for
 * each output dataset. The data dataset's table is added after the other inputs and carries the
 * lookup condition as its filter.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.InputTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

/**
 * Export MIRTransformation of type MIRLookupTransformation
 */
public class LookupExporter extends AbstractComponentExporter {

	/**
	 * Shared by every instance and incremented before use in each constructor, so node names run
	 * tMapLookup1, tMapLookup2 and so on.
	 */
	static int counter = 0;

	/**
	 * constructor
	 */
	public LookupExporter() {
		super("tMap", "tMapLookup" + Integer.toString(++counter));
	}

	/**
	 * Performs model conversion
	 */
	protected void internalConvert(MIRTransformation source) {
		MIRDataTypeConverter typeConverter = null;
		try {
			// If creating the converter fails, the error is only logged and conversion goes on
			// with a null converter.
			typeConverter = BridgeUtils.getTypeConverter("TALEND", 4, 2, 0, "TALEND");
		} catch (MIRException e) {

			MBE_TALEND.DBG.log("Failed to create type converter " + e);
		}

		MIRLookupTransformation lookupTransformation = (MIRLookupTransformation) source;
		// Process tReader component
		NodeTypeWrapper reader = mapLookupReader(lookupTransformation);
		// Remove reader input connections
		List<ConnectionTypeWrapper> connections = reader.getInputDataConnections();
		for (ConnectionTypeWrapper connection : connections) {
			// Each input data connection of the reader node is taken out of the process's
			// connection list, while the reader node itself stays.
			reader.getProcess().getProcessType().getConnection().remove(connection.getConnection());
		}

		// Without a data dataset, nothing beyond the reader node is built.
		if (lookupTransformation.getDataTransformationDataSet() != null)
			createMIRLookup(lookupTransformation, typeConverter, reader);
	}


	/**
	 * Create MIRLookup component node
	 */
	private void createMIRLookup(MIRLookupTransformation lookupTransformation, MIRDataTypeConverter typeConverter,
			NodeTypeWrapper reader) {
		for (MIRTransformationDataSet dataset : (SortedSet<MIRTransformationDataSet>) (SortedSet) lookupTransformation.getInputTransformationDataSets()) {
			// The data dataset is skipped here so that its table, added below, comes after all
			// other input tables.
			if (dataset != lookupTransformation.getDataTransformationDataSet())
				addInputTable(dataset);
		}

		MIRTransformationDataSet dataset = lookupTransformation.getDataTransformationDataSet();
		if (dataset != null) {
			InputTableWrapper table = addInputTable(dataset);
			// The feature named LOOKUP CONDITION, if present, supplies the filter expression
			// through its feature map.
			MIRFeature filter = dataset.getFeature("LOOKUP CONDITION");
			if (filter != null) {
				String expression = convertExpression(filter.getDestinationOfFeatureMap());
				table.setExpressionFilter(expression);
			}

			String refId = this.getNodeType().getId();

			// The connection is made only when this node has an id. It joins the reader node's id
			// and this node's id and is named after the data dataset.
			if (refId != null) {
				String nodeId = reader.getId();
				dataset = lookupTransformation.getDataTransformationDataSet();
				converter.createTalendConnection("FLOW", dataset.getName(), 8, dataset.getName(), nodeId, refId);

			}
		}

		HashMap<MIRTransformationDataSet, String> connectionNamesMap = new HashMap<MIRTransformationDataSet, String>();
		for (MIRTransformationDataSet ds : (SortedSet<MIRTransformationDataSet>) (SortedSet) lookupTransformation.getInputTransformationDataSets()) {
			connectionNamesMap.put(ds, ds.getName());
		}

		for (MIRTransformationDataSet ds : (SortedSet<MIRTransformationDataSet>) (SortedSet) lookupTransformation.getOutputTransformationDataSets()) {
			String outputConnectionName = ds.getName();
			// Each output dataset gets metadata and an output table, both named after the dataset.
			createMetadataFromDataSet(ds, outputConnectionName);

			addOutputTable(ds);
		}
	}


	/**
	 * Converts reader part of lookup transformation 
	 */
	private NodeTypeWrapper mapLookupReader(MIRLookupTransformation lookupTransformation) {
		AbstractComponentExporter converter = ConnectedConverterFactory.getReaderConverter(lookupTransformation);

		// The local variable shadows the converter field. The field runs the reader exporter on
		// the same transformation and returns the node it produced.
		return this.converter.doConvert(converter, lookupTransformation);
	}


}
