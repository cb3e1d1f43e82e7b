package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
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

import java.util.Iterator;

// Checks MIR objects. Each routine checks an object once, applies the semantic and link or
// recursive checks for the requested level, and checks its parent count.
abstract class MIRValidateXxx extends MIRValidateXxxSemantic{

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

}
