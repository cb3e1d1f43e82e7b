/*
 * Imports a Talend project into a MIR directory structure model, and also provides browse and test
 * entry points for the bridge. Each entry point first wraps the bridge options in ImportOptions.
 * Browse and run then set the global Talend version from the install directory and call initAPI
 * before any Talend model is loaded. Run checks the project folder and loads it with
 * AlternateLoader and TalendModelLoaderEx into the shared DirectoryProcessor directory structure.
 * It saves the collected models through the mix manager, then runs TalendDesignTreeProcessor with
 * a "context." parameter finder. The static createMetadataOrigin overloads, the lazy type
 * converter, ObjectSearcher and the database name table are static helpers; of these, this file
 * itself only uses the type converter, from initAPI.
 */
package MITI.bridges.Talend.Import;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.Talend.Common.MIRTalendStatistic;
import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Export.Utils.TalendVersion;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DatabaseMap;
import MITI.bridges.Talend.Import.Processor.TalendHelper;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.talend.core.model.metadata.builder.connection.impl.ConnectionPackageImpl;
import org.talend.core.model.properties.impl.PropertiesPackageImpl;
import org.talend.designer.dbmap.model.emf.dbmap.impl.DbmapPackageImpl;
import org.talend.designer.mapper.model.emf.mapper.impl.MapperPackageImpl;

public class MIRTalendImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {

    /**
     * Replaced by a new wrapper on every initAPI call, so it reflects the latest browse or run. It
     * stays null until one of them has reached initAPI.
     */
    public static CwmResourceFactoryWrapper fileFactory = null;

    /**
     * Set afresh by browse, run and test from the bridge options, and read for the project folder
     * and install directory.
     */
    private ImportOptions _options;

    /**
     * Must run after TalendVersion is set and before any Talend model is loaded. It builds the
     * shared type converter only once, initializes the connection, properties, mapper and dbmap
     * EMF packages, and creates a new fileFactory.
     */
    private void initAPI() throws MIRException {
        initTypeConverter();
        ConnectionPackageImpl.init();
        PropertiesPackageImpl.init();
        MapperPackageImpl.init();
        DbmapPackageImpl.init();
        fileFactory = new CwmResourceFactoryWrapper();
    }

    /** 
    *  Browse the Talend repository given by the bridge options.
    *  @return MIRDirectoryStructureModel - MIR Directory Structure Model for the bridge 
    *  @param importOptions (BridgeOptions) - Bridge Options used for the import
     * @throws MIRException 
    */    
    @Override
    public MIRDirectoryStructureModel browse(String uri, BridgeOptions importOptions) throws MIRException {
        _options = new ImportOptions(importOptions);

        // set the Talend version globally from the install directory
        TalendVersion.setTalendVersion(_options.getInstallDir().toString());

        initAPI();

        // DirectoryStructureModel
        DirectoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());
        // The profile id goes onto the origin that was just attached, so the add on the line above
        // has to come first.
        DirectoryProcessor.getDirectoryStructure().getMetadataOrigin().setProfileId(ProfileIds.TALEND__REPOSITORY);

        // On this path only the loader's browse result is returned; importModel and saving are not
        // called.
        TalendModelLoaderEx talParser = new TalendModelLoaderEx(_options);

        return talParser.browse();
    }


    /**
     * Read MIR model from specified repository
     * @return MIR Directory Structure Model
     * @param options Bridge Options for the import 
     * @param mixManager Metadata Integration Manager 
     */
    @SuppressWarnings("unchecked")
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
        _options = new ImportOptions(options);

        // set the Talend version globally from the install directory
        TalendVersion.setTalendVersion(_options.getInstallDir().toString());

        
        // Checked before initAPI, so an invalid folder throws WRONG_TALEND_PROJECT_FOLDER before
        // any EMF or converter setup.
        if(!isTalendProjectFolder(_options.getProjectFolder()))
            throw new MIRException(MBI_TALEND.WRONG_TALEND_PROJECT_FOLDER.toString());
        
        initAPI();


        AlternateLoader alternateLoader = new AlternateLoader();
        alternateLoader.Load(_options.getProjectFolder());

        // DirectoryStructureModel
        DirectoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());
        DirectoryProcessor.getDirectoryStructure().getMetadataOrigin().setProfileId(ProfileIds.TALEND__REPOSITORY);

        TalendModelLoaderEx talParser = new TalendModelLoaderEx(_options);

        // parse 
        try
        {
            // Any exception from the import, checked or unchecked, is rethrown wrapped in a
            // MIRException. The statistics description is written only when importModel returns
            // normally.
            talParser.importModel();
            // store the import statistics in the metadata origin description
            DirectoryProcessor.getDirectoryStructure().getMetadataOrigin().setDescription(MIRTalendStatistic.getInstance().printCsv());
        }
        catch(Exception e)
        { 
           throw new MIRException(e);
        }
        
        // save directory structure
        saveDirectoryStructure(mixManager);

        // The models are saved before design-tree processing, which then works on this same
        // in-memory directory structure.
        MIRDirectoryStructureModel dirModel = DirectoryProcessor.getDirectoryStructure();

    	String labelsOfProperties = options.getValue(MBI_TALEND.BP_MISCELLANEOUS, false);
        // Parameters take the form context.<name>. With an empty suffix, a name ends at the first
        // of these delimiters (the dot included), at the next "context." or at the end of the
        // text, so "context.host+1" yields "context.host".
        MyParamFinder talendParamFinder = new MyParamFinder("context.", "", " .,()[]+-*/|\\\"'!`~%^&$#@?<>\t\n\r");
        
        ArrayList<MIRParameterFinder> paramFinders = new ArrayList<MIRParameterFinder>();
        paramFinders.add(talendParamFinder);
        
        // collect the DI parameter contents
        Set<MIRObject> filtered = new ObjectCollector(new short[]{281}).collect(dirModel);
        
        // Keyed by the job name derived from each content's name. When two contents give the same
        // job name, the one met later in set iteration replaces the earlier one.
        Map<String, MIRDiParameterContent> cntxts = new HashMap<String, MIRDiParameterContent>();
        
        for (MIRDiParameterContent mirDiParameterContent : (Set<MIRDiParameterContent>)(Set<?>)filtered)
        {
        	cntxts.put(TalendDesignTreeProcessor.getTalendJobName(mirDiParameterContent.getName()), mirDiParameterContent);
        }
        
        // The directory comment is handed to the processor here and cleared once processing is
        // done, so the returned model always carries an empty comment.
        TalendDesignTreeProcessor processor = new TalendDesignTreeProcessor(
        		MIRLogger.getLogger(), 
        		mixManager, 
        		paramFinders, 0x0c,
        		dirModel, dirModel.getComment(), labelsOfProperties, cntxts, TalendHelper.getRoutines(_options.getProjectFolder()));
        processor.execute();

        // Parse errors are logged only after execute has finished.
        processor.logParseErrorEntries();

        
        dirModel.setComment("");
        return dirModel;   
    }


 

    /**
     * Check if selected Talend project is valid
     * @param talendProjectFolder Location of Talend projects
     * @return Boolean indicating if projectFolder is valid root folder for Talend project
     */
    private boolean isTalendProjectFolder(File talendProjectFolder) 
    {
        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // counts as not a project folder.
        File[] folderElements = talendProjectFolder.listFiles();
        if (folderElements == null)
            return false;
        
        for (File f : folderElements)
        {
            // A single immediate subdirectory with one of these exact, case-sensitive names is
            // enough. Plain files with these names do not count.
            if (f.isDirectory() && (f.getName().equals("process") || f.getName().equals("process_mr") || f.getName().equals("metadata") || f.getName().equals("joblets") || f.getName().equals("process_storm")))
                return true;
        }
        
        return false;
    }

    /**
     * Saves each collected model's content as a partial model, then fills in timestamps and
     * detaches the models from every content in the shared directory structure. The directory's
     * modification time is filled before the content loop, so contents that have no time of their
     * own inherit it.
     */
    @SuppressWarnings("unchecked")
    private void saveDirectoryStructure(MIRMixManager mixManager) throws MIRException {
   
            Set<MIRObject> set = null;
            // collect the models to save
            set = new ObjectCollector(new short[] 
            {
                2,
                258,
                271,
                291
            }).collect(DirectoryProcessor.getDirectoryStructure());
    
            
            for (MIRModel model : (Set<MIRModel>)(Set<?>) set)
            {
            	mixManager.savePartialModel(model.getContent());
            }
    
            if(DirectoryProcessor.getDirectoryStructure().getModificationTime().isNull())
                DirectoryProcessor.getDirectoryStructure().setModificationTime(MIRDate.getCurrentDate());
    
            // collect the contents
            ObjectCollector contentTraversal = new ObjectCollector(new short[]{159});
            DirectoryProcessor.getDirectoryStructure().depthTraversal(contentTraversal);
    
            Iterator<MIRContent> iter = (Iterator<MIRContent>) contentTraversal.getObjects().iterator();
            while (iter.hasNext())
            {
                MIRContent content = iter.next();
                if (content.getLastModificationTime().isNull())
                    content.setLastModificationTime(DirectoryProcessor.getDirectoryStructure().getModificationTime());
                // Detaching happens only after all models have been saved above and after the
                // timestamp has been copied.
                content.removeModel();
            }
    
    }

    /**
     * Builds an origin for this class, attaches it to the model and names it after the model. The
     * public overloads then add a profile or a description on top.
     */
    private static MIRMetadataOrigin createMetadataOrigin(MIRModel model)
    {
        MIRMetadataOrigin md = generateMetadataOrigin(MIRTalendImport.class);
        model.addMetadataOrigin(md);
        md.setName(model.getName());
        return md;
    }

    /**
     * Create metadata origin for transformation list
     * @param model A Transformation Task Model
     * @param profile The profile to assign to the model
     */
    public static void createMetadataOrigin(MIRTransformationTaskModel model, int profile)
    {
       createMetadataOrigin(model).setProfileId(profile);
    }

    /**
     * Create metadata origin for a directory structure
     * @param model A Directory Structure Model
     */
    public static void createMetadataOrigin(MIRDirectoryStructureModel model)
    {
        // Directory structures also get the repository profile, and the current import statistics
        // as CSV in the description.
        MIRMetadataOrigin mo = createMetadataOrigin((MIRModel) model);
        mo.setProfileId(ProfileIds.TALEND__REPOSITORY);
        mo.setDescription(MIRTalendStatistic.getInstance().printCsv());
    }

    /**
     * Create metadata origin for a store
     * @param model A Store Model
     */
    public static void createMetadataOrigin(MIRStoreModel model)
    {
        createMetadataOrigin((MIRModel) model);
    }

    /**
     * Create metadata origin for an activity
     * @param model A Activity Model
     */
    public static void createMetadataOrigin(MIRActivityModel model)
    {
        createMetadataOrigin((MIRModel) model);
    }

    /**
     * Create metadata origin for a parameter model
     * @param model A Parameter Model
     */
    public static void createMetadataOrigin(MIRParameterModel model)
    {
        createMetadataOrigin((MIRModel) model);
    }


    /**
    *  Test validity of model.
    *  @param  options (BridgeOptions) - Bridge Options used for the import
    *   @return true if the project folder is a valid Talend project folder
     * @throws MIRException 
    */
    public boolean test(BridgeOptions options) throws MIRException 
    {
    	// Never returns false. An invalid folder throws WRONG_TALEND_PROJECT_FOLDER instead, so
    	// callers must treat the exception as the negative result.
    	_options = new ImportOptions(options);
        if(!isTalendProjectFolder(_options.getProjectFolder()))
            throw new MIRException(MBI_TALEND.WRONG_TALEND_PROJECT_FOLDER.toString());
        return true;
    }

    /**
     * Shared by all imports. It is created lazily by initTypeConverter and never reset.
     */
    public static MIRDataTypeConverter mirTypeConverter = null;

    private static MIRDataTypeConverter initTypeConverter() throws MIRException {

        // Only the first call builds the converter; every later call returns the existing one.
        if (mirTypeConverter == null) {
            MIRDataStoreVersion storeVersion = new MIRDataStoreVersion(
                    "TALEND",
                    4,
                    2,
                    0);
            mirTypeConverter = new MIRDataTypeConverter(storeVersion, "TALEND");
        }

        return mirTypeConverter;
    }

    
    /**
     * A traversal operation that collects objects of one MIR class, optionally filtered by one
     * attribute. imvMirObject keeps the first match and imvMirObjects keeps every match in visit
     * order.
     */
    static public class ObjectSearcher 
    implements MIR_Object.MIRTraversalOperation
    {

        /**
         * These match the literal ids 0 to 4 used in traverse's switch. Any other attribute id
         * matches nothing.
         */
        static final public int smcAttrIdUndef = 0;
        static final public int smcAttrIdName = 1;
        static final public int smcAttrIdPhysicalName = 2;
        static final public int smcAttrIdNativeId = 3;
        static final public int smcAttrIdComment = 4;

        protected short imvMirClassId;
        protected int imvAttrId;
        protected String imvAttrVal;
        public MIRObject imvMirObject;
        public ArrayList<MIRObject> imvMirObjects = new ArrayList<MIRObject>();

        public ObjectSearcher(
                short imvMirClassId,
                int imvAttrId,
                String imvAttrVal)
        {
            this.imvMirClassId = imvMirClassId;
            this.imvAttrId = imvAttrId;
            this.imvAttrVal = imvAttrVal;
        }

        // ---------------------------------------
        // MIRTraversalOperation implementation 
        // ---------------------------------------
        public boolean traverse(MIRObject mirObject) throws MIRException {

            // Objects of other classes are ignored. Returning true keeps the traversal going, so
            // the whole tree is searched even after a match.
            if (mirObject.isInstanceOf(imvMirClassId)) {
                switch (imvAttrId) {
                case 0:
                    imvMirObjects.add(mirObject);
                    if (this.imvMirObject == null) {
                        this.imvMirObject = mirObject;
                    }
                    break;
                case 1:
                    // Name matching is exact and case-sensitive, whereas the physical name, native
                    // id and comment cases ignore case.
                    if (mirObject.getName().compareTo(imvAttrVal) == 0) {
                        imvMirObjects.add(mirObject);
                        if (this.imvMirObject == null) {
                            this.imvMirObject = mirObject;
                        }
                    }
                    break;
                case 2:
                    // model objects only
                    if (mirObject.isInstanceOf((short) 59)) {
                        if (((MIRModelObject) mirObject).getPhysicalName().compareToIgnoreCase(imvAttrVal) == 0) {
                            imvMirObjects.add(mirObject);
                            if (this.imvMirObject == null) {
                                this.imvMirObject = mirObject;
                            }
                        }
                    }
                    break;
                case 3:
                    // elements only
                    if (mirObject.isInstanceOf((short) 0)) {
                        if (((MIRElement) mirObject).getNativeId().compareToIgnoreCase(imvAttrVal) == 0) {
                            imvMirObjects.add(mirObject);
                            if (this.imvMirObject == null) {
                                this.imvMirObject = mirObject;
                            }
                        }
                    }
                    break;
                case 4:
                    // model objects only
                    if (mirObject.isInstanceOf((short) 59)) {
                        if (((MIRModelObject) mirObject).getComment().compareToIgnoreCase(imvAttrVal) == 0) {
                            imvMirObjects.add(mirObject);
                            if (this.imvMirObject == null) {
                                this.imvMirObject = mirObject;
                            }
                        }
                    }
                    break;
                }
            }

            return true;
        }

        /**
         * Nothing is done before or after a node is visited; all matching happens in traverse.
         */
        public void pre_process(MIRObject currObject, boolean firstVisit) throws MIRException 
        { 
        }

        public void post_process(MIRObject currObject) throws MIRException 
        { 
        }


    }

    /**
     * Looks up the Talend DBMS id by exact, case-sensitive match and falls back to the first row
     * for unknown ids, so "SQLITE" returns the ODBC entry. The scan also stops at the first row
     * whose id is null.
     */
    public static DatabaseMap convertOBIDatabaseToMIR(String talendDatabaseType)
    {
        for (int i = 0; i < TalendDatabaseToMIRArray.length && TalendDatabaseToMIRArray[i].talendDbmsId != null; i++)
        {
            if (TalendDatabaseToMIRArray[i].talendDbmsId.equals(talendDatabaseType))
                return TalendDatabaseToMIRArray[i];
        }
        return TalendDatabaseToMIRArray[0];
    }

    // represent the mapping between Talend database name and MIR Database name
    public static DatabaseMap []TalendDatabaseToMIRArray = 
        {
        new DatabaseMap("ODBC",  2, 0, 0, "MSODBC", (byte)0, "ODBC 2.0"),
        new DatabaseMap("ACCESS",  8, 0, 0, "access_id", (byte)0, "Access 97"),
        new DatabaseMap("AS/400",  4, 0, 0, "as400_id", (byte)0,  "AS/400 4"),
        new DatabaseMap("DB2/UDB",  9,5, 0, "ibmdb2_id", (byte)0,  "DB2/UDB 9"),
        new DatabaseMap("INFORMIX",  9, 0, 0, "informix_id", (byte)0, "INFORMIX 9.x"),
        new DatabaseMap("MYSQL",  5, 0, 0, "mysql_id", (byte)0, "MySQL 5"),
        new DatabaseMap("NETEZZA",  6, 0, 0, "netezza_id", (byte)0,  "PostgreSQL 7"),
        new DatabaseMap("POSTGRESQL", 9, 0, 0, "postgres_id", (byte)0,  "PostgreSQL 7"),
        new DatabaseMap("TALEND.GREENPLUM", 4, 0, 0, "greenplum_id", (byte)0,  "PostgreSQL 7"),
        new DatabaseMap("ORACLE",  11, 0, 0, "oracle_id", (byte)0, "ORACLE 11.x"),
        new DatabaseMap("SYBASE SQL SERVER",  15, 0, 0, "sybase_id", (byte)0, "SYBASE AS Enterprise 15.0"),
        new DatabaseMap("MICROSOFT SQL SERVER", 10, 0, 0, "id_MSSQL", (byte)0, "SQL Server 2008"),
        new DatabaseMap("TERADATA",  13, 0, 0, "teradata_id", (byte)0, "Teradata 13")
        };



}
