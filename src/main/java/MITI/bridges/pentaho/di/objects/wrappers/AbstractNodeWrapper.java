package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Wrappers are thin views that can be created again for each lookup. Equality rests only on the
 * node id.
 */
public abstract class AbstractNodeWrapper {
	/**
	 * {@link BaseNodeItem} holds the actual data for wrapper classes
	 */
	protected BaseNodeItem item;
	
	/**
	 * Creates a new node wrapper
	 * @param item The data item
	 */
	public AbstractNodeWrapper(BaseNodeItem item) {
		this.item  = item;
	}
	
	/**
	 * Gets the id of the internal {@link BaseNodeItem} instance
	 * @return The base node item id
	 */
	public String getId() {
		return item.getId();
	}
		
	/**
	 * Gets the name of the internal {@link BaseNodeItem} instance
	 * @return The base node item name
	 */
	public String getName() {
		return item.getPropertyValue("name");
	}
		
	/**
	 * Two wrappers of the same node are equal even when they were created separately or are of
	 * different wrapper classes. This matches hashCode, so wrappers work as set and map keys.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractNodeWrapper) {
			return ((AbstractNodeWrapper)obj).getId().equals(getId());
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return getId().hashCode();
	}
	
	/**
	 * Gets the type of the internal {@link BaseNodeItem} instance
	 * @return The base node item type
	 */
	public String getType() {
		return item.getType();
	}
	
	/**
	 * Gets the list of nodes that follow the current one
	 * @param repo The repository
	 * @param wrapperFactory The wrapper factory to be used to create the appropriate wrappers
	 * @param edgeName The name of the edge along which the current node follows up the returned ones
	 * @return The wrappers' list
	 */
	public Collection<AbstractNodeWrapper> getFollowingNodesByEdgeName(GraphmlRepository repo, WrapperFactory wrapperFactory, String edgeName) {
		// Edges whose target is not a kept node are skipped, and so are nodes the factory returns
		// null for. A null edgeName follows every outgoing edge.
		Collection<AbstractNodeWrapper> result = new ArrayList<AbstractNodeWrapper>(); 
		for (EdgeItem item : repo.getOutgoingEdges(this.item.getId(), edgeName)) {
			BaseNodeItem baseItem = repo.getEdgeTargetNode(item);
			if (baseItem == null) continue;
								
			AbstractNodeWrapper nodeWrapper = wrapperFactory.createNode(baseItem);
			
			if(nodeWrapper != null){
				result.add(nodeWrapper);
			}
		}
		return result;
	}
	
	/**
	 * Gets the list of nodes that precede the current one
	 * @param repo The repository
	 * @param wrapperFactory The wrapper factory to be used to create the appropriate wrappers
	 * @param edgeName The name of the edge along which the current node is preceded by the returned ones
	 * @return The wrappers' list
	 */
	public Collection<AbstractNodeWrapper> getPrecedingNodesByEdgeName(GraphmlRepository repo, WrapperFactory wrapperFactory, String edgeName) {
		Collection<AbstractNodeWrapper> result = new ArrayList<AbstractNodeWrapper>(); 
		// Here the source node goes to the factory without a null check, and only a null wrapper
		// is filtered out. A null edgeName follows every incoming edge.
		for (EdgeItem item : repo.getIncomingEdges(this.item.getId(), edgeName)) {
			AbstractNodeWrapper nodeWrapper = wrapperFactory.createNode(repo.getEdgeSourceNode(item));
			if(nodeWrapper != null){				
				result.add(nodeWrapper);
			}
		}
		return result;
	}	
}
