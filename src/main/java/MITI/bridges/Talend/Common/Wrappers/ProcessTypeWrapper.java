/*
 * Wraps a Talend process (an EMF ProcessType) and offers lookups over its connections, nodes,
 * notes and contexts, plus adding connections and adding or removing nodes. Each lookup scans the
 * live EMF list and wraps matches in new wrapper objects. Nothing is cached, so repeated lookups
 * give distinct wrappers. NodeTypeWrapper calls getConnection and getConnections with null
 * arguments as wildcards to find a node's incoming and outgoing links.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;

public class ProcessTypeWrapper {
	protected ProcessType _process;
	
	public ProcessTypeWrapper(ProcessType processType)
	{
		_process = processType;
	}

	/**
	 * Builds an empty process from the factory; nothing contains it yet.
	 */
	public static ProcessTypeWrapper create() 
	{
		ProcessType processType = TalendFileFactory.eINSTANCE.createProcessType();
		ProcessTypeWrapper retWrapper = new ProcessTypeWrapper(processType);
		return retWrapper;
	}
	
	public ProcessType getProcessType()
	{
		return _process;
	}
	
	public void addConnection(ConnectionTypeWrapper connWrapper)
	{
		_process.getConnection().add(connWrapper.getConnection());
	}
	
	/**
	 * Looks up by connection label using exact, case-sensitive comparison, unlike the other
	 * lookups, which ignore case.
	 */
	public ConnectionTypeWrapper getConnection(String name) 
	{
		EList connList = _process.getConnection();
		for(int connIndex = 0; connIndex < connList.size(); connIndex++)
		{
			Object fConn = connList.get(connIndex);
			if (fConn instanceof ConnectionType)
			{
				ConnectionType fMType = (ConnectionType) fConn;
				String nodeLabel = fMType.getLabel();
				if (nodeLabel.compareTo(name) == 0)
				{
					return new ConnectionTypeWrapper(fMType);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Null metaName, source or target match anything. An outputId of 0 or less disables the id
	 * filter, while a positive id matches only connections whose outputId is set and equal. For
	 * example, getConnection("FLOW", "n1", null, 2) gives the first FLOW connection from n1 whose
	 * outputId is 2.
	 */
	public ConnectionTypeWrapper getConnection(String metaName, String source, String target, int outputId)
	{
		EList connList = _process.getConnection();
		for(int connIndex = 0; connIndex < connList.size(); connIndex++)
		{
			Object fConn = connList.get(connIndex);
			if (fConn instanceof ConnectionType)
			{
				ConnectionType fMType = (ConnectionType) fConn;
				boolean isEqualMeta = true;
				boolean isEqualSource = true;
				boolean isEqualTarget = true;
				boolean isEqualId = true;
				if (metaName != null)
				{
					isEqualMeta = (fMType.getMetaname().compareToIgnoreCase(metaName) == 0) ? true : false;
				}
				
				if (source != null)
				{
					isEqualSource = (fMType.getSource().compareToIgnoreCase(source) == 0) ? true : false;	
				}
				
				if (target != null)
				{
					isEqualTarget = (fMType.getTarget().compareToIgnoreCase(target) == 0) ? true : false;	
				}

				if (outputId > 0)
				{
					if (fMType.isSetOutputId())
					{
						isEqualId = fMType.getOutputId() == outputId;
					}
					else
					{
						isEqualId = false;
					}
				}

				// Non-short-circuit & has the same result here, since all operands are
				// already-computed booleans.
				if ((isEqualMeta) && (isEqualSource) && (isEqualTarget & isEqualId))
				{
					return new ConnectionTypeWrapper(fMType);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same wildcard rules without an output-id filter. Returns every match in stored order, or an
	 * empty list.
	 */
	public List<ConnectionTypeWrapper> getConnections(String metaName, String source, String target)
	{
		List<ConnectionTypeWrapper> retList = new ArrayList<ConnectionTypeWrapper>();
		EList connList = _process.getConnection();
		for(int connIndex = 0; connIndex < connList.size(); connIndex++)
		{
			Object fConn = connList.get(connIndex);
			if (fConn instanceof ConnectionType)
			{
				ConnectionType fMType = (ConnectionType) fConn;
				boolean isEqualMeta = true;
				boolean isEqualSource = true;
				boolean isEqualTarget = true;
				if (metaName != null)
				{
					isEqualMeta = (fMType.getMetaname().compareToIgnoreCase(metaName) == 0) ? true : false;
				}
				
				if (source != null)
				{
					isEqualSource = (fMType.getSource().compareToIgnoreCase(source) == 0) ? true : false;	
				}
				
				if (target != null)
				{
					isEqualTarget = (fMType.getTarget().compareToIgnoreCase(target) == 0) ? true : false;	
				}
				
				if ((isEqualMeta) && (isEqualSource) && (isEqualTarget))
				{
					retList.add(new ConnectionTypeWrapper(fMType));
				}
			}
		}
		
		return retList;
	}
	
	/**
	 * Wraps each node to read its UNIQUE_NAME and returns the first one equal to name ignoring
	 * case, or null.
	 */
	public NodeTypeWrapper getNode(String name)
	{
		EList nodeList = _process.getNode();
		for(int nodeIndex = 0; nodeIndex < nodeList.size(); nodeIndex++)
		{
			Object fNode = nodeList.get(nodeIndex);
			if (fNode instanceof NodeType)
			{
				NodeType fNodeType = (NodeType) fNode;
				NodeTypeWrapper fNodeTypeWrapper = new NodeTypeWrapper(fNodeType);
				String nodeId = fNodeTypeWrapper.getId();
				if (nodeId.compareToIgnoreCase(name) == 0)
				{
					return fNodeTypeWrapper;
				}
			}
		}
		  
		return null;
		
	}
	
	public List<NodeTypeWrapper> getNodes()
	{
		List<NodeTypeWrapper> retList = new ArrayList<NodeTypeWrapper>();
		EList nodeList = _process.getNode();
		for(int nodeIndex = 0; nodeIndex < nodeList.size(); nodeIndex++)
		{
			Object fNode = nodeList.get(nodeIndex);
			if (fNode instanceof NodeType)
			{				
				retList.add(new NodeTypeWrapper((NodeType)fNode));
			}
		}
		
		return retList;
	}
	
	public List<JobNoteWrapper> getNotes()
	{
		List<JobNoteWrapper> retList = new ArrayList<JobNoteWrapper>();
		EList nodeList = _process.getNote();
		for(int nodeIndex = 0; nodeIndex < nodeList.size(); nodeIndex++)
		{
			Object fNode = nodeList.get(nodeIndex);
			if (fNode instanceof NoteType)
			{				
				retList.add(new JobNoteWrapper((NoteType)fNode));
			}
		}
		
		return retList;
	}
	
	/**
	 * Appends the wrapped NodeType to the process; NodeTypeWrapper.getProcess can reach this
	 * process from the node only after this call.
	 */
	public void addNode(NodeTypeWrapper newNodeWrapper)
	{
		_process.getNode().add(newNodeWrapper.getNode());
	}
	
	/**
	 * Removes only the node itself; connections whose source or target names the node stay in the
	 * process.
	 */
	public void removeNode(NodeTypeWrapper removeNodeWrapper)
	{
		_process.getNode().remove(removeNodeWrapper.getNode());
	}
	
	/**
	 * Finds a context by name ignoring case, considering only ContextTypeImpl entries; null when
	 * none matches.
	 */
	public ContextTypeImpl getContext(String name)
	{
		for(Object curContext : _process.getContext())
		{
			if (curContext instanceof ContextTypeImpl)
			{
				ContextTypeImpl context = (ContextTypeImpl) curContext;
				if (context.getName().equalsIgnoreCase(name))
				{
					return context;
				}
			}
		}
		return null;
	}
	
	/**
	 * Resolves the name stored in the process's defaultContext attribute through getContext.
	 */
	public ContextTypeImpl getDefaultContext()
	{
		return getContext(_process.getDefaultContext());
	}
}
