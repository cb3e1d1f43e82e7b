/*
 * Builds the steps of an activity model when importing load-plan runtime data. addStep names a
 * caller-supplied step, stores its index (and, with design content, its source component) as user
 * property values, and attaches it to a container step or to the model itself. It also links the
 * step to its predecessor and, through addStepDirectoryLink, to the design content it runs.
 * createRuntimeActivity separately creates a runtime content under a design content, choosing the
 * runtime kind from the design content's kind.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStepReference;

public abstract class LoadPlanRuntimeActivity extends AbstractEntityProcessor {

	static final String EXECUTE_LATEST_VERSION = "-1";

	public LoadPlanRuntimeActivity(LowMemoryStrategyProcessor aImportProcessor) throws MIRException {
		super(aImportProcessor);
	}

	/**
	 * Returns without touching the step when the model is missing or its content is not
	 * design-activity content. Otherwise it fills in and wires the activityStep it is given rather
	 * than creating one.
	 */
	protected void addStep(MIRActivityModel activityModel, Long nativeTechnologyId, String nativeId, String stepName, String stepType, MIRContainerStep containerStep, MIRActivityStep previousStep,
			MIRActivityStep activityStep, MIRDiDesignContent designContent, String orderedBy, int stepIndex) {
		if (activityModel == null) {
			BridgeUtils.debugMsg("ActivityModel of Step '" + stepName + "' in not set");
			return;
		}

		MIRDiDesignActivityContent activityContent = null;
		if (activityModel.getContent() instanceof MIRDiDesignActivityContent) {
			activityContent = (MIRDiDesignActivityContent) activityModel.getContent();
		}
		if (activityContent == null) {
			BridgeUtils.debugMsg("DiDesignActivityContent of Model '" + activityModel.getName() + "' in not set");
			return;
		}

		activityStep.setName(BridgeUtils.fixStepName(stepName));
		activityStep.setNativeType(stepType);

		// activity step index
		MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(activityModel, activityStep.getElementType(), "Step Index", (byte) 0, "USER", "", "SQL_INTEGER", true);
		MIRPropertyValue propertyValue = new MIRPropertyValue();
		propertyValue.addElement(activityStep);
		propertyValue.addPropertyType(propertyType);
		propertyValue.setValue(String.valueOf(stepIndex));

		// The link label defaults to sequence wording and switches to containment wording when a
		// container is given, so a link from step A to step B reads "A contains B" inside a
		// container and "A is source of B" otherwise.
		String stepLinkName = " is source of ";
		// assign step
		if (containerStep != null) {
			stepLinkName = " contains ";
			containerStep.addActivityStepUniqueName(activityStep, '_');
		}
		else {
			activityModel.addActivityStepUniqueName(activityStep, '_');
		}

		// step links
		if (previousStep != null) {
			// The step was already named at the top of the method, so the link name built here
			// uses the fixed step name; orderedBy becomes the link's condition.
			MIRStepReference stepReference = new MIRStepReference();
			stepReference.addPredecessorActivityStep(previousStep);
			stepReference.addSuccessorActivityStep(activityStep);
			stepReference.setCondition(orderedBy);
			stepReference.setName(previousStep.getName() + stepLinkName + activityStep.getName());
		}

		// reference to step directory
		if (designContent != null) {
			// The embedding is named with the step's reference string, and the activity content is
			// passed as the client side.
			addStepDirectoryLink(activityContent, designContent, nativeTechnologyId, nativeId, BridgeUtils.getReference(activityStep));

			// reference to scenario source data store
			String scenarioSourceInfo = getImportProcessor().getScenarioSourceInfo(designContent, LowMemoryStrategyProcessor.ScenarioIntoType.ScenarioSourceComponent);
			propertyType = MIRUdpLib.fetchPropertyType(activityModel, activityStep.getElementType(), "Source Component", (byte) 0, "USER", "",
					"varchar", true);
			propertyValue = new MIRPropertyValue();
			propertyValue.addElement(activityStep);
			propertyValue.addPropertyType(propertyType);
			propertyValue.setValue(scenarioSourceInfo);
		}
	}

	/**
	 * Creates a DiEmbedding with the design content as supplier and the activity content as
	 * client. The nativeId is recorded only when a technology id is present; the technology id
	 * itself is not stored.
	 */
	protected void addStepDirectoryLink(MIRDiDesignContent from, MIRDiDesignContent to, Long nativeTechnologyId, String nativeId, String stepReference) {
		MIRDiEmbedding clientServerDependency = new MIRDiEmbedding();
		clientServerDependency.setName(stepReference);

		clientServerDependency.addSupplierDiDesignContent(to);
		clientServerDependency.addClientDiDesignContent(from);

		if (nativeTechnologyId != null) {
			clientServerDependency.setNativeId(nativeId);
		}

		BridgeUtils.debugMsg(". added DiEmbedding Step Link '" + clientServerDependency.getName() + "' to '" + to.getName() + "'");
	}

	/**
	 * Joins name and version with one space, so "LOAD_SALES" and "001" give "LOAD_SALES 001"; a
	 * null argument is appended as the text "null".
	 */
	protected static String buildScenarioNameWithVersion(String scenarioName, String scenarioVersion) {
		StringBuilder builder = new StringBuilder();
		builder.append(scenarioName).append(" ").append(scenarioVersion);
		return builder.toString();
	}

	/**
	 * Returns null for any design content that is neither activity nor task content, including
	 * null input.
	 */
	public static MIRDiRuntimeContent createRuntimeActivity(MIRDiDesignContent designContent, String aName) {
		MIRDiRuntimeContent content = null;

		if (designContent instanceof MIRDiDesignActivityContent) {
			content = new MIRDiRuntimeActivityContent();
		}
		else if (designContent instanceof MIRDiDesignTaskContent) {
			content = new MIRDiRuntimeTaskContent();
		}

		if (content != null) {
			content.setName(aName);
			content.setCreationTime(designContent.getCreationTime());
			content.setLastModificationTime(designContent.getLastModificationTime());
			content.setModelKey(designContent.getModelKey());
			// A missing or empty model key is replaced with the current date's string form, so the
			// runtime content always carries some key.
			if (BridgeUtils.isNullOrEmpty(content.getModelKey())) {
				content.setModelKey(MITI.bridges.oracle.odi.Common.BridgeUtils.getCurrentDate().toString());
			}

			// Registers the runtime content under its design content.
			designContent.addDiRuntimeContentUniqueName(content);
		}
		return content;

	}
}
