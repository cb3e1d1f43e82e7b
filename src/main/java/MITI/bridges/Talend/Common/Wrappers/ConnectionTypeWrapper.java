/*
 * Reads and edits a connection's attributes and its name-value parameters, and finds its end nodes
 * through the process that contains it. Parameters live in the connection's own parameter list and
 * are looked up by name without regard to case. Source and target are node names, resolved on each
 * call by a fresh process wrapper. So the connection must already sit inside a process or joblet
 * before its nodes are asked for.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.eclipse.emf.ecore.EObject;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;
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

	/**
	 * A new connection whose UNIQUE_NAME is the given name.
	 */
	public ConnectionTypeWrapper(String uniqueName)
	{
		this(TalendFileFactory.eINSTANCE.createConnectionType());
		// The new connection belongs to no process yet; getSourceNode and getTargetNode work only
		// once it has been added to one.
		setParameter("TEXT", "UNIQUE_NAME", uniqueName);
	}

	/**
	 * Sets the parameter of that name (case-insensitive), adding it when missing.
	 */
	@SuppressWarnings("unchecked")
	public ElementParameterType setParameter(String field, String name, String value)
	{
		ElementParameterType epType = null;
		for (Object parameter : _connection.getElementParameter())
		{
			// Entries that are not parameter objects are skipped, and the first name match is
			// reused.
			if (parameter instanceof ElementParameterType && name.equalsIgnoreCase(((ElementParameterType) parameter).getName()))
			{
				epType = (ElementParameterType) parameter;
				break;
			}
		}
		if (epType == null)
		{
			epType = TalendFileFactory.eINSTANCE.createElementParameterType();
			_connection.getElementParameter().add(epType);
		}
		// Field and name are overwritten too, so a parameter found as "unique_name" takes the
		// caller's spelling and field.
		epType.setField(field);
		epType.setName(name);
		epType.setValue(value);
		return epType;
	}

	public void setLineStyle(int lineStyle)
	{
		_connection.setLineStyle(lineStyle);
	}

	public void setConnectorName(String connectorName)
	{
		_connection.setConnectorName(connectorName);
	}

	public void setLabel(String label)
	{
		_connection.setLabel(label);
	}

	public void setMetaname(String metaname)
	{
		_connection.setMetaname(metaname);
	}

	public void setSource(String source)
	{
		_connection.setSource(source);
	}

	public void setTarget(String target)
	{
		_connection.setTarget(target);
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
				// Only the first ACTIVATE parameter counts. Any value other than "false" in some
				// letter case, even an empty one, leaves the connection enabled, and having no
				// such parameter also means enabled.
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
		// The joblet check comes first so that joblet INPUT and OUTPUT nodes come back as joblet
		// node wrappers. Any other container is taken to be a process, and a container of another
		// type makes the cast fail.
		if (container instanceof JobletProcess)
		{
			return new JobletProcessWrapper((JobletProcess) container);
		}
		return new ProcessTypeWrapper((ProcessType) container);
	}
}
