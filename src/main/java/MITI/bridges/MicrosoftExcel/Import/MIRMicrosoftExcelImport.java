/*
 * Imports an .xlsx workbook built on a fixed sheet template into a directory structure of models.
 * run reads the file path and opens the workbook with Apache POI. It then checks that some sheet
 * carries a supported version marker and a model-name range. After that it hands each sheet kind
 * to its own importer in a fixed order and collects the models they built. It post-processes store
 * models, query mappings and transformation task models, wraps each in a content object, links
 * them with connections and embeddings, and saves the directory structure. The workbook, the MIX
 * manager and the directory structure are held in static fields, so this state is shared across
 * instances and calls.
 */
package MITI.bridges.MicrosoftExcel.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Import.Sheets.ConstraintsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.DomainsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.EnumerationsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.FiltersSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.GeneralSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.JoinsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.LookupsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.MappingsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.ModelsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.PackagesSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.RelationshipsSheetImport;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.config.MimbConfiguration;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class MIRMicrosoftExcelImport extends JavaBridge implements MultiModelImport, ModelTest {
	
	/**
	 * Static, so the manager passed to run stays visible after the call and is shared by every
	 * instance.
	 */
	public static MIRMixManager xmiManager = null;
	public static MIRDirectoryStructureModel directoryStructure = null;
	/**
	 * Set in run to true only when every collected model is a store model; it decides between
	 * saving store contents directly and building a design tree.
	 */
	private static boolean isDataModeling = true;  // default is true
	/**
	 * Input path taken from the bridge options by decodeOptions; also written as the source of
	 * each metadata origin.
	 */
	private String filePath;
	/**
	 * The workbook opened by run; isImportableXLSXFile reads it, so it must be assigned before
	 * that check.
	 */
	public static Workbook workBook = null;
	
	public MIRMicrosoftExcelImport() {
		// Switches SDK collection lookups to case-insensitive, a static setting, before any model
		// is built.
		MIRObjectCollections.__setSdkCaseSensitive(false);
	}

	private void decodeOptions(BridgeOptions options) throws MIRException {
		// Must run before getFile or setMetadataOrigin, which both read filePath.
		filePath = options.getValue(MBI_EXCL.BP_FILE, true);
	}
	
	
	
	
	private void postProcessModel(MIRModel model) throws Exception {
		//for store model: delete all data packages
		if (model.getDesignLevel()==1 && model.getElementType()==2 ) {
			// Data packages are gathered into a set first and deleted afterwards, so no deletion
			// happens while the model's iterator is still open.
			MIRStoreModel storeModel=(MIRStoreModel)model;
			HashSet<MIRDataPackage> dps= new HashSet<>();
			Iterator<MIRDataPackage> it = storeModel.getDataPackageIterator();
			while(it.hasNext()) dps.add(it.next());
			for(MIRDataPackage mirdp:dps) mirdp.delete();
		}
		
		// Collects the model's objects of the listed element kinds by a depth traversal, then
		// normalises their names.
		ObjectCollector modelContentsCollector = new ObjectCollector(new short[]{276,13,209,25,14,26});
		model.depthTraversal(modelContentsCollector);
		for (MIRModelObject mmo : (Set<MIRModelObject>) (Set) modelContentsCollector.getObjects()) {
			String modelObjectName = mmo.getName();
			String modelObjectPhysicalName = mmo.getPhysicalName();
			
			if (modelObjectName.isEmpty()) { // use the physical name as name when the name is empty
				modelObjectName = modelObjectPhysicalName;
				modelObjectPhysicalName = "";
			}
			else if (modelObjectName.equals(modelObjectPhysicalName)) {modelObjectPhysicalName = "";} // physical name should not be set if it equals logical name
			// For example, name "" with physical "CUST_ID" becomes name "CUST_ID" with physical
			// ""; name "Customer" with physical "Customer" keeps the name and clears the physical
			// one.
			mmo.setName(modelObjectName); mmo.setPhysicalName(modelObjectPhysicalName);
		}
		
		
		
		// Property types are copied into a list before any is post-processed, so the renaming and
		// added type values happen after the scope iterators are done.
		ArrayList<MIRPropertyType> pts=new ArrayList<>();
		Iterator<MIRPropertyElementTypeScope> it = model.getPropertyElementTypeScopeIterator();
		while(it.hasNext()){
			Iterator<MIRPropertyType> it2 = it.next().getPropertyTypeIterator();
			while (it2.hasNext()){
				pts.add(it2.next());
			}
		}
		for(MIRPropertyType pt:pts){
			postProcessPropertyType(pt);
		}
	}

	/**
	 * One rule of the syntax read between parentheses in a property type name: type 't' sets the
	 * data type, 'e' sets it and marks the type as an enumeration, 'v' sets the design level from
	 * level; any other type changes nothing.
	 */
	private static class PropertyTypeSyntax {

		String word;
		char type;
		byte level;
		String dataType;

		PropertyTypeSyntax(String _word, char _type, byte _level, String _dataType) {
			word = _word;
			type = _type;
			level = _level;
			dataType = _dataType;
		}
	};
	
	/**
	 * Links each query mapping to the stores and transformation tasks it names. It must run after
	 * run has given every model a content, since a query mapping without content is skipped, and
	 * each store or task is looked up by name through GeneralSheetImport so its content can be
	 * attached.
	 */
	private void buildConnections(ArrayList<MIRModel> models) throws Exception {

		for (MIRModel m : models) {
			if (m.getElementType() != 276){
				continue;		
			}
			MIRQueryMapping qm=(MIRQueryMapping)m;
			MIRDiQueryMappingContent qmContent=(MIRDiQueryMappingContent)qm.getContent();
			if (qmContent==null){
				continue;		
			}	
			Iterator<MIRStoreConnection> it = qm.getStoreConnectionIterator();
			while(it.hasNext()){
				MIRStoreConnection sc=it.next();
				// The store is found by the connection's name, restricted to element type 2; an
				// unknown name is skipped without error.
				MIRStoreModel storeModel=(MIRStoreModel)GeneralSheetImport.getModel(sc.getName(),(short)2);
				if (storeModel==null){continue;}
				MIRStoreContent storeContent= (MIRStoreContent)storeModel.getContent();
				// Each matching store connection gets its own connection from the store's content
				// as supplier to the query mapping's content as client.
				MIRConnection connection =new MIRConnection();
				connection.setName(MIRBridgeLib.getPhysicalName(sc)  );
				connection.addSupplierStoreContent(storeContent);
				connection.addClientContent(qmContent);

				boolean src=false;
				boolean trgt=false;
				Iterator<MIRStoreConnection> isterSrc = qm.getSourceStoreConnectionIterator();
				while(isterSrc.hasNext()){
					MIRStoreConnection ssc=isterSrc.next();
					// Membership is tested by reference, not by name.
					if (sc==ssc)  {src=true; break;}
				}
				Iterator<MIRStoreConnection> isterTrgt = qm.getDestinationStoreConnectionIterator();
				while(isterTrgt.hasNext()){
					MIRStoreConnection tsc=isterTrgt.next();
					if (sc==tsc)  {trgt=true; break;}
				}
				
				// Usage is 2 when the connection is both a source and a destination, 0 for source
				// only, 1 for destination only, and left unset when it is neither.
				if(src && trgt){connection.setUsage((byte)2);}
				else if(src){connection.setUsage((byte)0);}
				else if(trgt){connection.setUsage((byte)1);}	
			}
			// Each rule name that resolves to a transformation task model (type 258) becomes an
			// embedding of that task's content in the query mapping's content; a null list or an
			// unknown name is skipped.
			ArrayList<String> rulesNames=GeneralSheetImport.getRulesNames(qm);
			if (rulesNames==null){continue;}
			for(String name:rulesNames){
				
				MIRTransformationTaskModel tt=(MIRTransformationTaskModel)GeneralSheetImport.getModel(name,(short)258);
				if (tt==null){continue;}
				MIRDiDesignTaskContent ttContent= (MIRDiDesignTaskContent)tt.getContent();
				MIRDiEmbedding connection =new MIRDiEmbedding();
				connection.setName(name);
				connection.addSupplierDiDesignContent(ttContent);
				qmContent.addClientOfDiEmbedding(connection);
			}	
		}
	}
	
	/**
	 * Rules are tried in this order, and the first word that prefixes the text is taken even if
	 * the next character is not a separator. The two-letter words LP and PL must therefore stay
	 * before P and L. The empty word last matches anything and ends the parse.
	 */
	private static PropertyTypeSyntax propertyTypeSyntax[] = new PropertyTypeSyntax[]{
					new PropertyTypeSyntax("TEXT", 't', (byte)(1),"SQL_LONGVARCHAR"),
					new PropertyTypeSyntax("DATE", 't', (byte)(1), "SQL_DATE"),
					new PropertyTypeSyntax("ENUM", 'e', (byte)(1), "SQL_LONGVARCHAR"),
					new PropertyTypeSyntax("NUM", 't', (byte)(1), "SQL_NUMERIC"),
					new PropertyTypeSyntax("BOOL", 't', (byte)(1), "SQL_BOOLEAN"),
					new PropertyTypeSyntax("LP", 'v', (byte)(0), ""),
					new PropertyTypeSyntax("PL", 'v', (byte)(0), ""),
					new PropertyTypeSyntax("P", 'v', (byte)(2), ""),
					new PropertyTypeSyntax("L", 'v', (byte)(1), ""),
					new PropertyTypeSyntax("", ' ', (byte)(1), "")};

	/**
	 * Reads an optional suffix in parentheses from a property type name, strips it from the name,
	 * and applies each comma-separated keyword. For example, "Owner(TEXT, P)" becomes name "Owner"
	 * with data type SQL_LONGVARCHAR and design level 2.
	 */
	private void postProcessPropertyType(MIRPropertyType propType) {
		String toBeParsed = propType.getName();
		int openParNdx = toBeParsed.lastIndexOf("(");
		// No syntax detected.
		if (openParNdx < 0) {
			// Without a suffix, only an undefined data type is replaced, by SQL_LONGVARCHAR.
			if (propType.getDataType().equals("undefined")) {
				propType.setDataType("SQL_LONGVARCHAR");
			}
			return; 
		}

		// Problem: ( cannot be at the beginning.
		if (openParNdx == 0) {
			MBI_EXCL.ERR_UDP_NO_NAME.log(toBeParsed);
			 return;
		}

		// The last "(" is used, so "A(b)(TEXT)" keeps "A(b)" as the name.
		propType.setName(toBeParsed.substring(0, openParNdx));
		
		// Extract the part between parentheses.
		String trimLine = toBeParsed.substring(openParNdx).trim();

		// Drops the first and last characters of the suffix, which are the parentheses when the
		// name ends with ")", and upper-cases the rest so keywords match in any case.
		String lineToParse = trimLine.substring(1, trimLine.length() - 1).trim().toUpperCase();
		PropertyTypeSyntax syntax = null;
		boolean hasEnumPropertyTypeValues = false;
		do {
			// Find the Syntax Rule that matches.
			int i = 0;
			for (i = 0; i < propertyTypeSyntax.length; i++) {
				syntax = propertyTypeSyntax[i];
				if (lineToParse.startsWith(syntax.word)) {
					char nextChar = ' ';
					if (lineToParse.length() != syntax.word.length()) {
						nextChar = lineToParse.charAt(syntax.word.length());
					}
					// A keyword counts only when followed by a comma, whitespace or the end of
					// text; "TEXTUAL" matches the TEXT rule but sets nothing, leaving "UAL" to be
					// rejected on the next pass.
					if ((nextChar == ',') || (nextChar <= ' ')) {
						if (syntax.type == 'v') {
							propType.setDesignLevel(syntax.level);
						}
						else if (syntax.type == 'e') {
							propType.setDataType(syntax.dataType);
							hasEnumPropertyTypeValues = true;
						}
						else if (syntax.type == 't') {
							propType.setDataType(syntax.dataType);
						}
					}
					break;
				}
			}

			// No Syntax matches, or the whole line is consumed.
			if ((syntax == null) || (lineToParse.length() == syntax.word.length())) {
				// Reached when the matched word covers the whole remaining text; clearing it marks
				// a successful parse.
				lineToParse = "";
				break;
			}

			// Only the empty rule matched, so the remaining text is no keyword; the loop stops
			// with it still set, and it is reported below.
			if (syntax.word.equals("")) {
				break;
			}

			// Skip the matching part
			lineToParse = lineToParse.substring(syntax.word.length(), lineToParse.length()).trim();
			// One comma between keywords is skipped; for "TEXT, P" the text goes from ", P" to
			// "P".
			if (lineToParse.charAt(0) == ',') {
				lineToParse = lineToParse.substring(1, lineToParse.length()).trim();
			}
		} while (!lineToParse.isEmpty());

		if (!lineToParse.isEmpty()) {
			MBI_EXCL.ERR_UDP_BAD_TOKEN.log(lineToParse, toBeParsed);
			return;
		}

		// Create the property value entries.
		if (!hasEnumPropertyTypeValues) {
			return;
		}

		// For an enumeration, each distinct value already used on an object becomes a type value
		// with equal name and value; values already present are not added twice.
		Iterator<MIRPropertyValue> it = propType.getInstanciatedPropertyValueIterator();
		while (it.hasNext()) {
			String value = it.next().getValue();

			if (propType.getTypeValue(value) == null) {
				MIRTypeValue tv = new MIRTypeValue();
				tv.setName(value);
				tv.setValue(value);
				propType.addTypeValue(tv);
			}
		}
	}
	
	/**
	 * Returns the file name without its last extension: "Sales.v2.xlsx" gives "Sales.v2", and a
	 * name without a dot is returned whole.
	 */
	String getFileName(File file){
		String name=file.getName();
		int dotNdx=name.lastIndexOf(".");
		if (dotNdx != -1) name = name.substring(0, dotNdx);
		return name;
	}
	
	/**
	 * Wraps one version marker, compared case-insensitively with the first cell of a sheet.
	 */
	private static class MetadataVersion{
		private final String metadataVersion;

		MetadataVersion(String s){metadataVersion=s;}
	}
	
	/**
	 * The last entry is the version named in error messages as the one to use.
	 */
	private static MetadataVersion[] supportedMetadataVersions=new MetadataVersion[]
	                                                                            {new MetadataVersion("Models-v4.0")};
	
	/**
	 * Markers recognised as older versions, reported with a different message from unknown ones.
	 */
	private static MetadataVersion[] unupportedMetadataVersions=new MetadataVersion[]
	                                                                               {new MetadataVersion("Models-v2.0"),
																					new MetadataVersion("Models-v2.1"),
																					new MetadataVersion("Models-v2.2"),
																					new MetadataVersion("Models-v2.3"),
																					new MetadataVersion("Models-v3.0"),
																					new MetadataVersion("Models-v3.1")};

	/**
	 * True when any entry equals the given marker ignoring case, e.g. "models-v4.0" matches
	 * "Models-v4.0".
	 */
	boolean isMetadataVersionInArray(String metadataVersion, MetadataVersion[] m){
		for(int i=0;i<m.length;i++){
			if(m[i].metadataVersion.equalsIgnoreCase(metadataVersion)){return true;}
		}
		return false;
	}
	/**
	 * Decides whether the workbook can be imported. A sheet is considered only if its cell A1
	 * starts with "Models". A supported marker plus a sheet-scoped name starting with "Model_Name"
	 * on that sheet returns true at once. Otherwise one error is logged, by priority: a supported
	 * marker without a model name, then an older version, then an unknown version, then no such
	 * sheet. When several sheets hold old or unknown markers, the last one scanned is reported.
	 */
	private boolean isImportableXLSXFile() throws Exception{
		boolean modelNameMissing= false;
		String wrongOldVersion="";
		String wrongVersion="";
		// Path of the template add-in, quoted in messages when the version is unknown or no model
		// sheet exists.
		String neededModelMetadataVersion=MimbConfiguration.getModelBridgeTemplatePath()
				+File.separator 
				+"MIRMicrosoftExcel"
				+File.separator+"Standard-AddIn.xlam";
		for(int i=0;i<workBook.getNumberOfSheets();i++){
			Sheet sheet=workBook.getSheetAt(i);
			Row firstRow=sheet.getRow(0); if(firstRow==null){continue;}
			Cell firstCell= firstRow.getCell(0);	if(firstCell==null){continue;}
			String firstCellValue=Common.getCellValueAsString(firstCell);
			if(firstCellValue==null||!firstCellValue.startsWith("Models")){continue;}
			if(isMetadataVersionInArray(firstCellValue, supportedMetadataVersions)){
				for(int j=0;j<workBook.getNumberOfNames();j++){
					org.apache.poi.ss.usermodel.Name name=workBook.getAllNames().get(j);
					// A sheet index of -1 marks a workbook-scoped name in POI, so only names
					// scoped to this sheet are accepted.
					if(name.getSheetIndex()==-1 
					|| !name.getSheetName().equals(sheet.getSheetName())
					|| !name.getNameName().startsWith("Model_Name")){continue;}
					return true;
				}
				modelNameMissing=true;
			}
			else if(isMetadataVersionInArray(firstCellValue, unupportedMetadataVersions)){
				wrongOldVersion=firstCellValue;
			}
			else wrongVersion=firstCellValue;
		}
	
		if(modelNameMissing){
			MBI_EXCL.ERR_WRONG_FORMAT.log();
		}
		else if(!wrongOldVersion.isEmpty()){
			MBI_EXCL.ERR_OLD_METADATA_VERSION.log(wrongOldVersion);
		}
		else if(!wrongVersion.isEmpty()){
			MBI_EXCL.ERR_UNKNOWN_METADATA_VERSION.log(wrongVersion
					,supportedMetadataVersions[supportedMetadataVersions.length-1].metadataVersion
					,neededModelMetadataVersion);
		}
		else {
			MBI_EXCL.ERR_NO_MODEL_PAGE.log(supportedMetadataVersions[supportedMetadataVersions.length-1].metadataVersion
					,neededModelMetadataVersion);
		}
		return false;
	}
	
	public static void main(String[] args)  {
	}
	
	private MIRFolder getFolderContent(String folderName){
		// a model content may already hold the name (e.g. model "Sales" from "Sales.xlsx"): the
		// folder then takes a unique name, and is found again through folders
		MIRFolder content=folders.get(folderName);
		if(content==null){
			content=new MIRFolder();
			content.setName(folderName);
			directoryStructure.addFolderContentUniqueName(content);	
			folders.put(folderName, content);
		}
		return content;
	}
	/**
	 * Folder cache used by getFolderContent; keys are the requested names, not the unique names
	 * the structure may assign.
	 */
	private HashMap<String, MIRFolder> folders = new HashMap<>();

	/**
	 * Checks the path from decodeOptions and throws a MIRException naming the reason when it is
	 * missing, is a directory or is unreadable.
	 */
	private File getFile() throws MIRException {
		File f = new File(filePath);
		if (!f.exists())
			throw new MIRException(MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(filePath, "The file does not exist."));
		if (f.isDirectory())
			throw new MIRException(MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(filePath, "The file is a directory."));
		if (!f.canRead())
			throw new MIRException(MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(filePath, "The file is not readable."));
		return f;
	}
	
	/**
	 * Runs the whole import; any Throwable after the file checks is logged and rethrown as a
	 * MIRException.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager)
			throws MIRException {
		decodeOptions(options);
		// Stored in the static field so it is reachable outside this call.
		this.xmiManager=xmiManager;
		File file=getFile();
		MBI_EXCL.STS_PROCESSING_MODEL.log();
		
		//check if it is a valid metadata format
		

		try {
			FileInputStream fis= new FileInputStream(file);
			workBook= new XSSFWorkbook(fis);
			// The check has already logged why; nothing is built, and the static
			// directoryStructure is returned as it stands.
			if(!isImportableXLSXFile()){
				fis.close();
				return directoryStructure;
			} 
			
			// The file name without extension names both the directory structure and the folder
			// holding mappings and tasks.
			String modelFileName=getFileName(file);
			directoryStructure = new MIRDirectoryStructureModel();
			directoryStructure.setName(modelFileName);
			directoryStructure.setImportDate(MIRDate.getCurrentDate());
			directoryStructure.setNativeType(MBI_EXCL.FORMAT_NAME.toString());
			setMetadataOrigin(directoryStructure);
			
			
			//Import Datamodel in a DataModeling DirectoryStructure			
			
			// first import of attributes and types
			MBI_EXCL.MSG_PROCESSING_SOURCE_PACKAGES.log();
			// Sheets are found by their template role and imported in this fixed order:
			// constraints, enumerations, domains, models, relationships and packages, all before
			// any mapping sheet.
			for (Sheet s:Common.getSheetsArray(workBook,"Constraints_Sheet")){
				ConstraintsSheetImport utili= new ConstraintsSheetImport(workBook,s);
				utili.importSheet();
			}		
			for (Sheet s:Common.getSheetsArray(workBook,"Enumerations_Sheet")){
				EnumerationsSheetImport utili= new EnumerationsSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Domains_Sheet")){
				DomainsSheetImport utili= new DomainsSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Models_Sheet")){
				ModelsSheetImport utili= new ModelsSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Relationships_Sheet")){
				RelationshipsSheetImport utili= new RelationshipsSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Packages_Sheet")){
				PackagesSheetImport utili= new PackagesSheetImport(workBook,s);
				utili.importSheet();
			}
			
			// second import of transformations

			MBI_EXCL.MSG_PROCESSING_MAPPING_PACKAGES.log();
			// Mapping, filter, join and lookup sheets run only after all the sheets above.
			for (Sheet s:Common.getSheetsArray(workBook,"Mappings_Sheet")){
				MappingsSheetImport utili= new MappingsSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Filters_Sheet")){
				FiltersSheetImport utili= new FiltersSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Joins_Sheet")){
				JoinsSheetImport utili= new JoinsSheetImport(workBook,s);
				utili.importSheet();
			}
			for (Sheet s:Common.getSheetsArray(workBook,"Lookups_Sheet")){
				LookupsSheetImport utili= new LookupsSheetImport(workBook,s);
				utili.importSheet();
			}
			// build the joins automatically
			JoinsSheetImport.automaticallyToBuildJoins();
			
			// serialize all packages into models
			ArrayList<MIRModel> models=GeneralSheetImport.getModels();
			// Reset on each run; stays true only when every model is a store model (type 2), and
			// also when there are no models.
			isDataModeling=true;
			for(MIRModel m:models) {
				if(m.getElementType()!=2){isDataModeling=false;break;}
			}

			if(isDataModeling){
				for(MIRModel m:models){
					
					if (m.getElementType()!=2 ){continue;}
					MIRStoreModel storeModel=(MIRStoreModel)m;
					// Each store model is normalised, its types factorised and its view
					// associations parsed before it is wrapped in its own content and saved.
					postProcessModel(storeModel);
					MIRTypeLib.factorizeTypes(storeModel);
					SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), storeModel, false,
							true, false, 0, 0);
					
					setMetadataOrigin(storeModel);
					MIRStoreContent storeContent=new MIRStoreContent();
					storeContent.setName(MIRBridgeLib.getPhysicalName(storeModel));
					storeContent.setNativeId(MIRBridgeLib.getPhysicalName(storeModel));
					storeContent.setDescription(storeModel.getDescription());
					storeContent.setNativeType(storeModel.getNativeType());
					storeContent.setLastModificationTime(MIRDate.getCurrentDate());
					directoryStructure.addFolderContentUniqueName(storeContent);
					storeContent.addModel(storeModel);
					xmiManager.saveModel(storeContent);
					MBI_EXCL.STS_PROCESSING_MODEL_COMPLETED.log(storeModel.getName());
				}
			}else{
				List<MIRModel> containingModels=new ArrayList<>();
				for(MIRModel m:models){
					if (m.getElementType()!=2){continue;}
					containingModels.add(m);
				}
				for(MIRModel model:containingModels){
					// Each store model is replaced by a copy made through the copy constructor;
					// the copy gets the content, and the original is removed from the list and
					// deleted, so later steps see only the copy.
					MIRStoreModel newModel = new MIRStoreModel( (MIRStoreModel) model );
					
					setMetadataOrigin(newModel);
					MIRStoreContent storeContent=new MIRStoreContent();
					storeContent.setName(MIRBridgeLib.getPhysicalName(newModel));
					storeContent.setNativeId(MIRBridgeLib.getPhysicalName(newModel));
					storeContent.setDescription(newModel.getDescription());
					storeContent.setNativeType(newModel.getNativeType());
					storeContent.setLastModificationTime(MIRDate.getCurrentDate());
					directoryStructure.addFolderContentUniqueName(storeContent);
					storeContent.addModel(newModel);
					MBI_EXCL.STS_PROCESSING_MODEL_COMPLETED.log(newModel.getName());
					
					if(models.contains(model)){models.remove(model); model.delete();}
					models.add(newModel);
					
				}
				containingModels.clear();
			}
			// Query mappings are post-processed like store models, then wrapped and saved under
			// the folder named after the file.
			for(MIRModel m:models){
				if (m.getElementType()!=276){continue;}
				MIRQueryMapping qm=(MIRQueryMapping)m;
				postProcessModel(qm);
				MIRTypeLib.factorizeTypes(qm);
				setMetadataOrigin(qm);
				MIRDiQueryMappingContent qmc=new MIRDiQueryMappingContent();
				qmc.setName(qm.getName());
				qmc.setLastModificationTime(MIRDate.getCurrentDate());
				(getFolderContent(modelFileName)).addFolderContentUniqueName(qmc);
				qmc.addModel(qm);
				xmiManager.saveModel(qmc);
				
			}
			// Transformation tasks get type factorisation but no name post-processing before being
			// saved in the same folder.
			for(MIRModel m:models){
				if (m.getElementType()!=258){continue;}
				MIRTransformationTaskModel tt=(MIRTransformationTaskModel)m;
				MIRTypeLib.factorizeTypes(tt);
				setMetadataOrigin(tt);
				MIRDiDesignTaskContent ttc=new MIRDiDesignTaskContent();
				ttc.setLastModificationTime(MIRDate.getCurrentDate());
				ttc.setName(tt.getName());
				ttc.setNativeType(tt.getNativeType());
				(getFolderContent(modelFileName)).addFolderContentUniqueName(ttc);
				ttc.addModel(tt);
				xmiManager.saveModel(ttc);
			}
			// Needs the contents created above for stores, mappings and tasks.
			buildConnections(models);
			
			// build folder structure
			if(isDataModeling){
				directoryStructure.setType((byte)2);
			}
			else if(!isDataModeling && models.size()>1){
				DesignTreeProcessor dtp=new DesignTreeProcessor(MIRLogger.getLogger(),xmiManager,null,0,directoryStructure);
				dtp.execute();
			}


			// remove all models
			ObjectCollector modelCollector=new ObjectCollector(new short[]{159});
			directoryStructure.depthTraversal(modelCollector);
			for(MIRContent c:(Set<MIRContent>) (Set) modelCollector.getObjects()){
				c.removeModel();
			}
			// serialize structure
			xmiManager.saveDirectoryStructure(directoryStructure);
			
			fis.close();

		} catch (Throwable t) {
			// The logger is briefly set to debug so the exception is logged in full, then its
			// previous level is restored.
			int cl = MIRLogger.getLogger().getLevel();
			MIRLogger.getLogger().setLocalLevel(MessageLiteral.DEBUG);
			MIRSDK.EXCEPTION.log(t, t.toString());
			MIRLogger.getLogger().setLocalLevel(cl);
			throw new MIRException(MBI_EXCL.EXCEPTION.getMessage(t.toString()));
		}
		return directoryStructure;
	}
	/**
	 * Attaches a new metadata origin recording the format, source path and UTF-8 encoding; the
	 * profile id depends on whether the model is a store model, query mapping or directory
	 * structure, checked in that order.
	 */
	private void setMetadataOrigin(MIRModel model){
		MIRMetadataOrigin metadataOrigin=generateMetadataOrigin();
		model.addMetadataOrigin(metadataOrigin);
		metadataOrigin.setFormatName(MBI_EXCL.FORMAT_NAME.toString());
		metadataOrigin.setSource(filePath);
		metadataOrigin.setEncoding("UTF-8");
		if(model instanceof MIRStoreModel){
			metadataOrigin.setProfileId(ProfileIds.DATA_MODELING__EXCEL);
		}
		else if(model instanceof MIRQueryMapping){
			metadataOrigin.setProfileId(ProfileIds.DATA_MODELING__EXCEL_MAPPING);
		}
		else if(model instanceof MIRDirectoryStructureModel){
			metadataOrigin.setProfileId(ProfileIds.DATA_MODELING__EXCEL_REPOSITORY);
		}		
	}
	
	/**
	 * Validates the options and the input file only; returns true or throws the file error from
	 * getFile.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		getFile();
		return true;
	}

}
