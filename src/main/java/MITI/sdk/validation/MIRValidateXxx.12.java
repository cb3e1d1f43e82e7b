package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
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

import java.util.Iterator;

/**
 * Each validateMIRXxx method follows the same order. It returns early for an element already seen,
 * then runs the checks for its supertype, then this type's semantic checks, then the single-parent
 * rule, then contained children, then referenced links. Each stage after the first is gated by a
 * bit in level.getCode().
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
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

  
}
