package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStitchingImpl;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSynonym;

import java.util.Iterator;

/**
 * Each method validates one element type in a fixed order: the supertype's checks, then semantic
 * checks, then the parent count, then owned children, then links. Every result is folded in with
 * &=, which is not short-circuit, so later checks still run and log after an earlier failure.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

	/**
	 * Validates a SQL query, then its called query tables and sub-queries when recursive, and its
	 * union, join and mapping links when all links are requested.
	 */
	boolean validateMIRSqlQuery( MIRSqlQuery theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		// An object already marked as validated returns true without re-checking, so reaching it
		// again by another path adds no errors and cannot turn the result false.
		if( hasBeenValidated( theObject ) )
			return true;
		
		// The supertype's checks run first and seed the result, so a failure there is kept even if
		// everything below passes.
		boolean theValidFlag = validateMIREmbeddedTransformation( theObject, aValidationLevel, isPending );
		// The level is a bit mask; the semantic, recursive and all-links bits are tested
		// independently, so any combination of them may be requested.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRSqlQuerySemantic( theObject, aValidationLevel );
		// The parent count is checked only when the element type is exactly 318. An object of
		// another type that reaches this method through a more specific validator leaves that
		// check to that validator.
		if( theObject.getElementType() == 318 ) {
			int theNumberOfParents = theObject.getParentCount();
			// Zero parents is an error only when the object is not pending. For example, a count
			// of 0 with isPending true passes, while a count of 2 fails whether pending or not.
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 318 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					// An element of this type must have at most one parent.
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 318 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		// Owned children are passed isPending as false, so each of them must report exactly one
		// parent.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getCallQueryTableIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getSubSqlQueryIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		// Linked objects are checked only through validateParentHierarchy, not fully validated.
		// Null single links are skipped, so an absent link is never an error here.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if( theObject.getLeftOfQueryUnion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getLeftOfQueryUnion() );
			if( theObject.getQueryMapping() != null )
				theValidFlag &= validateParentHierarchy( theObject.getQueryMapping() );
			if( theObject.getRightOfQueryUnion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getRightOfQueryUnion() );
			if( theObject.getSubOfSqlQuery() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSubOfSqlQuery() );
			if( theObject.getTopQueryJoin() != null )
				theValidFlag &= validateParentHierarchy( theObject.getTopQueryJoin() );
			if( theObject.getTopQueryUnion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getTopQueryUnion() );
		}

		return theValidFlag;
	}
	

	/**
	 * A start step adds no children or links of its own beyond its activity step checks and the
	 * parent count for type 305.
	 */
	boolean validateMIRStartStep( MIRStartStep theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRActivityStep( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStartStepSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 305 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 305 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 305 ),
								  buildValidationName( theObject ) );
				}
		}

		return theValidFlag;
	}
	

	/**
	 * Validates a statement node, its owned expression nodes when recursive, and its expression,
	 * query node and referenced expression nodes when all links are requested.
	 */
	boolean validateMIRStatementNode( MIRStatementNode theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRExpressionNode( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStatementNodeSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 134 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 134 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 134 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getExpressionNodeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		// Referenced expression nodes are only hierarchy-checked. Owned ones are the only nodes
		// validated in full, by the recursive step above.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getExpression() != null )
				theValidFlag &= validateParentHierarchy( theObject.getExpression() );
			if( theObject.getQueryNode() != null )
				theValidFlag &= validateParentHierarchy( theObject.getQueryNode() );
			// An empty reference iterator leaves the result unchanged.
			theIterator = theObject.getReferencedExpressionNodeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
		}

		return theValidFlag;
	}
	

	/**
	 * A step reference owns no children. Only its predecessor and successor activity steps are
	 * checked, and each is checked only when set.
	 */
	boolean validateMIRStepReference( MIRStepReference theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRElement( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStepReferenceSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 306 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 306 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 306 ),
								  buildValidationName( theObject ) );
				}
		}

		// A reference with neither step set passes this step.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if( theObject.getPredecessorActivityStep() != null )
				theValidFlag &= validateParentHierarchy( theObject.getPredecessorActivityStep() );
			if( theObject.getSuccessorActivityStep() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSuccessorActivityStep() );
		}

		return theValidFlag;
	}
	

	/**
	 * A stitching implementation owns nothing. Its client version, supplier version and every
	 * connection are only hierarchy-checked.
	 */
	boolean validateMIRStitchingImpl( MIRStitchingImpl theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRRepositoryObject( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStitchingImplSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 293 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 293 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 293 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getClientVersion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getClientVersion() );
			theIterator = theObject.getConnectionIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
			if( theObject.getSupplierVersion() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSupplierVersion() );
		}

		return theValidFlag;
	}
	

	/**
	 * A store connection owns four collections, all fully validated when recursive, and six single
	 * links that are hierarchy-checked when set.
	 */
	boolean validateMIRStoreConnection( MIRStoreConnection theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRSystemPackage( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoreConnectionSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 216 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 216 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 216 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		// Children are validated collection by collection; one failing child does not stop its
		// siblings or the later collections from being checked.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getConnectionClassifierIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getConnectionElementIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getConnectionNamespaceIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getConnectionPackageIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		// Source and destination links of both kinds are checked independently, so any subset of
		// them may be null.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if( theObject.getDestinationOfEmbeddedTransformation() != null )
				theValidFlag &= validateParentHierarchy( theObject.getDestinationOfEmbeddedTransformation() );
			if( theObject.getDestinationOfMappingModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getDestinationOfMappingModel() );
			if( theObject.getEmbeddedTransformation() != null )
				theValidFlag &= validateParentHierarchy( theObject.getEmbeddedTransformation() );
			if( theObject.getModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getModel() );
			if( theObject.getSourceOfEmbeddedTransformation() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSourceOfEmbeddedTransformation() );
			if( theObject.getSourceOfMappingModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getSourceOfMappingModel() );
		}

		return theValidFlag;
	}
	

	/**
	 * Store content has no owned children here. Its directory-structure connection and its
	 * connections as supplier are only hierarchy-checked.
	 */
	boolean validateMIRStoreContent( MIRStoreContent theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRContent( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoreContentSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 295 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 295 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 295 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getConnectionOfDirectoryStructureModel() != null )
				theValidFlag &= validateParentHierarchy( theObject.getConnectionOfDirectoryStructureModel() );
			theIterator = theObject.getSupplierOfConnectionIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
		}

		return theValidFlag;
	}
	

	/**
	 * A store model has no link checks here. Its business rules, data packages, design packages
	 * and physical targets are fully validated when recursive.
	 */
	boolean validateMIRStoreModel( MIRStoreModel theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRModel( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoreModelSemantic( theObject, aValidationLevel );
		// Only type 2 gets the parent-count check here.
		if( theObject.getElementType() == 2 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 2 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 2 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			theIterator = theObject.getBusinessRuleIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getDataPackageIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getDesignPackageIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
			theIterator = theObject.getPhysicalTargetIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validate( (MIRObject) theItem, aValidationLevel, false );
			}
		}

		return theValidFlag;
	}
	

	/**
	 * A stored procedure's parameter and result data sets are owned. When recursive they are fully
	 * validated, and each is skipped when null.
	 */
	boolean validateMIRStoredProcedure( MIRStoredProcedure theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIROperation( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStoredProcedureSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 67 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 67 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 67 ),
								  buildValidationName( theObject ) );
				}
		}

		// Each data set is passed isPending as false, so a data set that is present must have
		// exactly one parent.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			if( theObject.getParametersDataSet() != null )
				theValidFlag &= validate( theObject.getParametersDataSet(), aValidationLevel, false );
			if( theObject.getResultDataSet() != null )
				theValidFlag &= validate( theObject.getResultDataSet(), aValidationLevel, false );
		}

		return theValidFlag;
	}
	

	/**
	 * A structural feature adds only its semantic check to the feature checks; it has no
	 * parent-count, child or link step of its own.
	 */
	boolean validateMIRStructuralFeature( MIRStructuralFeature theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRFeature( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRStructuralFeatureSemantic( theObject, aValidationLevel );
		return theValidFlag;
	}
	

	/**
	 * A summary map owns nothing. Its content reference, destination attribute and three attribute
	 * collections are only hierarchy-checked.
	 */
	boolean validateMIRSummaryMap( MIRSummaryMap theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRElement( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRSummaryMapSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 262 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 262 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 262 ),
								  buildValidationName( theObject ) );
				}
		}

		Iterator	theIterator;
		Object		theItem;
		// Each collection is walked to the end even after a failure, so every bad attribute is
		// reported.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			theItem = null;
			if( theObject.getContentReference() != null )
				theValidFlag &= validateParentHierarchy( theObject.getContentReference() );
			theIterator = theObject.getControlConnectionDataAttributeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
			theIterator = theObject.getDataControlConnectionDataAttributeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
			if( theObject.getDestinationConnectionDataAttribute() != null )
				theValidFlag &= validateParentHierarchy( theObject.getDestinationConnectionDataAttribute() );
			theIterator = theObject.getSourceConnectionDataAttributeIterator();
			while( theIterator.hasNext() ) {
				theItem = theIterator.next();
				theValidFlag &= validateParentHierarchy( (MIRObject) theItem );
			}
			theItem = null;
		}

		return theValidFlag;
	}
	

	/**
	 * A synonym adds a parent-count check for type 49 and a single hierarchy check on its model
	 * object.
	 */
	boolean validateMIRSynonym( MIRSynonym theObject, MIRValidationLevel.Enum aValidationLevel, boolean isPending ) throws MIRException {
		if( hasBeenValidated( theObject ) )
			return true;
		
		boolean theValidFlag = validateMIRNamespaceElement( theObject, aValidationLevel, isPending );
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			theValidFlag &= validateMIRSynonymSemantic( theObject, aValidationLevel );
		if( theObject.getElementType() == 49 ) {
			int theNumberOfParents = theObject.getParentCount();
			if( theNumberOfParents == 0 && !isPending ) {
				theValidFlag = false;
				MVLD.VALID_MISSING_PARENT.log( getLog(),
							  MIRElementType.getName( (short) 49 ),
							  buildValidationName( theObject ),
							  buildValidationName( getRoot() ) );
			} else
				if( theNumberOfParents > 1 ) {
					theValidFlag = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( getLog(),
								  MIRElementType.getName( (short) 49 ),
								  buildValidationName( theObject ) );
				}
		}

		// Both the all-links bit and a non-null model object are required. A synonym without a
		// model object passes this step.
		if( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 && theObject.getModelObject() != null )
			theValidFlag &= validateParentHierarchy( theObject.getModelObject() );

		return theValidFlag;
	}
	
}
