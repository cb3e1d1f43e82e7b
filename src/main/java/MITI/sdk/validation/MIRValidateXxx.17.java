package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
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

import java.util.Iterator;

/// \brief An internal class which implements validation rules.
/// \internal
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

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

}
