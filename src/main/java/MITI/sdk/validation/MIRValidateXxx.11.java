package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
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
import MITI.sdk.MIRObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;

import java.util.Iterator;

/**
 * Validation methods for concrete MIR element types, each checking parent counts,
 * semantic rules, and recursive or linked objects according to the validation level.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {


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

}
