package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRConfigurationModel;
import MITI.sdk.MIRConfigurationVersion;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

// Validators for conceptual domain, configuration and connection element types: each checks
// whether the element was already validated, runs its base validator and semantic check when
// requested, checks its parent count, and follows its links at the requested validation level.
abstract class MIRValidateXxx extends MIRValidateXxxSemantic  {
	
	/**
	 * Runs in a fixed order: base-class validator, semantic check, parent-count check, child
	 * recursion, then links. Each later step has its own bit in the level code, so any mix can be
	 * requested. For example, a code with VALID_SEMANTIC and VALID_ALL_LINKS set but
	 * VALID_RECURSIVE clear runs the semantic and link steps and skips the children.
	 */
	boolean validateMIRConceptualDomain(MIRConceptualDomain conceptualdomain, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException
	{
    // An element already reported as validated yields true at once. Its checks and messages are
    // not repeated, and its earlier result is not folded into this caller's result again.
    if( hasBeenValidated(conceptualdomain)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      

    	// Validate the current element as a MIRPackage
      isCurrentElementValid &= validateMIRPackage( conceptualdomain, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConceptualDomain
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		// On booleans, &= always evaluates the right side. This check therefore runs and logs
     		// even when base validation already failed, and the result can only move from true to
     		// false.
     		isCurrentElementValid &= validateMIRConceptualDomainSemantic( conceptualdomain, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( conceptualdomain.getElementType() == 205 ) {
    		int parentCount = conceptualdomain.getParentCount();
    		// Zero parents is accepted only when the caller marked the container as optional.
    		// Exactly one parent always passes.
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			// The missing-parent message names the element type, the element and the root,
    			// while the too-many-parents message below leaves out the root.
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 205),
						                           buildValidationName( conceptualdomain),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 205),
     			    buildValidationName( conceptualdomain));
    		}
    	}

      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        // One variable serves every child and is reassigned before each use, so its initial null
        // is never validated.
        MIRObject child = null;

    		for( Iterator derivedTypeIter = conceptualdomain.getDerivedTypeIterator(); derivedTypeIter.hasNext();) {
    			// The iterators are raw, so each item is cast to MIRObject before it is handed on.
    			child = (MIRObject) derivedTypeIter.next();
    			// Children are passed the optional-container flag as false, so a child found here
    			// with no parent is held to the strict rule. Derived types are full children in
    			// this validator, while validateMIRConcreteType only checks its derived types as
    			// links.
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		for( Iterator compositeConceptualDomainIter = conceptualdomain.getCompositeConceptualDomainIterator(); compositeConceptualDomainIter.hasNext();) {
    			associatedElement = (MIRObject) compositeConceptualDomainIter.next();
    			// A link that fails validateParentHierarchy marks this conceptual domain invalid
    			// as well, not just the linked element. Links get no full validate call, so
    			// nothing is recursed into from them.
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }
		for( Iterator memberConceptualDomainIter = conceptualdomain.getMemberConceptualDomainIterator(); memberConceptualDomainIter.hasNext();) {
    			associatedElement = (MIRObject) memberConceptualDomainIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }       
        //RepresentedTerm
		for( Iterator representedTermIter = conceptualdomain.getRepresentedTermIterator(); representedTermIter.hasNext();) {
    			associatedElement = (MIRObject) representedTermIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //StewardModelUser
        if( conceptualdomain.getStewardModelUser() != null ) {
     			associatedElement = (MIRObject)conceptualdomain.getStewardModelUser();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
		for( Iterator subtypeConceptualDomainIter = conceptualdomain.getSubtypeConceptualDomainIterator(); subtypeConceptualDomainIter.hasNext();) {
    			associatedElement = (MIRObject) subtypeConceptualDomainIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }  
        if( conceptualdomain.getSupertypeConceptualDomain() != null ) {
     			associatedElement = (MIRObject)conceptualdomain.getSupertypeConceptualDomain();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	// The method itself logs only parent-count failures. The result is false if that check or
    	// any called validator returned false.
    	return isCurrentElementValid;
	}   
	
	/**
	 * This validator has no parent-count check and no recursion step. Besides the links, only
	 * validateMIRType and the semantic check affect its result.
	 */
	boolean validateMIRConcreteType(MIRConcreteType concretetype, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(concretetype)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRType
      isCurrentElementValid &= validateMIRType( concretetype, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConcreteType
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConcreteTypeSemantic( concretetype, therequestedValidationLevel);
      }
       
      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Derived types are checked here only through validateParentHierarchy, unlike
		// validateMIRConceptualDomain, which validates its derived types as children.
		for( Iterator derivedTypeIter = concretetype.getDerivedTypeIterator(); derivedTypeIter.hasNext();) {
    			associatedElement = (MIRObject) derivedTypeIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRCondition(MIRCondition condition, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(condition)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRStructuralFeature
      isCurrentElementValid &= validateMIRStructuralFeature( condition, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRCondition
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConditionSemantic( condition, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( condition.getElementType() == 84 ) {
    		int parentCount = condition.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 84),
						                           buildValidationName( condition),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 84),
     			    buildValidationName( condition));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Report items are followed only at the all-links level. This validator has no recursion
		// step, so they are never fully validated from a condition.
		for( Iterator reportItemIter = condition.getReportItemIterator(); reportItemIter.hasNext();) {
    			associatedElement = (MIRObject) reportItemIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConfigurationContent(MIRConfigurationContent configurationcontent, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(configurationcontent)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRContent
      isCurrentElementValid &= validateMIRContent( configurationcontent, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConfigurationContent
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConfigurationContentSemantic( configurationcontent, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( configurationcontent.getElementType() == 168 ) {
    		int parentCount = configurationcontent.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 168),
						                           buildValidationName( configurationcontent),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 168),
     			    buildValidationName( configurationcontent));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        //DefaultOfUserGroup
		for( Iterator defaultOfUserGroupIter = configurationcontent.getDefaultOfUserGroupIterator(); defaultOfUserGroupIter.hasNext();) {
    			associatedElement = (MIRObject) defaultOfUserGroupIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConfigurationModel(MIRConfigurationModel configurationmodel, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(configurationmodel)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRFolderContentModel
      isCurrentElementValid &= validateMIRFolderContentModel( configurationmodel, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConfigurationModel
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConfigurationModelSemantic( configurationmodel, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( configurationmodel.getElementType() == 274 ) {
    		int parentCount = configurationmodel.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 274),
						                           buildValidationName( configurationmodel),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 274),
     			    buildValidationName( configurationmodel));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Ignored connections are only checked as links. This validator has no recursion step, so
		// they are never fully validated from the model.
		for( Iterator ignoredConnectionIter = configurationmodel.getIgnoredConnectionIterator(); ignoredConnectionIter.hasNext();) {
    			associatedElement = (MIRObject) ignoredConnectionIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Only the base, semantic and parent checks apply. The recursive and all-links bits in the
	 * level code have no effect for this type.
	 */
	boolean validateMIRConfigurationVersion(MIRConfigurationVersion configurationversion, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(configurationversion)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRVersion
      isCurrentElementValid &= validateMIRVersion( configurationversion, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConfigurationVersion
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConfigurationVersionSemantic( configurationversion, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( configurationversion.getElementType() == 169 ) {
    		int parentCount = configurationversion.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 169),
						                           buildValidationName( configurationversion),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 169),
     			    buildValidationName( configurationversion));
    		}
    	}

    	return isCurrentElementValid;
	}   
	
	/**
	 * There is no parent-count check here. Only validateMIRTransformation, the semantic check and,
	 * with the recursive bit, the children decide the result; the all-links bit has no effect.
	 */
	boolean validateMIRConnectedTransformation(MIRConnectedTransformation connectedtransformation, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectedtransformation)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRTransformation
      isCurrentElementValid &= validateMIRTransformation( connectedtransformation, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectedTransformation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectedTransformationSemantic( connectedtransformation, therequestedValidationLevel);
      }
       
      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        MIRObject child = null;

    		for( Iterator connectionDataSetIter = connectedtransformation.getConnectionDataSetIterator(); connectionDataSetIter.hasNext();) {
    			child = (MIRObject) connectionDataSetIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
          //Descriptor
    		if( connectedtransformation.getFlatFileDescriptor() != null ) {

 	   			// Assigned without a cast, unlike the iterator items, because the getter's return
 	   			// type is already assignable to MIRObject.
 	   			child = connectedtransformation.getFlatFileDescriptor();
    			// The descriptor is validated as a child only when present, so a transformation
    			// without one does not fail on that account.
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
    		}
          //UsedParameter
    		for( Iterator usedParameterIter = connectedtransformation.getUsedParameterIterator(); usedParameterIter.hasNext();) {
    			child = (MIRObject) usedParameterIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    
       
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Base validation goes straight to validateMIRObject, with no intermediate class validator in
	 * between.
	 */
	boolean validateMIRConnection(MIRConnection connection, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connection)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRObject
      isCurrentElementValid &= validateMIRObject( connection, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnection
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionSemantic( connection, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connection.getElementType() == 213 ) {
    		int parentCount = connection.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 213),
						                           buildValidationName( connection),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 213),
     			    buildValidationName( connection));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        // Each of the four single-valued links is checked only when set, so a connection with none
        // of them still passes this step.
        if( connection.getClientContent() != null ) {
     			associatedElement = (MIRObject)connection.getClientContent();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //ConfigurationModel
        if( connection.getConfigurationModel() != null ) {
     			associatedElement = (MIRObject)connection.getConfigurationModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //StitchingImpl
        if( connection.getStitchingImpl() != null ) {
     			associatedElement = (MIRObject)connection.getStitchingImpl();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //SupplierStore
        if( connection.getSupplierStoreContent() != null ) {
     			associatedElement = (MIRObject)connection.getSupplierStoreContent();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConnectionClassifier(MIRConnectionClassifier connectionclassifier, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectionclassifier)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRClassifier
      isCurrentElementValid &= validateMIRClassifier( connectionclassifier, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionClassifier
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionClassifierSemantic( connectionclassifier, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectionclassifier.getElementType() == 328 ) {
    		int parentCount = connectionclassifier.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 328),
						                           buildValidationName( connectionclassifier),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 328),
     			    buildValidationName( connectionclassifier));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        //storeConnection
        if( connectionclassifier.getStoreConnection() != null ) {
     			associatedElement = (MIRObject)connectionclassifier.getStoreConnection();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConnectionDataAttribute(MIRConnectionDataAttribute connectiondataattribute, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectiondataattribute)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRStructuralFeature
      isCurrentElementValid &= validateMIRStructuralFeature( connectiondataattribute, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionDataAttribute
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionDataAttributeSemantic( connectiondataattribute, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectiondataattribute.getElementType() == 261 ) {
    		int parentCount = connectiondataattribute.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 261),
						                           buildValidationName( connectiondataattribute),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 261),
     			    buildValidationName( connectiondataattribute));
    		}
    	}

      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        MIRObject child = null;

    		// Summary maps that have this attribute as destination are validated as children. Maps
    		// where it is control, data control or source are only checked as links further down.
    		for( Iterator destinationOfSummaryMapIter = connectiondataattribute.getDestinationOfSummaryMapIterator(); destinationOfSummaryMapIter.hasNext();) {
    			child = (MIRObject) destinationOfSummaryMapIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		for( Iterator controlOfSummaryMapIter = connectiondataattribute.getControlOfSummaryMapIterator(); controlOfSummaryMapIter.hasNext();) {
    			associatedElement = (MIRObject) controlOfSummaryMapIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }
		for( Iterator dataControlOfSummaryMapIter = connectiondataattribute.getDataControlOfSummaryMapIterator(); dataControlOfSummaryMapIter.hasNext();) {
    			associatedElement = (MIRObject) dataControlOfSummaryMapIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
		for( Iterator sourceOfSummaryMapIter = connectiondataattribute.getSourceOfSummaryMapIterator(); sourceOfSummaryMapIter.hasNext();) {
    			associatedElement = (MIRObject) sourceOfSummaryMapIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	boolean validateMIRConnectionDataSet(MIRConnectionDataSet connectiondataset, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectiondataset)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRClassifier
      isCurrentElementValid &= validateMIRClassifier( connectiondataset, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionDataSet
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionDataSetSemantic( connectiondataset, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectiondataset.getElementType() == 254 ) {
    		int parentCount = connectiondataset.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 254),
						                           buildValidationName( connectiondataset),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 254),
     			    buildValidationName( connectiondataset));
    		}
    	}

      // Recursive Validation
      if( ( therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
     
        MIRObject child = null;

        //LeftJoinRelationship
    		for( Iterator leftJoinRelationshipIter = connectiondataset.getLeftOfJoinRelationshipIterator(); leftJoinRelationshipIter.hasNext();) {
    			child = (MIRObject) leftJoinRelationshipIter.next();
    			isCurrentElementValid &= validate( child, therequestedValidationLevel, false);
        } 
      }    

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

        //ConnectedTransformation
        if( connectiondataset.getConnectedTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getConnectedTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getInputOfTransformationTaskCallTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getInputOfTransformationTaskCallTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getInputOfTransformationTaskModel() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getInputOfTransformationTaskModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getOutputOfTransformationTaskCallTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getOutputOfTransformationTaskCallTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getOutputOfTransformationTaskModel() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getOutputOfTransformationTaskModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        //RightJoinRelationship
		for( Iterator rightJoinRelationshipIter = connectiondataset.getRightOfJoinRelationshipIterator(); rightJoinRelationshipIter.hasNext();) {
    			// Right-side join relationships go through validateParentHierarchy only, never
    			// validate, so their contents are not checked from this side.
    			associatedElement = (MIRObject) rightJoinRelationshipIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getValiableOfTransformationTaskCallTransformation() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getValiableOfTransformationTaskCallTransformation();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
        if( connectiondataset.getVariableOfTransformationTaskModel() != null ) {
     			associatedElement = (MIRObject)connectiondataset.getVariableOfTransformationTaskModel();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Base validation uses validateMIRElement, and the parent rule below is keyed to code 317.
	 */
	boolean validateMIRConnectionElement(MIRConnectionElement connectionelement, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectionelement)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRElement
      isCurrentElementValid &= validateMIRElement( connectionelement, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionElement
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionElementSemantic( connectionelement, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectionelement.getElementType() == 317 ) {
    		int parentCount = connectionelement.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 317),
						                           buildValidationName( connectionelement),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 317),
     			    buildValidationName( connectionelement));
    		}
    	}

      // All Links Validation
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
     
        MIRObject associatedElement = null;

		// Defined elements and domain-of-feature links are only checked as links. This type has no
		// recursion step, so the all-links bit is the only way they are reached from here.
		for( Iterator definedElementIter = connectionelement.getDefinedElementIterator(); definedElementIter.hasNext();) {
    			associatedElement = (MIRObject) definedElementIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }
		for( Iterator domainOfFeatureIter = connectionelement.getDomainOfFeatureIterator(); domainOfFeatureIter.hasNext();) {
    			associatedElement = (MIRObject) domainOfFeatureIter.next();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
          //storeConnection
        if( connectionelement.getStoreConnection() != null ) {
     			associatedElement = (MIRObject)connectionelement.getStoreConnection();
    			isCurrentElementValid &= validateParentHierarchy( associatedElement);
        }        
      }
      
    	return isCurrentElementValid;
	}   
	
	/**
	 * Like validateMIRConfigurationVersion, this type stops after the parent check, so neither the
	 * recursive nor the all-links bit changes its result.
	 */
	boolean validateMIRConnectionFeature(MIRConnectionFeature connectionfeature, MIRValidationLevel.Enum therequestedValidationLevel, boolean theOptionalContainerFlag) throws MIRException 
	{
    if( hasBeenValidated(connectionfeature)) {
        return true;
      }

      boolean isCurrentElementValid = true;
      
      // Validate the current element as a MIRFeature
      isCurrentElementValid &= validateMIRFeature( connectionfeature, therequestedValidationLevel, theOptionalContainerFlag);

      // Semantic validation of MIRConnectionFeature
      if( (therequestedValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
     		isCurrentElementValid &= validateMIRConnectionFeatureSemantic( connectionfeature, therequestedValidationLevel);
      }
       


    	// Checks on the base element Element
    	if( connectionfeature.getElementType() == 329 ) {
    		int parentCount = connectionfeature.getParentCount();
    		if( (parentCount == 0) && (theOptionalContainerFlag == false) ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_MISSING_PARENT.log( getLog(), 
						                           MIRElementType.getName( (short) 329),
						                           buildValidationName( connectionfeature),
						                           buildValidationName( getRoot()));
    		} else if( parentCount > 1 ) {
    			isCurrentElementValid = false;
    			MVLD.VALID_TOO_MANY_PARENTS.log( getLog(), 
     			    MIRElementType.getName( (short) 329),
     			    buildValidationName( connectionfeature));
    		}
    	}

    	return isCurrentElementValid;
	}   
	
}
