/*
 * Connects a column or file field node to the transformation stream field linked to it by a
 * "populates" edge, in either direction.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.util.Collection;

public class BasicConnectionFieldWrapper extends AbstractFieldWrapper{
	public BasicConnectionFieldWrapper(BaseNodeItem item) {
		super(item);
	}
	
	/**
	 * Looks at the first incoming "populates" edge only; returns null when there is none or its
	 * source is not a transformation stream field.
	 */
	public TransformationStreamFieldWrapper getPopulatedFrom(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		Collection<EdgeItem> edges = repo.getIncomingEdges(item.getId(), "populates");		
		if(edges.size()>0){
			BaseNodeItem baseItem =repo.getEdgeSourceNode(edges.iterator().next());
			if(RepositoryUtils.isTransformationStreamField(baseItem)){
				return(TransformationStreamFieldWrapper)wrapperFactory.createNode(baseItem);
			}	
		}
		return null;
	}	
	
	/**
	 * Same check along the first outgoing "populates" edge, with an explicit null check for a
	 * target that was not stored.
	 */
	public TransformationStreamFieldWrapper getPopulatedField(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		Collection<EdgeItem> edges = repo.getOutgoingEdges(item.getId(), "populates");
		if(edges.size()>0){
			BaseNodeItem baseItem =repo.getEdgeTargetNode(edges.iterator().next());
			if((baseItem!=null) &&  RepositoryUtils.isTransformationStreamField(baseItem)){
				return(TransformationStreamFieldWrapper)wrapperFactory.createNode(baseItem);
			}
		}
		return null;
	}
}
