/*
 * Imports a SQL script file as a bridge model. run builds a directory model with one folder and a
 * content that holds the whole script, parses the script, and then stores each statement as its
 * own saved model. Column metadata for the parser comes from a database model read from an XMI
 * file when one is given, otherwise from a live JDBC connection when a URL is given, otherwise
 * there is none. SqlScriptAnalyzer turns the script text into an expression of statement nodes;
 * processExpression walks each statement with ELTScript and Transforms and saves each resulting
 * query mapping through the mix manager. The combined mapping and content are deleted before
 * returning, which leaves the per-statement contents in the folder.
 */
package MITI.bridges.sqlscript.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRSqlScript.MBI_SQLSCRIPT;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Scanner;

public class MIRSqlScriptImport extends JavaBridge implements MultiModelImport, ModelTest {

	Options options;
	/**
	 * Set at the start of run and used by processExpression to save each statement's model.
	 */
	private MIRMixManager mixManager;

	/**
	 * Bridge parameters read once per run; the language setting drives the system type, the
	 * expression language and the default driver.
	 */
	private static class Options {

		final String filePath;
		
		final String lang;
		final String dbXmiFileName;
		
		final String driverClass;
		final String url;
		final String user;
		final String password;
		final String defaultSchema;

		Options(BridgeOptions options) throws MIRException {
			filePath = options.getValue(MBI_SQLSCRIPT.BP_SCRIPT_FILE_PATH);
			
			lang = options.getValue(MBI_SQLSCRIPT.BP_LANGUAGE);
			dbXmiFileName = options.getValue(MBI_SQLSCRIPT.BP_DB_XMI_FILE_PATH);
			
			driverClass = options.getValue(MBI_SQLSCRIPT.BP_DRIVER_CLASS);
			url = options.getValue(MBI_SQLSCRIPT.BP_URL_JDBC);
			user = options.getValue(MBI_SQLSCRIPT.BP_USER);
			password = options.getValue(MBI_SQLSCRIPT.BP_PASSWORD);
			defaultSchema = options.getValue(MBI_SQLSCRIPT.BP_SCHEMA_GENERIC);
		}

	}

	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		// Reports false whatever the options.
		return false;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager)
			throws MIRException {

		// Stored first because processExpression, called later in this run, saves through it.
		this.mixManager = mixManager;		
		
		options = new Options(bridgeOptions);

		File scriptFile = new File(options.filePath);

		MIRStoreModel dbModel = null;
		if (options.dbXmiFileName != null && !options.dbXmiFileName.isEmpty()) {
			// The model file is read only when its path is non-empty; a model that is not a store
			// model is ignored, which leaves dbModel null.
			MIRMixManager mixCache = new MIRMixCache(MIRLogger.getLogger(), new File(options.dbXmiFileName));
			MIRModel model = mixCache.readFile(new File(options.dbXmiFileName));
			// element type 2 is a store model
			if (model != null && model.isInstanceOf((short) 2)) {
				dbModel = (MIRStoreModel) model;
			}
		}
		
		MIRDirectoryStructureModel directoryStructureModel = new MIRDirectoryStructureModel();
		directoryStructureModel.setName(options.lang + " script");
		directoryStructureModel.setModificationTime(MIRDate.getCurrentDate());

		// System type and versions come from the database model when it names a system; otherwise
		// they come from the language, with version 1.0.0.
		if (dbModel != null && dbModel.getSystemType() != null && dbModel.getSystemType().length() > 0) {
    			directoryStructureModel.setSystemType(dbModel.getSystemType());
    			directoryStructureModel.setSystemMajorVersion(dbModel.getSystemMajorVersion());
    			directoryStructureModel.setSystemMinorVersion(dbModel.getSystemMinorVersion());
    			directoryStructureModel.setSystemReleaseVersion(dbModel.getSystemReleaseVersion());
		} else {
		    	directoryStructureModel.setSystemType(getDataStore(options.lang));
		    	directoryStructureModel.setSystemMajorVersion(1);
		    	directoryStructureModel.setSystemMinorVersion(0);
		    	directoryStructureModel.setSystemReleaseVersion(0);
		}

		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
		metadataOrigin.setSource(scriptFile.getPath());
		directoryStructureModel.addMetadataOrigin(metadataOrigin);

		MIRFolder folder = new MIRFolder();
		folder.setName(scriptFile.getName());
		directoryStructureModel.addFolderContent(folder);

		MIRDiQueryMappingContent content = new MIRDiQueryMappingContent();
		content.setName("Script");
		content.setLastModificationTime(new MIRDate(scriptFile.lastModified()));
		folder.addFolderContent(content);

		MIRQueryMapping queryMapping;
		try {
			// A missing script file surfaces as a MIRException.
			queryMapping = buildModel(scriptFile, metadataOrigin);
		} catch (FileNotFoundException e2) {
			throw new MIRException(e2);
		}
		MIRSqlQuery sqlQuery = queryMapping.getSqlQuery();
		// buildModel added exactly one classifier map, so first() returns that map.
		MIRClassifierMap classifierMap = (MIRClassifierMap) sqlQuery.getClassifierMaps().first();

		MetaManager metaManager = null;

		// An XMI database model takes precedence over a JDBC URL; with neither, metaManager stays
		// null and the analyzer receives null.
		if (dbModel != null) {
			metaManager = new XMIMetaManager(dbModel);
		} else if (options.url != null && options.url.length() > 0) {
			// The driver class is loaded before DBMetaManager uses DriverManager, so a missing
			// driver fails here with a bridge error and not at the first table load.
			tryDbDriver();
			metaManager = new DBMetaManager(options.url, options.user, options.password, options.defaultSchema);
		}

		// The data type converter is built from directoryStructureModel after its system type and
		// versions are set above.
		SqlScriptAnalyzer sqlScriptAnalyzer = new SqlScriptAnalyzer(MIRLogger.getLogger(), getExpressionLang(options.lang), queryMapping,
				metaManager, new MIRDataTypeConverter(new MIRDataStoreVersion(directoryStructureModel)));

		sqlScriptAnalyzer.parse(classifierMap);

		// A store connection with the empty name, if present, is renamed __default__.
		MIRStoreConnection storeConnection = queryMapping.getStoreConnection("");
		if (storeConnection != null) {
    			storeConnection.setName("__default__");
		}
		
		// When parsing set no destination, an output query table is added so the classifier map
		// always has one.
		if (classifierMap.getDestinationClassifier() == null) {
		    MIRQueryTable queryTable = new MIRQueryTable();
		    queryTable.setName("output");
	        sqlQuery.addOutputTransformationDataSetUniqueName(queryTable);
		    classifierMap.addDestinationClassifier(queryTable);		    
		}
		
		content.addModel(queryMapping);

		// processExpression must run before the deletes, because it reaches the folder through
		// queryMapping's content to add each statement's content. Deleting afterwards leaves only
		// the per-statement contents in the folder.
		processExpression(queryMapping, classifierMap);
		queryMapping.delete();
		content.delete();
		return directoryStructureModel;
	}

	/**
	 * Class.forName loads and initializes the driver class; a missing class and a failed link are
	 * both reported as the same driver-load error.
	 */
	private void tryDbDriver() throws MIRException {
		try {
			// Load the database driver class
			Class.forName(getDriverClass());
		} catch (ClassNotFoundException e) {
			throw new MIRException(MBI_SQLSCRIPT.ERR_LOAD_DRIVER_FAILED.getMessage());
		} catch (NoClassDefFoundError e) {
			throw new MIRException(MBI_SQLSCRIPT.ERR_LOAD_DRIVER_FAILED.getMessage());
		}
	}	
	
	private String getDriverClass() throws MIRException {
	    	// An explicit driver class wins; otherwise each of the four known languages has a
	    	// default, and any other language is an error.
	    	if (options.driverClass != null && options.driverClass.length() > 0) {
	    		return options.driverClass;
	    	} else if (options.lang.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_SQLSERVER.getId())) {
	    		return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	    	} else if (options.lang.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_ORACLE.getId())) {
	    		return "oracle.jdbc.driver.OracleDriver";		    	
	    	} else if (options.lang.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_HIVEQL.getId())) {
	    		return "org.apache.hive.jdbc.HiveDriver";		    		    	
	    	} else if (options.lang.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_TERADATA.getId())) {
	    		return "com.teradata.jdbc.TeraDriver";		    		    	
	    	} else {
	    		throw new MIRException(MBI_SQLSCRIPT.ERR_WRONG_DRIVER_CLASS.getMessage());
	    	}
	}
	
	// expression language codes: 2 SQL Server, 1 Oracle, 11 HiveQL, 4 Teradata, 0 generic SQL
	private int getExpressionLang(String language) {
	    	if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_SQLSERVER.getId())) {
	    		return 2;
	    	} else if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_ORACLE.getId())) {
	    		return 1;
	    	} else if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_HIVEQL.getId())) {
	    		return 11;
	    	} else if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_TERADATA.getId())) {
	    		return 4;
	    	} else {
	    		return 0;
	    	}	
	}
	
	/**
	 * Unknown languages get the same system type as the first branch, while getExpressionLang
	 * returns 0 for them.
	 */
	private String getDataStore(String language) throws MIRException {
	    	if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_SQLSERVER.getId())) {
	    		return "MICROSOFT SQL SERVER";
	    	} else if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_ORACLE.getId())) {
	    		return "ORACLE";
	    	} else if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_HIVEQL.getId())) {
	    		return "HIVE";
	    	} else if (language.equals(MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_TERADATA.getId())) {
	    		return "TERADATA";
	    	} else {
	    		return "MICROSOFT SQL SERVER";
	    	}
	}

	private MIRQueryMapping buildModel(File scriptFile, MIRMetadataOrigin metadataOrigin)
			throws MIRException, FileNotFoundException {

		// The whole script becomes the operation text of a single classifier map; parsing happens
		// later in run.
		String content = readFile(scriptFile);

		MIRQueryMapping queryMapping = new MIRQueryMapping();
		queryMapping.setName(scriptFile.getName());
		queryMapping.setModificationTime(new MIRDate(scriptFile.lastModified()));

		// The mapping gets its own origin object, built from the given one, with the script path
		// as its source.
		MIRMetadataOrigin mo = new MIRMetadataOrigin(metadataOrigin);
		mo.setSource(scriptFile.getPath());
		queryMapping.addMetadataOrigin(mo);

		MIRSqlQuery sqlQuery = new MIRSqlQuery();
		sqlQuery.setName("Script");
		queryMapping.addSqlQuery(sqlQuery);

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.setOperation(content);
		sqlQuery.addClassifierMap(classifierMap);

		return queryMapping;
	}

	private String readFile(File scriptFile) throws FileNotFoundException {

		Scanner s = null;
		try {
			s = new Scanner(scriptFile);
			// The \Z delimiter matches only at the end of input, so next() returns the whole file
			// as one token; an empty file has no token, and next() then throws
			// NoSuchElementException.
			String script = s.useDelimiter("\\Z").next();
			return script;
		} finally {
			if (s != null) {
				// Closing the scanner also closes the file it opened.
				s.close();
			}
		}
	}

	private void processExpression(MIRQueryMapping queryMapping, MIRClassifierMap classifierMap) throws MIRException {
		MIRExpression expression = classifierMap.getExpression();
		// Without an expression, no statement models are saved.
		if (expression == null) {
			return;
		}
		// One Transforms and one ELTScript serve all statements, so ELTScript's visited set
		// carries over from one statement to the next.
		Transforms transforms = new Transforms();
		ELTScript script = new ELTScript(transforms);

		List nodes = expression.getStatementNodeByPosition();
		for (int i = 0; i < nodes.size(); i++) {
			// newModel is called before the walk; the model is saved only if it has an SQL query
			// after the walk.
			MIRQueryMapping stmtQm = transforms.newModel();
             script.run((MIRStatementNode) nodes.get(i));
             if (stmtQm.getSqlQuery() != null) {
                 MIRMetadataOrigin mo = new MIRMetadataOrigin();
                 mo.setFrom(queryMapping.getMetadataOrigin());
                 stmtQm.addMetadataOrigin(mo);

                 MIRDiQueryMappingContent folderContent = new MIRDiQueryMappingContent();
                 // Numbering counts every statement, saved or not: with 3 statements where the
                 // first yields no query, the second is still named Statement 2 of 3.
                 folderContent.setName("Statement " + (i + 1) + " of " + nodes.size());
                 folderContent.setLastModificationTime(queryMapping.getContent().getLastModificationTime());
                 queryMapping.getContent().getFolder().addFolderContent(folderContent);
                 folderContent.addModel(stmtQm);

                 MIRTypeLib.factorizeTypes(stmtQm, true, true);
                 mixManager.saveModel(folderContent);
             }
             // Deleted whether or not it was saved, and only after mixManager has saved it.
             stmtQm.delete();
		}
	}

}
