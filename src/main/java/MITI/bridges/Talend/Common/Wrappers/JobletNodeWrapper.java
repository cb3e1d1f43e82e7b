/*
 * Marks and recognises the INPUT and OUTPUT nodes of a joblet through the node's component name.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.NodeType;

/**
 * Wraps an INPUT or OUTPUT node of a joblet: the points where the rows of the job using the joblet
 * come in and go out.
 */
public class JobletNodeWrapper extends NodeTypeWrapper {

	public JobletNodeWrapper(NodeType node)
	{
		super(node);
	}

	/**
	 * A new INPUT or OUTPUT node with the given UNIQUE_NAME.
	 */
	public JobletNodeWrapper(String componentName, String fieldUID)
	{
		super(componentName, fieldUID);
	}

	/**
	 * Marks the node as the joblet's input (true) or output (false) in its component name.
	 */
	public void setInput(boolean isInput)
	{
		// Overwrites whatever component the node had; both names written here are ones
		// isJobletNode accepts.
		_node.setComponentName(isInput ? "INPUT" : "OUTPUT");
	}

	/**
	 * True for the component names of the joblet's input and output nodes, in any letter case.
	 */
	public static boolean isJobletNode(NodeType node)
	{
		String componentName = node.getComponentName();
		// A null component name gives false.
		return "INPUT".equalsIgnoreCase(componentName) || "OUTPUT".equalsIgnoreCase(componentName);
	}
}
