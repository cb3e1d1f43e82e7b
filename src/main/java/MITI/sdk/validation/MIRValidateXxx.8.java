package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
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
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Validation Methods for MIR Objects.
 * This class defines the validation methods for the MIR objects, by element type.
*/

abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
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
}
