package MITI.sdk.validation;

import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAnyParameterContext;
import MITI.sdk.MIRConfigurationModel;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContentReference;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExternalContent;
import MITI.sdk.MIRExternalContentComponent;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRFunctionReturnAttribute;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRLdapQuery;
import MITI.sdk.MIRLdapServer;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRLogicalDataMappingContent;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRPhysicalDataMappingContent;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRRepositoryContentParameters;
import MITI.sdk.MIRSequenceGeneratorTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStitchingImpl;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.MIRWriterTransformation;

// Semantic validation methods for query, transformation, connection and content
// elements, each returning whether its element passed and logging problems.
abstract class MIRValidateXxxSemantic {
  
  // ----------------------------------------------------------------------
  // Element-specific Semantic Validation
  // ----------------------------------------------------------------------
  
  /**
   * Validates the state of the {@link MIRQueryJoin} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryJoin object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryJoinSemantic(MIRQueryJoin object, MIRValidationLevel.Enum level) {
    // Each check clears result without returning early. Every problem on the element is therefore
    // logged in one pass, and the caller sees false if any check failed.
    boolean result = true;
    // This compares the parent's exact element type with 243, not isInstanceOf. A parent whose
    // type only derives from 243 fails here, unlike the parent checks in the other methods, which
    // accept subtypes.
    if (object.getParent().getElementType() != 243) {
      // The message gets the element's type name, its path and the parent's type name, in that
      // order.
      MITI.messages.MIR.MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), MIRElementType.getName(object.getParent().getElementType()));
      result = false;
    }
    // The four link checks are skipped when isOdi12Model reports true. The parent-type check above
    // still applies to every join.
    if (!isOdi12Model(object)) {
      // Each side must have exactly one of a query table or a nested query join. Having neither
      // gives MISSING_LINK and having both gives EXTRA_LINK. The two cases cannot both hold for
      // one side, so each side logs at most once.
      if (object.getLeftQueryTable() == null && object.getLeftQueryJoin() == null) {
        // The literal "left" or "right" is passed into the message to name the side that broke the
        // rule.
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_MISSING_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "left", object.getPath());
        result = false;
      }
      if (object.getRightQueryTable() == null && object.getRightQueryJoin() == null) {
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_MISSING_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "right", object.getPath());
        result = false;
      }
      // A join with both left links set and no right links logs one EXTRA_LINK for "left" and one
      // MISSING_LINK for "right", and returns false.
      if (object.getLeftQueryTable() != null && object.getLeftQueryJoin() != null) {
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_EXTRA_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "left", object.getPath());
        result = false;
      }
      if (object.getRightQueryTable() != null && object.getRightQueryJoin() != null) {
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_EXTRA_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "right", object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryLookup} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryLookup object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryLookupSemantic(MIRQueryLookup object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The lookup source check is skipped when isOdi12Model reports true. In that case the lookup
    // always passes.
    if (!isOdi12Model(object)) {
      // A lookup without a source query table fails. No fallback to another link is considered.
      if (object.getSourceQueryTable() == null) {
        MITI.messages.MIR.MVLD.VALID_QUERY_LOOKUP_SOURCE.log(getLog(), object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryFilter} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryFilter object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryFilterSemantic(MIRQueryFilter object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for filters. Every filter passes and nothing is logged.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryUnion} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryUnion object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryUnionSemantic(MIRQueryUnion object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for unions. Every query union passes and nothing is logged.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryGroupBy} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryGroupBy object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryGroupBySemantic(MIRQueryGroupBy object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQuerySort} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQuerySort object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQuerySortSemantic(MIRQuerySort object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQuerySortItem} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQuerySortItem object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQuerySortItemSemantic(MIRQuerySortItem object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The namespace is reached through the sorted column's classifier. The same rule is applied to
    // transformation sort items below, so changes should be kept in step.
    MIRNamespace namespace = object.getQueryColumn().getClassifier().getNamespace();
    // Only a namespace of type 215 is checked further. The cast to MIRConnectionPackage on the
    // next line relies on this test. A null namespace, or any other type, leaves the item
    // accepted.
    if (namespace != null && namespace.isInstanceOf((short) 215)) {
      MIRStoreConnection connection = ((MIRConnectionPackage)namespace).getStoreConnection();
      // Only a connection with a model that is an instance of 276 and no destination-of-mapping
      // model is flagged. The null checks come first so the && chain stops before isInstanceOf is
      // called on a missing model. A null anywhere along the chain means no error.
      if (connection != null && connection.getModel() != null && connection.getModel().isInstanceOf((short) 276) && connection.getDestinationOfMappingModel() == null) {
        MITI.messages.MIR.MVLD.VALID_SORTING_NON_DESTINATION_ATTRIBUTE.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationSortItem} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationSortItem object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationSortItemSemantic(MIRTransformationSortItem object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // This is the same namespace and connection rule as for query sort items, reached through the
    // transformation data attribute instead of a query column. It logs the same message.
    MIRNamespace namespace = object.getTransformationDataAttribute().getClassifier().getNamespace();
    if (namespace != null && namespace.isInstanceOf((short) 215)) {
      MIRStoreConnection connection = ((MIRConnectionPackage)namespace).getStoreConnection();
      if (connection != null && connection.getModel() != null && connection.getModel().isInstanceOf((short) 276) && connection.getDestinationOfMappingModel() == null) {
        MITI.messages.MIR.MVLD.VALID_SORTING_NON_DESTINATION_ATTRIBUTE.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRReaderTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRReaderTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRReaderTransformationSemantic(MIRReaderTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A reader transformation needs only an output data set and is never checked for an input. The
    // final argument names which side is missing.
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSequenceGeneratorTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSequenceGeneratorTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSequenceGeneratorTransformationSemantic(MIRSequenceGeneratorTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A sequence generator is checked only for an output data set, the same as a reader.
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSortingTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSortingTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSortingTransformationSemantic(MIRSortingTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A sorting transformation needs both sides. When both are missing, two messages are logged,
    // first "input" and then "output".
    if (object.getInputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "input");
      result = false;
    }
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationDataAttribute} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationDataAttribute object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationDataAttributeSemantic(MIRTransformationDataAttribute object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // An element that is itself an instance of type 242 passes whatever its parent is. Any other
    // element needs a parent that is an instance of 256 and not of 243. So a parent that is both
    // 256 and 243 is rejected, while one that is 256 alone is accepted.
    if (!object.isInstanceOf((short) 242) && (!object.getParent().isInstanceOf((short) 256) || 
        object.getParent().isInstanceOf((short) 243))) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationDataSet} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationDataSet object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationDataSetSemantic(MIRTransformationDataSet object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A data set that is itself an instance of type 243 passes whatever its parent is. Any other
    // data set needs a parent that is an instance of 79.
    if (!object.isInstanceOf((short) 243) && !object.getParent().isInstanceOf((short) 79)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationTaskCallTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationTaskCallTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationTaskCallTransformationSemantic(MIRTransformationTaskCallTransformation object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for task call transformations. They always pass.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationTaskModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationTaskModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationTaskModelSemantic(MIRTransformationTaskModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRUnionTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRUnionTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRUnionTransformationSemantic(MIRUnionTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A union may take several inputs, so it is checked by count rather than null. Zero inputs
    // fails and one or more passes.
    if (object.getInputTransformationDataSetCount() == 0) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "input");
      result = false;
    }
    // A union also needs exactly one output data set, the same as the other transformations that
    // produce rows.
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRWriterTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRWriterTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRWriterTransformationSemantic(MIRWriterTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A writer transformation needs only an input data set. Its output is not checked.
    if (object.getInputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "input");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSummaryMap} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSummaryMap object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSummaryMapSemantic(MIRSummaryMap object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The last argument is the name of the missing link property, which the message reports.
    if (object.getDestinationConnectionDataAttribute() == null) {
      MITI.messages.MIR.MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "destinationConnectionDataAttribute");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionDataAttribute} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionDataAttribute object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionDataAttributeSemantic(MIRConnectionDataAttribute object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A connection data attribute is accepted only under a parent that is an instance of 254.
    if (!object.getParent().isInstanceOf((short) 254)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionDataSet} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionDataSet object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionDataSetSemantic(MIRConnectionDataSet object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The parent must be an instance of at least one of 220, 257, 215 or 258. Matching any single
    // one is enough to pass.
    if (!object.getParent().isInstanceOf((short) 220) && !object.getParent().isInstanceOf((short) 257) && 
        !object.getParent().isInstanceOf((short) 215) && !object.getParent().isInstanceOf((short) 258)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRUsedParameter} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRUsedParameter object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRUsedParameterSemantic(MIRUsedParameter object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for used parameters. They always pass.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRContentReference} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRContentReference object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRContentReferenceSemantic(MIRContentReference object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRFunctionReturnAttribute} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRFunctionReturnAttribute object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRFunctionReturnAttributeSemantic(MIRFunctionReturnAttribute object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A function return attribute is accepted only under a parent that is an instance of 256.
    if (!object.getParent().isInstanceOf((short) 256)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStitchingImpl} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRStitchingImpl object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStitchingImplSemantic(MIRStitchingImpl object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiDesignContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiDesignContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiDesignContentSemantic(MIRDiDesignContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiDesignTaskContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiDesignTaskContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiDesignTaskContentSemantic(MIRDiDesignTaskContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiParameterContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiParameterContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiParameterContentSemantic(MIRDiParameterContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiRuntimeContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiRuntimeContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiRuntimeContentSemantic(MIRDiRuntimeContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiRuntimeTaskContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiRuntimeTaskContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiRuntimeTaskContentSemantic(MIRDiRuntimeTaskContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRParameterModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRParameterModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRParameterModelSemantic(MIRParameterModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRRepositoryContentParameters} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRRepositoryContentParameters object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRRepositoryContentParametersSemantic(MIRRepositoryContentParameters object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStoreContent} object identified by
   * <code>object</code> <i>semantically</i>. An unused connection is only
   * reported, it does not make the object invalid.
   *
   * @param object the MIRStoreContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStoreContentSemantic(MIRStoreContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // This is a bit test on the level code. When the VALID_BROWSE bit is set, the AND is nonzero
    // and the unused-connection check is skipped. For example, a code holding VALID_BROWSE plus
    // other flags still skips it. Only store contents that have a connection of directory
    // structure model are checked at all.
    if ((level.getCode() & MIRValidationLevel.VALID_BROWSE) == 0 && object.getConnectionOfDirectoryStructureModel() != null) {
      // Having no supplier of connection is logged but never clears result, so this method returns
      // true in every case.
      if (object.getSupplierOfConnectionCount() == 0) {
        MITI.messages.MIR.MVLD.VALID_UNUSED_CONNECTION.log(getLog(), object.getPath());
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRActivityModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRActivityModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRActivityModelSemantic(MIRActivityModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiDesignActivityContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiDesignActivityContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiDesignActivityContentSemantic(MIRDiDesignActivityContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiRuntimeActivityContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiRuntimeActivityContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiRuntimeActivityContentSemantic(MIRDiRuntimeActivityContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRFolderContentModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRFolderContentModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRFolderContentModelSemantic(MIRFolderContentModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConfigurationModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConfigurationModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConfigurationModelSemantic(MIRConfigurationModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryMapping} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryMapping object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryMappingSemantic(MIRQueryMapping object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // Design level 1 is the only value exempt from needing an SQL query. Any other level,
    // including 0, fails when getSqlQuery returns null.
    if (object.getDesignLevel() != 1 && object.getSqlQuery() == null) {
      MITI.messages.MIR.MVLD.VALID_QUERY_MAPPING_NO_SQL_QUERY.log(getLog(), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDirectoryStructureModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDirectoryStructureModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDirectoryStructureModelSemantic(MIRDirectoryStructureModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiEmbedding} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiEmbedding object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiEmbeddingSemantic(MIRDiEmbedding object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // An embedding must point to a supplier design content. The property name is passed to the
    // message, the same as for summary maps.
    if (object.getSupplierDiDesignContent() == null) {
      MITI.messages.MIR.MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "supplierDiDesignContent");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRParameterContext} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRParameterContext object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRParameterContextSemantic(MIRParameterContext object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRParameterDefinition} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRParameterDefinition object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRParameterDefinitionSemantic(MIRParameterDefinition object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStepReference} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRStepReference object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStepReferenceSemantic(MIRStepReference object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRActivityStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRActivityStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRActivityStepSemantic(MIRActivityStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRAnyParameterContext} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRAnyParameterContext object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRAnyParameterContextSemantic(MIRAnyParameterContext object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRGenericStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRGenericStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRGenericStepSemantic(MIRGenericStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRNamedParameterContext} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRNamedParameterContext object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRNamedParameterContextSemantic(MIRNamedParameterContext object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStartStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRStartStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStartStepSemantic(MIRStartStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiQueryMappingContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiQueryMappingContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiQueryMappingContentSemantic(MIRDiQueryMappingContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRExternalContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRExternalContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRExternalContentSemantic(MIRExternalContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRPhysicalDataMappingContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRPhysicalDataMappingContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRPhysicalDataMappingContentSemantic(MIRPhysicalDataMappingContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLogicalDataMappingContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLogicalDataMappingContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLogicalDataMappingContentSemantic(MIRLogicalDataMappingContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRExternalContentComponent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRExternalContentComponent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRExternalContentComponentSemantic(MIRExternalContentComponent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIREmbeddedCallStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIREmbeddedCallStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIREmbeddedCallStepSemantic(MIREmbeddedCallStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRContainerStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRContainerStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRContainerStepSemantic(MIRContainerStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIREmbeddedTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIREmbeddedTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIREmbeddedTransformationSemantic(MIREmbeddedTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIREmbeddedTransformationTaskTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIREmbeddedTransformationTaskTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIREmbeddedTransformationTaskTransformationSemantic(MIREmbeddedTransformationTaskTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSqlQuery} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSqlQuery object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSqlQuerySemantic(MIRSqlQuery object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionNamespace} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionNamespace object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionNamespaceSemantic(MIRConnectionNamespace object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLdapQuery} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLdapQuery object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLdapQuerySemantic(MIRLdapQuery object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLdapServer} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLdapServer object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLdapServerSemantic(MIRLdapServer object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionClassifier} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionClassifier object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionClassifierSemantic(MIRConnectionClassifier object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionFeature} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionFeature object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionFeatureSemantic(MIRConnectionFeature object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // An empty external id fails the feature. Setting result before logging does not change the
    // outcome.
    if (object.getExternalId().isEmpty()) {
      result = false;
      MITI.messages.MIR.MVLD.VALID_NO_EXTERNAL_ID.log(getLog(), object.getPath());
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLineageSummaryContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLineageSummaryContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLineageSummaryContentSemantic(MIRLineageSummaryContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A lineage summary content is accepted only under a parent that is an instance of 286.
    if (!object.getParent().isInstanceOf((short) 286)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
}
