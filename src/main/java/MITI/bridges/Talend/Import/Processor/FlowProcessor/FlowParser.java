package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobletProcessWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Parses job/joblet by analyzing data flows and data usage	
 *
 */
public abstract class FlowParser {
	/**
	 * Connectors that only trigger or order execution. Incoming connections with these names do
	 * not stop a node from counting as leftmost; an incoming connection with any other name does.
	 */
	private static final List<String> ACTIVITY_CONNECTIONS = Arrays.asList("SUBJOB_OK", "SUBJOB_ERROR", "RUN_IF", "COMPONENT_ERROR", "COMPONENT_OK",
			"ITERATE", "PARALLELIZE", "STARTS", "SYNCHRONIZE");
	/**
	 * These components are still walked, so nodes reached only through them stay in the flow. Only
	 * the components themselves are dropped afterwards.
	 */
	private static final List<String> IGNORED_COMPS = Arrays.asList("tDie", "tMsgBox");
	
	/**
	 * The job/joblet we are analyzing
	 */
	protected ProcessTypeWrapper _process;
	protected List<JobModel> _jobs = new ArrayList<JobModel>(); 

	public List<JobModel> getJobs() {
		return _jobs;
	}
	
	/**
	 * _process is assigned before the null check, so a call with null still replaces the previous
	 * process.
	 */
	public void parse(ProcessTypeWrapper process) {
		this._process = process;
		
		if(this._process == null) {
			throw new IllegalArgumentException("Process cannot be null");
		}
				
		List<NodeTypeWrapper> leftMostNodes = getLeftmostNodes(this._process);
		Set<JobComponent> uniqueNodes = new HashSet<JobComponent>();
		List<Set<JobComponent>> nodeFlows = new ArrayList<Set<JobComponent>>();
		for(NodeTypeWrapper node : leftMostNodes) {
			// We dont want flows that have already been visited
			if(uniqueNodes.contains(new JobComponent(node))) continue;
			
			// Get all data flow nodes that flow from startNode
			Set<JobComponent> flows = new HashSet<JobComponent>();
			// The walk follows both output and input data connections. The result is the whole
			// data-connected group, not only what lies downstream of node.
			getDataFlowNodesEx(node, this._process, flows);
			// flows stays empty only when node is disabled. If every node in the flow is ignored,
			// an empty set is still added below.
			if(flows.size() > 0) {
				// Remove any nodes that are part of the ignored comp list
				Set<JobComponent> filteredFlows = new HashSet<JobComponent>();
				for(JobComponent comp : flows) {
					if(!IGNORED_COMPS.contains(comp.getNode().getComponentName())) {
						filteredFlows.add(comp);
					}
				}
				
				// Add flow
				nodeFlows.add(filteredFlows);
				
				// Add to visited group
				uniqueNodes.addAll(filteredFlows);
			}
		}
		
		// Get all flows and find their start nodes
		Set<JobComponent> startNodes = getStartNodes(nodeFlows, this._process);
		
		// for each flow verify pick only one
		for(Set<JobComponent> flow : nodeFlows) {
			// Within one flow, only the first start node found is kept; later matches are removed
			// from the shared set. HashSet iteration order decides which one survives.
			Boolean seen = false;
			for(JobComponent node : flow) {
				// Search final set for a start node
				for(Iterator<JobComponent> iterator = startNodes.iterator(); iterator.hasNext(); ) {
					JobComponent compareTo = iterator.next();
					if(node.getId().equals(compareTo.getId())) {
						if(!seen) {
							seen = true;
						} else {
							iterator.remove();
						}
					}
				}
			}
		}
		
		// Build model for all jobs
		createJobModels(startNodes, nodeFlows);
	}
	
	/**
	 * Business logic when creating job models from the parse node flows
	 * @param uniqueNodes
	 */
	protected abstract void createJobModels(Set<JobComponent> uniqueNodes, List<Set<JobComponent>> nodeFlows);
	
	/**
	 * Get all processes that are considered flow-starts
	 * @param process
	 * @return
	 */
	private List<NodeTypeWrapper> getLeftmostNodes(ProcessTypeWrapper process) {
		List<NodeTypeWrapper> leftmostNodes = new ArrayList<NodeTypeWrapper>();
		
		List<NodeTypeWrapper> nodes = process.getNodes();
		if(process instanceof JobletProcessWrapper) {
			// Joblet nodes are also candidates for flow starts.
			nodes.addAll(((JobletProcessWrapper)process).getJobletNodes());
		}
		
		for(NodeTypeWrapper node : nodes) {
			// Is this node enabled
			if(!node.isEnabled()) continue;
			
			// Are all incoming connections activity connections
			boolean allNull = true;
			// Get all connections with current node as target
			for(ConnectionTypeWrapper connection : (List<ConnectionTypeWrapper>) process.getConnections(null, null, node.getId())) {
				if(!FlowParser.ACTIVITY_CONNECTIONS.contains(connection.getConnectorName())) {
					allNull = false;
					break;
				}
			}
			
			// A node with no incoming connections at all also qualifies.
			if(allNull) {
				leftmostNodes.add(node);
			}
		}
		
		return leftmostNodes;
	}
	
	/**
	 * Get set of dataflow nodes in relation to some node
	 * @param node
	 * @param process
	 * @return
	 */
	private Set<JobComponent> getDataFlowNodesEx(NodeTypeWrapper node, ProcessTypeWrapper process, Set<JobComponent> flows) {
		// We don't want any disabled nodes
		if(!node.isEnabled()) {
			// Disabled nodes are neither added nor walked through, so they split a flow into
			// separate groups.
			return flows;
		}
		
		JobComponent jobNode = new JobComponent(node);
		List<ConnectionTypeWrapper> outputConnections = node.getOutputDataConnections();
		List<ConnectionTypeWrapper> inputConnections = node.getInputDataConnections();
		// Node without any data connections is taken on its own
		if(outputConnections.size() <= 0 && inputConnections.size() <= 0) {
			flows.add(jobNode);
		} else {
			// If node was already analyzed dont use it again to prevent infinite loop
			if(flows.contains(jobNode)) {
				return flows;
			}
			// Add current node to list
			flows.add(jobNode);
			// Process all children
			for(ConnectionTypeWrapper connection : (List<ConnectionTypeWrapper>) outputConnections) {
				getDataFlowNodesEx(connection.getTargetNode(), process, flows);
			}
			
			for(ConnectionTypeWrapper connection : (List<ConnectionTypeWrapper>) inputConnections) {
				getDataFlowNodesEx(connection.getSourceNode(), process, flows);
			}
		}
		
		return flows;
	}
	
	/**
	 * Attempts to determine all start nodes for a group of flows
	 * @param uniqueNodes
	 * @param process
	 * @return
	 */
	private Set<JobComponent> getStartNodes(List<Set<JobComponent>> uniqueNodes, ProcessTypeWrapper process) {
		Set<JobComponent> startNodes = new HashSet<JobComponent>();
		// Each group is assumted to be a unique job 
		for(Set<JobComponent> nodeSet : uniqueNodes) {
			// Find if flow has a designated start node
			JobComponent start = null;
			boolean isLeft = true;
			// Flow is considered left-most if none of its components has input activity-connections
			for(JobComponent jc : nodeSet) {
				// One input activity connection anywhere in the flow means the whole flow gets no
				// start node.
				if(jc.getNode().getInputActivityConnections().size() > 0) {
					isLeft = false;
					break;
				}
			}
			
			if(isLeft) {
				for(JobComponent node : nodeSet) {
					// Find out if there are any connections pointing to this node
					if(node.getNode().getInputDataConnections().size() == 0) {
						start = node;
						break;
					}
				}
				
				if(start != null) {
					startNodes.add(start);
				}
			}
		}
		
		return startNodes;
	}
	
	/**
	 * Check to verify a possible starting node isn't involved in any other job
	 * @param jobs
	 * @param node
	 * @return
	 */
	protected boolean checkStartNode(List<JobModel> jobs, JobComponent node) {
		// found is never reset. Once a match is seen, later jobs are not searched in their
		// children, and the result stays true. Matching is by node id across the whole job tree.
		boolean found = false;
		for(JobModel job : jobs) {
			for(JobComponent n : job.getAllJobNodes()) {
				if(n.getId().equals(node.getId())) {
					found = true;
					break;
				}
			}
			
			if(!found) {
				found = checkStartNode(job._childFlows, node);
			}
		}
		
		return found;
	}
	
	/**
	 * Creates all child job models of a single parent including nested children
	 * @param jobModel
	 * @param nodeFlows
	 */
	protected abstract void createChildModels(JobModel jobModel, List<Set<JobComponent>> nodeFlows);	
	
	protected abstract void createChildModels(JobComponent root, JobModel jobModel, List<Set<JobComponent>> nodeFlows);	
}
