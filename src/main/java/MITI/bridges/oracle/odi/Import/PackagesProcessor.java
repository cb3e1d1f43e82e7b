/*
 * Turns an ODI package into an activity content whose model holds one step per reachable package
 * step, linked by success and failure references. importPackage makes the content through
 * getContent, copies its metadata onto a new MIRActivityModel, then walks the step graph from the
 * first step. processPackageSteps recurses through failure and success links and calls addStep for
 * each step. A shared set of "previous -> current" step-id strings is passed down the recursion,
 * so each link is handled once and cycles in the graph end. Load plan and scenario calls get
 * native ids that point at the executed object, and where a context code is found, a context
 * global id from the list given to the constructor.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.subset.PackageSubset;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRStepReference;

import java.util.HashSet;
import java.util.List;

import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepMapping;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.xrefs.expression.Expression;

public class PackagesProcessor extends AbstractEntityProcessor {
	/**
	 * Context code to global id pairs supplied at construction; getContextGlobalId searches them
	 * in order and uses the first match.
	 */
	private List<LowMemoryStrategyProcessor.ContextData> contextData = null;
	
	public PackagesProcessor(LowMemoryStrategyProcessor processor, List<LowMemoryStrategyProcessor.ContextData> contextData) throws MIRException {
		super(processor);
		this.contextData = contextData;
	}

	public MIRDiDesignActivityContent importPackage(OdiPackage odiPackage) {
		if (odiPackage.isShortcut()) {
			odiPackage = odiPackage.getShortcutBaseObject();
		}
		// The log path is project name, the folder path from BridgeUtils, then the package name,
		// joined by "/".
		MBI_ODI.DBG_PACKAGES_IMPORTING.log(odiPackage.getParentFolder().getProject().getName() + "/" + BridgeUtils.buildFullPath(odiPackage.getParentFolder()) + "/"
				+ odiPackage.getName());

		// A null content means no packages folder exists for the package (see getContent), so no
		// model is built.
		MIRDiDesignActivityContent activityContent = (MIRDiDesignActivityContent) getContent(odiPackage);
		if (activityContent == null) {
			return null;
		}
		MIRActivityModel activityModel = new MIRActivityModel();
		activityModel.setName(activityContent.getName());
		activityModel.setCreationTime(activityContent.getCreationTime());
		activityModel.setModificationTime(activityContent.getLastModificationTime());
		activityModel.setNativeType(activityContent.getNativeType());
		activityModel.setDescription(activityContent.getDescription());
		
		setSystemType(activityModel);
		createMetaOrigin(activityModel);
		attachModelToContent(activityModel, activityContent);
		
		// Any exception during the walk is only logged, so the content is still returned with
		// whatever steps were added before the failure.
		try {
			Step firstStep = null;
			if (odiPackage.isShortcut()) {
				firstStep = odiPackage.getShortcutBaseObject().getFirstStep();
			} else {
				firstStep = odiPackage.getFirstStep();
			}
			String stepName = odiPackage.getName();
			if (firstStep != null) {
				// The walk starts with a null previous step and no predecessor, so the first
				// step's link key is "null -> <id>" and it gets no incoming reference.
				processPackageSteps(activityModel, stepName, new HashSet<String>(), null, firstStep, null, "");
			} else {
				BridgeUtils.debugMsg("Ignored package " + stepName + " without First Step");
			}
		} catch (Exception e) {
			BridgeUtils.debugMsg("Error processig package steps. ");
		}
		activityModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__PACKAGE);

		// Generic steps were given the numeric step id as native id in addStep so they could be
		// created; here that id is cleared to "", while embedded call steps keep theirs.
		for (MIRActivityStep step : activityModel.getActivitySteps()) {
			if (step instanceof MIRGenericStep) {
				step.setNativeId("");
			}
		}

		return activityContent;
	}

	private void processPackageSteps(MIRActivityModel activityModel, String packageName, HashSet<String> processedRefs, Step previousStep, Step currentStep,
			MIRActivityStep predecessorStep, String stepRelationType) throws MIRException {
		// Both branches recurse unconditionally, so a step with no failure or success successor
		// ends that branch here.
		if (currentStep == null)
			return; //finish processing

		String stepNativeId = null, stepName = currentStep.getName(), stepType = currentStep.getClass().getSimpleName();
		MIRActivityStep currentcommonStep = null;
		// Mapping steps are only added when the mapping already has design content; otherwise
		// currentcommonStep stays null and the steps after it are not visited.
		if (currentStep instanceof StepMapping) {
			StepMapping stepMapping = (StepMapping) currentStep;
			Mapping mapping = stepMapping.getMapping();
			MIRDiQueryMappingContent mappingDesignContent = getDirectoryProcessor().getMappingDesignContent(mapping);
			if (mappingDesignContent != null) {
				stepNativeId = mapping.getGlobalId();
				currentcommonStep = addStep(activityModel, getStepId(previousStep), currentStep.getStepId().longValue(),	stepNativeId, stepName, predecessorStep, stepRelationType,	processedRefs,	stepType, null);
			} else {
				BridgeUtils.debugMsg("The MIR folder content was not found for " + mapping.getName());
			}
		} else if (currentStep instanceof StepOdiCommand) {
			// The command class is the first space-separated token of the command text, or "" when
			// there is no expression; it also becomes the step's native type.
			String odiCommandClass = parseCommandExpression((StepOdiCommand) currentStep);
			String contextId = null;
			Expression odiCommandExpression = ((StepOdiCommand) currentStep).getCommandExpression();
			if (odiCommandExpression != null) {

				String expressionString = odiCommandExpression.getAsString();
				if (odiCommandClass.equals("OdiStartLoadPlan")) {
					String loadPlanName = PackageSubset.extractLoadPlanName(expressionString);
					if (loadPlanName != null) {
						Long loadPlanId = null;
						// Load plans are found by exact name with a linear scan of every load
						// plan, and the first match wins.
						for (OdiLoadPlan loadPlan : getOdiInstance().getTransactionalEntityManager().findAll(OdiLoadPlan.class)) {
							if (loadPlan.getName().equals(loadPlanName)) {
								loadPlanId = loadPlan.getLoadPlanId().longValue();
								break;
							}
						}
						
						// A load plan that is not found leaves stepNativeId null, so addStep
						// creates a generic step instead of an embedded call.
						if (loadPlanId != null)
							stepNativeId = idGenerator.buildIdWithPrefix("LP", loadPlanId);
						String contextCode = PackageSubset.extractContextCode(expressionString, odiCommandClass);
						contextId = getContextGlobalId(contextCode);
					} else {
						BridgeUtils.debugMsg("Can't parse LoadPlan name '" + expressionString + "'");
					}
				} else if (odiCommandClass.equals("OdiStartScen")) {
					IOdiScenarioFinder scenarioFinder = (IOdiScenarioFinder) getOdiInstance().getTransactionalEntityManager().getFinder(OdiScenario.class);
					String scenName = PackageSubset.extractScenarioName(expressionString);
					String scenVersion = PackageSubset.extractScenarioVersion(expressionString);
					if (scenName != null && scenVersion != null) {
						// The scenario is looked up by its tag of name and version; both must be
						// parsed from the text, or no native id or context is set.
						OdiScenario scenario = scenarioFinder.findByTag(new Tag(scenName, scenVersion));
						if (scenario != null)
							stepNativeId = scenario.getGlobalId();
						String contextCode = PackageSubset.extractContextCode(expressionString, odiCommandClass);
						contextId = getContextGlobalId(contextCode);
					}
				}
			}
			currentcommonStep = addStep(activityModel, getStepId(previousStep), currentStep.getStepId().longValue(), stepNativeId, stepName, predecessorStep, stepRelationType,	processedRefs,	odiCommandClass, contextId);
		} else {
			currentcommonStep = addStep(activityModel, getStepId(previousStep), currentStep.getStepId().longValue(), null, stepName, predecessorStep, stepRelationType, processedRefs, stepType, null);
		}

		// A null here means a duplicate link, no activity content on the model, or a mapping
		// without content; in each case the walk stops on this branch.
		if (currentcommonStep == null) {
			return;
		}

		// Failure is walked before success, so when both lead to the same step from here, the key
		// "a -> b" is already taken and only the "failure" reference is created.
		processPackageSteps(activityModel, packageName, processedRefs, currentStep, currentStep.getNextStepAfterFailure(), currentcommonStep, "failure");
		processPackageSteps(activityModel, packageName, processedRefs, currentStep, currentStep.getNextStepAfterSuccess(), currentcommonStep, "success");
	}

	/**
	 * Returns null when no entry matches the code, and the step description is then left null.
	 */
	private String getContextGlobalId(String code) {
		String result = null;
		for (LowMemoryStrategyProcessor.ContextData data : this.contextData) {
			if (data.equalsCode(code) ) {
				result = data.getGlobalId();
				break;
			}
		}
		return result;
	}

	/**
	 * Yields null for the first step, which makes the key string start with "null".
	 */
	private Long getStepId(Step previousStep) {
		Long previousStepId = previousStep == null ? null : Long.valueOf(previousStep.getStepId().longValue());
		return previousStepId;
	}

	private String parseCommandExpression(StepOdiCommand stepCommand) {
		String odiCommandClass = "";
		Expression odiCommandExpression = stepCommand.getCommandExpression();
		if (odiCommandExpression != null) {
			String[] expressionArray = odiCommandExpression.getAsString().split(" ");
			if (expressionArray.length > 0)
				odiCommandClass = expressionArray[0];
			}
		return odiCommandClass;
	}

	/**
	 * Gets or creates the model step for one package step and links it to its predecessor; returns
	 * null to stop the walk.
	 */
	private MIRActivityStep addStep(MIRActivityModel activityModel, Long previousStepId, Long stepId, 
			String stepNativeId, String stepName, MIRActivityStep previousCommonStep,
			String relationType, HashSet<String> processedRefs, String stepType, String contextId) {

		if (activityModel == null) {
			return null;
		}
		
		MIRDiDesignActivityContent clientContent = null;
		if (activityModel.getContent() instanceof MIRDiDesignActivityContent) {
			clientContent = (MIRDiDesignActivityContent) activityModel.getContent();
		}
		
		if (clientContent == null) {
			return null;
		}
		
		// For example, step 12 reached from step 11 gives "11 -> 12"; reaching 12 again from 11 is
		// skipped, but reaching it from 13 ("13 -> 12") adds another reference.
		String refGuid = previousStepId + " -> " + stepId;
		if (!processedRefs.add(refGuid)) {
			return null; // such workflow references were already processed
		}

		// Steps are matched by name, so package steps that share a name map to one model step and
		// only gain extra references.
		MIRActivityStep currentCommonStep = activityModel.getActivityStep(stepName);
		if (currentCommonStep == null) {
			if (!BridgeUtils.isNullOrEmpty(stepNativeId)) {
				MIREmbeddedCallStep embeddedStep = new MIREmbeddedCallStep();
				embeddedStep.setNativeId(stepNativeId);
				currentCommonStep = embeddedStep;
			} else {
				currentCommonStep = new MIRGenericStep();
				// The numeric step id makes a native id for generic steps; importPackage clears it
				// afterwards.
				currentCommonStep.setNativeId(stepId.toString());
			}
			currentCommonStep.setName(stepName);
			currentCommonStep.setNativeType(stepType);
			// The description carries the context global id, null when none applies.
			currentCommonStep.setDescription(contextId);

			activityModel.addActivityStepUniqueName(currentCommonStep);

		}

		if (previousCommonStep != null) {
			// The reference stores the relation ("success" or "failure") as its condition and the
			// link key as its description.
			MIRStepReference stepReference = new MIRStepReference();
			stepReference.addPredecessorActivityStep(previousCommonStep);
			stepReference.addSuccessorActivityStep(currentCommonStep);
			stepReference.setCondition(relationType);
			stepReference.setDescription(refGuid);
			stepReference
					.setName(previousCommonStep.getName() + " is source of " + currentCommonStep.getName());
		}
		return currentCommonStep;
	}

	protected String getName(AbstractRepositoryEntity entity) {
		return ((OdiPackage) entity).getName();
	}

	protected String getDescription(AbstractRepositoryEntity entity) {
		return ((OdiPackage) entity).getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity entity) {
		return OdiPackage.class.getSimpleName();
	}

	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity) {
		MIRDiDesignActivityContent activityContent = null;
		if (((OdiPackage) entity).isShortcut()) {
			entity = ((OdiPackage) entity).getShortcutBaseObject();
		}
		
		MIRFolder mirFoldersPackages = getDirectoryProcessor().getProjectPackagesFolder((OdiPackage) entity);
		if (mirFoldersPackages != null) {
			activityContent = new MIRDiDesignActivityContent();
			initContent(mirFoldersPackages, activityContent, entity);
			getImportProcessor().registerExecutableId(entity, activityContent);
		} else {
			MBI_ODI.DBG_PACKAGE_FOLDER_NOTFOUND.log(getName(entity));
		}
		return activityContent;
	}

}
