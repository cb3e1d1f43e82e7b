/*
 * Turns a SQL query transformation into a tMap node. Conversion adds metadata and an output table
 * for each output dataset except the one named Select. It also adds an input table for each query
 * table feeding the output datasets, plus the variable table. It then walks the join tree to set
 * each joined table's filter and join kind, and moves the main table to the first input slot.
 * Input tables are kept in a name map so the join walk can find them, and the main table name is a
 * field shared by connection building and the join walk.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.InputTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.MapperDataWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.OutputTableWrapper;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;

/**
 * Class to convert SQL Query transformation to Talend tMapper node 
 * 
 */
public class SqlQueryExporter extends AbstractComponentExporter {
	/**
	 * Shared by every instance and incremented before use in each constructor, giving names
	 * QueryMap1, QueryMap2 and so on.
	 */
	static int counter = 0;
	/**
	 * Set at the start of each conversion.
	 */
	private MIRSqlQuery queryTransformation = null;

	/**
	 * constructor
	 */
	public SqlQueryExporter() {
		super("tMap", "QueryMap" + Integer.toString(++counter));

	}

	protected void internalConvert(MIRTransformation source) {
		queryTransformation = (MIRSqlQuery) source;

		MBE_TALEND.DBG.log("Converting '" + queryTransformation.getName() + "' of '"
				+ queryTransformation.getParent().getName() + "' job");

		// Process Metadata
		addMetadata(getNodeType(), queryTransformation);
		// Create Node data
		addNodeData(getNodeType(), queryTransformation);

	}

	/**
	 * Build list of ConnectionsType for current node
	 */
	protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation src) {
		List<ConnectionTypeWrapper> res = new ArrayList<ConnectionTypeWrapper>();
		// Create connection from Input Tables
		int idx = 0;
		for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) src.getInputTransformationDataSets()) {
			// Unless the main table name is already set, the first input dataset in set order
			// supplies it. The main table's connection gets 0 and every other connection gets 8.
			if (mainTableName == null) {
				mainTableName = dataSet.getName();
			}
			ConnectionTypeWrapper conn = createConnection(dataSet, dataSet.getName().equals(mainTableName) ? 0 : 4 + 4);
			if (conn != null)
				res.add(conn);
			idx++;
		}
		return res;
	}

	/**
	 * add Metadata for each output dataset()
	 */
	private void addMetadata(NodeTypeWrapper node, MIRSqlQuery sqlQuery) {
		for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) sqlQuery.getOutputTransformationDataSets()) {
			/*
			 * Skip 'Select' dataset
			 */
			if (dataSet.getName().equals("Select")) {
				// The Select dataset gets no metadata here and no output table in
				// addNodeDataOutputTables.
				continue;
			}
			String dsName = dataSet.getName();
			createMetadataFromDataSet(dataSet, dsName);
		}
	}

	/**
	 * Process transformation data and create convertable structure
	 */
	private void addNodeData(NodeTypeWrapper node, MIRSqlQuery sqlQuery) {
		// Joins are processed last because they look up input tables that addNodeDataInputTables
		// registers in the mapper and in the inputs map.
		MapperDataWrapper mapper = node.getMapperData();

		/*
		 *  Add output tables and filters
		 */
		addNodeDataOutputTables(mapper, sqlQuery);

		/*
		 * Add input tables
		 */
		addNodeDataInputTables(mapper, sqlQuery);

		/*
		 * Add Temp tables
		 */
		addNodeDataVarTables(mapper, sqlQuery);

		/*
		 * Add Joins
		 */
		addNodeDataJoins(mapper, sqlQuery);

	}

	/**
	 * buildConnections sets this only while it is null, and processQueryJoin overwrites it with
	 * the leftmost table of the join chain.
	 */
	String mainTableName = null;

	/**
	 * Process JOIN node in query transformation.  
	 */
	private void processQueryJoin(MapperDataWrapper mapper, MIRQueryJoin join) {
		String joinedTableName = "";

		MIRQueryTable joinedTable = join.getRightQueryTable();
		if (joinedTable != null) {
			joinedTableName = joinedTable.getName();
		}
		String joinedExpression = "";
		String joinedColumn = "";
		// The join condition becomes the right table's filter, with the filter switched on. Join
		// type 0 marks the table as an inner join, and any other type clears that flag.
		if (join.getDestinationOfFeatureMap() != null) {
			InputTableWrapper tw = inputs.get(joinedTableName);
			if (tw != null) {
				String lookupExpression = convertExpression(join.getDestinationOfFeatureMap());
				tw.setExpressionFilter(lookupExpression);
				tw.getInputTable().setActivateExpressionFilter(true);
				boolean isInner = join.getJoinType() == 0;
				tw.getInputTable().setInnerJoin(isInner);
			}
		}
		{
			InputTableWrapper table = mapper.getInputTable(joinedTableName);
			if (table != null) {
				final MapperTableEntry column = table.getColumn(joinedColumn);
				if (column != null) {
					column.setExpression(joinedExpression);
					column.setOperator("=");
				}
			}
		}
		// Joins nest to the left. For A join B join C, the top join handles C and the recursive
		// call handles B, and A, the left table of the innermost join, becomes the main table.
		MIRQueryJoin leftJoin = join.getLeftQueryJoin();
		if (leftJoin != null) {
			processQueryJoin(mapper, leftJoin);
		} else {
			mainTableName = join.getLeftQueryTable().getName();
		}

	}

	/**
	 * Process Join transformation table  
	 */
	private void addNodeDataJoins(MapperDataWrapper mapper, MIRSqlQuery sqlQuery) {
		MIRQueryJoin startJoin = sqlQuery.getTopQueryJoin();
		// Without joins, the main table name and the input order stay as they are.
		if (startJoin == null) {
			return;
		}

		// After the walk, the main table's input table is placed at index 0.
		processQueryJoin(mapper, startJoin);

		// Put main table first
		mapper.setInputTable(0, mapper.getInputTable(mainTableName));
	}

	/**
	 * Input tables keyed by query table name, filled by addNodeDataInputTables and read by
	 * processQueryJoin. A later table with the same name replaces an earlier entry.
	 */
	Map<String, InputTableWrapper> inputs = new HashMap<String, InputTableWrapper>();

	/**
	 * Process input tables of query transformation
	 */
	private void addNodeDataInputTables(MapperDataWrapper mapper, MIRSqlQuery sqlQuery) {
		InputTableWrapper table;
		for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) sqlQuery.getOutputTransformationDataSets()) {
			// Input tables come from the source classifiers of each output dataset's classifier
			// map. Only query tables are used, and they are cast to datasets.
			MIRClassifierMap classifierMap = dataSet.getDestinationOfClassifierMap();
			if (classifierMap != null) {
				for (MIRClassifier classifier : (SortedSet<MIRClassifier>) (SortedSet) classifierMap.getSourceClassifiers()) {
					if (classifier instanceof MIRQueryTable) {
						table = addInputTable((MIRTransformationDataSet) classifier);
						inputs.put(classifier.getName(), table);
					}
				}
			}
		}

	}

	/**
	 * Process output tables of query transformation
	 */
	private void addNodeDataOutputTables(MapperDataWrapper mapper, MIRSqlQuery sqlQuery) {
		OutputTableWrapper table;

		// A first pass records whether any output dataset has a feature of element type 333, which
		// the loop below treats as failure data.
		boolean failureDataSetIsExists = false;
		{
			for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) sqlQuery.getOutputTransformationDataSets()) {
				for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) dataSet.getFeatures()) {
					if (feature.getElementType() == 333) {
						failureDataSetIsExists = true;
					}
				}
			}
		}

		for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) sqlQuery.getOutputTransformationDataSets()) {
			// Every output dataset is cast to a query table here, so a dataset of another kind
			// would fail the cast.
			String dsName = ((MIRQueryTable) dataSet).getName();

			/*
			 * Skip 'Select' dataset
			 */
			if (dsName.equals("Select")) {
				continue;
			}
			table = addOutputTable(dataSet);
			boolean localFailureExists = false;
			for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) dataSet.getFeatures()) {
				if (feature.getElementType() == 333) {
					//found failures data
					String filter = convertExpression(feature.getDestinationOfFeatureMap());
					// If a dataset has several such features, the last one's expression is the
					// filter that remains.
					table.setExpressionFilter(filter);
					localFailureExists = true;
				}
			}

			/*
			 * failure connection for other branches
			 */
			if (failureDataSetIsExists && !localFailureExists) {
				// When some other output carries failure data but this one does not, this output
				// becomes a reject table. For example, output Good with such a feature and output
				// Rest without one give Good a filter and Rest the reject flag.
				table.setReject(true);
			}
		}

	}

	/**
	 * Process temp tables of query transformation
	 */
	private void addNodeDataVarTables(MapperDataWrapper mapper, MIRSqlQuery sqlQuery) {
		// The query has at most one variable dataset, and without it no var table is added.
		MIRTransformationDataSet dataSet = sqlQuery.getVariableTransformationDataSet();
		if (dataSet != null) {
			addVarTable(dataSet);
		}
	}

}
