/*
 * Shared behaviour for field nodes: reads their type and virtual flag and finds the transformation
 * step a field feeds ("inputs" edge out) or comes from ("outputs" edge in). Each lookup uses only
 * the first matching edge, and a found step wrapper is cached in a field.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.util.Collection;

public abstract class AbstractFieldWrapper extends AbstractNodeWrapper {
	/**
	 * Cache for the step lookups; null also means not found yet, so a failed lookup is repeated on
	 * the next call.
	 */
	TransformationStepWrapper outputsFromStep=null;	
	TransformationStepWrapper inputsIntoStep=null;
	
	public AbstractFieldWrapper(BaseNodeItem item) {
		super(item);
	}
	
	public String getKettleType(){
		return this.item.getPropertyValue("kettleType");
	}

	public Boolean isVirual() {
		String value=this.item.getPropertyValue("virtual");
		// A missing value counts as false; "TRUE" or "true" both count as true.
		return (value!=null) ? value.equalsIgnoreCase("true"):false;
	}
	
	public TransformationStepWrapper getInputsIntoStep(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		// Follows only the first outgoing "inputs" edge; the result is kept only if its target is
		// a stored transformation step.
		if(inputsIntoStep==null) {
			
			Collection<EdgeItem> edges=repo.getOutgoingEdges(item.getId(),"inputs");
			if(edges.size()>0) {
				BaseNodeItem baseItem=repo.getEdgeTargetNode(edges.iterator().next());
				if((baseItem!=null) && RepositoryUtils.isTransformationStep(baseItem)){
					inputsIntoStep=(TransformationStepWrapper)wrapperFactory.createNode(baseItem);
				}								
			}

		}
		
		return inputsIntoStep;
	}	

	public TransformationStepWrapper getOutputsFromStep(GraphmlRepository repo, WrapperFactory wrapperFactory) {
		
		// Mirrors getInputsIntoStep along the first incoming "outputs" edge, taking the edge
		// source as the step.
		if(outputsFromStep==null) {
			
				Collection<EdgeItem> edges=repo.getIncomingEdges(item.getId(),"outputs");
				if(edges.size()>0) {
					BaseNodeItem baseItem=repo.getEdgeSourceNode(edges.iterator().next());
					if(RepositoryUtils.isTransformationStep(baseItem))
					 outputsFromStep=(TransformationStepWrapper)wrapperFactory.createNode(baseItem);				
				}
		}
		return outputsFromStep;
	}
}
