/*
 * Turns an ODI load plan into an activity model attached to a design activity content. getContent
 * places that content under the scenarios folder, following the load plan's scenario folder path,
 * and registers it as an executable. importLoadPlan then builds the model and walks the step tree
 * recursively from the root step. A run-scenario step becomes an embedded call step pointing at
 * the scenario's design content, with parameters taken from step variables. Case, serial and
 * parallel steps become container steps whose children are walked in turn, and case branches pass
 * a condition string down to their children.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRParameterDefinition;

import java.util.Collection;
import java.util.List;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.runtime.loadplan.OdiCaseElse;
import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepVariable;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanVariable;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class LoadPlanProcessor extends LoadPlanRuntimeActivity {
	public LoadPlanProcessor(LowMemoryStrategyProcessor importProcess) throws MIRException {
		super(importProcess);
	}

	/**
	 * Returns null, and builds no model, when getContent finds no scenarios folder.
	 */
	public MIRDiDesignActivityContent importLoadPlan(IOdiEntityManager odiEntityMgr, OdiLoadPlan loadPlan) {
		MIRDiDesignActivityContent content = (MIRDiDesignActivityContent) getContent(loadPlan);
		if (content != null) {
			createLoadPlanModel(loadPlan, content, odiEntityMgr);
		}

		return content;
	}

	/**
	 * Create MIRActivityModel for the provided OdiLoadPlan
	 */
	private void createLoadPlanModel(OdiLoadPlan odiLoadPlan, MIRDiDesignActivityContent content,
			IOdiEntityManager odiEntityMgr) {

		String type = content.getNativeType();
		BridgeUtils.debugMsg("Importing Load Plan '" + odiLoadPlan.getName() + "'");

		MIRActivityModel activityModel = new MIRActivityModel();
		activityModel.setName(content.getName());
		activityModel.setNativeType(type);
		activityModel.setCreationTime(content.getCreationTime());
		activityModel.setModificationTime(content.getLastModificationTime());

		setSystemType(activityModel);
		createMetaOrigin(activityModel);
		attachModelToContent(activityModel, content);

		// The walk starts at the root step with no parent container, no parent activity step and
		// an empty condition.
		processLoadPlanSteps((IOdiScenarioFinder) odiEntityMgr.getFinder(OdiScenario.class), activityModel,
				odiLoadPlan, odiLoadPlan.getRootStep(), null, null, "");

		// The profile id is set after the whole step tree has been added.
		activityModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__LOADPLAN);
	}

	/**
	 * parentContainerStep is the container the new step is nested in. parentStepCondition is the
	 * branch condition handed down from an enclosing case. Step types other than the four handled
	 * here are skipped along with their children.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void processLoadPlanSteps(IOdiScenarioFinder scenarioFinder, MIRActivityModel activityModel,
			OdiLoadPlan odiLoadPlan, OdiLoadPlanStep odiStep, MIRContainerStep parentContainerStep,
			MIRActivityStep parentActivityStep, String parentStepCondition) {
		if (odiStep == null) {
			BridgeUtils.debugMsg(". Load Plan Step is undefined");
			return;
		}

		BridgeUtils.debugMsg(". Importing Load Plan Step '" + odiStep.getName() + "'");

		String id = odiStep.getGlobalId();
		// A case step shares this step id and global id with its WHEN and ELSE branch steps,
		// because all of them are added with the same discriminator and id.
		Long discrimintator = odiStep.getStepId().longValue();
		String name = odiStep.getName();
		String nativeType = odiStep.getClass().getSimpleName();
		int order = -1;
		String stepCondition = "";

		if (odiStep instanceof OdiLoadPlanStepRunScenario) {
			order = ((OdiLoadPlanStepRunScenario) odiStep).getOrder();

			MIREmbeddedCallStep activityStep = new MIREmbeddedCallStep();
			Tag tag = ((OdiLoadPlanStepRunScenario) odiStep).getScenarioTag();
			String scenarioName = tag.getName();
			String scenarioId = buildScenarioNameWithVersion(scenarioName, tag.getVersion());

			// version -1
			if (scenarioId.endsWith("-1")) { // get last version of the scenario
				OdiScenario scen = scenarioFinder.findLatestByName(scenarioName, true);
				if (scen != null) {
					scenarioId = buildScenarioNameWithVersion(scen.getName(), scen.getVersion());
				} else {
					BridgeUtils.debugMsg(
							". Can't find last version of Scenario '" + scenarioName + "' for Step '" + odiStep.getName() + "'");
				}
			}

			// If the latest-version lookup above found nothing, the id that still ends in "-1" is
			// the one looked up here.
			MIRDiDesignContent diContent = getDirectoryProcessor().getScenarioDesignContent(null, scenarioId);
			// A scenario that can't be found drops the whole step, parameters included, and it is
			// only logged.
			if (diContent == null) {
				MBI_ODI.DBG.log("STEP '" + name + "' Scenario '" + scenarioId + " not found.");
				return;
			}

			addStep(activityModel, discrimintator, id, name, nativeType, parentContainerStep, parentActivityStep,
					activityStep, diContent, parentStepCondition, order);

			// Each load plan variable is matched by name, ignoring case, against this step's
			// variables. Parameters are added in the order of the plan's variable list, and a null
			// value becomes an empty string.
			for (OdiLoadPlanVariable variable : (List<OdiLoadPlanVariable>) (List) odiLoadPlan.getVariables()) {
				String varName = variable.getName();

				for (OdiLoadPlanStepVariable stepVariable : (Collection<OdiLoadPlanStepVariable>) (Collection) odiStep
						.getLoadPlanStepVariables()) {
					String stepVarName = stepVariable.getLoadPlanVariable().getName();

					if (stepVarName.equalsIgnoreCase(varName)) {
						OdiVariable.DataType odiVariableType = stepVariable.getLoadPlanVariable().getDataType();
						String odiVariableValue = "";
						if (stepVariable.getValue() != null) {
							odiVariableValue = stepVariable.getValue().toString();
						}

						MIRParameterDefinition pd = new MIRParameterDefinition();
						pd.setName(stepVarName);
						pd.setNativeType(odiVariableType.name());
						pd.setValue(odiVariableValue);
						activityStep.addParameterDefinition(pd);
					}
				}
			}
		} else if (odiStep instanceof OdiLoadPlanStepCase) {
			order = ((OdiLoadPlanStepCase) odiStep).getOrder();
			OdiLoadPlanStepCase stepCase = (OdiLoadPlanStepCase) odiStep;
			OdiLoadPlanVariable testVariable = stepCase.getTestVariable();
			MIRContainerStep caseStep = new MIRContainerStep();

			// The case container itself gets an empty condition instead of parentStepCondition.
			addStep(activityModel, discrimintator, id, name, nativeType, parentContainerStep, parentActivityStep,
					caseStep, null, "", order);

			for (OdiCaseWhen caseWhen : (List<OdiCaseWhen>) (List) stepCase.getCaseWhenList()) {
				// The condition handed to each WHEN branch's children is the test variable name,
				// "=", and the WHEN value; for example, variable "MODE" and value "FULL" give
				// "MODE=FULL". The WHEN container itself keeps the enclosing condition.
				stepCondition = testVariable.getName() + "=" + caseWhen.getValue();
				MIRContainerStep whenStep = new MIRContainerStep();

				addStep(activityModel, discrimintator, id, caseWhen.getName(),
						OdiCaseWhen.class.getSimpleName(), caseStep, caseStep, whenStep, null, parentStepCondition,
						caseWhen.getOrder());
				for (OdiLoadPlanStep subStep : (List<OdiLoadPlanStep>) (List) caseWhen.getRootStep()
						.getChildrenSteps()) {
					// Children of a WHEN branch use the WHEN step both as their container and as
					// their parent activity step.
					processLoadPlanSteps(scenarioFinder, activityModel, odiLoadPlan, subStep, whenStep, whenStep,
							stepCondition);
				}
			}

			OdiCaseElse caseElse = stepCase.getCaseElse();
			if (caseElse != null) {
				stepCondition = "case-else";
				MIRContainerStep elseStep = new MIRContainerStep();

				// The ELSE branch gets order 0 and no parent activity step. Unlike WHEN, it
				// recurses on the branch's root step itself rather than on that step's children,
				// so the root step is added under elseStep when it is a handled type.
				addStep(activityModel, discrimintator, id, caseElse.getName(),
						OdiCaseElse.class.getSimpleName(), caseStep, null, elseStep, null,
						parentStepCondition, 0);
				processLoadPlanSteps(scenarioFinder, activityModel, odiLoadPlan, caseElse.getRootStep(), elseStep,
						null, stepCondition);
			}
		} else if (odiStep instanceof OdiLoadPlanStepSerial) {
			// Serial and parallel steps are handled the same way and differ only in their native
			// type. Their children keep the caller's parent activity step and condition and take
			// the new container.
			order = ((OdiLoadPlanStepSerial) odiStep).getOrder();
			MIRContainerStep containerStep = new MIRContainerStep();

			addStep(activityModel, discrimintator, id, name, nativeType, parentContainerStep, parentActivityStep,
					containerStep, null, parentStepCondition, order);
			for (OdiLoadPlanStep subStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepSerial) odiStep)
					.getChildrenSteps()) {
				processLoadPlanSteps(scenarioFinder, activityModel, odiLoadPlan, subStep, containerStep,
						parentActivityStep, parentStepCondition);
			}
		} else if (odiStep instanceof OdiLoadPlanStepParallel) {
			order = ((OdiLoadPlanStepParallel) odiStep).getOrder();
			MIRContainerStep containerStep = new MIRContainerStep();

			addStep(activityModel, discrimintator, id, name, nativeType, parentContainerStep, parentActivityStep,
					containerStep, null, parentStepCondition, order);
			for (OdiLoadPlanStep subStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepParallel) odiStep)
					.getChildrenSteps()) {
				processLoadPlanSteps(scenarioFinder, activityModel, odiLoadPlan, subStep, containerStep,
						parentActivityStep, parentStepCondition);
			}
		}
	}

	/**
	 * Each of these accessors casts to OdiLoadPlan, so any other entity type throws
	 * ClassCastException.
	 */
	protected String getName(AbstractRepositoryEntity loadEntity) {
		return ((OdiLoadPlan) loadEntity).getName();
	}

	protected String getDescription(AbstractRepositoryEntity loadPlan) {
		return ((OdiLoadPlan) loadPlan).getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity loadPlan) {
		return OdiLoadPlan.class.getSimpleName();
	}

	/**
	 * Returns null when there is no scenarios folder. A missing scenario folder on the load plan
	 * is only logged, and the folder path is still built from it.
	 */
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity odiEntity) {
		MIRDiDesignActivityContent content = null;
		MIRFolder folder = getDirectoryProcessor().getScenariosFolder();

		if (folder != null) {
			OdiLoadPlan loadPlan = (OdiLoadPlan) odiEntity;
			OdiScenarioFolder scenarioFolder = loadPlan.getScenarioFolder();

			if (scenarioFolder == null) {
				MBI_ODI.DBG_SCENARIO_IMPORTING.log("Undefined Scenario Folder/" + loadPlan.getName());
			} else {
				MBI_ODI.DBG_SCENARIO_IMPORTING.log(scenarioFolder.getName() + "/" + scenarioFolder.getParentScenFolder()
						+ "/" + loadPlan.getName());
			}

			folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(folder, scenarioFolder, null);
			content = new MIRDiDesignActivityContent();
			initContent(folder, content, odiEntity);
			getImportProcessor().registerExecutableId(loadPlan, content);
		}

		return content;
	}
}
