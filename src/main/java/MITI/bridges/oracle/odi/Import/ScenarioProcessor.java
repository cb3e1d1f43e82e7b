/*
 * Imports an ODI scenario as an activity content under the scenarios folder, mirroring the
 * scenario's folder path. importScenario gets the content from getContent, which returns null when
 * there is no scenarios root folder and the model is then skipped. createScenarioModel builds a
 * model named from the scenario tag and version, adds one embedded call step through the inherited
 * addStep with the given supplier content, and hangs every scenario variable on that step as a
 * parameter definition. The content is registered as an executable for the scenario so it can be
 * found again by id.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRParameterDefinition;

import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.OdiScenarioVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class ScenarioProcessor extends LoadPlanRuntimeActivity {

	public ScenarioProcessor(LowMemoryStrategyProcessor processor) throws MIRException {
		super(processor);
	}

	public MIRDiDesignActivityContent importScenario(OdiScenario scenario, MIRDiDesignContent supplierSideContent) throws MIRException {
		MIRDiDesignActivityContent activityContent = (MIRDiDesignActivityContent) getContent(scenario);
		if (activityContent != null)
			createScenarioModel(scenario, activityContent, supplierSideContent);
		return activityContent;
	}

	private void createScenarioModel(OdiScenario odiScenario,  MIRDiDesignActivityContent activityContent, MIRDiDesignContent supplierSideContent) throws MIRException {
		String activityNativeType = activityContent.getNativeType();
		String version = odiScenario.getVersion();
		// The model name is built the same way as getName, from the tag name and version, so the
		// model and the content share one name.
		String scenarioName = buildScenarioNameWithVersion(odiScenario.getTag().getName(), version);
		BridgeUtils.debugMsg("Importing Scenario '" + scenarioName + "'");

		MIRActivityModel activityModel = new MIRActivityModel();
		activityModel.setName(scenarioName);
		activityModel.setNativeType(activityNativeType);
		activityModel.setCreationTime(activityContent.getCreationTime());
		activityModel.setModificationTime(activityContent.getLastModificationTime());
		activityModel.setDescription(activityContent.getDescription());
		
		setSystemType(activityModel);
		createMetaOrigin(activityModel);
		attachModelToContent(activityModel, activityContent);
		
		// The step is created here, so the variables added below attach to the same instance that
		// addStep puts in the model.
		MIREmbeddedCallStep embeddedStep = new MIREmbeddedCallStep();
		addStep(activityModel, null, scenarioName, activityNativeType, null, null, null, embeddedStep, supplierSideContent, "scenario", 0);

		for (OdiScenarioVariable odiScenarioVariable : odiScenario.getScenarioVariables()) {
			MIRParameterDefinition variable = new MIRParameterDefinition();
			String variableName = odiScenarioVariable.getName();
			// A null default value becomes an empty string, so every parameter has a non-null
			// value.
			String variableDefaultValue = odiScenarioVariable.getDefaultValue() == null ? "" : odiScenarioVariable.getDefaultValue().toString();

			variable.setName(variableName);
			variable.setValue(variableDefaultValue);
			embeddedStep.addParameterDefinition(variable);
		}
		// The profile id is set after attachModelToContent and createMetaOrigin, which the
		// metadata origin read here depends on.
		activityModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__SCENARIO);
	}

	protected String getName(AbstractRepositoryEntity entity) {
		String version = ((OdiScenario) entity).getVersion();
		String retVal = buildScenarioNameWithVersion(((OdiScenario) entity).getTag().getName(), version);
		return retVal;
	}

	protected String getDescription(AbstractRepositoryEntity entity) {
		return ((OdiScenario) entity).getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity entity) {
		return OdiScenario.class.getSimpleName();
	}

	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity) {
		MIRDiDesignActivityContent activityContent = null;

		MIRFolder mirFoldersScenariosRoot = getDirectoryProcessor().getScenariosFolder();
		if (mirFoldersScenariosRoot != null) {
			OdiScenario odiScenario = ((OdiScenario) entity);
			// The scenario folder can be null; it is logged as undefined and still passed to
			// buildFoldersPathFromODIFolder with the scenarios root.
			OdiScenarioFolder scenFolder = odiScenario.getScenarioFolder();
			if (scenFolder == null)
				MBI_ODI.DBG_SCENARIO_IMPORTING.log("Undefined Scenario Folder/" + odiScenario.getName());
			else
				MBI_ODI.DBG_SCENARIO_IMPORTING.log(scenFolder.getName() + "/" + scenFolder.getParentScenFolder() + "/" + odiScenario.getName());
			MIRFolder currentFolderContainer = getDirectoryProcessor().buildFoldersPathFromODIFolder(mirFoldersScenariosRoot, scenFolder, null);
			activityContent = new MIRDiDesignActivityContent();
			initContent(currentFolderContainer, activityContent, entity);
			getImportProcessor().registerExecutableId(entity, activityContent);
		}

		return activityContent;
	}

	@Override
	protected MIRDate getCreationTime(AbstractRepositoryEntity entity, String mDatePropertyName) {
		// Dates come from the scenario's first and last dates, regardless of the property name
		// given.
		return new MIRDate(((OdiScenario) entity).getFirstDate());
	}

	@Override
	protected MIRDate getLastModificationTime(AbstractRepositoryEntity entity, String mDatePropertyName) {
		return new MIRDate(((OdiScenario) entity).getLastDate());
	}

}
