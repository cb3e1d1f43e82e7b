package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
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
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Per-type validators. Each method first validates the object as its base type, then adds its own
 * type's checks: semantic rules, the single-parent rule, owned children and linked objects. Each
 * group is gated by a bit in the validation level. A method returns false if any check failed, and
 * each problem is logged through the MVLD messages on getLog().
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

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

}
