/*
 * Imports an ODI scenario by finding the mapping or package it was generated from and processing
 * that object as a child subset. The scenario is either passed in already loaded or looked up by
 * id when process runs. process returns early when AbstractSubset.isUsedInExecutionLine is true
 * for the caller and this subset, and registers runtime items. It then hands the entity to
 * processScenario, which records the scenario id and the global IDs of the scenario and its source
 * object. The step id and step global id are only stored for callers to read.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;

import java.io.Serializable;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.runtime.scenario.OdiScenario;

public class ScenarioSubset extends AbstractExecutableSubset {
	private OdiScenario odiScenario = null;
	private Long stepId;
	private String stepGlobalId;
	// global ID of this scenario
	private String scenarioGlobalId;
	// global ID of the linked object (mapping or package) the scenario executes
	private String executedObjectGlobalId;

	/**
	 * The scenario entity stays null here and is fetched by id in process.
	 */
	public ScenarioSubset(RepositorySubset subset, Long stepId, String stepGlobalId, Long id, String globalId,
			Long contextId, String contextGlobalId, AbstractSubset parent, boolean isRuntimeItem) {
		super(subset, id, globalId, contextId, contextGlobalId, parent, isRuntimeItem);
		this.stepId = stepId;
		this.stepGlobalId = stepGlobalId;
	}

	/**
	 * The id and global id passed to the superclass come from the entity, so odiScenario must not
	 * be null.
	 */
	public ScenarioSubset(RepositorySubset subset, Long stepId, String stepGlobalId, final OdiScenario odiScenario,
			Long contextId, String contextGlobalId, AbstractSubset parent, boolean isRuntimeItem) {
		super(subset, odiScenario.getScenarioId().longValue(), odiScenario.getGlobalId(), contextId, contextGlobalId, parent,
				isRuntimeItem);
		this.odiScenario = odiScenario;
		this.stepId = stepId;
		this.stepGlobalId = stepGlobalId;
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		if (AbstractSubset.isUsedInExecutionLine(caller,this)){
			return;
		}
		if (isRuntimeItem){
			repository.registerRuntimeItem(this);
		}

		// The lazy lookup may still return null, which leads to the error branch below.
		if (odiScenario == null) {
			odiScenario = (OdiScenario) getEntityManager().findById(OdiScenario.class, id);
		}
		if (odiScenario != null) {
			processScenario(odiScenario);
		} else {
			// For id 42 this registers "Content SC_42 (Scenario with internal ID 42) is not
			// available."
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "SC", id,
					"Scenario", id));
		}
	}

	private void processScenario(final OdiScenario scenario) throws MIRException, AdapterException, MappingException {
			BridgeUtils.debugMsg("Importing Scenario Id '" + scenario.getName() + "'");
			Serializable sourceComponentId = scenario.getSourceComponentId();
			if (sourceComponentId != null) {
				// The source component id is cast to Number, so a non-numeric id would throw
				// ClassCastException.
				Long sourceId = ((Number) sourceComponentId).longValue();
				IOdiEntityManager entityManager = getEntityManager();
				if (scenario.getSourceComponentClass().equals(Mapping.class)) {
					Mapping mapping = (Mapping)entityManager.findById(Mapping.class, sourceId);
					if (mapping == null) {
						BLIB.DBG_DEBUG.log("The scenario '" + scenario.getName() +"' source mapping is not available. Some metadata will be not imported.");
						return;
					}
					// The mapping child is always created with isRuntimeItem false, while the
					// package child below inherits this scenario's flag.
					new MappingSubset(repository, mapping, contextId, contextGlobalId, this, false).process();
					// The id is registered and the global IDs are set only after the child subset
					// has been processed without error.
					repository.addScenarioId(this, id, globalId, contextId, contextGlobalId );
					scenarioGlobalId = scenario.getGlobalId();
					executedObjectGlobalId = mapping.getGlobalId();
				} else if (scenario.getSourceComponentClass().equals(OdiPackage.class)) {
					OdiPackage op = (OdiPackage)entityManager.findById(OdiPackage.class, sourceId);
					if (op == null) {
						BLIB.DBG_DEBUG.log("The scenario '" + scenario.getName() +"' source package is not available. Some metadata will be not imported.");
						return;
					}
					new PackageSubset(repository, op, contextId, contextGlobalId, this, isRuntimeItem).process();
					repository.addScenarioId(this, id, globalId, contextId, contextGlobalId );
					scenarioGlobalId = scenario.getGlobalId();
					executedObjectGlobalId = op.getGlobalId();
				} else {
					// An unsupported source class only logs a warning, so no scenario id is
					// registered and both global IDs stay null.
					MBI_ODI.WARN_SCENARIO_NOTSUPPORTED_SOURCE.log(
							scenario.getName() + " " 
							+ scenario.getVersion() + " Class:" 
							+ scenario.getSourceComponentClass());
				}
			} else {
				BLIB.DBG_DEBUG.log("The scenario '" + scenario.getName() +"'source component was removed. Some metadata will be not imported.");
			}
	}

	public Long getStepId() {
		return stepId;
	}

	public Object getStepGlobalId() {
		return stepGlobalId;
	}

	public String getScenarioGlobalId() {
		return scenarioGlobalId;
	}

	/**
	 * Returns null until processScenario has resolved a mapping or package.
	 */
	public String getExecutedObjectGlobalId() {
		return executedObjectGlobalId;
	}

}
