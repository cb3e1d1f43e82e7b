package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;

import java.util.Objects;

/**
 * Wrapper object for NodeTypeWrapper to help define components and their relations to other components
 *
 */
public class JobComponent {
	public boolean ForceReaderTransformation = false;
	
	// Original reference node from wrapper
	private NodeTypeWrapper _node;
	// Alternate label to use
	private String _label;

	public String getId() {
		return _node.getId();
	}
	
	public JobComponent(NodeTypeWrapper node) {
		_node = node;
	}
	
	/**
	 * Overrides node label with custom one
	 * @param label
	 */
	public void setLabel(String label) {
		_label = label;
	}
	
	/**
	 * Get the custom label if set, else the node label,
	 * falling back to the node-id if the node label is null
	 * @return
	 */
	public String getLabel() {	
		// Precedence: custom label, then node label, then node id. For example, with no custom
		// label and a null node label, the id is returned.
		String label;
		if(_label == null) {
			if(_node.getLabel() != null) {
				label = _node.getLabel();
			} else {
				label = _node.getId();
			} 
		} else {
			label = _label;
		}
		return label;
	}
    
    /**
     * Equality and hash use only the node id, so two wrappers of the same node collapse into one
     * set entry, whatever their labels.
     */
    @Override
	public boolean equals(Object o) { 
        if (o instanceof JobComponent) {
        	return Objects.equals(((JobComponent)o).getId(), this.getId());
        }
        
        return false;
	}
	
	@Override
	public int hashCode() {
		return getId().hashCode();
	}
	
	public NodeTypeWrapper getNode() {
		return _node;
	}
}
