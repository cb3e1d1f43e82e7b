package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBookmark;
import MITI.sdk.MIRBridgeParameterValue;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRCustomTransformation;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRGlossaryContent;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIntegrationServer;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRModelUser;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRScheduledEvent;
import MITI.sdk.MIRSecurityObject;
import MITI.sdk.MIRSemanticMappingContent;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRSynonymGroup;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUser;
import MITI.sdk.MIRUserGroup;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/*
 * Semantic validation checks for a group of model element types, each
 * returning whether the element passed.
 */
abstract class MIRValidateXxxSemantic {

	/**
	 * Duplicate physical feature names fail the classifier. Duplicate key names only log a
	 * warning. Neither check runs when the classifier has no data package.
	 */
	boolean validateMIRClassifierSemantic(MIRClassifier element, MIRValidationLevel.Enum level){
		boolean success = true;

		if(element.getDataPackage() != null){
			int featureCount = element.getFeatureCount();
			// With fewer than two features no duplicate is possible, so the set is not built.
			if(featureCount > 1){
				HashSet<String> featureNames = new HashSet<>(2 * featureCount);
				for (Iterator iter = element.getFeatureIterator(); iter.hasNext();) {
					MIRFeature feature = (MIRFeature) iter.next();
					// Features at design level 1 are left out of the uniqueness check, so they may
					// repeat any name.
					if(feature.getDesignLevel()==1) continue;

					String physicalName = getPhysicalName(feature);

					if(featureNames.contains(physicalName)){
						success = false;
						MVLD.VALID_PHYSICAL_NAME.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), physicalName);
						// Only the first duplicate is reported. Any later repeats in the same
						// classifier go unlogged.
						break;
					}
					featureNames.add(physicalName);
				}
			}
			// The cast to MIRClass is made only for element type 13.
			if(element.getElementType() == 13){
				MIRClass clazz = (MIRClass)element;
				int keyCount = clazz.getKeyCount();
				if(keyCount > 1){
					HashSet<String> featureNames = new HashSet<>(2 * keyCount);
					for (Iterator iter = clazz.getKeyIterator(); iter.hasNext();) {
						MIRKey key = (MIRKey) iter.next();
						if(key.getDesignLevel()==1) continue;

						String physicalName = getPhysicalName(key);
						// Keys with an empty physical name are skipped, so several unnamed keys
						// never trigger the warning.
						if(physicalName.isEmpty()) continue;
						if(featureNames.contains(physicalName)){
							// There is no break and success is not changed, so each repeat is
							// warned about and the loop continues.
							MVLD.VALID_PHYSICAL_NAME_WARNING.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), physicalName);
						}
						featureNames.add(physicalName);
					}
				}
			}
		}

		return success;
	}

	boolean validateMIRConcreteTypeSemantic(MIRConcreteType element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRDataSetSemantic(MIRDataSet element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRDiagramSemantic(MIRDiagram element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRIdentitySemantic(MIRIdentity element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRJoinGroupSemantic(MIRJoinGroup element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	/**
	 * The check is skipped whenever the BROWSE bit is set in the level code, even if other bits
	 * are set too.
	 */
	boolean validateMIRMetadataOriginSemantic(MIRMetadataOrigin element, MIRValidationLevel.Enum level){
		boolean success = true;

		// exclude BROWSE level
		if  ((level.getCode() & MIRValidationLevel.VALID_BROWSE) != 0)
			return success;

		// Both attributes are checked independently, so a origin missing both logs two messages.
		// The message cites the parent's path, not the origin's.
		if(element.getBridgeName().isEmpty()) {
			MVLD.VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE.log(getLog(), "bridgeName", element.getParent().getPath());
			success = false;
		}
		if(element.getBridgeVersion().isEmpty()) {
			MVLD.VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE.log(getLog(), "bridgeVersion", element.getParent().getPath());
			success = false;
		}
		return success;
	}

	boolean validateMIRModelElementSemantic(MIRModelElement element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRModelObjectSemantic(MIRModelObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRNoteSemantic(MIRNote element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRObjectSemantic(MIRObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPhysicalObjectSemantic(MIRPhysicalObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPhysicalTargetSemantic(MIRPhysicalTarget element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRProjectionSemantic(MIRProjection element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPropertyElementTypeScopeSemantic(MIRPropertyElementTypeScope element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPropertyTypeSemantic(MIRPropertyType element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRRelationshipSemantic(MIRRelationship element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRRelationshipProjectionSemantic(MIRRelationshipProjection element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSequenceSemantic(MIRSequence element, MIRValidationLevel.Enum level){
		boolean success = true;

		// A sequence without an identity fails the check.
		if(element.getIdentity() == null) {
			success = false;
			MVLD.VALID_SEQUENCE_IDENTITY.log(getLog(), element.getPath());
		}
		return success;
	}

	boolean validateMIRShapeSemantic(MIRShape element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSQLViewEntitySemantic(MIRSQLViewEntity element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRStoredProcedureSemantic(MIRStoredProcedure element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRStructuralFeatureSemantic(MIRStructuralFeature element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSynonymSemantic(MIRSynonym element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTransformationSemantic(MIRTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTriggerSemantic(MIRTrigger element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTypeSemantic(MIRType element, MIRValidationLevel.Enum level){
		boolean success = true;

		// Element types 153 and 70 are exempt. Every other type needs a data type code that
		// MIRBaseTypeList can name.
		if ((element.getElementType() != 153)
				&& (MIRBaseTypeList.getDataTypeName(element.getDataType()) == null)
				&& (element.getElementType() != 70)) {
			success = false;
			MVLD.VALID_DATA_TYPE.log(getLog(), element.getPath(), element.getDataType());
		}
		return success;
	}

	boolean validateMIRBridgeParameterValueSemantic(MIRBridgeParameterValue element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRScheduledEventSemantic(MIRScheduledEvent element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSecurityObjectSemantic(MIRSecurityObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}
	
	boolean validateMIRUserSemantic(MIRUser element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}
	
	boolean validateMIRUserGroupSemantic(MIRUserGroup element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRIntegrationServerSemantic(MIRIntegrationServer element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRBookmarkSemantic(MIRBookmark element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRGlossaryContentSemantic(MIRGlossaryContent element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTermSemantic(MIRTerm element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTermRelationshipSemantic(MIRTermRelationship element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRCategorySemantic(MIRCategory element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRModelUserSemantic(MIRModelUser element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSynonymGroupSemantic(MIRSynonymGroup element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	/**
	 * The supplier and the client are checked independently, so a map missing both logs two
	 * messages.
	 */
	boolean validateMIRElementMapSemantic(MIRElementMap element, MIRValidationLevel.Enum level){
		boolean success = true;
		if(element.getSupplierElementCount()==0){
			success = false;
			MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "supplier");
		}
		if(element.getClientElement()==null){
			success = false;
			MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "client");
		}

		return success;
	}

	boolean validateMIRConceptualDomainSemantic(MIRConceptualDomain element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	/**
	 * A missing descriptor fails the file, but the feature positions are still checked. The
	 * starting "last position" is -1, or 0 when the descriptor's element type is 325, so with that
	 * descriptor a feature at position 0 is rejected.
	 */
	boolean validateMIRFlatTextFileSemantic(MIRFlatTextFile element, MIRValidationLevel.Enum level){
		boolean success = true;
		short lastFeaturePosition = -1;
		if(element.getFlatFileDescriptor() == null) {
			success = false;
			MVLD.VALID_FILE_MISSING_DESCRIPTOR.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		else if (element.getFlatFileDescriptor().getElementType()== 325)
			lastFeaturePosition = 0;
		List fileFeatures = element.getFeatureByPosition();
		for(int i = 0; i < fileFeatures.size(); i++) {
			MIRFeature feature = (MIRFeature)fileFeatures.get(i);
			// Features of element type 84 are skipped without updating lastFeaturePosition, so the
			// next feature is compared with the one before the skipped feature.
			if(feature.getElementType()==84) {
				continue;
			}
			// Each position is compared only with the previous checked feature, so repeats are
			// caught only when they are adjacent in the list. For example, positions 1, 2, 2 fail
			// on the third feature, but 1, 2, 1 pass. Negative positions always fail.
			if (feature.getPosition()< 0 || feature.getPosition() == lastFeaturePosition) {
				success = false;
				MVLD.VALID_FILE_FEATURE_POSITION.log(getLog(), MIRElementType.getName(feature.getElementType()), feature.getPath());
			}
			lastFeaturePosition = feature.getPosition();
		}
		return success;
	}

	boolean validateMIRFlatFileDescriptorSemantic(MIRFlatFileDescriptor element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRDelimitedFileDescriptorSemantic(MIRDelimitedFileDescriptor element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRFixedWidthFileDescriptorSemantic(MIRFixedWidthFileDescriptor element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSemanticMappingContentSemantic(MIRSemanticMappingContent element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRConnectionSemantic(MIRConnection element, MIRValidationLevel.Enum level){
		boolean success = true;
		// A connection fails the check if it has no supplier store content.
		if(element.getSupplierStoreContent()==null){
			success = false;
			MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "supplierStoreContent");
		}

		return success;
	}

	/**
	 * A missing metadata origin is the only failure here. Duplicate type names are logged, but
	 * success is left unchanged.
	 */
	boolean validateMIRModelSemantic(MIRModel element, MIRValidationLevel.Enum level){
		boolean success = true;

		if (element.getMetadataOrigin()==null) {
			success = false;
			MVLD.VALID_MODEL_MISSING_METADATA_ORIGIN.log(getLog(), element.getPath());
		}

		// Each category keeps its own name set, so one name may appear once in each category
		// without a report.
		HashSet<String> dataPackageNames = new HashSet<>();
		HashSet<String> dataTypeNames = new HashSet<>();
		HashSet<String> ndTypeNames = new HashSet<>();
		HashSet<String> conceptualDomainNames = new HashSet<>();
		for (Iterator iter = element.getTypeIterator(); iter.hasNext();) {
			MIRType type = (MIRType)iter.next();
			boolean unique = true;
			String name = type.getName();
			// The branches are tried in order and the first match wins, so a type that is an
			// instance of several of these codes is counted in one set only. Types matching none
			// of them are never checked.
			if(type.isInstanceOf((short) 4))
				unique = dataTypeNames.add(name);
			else if(type.isInstanceOf((short) 6))
				unique = ndTypeNames.add(name);
			else if(type.isInstanceOf((short) 153)){
				// Only types of code 153 without a data package take part in this name check.
				if(type.getDataPackage()==null)
					unique = dataPackageNames.add(name);
			}
			else if (type.isInstanceOf((short) 5)) {
				MIRDerivedType dtype = (MIRDerivedType)type;
				// Only user-defined derived types are checked. Other derived types may share names
				// freely.
				if(dtype.getUserDefined())
                    unique = conceptualDomainNames.add(name);
			}

			if(!unique){
				MVLD.VALID_UNIQUE_NAME.log(getLog(), buildValidationName(type), MIRElementType.getName(type.getElementType()));
			}
		}

		return success;
	}

	boolean validateMIRGlossaryModelSemantic(MIRGlossaryModel element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSystemPackageSemantic(MIRSystemPackage element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRAggregationTransformationSemantic(MIRAggregationTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		// Each missing data set is logged separately, naming its role.
		if(element.getInputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "input");
		}
		if(element.getOutputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}

		return success;
	}

	boolean validateMIRConnectedTransformationSemantic(MIRConnectedTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRCustomTransformationSemantic(MIRCustomTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRExpressionTransformationSemantic(MIRExpressionTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}
	
	boolean validateMIRFilteringTransformationSemantic(MIRFilteringTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		if(element.getInputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "input");
		}
		// Filtering allows several outputs, so the output is checked by count rather than by a
		// single data set.
		if(element.getOutputTransformationDataSetCount()==0){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}
		return success;
	}

	boolean validateMIRGenericConnectedTransformationSemantic(MIRGenericConnectedTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRGenericTransformationSemantic(MIRGenericTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRJoinTransformationSemantic(MIRJoinTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		// The left, right and output data sets are each required. Every missing one is reported.
		if(element.getLeftTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "left");
		}
		if(element.getRightTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "right");
		}
		if(element.getOutputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}
		return success;
	}

	boolean validateMIRLookupTransformationSemantic(MIRLookupTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		// The data, control and output data sets are each required. Every missing one is reported.
		if(element.getDataTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "data");
		}
		if(element.getControlTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "control");
		}
		if(element.getOutputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}
		return success;
	}

	boolean validateMIRQueryColumnSemantic(MIRQueryColumn element, MIRValidationLevel.Enum level){
		boolean success = true;
		// The parent must be an instance of 243 or 256. Any other parent fails the check.
		if(!(element.getParent().isInstanceOf((short) 243)) && !(element.getParent().isInstanceOf((short) 256))){
			success = false;
			MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		return success;
	}

	boolean validateMIRQueryTableSemantic(MIRQueryTable element, MIRValidationLevel.Enum level){
		boolean success = true;
		// A query table may be on the left or the right of a query join, but not on both sides.
		if(element.getLeftOfQueryJoin()!=null && element.getRightOfQueryJoin()!=null){
			success = false;
			MVLD.VALID_MAPPING_DATASET_2_JOIN.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		// The parent must be an instance of 215, 276 or 318. Any other parent fails the check.
		if(!(element.getParent().isInstanceOf((short) 215)) && !(element.getParent().isInstanceOf((short) 276))
				&& !(element.getParent().isInstanceOf((short) 318))){
			success = false;
			MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		return success;
	}

}
