/*
 * Imports Talend jobs and joblets from a project structure into MIR model objects: folders, design
 * activity contents, transformation task models, context parameter contents, embeddings and
 * classifier maps. processModels walks the user-selected jobs through importJob, which resolves
 * each project item, builds its folder chain and dispatches to mapProcessEx or mapJobletProcessEx.
 * Those use a FlowParser, chosen by the import style, to split the process into JobModels;
 * data-flow models become task models whose nodes are converted by component converters, and
 * enabled connections become classifier maps, with bridges across disabled nodes. tRunJob and
 * joblet calls recurse through importJob, and the returned ActivityStep trees become call steps
 * and MIRDiEmbeddings. The static currentJobName stack and static counters are shared by every
 * instance, and the counters are reported at the end of processModels.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobNoteWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobletNodeWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobletProcessWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Exceptions.NullStartNodes;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ComponentConverters.tJoblet;
import MITI.bridges.Talend.Import.ComponentConverters.tRunJob;
import MITI.bridges.Talend.Import.DirectoryProcessor;
import MITI.bridges.Talend.Import.ImportOptions;
import MITI.bridges.Talend.Import.ImportOptions.ImportItems;
import MITI.bridges.Talend.Import.MIRTalendImport;
import MITI.bridges.Talend.Import.ModelProperty;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.ActivitySplitterFlowParser;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.FlowParser;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.JobComponent;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.JobModel;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.SingleModelFlowParser;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.SingleModelFlowParserEx;
import MITI.bridges.Talend.Import.Processor.FlowProcessor.SplitBytRunJobFlowParser;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectFolder;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectItem;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextParameterTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;
import org.talend.designer.joblet.model.impl.JobletProcessImpl;

public class ETLProcessor2 {
	/**
	 * A node in the tree of steps gathered while mapping one job: the job name, an optional step
	 * label, the design content made for it, its component type, and the names of jobs its nodes
	 * call. _subItems holds the steps that follow it, and createSteps chains each of them to this
	 * step's call step as a successor.
	 */
	private static class ActivityStep {
		List<ActivityStep> _subItems =new ArrayList<>();

		private String _jobName="";
		private String _activityStepName="";
		private String _componentType="";
		public String getComponentType() {
			return _componentType;
		}

		/**
		 * Job names returned by convertNode for tRunJob or tJoblet converters; a set, so a job
		 * called twice from the same task model yields one embedding.
		 */
		private Set<String> _embeddings = new HashSet<>();
		/**
		 * Null when importJob found no content for a called job; createSteps then logs the step as
		 * missing and creates no call step.
		 */
		private MIRDiDesignContent _content = null;
		
		ActivityStep(String jobName,String activityStepName,MIRDiDesignContent content,String pComponentType){
			_jobName=jobName;
			_activityStepName=activityStepName;
			_content=content;
			_componentType=pComponentType;
		}
		
		public String getActivityStepJobName() {
			return _jobName;
		}

		/**
		 * Falls back to the job name when no label was given; for example mapJobletProcessEx
		 * passes a null label, so its step reports the joblet's item name.
		 */
		public String getActivityStepName() {
			if(_activityStepName==null || _activityStepName.isEmpty())
				return _jobName;
			else
				return _activityStepName;
		}
		
		public void setActivityStepName(String activityStepName) {
			_activityStepName = activityStepName;
		}
		
		private void putItem(ActivityStep item) {
			_subItems.add(item);
		}
		
		public void addEmbeddingName(String embeddingname) {
			_embeddings.add(embeddingname);
		}
		
		public Set<String> getEmbeddings(){
			return _embeddings;
		}

		public MIRDiDesignContent getContent() {
			return _content;
		}
	};
	
	/**
	 * Static and shared by all instances. mapProcessEx pushes the item name on entry and pops it
	 * before returning, so imports nested through tRunJob push above their caller's name.
	 */
	public static Stack<String> currentJobName= new Stack<String>();

	protected HashMap<String,MIRDiDesignTaskContent>taskContentList= new HashMap<>();
	
	protected Map<String,String> smvCalling = new HashMap<String,String>();
	protected Map<String,String> _tmpCallingSchema = new HashMap<String,String>();
	
	/**
	 * Name of the user-selected Talend context; getParameterContent prefers it over the default
	 * context, and convertNode hands it to every converter.
	 */
	protected String imvContext;

	/**
	 * User-selected job names. processModels imports exactly these, and mapProcessEx gives a job a
	 * runjob activity content only when its name is in this set.
	 */
	protected Set<String> _jobsToRun;

	protected Set<ImportItems> _connectionToRun;

	protected Map<String, ModelProperty> _ignoredJobs =new HashMap<>();

	/**
	 * Chooses the FlowParser in getFlowParser: 0, 1 and 3 pick specific parsers; 2 and any other
	 * value pick the tRunJob-splitting parser.
	 */
	private int modelImportStyle=0;

	/**
	 * Reads every user selection once. projStruct is used here only to resolve the selected jobs;
	 * _projectStructure stays null until processModels sets it.
	 */
	public ETLProcessor2(ImportOptions optionHelper,ProjectStructure projStruct) {
		this._jobsToRun=optionHelper.getUserSelectedJobs(projStruct);
		this._connectionToRun=optionHelper.getUserSelectedConnections();
		this.imvContext=optionHelper.getUserSelectedContext();
		this.modelImportStyle=optionHelper.getModelImportStyle();
	}

	/**
	 * Read by importJob and by processConnection, which uses this field rather than its own
	 * argument, so processModels must run before processConnection.
	 */
	private ProjectStructure _projectStructure=null; // set on import
	
	/**
	 * Imports each selected job in turn. A NullStartNodes raised by an empty job is logged as a
	 * warning and the loop goes on with the next job.
	 */
	public void processModels(ProjectStructure projectStructure) {
		_projectStructure=projectStructure;
		for(String jobName:_jobsToRun) {
			try {
				importJob(jobName);
			} catch (NullStartNodes e) {
				MBI_TALEND.WARN_EMPTY_JOB.log(jobName);
			}
		}
		
		// The first total is task models plus joblets, so 5 task models and 2 joblets log 7. The
		// counters are static and keep growing across instances.
		MBI_TALEND.INFO_TOTAL_IMPORTED.log(Integer.toString((transformationTaskModels+jobletsCount)),
				Integer.toString(transformationTaskModels),
				Integer.toString(jobletsCount),
				Integer.toString(activityModelsCount),
				Integer.toString(parameterContentCount));
	}

	public void processConnection(ProjectStructure projectStructure) {
		ConnectionProcessor connProc=new ConnectionProcessor();
		for(ImportItems item:_connectionToRun) {
			// The item must exist and sit in a metadata folder; otherwise a not-found warning
			// naming "id(type)" is logged and nothing is processed for it.
			ProjectItem metadataItem=_projectStructure.getMetadataItem(item.getId(),item.getType()); 
			if(metadataItem!=null&&DirectoryProcessor.isMetadata(metadataItem.getFolder()))
				connProc.processCWModel(metadataItem);
			else
				MBI_TALEND.WARN_METADATA_NOT_FOUND.log(item.getId()+"("+item.getType()+")");
		}
	}

	/**
	 * Returns the design content for a job, importing it only on first request. Returns null when
	 * the project has no such job, or when no content of element type 279 or 277 was created under
	 * the job's name.
	 */
	private MIRDiDesignContent importJob(String jobName) {
		MIRDiDesignContent contentFound=null;
		ProjectItem projectItem=_projectStructure.getJobItem(jobName);
		if(projectItem==null){
			MBI_TALEND.WARN_JOB_NOT_FOUND.log(jobName);
			return contentFound;
		}
		
		// Finds or creates the MIR folder chain that mirrors the job's project folders; the job's
		// content is looked up and created in the innermost folder.
		MIRFolder mirFolder=getTargetMIRFolder(projectItem);
		MIRFolderContent existingContent=mirFolder.getFolderContent(jobName);
		// Content already present under this name is returned as is; repeated tRunJob references
		// to one job reuse it instead of importing the job again.
		if(existingContent!=null && existingContent instanceof MIRDiDesignContent){
			return (MIRDiDesignContent) existingContent;
		}
		
		MBI_TALEND.INFO_IMPORTING_JOB.log(projectItem.getRelativePath()+" "+jobName);
		
		List<ActivityStep> stepList=importItem(projectItem,mirFolder);

		// Looks the job name up again after importing; an activity content is created under it
		// only for runjob or multi-model jobs, and a task model otherwise.
		MIRFolderContent newDesignContent =mirFolder.getFolderContent(jobName);
		if(newDesignContent!=null && 
		   (newDesignContent.getElementType()==279 || newDesignContent.getElementType()==277)) {
			 
			MIRDiDesignActivityContent runJobDesignActivityContent =null;
			// An activity content turns the steps into chained call steps in its activity model;
			// any other content only records the embeddings each step's nodes raised.
			if(newDesignContent instanceof MIRDiDesignActivityContent) {
				runJobDesignActivityContent= (MIRDiDesignActivityContent) newDesignContent;
			}
			
			for(ActivityStep step:stepList) {
				if(runJobDesignActivityContent!=null) {
					createSteps(step,null,runJobDesignActivityContent,mirFolder);	
				}else {
					createDiEmbeddingsForStep(step, mirFolder);
				}
			}

			contentFound=(MIRDiDesignContent) newDesignContent;
		}
		return contentFound;
	}

	/**
	 * For each called job name, takes the same-named content from this folder or imports the job
	 * through importJob, which resolves the job's own folder. An embedding is created only when
	 * both the called content and the step's content exist.
	 */
	private void createDiEmbeddingsForStep(ActivityStep step, MIRFolder mirFolder) {
		for(String embedName:step.getEmbeddings()) {
			String jobname=step.getActivityStepJobName();
			MIRDiDesignContent parentJobContent=step.getContent();
			MIRFolderContent embeddedContent=mirFolder.getFolderContent(embedName);
			if (embeddedContent==null) {
				embeddedContent=importJob(embedName);
			}

			if(embeddedContent !=null && parentJobContent != null) {
				this.createDiEmbedding(embedName,parentJobContent,(MIRDiDesignContent) embeddedContent);
			}
		}
	}
	
	/**
	 * The embedding is not returned; it stays reachable through the two contents. The called
	 * content is the supplier and the calling content the client.
	 */
	private void createDiEmbedding(String embedName,MIRDiDesignContent parentJobContent,MIRDiDesignContent embeddedTaskContent ) {
		MIRDiEmbedding embedding= new MIRDiEmbedding();
		embedding.setName(embedName);
		embedding.setNativeType("Call");
		embedding.addSupplierDiDesignContent(embeddedTaskContent);
		embedding.addClientDiDesignContent(parentJobContent);
	}
	

	/**
	 * Depth-first over the step tree. A step with content gets a uniquely named call step in the
	 * activity model and an embedding from the activity to its content. A step without content
	 * passes previousStep through, so its children link to the nearest ancestor that produced a
	 * call step.
	 */
	private void createSteps(ActivityStep step, MIREmbeddedCallStep previousStep ,MIRDiDesignActivityContent runJobDesignActivityContent, MIRFolder mirFolder){

		MBI_TALEND.DBG.log("Creating activity step for '"+step.getActivityStepName()+"'");;

		String jobname=step.getActivityStepJobName();
		MIREmbeddedCallStep currentStep =previousStep;

		MIRDiDesignContent taskContent=step.getContent();
		
		createDiEmbeddingsForStep(step, mirFolder);

		if(taskContent!=null){
			currentStep = new MIREmbeddedCallStep();
			// Each "/" becomes two backslashes, so "a/b" becomes "a\\b". The replacement runs
			// again after unique naming, and the final name is written back to the step so the
			// embedding below uses it.
			currentStep.setName(step.getActivityStepName().replace("/", "\\\\"));

			((MIRActivityModel) runJobDesignActivityContent.getModel()).addActivityStepUniqueName(currentStep, '_');
			
			currentStep.setName(currentStep.getName().replace("/", "\\\\"));
			step.setActivityStepName(currentStep.getName());
			
			currentStep.setNativeType(step.getComponentType());

			// edge to the embedding per se
			this.createDiEmbedding(step.getActivityStepName(), runJobDesignActivityContent, (MIRDiDesignContent) taskContent);

			// Only steps below another step get a predecessor; the top steps of stepList start
			// without one.
			if(previousStep!=null){
				MIRStepReference stepRef =new MIRStepReference();
				stepRef.addPredecessorActivityStep(previousStep);
				currentStep.addSuccessorOfStepReference(stepRef);
			}
		}else{
			MBI_TALEND.DBG.log("Task '"+jobname+"' not found");
		}
		
		
		for(ActivityStep subStep:step._subItems) {
			createSteps(subStep,currentStep,runJobDesignActivityContent,mirFolder);
		}
	}

	/**
	 * Gives the design activity a runtime content of the same name, registered with unique naming,
	 * holding a task model tagged with the runtime summary profile.
	 */
	private MIRDiRuntimeActivityContent addRuntimeActivity(MIRDiDesignActivityContent designActivityContent) { 
		MIRDiRuntimeActivityContent mirDiRuntimeActivityContent= new MIRDiRuntimeActivityContent();
		mirDiRuntimeActivityContent.setName(designActivityContent.getName());
		
		designActivityContent.addDiRuntimeContentUniqueName(mirDiRuntimeActivityContent);
		
		MIRTransformationTaskModel transformationTaskModel=new MIRTransformationTaskModel();
		transformationTaskModel.setName(designActivityContent.getName());

		MIRTalendImport.createMetadataOrigin(transformationTaskModel,ProfileIds.META_INTEGRATION_ETL_SUMMARY__RUNTIME_SUMMARY);
		
		mirDiRuntimeActivityContent.addModel(transformationTaskModel);
		
		return mirDiRuntimeActivityContent;
	}
	
	private static int activityModelsCount=0;
	/**
	 * Adds the new content to the folder with unique naming before naming the activity model, so
	 * the model takes the name the content finally has.
	 */
	private MIRDiDesignActivityContent createDesignActivityModel(String name, MIRFolder mirFolder ) {
		activityModelsCount++;
		MIRDiDesignActivityContent desiContent = new MIRDiDesignActivityContent();
		desiContent.setName(name);
	
		mirFolder.addFolderContentUniqueName(desiContent);

		MIRActivityModel activityModel = new MIRActivityModel();
		activityModel.setName(desiContent.getName());
		MIRTalendImport.createMetadataOrigin(activityModel);

		desiContent.addModel(activityModel);

		return desiContent;
	}
	
	/**
	 * Walks up from the item's folder, pushing each folder and stopping below the root, then pops
	 * them top-down, finding or creating each MIR folder under the previous one. For
	 * root/process/A/B it pushes B, A and process, and returns the MIR folder for B. The item's
	 * folder must have a parent, since the loop test dereferences it.
	 */
	private MIRFolder getTargetMIRFolder(ProjectItem projectItem) {
		ProjectStructure.ProjectFolder folder=projectItem.getFolder();
	
		Stack<ProjectFolder> fStack = new Stack<ProjectFolder>();
		fStack.push(folder);
		while(folder.getParentFolder().getParentFolder()!=null){ // we dont want the root directory
			folder=folder.getParentFolder();
			if(folder!=null)
				fStack.push(folder);
			else
				break;
		}
		
		MIRFolder parentFolder=null;
		
		while(fStack.size() > 0){
			ProjectFolder folderFound=fStack.pop();
			
			MIRFolder mirFolder =new  MIRFolder();
			mirFolder.setName(folderFound.getDisplayName());
			mirFolder.setNativeType(folderFound.getNativeFolderName());
			
			parentFolder=getMirFolder(parentFolder, mirFolder);
		}
		
		return parentFolder;// parent at the end of the search
	}

	/**
	 * Looks for the name under the given parent, or under the directory root when the parent is
	 * null. Only content of element type 157 is reused, as a MIRFolder; otherwise the supplied new
	 * folder is added there with unique naming and returned.
	 */
	private MIRFolder getMirFolder(MIRFolder parentMirFolder, MIRFolder mirFolder) {
		
		MIRFolderContent folderContent=null;
		if(parentMirFolder==null)
			folderContent=DirectoryProcessor.getDirectoryStructure().getFolderContent(mirFolder.getName());
		else
			folderContent= parentMirFolder.getFolderContent(mirFolder.getName());
		
		MIRFolder folderFound=null;		
		if(folderContent!=null){
			if(folderContent.getElementType()==157){
				folderFound=(MIRFolder) folderContent;
			}
		}
		
		if(folderFound==null){
			MBI_TALEND.DBG.log("Creating folder '"+mirFolder.getName()+"'");
			folderFound=mirFolder;
			
			if(parentMirFolder==null){
				DirectoryProcessor.getDirectoryStructure().addFolderContentUniqueName(mirFolder);
			}else{
				parentMirFolder.addFolderContentUniqueName(mirFolder);
			}
		}
		
		return folderFound;
	}

	/**
	 * Create all the target MIR elements
	 * @param item
	 */
	@SuppressWarnings("unchecked")
	private List<ActivityStep> importItem(ProjectItem item, MIRFolder mirFolder) {
		EList<EObject> itemFileContents =item.getItemFileContents();
		
		for(int i=0;i<itemFileContents.size();i++){
			EObject currentObject= (EObject) itemFileContents.get(i);

			if (currentObject instanceof JobletProcessImpl){
				return mapJobletProcessEx(new JobletProcessWrapper((JobletProcessImpl) currentObject),mirFolder,item);
			} else if (currentObject instanceof ProcessTypeImpl) {
				return mapProcessEx(new ProcessTypeWrapper((ProcessTypeImpl) currentObject),mirFolder,item);
			}
		}
		
		return null;
	}
	
	/**
	 * Case 3 is listed after default but still matches 3, since Java matches switch labels by
	 * value regardless of their order.
	 */
	private FlowParser getFlowParser() {
		FlowParser rtn=null;
		
		switch(modelImportStyle) {
		case 0: rtn=new SingleModelFlowParser();break;
		case 1: rtn=new SingleModelFlowParserEx();break;
		case 2:
		default:
				rtn=new SplitBytRunJobFlowParser();break;
		case 3: rtn=new ActivitySplitterFlowParser() ;break;
		}
			
		return rtn;
	}
	
	
	/**
	 * Maps a Talend Process to a MIR Design Activity
	 */
	private List<ActivityStep> mapProcessEx(ProcessTypeWrapper ptw,MIRFolder parentFolder,ProjectItem projectItem) {
		FlowParser flowParser=getFlowParser();

		flowParser.parse(ptw);
		List<JobModel> models= flowParser.getJobs();
		
		// Parameters
		MIRDiParameterContent parameterEsimv=getParameterContent(ptw,projectItem.getName());
		if(parameterEsimv!=null){
			parentFolder.addFolderContentUniqueName(parameterEsimv);
		}
		
		
		MIRDiDesignActivityContent emicContent=null;
		MIRFolder subFolder=parentFolder;
		
		currentJobName.push(projectItem.getName());
		
		// Only user-selected jobs become runjob activities with a runtime content and a reference
		// from the RunJob activity folder; jobs reached only through tRunJob do not.
		if(_jobsToRun.contains(projectItem.getName())) {
			emicContent=createDesignActivityModel(projectItem.getName(), parentFolder);
			emicContent.setNativeType("runjob");
			// mark the job as runJob
			emicContent.getModel().getMetadataOrigin().setProfileId(ProfileIds.TALEND__TALEND_RUNJOB);
			
			addRuntimeActivity(emicContent);

			// set as part of RunJob activities folder 
			DirectoryProcessor.getRunJobActivityFolder().addReferencedFolderContent(emicContent);
		}
		
		// Several models need one activity content to hold their chained steps.
		if(models.size()>1 && emicContent==null) {
			emicContent=createDesignActivityModel(projectItem.getName(), parentFolder);
		}
		
		List<ActivityStep> result= new ArrayList<>();
		for(JobModel model:  models) { 
			ActivityStep step=null;
			String nodeName="";
			// With an activity content present, the task model is named "<job>_subjobs", so "Load"
			// yields "Load_subjobs" next to the activity "Load".
			if(model._childFlows.size()==0) {
				nodeName=projectItem.getName();
				if(emicContent !=null) { // inner job
					nodeName+="_subjobs";
				}
				step =mapDataFlowJob(ptw, model, subFolder, projectItem,nodeName,null,null);
			} else {  // call activities
				// Child flows need an activity content even for a single model.
				if(emicContent==null) {
					emicContent=createDesignActivityModel(projectItem.getName(), parentFolder);
				}
				step=mapActivityFlowJob(ptw, model, subFolder, projectItem);
			}
			result.add(step);
		}

		if(subFolder.getFolderContentCount()==0){
			parentFolder.removeFolderContent(subFolder);
			subFolder.delete();
		}
		

		currentJobName.pop();
		
		return result;
	}
	
	/**
	 * Delegates directly to mapActivityStep.
	 */
	private ActivityStep mapActivityFlowJob(ProcessTypeWrapper ptw, JobModel model, MIRFolder parentFolder,
			ProjectItem projItem) {
			
		ActivityStep step= mapActivityStep(ptw, model, parentFolder, projItem);
		return step;
	}

	/**
	 * Only the first start node decides the step. A tRunJob start imports the called job; any
	 * other start becomes a task model named "<item>.<label>" (item "Main" with a start labelled
	 * "Load" gives "Main.Load"). Child flows are mapped recursively and attached as sub-items.
	 */
	private ActivityStep mapActivityStep(ProcessTypeWrapper ptw, JobModel model, MIRFolder parentFolder,
			ProjectItem projItem) {
		ActivityStep step=null;
		JobComponent startNode=(JobComponent) model.getStartNodes().iterator().next();
		if(startNode.getNode().getComponentName().equals("tRunJob")) {

			step=importTRunJob(startNode);
		}else {
			step= mapDataFlowJob(ptw, model, parentFolder, projItem,projItem.getName()+"."+startNode.getLabel(),startNode.getLabel(),startNode.getNode().getComponentName());
		}

		for(JobModel jobModel:model._childFlows) {
			ActivityStep subItem=mapActivityStep(ptw,jobModel,parentFolder,projItem);
			step.putItem(subItem);
		}
		
		return step;
	}

	/**
	 * The called job's name is read from the node's PROCESS parameter, and the step is labelled
	 * with the node's label. Its content is null when importJob finds no such job.
	 */
	private ActivityStep importTRunJob(JobComponent node) {
		String jobName=node.getNode().getParameterValue("PROCESS"); 

		String embeddedTaskName=node.getLabel();
		MIRDiDesignContent designContent =importJob(jobName);
		ActivityStep embeddedActivity= new ActivityStep(jobName,embeddedTaskName,designContent,node.getNode().getComponentName());
		return embeddedActivity;
	}

	private static int transformationTaskModels=0;

	/**
	 * Builds one task model from a job model. A tRunJob start node returns the called job's step
	 * instead of building anything. Otherwise it converts the nodes, links hash components, then
	 * maps the enabled connections and bridges across disabled nodes.
	 */
	private ActivityStep mapDataFlowJob(ProcessTypeWrapper ptw,JobModel model,MIRFolder mirFolder,ProjectItem projItem,String transformTaskModelName,String nodeName,String componentName){
	
		JobComponent startNode=(JobComponent) model.getStartNodes().iterator().next();
		if(startNode.getNode().getComponentName().equals("tRunJob")) {
			return importTRunJob(startNode);
		}

		
		// Parent path is the group type's folder name, plus "_" and the lower-cased framework when
		// there is one; framework "Spark" gives "<folder>_spark".
		String parentPath=projItem.getFolder().getGroupType().getFolderName();
		if(!projItem.getFramework().isEmpty()){
			parentPath+="_"+projItem.getFramework().toLowerCase();
		}

		MIRTransformationTaskModel taskModel=DirectoryProcessor.createTransformationTaskModelForJob(mirFolder,transformTaskModelName,projItem.getDescription(),parentPath);
		
		transformationTaskModels++;
		
		ActivityStep step=new ActivityStep(taskModel.getName(), nodeName,((MIRDiDesignContent)taskModel.getContent()), componentName);
		
		
		List<JobNoteWrapper> jobNotes=model.getNotes();
		// Each note's text becomes a MIRNote on the task model.
		for(JobNoteWrapper note:jobNotes){
			MIRNote mirJobNote=new MIRNote();
			mirJobNote.setValue(note.getText());
			MIRShape shape= new MIRShape();
			shape.setHeight(note.getHeight());
			shape.setWidth(note.getWidth());
			shape.setX(note.getPosX());
			shape.setY(note.getPosY());
			
			taskModel.addNote(mirJobNote);
		}

		List<ConnectionTypeWrapper> allConnections=new ArrayList<ConnectionTypeWrapper>();
		List<JobComponent> jobComp= new ArrayList<JobComponent>(model.getAllJobNodes()); // get the subjob nodes and all the nodes with the dataflow jobs
		for ( Iterator<JobComponent> jobCompsIter =jobComp.iterator();jobCompsIter.hasNext();) {
			JobComponent jobComponent= jobCompsIter.next();
			NodeTypeWrapper ntw=jobComponent.getNode();
			// Joblet INPUT and OUTPUT pseudo-nodes become the task model's input and output
			// connection datasets instead of converted transformations. The OUTPUT comment
			// "<id>.<input schema>" is what mapConnection later matches against.
			if(ntw instanceof JobletNodeWrapper){
				if(ntw.getComponentName().compareToIgnoreCase("INPUT")==0){
					MetadataTypeWrapper metaType=ntw.getOutputMetadataType("FLOW");
					MIRConnectionDataSet conn=(MIRConnectionDataSet) AbstractComponentConverter.convertToDataSetStatic(taskModel, false, new MIRConnectionDataSet(), metaType, ntw);
					taskModel.addInputConnectionDataSetUniqueName(conn);
				}else if(ntw.getComponentName().compareToIgnoreCase("OUTPUT")==0){
					MetadataTypeWrapper metaType=ntw.getOutputMetadataType("OUTPUT");
					MIRConnectionDataSet conn=(MIRConnectionDataSet) AbstractComponentConverter.convertToDataSetStatic(taskModel, false, new MIRConnectionDataSet(), metaType, ntw);

					MetadataTypeWrapper metaTypeInput=ntw.getInputMetadata();
					if(metaTypeInput!=null){
						StringBuilder strB=new StringBuilder();
						strB.append(ntw.getId());
						strB.append(".");
						strB.append(metaTypeInput.getName());
						conn.setComment(strB.toString());
					}
					taskModel.addOutputConnectionDataSetUniqueName(conn);
				}
			}else{
				// Other nodes go through their converter; a non-empty return names a job to embed,
				// imported later by createDiEmbeddingsForStep.
				String newEmbedding=this.convertNode(ntw,jobComponent.ForceReaderTransformation,taskModel);
				
				if(newEmbedding !=null && newEmbedding.isEmpty()==false ) {
					step.addEmbeddingName(newEmbedding);
				}
			}
			// Output connections of every node, pseudo-nodes included, are collected before any of
			// them is mapped.
			allConnections.addAll(ntw.getOutputDataConnections());
		}
		
		/**
		 * Connect the HashOutput components with the HashInput
		 * ,otherwise their associated smvs will be mapped with the section node
		 */
		this.connectHashOutputComponents(taskModel);
		this.connectHashInputComponents(taskModel);
		
		List<ConnectionTypeWrapper> connectionToMap=new ArrayList<ConnectionTypeWrapper>();
		List<ConnectionTypeWrapper> disabledCol=new ArrayList<ConnectionTypeWrapper>();
		List<ConnectionTypeWrapper> noCol=new ArrayList<ConnectionTypeWrapper>();
		// Disabled connections are dropped. Of the enabled ones, those from a disabled source go
		// to disabledCol, those from an enabled source into a disabled target go to noCol, and
		// those with both ends enabled go to connectionToMap.
		for(int i=0;i<allConnections.size();i++) {
			ConnectionTypeWrapper jobConnection=allConnections.get(i);
			if(jobConnection.isEnabled()) {
				if( (jobConnection.getSourceNode().isEnabled()==false)) {
					disabledCol.add(jobConnection);
				} else if(jobConnection.getTargetNode().isEnabled()==false) {
					noCol.add(jobConnection);
				} else {
					connectionToMap.add(jobConnection);
				}
			}
		}
		
		for ( Iterator<ConnectionTypeWrapper>  connIter =connectionToMap.iterator();connIter.hasNext();) {
		
			ConnectionTypeWrapper currentConnection= connIter.next();
			
			String sourceComponent_name =currentConnection.getSource();
			// Both column keys join the connector name and the source name; connector "FLOW" from
			// "tMap_1" gives "FLOW.tMap_1" on both sides.
			String sourceComponent_conName =currentConnection.getConnectorName()+"."+currentConnection.getSource();
			String targetComponent_Name =currentConnection.getTarget();
			String targetComponent_colName =currentConnection.getConnectorName()+"."+currentConnection.getSource();
			
			mapConnection(currentConnection.getLabel(),sourceComponent_name, targetComponent_Name, sourceComponent_conName, targetComponent_colName, taskModel,currentConnection.getMetaname(),sourceComponent_conName);
		
		}
		
		// Bridges each connection into a disabled node: with A into disabled B, every connection B
		// to enabled C maps A to C. If B leads to disabled D, the scan follows D and restarts from
		// index 0, so A to B to D to C maps A to C.
		for ( Iterator<ConnectionTypeWrapper>  disabledIter =noCol.iterator();disabledIter.hasNext();) {
			ConnectionTypeWrapper currentConnection= disabledIter.next();
			String sourceComponent_name =currentConnection.getSource();
			String sourceComponent_conName =currentConnection.getConnectorName();
			String connLabel=currentConnection.getLabel();// use this is as is to connect
			
			String reverseTrgComponent_Name =currentConnection.getTarget();
			for(int i=0;i<disabledCol.size();i++) {
				ConnectionTypeWrapper currentDisabledConn= disabledCol.get(i);
				if(currentDisabledConn.getSource().equals(reverseTrgComponent_Name)) { // reverse method, the target becomes the source
					if(currentDisabledConn.getTargetNode().isEnabled() ) {
						// The target key is built from the incoming connection, for example
						// "FLOW.A" when A is its source.
						mapConnection(connLabel,sourceComponent_name, currentDisabledConn.getTarget(), sourceComponent_conName, currentConnection.getConnectorName()+"."+currentConnection.getSource(), taskModel,currentConnection.getMetaname(),sourceComponent_conName);
					} else {
						reverseTrgComponent_Name =currentDisabledConn.getTarget();
						
						i=-1; // reset the index to be able to get further disabled components 
					}
				}
			}
			
		}
		
		return step;
	}

	private static int jobletsCount=0;

	/**
	 * Builds one task model for the whole joblet, adding every model's nodes and connections to
	 * it. Called jobs are imported at once and recorded on one step with a null label, which
	 * becomes the only element of the returned list.
	 */
	private List<ActivityStep> mapJobletProcessEx(JobletProcessWrapper jPW, MIRFolder mirCatalogFolder, ProjectItem item){
		FlowParser flowParser=getFlowParser();

		flowParser.parse(jPW);
		List<JobModel> models= flowParser.getJobs();
		
		// Parameters
		MIRDiParameterContent parameterEsimv=getParameterContent(jPW,item.getName());
		if(parameterEsimv!=null){
			mirCatalogFolder.addFolderContentUniqueName(parameterEsimv);
		}
		
		MIRTransformationTaskModel taskModel = DirectoryProcessor.createTransformationTaskModelForJoblet(mirCatalogFolder, item.getName(),item.getDescription(),item.getFolder().getGroupType().getFolderName());
		jobletsCount++;
		ActivityStep mainActivity=new ActivityStep(item.getName(),null,((MIRDiDesignContent)taskModel.getContent()),"");
		
		for(JobModel currentJob:models) {
			List<ConnectionTypeWrapper> allConnections= new ArrayList<ConnectionTypeWrapper>();
			List<JobComponent> jobComp= new ArrayList<JobComponent>(currentJob.getAllJobNodes()); // get the subjob nodes and all the nodes with the dataflow jobs
			for ( Iterator<JobComponent> jobCompsIter =jobComp.iterator();jobCompsIter.hasNext();) {
				JobComponent component= jobCompsIter.next();
				NodeTypeWrapper ntw=component.getNode();
				if(ntw instanceof JobletNodeWrapper){
					if(ntw.getComponentName().compareToIgnoreCase("INPUT")==0){
						MetadataTypeWrapper metaType=ntw.getOutputMetadataType("FLOW");
						MIRConnectionDataSet conn=(MIRConnectionDataSet) AbstractComponentConverter.convertToDataSetStatic(taskModel, false, new MIRConnectionDataSet(), metaType, ntw);
						// The INPUT dataset gets the comment "<id>.<flow schema>", which
						// mapConnection matches on the target side.
						conn.setComment(String.format("%s.%s",ntw.getId(),metaType.getName()));
						taskModel.addInputConnectionDataSetUniqueName(conn);
					}else if(ntw.getComponentName().compareToIgnoreCase("OUTPUT")==0){
						MetadataTypeWrapper metaType=ntw.getOutputMetadataType("OUTPUT");
						MIRConnectionDataSet conn=(MIRConnectionDataSet) AbstractComponentConverter.convertToDataSetStatic(taskModel, false, new MIRConnectionDataSet(), metaType, ntw);

						MetadataTypeWrapper metaTypeInput=ntw.getInputMetadata();
						if(metaTypeInput!=null){
							conn.setComment(String.format("%s.%s",ntw.getId(),metaTypeInput.getName()));
						}
						taskModel.addOutputConnectionDataSetUniqueName(conn);
					}
				}else{
					String embeddedTaskName=this.convertNode(ntw,component.ForceReaderTransformation,taskModel);
					
					if(embeddedTaskName !=null&&embeddedTaskName.isEmpty()==false) {
						mainActivity.addEmbeddingName(embeddedTaskName);
						// Called jobs are imported right away here, while data-flow jobs leave
						// this to createDiEmbeddingsForStep.
						importJob(embeddedTaskName);
					}
				}
				allConnections.addAll(ntw.getOutputDataConnections());
			}
			/**
			 * Connect the HashOutput components with the HashInput, otherwise their associated
			 * SMVs will be mapped to the section node
			 */
			this.connectHashOutputComponents(taskModel);
			this.connectHashInputComponents(taskModel);
			
			List<ConnectionTypeWrapper> connectionToMap=new ArrayList<ConnectionTypeWrapper>();
			List<ConnectionTypeWrapper> disabledCol=new ArrayList<ConnectionTypeWrapper>();
			List<ConnectionTypeWrapper> noCol=new ArrayList<ConnectionTypeWrapper>();
			for(int i=0;i<allConnections.size();i++) {
				ConnectionTypeWrapper jobConnection=allConnections.get(i);
				if(jobConnection.isEnabled()) {
					if( (jobConnection.getSourceNode().isEnabled()==false)) {
						disabledCol.add(jobConnection);
					} else if(jobConnection.getTargetNode().isEnabled()==false) {
						noCol.add(jobConnection);
					} else {
						connectionToMap.add(jobConnection);
					}
				}
			}
			
			for ( Iterator<ConnectionTypeWrapper>  connIter =connectionToMap.iterator();connIter.hasNext();) {
				ConnectionTypeWrapper currentConnection= connIter.next();
				String sourceComponent_name =currentConnection.getSource();
				String sourceComponent_conName =currentConnection.getConnectorName()+"."+currentConnection.getSource();
				String sourceComponent_metaName=currentConnection.getMetaname();
				
				String targetComponent_Name =currentConnection.getTarget();
				String targetComponent_colName =currentConnection.getConnectorName()+"."+currentConnection.getSource();
				
				// Unlike mapDataFlowJob, the last argument is the metadata name rather than the
				// connector key.
				mapConnection(currentConnection.getLabel(),sourceComponent_name, targetComponent_Name, sourceComponent_conName, targetComponent_colName, taskModel,currentConnection.getMetaname(),sourceComponent_metaName);
				
				
			}
			
			for ( Iterator<ConnectionTypeWrapper>  disabledIter =noCol.iterator();disabledIter.hasNext();) {
				ConnectionTypeWrapper currentConnection= disabledIter.next();
				String sourceComponent_name =currentConnection.getSource();
				String sourceComponent_metaName =currentConnection.getMetaname();
				String connLabel=currentConnection.getLabel();// use this is as is to connect
				
				String reverseTrgComponent_Name =currentConnection.getTarget();
				for(int i=0;i<disabledCol.size();i++) {
					ConnectionTypeWrapper currentDisabledConn= disabledCol.get(i);
					if(currentDisabledConn.getSource().equals(reverseTrgComponent_Name)) { // reverse method, the target becomes the source
						if(currentDisabledConn.getTargetNode().isEnabled() ) {
							String disabledTarget=currentDisabledConn.getTarget();
							String disabledConName=currentDisabledConn.getConnectorName()+"."+currentDisabledConn.getSource();
									
							// The source key is the connection's metadata name. The target key
							// comes from the disabled connection, for example "FLOW.B" when it
							// leaves B.
							mapConnection(connLabel,sourceComponent_name, disabledTarget, sourceComponent_metaName, disabledConName, taskModel,disabledConName,sourceComponent_metaName);
						} else {
							reverseTrgComponent_Name =currentDisabledConn.getTarget();
							
							i=-1; // reset the index to be able to get further disabled components 
						}
					}
				}
				
				
			}			
			
		}
		
		
		List<ActivityStep> result=new ArrayList<>();
		result.add(mainActivity);
		
		
		return result;
	}
		

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void connectHashOutputComponents(MIRTransformationTaskModel taskModel) {
		// Collects every object of element type 239 in the task model and runs the tHashOutput
		// linking on each.
		ObjectCollector objCollector = new ObjectCollector(new short []{239});
		Set<MIRGenericTransformation> result = (Set<MIRGenericTransformation>) (Set) objCollector.collect(taskModel);
		Iterator<MIRGenericTransformation> iter = result.iterator();
		while (iter.hasNext()){
			MIRGenericTransformation item = iter.next();
			findConnectedHashOutput(taskModel,item );
		}

	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void connectHashInputComponents(MIRTransformationTaskModel taskModel) {
		// Same collection as the output pass, running the tHashInput linking on each object.
		ObjectCollector objCollector = new ObjectCollector(new short []{239});
		Set<MIRGenericTransformation> result = (Set<MIRGenericTransformation>) (Set) objCollector.collect(taskModel);
		Iterator<MIRGenericTransformation> iter = result.iterator();
		while (iter.hasNext()){
			MIRGenericTransformation item = iter.next();
			findConnectedHashIntput(taskModel,item );
		}

		
	}
	

	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void findConnectedHashIntput(MIRTransformationTaskModel taskModel,
			MIRGenericTransformation item) {
		if(item.getNativeType().equals("tHashInput") && item.getClassifierMaps().size() >0){
			String operation=((MIRClassifierMap) item.getClassifierMaps().first()).getOperation();

			if(operation.isEmpty()==false){
				// if not connected serach the second one
				MIRClassifier sourceClassifier=(MIRClassifier) ((MIRClassifierMap) item.getClassifierMaps().first()).getSourceClassifiers().first();
				ObjectCollector objCollector = new ObjectCollector(new short[]{239});
				Set<MIRGenericTransformation> result = (Set<MIRGenericTransformation>) (Set) objCollector.collect(taskModel);
				Iterator<MIRGenericTransformation> iterltr = result.iterator();
				while (iterltr.hasNext()){
					MIRGenericTransformation currentItem = iterltr.next();
					if((currentItem.getNativeType().equals("tHashOutput")) && 
					   (currentItem.getNativeId().equals(operation)) && 
					   (currentItem.getOutputTransformationDataSets().size()>0)){
					
						
						MIRClassifier hashOutClassifier=((MIRClassifierMap) ((MIRTransformationDataSet) currentItem.getOutputTransformationDataSets().first()).getSourceOfClassifierMaps().first()).getDestinationClassifier();
						
						hashOutClassifier=((MIRClassifierMap) hashOutClassifier.getSourceOfClassifierMaps().first()).getDestinationClassifier();
						
						MIRClassifierMap classMap = new MIRClassifierMap();
						taskModel.addClassifierMap(classMap);
						classMap.addSourceClassifier(hashOutClassifier);
						classMap.addDestinationClassifier(sourceClassifier);
						
						
						break;
					
					}
				}					
					
				
			}
			
		}

	}
	
@SuppressWarnings({ "unchecked", "rawtypes" })
private void findConnectedHashOutput(MIRTransformationTaskModel taskModel,	MIRGenericTransformation item) {
		
	if(item.getNativeType().equals("tHashOutput") && item.getClassifierMaps().size() >0){
		String operation=((MIRClassifierMap) item.getClassifierMaps().first()).getOperation();

		if(operation.isEmpty()==false){

			MIRClassifier destCls=((MIRClassifierMap) item.getClassifierMaps().first()).getDestinationClassifier();

			// set the first in the column maps to this one
			ObjectCollector objCollector = new ObjectCollector(new short[]{239});
			Set<MIRGenericTransformation> result = (Set<MIRGenericTransformation>) (Set) objCollector.collect(taskModel);
			Iterator<MIRGenericTransformation> iterltr = result.iterator();
			while (iterltr.hasNext()){
				MIRGenericTransformation currentItem = iterltr.next();
				if((currentItem.getNativeType().equals("tHashOutput")) && 
				   (currentItem.getNativeId().equals(operation)) && 
				   (currentItem.getOutputTransformationDataSets().size()>0)){
				
					if(((MIRTransformationDataSet) currentItem.getOutputTransformationDataSets().first()).getSourceOfClassifierMaps().size()==0) {
						this.findConnectedHashOutput(taskModel, currentItem);// process it in case has several hashput in a chained way
					}
					
					MIRClassifier sourceCls=((MIRClassifierMap) ((MIRTransformationDataSet) currentItem.getOutputTransformationDataSets().first()).getSourceOfClassifierMaps().first()).getDestinationClassifier();
					MIRClassifierMap classMap = new MIRClassifierMap();
					taskModel.addClassifierMap(classMap);
					classMap.addSourceClassifier(destCls);
					classMap.addDestinationClassifier(sourceCls);
					

					break;									
				}
			}
			((MIRClassifierMap) item.getClassifierMaps().first()).setOperation("");
		}
		
	}

}
	
	private static int parameterContentCount=0;

	/**
	 * Builds "<name>.Context" holding a "Context" parameter model. It uses the selected context,
	 * or the default context when that one is absent. Each parameter becomes "context.<name>" with
	 * its raw value, or "" when that is null, so "host" becomes "context.host". Returns null when
	 * the context is missing or empty, though the counter still increments.
	 */
	private MIRDiParameterContent getParameterContent(ProcessTypeWrapper ptw2,String diContent) {
		parameterContentCount++;
		MIRDiParameterContent parameterEsimv =new MIRDiParameterContent();
		parameterEsimv.setName(diContent+".Context");
		parameterEsimv.setDescription(diContent);
		
		MIRParameterModel esimvParemterModel=new MIRParameterModel();
		MIRTalendImport.createMetadataOrigin(esimvParemterModel);
		esimvParemterModel.setName("Context");
		parameterEsimv.addModel(esimvParemterModel);
		
		
		boolean haveParameters=false;
		
		ContextTypeImpl contextPimpl = ptw2.getContext(this.imvContext);
		if(contextPimpl == null)
			contextPimpl= ptw2.getDefaultContext();
		if(contextPimpl != null){
			EList<?> contextParams= contextPimpl.getContextParameter();
			// The flag depends only on the list size, even if no element is a
			// ContextParameterTypeImpl.
			if(contextParams.size() >0){
				haveParameters=true;
			}
			
			for(Iterator<?> paramIter=contextParams.iterator();paramIter.hasNext();){
				Object object= paramIter.next();
				if(object instanceof ContextParameterTypeImpl){
					ContextParameterTypeImpl param= (ContextParameterTypeImpl) object;
					MIRParameterDefinition paramDef = new MIRParameterDefinition();
					
					paramDef.setName("context."+param.getName());
							
					String val = param.getRawValue();
					if(val!=null){
						paramDef.setValue(val);
					}else{
						paramDef.setValue("");
					}
					esimvParemterModel.addParameterDefinition(paramDef);
				}
			}
		}
				
		
		if( haveParameters) {
			return parameterEsimv;
		}
		return null;
	}
	
	
	
	/**
	 * Finds the source transformation by name, or through a classifier found by "<src>.<col>" and
	 * then "<src>.<meta>" whose parent is a transformation. A source of element type 260 ends the
	 * call without mapping. The source dataset is chosen by comment; the target is found the same
	 * way, matched against "<target>.<col>" or, on a task call, "<target>.<meta>". A warning is
	 * logged for each side not found; otherwise the two are connected.
	 */
	private void mapConnection(String connLabel, String srcName, String targetName, String srcColName, String targetColName, MIRTransformationTaskModel taskModel, String metaName, String sourceConMetaName) {
		MIRClassifier dataSet_src=null;
		MIRClassifier dataSet_trg=null;

		MIRTransformation cel_src=(MIRTransformation)this.searchMirObject(taskModel,(short) 79,3,srcName);
		if(cel_src==null){
			dataSet_src=(MIRClassifier) this.searchMirObject(taskModel,(short) 75,4,srcName+"."+srcColName);
			if(dataSet_src==null){
				dataSet_src=(MIRClassifier) this.searchMirObject(taskModel,(short) 75,4,srcName+"."+sourceConMetaName);
			}
			if(dataSet_src!=null && dataSet_src.getParent() instanceof MIRTransformation)
				cel_src=(MIRTransformation) dataSet_src.getParent();
		}
		if(cel_src !=null ){
			if(cel_src.getElementType()==260) {
				return;
			}
		}

		if(cel_src!=null){
			boolean matched=false;
			for( Iterator<?> datasetIter =cel_src.getOutputTransformationDataSets().iterator();datasetIter.hasNext();){
				MIRTransformationDataSet currentDataSet= (MIRTransformationDataSet) datasetIter.next();
				// Output datasets are matched by comment, the one named as the connection's schema
				// first (the output tables of a tMap share one comment), else the first; connection
				// datasets of a task call and the error dataset are tried only when none matched.
				if(currentDataSet.getComment().equals(srcName+"."+srcColName) && (!matched || currentDataSet.getName().equals(metaName))){
					dataSet_src=currentDataSet;
					matched=true;
					if(currentDataSet.getName().equals(metaName))
						break;
				}					
			}
			if(dataSet_src==null && cel_src instanceof MIRTransformationTaskCallTransformation){
				for(Iterator<?> conIter=((MIRTransformationTaskCallTransformation)cel_src).getOutputConnectionDataSets().iterator();conIter.hasNext();) {
					MIRConnectionDataSet currentConSet=(MIRConnectionDataSet) conIter.next();
					if(currentConSet.getComment().equals(srcName+"."+sourceConMetaName)) {
						dataSet_src=currentConSet;
						break;
					}
				}
			}
	
			if(dataSet_src ==null && cel_src.getErrorTransformationDataSet()!=null){
				if(cel_src.getErrorTransformationDataSet().getComment().equals(srcName+"."+srcColName)){
					dataSet_src=cel_src.getErrorTransformationDataSet();
				}					
			}
		}

		
		MIRTransformation cel_trg=(MIRTransformation) this.searchMirObject(taskModel,(short) 79,3,targetName);
		if(cel_trg==null){
			dataSet_trg=(MIRClassifier)this.searchMirObject(taskModel,(short) 75,4,targetName+"."+targetColName);
			if(dataSet_trg==null){
				dataSet_trg=(MIRClassifier)this.searchMirObject(taskModel,(short) 75,4,targetName+"."+metaName);
			}
			if(dataSet_trg!=null && dataSet_trg.getParent() instanceof MIRTransformation)
				cel_trg=(MIRTransformation) dataSet_trg.getParent();
		}

		
		if(cel_trg !=null ){
			for ( Iterator<?> currentTrgIter =cel_trg.getInputTransformationDataSets().iterator();currentTrgIter.hasNext();){
				MIRTransformationDataSet currentTrgDataSet= (MIRTransformationDataSet) currentTrgIter.next();
				if(currentTrgDataSet.getComment().equals(targetName+"."+targetColName)){
					dataSet_trg=currentTrgDataSet;
					break;
				}
			}
			if(dataSet_trg==null && cel_trg instanceof MIRTransformationTaskCallTransformation){
				for(Iterator<?> conIter=((MIRTransformationTaskCallTransformation)cel_trg).getInputConnectionDataSets().iterator();conIter.hasNext();) {
					MIRConnectionDataSet currentConSet=(MIRConnectionDataSet) conIter.next();
					if(currentConSet.getComment().equals(targetName+"."+metaName)) {
						dataSet_trg=currentConSet;
						break;
					}
				}
			}
		}
		if(dataSet_src==null ||dataSet_trg==null){
			if(dataSet_src==null){
				MBI_TALEND.WARN_CONNECTION_POINT_NOT_FOUND.log(srcName, "");
			}
			if(dataSet_trg==null){
				MBI_TALEND.WARN_CONNECTION_POINT_NOT_FOUND.log(targetName, "");
			}
			
			// cant be mapped
		}else{
			// Both dataset are found connect them
			this.connectDatasets(dataSet_src, dataSet_trg, taskModel,connLabel);
		}
	}
	
	/**
	 * The first argument becomes the map's source and the second its destination. The map is
	 * skipped with a warning when the destination already has an incoming map, so each dataset
	 * receives at most one. Features are paired by name and unmatched ones are omitted: source
	 * columns id and name against destination id and email map only id.
	 */
	private void connectDatasets(MIRClassifier trgClassifier,MIRClassifier srcClassifier, MIRTransformationTaskModel taskModel,String name){
		if(trgClassifier ==null || srcClassifier ==null){
			return;
		}
	
		if(srcClassifier.getDestinationOfClassifierMap()==null){
			MIRClassifierMap classMap = new MIRClassifierMap();
			classMap.setName(name);
		
			for(Iterator<?> columnMap=trgClassifier.getFeatureIterator(); columnMap.hasNext();){
				MIRFeature srcFeature=(MIRFeature) columnMap.next();
				// For each source column, try to find the respective target feature by name	
				MIRFeature trgFeature=(MIRFeature) this.searchMirObject(srcClassifier,(short) 77, 1,srcFeature.getName());
				if(trgFeature!=null){
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.addSourceFeature(srcFeature);
					featureMap.addDestinationFeature(trgFeature);
					classMap.addFeatureMap(featureMap);
				}
				
			}
		
			classMap.addSourceClassifier(trgClassifier);
			classMap.addDestinationClassifier(srcClassifier);
			taskModel.addClassifierMap(classMap); 
		}else{
			MBI_TALEND.WARN_DATASET_ALREADY_CONNECTED.log(srcClassifier.getName(), "");
		}
		
	}
	
	/**
	 * Runs a depth traversal with an ObjectSearcher and returns whatever it found, or null. A
	 * MIRException during traversal is printed, and the result found so far is still returned.
	 */
	private MIRObject searchMirObject(MIRObject root,short elementType,int type,String name){
		
		MIRTalendImport.ObjectSearcher searcher=new MIRTalendImport.ObjectSearcher(elementType,type,name);
		
		try {
			root.depthTraversal(searcher);
		} catch (MIRException e) {
			e.printStackTrace();
		}
		return searcher.imvMirObject;
	}
	
	/**
	 * Takes the node's own converter, or a reader converter picked by component name when
	 * forceReader is true; forceReader is unboxed, so it must not be null. Returns the called job
	 * name for tRunJob and tJoblet converters and null for all others.
	 */
	private String convertNode(NodeTypeWrapper node,Boolean forceReader,MIRTransformationTaskModel taskModel){
		AbstractComponentConverter compConverter=null;
		if(forceReader==false) {
			compConverter=ConverterFactory.getConverter(node);
		}else {
			compConverter=ConverterFactory.getReaderConverter(node.getComponentName()); // force readers
		}
		compConverter.Convert(node, taskModel, this.imvContext,_projectStructure);
		if(compConverter instanceof tRunJob) {
			return ((tRunJob)compConverter).getRaisedJobName();
	
		}else if(compConverter instanceof tJoblet) {
			return ((tJoblet)compConverter).getRaisedJobName();
		}
		return null;
	}

}
