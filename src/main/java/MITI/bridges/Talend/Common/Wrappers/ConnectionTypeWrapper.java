package MITI.bridges.Talend.Common.Wrappers;

import org.eclipse.emf.ecore.EObject;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.joblet.model.JobletProcess;

/**
 * Wraps a Talend connection (link) between two nodes of a process. Nodes are named by their
 * UNIQUE_NAME and looked up in the process holding the connection.
 */
public class ConnectionTypeWrapper {
	protected ConnectionType _connection;

	public ConnectionTypeWrapper(ConnectionType connection)
	{
		_connection = connection;
	}

	public ConnectionType getConnection()
	{
		return _connection;
	}

	public String getConnectorName()
	{
		return _connection.getConnectorName();
	}

	public String getLabel()
	{
		return _connection.getLabel();
	}

	public String getMetaname()
	{
		return _connection.getMetaname();
	}

	public String getSource()
	{
		return _connection.getSource();
	}

	public String getTarget()
	{
		return _connection.getTarget();
	}

	/**
	 * A connection is enabled unless its ACTIVATE parameter is "false".
	 */
	public boolean isEnabled()
	{
		for (Object parameter : _connection.getElementParameter())
		{
			if (parameter instanceof ElementParameterType)
			{
				ElementParameterType epType = (ElementParameterType) parameter;
				if ("ACTIVATE".equalsIgnoreCase(epType.getName()))
				{
					return !"false".equalsIgnoreCase(epType.getValue());
				}
			}
		}
		return true;
	}

	public NodeTypeWrapper getSourceNode()
	{
		return getProcess().getNode(getSource());
	}

	public NodeTypeWrapper getTargetNode()
	{
		return getProcess().getNode(getTarget());
	}

	private ProcessTypeWrapper getProcess()
	{
		EObject container = _connection.eContainer();
		if (container instanceof JobletProcess)
		{
			return new JobletProcessWrapper((JobletProcess) container);
		}
		return new ProcessTypeWrapper((ProcessType) container);
	}
}
