package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRDiRuntimeActivityContent;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The activity model and runtime content live on this wrapper object, not on the node. They are
 * seen only through the same wrapper instance.
 */
public class JobWrapper extends AbstractNodeWrapper {
	MIRActivityModel model;
	
	MIRDiRuntimeActivityContent runtimeActivityContent;
	
	
	public MIRDiRuntimeActivityContent getRuntimeActivityContent() {
		return runtimeActivityContent;
	}

	public void setRuntimeActivityContent(MIRDiRuntimeActivityContent runtimeActivityContent) {
		this.runtimeActivityContent = runtimeActivityContent;
	}

	public JobWrapper(BaseNodeItem item) {
		super(item);		
	}

	/**
	 * Gets the job entries contained in the current job
	 * @param repo The repository
	 * @param wrapperFactory The wrapper factory used to create the wrappers
	 * @return Collection A collection of {@link JobEntryWrapper} in current job
	 */
	public Collection<JobEntryWrapper> getJobEntries(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		Collection<JobEntryWrapper> result = new ArrayList<JobEntryWrapper>();
		for (EdgeItem item : repo.getOutgoingEdges(this.item.getId(), "contains")) {
			BaseNodeItem baseItem = repo.getEdgeTargetNode(item);
			if (baseItem == null) continue;
			if (RepositoryUtils.isJobEntry(baseItem)) {
				JobEntryWrapper jobEntryWrapper = (JobEntryWrapper)wrapperFactory.createNode(baseItem);
				result.add(jobEntryWrapper);
			}
		}
		return result;
	}
	
	 public MIRActivityModel getModel() {
		return model;
	}

	public void setModel(MIRActivityModel model) {
		this.model = model;
	}	
	
	/**
	 * Gets the first job entry to start with
	 * @param repo The repository
	 * @param wrapperFactory The wrapper factory to be used to create appropriate wrappers
	 * @return The starting job entry
	 */
	public JobEntryWrapper getStartJobEntry(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		JobEntryWrapper result=null;
		for (EdgeItem item : repo.getOutgoingEdges(this.item.getId(), "contains")) {
			BaseNodeItem baseItem = repo.getEdgeTargetNode(item);
			if (baseItem!=null && RepositoryUtils.isJobEntry(baseItem)) {
				result = (JobEntryWrapper)wrapperFactory.createNode(baseItem); 
				if(result.getJobEntryType().equals("Special entries") && result.getName().equals("START")){
					break;
				}
			}
		}
		return result;
	}	
	
	/**
	 * Checks whether the job is not executed by any other node
	 * @param repo The repository instance
	 * @return True if no incoming "executes" edge exists
	 */
	public boolean isHeadJob(GraphmlRepository repo) {
		return repo.getIncomingEdges(this.item.getId(), "executes").size()==0;
	}		
	
	/**
	 * Goes from the first incoming "executes" edge to the executing job entry, then to that
	 * entry's parent job. Returns null when the source is not a job entry or the entry has no
	 * parent job.
	 */
	public JobWrapper getExecutedBy(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		JobWrapper result = null;
		
		Collection<EdgeItem> edges = repo.getIncomingEdges(this.item.getId(), "executes");
		if(edges.size()>0){
			BaseNodeItem parentBaseItem = repo.getEdgeSourceNode(edges.iterator().next());
			if(RepositoryUtils.isJobEntry(parentBaseItem)) {
				result = ((JobEntryWrapper)wrapperFactory.createNode(parentBaseItem)).getParentJob(repo, wrapperFactory);
			}
		}
		return result;
	}	
	
	public String getPath() {
		return item.getPropertyValue("path");
	}

}
