/*
 * Imports a scenario folder. process() looks the folder up by id and walks it depth first,
 * creating and at once running a ScenarioSubset for each scenario and a LoadPlanSubset for each
 * load plan. Each one is flagged as a runtime item and gets this folder as parent and this
 * folder's context. A missing folder only records an error with the repository subset.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;

public class ScenarioFolderSubset extends AbstractSubset {

	public ScenarioFolderSubset(RepositorySubset subset, Long id, String globalId, Long contextId,
			String contextGlobalId, AbstractSubset parentSubset) {
		super(subset, id, globalId, contextId, contextGlobalId, parentSubset);
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		OdiScenarioFolder folder = (OdiScenarioFolder) this.getEntityManager().findById(OdiScenarioFolder.class, id);
		if (folder != null)
			loadIdsFromScenarioFolder(folder);
		else
			this.repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
					"SF", id, "Scenario Folder", id));
	}

	/**
	 * Subfolders are handled first, so items of the deepest folders are registered before those of
	 * their parents, and within a folder scenarios come before load plans. Recursion goes as deep
	 * as the folders are nested.
	 */
	@SuppressWarnings("unchecked")
	private void loadIdsFromScenarioFolder(OdiScenarioFolder scenarioFolder)
			throws MIRException, AdapterException, MappingException {

		for (OdiScenarioFolder subFolder : (Collection<OdiScenarioFolder>) (Collection) scenarioFolder.getSubFolders()) {
			this.loadIdsFromScenarioFolder(subFolder);
		}

		for (OdiScenario scenario : (Collection<OdiScenario>) (Collection) scenarioFolder.getScenarios()) {
			new ScenarioSubset(this.repository, null, null, scenario, this.contextId, this.contextGlobalId, this, true)
					.process();
		}

		for (OdiLoadPlan loadPlan : (Collection<OdiLoadPlan>) (Collection) scenarioFolder.getLoadPlans()) {
			// This local id hides the inherited id field inside the loop.
			Long id = loadPlan.getLoadPlanId().longValue();
			new LoadPlanSubset(this.repository, id, loadPlan.getGlobalId(), contextId, contextGlobalId, this, true)
					.process();
		}

	}

}
