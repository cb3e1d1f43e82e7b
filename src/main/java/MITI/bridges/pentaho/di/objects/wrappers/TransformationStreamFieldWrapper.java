/*
 * Follows typed edges from a stream-field node in the repository to find its lineage. Incoming
 * "derives" edges give the field it comes from, outgoing "derives" edges the field made from it,
 * and incoming "populates" edges the file field or database column that fills it. Each neighbour
 * node is wrapped through the factory, which keeps one wrapper per node item. Each lookup returns
 * null when there is no edge or the node at its other end has the wrong type.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.util.Collection;

public class TransformationStreamFieldWrapper extends AbstractFieldWrapper {

	public TransformationStreamFieldWrapper(BaseNodeItem item) {
		super(item);
	}

	/**
	 * Return the other TransfomationStreamField which is converted into this TransfomationStreamField
	 */
	public TransformationStreamFieldWrapper getDerivedFrom(GraphmlRepository repository, WrapperFactory factory) {
		Collection<EdgeItem> output = repository.getIncomingEdges(item.getId(), "derives");
		if (output.size() > 0) {
			// Only the first edge counts. If several edges exist, the others are ignored, and
			// which one is used depends on the collection's iteration order.
			EdgeItem edge = output.iterator().next();
			BaseNodeItem otherNode = repository.getEdgeSourceNode(edge);
			if (RepositoryUtils.isTransformationStreamField(otherNode)) {
				return (TransformationStreamFieldWrapper) factory.createNode(otherNode);
			}
		}
		return null;
	}

	/**
	 * Return the BasicConnectionFieldWrapper from which this TransfomationStreamField is directly populated
	 */
	public BasicConnectionFieldWrapper getPopulatedFrom(GraphmlRepository repository, WrapperFactory factory) {
		Collection<EdgeItem> output = repository.getIncomingEdges(item.getId(), "populates");
		if (output.size() > 0) {
			// Uses the same first-edge rule, so a field fed by several connection fields reports
			// just one of them.
			EdgeItem edge = output.iterator().next();
			BaseNodeItem otherNode = repository.getEdgeSourceNode(edge);
			if (RepositoryUtils.isBasicConnectionField(otherNode)) {
				return (BasicConnectionFieldWrapper) factory.createNode(otherNode);
			}
		}
		return null;
	}

	/**
	 * Return the other TransfomationStreamField which is converted from this TransfomationStreamField
	 */
	public TransformationStreamFieldWrapper getDerivedField(GraphmlRepository repository, WrapperFactory factory) {
		Collection<EdgeItem> output = repository.getOutgoingEdges(item.getId(), "derives");
		if (output.size() > 0) {
			EdgeItem edge = output.iterator().next();
			BaseNodeItem otherNode = repository.getEdgeTargetNode(edge);
			if (otherNode != null && RepositoryUtils.isTransformationStreamField(otherNode)) {
				return (TransformationStreamFieldWrapper) factory.createNode(otherNode);
			}
		}
		return null;
	}

}
