package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.RepositoryUtils;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around a TransformationStepItem object in a GraphmlRepository
 */
public class TransformationStepWrapper extends AbstractNodeWrapper {

	/**
	 * Accepts only items whose type is exactly "Transformation Step", the same key WrapperFactory
	 * maps to this class. Any other type throws the unchecked InvalidParameterException.
	 */
	public TransformationStepWrapper(BaseNodeItem item) {
		super(item);
		if (!item.getType().equals("Transformation Step")) {
			throw new InvalidParameterException("BaseNoteItem has type " + item.getType() + " in TransformationStepWrapper");
		}
	}

	/**
	 * Accepts every item, because the type is already checked in the constructor.
	 */
	public boolean isValid(BaseNodeItem item) {

		return true;
	}

	public String getStepType() {
		return item.getPropertyValue("stepType");
	}

	/**
	 * Get the fields that are coming into the TransformationStep but are not generated from another
	 * TransformationStep of this pentaho Transformation
	 */
	public Collection<TransformationStreamFieldWrapper> getIncomingFieldsFromNoStep(GraphmlRepository repository, WrapperFactory factory) {
		Collection<TransformationStreamFieldWrapper> output = new ArrayList<>();
		// Scans only "inputs" edges. A field is kept only when no upstream step outputs it, which
		// is the complement of the grouping in getInputFieldsMap.
		for (EdgeItem edge : repository.getIncomingEdges(item.getId(), "inputs")) {
			BaseNodeItem otherItem = repository.getEdgeSourceNode(edge);
			if (otherItem != null && RepositoryUtils.isTransformationStreamField(otherItem)) {
				TransformationStreamFieldWrapper TSwrapper = (TransformationStreamFieldWrapper) factory.createNode(otherItem);
				TransformationStepWrapper sSwrapper = TSwrapper.getOutputsFromStep(repository, factory);
				if (sSwrapper == null) { // just add the TransformationStreamField if no outputFromStep is found
					output.add(TSwrapper);
				}
			}
		}
		return output;
	}

	/**
	 * Get the fields that are coming out of the TransformationStep but are not generating another
	 * TransformationStep of this pentaho Transformation
	 */
	public Collection<TransformationStreamFieldWrapper> getOutgoingFieldsFromNoStep(GraphmlRepository repository, WrapperFactory factory) {
		Collection<TransformationStreamFieldWrapper> output = new ArrayList<>();
		// Mirror of the incoming case: scans "outputs" edges and keeps fields that feed no further
		// step.
		for (EdgeItem edge : repository.getOutgoingEdges(item.getId(), "outputs")) {
			BaseNodeItem otherItem = repository.getEdgeTargetNode(edge);
			if (otherItem != null && RepositoryUtils.isTransformationStreamField(otherItem)) {
				TransformationStreamFieldWrapper TSwrapper = (TransformationStreamFieldWrapper) factory.createNode(otherItem);
				TransformationStepWrapper tSwrapper = TSwrapper.getInputsIntoStep(repository, factory);
				if (tSwrapper == null) {
					output.add(TSwrapper);
				}
			}
		}
		return output;
	}

	/**
	 * Return FileField or DataBaseColumn having en arrow into this Step
	 */
	public Collection<BasicConnectionFieldWrapper> getIncomingConnectionFields(GraphmlRepository repository, WrapperFactory factory) {
		Collection<BasicConnectionFieldWrapper> output = new ArrayList<>();
		// Takes every connection-field source on "inputs" edges, with no filtering by producing
		// step.
		for (EdgeItem edge : repository.getIncomingEdges(item.getId(), "inputs")) {
			BaseNodeItem otherItem = repository.getEdgeSourceNode(edge);
			if (otherItem != null && RepositoryUtils.isBasicConnectionField(otherItem)) {
				BasicConnectionFieldWrapper CFwrapper = (BasicConnectionFieldWrapper) factory.createNode(otherItem);
				output.add(CFwrapper);
			}
		}
		return output;
	}

	/**
	 * Return FileField or DataBaseColumn leaving out of this Step
	 */
	public Collection<BasicConnectionFieldWrapper> getOutgoingConnectionFields(GraphmlRepository repository, WrapperFactory factory) {
		Collection<BasicConnectionFieldWrapper> output = new ArrayList<>();
		for (EdgeItem edge : repository.getOutgoingEdges(item.getId(), "outputs")) {
			BaseNodeItem otherItem = repository.getEdgeTargetNode(edge);
			if (otherItem != null && RepositoryUtils.isBasicConnectionField(otherItem)) {
				BasicConnectionFieldWrapper CFwrapper = (BasicConnectionFieldWrapper) factory.createNode(otherItem);
				output.add(CFwrapper);
			}
		}
		return output;
	}

	Map<TransformationStreamFieldWrapper, TransformationStreamFieldWrapper> virtual2real = new HashMap<>();

	/**
	 * Null means not yet computed. The map is built once per wrapper and never rebuilt, so edges
	 * added to the repository after the first call are not reflected. Because the factory caches
	 * one wrapper per node, every caller of that node shares this map.
	 */
	Map<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> inputMap = null;

	Map<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> outputMap = null;

	/**
	 * Map giving for each TransformationStepWrapper with an arrow into this Step the corresponding
	 * TransformationStreamFieldWrappers coming into this Step from that Step
	 */
	public Map<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> getInputFieldsMap(GraphmlRepository repository, WrapperFactory factory) {
		if (inputMap == null) {
			inputMap = new HashMap<>();
			for (AbstractNodeWrapper aWrapper : getPrecedingNodesByEdgeName(repository, factory, "inputs")) {
				if (aWrapper instanceof TransformationStreamFieldWrapper) {
					TransformationStreamFieldWrapper TSwrapper = (TransformationStreamFieldWrapper) aWrapper;
					TransformationStepWrapper sSwrapper = TSwrapper.getOutputsFromStep(repository, factory);
					// Fields with no producing step are left out here; getIncomingFieldsFromNoStep
					// returns them instead.
					if (sSwrapper != null) {
						Collection<TransformationStreamFieldWrapper> fieldsOfStep = null;
						// Groups fields by producing step. Keys are the wrapper instances the
						// factory caches, so fields from the same step collect in one list: three
						// fields from step A give one key with a list of three.
						if (inputMap.containsKey(sSwrapper)) {
							fieldsOfStep = inputMap.get(sSwrapper);
						} else {
							fieldsOfStep = new ArrayList<>();
							inputMap.put(sSwrapper, fieldsOfStep);
						}
						fieldsOfStep.add(TSwrapper);
					}
				}
			}
		}
		return inputMap;
	}

	/**
	 * Map giving for each TransformationStepWrapper with an arrow leaving this Step, the corresponding
	 * TransformationStreamFieldWrappers going from this Step into that other Step
	 */
	public Map<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> getOutputFieldsMap(GraphmlRepository repository, WrapperFactory factory) {
		if (outputMap == null) {
			outputMap = new HashMap<>();
			for (AbstractNodeWrapper aWrapper : getFollowingNodesByEdgeName(repository, factory, "outputs")) {
				if (aWrapper instanceof TransformationStreamFieldWrapper) {
					TransformationStreamFieldWrapper TSwrapper = (TransformationStreamFieldWrapper) aWrapper;
					TransformationStepWrapper sSwrapper = TSwrapper.getInputsIntoStep(repository, factory);
					// Fields that enter no further step are left out here;
					// getOutgoingFieldsFromNoStep returns them instead.
					if (sSwrapper != null) {
						Collection<TransformationStreamFieldWrapper> fieldsOfStep = null;
						if (outputMap.containsKey(sSwrapper)) {
							fieldsOfStep = outputMap.get(sSwrapper);
						} else {
							fieldsOfStep = new ArrayList<>();
							outputMap.put(sSwrapper, fieldsOfStep);
						}
						fieldsOfStep.add(TSwrapper);
					}
				}

			}
		}
		return outputMap;
	}

	/**
	 * Return TransformationStep having en arrow into this one
	 */
	public Collection<TransformationStepWrapper> getPrecedingSteps(GraphmlRepository repository, WrapperFactory factory) {
		// use InputFieldsMap since it already compute the TransformationStreamField map
		Map<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> iMap = getInputFieldsMap(repository, factory);
		// Returns the key set of the cached map itself, so removing from it also changes the
		// cached map.
		return iMap.keySet();
	}

	/**
	 * Return the Transformation Steps that are following this one (which have an edge into them coming from this Step)
	 */
	public Collection<TransformationStepWrapper> getFollowingSteps(GraphmlRepository repository, WrapperFactory factory) {
		Map<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> oMap = getOutputFieldsMap(repository, factory);
		return oMap.keySet();
	}

	/**
	 * return the database connection on which the SQL query is going to be run
	 */
	public DatabaseConnectionWrapper getDatabaseConnection(GraphmlRepository repository, WrapperFactory factory) {
		// Only the first "dependencyof" predecessor is examined. If it is not a database
		// connection, null is returned even when a later one is.
		Collection<AbstractNodeWrapper> output = getPrecedingNodesByEdgeName(repository, factory, "dependencyof");
		if (output.size() > 0) {
			AbstractNodeWrapper aWrapper = output.iterator().next();
			if (aWrapper instanceof DatabaseConnectionWrapper) {
				return (DatabaseConnectionWrapper) aWrapper;
			}
		}
		return null;
	}

	/**
	 * return the SQLWrapper if this TransformationStepWrapper is an Input Step reading this Query
	 */
	public SQLWrapper getSqlQuery(GraphmlRepository repository, WrapperFactory factory) {
		// getFileToRead reads the same "isreadby" edge. The first predecessor's type decides which
		// of the two methods returns non-null.
		Collection<AbstractNodeWrapper> output = getPrecedingNodesByEdgeName(repository, factory, "isreadby");
		if (output.size() > 0) {
			AbstractNodeWrapper aWrapper = output.iterator().next();
			if (aWrapper instanceof SQLWrapper) {
				return (SQLWrapper) aWrapper;
			}
		}
		return null;
	}

	/**
	 * retrieve the Wrapper around the File being read from
	 */
	public FileWrapper getFileToRead(GraphmlRepository repository, WrapperFactory factory) {
		Collection<AbstractNodeWrapper> output = getPrecedingNodesByEdgeName(repository, factory, "isreadby");
		if (output.size() > 0) {
			AbstractNodeWrapper aWrapper = output.iterator().next();
			if (aWrapper instanceof FileWrapper) {
				return (FileWrapper) aWrapper;
			}
		}
		return null;
	}

	/**
	 * retrieve the Wrapper around the File being written to
	 */
	public FileWrapper getFileToWrite(GraphmlRepository repository, WrapperFactory factory) {
		// getWritesToTable shares the "writesto" edge. Only the first follower is checked, and
		// null is returned when its type does not match.
		Collection<AbstractNodeWrapper> output = getFollowingNodesByEdgeName(repository, factory, "writesto");
		if (output.size() > 0) {
			AbstractNodeWrapper aWrapper = output.iterator().next();
			if (aWrapper instanceof FileWrapper) {
				return (FileWrapper) aWrapper;
			}
		}
		return null;
	}

	/**
	 * Get the Database Table Wrapper that this Step is writing to.
	 */
	public DatabaseTableWrapper getWritesToTable(GraphmlRepository repository, WrapperFactory factory) {
		Collection<AbstractNodeWrapper> output = getFollowingNodesByEdgeName(repository, factory, "writesto");
		if (output.size() > 0) {
			AbstractNodeWrapper aWrapper = output.iterator().next();
			if (aWrapper instanceof DatabaseTableWrapper) {
				return (DatabaseTableWrapper) aWrapper;
			}
		}
		return null;
	}

}
