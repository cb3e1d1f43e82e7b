/*
 * Merges every flow into one model. createJobModels gathers all components in flow order, picks
 * the start nodes with orderStartNodes, attaches the process notes, adds the model to _jobs and
 * then calls createChildModels. The static helpers, which split nodes into tRunJob calls and the
 * rest, are reused by the subclasses. The per-root createChildModels is empty, so this style adds
 * no trigger-based children.
 */
package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Model style 0: the whole job is one model holding the components of all its flows. The start
 * nodes that are no tRunJob come first, so a job that also calls other jobs is still mapped as a
 * data flow; a job made only of tRunJob calls becomes the call of the first one, the other calls
 * run after it.
 */
public class SingleModelFlowParser extends FlowParser {

	@Override
	protected void createJobModels(Set<JobComponent> startNodes, List<Set<JobComponent>> nodeFlows) {
		// A LinkedHashSet keeps first-seen order and keeps a component that appears in two flows
		// only once.
		Set<JobComponent> components = new LinkedHashSet<JobComponent>();
		for (Set<JobComponent> flow : nodeFlows) {
			components.addAll(flow);
		}
		JobModel model = new JobModel(orderStartNodes(startNodes, components), components);
		model.addJobNotes(_process.getNotes());
		_jobs.add(model);
		createChildModels(model, nodeFlows);
	}

	/**
	 * Data flow start nodes first, then tRunJob ones. When only tRunJob components start flows
	 * (the data flows are triggered by them), a data flow component that no row comes into (else any
	 * data flow component) is put first; without
	 * any start node the first component starts the model. An empty set stays empty.
	 */
	protected static Set<JobComponent> orderStartNodes(Set<JobComponent> startNodes, Set<JobComponent> components) {
		Set<JobComponent> ordered = withoutRunJobs(startNodes);
		if (ordered.isEmpty()) {
			JobComponent first = null;
			for (JobComponent node : components) {
				// The first component that is not a tRunJob is kept as a fallback; the first one
				// with no incoming data connection replaces it and ends the scan. With A(fed),
				// B(fed), C(unfed) the result is C; with only A and B, both fed, it is A.
				if (!isRunJob(node) && (first == null || node.getNode().getInputDataConnections().isEmpty())) {
					first = node;
					if (node.getNode().getInputDataConnections().isEmpty())
						break;
				}
			}
			if (first != null)
				ordered.add(first);
		}
		for (JobComponent node : startNodes) {
			if (isRunJob(node))
				ordered.add(node);
		}
		// Reached only when no data component and no tRunJob start node was found, for example
		// components made only of tRunJob nodes, none of which starts a flow.
		if (ordered.isEmpty() && !components.isEmpty()) {
			ordered.add(components.iterator().next());
		}
		return ordered;
	}

	/**
	 * The nodes that are no tRunJob, in their order.
	 */
	protected static Set<JobComponent> withoutRunJobs(Set<JobComponent> nodes) {
		Set<JobComponent> dataNodes = new LinkedHashSet<JobComponent>();
		for (JobComponent node : nodes) {
			if (!isRunJob(node))
				dataNodes.add(node);
		}
		return dataNodes;
	}

	/**
	 * Sorts the components of the flows, in their order, into the tRunJob calls and the others.
	 */
	protected static void splitRunJobs(List<Set<JobComponent>> nodeFlows, Set<JobComponent> components, Set<JobComponent> runJobs) {
		for (Set<JobComponent> flow : nodeFlows) {
			for (JobComponent node : flow) {
				if (isRunJob(node))
					runJobs.add(node);
				else
					components.add(node);
			}
		}
	}

	protected static boolean isRunJob(JobComponent node) {
		return "tRunJob".equals(node.getNode().getComponentName());
	}

	/**
	 * A job made only of tRunJob calls: the calls after the first one run after it.
	 */
	@Override
	protected void createChildModels(JobModel jobModel, List<Set<JobComponent>> nodeFlows) {
		// An empty start set makes next() throw NoSuchElementException; orderStartNodes leaves the
		// set empty only when there are no components.
		JobComponent first = jobModel.getStartNodes().iterator().next();
		// The first start node is a tRunJob only when no component of any other kind exists, so a
		// data flow model gets no children here.
		if (!isRunJob(first))
			return;
		for (JobComponent node : jobModel.getAllJobNodes()) {
			// Each other node becomes a one-node child model.
			if (!node.equals(first))
				jobModel._childFlows.add(new JobModel(node));
		}
	}

	@Override
	protected void createChildModels(JobComponent root, JobModel jobModel, List<Set<JobComponent>> nodeFlows) {
	}
}
