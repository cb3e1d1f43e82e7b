/*
 * Adds at most one data model, ordered like the single-model style and carrying the process notes.
 * It then adds one top-level model per tRunJob call, in flow order. The call models are siblings
 * in _jobs, not children, and only the data model gets the notes.
 */
package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Model style 2: the job is split at its tRunJob components. The data flows are one model and
 * every tRunJob is a model of its own beside it, so the calls are steps of the job's activity
 * that don't wait for the data flows.
 */
public class SplitBytRunJobFlowParser extends SingleModelFlowParser {

	@Override
	protected void createJobModels(Set<JobComponent> startNodes, List<Set<JobComponent>> nodeFlows) {
		Set<JobComponent> components = new LinkedHashSet<JobComponent>();
		Set<JobComponent> runJobs = new LinkedHashSet<JobComponent>();
		splitRunJobs(nodeFlows, components, runJobs);
		// A job made only of calls gets no data model, just the call models.
		if (!components.isEmpty()) {
			JobModel model = new JobModel(orderStartNodes(withoutRunJobs(startNodes), components), components);
			model.addJobNotes(_process.getNotes());
			_jobs.add(model);
		}
		for (JobComponent runJob : runJobs) {
			_jobs.add(new JobModel(runJob));
		}
		if (_jobs.isEmpty()) {
			// nothing to import: an empty model is refused the same way as by the other styles
			new JobModel(startNodes, components);
		}
	}
}
