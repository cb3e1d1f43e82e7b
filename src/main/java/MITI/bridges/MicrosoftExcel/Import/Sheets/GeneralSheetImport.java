/*
 * Base for sheet importers that read one spreadsheet sheet through Apache POI and build metadata
 * model objects from its rows. The constructor sets the current row to the caption row and
 * prepares the type converters, then calls the subclass's readHeadline to map column captions to
 * column indices. Subclasses then read rows by caption and move forward with setNextCurrentRow.
 * Static state is shared by every importer instance: the created models, parent domain names, rule
 * names and source tables per mapping, per-object user data and cached type converters. Because of
 * this, a sheet imported later can find objects that an earlier sheet created. Type helpers turn
 * native type names into base and derived types in a target model.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;

public abstract class GeneralSheetImport 
{	
	/**
	 * Used by addColumnToHeadline to scan the workbook's defined names.
	 */
	protected final Workbook workBook;
	protected final Sheet sheet;
	/**
	 * Maps each caption to its zero-based column index. Insertion order is kept, so
	 * getFirstCaption and getCaptionsArray return prefix matches in the order the captions were
	 * added.
	 */
	protected LinkedHashMap<String, Integer> headline;
	/**
	 * Row holding the captions; createUDP reads property names from this row.
	 */
	private final int captionRow;
	/**
	 * Starts at captionRow; getCellAddress and getRowAddress report positions from it.
	 */
	private int currentRow;
	/**
	 * Import-time data kept beside a model object, stored in objectUserDatas and keyed by that
	 * object. Of its fields, only isLogicalMapping is read in this class.
	 */
	protected class ObjectUserData
	{
		protected String scope = null;
		protected ArrayList<MIRAttribute> srcAttrs = new ArrayList<MIRAttribute>(3);
		protected MIRStoreModel mirStoreModel = null;
		protected MIRDataPackage mirDataPackage = null;
		protected MIRClassifier mirClassifier = null;
		protected MIRType mirType = null;
		protected boolean isLogicalMapping = false;

		/**
		 * Private, so code outside this class gets instances through getObjectUserData.
		 */
		private ObjectUserData()
		{
		}
	}
	
	// store all new created models during import
	private static ArrayList<MIRModel> models = new ArrayList<MIRModel>(3);

	// id and name of parent domain
	private static HashMap<String,String> parentDomainNames = new HashMap<String,String>(3);
			
	/**
	 * Filled by addRuleName and read by getRulesNames.
	 */
	private static HashMap<MIRQueryMapping, ArrayList<String>> mappingModelRulesNames = new HashMap<MIRQueryMapping, ArrayList<String>>(3);
	/**
	 * Filled by addSourceTable and read by getSourceTables.
	 */
	private static HashMap<MIRQueryMapping, ArrayList<MIRQueryTable>> mappingModelSourceTables = new HashMap<MIRQueryMapping, ArrayList<MIRQueryTable>>(3);

	/**
	 * Static and never cleared in this class, so an entry lasts as long as the class is loaded.
	 */
	private static HashMap<MIRModelObject, ObjectUserData> objectUserDatas = new HashMap<MIRModelObject, ObjectUserData>();
	
	/**
	 * Keyed by native data store name; "_logical_" holds the MIR converter. The map is empty only
	 * before initTypeConverter first runs.
	 */
	private static HashMap<String, MIRDataTypeConverter> dataTypeConverters = new HashMap<String, MIRDataTypeConverter>();
	/**
	 * Fallback used by getDataTypeConverter when no import version matches a store name; it is not
	 * stored under a key of its own.
	 */
	private static MIRDataTypeConverter odbcDataTypeConverter;
	/**
	 * Used as the second and third attempt in convertDataTypeName.
	 */
	protected static MIRDataTypeConverter mirDataTypeConverter = null;
	
	/**
	 * The converters are prepared before readHeadline runs, so a subclass's headline code can
	 * already use them.
	 */
	public GeneralSheetImport(Workbook wb, Sheet s, int captionRow) throws Exception
	{
		this.workBook = wb;
		this.sheet = s;
		headline = new LinkedHashMap<String, Integer>(10);
		this.captionRow = captionRow;
		currentRow = captionRow;
		initTypeConverter();
		readHeadline();
	}
	
	/**
	 * Creates the entry on first request and returns the same instance for that object on later
	 * calls.
	 */
	protected ObjectUserData getObjectUserData(MIRModelObject modelObject)
	{
		ObjectUserData objectUserData = objectUserDatas.get(modelObject);
		if (objectUserData == null)
		{
			objectUserData = new ObjectUserData();
			objectUserDatas.put(modelObject, objectUserData);
		}
		
		return objectUserData;
	}
	
	/**
	 * Returns null for a negative index or a row that does not exist; a cell that was never
	 * defined in an existing row also comes back null from POI.
	 */
	protected Cell getCell(int rowNr, int columnNr)
	{
		if (rowNr < 0 || columnNr < 0)
		{
			return null;
		}
		Row sheetRow = sheet.getRow(rowNr);
		if (sheetRow == null)
		{
			return null;
		}
		
		return sheetRow.getCell(columnNr);
	}
	
	protected String getCellValueAsString(int rowNr, int columnNr)
	{
		return Common.getCellValueAsString(getCell(rowNr, columnNr));
	}
	
	
	/**
	 * Looks for a sheet-scoped defined name whose sheet name equals this sheet's name and whose
	 * name starts with the given prefix. The first one that resolves to a contiguous area on this
	 * sheet wins, and the column of its first cell is recorded under the full defined name.
	 * Workbook-scoped names (sheet index -1) are skipped. Returns false when nothing qualifies.
	 */
	protected boolean addColumnToHeadline(String name)
	{
		for (int i = 0; i < workBook.getNumberOfNames(); i++)
		{
			Name definedName = workBook.getAllNames().get(i);
			if (definedName.getSheetIndex() == -1)
			{
				continue;
			}
			String reference = definedName.getRefersToFormula();
			if (definedName.getSheetName().equals(sheet.getSheetName()) && definedName.getNameName().startsWith(name))
			{
				// add missing column reference (if necessary)
				StringTokenizer tokens = new StringTokenizer(reference, "$");
				int nrOfTokens = tokens.countTokens();
				// A whole-column reference such as "Sheet1!$B:$B" splits on "$" into three tokens
				// and has a colon, so it is rewritten as "Sheet1!$B$1:$B$1". AreaReference then
				// lists a single cell instead of the entire column.
				if (nrOfTokens == 3 && reference.indexOf(":") != -1)
				{
					int pos = reference.indexOf(":");
					reference = reference.substring(0, pos) + "$1" + reference.substring(pos) + "$1";
				}
				// Areas made of several parts separated by commas are skipped.
				if (!AreaReference.isContiguous(reference))
				{
					continue;
				}
				AreaReference areaReference = new AreaReference(reference, SpreadsheetVersion.EXCEL2007);
				CellReference[] cellReferenceArray = areaReference.getAllReferencedCells();
				if (cellReferenceArray.length == 0)
				{
					continue;
				}
				if (workBook.getSheet(cellReferenceArray[0].getSheetName()) != sheet)
				{
					continue;
				}
				// Only the column is used; the row of the named cell does not matter.
				short columnNr = cellReferenceArray[0].getCol();
				// add the first cell reference
				String caption = definedName.getNameName();
				headline.put(caption, (int)columnNr);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns "" for a null map, a null key or a missing key, and trimmed text otherwise, so
	 * callers can just test isEmpty.
	 */
	protected String getRowValue(LinkedHashMap<String, String> values, String key)
	{
		if (values == null || key == null)
		{
			return "";
		}
		String result = values.get(key);
		if (result == null)
		{
			return "";
		}
		return result.trim();
	}
	
	/**
	 * For example, the prefix "UDP" collects "UDP1" and "UDP2" in headline order; the list is
	 * empty when nothing matches.
	 */
	protected ArrayList<String> getCaptionsArray(String caption)
	{
		ArrayList<String> captionsArray = new ArrayList<String>(3);
		for (Map.Entry<String, Integer> headlineEntry : headline.entrySet())
		{
			String entryCaption = headlineEntry.getKey();
			if (entryCaption.startsWith(caption))
			{
				captionsArray.add(entryCaption);
			}
		}
		return captionsArray;
	}
	
	/**
	 * Returns null when no caption begins with the prefix.
	 */
	protected String getFirstCaption(String caption)
	{
		for (Map.Entry<String, Integer> headlineEntry : headline.entrySet())
		{
			String entryCaption = headlineEntry.getKey();
			if (entryCaption.startsWith(caption))
			{
				return entryCaption;
			}
		}
		return  null;
	}
	
	/**
	 * Builds an A1-style address. For example, column index 2 on current row 4 gives
	 * "SheetName!C5". Returns "" when Common.createCell gives no cell.
	 */
	protected String getCellAddress(String caption)
	{
		Cell cell = Common.createCell(sheet, getCurrentRow(), headline.get(caption));
		if (cell == null)
		{
			return "";
		}
		return sheet.getSheetName() + "!" + CellReference.convertNumToColString(cell.getColumnIndex()) + (cell.getRowIndex() + 1);
	}

	/**
	 * Row numbers are 1-based in the result; currentRow 9 gives "SheetName!10".
	 */
	protected String getRowAddress()
	{
		return sheet.getSheetName() + "!" + (getCurrentRow() + 1);
	}
	
	protected void setNextCurrentRow()
	{
		currentRow++;
	}
	
	protected int getCurrentRow()
	{
		return currentRow;
	}
	
	/**
	 * Matching ignores case, so "YES" gives true and "no" gives false. Any other text, such as
	 * "maybe", returns defaultValue.
	 */
	public static boolean convertStringToBoolean(String str, boolean defaultValue)
	{
		if (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("Yes"))
		{
			return true;
		}
		else if (str.equalsIgnoreCase("false") || str.equalsIgnoreCase("No"))
		{
			return false;
		}
		return defaultValue;
	}
	
	// *** Type conversions ***
	private static void initTypeConverter() throws Exception
	{
		// Runs its body only while the cache is empty, so the MIR and ODBC converters are built
		// once per class load and shared by every importer.
		if (dataTypeConverters.size() == 0)
		{
			MIRDataStoreVersion foundDataStoreVersion = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("MIR", (short)9999, 0, 0), null);
			mirDataTypeConverter = new MIRDataTypeConverter(foundDataStoreVersion);
			dataTypeConverters.put("_logical_",  mirDataTypeConverter);

			foundDataStoreVersion = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("ODBC", (short)9999, 0, 0), null);
			odbcDataTypeConverter = new MIRDataTypeConverter(foundDataStoreVersion);
		}
	}
	
	/**
	 * Lookup order: the cache; then the mapped store version, or a version built from the raw name
	 * when the mapping is invalid; then the closest import version. If that still finds nothing
	 * valid, the ODBC converter is used. Every outcome, the ODBC fallback included, is cached
	 * under the name, so later calls return straight from the map.
	 */
	protected static MIRDataTypeConverter getDataTypeConverter(String nativeDataStoreName) throws Exception
	{
		MIRDataTypeConverter mirDataTypeConverter = dataTypeConverters.get(nativeDataStoreName);
		if (mirDataTypeConverter != null)
		{
			return mirDataTypeConverter;
		}
		MIRDataStoreVersion storeVersion = MIRDataTypeLib.getMappedDataStoreVersion(nativeDataStoreName);
		if (!storeVersion.isValid())
		{
			storeVersion = new MIRDataStoreVersion(nativeDataStoreName, (short)9999, 0, 0);
		}
		MIRDataStoreVersion foundDataStoreVersion = MIRDataTypeConverter.findClosestImportVersion(storeVersion, null);
		if (foundDataStoreVersion != null && foundDataStoreVersion.isValid())
		{
			mirDataTypeConverter = new MIRDataTypeConverter(foundDataStoreVersion);
			dataTypeConverters.put(nativeDataStoreName, mirDataTypeConverter);
			return mirDataTypeConverter;
		}
		mirDataTypeConverter = odbcDataTypeConverter;
		dataTypeConverters.put(nativeDataStoreName, mirDataTypeConverter);
		return mirDataTypeConverter;
	}
	
	/**
	 * Makes up to three tries: the given converter; then the MIR converter if it is a different
	 * one; then the MIR converter with "SQL_" and the upper-cased name, so "varchar" is tried as
	 * "SQL_VARCHAR". An empty name or a null result gives "undefined".
	 */
	protected static String convertDataTypeName(MIRDataTypeConverter mirDataTypeConverter, String dataTypeName)
	{
		if (dataTypeName.isEmpty())
		{
			return "undefined";
		}
		String physicalName = mirDataTypeConverter.getImportTypeName(dataTypeName);
		if (MIRDataTypeConverter.isUndefined(physicalName))
		{
			if (mirDataTypeConverter != GeneralSheetImport.mirDataTypeConverter)
			{
				physicalName = GeneralSheetImport.mirDataTypeConverter.getImportTypeName(dataTypeName);
			}
			if (MIRDataTypeConverter.isUndefined(physicalName))
			{
				// second try: prepend SQL_ 
				physicalName = "SQL_" + dataTypeName.toUpperCase();
				physicalName = GeneralSheetImport.mirDataTypeConverter.getImportTypeName(physicalName);
			}
		}
		if (physicalName == null)
		{
			physicalName = "undefined";
		}
		return physicalName;
	}
	
	// *** Model handling ***
	public static ArrayList<MIRModel> getModels()
	{
		return models;
	}
	public static boolean removeModel(MIRModel model) 
	{
		if (models.contains(model)) 
			{
			return models.remove(model);
			}
		return false;
	}
	
	/**
	 * Returns the first registered model whose physical name matches exactly and that is an
	 * instance of the element type, or null if none does.
	 */
	public static MIRModel getModel(String name, short elementType)
	{
		MIRModel returnValue = null;
		for (MIRModel model : models)
		{
			if (model.getPhysicalName().equals(name) && model.isInstanceOf(elementType))
			{
				returnValue = model;
				break;
			}
		}
		return returnValue;
	}

	/**
	 * Returns an already registered model with the same name and type if one exists. Otherwise it
	 * creates one of the three supported kinds and registers it. For any other element type
	 * nothing is created and null is returned. A transformation task model gets no creation time.
	 */
	protected static MIRModel createModel(String name, short elementType)
	{
		MIRModel model = getModel(name, elementType);
		if (model != null)
		{
			return model;
		}
		// element types: 2 = store model, 276 = query mapping, 258 = transformation task model
		if (elementType == 2) 
		{
			model = new MIRStoreModel();
			model.setName(name);
			model.setPhysicalName(name);
			model.setCreationTime(MIRDate.getCurrentDate());
			models.add(model);
		} else 
			if (elementType == 276) 
			{
			model = new MIRQueryMapping();
			model.setName(name);
			model.setPhysicalName(name);
			model.setCreationTime(MIRDate.getCurrentDate());
			models.add(model);
			} else 
				if (elementType == 258)
				{
				model = new MIRTransformationTaskModel();
				model.setName(name);
				model.setPhysicalName(name);
				models.add(model);
				}
		return model;
	}	
	
	// *** Parent domain handling ***
	protected static boolean addParentDomainName(String key, String value)
	{
		if (getParentDomainName(key) != null)
		{
			return false;
		}
		parentDomainNames.put(key,value);
		return true;
	}
	
	/**
	 * Looks the argument up as a key of parentDomainNames.
	 */
	protected static String getParentDomainName(String value)
	{
		return parentDomainNames.get(value);
	}
	
	// *** Mapping model handling ***
	public static ArrayList<String> getRulesNames(MIRQueryMapping transformationDataSet)
	{
		if (transformationDataSet == null)
		{
			return null;
		}
		return mappingModelRulesNames.get(transformationDataSet);
	}
	
	/**
	 * Creates the list on the first rule; the same name may be added more than once.
	 */
	protected void addRuleName(MIRQueryMapping transformationDataSet, String ruleName)
	{
		ArrayList<String> rulesNames = mappingModelRulesNames.get(transformationDataSet);
		if (rulesNames == null)
		{
			rulesNames = new ArrayList<String>();
			mappingModelRulesNames.put(transformationDataSet, rulesNames);
		}
		rulesNames.add(ruleName);
	}
	
	/**
	 * Creates the list on the first table; the same table may be added more than once.
	 */
	protected static void addSourceTable(MIRQueryMapping mappingModel, MIRQueryTable queryTable)
	{
		ArrayList<MIRQueryTable> sourceTables = mappingModelSourceTables.get(mappingModel);
		if (sourceTables == null)
		{
			sourceTables = new ArrayList<MIRQueryTable>();
			mappingModelSourceTables.put(mappingModel, sourceTables);
		}
		sourceTables.add(queryTable);
	}
	
	protected static ArrayList<MIRQueryTable> getSourceTables(MIRQueryMapping mappingModel)
	{
		return mappingModelSourceTables.get(mappingModel);
	}
	
	/**
	 * Only the three listed store types count as files; a null version gives false.
	 */
	protected static boolean isFile(MIRDataStoreVersion dataStoreVersion)
	{
		if (dataStoreVersion != null)
		{
			String dataStoreType = dataStoreVersion.getDataStoreType();
			if (dataStoreType.equals("FILE") || dataStoreType.equals("W3C XML DTD") || dataStoreType.equals("W3C XML XSD"))
			{
				return true;
			}
		}
		return false;
	}

	// returns 0 = undefined, 1 = logical, 2 = physical
	protected byte computesDesignLevel(String designLevelStr)
	{
		byte designLevel = 0;
		if (designLevelStr.isEmpty() )
		{
			return designLevel;
		}
		String str = designLevelStr.toUpperCase();
		boolean isLogical = str.indexOf("Logical".toUpperCase()) > -1;
		boolean isPhysical = str.indexOf("Physical".toUpperCase()) > -1;
		if (!isLogical && !isPhysical)
		{
			if (designLevelStr.equals("Yes"))
			{
				isLogical = true;
			}
			else if (designLevelStr.equals("No"))
			{
				return designLevel;
			}
		}
		if (isLogical && isPhysical)
		{
			return designLevel;
		}
		if (isLogical)
		{
			designLevel = 1;
		}
		else if (isPhysical)
		{
			designLevel = 2;
		}
		return designLevel;
	}
	
	/**
	 * The first column with the prefix names a top-level package in the store model. Each later
	 * column with the same prefix steps one level down, in the row's column order, so "A", "B",
	 * "C" resolves A/B/C. A child name that is not a design package is skipped and the walk
	 * continues from the current package. Returns null when the first column is empty or its
	 * package is missing.
	 */
	protected MIRDesignPackage getDesignPackage(LinkedHashMap<String, String> values, MIRStoreModel mirStoreModel, String packageCaption)
	{
		MIRDesignPackage mirDesignPackage = null;
		
		String firstCaption = getFirstCaption(packageCaption);
		String packageName = getRowValue(values, firstCaption);
		if (!packageName.isEmpty())
		{
			mirDesignPackage = mirStoreModel.getDesignPackage(packageName);
			if (mirDesignPackage != null)
			{
				// if there are child packages, find them
				for (Map.Entry<String, String> entry : values.entrySet()) 
				{
					String caption = entry.getKey();
					if (!caption.startsWith(packageCaption) || caption.equals(firstCaption))
					{
						continue;					
					}
					String childPackageName = entry.getValue();
					if (childPackageName.isEmpty())
					{
						continue;
					}
					MIRNamespaceElement nsChildPackage = mirDesignPackage.getNamespaceElement(childPackageName);
					// element type 9 = design package
					if (nsChildPackage == null || nsChildPackage.getElementType() != 9)
					{
						continue;
					}
					mirDesignPackage = (MIRDesignPackage)nsChildPackage;
				}
			}
		}
		return mirDesignPackage;
	}
	
	/**
	 * Each listed column may name a business rule. A rule already associated with the type or
	 * feature is left alone. Otherwise the rule is looked up in the store model and associated. If
	 * it is not found, an error is logged with the cell address and the column's 1-based position
	 * in the list. When both a type and a feature are given, only the type is used.
	 */
	protected void associateConstraint(MIRStoreModel mirStoreModel, MIRType mirType, MIRFeature mirFeature, LinkedHashMap<String, String> values, ArrayList<String> captions)
	{
		if (mirType == null && mirFeature == null)
		{
			return;
		}
		for (int i=0; i < captions.size(); i++)
		{
			String cardinality = captions.get(i);
			String constraintName = getRowValue(values, cardinality);
			if (constraintName.isEmpty())
			{
				continue;
			}
			MIRBusinessRule mirBusinessRule = null;
			if (mirType != null)
			{
				mirBusinessRule = mirType.getAssociatedBusinessRule(constraintName);
			}
			else if (mirFeature != null)
			{
				mirBusinessRule = mirFeature.getAssociatedBusinessRule(constraintName);
			}
			if (mirBusinessRule != null)
			{
				continue;
			}
			mirBusinessRule = mirStoreModel.getBusinessRule(constraintName);
			if (mirBusinessRule != null)
			{
				if (mirType != null)
				{
					mirType.addAssociatedBusinessRule(mirBusinessRule);
				}
				else if (mirFeature != null)
				{
					mirFeature.addAssociatedBusinessRule(mirBusinessRule);
				}
				continue;
			}
			String cellAddress = getCellAddress(cardinality);
			MBI_EXCL.ERR_CNSTRNT_N_NOTFOUND.log(cellAddress, (i + 1), constraintName);
		}
	}
	
	/**
	 * For each column whose caption starts with the prefix, the property name comes from the
	 * caption-row cell of that column and the value from this row, with newlines removed. Both
	 * must be non-empty. A property type whose position is still 0 takes the number after the
	 * prefix, so "UDP3" gives 3. A missing or non-numeric suffix falls back to the scope's
	 * property type count. A value is written only if the element has none yet, so the first one
	 * wins.
	 */
	protected void createUDP(LinkedHashMap<String, String> values, MIRModel mirModel, MIRElement mirElement, String udpCaption)
	{
		for (Map.Entry<String, String> entry : values.entrySet()) 
		{
			String caption = entry.getKey();
			if (!caption.startsWith(udpCaption))
			{
				continue;					
			}
			String udpName = Common.getCellValue(sheet, captionRow, headline.get(caption)).trim().replace("\n", "");
			String udpValue = entry.getValue().trim().replace("\n", "");
			if (!udpName.isEmpty() && !udpValue.isEmpty())
			{
				MIRPropertyType mirPropertyType = MIRUdpLib.fetchPropertyType(mirModel, mirElement.getElementType(), udpName, (byte)1, "USER", "", "SQL_VARCHAR", true);
				if (mirPropertyType.getPosition() == 0)
				{
					// read position from caption name
					short udpPosition = 0;
					try
					{
						udpPosition = Short.parseShort(caption.substring(udpCaption.length(), caption.length()));
					}
					catch (NumberFormatException nfe)
					{
					}
					if (udpPosition == 0)
					{
						udpPosition = (short)mirPropertyType.getPropertyElementTypeScope().getPropertyTypeCount();
					}
					mirPropertyType.setPosition(udpPosition);
				}
				if (MIRUdpLib.getPropertyValue(mirPropertyType, mirElement) == null)
				{
					MIRUdpLib.setPropertyValue(mirPropertyType, udpValue, mirElement);
				}
			}
		}
	}
	
	// *** Abstracts ***
	public abstract void importSheet() throws Exception;
	/**
	 * Implemented by subclasses to turn one row's caption-to-value map into model objects.
	 */
	protected abstract void createModel(LinkedHashMap<String, String> elements) throws Exception;
	protected abstract void readRow();
	/**
	 * Called from the constructor before any row is read.
	 */
	protected abstract void readHeadline();
	
	// *** Helpers ***	
	protected static MIRType copyDatatypeInModel(MIRModel targetModel, MIRType sourceDataType)
	{
		MIRType mirType = Common.getType(targetModel, sourceDataType.getName(), sourceDataType.getPhysicalName(), sourceDataType.getElementType());
		if (mirType != null)
		{ // found
			return mirType;
		}
		if (sourceDataType instanceof MIRDerivedType)
		{
			MIRDerivedType baseType = (MIRDerivedType) sourceDataType;
			MIRDerivedType derivedType = (MIRDerivedType) baseType.clone();
			MIRConcreteType mirConcreteType = (MIRConcreteType) copyDatatypeInModel(targetModel, baseType.getDerivedFromConcreteType());
			derivedType.addDerivedFromConcreteType(mirConcreteType);
			targetModel.addType(derivedType);
			return derivedType;
		}
		if (sourceDataType instanceof MIRBaseType)
		{
			MIRBaseType baseType = (MIRBaseType) sourceDataType;
			return getBaseType(targetModel,baseType.getName());
		}
		return null;
	}
	
	/**
	 * Also registers the feature's classifier on the map's classifier map. Null arguments and
	 * features already present are ignored, so repeated calls add nothing twice.
	 */
	protected void addSourceFeature(MIRFeatureMap featureMap,MIRFeature feature)
	{
		if (featureMap == null || feature == null || featureMap.containsSourceFeature(feature))
		{
			return;
		}
		featureMap.addSourceFeature(feature);
		addSourceClassifier(featureMap.getClassifierMap(), feature.getClassifier());
	}
	
	protected void addSourceClassifier(MIRClassifierMap classifierMap,MIRClassifier classifier)
	{
		if (classifierMap == null || classifier == null || classifierMap.containsSourceClassifier(classifier))
		{
			return;
		}
		classifierMap.addSourceClassifier(classifier);
	}

	/**
	 * Returns the feature's existing destination map. When there is none and create is true, it
	 * builds a new map with the feature as destination and links it to the classifier map of the
	 * mapping's SQL query. With create false the result may be null.
	 */
	protected static MIRFeatureMap getDestinationOfFeatureMapOfPhysicalMapping(MIRFeature feature,MIRQueryMapping mapping,boolean create )
	{
		MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
		if (featureMap == null && create)
		{
			featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(feature);
			featureMap.addClassifierMap(getDestinationOfClassifierMapMapOfPhysicalMapping(feature.getClassifier(),mapping, create));
		}
		return featureMap;
	}
	
	/**
	 * Reuses the query's first classifier map when the query has any; only when it has none, and
	 * create is true, does it build one with the given classifier as destination.
	 */
	private static MIRClassifierMap getDestinationOfClassifierMapMapOfPhysicalMapping(MIRClassifier classifier,MIRQueryMapping mapping,boolean create)
	{
		MIRSqlQuery sqlQuery = getSqlQuery(mapping,create);
		MIRClassifierMap classifierMap = null;
		if (sqlQuery.getClassifierMapCount() > 0)
		{
			classifierMap = (MIRClassifierMap) sqlQuery.getClassifierMapIterator().next();
		}
		if (classifierMap == null && create)
		{
			classifierMap = new MIRClassifierMap();
			classifierMap.addDestinationClassifier(classifier);
			sqlQuery.addClassifierMap(classifierMap);
		}
		return classifierMap;
	}
	
	/**
	 * When the mapping has no query and create is true, attaches a new one named
	 * "QueryTransformation"; with create false the result may be null.
	 */
	protected static MIRSqlQuery getSqlQuery(MIRQueryMapping mapping, boolean create)
	{
		MIRSqlQuery sqlQuery = mapping.getSqlQuery();
		if (sqlQuery == null && create)
		{
			sqlQuery = new MIRSqlQuery();
			sqlQuery.setName("QueryTransformation");
			mapping.addSqlQuery(sqlQuery);
		}
		return sqlQuery;
	}
	
	/**
	 * Adds a table only while the query has no output yet, so at most one output table is set this
	 * way.
	 */
	protected static void addOutputQueryTableToSqlQuery(MIRSqlQuery sqlQuery, MIRQueryTable queryTable)
	{
		if (sqlQuery.getOutputTransformationDataSetCount() == 0 && queryTable != null 
			&& !sqlQuery.containsOutputTransformationDataSet(queryTable))
		{
			sqlQuery.addOutputTransformationDataSet(queryTable);
		}
	}	

	/**
	 * Any number of inputs can be added; null and duplicates are ignored.
	 */
	protected static void addInputQueryTableToSqlQuery(MIRSqlQuery sqlQuery, MIRQueryTable queryTable)
	{
		if (queryTable != null && !sqlQuery.containsInputTransformationDataSet(queryTable))
		{
			sqlQuery.addInputTransformationDataSet(queryTable);
		}
	}
	
	/**
	 * A table counts as joined if it sits on either side of a join or has a join among its
	 * features.
	 */
	protected static boolean containsJoin(MIRQueryTable queryTable)
	{
		if (queryTable.getLeftOfQueryJoin() != null ||
			queryTable.getRightOfQueryJoin() != null)
		{
			return true;
		}
		Iterator<MIRFeature> features = queryTable.getFeatureIterator();
		while (features.hasNext()) 
		{
			MIRFeature feature = (MIRFeature) features.next();
			// element type 334 = query join
			if (feature.getElementType() == 334)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * False unless a subclass set the flag; asking creates the user-data entry if it is missing.
	 */
	protected boolean isLogicalMapping(MIRQueryMapping queryMapping)
	{
		return getObjectUserData(queryMapping).isLogicalMapping;
	}
	
	// Datatype helpers
	protected static MIRBaseType getBaseType(MIRModel mirModel, String dataTypeName)
	{
		// element type 4 = base type
		MIRBaseType mirBaseType = (MIRBaseType)Common.getType(mirModel, dataTypeName, "", (short)4);
		if (mirBaseType == null)
		{
			// *** create the base type
			mirBaseType = new MIRBaseType();
			mirBaseType.setName(dataTypeName);
			mirBaseType.setDataType(MIRBaseTypeList.getDataTypeName(dataTypeName));
			mirBaseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(dataTypeName));
			mirModel.addType(mirBaseType);
		}
		return mirBaseType;
	}
	
	/**
	 * Lookup order: a data type with that name; then the first data type whose physical name
	 * matches ignoring case, copied through copyDatatypeInModel. Failing both, a new derived type
	 * is built. Its physical and data type names come from the converter for the model's native
	 * type, and its base type from the logical name of that result.
	 */
	protected static MIRType getDataType(String mirdataType, MIRQueryMapping destinationModel) throws Exception
	{
		// element type 5 = data type
		MIRType mirType = Common.getType(destinationModel, mirdataType, "", (short)5);
		if (mirType != null)
		{
			return mirType;
		}
		MIRType foundDataType = null;
		for (Iterator<MIRType> types = destinationModel.getTypeIterator(); types.hasNext(); )
		{
			MIRType currentType = (MIRType) types.next();
			if (currentType.getElementType() != 5)
			{
				continue;
			}
			if (currentType.getPhysicalName().equalsIgnoreCase(mirdataType))
			{
				foundDataType = currentType;
				break;
			}
		}
		if (foundDataType != null)
		{
			mirType = copyDatatypeInModel(destinationModel, foundDataType);
		}
		if (mirType == null)
		{
			MIRDerivedType mirDerivedType = new MIRDerivedType();
			mirDerivedType.setName(mirdataType);
			mirDerivedType.setNativeDataType(mirdataType);
			MIRDataTypeConverter typeConverter = getDataTypeConverter(destinationModel.getNativeType());
			String nativeDataType = convertDataTypeName(typeConverter, mirdataType);
			mirDerivedType.setPhysicalName(nativeDataType);
			mirDerivedType.setDataType(nativeDataType);
			if (mirDerivedType.getDerivedFromConcreteType() == null)
			{
				String logicalDataType = MIRBaseTypeList.getLogicalName(nativeDataType);
				MIRBaseType mirBaseType = getBaseType(destinationModel, logicalDataType);
				mirDerivedType.addDerivedFromConcreteType(mirBaseType);
			}
			destinationModel.addType(mirDerivedType);
			mirType = mirDerivedType;
		}
		return mirType;
	}
	
	/**
	 * Both placeholder names become "" and any other name is returned unchanged.
	 */
	protected String checkSchemaName(String schemaName)
	{
		if (schemaName.equals("_no_name_") || schemaName.equals("_no_schema_"))
		{
			return "";
		}
		return schemaName;
	}
	
	/**
	 * For example, "ORDERS:1" gives "ORDERS"; a name without a colon is returned unchanged.
	 */
	protected String checkTableName(String tableName)
	{
		int markerPos = tableName.indexOf(":");
		if (markerPos != -1)
		{
			// return only the part before the delimiter
			return (tableName.substring(0, markerPos));
		}
		return tableName;
	}
}
