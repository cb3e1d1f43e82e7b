package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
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

import java.util.Iterator;

/**
 * Validators for several element kinds. Each one runs the base kind's validation, then the
 * semantic checks, then its local parent count, then contained children, then links. Any step may
 * be skipped by the level or the kind.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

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

} // MIRValidateXxx
