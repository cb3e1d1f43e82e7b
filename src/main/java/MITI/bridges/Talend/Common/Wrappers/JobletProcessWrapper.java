/*
 * Presents a joblet as a process whose INPUT and OUTPUT nodes come back as joblet node wrappers,
 * so callers can tell them apart by wrapper type. Each lookup builds new wrappers around the same
 * nodes, so wrappers should not be compared by identity.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.joblet.model.JobletFactory;
import org.talend.designer.joblet.model.JobletProcess;

/**
 * Wraps a joblet. Its INPUT and OUTPUT nodes are given as joblet node wrappers, the other nodes as
 * plain node wrappers.
 */
public class JobletProcessWrapper extends ProcessTypeWrapper {

	public JobletProcessWrapper(JobletProcess jobletProcess)
	{
		super(jobletProcess);
	}

	/**
	 * A wrapper of a new, empty joblet.
	 */
	public static JobletProcessWrapper create()
	{
		return new JobletProcessWrapper(JobletFactory.eINSTANCE.createJobletProcess());
	}

	public void addJobletNode(JobletNodeWrapper node)
	{
		addNode(node);
	}

	public List<JobletNodeWrapper> getJobletNodes()
	{
		List<JobletNodeWrapper> retList = new ArrayList<JobletNodeWrapper>();
		// Keeps only nodes whose component name is INPUT or OUTPUT, in the joblet's order.
		for (Object node : _process.getNode())
		{
			if (node instanceof NodeType && JobletNodeWrapper.isJobletNode((NodeType) node))
			{
				retList.add(new JobletNodeWrapper((NodeType) node));
			}
		}
		return retList;
	}

	@Override
	public NodeTypeWrapper getNode(String name)
	{
		NodeTypeWrapper node = super.getNode(name);
		// Other nodes, and a missing one (null), pass through unchanged.
		if (node != null && JobletNodeWrapper.isJobletNode(node.getNode()))
		{
			return new JobletNodeWrapper(node.getNode());
		}
		return node;
	}

	@Override
	public List<NodeTypeWrapper> getNodes()
	{
		List<NodeTypeWrapper> retList = new ArrayList<NodeTypeWrapper>();
		// Order is kept; only the wrapper type of joblet nodes changes.
		for (NodeTypeWrapper node : super.getNodes())
		{
			if (JobletNodeWrapper.isJobletNode(node.getNode()))
				retList.add(new JobletNodeWrapper(node.getNode()));
			else
				retList.add(node);
		}
		return retList;
	}
}
