/*
 * Wraps a Talend component node (an EMF NodeType) so its named element parameters, metadata
 * schemas and mapper data can be read and written, and so its linked nodes can be reached.
 * Parameter access goes through the private case-insensitive lookup getParameter. Missing
 * parameters are logged as warnings and give null, false, 0 or an empty list instead of failing.
 * Connection queries reach the ProcessType that contains the node through getProcess and then
 * split connections into activity and data kinds by connector name. Equality and hashing rest on
 * the UNIQUE_NAME parameter.
 */
package MITI.bridges.Talend.Common.Wrappers;

import MITI.messages.MIRTalend.MBI_TALEND;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.AbstractExternalData;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ElementValueTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.MetadataTypeImpl;
import org.talend.designer.joblet.model.JobletProcess;
import org.talend.designer.mapper.model.emf.mapper.MapperData;

public class NodeTypeWrapper {
	protected NodeType _node;
	static protected final String COMPONENT_VERSION = "2.1";
	/**
	 * Connector names counted as activity (control-flow) links; any other connector name,
	 * including null, is treated as a data connection by getDataConnections.
	 */
	private static final List<String> ACTIVITY_CONNECTIONS = Arrays.asList(new  String[]{ "SUBJOB_OK","SUBJOB_ERROR", "RUN_IF",  "COMPONENT_ERROR", "COMPONENT_OK", "ITERATE", "PARALLELIZE", "SYNCHRONIZE" });
	
	
	public NodeTypeWrapper(NodeType sourceNode)
	{
		_node = sourceNode;
	}
	
	public NodeTypeWrapper(String componentName, String fieldUID)
	{
		this(componentName, fieldUID, TalendFileFactory.eINSTANCE.createNodeType());
	}
	
	/**
	 * Builds a fresh node and stores the id as the TEXT parameter UNIQUE_NAME, which getId, equals
	 * and hashCode later read back.
	 */
	protected NodeTypeWrapper(String componentName, String fieldUID, NodeType nodeType) 
	{
		_node = nodeType;
		_node.setComponentName(componentName);
		_node.setComponentVersion(COMPONENT_VERSION);
		setParameter("TEXT", "UNIQUE_NAME", fieldUID);
	}
	
	/**
	 * Reuses the first parameter whose name matches ignoring case, or appends a new one. Name and
	 * field type are always overwritten, but a null value keeps the existing value, or leaves a
	 * new parameter without one.
	 */
	public ElementParameterType setParameter(String type, String name, String value)
	{
		ElementParameterType epType = getParameter(name);
		if (epType == null) {
			epType = TalendFileFactory.eINSTANCE
					.createElementParameterType();
			_node.getElementParameter().add(epType);
		}
		epType.setName(name);
		epType.setField(type);
		if (value != null)
		{
			epType.setValue(value);
		}
		
		return epType;
	}
	
	/**
	 * Matching is by exact, case-sensitive name across all connectors, and only the first match is
	 * removed before the new metadata is appended at the end of the list.
	 */
	public void setMetadata(MetadataTypeWrapper metadata)
	{
		MetadataTypeWrapper oldMetadata = null;
		for (MetadataTypeWrapper curMetadata : getOutputMetadataList())
		{
			if (curMetadata.getName().equals(metadata.getName()))
			{
				oldMetadata = curMetadata;
				break;
			}
		}

		EList<MetadataType> newMetadaList = _node.getMetadata();
		if (oldMetadata != null)
			newMetadaList.remove(oldMetadata.getMetadataType());
		newMetadaList.add(metadata.getMetadataType());
	}
	
	/**
	 * Reading has a side effect: when the node data is missing or is not MapperData, a new empty
	 * mapper is created and installed as the node data, replacing whatever external data was
	 * there.
	 */
	public MapperDataWrapper getMapperData()
	{
		MapperDataWrapper mapperData = null;
		AbstractExternalData nodeData = _node.getNodeData();
		if ((nodeData != null) && (nodeData instanceof MapperData))
		{
			mapperData = new MapperDataWrapper((MapperData) nodeData);
		}
		else
		{
			mapperData = new MapperDataWrapper();
			_node.setNodeData(mapperData.getMapperData());
		}	
		
		return mapperData;
	}
	
	/**
	 * A node without an ACTIVATE parameter counts as enabled; with one, the getParameterAsBool
	 * rules apply, so a non-CHECK field reads as disabled and logs a mismatch warning.
	 */
	public boolean isEnabled()
	{
		boolean isEnabled = true;
		if (isParameterExists("ACTIVATE"))
		{
			isEnabled = getParameterAsBool("ACTIVATE");
		}
		
		return isEnabled;
	}
	
	public String getId()
	{
		return getParameterValue("UNIQUE_NAME");
	}
	
	public void setId(String id)
	{
		setParameter("TEXT", "UNIQUE_NAME", id);
	}
	
	public void setComment(String comment)
	{
		setParameter("MEMO", "COMMENT", comment);
	}
	
	/**
	 * Unlike setParameter, an existing LABEL keeps its field type, and a null label is written
	 * through rather than ignored.
	 */
	public void setLabel(String label)
	{
		ElementParameterType epType = getParameter("LABEL");
		if (epType == null)
		{
			epType = TalendFileFactory.eINSTANCE.createElementParameterType();
			epType.setField("TEXT");
			epType.setName("LABEL");
			_node.getElementParameter().add(epType);
		}
		
		epType.setValue(label);
	}

	/**
	 * Without a LABEL parameter the node's UNIQUE_NAME is returned. For example, a label
	 * "__TABLE__ load" with TABLE set to "\"orders\"" becomes "\"orders\" load": values are
	 * inserted raw, not unwrapped, and unknown names stay in place after a not-found warning.
	 */
	public String getLabel()
	{	
		boolean isParameterExists = isParameterExists("LABEL");
		if (isParameterExists)
		{
			String value = getParameterValue("LABEL");
			// Replace __PARAM__ placeholders with the values of the named parameters
			if (value.matches(".*(__\\S+__).*"))
			{
				// \S+? is reluctant, so each name ends at the first closing "__" and adjacent
				// tokens are read separately.
				Pattern pattern = Pattern.compile("__(\\S+?)__");
			    Matcher matcher = pattern.matcher(value);
			    while (matcher.find()) {
			    	String paramName = matcher.group(1);
			    	MBI_TALEND.DBG.log("matcher " + paramName);
			    	String curParamValue = getParameterValue(paramName);
			    	if (curParamValue != null)
			    	{
				    	String g0 = "__" + paramName + "__";
		
				    	// String.replace swaps every occurrence, so a token repeated in the label
				    	// is fully replaced on its first find. The matcher keeps scanning the
				    	// original text, so later finds of the same token change nothing.
				    	value = value.replace(g0, curParamValue);
			    	}
			    }				
			}
			return value;
		}
		
		return getId();
	}

	public String getComponentName() {
		return _node.getComponentName();
	}
	
	public NodeType getNode()
	{
		return _node;
	}
	/**
	 * A new wrapper is built on each call. A JobletProcess container gets the JobletProcessWrapper
	 * variant, so callers must not compare wrappers by reference.
	 */
	public ProcessTypeWrapper getProcess()
	{
		ProcessType processType = (ProcessType)_node.eContainer();
	
		if (processType instanceof JobletProcess)
		{
			return new JobletProcessWrapper((JobletProcess)processType);
		}
		
		return new ProcessTypeWrapper(processType);
	}
	
	/**
	 * When the value starts with a double quote, the first and last characters are dropped, e.g.
	 * "\"orders\"" becomes "orders". Missing parameters give null and a warning.
	 */
	public String getParameterValueUnwraped(String name)
	{
		String value = getParameterValue(name);
		if ((value != null) && (value.startsWith("\"")))
		{
			value = value.substring(1,value.length() - 1);
		}
		return value;
	}
	
	/**
	 * True for a missing parameter, a null value, or a value that is empty after unwrapping, such
	 * as "\"\"".
	 */
	public boolean isParameterEmpty(String name)
	{
		String value = getParameterValueUnwraped(name);
		boolean isEmpty = (value == null) ? true : value.isEmpty();
		return isEmpty;
	}
	
	/**
	 * Gives null both when the parameter is missing, which logs a warning, and when it exists
	 * without a value, which logs nothing.
	 */
	public String getParameterValue(String name)
	{
		String retVal = null;
		ElementParameterType epType = getParameter(name);
		if (epType != null)
		{
			retVal = epType.getValue();
		}
		
		if (epType == null)
		{
			MBI_TALEND.WARN_NODETYPE_PARAMETER_NOT_FOUND.log(name, getId());
		}
		return retVal;
	}
	
	/**
	 * Same unwrapping as getParameterValueUnwraped but on a value already in hand, which must not
	 * be null.
	 */
	public String unwrapParameterValue(String value)
	{
		if (value.startsWith("\""))
		{
			return value.substring(1,value.length() - 1);
		}
		return value;
	}
	
	public boolean isParameterExists(String name)
	{
		return (getParameter(name) != null);
	}

	/**
	 * Only a parameter whose field is CHECK (ignoring case) is parsed. Boolean.parseBoolean is
	 * true only for "true" in any case, so null or other text quietly gives false.
	 */
	public boolean getParameterAsBool(String name)
	{
		boolean retValue = false;
		ElementParameterType epType = getParameter(name);
		if (epType != null)
		{
			String field = epType.getField();
			if (field.compareToIgnoreCase("CHECK") == 0)
			{
				String value = epType.getValue();
				
				retValue = Boolean.parseBoolean(value);
			}
			else
			{
				MBI_TALEND.WARN_NODETYPE_PARAMETER_TYPE_MISMATCH.log(name, getId());
			}
		}
		else
		{
			MBI_TALEND.WARN_NODETYPE_PARAMETER_NOT_FOUND.log(name, getId());
		}
		
		return retValue;
	}
	
	/**
	 * Gives 0 for a missing parameter and for text that Integer.parseInt rejects, such as "12 " or
	 * an expression. A result of 0 is therefore ambiguous unless the logged warnings are checked.
	 */
	public int getParameterAsInt(String name)
	{
		int retValue = 0;
		ElementParameterType epType = getParameter(name);
		if (epType != null)
		{
			String value = epType.getValue();
			try
			{
				retValue = Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				MBI_TALEND.WARN_NODETYPE_PARAMETER_TYPE_MISMATCH.log(name, getId());
			}
		}
		else
		{
			MBI_TALEND.WARN_NODETYPE_PARAMETER_NOT_FOUND.log(name, getId());
		}
		
		return retValue;
	}
	
	/**
	 * Linear scan that returns the first parameter whose name matches ignoring case. Elements that
	 * are not ElementParameterType are skipped. Every getter and setter relies on this lookup.
	 */
	private ElementParameterType getParameter(String name)
	{
		ElementParameterType retParam = null;
		
		EList nodeParams = _node.getElementParameter();
		for(int paramIndex = 0; paramIndex < nodeParams.size(); paramIndex++)
		{
			Object fParam = nodeParams.get(paramIndex);
			if (fParam instanceof ElementParameterType)
			{
				ElementParameterType epType = (ElementParameterType) fParam;			
				
				String curName = epType.getName();
				if (curName.compareToIgnoreCase(name) == 0)
				{
					retParam = epType;
					break;
				}
			}
		}
		
		return retParam;
	}

	/**
	 * Copies the values into a new list, keeping only ElementValueTypeImpl instances, so changing
	 * the result does not change the node. A missing parameter gives an empty list plus a warning.
	 */
	public List<ElementValueType> getParameterValues(String name)
	{
		List<ElementValueType> retList = new ArrayList<ElementValueType>();
		ElementParameterType epType = getParameter(name);
		if (epType != null)
		{
			EList elementValueList = epType.getElementValue();
			for(int valueIndex = 0; valueIndex < elementValueList.size(); valueIndex++)
			{
				Object curValue = elementValueList.get(valueIndex);
				if (curValue instanceof ElementValueTypeImpl)
				{
					ElementValueTypeImpl parValue = (ElementValueTypeImpl) curValue;
					retList.add(parValue);
				}
			}
		}
		else
		{
			MBI_TALEND.WARN_NODETYPE_PARAMETER_NOT_FOUND.log(name, getId());
		}
		
		return retList;
	}
	
	/**
	 * Returns the node's live list, so edits change the node. Gives null, with no warning, when
	 * the parameter is missing.
	 */
	public EList<ElementValueType>  getParameterEValues(String name)
	{
		ElementParameterType epType = getParameter(name);
		if (epType != null)
		{
			return epType.getElementValue();
		}
		return null;
	}

	/**
	 * Snapshot of the parameters in stored order; adding to or removing from it leaves the node
	 * unchanged.
	 */
	public List<ElementParameterType> getParameters() 
	{
		EList nodeParams = _node.getElementParameter();
		List<ElementParameterType> fProcessParams = new ArrayList<ElementParameterType>();
		
		for(int paramIndex = 0; paramIndex < nodeParams.size(); paramIndex++)
		{
			Object fParam = nodeParams.get(paramIndex);
			if (fParam instanceof ElementParameterType)
			{
				fProcessParams.add((ElementParameterType)fParam);
			}
		}
		
		return fProcessParams;
	}
	
	/**
	 * Returns the first MetadataTypeImpl whose connector equals connectorName ignoring case and,
	 * when metaName is not null, whose name also matches. Entries without a connector are skipped,
	 * and null is returned when nothing matches.
	 */
	public MetadataTypeWrapper getOutputMetadataType(String connectorName, String metaName)
	{
		EList metaList = _node.getMetadata();
		for(int metaIndex = 0; metaIndex < metaList.size(); metaIndex++)
		{
			Object fMeta = metaList.get(metaIndex);
			if (fMeta instanceof MetadataTypeImpl)
			{
				MetadataTypeImpl fMetadata = (MetadataTypeImpl) fMeta;
				String nodeName = fMetadata.getName();
				String nodeConnector = fMetadata.getConnector();
				boolean isBothEqual = true;
				if (metaName != null)
				{
					isBothEqual = (nodeName.compareToIgnoreCase(metaName) == 0) ? true : false;	
				}
				
				if (nodeConnector != null)
				{
					if ((nodeConnector.compareToIgnoreCase(connectorName) == 0) && (isBothEqual))
					{
						return new MetadataTypeWrapper(fMetadata);
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same scan with the name filter off, equivalent to passing a null metaName to the
	 * two-argument form.
	 */
	public MetadataTypeWrapper getOutputMetadataType(String connectorName)
	{
		EList metaList = _node.getMetadata();
		for(int metaIndex = 0; metaIndex < metaList.size(); metaIndex++)
		{
			Object fMeta = metaList.get(metaIndex);
			if (fMeta instanceof MetadataTypeImpl)
			{
				MetadataTypeImpl fMetadata = (MetadataTypeImpl) fMeta;
				String nodeConnector = fMetadata.getConnector();
				if (nodeConnector != null)
				{
					
					if (nodeConnector.compareToIgnoreCase(connectorName) == 0)
					{
						return new MetadataTypeWrapper(fMetadata);
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * The metadata this node sends on the connection: the one of the connection's schema; when
	 * none has that name, its first metadata for the connector.
	 */
	public MetadataTypeWrapper getOutputMetadataType(ConnectionTypeWrapper connection)
	{
		MetadataTypeWrapper metadata = getOutputMetadataType(connection.getConnectorName(), connection.getMetaname());
		if (metadata == null)
		{
			metadata = getOutputMetadataType(connection.getConnectorName(), null);
		}
		return metadata;
	}
	
	/**
	 * Collects every metadata on the connector. This checks the MetadataType interface, whereas
	 * the single lookups require the MetadataTypeImpl class.
	 */
	public List<MetadataTypeWrapper> getOutputMetadataList(String connectorName)
	{
		List<MetadataTypeWrapper> retList = new ArrayList<MetadataTypeWrapper>();
		EList metaList = _node.getMetadata();
		for(int metaIndex = 0; metaIndex < metaList.size(); metaIndex++)
		{
			Object fMeta = metaList.get(metaIndex);
			if (fMeta instanceof MetadataType)
			{
				MetadataType fMetadata = (MetadataType) fMeta;
				String nodeConnector = fMetadata.getConnector();
				if (nodeConnector != null)
				{
					if (nodeConnector.compareToIgnoreCase(connectorName) == 0)
					{
						retList.add(new MetadataTypeWrapper((MetadataType)fMeta));
					}
				}
			}
		}
		
		return retList;		
	}
	
	/**
	 * All metadata regardless of connector; setMetadata uses it to find a same-named entry to
	 * replace.
	 */
	public List<MetadataTypeWrapper> getOutputMetadataList()
	{
		List<MetadataTypeWrapper> retList = new ArrayList<MetadataTypeWrapper>();
		EList metaList = _node.getMetadata();
		for(int metaIndex = 0; metaIndex < metaList.size(); metaIndex++)
		{
			Object fMeta = metaList.get(metaIndex);
			if (fMeta instanceof MetadataType)
			{
				retList.add(new MetadataTypeWrapper((MetadataType)fMeta));
			}
		}
		
		return retList;		
	}
	
	public NodeTypeWrapper getTargetNode(String connectName)
	{
		return getTargetNode(connectName, -1);
	}
	
	/**
	 * connectName is matched against the connection's metaname, and the source must be this node's
	 * id. An outputId of -1, or any value at most 0, disables the output-id filter in
	 * ProcessTypeWrapper.getConnection. Gives null when nothing matches.
	 */
	public NodeTypeWrapper getTargetNode(String connectName, int outputId)
	{
		ProcessTypeWrapper referenceProcess = getProcess();
		ConnectionTypeWrapper connection = referenceProcess.getConnection(connectName, getId(), null, outputId);
		if (connection != null)
		{
			return connection.getTargetNode();
		}
		return null;
	}

	/**
	 * Uses only the first incoming connection in process order. The source node is searched by
	 * connector plus metaname, then by metadata named like the connector. Gives null when there is
	 * no incoming link.
	 */
	public MetadataTypeWrapper getInputMetadata() 
	{
		MetadataTypeWrapper retMetadata = null;
		ProcessTypeWrapper processTypeWrapper = getProcess();
		List<ConnectionTypeWrapper> connections = processTypeWrapper.getConnections(null, null, getId());
		if (connections.size() > 0)
		{
			ConnectionTypeWrapper cTypeWrapper = connections.get(0);
			NodeTypeWrapper nWrapper = cTypeWrapper.getSourceNode();
			retMetadata = nWrapper.getOutputMetadataType(cTypeWrapper.getConnectorName(), cTypeWrapper.getMetaname());
			if (retMetadata == null)
			{
				retMetadata = nWrapper.getOutputMetadataType(cTypeWrapper.getConnectorName(), cTypeWrapper.getConnectorName());
			}
		}
		
		return retMetadata;
	}
	
	/**
	 * One entry per incoming connection whose source metadata resolves through
	 * getOutputMetadataType(connection); unresolved connections add nothing, so the result can be
	 * shorter than the connection count.
	 */
	public List<MetadataTypeWrapper> getInputMetadataList()
	{
		List<MetadataTypeWrapper> retList = new ArrayList<MetadataTypeWrapper>();
		ProcessTypeWrapper processTypeWrapper = getProcess();
		List<ConnectionTypeWrapper> connections = processTypeWrapper.getConnections(null, null, getId());
		for(int connIndex = 0; connIndex < connections.size(); connIndex++)
		{
			ConnectionTypeWrapper cTypeWrapper = connections.get(connIndex);
			NodeTypeWrapper nWrapper = cTypeWrapper.getSourceNode();
			MetadataTypeWrapper retMetadata = nWrapper.getOutputMetadataType(cTypeWrapper);
			if (retMetadata != null)
			{
				retList.add(retMetadata);
			}
		}
		
		return retList;
	}
	
	/**
	 * Filters by connector name. getActivityConnections below keeps exactly the complement, so the
	 * two lists together hold every connection passed in.
	 */
	private List<ConnectionTypeWrapper> getDataConnections(List<ConnectionTypeWrapper> connectons)
	{
		List<ConnectionTypeWrapper> retList = new ArrayList<ConnectionTypeWrapper>();
		for(ConnectionTypeWrapper connector : connectons)
		{
			String connectorType = connector.getConnectorName();
			if (!ACTIVITY_CONNECTIONS.contains(connectorType))
			{
				retList.add(connector);
			}
		}
		return retList;
	}

	private List<ConnectionTypeWrapper> getActivityConnections(List<ConnectionTypeWrapper> connectons)
	{
		List<ConnectionTypeWrapper> retList = new ArrayList<ConnectionTypeWrapper>();
		for(ConnectionTypeWrapper connector : connectons)
		{
			String connectorType = connector.getConnectorName();
			if (ACTIVITY_CONNECTIONS.contains(connectorType))
			{
				retList.add(connector);
			}
		}
		return retList;
	}
	
	/**
	 * Outgoing means the connection's source is this node's id; the input variants below match on
	 * target instead.
	 */
	public List<ConnectionTypeWrapper> getOutputDataConnections()
	{
		return getDataConnections(getProcess().getConnections(null, getId(), null));
	}

	public List<ConnectionTypeWrapper> getOutputActivityConnections()
	{
		return getActivityConnections(getProcess().getConnections(null, getId(), null));
	}

	public List<ConnectionTypeWrapper> getInputActivityConnections()
	{
		return getActivityConnections(getProcess().getConnections(null, null, getId()));
	}
	
	public List<ConnectionTypeWrapper> getInputDataConnections()
	{
		return getDataConnections(getProcess().getConnections(null, null, getId()));
	}


	/**
	 * Two wrappers are equal when their UNIQUE_NAME values are equal (case-sensitive), so wrappers
	 * of different NodeType objects with the same id compare equal.
	 */
	public boolean equals(Object srcObj)
	{
		if (srcObj instanceof NodeTypeWrapper)
		{
			NodeTypeWrapper srcWrapper = (NodeTypeWrapper)srcObj;
			return Objects.equals(srcWrapper.getId(), getId());
		}
		
		return false;
	}
	
	/**
	 * Derived from the same id as equals, keeping the two consistent when wrappers are used in
	 * sets or map keys.
	 */
	public int hashCode()
	{
		return getId().hashCode();
	}

	/**
	 * Always attaches the metadata to the FLOW connector and appends it without checking for an
	 * existing name, unlike setMetadata.
	 */
	public MetadataTypeWrapper createMetadata(String metaName)
	{
		MetadataType metaType = TalendFileFactory.eINSTANCE.createMetadataType();
		metaType.setConnector("FLOW");
		metaType.setName(metaName);
		_node.getMetadata().add(metaType);
		
		return new MetadataTypeWrapper(metaType);
	}
}
