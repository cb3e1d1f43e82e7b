package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRExternalContent;
import MITI.sdk.MIRExternalContentComponent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileAttachment;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Validation of MIR objects.
 * 
 * Each validateMIRXxx method first validates the object as its base type,
 * then applies the semantic rules, the parent count rules, the validation
 * of the owned children (if recursive) and of the linked objects (if all links).
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
    /**
     * Validates this object as an embedded transformation first, then adds the checks for its own
     * element type. Returns false if any check fails. Every check still runs after a failure, so
     * all problems get logged in one pass.
     */
    boolean validateMIREmbeddedTransformationTaskTransformation(MIREmbeddedTransformationTaskTransformation embeddedTransformationTaskTransformation, 
    		final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
		
        // An object that hasBeenValidated reports returns true here without logging anything. Any
        // failure is reported only from the first visit, and the caller's result does not repeat
        // it.
        if(hasBeenValidated(embeddedTransformationTaskTransformation))
            return true;

		// Overwritten at once by the base-type result, which seeds the flag. Later steps use &=
		// rather than && so that each check still runs and logs after an earlier failure.
		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIREmbeddedTransformationTaskTransformation
        valid = validateMIREmbeddedTransformation(embeddedTransformationTaskTransformation, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIREmbeddedTransformationTaskTransformationSemantic(embeddedTransformationTaskTransformation, validationLevel);
	
	
		// Syntactique rules: parent count
        if (320 == embeddedTransformationTaskTransformation.getElementType())
        {
            // This check runs only when the element type is exactly 320. An object of another
            // element type that reaches this method through base validation skips it.
            int parentCount = embeddedTransformationTaskTransformation.getParentCount();
            // Zero parents is accepted only for the top object of the run. Every child reached
            // below is validated with isTop false, so it must have a parent.
            if ((0 == parentCount) && !(isTop))
            {
		        // The missing-parent message also names the root, so the log shows which model the
		        // orphan was found in.
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 320),
		        		buildValidationName(embeddedTransformationTaskTransformation), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                // Two or more parents is an error even for the top object. The else-if means a top
                // object with zero parents logs nothing here.
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 320), 
                		buildValidationName(embeddedTransformationTaskTransformation));
            }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;
	
            // The iterator is raw, so each element is cast. An element that is not a MIRObject
            // would throw ClassCastException rather than count as invalid.
            for (Iterator mirIterator = embeddedTransformationTaskTransformation.getTransformationIterator(); mirIterator.hasNext(); ) 
                valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	    }

		// True only if the base rules, the enabled semantic rules, the parent count and every
		// child all passed.
		return valid;
    }

    
    
    /**
     * An expression owns its statement nodes, which are validated in full when the level is
     * recursive. Its classifier map and feature map are links: only their parent hierarchy is
     * checked.
     */
    boolean validateMIRExpression(MIRExpression expression, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
    	
        // Returns true for an object already reported by hasBeenValidated, as in every method of
        // this class.
        if(hasBeenValidated(expression))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExpression
        valid = validateMIRElement(expression, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExpressionSemantic(expression, validationLevel);
	
	
		// Syntactique rules: parent count
        if (112 == expression.getElementType())
        {
            // Applies only when the element type is exactly 112. The rule is the same as for other
            // types: no parent is allowed only at the top, and more than one parent is never
            // allowed.
            int parentCount = expression.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 112),
		        		buildValidationName(expression), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 112), 
                		buildValidationName(expression));  
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRExpression
	        for (Iterator mirIterator = expression.getStatementNodeIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // Each link is optional. A null link is skipped rather than treated as invalid.
		    if (null != expression.getClassifierMap())
		    	valid &= validateParentHierarchy(expression.getClassifierMap());
		    if (null != expression.getFeatureMap())
		    	valid &= validateParentHierarchy(expression.getFeatureMap());
		}

        return valid;
    }



    /**
     * Expression nodes have no parent count rule and no owned children at this level. Beyond the
     * element and semantic rules, only the links are checked.
     */
    boolean validateMIRExpressionNode(MIRExpressionNode expressionNode, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(expressionNode))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExpressionNode
        valid = validateMIRElement(expressionNode, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExpressionNodeSemantic(expressionNode, validationLevel);

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // Each of these single links is optional and checked only when set. With
		    // VALID_ALL_LINKS off, none of them is examined.
		    if (null != expressionNode.getBranchingNode())
		    	valid &= validateParentHierarchy(expressionNode.getBranchingNode());
		    if (null != expressionNode.getConditionOfParserNode())
		    	valid &= validateParentHierarchy(expressionNode.getConditionOfParserNode());
		    if (null != expressionNode.getDelimiterNode())
		    	valid &= validateParentHierarchy(expressionNode.getDelimiterNode());
		    if (null != expressionNode.getLeftOfOperatorNode())
		    	valid &= validateParentHierarchy(expressionNode.getLeftOfOperatorNode());
		    if (null != expressionNode.getNextExpressionNode())
		    	valid &= validateParentHierarchy(expressionNode.getNextExpressionNode());
		    if (null != expressionNode.getOperationNode())
		    	valid &= validateParentHierarchy(expressionNode.getOperationNode());
		    if (null != expressionNode.getPredicateNode())
		    	valid &= validateParentHierarchy(expressionNode.getPredicateNode());
		    if (null != expressionNode.getPreviousExpressionNode())
		    	valid &= validateParentHierarchy(expressionNode.getPreviousExpressionNode());
		    if (null != expressionNode.getReferencedByStatementNode())
		    	valid &= validateParentHierarchy(expressionNode.getReferencedByStatementNode());
		    if (null != expressionNode.getRightOfOperatorNode())
		    	valid &= validateParentHierarchy(expressionNode.getRightOfOperatorNode());
		    if (null != expressionNode.getStatementNode())
		    	valid &= validateParentHierarchy(expressionNode.getStatementNode());
		    if (null != expressionNode.getType())
		    	valid &= validateParentHierarchy(expressionNode.getType());
		}

        return valid;
    }



    /**
     * The input, output and variable data sets are each optional owned children. Each one that is
     * set is validated as a child with isTop false, so it must itself have a parent.
     */
    boolean validateMIRExpressionTransformation(MIRExpressionTransformation expressionTransformation, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(expressionTransformation))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExpressionTransformation
        valid = validateMIRTransformation(expressionTransformation, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExpressionTransformationSemantic(expressionTransformation, validationLevel);
	
	
		// Syntactique rules: parent count
        if (236 == expressionTransformation.getElementType())
        {
            // Applies only when the element type is exactly 236.
            int parentCount = expressionTransformation.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 236),
		        		buildValidationName(expressionTransformation), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 236), 
                		buildValidationName(expressionTransformation));  
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        // Check child data sets
	        if (null != expressionTransformation.getInputTransformationDataSet())
			  valid &= validate(expressionTransformation.getInputTransformationDataSet(), validationLevel, false); 
	        // Null data sets are skipped, so a transformation with none of them passes this step.
	        if (null != expressionTransformation.getOutputTransformationDataSet())
			  valid &= validate(expressionTransformation.getOutputTransformationDataSet(), validationLevel, false); 
	        if (null != expressionTransformation.getVariableTransformationDataSet())
			  valid &= validate(expressionTransformation.getVariableTransformationDataSet(), validationLevel, false); 
	        
	    }

		return valid;
    }



    /**
     * External content owns its bridge parameter values, components and naming standards. Its
     * glossary content and integration server are only links.
     */
    boolean validateMIRExternalContent(MIRExternalContent externalContent, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(externalContent))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRExternalContent
        valid = validateMIRStoreContent(externalContent, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExternalContentSemantic(externalContent, validationLevel);
	
	
		// Syntactique rules: parent count
        if (308 == externalContent.getElementType())
        {
            // Applies only when the element type is exactly 308.
            int parentCount = externalContent.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 308),
		        		buildValidationName(externalContent), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 308), 
                		buildValidationName(externalContent));  
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRExternalContent
	        for (Iterator mirIterator = externalContent.getBridgeParameterValueIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	        // An empty iterator adds nothing and leaves valid unchanged.
	        for (Iterator mirIterator = externalContent.getExternalContentComponentIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);
	        if (null != externalContent.getNamingStandards())
			  valid &= validate(externalContent.getNamingStandards(), validationLevel, false); 
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    if (null != externalContent.getDocumentedByGlossaryContent())
		    	valid &= validateParentHierarchy(externalContent.getDocumentedByGlossaryContent());
		    if (null != externalContent.getIntegrationServer())
		    	valid &= validateParentHierarchy(externalContent.getIntegrationServer());
		}

        return valid;
    }



    /**
     * Components have no recursive step. The owning external content is checked only through its
     * parent hierarchy, as a link.
     */
    boolean validateMIRExternalContentComponent(MIRExternalContentComponent externalContentComponent, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(externalContentComponent))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for External Content Component
        valid = validateMIRStoreContent(externalContentComponent, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRExternalContentComponentSemantic(externalContentComponent, validationLevel);
	
	
		// Syntactique rules: parent count
        if (311 == externalContentComponent.getElementType())
        {
            // Applies only when the element type is exactly 311.
            int parentCount = externalContentComponent.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 311),
		        		buildValidationName(externalContentComponent), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 311), 
                		buildValidationName(externalContentComponent));
    	    }
        }


		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // The link back to the owning external content is optional here. A component without
		    // it is not flagged by this method.
		    if (null != externalContentComponent.getExternalContent())
		    	valid &= validateParentHierarchy(externalContentComponent.getExternalContent());
		}

		return valid;
    }



    /**
     * Features have no parent count rule and no owned children at this level. Their classifier,
     * maps, report fields, view attributes and type are all links.
     */
    boolean validateMIRFeature(MIRFeature feature, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
    	
        if(hasBeenValidated(feature))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFeature
        valid = validateMIRModelObject(feature, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFeatureSemantic(feature, validationLevel);

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
	        Object m = null;

		    if (null != feature.getClassifier())
		    	valid &= validateParentHierarchy(feature.getClassifier());
	        // Every feature map that refers to this feature through a link is checked. Each check
	        // is done separately and the results are and-ed together.
	        for (Iterator mirIterator = feature.getControlOfFeatureMapIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
	        for (Iterator mirIterator = feature.getDestinationOfFeatureMapIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		    if (null != feature.getDomainConnectionElement())
		    	valid &= validateParentHierarchy(feature.getDomainConnectionElement());
	        for (Iterator mirIterator = feature.getReportFieldIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
	        for (Iterator mirIterator = feature.getSourceOfFeatureMapIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
	        for (Iterator mirIterator = feature.getSourceOfSQLViewAttributeIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		    if (null != feature.getType())
		    	valid &= validateParentHierarchy(feature.getType());
		}

        return valid;
    }



    /**
     * A feature map owns its expression and used parameters. Its classifier map and its source,
     * destination and control features are links.
     */
    boolean validateMIRFeatureMap(MIRFeatureMap featureMap, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(featureMap))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for FeatureMap
        valid = validateMIRElement(featureMap, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFeatureMapSemantic(featureMap, validationLevel);
	
	
		// Syntactique rules: parent count
        if (78 == featureMap.getElementType())
        {
            // Applies only when the element type is exactly 78.
            int parentCount = featureMap.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 78),
		        		buildValidationName(featureMap), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 78), 
                		buildValidationName(featureMap));
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRFeatureMap
	        if (null != featureMap.getExpression())
			  valid &= validate(featureMap.getExpression(), validationLevel, false); 
	        // Used parameters are validated as children with isTop false, so each one must have a
	        // parent.
	        for (Iterator mirIterator = featureMap.getUsedParameterIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);        
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
	        Object m = null;

		    if (null != featureMap.getClassifierMap())
		    	valid &= validateParentHierarchy(featureMap.getClassifierMap());
	        for (Iterator mirIterator = featureMap.getControlFeatureIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		    if (null != featureMap.getDestinationFeature())
		    	valid &= validateParentHierarchy(featureMap.getDestinationFeature());
	        // A feature map with no source features passes this step.
	        for (Iterator mirIterator = featureMap.getSourceFeatureIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		}

        return valid;
    }



    /**
     * File attachments have no owned children. Their content and version are checked only as
     * links.
     */
    boolean validateMIRFileAttachment(MIRFileAttachment fileAttachment, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(fileAttachment))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFileAttachment
        valid = validateMIRRepositoryObject(fileAttachment, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFileAttachmentSemantic(fileAttachment, validationLevel);
	
	
		// Syntactique rules: parent count
        if (160 == fileAttachment.getElementType())
        {
            // Applies only when the element type is exactly 160.
            int parentCount = fileAttachment.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 160),
		        		buildValidationName(fileAttachment), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 160), 
                		buildValidationName(fileAttachment));
    	    }
        }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    if (null != fileAttachment.getContent())
		    	valid &= validateParentHierarchy(fileAttachment.getContent());
		    if (null != fileAttachment.getVersion())
		    	valid &= validateParentHierarchy(fileAttachment.getVersion());
		}

        return valid;
    }



    /**
     * A file directory adds only the parent count rule to the data package and semantic rules. It
     * has no children or links of its own at this level.
     */
    boolean validateMIRFileDirectory(MIRFileDirectory fileDirectory, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(fileDirectory))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for FileDirectory
        valid = validateMIRDataPackage(fileDirectory, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFileDirectorySemantic(fileDirectory, validationLevel);
	
	
		// Syntactique rules: parent count
        if (207 == fileDirectory.getElementType())
        {
            // Applies only when the element type is exactly 207.
            int parentCount = fileDirectory.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 207),
		        		buildValidationName(fileDirectory), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 207), 
                		buildValidationName(fileDirectory));
    	    }
        }

		return valid;
    }



    /**
     * A filter adds only the parent count rule and its cube links to the classifier and semantic
     * rules.
     */
    boolean validateMIRFilter(MIRFilter filter, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(filter))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFilter
        valid = validateMIRClassifier(filter, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFilterSemantic(filter, validationLevel);
	
	
		// Syntactique rules: parent count
        if (89 == filter.getElementType())
        {
            // Applies only when the element type is exactly 89.
            int parentCount = filter.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 89),
		        		buildValidationName(filter), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 89), 
                		buildValidationName(filter));
    	    }
        }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
	        Object m = null;

	        // Every linked cube has its parent hierarchy checked. A filter with no cubes passes
	        // this step.
	        for (Iterator mirIterator = filter.getCubeIterator(); mirIterator.hasNext(); ) 
	        	valid &= validateParentHierarchy((MIRObject)mirIterator.next());
		}

        return valid;
    }



    /**
     * The input data set and the output data sets are owned children. The default output data set
     * is checked only as a link.
     */
    boolean validateMIRFilteringTransformation(MIRFilteringTransformation filteringTransformation, final MIRValidationLevel.Enum validationLevel, final boolean isTop) throws MIRException
    {
        if(hasBeenValidated(filteringTransformation))
            return true;

		boolean valid = true;
	
    	//-------------------------------------------------------------------------
		// Rules of validation for MIRFilteringTransformation
        valid = validateMIRTransformation(filteringTransformation, validationLevel, isTop); 
		
        // Rules of semantic
        if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
          valid &= validateMIRFilteringTransformationSemantic(filteringTransformation, validationLevel);
	
	
		// Syntactique rules: parent count
        if (237 == filteringTransformation.getElementType())
        {
            // Applies only when the element type is exactly 237.
            int parentCount = filteringTransformation.getParentCount();
            if ((0 == parentCount) && !(isTop))
            {
		        valid = false;
		        MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 237),
		        		buildValidationName(filteringTransformation), buildValidationName(getRoot()));                 	
            }
            else if (1 < parentCount)
            {
                valid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 237), 
                		buildValidationName(filteringTransformation));
    	    }
        }

		// Children check (if recursive)
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	        Object m = null;

	        // Check child for MIRFilteringTransformation
	        if (null != filteringTransformation.getInputTransformationDataSet())
			  valid &= validate(filteringTransformation.getInputTransformationDataSet(), validationLevel, false); 
	        // Output data sets form a collection here, unlike the single output data set of an
	        // expression transformation.
	        for (Iterator mirIterator = filteringTransformation.getOutputTransformationDataSetIterator(); mirIterator.hasNext(); ) 
			    valid &= validate((MIRObject)mirIterator.next(), validationLevel, false);        
	    }

		// Rules for "has all" links attribut or relation
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
		    // The default output data set is checked only through its parent hierarchy. It is not
		    // validated as a child, even when the level is recursive.
		    if (null != filteringTransformation.getDefaultOutputTransformationDataSet())
		    	valid &= validateParentHierarchy(filteringTransformation.getDefaultOutputTransformationDataSet());
		}

        return valid;
    }



}
