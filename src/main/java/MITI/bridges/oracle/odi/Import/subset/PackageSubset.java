/*
 * Imports one ODI package into the repository subset and follows each of its steps to the objects
 * that step runs. process obtains the package, either the one passed in or one loaded by id. It
 * stops if the package is missing or lies outside a project, and otherwise hands it to
 * processPackage. processPackage walks the steps: mapping steps create a MappingSubset, and
 * OdiStartLoadPlan or OdiStartScen command steps are parsed for a name, an optional version and an
 * optional -CONTEXT= override, creating a LoadPlanSubset or ScenarioSubset. Every child gets this
 * package as its caller and false as its last flag.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.Collection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepMapping;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.xrefs.expression.Expression;

public class PackageSubset extends AbstractExecutableSubset
{
    /**
     * Null when built from ids alone; process then loads it by id and keeps it.
     */
    OdiPackage sourcePackage = null;

    /**
     * Id-only form: the package entity is not fetched until process runs.
     */
    public PackageSubset(RepositorySubset repository, Long packageId, String packageGlobalId, Long contextId, String contextGlobalId, AbstractSubset caller, boolean isExecutionPoint)
    {
        super(repository, packageId, packageGlobalId, contextId, contextGlobalId, caller, isExecutionPoint);
    }

    /**
     * Id and global id are read from the given package, so process skips the entity lookup.
     */
    public PackageSubset(RepositorySubset repository, OdiPackage sourcePackage, Long contextId, String contextGlobalId, AbstractSubset caller, boolean isExecutionPoint)
    {
        super(repository, sourcePackage.getPackageId().longValue(), sourcePackage.getGlobalId(), contextId, contextGlobalId, caller, isExecutionPoint);
        this.sourcePackage = sourcePackage;
    }

    @Override
    public void process() throws MIRException, AdapterException, MappingException
    {

        // When isUsedInExecutionLine(caller, this) holds, the package is neither registered nor
        // walked, and no project id is added.
        if(isUsedInExecutionLine(caller, this))
        {
            return;
        }

        if(isRuntimeItem) {
            repository.registerRuntimeItem(this);
        }

        if(sourcePackage == null)
        {
            // Reached only for the id-only constructor, or if no package was stored yet.
            sourcePackage = getEntityManager().findById(OdiPackage.class, id);
        }

        // A missing entity is reported as content PG_<id> and ends processing before any package
        // or project id is registered.
        if(sourcePackage == null) {
            repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "PG", id, "Package", id));
            return;
        }

        // Packages that are not inside a project folder are skipped
        if (sourcePackage.getParentFolder() == null || sourcePackage.getParentFolder().getProject() == null)
            return;

        processPackage(sourcePackage);

        // The project id is added only after every step, and everything those steps reach, has
        // been processed.
        repository.addProjectId(sourcePackage.getParentFolder().getProject().getProjectId());
    }

    private void processPackage(OdiPackage sourcePackage) throws MIRException, AdapterException, MappingException
    {
        // The package is registered before its steps are walked, so it is already recorded while
        // its children run.
        repository.addPackageId(this, sourcePackage.getPackageId().longValue(), globalId, contextId, contextGlobalId);

        BridgeUtils.debugMsg("Importing Package Id '" + id + "'");

        // For a shortcut, the steps come from its base object rather than from the shortcut
        // itself.
        Collection<Step> steps = sourcePackage.isShortcut() ? sourcePackage.getShortcutBaseObject().getSteps() : sourcePackage.getSteps();
        for(Step step : steps)
        {
            // Step types other than mapping and command steps are ignored.
            if(step instanceof StepMapping)
            {
                Mapping mapping = ((StepMapping)step).getMapping();
                MappingSubset mappingSubset = new MappingSubset(repository, mapping, contextId, contextGlobalId, this, false);
                mappingSubset.process();
            }
            else if(step instanceof StepOdiCommand)
            {
                Expression commandExpression = ((StepOdiCommand)step).getCommandExpression();
                // Command steps without an expression are skipped.
                if(commandExpression != null)
                {
                    String commandText = commandExpression.getAsString();
                    // Load-plan parsing is tried first; it yields null unless the text starts with
                    // OdiStartLoadPlan, so an OdiStartScen command falls through to the scenario
                    // branch.
                    String loadPlanName = extractLoadPlanName(commandText);
                    if(loadPlanName != null)
                    {
                        Long lpContextId = contextId;
                        String lpContextGlobalId = contextGlobalId;
                        // An unknown context code makes getContextByCode register an error and
                        // return null, which keeps the package's own context.
                        String odiContextCode = extractContextCode(commandText, "OdiStartLoadPlan");
                        if (odiContextCode != null) // process options overriding context
                        {
                            OdiContext commandContext = getContextByCode(odiContextCode);
                            if (commandContext != null)
                            {
                                lpContextId = commandContext.getContextId().longValue();
                                lpContextGlobalId = commandContext.getGlobalId();
                            }
                        }

                        // Every load plan is scanned; the first whose name equals loadPlanName
                        // exactly, case included, is processed and the loop stops. When nothing
                        // matches, nothing is imported and no error is raised.
                        Collection<OdiLoadPlan> loadPlans = getEntityManager().findAll(OdiLoadPlan.class);
                        for(OdiLoadPlan lp : loadPlans)
                        {
                            if(lp.getName().equals(loadPlanName))
                            {
                                LoadPlanSubset lpSubset = new LoadPlanSubset(repository, lp, lpContextId, lpContextGlobalId, this, false);
                                lpSubset.process();
                                break;
                            }
                        }
                    }
                    else
                    {
                        String scenarioName = extractScenarioName(commandText);
                        if(scenarioName != null)
                        {
                            Long scContextId = contextId;
                            String scContextGlobalId = contextGlobalId;
                            String odiContextCode = extractContextCode(commandText, "OdiStartScen");
                            if (odiContextCode != null) // process options overriding context
                            {
                                OdiContext commandContext = getContextByCode(odiContextCode);
                                if (commandContext != null)
                                {
                                    scContextId = commandContext.getContextId().longValue();
                                    scContextGlobalId = commandContext.getGlobalId();
                                }
                            }

                            IOdiScenarioFinder scFinder = (IOdiScenarioFinder) repository.getEntityManager().getFinder(OdiScenario.class);
                            // A scenario is only looked up when a version is also present; a name
                            // without -SCEN_VERSION= imports nothing, as does a tag with no
                            // matching scenario.
                            String scenarioVersion = extractScenarioVersion(commandText);
                            if(scenarioVersion != null)
                            {
                                OdiScenario scenario = scFinder.findByTag(new Tag(scenarioName, scenarioVersion));
                                if(scenario != null)
                                {
                                    Long scenarioId = scenario.getScenarioId().longValue();
                                    String scenarioGlobalId = scenario.getGlobalId();

                                    // The subset is keyed by this step's id and global id, with
                                    // the scenario's own ids passed separately.
                                    ScenarioSubset scenarioSubset = new ScenarioSubset(repository, Long.valueOf(step.getStepId().longValue()), step.getGlobalId(), scenarioId, scenarioGlobalId, scContextId, scContextGlobalId,this, false);
                                    scenarioSubset.process();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan returning the first context whose code matches, ignoring case. On no match it
     * registers an error and returns null.
     */
    private OdiContext getContextByCode(String contextCode)
    {
        Collection<OdiContext> allContexts = getEntityManager().findAll(OdiContext.class);
        for (OdiContext context : allContexts)
        {
            if (context.getCode().equalsIgnoreCase(contextCode))
                return context;
        }
        repository.registerError("Can't load Context with code '" + contextCode
                + "'. Please, re-check your repository.");
        return null;
    }

    /**
     * Returns the text between the end of paramName and the next double quote, or null. Example:
     * for OdiStartScen "-SCEN_NAME=ABC", paramName -SCEN_NAME= sits at index 14 and is 11 long, so
     * iStart is 25. The search for a quote starts at 26 and finds one at 28, which gives
     * substring(25, 28) = ABC.
     */
    private static String extractCommandParameterValue(String commandText, String commandName, String paramName)
    {
        String value = null;
        // The parameter is only read when the text begins with commandName. Only the first
        // occurrence of paramName is used.
        if(commandText.indexOf(paramName) > 0)
        {
            if(commandText.startsWith(commandName))
            {
                int iStart = commandText.indexOf(paramName) + paramName.length();
                if(iStart > 0)
                {
                    int iEnd = commandText.indexOf("\"", iStart + 1);
                    if(iEnd > 0)
                    {
                        value = commandText.substring(iStart, iEnd);
                    }
                }
            }

        }
        return value;
    }

    /**
     * commandName decides which command's -CONTEXT= option is read.
     */
    public static String extractContextCode(String commandText, String commandName)
    {
        return extractCommandParameterValue(commandText, commandName, "-CONTEXT=");
    }

    public static String extractLoadPlanName(String commandText)
    {
        return extractCommandParameterValue(commandText, "OdiStartLoadPlan", "-LOAD_PLAN_NAME=");
    }

    public static String extractScenarioName(String commandText)
    {
        return extractCommandParameterValue(commandText, "OdiStartScen", "-SCEN_NAME=");
    }

    public static String extractScenarioVersion(String commandText)
    {
        return extractCommandParameterValue(commandText, "OdiStartScen", "-SCEN_VERSION=");
    }
}
