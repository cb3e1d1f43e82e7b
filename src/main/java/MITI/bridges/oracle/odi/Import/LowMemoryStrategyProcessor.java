/*
 * Copies a chosen subset of an ODI repository into a MIR directory structure, driven by run(),
 * which must execute its steps in a fixed order: contexts and schemas, then models, projects,
 * variables and sequences, reusable mappings, mappings, packages, scenarios and load plans. The
 * repository subset supplies the ids to import, the directory processor creates MIR folders and
 * contents, and per-type processors with cache managers decide whether each object is reused from
 * cache or imported afresh. Shared maps record executable contents by global id, scenario source
 * kinds, and physical schema names per logical schema and context, so later steps can link
 * packages, scenarios and runtimes to earlier results. After import, package steps become
 * embeddings, runtime activities are built per context, empty folders are pruned, and
 * post-processing generates runtime models and saves the structure.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.PostProcessor.ODI12PostProcessor;
import MITI.bridges.oracle.odi.Import.cache.CacheManager;
import MITI.bridges.oracle.odi.Import.cache.DirectoryCacheManager;
import MITI.bridges.oracle.odi.Import.cache.MappingCacheManager;
import MITI.bridges.oracle.odi.Import.cache.ModelCacheManager;
import MITI.bridges.oracle.odi.Import.cache.ReusableMappingCacheManager;
import MITI.bridges.oracle.odi.Import.mapping.MappingModelProcessor;
import MITI.bridges.oracle.odi.Import.mapping.ReusableMappingModelProcessor;
import MITI.bridges.oracle.odi.Import.subset.RepositorySubset;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.summary.Summarizer;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiGlobalSubModel;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.model.OdiSubModel;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;
import oracle.odi.domain.topology.OdiWorkRepositoryInfo;

/**
 * Central class responsible for load content from ODI repository to MIR repository
 */
public class LowMemoryStrategyProcessor implements ProgressNotifier.IProgressNotifier {

    private RepositorySubset rs;
    private DirectoryProcessor dp;
    /**
     * Shared by every instance of this class; it is created lazily on first need and then reused,
     * so a second processor works against the same ODI instance as the first.
     */
    private static OdiInstance odiInstance;

    /**
     * Numeric ids handed to each ProgressNotifier; updateLog compares the id it receives against
     * these to choose which counter and message to report.
     */
    enum OdiObjectType {
        InterfaceTempTarget(1),
        OdiInterface(2),
        OdiPackage(3),
        OdiScenario(4),
        OdiLoadPlan(5),
        OdiModel(6);

        private final int id;

        private OdiObjectType(int id) {
            this.id = id;
        }

        int getInt() {
            return this.id;
        }

    }

    ;

    /**
     * Maps an ODI object's global id to its MIR design content; filled through
     * registerExecutableId and read by fixPackagesSteps to resolve the executable each package
     * step points at.
     */
    private HashMap<String, MIRDiDesignContent> executableItems;
    /**
     * Records whether a design content came from a mapping (OdiInterface) or another kind;
     * getScenarioSourceInfo treats any content missing here as a package.
     */
    private HashMap<MIRDiDesignContent, OdiObjectType> scenarioSourceInfo;

    private boolean useCache = false;

    /**
     * Makes sure the shared ODI instance exists before any import step runs, since every step
     * creates its entity managers from it.
     */
    public LowMemoryStrategyProcessor(RepositorySubset rs, DirectoryProcessor dp, boolean useCache) throws MIRException {
        executableItems = new HashMap<>();
        scenarioSourceInfo = new HashMap<>();
        this.rs = rs;
        this.dp = dp;
        this.useCache = useCache;

        odiInstance = getOdiInstance();
        BLIB.DBG_DEBUG.log("UseCache = " + this.useCache);
    }

    /**
     * Creates the instance only while the static field is null; later calls, even from other
     * instances of this class, return the stored one.
     */
    public static OdiInstance getOdiInstance() throws MIRException {
        if (odiInstance == null) {
            odiInstance = MIROracleDataIntegratorImport.createOdiInstance();
        }
        return odiInstance;
    }

    /**
     * Physical schema names keyed by context id and logical schema name in the form built by
     * buildLogicaSchemaContextHash; filled in importContexts and read through getPhysicalSchema.
     */
    private HashMap<String, String> physicalSchemes = new HashMap<>();
    /**
     * Raised in both initContextsData and importContexts for each logical schema with no physical
     * schema in a used context, so one bad pair counts in both passes; run aborts if it is
     * non-zero once contexts are imported.
     */
    private int wrongContextMappingsCount;

    /**
     * Steps depend on their order: context pairs are resolved before schemas and packages use
     * them, reusable mapping contents are created before any mapping import, and executables
     * registered during the imports are looked up afterwards by fixPackagesSteps and
     * addRuntimeActivities.
     */
    public void run() throws MIRException, IOException {
        // Import contexts
        MBI_ODI.MSG_IMPORTING_CONTEXTS.log();
        // Context pairs resolved here feed the physical and logical schema imports and later the
        // package processor.
        List<ContextData> contextData = new ArrayList<LowMemoryStrategyProcessor.ContextData>();
        initContextsData(contextData);
        importPhysicalArchitecture(contextData);
        importLogicalArchitecture(contextData);
        importContexts();

        // The check comes only after contexts are imported, so every bad mapping has been logged
        // by both passes before the run aborts.
        if (wrongContextMappingsCount > 0) {
            throw new MIRException("Bridge can't load Logical Schemas that are not mapped to any Physical Schema. Please fix it and try again.");
        }

        // Import models
        MBI_ODI.MSG_IMPORTING_MODELS_FOLDERS.log();
        importModelsFolders();
        MBI_ODI.MSG_IMPORTING_MODELS.log();
        importModelsById();

        // Import projects
        MBI_ODI.MSG_IMPORTING_PROJECTS_FOLDERS.log();
        importProjectFolders();
        importProjectExecutables();

        MBI_ODI.MSG_IMPORTING_VARIABLES.log();
        // Variables and sequences gathered into these lists are attached later to every runtime
        // activity by addRuntimeActivities.
        ArrayList<MIRDiParameterContent> variables = new ArrayList<MIRDiParameterContent>();
        importVariables(variables);
        MBI_ODI.MSG_IMPORTING_SEQUENCES.log();
        ArrayList<MIRDiParameterContent> sequences = new ArrayList<MIRDiParameterContent>();
        importSequences(sequences);

        // import ReusableMappings
        MBI_ODI.MSG_IMPORTING_REUSABLE_MAPPINGS.log();

        // Empty reusable mapping contents are created first; the following import then removes
        // each one it returns from the pending list.
        importReusableMappingsContents();
        importReusableMappings();

        // import Mappings
        MBI_ODI.MSG_IMPORTING_MAPPINGS.log();
        importMappings();

        //import Packages
        MBI_ODI.MSG_IMPORTING_PACKAGES.log();
        importPackagesById(contextData);

        //import Scenarios
        MBI_ODI.MSG_IMPORTING_SCENARIOS.log();
        importScenarios();

        //import LoadPlans
        MBI_ODI.MSG_IMPORTING_LOADPLANS.log();
        importLoadPlans();

        // Fails the run if any reusable mapping content created up front was never matched by an
        // import.
        removeUnusedContents();

        MBI_ODI.MSG_IMPORTING_PACKAGE_EXECUTABELS.log();
        // Embeddings made from package steps here must exist before addRuntimeActivities turns
        // embeddings into runtime tasks.
        fixPackagesSteps();
        addRuntimeActivities(variables, sequences);

        saveProjectExecutables();

        try {
            // A failure to load cached directory links is printed and the run continues.
            DirectoryCacheManager.loadCachedLinks(useCache, dp.getDirectoryStructure());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty folders are pruned before post-processing summarizes and saves the structure.
        removeEmptyDirectoryItems();
        postProcess(contexts);
    }

    /**
     * Repeats removeEmptyFolders until a pass removes nothing. Because of the short-circuit,
     * counter grows only on passes that remove as many folders as the pass before, and the loop
     * breaks on the twelfth such pass. Example: passes removing 3, then 1, then 0 folders stop
     * after the third pass because previousRemoved becomes 0.
     */
    void removeEmptyDirectoryItems() throws MIRException {

        int counter = 0;
        int previousRemoved = 0;

        do {

            int removeEmptyFolders = removeEmptyFolders(dp.getDirectoryStructure());

            if ((previousRemoved == removeEmptyFolders) && (counter++ > 10))
                break;
            previousRemoved = removeEmptyFolders;

        }
        while (previousRemoved > 0);

    }

    /**
     * Remove folders that have no links
     *
     * @return number of removed folders
     */
    int removeEmptyFolders(MIRDirectoryStructureModel dirStructure) throws MIRException {
        // 157: folder type id
        ObjectCollector folderCollector = new ObjectCollector(new short[]{157});
        dirStructure.depthTraversal(folderCollector);
        List<MIRFolder> foldersToDelete = new ArrayList<MIRFolder>();
        for (MIRFolder item : (Set<MIRFolder>) (Set) folderCollector.getObjects()) {
            // A folder is deleted only when all four link counts sum to zero; e.g. a folder with
            // no contents but one referencing folder content totals 1 and stays.
            int allLinks = 0;
            allLinks += item.getClientOfElementMapCount();
            allLinks += item.getFolderContentCount();
            allLinks += item.getReferencedFolderContentCount();
            allLinks += item.getReferencedByFolderCount();
            if (allLinks == 0) {
                foldersToDelete.add(item);
            }
        }
        // Folders are gathered first and deleted in a second loop, keeping deletion out of the
        // scan over the collector's set.
        for (MIRFolder folder : foldersToDelete)
            folder.delete();
        return foldersToDelete.size();
    }

    /**
     * The list starts with each reusable mapping content made by importReusableMappingsContents
     * and loses each one that importReusableMappings returns; anything left is logged by path and
     * ends the run with IllegalStateException.
     */
    private void removeUnusedContents() {
        if (nonImportedReusableContents.size() > 0) {
            for (MIRContent content : nonImportedReusableContents) {
                BridgeUtils.debugMsg("bad content link " + content.getPath());
            }
            throw new IllegalStateException("Found some not imported Reusable Mapping contents.");
        }
    }

    //========================= post proccess
    private void postProcess(List<MIRFolderContent> list) throws MIRException {
        // Post-processing works over the context contents gathered by importContexts. A runtime
        // tree is generated first, with a failure printed and skipped; then the modification time
        // is set, runtime models are generated and embedded, and the directory structure is
        // summarized.
        ArrayList spfinders = new ArrayList();

        spfinders.add(new MIRSimpleParameterFinder("#", "", "+-*/|"));

        ODI12PostProcessor postProcessor =
                new ODI12PostProcessor(MIRLogger.getLogger(), MIROracleDataIntegratorImport.mixManager, spfinders, 15, dp.getDirectoryStructure(), list);
        try {
            postProcessor.generateEmptyRuntimeTree(this.getDirectoryProcessor().getDirectoryStructure());
        } catch (MIRException e) {
            e.printStackTrace();
        }
        postProcessor.setLastModificationTime();
        postProcessor.generateRuntimeModels();
        postProcessor.embedRuntimeModels();

        Summarizer summarizer =
                new Summarizer(MIRLogger.getLogger(), new MIRMixCache(MIROracleDataIntegratorImport.mixManager), false);
        summarizer.summarizeDirectoryStructure(this.getDirectoryProcessor().getDirectoryStructure());

        // 159: executable content type id
        ObjectCollector processExecutableObjectCollector = new ObjectCollector(new short[]{159});
        processExecutableObjectCollector.collect(this.getDirectoryProcessor().getDirectoryStructure());

        MIRDate timeOfProcessing = MIRDate.getCurrentDate();
        // Every executable content still lacking a model key gets the same timestamp string, taken
        // once before the loop, so all of them share one key from this run.
        for (MIRContent item : (Set<MIRContent>) (Set) processExecutableObjectCollector.getObjects()) {
            if (BridgeUtils.isNullOrEmpty(item.getModelKey()))
                item.setModelKey(timeOfProcessing.toString());
        }

        // Unload models when import is finished and post processing is done
        try {
            // Models are detached before the directory structure is saved. A failure is printed,
            // then thrown.
            MITI.bridges.oracle.odi.Common.BridgeUtils.detachModels(this.getDirectoryProcessor().getDirectoryStructure());
            MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(this.getDirectoryProcessor().getDirectoryStructure());
        } catch (MIRException e) {
            e.printStackTrace();
            throw e;
        }

    }



    //======================================================= SEQUENCES
    private void importSequences(ArrayList<MIRDiParameterContent> contents) throws MIRException {
        // Imports the repository-level sequence content first, cached under the work repository
        // info, then one content per subset project, cached under the project. A cache hit reuses
        // stored content without adding it to the caller's list, so only freshly imported contents
        // reach addRuntimeActivities; refreshCache runs in finally even when the result is null or
        // an exception is thrown.
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<OdiProject> projects = tm.findAll(OdiProject.class);
            Collection<Long> usedProjects = rs.getProjects();
            Collection<OdiSequence> variables = tm.findAll(OdiSequence.class);
            // import global sequences
            int repo_id = odiInstance.getWorkRepository().getShortId();
            // The work repository info is found by the repository's short id and stands for the
            // global scope in the cache; if it is missing, global sequences are skipped.
            OdiWorkRepositoryInfo repo_info = tm.findById(OdiWorkRepositoryInfo.class, repo_id);

            if (repo_info != null) {
                SequencesProcessor vp = new SequencesProcessor(this);
                CacheManager cm = new CacheManager("sequence", useCache);
                MIRContent cachedObject = null;
                try {
                    if (cm.isObjectInCache(repo_info)) {
                        cachedObject = vp.getContent(repo_info);
                    } else {
                        cachedObject = vp.importAllSequences(variables);
                        if (cachedObject != null) {
                            contents.add((MIRDiParameterContent) cachedObject);
                        }
                    }
                } finally {
                    cm.refreshCache(cachedObject);
                }

            }

            // import project sequences
            for (OdiProject odiProject : projects) {
                // Only projects listed in the subset are imported, compared by their project id as
                // a long.
                if (usedProjects.contains(odiProject.getProjectId().longValue())) {
                    SequencesProcessor vp = new SequencesProcessor(this, odiProject);
                    CacheManager cm = new CacheManager("sequence", useCache);
                    MIRContent cachedObject = null;
                    try {
                        if (cm.isObjectInCache(odiProject)) {
                            cachedObject = vp.getContent(odiProject);
                        } else {
                            cachedObject = vp.importAllSequences(variables);
                            if (cachedObject != null) {
                                contents.add((MIRDiParameterContent) cachedObject);
                            }
                        }
                    } finally {
                        cm.refreshCache(cachedObject);
                    }
                }
            }
        }
    }

    //======================================================= CONTEXTS

    private void importLogicalArchitecture(List<ContextData> contexts) throws MIRException {
        // Collecting into a set means each logical schema is imported once even when it appears in
        // several context pairs.
        HashSet<OdiLogicalSchema> l_schemes = new HashSet<OdiLogicalSchema>();

        // import Schemas
        for (ContextData contextData : contexts) {
            l_schemes.add(contextData.logicalSchema);
        }

        for (OdiLogicalSchema logicalSchema : l_schemes) {
            List<String> physicalSchemaIds = new ArrayList<String>();
            Date lastDate = logicalSchema.getLastDate();
            // The technology key here is 'L' plus the technology id, while
            // importPhysicalArchitecture uses 'P' plus the technology internal id.
            MIRFolderContent folderContent =
                    dp.importLogicalSchema(logicalSchema.getTechnology().getName(), "L" + logicalSchema.getTechnology().getTechnologyId().toString(), logicalSchema.getGlobalId(),
                            logicalSchema.getName(), null);

            // Scans all context pairs for this logical schema to keep the newest last date among
            // itself and its physical schemas and to gather the distinct physical schema global
            // ids.
            for (ContextData contextData : contexts) {
                if (logicalSchema.equals(contextData.logicalSchema)) {

                    // keep newest date for this source
                    if (contextData.physicalSchema.getLastDate().compareTo(lastDate) == +1)
                        lastDate = contextData.physicalSchema.getLastDate();

                    // keep only unique ids in this 'list'
                    if (!physicalSchemaIds.contains(contextData.physicalSchema.getGlobalId()))
                        physicalSchemaIds.add(contextData.physicalSchema.getGlobalId());
                }
            }
            Collections.sort(physicalSchemaIds);
            // Description is the sorted id list with ', ' turned into spaces, then '_' and the
            // newest date in milliseconds; e.g. ids B and A with date 1000 give '[A B]_1000'. A
            // change of bound physical schemas or of any of those dates yields a different
            // description.
            folderContent.setDescription(physicalSchemaIds.toString().replaceAll(", ", " ") + "_" + lastDate.getTime());
        }

    }

    /**
     * Context contents created by importContexts; run passes this list to postProcess.
     */
    List<MIRFolderContent> contexts = new ArrayList<MIRFolderContent>();

    /**
     * import contexts
     */
    private void importContexts() throws MIRException {
        // Imports one context content per used context and logical schema that has a physical
        // schema there, and registers that physical schema name for the pair. Pairs without one
        // are logged and counted again here, after initContextsData already counted them.
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            List<OdiLogicalSchema> usedLogicalSchemes = rs.getUsedLogicalSchemes();

            // import Context
            int contextCount = 0;
            for (OdiContext context : usedContexts) {
                for (OdiLogicalSchema logicalSchema : usedLogicalSchemes) {

                    OdiPhysicalSchema physicalSchema = logicalSchema.getPhysicalSchema(context);

                    if (physicalSchema != null) {

                        MIRFolderContent folderContent =
                                dp.importContext(AbstractEntityProcessor.buildUniqueId(context), context.getName(), physicalSchema.getTechnology().getName(),
                                        logicalSchema.getTechnology().getName(), logicalSchema.getName(),
                                        physicalSchema.getName());


                        if (folderContent != null) {
                            contextCount++;
                            // Registration key is context id then logical schema name, e.g.
                            // context 3 and schema SRC give '3_SRC'.
                            registerPhysicalSchema(logicalSchema.getName(), context.getContextId().longValue(), physicalSchema.getName());

                            contexts.add(folderContent);
                        }

                    } else {
                        MBI_ODI.ERR_BAD_LOGICAL_SCHEMA_MAPPING.log(logicalSchema.getName(), context.getName());
                        wrongContextMappingsCount++;
                    }
                }

            }

            BridgeUtils.debugMsg("Loaded " + contextCount + " Contexts");

        }

    }

    /**
     * One resolved triple of logical schema, context and the physical schema that the logical
     * schema maps to in that context; initContextsData builds it only when that physical schema
     * exists.
     */
    class ContextData {

        public ContextData(OdiLogicalSchema pIMPORTED_LOGICAL_SCHEMA, OdiContext pINV_CONTEXT, OdiPhysicalSchema pIOP) {
            logicalSchema = pIMPORTED_LOGICAL_SCHEMA;
            context = pINV_CONTEXT;
            physicalSchema = pIOP;
        }

        public OdiLogicalSchema logicalSchema;
        public OdiContext context;
        public OdiPhysicalSchema physicalSchema;

        /**
         * Compares the context code to the given code ignoring case.
         */
        public boolean equalsCode(String INV_CONTEXT_CODE) {
            return context.getCode().equalsIgnoreCase(INV_CONTEXT_CODE);
        }

        public String getGlobalId() {
            return context.getGlobalId();
        }
    }


    /**
     * Returns the live list filled by initContextsData, not a copy.
     */
    public List<OdiContext> getUsedContexts() {
        return usedContexts;
    }


    List<OdiContext> usedContexts = new ArrayList<OdiContext>();

    private void initContextsData(List<ContextData> contexts) throws MIRException {
        // This local set of context global ids shadows the field of the same name; the resolved
        // contexts go into the field through this.usedContexts.
        HashSet<String> usedContexts = rs.getUsedContexts();

        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            List<OdiLogicalSchema> usedLogicalSchemes = rs.getUsedLogicalSchemes();

            // getImport Context
            for (String contextGlobalId : usedContexts) {
                OdiContext context = (OdiContext) tm.findByGlobalId(OdiContext.class, contextGlobalId);
                this.usedContexts.add(context);

                for (OdiLogicalSchema logicalSchema : usedLogicalSchemes) {

                    OdiPhysicalSchema physicalSchema = logicalSchema.getPhysicalSchema(context);
                    if (physicalSchema != null) {
                        contexts.add(new ContextData(logicalSchema, context, physicalSchema));
                    } else {
                        MBI_ODI.ERR_BAD_LOGICAL_SCHEMA_MAPPING.log(logicalSchema.getName(), context.getName());
                        wrongContextMappingsCount++;
                    }
                }

            }

        }

    }

    /**
     * Imports the physical schema of each context pair; a schema bound in several pairs is passed
     * to the directory processor once per pair, with no deduplication here.
     */
    private void importPhysicalArchitecture(List<ContextData> contexts) {
        // import Shema
        for (ContextData contextData : contexts) {
            OdiPhysicalSchema physicalSchema = contextData.physicalSchema;
            String schemaName = null;
            // When the technology supports schemas the database schema name is used, with
            // 'undefined' for a null name; otherwise the physical schema's own name is used.
            if (physicalSchema.getDataServer().getTechnology().isSchemaSupported()) {
                schemaName = physicalSchema.getSchemaName();
                if (schemaName == null)
                    schemaName = "undefined";

            } else {
                schemaName = physicalSchema.getName();
            }
            dp.importPhysicalSchema(physicalSchema.getDataServer().getTechnology().getName(),
                    "P" + physicalSchema.getDataServer().getTechnology().getInternalId().toString(),
                    physicalSchema.getName(), physicalSchema.getGlobalId(), schemaName);
        }

    }

    //=============================================================================================
    //=============================================================================================
    //=============================================================================================
    //=============================================================================================
    //=============================================================================================

    private void addRuntimeActivities(ArrayList<MIRDiParameterContent> uniqueVars, ArrayList<MIRDiParameterContent> uniqueSequence) throws MIRException {
        // Builds runtime activities from three sources: each runtime load plan once per context it
        // runs in, each runtime scenario once per context, and each project runtime collected
        // during import, which all use the subset's single context id.
        Set<String> loadPlansRuntimes = rs.getRuntimeLoadPlans();
        for (String odiLoadPlanId : loadPlansRuntimes) {
            List<Long> contextIds = rs.getLoadPlanContexts(odiLoadPlanId);
            for (Long contextId : contextIds) {
                MIRDiDesignContent loadPlanDesignContentById = dp.getLoadPlanDesignContentById(null, odiLoadPlanId);
                buildRuntimeActivity(odiLoadPlanId, contextId, "LoadPlan Runtime", loadPlanDesignContentById, uniqueVars, uniqueSequence);
            }
        }

        Set<String> scenariosRuntimes = rs.getRuntimeScenarios();
        for (String odiScenarioId : scenariosRuntimes) {
            List<Long> contextIds = rs.getScenarioContexts(odiScenarioId);
            for (Long contextId : contextIds) {
                MIRDiDesignActivityContent scenarioDesignContentById = dp.getScenarioDesignContentById(null, odiScenarioId);
                // The native type label comes from the scenario's source kind, e.g. a scenario
                // built from a mapping gives 'Mapping Scenario Runtime' and any other gives
                // 'Package Scenario Runtime'.
                String scenarioSourceInfo = getScenarioSourceInfo(scenarioDesignContentById, ScenarioIntoType.Scenario);
                buildRuntimeActivity(odiScenarioId, contextId, scenarioSourceInfo + " Runtime", scenarioDesignContentById, uniqueVars, uniqueSequence);

            }
        }

        for (MIRDiDesignActivityContent projectContent : projectsRuntimes) {
            Long contextId = rs.getContextId();
            buildRuntimeActivity(projectContent.getNativeId(), contextId, projectContent.getNativeType() + " Runtime", projectContent, uniqueVars, uniqueSequence);
        }

    }

    private void buildRuntimeActivity(String id, Long contextId, String nativeType, MIRDiDesignContent scenarioDesignContent, ArrayList<MIRDiParameterContent> uniqueVars,
                                      ArrayList<MIRDiParameterContent> uniqueSequence) {
        // A null design content, such as an id the directory processor cannot resolve, produces
        // nothing.
        if (scenarioDesignContent != null) {
            // The runtime is created and given every variable and sequence content before the
            // context folder is checked.
            MIRDiRuntimeContent loadPlanRuntime = LoadPlanRuntimeActivity.createRuntimeActivity(scenarioDesignContent, scenarioDesignContent.getName());

            for (MIRDiParameterContent variable : uniqueVars) {
                loadPlanRuntime.addImplementationOfDiDesignContent(variable);
            }

            for (MIRDiParameterContent sequence : uniqueSequence) {
                loadPlanRuntime.addImplementationOfDiDesignContent(sequence);
            }

            String scenarioGlobalId = rs.getContextGlobalId(contextId);
            MIRFolder contextFolder = dp.getContextFolder(scenarioGlobalId);
            // With no folder for this context's global id, the method returns before setting the
            // native type or adding any task.
            if (contextFolder == null)
                return;

            loadPlanRuntime.setNativeType(nativeType);
            SortedSet<MIRDiEmbedding> embeddings = (SortedSet<MIRDiEmbedding>) (SortedSet) scenarioDesignContent.getClientOfDiEmbeddings();
            // Each embedding of the design content becomes one task. An embedding with a native id
            // goes into the folder of the context the subset records for that step and supplier,
            // and is skipped when none is recorded; embeddings without one, such as those made by
            // fixPackagesSteps, which set no native id, go into this runtime's own context folder.
            for (MIRDiEmbedding childScenario : embeddings) {
                MIRDiDesignContent supplier = childScenario.getSupplierDiDesignContent();
                String scenarioNativeId = supplier.getNativeId();
                String loadPlanStep_ScenarioId = childScenario.getNativeId();
                //this is for IntegrationPackages until there's no context id
                if (!BridgeUtils.isNullOrEmpty(loadPlanStep_ScenarioId)) {
                    String infaceRuntimeContextId = rs.getScenarioContext(loadPlanStep_ScenarioId, scenarioNativeId);
                    if (infaceRuntimeContextId != null)
                        createRuntimeTaskContent(loadPlanRuntime, childScenario.getName(), infaceRuntimeContextId, null, supplier.getModelKey());
                } else {
                    createRuntimeTaskContent(loadPlanRuntime, childScenario.getName(), null, contextFolder, supplier.getModelKey());
                }
            }
        }

    }

    private void createRuntimeTaskContent(MIRDiRuntimeContent loadPlanRuntime, String name, String infaceRuntimeContextId, MIRFolder folder, String modelKey) {
        // An explicit folder wins; otherwise the folder is looked up by the context id, and
        // nothing is added when neither yields a folder.
        MIRFolder contextFolder = null;
        if (folder == null)
            contextFolder = dp.getContextFolder(infaceRuntimeContextId);
        else
            contextFolder = folder;
        if (contextFolder != null) {
            MIRDiRuntimeTaskContent mir = new MIRDiRuntimeTaskContent();
            // Task names get a '#' prefix, e.g. step LOAD_X becomes '#LOAD_X', and carry the
            // supplier's model key.
            mir.setName("#" + name);
            mir.addReferencedByFolder(contextFolder);
            mir.setModelKey(modelKey);
            loadPlanRuntime.addChildDiRuntimeContent(mir);
        }
    }

    private void fixPackagesSteps() {
        // For each runtime package id the activity model is loaded, and every step whose native id
        // names a registered executable adds an embedding from the package content to that
        // executable, when the package content is an activity content. Each step's native id is
        // then cleared whether or not it matched, and the model is saved and unloaded; a
        // MIRException for one package is logged and the loop moves on.
        Set<String> packagesInRuntime = rs.getPackagesGlobalId();
        for (String packageId : packagesInRuntime) {
            MIRDiDesignContent designContent = getExecutableDesignContent(packageId);
            if (designContent != null) {
                MIRActivityModel model;
                try {
                    model = (MIRActivityModel) MIROracleDataIntegratorImport.mixManager.loadModel(designContent);
                    SortedSet<MIRActivityStep> activitySteps = (SortedSet<MIRActivityStep>) (SortedSet) model.getActivitySteps();
                    for (MIRActivityStep mirActivityStep : activitySteps) {
                        String supplierId = mirActivityStep.getNativeId();
                        if (!BridgeUtils.isNullOrEmpty(supplierId)) {
                            MIRDiDesignContent supplier = getExecutableDesignContent(supplierId);
                            if (supplier != null) {
                                if (designContent instanceof MIRDiDesignActivityContent) {
                                    String name = mirActivityStep.getName();
                                    String description = mirActivityStep.getDescription();
                                    MIRDiEmbedding embedding = new MIRDiEmbedding();
                                    embedding.setName(name);
                                    embedding.setDescription(description);
                                    embedding.addSupplierDiDesignContent(supplier);
                                    embedding.addClientDiDesignContent(designContent);
                                }
                            }
                        }
                        // remove unused link
                        mirActivityStep.setNativeId("");
                    }
                    MIROracleDataIntegratorImport.mixManager.saveModel(designContent);

                    AbstractDirectoryProcessor.unloadModel(model);
                } catch (MIRException e) {
                    BridgeUtils.debugMsg("fixPackagesSteps: " + e);
                }
            } else {
                BridgeUtils.debugMsg("Can't load Package with Id = " + packageId);
            }

        }

    }

    //===================== LoadPlans

    int loadPlansCount = 0;

    private void importLoadPlans() throws MIRException {
        // Uses the transactional entity manager. The notifier gets this processor and the
        // load-plan type id so updateLog can report loadPlansCount while the loop runs.
        LoadPlanProcessor lpp = new LoadPlanProcessor(this);
        IOdiEntityManager tm = odiInstance.getTransactionalEntityManager();
        MIRDiDesignActivityContent content = null;
        ProgressNotifier progressNotifier = new ProgressNotifier(OdiObjectType.OdiLoadPlan.getInt(), 60);
        progressNotifier.setNotificationContext(this);
        progressNotifier.start();
        CacheManager cm = new CacheManager("load-plan", useCache);
        for (Long loadPlanId : rs.getLoadPlans()) {
            OdiLoadPlan loadPlan = tm.findById(OdiLoadPlan.class, loadPlanId);
            content = null;
            // Both outcomes of the cache check call importLoadPlan, so every load plan is read
            // from the repository; only a non-null result refreshes the cache and is counted.
            if (cm.isObjectInCache(loadPlan)) {
                content = lpp.importLoadPlan(tm, loadPlan);
            } else {
                content = lpp.importLoadPlan(tm, loadPlan);
            }
            if (content != null) {
                cm.refreshCache(content);
                loadPlansCount++;
            }
        }

        progressNotifier.stop();
    }

    //===================== Scenarios

    int scenariosCount = 0;

    private void importScenarios() throws MIRException {
        // With no scenarios in the subset the method returns before starting a notifier.
        if (rs.getScenarios().size() < 1)
            return;
        ScenarioProcessor sp = new ScenarioProcessor(this);
        IOdiEntityManager tm = odiInstance.getTransactionalEntityManager();
        MIRDiDesignActivityContent content = null;
        ProgressNotifier progressNotifier = new ProgressNotifier(OdiObjectType.OdiScenario.getInt(), 60);
        progressNotifier.setNotificationContext(this);
        progressNotifier.start();
        CacheManager cm = new CacheManager("scenario", useCache);

        // 278: design content type id
        @SuppressWarnings("unchecked")
        Set<MIRDiDesignContent> objects = (Set<MIRDiDesignContent>) (Set) new ObjectCollector(new short[]{278}).collect(dp.getDirectoryStructure());
        // Indexes already-imported mapping, reusable mapping and package design contents by native
        // id, matching type names ignoring case; a later content with the same native id replaces
        // an earlier one.
        HashMap<String, MIRDiDesignContent> map = new HashMap<String, MIRDiDesignContent>();

        for (MIRDiDesignContent obj : objects) {
            if (obj.getNativeType().equalsIgnoreCase("Mapping") || obj.getNativeType().equalsIgnoreCase("ReusableMapping") || obj.getNativeType().equalsIgnoreCase("OdiPackage"))
                map.put(obj.getNativeId(), obj);
        }

        // Each subset entry maps a scenario global id to the native id of the object it was
        // generated from, so a scenario whose value is a mapping's native id is paired with that
        // mapping's content. A missing source content aborts the whole import with
        // IllegalStateException.
        for (Map.Entry<String, String> entry : rs.getScenarios().entrySet()) {
            OdiScenario odiScenario = tm.findByGlobalId(OdiScenario.class, entry.getKey());

            MIRDiDesignContent designContent = map.get(entry.getValue());

            if (designContent != null) {
                content = null;

                // Both outcomes of the cache check call importScenario; only a non-null result
                // refreshes the cache and raises scenariosCount.
                if (cm.isObjectInCache(odiScenario)) {
                    content = sp.importScenario(odiScenario, designContent);
                } else {
                    content = sp.importScenario(odiScenario, designContent);
                }
                if (content != null) {
                    cm.refreshCache(content);
                    scenariosCount++;
                }
            } else {
                throw new IllegalStateException("Can't find Scenario called object content");
            }

        }
        progressNotifier.stop();
    }


    //===================== Packages

    int packagesCount = 0;

    private void importPackagesById(List<ContextData> contextData) throws MIRException {
        // Packages are resolved with the context pairs from initContextsData. A cached package
        // reuses its content, otherwise it is imported; in both cases a package used at runtime is
        // added to projectsRuntimes, and only a non-null content refreshes the cache and counts
        // toward packagesCount.
        PackagesProcessor pp = new PackagesProcessor(this, contextData);
        IOdiEntityManager tm = odiInstance.getTransactionalEntityManager();
        MIRContent content = null;
        ProgressNotifier progressNotifier = new ProgressNotifier(OdiObjectType.OdiPackage.getInt(), 60);
        progressNotifier.setNotificationContext(this);
        progressNotifier.start();
        CacheManager cm = new CacheManager("package", useCache);

        RuntimeProjectProcessor rtProcessor = new RuntimeProjectProcessor(this);

        // fetch packages
        Set<Long> usedInRuntimePackages = rs.getRuntimePackages();
        for (Long packageId : rs.getPackages()) {
            content = null;
            OdiPackage odiPackage = tm.findById(OdiPackage.class, packageId);
            if (cm.isObjectInCache(odiPackage)) {
                content = pp.getContent(odiPackage);
            } else {
                content = pp.importPackage(odiPackage);
            }

            if (usedInRuntimePackages.contains(packageId)) {
                rtProcessor.addPackageRuntime(projectsRuntimes, odiPackage);
            }
            if (content != null) {
                cm.refreshCache(content);
                packagesCount++;
            }
        }
        progressNotifier.stop();
    }

    //=======================================================================================================

    //===================== Mappings and Temp Targets

    long mappingsCnt = 0;

    /**
     * Mappings are fetched in one findByIds call for all subset ids. Cache hits reuse content,
     * misses are imported, runtime-used mappings are matched by internal id and added to
     * projectsRuntimes, and each non-null result refreshes the cache and raises mappingsCnt, which
     * updateLog reports under the OdiInterface id.
     */
    private void importMappings() throws MIRException {

        MappingCacheManager cm = new MappingCacheManager(useCache);
        MIRContent content = null;
        ProgressNotifier progressNotifier = new ProgressNotifier(OdiObjectType.OdiInterface.getInt(), 300);
        progressNotifier.setNotificationContext(this);
        progressNotifier.start();

        Set<Long> usedInRuntimeMappings = rs.getRuntimeMappings();
        Set<Long> mappings = rs.getMappings();

        RuntimeProjectProcessor rtProcessor = new RuntimeProjectProcessor(this);

        MappingModelProcessor mp = new MappingModelProcessor(this);
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<Mapping> foundByIds = (Collection<Mapping>) (Collection) tm.getFinder(Mapping.class).findByIds(mappings);
            for (Mapping odiMapping : foundByIds) {

                content = null;
                if (cm.isObjectInCache(odiMapping)) {
                    content = mp.getContent(odiMapping);
                } else {
                    content = mp.importMapping(odiMapping);
                }
                if (usedInRuntimeMappings.contains(odiMapping.getInternalId().longValue())) {
                    rtProcessor.addMappingsRuntime(projectsRuntimes, odiMapping);
                }
                if (content != null) {
                    cm.refreshCache(content);
                    mappingsCnt++;
                }

            }
        }
        progressNotifier.stop();
    }

    private List<MIRContent> nonImportedReusableContents = new ArrayList<>();

    /**
     * Creates an empty content for every reusable mapping in the subset before any mapping import
     * runs, and records each non-null one as not yet imported.
     */
    private void importReusableMappingsContents() throws MIRException {
        // fetch ReusableMappings
        HashSet<Long> usedInRuntimeMappings = rs.getReusableMappings();

        ReusableMappingModelProcessor rmmp = new ReusableMappingModelProcessor(this);
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<ReusableMapping> foundByIds = (Collection<ReusableMapping>) (Collection) tm.getFinder(ReusableMapping.class).findByIds(usedInRuntimeMappings);
            for (ReusableMapping odiMapping : foundByIds) {
                MIRContent mapping = rmmp.createMappingContent(odiMapping);
                if (mapping != null)
                    nonImportedReusableContents.add(mapping);
            }
        }

    }

    /**
     * import ReusableMapping
     */
    private void importReusableMappings() throws MIRException {
        // Reports progress under the InterfaceTempTarget id but counts results into mappingsCnt.
        // The subset's reusable mapping ids select what is fetched, while the runtime reusable
        // mapping ids decide which are added to projectsRuntimes.
        ReusableMappingCacheManager cm = new ReusableMappingCacheManager(useCache);
        MIRContent content = null;
        ProgressNotifier progressNotifier = new ProgressNotifier(OdiObjectType.InterfaceTempTarget.getInt(), 300);
        progressNotifier.setNotificationContext(this);
        progressNotifier.start();
        // fetch ReusableMappings

        Set<Long> usedInRuntimeReusableMappings = rs.getRuntimeReusableMappings();
        HashSet<Long> usedInRuntimeMappings = rs.getReusableMappings();

        ReusableMappingModelProcessor rmmp = new ReusableMappingModelProcessor(this);
        RuntimeProjectProcessor rtProcessor = new RuntimeProjectProcessor(this);
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<ReusableMapping> foundByIds = (Collection<ReusableMapping>) (Collection) tm.getFinder(ReusableMapping.class).findByIds(usedInRuntimeMappings);
            for (ReusableMapping odiMapping : foundByIds) {
                content = null;
                if (cm.isObjectInCache(odiMapping)) {
                    content = rmmp.getContent(odiMapping);
                } else {
                    content = rmmp.importMapping(odiMapping);
                }
                if (usedInRuntimeReusableMappings.contains(odiMapping.getInternalId().longValue())) {
                    rtProcessor.addMappingsRuntime(projectsRuntimes, odiMapping);
                }
                if (content != null) {
                    // Removal uses equals, so the pending entry is cleared only if the returned
                    // content equals the one made in importReusableMappingsContents.
                    nonImportedReusableContents.remove(content);
                    cm.refreshCache(content);

                    mappingsCnt++;
                }
            }
        }
        progressNotifier.stop();
    }

    //===================================
    //================== Projects and packages inside project create as Runtime

    private void importProjectFolders() {
        // Creates folders for every project in the repository, not only those in the subset; the
        // fetched collection is cleared afterwards.
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<OdiProject> projects = tm.findAll(OdiProject.class);
            dp.importProjectsFolders(projects);
            BridgeUtils.debugMsg("Found "+projects.size()+" Projects");
            projects.clear();
        }
    }

    // list of items that belong to Projects and being used in Runtime
    Set<MIRDiDesignActivityContent> projectsRuntimes = new HashSet<MIRDiDesignActivityContent>();

    private void importProjectExecutables() throws MIRException {

        // Runs only when the subset has at least one runtime package, runtime mapping or reusable
        // mapping. Each subset project that the runtime processor turns into content is kept in
        // projectsRuntimes and stamped with the current date as its model key; later package and
        // mapping imports add their runtimes to the same set.
        if ((rs.getRuntimePackages().size() != 0) || (rs.getRuntimeMappings().size() != 0) || (rs.getReusableMappings().size() != 0)) {

            IOdiEntityManager tm = odiInstance.createEntityManager();
            if (tm != null) {
                Collection<OdiProject> projects = tm.findAll(OdiProject.class);
                RuntimeProjectProcessor rtProcessor = new RuntimeProjectProcessor(this);
                for (OdiProject odiProject : projects) {
                    if (rs.getProjects().contains(odiProject.getProjectId().longValue())) {
                        MIRDiDesignActivityContent content = rtProcessor.importProject(odiProject);
                        if (content == null)
                            continue;
                        projectsRuntimes.add(content);
                        content.setModelKey(MITI.bridges.oracle.odi.Common.BridgeUtils.getCurrentDate().toString());
                    }
                }
                projects.clear();
            }
        }
    }

    /**
     * Saves each project runtime; run calls this after addRuntimeActivities has read the set.
     */
    private void saveProjectExecutables() throws MIRException {
        for (MIRDiDesignActivityContent projectRuntime : projectsRuntimes) {
            MIROracleDataIntegratorImport.mixManager.saveModel(projectRuntime);
        }
    }

    //=========================================================================================

    int tempTargetCount = 0;

    private void importVariables(ArrayList<MIRDiParameterContent> contents) throws MIRException {
        // Mirrors importSequences: global variables cached under the work repository info, then
        // one content per subset project; only fresh imports are added to the list, and the cache
        // is refreshed in finally even with a null result.
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<OdiProject> projects = tm.findAll(OdiProject.class);
            Collection<Long> usedProjects = rs.getProjects();
            Collection<OdiVariable> variables = tm.findAll(OdiVariable.class);
            // import global vars
            int repo_id = odiInstance.getWorkRepository().getShortId();
            OdiWorkRepositoryInfo repo_info = tm.findById(OdiWorkRepositoryInfo.class, repo_id);
            if (repo_info != null) {
                VariablesProcessor vp = new VariablesProcessor(this);
                CacheManager cm = new CacheManager("variable", useCache);
                MIRContent cachedObject = null;
                try {
                    if (cm.isObjectInCache(repo_info)) {
                        cachedObject = vp.getContent(repo_info);
                    } else {
                        cachedObject = vp.importVariables(variables);
                        if (cachedObject != null) {
                            contents.add((MIRDiParameterContent) cachedObject);
                        }
                    }
                } finally {
                    cm.refreshCache(cachedObject);
                }
            }
            // import project vars
            for (OdiProject odiProject : projects) {
                if (usedProjects.contains(odiProject.getProjectId().longValue())) {
                    VariablesProcessor vp = new VariablesProcessor(this, odiProject);
                    CacheManager cm = new CacheManager("variable", useCache);
                    MIRContent cachedObject = null;
                    try {
                        if (cm.isObjectInCache(odiProject)) {
                            cachedObject = vp.getContent(odiProject);
                        } else {
                            cachedObject = vp.importVariables(variables);
                            if (cachedObject != null) {
                                contents.add((MIRDiParameterContent) cachedObject);
                            }
                        }
                    } finally {
                        cm.refreshCache(cachedObject);
                    }
                }
            }
        }

    }

    // =====================================================================================================================
    // =====================================================================================================================
    // =====================================================================================================================
    // =====================================================================================================================
    // =========================== IMPORT MODELS ==============================================================================

    /**
     * import Model Folders
     */
    private void importModelsFolders() throws MIRException {
        // Imports every model folder in the repository. A null entity manager is logged and thrown
        // here, while the other steps that check it just skip their work.
        IOdiEntityManager tm = odiInstance.createEntityManager();
        if (tm != null) {
            Collection<OdiModelFolder> modelFolders = tm.findAll(OdiModelFolder.class);
            dp.importModelsFolders(modelFolders);
            BridgeUtils.debugMsg("Imported "+modelFolders.size()+" Model Folders");

            modelFolders.clear();
        } else {
            MBI_ODI.ERR_BAD_ODIMANAGER.log();
            throw new MIRException(MBI_ODI.ERR_BAD_ODIMANAGER.getMessage());
        }
    }

    int modelsCount = 0;
    int datastoresCount = 0;

    /**
     * import Models and attached content
     */
    private void importModelsById() throws MIRException {
        // Counters are reset so progress messages reflect only this pass.
        modelsCount = 0;
        datastoresCount = 0;

        ProgressNotifier progressNotifier = new ProgressNotifier(OdiObjectType.OdiModel.getInt(), 60);
        progressNotifier.setNotificationContext(this);
        progressNotifier.start();

        ModelProcessor odiProcessor = new ModelProcessor(this);
        ModelCacheManager cm = new ModelCacheManager(dp.getDirectoryStructure(), useCache);

        for (Long modelId : rs.getModels()) {
            MIRContent content = null;
            // A new entity manager is created for each model lookup.
            OdiModel model = odiInstance.createEntityManager().findById(OdiModel.class, modelId);
            try {
                if (cm.isObjectInCache(model)) {
                    content = odiProcessor.getContent(model);
                } else {
                    // On a cache miss the store model is built fully: nested sub-models and their
                    // datastores, then datastores of the global sub-model with no sub-model name,
                    // then foreign keys among the model's datastores.
                    content = odiProcessor.createModel(model);
                    if (content != null) {
                        //recursive download all subModels and add Datastores of models
                        Collection<OdiSubModel> subModels = model.getSubModels();
                        loadModelSubModels(odiProcessor, (MIRStoreModel) content.getModel(), model, subModels);


                        //Add datastores
                        OdiGlobalSubModel globalSubModel = model.getGlobalSubModel();
                        if (globalSubModel != null) {
                            Collection<OdiDataStore> datastores = globalSubModel.getDataStores();
                            loadSubModelDatastores(odiProcessor, (MIRStoreModel) content.getModel(), model, null, datastores);
                        }
                        MIRStoreModel storeModel = (MIRStoreModel) content.getModel();
                        importForeignKeys(odiInstance, model, storeModel, odiProcessor);
                    }
                }
            } finally {
                // The finally block counts the model and refreshes the cache even if building it
                // throws; a null content is passed to refreshCache too.
                if (content != null) {
                    modelsCount++;
                }
                cm.refreshCache(content);
            }
        }
        progressNotifier.stop();
    }

    /**
     * Load model Sub models
     */
    private void loadModelSubModels(ModelProcessor odiProcessor, MIRStoreModel storeModel, OdiModel model, Collection<OdiSubModel> subModels) throws MIRException {
        // Depth first: a sub-model's nested sub-models are loaded before its own datastores, and
        // every datastore goes into the same store model tagged with its direct sub-model's name.
        // Only nested collections are null-checked, not the one passed in.
        for (OdiSubModel odiSubModel : subModels) {
            Collection<OdiSubModel> subModels2 = odiSubModel.getSubModels();
            if (subModels2 != null) {
                loadModelSubModels(odiProcessor, storeModel, model, subModels2);
            }
            Collection<OdiDataStore> datastores = odiSubModel.getDataStores();
            loadSubModelDatastores(odiProcessor, storeModel, model, odiSubModel.getName(), datastores);
        }
    }

    /**
     * Load Datastores of an sub-model
     */
    private void loadSubModelDatastores(ModelProcessor odiProcessor, MIRStoreModel model, OdiModel odiModel, String subModelName, Collection<OdiDataStore> datastores) throws MIRException {
        // Only datastores the subset marks as used are imported and counted in datastoresCount.
        for (OdiDataStore odiDataStore : datastores) {
            if (rs.isUsedDatastore(odiDataStore)) {
                odiProcessor.importModelDataStore(model, odiModel, subModelName, odiDataStore);
                datastoresCount++;
            }
        }
    }

    private void importForeignKeys(OdiInstance odiInstance, OdiModel odiModel, MIRStoreModel model, ModelProcessor odiProcessor) {
        // Scans every subset foreign key for those of this model, creating an entity manager per
        // matching key; a key is imported only when both its foreign key and primary key
        // datastores are used, so a key reaching a datastore outside the subset is left out.
        for (RepositorySubset.ForeignKey k : rs.getFkeys()) {
            if (k.getModelId() == odiModel.getModelId().longValue()) {
                IOdiEntityManager tm = odiInstance.createEntityManager();
                if (tm != null) {
                    OdiDataStore lDataStore = tm.findById(OdiDataStore.class, k.getFKDataStoreId());
                    OdiDataStore rDataStore = tm.findById(OdiDataStore.class, k.getPKDataStoreId());
                    if ((rs.isUsedDatastore(lDataStore)) && (rs.isUsedDatastore(rDataStore)))
                        odiProcessor.importForeignKey(k.getName(), lDataStore, rDataStore, model, k.getRefs());
                }
            }
        }
    }

    // ========================================================================================
    @Override
    public void updateLog(int objectType) {
        // Called with one of the OdiObjectType ids; each branch logs its counter only when it is
        // positive. For models, 2 models and 0 datastores log the models message, while 2 models
        // and 15 datastores log the datastores message with both counts.
        if (objectType == OdiObjectType.OdiInterface.getInt()) {
            if (mappingsCnt > 0)
                MBI_ODI.MSG_PROGRESS_INTEFACES.log(String.valueOf(mappingsCnt));
        } else if (objectType == OdiObjectType.OdiPackage.getInt()) {
            if (packagesCount > 0)
                MBI_ODI.MSG_PROGRESS_INTEFACES.log(String.valueOf(packagesCount));
        } else if (objectType == OdiObjectType.OdiScenario.getInt()) {
            if (scenariosCount > 0)
                MBI_ODI.MSG_PROGRESS_SCENARIOS.log(String.valueOf(scenariosCount));
        } else if (objectType == OdiObjectType.OdiLoadPlan.getInt()) {
            if (loadPlansCount > 0)
                MBI_ODI.MSG_PROGRESS_LOADPLANS.log(String.valueOf(loadPlansCount));
        } else if (objectType == OdiObjectType.OdiModel.getInt()) {
            if ((modelsCount > 0) || (datastoresCount > 0)) {
                if (datastoresCount == 0)
                    MBI_ODI.MSG_PROGRESS_MODELS.log(String.valueOf(modelsCount));
                else
                    MBI_ODI.MSG_PROGRESS_DATASTORES.log(String.valueOf(datastoresCount), String.valueOf(modelsCount));
            }
        } else if (objectType == OdiObjectType.InterfaceTempTarget.getInt()) {
            if (tempTargetCount > 0)
                MBI_ODI.MSG_PROGRESS_REUSABLE.log(String.valueOf(tempTargetCount));
        }
    }

    public MIRDiDesignContent getExecutableDesignContent(String id) {
        return executableItems.get(id);
    }

    /**
     * A later registration with the same global id replaces the earlier one.
     */
    public void registerExecutableId(AbstractRepositoryEntity odiObject, MIRDiDesignContent content) {
        executableItems.put(odiObject.getGlobalId(), content);
    }

    /**
     * Both the scenario content and the content it was generated from map to the same kind, so
     * getScenarioSourceInfo gives the same answer for either.
     */
    public void registerScenarioSourceInfo(MIRDiDesignContent interfaceDesignContent, MIRDiDesignContent scenarioDesignContent, OdiObjectType odiObjectType) {
        scenarioSourceInfo.put(scenarioDesignContent, odiObjectType);
        scenarioSourceInfo.put(interfaceDesignContent, odiObjectType);
    }

    enum ScenarioIntoType {
        ScenarioSourceComponent, Scenario
    }

    ;

    /**
     * Any kind other than OdiInterface, including no recorded kind, is reported as a package. E.g.
     * a mapping content named M1 gives 'Mapping M1' for ScenarioSourceComponent and 'Mapping
     * Scenario' for Scenario.
     */
    public String getScenarioSourceInfo(MIRDiDesignContent childObject, ScenarioIntoType sourceInfoType) {
        String sourceInfo = null;
        OdiObjectType odiObjectType = scenarioSourceInfo.get(childObject);
        switch (sourceInfoType) {
            case ScenarioSourceComponent:
                if (odiObjectType == OdiObjectType.OdiInterface) {
                    sourceInfo = "Mapping " + childObject.getName();
                } else {
                    sourceInfo = "Package " + childObject.getName();
                }
                break;

            case Scenario:
                if (odiObjectType == OdiObjectType.OdiInterface) {
                    sourceInfo = "Mapping Scenario";
                } else {
                    sourceInfo = "Package Scenario";
                }
                break;
        }

        return sourceInfo;
    }

    public DirectoryProcessor getDirectoryProcessor() {
        return dp;
    }

    /**
     * Joins context id and name with '_', e.g. 7 and TGT give '7_TGT'; a null context id gives
     * 'null_TGT'.
     */
    private String buildLogicaSchemaContextHash(String logicaSchemaName, Long contextId) {
        return contextId + "_" + logicaSchemaName;
    }

    public void registerPhysicalSchema(String logicaSchemaName, Long contextId, String physicalScheme) {
        physicalSchemes.put(buildLogicaSchemaContextHash(logicaSchemaName, contextId), physicalScheme);
    }

    /**
     * Returns null when importContexts registered no physical schema for the pair.
     */
    public String getPhysicalSchema(String logicaSchemaName, Long contextId) {
        String identifier = buildLogicaSchemaContextHash(logicaSchemaName, contextId);
        return physicalSchemes.get(identifier);
    }

}
