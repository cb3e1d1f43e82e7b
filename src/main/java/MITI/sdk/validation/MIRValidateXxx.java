package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRAnyParameterContext;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import java.util.Iterator;
import MITI.sdk.MIRBookmark;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRBridgeParameterValue;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRConfigurationModel;
import MITI.sdk.MIRConfigurationVersion;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRContentReference;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRCustomTransformation;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDependency;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRExternalContent;
import MITI.sdk.MIRExternalContentComponent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileAttachment;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRFunctionReturnAttribute;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRGlossaryContent;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRGrouping;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRIntegrationServer;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLdapQuery;
import MITI.sdk.MIRLdapServer;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRLogicalDataMappingContent;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRModelUser;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNamingStandards;
import MITI.sdk.MIRNote;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRParserNode;
import MITI.sdk.MIRPhysicalDataMappingContent;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPhysicalRelationship;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRRealization;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRRepository;
import MITI.sdk.MIRRepositoryContentParameters;
import MITI.sdk.MIRRepositoryObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRScheduledEvent;
import MITI.sdk.MIRSecurityObject;
import MITI.sdk.MIRSemanticMappingContent;
import MITI.sdk.MIRSemanticMappingModel;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRSequenceGeneratorTransformation;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStitchingImpl;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRSynonymGroup;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.MIRUser;
import MITI.sdk.MIRUserGroup;
import MITI.sdk.MIRVersion;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.MIRXmlSchema;

/**
 * Class for validating the objects of a model.
 * Each element type is checked through its inheritance, its semantic rules,
 * its parent count, its contained elements and its links, depending on the
 * requested validation level.
  */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
  //=========================================================
  // Members
  //=========================================================

  abstract MIRObject getRoot();

  /**
   * Returns true for an object already visited in this run. Every validateMIR* method below
   * returns true at once when this holds, so an object reached along several paths is not checked
   * or logged again here.
   */
  abstract boolean hasBeenValidated(MIRObject any);

  /**
   * Used for referenced (non-contained) objects under VALID_ALL_LINKS. Only the target's parent
   * chain is checked, not the whole object, so following a link never calls validate on the
   * target's contents.
   */
  abstract boolean validateParentHierarchy(MIRObject any);

  /**
   * Dispatch entry for contained elements. The callers below always pass false for
   * undefinedAllowed, so a child must have its parent even when the element above it was allowed
   * to lack one.
   */
  @SuppressWarnings ("unused") abstract boolean validate      (MIRObject any, MIRValidationLevel.Enum validationLevel,boolean undefinedAllowed) throws MIRException;
  @SuppressWarnings ("unused") abstract boolean validateMIR_Object(MIRObject any, MIRValidationLevel.Enum validationLevel,boolean undefinedAllowed) throws MIRException;

/**
   * Validate a MIRActivityModel
   * 
   * @param activityModel the MIRActivityModel to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if activityModel is valid, false otherwise
   */
  boolean validateMIRActivityModel(MIRActivityModel activityModel, MIRValidationLevel.Enum level, boolean undefinedAllowed)
                     throws MIRException {
    // An already validated model yields true without logging, so the caller's &= leaves its result
    // unchanged.
    if (this.hasBeenValidated(activityModel)) return true;

    // 1) Validate the inheritance of MIR_Model subtype
    boolean isValid = this.validateMIRModel(activityModel, level, undefinedAllowed);
    
    // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      // Step 1 must come first because its result initializes isValid; later steps can only clear
      // it, through &= or by assignment. The semantic rules receive the level but not
      // undefinedAllowed.
      isValid &= validateMIRActivityModelSemantic(activityModel, level);
    }    
    
    // 3) Validate the parentless relationships
    if (activityModel.getElementType() == 271) {
      // The parent count is checked only when the element type code is exactly 271. An object
      // reporting any other code skips this step while the other steps still run. The same code
      // names the type in the log messages.
      final int nbParents = activityModel.getParentCount();
      // Zero parents is an error only when undefinedAllowed is false. More than one parent is an
      // error whatever undefinedAllowed says.
      if (nbParents == 0 && false == undefinedAllowed) {
        // Activity model should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 271), buildValidationName(activityModel),
                                      buildValidationName(this.getRoot()));
        // isValid is cleared but the method goes on, so the remaining steps still run and log
        // their own problems.
        isValid = false;
      }
      else if (nbParents > 1) {
        // Activity model should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 271), buildValidationName(activityModel));
        isValid = false;
      }
    }
    
    // 4) Validate the containment relationships
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRObject element = null;
      // Each activity step is validated with undefinedAllowed false. The cast assumes the iterator
      // yields only MIRObject instances.
      for (Iterator iter = activityModel.getActivityStepIterator(); iter.hasNext();)
      {
        element = (MIRObject)iter.next();
        // &= on booleans evaluates both operands, so one failing child does not stop the rest from
        // being validated and logged.
        isValid &= this.validate(element, level, false);
      }
    }

    //Return valid
    return isValid;
  }

  /**
   * Validate a MIRActivityStep
   * 
   * @param activityStep the MIRActivityStep to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if activityStep is valid, false otherwise
   */
  boolean validateMIRActivityStep(MIRActivityStep activityStep, MIRValidationLevel.Enum level, boolean undefinedAllowed)
                     throws MIRException {
    // Successor steps are validated in full, while the model, container step and predecessors are
    // only checked for their parent chain. If successors loop back to this step, the recursion
    // stops only when this check reports the step as already visited.
    if (this.hasBeenValidated(activityStep)) return true;

    // 1) Validate the inheritance of MIR_Element subtype
    boolean isValid = this.validateMIRElement(activityStep, level, undefinedAllowed);
    
    // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRActivityStepSemantic(activityStep, level);
    }    
    
    // 3) Validate the containment relationships
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRObject element = null;
      // Successors are treated as contained, so they are validated only when VALID_RECURSIVE is
      // set.
      for (Iterator iter = activityStep.getSuccessorOfStepReferenceIterator();
           iter.hasNext();) {
        element = (MIRObject)iter.next();
        isValid &= this.validate(element, level, false);
      }
    }    
  
    // 4) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

      //Check that the necessary links are valid
      if (activityStep.getActivityModel() != null)
        isValid &= this.validateParentHierarchy(activityStep.getActivityModel());

      // Both links are optional; a null activity model or container step is skipped rather than
      // reported.
      if (activityStep.getContainerStep() != null)
        isValid &= this.validateParentHierarchy(activityStep.getContainerStep());

      // Predecessors go through validateParentHierarchy only, so walking backwards never re-enters
      // validate.
      for (Iterator iter = activityStep.getPredecessorOfStepReferenceIterator();
           iter.hasNext();) {
        isValid &= this.validateParentHierarchy((MIRObject)iter.next());
      }
    }    
    
    //Return valid
    return isValid;
  }
  
  /**
   * Validate a MIRAggregationRule
   * 
   * @param aggregationRule the MIRAggregationRule to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if aggregationRule is valid, false otherwise
   */
  boolean validateMIRAggregationRule(MIRAggregationRule aggregationRule,
      MIRValidationLevel.Enum level, boolean undefinedAllowed) throws MIRException {
    // The cube dimension association and the measure are checked only under VALID_ALL_LINKS, and
    // either may be null.
    if (this.hasBeenValidated(aggregationRule)) return true;

    // 1) Validate the inheritance of MIR_ModelObject subtype
    boolean isValid = this.validateMIRModelObject(aggregationRule, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAggregationRuleSemantic(aggregationRule, level);
    }    
    
    // 3) Validate the parentless relationships
    if (aggregationRule.getElementType() == 83)  {
      // The parent count is tested only for element type code 83, with the same rules as the other
      // types: none is an error unless undefinedAllowed is true, and more than one always is.
      final int nbParents = aggregationRule.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Aggregation rule should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 83), buildValidationName(aggregationRule),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Aggregation rule should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 83), buildValidationName(aggregationRule));
        isValid = false;
      }
    }    
    
    // 4) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

      //Check that the necessary links are valid
      if (aggregationRule.getCubeDimensionAssociation() != null)
        isValid &= this.validateParentHierarchy(aggregationRule.getCubeDimensionAssociation());

      // A null measure is skipped, so an aggregation rule with no measure passes this step.
      if (aggregationRule.getMeasure() != null)
        isValid &= this.validateParentHierarchy(aggregationRule.getMeasure());
    }    


    //Return valid
    return isValid;
  }

  /**
   * Validate a MIRAggregationTransformation
   * 
   * @param aTransformation the MIRAggregationTransformation to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if aTransformation is valid, false otherwise
   */
  boolean validateMIRAggregationTransformation(
      MIRAggregationTransformation aTransformation, MIRValidationLevel.Enum level, 
      boolean undefinedAllowed)
      throws MIRException {
    // The three data sets are validated in full under VALID_RECURSIVE, not under VALID_ALL_LINKS.
    // A level without the recursive bit never looks at them.
    if (this.hasBeenValidated(aTransformation)) return true;

    // 1) Validate the inheritance of MIR_Transformation subtype
    boolean isValid = this.validateMIRTransformation(aTransformation, level, undefinedAllowed);

    // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAggregationTransformationSemantic(aTransformation, level);
    }    
    
    // 3) Validate the parentless relationships
    if (aTransformation.getElementType() == 219)  {
      final int nbParents = aTransformation.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Aggregation transformation should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 219), buildValidationName(aTransformation),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Aggregation transformation should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 219), buildValidationName(aTransformation));
        isValid = false;
      }
    }    
    
    // 4) Validate the necessary links to the components
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

      // Each data set is optional; null ones are skipped and the others are still checked.
      if (aTransformation.getInputTransformationDataSet() != null)
        isValid &= this.validate(
                                aTransformation.getInputTransformationDataSet(), 
                                level, false);

      if (aTransformation.getOutputTransformationDataSet() != null)
        isValid &= this.validate(
                                aTransformation.getOutputTransformationDataSet(),
                                level, false);

      if (aTransformation.getVariableTransformationDataSet() != null)
        isValid &= this.validate(
                                aTransformation.getVariableTransformationDataSet(),
                                level, false);
    }    
    
    //Return valid
    return isValid;
  }

  /**
   * Validate a MIRAliasClassifier
   * 
   * @param aliasClassifier the MIRAliasClassifier to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if aliasClassifier is valid, false otherwise
   * @throws MIRException 
   */
  boolean validateMIRAliasClassifier(MIRAliasClassifier aliasClassifier,
      MIRValidationLevel.Enum level, boolean undefinedAllowed)
      throws MIRException {
    // Beyond inheritance, semantics and parent count, this type has no contents or links checked
    // here. VALID_RECURSIVE and VALID_ALL_LINKS therefore add nothing in this method itself.
    if (this.hasBeenValidated(aliasClassifier)) return true;

    // 1) Validate the inheritance of MIR_Classifier subtype
    boolean isValid = this.validateMIRClassifier(aliasClassifier, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAliasClassifierSemantic(aliasClassifier, level);
    }    
    
    // 3) Validate the parentless relationships
    if (aliasClassifier.getElementType() == 101)  {
      final int nbParents = aliasClassifier.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Alias classifier should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 101), buildValidationName(aliasClassifier),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Alias classifier should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 101), buildValidationName(aliasClassifier));
        isValid = false;
      }
    }    
    
    //Return valid
    return isValid;
  }

  /**
   * Validate a MIRAliasFeature
   * 
   * @param aliasFeature the MIRAliasFeature to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if aliasFeature is valid, false otherwise
   */
  boolean validateMIRAliasFeature(MIRAliasFeature aliasFeature,
      MIRValidationLevel.Enum level, boolean undefinedAllowed)
      throws MIRException {
    // As with the alias classifier, only inheritance, semantics and the parent count apply here.
    if (this.hasBeenValidated(aliasFeature)) return true;

    // 1) Validate the inheritance of MIR_Feature subtype
    boolean isValid = this.validateMIRFeature(aliasFeature, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAliasFeatureSemantic(aliasFeature, level);
    }    
    
    // 3) Validate the parentless relationships
    if (aliasFeature.getElementType() == 102)  {
      final int nbParents = aliasFeature.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Alias feature should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 102), buildValidationName(aliasFeature),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Alias feature should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 102), buildValidationName(aliasFeature));
        isValid = false;
      }
    }    
    
    //Return valid
    return isValid;
  }

  /**
   * Validate a MIRAliasType
   * 
   * @param aliasType the MIRAliasType to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if aliasType is valid, false otherwise
   */
  boolean validateMIRAliasType(MIRAliasType aliasType,
      MIRValidationLevel.Enum level, boolean undefinedAllowed)
      throws MIRException {
    // The aliased type is a reference, so only its parent chain is checked; a null alias target is
    // skipped.
    if (this.hasBeenValidated(aliasType)) return true;

    // 1) Validate the inheritance of MIR_Type subtype
    boolean isValid = this.validateMIRType(aliasType, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAliasTypeSemantic(aliasType, level);
    }    
    
    // 3) Validate the parentless relationships
    if (aliasType.getElementType() == 6)  {
      final int nbParents = aliasType.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Alias type should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 6), buildValidationName(aliasType),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Alias type should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 6), buildValidationName(aliasType));
        isValid = false;
      }
    }    
    
    // 4) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // Checked only when the level includes VALID_ALL_LINKS. A level with just VALID_SEMANTIC
      // never looks at the aliased type.
      if (aliasType.getAliasOfType() != null)  {
        isValid &= this.validateParentHierarchy(aliasType.getAliasOfType());
      }
    }    
    
    return isValid;
  }

  /**
   * Validate a MIRAnyParameterContext
   * 
   * @param anyParamCtx the MIRAnyParameterContext to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if anyParamCtx is valid, false otherwise
   */
  boolean validateMIRAnyParameterContext(MIRAnyParameterContext anyParamCtx,
      MIRValidationLevel.Enum level, boolean undefinedAllowed)
      throws MIRException {
    // No contents or links are checked for this type; the result depends only on inheritance,
    // semantics and the parent count.
    if (this.hasBeenValidated(anyParamCtx)) return true;

    // 1) Validate the inheritance of MIR_ParameterContext subtype
    boolean isValid = this.validateMIRParameterContext(anyParamCtx, level, undefinedAllowed);
    
    // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAnyParameterContextSemantic(anyParamCtx, level);
    }    
    
    // 3) Validate the parentless relationships
    if (anyParamCtx.getElementType() == 298)  {
      final int nbParents = anyParamCtx.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Any parameter context should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 298), buildValidationName(anyParamCtx),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Any parameter context should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 298), buildValidationName(anyParamCtx));
        isValid = false;
      }
    }    
    
    //Return valid
    return isValid;
  }

  /**
   * Validate a MIRArgument
   * 
   * @param argument the MIRArgument to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if argument is valid, false otherwise
   */
  boolean validateMIRArgument(MIRArgument argument, MIRValidationLevel.Enum level,
      boolean undefinedAllowed) throws MIRException {

    // The operation, parameterized class and type are all references. Each may be null, and each
    // is checked only for its parent chain.
    if (this.hasBeenValidated(argument)) return true;
    // 1) Validate the inheritance of MIR_ModelObject subtype
    boolean isValid = this.validateMIRModelObject(argument, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRArgumentSemantic(argument, level);
    }    
    
    // 3) Validate the parentless relationships
    if (argument.getElementType() == 24)  {
      // Only element type code 24 gets the parent count check; other codes fall through to the
      // link checks.
      final int nbParents = argument.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Argument should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 24), buildValidationName(argument),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Argument should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 24), buildValidationName(argument));
        isValid = false;
      }
    }    
    
    // 4) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (argument.getOperation() != null)  {
        isValid &= this.validateParentHierarchy(argument.getOperation());
      }

      if (argument.getParameterizedClass() != null)  {
        isValid &= this.validateParentHierarchy(argument.getParameterizedClass());
      }

      if (argument.getType() != null)  {
        isValid &= this.validateParentHierarchy(argument.getType());
      }
    }    
    
    return isValid;
  }  

  /**
   * Validate a MIRAssociation
   * 
   * @param association the MIRAssociation to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if association is valid, false otherwise
   */
  boolean validateMIRAssociation(MIRAssociation association,
                             MIRValidationLevel.Enum level, boolean undefinedAllowed)
                     throws MIRException {
    // Roles are contained and validated in full. The associated class is a reference and only gets
    // a parent chain check.
    if (this.hasBeenValidated(association)) return true;

    // 1) Validate the inheritance of MIR_Relationship subtype
    boolean isValid = this.validateMIRRelationship(association, level, undefinedAllowed);
    
   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAssociationSemantic(association, level);
    }   
    
    // 3) Validate the parentless relationships
    if (association.getElementType() == 17)  {
      final int nbParents = association.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Association should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 17), buildValidationName(association),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Association should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 17), buildValidationName(association));
        isValid = false;
      }
    }    
    
    // 4) Validate the containment relationships
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

      // Roles are validated with undefinedAllowed false, so each role must have its own parent
      // even if the association may lack one.
      for (Iterator iter = association.getAssociationRoleIterator();
           iter.hasNext();) {
        isValid &= this.validate((MIRObject)iter.next(), level, false);
      }
    }    
    
    // 5) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

      //Check that the necessary links are valid

      if (association.getAssociatedClass() != null)
          isValid &= this.validateParentHierarchy(association.getAssociatedClass());
    }    
    
    //Return valid
    return isValid;
  }  

  /**
   * Validate a MIRAssociationRole
   *
   * @param associationRole the MIRAssociationRole to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if associationRole is valid, false otherwise
   */
  boolean validateMIRAssociationRole(MIRAssociationRole associationRole,
                             MIRValidationLevel.Enum level, boolean undefinedAllowed)
                     throws MIRException {
    // Qualifier attributes are contained and validated in full. The association, associated class,
    // foreign key and groupings are references. Because the association is only passed to
    // validateParentHierarchy here, validating a role never recurses back into the association
    // that iterates over it.
    if (this.hasBeenValidated(associationRole)) return true;

    // 1) Validate the inheritance of MIR_ModelObject subtype
    boolean isValid = this.validateMIRModelObject(associationRole, level, undefinedAllowed);

    // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
      isValid &= validateMIRAssociationRoleSemantic(associationRole, level);

    // 3) Validate the parentless relationships
    if (associationRole.getElementType() == 18)  {
      final int nbParents = associationRole.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // AssociationRole should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 18), 
                                      buildValidationName(associationRole),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // AssociationRole should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 18), buildValidationName(associationRole));
        isValid = false;
      }
    }    

    // 4) Validate the containment relationships
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

      // Qualifier attributes are validated with undefinedAllowed false, so each must have a
      // parent.
      for (Iterator iter = associationRole.getQualifierAttributeIterator();
           iter.hasNext();) {
        isValid &= this.validate((MIRObject)iter.next(), level, false);
      }
    }    

    // 5) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

      if (associationRole.getAssociatedClass() != null)
        isValid &= this.validateParentHierarchy(associationRole.getAssociatedClass());

      if (associationRole.getAssociation() != null)
        isValid &= this.validateParentHierarchy(associationRole.getAssociation());

      if (associationRole.getForeignKey() != null)
        isValid &= this.validateParentHierarchy(associationRole.getForeignKey());

      // An empty grouping iterator adds nothing and leaves isValid as it was.
      for (Iterator iter = associationRole.getGroupingIterator(); iter.hasNext();) {
        isValid &=
                  this.validateParentHierarchy((MIRObject)iter.next());
      }
    }    


    return isValid;
  }

  /**
   * Validate a MIRAssociationRoleNameMap
   * 
   * @param associationRoleNameMap the MIRAssociationRoleNameMap to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if associationRoleNameMap is valid, false otherwise
   */
  boolean validateMIRAssociationRoleNameMap(MIRAssociationRoleNameMap associationRoleNameMap,
      MIRValidationLevel.Enum level, boolean undefinedAllowed) throws MIRException {
    // The destination attribute, source attribute and foreign key are references. Each is optional
    // and gets only a parent chain check.
    if (this.hasBeenValidated(associationRoleNameMap)) return true;

    // 1) Validate the inheritance of MIR_ModelObject subtype
    boolean isValid = this.validateMIRModelObject(associationRoleNameMap, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAssociationRoleNameMapSemantic(associationRoleNameMap, level);
    }
    
    // 3) Validate the parentless relationships
    if (associationRoleNameMap.getElementType() == 19)  {
      final int nbParents = associationRoleNameMap.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Association role name map should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 19),
                                      buildValidationName(associationRoleNameMap),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Association role name map should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 19),
                                        buildValidationName(associationRoleNameMap));
        isValid = false;
      }
    }    

    // 4) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

      if (associationRoleNameMap.getDestinationAttribute() != null) {
        isValid &=
                  this.validateParentHierarchy(associationRoleNameMap.getDestinationAttribute());
      }

      if (associationRoleNameMap.getForeignKey() != null) {
        isValid &=
                  this.validateParentHierarchy(associationRoleNameMap.getForeignKey());
      }

      if (associationRoleNameMap.getSourceAttribute() != null) {
        isValid &=
                  this.validateParentHierarchy(associationRoleNameMap.getSourceAttribute());
      }
    }    

    return isValid;
  }

  /**
   * Validate a MIRAttribute
   * 
   * @param attribute the MIRAttribute to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if attribute is valid, false otherwise
   */
  boolean validateMIRAttribute(MIRAttribute attribute, MIRValidationLevel.Enum level,
      boolean undefinedAllowed) throws MIRException {
    // Every link checked for an attribute is a reference, so none of them calls validate. An
    // attribute therefore never pulls the roles, keys or indexes that point at it into full
    // validation.
    if (this.hasBeenValidated(attribute)) return true;

    // 1) Validate the inheritance of MIR_StructuralFeature subtype
    boolean isValid = this.validateMIRStructuralFeature(attribute, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRAttributeSemantic(attribute, level);
    }    
    
    // 3) Validate the parentless relationships
    if (attribute.getElementType() == 14)  {
      final int nbParents = attribute.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Attribute should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 14),
                                      buildValidationName(attribute),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Attribute should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 14),
                                        buildValidationName(attribute));
        isValid = false;
      }
    }    
    
    // 4) Validate references that do not exist anymore
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // A loop over an empty iterator leaves isValid unchanged. The cast assumes each entry is a
      // MIRObject.
      for (Iterator iter = attribute.getDestinationOfAssociationRoleNameMapIterator();
           iter.hasNext();) {
        isValid &=
                  this.validateParentHierarchy((MIRObject)iter.next());
      }

      for (Iterator iter = attribute.getDiscriminatorOfGeneralizationIterator();
           iter.hasNext();) {
        isValid &=
                  this.validateParentHierarchy((MIRObject)iter.next());
      }

      for (Iterator iter = attribute.getGroupingIterator(); iter.hasNext();) {
        isValid &=
                  this.validateParentHierarchy((MIRObject)iter.next());
      }

      for (Iterator iter = attribute.getIndexMemberIterator(); iter.hasNext();) {
        isValid &=
                  this.validateParentHierarchy((MIRObject)iter.next());
      }

      for (Iterator iter = attribute.getKeyIterator(); iter.hasNext();) {
        isValid &= this.validateParentHierarchy((MIRObject)iter.next());
      }

      // This is a single optional link, unlike the iterated ones around it; null is skipped.
      if (attribute.getQualifierOfAssociationRole() != null)  {
        isValid &= this.validateParentHierarchy(attribute.getQualifierOfAssociationRole());
      }

      for (Iterator iter = attribute.getSourceOfAssociationRoleNameMapIterator();
           iter.hasNext();) {
        isValid &=
                  this.validateParentHierarchy((MIRObject)iter.next());
      }
    }    
    
    //Return valid
    return isValid;
  }  

  /**
   * Validate a MIRBaseType
   * 
   * @param baseType the MIRBaseType to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether undefined (non existing) elements are allowed
   *
   * @return true if baseType is valid, false otherwise
   */
  boolean validateMIRBaseType(MIRBaseType baseType, MIRValidationLevel.Enum level,
      boolean undefinedAllowed) throws MIRException {

    // No contents or links are checked for a base type; the result comes from inheritance,
    // semantics and the parent count only.
    if (this.hasBeenValidated(baseType)) return true;

    // 1) Validate the inheritance of MIR_ConcreteType subtype
    boolean isValid = this.validateMIRConcreteType(baseType, level, undefinedAllowed);

   // 2) Validate the calling semantic rules only at the defined level
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)  {
      isValid &= validateMIRBaseTypeSemantic(baseType, level);
    }    
    
    // 3) Validate the parentless relationships
    if (baseType.getElementType() == 4)  {
      final int nbParents = baseType.getParentCount();
      if (nbParents == 0 && false == undefinedAllowed) {
        // Base type should have an object as parent
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 4), buildValidationName(baseType),
                                      buildValidationName(this.getRoot()));
        isValid = false;
      }
      else if (nbParents > 1) {
        // Base type should not have more than one parent
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 4), buildValidationName(baseType));
        isValid = false;
      }
    }    
    
    return isValid;
  }

    // Type-specific validators for bookmarks, branching nodes, bridge parameter values, business rules,
    // candidate keys, categories, classes, class diagrams, class types, classifiers and classifier maps.
    // Each one checks that the object has not been validated yet, runs the base check, adds semantic
    // checks and parent-count checks where the level asks for them, then checks linked and child objects.


   /**
    * Validates a bookmark on top of the MIRObject checks. An object for which hasBeenValidated is
    * true returns true without running any check or writing any log.
    */
   boolean validateMIRBookmark (MIRBookmark mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      // valid starts true and is only and-ed with results or set to false, so once false it stays
      // false. The non-short-circuit &= means a failed check never stops later checks from running
      // and logging.
      boolean valid = true;
      // Perform MIRObject level validation
      valid &= this.validateMIRObject(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBookmark level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBookmarkSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBookmark
      if (mirb.getElementType() == 330)
      {
         int parentCount = mirb.getParentCount();
         // A missing parent is an error only when the caller did not mark the parent as optional.
         // More than one parent is always an error, whatever parentOptional says.
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            // The missing-parent message also names the validation root. The too-many-parents
            // message does not.
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 330),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 330),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // The user is a link, not a child. It goes to validateParentHierarchy rather than
         // validate, only under VALID_ALL_LINKS, and a null user is skipped without error.
         if (mirb.getUser() != null)
            valid &= this.validateParentHierarchy(mirb.getUser());
      }

      // Returns false if any check at any enabled level failed; every failure has already been
      // logged.
      return valid;
   }



   /**
    * Validates a branching node on top of the parser-node checks. Its only extra contents are its
    * expression nodes; it has no link checks.
    */
   boolean validateMIRBranchingNode (MIRBranchingNode mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      // The level code is a bit mask. Semantic, recursive and all-link checks are tested
      // separately, so a level with VALID_RECURSIVE but not VALID_ALL_LINKS walks children and
      // skips links.
      boolean valid = true;
      // Perform MIRParserNode level validation
      valid &= this.validateMIRParserNode(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBranchingNode level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBranchingNodeSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBranchingNode
      if (mirb.getElementType() == 103)
      {
         int parentCount = mirb.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 103),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 103),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;

         // Every expression node is validated with parentOptional false, so each must have exactly
         // one parent. A level without VALID_RECURSIVE leaves them unchecked.
         mmiterator1 = mirb.getExpressionNodeIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
      }


      return valid;
   }



   /**
    * Validates a bridge parameter value on top of the MIRObject checks. Its one link is the
    * external content.
    */
   boolean validateMIRBridgeParameterValue (MIRBridgeParameterValue mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      boolean valid = true;
      // Perform MIRObject level validation
      valid &= this.validateMIRObject(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBridgeParameterValue level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBridgeParameterValueSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBridgeParameterValue
      if (mirb.getElementType() == 175)
      {
         int parentCount = mirb.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 175),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 175),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // The external content is optional. When present, only its parent hierarchy is checked.
         if (mirb.getExternalContent() != null)
            valid &= this.validateParentHierarchy(mirb.getExternalContent());
      }

      return valid;
   }



   /**
    * Validates a business rule on top of the model-object checks. Type values are owned children;
    * model objects and the store model are links.
    */
   boolean validateMIRBusinessRule (MIRBusinessRule mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      boolean valid = true;
      // Perform MIRModelObject level validation
      valid &= this.validateMIRModelObject(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBusinessRule level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBusinessRuleSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBusinessRule
      if (mirb.getElementType() == 100)
      {
         int parentCount = mirb.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 100),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 100),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;

         // Type values are validated in full and must each have exactly one parent.
         mmiterator1 = mirb.getTypeValueIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator3;

         // All linked model objects are checked, not just the first. The single store model is
         // checked only when set.
         mmiterator3 = mirb.getModelObjectIterator();
         while (mmiterator3.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator3.next());
         if (mirb.getStoreModel() != null)
            valid &= this.validateParentHierarchy(mirb.getStoreModel());
      }

      return valid;
   }



   /**
    * Validates a candidate key on top of the key checks. No children are walked; foreign keys and
    * the class it is primary for are checked as links only.
    */
   boolean validateMIRCandidateKey (MIRCandidateKey mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRKey level validation
      valid &= this.validateMIRKey(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRCandidateKey level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRCandidateKeySemantic(mirc, validationLevel);

      // Check size of parent list for MIRCandidateKey
      if (mirc.getElementType() == 21)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 21),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 21),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator1;

         mmiterator1 = mirc.getForeignKeyIterator();
         while (mmiterator1.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator1.next());

         // A candidate key that is not primary for any class has a null here and adds no check.
         if (mirc.getPrimaryOfClass() != null)
            valid &= this.validateParentHierarchy(mirc.getPrimaryOfClass());
      }

      return valid;
   }



   /**
    * Validates a category on top of the package checks. Its glossary model and steward model user
    * are links, each optional.
    */
   boolean validateMIRCategory (MIRCategory mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRPackage level validation
      valid &= this.validateMIRPackage(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRCategory level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRCategorySemantic(mirc, validationLevel);

      // Check size of parent list for MIRCategory
      if (mirc.getElementType() == 195)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 195),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 195),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         if (mirc.getGlossaryModel() != null)
            valid &= this.validateParentHierarchy(mirc.getGlossaryModel());
         if (mirc.getStewardModelUser() != null)
            valid &= this.validateParentHierarchy(mirc.getStewardModelUser());
      }

      return valid;
   }



   boolean validateMIRClass (MIRClass mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRClassifier level validation
      valid &= this.validateMIRClassifier(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClass level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClass
      if (mirc.getElementType() == 13)
      {
         int parentCount = mirc.getParentCount();
         // This block runs only when the exact element type is 13. validateMIRClassifier, which
         // does the checks shared with classifiers, has no parent-count block of its own, so a
         // class has its parent count checked once, here.
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 13),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 13),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;
         Iterator mmiterator2;
         Iterator mmiterator3;
         Iterator mmiterator4;

         // Arguments, grouping, indexes, keys and operations are owned children, each validated
         // with parentOptional false. Their log entries appear in this order.
         mmiterator1 = mirc.getArgumentIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
         // A class without a grouping is not an error; the grouping is checked only when present.
         if (mirc.getGrouping() != null)
            valid &= this.validate(mirc.getGrouping(), validationLevel, false);
         mmiterator2 = mirc.getIndexIterator();
         while (mmiterator2.hasNext())
            valid &= this.validate((MIRObject) mmiterator2.next(), validationLevel, false);
         mmiterator3 = mirc.getKeyIterator();
         while (mmiterator3.hasNext())
            valid &= this.validate((MIRObject) mmiterator3.next(), validationLevel, false);
         mmiterator4 = mirc.getOperationIterator();
         while (mmiterator4.hasNext())
            valid &= this.validate((MIRObject) mmiterator4.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator2;
         Iterator mmiterator4;
         Iterator mmiterator5;
         Iterator mmiterator7;
         Iterator mmiterator8;
         Iterator mmiterator9;

         // The nine kinds of link are checked one after another. Single links are null-checked and
         // lists are iterated; a failure in one kind does not skip the rest.
         if (mirc.getAssociation() != null)
            valid &= this.validateParentHierarchy(mirc.getAssociation());
         mmiterator2 = mirc.getAssociationRoleIterator();
         while (mmiterator2.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator2.next());
         if (mirc.getClassType() != null)
            valid &= this.validateParentHierarchy(mirc.getClassType());
         mmiterator4 = mirc.getDependencyIterator();
         while (mmiterator4.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator4.next());
         mmiterator5 = mirc.getGeneralizationRoleIterator();
         while (mmiterator5.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator5.next());
         if (mirc.getPrimaryCandidateKey() != null)
            valid &= this.validateParentHierarchy(mirc.getPrimaryCandidateKey());
         mmiterator7 = mirc.getRealizationIterator();
         while (mmiterator7.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator7.next());
         mmiterator8 = mirc.getSpecificationOfRealizationIterator();
         while (mmiterator8.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator8.next());
         mmiterator9 = mirc.getSupplierOfDependencyIterator();
         while (mmiterator9.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator9.next());
      }

      return valid;
   }



   /**
    * Validates a class diagram with only the diagram checks, its own semantics and the parent
    * count. Recursive and all-link levels add nothing here.
    */
   boolean validateMIRClassDiagram (MIRClassDiagram mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRDiagram level validation
      valid &= this.validateMIRDiagram(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassDiagram level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassDiagramSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClassDiagram
      if (mirc.getElementType() == 11)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 11),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 11),
                buildValidationName(mirc));
         }
      }

      return valid;
   }



   /**
    * Validates a class type on top of the type checks. Its one link is the associated class.
    */
   boolean validateMIRClassType (MIRClassType mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRType level validation
      valid &= this.validateMIRType(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassType level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassTypeSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClassType
      if (mirc.getElementType() == 66)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 66),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 66),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         if (mirc.getAssociatedClass() != null)
            valid &= this.validateParentHierarchy(mirc.getAssociatedClass());
      }

      return valid;
   }



   /**
    * Validates what every classifier shares. There is no parent-count check here; the parent count
    * is left to the methods for the concrete element types, such as the one for classes.
    */
   boolean validateMIRClassifier (MIRClassifier mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRModelElement level validation
      valid &= this.validateMIRModelElement(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassifier level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassifierSemantic(mirc, validationLevel);

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;

         // The classifier map is optional but, when present, is a child and must have exactly one
         // parent, like every feature.
         if (mirc.getClassifierMap() != null)
            valid &= this.validate(mirc.getClassifierMap(), validationLevel, false);
         mmiterator1 = mirc.getFeatureIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator1;
         Iterator mmiterator2;
         Iterator mmiterator3;
         Iterator mmiterator4;
         Iterator mmiterator5;

         // The links cover join roles, the connection package, the three roles in classifier maps,
         // the report and SQL view associations. Only parent hierarchies are checked for them.
         mmiterator1 = mirc.getAssociatedJoinRoleIterator();
         while (mmiterator1.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator1.next());
         if (mirc.getConnectionPackage() != null)
            valid &= this.validateParentHierarchy(mirc.getConnectionPackage());
         mmiterator2 = mirc.getControlOfClassifierMapIterator();
         while (mmiterator2.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator2.next());
         mmiterator3 = mirc.getDestinationOfClassifierMapIterator();
         while (mmiterator3.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator3.next());
         if (mirc.getReport() != null)
            valid &= this.validateParentHierarchy(mirc.getReport());
         mmiterator4 = mirc.getSourceOfClassifierMapIterator();
         while (mmiterator4.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator4.next());
         mmiterator5 = mirc.getSourceOfSQLViewAssociationIterator();
         while (mmiterator5.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator5.next());
      }

      return valid;
   }



   /**
    * Validates a classifier map on top of the element checks. Expression, feature maps and used
    * parameters are children; classifiers, operation, transformation and task model are links.
    */
   boolean validateMIRClassifierMap (MIRClassifierMap mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRElement level validation
      valid &= this.validateMIRElement(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassifierMap level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassifierMapSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClassifierMap
      if (mirc.getElementType() == 76)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 76),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 76),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;
         Iterator mmiterator2;

         // A map without an expression is not an error; only a present expression is validated.
         if (mirc.getExpression() != null)
            valid &= this.validate(mirc.getExpression(), validationLevel, false);
         mmiterator1 = mirc.getFeatureMapIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
         mmiterator2 = mirc.getUsedParameterIterator();
         while (mmiterator2.hasNext())
            valid &= this.validate((MIRObject) mmiterator2.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator1;
         Iterator mmiterator2;

         // The owning classifier, the destination classifier and the other single links are each
         // checked only when set. Control and source classifiers may be many and are all checked.
         if (mirc.getClassifier() != null)
            valid &= this.validateParentHierarchy(mirc.getClassifier());
         mmiterator1 = mirc.getControlClassifierIterator();
         while (mmiterator1.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator1.next());
         if (mirc.getDatabaseOperation() != null)
            valid &= this.validateParentHierarchy(mirc.getDatabaseOperation());
         if (mirc.getDestinationClassifier() != null)
            valid &= this.validateParentHierarchy(mirc.getDestinationClassifier());
         mmiterator2 = mirc.getSourceClassifierIterator();
         while (mmiterator2.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator2.next());
         if (mirc.getTransformation() != null)
            valid &= this.validateParentHierarchy(mirc.getTransformation());
         if (mirc.getTransformationTaskModel() != null)
            valid &= this.validateParentHierarchy(mirc.getTransformationTaskModel());
      }

      return valid;
   }

    // Validators for conceptual domain, configuration and connection element types: each checks
    // whether the element was already validated, runs its base validator and semantic check when
    // requested, checks its parent count, and follows its links at the requested validation level.

	
	/**
	 * Runs in a fixed order: base-class validator, semantic check, parent-count check, child
	 * recursion, then links. Each later step has its own bit in the level code, so any mix can be
	 * requested. For example, a code with VALID_SEMANTIC and VALID_ALL_LINKS set but
	 * VALID_RECURSIVE clear runs the semantic and link steps and skips the children.
	 */
	boolean validateMIRConceptualDomain(MIRConceptualDomain conceptualdomain, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException
	{
    // An element already reported as validated yields true at once. Its checks and messages are
    // not repeated, and its earlier result is not folded into this caller's result again.
    if( hasBeenValidated(conceptualdomain)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      

    	// Validate the current element as a MIRPackage
      isCurrentElementValid &= validateMIRPackage( conceptualdomain, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConceptualDomain
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		// On booleans, &= always evaluates the right side. This check therefore runs and logs
     		// even when base validation already failed, and the result can only move from true to
     		// false.
     		isCurrentElementValid &= validateMIRConceptualDomainSemantic( conceptualdomain, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( conceptualdomain.getElementType() == 205 ) {
    		int parentCount = conceptualdomain.getParentCount();
    		// Zero parents is accepted only when the caller marked the container as optional.
    		// Exactly one parent always passes.
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			// The missing-parent message names the element type, the element and the root,
    			// while the too-many-parents message below leaves out the root.
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 205),
						                           buildValidationName( conceptualdomain),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 205),
     			    buildValidationName( conceptualdomain));
    		}
    	}

      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        // One variable serves every child and is reassigned before each use, so its initial null
        // is never validated.
        MIRObject child = null;

    		for( Iterator derivedTypeIter = conceptualdomain.getDerivedTypeIterator(); derivedTypeIter.hasNext();) {
    			// The iterators are raw, so each item is cast to MIRObject before it is handed on.
    			child = (MIRObject) derivedTypeIter.next();
    			// Children are passed the optional-container flag as false, so a child found here
    			// with no parent is held to the strict rule. Derived types are full children in
    			// this validator, while validateMIRConcreteType only checks its derived types as
    			// links.
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		for( Iterator compositeConceptualDomainIter = conceptualdomain.getCompositeConceptualDomainIterator(); compositeConceptualDomainIter.hasNext();) {
    			associatedElement = (MIRObject) compositeConceptualDomainIter.next();
    			// A link that fails validateParentHierarchy marks this conceptual domain invalid
    			// as well, not just the linked element. Links get no full validate call, so
    			// nothing is recursed into from them.
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }
		for( Iterator memberConceptualDomainIter = conceptualdomain.getMemberConceptualDomainIterator(); memberConceptualDomainIter.hasNext();) {
    			associatedElement = (MIRObject) memberConceptualDomainIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }       
        //RepresentedTerm
		for( Iterator representedTermIter = conceptualdomain.getRepresentedTermIterator(); representedTermIter.hasNext();) {
    			associatedElement = (MIRObject) representedTermIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //StewardModelUser
        if( conceptualdomain.getStewardModelUser() != null ) {
     			associatedElement = (MIRObject)conceptualdomain.getStewardModelUser();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
		for( Iterator subtypeConceptualDomainIter = conceptualdomain.getSubtypeConceptualDomainIterator(); subtypeConceptualDomainIter.hasNext();) {
    			associatedElement = (MIRObject) subtypeConceptualDomainIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }  
        if( conceptualdomain.getSupertypeConceptualDomain() != null ) {
     			associatedElement = (MIRObject)conceptualdomain.getSupertypeConceptualDomain();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	// The method itself logs only parent-count failures. The result is false if that check or
    	// any called validator returned false.
    	return isCurrentElementValid;
	}   
	
	/**
	 * This validator has no parent-count check and no recursion step. Besides the links, only
	 * validateMIRType and the semantic check affect its result.
	 */
	boolean validateMIRConcreteType(MIRConcreteType concretetype, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(concretetype)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRType
      isCurrentElementValid &= validateMIRType( concretetype, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConcreteType
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConcreteTypeSemantic( concretetype, therequestedValidationLevel);
      }
       
      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Derived types are checked here only through validateParentHierarchy, unlike
		// validateMIRConceptualDomain, which validates its derived types as children.
		for( Iterator derivedTypeIter = concretetype.getDerivedTypeIterator(); derivedTypeIter.hasNext();) {
    			associatedElement = (MIRObject) derivedTypeIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRCondition(MIRCondition condition, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(condition)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRStructuralFeature
      isCurrentElementValid &= validateMIRStructuralFeature( condition, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRCondition
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConditionSemantic( condition, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( condition.getElementType() == 84 ) {
    		int parentCount = condition.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 84),
						                           buildValidationName( condition),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 84),
     			    buildValidationName( condition));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Report items are followed only at the all-links level. This validator has no recursion
		// step, so they are never fully validated from a condition.
		for( Iterator reportItemIter = condition.getReportItemIterator(); reportItemIter.hasNext();) {
    			associatedElement = (MIRObject) reportItemIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConfigurationContent(MIRConfigurationContent configurationcontent, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(configurationcontent)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRContent
      isCurrentElementValid &= validateMIRContent( configurationcontent, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConfigurationContent
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConfigurationContentSemantic( configurationcontent, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( configurationcontent.getElementType() == 168 ) {
    		int parentCount = configurationcontent.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 168),
						                           buildValidationName( configurationcontent),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 168),
     			    buildValidationName( configurationcontent));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        //DefaultOfUserGroup
		for( Iterator defaultOfUserGroupIter = configurationcontent.getDefaultOfUserGroupIterator(); defaultOfUserGroupIter.hasNext();) {
    			associatedElement = (MIRObject) defaultOfUserGroupIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConfigurationModel(MIRConfigurationModel configurationmodel, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(configurationmodel)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRFolderContentModel
      isCurrentElementValid &= validateMIRFolderContentModel( configurationmodel, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConfigurationModel
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConfigurationModelSemantic( configurationmodel, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( configurationmodel.getElementType() == 274 ) {
    		int parentCount = configurationmodel.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 274),
						                           buildValidationName( configurationmodel),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 274),
     			    buildValidationName( configurationmodel));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Ignored connections are only checked as links. This validator has no recursion step, so
		// they are never fully validated from the model.
		for( Iterator ignoredConnectionIter = configurationmodel.getIgnoredConnectionIterator(); ignoredConnectionIter.hasNext();) {
    			associatedElement = (MIRObject) ignoredConnectionIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Only the base, semantic and parent checks apply. The recursive and all-links bits in the
	 * level code have no effect for this type.
	 */
	boolean validateMIRConfigurationVersion(MIRConfigurationVersion configurationversion, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(configurationversion)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRVersion
      isCurrentElementValid &= validateMIRVersion( configurationversion, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConfigurationVersion
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConfigurationVersionSemantic( configurationversion, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( configurationversion.getElementType() == 169 ) {
    		int parentCount = configurationversion.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 169),
						                           buildValidationName( configurationversion),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 169),
     			    buildValidationName( configurationversion));
    		}
    	}

    	return isCurrentElementValid;
	}   
	
	/**
	 * There is no parent-count check here. Only validateMIRTransformation, the semantic check and,
	 * with the recursive bit, the children decide the result; the all-links bit has no effect.
	 */
	boolean validateMIRConnectedTransformation(MIRConnectedTransformation connectedtransformation, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectedtransformation)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRTransformation
      isCurrentElementValid &= validateMIRTransformation( connectedtransformation, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectedTransformation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectedTransformationSemantic( connectedtransformation, therequestedValidationLevel);
      }
       
      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        MIRObject child = null;

    		for( Iterator connectionDataSetIter = connectedtransformation.getConnectionDataSetIterator(); connectionDataSetIter.hasNext();) {
    			child = (MIRObject) connectionDataSetIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
          //Descriptor
    		if( connectedtransformation.getFlatFileDescriptor() != null ) {

 	   			// Assigned without a cast, unlike the iterator items, because the getter's return
 	   			// type is already assignable to MIRObject.
 	   			child = connectedtransformation.getFlatFileDescriptor();
    			// The descriptor is validated as a child only when present, so a transformation
    			// without one does not fail on that account.
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
    		}
          //UsedParameter
    		for( Iterator usedParameterIter = connectedtransformation.getUsedParameterIterator(); usedParameterIter.hasNext();) {
    			child = (MIRObject) usedParameterIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    
       
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Base validation goes straight to validateMIRObject, with no intermediate class validator in
	 * between.
	 */
	boolean validateMIRConnection(MIRConnection connection, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connection)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRObject
      isCurrentElementValid &= validateMIRObject( connection, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnection
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionSemantic( connection, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connection.getElementType() == 213 ) {
    		int parentCount = connection.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 213),
						                           buildValidationName( connection),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 213),
     			    buildValidationName( connection));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        // Each of the four single-valued links is checked only when set, so a connection with none
        // of them still passes this step.
        if( connection.getClientContent() != null ) {
     			associatedElement = (MIRObject)connection.getClientContent();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //ConfigurationModel
        if( connection.getConfigurationModel() != null ) {
     			associatedElement = (MIRObject)connection.getConfigurationModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //StitchingImpl
        if( connection.getStitchingImpl() != null ) {
     			associatedElement = (MIRObject)connection.getStitchingImpl();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //SupplierStore
        if( connection.getSupplierStoreContent() != null ) {
     			associatedElement = (MIRObject)connection.getSupplierStoreContent();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConnectionClassifier(MIRConnectionClassifier connectionclassifier, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectionclassifier)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRClassifier
      isCurrentElementValid &= validateMIRClassifier( connectionclassifier, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionClassifier
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionClassifierSemantic( connectionclassifier, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectionclassifier.getElementType() == 328 ) {
    		int parentCount = connectionclassifier.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 328),
						                           buildValidationName( connectionclassifier),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 328),
     			    buildValidationName( connectionclassifier));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        //storeConnection
        if( connectionclassifier.getStoreConnection() != null ) {
     			associatedElement = (MIRObject)connectionclassifier.getStoreConnection();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConnectionDataAttribute(MIRConnectionDataAttribute connectiondataattribute, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectiondataattribute)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRStructuralFeature
      isCurrentElementValid &= validateMIRStructuralFeature( connectiondataattribute, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionDataAttribute
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionDataAttributeSemantic( connectiondataattribute, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectiondataattribute.getElementType() == 261 ) {
    		int parentCount = connectiondataattribute.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 261),
						                           buildValidationName( connectiondataattribute),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 261),
     			    buildValidationName( connectiondataattribute));
    		}
    	}

      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        MIRObject child = null;

    		// Summary maps that have this attribute as destination are validated as children. Maps
    		// where it is control, data control or source are only checked as links further down.
    		for( Iterator destinationOfSummaryMapIter = connectiondataattribute.getDestinationOfSummaryMapIterator(); destinationOfSummaryMapIter.hasNext();) {
    			child = (MIRObject) destinationOfSummaryMapIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		for( Iterator controlOfSummaryMapIter = connectiondataattribute.getControlOfSummaryMapIterator(); controlOfSummaryMapIter.hasNext();) {
    			associatedElement = (MIRObject) controlOfSummaryMapIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }
		for( Iterator dataControlOfSummaryMapIter = connectiondataattribute.getDataControlOfSummaryMapIterator(); dataControlOfSummaryMapIter.hasNext();) {
    			associatedElement = (MIRObject) dataControlOfSummaryMapIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
		for( Iterator sourceOfSummaryMapIter = connectiondataattribute.getSourceOfSummaryMapIterator(); sourceOfSummaryMapIter.hasNext();) {
    			associatedElement = (MIRObject) sourceOfSummaryMapIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConnectionDataSet(MIRConnectionDataSet connectiondataset, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectiondataset)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRClassifier
      isCurrentElementValid &= validateMIRClassifier( connectiondataset, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionDataSet
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionDataSetSemantic( connectiondataset, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectiondataset.getElementType() == 254 ) {
    		int parentCount = connectiondataset.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 254),
						                           buildValidationName( connectiondataset),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 254),
     			    buildValidationName( connectiondataset));
    		}
    	}

      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        MIRObject child = null;

        //LeftJoinRelationship
    		for( Iterator leftJoinRelationshipIter = connectiondataset.getLeftOfJoinRelationshipIterator(); leftJoinRelationshipIter.hasNext();) {
    			child = (MIRObject) leftJoinRelationshipIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        //ConnectedTransformation
        if( connectiondataset.getConnectedTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getConnectedTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getInputOfTransformationTaskCallTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getInputOfTransformationTaskCallTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getInputOfTransformationTaskModel() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getInputOfTransformationTaskModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getOutputOfTransformationTaskCallTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getOutputOfTransformationTaskCallTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getOutputOfTransformationTaskModel() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getOutputOfTransformationTaskModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //RightJoinRelationship
		for( Iterator rightJoinRelationshipIter = connectiondataset.getRightOfJoinRelationshipIterator(); rightJoinRelationshipIter.hasNext();) {
    			// Right-side join relationships go through validateParentHierarchy only, never
    			// validate, so their contents are not checked from this side.
    			associatedElement = (MIRObject) rightJoinRelationshipIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getValiableOfTransformationTaskCallTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getValiableOfTransformationTaskCallTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getVariableOfTransformationTaskModel() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getVariableOfTransformationTaskModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Base validation uses validateMIRElement, and the parent rule below is keyed to code 317.
	 */
	boolean validateMIRConnectionElement(MIRConnectionElement connectionelement, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectionelement)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRElement
      isCurrentElementValid &= validateMIRElement( connectionelement, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionElement
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionElementSemantic( connectionelement, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectionelement.getElementType() == 317 ) {
    		int parentCount = connectionelement.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 317),
						                           buildValidationName( connectionelement),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 317),
     			    buildValidationName( connectionelement));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Defined elements and domain-of-feature links are only checked as links. This type has no
		// recursion step, so the all-links bit is the only way they are reached from here.
		for( Iterator definedElementIter = connectionelement.getDefinedElementIterator(); definedElementIter.hasNext();) {
    			associatedElement = (MIRObject) definedElementIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }
		for( Iterator domainOfFeatureIter = connectionelement.getDomainOfFeatureIterator(); domainOfFeatureIter.hasNext();) {
    			associatedElement = (MIRObject) domainOfFeatureIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
          //storeConnection
        if( connectionelement.getStoreConnection() != null ) {
     			associatedElement = (MIRObject)connectionelement.getStoreConnection();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Like validateMIRConfigurationVersion, this type stops after the parent check, so neither the
	 * recursive nor the all-links bit changes its result.
	 */
	boolean validateMIRConnectionFeature(MIRConnectionFeature connectionfeature, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectionfeature)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRFeature
      isCurrentElementValid &= validateMIRFeature( connectionfeature, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionFeature
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionFeatureSemantic( connectionfeature, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectionfeature.getElementType() == 329 ) {
    		int parentCount = connectionfeature.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 329),
						                           buildValidationName( connectionfeature),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 329),
     			    buildValidationName( connectionfeature));
    		}
    	}

    	return isCurrentElementValid;
	}

    /**
     * Per-type validators. Each method first validates the object as its base type, then adds its own
     * type's checks: semantic rules, the single-parent rule, owned children and linked objects. Each
     * group is gated by a bit in the validation level. A method returns false if any check failed, and
     * each problem is logged through the MVLD messages on getLog().
     */


    boolean validateMIRConnectionNamespace(MIRConnectionNamespace pConnectionNamespace, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        // An object already reported by hasBeenValidated returns true without being rechecked, so
        // shared or cyclic references are visited once and their problems logged once. The true
        // comes back even if the first visit failed; that failure was returned from the first
        // visit.
        if( hasBeenValidated(pConnectionNamespace) ){
            return true;
        }
        // The base-type result below is assigned, not combined, because it is the first check.
        // Every later check is folded in with &=, which, unlike &&, still runs the check after a
        // failure, so all problems surface in one pass.
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRElement(pConnectionNamespace,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            // The level code is a bit mask, so semantic, recursive and link checks are switched on
            // independently. Semantic checks run even when the base-type checks failed.
            lResultValidation &= validateMIRConnectionNamespaceSemantic(pConnectionNamespace,pLevel);
        }
        /*	parents */
        if( pConnectionNamespace.getElementType() == 321 ){
            // Reached only when the element type is exactly 321, so a subtype validated through
            // this method as its base skips this check. An object must have exactly one parent.
            // Zero is accepted only when pNoParentAllowed is set, which callers use for the object
            // a validation starts from.
            int lParentSize = pConnectionNamespace.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    // The missing-parent message also names the root, so the orphan can be placed
                    // in the model being validated.
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 321),
                            buildValidationName(pConnectionNamespace),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                // More than one parent is an error whatever pNoParentAllowed says.
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 321),
                        buildValidationName(pConnectionNamespace));
            }
        }
        /* child recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
            MIRConnectionNamespace lTmpChildConnectionNamespace = null;
            // Child namespaces are owned, so they are validated in full with pNoParentAllowed
            // false; each must then have exactly one parent of its own.
            Iterator lIterator = pConnectionNamespace.getChildConnectionNamespaceIterator();
            while( lIterator.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator.next(), pLevel, false);
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            // Links are followed only under VALID_ALL_LINKS. Linked objects go through
            // validateParentHierarchy rather than validate, since they are referenced here, not
            // owned. Each single reference is optional and null is skipped.
            if( pConnectionNamespace.getParentConnectionNamespace() != null ){
                lResultValidation &= validateParentHierarchy(pConnectionNamespace.getParentConnectionNamespace());
            }
            if( pConnectionNamespace.getStoreConnection() != null ){
                lResultValidation &= validateParentHierarchy(pConnectionNamespace.getStoreConnection());
            }
        }

        return lResultValidation;
    }

    /**
     * Validates a connection package as a data package first. validateMIRDataPackage adds no
     * parent-count check, so the single-parent rule for this type is applied only below, for type
     * 215.
     */
    boolean validateMIRConnectionPackage(MIRConnectionPackage pConnectionPackage, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pConnectionPackage) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRDataPackage(pConnectionPackage,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRConnectionPackageSemantic(pConnectionPackage,pLevel);
        }
        /*	parents */
        if( pConnectionPackage.getElementType() == 215 ){
            int lParentSize = pConnectionPackage.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 215),
                            buildValidationName(pConnectionPackage),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 215),
                        buildValidationName(pConnectionPackage));
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            MIRObject lTmpClassifier = null;
            // Classifiers are links for this type, not children; there is no child recursion here,
            // so they are reached only under VALID_ALL_LINKS.
            Iterator lIteratorMIRClassifier = pConnectionPackage.getClassifierIterator();
            while(lIteratorMIRClassifier.hasNext() ){
                lResultValidation &= validateParentHierarchy((MIRObject) lIteratorMIRClassifier.next());
            }
            if( pConnectionPackage.getStoreConnection() != null ){
                lResultValidation &= validateParentHierarchy(pConnectionPackage.getStoreConnection());
            }
        }

        return lResultValidation;
    }


    /**
     * A constant node has no children or links checked here; its result rests on the
     * expression-node checks, the semantic checks and the parent count.
     */
    boolean validateMIRConstantNode(MIRConstantNode pConstantNode, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pConstantNode) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRExpressionNode(pConstantNode,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRConstantNodeSemantic(pConstantNode,pLevel);
        }
        /*	parents */
        if( pConstantNode.getElementType() == 104 ){
            int lParentSize = pConstantNode.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 104),
                            buildValidationName(pConstantNode),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 104),
                        buildValidationName(pConstantNode));
            }
        }

        return lResultValidation;
    }

    /**
     * Validates a container step as an activity step first, then recurses into the activity steps
     * it holds.
     */
    boolean validateMIRContainerStep(MIRContainerStep pContainerStep, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pContainerStep) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRActivityStep(pContainerStep,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRContainerStepSemantic(pContainerStep,pLevel);
        }
        /*	parents */
        if( pContainerStep.getElementType() == 315 ){
            int lParentSize = pContainerStep.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 315),
                            buildValidationName(pContainerStep),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 315),
                        buildValidationName(pContainerStep));
            }
        }
        /* child recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
            MIRObject lTmpChildActivityStep = null;
            Iterator lIterator = pContainerStep.getActivityStepIterator();
            while( lIterator.hasNext() ){
                // Each held step must have exactly one parent, since pNoParentAllowed is false for
                // children.
                lResultValidation &= validate((MIRObject) lIterator.next(), pLevel, false);
            }
        }

        return lResultValidation;
    }

    /**
     * Content adds no parent-count check in this method; it owns client connections, file
     * attachments, an optional model and versions.
     */
    boolean validateMIRContent(MIRContent pContent, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pContent) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRFolderContent(pContent,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRContentSemantic(pContent,pLevel);
        }
        /* child recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
            MIRObject lTmpChildConnection = null;
            // All four owned groups recurse with pNoParentAllowed false, so every child found here
            // needs exactly one parent.
            Iterator lIterator = pContent.getClientOfConnectionIterator();
            while( lIterator.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator.next(), pLevel, false);
            }
            Iterator lIterator2 = pContent.getFileAttachmentIterator();
            while( lIterator2.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator2.next(), pLevel, false);
            }
            // The model is a single optional child; null means there is nothing to recurse into.
            if( pContent.getModel() != null ){
                lResultValidation &= validate(pContent.getModel(), pLevel, false);
            }
            Iterator lIterator4 = pContent.getVersionIterator();
            while( lIterator4.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator4.next(), pLevel, false);
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            // The multi-model version and the represented version are links, each optional.
            if( pContent.getPartOfMultiModelVersion()!= null ){
                lResultValidation &= validateParentHierarchy(pContent.getPartOfMultiModelVersion());
            }
            if( pContent.getRepresentedVersion()!= null ){
                lResultValidation &= validateParentHierarchy(pContent.getRepresentedVersion());
            }
        }

        return lResultValidation;
    }

    /**
     * Content references form a tree: children are validated in full under VALID_RECURSIVE, while
     * the parent reference is only followed as a link.
     */
    boolean validateMIRContentReference(MIRContentReference pContentReference, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pContentReference) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRElement(pContentReference,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRContentReferenceSemantic(pContentReference,pLevel);
        }
        /*	parents */
        if( pContentReference.getElementType() == 270 ){
            int lParentSize = pContentReference.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 270),
                            buildValidationName(pContentReference),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 270),
                        buildValidationName(pContentReference));
            }
        }
        /* child recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
            MIRContentReference lTmpChildContentReference = null;
            Iterator lIterator = pContentReference.getChildContentReferenceIterator();
            while( lIterator.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator.next(), pLevel, false);
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            MIRContentReference lTmpContentReference = null;
            // Walking up through the parent link and down through the children both happen when
            // both bits are set; hasBeenValidated keeps a node from being checked twice.
            if( pContentReference.getChildOfContentReference()!= null ){
                lResultValidation &= validateParentHierarchy(pContentReference.getChildOfContentReference());
            }
            // Summary maps and the transformation task model are further links; an empty iterator
            // or a null model adds nothing.
            Iterator lIteratorMIRDataMappingTable = pContentReference.getSummaryMapIterator();
            while(lIteratorMIRDataMappingTable.hasNext() ){
                lResultValidation &= validateParentHierarchy((MIRObject) lIteratorMIRDataMappingTable.next());
            }
            if( pContentReference.getTransformationTaskModel() != null ){
                lResultValidation &= validateParentHierarchy(pContentReference.getTransformationTaskModel());
            }
        }

        return lResultValidation;
    }

    /**
     * A cube is validated as a classifier first. Dimension associations are owned children, while
     * filters and joins are only links.
     */
    boolean validateMIRCube(MIRCube pCube, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pCube) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRClassifier(pCube,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRCubeSemantic(pCube,pLevel);
        }
        /*	parents */
        if( pCube.getElementType() == 85 ){
            int lParentSize = pCube.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 85),
                            buildValidationName(pCube),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 85),
                        buildValidationName(pCube));
            }
        }
        /* child recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
            MIRCubeDimensionAssociation lTmpMIRCubeDimensionAssociation = null;
            Iterator lIterator = pCube.getCubeDimensionAssociationIterator();
            while( lIterator.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator.next(), pLevel, false);
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            MIRObject lTmpFilter = null;
            Iterator lIteratorMIRFilter = pCube.getFilterIterator();
            while(lIteratorMIRFilter.hasNext() ){
                lResultValidation &= validateParentHierarchy((MIRObject) lIteratorMIRFilter.next());
            }
            Iterator lIteratorMIRJoin = pCube.getJoinIterator();
            while(lIteratorMIRJoin.hasNext() ){
                lResultValidation &= validateParentHierarchy((MIRObject) lIteratorMIRJoin.next());
            }
        }

        return lResultValidation;
    }

    /**
     * A cube-dimension association has no children. Its aggregation rules, cube, dimension and
     * hierarchy are links, each checked only when present.
     */
    boolean validateMIRCubeDimensionAssociation(MIRCubeDimensionAssociation pCubeDimensionAssociation, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pCubeDimensionAssociation) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRModelObject(pCubeDimensionAssociation,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRCubeDimensionAssociationSemantic(pCubeDimensionAssociation,pLevel);
        }
        /*	parents */
        if( pCubeDimensionAssociation.getElementType() == 86 ){
            int lParentSize = pCubeDimensionAssociation.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 86),
                            buildValidationName(pCubeDimensionAssociation),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 86),
                        buildValidationName(pCubeDimensionAssociation));
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            MIRObject lTmpAggregationRule_AggregationCubeBis = null;
            Iterator lIteratorAggregationRule_AggregationCube = pCubeDimensionAssociation.getAggregationRuleIterator();

            // Every aggregation rule is checked even after one fails, because the result is folded
            // in with &=.
            while(lIteratorAggregationRule_AggregationCube.hasNext() ){
                lTmpAggregationRule_AggregationCubeBis = (MIRObject) lIteratorAggregationRule_AggregationCube.next();

                lResultValidation &= validateParentHierarchy(lTmpAggregationRule_AggregationCubeBis);
            }
            if( pCubeDimensionAssociation.getCube() != null ){
                lResultValidation &= validateParentHierarchy(pCubeDimensionAssociation.getCube());
            }
            if( pCubeDimensionAssociation.getDimension() != null ){
                lResultValidation &= validateParentHierarchy(pCubeDimensionAssociation.getDimension());
            }
            if( pCubeDimensionAssociation.getHierarchy() != null ){
                lResultValidation &= validateParentHierarchy(pCubeDimensionAssociation.getHierarchy());
            }
        }

        return lResultValidation;
    }

    /**
     * Both the input and the output transformation data sets are owned by the custom
     * transformation and recurse with pNoParentAllowed false.
     */
    boolean validateMIRCustomTransformation(MIRCustomTransformation pCustomTransformation, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pCustomTransformation) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRTransformation(pCustomTransformation,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRCustomTransformationSemantic(pCustomTransformation,pLevel);
        }
        /*	parents */
        if( pCustomTransformation.getElementType() == 221 ){
            int lParentSize = pCustomTransformation.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 221),
                            buildValidationName(pCustomTransformation),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 221),
                        buildValidationName(pCustomTransformation));
            }
        }
        /* child recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
            MIRObject lTmpInputTransformationDataSet = null;
            Iterator lIterator = pCustomTransformation.getInputTransformationDataSetIterator();
            while( lIterator.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator.next(), pLevel, false);
            }
            Iterator lIterator2 = pCustomTransformation.getOutputTransformationDataSetIterator();
            while( lIterator2.hasNext() ){
                lResultValidation &= validate((MIRObject) lIterator2.next(), pLevel, false);
            }
        }

        return lResultValidation;
    }

    /**
     * A data attribute has no children or links checked here; its result rests on the
     * structural-feature checks, the semantic checks and the parent count.
     */
    boolean validateMIRDataAttribute(MIRDataAttribute pDataAttribute, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pDataAttribute) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRStructuralFeature(pDataAttribute,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRDataAttributeSemantic(pDataAttribute,pLevel);
        }
        /*	parents */
        if( pDataAttribute.getElementType() == 105 ){
            int lParentSize = pDataAttribute.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 105),
                            buildValidationName(pDataAttribute),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 105),
                        buildValidationName(pDataAttribute));
            }
        }

        return lResultValidation;
    }

    /**
     * A data package adds no parent-count check of its own; subtypes such as connection packages
     * and database schemas do that under their own element types. The store model is its only
     * link.
     */
    boolean validateMIRDataPackage(MIRDataPackage pDataPackage, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pDataPackage) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRPackage(pDataPackage,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRDataPackageSemantic(pDataPackage,pLevel);
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            if( pDataPackage.getStoreModel() != null ){
                lResultValidation &= validateParentHierarchy(pDataPackage.getStoreModel());
            }
        }

        return lResultValidation;
    }

    /**
     * A data set may link to a stored procedure either as its parameters or as its result; each
     * link is optional and null is skipped.
     */
    boolean validateMIRDataSet(MIRDataSet pDataSet, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pDataSet) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRClassifier(pDataSet,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRDataSetSemantic(pDataSet,pLevel);
        }
        /*	parents */
        if( pDataSet.getElementType() == 106 ){
            int lParentSize = pDataSet.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 106),
                            buildValidationName(pDataSet),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 106),
                        buildValidationName(pDataSet));
            }
        }
        /* links recursions */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
            if( pDataSet.getParametersOfStoredProcedure() != null ){
                lResultValidation &= validateParentHierarchy(pDataSet.getParametersOfStoredProcedure());
            }
            if( pDataSet.getResultOfStoredProcedure() != null ){
                lResultValidation &= validateParentHierarchy(pDataSet.getResultOfStoredProcedure());
            }
        }

        return lResultValidation;
    }

    /**
     * A database schema is validated as a data package first, which already covers the store-model
     * link under VALID_ALL_LINKS. This method adds only the semantic checks and the parent count
     * for type 72.
     */
    boolean validateMIRDatabaseSchema(MIRDatabaseSchema pDatabaseSchema, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pDatabaseSchema) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRDataPackage(pDatabaseSchema,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRDatabaseSchemaSemantic(pDatabaseSchema,pLevel);
        }
        /*	parents */
        if( pDatabaseSchema.getElementType() == 72 ){
            int lParentSize = pDatabaseSchema.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 72),
                            buildValidationName(pDatabaseSchema),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 72),
                        buildValidationName(pDatabaseSchema));
            }
        }

        return lResultValidation;
    }

    /**
     * A delimited file descriptor is validated as a flat file descriptor first; no children or
     * links are checked here.
     */
    boolean validateMIRDelimitedFileDescriptor(MIRDelimitedFileDescriptor pDelimitedFileDescriptor, MIRValidationLevel.Enum pLevel, boolean pNoParentAllowed) throws MIRException {
        if( hasBeenValidated(pDelimitedFileDescriptor) ){
            return true;
        }
        boolean lResultValidation = true;

        /* Validate MIR*/
        lResultValidation = validateMIRFlatFileDescriptor(pDelimitedFileDescriptor,pLevel,pNoParentAllowed);
        /* Validate Specific */
        /* semantic */
        if( (pLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ){
            lResultValidation &= validateMIRDelimitedFileDescriptorSemantic(pDelimitedFileDescriptor,pLevel);
        }
        /*	parents */
        if( pDelimitedFileDescriptor.getElementType() == 325 ){
            int lParentSize = pDelimitedFileDescriptor.getParentCount();
            if( lParentSize == 0 ){
                if( pNoParentAllowed == false ){
                    lResultValidation = false;
                    MVLD.VALID_MISSING_PARENT.log(getLog(),
                            MIRElementType.getName((short) 325),
                            buildValidationName(pDelimitedFileDescriptor),
                            buildValidationName(getRoot()));
                }
            }
            else if( lParentSize > 1 ){
                lResultValidation= false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                        MIRElementType.getName((short) 325),
                        buildValidationName(pDelimitedFileDescriptor));
            }
        }

        return lResultValidation;
    }

    /***************************************************************************************************
     * This abstract class specifies the methods used for validating MIR objects.
     */

  /***********************************************************************************************
   * Validates a delimiter node and its sub-structure.
   *
   * @param aNode the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the node
   **********************************************************************************************/
  boolean validateMIRDelimiterNode(MIRDelimiterNode aNode,
                                   MIRValidationLevel.Enum aValidationLevel,
                                   boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aNode) == true)
    {
      // A repeat visit reports success and logs nothing, so each failure is counted and logged
      // only on the object's first visit.
      return true;
    }

    // The result is built with &=, which always evaluates its right side, so every check below
    // runs and logs even after an earlier one has failed. For example, true &= false gives false,
    // and a later true leaves it false.
    boolean lResult = true;
    // Holds each child collection in turn. It stays null when the recursive bit is not set.
    Iterator lIterator = null;
    // Only read when the element-type test below matches.
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRParserNode(aNode, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDelimiterNodeSemantic(aNode, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aNode.getElementType()==107)
    {
      // Get the count of parent object(s)
      lParentCount = aNode.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is accepted only when the caller passed aParentOptional as true. The
        // message also names the root object.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 107),
                                      buildValidationName(aNode),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Having more than one parent fails even when aParentOptional is true, because the flag
        // only waives the zero case.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 107),
                                        buildValidationName(aNode));
      }
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aNode.getExpressionNodeIterator();
      // Each expression node is validated as a child with aParentOptional false, so it must have
      // exactly one parent. Elements are cast to MIRObject, so a non-MIRObject element would throw
      // ClassCastException.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a query node
      if (aNode.getQueryNode() != null)
      {
        // The query node is a reference, not a child, so it goes to validateParentHierarchy
        // instead of validate. An absent query node is not an error.
        lResult &= validateParentHierarchy(aNode.getQueryNode());
      }
    }

    // This is true only if the inherited checks, the semantic checks, the parent count, the
    // children and the links all passed at the enabled levels.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a dependency and its sub-structure.
   *
   * @param aDependency the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the dependency
   **********************************************************************************************/
  boolean validateMIRDependency(MIRDependency aDependency,
                                MIRValidationLevel.Enum aValidationLevel,
                                boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDependency) == true)
    {
      // A repeat visit returns true, so its failures are not reported again.
      return true;
    }

    // Checks keep running after a failure, so one call logs every problem it finds.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRRelationship(aDependency, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDependencySemantic(aDependency, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDependency.getElementType()==40)
    {
      // Get the count of parent object(s)
      lParentCount = aDependency.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is tolerated only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 40),
                                      buildValidationName(aDependency),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents are rejected whatever aParentOptional says.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 40),
                                        buildValidationName(aDependency));
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the client class
      if (aDependency.getClientClass() != null)
      {
        // Client and supplier are optional single references. A null is skipped, not treated as a
        // failure.
        lResult &= validateParentHierarchy(aDependency.getClientClass());
      }

      // Check the supplier class
      if (aDependency.getSupplierClass() != null)
      {
        lResult &= validateParentHierarchy(aDependency.getSupplierClass());
      }
    }

    // This has no recursive step, so the recursive bit changes nothing for this object beyond the
    // inherited checks.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a derived type and its sub-structure.
   *
   * @param aDerivedType the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the derived type
   **********************************************************************************************/
  boolean validateMIRDerivedType(MIRDerivedType aDerivedType,
                                 MIRValidationLevel.Enum aValidationLevel,
                                 boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDerivedType) == true)
    {
      // A repeat visit returns true without any checks or log entries.
      return true;
    }

    // Failures accumulate with &=, so later checks still run and log.
    boolean lResult = true;
    // This is reused for the type-value collection only.
    Iterator lIterator = null;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRConcreteType(aDerivedType, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDerivedTypeSemantic(aDerivedType, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDerivedType.getElementType()==5)
    {
      // Get the count of parent object(s)
      lParentCount = aDerivedType.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A zero parent count is an error unless aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 5),
                                      buildValidationName(aDerivedType),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Two or more parents always fail, regardless of aParentOptional.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 5),
                                        buildValidationName(aDerivedType));
      }
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Check the identity attribute
      if (aDerivedType.getIdentity() != null)
      {
        // The identity is owned, so it is validated as a child with a required parent, but only
        // when present. A null identity is not an error.
        lResult &= validate(aDerivedType.getIdentity(),
                            aValidationLevel,
                            false);
      }

      // Loop into the collection
      lIterator = aDerivedType.getTypeValueIterator();
      // Every type value is a child and must have exactly one parent, because aParentOptional is
      // false.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a conceptual domain
      if (aDerivedType.getConceptualDomain() != null)
      {
        // The conceptual domain and the concrete type it derives from are references. Each is
        // checked only through validateParentHierarchy, and only when set.
        lResult &= validateParentHierarchy(aDerivedType.getConceptualDomain());
      }

      // Check the reference to a "derivedFromConcreteType"
      if (aDerivedType.getDerivedFromConcreteType() != null)
      {
        lResult &= validateParentHierarchy(aDerivedType.getDerivedFromConcreteType());
      }
    }

    // This combines the inherited, semantic, parent-count, child and link results.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a design package and its sub-structure.
   *
   * @param aDesignPackage the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the design package
   **********************************************************************************************/
  boolean validateMIRDesignPackage(MIRDesignPackage aDesignPackage,
                                   MIRValidationLevel.Enum aValidationLevel,
                                   boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignPackage) == true)
    {
      // A repeat visit returns true and logs nothing.
      return true;
    }

    // All checks run even after a failure, because &= evaluates its right side every time.
    boolean lResult = true;
    Iterator lIterator = null;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRPackage(aDesignPackage, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDesignPackageSemantic(aDesignPackage, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDesignPackage.getElementType()==9)
    {
      // Get the count of parent object(s)
      lParentCount = aDesignPackage.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // The parent may be absent only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 9),
                                      buildValidationName(aDesignPackage),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent is always an error here.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 9),
                                        buildValidationName(aDesignPackage));
      }
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aDesignPackage.getDiagramIterator();
      // Diagrams are children of the package, validated with a required single parent.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a default diagram
      if (aDesignPackage.getDefaultDiagram() != null)
      {
        // The default diagram is a reference, not a second ownership, so it only goes through
        // validateParentHierarchy. This stays true even though diagrams are also iterated as
        // children above.
        lResult &= validateParentHierarchy(aDesignPackage.getDefaultDiagram());
      }

      // Check the reference to a store model
      if (aDesignPackage.getStoreModel() != null)
      {
        // The store model is optional. A null is skipped.
        lResult &= validateParentHierarchy(aDesignPackage.getStoreModel());
      }
    }

    // This is false if any enabled check failed.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a design activity representation and its sub-structure.
   *
   * @param aDesignActivityContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the design activity representation
   **********************************************************************************************/
  boolean validateMIRDiDesignActivityContent(MIRDiDesignActivityContent aDesignActivityContent,
                                             MIRValidationLevel.Enum aValidationLevel,
                                             boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignActivityContent) == true)
    {
      // A repeat visit returns true without checks.
      return true;
    }

    // This method adds no child or link checks. Those come from validateMIRDiDesignContent, which
    // is called first with the same arguments.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aDesignActivityContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiDesignActivityContentSemantic(aDesignActivityContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDesignActivityContent.getElementType()==277)
    {
      // Get the count of parent object(s)
      lParentCount = aDesignActivityContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is accepted only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 277),
                                      buildValidationName(aDesignActivityContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents fail even when aParentOptional is true.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 277),
                                        buildValidationName(aDesignActivityContent));
      }
    }

    // This is the inherited design-content result combined with the semantic and parent-count
    // results.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a model representation element and its sub-structure.
   *
   * @param aDesignContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the model representation element
   **********************************************************************************************/
  boolean validateMIRDiDesignContent(MIRDiDesignContent aDesignContent,
                                     MIRValidationLevel.Enum aValidationLevel,
                                     boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // There is no parent-count check here. The shown callers (activity, task, parameter and
    // query-mapping content) run their own check after this method returns.
    boolean lResult = true;
    // This is reused for four collections in turn: two child collections and two reference
    // collections.
    Iterator lIterator = null;

    // Validate the parent object
    lResult &= validateMIRContent(aDesignContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiDesignContentSemantic(aDesignContent, aValidationLevel);
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aDesignContent.getClientOfDiEmbeddingIterator();
      // Embeddings in which this content is the client are children, each needing exactly one
      // parent. Embeddings in which it is the supplier are only references, checked below.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }

      // Loop into the collection
      lIterator = aDesignContent.getDiRuntimeContentIterator();
      // Runtime contents listed here are owned children. Those reached through the implementation
      // iterator are references only.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {

      // Check the references to implementations
      lIterator = aDesignContent.getImplementationDiRuntimeContentIterator();
      // Each implementing runtime content is a reference, checked through validateParentHierarchy
      // and not validated as a child.
      while( lIterator.hasNext() )
      {
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }

      // Check the references to supplier embeddings
      lIterator = aDesignContent.getSupplierOfDiEmbeddingIterator();
      while( lIterator.hasNext() )
      {
        // Supplier-side embeddings are owned elsewhere, so only their parent chain is checked.
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }
    }

    // This is false if any inherited, semantic, child or link check failed.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a task model representation and its sub-structure.
   *
   * @param aDesignTaskContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the task model representation
   **********************************************************************************************/
  boolean validateMIRDiDesignTaskContent(MIRDiDesignTaskContent aDesignTaskContent,
                                         MIRValidationLevel.Enum aValidationLevel,
                                         boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignTaskContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // Children and links come from validateMIRDiDesignContent. This method adds only semantic and
    // parent-count checks.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aDesignTaskContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiDesignTaskContentSemantic(aDesignTaskContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDesignTaskContent.getElementType()==279)
    {
      // Get the count of parent object(s)
      lParentCount = aDesignTaskContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is allowed only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 279),
                                      buildValidationName(aDesignTaskContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent always fails.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 279),
                                        buildValidationName(aDesignTaskContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a multi-source embedding and its sub-structure.
   *
   * @param aDiEmbedding the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the multi-source embedding
   **********************************************************************************************/
  boolean validateMIRDiEmbedding(MIRDiEmbedding aDiEmbedding,
                                 MIRValidationLevel.Enum aValidationLevel,
                                 boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDiEmbedding) == true)
    {
      // A repeat visit returns true and logs nothing.
      return true;
    }

    // This is validated through validateMIRElement, not a content base, so it has no child
    // collections.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRElement(aDiEmbedding, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiEmbeddingSemantic(aDiEmbedding, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDiEmbedding.getElementType()==312)
    {
      // Get the count of parent object(s)
      lParentCount = aDiEmbedding.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is tolerated only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 312),
                                      buildValidationName(aDiEmbedding),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Two or more parents always fail.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 312),
                                        buildValidationName(aDiEmbedding));
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a client design representation
      if (aDiEmbedding.getClientDiDesignContent() != null)
      {
        // Both ends of the embedding are references. Each is checked only when set, and neither is
        // validated as a child here.
        lResult &= validateParentHierarchy(aDiEmbedding.getClientDiDesignContent());
      }

      // Check the reference to a supplier embedded design representation
      if (aDiEmbedding.getSupplierDiDesignContent() != null)
      {
        lResult &= validateParentHierarchy(aDiEmbedding.getSupplierDiDesignContent());
      }
    }

    // This combines the inherited, semantic, parent-count and link results.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a parameter model representation and its sub-structure.
   *
   * @param aParameterContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the parameter model representation
   **********************************************************************************************/
  boolean validateMIRDiParameterContent(MIRDiParameterContent aParameterContent,
                                        MIRValidationLevel.Enum aValidationLevel,
                                        boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aParameterContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // Children and links are inherited from validateMIRDiDesignContent.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aParameterContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiParameterContentSemantic(aParameterContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aParameterContent.getElementType()==281)
    {
      // Get the count of parent object(s)
      lParentCount = aParameterContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is accepted only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 281),
                                      buildValidationName(aParameterContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents fail regardless of aParentOptional.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 281),
                                        buildValidationName(aParameterContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a model representation of a query mapping and its sub-structure.
   *
   * @param aQueryMappingContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the model representation of a query mapping
   **********************************************************************************************/
  boolean validateMIRDiQueryMappingContent(MIRDiQueryMappingContent aQueryMappingContent,
                                           MIRValidationLevel.Enum aValidationLevel,
                                           boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aQueryMappingContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // This adds only semantic and parent-count checks to the inherited design-content checks.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aQueryMappingContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiQueryMappingContentSemantic(aQueryMappingContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aQueryMappingContent.getElementType()==299)
    {
      // Get the count of parent object(s)
      lParentCount = aQueryMappingContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is an error unless aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 299),
                                      buildValidationName(aQueryMappingContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent is always an error.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 299),
                                        buildValidationName(aQueryMappingContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a runtime activity representation and its sub-structure.
   *
   * @param aRuntimeActivityContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the runtime activity representation
   **********************************************************************************************/
  boolean validateMIRDiRuntimeActivityContent(MIRDiRuntimeActivityContent aRuntimeActivityContent,
                                              MIRValidationLevel.Enum aValidationLevel,
                                              boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aRuntimeActivityContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // Children and links come from validateMIRDiRuntimeContent, called first.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiRuntimeContent(aRuntimeActivityContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiRuntimeActivityContentSemantic(aRuntimeActivityContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aRuntimeActivityContent.getElementType()==282)
    {
      // Get the count of parent object(s)
      lParentCount = aRuntimeActivityContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is allowed only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 282),
                                      buildValidationName(aRuntimeActivityContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents always fail.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 282),
                                        buildValidationName(aRuntimeActivityContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a runtime model representation and its sub-structure.
   *
   * @param aRuntimeContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the runtime model representation
   **********************************************************************************************/
  boolean validateMIRDiRuntimeContent(MIRDiRuntimeContent aRuntimeContent,
                                      MIRValidationLevel.Enum aValidationLevel,
                                      boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aRuntimeContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // There is no parent-count check here. The shown callers that extend this type run their own
    // check.
    boolean lResult = true;
    Iterator lIterator = null;

    // Validate the parent object
    lResult &= validateMIRContent(aRuntimeContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiRuntimeContentSemantic(aRuntimeContent, aValidationLevel);
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aRuntimeContent.getChildDiRuntimeContentIterator();
      // Child runtime contents are owned and validated recursively, each with a required single
      // parent.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a design representation
      if (aRuntimeContent.getDiDesignContent() != null)
      {
        // The design content is a reference, checked only when set.
        lResult &= validateParentHierarchy(aRuntimeContent.getDiDesignContent());
      }

      // Check the references to implementations
      lIterator = aRuntimeContent.getImplementationOfDiDesignContentIterator();
      while( lIterator.hasNext() )
      {
        // Each design content this runtime content implements is a reference, checked only through
        // validateParentHierarchy.
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }

      // Check the reference to a parent runtime representation
      if (aRuntimeContent.getParentDiRuntimeContent() != null)
      {
        // The parent runtime content is reached as a reference, not validated again as an owner. A
        // null parent here is not an error.
        lResult &= validateParentHierarchy(aRuntimeContent.getParentDiRuntimeContent());
      }
    }

    // This is false if any inherited, semantic, child or link check failed.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a task runtime representation and its sub-structure.
   *
   * @param aRuntimeTaskContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the task runtime representation
   **********************************************************************************************/
  boolean validateMIRDiRuntimeTaskContent(MIRDiRuntimeTaskContent aRuntimeTaskContent,
                                          MIRValidationLevel.Enum aValidationLevel,
                                          boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aRuntimeTaskContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // This adds only semantic and parent-count checks to validateMIRDiRuntimeContent.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiRuntimeContent(aRuntimeTaskContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiRuntimeTaskContentSemantic(aRuntimeTaskContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aRuntimeTaskContent.getElementType()==284)
    {
      // Get the count of parent object(s)
      lParentCount = aRuntimeTaskContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is accepted only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 284),
                                      buildValidationName(aRuntimeTaskContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent always fails.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 284),
                                        buildValidationName(aRuntimeTaskContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a diagram and its sub-structure.
   *
   * @param aDiagram the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the diagram
   **********************************************************************************************/
  boolean validateMIRDiagram(MIRDiagram aDiagram,
                             MIRValidationLevel.Enum aValidationLevel,
                             boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDiagram) == true)
    {
      // A repeat visit returns true and logs nothing.
      return true;
    }

    // There is no parent-count check in this method for diagrams.
    boolean lResult = true;
    Iterator lIterator = null;

    // Validate the parent object
    lResult &= validateMIRModelObject(aDiagram, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiagramSemantic(aDiagram, aValidationLevel);
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aDiagram.getPresentationElementIterator();
      // Presentation elements are owned children, validated with a required single parent.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a default design package
      if (aDiagram.getDefaultOfDesignPackage() != null)
      {
        // The default-of package and the owning package are both treated as references. Each is
        // checked only when set.
        lResult &= validateParentHierarchy(aDiagram.getDefaultOfDesignPackage());
      }

      // Check the reference to a design package
      if (aDiagram.getDesignPackage() != null)
      {
        lResult &= validateParentHierarchy(aDiagram.getDesignPackage());
      }

      // Check the references to model elements
      lIterator = aDiagram.getModelElementIterator();
      while( lIterator.hasNext() )
      {
        // Model elements shown on the diagram are references, not children, so only their parent
        // chain is checked.
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }
    }

    // This combines the inherited, semantic, child and link results.
    return lResult;
  }

    /**
     * Per-type validators for one group of model types. Each one checks its base type first, then the
     * semantic rules, then the parent count, then owned children and linked objects. Which of these
     * steps run depends on the bits set in the validation level code.
     */


    boolean validateMIRDimension(MIRDimension sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        // An object already seen by hasBeenValidated returns true without re-running or re-logging
        // anything. This keeps shared or repeated references from being reported twice. It also
        // means a second visit never turns the overall result false.
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRClassifier(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            // The non-short-circuit & is used on purpose in every accumulation in this class. Each
            // check and its log message still runs after an earlier failure, so one pass reports
            // every problem. Switching to && would silently drop later messages.
            valid = valid & validateMIRDimensionSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 87)
        {
            int nbParent = sObj.getParentCount();
            // Exactly one parent is required, except for the object validation started from
            // (isRoot true), which may have none. Children are always visited with isRoot false,
            // so only the starting object gets this exemption.
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                // The root's name is included so the message says under which validation run the
                // orphan was found.
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 87), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 87), buildValidationName(sObj));
            }
        }// if dimension

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // MIRHierarchy iterator
            for (Iterator iterMIRHierarchy = sObj.getHierarchyIterator(); iterMIRHierarchy.hasNext(); )
            {
                // The iterators are raw. Each element is cast to MIRObject, and an element of any
                // other type would fail here with a ClassCastException.
                child = (MIRObject)iterMIRHierarchy.next();
                // Owned children get the full validate dispatch at the same level, so the
                // recursive bit carries down the whole containment tree.
                valid = valid & validate(child, type, false);
            }// For iterMIRHierarchy

            // MIRLevel iterator
            for (Iterator iterMIRLevel = sObj.getLevelIterator(); iterMIRLevel.hasNext(); )
            {
                child = (MIRObject)iterMIRLevel.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRLevel

        }// if VALID_RECURSIVE

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // MIRCubeDimensionAssociation iterator
            for (Iterator iterMIRCubeDimensionAssociation = sObj.getCubeDimensionAssociationIterator(); iterMIRCubeDimensionAssociation.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRCubeDimensionAssociation.next();
                // Linked objects are not validated in full. Only their parent chain is checked, so
                // a link into another part of the model does not pull that part into recursive
                // validation.
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRCubeDimensionAssociation

            // defaultHierarchy
            if (sObj.getDefaultHierarchy() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getDefaultHierarchy());
            }// if defaultHierarchy

            // MIRJoin iterator
            for (Iterator iterMIRJoin = sObj.getJoinIterator(); iterMIRJoin.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRJoin.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRJoin

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRDimension

    boolean validateMIRDimensionAttribute(MIRDimensionAttribute sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRStructuralFeature(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRDimensionAttributeSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 88)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 88), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 88), buildValidationName(sObj));
            }
        }// if dimension attribute

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // MIRDescriptiveDimensionAttribute iterator
            for (Iterator iterMIRDescriptiveDimensionAttribute = sObj.getDescriptiveDimensionAttributeIterator(); iterMIRDescriptiveDimensionAttribute.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRDescriptiveDimensionAttribute.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRDescriptiveDimensionAttribute

            // descriptiveOfDimensionAttribute
            if (sObj.getDescriptiveOfDimensionAttribute() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getDescriptiveOfDimensionAttribute());
            }// if descriptiveOfDimensionAttribute

            // MIRLevelAttribute iterator
            for (Iterator iterMIRLevelAttribute = sObj.getLevelAttributeIterator(); iterMIRLevelAttribute.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRLevelAttribute.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRLevelAttribute

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRDimensionAttribute

    boolean validateMIRDirectoryStructureModel(MIRDirectoryStructureModel sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRFolderContentModel(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRDirectoryStructureModelSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 286)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 286), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 286), buildValidationName(sObj));
            }
        }// if directory structure model

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // MIRConnectionStoreContent iterator
            for (Iterator iterMIRConnectionStoreContent = sObj.getConnectionStoreContentIterator(); iterMIRConnectionStoreContent.hasNext(); )
            {
                child = (MIRObject)iterMIRConnectionStoreContent.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRConnectionStoreContent

        }// if VALID_RECURSIVE

        return valid;
    } // validateMIRDirectoryStructureModel

    boolean validateMIRDrillPath(MIRDrillPath sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRModelElement(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRDrillPathSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 108)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 108), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 108), buildValidationName(sObj));
            }
        }// if drill path

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // MIRDrillPathLevelAssociation iterator
            for (Iterator iterMIRDrillPathLevelAssociation = sObj.getDrillPathLevelAssociationIterator(); iterMIRDrillPathLevelAssociation.hasNext(); )
            {
                child = (MIRObject)iterMIRDrillPathLevelAssociation.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRDrillPathLevelAssociation

        }// if VALID_RECURSIVE

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // BottomDrillPathLevelAssociation iterator
            for (Iterator iterBottomDrillPathLevelAssociation = sObj.getBottomDrillPathLevelAssociationIterator(); iterBottomDrillPathLevelAssociation.hasNext(); )
            {
                linkedObject = (MIRObject)iterBottomDrillPathLevelAssociation.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterBottomDrillPathLevelAssociation

            // TopDrillPathLevelAssociation iterator
            for (Iterator iterTopDrillPathLevelAssociation = sObj.getTopDrillPathLevelAssociationIterator(); iterTopDrillPathLevelAssociation.hasNext(); )
            {
                linkedObject = (MIRObject)iterTopDrillPathLevelAssociation.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterTopDrillPathLevelAssociation

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRDrillPath

    boolean validateMIRDrillPathLevelAssociation(MIRDrillPathLevelAssociation sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRModelObject(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRDrillPathLevelAssociationSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 109)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 109), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 109), buildValidationName(sObj));
            }
        }// if drill path level association

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // bottomOfDrillPath
            if (sObj.getBottomOfDrillPath() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getBottomOfDrillPath());
            }// if bottomOfDrillPath

            // drillPath
            if (sObj.getDrillPath() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getDrillPath());
            }// if drillPath

            // level
            if (sObj.getLevel() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getLevel());
            }// if level

            // MIRLevelAssociation iterator
            for (Iterator iterMIRLevelAssociation = sObj.getLevelAssociationIterator(); iterMIRLevelAssociation.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRLevelAssociation.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRLevelAssociation

            // topOfDrillPath
            if (sObj.getTopOfDrillPath() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getTopOfDrillPath());
            }// if topOfDrillPath

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRDrillPathLevelAssociation

    boolean validateMIRElement(MIRElement sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRObject(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRElementSemantic(sObj, type);
        }

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // ClientOfElementMap iterator
            for (Iterator iterMIRMapping = sObj.getClientOfElementMapIterator(); iterMIRMapping.hasNext(); )
            {
                child = (MIRObject)iterMIRMapping.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRMapping

            // MIRNote iterator
            for (Iterator iterMIRNote = sObj.getNoteIterator(); iterMIRNote.hasNext(); )
            {
                child = (MIRObject)iterMIRNote.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRNote

            // MIRPropertyValue iterator
            for (Iterator iterMIRPropertyValue = sObj.getPropertyValueIterator(); iterMIRPropertyValue.hasNext(); )
            {
                child = (MIRObject)iterMIRPropertyValue.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRPropertyValue

        }// if VALID_RECURSIVE

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // definedByConnectionElement
            if (sObj.getDefinedByConnectionElement() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getDefinedByConnectionElement());
            }// if definedByConnectionElement

            // MIRElementNode iterator
            for (Iterator iterMIRElementNode = sObj.getElementNodeIterator(); iterMIRElementNode.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRElementNode.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRElementNode

            // MIRElementNamePart iterator
            for (Iterator iterMIRElementNamePart = sObj.getReferencedByElementNamePartIterator(); iterMIRElementNamePart.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRElementNamePart.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRElementNamePart

            // MIROperationNode iterator
            for (Iterator iterMIROperationNode = sObj.getReferencedByOperationNodeIterator(); iterMIROperationNode.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIROperationNode.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIROperationNode

            // SupplierOfElementMap iterator
            for (Iterator iterMIRMapping = sObj.getSupplierOfElementMapIterator(); iterMIRMapping.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRMapping.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRMapping

            // UsesUsedParameter iterator
            for (Iterator iterMIRParameter = sObj.getUsesUsedParameterIterator(); iterMIRParameter.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRParameter.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRParameter

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRElement

    boolean validateMIRElementMap(MIRElementMap sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRElement(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRElementMapSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 197)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 197), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 197), buildValidationName(sObj));
            }
        }// if element map

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // clientElement
            if (sObj.getClientElement() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getClientElement());
            }// if clientElement

            // MIRElement iterator
            for (Iterator iterMIRElement = sObj.getSupplierElementIterator(); iterMIRElement.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRElement.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRElement

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRElementMap

    boolean validateMIRElementNamePart(MIRElementNamePart sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRObject(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRElementNamePartSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 110)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 110), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 110), buildValidationName(sObj));
            }
        }// if element name part

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // elementNode
            if (sObj.getElementNode() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getElementNode());
            }// if elementNode

            // MIRElement iterator
            for (Iterator iterMIRElement = sObj.getReferencedElementIterator(); iterMIRElement.hasNext(); )
            {
                linkedObject = (MIRObject)iterMIRElement.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterMIRElement

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRElementNamePart

    boolean validateMIRElementNode(MIRElementNode sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRExpressionNode(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIRElementNodeSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 111)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 111), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 111), buildValidationName(sObj));
            }
        }// if element node

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // MIRElementNamePart iterator
            for (Iterator iterMIRElementNamePart = sObj.getElementNamePartIterator(); iterMIRElementNamePart.hasNext(); )
            {
                child = (MIRObject)iterMIRElementNamePart.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRElementNamePart

        }// if VALID_RECURSIVE

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            // element
            if (sObj.getElement() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getElement());
            }// if element

            // queryNode
            if (sObj.getQueryNode() != null)
            {
                valid = valid & validateParentHierarchy(sObj.getQueryNode());
            }// if queryNode

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIRElementNode

    boolean validateMIREmbeddedCallStep(MIREmbeddedCallStep sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRActivityStep(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIREmbeddedCallStepSemantic(sObj, type);
        }

        // Check for a parent
        if (sObj.getElementType() == 313)
        {
            int nbParent = sObj.getParentCount();
            if ( (nbParent == 0) && (isRoot == false) )
            {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 313), buildValidationName(sObj), buildValidationName(getRoot()));
            }
            else if (nbParent > 1)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 313), buildValidationName(sObj));
            }
        }// if embedded call step

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // MIRParameterDefinition iterator
            for (Iterator iterMIRParameterDefinition = sObj.getParameterDefinitionIterator(); iterMIRParameterDefinition.hasNext(); )
            {
                child = (MIRObject)iterMIRParameterDefinition.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRParameterDefinition

        }// if VALID_RECURSIVE

        return valid;
    } // validateMIREmbeddedCallStep

    boolean validateMIREmbeddedTransformation(MIREmbeddedTransformation sObj, MIRValidationLevel.Enum type, boolean isRoot) throws MIRException
    {
        if (hasBeenValidated(sObj)) return true;

        boolean valid = true;

        // Validate base type
        valid = validateMIRTransformation(sObj, type, isRoot);

        // Validate semantic
        if ((type.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
        {
            valid = valid & validateMIREmbeddedTransformationSemantic(sObj, type);
        }

        // Validate child
        if ((type.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
        {
            MIRObject child = null;

            // InputTransformationDataSet iterator
            for (Iterator iterInputTransformationDataSet = sObj.getInputTransformationDataSetIterator(); iterInputTransformationDataSet.hasNext(); )
            {
                child = (MIRObject)iterInputTransformationDataSet.next();
                valid = valid & validate(child, type, false);
            }// For iterInputTransformationDataSet

            // OutputTransformationDataSet iterator
            for (Iterator iterOutputTransformationDataSet = sObj.getOutputTransformationDataSetIterator(); iterOutputTransformationDataSet.hasNext(); )
            {
                child = (MIRObject)iterOutputTransformationDataSet.next();
                valid = valid & validate(child, type, false);
            }// For iterOutputTransformationDataSet

            // MIRStoreConnection iterator
            for (Iterator iterMIRStoreConnection = sObj.getStoreConnectionIterator(); iterMIRStoreConnection.hasNext(); )
            {
                child = (MIRObject)iterMIRStoreConnection.next();
                valid = valid & validate(child, type, false);
            }// For iterMIRStoreConnection

            // variableTransformationDataSet
            if (sObj.getVariableTransformationDataSet() != null)
            {
                valid = valid & validate(sObj.getVariableTransformationDataSet(), type, false);
            }// if variableTransformationDataSet

        }// if VALID_RECURSIVE

        // Validate all linked objects
        if ((type.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
        {
            MIRObject linkedObject = null;

            // DestinationStoreConnection iterator
            for (Iterator iterDestinationStoreConnection = sObj.getDestinationStoreConnectionIterator(); iterDestinationStoreConnection.hasNext(); )
            {
                linkedObject = (MIRObject)iterDestinationStoreConnection.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterDestinationStoreConnection

            // SourceStoreConnection iterator
            for (Iterator iterSourceStoreConnection = sObj.getSourceStoreConnectionIterator(); iterSourceStoreConnection.hasNext(); )
            {
                linkedObject = (MIRObject)iterSourceStoreConnection.next();
                valid = valid & validateParentHierarchy(linkedObject);
            }// For iterSourceStoreConnection

        }// if VALID_ALL_LINKS

        return valid;
    } // validateMIREmbeddedTransformation

    /**
     * Validation of MIR objects.
     * 
     * Each validateMIRXxx method first validates the object as its base type,
     * then applies the semantic rules, the parent count rules, the validation
     * of the owned children (if recursive) and of the linked objects (if all links).
     */

    /**
     * Validates this object as an embedded transformation first, then adds the checks for its own
     * element type. Returns false if any check fails. Every check still runs after a failure, so
     * all problems get logged in one pass.
     */
    boolean validateMIREmbeddedTransformationTaskTransformation(MIREmbeddedTransformationTaskTransformation embeddedTransformationTaskTransformation, 
    		final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
		
        // An object that hasBeenValidated reports returns true here without logging anything. Any
        // failure is reported only from the first visit, and the caller's result does not repeat
        // it.
        if(hasBeenValidated(embeddedTransformationTaskTransformation))
            return true;

		// Overwritten at once by the base-type result, which seeds the flag. Later steps use &=
		// rather than && so that each check still runs and logs after an earlier failure.
		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIREmbeddedTransformationTaskTransformation
        valid = validateMIREmbeddedTransformation(embeddedTransformationTaskTransformation, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIREmbeddedTransformationTaskTransformationSemantic(embeddedTransformationTaskTransformation, validationLevel);
	
	
		// Syntactique rules: parent count
        if (320 == embeddedTransformationTaskTransformation.getElementType())
        {
            // This check runs only when the element type is exactly 320. An object of another
            // element type that reaches this method through base validation skips it.
            int parentCount = embeddedTransformationTaskTransformation.getParentCount();
            // Zero parents is accepted only for the top object of the run. Every child reached
            // below is validated with isTop false, so it must have a parent.
            if ((0 == parentCount) && !(isTop))
            {
		        // The missing-parent message also names the root, so the log shows which model the
		        // orphan was found in.
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 320),
		        		buildValidationName(embeddedTransformationTaskTransformation), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                // Two or more parents is an error even for the top object. The else-if means a top
                // object with zero parents logs nothing here.
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 320), 
                		buildValidationName(embeddedTransformationTaskTransformation));
            }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;
	
            // The iterator is raw, so each element is cast. An element that is not a MIRObject
            // would throw ClassCastException rather than count as invalid.
            for (Iterator mirIterator = embeddedTransformationTaskTransformation.getTransformationIterator(); mirIterator.hasNext(); ) 
                valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	    }

		// True only if the base rules, the enabled semantic rules, the parent count and every
		// child all passed.
		return valid;
    }

    
    
    /**
     * An expression owns its statement nodes, which are validated in full when the level is
     * recursive. Its classifier map and feature map are links: only their parent hierarchy is
     * checked.
     */
    boolean validateMIRExpression(MIRExpression expression, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
    	
        // Returns true for an object already reported by hasBeenValidated, as in every method of
        // this class.
        if(hasBeenValidated(expression))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExpression
        valid = validateMIRElement(expression, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExpressionSemantic(expression, validationLevel);
	
	
		// Syntactique rules: parent count
        if (112 == expression.getElementType())
        {
            // Applies only when the element type is exactly 112. The rule is the same as for other
            // types: no parent is allowed only at the top, and more than one parent is never
            // allowed.
            int parentCount = expression.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 112),
		        		buildValidationName(expression), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 112), 
                		buildValidationName(expression));  
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRExpression
	        for (Iterator mirIterator = expression.getStatementNodeIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // Each link is optional. A null link is skipped rather than treated as invalid.
		    if (null != expression.getClassifierMap())
		    	valid &= validateParentHierarchy(expression.getClassifierMap());
		    if (null != expression.getFeatureMap())
		    	valid &= validateParentHierarchy(expression.getFeatureMap());
		}

        return valid;
    }



    /**
     * Expression nodes have no parent count rule and no owned children at this level. Beyond the
     * element and semantic rules, only the links are checked.
     */
    boolean validateMIRExpressionNode(MIRExpressionNode expressionNode, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(expressionNode))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExpressionNode
        valid = validateMIRElement(expressionNode, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExpressionNodeSemantic(expressionNode, validationLevel);

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // Each of these single links is optional and checked only when set. With
		    // VALID_ALL_LINKS off, none of them is examined.
		    if (null != expressionNode.getBranchingNode())
		    	valid &= validateParentHierarchy(expressionNode.getBranchingNode());
		    if (null != expressionNode.getConditionOfParserNode())
		    	valid &= validateParentHierarchy(expressionNode.getConditionOfParserNode());
		    if (null != expressionNode.getDelimiterNode())
		    	valid &= validateParentHierarchy(expressionNode.getDelimiterNode());
		    if (null != expressionNode.getLeftOfOperatorNode())
		    	valid &= validateParentHierarchy(expressionNode.getLeftOfOperatorNode());
		    if (null != expressionNode.getNextExpressionNode())
		    	valid &= validateParentHierarchy(expressionNode.getNextExpressionNode());
		    if (null != expressionNode.getOperationNode())
		    	valid &= validateParentHierarchy(expressionNode.getOperationNode());
		    if (null != expressionNode.getPredicateNode())
		    	valid &= validateParentHierarchy(expressionNode.getPredicateNode());
		    if (null != expressionNode.getPreviousExpressionNode())
		    	valid &= validateParentHierarchy(expressionNode.getPreviousExpressionNode());
		    if (null != expressionNode.getReferencedByStatementNode())
		    	valid &= validateParentHierarchy(expressionNode.getReferencedByStatementNode());
		    if (null != expressionNode.getRightOfOperatorNode())
		    	valid &= validateParentHierarchy(expressionNode.getRightOfOperatorNode());
		    if (null != expressionNode.getStatementNode())
		    	valid &= validateParentHierarchy(expressionNode.getStatementNode());
		    if (null != expressionNode.getType())
		    	valid &= validateParentHierarchy(expressionNode.getType());
		}

        return valid;
    }



    /**
     * The input, output and variable data sets are each optional owned children. Each one that is
     * set is validated as a child with isTop false, so it must itself have a parent.
     */
    boolean validateMIRExpressionTransformation(MIRExpressionTransformation expressionTransformation, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(expressionTransformation))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExpressionTransformation
        valid = validateMIRTransformation(expressionTransformation, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExpressionTransformationSemantic(expressionTransformation, validationLevel);
	
	
		// Syntactique rules: parent count
        if (236 == expressionTransformation.getElementType())
        {
            // Applies only when the element type is exactly 236.
            int parentCount = expressionTransformation.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 236),
		        		buildValidationName(expressionTransformation), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 236), 
                		buildValidationName(expressionTransformation));  
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        // Check child data sets
	        if (null != expressionTransformation.getInputTransformationDataSet())
			  valid &= validate(expressionTransformation.getInputTransformationDataSet(), validationLevel, false); 
	        // Null data sets are skipped, so a transformation with none of them passes this step.
	        if (null != expressionTransformation.getOutputTransformationDataSet())
			  valid &= validate(expressionTransformation.getOutputTransformationDataSet(), validationLevel, false); 
	        if (null != expressionTransformation.getVariableTransformationDataSet())
			  valid &= validate(expressionTransformation.getVariableTransformationDataSet(), validationLevel, false); 
	        
	    }

		return valid;
    }



    /**
     * External content owns its bridge parameter values, components and naming standards. Its
     * glossary content and integration server are only links.
     */
    boolean validateMIRExternalContent(MIRExternalContent externalContent, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(externalContent))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExternalContent
        valid = validateMIRStoreContent(externalContent, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExternalContentSemantic(externalContent, validationLevel);
	
	
		// Syntactique rules: parent count
        if (308 == externalContent.getElementType())
        {
            // Applies only when the element type is exactly 308.
            int parentCount = externalContent.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 308),
		        		buildValidationName(externalContent), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 308), 
                		buildValidationName(externalContent));  
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRExternalContent
	        for (Iterator mirIterator = externalContent.getBridgeParameterValueIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	        // An empty iterator adds nothing and leaves valid unchanged.
	        for (Iterator mirIterator = externalContent.getExternalContentComponentIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	        if (null != externalContent.getNamingStandards())
			  valid &= validate(externalContent.getNamingStandards(), validationLevel, false); 
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    if (null != externalContent.getDocumentedByGlossaryContent())
		    	valid &= validateParentHierarchy(externalContent.getDocumentedByGlossaryContent());
		    if (null != externalContent.getIntegrationServer())
		    	valid &= validateParentHierarchy(externalContent.getIntegrationServer());
		}

        return valid;
    }



    /**
     * Components have no recursive step. The owning external content is checked only through its
     * parent hierarchy, as a link.
     */
    boolean validateMIRExternalContentComponent(MIRExternalContentComponent externalContentComponent, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(externalContentComponent))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for External Content Component
        valid = validateMIRStoreContent(externalContentComponent, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExternalContentComponentSemantic(externalContentComponent, validationLevel);
	
	
		// Syntactique rules: parent count
        if (311 == externalContentComponent.getElementType())
        {
            // Applies only when the element type is exactly 311.
            int parentCount = externalContentComponent.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 311),
		        		buildValidationName(externalContentComponent), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 311), 
                		buildValidationName(externalContentComponent));
    	    }
        }


		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // The link back to the owning external content is optional here. A component without
		    // it is not flagged by this method.
		    if (null != externalContentComponent.getExternalContent())
		    	valid &= validateParentHierarchy(externalContentComponent.getExternalContent());
		}

		return valid;
    }



    /**
     * Features have no parent count rule and no owned children at this level. Their classifier,
     * maps, report fields, view attributes and type are all links.
     */
    boolean validateMIRFeature(MIRFeature feature, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
    	
        if(hasBeenValidated(feature))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFeature
        valid = validateMIRModelObject(feature, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFeatureSemantic(feature, validationLevel);

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
	        Object m = null;

		    if (null != feature.getClassifier())
		    	valid &= validateParentHierarchy(feature.getClassifier());
	        // Every feature map that refers to this feature through a link is checked. Each check
	        // is done separately and the results are and-ed together.
	        for (Iterator mirIterator = feature.getControlOfFeatureMapIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
	        for (Iterator mirIterator = feature.getDestinationOfFeatureMapIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		    if (null != feature.getDomainConnectionElement())
		    	valid &= validateParentHierarchy(feature.getDomainConnectionElement());
	        for (Iterator mirIterator = feature.getReportFieldIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
	        for (Iterator mirIterator = feature.getSourceOfFeatureMapIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
	        for (Iterator mirIterator = feature.getSourceOfSQLViewAttributeIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		    if (null != feature.getType())
		    	valid &= validateParentHierarchy(feature.getType());
		}

        return valid;
    }



    /**
     * A feature map owns its expression and used parameters. Its classifier map and its source,
     * destination and control features are links.
     */
    boolean validateMIRFeatureMap(MIRFeatureMap featureMap, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(featureMap))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for FeatureMap
        valid = validateMIRElement(featureMap, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFeatureMapSemantic(featureMap, validationLevel);
	
	
		// Syntactique rules: parent count
        if (78 == featureMap.getElementType())
        {
            // Applies only when the element type is exactly 78.
            int parentCount = featureMap.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 78),
		        		buildValidationName(featureMap), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 78), 
                		buildValidationName(featureMap));
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRFeatureMap
	        if (null != featureMap.getExpression())
			  valid &= validate(featureMap.getExpression(), validationLevel, false); 
	        // Used parameters are validated as children with isTop false, so each one must have a
	        // parent.
	        for (Iterator mirIterator = featureMap.getUsedParameterIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);        
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
	        Object m = null;

		    if (null != featureMap.getClassifierMap())
		    	valid &= validateParentHierarchy(featureMap.getClassifierMap());
	        for (Iterator mirIterator = featureMap.getControlFeatureIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		    if (null != featureMap.getDestinationFeature())
		    	valid &= validateParentHierarchy(featureMap.getDestinationFeature());
	        // A feature map with no source features passes this step.
	        for (Iterator mirIterator = featureMap.getSourceFeatureIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		}

        return valid;
    }



    /**
     * File attachments have no owned children. Their content and version are checked only as
     * links.
     */
    boolean validateMIRFileAttachment(MIRFileAttachment fileAttachment, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(fileAttachment))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFileAttachment
        valid = validateMIRRepositoryObject(fileAttachment, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFileAttachmentSemantic(fileAttachment, validationLevel);
	
	
		// Syntactique rules: parent count
        if (160 == fileAttachment.getElementType())
        {
            // Applies only when the element type is exactly 160.
            int parentCount = fileAttachment.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 160),
		        		buildValidationName(fileAttachment), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 160), 
                		buildValidationName(fileAttachment));
    	    }
        }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    if (null != fileAttachment.getContent())
		    	valid &= validateParentHierarchy(fileAttachment.getContent());
		    if (null != fileAttachment.getVersion())
		    	valid &= validateParentHierarchy(fileAttachment.getVersion());
		}

        return valid;
    }



    /**
     * A file directory adds only the parent count rule to the data package and semantic rules. It
     * has no children or links of its own at this level.
     */
    boolean validateMIRFileDirectory(MIRFileDirectory fileDirectory, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(fileDirectory))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for FileDirectory
        valid = validateMIRDataPackage(fileDirectory, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFileDirectorySemantic(fileDirectory, validationLevel);
	
	
		// Syntactique rules: parent count
        if (207 == fileDirectory.getElementType())
        {
            // Applies only when the element type is exactly 207.
            int parentCount = fileDirectory.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 207),
		        		buildValidationName(fileDirectory), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 207), 
                		buildValidationName(fileDirectory));
    	    }
        }

		return valid;
    }



    /**
     * A filter adds only the parent count rule and its cube links to the classifier and semantic
     * rules.
     */
    boolean validateMIRFilter(MIRFilter filter, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(filter))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFilter
        valid = validateMIRClassifier(filter, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFilterSemantic(filter, validationLevel);
	
	
		// Syntactique rules: parent count
        if (89 == filter.getElementType())
        {
            // Applies only when the element type is exactly 89.
            int parentCount = filter.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 89),
		        		buildValidationName(filter), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 89), 
                		buildValidationName(filter));
    	    }
        }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
	        Object m = null;

	        // Every linked cube has its parent hierarchy checked. A filter with no cubes passes
	        // this step.
	        for (Iterator mirIterator = filter.getCubeIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		}

        return valid;
    }



    /**
     * The input data set and the output data sets are owned children. The default output data set
     * is checked only as a link.
     */
    boolean validateMIRFilteringTransformation(MIRFilteringTransformation filteringTransformation, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(filteringTransformation))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFilteringTransformation
        valid = validateMIRTransformation(filteringTransformation, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFilteringTransformationSemantic(filteringTransformation, validationLevel);
	
	
		// Syntactique rules: parent count
        if (237 == filteringTransformation.getElementType())
        {
            // Applies only when the element type is exactly 237.
            int parentCount = filteringTransformation.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 237),
		        		buildValidationName(filteringTransformation), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 237), 
                		buildValidationName(filteringTransformation));
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRFilteringTransformation
	        if (null != filteringTransformation.getInputTransformationDataSet())
			  valid &= validate(filteringTransformation.getInputTransformationDataSet(), validationLevel, false); 
	        // Output data sets form a collection here, unlike the single output data set of an
	        // expression transformation.
	        for (Iterator mirIterator = filteringTransformation.getOutputTransformationDataSetIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);        
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // The default output data set is checked only through its parent hierarchy. It is not
		    // validated as a child, even when the level is recursive.
		    if (null != filteringTransformation.getDefaultOutputTransformationDataSet())
		    	valid &= validateParentHierarchy(filteringTransformation.getDefaultOutputTransformationDataSet());
		}

        return valid;
    }

    /**
     * Validation Methods for MIR Objects.
     * This class defines the validation methods for the MIR objects, by element type.
    */

	//--------------------------------------------------------------------
	//--------------------------------------------------------------------
	//	Validation methods for MIR Objects
	//--------------------------------------------------------------------
	//--------------------------------------------------------------------
	/**
	 * Validates the integrity of the corresponding object.  
	 * @param object the fixed width file descriptor to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRFixedWidthFileDescriptor (MIRFixedWidthFileDescriptor object, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(object) == true) {
			// An object already visited returns true without being checked again, so an object
			// reached through several paths affects the result only on its first visit.
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRFlatFileDescriptor (object, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Each level flag is a separate bit in getCode(), so semantic checks, recursion and
			// link checks switch on independently. Using &= keeps any failure already reported by
			// validateMIRFlatFileDescriptor.
			validCurrent &= validateMIRFixedWidthFileDescriptorSemantic (object, validationLevel);
		}

		// checks the parents
		if (object.getElementType() == 326) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = object.getParentCount();
			// This runs only when getElementType() is 326; other types passing through this method
			// skip the parent check here. Zero parents is accepted only when optional is true.
			// More than one parent always fails, because the else-if branch does not look at
			// optional.
			if (parentCount == 0 && !optional) {
				// Assigning false has the same effect as and-ing it in: no later step in this
				// method can set validCurrent back to true.
				validCurrent = false;
				// The message carries both the object's name and the root's name.
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 326), buildValidationName(object), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 326), buildValidationName(object));
			}
		}

		// True only if the base-type checks, the semantic checks and the parent count all passed
		// for the enabled level bits.
		return (validCurrent);
	} 

	/**
	 * Validates the integrity  of the corresponding object.  
	 *@param object the flat file descriptor to validate.
	 *@param validationLevel the validation level (semantic, recursive, links...).
	 *@param optional true if the object is allowed to have no parent.
	 *@return true if the object is valid
	 */
	boolean validateMIRFlatFileDescriptor (MIRFlatFileDescriptor object, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(object) == true) {
			// This method makes no parent-count check of its own. A flat file descriptor's parents
			// are counted only by a caller whose element type test matches, such as the 326 test
			// in validateMIRFixedWidthFileDescriptor.
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRElement (object, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRFlatFileDescriptorSemantic (object, validationLevel);
		}

		// checks the links
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// checks the connected transformation
			if (object.getConnectedTransformation() != null) {
				// Links are checked with validateParentHierarchy, not validate, so only the
				// referenced object's parent chain is examined, not its semantics or its children.
				// A null link is skipped, not reported, so every link here is optional.
				validCurrent &= validateParentHierarchy (object.getConnectedTransformation());
			}

			// checks the flat text file
			if (object.getFlatTextFile() != null) {
				validCurrent &= validateParentHierarchy (object.getFlatTextFile());
			}

			// checks the query table
			if (object.getQueryTable() != null) {
				validCurrent &= validateParentHierarchy (object.getQueryTable());
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectFlatFileDescriptor the flat text file to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRFlatTextFile (MIRFlatTextFile objectFlatFileDescriptor, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectFlatFileDescriptor) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRClassifier (objectFlatFileDescriptor, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// The semantic result is and-ed with the classifier checks from validateMIRClassifier,
			// so a failure there still makes the whole call fail.
			validCurrent &= validateMIRFlatTextFileSemantic (objectFlatFileDescriptor, validationLevel);
		}

		// checks the parents
		if (objectFlatFileDescriptor.getElementType() == 209) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectFlatFileDescriptor.getParentCount();
			// Same rule as elsewhere in this class, applied only when the element type is 209: at
			// most one parent, and exactly one unless optional is true.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 209), buildValidationName(objectFlatFileDescriptor), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 209), buildValidationName(objectFlatFileDescriptor));
			}
		}

		// validate the flat file descriptor
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// A missing descriptor is not an error; it is validated only when present and only
			// under VALID_RECURSIVE.
			if (objectFlatFileDescriptor.getFlatFileDescriptor() != null) {
				// The descriptor is passed optional=false, so it is treated as owned and needs a
				// parent whenever its own parent check runs.
				validCurrent &= validate (objectFlatFileDescriptor.getFlatFileDescriptor(), validationLevel, false);
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectFolder the folder to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRFolder (MIRFolder objectFolder, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectFolder) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRFolderContent (objectFolder, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Runs after validateMIRFolderContent, so folder-content checks and folder-specific
			// semantics both add to the same result.
			validCurrent &= validateMIRFolderSemantic (objectFolder, validationLevel);
		}

		// checks the parents
		if (objectFolder.getElementType() == 157) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectFolder.getParentCount();
			// The parent count is checked only when the element type is 157. A folder with no
			// parent passes only when the caller passes optional=true.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 157), buildValidationName(objectFolder), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 157), buildValidationName(objectFolder));
			}
		}

		// validate the content of the folder
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Owned contents are validated in full, with recursion and optional=false. Referenced
			// contents are handled separately below and only their parent chain is checked.
			for (Iterator iter = objectFolder.getFolderContentIterator(); iter.hasNext();) {
				MIRObject folderContentObject = (MIRObject) iter.next();
				// Java's &= on booleans always evaluates the right side, so every child is
				// validated and logs its problems even after an earlier child failed. Writing
				// validCurrent && validate(...) would stop at the first failure.
				validCurrent &= validate (folderContentObject, validationLevel, false);
			}
		}

		// checks the content links
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Referenced folder contents are not validated as children here. Only their parent
			// hierarchy is checked, and only when VALID_ALL_LINKS is set.
			for (Iterator iter = objectFolder.getReferencedFolderContentIterator(); iter.hasNext();) {
				MIRObject folderContentObject = (MIRObject) iter.next();
				validCurrent &= validateParentHierarchy (folderContentObject);
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectFolderContent the folder content to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRFolderContent (MIRFolderContent objectFolderContent, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectFolderContent) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRRepositoryObject (objectFolderContent, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// This is called both directly and from validateMIRFolder through the base-type chain,
			// so the checks below cover folders as well.
			validCurrent &= validateMIRFolderContentSemantic (objectFolderContent, validationLevel);
		}

		// validate the repository content parameters
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// The repository content parameters are optional; they are validated recursively only
			// when present.
			if (objectFolderContent.getRepositoryContentParameters() != null) {
				validCurrent &= validate (objectFolderContent.getRepositoryContentParameters(), validationLevel, false);
			}
		}

		// checks the links
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// check the folder
			if (objectFolderContent.getFolder() != null) {
				// The containing folder and the content model are links here, not children, so
				// only their parent hierarchy is checked.
				validCurrent &= validateParentHierarchy (objectFolderContent.getFolder());
			}

			// check the folder content model
			if (objectFolderContent.getFolderContentModel() != null) {
				validCurrent &= validateParentHierarchy (objectFolderContent.getFolderContentModel());
			}

			// check the referencing folders
			for (Iterator iteratorOwnedSubfolders = objectFolderContent.getReferencedByFolderIterator(); iteratorOwnedSubfolders.hasNext();) {
				MIRObject referencedByFolderObject = (MIRObject) iteratorOwnedSubfolders.next();
				validCurrent &= validateParentHierarchy (referencedByFolderObject);
			}

			// check the scheduled events
			for (Iterator iteratorScheduledEvents = objectFolderContent.getScheduledEventForScheduledEventIterator(); iteratorScheduledEvents.hasNext();) {
				MIRObject referencedByFolderObject = (MIRObject) iteratorScheduledEvents.next();
				validCurrent &= validateParentHierarchy (referencedByFolderObject);
			}
		}

		return (validCurrent);	
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectFolderContentModel the folder content model to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRFolderContentModel (MIRFolderContentModel objectFolderContentModel, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectFolderContentModel) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRModel (objectFolderContentModel, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Semantic checks for the model run after validateMIRModel, so model-level failures
			// are kept in the result.
			validCurrent &= validateMIRFolderContentModelSemantic (objectFolderContentModel, validationLevel);
		}

		// validate the folder contents
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// The model's folder contents are validated as owned children with optional=false. A
			// content that is also reached from a folder is checked only once, because of the
			// already-validated test at the top.
			for (Iterator iteratorMembers = objectFolderContentModel.getFolderContentIterator(); iteratorMembers.hasNext();) {
				MIRObject mirObject = (MIRObject) iteratorMembers.next();
				validCurrent &= validate (mirObject, validationLevel, false);
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectFk the foreign key to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRForeignKey (MIRForeignKey objectFk, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectFk) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRKey (objectFk, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRForeignKeySemantic (objectFk, validationLevel);
		}

		// checks the parents
		if (objectFk.getElementType() == 22) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectFk.getParentCount();
			// The parent check applies only when the element type is 22. A foreign key may lack a
			// parent only when optional is true, and it may never have more than one.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 22), buildValidationName(objectFk), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 22), buildValidationName(objectFk));
			}
		}

		// validate the association role name maps
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Association role name maps are owned by the foreign key, so each is validated in
			// full with optional=false.
			for (Iterator iteratorRoleMaps = objectFk.getAssociationRoleNameMapIterator();iteratorRoleMaps.hasNext();) {
				MIRObject mirObject = (MIRObject) iteratorRoleMaps.next();
				validCurrent &= validate (mirObject, validationLevel, false);
			}
		}

		// checks the links
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// check the association role
			if (objectFk.getAssociationRole() != null) {
				// The association role, the candidate key and the generalization role are
				// references: each null one is skipped, and each present one gets only a hierarchy
				// check.
				validCurrent &= validateParentHierarchy (objectFk.getAssociationRole());
			}

			// check the candidate key
			if (objectFk.getCandidateKey() != null) {
				validCurrent &= validateParentHierarchy (objectFk.getCandidateKey());
			}

			// check the generalization role
			if (objectFk.getGeneralizationRole() != null) {
				validCurrent &= validateParentHierarchy (objectFk.getGeneralizationRole());
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param return_value the function return attribute to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRFunctionReturnAttribute (MIRFunctionReturnAttribute return_value, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(return_value) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRStructuralFeature (return_value, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRFunctionReturnAttributeSemantic (return_value, validationLevel);
		}

		// checks the parents
		if (return_value.getElementType() == 269) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = return_value.getParentCount();
			// A function return attribute has no owned children or links here. Beyond the base and
			// semantic checks, only its parent count is checked, and only when the element type is
			// 269.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 269), buildValidationName(return_value), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 269), buildValidationName(return_value));
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectGeneralization the generalization to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRGeneralization (MIRGeneralization objectGeneralization, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectGeneralization) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRRelationship (objectGeneralization, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRGeneralizationSemantic (objectGeneralization, validationLevel);
		}

		// checks the parents
		if (objectGeneralization.getElementType() == 16) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectGeneralization.getParentCount();
			// The parent check applies only when the element type is 16. Missing parents are
			// tolerated only when optional is true.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 16), buildValidationName(objectGeneralization), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 16), buildValidationName(objectGeneralization));
			}
		}

		// validate the generalization roles
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// check the subtype roles
			for (Iterator iteratorSubtypeRole = objectGeneralization.getSubtypeGeneralizationRoleIterator(); iteratorSubtypeRole.hasNext();) {
				MIRObject subtypeGeneralizationRole = (MIRObject) iteratorSubtypeRole.next();
				validCurrent &= validate (subtypeGeneralizationRole, validationLevel, false);
			}

			// check the supertype roles
			for (Iterator iteratorSuperTypeRole = objectGeneralization.getSupertypeGeneralizationRoleIterator(); iteratorSuperTypeRole.hasNext();) {
				MIRObject supertypeGeneralizationRole = (MIRObject) iteratorSuperTypeRole.next();
				validCurrent &= validate (supertypeGeneralizationRole, validationLevel, false);
			}
		}

		// checks the links
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// check the discriminator attributes
			for (Iterator iteratorGenDiscriminator = objectGeneralization.getDiscriminatorAttributeIterator(); iteratorGenDiscriminator.hasNext();) {
				// Discriminator attributes are references, not children, so they get only a
				// hierarchy check and only under VALID_ALL_LINKS.
				MIRObject discriminatorAttribute = (MIRObject) iteratorGenDiscriminator.next();
				validCurrent &= validateParentHierarchy (discriminatorAttribute);
			}
		}

		return (validCurrent);
	} 

	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectGeneralizationRole the generalization role to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRGeneralizationRole (MIRGeneralizationRole objectGeneralizationRole, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectGeneralizationRole) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRModelObject (objectGeneralizationRole, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRGeneralizationRoleSemantic (objectGeneralizationRole, validationLevel);
		}

		// checks the parents
		if (objectGeneralizationRole.getElementType() == 155) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectGeneralizationRole.getParentCount();
			// The parent check applies only when the element type is 155. A role with no parent
			// passes only when optional is true.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 155), buildValidationName(objectGeneralizationRole), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 155), buildValidationName(objectGeneralizationRole));
			}
		}

		// checks the links
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// check the associated class
			if (objectGeneralizationRole.getAssociatedClass() != null) {
				// All four links of a role are optional: a null one is skipped, and a present one
				// is checked only for its parent hierarchy. This is not a full validation, so it
				// does not recurse back into the generalization.
				validCurrent &= validateParentHierarchy (objectGeneralizationRole.getAssociatedClass());
			}

			// check the foreign key
			if (objectGeneralizationRole.getForeignKey() != null) {
				validCurrent &= validateParentHierarchy (objectGeneralizationRole.getForeignKey());
			}

			// check the subtype generalization
			if (objectGeneralizationRole.getSubtypeOfGeneralization() != null) {
				validCurrent &= validateParentHierarchy (objectGeneralizationRole.getSubtypeOfGeneralization());
			}

			// check the supertype generalization
			if (objectGeneralizationRole.getSupertypeOfGeneralization() != null) {
				validCurrent &= validateParentHierarchy (objectGeneralizationRole.getSupertypeOfGeneralization());
			}
		}

		return (validCurrent);	
	} 
	
	/**
	 * Validates the integrity of the corresponding object.
	 * @param objectGenericConnectedTransformation the generic connected transformation to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRGenericConnectedTransformation (MIRGenericConnectedTransformation objectGenericConnectedTransformation, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectGenericConnectedTransformation) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRConnectedTransformation (objectGenericConnectedTransformation, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRGenericConnectedTransformationSemantic (objectGenericConnectedTransformation, validationLevel);
		}

		// checks the parents
		if (objectGenericConnectedTransformation.getElementType() == 238) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectGenericConnectedTransformation.getParentCount();
			// The parent check applies only when the element type is 238. The dataset recursion
			// below runs whatever the result of this check.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 238), buildValidationName(objectGenericConnectedTransformation), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 238), buildValidationName(objectGenericConnectedTransformation));
			}
		}

		// validate the transformation's datasets
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Input datasets are validated before output datasets. Both are owned children with
			// optional=false, and with &= every dataset is visited even after a failure.
			for (Iterator it = objectGenericConnectedTransformation.getInputTransformationDataSetIterator(); it.hasNext();) {	
				MIRObject inputTransformationDS = (MIRObject) it.next();
				validCurrent &= validate (inputTransformationDS, validationLevel, false);
			}
			for (Iterator it = objectGenericConnectedTransformation.getOutputTransformationDataSetIterator(); it.hasNext();) {	
				MIRObject outputTransformationDS = (MIRObject) it.next();
				validCurrent &= validate (outputTransformationDS, validationLevel, false);
			}
		}

		return (validCurrent);
	} 

	/**
	 *Validates the integrity of the corresponding object.
	 *@param objectGenericStep the generic step to validate.
	 *@param validationLevel the validation level (semantic, recursive, links...).
	 *@param optional true if the object is allowed to have no parent.
	 *@return true if the object is valid
	 */
	boolean validateMIRGenericStep (MIRGenericStep objectGenericStep, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectGenericStep) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRActivityStep (objectGenericStep, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRGenericStepSemantic (objectGenericStep, validationLevel);
		}

		// checks the parents
		if (objectGenericStep.getElementType() == 301) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectGenericStep.getParentCount();
			// A generic step adds only its semantic check and its parent count, the latter when
			// the element type is 301, to the checks done in validateMIRActivityStep.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 301), buildValidationName(objectGenericStep), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 301), buildValidationName(objectGenericStep));
			}
		}

		return (validCurrent);
	} 

	/** 
	 * Validates the integrity of the corresponding object.
	 * @param objectGenericTransformation the generic transformation to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 */
	boolean validateMIRGenericTransformation (MIRGenericTransformation objectGenericTransformation, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectGenericTransformation) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRTransformation (objectGenericTransformation, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRGenericTransformationSemantic (objectGenericTransformation, validationLevel);
		}

		// checks the parents
		if (objectGenericTransformation.getElementType() == 239) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectGenericTransformation.getParentCount();
			// The parent check applies only when the element type is 239. This method otherwise
			// follows validateMIRGenericConnectedTransformation, with validateMIRTransformation as
			// its base instead.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 239), buildValidationName(objectGenericTransformation), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 239), buildValidationName(objectGenericTransformation));
			}
		}

		// validate the transformation's datasets
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Input datasets are validated before output datasets, each as an owned child with
			// optional=false.
			for (Iterator it = objectGenericTransformation.getInputTransformationDataSetIterator(); it.hasNext();) {	
				MIRObject inputTransformationDS = (MIRObject) it.next();
				validCurrent &= validate (inputTransformationDS, validationLevel, false);
			}
			for (Iterator it = objectGenericTransformation.getOutputTransformationDataSetIterator(); it.hasNext();) {	
				MIRObject outputTransformationDS = (MIRObject) it.next();
				validCurrent &= validate (outputTransformationDS, validationLevel, false);
			}
		}

		return (validCurrent);
	} 

	/** 
	 * Validates the integrity of the corresponding object.
	 * @param objectGlossaryContent the glossary content to validate.
	 * @param validationLevel the validation level (semantic, recursive, links...).
	 * @param optional true if the object is allowed to have no parent.
	 * @return true if the object is valid
	 */
	boolean validateMIRGlossaryContent (MIRGlossaryContent objectGlossaryContent, MIRValidationLevel.Enum validationLevel, boolean optional) throws MIRException
	{
		// checks if it has already been validated
		if (hasBeenValidated(objectGlossaryContent) == true) {
			return (true);
		}

		// validate if this object is valid
		boolean validCurrent = validateMIRStoreContent (objectGlossaryContent, validationLevel, optional);

		// checks the semantics
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			validCurrent &= validateMIRGlossaryContentSemantic (objectGlossaryContent, validationLevel);
		}

		// checks the parents
		if (objectGlossaryContent.getElementType() == 199) {
			// check that the object has a parent (unless optional) and no more than one
			int parentCount = objectGlossaryContent.getParentCount();
			// The parent check applies only when the element type is 199. Glossary content with no
			// parent passes only when optional is true.
			if (parentCount == 0 && !optional) {
				validCurrent = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 199), buildValidationName(objectGlossaryContent), buildValidationName(getRoot()));
			} else if (parentCount > 1) {
				validCurrent = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 199), buildValidationName(objectGlossaryContent));
			}
		}

		// checks the documents
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Documented external content is a link, not owned content. It gets only a hierarchy
			// check, only under VALID_ALL_LINKS, and is never checked under VALID_RECURSIVE.
			for (Iterator iterator = objectGlossaryContent.getDocumentedExternalContentIterator(); iterator.hasNext();) {	
				MIRObject documentedExternalContent = (MIRObject) iterator.next();
				validCurrent &= validateParentHierarchy (documentedExternalContent);
			}
		}

		return (validCurrent);
	}

    /**
     * The Class MIRValidateXxx. Structural validation of MIR objects: parent count,
     * contained children and linked objects.
     */

  
  /**
   * Validate MIR glossary model.
   *
   * @param mirGlossaryModel the MIR glossary model
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRGlossaryModel(MIRGlossaryModel mirGlossaryModel, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    // Every validator in this class runs the same steps in the same order: the supertype's checks,
    // then semantic checks, then the parent count, then contained children, then links. Each step
    // after the supertype call is switched on by its own bit in level.getCode(), so a level can
    // enable any mix of them.
    boolean isValid = true;
    
    // If hasBeenValidated reports the object, the method returns true and runs no checks. Its
    // errors are then logged only by the earlier visit, and a second visit does not lower the
    // caller's result.
    if (hasBeenValidated(mirGlossaryModel))
      return true;
    
    // Plain assignment replaces the initial true with the supertype's result. Every later step
    // uses &=, so once a failure is recorded the result stays false.
    isValid = validateMIRStoreModel(mirGlossaryModel, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      // Java's & on booleans evaluates both sides, so this check still runs and logs after an
      // earlier failure.
      isValid &= validateMIRGlossaryModelSemantic(mirGlossaryModel, level);
    }
    
    // ********** Parent validation ***************
    if (mirGlossaryModel.getElementType() == 266) {
      // Only an object whose element type is exactly this code gets the parent count check here.
      // An object of any other element type skips this block.
      int nParents = mirGlossaryModel.getParentCount();
      // Zero parents is accepted while checkingAdded is true, so an object can be checked before
      // it is attached. More than one parent is rejected in every case. For example, 0 parents
      // with checkingAdded false logs a missing parent, and 2 parents always log too many.
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 266), buildValidationName(mirGlossaryModel), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 266), buildValidationName(mirGlossaryModel));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      iter = mirGlossaryModel.getCategoryIterator();
      while(iter.hasNext()) {
        // Children are passed checkingAdded false, so a child with no parent is always reported.
        // Every child in every collection is visited even after a failure, so one run logs all
        // problems. Each element must be a MIRObject, or the cast throws ClassCastException.
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      //
      iter = mirGlossaryModel.getModelUserIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      //
      iter = mirGlossaryModel.getSynonymGroupIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      //
      iter = mirGlossaryModel.getTermRelationshipIterator();
      while (iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
    }
    
    // The result is true only if the supertype check and every enabled step passed.
    return isValid;
  }  
  
  
  /**
   * Validate MIR grouping.
   *
   * @param mirGrouping the MIR grouping
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRGrouping(MIRGrouping mirGrouping, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirGrouping))
      return true;
    
    // A grouping builds on the model object checks, not on the store model checks used for a
    // glossary model.
    isValid = validateMIRModelObject(mirGrouping, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRGroupingSemantic(mirGrouping, level);
    }
    
    // ********** Parent validation ***************
    if (mirGrouping.getElementType() == 65) {
      int nParents = mirGrouping.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 65), buildValidationName(mirGrouping), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 65), buildValidationName(mirGrouping));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Child groupings are contained children and get full recursive validation. The parent
      // grouping at the link step is only passed to validateParentHierarchy.
      iter = mirGrouping.getChildGroupingIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // Linked objects are passed to validateParentHierarchy instead of validate, so they are not
      // recursed into as contained children. Each single link is optional: a null link is skipped
      // and leaves the result unchanged.
      if (mirGrouping.getAssociatedClass() != null) isValid &= validateParentHierarchy(mirGrouping.getAssociatedClass());
      if (mirGrouping.getLeafAssociationRole() != null) isValid &= validateParentHierarchy(mirGrouping.getLeafAssociationRole());
      if (mirGrouping.getLeafAttribute() != null) isValid &= validateParentHierarchy(mirGrouping.getLeafAttribute());
      if (mirGrouping.getParentGrouping() != null) isValid &= validateParentHierarchy(mirGrouping.getParentGrouping());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR hierarchy.
   *
   * @param mirHierarchy the MIR hierarchy
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRHierarchy(MIRHierarchy mirHierarchy, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirHierarchy))
      return true;
    
    isValid = validateMIRModelObject(mirHierarchy, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRHierarchySemantic(mirHierarchy, level);
    }
    
    // ********** Parent validation ***************
    if (mirHierarchy.getElementType() == 90) {
      int nParents = mirHierarchy.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 90), buildValidationName(mirHierarchy), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 90), buildValidationName(mirHierarchy));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Level associations are the hierarchy's contained children. The bottom and top level
      // associations are also handled in the link step, where they go only to
      // validateParentHierarchy.
      iter = mirHierarchy.getHierarchyLevelAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // Collection links are checked element by element. An empty iterator adds nothing, and every
      // element must be a MIRObject.
      iter = mirHierarchy.getBottomHierarchyLevelAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      iter = mirHierarchy.getCubeDimensionAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      if (mirHierarchy.getDefaultOfDimension() != null) isValid &= validateParentHierarchy(mirHierarchy.getDefaultOfDimension());
      if (mirHierarchy.getDimension() != null) isValid &= validateParentHierarchy(mirHierarchy.getDimension());
      if (mirHierarchy.getTopHierarchyLevelAssociation() != null) isValid &= validateParentHierarchy(mirHierarchy.getTopHierarchyLevelAssociation());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR hierarchy level association.
   *
   * @param mirHierarchyLevelAssociation the MIR hierarchy level association
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRHierarchyLevelAssociation(MIRHierarchyLevelAssociation mirHierarchyLevelAssociation, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirHierarchyLevelAssociation))
      return true;
    
    // This type has no child step, so the VALID_RECURSIVE bit adds nothing here beyond what the
    // supertype call does.
    isValid = validateMIRModelObject(mirHierarchyLevelAssociation, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRHierarchyLevelAssociationSemantic(mirHierarchyLevelAssociation, level);
    }
    
    // ********** Parent validation ***************
    if (mirHierarchyLevelAssociation.getElementType() == 91) {
      int nParents = mirHierarchyLevelAssociation.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 91), buildValidationName(mirHierarchyLevelAssociation), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 91), buildValidationName(mirHierarchyLevelAssociation));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // The bottom and top of hierarchy, the hierarchy, the level and each linked level
      // association are checked independently. Any of the single links may be null.
      if (mirHierarchyLevelAssociation.getBottomOfHierarchy() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getBottomOfHierarchy());
      if (mirHierarchyLevelAssociation.getHierarchy() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getHierarchy());
      if (mirHierarchyLevelAssociation.getLevel() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getLevel());
      
      iter = mirHierarchyLevelAssociation.getLevelAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      if (mirHierarchyLevelAssociation.getTopOfHierarchy() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getTopOfHierarchy());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR identity.
   *
   * @param mirIdentity the MIR identity
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIdentity(MIRIdentity mirIdentity, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIdentity))
      return true;
    
    // An identity builds directly on validateMIRObject. It has no child step, and its only links
    // are the derived type and the sequence.
    isValid = validateMIRObject(mirIdentity, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIdentitySemantic(mirIdentity, level);
    }
    
    // ********** Parent validation ***************
    if (mirIdentity.getElementType() == 154) {
      int nParents = mirIdentity.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 154), buildValidationName(mirIdentity), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 154), buildValidationName(mirIdentity));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirIdentity.getDerivedType() != null) isValid &= validateParentHierarchy(mirIdentity.getDerivedType());
      if (mirIdentity.getSequence() != null) isValid &= validateParentHierarchy(mirIdentity.getSequence());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR index.
   *
   * @param mirIndex the MIR index
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIndex(MIRIndex mirIndex, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIndex))
      return true;
    
    // An index builds on the namespace element checks, not on the model object checks used by its
    // members.
    isValid = validateMIRNamespaceElement(mirIndex, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIndexSemantic(mirIndex, level);
    }
    
    // ********** Parent validation ***************
    if (mirIndex.getElementType() == 51) {
      int nParents = mirIndex.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 51), buildValidationName(mirIndex), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 51), buildValidationName(mirIndex));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Index members are contained children and are validated in full. The associated class and
      // the key are links and only go to validateParentHierarchy.
      iter = mirIndex.getIndexMemberIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirIndex.getAssociatedClass() != null) isValid &= validateParentHierarchy(mirIndex.getAssociatedClass());
      if (mirIndex.getKey() != null) isValid &= validateParentHierarchy(mirIndex.getKey());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR index member.
   *
   * @param mirIndexMember the MIR index member
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIndexMember(MIRIndexMember mirIndexMember, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIndexMember))
      return true;
    
    isValid = validateMIRModelObject(mirIndexMember, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIndexMemberSemantic(mirIndexMember, level);
    }
    
    // ********** Parent validation ***************
    if (mirIndexMember.getElementType() == 52) {
      int nParents = mirIndexMember.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 52), buildValidationName(mirIndexMember), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 52), buildValidationName(mirIndexMember));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirIndexMember.getAttribute() != null) isValid &= validateParentHierarchy(mirIndexMember.getAttribute());
      // The link back to the owning index goes to validateParentHierarchy. Checking a member
      // therefore never calls validate on its index.
      if (mirIndexMember.getIndex() != null) isValid &= validateParentHierarchy(mirIndexMember.getIndex());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR integration server.
   *
   * @param mirIntegrationServer the MIR integration server
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIntegrationServer(MIRIntegrationServer mirIntegrationServer, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIntegrationServer))
      return true;
    
    // An integration server builds on the repository object checks and has no child step.
    isValid = validateMIRRepositoryObject(mirIntegrationServer, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIntegrationServerSemantic(mirIntegrationServer, level);
    }
    
    // ********** Parent validation ***************
    if (mirIntegrationServer.getElementType() == 179) {
      int nParents = mirIntegrationServer.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 179), buildValidationName(mirIntegrationServer), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 179), buildValidationName(mirIntegrationServer));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      if (mirIntegrationServer.getDefaultOfRepository() != null) isValid &= validateParentHierarchy(mirIntegrationServer.getDefaultOfRepository());
      
      // External content is a link collection, so its elements are not recursed into as children.
      iter = mirIntegrationServer.getExternalContentIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      if (mirIntegrationServer.getRepository() != null) isValid &= validateParentHierarchy(mirIntegrationServer.getRepository());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR join.
   *
   * @param mirJoin the MIR join
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoin(MIRJoin mirJoin, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoin))
      return true;
    
    // A join builds on the classifier checks.
    isValid = validateMIRClassifier(mirJoin, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinSemantic(mirJoin, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoin.getElementType() == 92) {
      int nParents = mirJoin.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 92), buildValidationName(mirJoin), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 92), buildValidationName(mirJoin));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Join roles are the join's contained children and are validated in full.
      iter = mirJoin.getJoinRoleIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // Cubes, dimensions and join groups are links, so each element only goes to
      // validateParentHierarchy.
      iter = mirJoin.getCubeIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      iter = mirJoin.getDimensionIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      iter = mirJoin.getJoinGroupIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR join group.
   *
   * @param mirJoinGroup the MIR join group
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoinGroup(MIRJoinGroup mirJoinGroup, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoinGroup))
      return true;
    
    // A join group builds on the model element checks and has no child step.
    isValid = validateMIRModelElement(mirJoinGroup, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinGroupSemantic(mirJoinGroup, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoinGroup.getElementType() == 152) {
      int nParents = mirJoinGroup.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 152), buildValidationName(mirJoinGroup), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 152), buildValidationName(mirJoinGroup));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // The joins of a group are links here. Full validation of a join happens only where the join
      // is reached as a child.
      iter = mirJoinGroup.getJoinIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR join relationship.
   *
   * @param mirJoinRelationship the MIR join relationship
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoinRelationship(MIRJoinRelationship mirJoinRelationship, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoinRelationship))
      return true;
    
    // A join relationship builds directly on validateMIRObject and has no child step.
    isValid = validateMIRObject(mirJoinRelationship, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinRelationshipSemantic(mirJoinRelationship, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoinRelationship.getElementType() == 346) {
      int nParents = mirJoinRelationship.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 346), buildValidationName(mirJoinRelationship), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 346), buildValidationName(mirJoinRelationship));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // The left and right connection data sets are checked independently, and either may be null.
      if (mirJoinRelationship.getLeftConnectionDataSet() != null) isValid &= validateParentHierarchy(mirJoinRelationship.getLeftConnectionDataSet());
      if (mirJoinRelationship.getRightConnectionDataSet() != null) isValid &= validateParentHierarchy(mirJoinRelationship.getRightConnectionDataSet());
    }
    
    return isValid;
  }  


  /**
   * Validate MIR join role.
   *
   * @param mirJoinRole the MIR join role
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoinRole(MIRJoinRole mirJoinRole, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoinRole))
      return true;
    
    // A join role has no child step. Its owning join and its classifier are both links.
    isValid = validateMIRModelObject(mirJoinRole, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinRoleSemantic(mirJoinRole, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoinRole.getElementType() == 93) {
      int nParents = mirJoinRole.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 93), buildValidationName(mirJoinRole), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 93), buildValidationName(mirJoinRole));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirJoinRole.getClassifier() != null) isValid &= validateParentHierarchy(mirJoinRole.getClassifier());
      // The owning join goes only to validateParentHierarchy, so checking a role never calls
      // validate on its join.
      if (mirJoinRole.getJoin() != null) isValid &= validateParentHierarchy(mirJoinRole.getJoin());
    }
    
    return isValid;
    
  }

    /**
     * Each validator below runs the same fixed sequence: skip if already seen, inherited checks,
     * semantic checks, the parent-count rule, recursion into children, then link checks. Results are
     * combined with the non-short-circuit &=, so every step runs and logs its messages even after an
     * earlier step has failed.
     */

	/**
	 * This method is used to validate made on a MIRJoinTransformation object
	 * 
	 * @param transformation of type MIRJoinTransformation to validate
	 * @param iLevel         of type MIRValidationLevel indicating the
	 *                       validation level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be
	 *                       ignored or not
	 * @return boolean status of validation
	 */
	boolean validateMIRJoinTransformation(final MIRJoinTransformation transformation, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		// When hasBeenValidated reports the object, this returns true without logging anything. A
		// repeat visit therefore never turns a caller's result false; any errors are reported and
		// counted only on the first visit.
		if (this.hasBeenValidated(transformation))
			return true;
		
		// First we validate all inherited constraints
		boolean isValid = this.validateMIRTransformation(transformation, iLevel, isIgnoreParent);
		
		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Semantic checks run only when the VALID_SEMANTIC bit is set in the level code. Each
			// flag is tested on its own, so a code may request any combination of semantic,
			// recursive and link checks.
			isValid &= this.validateMIRJoinTransformationSemantic(transformation, iLevel);
		}

		// The parent-count rule applies only when getElementType returns exactly this code. An
		// object reporting any other code skips both parent checks. The same literal is passed to
		// MIRElementType.getName below, so the two must change together.
		if (transformation.getElementType() == 240) {
			// Exactly one parent passes. Zero fails unless isIgnoreParent is true. More than one
			// fails even when isIgnoreParent is true: a count of 0 with the flag set passes, but a
			// count of 2 fails either way.
			int nbOfTransfo = transformation.getParentCount();

			// There must be at least 1 parent
			if (nbOfTransfo == 0 && !isIgnoreParent) {
				isValid = false;
				// The missing-parent message names the root as well as the object. The
				// too-many-parents message names only the object.
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 240),
						this.buildValidationName(transformation), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this transformation
			else if (nbOfTransfo > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 240),
						this.buildValidationName(transformation));
			}
		}

		// Child data sets are validated in full, with isIgnoreParent forced to false, so each
		// child must itself have exactly one parent. Null data sets are skipped rather than
		// reported.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (transformation.getLeftTransformationDataSet() != null)
				isValid &= this.validate(transformation.getLeftTransformationDataSet(), iLevel, false);
			if (transformation.getOutputTransformationDataSet() != null)
				isValid &= this.validate(transformation.getOutputTransformationDataSet(), iLevel, false);
			if (transformation.getRightTransformationDataSet() != null)
				isValid &= this.validate(transformation.getRightTransformationDataSet(), iLevel, false);
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRKey object
	 * 
	 * @param key            of type MIRKey to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRKey(final MIRKey key, final MIRValidationLevel.Enum iLevel, final boolean isIgnoreParent)
			throws MIRException {
		// A second visit of the same key returns true at once, so its link checks are never
		// repeated.
		if (this.hasBeenValidated(key))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRModelObject(key, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRKeySemantic(key, iLevel);
		}

		// Keys have no parent-count rule here. Under VALID_ALL_LINKS, the associated class, each
		// attribute and the index are only checked with validateParentHierarchy, not validated in
		// full, and a null reference is not an error.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (key.getAssociatedClass() != null)
				isValid &= this.validateParentHierarchy(key.getAssociatedClass());
			// Each element is cast to MIRObject, so an iterator yielding anything else throws
			// ClassCastException and aborts the whole validation. An empty iterator adds nothing.
			Iterator attributeIterator = key.getAttributeIterator();
			while (attributeIterator.hasNext()) {
				MIRObject attribute = (MIRObject) attributeIterator.next();
				isValid &= this.validateParentHierarchy(attribute);
			}
			if (key.getIndex() != null)
				isValid &= this.validateParentHierarchy(key.getIndex());
		}
		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLdapQuery object
	 * 
	 * @param ldapQuery      of type MIRLdapQuery to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLdapQuery(final MIRLdapQuery ldapQuery, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(ldapQuery))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRRepositoryObject(ldapQuery, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLdapQuerySemantic(ldapQuery, iLevel);
		}

		// The parent-count rule applies only to objects reporting this exact code, with the same 0
		// / 1 / more-than-1 outcomes as the other validators.
		if (ldapQuery.getElementType() == 323) {
			int nbOfLdapServer = ldapQuery.getParentCount();

			// There must be at least 1 parent
			if (nbOfLdapServer == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 323),
						this.buildValidationName(ldapQuery), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this query
			else if (nbOfLdapServer > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 323),
						this.buildValidationName(ldapQuery));
			}
		}
		
		// The LDAP server and user group are referenced, not children. They are only link-checked,
		// and only when VALID_ALL_LINKS is set.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (ldapQuery.getLdapServer() != null)
				isValid &= this.validateParentHierarchy(ldapQuery.getLdapServer());
			if (ldapQuery.getUserGroup() != null)
				isValid &= this.validateParentHierarchy(ldapQuery.getUserGroup());
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLdapServer object
	 * 
	 * @param ldapServer     of type MIRLdapServer to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLdapServer(final MIRLdapServer ldapServer, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(ldapServer))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRRepositoryObject(ldapServer, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLdapServerSemantic(ldapServer, iLevel);
		}

		if (ldapServer.getElementType() == 324) {
			int nbOfObject = ldapServer.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 324),
						this.buildValidationName(ldapServer), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this server
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 324),
						this.buildValidationName(ldapServer));
			}
		}
		
		// Queries reached from the server are validated in full with isIgnoreParent false. If a
		// query is later reached directly, hasBeenValidated lets it return true without repeating
		// the checks.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			Iterator ldapQueryIterator = ldapServer.getLdapQueryIterator();
			while (ldapQueryIterator.hasNext()) {
				MIRObject ldapQuery = (MIRObject) ldapQueryIterator.next();
				isValid &= this.validate(ldapQuery, iLevel, false);
			}
		}
		
		// The repository is only link-checked, never validated in full from here.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (ldapServer.getRepository() != null)
				isValid &= this.validateParentHierarchy(ldapServer.getRepository());
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLevel object
	 * 
	 * @param level          of type MIRLevel to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLevel(final MIRLevel level, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(level))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRClassifier(level, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLevelSemantic(level, iLevel);
		}

		if (level.getElementType() == 94) {
			int nbOfObject = level.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 94),
						this.buildValidationName(level), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this object
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 94),
						this.buildValidationName(level));
			}
		}
		
		// The level key and the associations where this level is the parent are validated in full,
		// but only under VALID_RECURSIVE.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (level.getLevelKey() != null)
				isValid &= this.validate(level.getLevelKey(), iLevel, false);
			// Parent-of associations are descended into. The child-of, drill-path and hierarchy
			// associations below are only link-checked, so from here an association is fully
			// validated only through its parent-of side.
			Iterator associationIterator = level.getParentOfLevelAssociationIterator();
			while (associationIterator.hasNext()) {
				MIRObject association = (MIRObject) associationIterator.next();
				isValid &= this.validate(association, iLevel, false);
			}
		}

		// This block is independent of VALID_RECURSIVE. With only VALID_ALL_LINKS set, the
		// references are link-checked while the level key and parent-of associations are not
		// validated at all.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			Iterator associationIterator2 = level.getChildOfLevelAssociationIterator();
			while (associationIterator2.hasNext()) {
				MIRObject association = (MIRObject) associationIterator2.next();
				isValid &= this.validateParentHierarchy(association);
			}
			if (level.getDefaultLevelAttribute() != null)
				isValid &= this.validateParentHierarchy(level.getDefaultLevelAttribute());
			if (level.getDimension() != null)
				isValid &= this.validateParentHierarchy(level.getDimension());
			Iterator associationIterator3 = level.getDrillPathLevelAssociationIterator();
			while (associationIterator3.hasNext()) {
				MIRObject association = (MIRObject) associationIterator3.next();
				isValid &= this.validateParentHierarchy(association);
			}
			Iterator associationIterator4 = level.getHierarchyLevelAssociationIterator();
			while (associationIterator4.hasNext()) {
				MIRObject association = (MIRObject) associationIterator4.next();
				isValid &= this.validateParentHierarchy(association);
			}
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLevelAssociation object
	 * 
	 * @param levelAssociation of type MIRLevelAssociation to validate
	 * @param iLevel           of type MIRValidationLevel indicating the validation
	 *                         level to reach
	 * @param isIgnoreParent   of type boolean indicating if parent should be ignored
	 *                         or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLevelAssociation(final MIRLevelAssociation levelAssociation,
			final MIRValidationLevel.Enum iLevel, final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(levelAssociation))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRModelObject(levelAssociation, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLevelAssociationSemantic(levelAssociation, iLevel);
		}

		// The parent-count rule is the same here, gated on this exact element type code.
		if (levelAssociation.getElementType() == 138) {
			int nbOfObject = levelAssociation.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 138),
						this.buildValidationName(levelAssociation), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this object
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 138),
						this.buildValidationName(levelAssociation));
			}
		}
		
		// Both the parent level and the child level are only link-checked. This validator never
		// descends into either level, which keeps recursion from the level side one-directional.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (levelAssociation.getChildLevel() != null)
				isValid &= this.validateParentHierarchy(levelAssociation.getChildLevel());
			Iterator assoicationIterator = levelAssociation.getDrillPathLevelAssociationIterator();
			while (assoicationIterator.hasNext()) {
				MIRObject association = (MIRObject) assoicationIterator.next();
				isValid &= this.validateParentHierarchy(association);
			}
			Iterator assoicationIterator2 = levelAssociation.getHierarchyLevelAssociationIterator();
			while (assoicationIterator2.hasNext()) {
				MIRObject association = (MIRObject) assoicationIterator2.next();
				isValid &= this.validateParentHierarchy(association);
			}
			if (levelAssociation.getParentLevel() != null)
				isValid &= this.validateParentHierarchy(levelAssociation.getParentLevel());
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLevelAttribute object
	 * 
	 * @param levelAttribute of type MIRLevelAttribute to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLevelAttribute(final MIRLevelAttribute levelAttribute, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(levelAttribute))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRStructuralFeature(levelAttribute, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLevelAttributeSemantic(levelAttribute, iLevel);
		}

		if (levelAttribute.getElementType() == 95) {
			int nbOfObject = levelAttribute.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 95),
						this.buildValidationName(levelAttribute), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this object
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 95),
						this.buildValidationName(levelAttribute));
			}
		}
		
		// The default-of level, dimension attribute and level key are each optional. A null
		// reference is skipped, and a non-null one is link-checked only.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (levelAttribute.getDefaultOfLevel() != null)
				isValid &= this.validateParentHierarchy(levelAttribute.getDefaultOfLevel());
			if (levelAttribute.getDimensionAttribute() != null)
				isValid &= this.validateParentHierarchy(levelAttribute.getDimensionAttribute());
			if (levelAttribute.getLevelKey() != null)
				isValid &= this.validateParentHierarchy(levelAttribute.getLevelKey());
		}
		
		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLevelKey object
	 * 
	 * @param levelKey       of type MIRLevelKey to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLevelKey(final MIRLevelKey levelKey, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(levelKey))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRModelObject(levelKey, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLevelKeySemantic(levelKey, iLevel);
		}

		if (levelKey.getElementType() == 96) {
			int nbOfObject = levelKey.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 96),
						this.buildValidationName(levelKey), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this level key
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 96),
						this.buildValidationName(levelKey));
			}
		}

		// The level and the level attributes are link-checked only. The level key's own recursion
		// is left to the level that owns it.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (levelKey.getLevel() != null)
				isValid &= this.validateParentHierarchy(levelKey.getLevel());
			Iterator levelAttributeIterator = levelKey.getLevelAttributeIterator();
			while (levelAttributeIterator.hasNext()) {
				MIRObject levelAttribute = (MIRObject) levelAttributeIterator.next();
				isValid &= this.validateParentHierarchy(levelAttribute);
			}
		}
		
		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLineageSummaryContent object
	 * 
	 * @param content        of type MIRLineageSummaryContent to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLineageSummaryContent(final MIRLineageSummaryContent content, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(content))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRContent(content, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLineageSummaryContentSemantic(content, iLevel);
		}

		// This content type has no recursive or link step. After the inherited and semantic
		// checks, the parent-count rule is the only extra constraint.
		if (content.getElementType() == 343) {
			int nbOfObject = content.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 343),
						this.buildValidationName(content), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this object
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 343),
						this.buildValidationName(content));
			}
		}

		// The result reflects only the inherited checks, semantic checks and the parent count.
		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLogicalDataMappingContent object
	 * 
	 * @param content        of type MIRLogicalDataMappingContent to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLogicalDataMappingContent(final MIRLogicalDataMappingContent content, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(content))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRContent(content, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLogicalDataMappingContentSemantic(content, iLevel);
		}

		if (content.getElementType() == 310) {
			int nbOfObject = content.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 310),
						this.buildValidationName(content), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this object
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 310),
						this.buildValidationName(content));
			}
		}

		// Physical data mapping contents are only link-checked, never validated in full from here.
		// An empty iterator adds nothing.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			Iterator physicalDataMappingContentIterator = content.getPhysicalDataMappingContentIterator();
			while (physicalDataMappingContentIterator.hasNext()) {
				MIRObject physicalDataMappingContent = (MIRObject) physicalDataMappingContentIterator.next();
				isValid &= this.validateParentHierarchy(physicalDataMappingContent);
			}
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRLookupTransformation object
	 * 
	 * @param transformation of type MIRLookupTransformation to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRLookupTransformation(final MIRLookupTransformation transformation,
			final MIRValidationLevel.Enum iLevel, final boolean isIgnoreParent) throws MIRException {
		// This validator builds on validateMIRConnectedTransformation, whereas the join validator
		// builds on validateMIRTransformation, so the inherited checks differ between the two.
		if (this.hasBeenValidated(transformation))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRConnectedTransformation(transformation, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRLookupTransformationSemantic(transformation, iLevel);
		}

		if (transformation.getElementType() == 241) {
			int nbOfTransfo = transformation.getParentCount();

			// There must be at least 1 parent
			if (nbOfTransfo == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 241),
						this.buildValidationName(transformation), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this transformation
			else if (nbOfTransfo > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 241),
						this.buildValidationName(transformation));
			}
		}
		
		// The control, data and output data sets are validated in full with isIgnoreParent false,
		// and null ones are skipped.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (transformation.getControlTransformationDataSet() != null)
				isValid &= this.validate(transformation.getControlTransformationDataSet(), iLevel, false);
			if (transformation.getDataTransformationDataSet() != null)
				isValid &= this.validate(transformation.getDataTransformationDataSet(), iLevel, false);
			if (transformation.getOutputTransformationDataSet() != null)
				isValid &= this.validate(transformation.getOutputTransformationDataSet(), iLevel, false);
		}

		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRMappingModel object
	 * 
	 * @param mappingModel   of type MIRMappingModel to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRMappingModel(final MIRMappingModel mappingModel, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		// Mapping models have no parent-count rule in this method, so only the inherited and
		// semantic checks apply to their parent.
		if (this.hasBeenValidated(mappingModel))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRModel(mappingModel, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRMappingModelSemantic(mappingModel, iLevel);
		}

		// Both the destination and the source store connections are link-checked. One failing
		// connection does not stop the rest from being checked.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			Iterator destinationStoreConnectionIterator = mappingModel.getDestinationStoreConnectionIterator();
			while (destinationStoreConnectionIterator.hasNext()) {
				MIRObject storeConnection = (MIRObject) destinationStoreConnectionIterator.next();
				isValid &= this.validateParentHierarchy(storeConnection);
			}
			Iterator sourceStoreConnectionIterator = mappingModel.getSourceStoreConnectionIterator();
			while (sourceStoreConnectionIterator.hasNext()) {
				MIRObject storeConnection = (MIRObject) sourceStoreConnectionIterator.next();
				isValid &= this.validateParentHierarchy(storeConnection);
			}
		}
		
		return isValid;
	}

	/**
	 * This method is used to validate made on a MIRMeasure object
	 * 
	 * @param measure        of type MIRMeasure to validate
	 * @param iLevel         of type MIRValidationLevel indicating the validation
	 *                       level to reach
	 * @param isIgnoreParent of type boolean indicating if parent should be ignored
	 *                       or not
	 * @return boolean status of validation
	 */
	boolean validateMIRMeasure(final MIRMeasure measure, final MIRValidationLevel.Enum iLevel,
			final boolean isIgnoreParent) throws MIRException {
		if (this.hasBeenValidated(measure))
			return true;

		// First we validate all inherited constraints
		boolean isValid = this.validateMIRStructuralFeature(measure, iLevel, isIgnoreParent);

		// Semantic validation
		if ((iLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			isValid &= this.validateMIRMeasureSemantic(measure, iLevel);
		}

		if (measure.getElementType() == 97) {
			int nbOfObject = measure.getParentCount();

			// There must be at least 1 parent
			if (nbOfObject == 0 && !isIgnoreParent) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 97),
						this.buildValidationName(measure), this.buildValidationName(this.getRoot()));
			}

			// There are too many parents using this object
			else if (nbOfObject > 1) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 97),
						this.buildValidationName(measure));
			}
		}
		
		// Aggregation rules are validated in full with isIgnoreParent false. A measure with no
		// rules passes this step.
		if ((iLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			Iterator aggregationRuleIterator = measure.getAggregationRuleIterator();
			while (aggregationRuleIterator.hasNext()) {
				MIRObject aggregationRule = (MIRObject) aggregationRuleIterator.next();
				isValid &= this.validate(aggregationRule, iLevel, false);
			}
		}

		return isValid;
	}

    /**
     * Validation methods for concrete MIR element types, each checking parent counts,
     * semantic rules, and recursive or linked objects according to the validation level.
     */



	/**
	 * Validates a metadata origin through the element checks, then its semantic, parent-count and
	 * link rules; returns false if any check failed, having logged each failure.
	 */
	boolean validateMIRMetadataOrigin(MIRMetadataOrigin mrmo, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		// An object hasBeenValidated reports as seen returns true without checks or log entries,
		// so only its first visit can report its faults.
		if (hasBeenValidated(mrmo))
			return true;
		// The base validator for the parent type runs first; later checks fold in with &=, which
		// does not short-circuit, so every check still runs and logs after one fails.
		boolean valid=validateMIRElement(mrmo,level,root);
		// The level code is a bit mask: semantic, recursive and all-links checks each run only
		// when their own bit is set, independently of the others.
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRMetadataOriginSemantic(mrmo,level);
		}

		// The parent-count rule applies only when the object's own type code is exactly this one,
		// so a subtype passing through here on its way up the validator chain is not held to this
		// type's rule.
		if(mrmo.getElementType()==98)
		{
			int parentCount=mrmo.getParentCount();
			// Only the root of a validation run may have no parent; every other object needs
			// exactly one, and two or more fail even on the root.
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 98),buildValidationName(mrmo),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 98),buildValidationName(mrmo));
			}
		}

		// Linked objects get only validateParentHierarchy, not a full validate, so links can reach
		// outside the tree being validated without walking into it.
		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			if(mrmo.getModel()!=null)
			{
				valid&=validateParentHierarchy(mrmo.getModel());
			}
		}
		return valid;
	}


	/**
	 * Validates a model, then, at the recursive level, each object it owns, all as non-root.
	 */
	boolean validateMIRModel(MIRModel mrm, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mrm))
			return true;
		boolean valid=validateMIRSystemPackage(mrm,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRModelSemantic(mrm,level);
		}

		// Owned children are passed with root=false, so each one must have exactly one parent or
		// the missing-parent or too-many-parents rule fails it.
		if((level.getCode()& MIRValidationLevel.VALID_RECURSIVE)!=0)
		{
			MIRObject mrorw;
			if(mrm.getMetadataOrigin()!=null)
			{
				// The metadata origin is optional; when present it is validated as an owned child
				// like the collections below.
				valid&=validate(mrm.getMetadataOrigin(),level,false);
			}

			for(Iterator it=mrm.getParameterDefinitionIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}

			for(Iterator it=mrm.getPropertyElementTypeScopeIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}

			for(Iterator it=mrm.getStoreConnectionIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}

			for(Iterator it=mrm.getTypeIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}

			for(Iterator it=mrm.getUsedParameterIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}
		}

		// Content and version are links, so only their parent chain is checked.
		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			if(mrm.getContent()!=null)
			{
				valid&=validateParentHierarchy(mrm.getContent());
			}

			if(mrm.getVersion()!=null)
			{
				valid&=validateParentHierarchy(mrm.getVersion());
			}
		}
		return valid;
	}

	/**
	 * Validates a model element: namespace-element checks, semantics, and the parent chain of each
	 * diagram it links to.
	 */
	boolean validateMIRModelElement(MIRModelElement mmemodelelement, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mmemodelelement))
			return true;
		boolean valid=validateMIRNamespaceElement(mmemodelelement,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRModelElementSemantic(mmemodelelement,level);
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mmemodelelement.getDiagramIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
		}
		return valid;
	}

	/**
	 * Validates a model object: element checks, semantics, owned synonyms at the recursive level,
	 * and linked business rules, physical objects and presentation elements at the all-links
	 * level.
	 */
	boolean validateMIRModelObject(MIRModelObject mmo, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mmo))
			return true;
		boolean valid=validateMIRElement(mmo,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRModelObjectSemantic(mmo,level);
		}

		if((level.getCode()& MIRValidationLevel.VALID_RECURSIVE)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mmo.getSynonymIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mmo.getAssociatedBusinessRuleIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}

			for(Iterator it=mmo.getAssociatedPhysicalObjectIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}

			for(Iterator it=mmo.getPresentationPresentationElementIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
		}
		return valid;
	}

	/**
	 * Validates a model user; notes, stewardship targets, glossary model and user are links here,
	 * so none are validated recursively from this method.
	 */
	boolean validateMIRModelUser(MIRModelUser mmu, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mmu))
			return true;
		boolean valid=validateMIRObject(mmu,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRModelUserSemantic(mmu,level);
		}

		if(mmu.getElementType()==201)
		{
			int parentCount=mmu.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 201),buildValidationName(mmu),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 201),buildValidationName(mmu));
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mmu.getCreatedNoteIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
			// The glossary model and user are optional single links; null is skipped, not a
			// failure.
			if(mmu.getGlossaryModel()!=null)
			{
				valid&=validateParentHierarchy(mmu.getGlossaryModel());
			}

			for(Iterator it=mmu.getStewardOfCategoryIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}

			for(Iterator it=mmu.getStewardOfConceptualDomainIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}

			for(Iterator it=mmu.getStewardOfTermIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
			if(mmu.getUser()!=null)
			{
				valid&=validateParentHierarchy(mmu.getUser());
			}
		}
		return valid;
	}

	/**
	 * Validates a named parameter context; it has no owned or linked objects of its own to walk.
	 */
	boolean validateMIRNamedParameterContext(MIRNamedParameterContext mrnpc, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mrnpc))
			return true;
		boolean valid=validateMIRParameterContext(mrnpc,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRNamedParameterContextSemantic(mrnpc,level);
		}

		if(mrnpc.getElementType()==302)
		{
			int parentCount=mrnpc.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 302),buildValidationName(mrnpc),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 302),buildValidationName(mrnpc));
			}
		}
		return valid;
	}

	/**
	 * Validates a namespace and, at the recursive level, every element it holds, each as non-root.
	 */
	boolean validateMIRNamespace(MIRNamespace mrms, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mrms))
			return true;
		boolean valid=validateMIRNamespaceElement(mrms,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRNamespaceSemantic(mrms,level);
		}

		if((level.getCode()& MIRValidationLevel.VALID_RECURSIVE)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mrms.getNamespaceElementIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}
		}
		return valid;
	}

	/**
	 * Validates a namespace element; its own namespace and any importing packages are checked only
	 * as links.
	 */
	boolean validateMIRNamespaceElement(MIRNamespaceElement mns, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mns))
			return true;
		boolean valid=validateMIRModelObject(mns,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRNamespaceElementSemantic(mns,level);
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mns.getImportedByPackageIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
			if(mns.getNamespace()!=null)
			{
				valid&=validateParentHierarchy(mns.getNamespace());
			}
		}
		return valid;
	}

	/**
	 * Validates naming standards; external content is an optional link.
	 */
	boolean validateMIRNamingStandards(MIRNamingStandards mrns, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mrns))
			return true;
		boolean valid=validateMIRRepositoryObject(mrns,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRNamingStandardsSemantic(mrns,level);
		}

		if(mrns.getElementType()==331)
		{
			int parentCount=mrns.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 331),buildValidationName(mrns),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 331),buildValidationName(mrns));
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			if(mrns.getExternalContent()!=null)
			{
				valid&=validateParentHierarchy(mrns.getExternalContent());
			}
		}
		return valid;
	}

	/**
	 * Validates a note; creator, annotated element and presentation shape are optional links, each
	 * skipped when null.
	 */
	boolean validateMIRNote(MIRNote mrn, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mrn))
			return true;
		boolean valid=validateMIRObject(mrn,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRNoteSemantic(mrn,level);
		}

		if(mrn.getElementType()==1)
		{
			int parentCount=mrn.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 1),buildValidationName(mrn),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 1),buildValidationName(mrn));
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			if(mrn.getCreatedByModelUser()!=null)
			{
				valid&=validateParentHierarchy(mrn.getCreatedByModelUser());
			}

			if(mrn.getElement()!=null)
			{
				valid&=validateParentHierarchy(mrn.getElement());
			}

			if(mrn.getPresentationShape()!=null)
			{
				valid&=validateParentHierarchy(mrn.getPresentationShape());
			}
		}
		return valid;
	}

	/**
	 * Lowest typed validator in this class: base object checks plus semantics, with no
	 * parent-count rule and no links.
	 */
	boolean validateMIRObject(MIRObject mrorw, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mrorw))
			return true;
		boolean valid=validateMIR_Object(mrorw,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIRObjectSemantic(mrorw,level);
		}

		return valid;
	}

	/**
	 * Validates an OLAP schema: data-package checks, semantics and its own parent-count rule.
	 */
	boolean validateMIROlapSchema(MIROlapSchema mros, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mros))
			return true;
		boolean valid=validateMIRDataPackage(mros,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIROlapSchemaSemantic(mros,level);
		}

		if(mros.getElementType()==140)
		{
			int parentCount=mros.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 140),buildValidationName(mros),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 140),buildValidationName(mros));
			}
		}
		return valid;
	}

	/**
	 * Validates an operation: arguments and classifier maps are owned and validated recursively;
	 * the associated class, view entity, operation nodes and return type are links.
	 */
	boolean validateMIROperation(MIROperation mro, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mro))
			return true;
		boolean valid=validateMIRNamespaceElement(mro,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIROperationSemantic(mro,level);
		}

		if(mro.getElementType()==23)
		{
			int parentCount=mro.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 23),buildValidationName(mro),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 23),buildValidationName(mro));
			}
		}

		// Arguments and classifier maps are passed as non-root, so each must have exactly one
		// parent.
		if((level.getCode()& MIRValidationLevel.VALID_RECURSIVE)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mro.getArgumentIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}

			for(Iterator it=mro.getClassifierMapIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			MIRObject mrorw;
			if(mro.getAssociatedClass()!=null)
			{
				valid&=validateParentHierarchy(mro.getAssociatedClass());
			}

			if(mro.getAssociatedSQLViewEntity()!=null)
			{
				valid&=validateParentHierarchy(mro.getAssociatedSQLViewEntity());
			}

			for(Iterator it=mro.getOperationNodeIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
			if(mro.getReturnType()!=null)
			{
				valid&=validateParentHierarchy(mro.getReturnType());
			}
		}
		return valid;
	}

	/**
	 * Validates an operation node: child expression nodes are owned, while the operation and
	 * referenced elements are links.
	 */
	boolean validateMIROperationNode(MIROperationNode mron, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mron))
			return true;
		boolean valid=validateMIRExpressionNode(mron,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIROperationNodeSemantic(mron,level);
		}

		if(mron.getElementType()==114)
		{
			int parentCount=mron.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 114),buildValidationName(mron),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 114),buildValidationName(mron));
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_RECURSIVE)!=0)
		{
			MIRObject mrorw;
			for(Iterator it=mron.getExpressionNodeIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validate(mrorw,level,false);
			}
		}

		if((level.getCode()& MIRValidationLevel.VALID_ALL_LINKS)!=0)
		{
			MIRObject mrorw;
			if(mron.getOperation()!=null)
			{
				valid&=validateParentHierarchy(mron.getOperation());
			}

			for(Iterator it=mron.getReferencedElementIterator();it.hasNext();)
			{
				mrorw=(MIRObject)it.next();
				valid&=validateParentHierarchy(mrorw);
			}
		}
		return valid;
	}

	/**
	 * Validates an operator node through the parser-node checks, then its own rules.
	 */
	boolean validateMIROperatorNode(MIROperatorNode mro, MIRValidationLevel.Enum level, boolean root) throws MIRException
	{
		if (hasBeenValidated(mro))
			return true;
		boolean valid=validateMIRParserNode(mro,level,root);
		if((level.getCode()& MIRValidationLevel.VALID_SEMANTIC)!=0)
		{
			valid&=validateMIROperatorNodeSemantic(mro,level);
		}

		if(mro.getElementType()==115)
		{
			int parentCount=mro.getParentCount();
			if(parentCount==0 && (!root))
			{
				valid=false;
				MVLD.VALID_MISSING_PARENT.log(getLog(),MIRElementType.getName((short) 115),buildValidationName(mro),buildValidationName(getRoot()));
			}
			else if(parentCount>1)
			{
				valid=false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),MIRElementType.getName((short) 115),buildValidationName(mro));
			}
		}

		// Either operand may be null and is then skipped; each present operand is validated as a
		// non-root child.
		if((level.getCode()& MIRValidationLevel.VALID_RECURSIVE)!=0)
		{
			if(mro.getLeftExpressionNode()!=null)
			{
				valid&=validate(mro.getLeftExpressionNode(),level,false);
			}

			if(mro.getRightExpressionNode()!=null)
			{
				valid&=validate(mro.getRightExpressionNode(),level,false);
			}
		}
		return valid;
	}

    /**
     * Each validateMIRXxx method follows the same order. It returns early for an element already seen,
     * then runs the checks for its supertype, then this type's semantic checks, then the single-parent
     * rule, then contained children, then referenced links. Each stage after the first is gated by a
     * bit in level.getCode().
     */

  boolean validateMIRPackage(MIRPackage mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    // A repeat visit counts as success. The element's result is carried only by the call that
    // first validated it, which also stops cycles between linked objects from recursing forever.
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRNamespace(mirEle, level, referencedByLink);
    // The level code is a bit set. VALID_SEMANTIC, VALID_RECURSIVE and VALID_ALL_LINKS are tested
    // independently, so any combination is allowed and a zero code skips all three stages.
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // The non-short-circuit &= always evaluates the right side. Every check still runs and logs
      // its messages after an earlier one has failed. Switching to && would hide later errors.
      bSuccess &= validateMIRPackageSemantic(mirEle, level);
    }
    // Packages have no parent-count check of their own. Imported elements are references and are
    // only checked for their parent hierarchy.
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      MIRObject ref = null;
      Iterator list = mirEle.getImportedNamespaceElementIterator();
      while (list.hasNext()) {
        ref = (MIRObject)list.next();
        // Links go through validateParentHierarchy rather than validate, so referenced objects are
        // not descended into as children of this element.
        bSuccess &= validateParentHierarchy(ref);
      } 
    } 
    return bSuccess;
  }

  
  boolean validateMIRParameterContext(MIRParameterContext mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRElement(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRParameterContextSemantic(mirEle, level);
    }
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRParameterContext child = null;
      Iterator<MIRParameterContext> childParameterContextList = mirEle.getChildParameterContextIterator();
      while (childParameterContextList.hasNext()) {
        child = childParameterContextList.next();
        // Children are reached by containment, so they are validated with referencedByLink false.
        // A contained child with no parent is then reported as missing one.
        bSuccess &= validate(child, level, false);
      } 
      MIRParameterDefinition definition = null;
      Iterator<MIRParameterDefinition> parameterDefinitionList = mirEle.getParameterDefinitionIterator();
      while (parameterDefinitionList.hasNext()) {
        definition = parameterDefinitionList.next();
        bSuccess &= validate(definition, level, false);
      } 
    } 
    // The model and parent context are references back up the tree. Only their parent hierarchy is
    // checked, which avoids validating the whole model again from each context.
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // Each single-valued link is optional. A null reference is skipped and does not count as a
      // failure.
      if (mirEle.getParameterModel() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getParameterModel());
      }
      if (mirEle.getParentParameterContext() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getParentParameterContext());
      }
    } 
    return bSuccess;
  }

  
  boolean validateMIRParameterDefinition(MIRParameterDefinition mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRElement(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRParameterDefinitionSemantic(mirEle, level);
    }
    // The parent-count rule runs only when this is the element's exact type. Subtypes reach this
    // method through their own supertype call, as validateMIRProjection does with
    // validateMIRPresentationElement. Without the guard they would be counted twice, once under
    // the wrong type name. The literal here must match the one passed to MIRElementType.getName
    // below.
    if (mirEle.getElementType() == 304) {
      int parentCount = mirEle.getParentCount();
      // An element reached through a link may legitimately lack a parent, so only the zero-parent
      // case is excused by referencedByLink. More than one parent is reported either way.
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)304), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        // This branch is reached with parentCount of at least 2, whether or not the element was
        // reached by link.
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)304), 
            buildValidationName(mirEle));
      } 
    } 
    // Every link is checked independently. One missing reference does not stop the others from
    // being checked.
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirEle.getEmbeddedCallStep() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getEmbeddedCallStep());
      }
      if (mirEle.getModel() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getModel());
      }
      if (mirEle.getParameterContext() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getParameterContext());
      }
      if (mirEle.getTransformationTaskCallTransformation() != null) {
        bSuccess &= validateParentHierarchy(mirEle
            .getTransformationTaskCallTransformation());
      }
    } 
    return bSuccess;
  }


  
  boolean validateMIRParameterModel(MIRParameterModel mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRModel(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRParameterModelSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 291) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        // The root's name goes into the message so the report says which model the orphan was
        // found in.
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)291), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)291), 
            buildValidationName(mirEle));
      } 
    } 
    // Parameter contexts belong to the model, so they are validated as children. Each context then
    // validates its own child contexts and definitions.
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRParameterContext child = null;
      Iterator<MIRParameterContext> childParameterContextList = mirEle.getParameterContextIterator();
      while (childParameterContextList.hasNext()) {
        child = childParameterContextList.next();
        bSuccess &= validate(child, level, false);
      } 
    } 
    return bSuccess;
  }


  
  boolean validateMIRParserNode(MIRParserNode mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRExpressionNode(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRParserNodeSemantic(mirEle, level);
    }
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {
      if (mirEle.getConditionExpressionNode() != null) {
        bSuccess &= validate(mirEle.getConditionExpressionNode(), level, false);
      }
    }
    return bSuccess;
  }


  
  boolean validateMIRPhysicalDataMappingContent(MIRPhysicalDataMappingContent mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRContent(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPhysicalDataMappingContentSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 338) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)338), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)338), 
            buildValidationName(mirEle));
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      if (mirEle.getLogicalDataMappingContent() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getLogicalDataMappingContent());
      }
    }
    return bSuccess;
  }


  
  boolean validateMIRPhysicalObject(MIRPhysicalObject mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRModelObject(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPhysicalObjectSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 54) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)54), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)54), 
            buildValidationName(mirEle));
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRPhysicalRelationship child = null;
      // A relationship is validated in full only from its source object. From the destination side
      // it is reached as a link, which keeps each relationship from being validated as a child
      // twice.
      Iterator<MIRPhysicalRelationship> childPhysicalRelationshipList = mirEle.getSourceOfPhysicalRelationshipIterator();
      while (childPhysicalRelationshipList.hasNext()) {
        child = childPhysicalRelationshipList.next();
        bSuccess &= validate(child, level, false);
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      MIRPhysicalRelationship ref = null;
      // Destination-of relationships and model objects are references. Only their parent hierarchy
      // is checked here.
      Iterator<MIRPhysicalRelationship> list = mirEle.getDestinationOfPhysicalRelationshipIterator();
      while (list.hasNext()) {
        ref = list.next();
        bSuccess &= validateParentHierarchy(ref);
      } 
      MIRObject ref2 = null;
      Iterator list2 = mirEle.getModelObjectIterator();
      while (list2.hasNext()) {
        ref2 = (MIRObject)list2.next();
        bSuccess &= validateParentHierarchy(ref2);
      } 
      if (mirEle.getPhysicalTarget() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getPhysicalTarget());
      }
    } 
    return bSuccess;
  }

  
  boolean validateMIRPhysicalRelationship(MIRPhysicalRelationship mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRObject(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPhysicalRelationshipSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 56) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)56), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)56), 
            buildValidationName(mirEle));
      } 
    } 
    // Both ends of the relationship are references. A null end is skipped here, so requiring both
    // ends is left to the semantic checks if anywhere.
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirEle.getDestinationPhysicalObject() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getDestinationPhysicalObject());
      }
      if (mirEle.getSourcePhysicalObject() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getSourcePhysicalObject());
      }
    } 
    return bSuccess;
  }


  
  boolean validateMIRPhysicalTarget(MIRPhysicalTarget mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRModelObject(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPhysicalTargetSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 53) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)53), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)53), 
            buildValidationName(mirEle));
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRPhysicalObject child = null;
      Iterator<MIRPhysicalObject> childPhysicalObjectList = mirEle.getPhysicalObjectIterator();
      while (childPhysicalObjectList.hasNext()) {
        child = childPhysicalObjectList.next();
        bSuccess &= validate(child, level, false);
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      if (mirEle.getStoreModel() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getStoreModel());
      }
    }
    return bSuccess;
  }


  
  boolean validateMIRPredicate(MIRPredicate mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRObject(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPredicateSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 117) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)117), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)117), 
            buildValidationName(mirEle));
      } 
    } 
    // The predicate node is treated as a reference here. The node itself validates its predicates
    // as children under VALID_RECURSIVE.
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      if (mirEle.getPredicateNode() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getPredicateNode());
      }
    }
    return bSuccess;
  }

  
  boolean validateMIRPredicateNode(MIRPredicateNode mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRExpressionNode(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPredicateNodeSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 118) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)118), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)118), 
            buildValidationName(mirEle));
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRPredicate child = null;
      if (mirEle.getExpressionNode() != null) {
        // The expression node is checked before the predicates. Both are contained children, so
        // both are validated with referencedByLink false.
        bSuccess &= validate(mirEle.getExpressionNode(), level, false);
      }
      Iterator<MIRPredicate> childPredicateList = mirEle.getPredicateIterator();
      while (childPredicateList.hasNext()) {
        child = childPredicateList.next();
        bSuccess &= validate(child, level, false);
      } 
    } 
    return bSuccess;
  }

  
  boolean validateMIRPresentationElement(MIRPresentationElement mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRObject(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPresentationElementSemantic(mirEle, level);
    }
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      MIRObject ref = null;
      if (mirEle.getDiagram() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getDiagram());
      }
      Iterator list = mirEle.getEndOfShapeIterator();
      while (list.hasNext()) {
        ref = (MIRObject)list.next();
        bSuccess &= validateParentHierarchy(ref);
      } 
      // The same iterator variable is reused for start shapes. The end-shape loop has already been
      // fully consumed.
      list = mirEle.getStartOfShapeIterator();
      while (list.hasNext()) {
        ref = (MIRObject)list.next();
        bSuccess &= validateParentHierarchy(ref);
      } 
      if (mirEle.getSubjectModelObject() != null) {
        bSuccess &= validateParentHierarchy(mirEle.getSubjectModelObject());
      }
    } 
    return bSuccess;
  }

  
  boolean validateMIRProjection(MIRProjection mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    // The presentation-element call also returns early for an already-seen element. That does not
    // happen on the first visit, because this method's own guard has just passed.
    boolean bSuccess = validateMIRPresentationElement(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRProjectionSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 62) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)62), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)62), 
            buildValidationName(mirEle));
      } 
    } 
    return bSuccess;
  }

  
  boolean validateMIRPrompt(MIRPrompt mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRClassifier(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPromptSemantic(mirEle, level);
    }
    // Prompts have no contained children or links to follow, so the parent-count rule is the last
    // check.
    if (mirEle.getElementType() == 148) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)148), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)148), 
            buildValidationName(mirEle));
      } 
    } 
    return bSuccess;
  }

  
  boolean validateMIRPromptAnswer(MIRPromptAnswer mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRStructuralFeature(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPromptAnswerSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 149) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)149), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)149), 
            buildValidationName(mirEle));
      } 
    } 
    return bSuccess;
  }

  
  boolean validateMIRPropertyElementTypeScope(MIRPropertyElementTypeScope mirEle, MIRValidationLevel.Enum level, boolean referencedByLink) throws MIRException {
    if (hasBeenValidated(mirEle))
      return true; 
    boolean bSuccess = validateMIRObject(mirEle, level, referencedByLink);
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      bSuccess &= validateMIRPropertyElementTypeScopeSemantic(mirEle, level);
    }
    if (mirEle.getElementType() == 69) {
      int parentCount = mirEle.getParentCount();
      if (parentCount == 0 && !referencedByLink) {
        bSuccess = false;
        MVLD.VALID_MISSING_PARENT.log(
            getLog(),
            MIRElementType.getName((short)69), 
            buildValidationName(mirEle),
            buildValidationName(getRoot()));
      }
      else if (parentCount > 1) {
        bSuccess = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            getLog(), 
            MIRElementType.getName((short)69), 
            buildValidationName(mirEle));
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      MIRObject child = null;
      // The raw iterator is cast to MIRObject. Every property type it yields must be a MIRObject,
      // or the cast throws ClassCastException.
      Iterator childPropertyTypeList = mirEle.getPropertyTypeIterator();
      while (childPropertyTypeList.hasNext()) {
        child = (MIRObject)childPropertyTypeList.next();
        bSuccess &= validate(child, level, false);
      } 
    } 
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      if (mirEle.getModel() != null)
      {
        bSuccess &= validateParentHierarchy(mirEle.getModel());
      }
    }
    return bSuccess;
  }

    /**
     * Validates the query and property element types one method each. Every method follows the same
     * order: skip an item already seen, validate the inherited part, run type-specific semantic
     * checks, check the parent count, then follow owned children and referenced objects. Which of
     * these run depends on the bits set in the validation level.
     */


	/*******************************************************************************************************************	
	 * MIRPropertyType
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRPropertyType
	 * 
	 */
	boolean validateMIRPropertyType(MIRPropertyType item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRModelObject
		boolean valid = validateMIRModelObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyTypeSemantic(item, validationLevel);
		
		// The parent check runs only when the item's own type is exactly this code. When a more
		// derived validator calls this method for its inherited part, the item's type differs, so
		// the parent count is not checked and logged here as well as there.
		if (item.getElementType() == 70)
		{
			// A MIRPropertyType should have a parent
			int parentCount = item.getParentCount();
			// When validated is true, a missing parent is not reported. The too-many-parents
			// branch below ignores the flag, so more than one parent is always an error. Children
			// reached by recursion are passed false, so they get the full check.
			if (parentCount == 0 && !validated)
			{
				valid = false;
				// The same code is compared above and passed to getName for the message, so the
				// two must change together. Only the missing-parent message also names the root.
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 70), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				// Reached only when parentCount is not zero or the item was passed with validated
				// set; an item with exactly one parent logs nothing.
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 70), buildValidationName(item));
			}		
		}
		
		// VALID_RECURSIVE and VALID_ALL_LINKS are separate bits, so owned children and referenced
		// objects can be checked independently of each other.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			MIRObject typeValue = null; 
			// An empty iterator leaves valid unchanged. Every element is cast to MIRObject, so
			// anything else in the collection throws ClassCastException.
			Iterator typeValueIterator = item.getTypeValueIterator();
			while (typeValueIterator.hasNext())
			{
				typeValue = (MIRObject) typeValueIterator.next();
				// The &= operator on booleans always evaluates its right side. Every child is
				// validated and every problem logged even after one has failed; only the combined
				// result is false.
				valid &= validate(typeValue, validationLevel, false);		
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject instanciatedPropertyValue = null; 
			Iterator instanciatedPropertyValueIterator = item.getInstanciatedPropertyValueIterator();
			while (instanciatedPropertyValueIterator.hasNext())
			{
				instanciatedPropertyValue = (MIRObject) instanciatedPropertyValueIterator.next();
				// Under VALID_ALL_LINKS a referenced object only has its parent chain checked by
				// validateParentHierarchy. It is not fully validated here, since it is not owned
				// by this item.
				valid &= validateParentHierarchy(instanciatedPropertyValue);		
			}
			
			// An absent scope is allowed and skipped rather than reported.
			if (item.getPropertyElementTypeScope() != null) {
				valid &= validateParentHierarchy(item.getPropertyElementTypeScope());
			}
		}
	
		// False if any check above failed. The early return at the top yields true for an item
		// seen before, whatever its first result was.
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRPropertyValue
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRPropertyValue
	 * 
	 */
	boolean validateMIRPropertyValue(MIRPropertyValue item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRObject
		boolean valid = validateMIRObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyValueSemantic(item, validationLevel);
		
		// The same exact-type guard as in validateMIRPropertyType applies, for this type's own
		// code.
		if (item.getElementType() == 71) {
		
			// A MIRPropertyValue should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 71), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 71), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Both the element and the property type are optional references; each is checked only
			// when set.
			if (item.getElement() != null) {
				valid &= validateParentHierarchy(item.getElement());
			}

			if (item.getPropertyType() != null) {
				valid &= validateParentHierarchy(item.getPropertyType());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryColumn
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryColumn
	 * 
	 */
	boolean validateMIRQueryColumn(MIRQueryColumn item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRTransformationDataAttribute
		boolean valid = validateMIRTransformationDataAttribute(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryColumnSemantic(item, validationLevel);
		
		if (item.getElementType() == 242)
		{
			// A MIRQueryColumn should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 242), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 242), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject querySortItem = null; 
			// A column may belong to no group-by, in which case nothing is checked.
			if (item.getQueryGroupBy() != null) {
				valid &= validateParentHierarchy(item.getQueryGroupBy());
			}

			// Sort items are only link-checked from the column side. They are fully validated when
			// their owning MIRQuerySort recurses under VALID_RECURSIVE.
			Iterator querySortItemIterator = item.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext())
			{
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validateParentHierarchy(querySortItem);		
			}
		}
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryFilter
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryFilter
	 * 
	 */
	boolean validateMIRQueryFilter(MIRQueryFilter item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryFilterSemantic(item, validationLevel);
		
		if (item.getElementType() == 333)
		{
			// A MIRQueryFilter should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 333), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 333), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// The source table is a reference, not an owned child, so only its parent chain is
			// checked.
			if (item.getSourceQueryTable() != null) {
				valid &= validateParentHierarchy(item.getSourceQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryGroupBy
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryGroupBy
	 * 
	 */
	boolean validateMIRQueryGroupBy(MIRQueryGroupBy item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRObject
		boolean valid = validateMIRObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryGroupBySemantic(item, validationLevel);
		
		if (item.getElementType() == 340)
		{
			// A MIRQueryGroupBy should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 340), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 340), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject queryColumn = null; 
			// The grouped columns are referenced, not owned, so each gets only a hierarchy check.
			Iterator queryColumnIterator = item.getQueryColumnIterator();
			while (queryColumnIterator.hasNext())
			{
				queryColumn = (MIRObject) queryColumnIterator.next();
				valid &= validateParentHierarchy(queryColumn);		
			}
			
			// This is the reverse side of the table's owned group-by, which validateMIRQueryTable
			// validates recursively.
			if (item.getQueryTable() != null) {
				valid &= validateParentHierarchy(item.getQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryJoin
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryJoin
	 * 
	 */
	boolean validateMIRQueryJoin(MIRQueryJoin item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryJoinSemantic(item, validationLevel);
		
		if (item.getElementType() == 334)
		{
			// A MIRQueryJoin should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 334), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 334), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Either side of the join may be a table or another join. Every side that is set is
			// checked, and unset ones are skipped.
			if (item.getLeftOfQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getLeftOfQueryJoin());
			}

			if (item.getLeftQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getLeftQueryJoin());
			}

			if (item.getLeftQueryTable() != null) {
				valid &= validateParentHierarchy(item.getLeftQueryTable());
			}

			if (item.getRightOfQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getRightOfQueryJoin());
			}

			if (item.getRightQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getRightQueryJoin());
			}

			if (item.getRightQueryTable() != null) {
				valid &= validateParentHierarchy(item.getRightQueryTable());
			}

			// Only set when this join is the top of a SQL query; otherwise skipped.
			if (item.getTopOfSqlQuery() != null) {
				valid &= validateParentHierarchy(item.getTopOfSqlQuery());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryLookup
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryLookup
	 * 
	 */
	boolean validateMIRQueryLookup(MIRQueryLookup item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryLookupSemantic(item, validationLevel);
		
		if (item.getElementType() == 335)
		{
			// A MIRQueryLookup should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 335), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 335), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Same link rule as for MIRQueryFilter: only the source table's parent chain is
			// checked.
			if (item.getSourceQueryTable() != null) {
				valid &= validateParentHierarchy(item.getSourceQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryMapping
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryMapping
	 * 
	 */
	boolean validateMIRQueryMapping(MIRQueryMapping item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRMappingModel
		boolean valid = validateMIRMappingModel(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryMappingSemantic(item, validationLevel);
		
		if (item.getElementType() == 276)
		{
			// A MIRQueryMapping should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 276), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 276), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// The SQL query is owned by the mapping, so it is fully validated rather than only
			// link-checked. Passing false makes its own parent count checked.
			if (item.getSqlQuery() != null) {
				valid &= validate(item.getSqlQuery(), validationLevel, false);
			}		
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryNode
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryNode
	 * 
	 */
	boolean validateMIRQueryNode(MIRQueryNode item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRExpressionNode
		boolean valid = validateMIRExpressionNode(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryNodeSemantic(item, validationLevel);
		
		if (item.getElementType() == 339)
		{
			// A MIRQueryNode should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 339), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 339), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// All three nodes are owned by this node and are each validated in full when present.
			if (item.getClassifierElementNode() != null) {
				valid &= validate(item.getClassifierElementNode(), validationLevel, false);
			}

			if (item.getFeatureDelimiterNode() != null) {
				valid &= validate(item.getFeatureDelimiterNode(), validationLevel, false);
			}

			if (item.getQueryStatementNode() != null) {
				valid &= validate(item.getQueryStatementNode(), validationLevel, false);
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQuerySort
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQuerySort
	 * 
	 */
	boolean validateMIRQuerySort(MIRQuerySort item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRObject
		boolean valid = validateMIRObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortSemantic(item, validationLevel);
		
		if (item.getElementType() == 341)
		{
			// A MIRQuerySort should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 341), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 341), buildValidationName(item));
			}		
		}
		
		// Sort items are owned by the sort, so this is where they get full validation. The column
		// side only checks their links.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			MIRObject querySortItem = null; 
			Iterator querySortItemIterator = item.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext())
			{
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validate(querySortItem, validationLevel, false);		
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// The table link is the reverse of the table's owned sort and gets only a hierarchy
			// check.
			if (item.getQueryTable() != null) {
				valid &= validateParentHierarchy(item.getQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQuerySortItem
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQuerySortItem
	 * 
	 */
	boolean validateMIRQuerySortItem(MIRQuerySortItem item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRElement
		boolean valid = validateMIRElement(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortItemSemantic(item, validationLevel);
		
		if (item.getElementType() == 336)
		{
			// A MIRQuerySortItem should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 336), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 336), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		
			// Column and sort are both references. The column also reaches these sort items by its
			// links, so the pair is checked from both sides.
			if (item.getQueryColumn() != null) {
				valid &= validateParentHierarchy(item.getQueryColumn());
			}
			
			if (item.getQuerySort() != null) {
				valid &= validateParentHierarchy(item.getQuerySort());
			}
		}
			
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryTable
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryTable
	 * 
	 */
	boolean validateMIRQueryTable(MIRQueryTable item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRTransformationDataSet
		boolean valid = validateMIRTransformationDataSet(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryTableSemantic(item, validationLevel);
		
		if (item.getElementType() == 243)
		{
			// A MIRQueryTable should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 243), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 243), buildValidationName(item));
			}		
		}
		
		// The flat file descriptor, group-by and sort are owned by the table and validated in full
		// when present.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (item.getFlatFileDescriptor() != null) {
				valid &= validate(item.getFlatFileDescriptor(), validationLevel, false);
			}

			if (item.getQueryGroupBy() != null) {
				valid &= validate(item.getQueryGroupBy(), validationLevel, false);
			}

			if (item.getQuerySort() != null) {
				valid &= validate(item.getQuerySort(), validationLevel, false);
			}
		}
		
		// These are back-references to the queries, joins, filters and lookups that use this
		// table. Each is only hierarchy-checked, since validating them in full is left to their
		// owners.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (item.getCalledBySqlQuery() != null) {
				valid &= validateParentHierarchy(item.getCalledBySqlQuery());
			}

			if (item.getLeftOfQueryJoin() != null) {
				// Mirrors getLeftQueryTable and getRightQueryTable in validateMIRQueryJoin, so a
				// join-table link is checked from both ends.
				valid &= validateParentHierarchy(item.getLeftOfQueryJoin());
			}

			if (item.getRightOfQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getRightOfQueryJoin());
			}

			if (item.getSourceOfQueryFilter() != null) {
				valid &= validateParentHierarchy(item.getSourceOfQueryFilter());
			}

			if (item.getSourceOfQueryLookup() != null) {
				valid &= validateParentHierarchy(item.getSourceOfQueryLookup());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryUnion
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryUnion
	 * 
	 */
	boolean validateMIRQueryUnion(MIRQueryUnion item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryUnionSemantic(item, validationLevel);
		
		if (item.getElementType() == 337)
		{
			// A MIRQueryUnion should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 337), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 337), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Either side of the union may be another union or a SQL query. Every side that is set
			// is checked, and unset ones are skipped.
			if (item.getLeftOfQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getLeftOfQueryUnion());
			}

			if (item.getLeftQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getLeftQueryUnion());
			}

			if (item.getLeftSqlQuery() != null) {
				valid &= validateParentHierarchy(item.getLeftSqlQuery());
			}

			if (item.getRightOfQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getRightOfQueryUnion());
			}

			if (item.getRightQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getRightQueryUnion());
			}

			if (item.getRightSqlQuery() != null) {
				valid &= validateParentHierarchy(item.getRightSqlQuery());
			}

			if (item.getTopOfSqlQuery() != null) {
				// Only set when this union is the top of a SQL query; otherwise skipped.
				valid &= validateParentHierarchy(item.getTopOfSqlQuery());
			}
		}
		
		return valid;
	}

    /**
     * Validators for reader transformations, realizations, relationships and the report element types.
     * Each one validates the supertype part first, then runs semantic, parent-count, recursive and
     * link checks as selected by bit flags in the level code. Results are combined with &= rather than
     * &&, so every check still runs and logs its message after an earlier one fails. Changing to &&
     * would silently drop later diagnostics and skip child validation.
     */

	/**
	 * Checks a reader transformation and, at recursive levels, its output data set.
	 */
	boolean validateMIRReaderTransformation(MIRReaderTransformation transformation, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		// An object already seen returns true without rechecking. Any failure therefore counts
		// only in the result of the first call that reached it, and a cycle of references cannot
		// recurse forever.
		if (hasBeenValidated(transformation)) return true;

		boolean result = validateMIRConnectedTransformation(transformation, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReaderTransformationSemantic(transformation, level);
		}

		// The parent-count check applies only when the object's element type is exactly this one.
		// A subtype validated through this method is not checked here under this type's name; its
		// own method checks it instead.
		if (transformation.getElementType() == 251) {
			// check that we have only one parent
			int nbParentTransformations = transformation.getParentCount();
			// Zero parents is an error only when strict is false, while more than one parent is an
			// error in both modes. Recursive calls always pass false, so objects reached as
			// children must have a parent.
			if ((nbParentTransformations == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 251),
						buildValidationName(transformation), buildValidationName(getRoot()));
			}
			else if (nbParentTransformations > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 251),
						buildValidationName(transformation));
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (transformation.getOutputTransformationDataSet() != null) {
				// Passing strict false makes the output data set subject to the missing-parent
				// check.
				result &= validate(transformation.getOutputTransformationDataSet(), level, false);
			}
		}

		return result;
	}
	/**
	 * Checks a realization after its relationship part, and at link level the parent chains of
	 * both linked classes.
	 */
	boolean validateMIRRealization(MIRRealization realization, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(realization)) return true;

		boolean result = validateMIRRelationship(realization, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRRealizationSemantic(realization, level);
		}

		if (realization.getElementType() == 41) {
			// check that we have only one parent
			int nbParent = realization.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 41),
						buildValidationName(realization), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 41),
						buildValidationName(realization));
			}
		}

		// Linked classes are only checked for their parent hierarchy, not fully validated. This
		// keeps a link from pulling an unrelated subtree into this validation.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (realization.getRealizationClass() != null) {
				result &= validateParentHierarchy(realization.getRealizationClass());
			}
			if (realization.getSpecificationClass() != null) {
				result &= validateParentHierarchy(realization.getSpecificationClass());
			}
		}
		return result;
	}
	/**
	 * Has no parent-count check of its own; subtypes such as realizations add it.
	 */
	boolean validateMIRRelationship(MIRRelationship relationship, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(relationship)) return true;

		boolean result = validateMIRModelElement(relationship, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRRelationshipSemantic(relationship, level);
		}

		return result;
	}
	/**
	 * Checks a relationship projection after its presentation-element part, plus its single
	 * parent.
	 */
	boolean validateMIRRelationshipProjection(MIRRelationshipProjection relationshipProjection, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(relationshipProjection)) return true;

		boolean result = validateMIRPresentationElement(relationshipProjection, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRRelationshipProjectionSemantic(relationshipProjection, level);
		}

		if (relationshipProjection.getElementType() == 63) {
			// check that we have only one parent
			int nbParent = relationshipProjection.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 63),
						buildValidationName(relationshipProjection), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 63),
						buildValidationName(relationshipProjection));
			}
		}

		return result;
	}
	/**
	 * Checks a report, its single parent and, at recursive levels, everything it owns.
	 */
	boolean validateMIRReport(MIRReport report, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(report)) return true;

		boolean result = validateMIRModelElement(report, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportSemantic(report, level);
		}

		if (report.getElementType() == 119) {
			// check that we have only one parent
			int nbParent = report.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 119),
						buildValidationName(report), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 119),
						buildValidationName(report));
			}
		}

		// Classifiers are validated before report items; each child is validated with strict
		// false, so a child without a parent is reported.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Children
			MIRObject child = null;
			for (Iterator i = report.getClassifierIterator(); i.hasNext(); ) {
				child = (MIRObject) i.next();
				result &= validate(child, level, false);
			}
			for (Iterator i = report.getReportItemIterator(); i.hasNext(); ) {
				child = (MIRObject) i.next();
				result &= validate(child, level, false);
			}
		}

		return result;
	}
	/**
	 * Checks a report attribute after its structural-feature part, plus its single parent.
	 */
	boolean validateMIRReportAttribute(MIRReportAttribute reportAttribute, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportAttribute)) return true;

		boolean result = validateMIRStructuralFeature(reportAttribute, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportAttributeSemantic(reportAttribute, level);
		}

		if (reportAttribute.getElementType() == 120) {
			// check that we have only one parent
			int nbParent = reportAttribute.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 120),
						buildValidationName(reportAttribute), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 120),
						buildValidationName(reportAttribute));
			}
		}

		return result;
	}
	/**
	 * Checks a report axis after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportAxis(MIRReportAxis reportAxis, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportAxis)) return true;

		boolean result = validateMIRReportItem(reportAxis, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportAxisSemantic(reportAxis, level);
		}

		if (reportAxis.getElementType() == 147) {
			// check that we have only one parent
			int nbParent = reportAxis.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 147),
						buildValidationName(reportAxis), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 147),
						buildValidationName(reportAxis));
			}
		}

		return result;
	}
	/**
	 * Shared part of chart, list and matrix. It has no parent check because each of those subtypes
	 * checks its own element type.
	 */
	boolean validateMIRReportBlock(MIRReportBlock reportBlock, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportBlock)) return true;

		boolean result = validateMIRReportItem(reportBlock, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportBlockSemantic(reportBlock, level);
		}

		return result;
	}
	/**
	 * Checks a chart after its block part (which also runs the report-item checks), plus its
	 * single parent.
	 */
	boolean validateMIRReportChart(MIRReportChart reportChart, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportChart)) return true;

		boolean result = validateMIRReportBlock(reportChart, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportChartSemantic(reportChart, level);
		}

		if (reportChart.getElementType() == 121) {
			// check that we have only one parent
			int nbParent = reportChart.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 121),
						buildValidationName(reportChart), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 121),
						buildValidationName(reportChart));
			}
		}

		return result;
	}
	/**
	 * Checks a report data set after its classifier part, plus its single parent.
	 */
	boolean validateMIRReportDataSet(MIRReportDataSet reportDataSet, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportDataSet)) return true;

		boolean result = validateMIRClassifier(reportDataSet, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportDataSetSemantic(reportDataSet, level);
		}

		if (reportDataSet.getElementType() == 122) {
			// check that we have only one parent
			int nbParent = reportDataSet.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 122),
						buildValidationName(reportDataSet), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 122),
						buildValidationName(reportDataSet));
			}
		}

		return result;
	}
	/**
	 * Checks a report field after its report-item part, plus its single parent and, at link level,
	 * the parent chain of its feature.
	 */
	boolean validateMIRReportField(MIRReportField reportField, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportField)) return true;

		boolean result = validateMIRReportItem(reportField, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportFieldSemantic(reportField, level);
		}

		if (reportField.getElementType() == 123) {
			// check that we have only one parent
			int nbParent = reportField.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 123),
						buildValidationName(reportField), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 123),
						buildValidationName(reportField));
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (reportField.getFeature() != null) {
				result &= validateParentHierarchy(reportField.getFeature());
			}
		}

		return result;
	}
	/**
	 * Shared part of every report item. It recurses into child items and, at link level, checks
	 * the parent chains of conditions, the parent item, items referencing this one, items it
	 * references, and its report.
	 */
	boolean validateMIRReportItem(MIRReportItem reportItem, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		// Subtype validators call this after their own hasBeenValidated check, so this guard is
		// what stops the shared checks from running twice.
		if (hasBeenValidated(reportItem)) return true;

		boolean result = validateMIRModelObject(reportItem, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportItemSemantic(reportItem, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			MIRObject child = null;
			// Child items are fully validated with strict false, whereas the linked objects below
			// only get a parent-hierarchy check.
			for (Iterator i = reportItem.getChildReportItemIterator(); i.hasNext(); ) {
				child = (MIRObject) i.next();
				result &= validate(child, level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject element = null;
			for (Iterator i = reportItem.getConditionIterator(); i.hasNext(); ) {
				element = (MIRObject) i.next();
				result &= validateParentHierarchy(element);
			}
			// The parent item and the report are optional; a null link is skipped rather than
			// reported here.
			if (reportItem.getParentReportItem() != null) {
				result &= validateParentHierarchy(reportItem.getParentReportItem());
			}
			for (Iterator i = reportItem.getReferencedByReportItemIterator(); i.hasNext(); ) {
				element = (MIRObject) i.next();
				result &= validateParentHierarchy(element);
			}
			for (Iterator i = reportItem.getReferencedReportItemIterator(); i.hasNext(); ) {
				element = (MIRObject) i.next();
				result &= validateParentHierarchy(element);
			}
			if (reportItem.getReport() != null) {
				result &= validateParentHierarchy(reportItem.getReport());
			}
		}

		return result;
	}
	/**
	 * Checks a report list after its block part, plus its single parent.
	 */
	boolean validateMIRReportList(MIRReportList reportList, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportList)) return true;

		boolean result = validateMIRReportBlock(reportList, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportListSemantic(reportList, level);
		}

		if (reportList.getElementType() == 125) {
			// check that we have only one parent
			int nbParent = reportList.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 125),
						buildValidationName(reportList), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 125),
						buildValidationName(reportList));
			}
		}

		return result;
	}
	/**
	 * Checks a report matrix after its block part, plus its single parent.
	 */
	boolean validateMIRReportMatrix(MIRReportMatrix reportMatrix, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportMatrix)) return true;

		boolean result = validateMIRReportBlock(reportMatrix, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportMatrixSemantic(reportMatrix, level);
		}

		if (reportMatrix.getElementType() == 126) {
			// check that we have only one parent
			int nbParent = reportMatrix.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 126),
						buildValidationName(reportMatrix), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 126),
						buildValidationName(reportMatrix));
			}
		}

		return result;
	}
	/**
	 * Checks a report page after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPage(MIRReportPage reportPage, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPage)) return true;

		boolean result = validateMIRReportItem(reportPage, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageSemantic(reportPage, level);
		}

		if (reportPage.getElementType() == 127) {
			// check that we have only one parent
			int nbParent = reportPage.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 127),
						buildValidationName(reportPage), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 127),
						buildValidationName(reportPage));
			}
		}

		return result;
	}
	/**
	 * Checks a page body after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPageBody(MIRReportPageBody reportPageBody, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPageBody)) return true;

		boolean result = validateMIRReportItem(reportPageBody, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageBodySemantic(reportPageBody, level);
		}

		if (reportPageBody.getElementType() == 128) {
			// check that we have only one parent
			int nbParent = reportPageBody.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 128),
						buildValidationName(reportPageBody), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 128),
						buildValidationName(reportPageBody));
			}
		}

		return result;
	}
	/**
	 * Checks a page footer after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPageFooter(MIRReportPageFooter reportPageFooter, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPageFooter)) return true;

		boolean result = validateMIRReportItem(reportPageFooter, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageFooterSemantic(reportPageFooter, level);
		}

		if (reportPageFooter.getElementType() == 129) {
			// check that we have only one parent
			int nbParent = reportPageFooter.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 129),
						buildValidationName(reportPageFooter), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 129),
						buildValidationName(reportPageFooter));
			}
		}

		return result;
	}
	/**
	 * Checks a page header after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPageHeader(MIRReportPageHeader reportPageHeader, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPageHeader)) return true;

		boolean result = validateMIRReportItem(reportPageHeader, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageHeaderSemantic(reportPageHeader, level);
		}

		if (reportPageHeader.getElementType() == 130) {
			// check that we have only one parent
			int nbParent = reportPageHeader.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 130),
						buildValidationName(reportPageHeader), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 130),
						buildValidationName(reportPageHeader));
			}
		}

		return result;
	}
	/**
	 * Checks a report rectangle after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportRectangle(MIRReportRectangle reportRectangle, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportRectangle)) return true;

		boolean result = validateMIRReportItem(reportRectangle, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportRectangleSemantic(reportRectangle, level);
		}

		if (reportRectangle.getElementType() == 131) {
			// check that we have only one parent
			int nbParent = reportRectangle.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 131),
						buildValidationName(reportRectangle), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 131),
						buildValidationName(reportRectangle));
			}
		}

		return result;
	}

    // Checks MIR objects. Each routine checks an object once, applies the semantic and link or
    // recursive checks for the requested level, and checks its parent count.


    ///////////////////////////
    //    REPORTTABLE
    ///////////////////////////
    boolean validateMIRReportTable(MIRReportTable elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        // An object already checked returns true at once. An object reached a second time, through
        // another path or a cycle, adds no failure and is not walked again.
        if (hasBeenValidated(elem))
            return true;

        // Results are combined with &= rather than &&, so every later check still runs and logs
        // its message after an earlier one has failed. The method returns false if any single
        // check failed.
        boolean valid = true;

        // validating parent
        valid &= validateMIRReportBlock(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            // The level code is a bit set. The semantic, recursive and link bits are tested
            // independently, so any mix of them can be requested. The semantic check runs after
            // the parent-type step, so that step's messages are logged first.
            valid &= validateMIRReportTableSemantic(elem, level);
        }

        // The parent count is checked only when the element's type equals the code tested here.
        // When a more specific type passes through this routine as its own parent step, this block
        // is skipped and that type's routine checks the count once, under its own code.
        if (elem.getElementType() == 132) {
            int parentcnt = elem.getParentCount();
            // Zero parents passes only when the caller allows it. More than one parent fails
            // whatever the flag says, so exactly one parent is the only count that is always
            // accepted.
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 132), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 132), buildValidationName(elem));
            }
        }
        return valid;
    }

    ///////////////////////////
    //    REPORTTEXT
    ///////////////////////////
    boolean validateMIRReportText(MIRReportText elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        // The parent-type step runs before this type's own checks. Its failures are logged first
        // and still count toward the result.
        boolean valid = true;

        // validating parent
        valid &= validateMIRReportItem(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRReportTextSemantic(elem, level);
        }

        if (elem.getElementType() == 133) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 133), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 133), buildValidationName(elem));
            }
        }
        return valid;
    }

    ///////////////////////////
    //    REPOSITORY
    ///////////////////////////
    boolean validateMIRRepository(MIRRepository elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRFolderContentModel(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRRepositorySemantic(elem, level);
        }

        if (elem.getElementType() == 156) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 156), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 156), buildValidationName(elem));
            }
        }

        // RECURSION
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // Children are validated with allowNullParent set to false. Each owned child must
            // report a parent even when this repository was itself allowed to have none.
            MIRObject obj = null;

            // Down Relationships:
            for (Iterator it = elem.getIntegrationServerIterator(); it.hasNext(); ) {
                obj = (MIRObject) it.next();
                valid &= validate(obj, level, false);
            }

            // The single server link is null-checked and skipped when absent, so a missing server
            // is not an error here. The iterators above and below are used without a null check.
            if (elem.getLdapServer() != null)
                valid &= validate(elem.getLdapServer(), level, false);

            for (Iterator it = elem.getScheduledEventIterator(); it.hasNext(); ) {
                obj = (MIRObject) it.next();
                valid &= validate(obj, level, false);
            }

            for (Iterator it = elem.getUserIterator(); it.hasNext(); ) {
                obj = (MIRObject) it.next();
                valid &= validate(obj, level, false);
            }

            for (Iterator it = elem.getUserGroupIterator(); it.hasNext(); ) {
                obj = (MIRObject) it.next();
                valid &= validate(obj, level, false);
            }

        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Down Relationships:
            if (elem.getDefaultIntegrationServer() != null)
                valid &= validateParentHierarchy(elem.getDefaultIntegrationServer());

        }

        return valid;

    }

    ///////////////////////////
    //    REPOSITORYCONTENTPARAMETERS
    ///////////////////////////
    boolean validateMIRRepositoryContentParameters(MIRRepositoryContentParameters elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        // The folder content link is the only connexity check for content parameters. It is
        // skipped when null, and nothing is validated recursively.
        boolean valid = true;

        // validating parent
        valid &= validateMIRRepositoryObject(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRRepositoryContentParametersSemantic(elem, level);
        }

        if (elem.getElementType() == 292) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 292), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 292), buildValidationName(elem));
            }
        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Down Relationships:
            if (elem.getFolderContent() != null)
                valid &= validateParentHierarchy(elem.getFolderContent());

        }

        return valid;

    }

    ///////////////////////////
    //    REPOSITORYOBJECT
    ///////////////////////////
    boolean validateMIRRepositoryObject(MIRRepositoryObject elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        // This routine has no parent count, recursion or link checks. It runs as the parent step
        // for the content parameters, scheduled events and security objects in this file, and each
        // of those checks its own parent count.
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRElement(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRRepositoryObjectSemantic(elem, level);
        }

        return valid;
    }

    ///////////////////////////
    //    SQLVIEWASSOCIATION
    ///////////////////////////
    boolean validateMIRSQLViewAssociation(MIRSQLViewAssociation elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRRelationship(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSQLViewAssociationSemantic(elem, level);
        }

        if (elem.getElementType() == 27) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 27), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 27), buildValidationName(elem));
            }
        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Down Relationships:
            if (elem.getDestinationSQLViewEntity() != null)
                valid &= validateParentHierarchy(elem.getDestinationSQLViewEntity());

            // Both ends are linked objects rather than owned children. Each goes to
            // validateParentHierarchy, and a null end is skipped rather than reported.
            if (elem.getSourceClassifier() != null)
                valid &= validateParentHierarchy(elem.getSourceClassifier());

        }

        return valid;

    }

    ///////////////////////////
    //    SQLVIEWATTRIBUTE
    ///////////////////////////
    boolean validateMIRSQLViewAttribute(MIRSQLViewAttribute elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRStructuralFeature(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSQLViewAttributeSemantic(elem, level);
        }

        if (elem.getElementType() == 26) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 26), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 26), buildValidationName(elem));
            }
        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Down Relationships:
            if (elem.getSourceFeature() != null)
                valid &= validateParentHierarchy(elem.getSourceFeature());

        }

        return valid;

    }

    ///////////////////////////
    //    SQLVIEWENTITY
    ///////////////////////////
    boolean validateMIRSQLViewEntity(MIRSQLViewEntity elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRClassifier(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSQLViewEntitySemantic(elem, level);
        }

        if (elem.getElementType() == 25) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 25), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 25), buildValidationName(elem));
            }
        }

        // RECURSION
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject obj = null;

            // Down Relationships:
            for (Iterator it = elem.getOperationIterator(); it.hasNext(); ) {
                obj = (MIRObject) it.next();
                valid &= validate(obj, level, false);
            }

        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Associations that end at this entity are passed only to validateParentHierarchy, not
            // to validate. This routine does not run the full check on them; only the owned
            // operations above get that.
            MIRObject obj = null;

            // Down Relationships:
            for (Iterator it = elem.getDestinationOfSQLViewAssociationIterator(); it.hasNext(); ) {
                obj = (MIRObject) it.next();
                valid &= validateParentHierarchy(obj);

            }

        }

        return valid;

    }

    ///////////////////////////
    //    SCHEDULEDEVENT
    ///////////////////////////
    boolean validateMIRScheduledEvent(MIRScheduledEvent elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRRepositoryObject(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRScheduledEventSemantic(elem, level);
        }

        if (elem.getElementType() == 177) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 177), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 177), buildValidationName(elem));
            }
        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Down Relationships:
            if (elem.getMainObjectFolderContent() != null)
                valid &= validateParentHierarchy(elem.getMainObjectFolderContent());

            // Folder content and repository are both links, not children. Either may be null
            // without failing this check.
            if (elem.getRepository() != null)
                valid &= validateParentHierarchy(elem.getRepository());

        }

        return valid;

    }

    ///////////////////////////
    //    SECURITYOBJECT
    ///////////////////////////
    boolean validateMIRSecurityObject(MIRSecurityObject elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        // Security objects get the parent step, semantic check and parent count only. No children
        // or links are walked from here.
        boolean valid = true;

        // validating parent
        valid &= validateMIRRepositoryObject(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSecurityObjectSemantic(elem, level);
        }

        if (elem.getElementType() == 345) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 345), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 345), buildValidationName(elem));
            }
        }

        return valid;
    }

    ///////////////////////////
    //    SEMANTICMAPPINGCONTENT
    ///////////////////////////
    boolean validateMIRSemanticMappingContent(MIRSemanticMappingContent elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        // Semantic mapping content has no recursion or link checks here. Only the parent step, the
        // semantic check and the parent count apply.
        boolean valid = true;

        // validating parent
        valid &= validateMIRContent(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSemanticMappingContentSemantic(elem, level);
        }

        if (elem.getElementType() == 212) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 212), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 212), buildValidationName(elem));
            }
        }

        return valid;
    }

    ///////////////////////////
    //    SEMANTICMAPPINGMODEL
    ///////////////////////////
    boolean validateMIRSemanticMappingModel(MIRSemanticMappingModel elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRMappingModel(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSemanticMappingModelSemantic(elem, level);
        }

        if (elem.getElementType() == 210) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 210), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 210), buildValidationName(elem));
            }
        }

        return valid;
    }

    ///////////////////////////
    //    SEQUENCE
    ///////////////////////////
    boolean validateMIRSequence(MIRSequence elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRConcreteType(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSequenceSemantic(elem, level);
        }

        if (elem.getElementType() == 153) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 153), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 153), buildValidationName(elem));
            }
        }

        // RECURSION
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // The identity is validated in full as an owned child with allowNullParent set to
            // false. It only runs when recursion is requested and an identity is present.
            if (elem.getIdentity() != null)
                valid &= validate(elem.getIdentity(), level, false);

        }

        return valid;
    }

    ///////////////////////////
    //    SEQUENCEGENERATORTRANSFORMATION
    ///////////////////////////
    boolean validateMIRSequenceGeneratorTransformation(MIRSequenceGeneratorTransformation elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRConnectedTransformation(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSequenceGeneratorTransformationSemantic(elem, level);
        }

        if (elem.getElementType() == 252) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 252), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 252), buildValidationName(elem));
            }
        }

        // RECURSION
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // The output data set is validated in full as an owned child and must have a parent. A
            // transformation without one is not reported here.
            if (elem.getOutputTransformationDataSet() != null)
                valid &= validate(elem.getOutputTransformationDataSet(), level, false);

        }

        return valid;
    }

    ///////////////////////////
    //    SHAPE
    ///////////////////////////
    boolean validateMIRShape(MIRShape elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRPresentationElement(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRShapeSemantic(elem, level);
        }

        if (elem.getElementType() == 151) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 151), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 151), buildValidationName(elem));
            }
        }

        // CONNEXITY
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Down Relationships:
            if (elem.getEndPresentationElement() != null)
                valid &= validateParentHierarchy(elem.getEndPresentationElement());

            // The start, end and note links are each optional. Only present ones have their parent
            // hierarchy checked, so a shape with no links at all still passes this step.
            if (elem.getStartPresentationElement() != null)
                valid &= validateParentHierarchy(elem.getStartPresentationElement());

            if (elem.getSubjectNote() != null)
                valid &= validateParentHierarchy(elem.getSubjectNote());

        }

        return valid;
    }

    ///////////////////////////
    //    SORTINGTRANSFORMATION
    ///////////////////////////
    boolean validateMIRSortingTransformation(MIRSortingTransformation elem, MIRValidationLevel.Enum level, boolean allowNullParent) throws MIRException {
        if (hasBeenValidated(elem))
            return true;

        boolean valid = true;

        // validating parent
        valid &= validateMIRTransformation(elem, level, allowNullParent);

        // Level checking...
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            valid &= validateMIRSortingTransformationSemantic(elem, level);
        }

        if (elem.getElementType() == 253) {
            int parentcnt = elem.getParentCount();
            if ((parentcnt == 0) && (!allowNullParent)) {
                valid = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 253), buildValidationName(elem), buildValidationName(getRoot()));
            } else if (parentcnt > 1) {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 253), buildValidationName(elem));
            }
        }

        // RECURSION
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // The input data set is validated before the output one. Both are optional, and each
            // that is present must have a parent of its own.
            if (elem.getInputTransformationDataSet() != null)
                valid &= validate(elem.getInputTransformationDataSet(), level, false);

            if (elem.getOutputTransformationDataSet() != null)
                valid &= validate(elem.getOutputTransformationDataSet(), level, false);

        }

        return valid;
    }

    /**
     * Each method validates one element type in a fixed order: the supertype's checks, then semantic
     * checks, then the parent count, then owned children, then links. Every result is folded in with
     * &=, which is not short-circuit, so later checks still run and log after an earlier failure.
     */


	/**
	 * Validates a SQL query, then its called query tables and sub-queries when recursive, and its
	 * union, join and mapping links when all links are requested.
	 */
	boolean validateMIRSqlQuery( MIRSqlQuery theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		// An object already marked as validated returns true without re-checking, so reaching it
		// again by another path adds no errors and cannot turn the result false.
		if( hasBeenValidated( theObject ) )
			return true;
		
		// The supertype's checks run first and seed the result, so a failure there is kept even if
		// everything below passes.
		boolean theValidFlag = validateMIREmbeddedTransformation( theObject, aValidationLevel, isPending );
		// The level is a bit mask; the semantic, recursive and all-links bits are tested
		// independently, so any combination of them may be requested.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRSqlQuerySemantic( theObject, aValidationLevel );
		// The parent count is checked only when the element type is exactly 318. An object of
		// another type that reaches this method through a more specific validator leaves that
		// check to that validator.
		if( theObject.getElementType() == 318 ) {
			int theNumberOfParents = theObject.getParentCount();
			// Zero parents is an error only when the object is not pending. For example, a count
			// of 0 with isPending true passes, while a count of 2 fails whether pending or not.
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 318 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					// An element of this type must have at most one parent.
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 318 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		// Owned children are passed isPending as false, so each of them must report exactly one
		// parent.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getCallQueryTableIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getSubSqlQueryIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		// Linked objects are checked only through validateParentHierarchy, not fully validated.
		// Null single links are skipped, so an absent link is never an error here.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if( theObject.getLeftOfQueryUnion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getLeftOfQueryUnion() );
			if( theObject.getQueryMapping() != null )
				theValidFlag &= validateParentHierarchy( theObject.getQueryMapping() );
			if( theObject.getRightOfQueryUnion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getRightOfQueryUnion() );
			if( theObject.getSubOfSqlQuery() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSubOfSqlQuery() );
			if( theObject.getTopQueryJoin() != null )
				theValidFlag &= validateParentHierarchy( theObject.getTopQueryJoin() );
			if( theObject.getTopQueryUnion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getTopQueryUnion() );
		}

		return theValidFlag;
	}
	

	/**
	 * A start step adds no children or links of its own beyond its activity step checks and the
	 * parent count for type 305.
	 */
	boolean validateMIRStartStep( MIRStartStep theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRActivityStep( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStartStepSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 305 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 305 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 305 ),
								  buildValidationName( theObject ) );
				}
		}

		return theValidFlag;
	}
	

	/**
	 * Validates a statement node, its owned expression nodes when recursive, and its expression,
	 * query node and referenced expression nodes when all links are requested.
	 */
	boolean validateMIRStatementNode( MIRStatementNode theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRExpressionNode( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStatementNodeSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 134 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 134 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 134 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getExpressionNodeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		// Referenced expression nodes are only hierarchy-checked. Owned ones are the only nodes
		// validated in full, by the recursive step above.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getExpression() != null )
				theValidFlag &= validateParentHierarchy( theObject.getExpression() );
			if( theObject.getQueryNode() != null )
				theValidFlag &= validateParentHierarchy( theObject.getQueryNode() );
			// An empty reference iterator leaves the result unchanged.
			theIterator = theObject.getReferencedExpressionNodeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
		}

		return theValidFlag;
	}
	

	/**
	 * A step reference owns no children. Only its predecessor and successor activity steps are
	 * checked, and each is checked only when set.
	 */
	boolean validateMIRStepReference( MIRStepReference theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRElement( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStepReferenceSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 306 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 306 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 306 ),
								  buildValidationName( theObject ) );
				}
		}

		// A reference with neither step set passes this step.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if( theObject.getPredecessorActivityStep() != null )
				theValidFlag &= validateParentHierarchy( theObject.getPredecessorActivityStep() );
			if( theObject.getSuccessorActivityStep() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSuccessorActivityStep() );
		}

		return theValidFlag;
	}
	

	/**
	 * A stitching implementation owns nothing. Its client version, supplier version and every
	 * connection are only hierarchy-checked.
	 */
	boolean validateMIRStitchingImpl( MIRStitchingImpl theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRRepositoryObject( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStitchingImplSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 293 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 293 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 293 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getClientVersion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getClientVersion() );
			theIterator = theObject.getConnectionIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
			if( theObject.getSupplierVersion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSupplierVersion() );
		}

		return theValidFlag;
	}
	

	/**
	 * A store connection owns four collections, all fully validated when recursive, and six single
	 * links that are hierarchy-checked when set.
	 */
	boolean validateMIRStoreConnection( MIRStoreConnection theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRSystemPackage( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoreConnectionSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 216 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 216 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 216 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		// Children are validated collection by collection; one failing child does not stop its
		// siblings or the later collections from being checked.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getConnectionClassifierIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getConnectionElementIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getConnectionNamespaceIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getConnectionPackageIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		// Source and destination links of both kinds are checked independently, so any subset of
		// them may be null.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if( theObject.getDestinationOfEmbeddedTransformation() != null )
				theValidFlag &= validateParentHierarchy( theObject.getDestinationOfEmbeddedTransformation() );
			if( theObject.getDestinationOfMappingModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getDestinationOfMappingModel() );
			if( theObject.getEmbeddedTransformation() != null )
				theValidFlag &= validateParentHierarchy( theObject.getEmbeddedTransformation() );
			if( theObject.getModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getModel() );
			if( theObject.getSourceOfEmbeddedTransformation() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSourceOfEmbeddedTransformation() );
			if( theObject.getSourceOfMappingModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSourceOfMappingModel() );
		}

		return theValidFlag;
	}
	

	/**
	 * Store content has no owned children here. Its directory-structure connection and its
	 * connections as supplier are only hierarchy-checked.
	 */
	boolean validateMIRStoreContent( MIRStoreContent theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRContent( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoreContentSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 295 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 295 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 295 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getConnectionOfDirectoryStructureModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getConnectionOfDirectoryStructureModel() );
			theIterator = theObject.getSupplierOfConnectionIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
		}

		return theValidFlag;
	}
	

	/**
	 * A store model has no link checks here. Its business rules, data packages, design packages
	 * and physical targets are fully validated when recursive.
	 */
	boolean validateMIRStoreModel( MIRStoreModel theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRModel( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoreModelSemantic( theObject, aValidationLevel );
		// Only type 2 gets the parent-count check here.
		if( theObject.getElementType() == 2 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 2 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 2 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getBusinessRuleIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getDataPackageIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getDesignPackageIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getPhysicalTargetIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		return theValidFlag;
	}
	

	/**
	 * A stored procedure's parameter and result data sets are owned. When recursive they are fully
	 * validated, and each is skipped when null.
	 */
	boolean validateMIRStoredProcedure( MIRStoredProcedure theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIROperation( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoredProcedureSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 67 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 67 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 67 ),
								  buildValidationName( theObject ) );
				}
		}

		// Each data set is passed isPending as false, so a data set that is present must have
		// exactly one parent.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			if( theObject.getParametersDataSet() != null )
				theValidFlag &= validate( theObject.getParametersDataSet(), aValidationLevel, false );
			if( theObject.getResultDataSet() != null )
				theValidFlag &= validate( theObject.getResultDataSet(), aValidationLevel, false );
		}

		return theValidFlag;
	}
	

	/**
	 * A structural feature adds only its semantic check to the feature checks; it has no
	 * parent-count, child or link step of its own.
	 */
	boolean validateMIRStructuralFeature( MIRStructuralFeature theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRFeature( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStructuralFeatureSemantic( theObject, aValidationLevel );
		return theValidFlag;
	}
	

	/**
	 * A summary map owns nothing. Its content reference, destination attribute and three attribute
	 * collections are only hierarchy-checked.
	 */
	boolean validateMIRSummaryMap( MIRSummaryMap theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRElement( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRSummaryMapSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 262 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 262 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 262 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		// Each collection is walked to the end even after a failure, so every bad attribute is
		// reported.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getContentReference() != null )
				theValidFlag &= validateParentHierarchy( theObject.getContentReference() );
			theIterator = theObject.getControlConnectionDataAttributeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
			theIterator = theObject.getDataControlConnectionDataAttributeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
			if( theObject.getDestinationConnectionDataAttribute() != null )
				theValidFlag &= validateParentHierarchy( theObject.getDestinationConnectionDataAttribute() );
			theIterator = theObject.getSourceConnectionDataAttributeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
		}

		return theValidFlag;
	}
	

	/**
	 * A synonym adds a parent-count check for type 49 and a single hierarchy check on its model
	 * object.
	 */
	boolean validateMIRSynonym( MIRSynonym theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRNamespaceElement( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRSynonymSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 49 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 49 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 49 ),
								  buildValidationName( theObject ) );
				}
		}

		// Both the all-links bit and a non-null model object are required. A synonym without a
		// model object passes this step.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 && theObject.getModelObject() != null )
			theValidFlag &= validateParentHierarchy( theObject.getModelObject() );

		return theValidFlag;
	}

    /// \brief An internal class which implements validation rules.
    /// \internal


    /// \brief Validate MIRSynonymGroup.
    boolean validateMIRSynonymGroup(MIRSynonymGroup  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        // An element for which hasBeenValidated reports true returns true at once, with no checks
        // and no log entries. Any failure it has shows only in the result of the call that checked
        // it first.
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        // From here result can only move toward false. Later checks combine with &= (on booleans
        // it always evaluates the right side) or assign false, so a failing parent validation
        // still lets every later check run and log its own messages.
        result = validateMIRElement(element, validationLevel, bytecode);

        // perform synonym group semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            // Validation levels are bit flags, so the semantic, recursive and all-links stages are
            // each switched on independently of the others.
            result &= validateMIRSynonymGroupSemantic(element, validationLevel);
        }

        // specific synonym group validation
        if(element.getElementType()==202) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // The count check only runs when the element's exact type code is 202, so subtypes
            // reaching this method through their own validators skip it. With bytecode true, zero
            // parents passes; more than one parent fails either way.
            if(parentCount==0 && bytecode==false) {
                result = false;
                // The missing-parent message takes the root's name as an extra argument; the
                // too-many-parents message does not. Keep 202 here in step with the code tested
                // above, or the message names the wrong type.
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 202), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 202), buildValidationName(element));
            }
        }

        // check all links individually
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

            MIRObject linkedElement = null;

            // Links get only a parent-hierarchy check, not full validation. A null single link is
            // skipped and an empty iterator checks nothing, so an absent link never fails.
            linkedElement = element.getGlossaryModel();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getPreferredTerm();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            // The iterator is raw, and each entry is cast to MIRObject. An entry of another type
            // throws ClassCastException rather than making the result false.
            Iterator iterator = element.getTermIterator();
            while(iterator.hasNext()) {
                MIRObject value = (MIRObject)iterator.next();
                result &= validateParentHierarchy(value);

            }

        }

        // Returns false if any stage failed. A true from the early return at the top says nothing
        // about this call's own checks.
        return result;
    }

    /// \brief Validate MIRSystemPackage.
    boolean validateMIRSystemPackage(MIRSystemPackage  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        // System packages get no parent-count, recursive or link checks here. Only the model
        // object validation and, when flagged, the semantic rules apply.
        result = validateMIRModelObject(element, validationLevel, bytecode);

        // perform system package semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRSystemPackageSemantic(element, validationLevel);
        }

        return result;
    }

    /// \brief Validate MIRTerm.
    boolean validateMIRTerm(MIRTerm  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        result = validateMIRNamespaceElement(element, validationLevel, bytecode);

        // perform term semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTermSemantic(element, validationLevel);
        }

        // specific term validation
        if(element.getElementType()==203) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // Same rule as for synonym groups, keyed on code 203. An exact term has zero or one
            // parent, and zero is accepted only when bytecode is true.
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 203), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 203), buildValidationName(element));
            }
        }

        // check all links individually
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

            MIRObject linkedElement = null;

            // Terms have many optional links, checked one after another. The order only decides
            // the order of log entries; the combined result does not depend on it.
            Iterator iterator = element.getDestinationOfTermRelationshipIterator();
            while(iterator.hasNext()) {
                MIRObject value = (MIRObject)iterator.next();
                result &= validateParentHierarchy(value);

            }

            linkedElement = element.getPreferredBySynonymGroup();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getReplacedByTerm();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            iterator = element.getReplacedTermIterator();
            while(iterator.hasNext()) {
                MIRObject value = (MIRObject)iterator.next();
                result &= validateParentHierarchy(value);

            }

            linkedElement = element.getRepresentedByConceptualDomain();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            iterator = element.getSourceOfTermRelationshipIterator();
            while(iterator.hasNext()) {
                MIRObject value = (MIRObject)iterator.next();
                result &= validateParentHierarchy(value);

            }

            linkedElement = element.getStewardModelUser();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getSynonymGroup();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            iterator = element.getTypeValueIterator();
            while(iterator.hasNext()) {
                MIRObject value = (MIRObject)iterator.next();
                result &= validateParentHierarchy(value);

            }

        }

        return result;
    }

    /// \brief Validate MIRTermRelationship.
    boolean validateMIRTermRelationship(MIRTermRelationship  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        result = validateMIRElement(element, validationLevel, bytecode);

        // perform term relationship semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTermRelationshipSemantic(element, validationLevel);
        }

        // specific term relationship validation
        if(element.getElementType()==204) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // Keyed on code 204. A term relationship validated as a child of something else
            // arrives with bytecode false, so for it zero parents always fails.
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 204), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 204), buildValidationName(element));
            }
        }

        // check all links individually
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

            MIRObject linkedElement = null;

            // Both ends of the relationship and its glossary model are each checked only when set.
            // A relationship with no source or destination term is not failed here.
            linkedElement = element.getDestinationTerm();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getGlossaryModel();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getSourceTerm();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

        }

        return result;
    }

    /// \brief Validate MIRTransformation.
    boolean validateMIRTransformation(MIRTransformation  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        result = validateMIRElement(element, validationLevel, bytecode);

        // perform transformation semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTransformationSemantic(element, validationLevel);
        }

        // run recursive validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            Iterator iterator = null;

            iterator = element.getClassifierMapIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                // Owned children are validated in full through validate, always with bytecode
                // false. So each child must have exactly one parent, even when this element was
                // allowed to have none.
                result &= validate(target, validationLevel, false);
            }

            // The getter is called again for the argument. The null test protects the call only
            // while both calls return the same object.
            if(element.getErrorTransformationDataSet() != null) {
                result &= validate(element.getErrorTransformationDataSet(), validationLevel, false);

            }

        }

        // check all links individually
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

            MIRObject linkedElement = null;

            linkedElement = element.getEmbeddedTransformationTaskTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getTransformationTaskModel();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

        }

        return result;
    }

    /// \brief Validate MIRTransformationDataAttribute.
    boolean validateMIRTransformationDataAttribute(MIRTransformationDataAttribute  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        result = validateMIRStructuralFeature(element, validationLevel, bytecode);

        // perform transformation data attribute semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTransformationDataAttributeSemantic(element, validationLevel);
        }

        // specific transformation data attribute validation
        if(element.getElementType()==255) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // Keyed on code 255. The parent-count check comes after the structural feature and
            // semantic checks, so their messages are logged first.
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 255), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 255), buildValidationName(element));
            }
        }

        // run recursive validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

            // The sort item is validated in full with bytecode false, so it must have exactly one
            // parent of its own.
            if(element.getTransformationSortItem() != null) {
                result &= validate(element.getTransformationSortItem(), validationLevel, false);

            }

        }

        return result;
    }

    /// \brief Validate MIRTransformationDataSet.
    boolean validateMIRTransformationDataSet(MIRTransformationDataSet  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        result = validateMIRClassifier(element, validationLevel, bytecode);

        // perform transformation data set semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTransformationDataSetSemantic(element, validationLevel);
        }

        // specific transformation data set validation
        if(element.getElementType()==256) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // Keyed on code 256. A data set reached through the recursive stages of a
            // transformation or task model always meets this check with bytecode false.
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 256), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 256), buildValidationName(element));
            }
        }

        // check all links individually
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

            MIRObject linkedElement = null;

            // Each transformation role this data set can play is a single optional link. Every
            // non-null one must pass the hierarchy check for the data set to pass.
            linkedElement = element.getControlOfLookupTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getDataOfLookupTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getDefaultOutputOfFilteringTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getErrorOfTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfAggregationTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfCustomTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfEmbeddedTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfExpressionTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfFilteringTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfGenericConnectedTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfGenericTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfSortingTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfUnionTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getInputOfWriterTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getLeftOfJoinTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfAggregationTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfCustomTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfEmbeddedTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfExpressionTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfFilteringTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfGenericConnectedTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfGenericTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfJoinTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfLookupTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfReaderTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfSequenceGeneratorTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfSortingTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getOutputOfUnionTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getRightOfJoinTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getVariableOfAggregationTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getVariableOfEmbeddedTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

            linkedElement = element.getVariableOfExpressionTransformation();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

        }

        return result;
    }

    /// \brief Validate MIRTransformationSortItem.
    boolean validateMIRTransformationSortItem(MIRTransformationSortItem  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        result = validateMIRElement(element, validationLevel, bytecode);

        // perform transformation sort item semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTransformationSortItemSemantic(element, validationLevel);
        }

        // specific transformation sort item validation
        if(element.getElementType()==344) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // Keyed on code 344. The sort item's only link, its data attribute, is checked below
            // whether or not this count check failed.
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 344), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 344), buildValidationName(element));
            }
        }

        // check all links individually
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

            MIRObject linkedElement = null;

            linkedElement = element.getTransformationDataAttribute();
            if (linkedElement != null) {
                result &= validateParentHierarchy(linkedElement);

            }

        }

        return result;
    }

    /// \brief Validate MIRTransformationTaskCallTransformation.
    boolean validateMIRTransformationTaskCallTransformation(MIRTransformationTaskCallTransformation  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        // validateMIRTransformation does its own classifier map, error data set and link checks
        // first, but it has no parent-count check. The code 257 check below is therefore the only
        // parent-count rule applied to a task call transformation.
        result = validateMIRTransformation(element, validationLevel, bytecode);

        // perform transformation task call transformation semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTransformationTaskCallTransformationSemantic(element, validationLevel);
        }

        // specific transformation task call transformation validation
        if(element.getElementType()==257) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 257), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 257), buildValidationName(element));
            }
        }

        // run recursive validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            Iterator iterator = null;

            // Input and output connection data sets and parameter definitions are validated in
            // full. An empty iterator adds nothing and leaves result unchanged.
            iterator = element.getInputConnectionDataSetIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            iterator = element.getOutputConnectionDataSetIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            iterator = element.getParameterDefinitionIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            // The variable connection data set is optional. When absent it is skipped rather than
            // counted as a failure.
            if(element.getVariableConnectionDataSet() != null) {
                result &= validate(element.getVariableConnectionDataSet(), validationLevel, false);

            }

        }

        return result;
    }

    /// \brief Validate MIRTransformationTaskModel.
    boolean validateMIRTransformationTaskModel(MIRTransformationTaskModel  element, MIRValidationLevel.Enum  validationLevel, boolean  bytecode) throws MIRException {
        if (hasBeenValidated(element)) {
            return true;
        }

        // run parent's validation
        boolean  result;
        // The mapping model validation runs before anything specific to task models, so its
        // failures and log entries come first.
        result = validateMIRMappingModel(element, validationLevel, bytecode);

        // perform transformation task model semantic validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            result &= validateMIRTransformationTaskModelSemantic(element, validationLevel);
        }

        // specific transformation task model validation
        if(element.getElementType()==258) {
            
            // there must be one parent unless the flag allows none
            int  parentCount = element.getParentCount();
            // Keyed on code 258. A task model at the top of a call may be allowed no parent
            // through bytecode; one reached as a child may not.
            if(parentCount==0 && bytecode==false) {
                result = false;
                MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 258), buildValidationName(element), buildValidationName(getRoot()));
            }
            else if(parentCount>1) {
                result = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 258), buildValidationName(element));
            }
        }

        // run recursive validation
        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            Iterator iterator = null;

            // Every owned part is validated in full with bytecode false: classifier maps, content
            // reference, connection data sets, transformations and the variable data set.
            iterator = element.getClassifierMapIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            if(element.getContentReference() != null) {
                result &= validate(element.getContentReference(), validationLevel, false);

            }

            iterator = element.getInputConnectionDataSetIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            iterator = element.getOutputConnectionDataSetIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            iterator = element.getTransformationIterator();
            while(iterator.hasNext()) {
                MIRObject  target = (MIRObject)iterator.next();
                result &= validate(target, validationLevel, false);
            }

            if(element.getVariableConnectionDataSet() != null) {
                result &= validate(element.getVariableConnectionDataSet(), validationLevel, false);

            }

        }

        return result;
    }

    /**
     * Validators for several element kinds. Each one runs the base kind's validation, then the
     * semantic checks, then its local parent count, then contained children, then links. Any step may
     * be skipped by the level or the kind.
     */


    /**
     * A trigger has a base, semantic and local parent-count step, but no containment or link step
     * of its own.
     */
    boolean validateMIRTrigger(MIRTrigger element, MIRValidationLevel.Enum validationLevel, boolean validateRoot) throws MIRException {

        // A repeat visit returns true without checking again, so each failure is logged only once,
        // from the first visit. A true from a later visit does not mean the element passed.
        if (hasBeenValidated(element)) {
            return true;
        }

        // Failures are accumulated instead of returned early, so one pass logs every problem. A
        // MIRException from any step still ends the method with no result.
        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIROperation(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            // The level code is a bit set, and each block tests its own bit. A level with the
            // semantic and link bits but no recursive bit checks semantics and links and skips
            // children.
            if (!validateMIRTriggerSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 68) {

            // Report a validation error if an MIR Trigger has no parent or too many parents.

            int parentCount = element.getParentCount();

            // When validateRoot is set, the root may have no parent. More than one parent is
            // reported even for the root. Exactly one parent always passes.
            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 68),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 68),
                    buildValidationName(element));
            }
        }

        return allValid;

    } // validateMIRTrigger()

    /**
     * A type has no parent-count step of its own here. Only the base kind, semantic and link steps
     * apply.
     */
    boolean validateMIRType(MIRType element, MIRValidationLevel.Enum validationLevel, boolean validateRoot) throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRNamespaceElement(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRTypeSemantic(element, validationLevel)) allValid = false;
        }

        //
        // Check navigation links.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // One target variable is reused across every link list and single link below.
            MIRObject target = null;

            // Link targets get only validateParentHierarchy, not validate, so an object reached
            // through a link is not itself validated from here.
            Iterator iterator = element.getAliasTypeIterator();

            while (iterator.hasNext()) {
                // Each list element is cast to MIRObject, so any other element type in a list
                // throws ClassCastException.
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getArgumentIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getExpressionNodeIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getFeatureIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            // Single-valued links may be null and are skipped. The list getters are read with no
            // null check, so each must return an empty iterator rather than null.
            target = element.getModel();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getOperationIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRType()

    /**
     * A type value checks its parent count and then four single-valued links, each of which may be
     * null.
     */
    boolean validateMIRTypeValue(MIRTypeValue element, MIRValidationLevel.Enum validationLevel, boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRModelObject(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRTypeValueSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 7) {

            // Report a validation error if an MIR Type Value has no parent or too many parents.

            int parentCount = element.getParentCount();

            // This step runs only when the element's type code is exactly this method's code. A
            // subkind that reaches this method through its own base call carries another code and
            // skips the step here.
            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 7),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 7),
                    buildValidationName(element));
            }
        }

        // Check navigation links.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // All four links are optional, and a null link adds no error.
            MIRObject target = null;

            target = element.getBusinessRule();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getDerivedType();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getPropertyType();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getTerm();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRTypeValue()

    /**
     * A union transformation contains its input data set list and its single output data set. Both
     * are validated in full as children.
     */
    boolean validateMIRUnionTransformation(
        MIRUnionTransformation element,
        MIRValidationLevel.Enum validationLevel,
        boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRTransformation(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRUnionTransformationSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 259) {

            // Report a validation error if an MIR Union Transformation has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 259),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 259),
                    buildValidationName(element));
            }
        }

        // Check containment hierarchy.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject target = null;

            Iterator iterator = element.getInputTransformationDataSetIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                // Contained children are validated with validateRoot false, so a child with no
                // parent is logged as missing one instead of being accepted as a root.
                if (!validate(target, validationLevel, false)) allValid = false;
            }

            // A null output is skipped rather than reported.
            target = element.getOutputTransformationDataSet();

            if (target != null) {
                if (!validate(target, validationLevel, false)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRUnionTransformation()

    /**
     * A used parameter checks its parent count, then four single links and one list of links. It
     * has no containment step.
     */
    boolean validateMIRUsedParameter(MIRUsedParameter element, MIRValidationLevel.Enum validationLevel, boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRElement(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRUsedParameterSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 268) {

            // Report a validation error if an MIR Used Parameter has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 268),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 268),
                    buildValidationName(element));
            }
        }

        // Check navigation links.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject target = null;

            target = element.getClassifierMap();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getConnectedTransformation();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getFeatureMap();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getModel();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            // Elements that use this parameter are links only, so their own validation is not
            // started from here.
            Iterator iterator = element.getUsedByElementIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRUsedParameter()

    /**
     * A user contains its bookmarks, which are validated in full. Model users, the repository and
     * user groups are only links.
     */
    boolean validateMIRUser(MIRUser element, MIRValidationLevel.Enum validationLevel, boolean validateRoot) throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRSecurityObject(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRUserSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 176) {

            // Report a validation error if an MIR User has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 176),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 176),
                    buildValidationName(element));
            }
        }

        // Check containment hierarchy.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // The containment step runs before the link step, so children are fully validated
            // before links are followed.
            MIRObject target = null;

            Iterator iterator = element.getBookmarkIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validate(target, validationLevel, false)) allValid = false;
            }
        }

        // Check navigation links.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // The link step declares its own target, separate from the containment block.
            MIRObject target = null;

            Iterator iterator = element.getModelUserIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getRepository();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getUserGroupIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRUser()

    /**
     * A user group checks its parent count and then links only. Its users are links here, not
     * children.
     */
    boolean validateMIRUserGroup(MIRUserGroup element, MIRValidationLevel.Enum validationLevel, boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRSecurityObject(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRUserGroupSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 170) {

            // Report a validation error if an MIR User Group has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 170),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 170),
                    buildValidationName(element));
            }
        }

        // Check navigation links.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject target = null;

            target = element.getDefaultConfigurationContent();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            Iterator iterator = element.getLdapQueryIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getRepository();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getUserIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRUserGroup()

    /**
     * A version contains its stitching clients, file attachments and model, which are validated in
     * full. Its content, documenting versions, multi-model part contents, representations and
     * stitching suppliers are only links.
     */
    boolean validateMIRVersion(MIRVersion element, MIRValidationLevel.Enum validationLevel, boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRRepositoryObject(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRVersionSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 31) {

            // Report a validation error if an MIR Version has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 31),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 31),
                    buildValidationName(element));
            }
        }

        // Check containment hierarchy.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject target = null;

            Iterator iterator = element.getClientOfStitchingImplIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validate(target, validationLevel, false)) allValid = false;
            }

            iterator = element.getFileAttachmentIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validate(target, validationLevel, false)) allValid = false;
            }

            // On a version the model is validated in full as a child. On a type or used parameter
            // the model is only a link.
            target = element.getModel();

            if (target != null) {
                if (!validate(target, validationLevel, false)) allValid = false;
            }
        }

        // Check navigation links.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            // Containment has already run, so links are checked after every child of this version.
            MIRObject target = null;

            target = element.getContent();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            target = element.getDocumentedByVersion();
            if (target != null) {
                if (!validateParentHierarchy(target)) allValid = false;
            }

            Iterator iterator = element.getDocumentedVersionIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getMultiModelPartContentIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getRepresentedByContentIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }

            iterator = element.getSupplierOfStitchingImplIterator();

            while (iterator.hasNext()) {
                target = (MIRObject) iterator.next();
                if (!validateParentHierarchy(target)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRVersion()

    /**
     * A writer transformation contains only its input data set. It has no link step of its own.
     */
    boolean validateMIRWriterTransformation(
        MIRWriterTransformation element,
        MIRValidationLevel.Enum validationLevel,
        boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRConnectedTransformation(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRWriterTransformationSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 260) {

            // Report a validation error if an MIR Writer Transformation has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 260),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 260),
                    buildValidationName(element));
            }
        }

        // Check containment hierarchy.

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject target = null;

            // A null input is skipped rather than reported.
            target = element.getInputTransformationDataSet();

            if (target != null) {
                if (!validate(target, validationLevel, false)) allValid = false;
            }
        }

        return allValid;

    } // validateMIRWriterTransformation()

    /**
     * An XML schema adds only semantic checks and its parent count to the base kind. It has no
     * containment or link step of its own.
     */
    boolean validateMIRXmlSchema(MIRXmlSchema element, MIRValidationLevel.Enum validationLevel, boolean validateRoot)
        throws MIRException {

        if (hasBeenValidated(element)) {
            return true;
        }

        boolean allValid = true;

        // Apply the validation of the base element kind.
        if (!validateMIRDataPackage(element, validationLevel, validateRoot)) allValid = false;

        //
        // Check semantic constraints.
        //

        if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            if (!validateMIRXmlSchemaSemantic(element, validationLevel)) allValid = false;
        }

        // Local Validation.

        if (element.getElementType() == 142) {

            // Report a validation error if an MIR Xml Schema has no parent or too many parents.

            int parentCount = element.getParentCount();

            if ((parentCount == 0) && (!validateRoot)) {
                allValid = false;
                MVLD.VALID_MISSING_PARENT.log(
                    getLog(),
                    MIRElementType.getName((short) 142),
                    buildValidationName(element),
                    buildValidationName(getRoot()));
            } else if (parentCount > 1) {
                allValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                    getLog(),
                    MIRElementType.getName((short) 142),
                    buildValidationName(element));
            }
        }

        // The result is false if any step failed, even when the failure was reported only through
        // the log.
        return allValid;

    } // validateMIRXmlSchema()
}
