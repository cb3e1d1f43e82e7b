package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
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
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Each validator below runs the same fixed sequence: skip if already seen, inherited checks,
 * semantic checks, the parent-count rule, recursion into children, then link checks. Results are
 * combined with the non-short-circuit &=, so every step runs and logs its messages even after an
 * earlier step has failed.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {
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

}
