/*
 * Turns a union transformation into a tUnite node. Each input dataset becomes an input table and
 * an incoming connection, and each output dataset gets metadata.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRUnionTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

/**
 * Export MIRTransformation of type MIRUnionTransformation
 */
public class UnionExporter extends AbstractComponentExporter {

	/**
	 * Shared by every instance and incremented before use in each constructor, giving names
	 * tUnite1, tUnite2 and so on.
	 */
	static int counter = 0;

	/**
	 * constructor
	 */
	public UnionExporter() {
		super("tUnite", "tUnite" + Integer.toString(++counter));
	}

	@Override
	protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation transformation) {
		// idx is 1 only for the first input, so the first dataset in set order gets 0 and every
		// later one gets 8. For example, inputs X, Y and Z give 0, 8 and 8.
		int idx = 1;
		List<ConnectionTypeWrapper> res = new ArrayList<ConnectionTypeWrapper>();
		for (MIRTransformationDataSet ds : (SortedSet<MIRTransformationDataSet>) (SortedSet) transformation
				.getInputTransformationDataSets()) {
			ConnectionTypeWrapper conn = createConnection(ds, idx != 0 ? 0 : 8);
			// A dataset for which no connection is created is left out of the list, and the values
			// of the other connections are unchanged.
			if (conn != null)
				res.add(conn);
			idx = 0;
		}
		return res;
	}

	/**
	 * Performs model conversion
	 */
	protected void internalConvert(MIRTransformation source) {
		MIRUnionTransformation unionTransformation = (MIRUnionTransformation) source;

		// Every input dataset gets an input table, in the same set order that buildConnections
		// uses.
		for (MIRTransformationDataSet dataset : (SortedSet<MIRTransformationDataSet>) (SortedSet) unionTransformation.getInputTransformationDataSets()) {
			addInputTable(dataset);
		}

		HashMap<MIRTransformationDataSet, String> connectionNamesMap = new HashMap<MIRTransformationDataSet, String>();
		for (MIRTransformationDataSet ds : (SortedSet<MIRTransformationDataSet>) (SortedSet) unionTransformation.getInputTransformationDataSets()) {
			connectionNamesMap.put(ds, ds.getName());
		}

		for (MIRTransformationDataSet ds : (SortedSet<MIRTransformationDataSet>) (SortedSet) unionTransformation.getOutputTransformationDataSets()) {
			createMetadataFromDataSet(ds);
		}
	}

}
