/*
 * Imports a load plan by registering it and then walking its step tree from the root serial step,
 * so that every scenario it runs is imported as a nested subset. Serial, parallel and case steps
 * are descended recursively. Each run-scenario step resolves its scenario by tag and processes it
 * with this load plan as its caller. A run-scenario step with its own context passes that context
 * down; otherwise the load plan's context is used.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.Iterator;
import java.util.List;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.runtime.loadplan.OdiCaseElse;
import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.topology.OdiContext;

public class LoadPlanSubset extends AbstractExecutableSubset {
	private OdiLoadPlan odiLoadPlan = null;

	public LoadPlanSubset(RepositorySubset repository, Long objectId, String globalId, Long contextId, String contextGlobalId,
			AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repository, objectId, globalId, contextId, contextGlobalId, objectCaller, isRuntimeItem);
		
	}

	
	/**
	 * Keeps the given load plan so that process() does not need to look it up again by id.
	 */
	public LoadPlanSubset(RepositorySubset repository, OdiLoadPlan loadPlan, Long contextId,String contextGlobalId,
			AbstractSubset objectCaller, boolean isRuntimeItem) {
		super(repository, loadPlan.getLoadPlanId().longValue(), loadPlan.getGlobalId(), contextId, contextGlobalId, objectCaller, isRuntimeItem);
		this.odiLoadPlan = loadPlan;
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		// The check starts from the caller, so this object is compared only with its ancestors,
		// and a load plan already in the chain is skipped.
		if (isUsedInExecutionLine(caller, this))
			return;

		if (isRuntimeItem) {
			repository.registerRuntimeItem(this);
		}

		IOdiEntityManager odiEntityManager = getEntityManager();
		
		if (odiLoadPlan == null) {
			odiLoadPlan = odiEntityManager.findById(OdiLoadPlan.class, id);
		}
		BridgeUtils.debugMsg("Importing LoadPlan Id '" + id + "'");

		IOdiScenarioFinder scenarioFinder = (IOdiScenarioFinder) odiEntityManager.getFinder(OdiScenario.class);

		// Both the load plan and a scenario finder are needed; otherwise an error is registered,
		// for example id 42 gives "Content LP_42 (Load Plan with internal ID 42) is not
		// available."
		if ((odiLoadPlan != null) && (scenarioFinder != null)) {
			repository.addLoadPlanId(this, id, odiLoadPlan.getGlobalId(), contextId, contextGlobalId);
			// we try to traverse all steps in the load plan, in order to
			// catch all dependent objects

			OdiLoadPlanStepSerial rootStep = odiLoadPlan.getRootStep();

			processLoadPlanStep(odiLoadPlan, rootStep, scenarioFinder);
		} else {
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "LP", id,
					"Load Plan", id));
		}
	}

	/**
	 * A case step walks the children of each when branch's root step, then passes the else
	 * branch's root step itself. Serial and parallel steps walk their children in order, other
	 * step types are ignored, and a null step only logs a debug message.
	 */
	@SuppressWarnings("unchecked")
	public void processLoadPlanStep(OdiLoadPlan loadPlan, OdiLoadPlanStep step, IOdiScenarioFinder scenarioFinder)
			throws MIRException, AdapterException, MappingException {

		if (step != null){
			if (step instanceof OdiLoadPlanStepRunScenario) {
				// context
				Long nextContextId = contextId;
				String nextContextGlobalId = contextGlobalId;
				OdiContext context = ((OdiLoadPlanStepRunScenario) step).getContext();
				if (context != null) {
					// The step's own context overrides the inherited one, and its global id is
					// then fetched by id through the entity manager.
					nextContextId = ((OdiContext) context).getContextId().longValue();
					nextContextGlobalId = getContextGlobalId(nextContextId);
				}
				// end context
				Tag tag = ((OdiLoadPlanStepRunScenario) step).getScenarioTag();
				processRunScenarioStep(step.getStepId().longValue(), step.getGlobalId(), tag, scenarioFinder, nextContextId,nextContextGlobalId);
			} else if (step instanceof OdiLoadPlanStepCase) {
				for (OdiCaseWhen whenCase : ((OdiLoadPlanStepCase) step).getCaseWhenList()) {
					for (Object childStep : whenCase.getRootStep().getChildrenSteps()) {
						processLoadPlanStep(loadPlan, (OdiLoadPlanStep) childStep, scenarioFinder);
					}
				}

				OdiCaseElse elseCase = ((OdiLoadPlanStepCase) step).getCaseElse();
				if (elseCase != null) {
					processLoadPlanStep(loadPlan, ((OdiCaseElse) elseCase).getRootStep(), scenarioFinder);
				}
			} else if (step instanceof OdiLoadPlanStepSerial) {
				for (Object childStep : ((OdiLoadPlanStepSerial) step).getChildrenSteps()) {
					processLoadPlanStep(loadPlan, (OdiLoadPlanStep) childStep, scenarioFinder);
				}
			} else if (step instanceof OdiLoadPlanStepParallel) {
				for (Object childStep : ((OdiLoadPlanStepParallel) step).getChildrenSteps()) {
					processLoadPlanStep(loadPlan, (OdiLoadPlanStep) childStep, scenarioFinder);
				}
			}
		}// step
		else {
			BridgeUtils.debugMsg(". Load Plan Step is undefined");
		}
	}

	/**
	 * A tag version of "-1" selects the latest scenario with the tag's name, and any other version
	 * selects the exact tag; a scenario that cannot be found is skipped. The step's id and global
	 * id, not the scenario's, identify the nested ScenarioSubset, which is not flagged as a
	 * runtime item.
	 */
	private void processRunScenarioStep(Long scenarioKeyId, String globalId, Tag scenarioTag, IOdiScenarioFinder scenarioFinder, Long contextId, String contextGlobalId)
			throws MIRException, AdapterException, MappingException {
		
		OdiScenario odiScenario = null;
		if (scenarioTag.getVersion().equals("-1")) {
			odiScenario = scenarioFinder.findLatestByName(scenarioTag.getName(), true);
		} else {
			odiScenario = scenarioFinder.findByTag(scenarioTag);
		}

		if (odiScenario != null)
			new ScenarioSubset(repository, scenarioKeyId,globalId, odiScenario, contextId, contextGlobalId, this, false).process();
	}
}
