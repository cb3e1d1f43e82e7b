package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDependency;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationDataSet;
import java.util.Iterator;

/**
 * These are semantic checks, one method per element kind. Each method returns false if any rule
 * fails. It logs every failure through getLog() instead of stopping at the first, so one pass
 * reports all problems.
 */
abstract class MIRValidateXxxSemantic
{

    /**
     * Validates that a ClassifierMap has a DestinationClassifier, that a ClassifierMap owned by a model
     * has that destination as its parent, and that ClassifierMaps owned by a transformation node or link
     * connect supported source and destination data sets.
     */
    boolean validateMIRClassifierMapSemantic(MIRClassifierMap map, MIRValidationLevel.Enum level)
    {
    	boolean retValue=true;
        
        if ((level.getCode() & MIRValidationLevel.VALID_VERBOSE)!=0)
        {
            // The warning fires when there are no source and no control classifiers and either the
            // map has no operation and no feature maps, or it carries an expression. It only logs
            // and never sets retValue to false, so the map still passes.
            if (map.getSourceClassifierCount()==0 && map.getControlClassifierCount()==0 && (( map.getOperation().isEmpty() && map.getFeatureMapCount()==0) || (map.getExpression()!=null)))
            {
            	MVLD.VALID_CLASSIFIER_MAP_NO_SOURCE_CLASSIFIER.log(getLog(), map.getPath());
            }
        }
       
        // The destination must exist before the else branch, because everything in that branch
        // dereferences it.
        if (map.getDestinationClassifier()==null)
        {
        	retValue=false;
        	MVLD.VALID_CLASSIFIER_MAP_NO_DESTINATION_CLASSIFIER.log(getLog(), map.getPath());
        }
        
        else
        {
            if (map.getParent()!=null)
            {
                // Only a parent of element type 75 must be the destination classifier itself.
                // Parents of other types pass this check.
                if (map.getParent().getElementType() == 75 && map.getParent() != map.getDestinationClassifier())
                {
                	retValue=false;
                	MVLD.VALID_CLASSIFIERMAP_PARENT.log(getLog(), MIRElementType.getName(map.getElementType()), map.getPath());
                }
            }
            
            // Classifier maps owned by a transformation node or a transformation link
            if (map.getParent().isInstanceOf((short) 258) || map.getParent().isInstanceOf((short) 320))
            {
            	MIRClassifier destinationClassifier=map.getDestinationClassifier();
            	
                // The source and destination checks below run only when the destination's parent
                // is of type 79 and differs from the map's parent. Otherwise the map passes this
                // block unchecked.
                if (destinationClassifier.getParent().isInstanceOf((short) 79))
                {
                    if (destinationClassifier.getParent() != map.getParent())
                    {
                        // Now we treat the SourceClassifier
                    	for (Iterator srcClassifierIt=map.getSourceClassifierIterator();srcClassifierIt.hasNext();)
                    	{
                    		MIRClassifier srcClaasif=(MIRClassifier)srcClassifierIt.next();
                    		
                    		// A source with the same parent as the destination links a
                    		// transformation back to itself. This is reported once per such
                    		// source, so several sources give several messages.
                    		if (srcClaasif.getParent()==destinationClassifier.getParent())
                    		{
        						retValue = false;
                    			MVLD.VALID_CM_CONNECTING_SAME_TRANSFORMATION.log(getLog(),map.getPath(), destinationClassifier.getParent().getPath());
                    		}
                    		
                            // Each source is judged by type. Type 256 must play one of the listed
                            // transformation roles, type 254 must belong to a task call
                            // transformation or task model, and any other type is rejected.
                            if (srcClaasif.isInstanceOf((short) 256))
                            {
                            	MIRTransformationDataSet srcDataSet=(MIRTransformationDataSet)  srcClaasif;
                            	
                            	// The source is accepted when at least one of these roles is set.
                            	// It is rejected only when every role is null, so adding a new
                            	// transformation kind means adding its getter here.
                            	if (srcDataSet.getOutputOfAggregationTransformation() == null && srcDataSet.getOutputOfCustomTransformation() == null && 
                            			srcDataSet.getOutputOfEmbeddedTransformation() == null && srcDataSet.getOutputOfExpressionTransformation() == null && 
                            			srcDataSet.getOutputOfFilteringTransformation() == null && srcDataSet.getOutputOfGenericConnectedTransformation() == null && srcDataSet.getOutputOfGenericTransformation() == null &&
                            			srcDataSet.getOutputOfJoinTransformation() == null && srcDataSet.getOutputOfLookupTransformation() == null && srcDataSet.getOutputOfReaderTransformation() == null && 
                            			srcDataSet.getOutputOfSequenceGeneratorTransformation() == null && srcDataSet.getOutputOfSortingTransformation() == null && srcDataSet.getOutputOfUnionTransformation() == null && 
                            			srcDataSet.getInputOfEmbeddedTransformation() == null && srcDataSet.getErrorOfTransformation()==null)
                            	{
        		    				retValue = false;
        	    					MVLD.VALID_CM_UNSUPPORTED_SOURCE.log(getLog(), map.getPath(), srcClaasif.getPath());
                            	}
                            	
                            }
                            else
                            {
                            	if (srcClaasif.isInstanceOf((short) 254))
                                {
                            		MIRConnectionDataSet srcConnDataSet=(MIRConnectionDataSet)  srcClaasif; 
                            				
									if (srcConnDataSet.getOutputOfTransformationTaskCallTransformation() == null && srcConnDataSet.getValiableOfTransformationTaskCallTransformation() == null && 
									   srcConnDataSet.getInputOfTransformationTaskModel() == null && srcConnDataSet.getVariableOfTransformationTaskModel() == null)
									{
		    								retValue = false;
			    							MVLD.VALID_CM_UNSUPPORTED_SOURCE.log(getLog(), map.getPath(), srcClaasif.getPath());
									}
                                }
                            	else
                                {
	    								retValue = false;
		    							MVLD.VALID_CM_UNSUPPORTED_SOURCE.log(getLog(), map.getPath(), srcClaasif.getPath());                            		
                                }
                            }
                    	}
                    	
                    	// Now we treat the destination Classifier
                    	if (destinationClassifier.isInstanceOf((short) 256))
                    	{
                    		MIRTransformationDataSet destinationDataSet=(MIRTransformationDataSet) destinationClassifier;
                    		
                    		// This mirrors the source rule on the input side. The destination
                    		// passes when any input, join side, lookup data or control, writer
                    		// input, or embedded output or variable role is set.
                    		if (destinationDataSet.getInputOfAggregationTransformation() == null && destinationDataSet.getInputOfCustomTransformation() == null && 
                    				destinationDataSet.getInputOfEmbeddedTransformation() == null && destinationDataSet.getInputOfExpressionTransformation() == null && 
                    				destinationDataSet.getInputOfFilteringTransformation() == null && destinationDataSet.getInputOfGenericConnectedTransformation() == null && 
                    				destinationDataSet.getInputOfGenericTransformation() == null && destinationDataSet.getLeftOfJoinTransformation() == null && 
                    				destinationDataSet.getRightOfJoinTransformation() == null && destinationDataSet.getDataOfLookupTransformation() == null && 
                    				destinationDataSet.getControlOfLookupTransformation() == null && destinationDataSet.getInputOfWriterTransformation() == null &&
                    				destinationDataSet.getInputOfSortingTransformation() == null && destinationDataSet.getInputOfUnionTransformation() == null && 
                    				destinationDataSet.getOutputOfEmbeddedTransformation() == null && destinationDataSet.getVariableOfEmbeddedTransformation() == null)
                    		{
		    					retValue = false;
		    					MVLD.VALID_CM_UNSUPPORTED_DESTINATION.log(getLog(), map.getPath(), destinationClassifier.getPath());
                    		}
                    	}
                    	else
                    	{
                    		if (destinationClassifier.isInstanceOf((short) 254))
                    		{
                    			MIRConnectionDataSet destinationConnDataSet=(MIRConnectionDataSet) destinationClassifier;
                    			
                    			// A type 254 destination is accepted only as the input of a task
                    			// call transformation. Other connection roles are rejected.
                    			if (destinationConnDataSet.getInputOfTransformationTaskCallTransformation() == null)
                    			{
			    					retValue = false;
			    					MVLD.VALID_CM_UNSUPPORTED_DESTINATION.log(getLog(), map.getPath(), destinationClassifier.getPath());
                    			}
                    				
                       		}
                    		else
                    		{
		    					retValue = false;
		    					MVLD.VALID_CM_UNSUPPORTED_DESTINATION.log(getLog(), map.getPath(), destinationClassifier.getPath());                    			
                    		}
                    	}
                    }
                }
            }
        }

        // retValue accumulates over all the checks above. Warnings logged in verbose mode never
        // affect it.
        return retValue;
    }
    
    /**
     * Validates the parent of a condition, whether a condition is used as source in a transformation
     * and the source features of the feature map whose destination it is.
     * 
     * Conditions (<code>MIRCondition</code>)
     */
    boolean validateMIRConditionSemantic(MIRCondition condition, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        // A null classifier skips both parent type checks. The parent type is compared exactly, so
        // subtypes of the listed types are rejected.
        if (condition.getClassifier()!=null && condition.getClassifier().getElementType()!=25 && 
        		condition.getClassifier().getElementType()!=106 && condition.getClassifier().getElementType()!=256 && 
        		condition.getClassifier().getElementType()!=87 && condition.getClassifier().getElementType()!=89 && 
        		condition.getClassifier().getElementType()!=92)
        {
            retValue=false;
            MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(condition.getElementType()), condition.getPath(), MIRElementType.getName(condition.getClassifier().getElementType()));
        }
        
        // A type 256 parent passes the check above, but is still rejected when that data set is
        // the output of a lookup transformation. The same parent type message is logged in that
        // case.
        if (condition.getClassifier()!=null && condition.getClassifier().getElementType()==256)
        {
        	MIRTransformationDataSet trDataSet=(MIRTransformationDataSet) condition.getClassifier();
        	
        	if (trDataSet.getOutputOfLookupTransformation()!=null)
        	{
                retValue=false;
                MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(condition.getElementType()), condition.getPath(), MIRElementType.getName(condition.getClassifier().getElementType()));       		
        	}
        }

        // Using a condition as the source or control of a feature map only warns and leaves
        // retValue unchanged. No warning is given when the parent is an instance of 89.
        if (!condition.getClassifier().isInstanceOf((short) 89))
        {
            if (condition.getSourceOfFeatureMapCount()>0 || condition.getControlOfFeatureMapCount()>0)
            {
            	MVLD.VALID_CONDITION_AS_SOURCE.log(getLog(), condition.getPath());
            }
        }
        
        // Every source feature of the feature map that targets this condition must have an
        // accepted type. Each other source fails and is logged separately.
        if (condition.getDestinationOfFeatureMap()!=null)
        {
            for (Iterator srcFeature=condition.getDestinationOfFeatureMap().getSourceFeatureIterator();srcFeature.hasNext();)
            {
                MIRFeature feature=(MIRFeature) srcFeature.next();
                switch(feature.getElementType())
                {
                // This accepted list is wider than the one for dimension attribute sources: it
                // also admits 120, 149, 242, 255, 261 and 269.
                case 14:
                case 26:
                case 84:
                case 88:
                case 97:
                case 102:
                case 105:
                case 120:
                case 149:
                case 242:
                case 255:
                case 261:
                case 269:
                case 329:
                    break;
                default:
                	retValue=false;
                	MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), condition.getPath(), MIRElementType.getName(feature.getElementType()), "source");
                }
            }
        }
        
        return retValue;
    }
    
    /**
     * Validates if a <code>MIRConnectionElement</code> has external id
     * 
     */
    boolean validateMIRConnectionElementSemantic(MIRConnectionElement mirce, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        if (mirce.getExternalId().isEmpty())
        {
        	retValue=false;
        	MVLD.VALID_NO_EXTERNAL_ID.log(getLog(),mirce.getPath());
        }
        
        return retValue;
    }
    
    /**
     * Validates if a <code>MIRConnectionPackage</code> contains the correct objects.
     * 
     * Connection Package (<code>MIRConnectionPackage</code>)
     */
    boolean validateMIRConnectionPackageSemantic(MIRConnectionPackage mircp, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        MIRStoreConnection storeConnection=mircp.getStoreConnection();
        short elementType;

        // Converted objects skip the content check. The classifier check further down still runs
        // for them.
        if (!isConvertedObject(mircp))
		{
            for (Iterator namespaceElemIt=mircp.getAllNamespaceElementIterator();namespaceElemIt.hasNext();)
            {
            	MIRNamespaceElement nsElem=(MIRNamespaceElement) namespaceElemIt.next();
            	
                // Type 215 elements are allowed only when a store connection exists and its store
                // type is 3. A missing store connection counts as a failure.
                if ((elementType=nsElem.getElementType())==215)
                {
                    // only allowed in a connection whose store type is 3
                    if (storeConnection==null || storeConnection.getStoreType()!=3)
                    {
                    	retValue=false;
                        MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), mircp.getPath(), MIRElementType.getName(mircp.getElementType()), MIRElementType.getName(elementType));
                    }

                }
                else 
                {
                	// All other elements must be instances of 75 or 67. Subtypes are accepted
                	// here, unlike the exact type 215 match above.
                	if (!nsElem.isInstanceOf((short) 75) && !nsElem.isInstanceOf((short) 67))
                	{
                		retValue=false;
                    	MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), mircp.getPath(), MIRElementType.getName(mircp.getElementType()), MIRElementType.getName(elementType));
                	}
                }
                
                
            }
		}
        
        // A package that holds classifiers needs a root model that is an instance of 80. A null
        // root model fails.
        if (mircp.getClassifierCount()>0)
        {
        	MIRModel rootElem=mircp.getRootModel();
        	
        	if (rootElem==null || !rootElem.isInstanceOf((short) 80))
        	{
            	retValue=false;
            	MVLD.VALID_CONNECTION_PACKAGE_CLASSIFIERS.log(getLog(), mircp.getPath());        		
        	}
        }
        
        return retValue;
    }
    
    /**
     * Validates if a <code>MIRCube</code> has as input source a MIRClassMap 
     * whose source classifer is a <code>MIRDimension</code>.
     * 
     * Cubes&Dimensions (<code>MIRCube</code>)
     */
    boolean validateMIRCubeSemantic(MIRCube mc, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        if (mc.getDestinationOfClassifierMap()!=null)
        {
        	MIRClassifierMap classifierMap=mc.getDestinationOfClassifierMap();
        	MIRModel rootModel=mc.getRootModel();
        	
            // When the root store model's metadata origin names this import bridge, every source
            // classifier check is skipped and the cube passes.
            if (rootModel != null && rootModel.isInstanceOf((short) 2) && ((MIRStoreModel)rootModel).getMetadataOrigin()!=null && 
            		((MIRStoreModel)rootModel).getMetadataOrigin().getBridgeName().equals("MicrosoftSqlServerXMLAImport"))
            {
            	retValue=true;
            }
            else if (classifierMap.getSourceClassifierCount()>1)
            {
            	retValue=false;
        		MVLD.VALID_CLASSIFIER_MAP_TOO_MANY_SOURCE_CLASSIFIERS.log(getLog(), mc.getPath(), MIRElementType.getName(mc.getElementType()));
            }
            else if (classifierMap.getSourceClassifierCount() == 1)
            {
            	MIRClassifier srcClassifier= (MIRClassifier) classifierMap.getSourceClassifierIterator().next();
            	
                // Exactly one source remains here. It must be of type 87 with getType() equal to
                // 0. A map with no source classifier reaches no branch and passes.
                switch (srcClassifier.getElementType())
                {
                    case 87:
                    {
                    	MIRDimension dimension=(MIRDimension) srcClassifier;
                        // Only dimensions whose getType() is 0 may feed a cube. Any other type
                        // value fails with the invalid source message.
                        if (dimension.getType() != 0)
                        {
                        	retValue=false;
                            MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), mc.getPath(), MIRElementType.getName(srcClassifier.getElementType()), "source");
                        }
                        break;
                    }
                    default:
                    {
                    	retValue=false;
                        MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), mc.getPath(), MIRElementType.getName(srcClassifier.getElementType()), "source");
                        break;
                    }
                }
            }
        }
        
        return retValue;
    }
    
    boolean validateMIRCubeDimensionAssociationSemantic(MIRCubeDimensionAssociation mirda, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        if (mirda.getDimension() == null)
        {
        	retValue=false;
        	MVLD.VALID_CUBE_DIMENSION_ASSOCIATION.log(getLog(), mirda.getPath());
        }
        
        // A hierarchy is optional. When one is set, it must belong to the same dimension as the
        // association. A missing dimension is reported only once, by the check above.
        if (mirda.getDimension()!=null && mirda.getHierarchy()!=null && mirda.getHierarchy().getDimension()!=mirda.getDimension())
        {
        	retValue=false;
        	MVLD.VALID_CUBE_DIMENSION_ASSOCIATION_DIFFERENT_DIMENSIONS.log(getLog(), mirda.getPath());
        }
        
        return retValue;
    }

    /**
     * Validates if the parent object of a <code>MIRDataAttribute</code> is of the
     * expected classifier type.
     * 
     * Classes (<code>MIRDataAttribute</code>)
     */
    boolean validateMIRDataAttributeSemantic(MIRDataAttribute mda, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        // The parent type is compared exactly, so subtypes of 106 are rejected. An attribute with
        // no classifier passes.
        if (mda.getClassifier()!=null && mda.getClassifier().getElementType()!=106)
        {
        	retValue=false;
        	MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(mda.getElementType()), mda.getPath(), MIRElementType.getName(mda.getClassifier().getElementType()));
        }
        
        return retValue;
    }
    
    /**
     * Validates if the object types contained in a <code>MIRDatabaseSchema</code> are allowed.
     * 
     * Database Schema (<code>MIRDatabaseSchema</code>)
     */
    boolean validateMIRDatabaseSchemaSemantic(MIRDatabaseSchema mds, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        short elementType;
        
        for (Iterator namespaceElemIt=mds.getAllNamespaceElementIterator();namespaceElemIt.hasNext();)
        {
        	MIRNamespaceElement nsElemElem=(MIRNamespaceElement) namespaceElemIt.next();
            // Types in this first group pass without further checks. Type 5 also passes, whatever
            // its user defined flag is.
            switch((elementType=nsElemElem.getElementType()))
            {
                case 13:
                case 25:
                case 49:
                case 51:
                case 67:
                case 68:
                case 101:
                case 153:
                    break;
                case 5:
                	MIRDerivedType derivedType=(MIRDerivedType) nsElemElem;
                	if (derivedType.getUserDefined())
                	{
                		
                	}
                	break;
                    
                case 87:
                    // only reported in verbose mode, without failing the validation
                    if ((level.getCode() & MIRValidationLevel.VALID_VERBOSE)!=0)
                    	MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), mds.getPath(), MIRElementType.getName(mds.getElementType()), MIRElementType.getName(elementType));
                    break;
                // Any type not listed fails the schema. Each such element is logged separately.
                default:
                	retValue=false;
                	MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), mds.getPath(), MIRElementType.getName(mds.getElementType()), MIRElementType.getName(elementType));
                }
        	
        }
        
        return retValue;
    }

    /**
     * Validates the DesignLevel of the DataPackage
     *
     * Data Package (<code>MIRDataPackage</code>)
     */
    boolean validateMIRDataPackageSemantic(MIRDataPackage mdp, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        // Only design level 1 is rejected. Every other value passes.
        if (mdp.getDesignLevel()==1)
        {
        	retValue=false;
        	MVLD.VALID_DATAPACKAGE_DESIGNLEVEL.log(getLog(), MIRElementType.getName(mdp.getElementType()), mdp.getPath());
        }

        return retValue;
    }

    /**
     * Checks that a dependency has both a supplier class and a client class. Both checks always
     * run, so a dependency missing both logs two messages.
     */
    boolean validateMIRDependencySemantic(MIRDependency mirDep, MIRValidationLevel.Enum level)
    {
    	boolean retValue=true;
    	
    	if (mirDep.getSupplierClass()==null)
    	{
    		MVLD.VALID_DEPENDENCY_TO_SUPPLIER.log(getLog(), mirDep.getPath());
    		retValue=false;
    	}

    	if (mirDep.getClientClass()==null)
    	{
    		MVLD.VALID_DEPENDENCY_TO_CLIENT.log(getLog(), mirDep.getPath());
    		retValue=false;
    	}
    	return retValue;
    }
    
    /**
     * Validates if a <code>MIRDesignPackage</code> contains the correct objects.
     * 
     * Packages (<code>MIRDesignPackage</code>)
     */
    boolean validateMIRDesignPackageSemantic(MIRDesignPackage pack, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        for (Iterator namespaceElemIt=pack.getNamespaceElementIterator();namespaceElemIt.hasNext();)
        {
        	MIRNamespaceElement nsElemElem=(MIRNamespaceElement) namespaceElemIt.next();
        	
            // A child must be an instance of 12 or exactly of type 67 or 9. Each other child fails
            // and is logged separately.
            if (!nsElemElem.isInstanceOf((short) 12) && nsElemElem.getElementType()!=67 && nsElemElem.getElementType()!=9)
            {
                retValue=false;
                MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), pack.getPath(), MIRElementType.getName(pack.getElementType()), MIRElementType.getName(nsElemElem.getElementType()));
            }
        }
        
        return retValue;
    }

    /**
     * Validates if a derived type is derived from a concrete type other than itself
     */
    boolean validateMIRDerivedTypeSemantic(MIRDerivedType mirDt, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;

        // A missing concrete base type is allowed only for type 70, or when the parent is of type
        // 205. A null parent still requires a base.
        if (mirDt.getDerivedFromConcreteType() == null && mirDt.getElementType() != 70 && ( (mirDt.getParent() == null) || (mirDt.getParent().getElementType() != 205)))
        {
        	MVLD.VALID_DERIVED_FROM_TYPE.log(getLog(), mirDt.getPath());
        	retValue=false;
        }
        
        // This is an identity comparison, checked independently of the null check above.
        if (mirDt.getDerivedFromConcreteType() == mirDt)
        {
            // the object cannot be derived from itself
        	MVLD.VALID_DERIVED_INVALID_CONCRETE_TYPE.log(getLog(), mirDt.getPath());        	
            retValue=false;
        }
        
        return retValue;
    }
    
    /**
     * Validates the features of a <code>MIRDimension</code>, the source classifiers of
     * the classifier map whose destination it is, and its default hierarchy.
     * 
     * Dimensions (<code>MIRDimension</code>)
     */
    boolean validateMIRDimensionSemantic(MIRDimension mirDim, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;
        
        // The measure check runs only in verbose mode and only for dimensions whose getType() is
        // 0. It only warns and never changes retValue.
        if ((level.getCode() & MIRValidationLevel.VALID_VERBOSE) !=0 && mirDim.getType()==0)
        {
        	boolean containsMeasure=false;
        	
            for (Iterator featureIterator=mirDim.getFeatureIterator();featureIterator.hasNext();)
            {
            	MIRFeature feature=(MIRFeature) featureIterator.next();
                // The first feature of type 97 ends the scan. Dimensions with no features get the
                // warning.
                if (feature.getElementType() == 97)
                {
                	containsMeasure=true;
                	break;
                }
            }
            
            if (!containsMeasure)
            {
            	MVLD.VALID_DIMENSION_FACT.log(getLog(), mirDim.getPath());            	
            }
        }
        
        if (mirDim.getDestinationOfClassifierMap()!=null)
        {
        	MIRClassifierMap classifierMap=mirDim.getDestinationOfClassifierMap();
            // The source classifiers of the map that targets this dimension must be of an accepted
            // type. Each other source fails.
            for (Iterator classifierIterator=classifierMap.getSourceClassifierIterator();classifierIterator.hasNext();)
            {
                MIRClassifier classifier=(MIRClassifier) classifierIterator.next();
                switch(classifier.getElementType())
                {
                case 13:
                case 25:
                case 87:
                case 89:
                case 101:
                case 106:
                case 148:
                case 328:
                    break;
                    
                default:
                	retValue=false;
                	MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), mirDim.getPath(), MIRElementType.getName(classifier.getElementType()), "source");
                }
            }
        }
        
        // More than one hierarchy with no default only warns. With zero or one hierarchy, no
        // default is needed.
        if (mirDim.getHierarchyCount()>1 && mirDim.getDefaultHierarchy()==null)
        {
        	MVLD.VALID_DIMENSION_DEFAULT_HIERARCHY.log(getLog(), mirDim.getPath());
        }
        
        return retValue;
    }
    
    /**
     * Validates if the parent object of a <code>MIRDimensionAttribute</code> is a
     * <code>MIRDimension</code>.
     * 
     * Dimensions (<code>MIRDimensionAttribute</code>)
     */
    boolean validateMIRDimensionAttributeSemantic(MIRDimensionAttribute mirDa, MIRValidationLevel.Enum level)
    {
        boolean retValue=true;

        // The parent must be exactly type 87, so subtypes fail. An attribute with no classifier
        // passes.
        if (mirDa.getClassifier()!=null && mirDa.getClassifier().getElementType()!=87)
        {
        	retValue=false;
        	MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(mirDa.getElementType()), mirDa.getPath(), MIRElementType.getName(mirDa.getClassifier().getElementType()));
        }

        if (mirDa.getDestinationOfFeatureMap()!=null)
        {
            // This accepted list is narrower than the one for condition sources. It covers 14, 26,
            // 84, 88, 97, 102, 105 and 329 only.
            for (Iterator srcFeatuteIt=mirDa.getDestinationOfFeatureMap().getSourceFeatureIterator();srcFeatuteIt.hasNext();)
            {
                MIRFeature feature=(MIRFeature) srcFeatuteIt.next();
            	switch(feature.getElementType())
                {
                case 14:
                case 26:
                case 84:
                case 88:
                case 97:
                case 102:
                case 105:
                case 329:
                    break;
                    
                default:
                	retValue=false;
                	MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), mirDa.getPath(), MIRElementType.getName(feature.getElementType()), "source");
                }
            }
          
        }

        return retValue;
    }
    
}
