/*
 * Converts activity (orchestration) models into job items for a Talend project and writes each
 * job's .item and .properties files. processActivityModels loads every collected activity content,
 * then exports contents depth-first so that each supplier job is written and registered before the
 * jobs that embed it. Each model gets a fresh exporter instance: export walks the step graph from
 * its root steps through createChain, and processStep maps each step's native type to a component
 * and configures it. The static processedItems set persists across calls and keeps a content from
 * being exported twice.
 */
package MITI.bridges.Talend.Export.Components;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Export.Components.Converter.AbstractComponentExporter;
import MITI.bridges.Talend.Export.Layout.JGraphLayout;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendProjectStructure;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStepReference;
import MITI.sdk.util.ObjectCollector;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.properties.Property;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

public class ActivityModelExporter {

	/**
	 * Pending start-loop components; an end-loop step pops the innermost one and reuses it, so
	 * start and end steps pair by nesting order.
	 */
	private Stack<NodeTypeWrapper> startLoops = new Stack<NodeTypeWrapper>();
	private ProcessTypeWrapper process = ProcessTypeWrapper.create();
	/**
	 * Shared suffix for connection names; every connection takes the next value, for example row0,
	 * iterate1, row2.
	 */
	private int counter = 0;
	/**
	 * Maps each step already converted to its component. This lets createChain connect a revisited
	 * step without creating it again or walking its successors twice.
	 */
	private Map<MIRActivityStep, NodeTypeWrapper> stepWrappers = new HashMap<MIRActivityStep, NodeTypeWrapper>();
	private MIRActivityModel activityModel;
	static TalendStringValidator stringValidator = new TalendStringValidator();
	/**
	 * Static, so it persists across every export run in the same JVM.
	 */
	static Set<MIRDiDesignActivityContent> processedItems = new HashSet<MIRDiDesignActivityContent>();

	public static void processActivityModels(MIRDirectoryStructureModel directoryModel) throws MIRException {
		// The collector gathers the activity contents from the directory model.
		ObjectCollector collector = new ObjectCollector(new short[] { 277 });
		Set<MIRDiDesignActivityContent> collected = collector.collect(directoryModel);
		// All contents are loaded before any is exported, because exporting one may follow
		// embeddings into others. A load failure is printed and that content stays in the set.
		for (MIRDiDesignActivityContent model : collected)
			try {
				MIRTalendExport.xmiManager.loadModel(model);
			} catch (MIRException e) {
				e.printStackTrace();
			}

		for (MIRDiDesignActivityContent item : collected)
			processDependenciesActivityContent(item);
	}

	/**
	 * Depth-first over embeddings, so each supplier activity content is exported before the
	 * content that uses it. Its job ID is then registered when a tRunJob step looks it up.
	 */
	private static void processDependenciesActivityContent(MIRDiDesignActivityContent item) throws MIRException {
		if (processedItems.contains(item))
			return;

		BLIB.DBG_DEBUG.log("Processing dependencies of '" + item.getName() + "'  activity content");

		for (MIRDiEmbedding di : item.getClientOfDiEmbeddings()) {

			MIRDiDesignContent supplierDiDesignContent = di.getSupplierDiDesignContent();
			if (supplierDiDesignContent instanceof MIRDiDesignActivityContent) {
				BLIB.DBG_DEBUG.log("'" + item.getName() + "' has supplier '" + supplierDiDesignContent.getName()
						+ "' activity content");
				processDependenciesActivityContent((MIRDiDesignActivityContent) supplierDiDesignContent);
			}
		}
		ActivityModelExporter.processActivityModel((MIRActivityModel) item.getModel());

		// Marked only after its suppliers and its own model have been exported.
		processedItems.add(item);
	}

	/**
	 * Writes nothing for a model that has no supported step, or whose export yields no nodes.
	 */
	public static void processActivityModel(MIRActivityModel model) throws MIRException {
		UserNotes.setCurrentModel(model);
		if (!isDataStage(model)) {
			BLIB.DBG_DEBUG.log("model '" + model.getName() + "'  does not have any supported step to export. Model skipped.");
			return;
		}
		UserNotes.noteWarn("Processing DataStage activity model", null);
		// A new instance per model, so the loop stack, step map and connection counter start empty
		// for each job.
		ActivityModelExporter exporer = new ActivityModelExporter();
		ProcessTypeWrapper clean_wrapper = exporer.export(model);
		ProcessType cleanProcess = clean_wrapper.getProcessType();

		JGraphLayout jGraphExporter = new JGraphLayout( clean_wrapper );
		jGraphExporter.execute();
		
		XMIResourceImpl itemResource;
		// Files are written, and the job counted, only when at least one node was produced. Notes
		// alone don't count.
		if (cleanProcess.getNode().size()>0)
		{
			MIRTalendExport.exportedModelsCount++;
			
			String jobPath = MIRTalendExport.computeFolderPath(model, "");
			String jobName = stringValidator.getValidString(stringValidator.talendProcessName, model.getName().replace(" ", "_"));
			String jobFileName = TalendProjectStructure.buildVersionNumber(stringValidator.getValidString(stringValidator.talendFileName, jobName));
			
			// Path is processPath, a backslash, the folder path, then the versioned file name; the
			// .properties file below uses the same base.
			itemResource = MIRTalendExport.createCWMResource(TalendProjectStructure.processPath + "\\" + jobPath+jobFileName + ".item");

			itemResource.getContents().add(cleanProcess);
			// Adds a context named Default, which tRunJob components also name in their
			// CONTEXT_NAME and PROCESS_TYPE_CONTEXT parameters.
			ContextType context = TalendFileFactory.eINSTANCE.createContextType();
			context.setName("Default");
			cleanProcess.getContext().add(context);
			cleanProcess.setDefaultContext("Default");

			XMIResourceImpl propertiesResource = MIRTalendExport.createCWMResource(TalendProjectStructure.processPath + "\\" + jobPath+jobFileName + ".properties");
			Property property = MIRTalendExport.createProcessProperties( propertiesResource, cleanProcess, TalendProjectStructure.getUser(), jobName, model.getDescription(),jobPath);

			// Registers the job under its property label, which is the lookup processStep uses
			// through getJobID when later jobs reference this one.
			MIRTalendExport.addJobId(property.getLabel(), property);
			
			// Save failures are printed and thrown.
			try {
				itemResource.save(null);
				propertiesResource.save(null);
			} catch (IOException e) {
				e.printStackTrace();
				throw new MIRException(e.getMessage());
			}
		}
	}

	/**
	 * Exact native-type names that make a model eligible; matching here is exact, unlike the
	 * substring checks in processStep.
	 */
	static Set<String> dataStageActivityTypes = new HashSet<String>() {
		{
			add("JSJobActivity");
			add("JSRoutineActivity");
			add("JSExecCmdActivity");
			add("JSMailActivity");
			add("JSWaitFileActivity");
			add("JSExceptionHandler");
			add("JSSequencer");
			add("JSTerminatorActivity");
			add("JSStartLoopActivity");
			add("JSEndLoopActivity");
			add("JSUserVarsActivity");
			add("Session");
			add("Worklet");
		}
	};

	/**
	 * True when any step's native type is in the set, or when the model's own native type is
	 * Session (any case). A model with no steps returns false either way, since the loop body
	 * never runs.
	 */
	private static boolean isDataStage(MIRActivityModel model) {
		for (MIRActivityStep step : model.getActivitySteps()) {
			String nativeType = step.getNativeType();
			if (dataStageActivityTypes.contains(nativeType) || model.getNativeType().equalsIgnoreCase("Session")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Roots are steps with no incoming reference (zero successor-of references). Each root starts
	 * a chain, and shared downstream steps are reached only once through stepWrappers. The roots
	 * are kept in a HashSet, so the order they are visited in, and with it the connection
	 * numbering, is not fixed.
	 */
	public ProcessTypeWrapper export(MIRActivityModel activityModel) {
		this.activityModel = activityModel;
		Set<MIRActivityStep> steps = new HashSet<MIRActivityStep>();
		for (MIRActivityStep mi : activityModel.getActivitySteps())
			if (mi.getSuccessorOfStepReferenceCount() == 0) {
				steps.add(mi);
			}

		for (MIRActivityStep step : steps) {
			createChain(step, null, null, null);
		}

		// Error and warning notes come from the shared UserNotes state gathered while processing
		// steps. Both are 545 by 193; the error note sits at (32,32) with red text and the warning
		// note at (608,32) beside it.
		if (UserNotes.hasErrors()) {
			NoteType noteType = TalendFileFactory.eINSTANCE.createNoteType();
			this.process.getProcessType().getNote().add(noteType);
			noteType.setText(UserNotes.getErrorNote());
			noteType.setSizeHeight(193);
			noteType.setSizeWidth(545);
			noteType.setPosY(32);
			noteType.setPosX(32);
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTETXT_LEFT","true");
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTETXT_CENTER","false");
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTELABEL_CENTER","false");
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTETXT_TOP","true");
			TransformationModelExporter.setParameter(noteType,"COLOR", "NOTETXT_COLOR","255;0;0");
			noteType.setOpaque(true);

		}

		if (UserNotes.hasWarns()) {
			NoteType noteType = TalendFileFactory.eINSTANCE.createNoteType();
			this.process.getProcessType().getNote().add(noteType);
			noteType.setText(UserNotes.getWarnNote());
			noteType.setSizeHeight(193);
			noteType.setSizeWidth(545);
			noteType.setPosY(32);
			noteType.setPosX(608);
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTETXT_LEFT","true");
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTETXT_CENTER","false");
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTELABEL_CENTER","false");
			TransformationModelExporter.setParameter(noteType,"RADIO", "NOTETXT_TOP","true");
			noteType.setOpaque(true);

		}
		return this.process;
	}

	/**
	 * Creates or reuses the component for step, connects it from previousComp, then recurses into
	 * every outgoing reference, passing that reference's condition.
	 */
	private void createChain(MIRActivityStep step, NodeTypeWrapper previousComp, MIRActivityStep previousStep, String condition) {
		NodeTypeWrapper comp = null;
		boolean alreadyCreated = false;
		if (this.stepWrappers.containsKey(step)) {
			comp = this.stepWrappers.get(step);
			alreadyCreated = true;
		} else {
			// An unsupported step yields null. It is not stored, so a later visit converts it
			// again and logs again, and its successors receive no incoming connection.
			comp = processStep(step);
			if (comp != null) {
				this.stepWrappers.put(step, comp);
				// An end-loop returns the existing start-loop component, so it is neither
				// positioned again nor added as a second node.
				if (!step.getNativeType().endsWith("JSEndLoopActivity")) {
					setCoordinates( step, comp);
					process.addNode(comp);
				}
			} else {
				MBE_TALEND.ERR_UNSUPPORTED_COMP_TYPE.log(step.getNativeType());
				UserNotes.noteErr("Usupported: Component of type " + step.getNativeType() + " is unsupported", step);
			}
		}
		// No connection goes into an end-loop, and previousComp != comp stops a component linking
		// to itself.
		if (comp != null && previousComp != comp && previousComp != null && !step.getNativeType().equals("JSEndLoopActivity")) {
			// Connection type is chosen in order: a tParallelize source gives a Parallelize link,
			// and a loop source gives Iterate unless the previous step was the end-loop. Otherwise
			// a condition that is not empty and lacks "Executed OK" gives a Run-If link carrying
			// that condition, and anything else gives OnComponentOk. For example, "Executed OK"
			// gives OnComponentOk, while "x > 1" gives If.
			if (previousComp.getComponentName().equals("tParallelize")) {
				TransformationModelExporter.createTalendConnection(process, "row" + (this.counter++),
						"PARALLELIZE", "Parallelize", 13,
						previousComp.getId(), previousComp.getId(), comp.getId());
			} else if ((previousComp.getComponentName().equals("tLoop") || previousComp.getComponentName().equals("tForeach"))
					&& !previousStep.getNativeType().contains("JSEndLoopActivity")) {
				TransformationModelExporter.createTalendConnection(process, "iterate" + (this.counter++),
						"ITERATE", "Iterate", 7,
						previousComp.getId(), previousComp.getId(), comp.getId());
			} else if (!BridgeUtils.isNullOrEmpty(condition) && !condition.contains("Executed OK")) {
				TransformationModelExporter.createTalendConnection(process, "row" + (this.counter++),
						"RUN_IF", "If", 6,
						previousComp.getId(), previousComp.getId(), comp.getId())
						.setParameter("MEMO_JAVA", "CONDITION", condition);
			} else {
				TransformationModelExporter.createTalendConnection(process, "row" + (this.counter++),
						"COMPONENT_OK", "OnComponentOk", 3,
						previousComp.getId(), previousComp.getId(), comp.getId());
			}
		}
		// Successors are walked only on the first visit, which ends recursion on graphs where
		// several paths converge on the same step.
		if (alreadyCreated == false) {
			for (MIRStepReference ref : step.getPredecessorOfStepReferences()) {
				BLIB.DBG_DEBUG.log(ref.getCondition());
				// After an end-loop, recursion continues with the popped loop component as source
				// and the end-loop as previous step, so its successors attach to the loop with a
				// non-iterate link.
				createChain(ref.getSuccessorActivityStep(), comp, step,
						ref.getCondition());
			}
		}
	}

	private MIRDiDesignActivityContent getContent() {
		return (MIRDiDesignActivityContent) this.activityModel.getContent();
	}

	/**
	 * The type checks are independent ifs, not else-ifs, so when a native type matches more than
	 * one, the last match's component is returned. The warning note at the end is recorded for
	 * every step, including unsupported ones.
	 */
	private NodeTypeWrapper processStep(MIRActivityStep step) {
		NodeTypeWrapper comp = null;
		BLIB.DBG_DEBUG.log("Processing activity step " + step.getName());
		// Job, Session and Worklet steps, and steps of element type 313, become tRunJob
		// components.
		if ((step.getNativeType().contains("JSJobActivity")) || (step.getNativeType().contains("Session")) || step.getNativeType().contains("Worklet") || (step.getElementType()==313)) {
			comp = createTalendComp(step, "tRunJob");
			comp.setParameter("TEXT", "CONTEXT_NAME", "Default");
			// Finds the embedding by the step's name. Its supplier content's name is the job name,
			// and that name must already have an ID registered through addJobId.
			MIRDiEmbedding activityStepEmbedding = getContent().getClientOfDiEmbedding(step.getName());
			if ((activityStepEmbedding != null) && (activityStepEmbedding.getSupplierDiDesignContent() != null)) {
				String jobName = activityStepEmbedding.getSupplierDiDesignContent().getName();
				String refJobID = MIRTalendExport.getJobID(jobName);
				if (refJobID != null) {
					comp.setParameter("TECHNICAL", "PROCESS:PROCESS_TYPE_PROCESS", refJobID);
					comp.setParameter("TECHNICAL", "PROCESS:PROCESS_TYPE_VERSION", "Latest");
					comp.setParameter("TECHNICAL", "PROCESS:PROCESS_TYPE_CONTEXT", "Default");
					
					comp.setParameter("PROCESS_TYPE", "PROCESS", jobName);
				} else {
					BLIB.DBG_DEBUG.log("Can not find refered Job id for Job name " + jobName);
					UserNotes.noteErr("Can not find referenced Job", step);
				}
			}

		}

		if (step.getNativeType().contains("JSRoutineActivity")) {
			comp = createTalendComp(step, "tJava");
			configuretJava(comp, step);
		}
		if (step.getNativeType().contains("JSExecCmdActivity")) {
			comp = createTalendComp(step, "tSystem");
			configure_tSystem(step, comp);
		}
		if (step.getNativeType().contains("JSMailActivity")) {
			comp = createTalendComp(step, "tSendMail");
			configuretEmail(comp, step);
		}
		if (step.getNativeType().contains("JSWaitFileActivity")) {
			comp = createTalendComp(step, "tWaitForFile");
			configure_tWaitForFile(step, comp);
		}
		if (step.getNativeType().contains("JSCondition")) {
			comp = createTalendComp(step, "tJava");
			comp.setParameter("MEMO_JAVA", "CODE",
					"//" + step.getNativeType());
				UserNotes.noteWarn("Check outgoing conditions.", step);
		}
		if (step.getNativeType().contains("JSExceptionHandler")) {
			comp = createTalendComp(step, "tLogCatcher");
		}
		if (step.getNativeType().contains("JSSequencer")) {
			comp = createTalendComp(step, "tParallelize");
			configure_tParallelize(step, comp);
		}

		if (step.getNativeType().contains("JSTerminatorActivity")) {
			comp = createTalendComp(step, "tDie");
			configure_tDie(step, comp);
		}
		if (step.getNativeType().endsWith("JSStartLoopActivity")) {
			MIRPropertyValue loopType = step.getPropertyValue("LoopType");
			// A LoopType of exactly "0" gives tLoop; any other value, or a missing property, gives
			// tForeach.
			if( loopType != null && "0".equals(loopType.getValue())) {
				comp = createTalendComp(step, "tLoop");
				configure_tLoop(step, comp);
			}else {
				comp = createTalendComp(step, "tForeach");
				configure_tForeach(step, comp);
			}
			this.startLoops.push(comp);
		}
		// Precondition: the matching start-loop must have been converted earlier in the traversal,
		// or pop throws EmptyStackException.
		if (step.getNativeType().endsWith("JSEndLoopActivity")) {
			comp = this.startLoops.pop();
		}
		if (step.getNativeType().contains("JSUserVarsActivity")) {
			comp = createTalendComp(step, "tSetGlobalVar");
			configure_tSetGlobalVar(step, comp);
		}
		UserNotes.noteWarn("Check component properties.", step);
		return comp;
	}

	/**
	 * Each property named "<stepName>.<var>" becomes one table row: the KEY is the quoted var and
	 * the VALUE is the property value passed through replaceVarToContext. For example, step Vars
	 * with property Vars.count gives KEY "count".
	 */
	private void configure_tSetGlobalVar(MIRActivityStep step, NodeTypeWrapper comp) {
		EList elemsVars = comp.setParameter("TABLE", "VARIABLES", null).getElementValue();
		
		String prefixExport =step.getName();
		for( MIRPropertyValue prop: step.getPropertyValues()) {
			if( prop.getName().startsWith(prefixExport +".")) {
				AbstractComponentExporter.addElementValue(elemsVars, "KEY", "\"" + prop.getName().substring(prefixExport.length()+1) +"\"");
				AbstractComponentExporter.addElementValue(elemsVars, "VALUE", getParameterValueResolved(prop));
			}
		}
	}

	/**
	 * The TerminationType value is copied raw, without quoting, into the CODE parameter.
	 */
	private void configure_tDie(MIRActivityStep step, NodeTypeWrapper comp) {
		MIRPropertyValue prop = step.getPropertyValue("TerminationType");
		if( prop != null)
			comp.setParameter("TEXT", "CODE", prop.getValue());
	}

	private void configure_tWaitForFile(MIRActivityStep step , NodeTypeWrapper comp) {

		MIRPropertyValue prop = step.getPropertyValue("Path");
		if( prop != null) {
			comp.setParameter("DIRECTORY", "DIRECTORY", "\"" + prop.getValue() +"\"");
		}
		
		// Only the presence of WaitToAppear is checked; any value sets the action to filecreated.
		prop = step.getPropertyValue("WaitToAppear");
		if( prop != null) {
				comp.setParameter("CLOSED_LIST", "ACTION_ON", "filecreated");
		}
		
		prop = step.getPropertyValue("Waitperiod");
		if( prop != null) {
				comp.setParameter("TEXT", "WAIT", prop.getValue());
		}} 
	
	/**
	 * Joins path and parameters with a space inside one quoted string, for example Path /bin/run
	 * and Parameters -a give "/bin/run -a". With both missing, the result is a quoted single
	 * space.
	 */
	private void configure_tSystem(MIRActivityStep step, NodeTypeWrapper comp) {
		MIRPropertyValue pPath = step.getPropertyValue("Path");
		MIRPropertyValue pParams = step.getPropertyValue("Parameters");
		comp.setParameter("MEMO_JAVA", "COMMAND", "\"" + (pPath != null? pPath.getValue() : "") + " " + (pParams != null? pParams.getValue():"") + "\"");
	}

	/**
	 * Copies position and size from the step's stage properties where present, leaving the node's
	 * defaults otherwise. A non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	private void setCoordinates(MIRActivityStep step, NodeTypeWrapper comp) {
		MIRPropertyValue prop = step.getPropertyValue("StageXPos");
		MIRPropertyValue prop2 = step.getPropertyValue("StageYPos");
		if (prop != null)
			comp.getNode().setPosX(Integer.parseInt(prop.getValue()));
		if (prop2 != null)
			comp.getNode().setPosY(Integer.parseInt(prop2.getValue()));
		prop = step.getPropertyValue("StageXSize");
		prop2 = step.getPropertyValue("StageYSize");
		if (prop != null)
			comp.getNode().setSizeX(Integer.parseInt(prop.getValue()));
		if (prop2 != null)
			comp.getNode().setSizeY(Integer.parseInt(prop2.getValue()));

	}

	/**
	 * SequencerType "0" waits for all inputs and "1" for the first. Any other value leaves
	 * WAIT_FOR unset.
	 */
	private void configure_tParallelize(MIRActivityStep step, NodeTypeWrapper comp) {
		MIRPropertyValue prop = step.getPropertyValue("SequencerType");
		if (prop != null) {
			if (prop.getValue().equals("0")) {
				comp.setParameter("CLOSED_LIST", "WAIT_FOR", "All");
			}

			if (prop.getValue().equals("1")) {
				comp.setParameter("CLOSED_LIST", "WAIT_FOR", "First");
			}
		}
	}

	
	/**
	 * The VALUES table is always created; the whole delimited string goes in as one quoted entry
	 * and is not split.
	 */
	private void configure_tForeach(MIRActivityStep step, NodeTypeWrapper comp) {
		MIRPropertyValue prop = step.getPropertyValue("DelimitedLoopValues");
		EList elems = comp.setParameter("TABLE", "VALUES", null).getElementValue();
		if (prop != null)
			AbstractComponentExporter.addElementValue(elems, "VALUE", "\"" + prop.getValue() + "\"");
		
		
	}

	/**
	 * Always sets an increasing for-loop. FROM, TO and STEP are set only for the numeric loop
	 * properties that are present.
	 */
	private void configure_tLoop(MIRActivityStep step, NodeTypeWrapper comp) {
		MIRPropertyValue prop = step.getPropertyValue("NumericLoopStart");
		MIRPropertyValue prop2 = step.getPropertyValue("NumericLoopIncrement");
		MIRPropertyValue prop3 = step.getPropertyValue("NumericLoopEnd");
		comp.setParameter("RADIO", "FORLOOP", "true");
		comp.setParameter("RADIO", "WHILELOOP", "false");
		if (prop != null)
			comp.setParameter("TEXT", "FROM", prop.getValue());
		if (prop3 != null)
			comp.setParameter("TEXT", "TO", prop3.getValue());
		if (prop2 != null)
			comp.setParameter("TEXT", "STEP", prop2.getValue());
		comp.setParameter("CHECK", "INCREASE", "true");

	}

	/**
	 * The component ID comes from generateUniqID for the component name. The label is the step
	 * name passed through the validator's connection-name rule.
	 */
	private NodeTypeWrapper createTalendComp(MIRActivityStep step, String componentName) {
		NodeTypeWrapper comp = new NodeTypeWrapper(componentName, AbstractComponentExporter.generateUniqID(componentName));
		TalendStringValidator stringValidator = new TalendStringValidator();
		comp.setLabel(stringValidator.getValidString(stringValidator.talendConnectionName, step.getName()));
		return comp;
	}

	/**
	 * A missing property gives an empty Java string literal; otherwise variable references in the
	 * value are rewritten by replaceVarToContext.
	 */
	private String getParameterValueResolved(MIRPropertyValue prop) {
		if (prop != null) {
			return  ParameterModelExporter.replaceVarToContext( prop.getValue());
		}
		return "\"\"";

	}

	
	/**
	 * Each field is wrapped in double quotes so it becomes a Java string literal, and a missing
	 * property gives "".
	 */
	private void configuretEmail(NodeTypeWrapper comp, MIRActivityStep step) {
		MIRPropertyValue pTo = step.getPropertyValue("RecipientAddress");
		MIRPropertyValue pFrom = step.getPropertyValue("SendersAddress");
		MIRPropertyValue pSubject = step.getPropertyValue("Subject");
		MIRPropertyValue pMessage = step.getPropertyValue("Body");

		comp.setParameter("TEXT", "TO", (pTo != null) ? "\"" + pTo.getValue() + "\"" : "\"\"");
		comp.setParameter("TEXT", "FROM", (pFrom != null) ? "\"" + pFrom.getValue() + "\"" : "\"\"");
		comp.setParameter("TEXT", "SUBJECT", (pSubject != null) ? "\"" + pSubject.getValue() + "\"" : "\"\"");
		comp.setParameter("TEXT", "MESSAGE", (pMessage != null) ? "\"" + pMessage.getValue() + "\"" : "\"\"");

	}

	/**
	 * The generated code is only a comment naming the step's native type, for example
	 * //JSRoutineActivity.
	 */
	private void configuretJava(NodeTypeWrapper comp, MIRActivityStep step) {

		step.getPropertyValue("Routinename");
		step.getPropertyValue("CatalogueName");

		comp.setParameter("MEMO_JAVA", "CODE",
				"//" + step.getNativeType());

	}

}
