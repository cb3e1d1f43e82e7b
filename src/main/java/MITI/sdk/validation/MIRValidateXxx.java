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
  
}
