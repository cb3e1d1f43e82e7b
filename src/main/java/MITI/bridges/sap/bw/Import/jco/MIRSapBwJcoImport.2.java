package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecordField;
import com.sap.conn.jco.JCoRecordFieldIterator;
import com.sap.conn.jco.JCoTable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller
{

	private final BWInfoObjects infoObjects = new BWInfoObjects(this);

	/**
	 * Must be set before any query normalizes into more than one part; the single-part path never
	 * uses it.
	 */
	public MIRThreadPoolManager sqlThreadPoolManager = null;

	// dictionary columns per table name, as read from DD03L
	private HashMap<String, HashSet<String>> dictionaryColumns = new HashMap<String, HashSet<String>>();

	// "table.column" keys already reported as missing
	private HashSet<String> unknownColumns = new HashSet<String>();

	private BWInfoObject oneCuDim = null;

	/**
	 * Position of one column inside a data row. endindex is exclusive: offset 31 and length 30
	 * give endindex 61, i.e. characters 31 to 60.
	 */
	private class FieldInfo
	{
		public FieldInfo(int loffset, int ll)
		{
			endindex = loffset + ll;
			offset = loffset;
		}

		public int endindex;
		public int offset;
	}

	/**
	 * Maps each upper-cased FIELDNAME of the FIELDS table to its offset and length. The do-while
	 * reads the first row before testing, so the table is expected to hold at least one row. A row
	 * without FIELDNAME is stored under the empty key.
	 */
	private HashMap<String, FieldInfo> getFieldInfo(JCoTable table)
	{
		table.firstRow();

		HashMap<String, FieldInfo> infoMap = new HashMap<String, FieldInfo>();

		do
		{
			String fieldname = "";
			int loffset = 0;
			int lend = 0;

			JCoRecordFieldIterator it = table.getRecordFieldIterator();

			while (it.hasNextField())
			{
				JCoRecordField rf = it.nextRecordField();

				if (rf.getName().equals("FIELDNAME"))
				{
					fieldname = rf.getString();
				}
				else if (rf.getName().equals("OFFSET"))
				{
					loffset = rf.getInt();
				}
				else if (rf.getName().equals("LENGTH"))
				{
					lend = rf.getInt();
				}
			}

			FieldInfo info = new FieldInfo(loffset, lend);
			infoMap.put(fieldname.toUpperCase(), info);
		}
		while (table.nextRow());

		return infoMap;
	}

	/**
	 * Cuts one column out of a data row. The end is clamped to the row length because a row can
	 * end before the last column's full width: endindex 61 on a 45-character row cuts from the
	 * offset to 45. Without field info the value is empty.
	 */
	private String extractValue(String colInfo, FieldInfo info)
	{
		if (info != null)
		{
			int tend = info.endindex;
			if (tend > colInfo.length()) tend = colInfo.length();
			colInfo = colInfo.substring(info.offset, tend);
		}
		else
		{
			colInfo = "";
		}

		return colInfo;
	}

	/**
	 * Runs one query on a pool thread. A failure is logged and leaves the result null, which the
	 * caller drops instead of failing the whole query.
	 */
	private class SQLQueryTask implements Callable<JCoParameterList>
	{
		private SQLQuery sqlQuery = null;

		private JCoParameterList queryResults = null;

		public SQLQueryTask(SQLQuery sqlQuery)
		{
			this.sqlQuery = sqlQuery;
		}

		public JCoParameterList call()
		{
			try
			{
				queryResults = querySapSystemTable(sqlQuery);
			}
			catch (MIRException e)
			{
				MBI_SAPBW.ERR_QUERY_FAILED.log(e, sqlQuery.toString(), e.getMessage());
			}

			return queryResults;
		}

		public JCoParameterList getResults()
		{
			return queryResults;
		}
	}

	private List<JCoParameterList> querySapSystemTableInParallel(SQLQuery sqlQuery) throws MIRException
	{
		List<JCoParameterList> resultSet = Collections.synchronizedList(new ArrayList<JCoParameterList>());

		List<SQLQuery> normalizedQueries = sqlQuery.getNormalizedQueries();
		long startTime = System.currentTimeMillis();
		MBI_SAPBW.DBG_QUERYING_N_OBJECTS.log(normalizedQueries.size());
		// A single normalized query runs the original query on this thread, so its failure
		// propagates as MIRException. In the parallel branch a failure is only logged and that
		// result is left out.
		if (normalizedQueries.size() == 1)
		{
			resultSet.add(querySapSystemTable(sqlQuery));
		}
		else
		{
			Collection<SQLQueryTask> sqlTasks = new ArrayList<SQLQueryTask>();

			for (SQLQuery query : normalizedQueries)
			{
				SQLQueryTask sqlTask = new SQLQueryTask(query);
				sqlTasks.add(sqlTask);
			}

			try
			{
				// After an interruption the loop below still collects what finished; tasks that
				// had not set a result yet are skipped.
				sqlThreadPoolManager.invokeAll(sqlTasks);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			// Results keep the order of the normalized queries, minus the failed ones.
			for (SQLQueryTask sqlTask : sqlTasks)
			{
				JCoParameterList results = sqlTask.getResults();
				if (results != null)
					resultSet.add(results);
			}

		}
		long endTime = System.currentTimeMillis();
		MBI_SAPBW.DBG_QUERY_TIME.log(formatTime(endTime - startTime));

		return resultSet;
	}

	protected JCoParameterList querySapSystemTable(String queryTable, String[] columns, String[] whereClause) throws MIRException
	{
		SQLQuery sqlQuery = new SQLQuery(queryTable, columns);
		if (whereClause == null)
		{
			return querySapSystemTable(sqlQuery);
		}
		for (int i = 0; i < (int) whereClause.length; i++)
		{
			sqlQuery.addWhereClauseItem(new WhereClauseItem(whereClause[i]));
		}
		return querySapSystemTable(sqlQuery);
	}

	protected JCoParameterList querySapSystemTable(SQLQuery sqlQuery) throws MIRException
	{
		MBI_SAPBW.DBG_READING_TABLE.log(sqlQuery.get_tableName());

		JCoDestination destination = retrieveDestination();
		JCoFunction rfcReadTable = retrieveFunction(destination, "RFC_READ_TABLE");

		JCoParameterList importParams = rfcReadTable.getImportParameterList();
		displayParameterList(importParams);

		importParams.setValue("QUERY_TABLE", sqlQuery.get_tableName());
		// Values are later cut out of each DATA row by the FIELDS offsets, not by splitting on
		// this character.
		importParams.setValue("DELIMITER", "|");

		// ROWCOUNT and ROWSKIPS are set only when positive; zero or negative leaves the function
		// defaults.
		if (sqlQuery.getMaxRows() > 0)
		{
			importParams.setValue("ROWCOUNT", sqlQuery.getMaxRows());
		}

		if (sqlQuery.getSkipRows() > 0)
		{
			importParams.setValue("ROWSKIPS", sqlQuery.getSkipRows());
		}

		JCoParameterList tables = rfcReadTable.getTableParameterList();

		displayParameterList(tables);

		JCoTable options = tables.getTable("OPTIONS");

		String queryTable = sqlQuery.get_tableName();

		// add where clause to options
		String[] whereClause = sqlQuery.get_whereClause();
		if (whereClause != null)
		{
			for (String whr : whereClause)
			{
				options.appendRow();
				options.setValue("TEXT", whr);
			}
		}

		// add columns to fields
		String[] columns = sqlQuery.get_columns();
		if (columns != null)
		{

			// columns that the data dictionary does not list for the table
			// are reported once and left out of the query

			HashSet<String> rawQueryColumns = null;

			// skip the dictionary column check for the data dictionary tables DD*
			if (!queryTable.startsWith("DD"))
			{
				// The DD check above also prevents endless recursion: queryRawDictionaryColumns
				// reads DD03L through this same method, so checking DD tables against the
				// dictionary would call it again without end.
				rawQueryColumns = dictionaryColumns.get(queryTable);
				// A null dictionary result is stored as null, so the table is read again on its
				// next query, and meanwhile its columns pass unchecked.
				if (rawQueryColumns == null)
				{
					rawQueryColumns = queryRawDictionaryColumns(queryTable);
					dictionaryColumns.put(queryTable, rawQueryColumns);
				}
			}

			JCoTable fields = tables.getTable("FIELDS");
			for (String column : columns)
			{
				// An empty dictionary set drops every requested column. Each unknown table.column
				// pair is logged only the first time it is seen.
				if ((rawQueryColumns != null) && (!rawQueryColumns.contains(column)))
				{
					String errorKey = queryTable + "." + column;
					if (!unknownColumns.contains(errorKey))
					{
						unknownColumns.add(errorKey);
						MBI_SAPBW.ERR_TABLE_MISSING_COLUMN.log(queryTable, column);
					}

					continue;
				}

				fields.appendRow();
				fields.setValue("FIELDNAME", column);
			}
		}

		try
		{
			executeFunction(rfcReadTable, destination);
		}
		catch (MIRException e)
		{
			// The failing query is logged before rethrowing, so the caller still gets the
			// exception.
			MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.log(e.getMessage(), sqlQuery.toString());
			throw e;
		}

		displayParameterList(rfcReadTable.getExportParameterList());
		// The table list is fetched again after execution; callers read DATA and FIELDS from this
		// returned list.
		tables = rfcReadTable.getTableParameterList();
		displayParameterList(tables);

		return tables;
	}

	// retrieves the columns from dictionary DD03L for the given table
	protected HashSet<String> queryRawDictionaryColumns(String tableName) throws MIRException
	{

		String[] propertiesColumns = new String[] {"TABNAME", "FIELDNAME"};

		// The single condition limits the dictionary rows to this table; the name goes into the
		// quoted literal as given.
		JCoParameterList ddParams = querySapSystemTable("DD03L", propertiesColumns, new String[] {"TABNAME EQ " + "'" + tableName + "'"});

		if (ddParams == null)
			return null;

		displayParameterList(ddParams);

		// the field offsets are used to cut the FIELDNAME value out of each data row
		JCoTable ddFieldTable = ddParams.getTable("FIELDS");
		displayTableMetadata(ddFieldTable);
		// Offsets come from the FIELDS table of this same reply, so they match the layout of its
		// DATA rows.
		HashMap<String, FieldInfo> infoMap = getFieldInfo(ddFieldTable);

		JCoTable ddTable = ddParams.getTable("DATA");
		displayTableMetadata(ddTable);

		HashSet<String> columnNames = new HashSet<String>();

		if ((ddTable != null) && (ddTable.getNumRows() > 0))
		{
			do
			{
				JCoRecordFieldIterator jcoRecordIt = ddTable.getRecordFieldIterator();
				while (jcoRecordIt.hasNextField())
				{
					JCoRecordField jcoRecordField = jcoRecordIt.nextRecordField();
					if (jcoRecordField.getName().equals("WA"))
					{

						String dictColumnName = extractValue(jcoRecordField.getString(), infoMap.get(propertiesColumns[1]));

						// .INCLUDE rows are skipped so they never count as a queryable column.
						if (!dictColumnName.equals(".INCLUDE"))
							columnNames.add(dictColumnName);
					}
				}
			}
			while (ddTable.nextRow());
		}
		return columnNames;
	}

	private final String NATIVE_TYPE_DIMENSION = "Dimension";

	/**
	 * Returns the dimension with this physical name, creating it only when absent, so a name seen
	 * twice maps to one object. The cast assumes any classifier with that name is a dimension.
	 */
	private MIRDimension fetchDimension(String fieldName, String description, MIRNamespace namespace)
	{
		MIRDimension dim = (MIRDimension) getClassifierByTechnicalName(namespace, fieldName);
		if (dim == null)
		{
			dim = new MIRDimension();
			dim.setPhysicalName(fieldName);
			dim.setName(getName(fieldName, description));
			dim.setDescription(description);
			dim.setNativeType(NATIVE_TYPE_DIMENSION);
			namespace.addNamespaceElement(dim);
		}

		return dim;
	}

	// time characteristics map to type 1, key figures to type 0, everything else to type 2
	private byte convertDimensionType(String objectTypeId)
	{
		// Null, empty and unrecognized ids all fall back to 2.
		byte type = 2;
		if (objectTypeId == null || objectTypeId.length() == 0)
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.DataPacketCharacteristic.getId()))
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.Characteristic.getId()))
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId()))
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.TimeCharacteristic.getId()))
		{
			type = 1;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.KeyFigure.getId()))
		{
			type = 0;
		}
		return type;
	}

	/**
	 * Four passes run in this order: key figures into the cube, navigation attribute names per
	 * dimension, dimensions with their attributes, then links for navigation attributes. The third
	 * pass reads the map built by the second, and the fourth reads attributeMap and
	 * navAttributesMap, which the third fills.
	 */
	private void importInfoCubeDetails(BWInfoCube infoCube, MIRDimension cube, MIRStoreModel sourceModel) throws MIRException
	{
		String infoCubeTechName;
		MIRClassifier cubeClassifier;
		MIRFeature sourceFeature;
		MIRStoreContent storeContent;
		MIRConnectionPackage connectionPackage;
		Map<String, MIRDimensionAttribute> attributeMap = new HashMap<String, MIRDimensionAttribute>();
		Map<String, BWInfoObject.NavigationAttribute> navAttributesMap = new HashMap<String, BWInfoObject.NavigationAttribute>();
		Map<String, Map<String, Collection<String>>> navigationAttrsMap = new HashMap<String, Map<String, Collection<String>>>();
		Collection<String> pkey = null;
		BWInfoObject infoObject;

		MIRContent infoCubeFolder = (MIRContent) getMIRFolderContent(infoCube);

		// key figures of the cube
		for (BWObjectDependencyWithPosition key : infoCube.getInfoObjects())
		{
			infoCubeTechName = key.getName();
			infoObject = infoObjects.getItem(infoCubeTechName);

			// Only key figures go directly into the cube; characteristics arrive through the
			// dimensions below.
			if (infoObject == null || !infoObject.getInfoObjectType().equals(BWInfoObject.InfoObjectType.KeyFigure.getId()))
			{
				continue;
			}

			storeContent = (MIRStoreContent) getMIRFolderContent(key);

			pkey = new ArrayList<String>();
			pkey.add(infoCubeTechName);

			connectionPackage = loadStitching(infoCubeFolder, sourceModel, storeContent, true, pkey);
			cubeClassifier = (MIRClassifier) getClassifierByTechnicalName(connectionPackage, infoCubeTechName);
			if (cubeClassifier == null)
			{
				continue;
			}
			sourceFeature = getFeatureByTechnicalName(cubeClassifier, infoObject.getName());
			addSourceFeature(getFeatureMap(importInfoObjectInClassifier(infoObject, key.getPosition(), sourceModel, cube, null)), sourceFeature);
		}

		// collect, per dimension, the attributes referenced through navigation attributes
		for (BWInfoCube.Dimension infoDimension : infoCube.getDetails().getDimensions().values())
		{

			for (BWObjectDependencyWithPosition key : infoDimension.getInfoObjects())
			{
				infoObject = infoObjects.getInfoObjectByNavigationAttributeName(key.getName());
				if (infoObject != null && infoObject.getNavAttributes() != null)
				{
					Map<String, Collection<String>> components = null;
					for (BWInfoObject.NavigationAttribute attr : infoObject.getNavAttributes().values())
					{
						// Only the first navigation attribute matching this name is recorded.
						if (attr.getTechName().equals(key.getName()))
						{
							components = navigationAttrsMap.get(infoDimension.getName());
							if (components == null)
							{
								components = new HashMap<String, Collection<String>>();
								navigationAttrsMap.put(infoDimension.getName(), components);
							}
							pkey = components.get(attr.getName());
							if (pkey == null)
							{
								pkey = new HashSet<String>();
								components.put(attr.getName(), pkey);
							}
							pkey.add(attr.getAttribute().getName());
							break;
						}
					}
				}
			}
		}

		for (BWInfoCube.Dimension infoDimension : infoCube.getDetails().getDimensions().values())
		{
			MIRDimension dimension = fetchDimension(infoDimension.getName(), infoDimension.getDescription(), cube.getNamespace());
			dimension.setType(convertDimensionType(infoDimension.getType()));
			Map<String, Collection<String>> components = navigationAttrsMap.get(infoDimension.getName());

			for (BWObjectDependencyWithPosition key2 : infoDimension.getInfoObjects())
			{
				short sOrdinal = key2.getPosition();
				String sourceFeatureName = key2.getName();
				BWInfoObject dimensionInfoObject = (BWInfoObject) getBWObject(key2);
				if (dimensionInfoObject == null)
				{
					// not an info object of its own: import it as a navigation attribute
					BWInfoObject navInfoObject = infoObjects.getInfoObjectByNavigationAttributeName(sourceFeatureName);
					MIRDimensionAttribute navAttribute = (MIRDimensionAttribute) importInfoObjectInClassifier(navInfoObject, sOrdinal, sourceModel, dimension, sourceFeatureName);
					if (navAttribute != null)
					{
						navAttribute.setNativeType(BWInfoObject.InfoObjectType.NavigationAttribute.getDescription());
						attributeMap.put(sourceFeatureName, navAttribute);
					}
				}
				else
				{
					for (BWInfoObject.NavigationAttribute nativeAttribute : dimensionInfoObject.getNavAttributes().values())
					{
						navAttributesMap.put(nativeAttribute.getTechName(), nativeAttribute);
					}
					MIRDimensionAttribute dimensionAttribute = (MIRDimensionAttribute) importInfoObjectInClassifier(dimensionInfoObject, sOrdinal, sourceModel, dimension, sourceFeatureName);

					pkey = new ArrayList<String>();
					pkey.add(sourceFeatureName);
					// The stitching key is the characteristic plus the attributes its navigation
					// attributes reference in this dimension.
					Collection<String> navigationAttrs = components != null ? components.get(key2.getName()) : null;
					if (navigationAttrs != null)
					{
						pkey.addAll(navigationAttrs);
					}

					storeContent = (MIRStoreContent) getMIRFolderContent(key2);
					connectionPackage = loadStitching(infoCubeFolder, sourceModel, storeContent, true, pkey);
					cubeClassifier = (MIRClassifier) getClassifierByTechnicalName(connectionPackage, sourceFeatureName);

					sourceFeature = getFeatureByTechnicalName(cubeClassifier, sourceFeatureName);
					if (sourceFeature == null)
					{
						continue;
					}
					addSourceFeature(getFeatureMap(dimensionAttribute), sourceFeature);
				}
			}

			if (infoDimension.getType().equals(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId()))
			{
				// Unit dimensions get oneCuDim appended after all their other attributes, at
				// feature count plus one.
				importInfoObjectInClassifier(oneCuDim, (short) (dimension.getFeatureCount() + 1), sourceModel, dimension, null);
			}
		}

		// link the imported navigation attributes to their source features
		Iterator<HashMap.Entry<String, MIRDimensionAttribute>> mepit = attributeMap.entrySet().iterator();
		while (mepit.hasNext())
		{
			Map.Entry<String, MIRDimensionAttribute> mPairs = mepit.next();
			String sourceFeatureName = (String) mPairs.getKey();
			MIRDimensionAttribute naviAtt = (MIRDimensionAttribute) mPairs.getValue();
			BWInfoObject.NavigationAttribute navAttribute = navAttributesMap.get(sourceFeatureName);
			if (naviAtt != null && navAttribute != null)
			{
				cubeClassifier = naviAtt.getClassifier();
				storeContent = (MIRStoreContent) getMIRFolderContent(new BWObjectId(navAttribute.getName(), BWObjectType2.INFOOBJECT.getStrValue()));
				// This lookup works because fetchDimension sets the physical name to the dimension
				// name, which is the key of navigationAttrsMap. navigationAttrs stays null when
				// nothing was recorded for that attribute.
				Map<String, Collection<String>> components = navigationAttrsMap.get(cubeClassifier.getPhysicalName());
				Collection<String> navigationAttrs = components != null ? components.get(navAttribute.getName()) : null;
				connectionPackage = loadStitching(infoCubeFolder, sourceModel, storeContent, true, navigationAttrs);
				cubeClassifier = (MIRClassifier) getClassifierByTechnicalName(connectionPackage, navAttribute.getName());
				sourceFeature = getFeatureByTechnicalName(cubeClassifier, 
						navAttribute.getAttribute().getName());
				if (sourceFeature == null)
				{
					continue;
				}
				addSourceFeature(getFeatureMap(naviAtt), sourceFeature);
			}
		}
	}

	/**
	 * Returns the first feature whose physical name matches exactly, or null for a null
	 * classifier.
	 */
	private MIRFeature getFeatureByTechnicalName(MIRClassifier cls, String sATName)
	{
		if (cls == null)
		{
			return null;
		}
		MIRFeature result = null;
		for (Iterator<?> it = cls.getFeatureIterator(); it.hasNext();)
		{
			MIRFeature feature = (MIRFeature) it.next();
			if (MIRBridgeLib.getPhysicalName(feature).equals(sATName))
			{
				result = feature;
				break;
			}
		}

		return result;
	}

	/**
	 * Returns the first classifier in the namespace with this physical name, or null if none
	 * matches.
	 */
	private MIRClassifier getClassifierByTechnicalName(MIRNamespace namespace, String classifierSAPTechId)
	{
		MIRClassifier classifier = null;
		for (Iterator<?> it = namespace.getNamespaceElementIterator(); it.hasNext();)
		{
			MIRNamespaceElement element = (MIRNamespaceElement) it.next();
			if (element instanceof MIRClassifier && MIRBridgeLib.getPhysicalName(element).equals(classifierSAPTechId))
			{
				classifier = (MIRClassifier) element;
				break;
			}
		}

		return classifier;
	}

	/**
	 * Returns the first classifier of the first connection package that has one. A null or empty
	 * package id accepts every store connection.
	 */
	private MIRClassifier getSourceClassifierByPackageTechnicalName(MIRModel sourceModel, String packageSAPTechId)
	{
		MIRClassifier classifier = null;
		for (Iterator<?> it = sourceModel.getStoreConnectionIterator(); it.hasNext();)
		{
			MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
			if ((packageSAPTechId != null) && (packageSAPTechId.length() > 0) && (!storeConnection.getName().equals(packageSAPTechId)))
			{
				continue;
			}

			for (Iterator<?> cit = storeConnection.getConnectionPackageIterator(); cit.hasNext();)
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage) cit.next();
				for (Iterator<?> it2 = connectionPackage.getNamespaceElementIterator(); it2.hasNext();)
				{
					MIRNamespaceElement element = (MIRNamespaceElement) it2.next();
					if (element instanceof MIRClassifier)
					{
						classifier = (MIRClassifier) element;
						break;
					}
				}
				if (classifier != null)
				{
					break;
				}
			}
			if (classifier != null)
			{
				break;
			}
		}

		return classifier;
	}

	private List<MIRFeature> getAllSourceFeaturesByTechnicalName(MIRModel sourceModel, String sATName)
	{
		return getAllSourceFeaturesByTechnicalName(sourceModel, sATName, null);
	}

	/**
	 * Collects matching features from every classifier of every accepted store connection; a null
	 * or empty name gives an empty list.
	 */
	private List<MIRFeature> getAllSourceFeaturesByTechnicalName(MIRModel sourceModel, String sATName, String packageSAPTechId)
	{
		List<MIRFeature> featureList = new ArrayList<MIRFeature>();
		if (sATName == null || sATName.length() == 0)
		{
			return featureList;
		}
		for (Iterator<?> it = sourceModel.getStoreConnectionIterator(); it.hasNext();)
		{
			MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
			if (packageSAPTechId != null && packageSAPTechId.length() > 0 && !storeConnection.getName().equals(packageSAPTechId))
				continue;

			for (Iterator<?> cit = storeConnection.getConnectionPackageIterator(); cit.hasNext();)
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage) cit.next();
				for (Iterator<?> it2 = connectionPackage.getNamespaceElementIterator(); it2.hasNext();)
				{
					MIRNamespaceElement element = (MIRNamespaceElement) it2.next();
					if (element instanceof MIRClassifier)
					{
						MIRClassifier classifier = (MIRClassifier) element;
						// info set features are named "<prefix>___<name>": keep the part after the separator
						if (classifier.getNativeType().equals(BWObjectType2.INFOSET.getTechName()))
						{
							final String separator = "___";
							// lastIndexOf keeps only the part after the last separator, so
							// "A___B___C" gives "C". A name that begins with the separator is left
							// whole.
							int separatorIndex = sATName.lastIndexOf(separator);
							if (separatorIndex > 0)
							{
								sATName = sATName.substring(separatorIndex + separator.length());
							}
						}
						MIRFeature feature = getFeatureByTechnicalName(classifier, sATName);
						if (feature != null)
						{
							featureList.add(feature);
						}
					}
				}
			}
		}

		return featureList;
	}

}
