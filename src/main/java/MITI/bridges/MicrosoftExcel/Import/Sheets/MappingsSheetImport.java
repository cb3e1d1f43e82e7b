/*
 * Turns a mappings worksheet into query-mapping models, one spreadsheet row at a time, where each
 * row links one source column to one target column within a named mapping. Reading a row fills
 * blank "repeating" cells from the row above, so a run of rows can share a mapping, model, schema
 * and table. A missing Map_Type column, or the value "Specifications", builds a logical mapping
 * out of classifier and feature maps. Any other value builds a physical mapping, which also fills
 * a SQL query with input and output tables and sort items. Both paths resolve a chain on demand
 * (store model, store connection, connection package, query table, query column), creating what is
 * missing and linking each new object to its source object through user data.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class MappingsSheetImport extends GeneralSheetImport {
	/**
	 * Counts consecutive rows whose cells are all null. It is reset by every importable row, and
	 * the import stops when it reaches 10000.
	 */
	private int emptyRowsCount = 0;
	
	/**
	 * Values of the row just read, keyed by headline caption and kept in headline order. Once
	 * readRow has run, no value is null, because blank cells become "" or take the previous row's
	 * value.
	 */
	private LinkedHashMap<String, String> currentRowOfValues = null;
	/**
	 * The row read before the current one; it supplies the values that blank repeating cells
	 * inherit.
	 */
	private LinkedHashMap<String, String> previousRowOfValues = null;

	/**
	 * The mapping the previous row went into. It is compared by identity so that description, UDPs
	 * and flags are set only when a row switches to a different mapping; if rows of two mappings
	 * alternate, these are applied again each time a mapping reappears.
	 */
	private MIRQueryMapping currentMappingModel = null;
	MIRTransformationTaskModel currentTaskModel = null;
	int currentRuleLine = 0;
	ArrayList<MIRQueryColumn> ruleSources;
	ArrayList<MIRQueryColumn> ruleTargets;

	public MappingsSheetImport(Workbook importerWorkbook, Sheet currentSheet) throws Exception {
		super(importerWorkbook, currentSheet, 2);
	}

	@Override
	public void importSheet() throws Exception {
		// The only normal exit is the blank-row limit; any exception from reading or model
		// building ends the import.
		while (true) {
			setNextCurrentRow();

			if (!isImportableRow()) {
				emptyRowsCount++;
				// stop after this many consecutive blank rows
				if (emptyRowsCount == 10000)
					return;

				continue;
			}
			// One importable row is enough to restart the count, so only an unbroken run of blank
			// rows ends the import.
			emptyRowsCount = 0;
			// readRow must run before createModel, because it fills currentRowOfValues, including
			// values inherited from the previous row.
			readRow();
			createModel(currentRowOfValues);
		}
	}

	@Override
	protected void createModel(LinkedHashMap<String, String> currentRowOfValues) throws Exception {
		// The value is null only when the headline has no Map_Name column. Since the name is
		// inherited, an empty name can only come from rows before the first named row.
		String mappingName = currentRowOfValues.get("Map_Name");
		if (mappingName == null || mappingName.isEmpty())
			return;

		String mappingType = currentRowOfValues.get("Map_Type");
		// Example: a missing Map_Type column gives null and "Specifications" gives a logical
		// mapping, while "Physical" or even "" gives a physical mapping.
		if (mappingType != null && mappingType.equals("Specifications") == false)
			createPhysicalMapping(currentRowOfValues, mappingName);
		else
			createLogicalMapping(currentRowOfValues, mappingName);
	}

	/**
	 * Resolves the target column first, then the source column, then ensures the target has a
	 * feature map and adds the source to it. If either column can't be resolved, the row is
	 * dropped without a message, and a row with an unresolved target never touches the source
	 * side.
	 */
	private void createLogicalMapping(LinkedHashMap<String, String> currentRowOfValues, String mappingName) throws Exception {
		MIRQueryMapping mappingModel = (MIRQueryMapping) createModel(mappingName, (short) 276);
		if (mappingModel == null)
			return;

		// createModel returns the same object for rows of the same mapping, so this identity check
		// is what detects the first row of a mapping.
		final boolean newMapping = currentMappingModel != mappingModel;
		if (newMapping) {
			currentMappingModel = mappingModel;
			currentMappingModel.setDesignLevel((byte) 1);
			String desc = getRowValue(currentRowOfValues, "Map_Desc");
			currentMappingModel.setDescription(desc);
			// Marks the mapping as logical in its user data, alongside the design level set above.
			getObjectUserData(currentMappingModel).isLogicalMapping = true;
			createUDP(currentRowOfValues, currentMappingModel, currentMappingModel, "Map_UDP_");
		}

		String targetModelName = getRowValue(currentRowOfValues, "Tgt_Model");
		String targetSchemaName = getRowValue(currentRowOfValues, "Tgt_Schema");
		targetSchemaName = checkSchemaName(targetSchemaName);
		String targetTableName = getRowValue(currentRowOfValues, "Tgt_Table");
		String targetColumnName = getRowValue(currentRowOfValues, "Tgt_Column");
		// Returns null when the model, schema, table or column can't be found, and the row is then
		// ignored.
		MIRQueryColumn target = getQueryColumnOfLogicalMapping(currentRowOfValues, currentMappingModel, targetModelName, targetSchemaName, targetTableName, targetColumnName, false);
		if (target == null)
			return;

		String sourceModelName = getRowValue(currentRowOfValues, "Src_Model");
		String sourceSchemaName = getRowValue(currentRowOfValues, "Src_Schema");
		sourceSchemaName = checkSchemaName(sourceSchemaName);
		String sourceTableName = getRowValue(currentRowOfValues, "Src_Table");
		String sourceColumnName = getRowValue(currentRowOfValues, "Src_Column");
		MIRQueryColumn source = getQueryColumnOfLogicalMapping(currentRowOfValues, currentMappingModel, sourceModelName, sourceSchemaName, sourceTableName, sourceColumnName, true);
		if (source == null)
			return;

		String logicalExpr = getRowValue(currentRowOfValues, "Map_Spec_Expr");
		// A target column gets its feature map once; its description, native id (the cell address
		// of the creating row) and UDPs all come from the first row that maps to that target.
		MIRFeatureMap featureMap = target.getDestinationOfFeatureMap();
		if (featureMap == null) {
			String featureMapDesc = getRowValue(currentRowOfValues, "Map_Spec_Desc");
			featureMap = getDestinationOfFeatureMapOfLogicalMapping(target, true);
			featureMap.setDescription(featureMapDesc);
			featureMap.setNativeId(getRowAddress());
			createUDP(currentRowOfValues, currentMappingModel, featureMap, "Map_Spec_UDP_");
		}
		// The operation is taken from the first row with a non-empty Map_Spec_Expr; expressions on
		// later rows for the same target are ignored.
		MIRFeatureMap targetFeatureMap = target.getDestinationOfFeatureMap();
		if (targetFeatureMap != null && targetFeatureMap.getOperation().isEmpty() && logicalExpr.isEmpty() == false)
			targetFeatureMap.setOperation(logicalExpr);

		// Several rows with the same target add their sources to the one feature map, so the
		// target accumulates sources.
		addSourceFeature(featureMap, source);
	}

	/**
	 * Returns the classifier's existing destination classifier map. With autoCreate it instead
	 * builds a new one that registers the classifier through both addDestinationClassifier and
	 * addClassifier.
	 */
	private MIRClassifierMap getDestinationOfClassifierMapOfLogicalMapping(MIRClassifier target, boolean autoCreate) {
		MIRClassifierMap result = target.getDestinationOfClassifierMap();

		if (result == null && autoCreate) {
			result = new MIRClassifierMap();
			result.addDestinationClassifier(target);
			result.addClassifier(target);
		}

		return result;
	}

	/**
	 * Creates the feature map with the target as destination and attaches it to the classifier map
	 * of the target's owning classifier, creating that too. All feature maps of one query table's
	 * columns therefore share a single classifier map.
	 */
	private MIRFeatureMap getDestinationOfFeatureMapOfLogicalMapping(MIRFeature target, boolean autoCreate) {
		MIRFeatureMap result = target.getDestinationOfFeatureMap();

		if (result == null && autoCreate) {
			result = new MIRFeatureMap();
			result.addDestinationFeature(target);
			MIRClassifierMap classifierMap = getDestinationOfClassifierMapOfLogicalMapping(target.getClassifier(), true);
			result.addClassifierMap(classifierMap);
		}

		return result;
	}

	/**
	 * Reuses a query column already present under columnName. Otherwise it scans the underlying
	 * classifier for the first feature whose physical name equals columnName and creates just that
	 * one column, copying position, optionality and type. Features of element type 84, features at
	 * design level 1 and names already on the table are skipped. Returns null when nothing
	 * matches.
	 */
	private MIRQueryColumn getQueryColumnOfLogicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, String schemaName, String tableName, String columnName,
			boolean isSource) throws Exception {
		MIRQueryTable table = getQueryTableOfLogicalMapping(currentRowOfValues, mappingModel, modelName, schemaName, tableName, isSource);
		if (table == null)
			return null;

		// This classifier was stored on the table's user data by getQueryTableOfLogicalMapping,
		// and it is the source of the features to mirror.
		MIRClassifier classifier = getObjectUserData(table).mirClassifier;
		if (classifier == null)
			return null;

		MIRQueryColumn column = (MIRQueryColumn) table.getFeature(columnName);
		if (column == null) {
			for (Iterator it = classifier.getFeatureIterator(); it.hasNext();) {
				MIRFeature feature = (MIRFeature) it.next();
				if (feature.getElementType() == 84)
					continue;
				if (feature.getDesignLevel() == (byte) 1)// spec
					continue;

				String physicalName = MIRBridgeLib.getPhysicalName(feature);
				if (table.getFeature(physicalName) != null)
					continue;
				if (physicalName.equals(columnName) == false)
					continue;

				column = new MIRQueryColumn();
				column.setName(physicalName);
				column.setPosition(feature.getPosition());
				// structural feature
				if (feature.isInstanceOf((short) 99))
					column.setOptional(((MIRStructuralFeature) feature).getOptional());

				// The native type records which side of the mapping the column belongs to.
				if (isSource)
					column.setNativeType("SourceColumn");
				else
					column.setNativeType("TargetColumn");

				MIRType mirType = copyDatatypeInModel(mappingModel, feature.getType());
				column.addType(mirType);
				table.addFeature(column);
				break;
			}
		}

		return column;
	}

	/**
	 * Finds the schema's data package and takes the element named tableName from it. The element
	 * must be a classifier or at design level 1. The query table is then looked up in the
	 * connection package by that name and is rebuilt when it is missing or isn't a query table.
	 */
	private MIRQueryTable getQueryTableOfLogicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, String schemaName, String tableName, boolean isSource)
			throws Exception {
		MIRConnectionPackage connectionPackage = getConnectionPackageOfLogicalMapping(currentRowOfValues, mappingModel, modelName, schemaName, isSource);
		if (connectionPackage == null)
			return null;

		MIRDataPackage dataPackage = getObjectUserData(connectionPackage).mirDataPackage;
		if (dataPackage == null)
			return null;

		MIRNamespaceElement namespaceElement = dataPackage.getImportedNamespaceElement(tableName);
		if (namespaceElement == null)
			return null;
		// classifier
		if (namespaceElement.isInstanceOf((short) 75) == false)
			if (namespaceElement.getDesignLevel() != (byte) 1)
				return null;
		MIRClassifier classifier = (MIRClassifier) namespaceElement;

		MIRQueryTable table = null;

		table = (MIRQueryTable) connectionPackage.getNamespaceElement(tableName);

		// 243: query table
		if (table == null || table.getElementType() != 243) {
			table = new MIRQueryTable();
			// The new table takes the classifier's physical name rather than the name typed in the
			// sheet.
			table.setName(MIRBridgeLib.getPhysicalName(classifier));
			if (isSource)
				table.setNativeType("SourceTable");
			else
				table.setNativeType("TargetTable");
			table.setDescription(classifier.getDescription());
			table.setComment(classifier.getComment());

			// The table is added to the package before the descriptor is attached, so it is
			// registered even when the classifier has no flat-file descriptor.
			connectionPackage.addNamespaceElement(table);

			// 209: flat text file, 326: fixed width descriptor, 325: delimited descriptor
			if (classifier.getElementType() == 209) {
				// A new descriptor built from the classifier's descriptor is attached; descriptors
				// of any other element type are not carried over.
				MIRFlatFileDescriptor flatFileDescriptor = ((MIRFlatTextFile) classifier).getFlatFileDescriptor();
				if (flatFileDescriptor != null) {
					if (flatFileDescriptor.getElementType() == 326)
						table.addFlatFileDescriptor(new MIRFixedWidthFileDescriptor((MIRFixedWidthFileDescriptor) flatFileDescriptor));
					else if (flatFileDescriptor.getElementType() == 325)
						table.addFlatFileDescriptor(new MIRDelimitedFileDescriptor((MIRDelimitedFileDescriptor) flatFileDescriptor));
				}
			}
		}
		// The classifier link is set only when absent, so a reused table keeps the classifier it
		// was first tied to.
		if (getObjectUserData(table).mirClassifier == null)
			getObjectUserData(table).mirClassifier = classifier;

		return table;
	}

	/**
	 * Goes from store connection to its store model (held in user data), then to the data package
	 * for schemaName. It reuses or creates the connection package that mirrors that data package's
	 * name, physical name, native type, description and comment. Returns null if any link in the
	 * chain is missing.
	 */
	private MIRConnectionPackage getConnectionPackageOfLogicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, String schemaName, boolean isSource)
			throws Exception {
		MIRStoreConnection storeConnection = getStoreConnectionOfLogicalMapping(currentRowOfValues, mappingModel, modelName, isSource);
		if (storeConnection == null)
			return null;

		MIRStoreModel storeModel = getObjectUserData(storeConnection).mirStoreModel;
		if (storeModel == null)
			return null;

		MIRDataPackage dataPackage = storeModel.getDataPackage(schemaName);
		if (dataPackage == null)
			return null;

		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(checkSchemaName(schemaName));
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(dataPackage.getName());
			connectionPackage.setPhysicalName(dataPackage.getPhysicalName());
			connectionPackage.setNativeType(dataPackage.getNativeType());
			connectionPackage.setDescription(dataPackage.getDescription());
			connectionPackage.setComment(dataPackage.getComment());

			storeConnection.addConnectionPackage(connectionPackage);
		}
		if (getObjectUserData(connectionPackage).mirDataPackage == null)
			getObjectUserData(connectionPackage).mirDataPackage = dataPackage;

		return connectionPackage;
	}

	/**
	 * The store model must already exist under modelName, or null is returned. The matching source
	 * or destination connection of the mapping is reused, or a new one is created from the model's
	 * attributes. Using the same model as both source and target therefore gives two separate
	 * connections.
	 */
	private MIRStoreConnection getStoreConnectionOfLogicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, boolean isSource) throws Exception {
		MIRStoreModel storeModel = (MIRStoreModel) getModel(modelName, (short) 2);
		if (storeModel == null)
			return null;

		MIRStoreConnection storeConnection = getStoreConnectionOfLogicalMapping(mappingModel, modelName, isSource);
		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(modelName);
			storeConnection.setPhysicalName(modelName);
			storeConnection.setNativeType(storeModel.getNativeType());
			storeConnection.setComment(storeModel.getComment());
			storeConnection.setStoreType(storeModel.getStoreType());

			if (isSource)
				mappingModel.addSourceStoreConnection(storeConnection);
			else
				mappingModel.addDestinationStoreConnection(storeConnection);
			// A unique name is assigned through the mapping, with '_' passed as the separator.
			mappingModel.addStoreConnectionUniqueName(storeConnection, '_');
		}
		if (getObjectUserData(storeConnection).mirStoreModel == null)
			getObjectUserData(storeConnection).mirStoreModel = storeModel;

		return storeConnection;
	}

	/**
	 * Searches only the side given by isSource, and matches modelName against either the physical
	 * name or the name of each connection.
	 */
	private MIRStoreConnection getStoreConnectionOfLogicalMapping(MIRQueryMapping mappingModel, String modelName, boolean isSource) throws Exception {
		Iterator it = null;

		if (isSource)
			it = mappingModel.getSourceStoreConnectionIterator();
		else
			it = mappingModel.getDestinationStoreConnectionIterator();

		while (it.hasNext()) {
			MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
			if (modelName.equals(MIRBridgeLib.getPhysicalName(storeConnection)) || modelName.equals(storeConnection.getName()))
				return storeConnection;
		}
		return null;
	}

	/**
	 * Resolves and registers the source table as a query input, then resolves the target column,
	 * links it through a feature map and optionally adds a sort item. Finally it registers the
	 * target table as a query output. Unlike the logical path, the source is resolved first, so
	 * its table is added as an input even when the target later fails to resolve.
	 */
	private void createPhysicalMapping(LinkedHashMap<String, String> currentRowOfValues, String mappingName) throws Exception {
		MIRQueryMapping mappingModel = (MIRQueryMapping) createModel(mappingName, (short) 276);
		if (mappingModel == null)
			return;

		final boolean newMapping = currentMappingModel != mappingModel;
		if (newMapping) {
			currentMappingModel = mappingModel;
			String desc = getRowValue(currentRowOfValues, "Map_Desc");
			currentMappingModel.setDescription(desc);
			createUDP(currentRowOfValues, currentMappingModel, currentMappingModel, "Map_UDP_");
		}

		String sourceModelName = getRowValue(currentRowOfValues, "Src_Model");
		String sourceSchemaName = getRowValue(currentRowOfValues, "Src_Schema");
		sourceSchemaName = checkSchemaName(sourceSchemaName);
		String sourceTableName = getRowValue(currentRowOfValues, "Src_Table");
		String sourceTableAlias = getRowValue(currentRowOfValues, "Src_TableAlias");
		String sourceColumnName = getRowValue(currentRowOfValues, "Src_Column");
		String targetModelName = getRowValue(currentRowOfValues, "Tgt_Model");
		String targetSchemaName = getRowValue(currentRowOfValues, "Tgt_Schema");
		targetSchemaName = checkSchemaName(targetSchemaName);
		String targetTableName = getRowValue(currentRowOfValues, "Tgt_Table");
		String targetColumnName = getRowValue(currentRowOfValues, "Tgt_Column");

		final MIRSqlQuery sqlQuery = getSqlQuery(currentMappingModel, true);
		// Each mapping's query allows one target table. Example: after rows targeting CUSTOMER, a
		// row targeting ORDERS in the same mapping is logged with its cell address and the mapping
		// name, then skipped.
		if (sqlQuery.getOutputTransformationDataSetCount() > 0)
			if (sqlQuery.getOutputTransformationDataSet(targetTableName) == null) {
				MBI_EXCL.ERR_SEVERAL_TARGET_TABLE.log(getRowAddress(), currentMappingModel.getName());
				return;
			}

		// Sources may use a table alias; for both source and target, findAny is false and
		// autoCreate is true.
		MIRQueryColumn source = getQueryColumnOfPhysicalMapping(currentRowOfValues, currentMappingModel, sourceModelName, sourceSchemaName, sourceTableName, sourceTableAlias, sourceColumnName, true, false, true);
		if (source == null)
			return;
		
		// The column's owner is the query table created or found by
		// getQueryTableOfPhysicalMapping.
		MIRQueryTable table = (MIRQueryTable) source.getClassifier();
		if (sqlQuery.containsInputTransformationDataSet(table) == false)
			addSourceTable(currentMappingModel, table);
		addInputQueryTableToSqlQuery(sqlQuery, table); 

		MIRQueryColumn target = getQueryColumnOfPhysicalMapping(currentRowOfValues, currentMappingModel, targetModelName, targetSchemaName, targetTableName, "", targetColumnName, false, false, true);
		if (target == null)
			return;

		table = (MIRQueryTable) target.getClassifier();

		// In physical mappings Map_Spec_Desc becomes the feature map's description, and
		// Map_Spec_Expr becomes its operation.
		String physicalExpr = getRowValue(currentRowOfValues, "Map_Spec_Desc");
		String logicalExpr = getRowValue(currentRowOfValues, "Map_Spec_Expr");
		String targetPosition = getRowValue(currentRowOfValues, "Tgt_Position");
		String targetSort = getRowValue(currentRowOfValues, "Tgt_Sort");
		MIRFeatureMap featureMap = target.getDestinationOfFeatureMap();
		if (featureMap == null) {
			featureMap = getDestinationOfFeatureMapOfPhysicalMapping(target, currentMappingModel, true);
			featureMap.setDescription(physicalExpr);
			featureMap.setNativeId(getRowAddress());
			createUDP(currentRowOfValues, currentMappingModel, featureMap, "Map_Spec_UDP_");
		}

		// The source is added before the operation is set, so a row with an unusable expression
		// still contributes its source.
		addSourceFeature(featureMap, source);
		featureMap = target.getDestinationOfFeatureMap();
		// Only the first exportable expression for a target is kept; "%…%" placeholders and empty
		// text never become the operation.
		if (featureMap != null && featureMap.getOperation().isEmpty() && isExportableExpression(logicalExpr))
			featureMap.setOperation(logicalExpr);

		// Only rows with a Tgt_Sort value add a sort item. The table's query sort is created on
		// first need and then shared by every sorted column of that table.
		if (targetSort.isEmpty() == false) {
			MIRQuerySort querySort = table.getQuerySort();
			if (querySort == null) {
				querySort = new MIRQuerySort();
				table.addQuerySort(querySort);
			}

			MIRQuerySortItem querySortItem = new MIRQuerySortItem();
			querySortItem.setName(target.getName());
			target.addQuerySortItem(querySortItem);

			// The default position is the number of items already in the sort. Example: the third
			// sorted column with a blank or non-numeric Tgt_Position gets 2, while "5" gives 5.
			short position = (short) querySort.getQuerySortItemCount();
			if (targetPosition.isEmpty() == false)
				try {
					position = Short.parseShort(targetPosition);
				} catch (NumberFormatException e) {
				}
			querySortItem.setPosition(position);
			// Only the exact strings "Asc" and "Desc" set the direction; any other text, such as
			// "asc", leaves the item's default.
			if (targetSort.equals("Asc"))
				querySortItem.setAscending(true);
			else
				if (targetSort.equals("Desc"))
					querySortItem.setAscending(false);

			querySort.addQuerySortItem(querySortItem);
		}
		
		// The target is registered as an output on every accepted row; the single-target-table
		// check above relies on these outputs.
		addOutputQueryTableToSqlQuery(sqlQuery, table);
	}

	/**
	 * On the first miss it creates query columns for every eligible feature of the classifier that
	 * is not yet on the table, so the whole table is filled in one pass. It then looks up
	 * columnName again, returning null if no feature has that physical name or if autoCreate is
	 * false.
	 */
	private MIRQueryColumn getQueryColumnOfPhysicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, String schemaName, String tableName, String tableAlias,
			String columnName, boolean isSource, boolean findAny, boolean autoCreate) throws Exception {
		MIRQueryTable table = getQueryTableOfPhysicalMapping(currentRowOfValues, mappingModel, modelName, schemaName, tableName, tableAlias, isSource, findAny, autoCreate);
		if (table == null)
			return null;

		MIRClassifier classifier = getObjectUserData(table).mirClassifier;
		if (classifier == null)
			return null;

		MIRQueryColumn column = (MIRQueryColumn) table.getFeature(columnName);
		if (column == null && autoCreate) {
			// create query columns for all missing features of the classifier
			for (Iterator it = classifier.getFeatureIterator(); it.hasNext();) {
				MIRFeature feature = (MIRFeature) it.next();
				if (feature.getElementType() == 84)
					continue;
				if (feature.getDesignLevel() == (byte) 1)// spec
					continue;

				String physicalName = MIRBridgeLib.getPhysicalName(feature);
				if (table.getFeature(physicalName) != null)
					continue;

				column = new MIRQueryColumn();
				column.setName(physicalName);
				column.setPosition(feature.getPosition());
				// structural feature
				if (feature.isInstanceOf((short) 99))
					column.setOptional(((MIRStructuralFeature) feature).getOptional());

				if (isSource)
					column.setNativeType("SourceColumn");
				else
					column.setNativeType("TargetColumn");

				MIRType mirType = copyDatatypeInModel(mappingModel, feature.getType());
				column.addType(mirType);
				table.addFeature(column);
			}

			column = (MIRQueryColumn) table.getFeature(columnName);
		}

		return column;
	}

	/**
	 * Same resolution as the logical variant, except that the table is found by alias when one is
	 * given and is created only when autoCreate is set. The same source table under two aliases
	 * therefore becomes two query tables that share one classifier.
	 */
	private MIRQueryTable getQueryTableOfPhysicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, String schemaName, String tableName, String tableAlias,
			boolean isSource, boolean findAny, boolean autoCreate) throws Exception {
		MIRConnectionPackage connectionPackage = getConnectionPackageOfPhysicalMapping(currentRowOfValues, mappingModel, modelName, schemaName, isSource, findAny, autoCreate);
		if (connectionPackage == null)
			return null;

		MIRDataPackage dataPackage = getObjectUserData(connectionPackage).mirDataPackage;
		if (dataPackage == null)
			return null;

		MIRNamespaceElement namespaceElement = dataPackage.getImportedNamespaceElement(tableName);
		if (namespaceElement == null)
			return null;
		// classifier
		if (namespaceElement.isInstanceOf((short) 75) == false)
			if (namespaceElement.getDesignLevel() != (byte) 1)
				return null;
		MIRClassifier classifier = (MIRClassifier) namespaceElement;

		MIRQueryTable table = null;

		if (tableAlias.isEmpty() == false)
			table = (MIRQueryTable) connectionPackage.getClassifier(tableAlias);
		else
			table = (MIRQueryTable) connectionPackage.getClassifier(tableName);

		// 243: query table
		if (autoCreate && (table == null || table.getElementType() != 243)) {
			table = new MIRQueryTable();
			// An aliased table is named by the alias and keeps the real table name as its physical
			// name.
			if (tableAlias.isEmpty() == false) {
				table.setName(tableAlias);
				table.setPhysicalName(tableName);
			}
			else
				table.setName(tableName);
			if (isSource)
				table.setNativeType("SourceTable");
			else
				table.setNativeType("TargetTable");
			table.setDescription(classifier.getDescription());
			table.setComment(classifier.getComment());

			connectionPackage.addClassifier(table);

			// 209: flat text file, 326: fixed width descriptor, 325: delimited descriptor
			if (classifier.getElementType() == 209) {
				MIRFlatFileDescriptor flatFileDescriptor = ((MIRFlatTextFile) classifier).getFlatFileDescriptor();
				if (flatFileDescriptor != null) {
					if (flatFileDescriptor.getElementType() == 326)
						table.addFlatFileDescriptor(new MIRFixedWidthFileDescriptor((MIRFixedWidthFileDescriptor) flatFileDescriptor));
					else
						if (flatFileDescriptor.getElementType() == 325)
							table.addFlatFileDescriptor(new MIRDelimitedFileDescriptor((MIRDelimitedFileDescriptor) flatFileDescriptor));
				}
			}
		}
		if (getObjectUserData(table).mirClassifier == null)
			getObjectUserData(table).mirClassifier = classifier;

		return table;
	}

	/**
	 * Same chain as the logical variant, but a missing connection package is created only when
	 * autoCreate is set.
	 */
	private MIRConnectionPackage getConnectionPackageOfPhysicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, String schemaName, boolean isSource,
			boolean findAny, boolean autoCreate) throws Exception {
		MIRStoreConnection storeConnection = getStoreConnectionOfPhysicalMapping(currentRowOfValues, mappingModel, modelName, isSource, findAny, autoCreate);
		if (storeConnection == null)
			return null;

		MIRStoreModel storeModel = getObjectUserData(storeConnection).mirStoreModel;
		if (storeModel == null)
			return null;

		MIRDataPackage dataPackage = storeModel.getDataPackage(schemaName);
		if (dataPackage == null)
			return null;

		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(checkSchemaName(schemaName));
		if (connectionPackage == null && autoCreate) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(dataPackage.getName());
			connectionPackage.setPhysicalName(dataPackage.getPhysicalName());
			connectionPackage.setNativeType(dataPackage.getNativeType());
			connectionPackage.setDescription(dataPackage.getDescription());
			connectionPackage.setComment(dataPackage.getComment());

			storeConnection.addConnectionPackage(connectionPackage);
		}
		if (getObjectUserData(connectionPackage).mirDataPackage == null)
			getObjectUserData(connectionPackage).mirDataPackage = dataPackage;

		return connectionPackage;
	}

	/**
	 * Besides the logical variant's attributes, a new connection also copies the store model's
	 * system type and its major, minor and release versions.
	 */
	private MIRStoreConnection getStoreConnectionOfPhysicalMapping(LinkedHashMap<String, String> currentRowOfValues, MIRQueryMapping mappingModel, String modelName, boolean isSource, boolean findAny, boolean autoCreate)
			throws Exception {
		MIRStoreModel storeModel = (MIRStoreModel) getModel(modelName, (short) 2);
		if (storeModel == null)
			return null;

		MIRStoreConnection storeConnection = getStoreConnectionOfPhysicalMapping(mappingModel, modelName, isSource, findAny);
		if (storeConnection == null && autoCreate) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(modelName);
			storeConnection.setPhysicalName(modelName);
			storeConnection.setNativeType(storeModel.getNativeType());
			storeConnection.setComment(storeModel.getComment());
			storeConnection.setStoreType(storeModel.getStoreType());
			storeConnection.setSystemType(storeModel.getSystemType());
			storeConnection.setSystemMajorVersion(storeModel.getSystemMajorVersion());
			storeConnection.setSystemMinorVersion(storeModel.getSystemMinorVersion());
			storeConnection.setSystemReleaseVersion(storeModel.getSystemReleaseVersion());

			if (isSource)
				mappingModel.addSourceStoreConnection(storeConnection);
			else
				mappingModel.addDestinationStoreConnection(storeConnection);
			mappingModel.addStoreConnectionUniqueName(storeConnection, '_');
		}
		if (getObjectUserData(storeConnection).mirStoreModel == null)
			getObjectUserData(storeConnection).mirStoreModel = storeModel;

		return storeConnection;
	}

	/**
	 * isSource searches source connections and its negation searches destination connections.
	 * findAny searches both, sources first, so a model used on both sides resolves to its source
	 * connection.
	 */
	private MIRStoreConnection getStoreConnectionOfPhysicalMapping(MIRQueryMapping mappingModel, String modelName, boolean isSource, boolean findAny) throws Exception {
		Iterator it = null;

		if (isSource || findAny) {
			it = mappingModel.getSourceStoreConnectionIterator();
			while (it.hasNext()) {
				MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
				if (modelName.equals(MIRBridgeLib.getPhysicalName(storeConnection)) || modelName.equals(storeConnection.getName()))
					return storeConnection;
			}
		}

		if (isSource == false || findAny) {
			it = mappingModel.getDestinationStoreConnectionIterator();
			while (it.hasNext()) {
				MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
				if (modelName.equals(MIRBridgeLib.getPhysicalName(storeConnection)) || modelName.equals(storeConnection.getName()))
					return storeConnection;
			}
		}

		return null;
	}

	private boolean isExportableExpression(String expression) {
		if (expression.isEmpty())
			return false;

		// A value both starting and ending with '%' is treated as a placeholder. Example: "%TBD%"
		// and even a lone "%" are rejected, while "A+B" is accepted.
		if (expression.charAt(0) == '%' && expression.charAt(expression.length() - 1) == '%')
			return false;

		return true;
	}

	/**
	 * Pairs a caption prefix with whether a blank cell in that column inherits the previous row's
	 * value.
	 */
	private static class PropertyDefinition {
		PropertyDefinition(String captionName, boolean isRepeating) {
			this.captionName = captionName;
			this.isRepeating = isRepeating;
		}

		String captionName;
		boolean isRepeating;
	}

	/**
	 * The order here sets the headline order built by readHeadline. The columns naming the
	 * mapping, model, schema, table, alias and column repeat; descriptions, expressions, UDPs,
	 * sort and position do not.
	 */
	private static PropertyDefinition propertyDefinitions[] = { new PropertyDefinition("Map_Name", true), new PropertyDefinition("Map_Type", true), new PropertyDefinition("Map_Desc", false),
			new PropertyDefinition("Map_UDP_", false), new PropertyDefinition("Map_Spec_Desc", false), new PropertyDefinition("Map_Spec_Expr", false), new PropertyDefinition("Map_Spec_UDP_", false),
			new PropertyDefinition("Tgt_Model", true), new PropertyDefinition("Tgt_Schema", true), new PropertyDefinition("Tgt_Table", true), new PropertyDefinition("Tgt_Sort", false),
			new PropertyDefinition("Tgt_Column", true), new PropertyDefinition("Src_Model", true), new PropertyDefinition("Src_Schema", true), new PropertyDefinition("Src_Table", true),
			new PropertyDefinition("Src_TableAlias", true), new PropertyDefinition("Src_Column", true), new PropertyDefinition("Tgt_Position", false) };

	/**
	 * Matches by prefix and returns the first hit, so "Map_UDP_3" resolves to "Map_UDP_". An
	 * unknown caption returns null and is treated as non-repeating.
	 */
	private PropertyDefinition getPropertyDefinition(String caption) {
		for (int i = 0; i < propertyDefinitions.length; i++)
			if (caption.startsWith(propertyDefinitions[i].captionName))
				return propertyDefinitions[i];

		return null;
	}

	private boolean isRepeatingValue(String caption) {
		final PropertyDefinition propertyDefinition = getPropertyDefinition(caption);
		if (propertyDefinition != null && propertyDefinition.isRepeating)
			return true;

		return false;
	}

	/**
	 * A row counts as importable when any headline cell yields a non-null value; a cell reported
	 * as "" still counts.
	 */
	protected boolean isImportableRow() {
		for (Map.Entry currentHeadlineEntry : headline.entrySet()) {
			int currentPosition = (Integer) currentHeadlineEntry.getValue();
			String value = getCellValueAsString(getCurrentRow(), currentPosition);
			if (value != null)
				return true;
		}
		return false;
	}

	@Override
	protected void readRow() {
		// The previous row must be saved before the current map is replaced, because inheritance
		// reads from it.
		previousRowOfValues = currentRowOfValues;
		Map.Entry previousHeadlineEntry = null;

		currentRowOfValues = new LinkedHashMap<String, String>();
		for (Map.Entry currentHeadlineEntry : headline.entrySet()) {
			String currentCaption = (String) currentHeadlineEntry.getKey();
			int currentPosition = (Integer) currentHeadlineEntry.getValue();
			String value = getCellValueAsString(getCurrentRow(), currentPosition);

			// empty repeating cells inherit the value of the previous row
			if (value == null || value.isEmpty()) {
				value = "";
				if (previousRowOfValues != null && isRepeatingValue(currentCaption)) {
					// A blank alias inherits only when the raw cell of the column just before it
					// in the headline is also blank. Example: a row that starts a new Src_Table
					// with no alias keeps "" rather than taking the previous table's alias.
					if (previousHeadlineEntry != null && currentCaption.equals("Src_TableAlias")) {
						String currentValue = getCellValueAsString(getCurrentRow(), (Integer) (previousHeadlineEntry.getValue()));
						if (currentValue == null || currentValue.isEmpty())
							value = previousRowOfValues.get(currentCaption);
					}
					else
						value = previousRowOfValues.get(currentCaption);
				}
			}

			currentRowOfValues.put(currentCaption, value);
			previousHeadlineEntry = currentHeadlineEntry;
		}
	}

	/**
	 * Adds captions in propertyDefinitions order. The UDP prefixes are probed as numbered columns
	 * starting at 1 until addColumnToHeadline returns false, so with Map_UDP_1, Map_UDP_2 and
	 * Map_UDP_4 only the first two are read.
	 */
	@Override
	protected void readHeadline() {
		for (int i = 0; i < propertyDefinitions.length; i++) {
			String captionName = propertyDefinitions[i].captionName;
			if (captionName.equals("Map_UDP_") || captionName.equals("Map_Spec_UDP_")) {
				for (int ind = 1; addColumnToHeadline(captionName + ind++);)
					;
			} else
				addColumnToHeadline(captionName);
		}
	}
}
