package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.util.ArrayList;
import java.util.Collection;

public class JobEntryWrapper extends AbstractNodeWrapper {
	public JobEntryWrapper(BaseNodeItem item) {
		super(item);
	}
	
	public String getJobEntryType() {
		return this.item.getPropertyValue("jobEntryType");	
	}
	
	/**
	 * Gets the list of all the job entries following the current job entry along "hops_to" edges
	 * @param repo The repository
	 * @param wrapperFactory The wrapper factory used to create the wrappers
	 * @return The list of the following {@link JobEntryWrapper}s
	 */
	public Collection<JobEntryWrapper> getFollowingJobEntries(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		Collection<JobEntryWrapper> result = new ArrayList<JobEntryWrapper>();
		for (EdgeItem item : repo.getOutgoingEdges(this.item.getId(), "hops_to")) {			
			BaseNodeItem baseNodeItem = repo.getEdgeTargetNode(item);
			if (baseNodeItem == null) continue;
			if (RepositoryUtils.isJobEntry(baseNodeItem)) {
				result.add((JobEntryWrapper)wrapperFactory.createNode(baseNodeItem));
			}
		}
		return result;
	}
	
	

	/**
	 * Gets the job executed by the current job entry via an "executes" edge
	 * @param repo The repository
	 * @param wrapperFactory The wrapper factory used to create the wrappers
	 * @return The executed {@link JobWrapper}, or null
	 */
	public JobWrapper getJobToExecute(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		Collection<EdgeItem> edges = repo.getOutgoingEdges(item.getId(), "executes");
		JobWrapper result = null;
		if(edges.size()>0){
			BaseNodeItem baseItem =repo.getEdgeTargetNode(edges.iterator().next());
			if((baseItem!=null) &&  RepositoryUtils.isJob(baseItem)){
				result=(JobWrapper)wrapperFactory.createNode(baseItem);
			}
		}
		return result;
	}
	
	/**
	 * Same first-edge rule as getJobToExecute, but only a transformation is accepted.
	 */
	public TransformationWrapper getTransformationToExecute(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		Collection<EdgeItem> edges = repo.getOutgoingEdges(item.getId(), "executes");
		TransformationWrapper result = null;
		if(edges.size()>0){
			BaseNodeItem baseItem =repo.getEdgeTargetNode(edges.iterator().next());
			if((baseItem!=null) &&  RepositoryUtils.isTransformation(baseItem)){
				result=(TransformationWrapper)wrapperFactory.createNode(baseItem);
			}
		}
		return result;
	}  


	   /**
	    * The parent is the source of the first incoming "contains" edge, and only when that source
	    * is a job. Otherwise the result is null.
	    */
	   public JobWrapper getParentJob(GraphmlRepository repo, WrapperFactory wrapperFactory) {
			JobWrapper result=null;
			Collection<EdgeItem> edges = repo.getIncomingEdges(item.getId(), "contains");	
			// may have a parent job
			if(edges.size()>0){
				BaseNodeItem baseItem =repo.getEdgeSourceNode(edges.iterator().next());
				if(RepositoryUtils.isJob(baseItem)) {
					result = (JobWrapper)wrapperFactory.createNode(baseItem);
				}
			}		
			return result;
		}
}
