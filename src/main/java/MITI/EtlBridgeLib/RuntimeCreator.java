/*
 * Builds a runtime copy of a mapping model. It constructs a new model from the original, then
 * moves the original's children over instead of copying them: each child is detached from the
 * original and attached to the new model, so the original ends up emptied. The public
 * createRuntime dispatches on the model's kind to one of two private overloads. Both overloads
 * call moveModel for the parts every mapping model has. The query-mapping overload first calls
 * cleanUpUdps, which strips property values and the features marked by an 'Is Active' property.
 */
package MITI.EtlBridgeLib;

import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUsedParameter;
import MITI.util.log.MIRLogger;

import java.util.SortedSet;

/**
 * Holds only static helpers and keeps no state, so calls on different models do not affect each
 * other.
 */
public class RuntimeCreator {

	
	//
	// Methods that help removing unneeded object from mapping models
	//

	private static void cleanUpUdps(final MIRQueryMapping mapping) {
		// Walks every property type in every scope of the mapping and empties it of values; a null
		// mapping does nothing. The inner loop re-reads first() on each pass instead of iterating,
		// because the body removes values from that same set.
		if (mapping != null) {
			// The double cast through the raw SortedSet reads the untyped set as typed elements;
			// it is unchecked, so an element of another type would surface as a ClassCastException
			// inside the loop.
			for (final MIRPropertyElementTypeScope scope : (SortedSet<MIRPropertyElementTypeScope>) (SortedSet) mapping.getPropertyElementTypeScopes()) {
				for (final MIRPropertyType propertyType : (SortedSet<MIRPropertyType>) (SortedSet) scope.getPropertyTypes()) {
					while (propertyType.getInstanciatedPropertyValueCount() > 0) {
						MIRPropertyValue propertyValue = (MIRPropertyValue) propertyType.getInstanciatedPropertyValues().first();

						// check if it's an UDP for the 'active' flag
						if (propertyType.getName().equalsIgnoreCase("Is Active")) {
							final MIRElement element = propertyValue.getElement();
							if (element != null
									&& (
											element.isInstanceOf((short) 242) ||
											element.isInstanceOf((short) 334) ||
											element.isInstanceOf((short) 333) ||
											element.isInstanceOf((short) 335)
											)
									) {
								final MIRFeature feature = (MIRFeature) element;
								// The feature map is fetched before the feature is deleted so it
								// can still be reached and deleted afterwards.
								final MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
								feature.delete();
								if (featureMap != null) {
									featureMap.delete();
								}
								// Clearing the reference skips the generic detach-and-delete
								// below, since the value's element has just been deleted.
								propertyValue = null;
							}
						}

						// Each value not handled above is detached from its element first and then
						// deleted.
						if (propertyValue != null) {
							propertyValue.removeElement();
							propertyValue.delete();
						}
					}
				}
			}
		}
	}

	/**
	 * Transfers the metadata origin, types, store connections, parameter definitions, property
	 * scopes, property values and used parameters from the original model to the new one; if
	 * either model is null, nothing happens. Each while loop takes first(), removes it from the
	 * original and adds it to the new model, repeating until the original's count for that kind
	 * reaches zero.
	 */
	private static void moveModel(@SuppressWarnings("unused") MIRLogger imvLog, final MIRMappingModel originalMappingModel, final MIRMappingModel newMappingModel) {
		if (originalMappingModel != null && newMappingModel != null) {
			final MIRMetadataOrigin imvMetadataOrigin = originalMappingModel.getMetadataOrigin();
			if (imvMetadataOrigin != null) {
				// The origin is removed before it is added, the same detach-then-attach order
				// every child below follows.
				originalMappingModel.removeMetadataOrigin();
				newMappingModel.addMetadataOrigin(imvMetadataOrigin);
			}
			while (originalMappingModel.getTypeCount() > 0) {
				final MIRType imvType = (MIRType) originalMappingModel.getTypes().first();
				originalMappingModel.removeType(imvType);
				newMappingModel.addType(imvType);
			}
			while (originalMappingModel.getStoreConnectionCount() > 0) {
				final MIRStoreConnection imvStoreConnection = (MIRStoreConnection) originalMappingModel.getStoreConnections().first();
				originalMappingModel.removeStoreConnection(imvStoreConnection);
				newMappingModel.addStoreConnection(imvStoreConnection);
				// A moved connection keeps its source or destination role only if that role
				// pointed at the original model, in which case it is repointed to the new one; a
				// role pointing at any other model is cleared. For example, a connection that was
				// source of the original becomes source of the new model, while one that was
				// destination of some third model loses that link.
				if (imvStoreConnection.getSourceOfMappingModel() != null) {
					if (imvStoreConnection.getSourceOfMappingModel() == originalMappingModel) {
						imvStoreConnection.removeSourceOfMappingModel();
						imvStoreConnection.addSourceOfMappingModel(newMappingModel);
					}
					else {
						imvStoreConnection.removeSourceOfMappingModel();
					}
				}
				if (imvStoreConnection.getDestinationOfMappingModel() != null) {
					if (imvStoreConnection.getDestinationOfMappingModel() == originalMappingModel) {
						imvStoreConnection.removeDestinationOfMappingModel();
						imvStoreConnection.addDestinationOfMappingModel(newMappingModel);
					}
					else {
						imvStoreConnection.removeDestinationOfMappingModel();
					}
				}
			}
			while (originalMappingModel.getParameterDefinitionCount() > 0) {
				final MIRParameterDefinition imvParameterDefinition = (MIRParameterDefinition) originalMappingModel.getParameterDefinitions().first();
				originalMappingModel.removeParameterDefinition(imvParameterDefinition);
				newMappingModel.addParameterDefinition(imvParameterDefinition);
			}
			while (originalMappingModel.getPropertyElementTypeScopeCount() > 0) {
				final MIRPropertyElementTypeScope imvPropertyElementTypeScope = (MIRPropertyElementTypeScope) originalMappingModel.getPropertyElementTypeScopes().first();
				originalMappingModel.removePropertyElementTypeScope(imvPropertyElementTypeScope);
				newMappingModel.addPropertyElementTypeScope(imvPropertyElementTypeScope);
			}
			while (originalMappingModel.getPropertyValueCount() > 0) {
				final MIRPropertyValue imvPropertyValue = (MIRPropertyValue) originalMappingModel.getPropertyValues().first();
				originalMappingModel.removePropertyValue(imvPropertyValue);
				newMappingModel.addPropertyValue(imvPropertyValue);
			}
			while (originalMappingModel.getUsedParameterCount() > 0) {
				final MIRUsedParameter imvUsedParameter = (MIRUsedParameter) originalMappingModel.getUsedParameters().first();
				originalMappingModel.removeUsedParameter(imvUsedParameter);
				newMappingModel.addUsedParameter(imvUsedParameter);
			}
		}
	}

	//
	// Method that generates a runtime ETL model
	//

	private static MIRTransformationTaskModel createRuntime(MIRLogger imvLog, final MIRTransformationTaskModel transformationTaskModel) {
		// The new model is built from the original first, so moveModel has a target to fill.
		final MIRTransformationTaskModel imvNewModel = new MIRTransformationTaskModel(transformationTaskModel);
		// The children shared by all mapping models move first; the steps after this move the
		// parts specific to transformation task models.
		moveModel(imvLog, transformationTaskModel, imvNewModel);
		if (transformationTaskModel != null) {
			// Transformations, input and output data sets, the variable data set and classifier
			// maps are each moved with the same detach-then-attach pattern, leaving the original
			// with none of them.
			while (transformationTaskModel.getTransformationCount() > 0) {
				final MIRTransformation imvChild = (MIRTransformation) transformationTaskModel.getTransformations().first();
				transformationTaskModel.removeTransformation(imvChild);
				imvNewModel.addTransformation(imvChild);
			}
			while (transformationTaskModel.getInputConnectionDataSetCount() > 0) {
				final MIRConnectionDataSet imvChild = (MIRConnectionDataSet) transformationTaskModel.getInputConnectionDataSets().first();
				transformationTaskModel.removeInputConnectionDataSet(imvChild);
				imvNewModel.addInputConnectionDataSet(imvChild);
			}
			while (transformationTaskModel.getOutputConnectionDataSetCount() > 0) {
				final MIRConnectionDataSet imvChild = (MIRConnectionDataSet) transformationTaskModel.getOutputConnectionDataSets().first();
				transformationTaskModel.removeOutputConnectionDataSet(imvChild);
				imvNewModel.addOutputConnectionDataSet(imvChild);
			}
			// There is at most one variable data set, so it is moved once rather than in a loop.
			if (transformationTaskModel.getVariableConnectionDataSet() != null) {
				final MIRConnectionDataSet imvChild = transformationTaskModel.getVariableConnectionDataSet();
				transformationTaskModel.removeVariableConnectionDataSet();
				imvNewModel.addVariableConnectionDataSet(imvChild);
			}
			while (transformationTaskModel.getClassifierMapCount() > 0) {
				final MIRClassifierMap imvChild = (MIRClassifierMap) transformationTaskModel.getClassifierMaps().first();
				transformationTaskModel.removeClassifierMap(imvChild);
				imvNewModel.addClassifierMap(imvChild);
			}
		}
		return imvNewModel;
	}

	//
	// Method that generates a runtime DM model
	//

	private static MIRQueryMapping createRuntime(MIRLogger imvLog, final MIRQueryMapping queryMapping) {
		final MIRQueryMapping imvNewModel = new MIRQueryMapping(queryMapping);
		// UDP cleanup runs on the original before its property scopes are moved, so the new model
		// receives those scopes already emptied of values.
		cleanUpUdps(queryMapping);
		moveModel(imvLog, queryMapping, imvNewModel);
		if (queryMapping != null) {
			// Only the SQL query is specific to query mappings; it is moved when present.
			final MIRSqlQuery imvChild = queryMapping.getSqlQuery();
			if (imvChild != null) {
				queryMapping.removeSqlQuery();
				imvNewModel.addSqlQuery(imvChild);
			}
		}
		return imvNewModel;
	}

	//
	// Dispatch method
	//

	public static MIRMappingModel createRuntime(MIRLogger imvLog, final MIRModel model) {
		// The first kind test selects the transformation task overload and the second the query
		// mapping overload, each through a cast. Any other model kind yields null, and a null
		// model throws NullPointerException at this call.
		if (model.isInstanceOf((short) 258)) {
			return createRuntime(imvLog, (MIRTransformationTaskModel) model);
		}
		else if (model.isInstanceOf((short) 276)) {
			return createRuntime(imvLog, (MIRQueryMapping) model);
		} else {
			return null;
		}
	}
}
