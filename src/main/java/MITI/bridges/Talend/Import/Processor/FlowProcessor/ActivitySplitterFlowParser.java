/*
 * Builds a tree of models from trigger links. Each start node gets a top model holding the flow
 * that contains it. createChildModels then walks the outgoing activity connections of every node
 * of a model and recurses into each new child. Every new model, top or child, is first checked
 * against the inherited _jobs list with checkStartNode.
 */
package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Model style 3: each subjob (flow of data-connected components) is a model of its own. A subjob
 * triggered from a component of another one (OnSubjobOk, OnComponentOk, Run if, Iterate ...)
 * becomes a child of that one, so the job maps to an activity whose steps follow the triggers.
 */
public class ActivitySplitterFlowParser extends FlowParser {

	@Override
	protected void createJobModels(Set<JobComponent> startNodes, List<Set<JobComponent>> nodeFlows) {
		for (JobComponent start : startNodes) {
			if (checkStartNode(_jobs, start))
				continue;
			// findFlow returns the first flow that contains the start node, or null when it is in
			// none.
			JobModel model = new JobModel(singleton(start), findFlow(start, nodeFlows));
			model.addJobNotes(_process.getNotes());
			_jobs.add(model);
			createChildModels(model, nodeFlows);
		}
		// When no start node produced a model, a model over all start nodes with no flow is built
		// but never stored in _jobs.
		if (_jobs.isEmpty()) {
			new JobModel(startNodes, null);
		}
	}

	@Override
	protected void createChildModels(JobModel jobModel, List<Set<JobComponent>> nodeFlows) {
		// The loop runs over an array copy of the model's nodes, so changes to that collection
		// while children are created do not affect it.
		for (JobComponent component : jobModel.getAllJobNodes().toArray(new JobComponent[0])) {
			createChildModels(component, jobModel, nodeFlows);
		}
	}

	/**
	 * Each enabled component triggered from root starts a child model with its flow, unless it is
	 * already part of a model.
	 */
	@Override
	protected void createChildModels(JobComponent root, JobModel jobModel, List<Set<JobComponent>> nodeFlows) {
		for (ConnectionTypeWrapper trigger : root.getNode().getOutputActivityConnections()) {
			if (!trigger.isEnabled())
				continue;
			// A trigger that is disabled, has no target, or points at a disabled node starts
			// nothing.
			NodeTypeWrapper target = trigger.getTargetNode();
			if (target == null || !target.isEnabled())
				continue;
			JobComponent start = new JobComponent(target);
			if (checkStartNode(_jobs, start))
				continue;
			JobModel child = new JobModel(singleton(start), findFlow(start, nodeFlows));
			// Children are attached to the model being walked, not to _jobs, and the recursion
			// goes down each child before the next trigger is read.
			jobModel._childFlows.add(child);
			createChildModels(child, nodeFlows);
		}
	}

	private static Set<JobComponent> singleton(JobComponent node) {
		Set<JobComponent> set = new HashSet<JobComponent>();
		set.add(node);
		return set;
	}

	private static Set<JobComponent> findFlow(JobComponent node, List<Set<JobComponent>> nodeFlows) {
		for (Set<JobComponent> flow : nodeFlows) {
			if (flow.contains(node))
				return flow;
		}
		return null;
	}
}
