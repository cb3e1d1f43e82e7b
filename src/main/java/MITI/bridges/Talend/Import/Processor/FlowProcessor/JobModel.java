package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import MITI.bridges.Talend.Common.Wrappers.JobNoteWrapper;
import MITI.bridges.Talend.Exceptions.NullStartNodes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Information model for extracted job information from Talend job/joblet files
 *
 */

public class JobModel {
	// Any nodes that lead the dataflow considered a job in the xml
	private Set<JobComponent> _startNodes;
	// All components involve in this model except for child models
	private Set<JobComponent> _components;
	// All notes attached to job
	private List<JobNoteWrapper> _notes = new ArrayList<JobNoteWrapper>();
	// Any child job models
	public List<JobModel> _childFlows = new ArrayList<JobModel>();
	
	/**
	 * Both sets are stored as given, not copied, so later changes by the caller show up here. If
	 * components is null or empty, it defaults to a new set holding the start nodes.
	 */
	public JobModel(Set<JobComponent> startNodes, Set<JobComponent> components) {
		if(startNodes == null || startNodes.size() < 1) {
			throw new NullStartNodes("startNodes cannot be null or empty");
		} else {
			this._startNodes = startNodes;
		}
		
		if(components == null || components.size() < 1) {
			this._components = new HashSet<JobComponent>();
			this._components.addAll(startNodes);
		} else {
			this._components = components;
		}
	}
	
	/**
	 * The single start node is also recorded as a component through addStartNode.
	 */
	public JobModel(JobComponent startNode) {
		this._startNodes = new HashSet<JobComponent>();
		this._components = new HashSet<JobComponent>();
		this.addStartNode(startNode);
	}
	
	public Set<JobComponent> getStartNodes() {
		return this._startNodes;
	}
	
	/**
	 * Returns the live set, which includes the start nodes but not the nodes of child models.
	 */
	public Set<JobComponent> getAllJobNodes() {
		return this._components;
	}
	
	public void addStartNode(JobComponent startNode) {
		this._startNodes.add(startNode);
		// make sure start node is added to component list
		this.addJobNode(startNode);
	}
	
	public void addJobNodes(Set<JobComponent> comps) {
		this._components.addAll(comps);
	}
	
	public void addJobNode(JobComponent comp) {
		this._components.add(comp);
	}
	
	public void addJobNotes(List<JobNoteWrapper> notes) {
		this._notes.addAll(notes);
	}
	
	public List<JobNoteWrapper> getNotes() {
		return this._notes;
	}
}
