/*
 * Imports an ODI repository into a directory structure model for the metadata bridge, and also
 * answers browse and connection-test requests. Every entry point first calls init, which registers
 * the system type mapper, an id generator and a directory processor, and stores the options in a
 * static field that createOdiInstance reads to connect. run connects, logs the repository version
 * and sets up the generic SQL type converter. It then builds a repository subset from the load
 * plan and context options and hands it to the low-memory processor, using a cache keyed on the
 * connection and selection. Last, it saves each store model and the directory structure. The
 * browse helpers each build a fresh DirectoryProcessor tree from one kind of ODI entity and prune
 * its empty folders.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.odi.Common.SystemTypesMapper;
import MITI.bridges.oracle.odi.Import.cache.DirectoryCacheManager;
import MITI.bridges.oracle.odi.Import.subset.RepositorySubset;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.IOdiEntity;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiMasterRepositoryInfo;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.topology.finder.IOdiMasterRepositoryInfoFinder;

/**
 * Static fields hold per-run state that each call to run or init overwrites, and other bridge
 * classes reach them through the class name.
 */
public class MIROracleDataIntegratorImport extends JavaBridge implements MultiModelImport, Browse, ModelTest
{

    public static final int MaxLogErrors = 3;
    /**
     * Set at the start of run and used to save each store model and the final directory structure.
     */
    public static MIRMixManager mixManager;
    /**
     * Set to the running instance at the start of run, before any processing begins.
     */
    public static MIROracleDataIntegratorImport bridgeInstance = null;
    /**
     * Rebuilt on every run from the JDBC URL, work repository, selection and repository identity,
     * so a different selection or repository gets a different cache.
     */
    public static MIMBCache cache = null;
    /**
     * Computed on the first successful connection and never reset, so later connections in the
     * same process reuse that first value.
     */
    public static String repositiryUniqueId = null;
    
    /**
     * Written only by init, and read by createOdiInstance, run and browse, so init has to run
     * before any of them.
     */
    private static BridgeOptions importOptions;    
//===========================================================================================
    public static OdiInstance createOdiInstance() throws MIRException
    {
        // All connection settings come from the options that init stored, so this works only after
        // init has run.
        OdiInstance odiInstance = BridgeUtils.getOdiInstance(importOptions.getValue(MBI_ODI.BP_URL_JDBC, true),
            importOptions.getValue(MBI_ODI.BP_DRIVER_CLASS, true),
            importOptions.getValue(MBI_ODI.BP_USER_MASTER, false),
            importOptions.getValue(MBI_ODI.BP_PASSWORD_MASTER, false),
            importOptions.getValue(MBI_ODI.BP_WORK_REPOSITORY, false),
            importOptions.getValue(MBI_ODI.BP_SUPERVISOR_NAME, false),
            importOptions.getValue(MBI_ODI.BP_SUPERVISOR_PASSWORD, false));
        // Turns a failed connection into a MIRException, so callers of this method never receive
        // null.
        if(odiInstance == null) throw new MIRException("Can't connect to ODI repository.");
        // The identity joins master and work repository facts; with names M and W, codes T, short
        // id 1 and URL U it becomes "[mrn:M][mtc:T][mrs:S]+[wrn:W][wtc:T][wid:1][url:U]", which
        // run appends to the cache key.
        if (repositiryUniqueId == null) {
            String master_info = String.format("[mrn:%s][mtc:%s][mrs:%s]", 
                odiInstance.getMasterRepository().getName(),odiInstance.getMasterRepository().getTechnologyCode(), 
                odiInstance.getMasterRepository().getRepositorySignature());
            String wrk_info = String.format("[wrn:%s][wtc:%s][wid:%d][url:%s]", 
                odiInstance.getWorkRepository().getName(),odiInstance.getWorkRepository().getTechnologyCode(), 
                odiInstance.getWorkRepository().getShortId(), odiInstance.getConfig().getMasterRepositoryDbInfo().getJdbcUrl());
            repositiryUniqueId = master_info + "+" + wrk_info;
        }
        return odiInstance;
    }
//===========================================================================================
    void debugIdentifiers(HashSet<BigDecimal> identifiers, String name) {
        // Logs the set size, then one line per id in HashSet iteration order, which is
        // unspecified.
        BridgeUtils.debugMsg("Loaded " + identifiers.size() + " " + name + " Ids");
        for (BigDecimal id : identifiers) {
           BridgeUtils.debugMsg(". . . " + id);
        }
    }
//===========================================================================================
    void debugModelIdentifiers(HashSet<Long> identifiers, String name) {
        // Same trace as debugIdentifiers, but for sets of Long ids.
        BridgeUtils.debugMsg("Loaded " + identifiers.size() + " " + name + " Ids");
        for (Long id : identifiers) {
           BridgeUtils.debugMsg(". . . " + id);
        }
    }
//===========================================================================================
        static HashMap<String, String> repositoryVersion = new HashMap<String, String>();
        static {
            // Maps the version string read from OdiMasterRepositoryInfo to the label shown in the
            // connection message; a version missing from the map makes get return null, and null
            // is what gets logged.
            repositoryVersion.put("05.01.02.02","12c (12.1.3)");
            repositoryVersion.put("05.01.01.16","12c (12.1.2)");
            repositoryVersion.put("04.03.04.02","11g Release 1 (11.1.1.7.0)");
            repositoryVersion.put("04.03.04.02","11g Release 1 (11.1.1.6.0)");
        }
//===========================================================================================

        OdiIdGenerator idGenerator = new OdiIdGenerator();

        /**
         * Built anew by initDataTypeConverter on each run, before the subset is processed.
         */
        public static MIRDataTypeConverter genericSqlTypeConverter = null;
        /**
         * Set only when the lookup by global id finds the technology; convertToGenericSQL
         * dereferences it without a check.
         */
        private static OdiTechnology genericSqlTechnology = null;


        /**
         * Runs the full import; an IOException is rethrown as a MIRException, and the finally
         * block closes the ODI instance on every exit, normal or not.
         */
        public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException 
        {
            MBI_ODI.MSG_ODI_REPOSITORY_CONNECTION.log();
            // These statics are assigned before anything else so that code reaching them through
            // the class name sees this run's manager.
            bridgeInstance = this;
            mixManager = manager;
            DirectoryProcessor directoryProcessor = null;
            try
            {
                //-------------------
                // INITIALIZE
                //-------------------
                directoryProcessor = new DirectoryProcessor(idGenerator);
                // init has to come before createOdiInstance, because the connection settings are
                // read from the options that init stores.
                init(options, directoryProcessor);

                OdiInstance odiInstance = createOdiInstance();
                if (odiInstance == null)
                {
                    throw new IllegalStateException();
                }
                
                // The finder returns the master repository record whose version string drives the
                // connected message.
                IOdiEntityManager em = odiInstance.createEntityManager();
                IOdiMasterRepositoryInfoFinder infoFinder = (IOdiMasterRepositoryInfoFinder)em.getFinder(OdiMasterRepositoryInfo.class);
                OdiMasterRepositoryInfo mri = infoFinder.find();
                
                if (mri != null) {
                    // An unknown version string logs a null label; a missing record logs an empty
                    // one.
                    MBI_ODI.MSG_ODI_REPOSITORY_CONNECTED.log(repositoryVersion.get(mri.getVersion()));
                } else {
                    BridgeUtils.debugMsg("Can't get the Repository version");
                    MBI_ODI.MSG_ODI_REPOSITORY_CONNECTED.log("");
                }
                
                // The converter and generic technology have to exist before processing, since
                // convertToGenericSQL relies on genericSqlTechnology.
                initDataTypeConverter(em);
                
                MBI_ODI.MSG_IMPORTING_DIRECTORY_STRUCTURE.log();
                MIRDirectoryStructureModel directoryStructureModel = directoryProcessor.getDirectoryStructure();
                directoryStructureModel.addMetadataOrigin(generateMetadataOrigin());
                // With no script option set, SubstitutionParser receives null; otherwise it
                // receives the whole file text.
                SubstitutionParser.setSubstitutionAPICode(loadJavaScriptExecutables(options));
                
                //-------------------
                // BUILD SUBSET
                //-------------------
                
                String loadPlans = importOptions.getValue(MBI_ODI.BP_LOAD_PLANS, false);
                String context = importOptions.getValue(MBI_ODI.BP_DEFAULT_CONTEXT, true);
                String jdbcUrl = importOptions.getValue(MBI_ODI.BP_URL_JDBC);
                String work_repo = importOptions.getValue(MBI_ODI.BP_WORK_REPOSITORY);
            
                // buildSubset throws on fatal problems and only logs the other errors, so this
                // check makes any logged error abort the run with the combined error text.
                RepositorySubset subset = buildSubset(loadPlans, context);
                if(subset.getErrors().size() > 0)
                {
                    for (String string : subset.getErrors())
                        BridgeUtils.debugMsg("Subset processing error: " + string);
                    throw new MIRException(subset.getErrorsText());
                }
                // Incremental mode is on only when the option equals "true" in any letter case; an
                // absent option means a full import.
                boolean incrementalImport = "true".equalsIgnoreCase(options.getValue(BLIB.BP_INCREMENTAL_IMPORT, false));
                // With load plans "LP1" and context "DEV", the resource model name is "LP1-DEV",
                // and the cache key becomes url:repo:LP1-DEV followed directly by the repository
                // identity, with no separator.
                String resourceModelName = loadPlans + "-" + context;
                cache = new MIMBCache("OracleDataIntegrator", jdbcUrl + ":" + work_repo + ":" + resourceModelName + repositiryUniqueId, 6, 0);
                
                // String.hashCode is deterministic, so the same selection always yields the same
                // resource name, e.g. "directory-12345", since the hash may be negative.
                String resourceName = "directory" + resourceModelName.hashCode();
                DirectoryCacheManager.setDirectoryStructureModelResourceId(directoryStructureModel, resourceName);
                if (incrementalImport)
                    DirectoryCacheManager.initCachedDirectoryStructureModel(cache);
                // All entity import happens here; the steps below only post-process and save the
                // result.
                new LowMemoryStrategyProcessor(subset, directoryProcessor, incrementalImport).run();
                
                directoryStructureModel.setComment(resourceName);
                // object type codes select the store models
                for (MIRStoreModel storeModel : (Set<MIRStoreModel>) (Set) new ObjectCollector(new short[]{2})
                    .collect(directoryStructureModel)) {
                    BridgeUtils.debugMsg("### Saved StoreModel \'" + storeModel.getName() + "\' (" + storeModel.getPath() + ")");
                    // Each store model's content is saved on its own, before the directory
                    // structure that refers to it.
                    MIROracleDataIntegratorImport.mixManager.saveModel(storeModel.getContent());
                }
                // drop embeddings that have no supplier
                for (MIRDiEmbedding diEmbedding : (Set<MIRDiEmbedding>) (Set) new ObjectCollector(new short[]{312})
                    .collect(directoryStructureModel))
                {
                    // Only embeddings that have a client but no supplier are removed from their
                    // client; those without a client, or with a supplier, are left alone.
                    if(diEmbedding.getClientDiDesignContent() == null || diEmbedding.getSupplierDiDesignContent() != null) continue;
                    diEmbedding.getClientDiDesignContent().removeClientOfDiEmbedding(diEmbedding);
                }
                // report contents without a model key
                for (MIRContent content : (Set<MIRContent>) (Set) new ObjectCollector(new short[]{295, 277, 278, 279, 281,
                    299, 282, 283, 284}).collect(directoryStructureModel))
                {
                    // A content whose model key is null or empty is only reported on stderr; the
                    // import still goes on.
                    if(BridgeUtils.isNullOrEmpty(content.getModelKey()))
                        System.err.println("The Content '" + content.getPath() + "' has wrong ModelKey ");
                }
                
                // Fully qualified because the imported BridgeUtils is the one in common.utils, not
                // the Common package's class.
                MITI.bridges.oracle.odi.Common.BridgeUtils.detachModels(directoryStructureModel);
                
                // The structure is saved to the mix manager first, then written to the cache
                // together with the incremental flag.
                mixManager.saveDirectoryStructure(directoryStructureModel);
                DirectoryCacheManager.saveDirectoryStructureModelToCache(incrementalImport, directoryStructureModel);
                
                // Authentication is closed only on the success path, while the finally block
                // closes the instance on every path.
                BridgeUtils.closeAuthentication();
                BridgeUtils.debugMsg("Finished importing ODI repository");

                directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
                return directoryStructureModel;
            }
            catch (IOException ex)
            {
                throw new MIRException(ex);
            }
            finally
            {
                BridgeUtils.closeOdiInstance();
            }
        }
//===========================================================================================
    private void initDataTypeConverter(IOdiEntityManager manager)
        throws MIRException
    {
        // The converter targets a fixed generic SQL data store version, so type conversion does
        // not depend on the source technology.
        genericSqlTypeConverter =
            new MIRDataTypeConverter(new MIRDataStoreVersion("ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL", 0, 0, 0), "ORACLE_DATA_INTEGRATOR_API");

        // Get the Generic Sql technology:
        IOdiEntity entity =
            manager.findByGlobalId(OdiTechnology.class, "115686d1-a77b-3df6-8dcf-f81fded88dee");
        // When the lookup finds nothing, genericSqlTechnology keeps its previous value, which is
        // null on the first run.
        if (entity != null)
            genericSqlTechnology = (OdiTechnology) entity;
    }
//===========================================================================================
    
    public static IDataType convertToGenericSQL(IDataType dataType) {

        // Falls back to ANYDATA when the input is null or has no generic SQL conversion; e.g. a
        // null dataType returns the ANYDATA type unchanged.
        IDataType convertedDataType = genericSqlTechnology.getDataType("ANYDATA");
        if (dataType != null)
        {
            convertedDataType = dataType.getConvertedDataType(genericSqlTechnology);
            if (convertedDataType == null)
            {
                convertedDataType = genericSqlTechnology.getDataType("ANYDATA");
            }
        }
        return convertedDataType;
    }
//===========================================================================================
        private RepositorySubset buildSubset(String loadPlans, String context) throws MIRException
        {
            // Opens its own instance through createOdiInstance; a null entity manager ends in the
            // final else branch with a MIRException.
            OdiInstance odiInstance = createOdiInstance();
            IOdiEntityManager em = odiInstance.createEntityManager();
            if (em != null) {

            // verifyContext already throws when the name does not match, so the null check after
            // it only guards a null result.
            ContextIdentifier contextId = verifyContext(em, context);
            if (contextId == null) throw new MIRException("Wrong default Context name");
 
            // The subset receives both the numeric and the global id of the chosen context.
            RepositorySubset subset = new RepositorySubset(odiInstance, loadPlans, contextId.longId, contextId.globalId);

            try {
                // AdapterException and MappingException stop the import with an MIRException;
                // otherwise the checks below decide the outcome.
                subset.process();
            } catch (AdapterException e) {
               throw new MIRException(e);
            } catch (MappingException e) {
               throw new MIRException(e);
            }
            
               // Each subset error is logged as an undefined object id but does not fail here; run
               // decides whether errors are fatal.
               for (String string : subset.getErrors()) {
               MBI_ODI.UNDEFINED_OBJECT_ID.log(string);
               }
               
               // An empty load plan list is rejected only after process has run, so the subset
               // errors above are still logged first.
               if (loadPlans == null || loadPlans.isEmpty()) {
                    throw new MIRException("Empty Identifiers list");
               }
               // A subset left with nothing valid to import stops the run with a request to fix
               // the Content parameter.
               if (subset.isEmpty()) {
                  throw new MIRException("There are no valid objects to import. Please specify them using the Content parameter.");
               }
               return subset;
            } else {
                throw new MIRException("Can't create IOdiEntityManager");
            }
        }
        /**
         * Holds a context's numeric id and its global id, the two forms RepositorySubset needs.
         */
        class ContextIdentifier {
            public long longId;
            public String globalId;
            public ContextIdentifier(long longId, String globalId) {
                this.longId = longId; 
                this.globalId = globalId; 
            }
        }
//===========================================================================================
        private ContextIdentifier verifyContext(IOdiEntityManager em, String contextName) throws MIRException
        {
          // Loads every context and compares names exactly, case-sensitively, so the first context
          // with the same name wins.
          Collection<OdiContext> odiContexts = (Collection<OdiContext>) (Collection) em.findAll(OdiContext.class);
          Long lID = null;
          ContextIdentifier contextId = null;
          for (OdiContext context : odiContexts)
          {
              if (context.getName().equals(contextName)) {
                  contextId = new ContextIdentifier(context.getContextId().longValue(), context.getGlobalId());
                  lID = context.getContextId().longValue();
                  break;
              }
           }
           // A missing name fails here with the name in the message, so this method never returns
           // null.
           if(lID == null) throw new MIRException("Default Context with name '" + contextName + "' was not found in the repository.");
           return contextId;
        }
//===========================================================================================

        //====================================================================================
        // SUBSTITUTION API
        //====================================================================================
        
        private String loadJavaScriptExecutables(BridgeOptions options) throws MIRException
        {
            // An absent or empty option disables substitution scripting: the method returns null.
            final String javaScriptFile = options.getValue(MBI_ODI.BP_JAVASCRIPT_FILE, false);
            if(BridgeUtils.isNullOrEmpty(javaScriptFile)) return null;
            
            File script = new File(javaScriptFile);
            // A path that does not exist is an error, but one that names a directory or an
            // unreadable file is quietly ignored by returning null.
            if(!script.exists()) 
                throw new MIRException("JavaScript file not found");
            else if(!script.isFile() || !script.canRead())
                return null;
            
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new FileReader(script));
                StringBuilder builder = new StringBuilder();
                // readLine strips each line terminator and the loop appends "\n", so "a\r\nb" is
                // returned as "a\nb\n" with endings normalized.
                String line =  reader.readLine();  
                while(line != null){ 
                    builder.append(line);builder.append("\n");
                    line =  reader.readLine();
                }
                return builder.toString();
            }
            catch (FileNotFoundException ex)
            {
                throw new MIRException("JavaScript file not found");
            }
            catch (IOException ex)
            {
                throw new MIRException("Can't read JavaScript file");
            }
            finally{
                // The reader is closed on every path, and a failure while closing is ignored so it
                // cannot mask the result.
                if(reader!=null) {
                   try { reader.close(); } 
                   catch (IOException e) {}
                }
            }
        }
        
        //====================================================================================

        public static int getMajorVersion() {
            // A fixed value, not read from the connected repository.
            return 11; // 11 g
        }
        public static int getMinorVersion() {
            return 1; // 11 R1
        }

    //====================================================================================
    @Override
    public MIRDirectoryStructureModel browse(String node, BridgeOptions options)
        throws MIRException
    {
        // init gets no directory processor here, since each browse helper creates its own.
        init(options, null);
        // Only the node names "Context" and "Content" are handled; any other name returns null.
        if (node.equals("Context")){
            return buildContextsList();
        }
        else if (node.equals("Content")){
            // The browse mode picks the entity kind to list; a mode matching none of the three
            // names returns null.
            String browsemode = importOptions.getValue(MBI_ODI.BP_BROWSE_MODE, false);
            MIRDirectoryStructureModel directoryStructure = null;
            if (browsemode.equals("BP_BROWSE_MODE_DATAMODELING")) {
                directoryStructure = buildModelFolders();
            } else if (browsemode.equals("BP_BROWSE_MODE_OBIA")) {
                directoryStructure = buildLoadPlanFolders();
            } else if (browsemode.equals("BP_BROWSE_MODE_ODI")) {
                directoryStructure = buildProjectFolders();
            }
            return directoryStructure;
        }
        
        return null;
    }
    //=======================================================================================
    private MIRDirectoryStructureModel buildProjectFolders() throws MIRException{
        try{
        // The instance is closed in finally even when a folder build fails.
        OdiInstance odiInstance = createOdiInstance();
        IOdiEntityManager em = odiInstance.createEntityManager();
        if (em == null) return null;
        
        DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
        directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());
        MIRFolder root = directoryProcessor.getProjectsFolder();

        Collection<Mapping> mappings = (Collection<Mapping>) (Collection) em.findAll(Mapping.class);
        for(Mapping mapping : mappings){
            // Each mapping is placed under a folder path that mirrors its ODI folder inside the
            // projects root, tagged "PF" and grouped under "Mappings".
            MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(root, (OdiFolder)mapping.getFolder(), "PF", "Mappings");
            
            String mapping_name = mapping.getName();
            // A content already in the folder with the same name is reused, so same-named mappings
            // in one folder appear only once.
            MIRDiQueryMappingContent mapping_content = (MIRDiQueryMappingContent) parentFolder.getFolderContent(mapping_name);
            if(mapping_content == null) {
                mapping_content = new MIRDiQueryMappingContent();
                mapping_content.setName(mapping_name);
                // Native ids come from the shared generator with the "IN" prefix; packages below
                // use "PG".
                mapping_content.setNativeId(idGenerator.buildUniquebuildDisplayId("IN", mapping));
                mapping_content.setNativeType(mapping.getClass().getSimpleName());
                parentFolder.addFolderContentUniqueName(mapping_content);
                BridgeUtils.debugMsg("Added Mapping " + mapping_content.getName() + " (" + mapping_content.getNativeType() + ") with Id '" + mapping_content.getNativeId() + "' to " + parentFolder.getName() + " (" + parentFolder.getNativeType() + ")");
            }
        }

        Collection<OdiPackage> packages = (Collection<OdiPackage>) (Collection) em.findAll(OdiPackage.class);
        for(OdiPackage odiPackage : packages){
            // Packages follow the same path and name rule as mappings, but go under a "Packages"
            // group.
            MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(root, odiPackage.getParentFolder(), "PF", "Packages");
            
            String odiPackageName = odiPackage.getName();
            MIRDiDesignActivityContent package_content = (MIRDiDesignActivityContent) parentFolder.getFolderContent(odiPackageName);
            if(package_content == null) {
                package_content = new MIRDiDesignActivityContent();
                package_content.setName(odiPackageName);
                package_content.setNativeId(idGenerator.buildUniquebuildDisplayId("PG", odiPackage));
                package_content.setNativeType(odiPackage.getClass().getSimpleName());
                parentFolder.addFolderContentUniqueName(package_content);
                BridgeUtils.debugMsg("Added Package " + package_content.getName() + " to " + parentFolder.getName());
            }
        }
        // Pruning runs after both loops, so a folder survives if either a mapping or a package
        // reached it.
        directoryProcessor.removeEmptyFolders();
        MIRDirectoryStructureModel directoryStructureModel = directoryProcessor.getDirectoryStructure();
        directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_PROJECTS);
        // The counts are of entities found, not of contents added, since same-named ones are
        // merged.
        BridgeUtils.debugMsg("Created " + mappings.size() + " interfaces and " + packages.size() + " packages");
        return directoryStructureModel;
        }
        finally{
            BridgeUtils.closeOdiInstance();
        }
    }
    //=======================================================================================
    private MIRDirectoryStructureModel buildModelFolders() throws MIRException{
        try{
        OdiInstance odiInstance = createOdiInstance();
        IOdiEntityManager em = odiInstance.createEntityManager();
        if (em == null) return null;
        
        DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
        directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());
        
        MIRFolder root = directoryProcessor.getModelsFolder();

        Collection<OdiModel> models = (Collection<OdiModel>) (Collection) em.findAll(OdiModel.class);
        for(OdiModel model : models){
            // Models are placed under folder paths mirroring their ODI model folders, tagged "MF";
            // same-named models in one folder merge as with mappings.
            MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(root, model.getParentModelFolder(), "MF");
            
            String modelName = model.getName();
            MIRStoreContent modelContent = (MIRStoreContent) parentFolder.getFolderContent(modelName);
            if(modelContent == null) {
                modelContent = new MIRStoreContent();
                modelContent.setName(modelName);
                modelContent.setNativeId(idGenerator.buildUniquebuildDisplayId("MD", model));
                modelContent.setNativeType(model.getClass().getSimpleName());
                parentFolder.addFolderContentUniqueName(modelContent);
                BridgeUtils.debugMsg("Added Model " + modelContent.getName() + " to " + parentFolder.getName());
            }
        }
        
        directoryProcessor.removeEmptyFolders();
        MIRDirectoryStructureModel directoryStructureModel = directoryProcessor.getDirectoryStructure();
        directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);

        BridgeUtils.debugMsg("Created " + models.size() + " Models");
        return directoryStructureModel;
        }
        finally{
            BridgeUtils.closeOdiInstance();
        }
    }
    //=======================================================================================
    private MIRDirectoryStructureModel buildLoadPlanFolders() throws MIRException{
        try{
        OdiInstance odiInstance = createOdiInstance();
        IOdiEntityManager em = odiInstance.createEntityManager();
        if (em == null) return null;

        DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
        directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());
        
        MIRFolder root = directoryProcessor.getScenariosFolder();

        Collection<OdiLoadPlan> loadPlans = (Collection<OdiLoadPlan>) (Collection) em.findAll(OdiLoadPlan.class);
        for(OdiLoadPlan plan : loadPlans){
            // Unlike the project and model browse, there is no lookup by name here; each load plan
            // gets new content added through addFolderContentUniqueName.
            MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(root, plan.getScenarioFolder(), "SF");
            
            MIRDiDesignActivityContent loadPlanContent = new MIRDiDesignActivityContent();
            loadPlanContent.setName(plan.getName());
            loadPlanContent.setNativeId(idGenerator.buildUniquebuildDisplayId("LP", plan));
            loadPlanContent.setNativeType(plan.getClass().getSimpleName());
            parentFolder.addFolderContentUniqueName(loadPlanContent);
            BridgeUtils.debugMsg("Added LoadPlan " + loadPlanContent.getName() + " to " + parentFolder.getName());
        }
        Collection<OdiScenario> scenarios = (Collection<OdiScenario>) (Collection) em.findAll(OdiScenario.class);
        for(OdiScenario scenario : scenarios){
            MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(root, scenario.getScenarioFolder(), "SF");
            
            // The scenario's display name combines its name and version, so different versions of
            // one scenario stay separate entries.
            String scenarioName = LoadPlanRuntimeActivity.buildScenarioNameWithVersion(scenario.getName(), scenario.getVersion());
            MIRDiDesignActivityContent scenarioContent = new MIRDiDesignActivityContent();
            scenarioContent.setName(scenarioName);
            scenarioContent.setNativeType(scenario.getClass().getSimpleName());
            scenarioContent.setNativeId(idGenerator.buildUniquebuildDisplayId("SC", scenario));
            parentFolder.addFolderContentUniqueName(scenarioContent);
            BridgeUtils.debugMsg("Added Scenario " + scenarioContent.getName() + " to " + parentFolder.getName());
        }
        directoryProcessor.removeEmptyFolders();
        MIRDirectoryStructureModel directoryStructureModel = directoryProcessor.getDirectoryStructure();
        directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE);
        
        BridgeUtils.debugMsg("Created " + loadPlans.size() + " LoadPlan nodes " +
            " and " + scenarios.size() + " Scenarios nodes");
        return directoryStructureModel;        
        }
        finally{
            BridgeUtils.closeOdiInstance();
        }
    }
    //=======================================================================================
    private MIRDirectoryStructureModel buildContextsList() throws MIRException{
        // Each context becomes a folder whose name also serves as its native id, matching the
        // name-based lookup in verifyContext.
        final OdiInstance odiInstance = createOdiInstance();
        final IOdiEntityManager em = odiInstance.createEntityManager();
        if (em != null) {
            Collection<OdiContext> odiContexts = (Collection<OdiContext>) (Collection) em.findAll(OdiContext.class);

            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());
            
            MIRFolder contextFolder = directoryProcessor.getContextFolder();
            
            for (OdiContext odiContext : odiContexts) {
                MIRFolder mirContext = new MIRFolder();
                mirContext.setName(odiContext.getName());
                mirContext.setNativeId(odiContext.getName());
                mirContext.setNativeType(OdiContext.class.getSimpleName());

                contextFolder.addFolderContentUniqueName(mirContext);
            }
            MIRDirectoryStructureModel directoryStructureModel = directoryProcessor.getDirectoryStructure();
            directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_CONTEXT);
            return directoryStructureModel;
        } else {
            return null;
        }
    }
    //====================================================================================
    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        // Connection test: success means createOdiInstance connected and a findAll over projects
        // ran without an exception.
        init(options, null);
        try
        {
            OdiInstance odiInstance = createOdiInstance();
            IOdiEntityManager em = odiInstance.createEntityManager();
            if (em != null) {
                em.findAll(OdiProject.class);
            }
            BridgeUtils.closeAuthentication();
            return true;
        }
        catch (Exception ex)
        {
            // Any failure, including a failed connection, is rethrown as a MIRException carrying
            // only the original message.
            throw new MIRException(ex.getMessage());
        }
        finally{
            BridgeUtils.closeOdiInstance();
        }
    }
    
    //====================================================================================
    private void testDesign(MIRDirectoryStructureModel directoryStructureModel) throws MIRException{
        final String interfaceName = "debug-interface";
        MIRQueryMapping mapping = new MIRQueryMapping();
        mapping.setName(interfaceName);
        mapping.setCreationTime(new MIRDate(2000L));
        mapping.setModificationTime(new MIRDate(2000L));
        mapping.addMetadataOrigin(generateMetadataOrigin());
        
        MIRStoreConnection store = new MIRStoreConnection();
        store.setName("interface-dataset-connection");
        store.setStoreType((byte)0);
        store.addModel(mapping);
        
        MIRSqlQuery leftQuery = new MIRSqlQuery();
        leftQuery.setName("left");
        
        MIRQueryColumn inColumnLeft = new MIRQueryColumn();
        inColumnLeft.setName("column");
        
        MIRQueryColumn outColumnLeft = new MIRQueryColumn();
        outColumnLeft.setName("column");
        
        MIRQueryTable inTableLeft = new MIRQueryTable();
        inTableLeft.setName("input-left-query");
        inTableLeft.addFeature(inColumnLeft);
        leftQuery.addInputTransformationDataSet(inTableLeft);
        
        MIRQueryTable outTableLeft = new MIRQueryTable();
        outTableLeft.setName("output-left-query");
        outTableLeft.addFeature(outColumnLeft);
        leftQuery.addOutputTransformationDataSet(outTableLeft);
        
        MIRClassifierMap leftMap = new MIRClassifierMap();
        leftMap.addSourceClassifier(inTableLeft);
        leftMap.addDestinationClassifier(outTableLeft);
        leftQuery.addClassifierMap(leftMap);
        
        MIRSqlQuery rightQuery = new MIRSqlQuery();
        rightQuery.setName("right");
        
        MIRQueryColumn inColumnRight = new MIRQueryColumn();
        inColumnRight.setName("column");
        
        MIRQueryColumn outColumnRight = new MIRQueryColumn();
        outColumnRight.setName("column");
        
        MIRQueryTable inTableRight = new MIRQueryTable();
        inTableRight.setName("input-right-query");
        inTableRight.addFeature(inColumnRight);
        rightQuery.addInputTransformationDataSet(inTableRight);
        
        MIRQueryTable outTableRight = new MIRQueryTable();
        outTableRight.setName("output-right-query");
        outTableRight.addFeature(outColumnRight);
        rightQuery.addOutputTransformationDataSet(outTableRight);
        
        MIRClassifierMap rightMap = new MIRClassifierMap();
        rightMap.addSourceClassifier(inTableRight);
        rightMap.addDestinationClassifier(outTableRight);
        rightQuery.addClassifierMap(rightMap);
        
        MIRSqlQuery interfaceDataset = new MIRSqlQuery();
        interfaceDataset.setName("interface-dataset");
        interfaceDataset.addQueryMapping(mapping);
        
        MIRQueryColumn outColumnMain = new MIRQueryColumn();
        outColumnMain.setName("column");
        
        MIRQueryTable outTableMain = new MIRQueryTable();
        outTableMain.setName("output-query-table");
        outTableMain.addFeature(outColumnMain);
        interfaceDataset.addOutputTransformationDataSet(outTableMain);
        
        interfaceDataset.addSubSqlQuery(leftQuery);
        interfaceDataset.addSubSqlQuery(rightQuery);
        
        MIRQueryUnion union = new MIRQueryUnion();
        union.addLeftSqlQuery(leftQuery);
        union.addRightSqlQuery(rightQuery);
        union.setName("QueryUnion");
        
        outTableMain.addFeature(union);
        
        interfaceDataset.addTopQueryUnion(union);
        
        MIRConnectionPackage cp = new MIRConnectionPackage();
        cp.setName("connection-package");
        store.addConnectionPackage(cp);
        
        cp.addClassifier(inTableLeft);
        cp.addClassifier(inTableRight);
        cp.addClassifier(outTableMain);
        
        MIRClassifierMap mainMap = new MIRClassifierMap();
        mainMap.setName("mapping-links");
        mainMap.addSourceClassifier(outTableLeft);
        mainMap.addSourceClassifier(outTableRight);
        mainMap.addDestinationClassifier(outTableMain);
        
        interfaceDataset.addClassifierMap(mainMap);
        
        MIRDiQueryMappingContent content = new MIRDiQueryMappingContent();
        content.setName(interfaceName);
        content.addModel(mapping);
        
        directoryStructureModel.addFolderContent(content);
        
        MIROracleDataIntegratorImport.mixManager.saveModel(content);
        
    }

    //====================================================================================

    private void init(BridgeOptions importOptions, DirectoryProcessor directoryProcessor)
    {
        // Load services
        AbstractSystemTypesMapper.createInstance(new SystemTypesMapper());
        // Registers a fresh id generator for the common entity processors, separate from this
        // instance's idGenerator field.
        MITI.bridges.oracle.odi.common.AbstractEntityProcessor.createIdGenerator(new OdiIdGenerator());
        // Browse and test pass null here, so during those calls the common processors are
        // registered with no directory processor.
        MITI.bridges.oracle.odi.common.AbstractEntityProcessor.createDirectoryProcessor(directoryProcessor);
        MIROracleDataIntegratorImport.importOptions = importOptions;
    }
    
}
