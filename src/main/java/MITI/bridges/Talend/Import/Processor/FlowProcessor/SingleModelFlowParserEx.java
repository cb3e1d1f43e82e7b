/*
 * Splits the components into data components and tRunJob calls. The data components form the main
 * model, and each call is wrapped as a one-node child by createChildModels. When there are only
 * calls, the first call becomes the main model and is removed from the list, so it is not also
 * added as a child.
 */
package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Model style 1: the data flows of the job are one model and each tRunJob becomes a child model
 * (a call step run after the data flows). A job made only of tRunJob calls starts with its first
 * call and runs the others after it.
 */
public class SingleModelFlowParserEx extends SingleModelFlowParser {

	@Override
	protected void createJobModels(Set<JobComponent> startNodes, List<Set<JobComponent>> nodeFlows) {
		Set<JobComponent> components = new LinkedHashSet<JobComponent>();
		Set<JobComponent> runJobs = new LinkedHashSet<JobComponent>();
		splitRunJobs(nodeFlows, components, runJobs);
		JobModel model;
		if (components.isEmpty() && !runJobs.isEmpty()) {
			JobComponent first = runJobs.iterator().next();
			runJobs.remove(first);
			model = new JobModel(first);
		} else {
			// tRunJob start nodes are removed before ordering, so orderStartNodes never puts a
			// call among the data model's starts.
			model = new JobModel(orderStartNodes(withoutRunJobs(startNodes), components), components);
		}
		model.addJobNotes(_process.getNotes());
		_jobs.add(model);
		for (JobComponent runJob : runJobs) {
			createChildModels(runJob, model, nodeFlows);
		}
	}

	@Override
	protected void createChildModels(JobComponent root, JobModel jobModel, List<Set<JobComponent>> nodeFlows) {
		jobModel._childFlows.add(new JobModel(root));
	}
}
