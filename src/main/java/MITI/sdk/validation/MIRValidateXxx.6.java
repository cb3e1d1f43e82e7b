package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Per-type validators for one group of model types. Each one checks its base type first, then the
 * semantic rules, then the parent count, then owned children and linked objects. Which of these
 * steps run depends on the bits set in the validation level code.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{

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

}
