/*
 * Wraps a transformation node. It reads the transformation's description and path properties, and
 * finds its steps by following outgoing "contains" edges in the repository.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Wrapper around a TransformationItem object in a GraphmlRepository
 */
public class TransformationWrapper extends AbstractNodeWrapper {

	public TransformationWrapper(BaseNodeItem item) {
		super(item);
	}

	public String getDescription() {
		String output = item.getPropertyValue("description");
		// A missing description becomes an empty string, so callers never get null here, unlike
		// getPath.
		if (output == null) output = "";
		return output;
	}

	public Collection<TransformationStepWrapper> getTransformationSteps(GraphmlRepository repository, WrapperFactory factory) {
		Collection<TransformationStepWrapper> output = new ArrayList<>();
		for (EdgeItem edge : repository.getOutgoingEdges(item.getId(), "contains")) {
			BaseNodeItem otherItem = repository.getEdgeTargetNode(edge);
			// Edges with no target node, and targets that are not steps, are skipped. The cast
			// relies on the factory mapping step nodes to TransformationStepWrapper.
			if (otherItem != null && RepositoryUtils.isTransformationStep(otherItem)) {
				output.add((TransformationStepWrapper) factory.createNode(otherItem));
			}
		}
		return output;
	}
	
	/**
	 * Path of the transformation in the pentaho repository
	 */
	public String getPath() {
		return item.getPropertyValue("path");
	}

}
