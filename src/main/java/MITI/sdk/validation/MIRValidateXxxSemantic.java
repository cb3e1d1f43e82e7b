package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;
import java.util.HashSet;
import java.util.Iterator;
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
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import java.util.ArrayList;
import java.util.TreeSet;
import MITI.sdk.MIRGrouping;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import java.util.List;
import java.util.SortedSet;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamingStandards;
import MITI.sdk.MIRNote;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPhysicalRelationship;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRRealization;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRConfigurationVersion;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFileAttachment;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRParserNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRRepository;
import MITI.sdk.MIRRepositoryObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSemanticMappingModel;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIRVersion;
import MITI.sdk.MIRXmlSchema;
import java.util.HashMap;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRBookmark;
import MITI.sdk.MIRBridgeParameterValue;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRCustomTransformation;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRGlossaryContent;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIntegrationServer;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelUser;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRScheduledEvent;
import MITI.sdk.MIRSecurityObject;
import MITI.sdk.MIRSemanticMappingContent;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRSynonymGroup;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUser;
import MITI.sdk.MIRUserGroup;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAnyParameterContext;
import MITI.sdk.MIRConfigurationModel;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContentReference;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRExternalContent;
import MITI.sdk.MIRExternalContentComponent;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRFunctionReturnAttribute;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRLdapQuery;
import MITI.sdk.MIRLdapServer;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRLogicalDataMappingContent;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRPhysicalDataMappingContent;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRRepositoryContentParameters;
import MITI.sdk.MIRSequenceGeneratorTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStitchingImpl;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.MIRWriterTransformation;

/*
 * Semantic validation methods for MIR model elements, along with helper
 * checks on the owning model.
 */
abstract class MIRValidateXxxSemantic
   {
   //---------------------------------------------------------------------------
   protected HashSet<String>     nativeIds;
   //---------------------------------------------------------------------------
   abstract MIRLogger getLog();
   abstract String    buildValidationName (MIRObject context);
   //---------------------------------------------------------------------------

   private static boolean isDatabaseModel (MIRObject object)
      {
      boolean resp = false;

      if (object != null)
         {
         MIRModel model = object.getRootModel();
         if (model.isInstanceOf((short) 2))
            {
            MIRStoreModel storemodel = (MIRStoreModel)model;
            if (storemodel.getStoreType() == 0)
               {
               resp = true;
               // Store type 0 alone is not enough here: every design package must have native type
               // "Editable Object" or "Internal Object". A store model with no design packages
               // yields true.
               for (Iterator iter = storemodel.getDesignPackageIterator();
                        iter.hasNext();)
                  {
                  MIRDesignPackage dp = (MIRDesignPackage)iter.next();
                  String               ntv = dp.getNativeType();
                  if (!(ntv.equals("Editable Object") ||
                        ntv.equals("Internal Object")))
                     {
                     resp = false;
                     break;
                     }
                  }
               }
            }
         }

      return resp;
      }

   private static boolean isRelationalModel (MIRObject object)
      {
      boolean resp = false;

      if (object != null)
         {
         MIRModel model = object.getRootModel();
         if (model.isInstanceOf((short) 2))
            {
            MIRStoreModel storemodel = (MIRStoreModel)model;
            if (storemodel.getStoreType() == 0)
               {
               // Unlike isDatabaseModel, only the model kind and store type 0 are tested; design
               // packages are ignored.
               return true;
               }
            }
         }

      return resp;
      }

   private static boolean isOdi12Model (MIRObject object)
      {
      boolean resp = false;

      if (object != null)
         {
         MIRModel model = object.getRootModel();
         if (model.isInstanceOf((short) 276))
            {
            MIRMetadataOrigin origin = model.getMetadataOrigin();
            if (origin != null)
               {
               // Matches when the bridge name contains the text anywhere. A model without a
               // metadata origin yields false.
               return ( origin.getBridgeName().indexOf("MIROracleDataIntegrator12") > -1 );
               }
            }
         }

      return resp;
      }

   private static boolean isConvertedObject (MIRElement object)
      {
      boolean resp = false;

      if (object != null)
         {
         // Only the prefix of the native id is tested. A null object yields false.
         resp = object.getNativeId().startsWith("Converted from: ");
         }

      return resp;
      }

   private static final String getPhysicalName (MIRModelObject obj)
      {
      String resp = "";

      if (obj != null)
         {
         // The physical name is preferred, and an empty one falls back to the logical name. A null
         // object yields "".
         resp = (!obj.getPhysicalName().isEmpty())? obj.getPhysicalName() : obj.getName();
         }

      return resp;
      }

   private static boolean isConstantExpression (MIRExpression expression)
      {
      boolean resp = false;

      if (expression != null)
         {
         // An expression counts as constant when collecting objects of element type 111 from it
         // returns none. A null expression yields false, not true.
         resp = (new ObjectCollector<>(new short [] { 111 }).collect(expression).size() == 0);
         }

      return resp;
      }
   //---------------------------------------------------------------------------

   boolean validateMIRAggregationRuleSemantic(MIRAggregationRule object,
                                           MIRValidationLevel.Enum level)
      {
      // Each check logs its own MVLD message and clears the result without returning early, so one
      // call can report several failures.
      boolean       validationResult = true;

      if (object.getCubeDimensionAssociation() == null)
         {
         validationResult = false;
         MVLD.VALID_AGGREGATION_RULE.log(getLog(), object.getPath());
         }

      // The cube comparison needs both ends. A missing association is already reported above, and
      // a missing measure skips this check silently. The cubes are compared by identity.
      if ((object.getMeasure() != null) && (object.getCubeDimensionAssociation() != null))
         {
         //
         // Cube of the Measure must also be the Cube referred to the CubeDimensionAssociation
         //
         if (object.getMeasure().getClassifier() != object.getCubeDimensionAssociation().getCube())
            {
            validationResult = false;
            MVLD.VALID_AGGREGATION_RULE_DIFFERENT_CUBES.log(getLog(), object.getPath());
            }
         }

      return validationResult;
      }

   boolean validateMIRAliasClassifierSemantic(MIRAliasClassifier object,
                                              MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      if (object.getDestinationOfClassifierMap() == null)
         {
         validationResult = false;
         MVLD.VALID_ALIAS_CLASSIFIER_MISSING_SOURCE_CLASSIFIER.log(getLog(), object.getPath());
         }
      else
         {
         // Only one source classifier is accepted per AliasClassifier
         MIRClassifierMap map = object.getDestinationOfClassifierMap();
         int nbSource = map.getSourceClassifierCount();
         // A map with zero sources logs the same message as a missing map, so both cases read
         // alike in the log.
         if (nbSource < 1)
            {
            validationResult = false;
            MVLD.VALID_ALIAS_CLASSIFIER_MISSING_SOURCE_CLASSIFIER.log(getLog(), object.getPath());
            }
         else if (nbSource > 1)
            {
            validationResult = false;
            MVLD.VALID_CLASSIFIER_MAP_TOO_MANY_SOURCE_CLASSIFIERS.log(getLog(), object.getPath(),
                                       MIRElementType.getName(object.getElementType()));
            }
         else
            {
            // nbSource is exactly 1 in this branch, so a single next() without hasNext() is
            // enough.
            Iterator itr = map.getSourceClassifierIterator();
            MIRClassifier sourceClassifier = (MIRClassifier)itr.next();

            // Fixed allow-list of source element types. A failure here does not skip the feature
            // and design-level checks below, so one classifier can log several messages.
            switch(sourceClassifier.getElementType())
               {
               // The only classifiers allowed as source
               case 13:
               case 25:
               case 87:
               case 89:
                  break;

               default:
                  validationResult = false;
                  MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), object.getPath(),
                                       MIRElementType.getName(sourceClassifier.getElementType()),
                                       "source");
                  break;
               }

            //Feature from sourceClassifier must have a related FeatureMap registered
            //Keys do not have a feature material
            if ( map.getFeatureMapCount() != sourceClassifier.getFeatureCount() )
               {
               // The per-feature scan runs only when the two counts differ. Equal counts pass
               // without checking which features are actually mapped.
               Iterator featIter = sourceClassifier.getFeatureIterator();
               while (featIter.hasNext())
                  {
                  MIRFeature sourceFeat = (MIRFeature)featIter.next();

                  boolean sourceFound = false;
                  for (Iterator itFeat = sourceFeat.getSourceOfFeatureMapIterator();
                              itFeat.hasNext();)
                     {
                     MIRFeatureMap featureMap = (MIRFeatureMap)itFeat.next();

                     // A feature can be the source of several feature maps. It counts as mapped
                     // only if one of them belongs to this classifier map.
                     if (map.containsFeatureMap(featureMap))
                        {
                        sourceFound = true;
                        break;
                        }
                     }

                  if (sourceFound == false)
                     {
                     // A source feature with no map in this classifier map is tolerated only when
                     // its element type is 84 and the source classifier is not of type 89. Any
                     // other unmapped feature fails, and the scan stops at the first one, so only
                     // one message is logged.
                     if ((sourceFeat.getElementType() != 84) ||
                           (sourceClassifier.getElementType() == 89))
                        {
                        validationResult = false;
                        MVLD.VALID_ALIAS_CLASSIFIER_FEATURE_COUNT.log(getLog(), object.getPath());
                        break;
                        }
                     }
                  }
               }

            // A design-level mismatch is reported only in verbose mode, and it is logged without
            // clearing validationResult, so it never makes validation fail.
            if ((level.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0)
               {
               //Design level must match for Classifier
               if (object.getDesignLevel() != sourceClassifier.getDesignLevel())
                  {
                  MVLD.VALID_ALIAS_CLASSIFIER_DESIGN_LEVEL.log(getLog(), object.getPath());
                  }
               }
            }

         }

      return validationResult;
      }

   boolean validateMIRAliasFeatureSemantic(MIRAliasFeature object,
                                           MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      // Validates that this AliasFeature has proper parent
      if((object.getClassifier() != null)
            && (object.getClassifier().getElementType() != 101))
         {
         // An AliasFeature with no classifier passes this check; only a classifier whose element
         // type is not 101 fails.
         validationResult = false;
         MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(),
                                            MIRElementType.getName(object.getElementType()),
                                            object.getPath(),
                                            MIRElementType.getName(object.getClassifier().getElementType()));
         }

      if (object.getDestinationOfFeatureMap() == null)
         {
         validationResult = false;
         MVLD.VALID_ALIAS_FEATURE_MISSING_SOURCE_FEATURE.log(getLog(), object.getPath());
         }
      else
         {
         // Only one source feature is accepted per AliasFeature
         MIRFeatureMap map = object.getDestinationOfFeatureMap();

         int nbSource = map.getSourceFeatureCount();
         if (nbSource < 1)
            {
            validationResult = false;
            MVLD.VALID_ALIAS_FEATURE_MISSING_SOURCE_FEATURE.log(getLog(), object.getPath());
            }
         else if (nbSource > 1)
            {
            validationResult = false;
            MVLD.VALID_FEATURE_MAP_TOO_MANY_SOURCE_FEATURES.log(getLog(), object.getPath(),
                                       MIRElementType.getName(object.getElementType()));
            }
         else
            {
            Iterator itr = map.getSourceFeatureIterator();
            MIRFeature srcFeature = (MIRFeature)itr.next();
            // Fixed allow-list of source feature types. The design-level check below still runs
            // when this fails.
            switch(srcFeature.getElementType())
               {
               // The only Features allowed as source for AliasFeature
               case 14:
               case 26:
               case 84:
               case 88:
               case 97:
               break;

               default:
                  {
                  // Feature type is not supported for AliasFeature
                  validationResult = false;
                  MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), object.getPath(),
                                           MIRElementType.getName(srcFeature.getElementType()),
                                           "source");
                  }
               break;
               }

            // As with AliasClassifier, a design-level mismatch is a verbose-only message and does
            // not change the result.
            if ((level.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0)
               {
               //Design level must match
               if (object.getDesignLevel() != srcFeature.getDesignLevel())
                  {
                  MVLD.VALID_ALIAS_FEATURE_DESIGN_LEVEL.log(getLog(), object.getPath());
                  }
               }
            }
         }

      return validationResult;
      }

   boolean validateMIRAliasTypeSemantic(MIRAliasType object,
                                           MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      if (object.getAliasOfType() == null)
         {
         // An 'AliasType' object must reference a type
         MVLD.VALID_ALIAS_OF_TYPE.log(getLog(), object.getPath());
         validationResult = false;
         }

      // Identity test for direct self-reference only. A cycle through another alias is not
      // detected. A null reference is reported by the previous check.
      if (object.getAliasOfType() == object)
         {
         // An 'AliasType' object cannot reference itself
         MVLD.VALID_ALIAS_INVALID_TYPE.log(getLog(), object.getPath());
         validationResult = false;
         }

      return validationResult;
      }

   boolean validateMIRArgumentSemantic(MIRArgument object,
                                       MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      if (object.getType() == null)
         {
         MVLD.VALID_ARGUMENT_TO_TYPE.log(getLog(), object.getPath());
         validationResult = false;
         }

      return validationResult;
      }

   boolean validateMIRAssociationSemantic(MIRAssociation object,
                                          MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      // With fewer than two roles the diagram check below still runs on whatever roles exist.
      if (object.getAssociationRoleCount() < 2)
         {
         MVLD.VALID_ASSOCIATION_TO_ASSOC_ROLES.log(getLog(), object.getPath());
         validationResult = false;
         }

      //Validate that associated classes are in every diagram of the association
      int count = object.getDiagramCount();

      if (count > 0)
         {
         for (Iterator itr = object.getAssociationRoleIterator();
                  itr.hasNext();)
            {
            MIRAssociationRole ass = (MIRAssociationRole)itr.next();
            MIRClass toTest = ass.getAssociatedClass();

            // Roles without a class are skipped here; the association-role validation reports
            // them.
            if (toTest != null)
               {
               for (Iterator itrDgm = object.getDiagramIterator();
                     itrDgm.hasNext();)
                  {
                  MIRDiagram dgm = (MIRDiagram)itrDgm.next();
                  //class must be associated with same diagram
                  if (!toTest.containsDiagram(dgm))
                     {
                     validationResult = false;
                     MVLD.VALID_REL_DIAGRAMS.log(getLog(), object.getPath(),
                                                  toTest.getPath());
                     // Each class is reported at most once, at the first diagram it lacks. The
                     // remaining roles are still checked.
                     break;
                     }
                  }
               }
            }
         }

      return validationResult;
      }

   boolean validateMIRAssociationRoleSemantic(MIRAssociationRole object,
                                              MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      if (object.getAssociatedClass() == null)
         {
         // Association role is not linked to a class
         MVLD.VALID_ASSOC_ROLE_TO_CLASS.log(getLog(), object.getPath());
         validationResult = false;
         }

      if(object.getSource()){
         // Only source roles are restricted. Multiplicity is compared as exact strings, so a value
         // like "1..1 " or "0..1 " with extra spaces fails.
         if (!(object.getMultiplicity().equals("0")
               || object.getMultiplicity().equals("1")
               || object.getMultiplicity().equals("1..1")
               || object.getMultiplicity().equals("0..1")))
            {
            //Multiplicity for Source AssociationRole {0,1 or 1} - or {0..1, 1..1}
            MVLD.VALID_ASSOC_ROLE_SOURCE.log(getLog(), object.getPath());
            validationResult = false;
            }
      }

      return validationResult;
      }

   boolean validateMIRAssociationRoleNameMapSemantic(MIRAssociationRoleNameMap object,
                                                     MIRValidationLevel.Enum level)
      {
      boolean  validationResult = true;
      // An empty string is passed to the messages when there is no foreign key.
      String       foreignkey   = "";

      if (object.getForeignKey() != null)
         foreignkey = object.getForeignKey().getPath();

      if (object.getSourceAttribute() == null)
         {
         MVLD.VALID_ASSOC_ROLENAME_TO_SOURCE.log(getLog(), object.getPath(),
                            foreignkey);
         validationResult = false;
         }

      if (object.getDestinationAttribute() == null)
         {
         MVLD.VALID_ASSOC_ROLENAME_TO_DESTINATION.log(getLog(), object.getPath(),
                            foreignkey);
         validationResult = false;
         }

      //The following validations are missing:
      // - test that the foreignkeyPath is valid
      // - test that the dataset enclosing the sourceAttribute is the current one
      // - test that the dataset enclosing the destinationAttribute is the child one
      if (object.getForeignKey() != null)
         {
         if (object.getSourceAttribute() != null)
            {
            // When the foreign key has no candidate key, the source attribute is not checked. The
            // destination attribute is checked against the foreign key itself.
            if ((object.getForeignKey().getCandidateKey() != null) &&
                !object.getForeignKey().getCandidateKey().
                   containsAttribute(object.getSourceAttribute()))
               {
               MVLD.VALID_ASSOC_ROLENAME_SOURCE_ATTRIBUTE.log(getLog(),
                                  object.getPath(), foreignkey);
               validationResult = false;
               }
            }

         if (object.getDestinationAttribute() != null)
            {
            if (!object.getForeignKey().containsAttribute(object.
                  getDestinationAttribute()))
               {
               MVLD.VALID_ASSOC_ROLENAME_DEST_ATTRIBUTE.log(getLog(),
                                  object.getPath(), foreignkey);
               validationResult = false;
               }
            }
         }

      return validationResult;
      }

   boolean validateMIRAttributeSemantic(MIRAttribute object,
                                        MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      // Validates that this Attribute has proper parent
      MIRClassifier classifier = object.getClassifier();

      // A parent passes when its type is 13 or it is an instance of 209. Because of the else-if,
      // the qualifier check runs only when this parent check passed.
      if((classifier != null)
            && (classifier.getElementType() != 13)
            && !classifier.isInstanceOf((short) 209))
         {
         validationResult = false;
         MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(),
                                            MIRElementType.getName(object.getElementType()),
                                            object.getPath(),
                                            MIRElementType.getName(classifier.getElementType()));
         }
      else if(object.getQualifierOfAssociationRole() != null
            && object.getQualifierOfAssociationRole().getElementType() != 18)
         {
         validationResult = false;
         MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(),
                                            MIRElementType.getName(object.getElementType()),
                                            object.getPath(),
                                            MIRElementType.getName(object.getQualifierOfAssociationRole().getElementType()));
         }

      // This check applies only to optional attributes in relational models.
      if (object.getOptional() && isRelationalModel(object))
            {
            //Look for a unique candidate key holding this optional attribute
            for (Iterator itr = object.getKeyIterator(); itr.hasNext();)
               {
               MIRKey key = (MIRKey)itr.next();

               if (key.isInstanceOf((short) 21))
                  {
                  MIRCandidateKey ck = (MIRCandidateKey)key;

                  //Warn when the unique key is a primary key, or for any unique key in verbose mode
                  if ((ck.getUniqueKey())
                      && ((ck.getPrimaryOfClass() != null)
                      || ((level.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0))
                     )
                     {
                     MVLD.VALID_ATTRIBUTE_OPTIONAL.log(getLog(), object.getPath());
                     break;
                     }
                  }
               }
            }

      return validationResult;
      }

   boolean validateMIRCandidateKeySemantic(MIRCandidateKey object,
                                           MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      if (object.getPrimaryOfClass() != null)
         {
         // Compared by identity: the key must be primary for the very class it is attached to.
         if (object.getPrimaryOfClass() !=
               object.getAssociatedClass())
            {
            //Primary key name does not match key element is attached to
            MVLD.VALID_PRIMARY_KEY_TO_CLASS.log(getLog(), object.getPath());
            validationResult = false;
            }

         if (!object.getUniqueKey())
            {
            //Primary key cannot be an inversion entry
            MVLD.VALID_PRIMARY_KEY_UNIQUE_KEY.log(getLog(), object.getPath());
            validationResult = false;
            }
         }

      // A non-unique primary key also reaches this check, so it can log both the primary-key
      // message and the inversion-entry message.
      if (!object.getUniqueKey())
         {
         //This key is an Inversion entry and it should not have any foreign keys pointing to it
         if (object.getForeignKeyCount() > 0)
            {
            //Inversion entry cannot be referenced by a foreign key
            MVLD.VALID_INVERSION_ENTRY_FOREIGN_KEYS.log(getLog(), object.getPath());
            validationResult = false;
            }
         }


      return validationResult;
      }

   boolean validateMIRClassTypeSemantic(MIRClassType object,
                                          MIRValidationLevel.Enum level)
      {
      boolean validationResult = true;

      if(object.getAssociatedClass() == null)
            {
            MVLD.VALID_CLASS_TYPE.log(getLog(),object.getPath());
            validationResult = false;
            }

      return validationResult;
      }

    /**
     * These are semantic checks, one method per element kind. Each method returns false if any rule
     * fails. It logs every failure through getLog() instead of stopping at the first, so one pass
     * reports all problems.
     */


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
            if (map.getParent() != null && (map.getParent().isInstanceOf((short) 258) || map.getParent().isInstanceOf((short) 320)))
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
        if (condition.getClassifier() != null && !condition.getClassifier().isInstanceOf((short) 89))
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

    /**
     * Shared base for the semantic checks. Each method returns false when any failing check fires;
     * checks that only log a warning leave the result true. nativeIds must be set before
     * validateMIRElementSemantic runs, and it only grows here, so uniqueness holds across every
     * element checked with the same instance.
     */

  /**
   * The three emptiness checks run independently, so one drill path can log several messages.
   */
  boolean validateMIRDrillPathSemantic(MIRDrillPath drillPath, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_DRILL_PATH_EMPTY
    if (drillPath.getDrillPathLevelAssociationCount() == 0) {
      result = false;
      MVLD.VALID_DRILL_PATH_EMPTY.log(getLog(), drillPath.getPath());
    }

    // VALID_DRILL_PATH_MISSING_TOP
    if (drillPath.getTopDrillPathLevelAssociationCount() == 0) {
      result = false;
      MVLD.VALID_DRILL_PATH_MISSING_TOP.log(getLog(), drillPath.getPath());
    }

    // VALID_DRILL_PATH_MISSING_BOTTOM
    if (drillPath.getBottomDrillPathLevelAssociationCount() == 0) {
      result = false;
      MVLD.VALID_DRILL_PATH_MISSING_BOTTOM.log(getLog(), drillPath.getPath());
    }

    // A level listed twice fails, but the break stops after the first repeat, so a path logs
    // VALID_DRILLPATH_LEVEL at most once. Associations without a level are skipped here;
    // validateMIRDrillPathLevelAssociationSemantic reports them.
    TreeSet<MIRLevel> levelsUsed = new TreeSet<MIRLevel>();
    // VALID_DRILLPATH_LEVEL
    for (Iterator iter = drillPath.getDrillPathLevelAssociationIterator(); iter.hasNext();) {
      MIRDrillPathLevelAssociation drillPathLevelAssociation = (MIRDrillPathLevelAssociation)iter.next();

      if (drillPathLevelAssociation.getLevel() != null) {
        if (!levelsUsed.add(drillPathLevelAssociation.getLevel())) {
          result = false;
          MVLD.VALID_DRILLPATH_LEVEL.log(getLog(), buildValidationName(drillPath), buildValidationName(drillPathLevelAssociation.getLevel()));
          break;
        }
      }
    }

    return result;
  }

  boolean validateMIRDrillPathLevelAssociationSemantic(MIRDrillPathLevelAssociation drillPathLevelAssociation, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL
    if (drillPathLevelAssociation.getLevel() == null) {
      result = false;
      MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL.log(getLog(), drillPathLevelAssociation.getPath());
    }

    // VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION
    if (drillPathLevelAssociation.getLevelAssociationCount() == 0 && drillPathLevelAssociation.getBottomOfDrillPath() == null) {
      result = false;
      MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION.log(getLog(), drillPathLevelAssociation.getPath());
    }
    else if (drillPathLevelAssociation.getLevelAssociationCount() > 0 && drillPathLevelAssociation.getBottomOfDrillPath() != null) {
      // VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION
      result = false;
      MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION.log(getLog(), drillPathLevelAssociation.getPath());
    }

    // VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL
    for (Iterator iter = drillPathLevelAssociation.getLevelAssociationIterator(); iter.hasNext();) {
      MIRLevelAssociation levelAssociation = (MIRLevelAssociation)iter.next();

      // Levels are compared by identity, and the check is skipped when either level is null.
      if (drillPathLevelAssociation.getLevel() != null &&
          levelAssociation.getParentLevel() != null &&
          drillPathLevelAssociation.getLevel() != levelAssociation.getParentLevel()) {
        result = false;
        MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL.log(getLog(), drillPathLevelAssociation.getPath(), levelAssociation.getPath());
      }

      // VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL
      if (drillPathLevelAssociation.getDrillPath() != null &&
          levelAssociation.getChildLevel() != null) {
        // The child level must have at least one drill path level association inside this same
        // drill path. A child level with no such associations is always reported.
        boolean notInDrillPath = true;
        for (Iterator iterator = levelAssociation.getChildLevel().getDrillPathLevelAssociationIterator(); iterator.hasNext();) {
          if (drillPathLevelAssociation.getDrillPath().containsDrillPathLevelAssociation((MIRDrillPathLevelAssociation)iterator.next())) {
            notInDrillPath = false;
            break;
          }
        }

        if (notInDrillPath) {
          result = false;
          MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL.log(getLog(), drillPathLevelAssociation.getPath(), levelAssociation.getPath());
        }
      }
    }
    return result;
  }

  boolean validateMIRElementSemantic(MIRElement element, MIRValidationLevel.Enum validationLevel) {
    // Every check runs even after one fails, so one element can log several messages. getName()
    // and getNativeId() are expected to be non-null, because isEmpty is called on them directly.
    boolean result = true;

    // VALID_NO_NAME
    if (element.getName().isEmpty() &&
        ((element.isInstanceOf((short)75) && !element.isInstanceOf((short)92) && !element.isInstanceOf((short)328)) ||
         (element.isInstanceOf((short)77) && !element.isInstanceOf((short)329) && !element.getParent().isInstanceOf((short)92)) ||
         element.isInstanceOf((short)297) ||
         element.isInstanceOf((short)100) ||
         element.isInstanceOf((short)11) ||
         element.isInstanceOf((short)213) ||
         element.isInstanceOf((short)9) ||
         element.isInstanceOf((short)312) ||
         element.isInstanceOf((short)108) ||
         element.isInstanceOf((short)90) ||
         element.isInstanceOf((short)218) ||
         element.isInstanceOf((short)302) ||
         element.isInstanceOf((short)23) ||
         element.isInstanceOf((short)304) ||
         element.isInstanceOf((short)119) ||
         element.isInstanceOf((short)216) ||
         element.isInstanceOf((short)67) ||
         element.isInstanceOf((short)49) ||
         element.isInstanceOf((short)79) ||
         element.isInstanceOf((short)68) ||
         element.isInstanceOf((short)3) ||
         element.isInstanceOf((short)321) ||
         element.isInstanceOf((short)268) ||
         element.isInstanceOf((short)158) ||
         element.isInstanceOf((short)195) ||
         element.isInstanceOf((short)203) ||
         element.isInstanceOf((short)205) ||
         element.isInstanceOf((short)201) ||
         element.isInstanceOf((short)152))) {
      // Reached only for an empty name on one of the element types listed. The first two groups
      // also exempt certain subtypes, or a parent of a given type.
      MVLD.VALID_NO_NAME.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
      result = false;
    }

    // An empty native id is never recorded, so elements without one never collide.
    if (!element.getNativeId().isEmpty()) {
      String nativeId = element.getNativeId();

      // VALID_UNIQUE_NATIVEID
      if (nativeIds.contains(nativeId)) {
        result = false;
        MVLD.VALID_UNIQUE_NATIVEID.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), nativeId);
      }

      // The id is added after the lookup, so only repeats are reported. For ids A, B, A, only the
      // third element logs.
      nativeIds.add(nativeId);
    }

    // VALID_MULTIPLE_UDP_VALUE
    HashSet<MIRPropertyType> valuesSet = new HashSet<MIRPropertyType>(element.getPropertyValueCount() * 2);
    for (Iterator iter = element.getPropertyValueIterator(); iter.hasNext();) {
      MIRPropertyType propertyType = ((MIRPropertyValue)iter.next()).getPropertyType();
      if (propertyType != null && !valuesSet.add(propertyType)) {
        result = false;
        MVLD.VALID_MULTIPLE_UDP_VALUE.log(getLog(), element.getPath(), propertyType.getPath());
      }
    }

    return result;
  }

  boolean validateMIRFeatureSemantic(MIRFeature feature, MIRValidationLevel.Enum validationLevel) {
    // A null type fails only for the element types listed. For type 255 the classifier is cast to
    // MIRTransformationDataSet, so such a feature's classifier must be one. The feature is exempt
    // when it has no classifier or its data set belongs to an embedded transformation.
    boolean result = true;

    // VALID_FEATURE_TO_TYPE
    if (feature.getType() == null &&
        (feature.getElementType() == 14 ||
         feature.getElementType() == 88 ||
         feature.getElementType() == 97 ||
         feature.getElementType() == 105 ||
         // Transformation Features belonging to 'embedded transformations' don't need to point to a type
         (feature.getElementType() == 255 &&
          feature.getClassifier() != null && ((MIRTransformationDataSet)feature.getClassifier()).getVariableOfEmbeddedTransformation() == null))) {
      MVLD.VALID_FEATURE_TO_TYPE.log(getLog(), feature.getPath());
      result = false;
    }
    return result;
  }

  boolean validateMIRFeatureMapSemantic(MIRFeatureMap featureMap, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_FEATURE_MAP_NO_SOURCE_FEATURE
    if ((validationLevel.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0 &&
      featureMap.getSourceFeatureCount() == 0 &&
      featureMap.getControlFeatureCount() == 0 &&
      ((featureMap.getOperation().isEmpty() && featureMap.getDescription().isEmpty()) ||
       (featureMap.getExpression() != null && !isConstantExpression(featureMap.getExpression())))) {
      // This is a verbose-only warning and does not change the result. It fires when there are no
      // source and no control features, and either the operation and description are both empty or
      // the expression is not constant. A map with a constant expression passes.
      MVLD.VALID_FEATURE_MAP_NO_SOURCE_FEATURE.log(getLog(), featureMap.getPath());
    }

    // This stays null when there is no destination feature. Source and control features then get
    // no exemption for sharing the destination classifier.
    MIRClassifier destinationClassifier = null;
    // VALID_FEATURE_MAP_NO_DESTINATION_FEATURE
    MIRFeature destinationFeature = featureMap.getDestinationFeature();
    if (destinationFeature == null) {
      result = false;
      MVLD.VALID_FEATURE_MAP_NO_DESTINATION_FEATURE.log(getLog(), featureMap.getPath());
    } else {
      destinationClassifier = destinationFeature.getClassifier();
      // VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER: destination classifier is not represented by the owning classifier map
      if (featureMap.getClassifierMap() != null &&
          destinationClassifier != null &&
          featureMap.getClassifierMap().getDestinationClassifier() != destinationClassifier) {
        result = false;
        MVLD.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER.log(getLog(), featureMap.getPath(), "destination", destinationFeature.getPath());
      }
    }

    // all source features have to be from an owning source classifier
    MIRClassifier sourceClassifier = null;
    // The source and control ownership checks apply only when the feature map belongs to a
    // classifier map.
    for (Iterator iter = featureMap.getSourceFeatureIterator(); iter.hasNext();) {
      MIRFeature sourceFeature = (MIRFeature)iter.next();

      // VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER: source classifier is not represented by the owning classifier map
      if (featureMap.getClassifierMap() != null) {
        sourceClassifier = sourceFeature.getClassifier();
        // A source feature is accepted in three cases: its classifier is a source of the
        // classifier map, it is the destination classifier, or the destination feature is type 84
        // and the classifier is a control classifier of the map.
        if (sourceClassifier != null &&
            !featureMap.getClassifierMap().containsSourceClassifier(sourceClassifier) &&
            sourceClassifier != destinationClassifier &&
            // a source feature is also allowed to be from a control classifier
            !(destinationFeature != null &&
              destinationFeature.getElementType() == 84 &&
              featureMap.getClassifierMap().containsControlClassifier(sourceClassifier))) {
          result = false;
          MVLD.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER.log(getLog(), featureMap.getPath(), "source", sourceFeature.getPath());
        }
      }
    }

    // all control features have to be from an owning control classifier
    for (Iterator iter = featureMap.getControlFeatureIterator(); iter.hasNext();) {
      MIRFeature controlFeature = (MIRFeature)iter.next();

      // VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER
      if (featureMap.getClassifierMap() != null) {
        MIRClassifier controlClassifier = controlFeature.getClassifier();
        if (controlClassifier != null && !featureMap.getClassifierMap().containsControlClassifier(controlClassifier) && controlClassifier != destinationClassifier) {
          result = false;
          MVLD.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER.log(getLog(), featureMap.getPath(), "control", controlFeature.getPath());
        }
      }
    }

    return result;
  }

  boolean validateMIRFileDirectorySemantic(MIRFileDirectory fileDirectory, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;
    for (Iterator iter = fileDirectory.getAllNamespaceElementIterator(); iter.hasNext();) {
      MIRNamespaceElement element = (MIRNamespaceElement)iter.next();
      short elementType = element.getElementType();
      // Type 13 only logs a deprecation warning. Any other type except 209 fails, and the loop
      // stops at the first such element.
      if (elementType == 13) {
        MVLD.VALID_DEPRECATION_WARNING.log(getLog(), fileDirectory.getPath(), "a file directory schema should not contain classes");
      } else if (elementType != 209) {
        result = false;
        MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), fileDirectory.getPath(), MIRElementType.getName(fileDirectory.getElementType()), MIRElementType.getName(elementType));
        break;
      }
    }
    return result;
  }

  boolean validateMIRFilterSemantic(MIRFilter filter, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER (source)
    if (filter.getDestinationOfClassifierMap() != null) {
      for (Iterator iter = filter.getDestinationOfClassifierMap().getSourceClassifierIterator(); iter.hasNext();) {
        MIRClassifier sourceClassifier = (MIRClassifier)iter.next();
        // There is no break on failure, so every disallowed source classifier is logged
        // separately.
        switch (sourceClassifier.getElementType()) {
          case 13:
          case 25:
          case 87:
          case 89:
          case 101:
          case 106:
          case 122:
          case 148:
          case 328:
            break;
          default:
            result = false;
            MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), filter.getPath(), MIRElementType.getName(sourceClassifier.getElementType()), "source");
        }
      }
    }

    return result;
  }

  boolean validateMIRForeignKeySemantic(MIRForeignKey foreignKey, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_FOREIGN_KEY_TO_CANDIDATE: ForeignKey does not supply Candidate Key
    if (foreignKey.getCandidateKey() == null) {
      MVLD.VALID_FOREIGN_KEY_TO_CANDIDATE.log(getLog(), foreignKey.getPath());
      result = false;
    }
    else if ((validationLevel.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0 && foreignKey.getCandidateKey().getPrimaryOfClass() == null) {
      // VALID_FOREIGN_KEY_TO_PRIMARY: The referenced CandidateKey is not a Primary Key
      MVLD.VALID_FOREIGN_KEY_TO_PRIMARY.log(getLog(), foreignKey.getPath());
    }

    // some of the checks below do not apply to database models
    if (!isDatabaseModel(foreignKey)) {
      // The reference and class checks are skipped for database models. The matching checks below
      // still run.
      if (foreignKey.getAssociationRole() == null && foreignKey.getGeneralizationRole() == null) {
        // VALID_FOREIGN_KEY_NO_REFERENCE
        MVLD.VALID_FOREIGN_KEY_NO_REFERENCE.log(getLog(), foreignKey.getPath());
        result = false;
      }
      else if (foreignKey.getAssociationRole() != null && foreignKey.getGeneralizationRole() != null) {
        // VALID_FOREIGN_KEY_TOO_MANY_REFERENCES
        MVLD.VALID_FOREIGN_KEY_TOO_MANY_REFERENCES.log(getLog(), foreignKey.getPath());
        result = false;
      }

      // VALID_FOREIGN_KEY_CLASS
      if (foreignKey.getAssociatedClass() != null &&
          ((foreignKey.getAssociationRole() != null && foreignKey.getAssociationRole().getAssociatedClass() != foreignKey.getAssociatedClass()) ||
           (foreignKey.getGeneralizationRole() != null && foreignKey.getGeneralizationRole().getAssociatedClass() != foreignKey.getAssociatedClass()))) {
        MVLD.VALID_FOREIGN_KEY_CLASS.log(getLog(), foreignKey.getPath());
        result = false;
      }
    }

    // When this is false, duplicate, type mismatch and count messages are suppressed, but missing
    // attributes still fail. model is assigned inside the condition only after the earlier tests
    // pass.
    boolean reportMatchingErrors = true;
    MIRModel model = null;
    // unless verbose, matching errors are not reported for content of directory structure models of type 0
    if ((validationLevel.getCode() & MIRValidationLevel.VALID_VERBOSE) == 0 &&
        foreignKey.getRootModel().getContent() != null &&
        (model = foreignKey.getRootModel().getContent().getRootModel()).isInstanceOf((short)286) &&
        ((MIRDirectoryStructureModel)model).getType() == 0) {
      reportMatchingErrors = false;
    }

    // Collects the candidate key attributes already matched by some foreign key attribute. It
    // drives the missing-attribute check below.
    TreeSet<MIRAttribute> foreignKeyAttributeSet = new TreeSet<MIRAttribute>();
    if (foreignKey.getCandidateKey() != null) {
      for (Iterator iter = foreignKey.getAttributeIterator(); iter.hasNext();) {
        MIRAttribute attribute = (MIRAttribute)iter.next();

        // VALID_AUTOINCREMENT_IN_KEY
        if (attribute.getType() != null && "AUTOINCREMENT".equals(attribute.getType().getDataType())) {
          MVLD.VALID_AUTOINCREMENT_IN_KEY.log(getLog(), foreignKey.getPath(), attribute.getPath());
          result = false;
        }

        // collect all the possible source attributes (map based match)
        ArrayList<MIRAttribute> sourceAttributeList = new ArrayList<MIRAttribute>();
        // Role name maps that belong to this foreign key take precedence. A name match is tried
        // only when none exist.
        for (Iterator destinationOfRoleNameMapIter = attribute.getDestinationOfAssociationRoleNameMapIterator(); destinationOfRoleNameMapIter.hasNext();) {
          MIRAssociationRoleNameMap map = (MIRAssociationRoleNameMap)destinationOfRoleNameMapIter.next();
          if (map.getForeignKey() == foreignKey && map.getSourceAttribute() != null) {
            sourceAttributeList.add(map.getSourceAttribute());
          }
        }

        MIRAttribute sourceAttribute = null;
        // main match: same name
        if (sourceAttributeList.size() == 0) {
          sourceAttribute = foreignKey.getCandidateKey().getAttribute(attribute.getName());
          // The attribute found by name counts only if its name is exactly equal.
          if (sourceAttribute != null && sourceAttribute.getName().equals(attribute.getName())) {
            sourceAttributeList.add(sourceAttribute);
            sourceAttribute = null;
          }
        }

        if (sourceAttributeList.size() == 0) {
          // VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH
          MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
          result = false;
          // An unmatched attribute skips the duplicate and type checks.
          continue;
        }

        for (int i = 0; i < sourceAttributeList.size(); i++) {
          sourceAttribute = (MIRAttribute)sourceAttributeList.get(i);

          // The attribute is added even when reporting is suppressed, so the missing check below
          // sees it as matched. A duplicate is only a warning.
          if (!foreignKeyAttributeSet.add(sourceAttribute) && reportMatchingErrors) {
            // VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH
            MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
          }

          // VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH
          if (attribute.getType() != null && sourceAttribute.getType() != null) {
            String datatype = attribute.getType().getDataType();
            String sourceDatatype = sourceAttribute.getType().getDataType();

            // Only numeric-to-non-numeric and string-to-non-string pairs are flagged. Other type
            // pairs pass. This is a warning only.
            if (((MIRBaseTypeList.isMIRNumeric(sourceDatatype) && !MIRBaseTypeList.isMIRNumeric(datatype)) ||
                (MIRBaseTypeList.isMIRString(sourceDatatype) && !MIRBaseTypeList.isMIRString(datatype))) && reportMatchingErrors) {
              MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
            }
          }
        }
      }

      // VALID_FOREIGN_KEY_ATTRIBUTE_COUNT
      if (foreignKey.getCandidateKey().getAttributeCount() != foreignKey.getAttributeCount() && reportMatchingErrors) {
        MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_COUNT.log(getLog(), foreignKey.getPath());
      }

      // VALID_FOREIGN_KEY_ATTRIBUTE_MISSING: see which attributes have not been matched
      if (foreignKey.getCandidateKey().getAttributeCount() != foreignKeyAttributeSet.size()) {
        for (Iterator iter = foreignKey.getCandidateKey().getAttributeIterator(); iter.hasNext();) {
          MIRAttribute sourceAttribute = (MIRAttribute)iter.next();
          if (!foreignKeyAttributeSet.contains(sourceAttribute)) {
            // main match: same name
            MIRAttribute attribute = foreignKey.getAttribute(sourceAttribute.getName());
            // A same-named foreign key attribute that was matched elsewhere through maps counts as
            // a duplicate warning, not as missing.
            if (attribute != null && attribute.getName().equals(sourceAttribute.getName())) {
              if (reportMatchingErrors) {
                // VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH
                MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
              }
              continue;
            }

            MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_MISSING.log(getLog(), foreignKey.getPath(), sourceAttribute.getPath());
            result = false;
          }
        }
      }
    }

    // VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE: an Association Role which references a Foreign Key must not be the source role
    if (foreignKey.getAssociationRole() != null && foreignKey.getAssociationRole().getSource()) {
      MVLD.VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE.log(getLog(), foreignKey.getPath(), foreignKey.getAssociationRole().getPath());
      result = false;
    }
    // VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE: a Generalization Role which references a foreign key must be a subtype role of a Generalization
    else if (foreignKey.getGeneralizationRole() != null &&
             foreignKey.getGeneralizationRole().getSubtypeOfGeneralization() == null) {
      MVLD.VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE.log(getLog(), foreignKey.getPath(), foreignKey.getGeneralizationRole().getPath());
      result = false;
    }

    // The association branch needs another role of the association whose class is the candidate
    // key's class. If the association role has no association, the generalization branch is tried
    // instead.
    if (foreignKey.getCandidateKey() != null && foreignKey.getCandidateKey().getAssociatedClass() != null) {
      boolean found = false;
      // VALID_FOREIGN_KEY_PARENT_CLASS: the class of the candidate key must be on the other side of the association
      if (foreignKey.getAssociationRole() != null && foreignKey.getAssociationRole().getAssociation() != null) {
        for (Iterator iter = foreignKey.getAssociationRole().getAssociation().getAssociationRoleIterator(); iter.hasNext();) {
          MIRAssociationRole role = (MIRAssociationRole)iter.next();
          if (role != foreignKey.getAssociationRole() && role.getAssociatedClass() == foreignKey.getCandidateKey().getAssociatedClass()) {
            found = true;
            break;
          }
        }
      }
      else if (foreignKey.getGeneralizationRole() != null &&
               foreignKey.getGeneralizationRole().getSubtypeOfGeneralization() != null) {
        MIRGeneralization generalization = foreignKey.getGeneralizationRole().getSubtypeOfGeneralization();

        // Each subtype role whose class is the candidate key's class logs separately and fails.
        for (Iterator iter = generalization.getSubtypeGeneralizationRoleIterator(); iter.hasNext();) {
          MIRGeneralizationRole role = (MIRGeneralizationRole)iter.next();
          // VALID_FOREIGN_KEY_PARENT_GENER:foreign key class is a subtype
          if (role.getAssociatedClass() == foreignKey.getCandidateKey().getAssociatedClass()) {
            MVLD.VALID_FOREIGN_KEY_PARENT_GENER.log(getLog(), foreignKey.getPath());
            result = false;
          }
        }

        for (Iterator iter = generalization.getSupertypeGeneralizationRoleIterator(); iter.hasNext();) {
          MIRGeneralizationRole role = (MIRGeneralizationRole)iter.next();
          if (role.getAssociatedClass() == foreignKey.getCandidateKey().getAssociatedClass()) {
            found = true;
            break;
          }
        }

        if (!found) {
          // VALID_FOREIGN_KEY_PARENT_GENER:foreign key class is not a supertype
          MVLD.VALID_FOREIGN_KEY_PARENT_GENER.log(getLog(), foreignKey.getPath());
          result = false;
          // Set here so that VALID_FOREIGN_KEY_PARENT_CLASS is never logged in addition for
          // generalization roles.
          found = true;
        }
      }
      else {
        // not required
        found = true;
      }

      if (!found) {
        MVLD.VALID_FOREIGN_KEY_PARENT_CLASS.log(getLog(), foreignKey.getPath());
        result = false;
      }
    }

    return result;
  }

    /**
     * Semantic checks for MIR model objects. Each method keeps checking after a failure, so one call
     * can log several MVLD messages. It returns false when any check that clears bValid fails.
     */

   
   /**
     * Validate MIRGeneralization object.
     */
   boolean validateMIRGeneralizationSemantic(MIRGeneralization newMIRGeneralization,
                                             MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
      Iterator iIter1;
      Iterator iIter2;
      MIRGeneralizationRole grRole1;
      MIRGeneralizationRole grRole2;
      MIRClass grClass1;
      iIter1 = null;
      iIter2 = null;
      grRole1 = null;
      grRole2 = null;
      grClass1 = null;
      MIRAttribute grAttribute = null;
      MIRClassifier grClassifier = null;
      bValid = true;
      // Must have at least 1 supertype
      if (newMIRGeneralization.getSupertypeGeneralizationRoleCount() == 0)
      {
         MVLD.VALID_GENER_TO_SUPERTYPE.log(getLog(), newMIRGeneralization.getPath());
         bValid = false;
      }
      // Must have at least 1 subtype
      if (newMIRGeneralization.getSubtypeGeneralizationRoleCount()  == 0)
      {
         MVLD.VALID_GENER_TO_SUBTYPE.log(getLog(), newMIRGeneralization.getPath());
         bValid = false;
      }
      // Cycle Check (generalization class can't be both a supertype and a subtype)
      for (iIter1 = newMIRGeneralization.getSupertypeGeneralizationRoleIterator(); iIter1.hasNext(); )
      {
         // Classes are compared by reference, not by name or path.
         grRole1 = (MIRGeneralizationRole)iIter1.next();
         grClass1 = grRole1.getAssociatedClass();
         for (iIter2 = newMIRGeneralization.getSubtypeGeneralizationRoleIterator(); iIter2.hasNext(); )
         {
            grRole2 = (MIRGeneralizationRole)iIter2.next();
            if (grClass1 == grRole2.getAssociatedClass())
            {
               MVLD.VALID_GENER_CYCLE.log(getLog(), newMIRGeneralization.getPath(), grClass1.getPath());
               bValid = false;
            }
         }
      }
      // Duplicate supertype/subtype personalities within same end of relationship
      for (iIter1 = newMIRGeneralization.getSupertypeGeneralizationRoleIterator(); iIter1.hasNext(); )
      {
         grRole1 = (MIRGeneralizationRole)iIter1.next();
         grClass1 = grRole1.getAssociatedClass();
         for (iIter2 = newMIRGeneralization.getSupertypeGeneralizationRoleIterator(); iIter2.hasNext(); )
         {
            grRole2 = (MIRGeneralizationRole)iIter2.next();
            if (grClass1 == grRole2.getAssociatedClass())
            {
               // The inner loop also visits grRole1 itself, so roles are compared by reference to
               // skip that self-match. Only a second role on the same class is reported. Two
               // supertype roles on class A log the message twice, once from each side of the
               // pair.
               if (grRole1 != grRole2)
               {
                  MVLD.VALID_GENER_DUPLICATE.log(getLog(), newMIRGeneralization.getPath(), buildValidationName(grClass1));
                  bValid = false;
               }
            }
         }
         // Cycle Check (generalization class can't be both a supertype and a subtype)
         for (iIter2 = newMIRGeneralization.getSubtypeGeneralizationRoleIterator(); iIter2.hasNext(); )
         {
            grRole2 = (MIRGeneralizationRole)iIter2.next();
            if (grClass1 == grRole2.getAssociatedClass())
            {
               MVLD.VALID_GENER_CYCLE.log(getLog(), newMIRGeneralization.getPath(), buildValidationName(grClass1));
               bValid = false;
            }
         }
      }
      // Duplicate subtype personalities within same end of relationship for subtype roles
      for (iIter1 = newMIRGeneralization.getSubtypeGeneralizationRoleIterator(); iIter1.hasNext(); )
      {
         grRole1 = (MIRGeneralizationRole)iIter1.next();
         grClass1 = grRole1.getAssociatedClass();
         for (iIter2 = newMIRGeneralization.getSubtypeGeneralizationRoleIterator(); iIter2.hasNext(); )
         {
            grRole2 = (MIRGeneralizationRole)iIter2.next();
            if (grClass1 == grRole2.getAssociatedClass())
            {
               if (grRole1 != grRole2)
               {
                  MVLD.VALID_GENER_DUPLICATE.log(getLog(), newMIRGeneralization.getPath(), buildValidationName(grClass1));
                  bValid = false;
               }
            }
         }
      }
      // Validate shared diagrams between generalization and super/sub type classes
      if (newMIRGeneralization.getDiagramCount() > 0)
      {
         // Every diagram showing the generalization must also contain at least one supertype class
         // and at least one subtype class. Roles with no class are skipped. A diagram that fails
         // both sides logs two messages.
         for (Iterator i = newMIRGeneralization.getDiagramIterator(); i.hasNext();)
         {
            MIRDiagram diagram = (MIRDiagram) i.next();
   
            boolean bFound = false;
            for (Iterator il = newMIRGeneralization.getSupertypeGeneralizationRoleIterator(); il.hasNext();)
            {
               MIRGeneralizationRole role = (MIRGeneralizationRole) il.next();
               MIRClass supertype = role.getAssociatedClass();
               if ( supertype != null )
               {
                  if (supertype.containsDiagram(diagram))
                  {
                     bFound = true;
                     break;
                  }
               }
            }
            if (!bFound)
            {
               MVLD.VALID_SUPERTYPE_DIAGRAMS.log(getLog(), newMIRGeneralization.getPath(), diagram.getPath());
               bValid = false;
            }
   
            // Reset so the subtype search does not inherit the supertype result.
            bFound = false;
            
            Iterator subTypeIterator = newMIRGeneralization.getSubtypeGeneralizationRoleIterator();
            while(subTypeIterator.hasNext())
            {
               MIRGeneralizationRole role = (MIRGeneralizationRole) subTypeIterator.next();
               MIRClass subtype = role.getAssociatedClass();
               if ( subtype != null )
               {
                  if (subtype.containsDiagram(diagram))
                  {
                     bFound = true;
                     break;
                  }
               }
            }
   
            if (!bFound)
            {
               MVLD.VALID_SUBTYPE_DIAGRAMS.log(getLog(), newMIRGeneralization.getPath(), diagram.getPath());
               bValid = false;
            }
         }
      }
      // Discriminator Attributes
      for (Iterator d = newMIRGeneralization.getDiscriminatorAttributeIterator(); d.hasNext();)
      {
         grAttribute = (MIRAttribute)d.next();
         // The cast assumes the attribute's classifier is a MIRClass; any other classifier type
         // throws ClassCastException here.
         grClassifier = (MIRClass)grAttribute.getClassifier();
   
         boolean bFound = false;
         for (Iterator it = newMIRGeneralization.getSupertypeGeneralizationRoleIterator(); it.hasNext();)
         {
            MIRGeneralizationRole role = (MIRGeneralizationRole)it.next();
            if (role.getAssociatedClass() == grClassifier)
            {
               bFound = true;
               break;
            }
         }
         // This message is logged without clearing bValid, so it does not make the generalization
         // invalid.
         if (!bFound)
         {
            MVLD.VALID_DISCRIMINATOR_CLASS.log(getLog(), newMIRGeneralization.getPath(),
                  grAttribute.getPath());
         }
      }      
      return bValid;
   }

   /**
     * Validate MIRGeneralizationRole object.
     */
   boolean validateMIRGeneralizationRoleSemantic(MIRGeneralizationRole newMIRGeneralizationRole,
                                                 MIRValidationLevel.Enum vl)
   {
      // A role must point at a class and may belong to only one side of a generalization.
      boolean bValid = true;
      bValid = true;

      if (newMIRGeneralizationRole.getAssociatedClass() == null)
      {
         MVLD.VALID_MISSING_GENERALIZATION_ROLE_CLASS.log(getLog(), newMIRGeneralizationRole.getPath());
         bValid = false;
      }
      if (newMIRGeneralizationRole.getSubtypeOfGeneralization() != null &&
            newMIRGeneralizationRole.getSupertypeOfGeneralization() != null)
      {
         MVLD.VALID_PARENT_CHILD_GENERALIZATION_ROLE.log(getLog(), newMIRGeneralizationRole.getPath());
         bValid = false;
      }      
      return bValid;
   }

   /**
     * Validate MIRGrouping object.
     */
   boolean validateMIRGroupingSemantic(MIRGrouping newMIRGrouping,
                                       MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
      bValid = true;
      // Types 0, 1 and 3 are checked as inner groupings and type 2 as a leaf. Any other grouping
      // type passes with no checks.
      switch (newMIRGrouping.getGroupingType())
      {
         case 0:
         case 1:
         case 3:
            // Cannot have leaf role or leaf attribute should have children
            if (newMIRGrouping.getLeafAssociationRole() != null)
            {
               bValid = false;
               MVLD.VALID_GROUPING_HAS_LEAF.log(getLog(),  newMIRGrouping.getPath(),newMIRGrouping.getLeafAssociationRole().getPath());
            }
            else if (newMIRGrouping.getLeafAttribute() != null)
            {
               bValid = false;
               MVLD.VALID_GROUPING_HAS_LEAF.log(getLog(), newMIRGrouping.getPath(),newMIRGrouping.getLeafAttribute().getPath());
            }
            if (newMIRGrouping.getChildGroupingCount() == 0)
            {
               bValid = false;
               MVLD.VALID_GROUPING_TO_CHILDREN.log(getLog(), newMIRGrouping.getPath());
            }
            break;
            
         case 2:
            // Either need attribute or role
            if (newMIRGrouping.getLeafAssociationRole() == null &&
                  newMIRGrouping.getLeafAttribute() == null)
            {
               bValid = false;
               MVLD.VALID_GROUPING_MISSING_LEAF.log(getLog(), newMIRGrouping.getPath());
            }
            else
            {
               MIRGrouping mirParent = newMIRGrouping;
               // Find the top grouping
               MIRGrouping parentGrouping;
               // Walks up to the root grouping; the leaf's class must be the class of the root.
               // The parent chain must end, otherwise this loop never returns.
               while ((parentGrouping = mirParent.getParentGrouping()) != null)
                  mirParent = parentGrouping;
   
               MIRClass mirc = null;
               if (newMIRGrouping.getLeafAssociationRole() != null)
               {
                  mirc = newMIRGrouping.getLeafAssociationRole().getAssociatedClass();
               }
               else
               {
                  // Assumes the leaf attribute's classifier is a MIRClass.
                  mirc = (MIRClass)newMIRGrouping.getLeafAttribute().getClassifier();
               }
               if (mirc != mirParent.getAssociatedClass())
               {
                  bValid = false;
                  MVLD.VALID_GROUPING_INVALID_CLASS_MEMBER.log(getLog(), newMIRGrouping.getPath(),
                  buildValidationName(mirc),buildValidationName(mirParent.getAssociatedClass()));
               }
            }
            // Runs even when the leaf is missing, so one leaf grouping can report both a missing
            // leaf and unexpected children.
            if (newMIRGrouping.getChildGroupingCount() != 0)
            {
               bValid = false;
               MVLD.VALID_GROUPING_LEAF_HAS_CHILDREN.log(getLog(), newMIRGrouping.getPath());
            }
            break;
      }      
      return bValid; 
   }
   /**
     * Validate MIRHierarchy object.
     */
   boolean validateMIRHierarchySemantic(MIRHierarchy newMIRHierarchy,
                                        MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
   
      // Hierarchy and Default of Dimension must be in same Dimension
      if ((newMIRHierarchy.getDefaultOfDimension() != null) &&
          (newMIRHierarchy.getDefaultOfDimension() != newMIRHierarchy.getDimension()))
      {
         bValid = false;
         MVLD.VALID_HIERARCHY_DIFFERENT_DIMENSIONS.log(getLog(), newMIRHierarchy.getPath());
      }   
   
      // Must have at least one child hierarchy level association
      if (newMIRHierarchy.getHierarchyLevelAssociationCount() == 0)
      {
         bValid = false;
         MVLD.VALID_HIERARCHY_EMPTY.log(getLog(), newMIRHierarchy.getPath());
      }
   
      // Some verbose checking
      if ((vl.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0)
      {
         // Must have Top Level Association
         if (newMIRHierarchy.getTopHierarchyLevelAssociation() == null)
         {
            bValid = false;
            MVLD.VALID_HIERARCHY_MISSING_TOP.log(getLog(), newMIRHierarchy.getPath());
         }
         // Must have at least one Level Association identified as Lowest
         if (newMIRHierarchy.getBottomHierarchyLevelAssociationCount() == 0)
         {
            bValid = false;
            MVLD.VALID_HIERARCHY_MISSING_BOTTOM.log(getLog(), newMIRHierarchy.getPath());
         }
      }
      
      // Checks for Simple Hierarchy
      if (newMIRHierarchy.getType() == 0) 
      {
         // Only 1 Hierarchy Level Association can be identified as Lowest for a Simple Hierarchy
         if (newMIRHierarchy.getBottomHierarchyLevelAssociationCount() > 1)
         {
            bValid = false;
            MVLD.VALID_HIERARCHY_TOO_MANY_BOTTOM.log(getLog(), newMIRHierarchy.getPath());
         }
         // All Hierarchy Level Association positions must be unique
         if (newMIRHierarchy.getHierarchyLevelAssociationCount() > 1)
         {
            List hierarchyLevelAssociationByPosition = newMIRHierarchy.getHierarchyLevelAssociationByPosition();
            // Only neighbouring entries are compared, so a duplicate is found only when equal
            // positions sit next to each other in this list. For example, positions 1, 2, 2 fail.
            // At most one message is logged.
            MIRHierarchyLevelAssociation lastLevelAssociation = (MIRHierarchyLevelAssociation)hierarchyLevelAssociationByPosition.get(0);
            for (int i = 1; i < hierarchyLevelAssociationByPosition.size(); i ++)
            {
               MIRHierarchyLevelAssociation levelAssociation = (MIRHierarchyLevelAssociation)hierarchyLevelAssociationByPosition.get(i);
               if (lastLevelAssociation.getPosition() == levelAssociation.getPosition())
               {
                  bValid = false;
                  MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_POSITION.log(getLog(), newMIRHierarchy.getPath());
                  break;
               }
               lastLevelAssociation = levelAssociation;
            }
         }
      }
      // All Levels must be unique 
      TreeSet levels = new TreeSet();
      for (Iterator i = newMIRHierarchy.getHierarchyLevelAssociationIterator(); i.hasNext();)
      {   
         MIRLevel level = ((MIRHierarchyLevelAssociation)i.next()).getLevel();
         if (level == null)
            continue;
         if (!levels.add(level)) 
         { // Element already exists. Not added to Set
               bValid = false;
               MVLD.VALID_HIERARCHY_LEVEL.log(getLog(), buildValidationName(newMIRHierarchy), buildValidationName(level));
               break;
         }
      }  
      return bValid;
   }
   /**
     * Validate MIRHierarchyLevelAssociation object.
     */
   boolean validateMIRHierarchyLevelAssociationSemantic(MIRHierarchyLevelAssociation newMIRHierarchyLevelAssociation,
                                                        MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
      bValid = true;
   
      // Level Association must be associated to a Level
      if (newMIRHierarchyLevelAssociation.getLevel() == null)
      {
         bValid = false;
         MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION.log(getLog(), newMIRHierarchyLevelAssociation.getPath());
      }
      // Level and Hierarchy must be in same Dimension
      if (newMIRHierarchyLevelAssociation.getHierarchy() != null &&
          newMIRHierarchyLevelAssociation.getLevel() != null &&
          newMIRHierarchyLevelAssociation.getLevel().getDimension() !=
          newMIRHierarchyLevelAssociation.getHierarchy().getDimension())
      {
         bValid = false;
         MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_DIFFERENT_DIMENSIONS.log(getLog(), newMIRHierarchyLevelAssociation.getPath());
      }
   
      if (newMIRHierarchyLevelAssociation.getHierarchy() != null) {
         MIRHierarchy parent = newMIRHierarchyLevelAssociation.getHierarchy();
         // Simple hierarchy cannot have Level Associations
         if (parent.getType() == 0 &&
             newMIRHierarchyLevelAssociation.getLevelAssociationCount() != 0)
         {
            bValid = false;
            MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_NO_LEVEL_ASSOCIATION.log(getLog(), newMIRHierarchyLevelAssociation.getPath());
         }
         // Non Simple hierarchy must have child level association or bottom of hierarchy association
         if (parent.getType() != 0)
         {
            if (newMIRHierarchyLevelAssociation.getLevelAssociationCount() == 0 &&
                newMIRHierarchyLevelAssociation.getBottomOfHierarchy() == null)
            {
               bValid = false;
               MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION.log(getLog(), newMIRHierarchyLevelAssociation.getPath());
            }
            else if (newMIRHierarchyLevelAssociation.getLevelAssociationCount() > 0 &&
                newMIRHierarchyLevelAssociation.getBottomOfHierarchy() != null)
            {
               bValid = false;
               MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION.log(getLog(), newMIRHierarchyLevelAssociation.getPath());
           }
         }
      }

      // Level Associations must have same parent
      // Parent Hierarchy must contain the child level of the level association
      for (Iterator it = newMIRHierarchyLevelAssociation.getLevelAssociationIterator(); it.hasNext();)
      {
         MIRLevelAssociation levelAssociation = (MIRLevelAssociation)it.next();
         // Every level association hanging off this node must start at this node's level. A null
         // on either side skips the test.
         if (newMIRHierarchyLevelAssociation.getLevel() != null &&
             levelAssociation.getParentLevel() != null &&
             newMIRHierarchyLevelAssociation.getLevel() != levelAssociation.getParentLevel())
         {
            bValid = false;
            MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL.log(getLog(), newMIRHierarchyLevelAssociation.getPath(),
                                                                      levelAssociation.getPath());
         }
         if (newMIRHierarchyLevelAssociation.getHierarchy() != null &&
             levelAssociation.getChildLevel() != null)
         {
            // must contain a hierarchy level association that contains the child level of the level association
            boolean bFound = false;
            // The child level must itself appear in the same hierarchy. Its hierarchy level
            // associations are searched for one contained in this node's hierarchy.
            for (Iterator i = levelAssociation.getChildLevel().getHierarchyLevelAssociationIterator(); i.hasNext();)
            {
               MIRHierarchyLevelAssociation temp = (MIRHierarchyLevelAssociation)i.next();
               if (newMIRHierarchyLevelAssociation.getHierarchy().containsHierarchyLevelAssociation(temp))
               {
                  bFound = true;
                  break;
               }
            }
            if (!bFound)
            {
               bValid = false;
               MVLD.VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL.log(getLog(), newMIRHierarchyLevelAssociation.getPath(),
                                                                         levelAssociation.getPath());
            }
         }
      }
      return bValid;
   }
   /**
     * Validate MIRIndex object.
     */
   boolean validateMIRIndexSemantic(MIRIndex newMIRIndex,
                                    MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
      bValid = true;
   
      // Must have at least 1 index member.
      if (newMIRIndex.getIndexMemberCount() == 0)
      {
         MVLD.VALID_INDEX_TO_INDEX_MEMBER.log(getLog(), newMIRIndex.getPath());
         bValid = false;
      }
      // If no Key specified
      if (newMIRIndex.getKey() == null)
      {
         // If associated to a class, index member attributes can only be
         // attributes of that class.
         if (newMIRIndex.getAssociatedClass() != null)
         {
            for (Iterator i = newMIRIndex.getIndexMemberIterator(); i.hasNext();)
            {
               MIRAttribute attr = ((MIRIndexMember)i.next()).getAttribute();
               if (attr == null)
                  continue;
               if (newMIRIndex.getAssociatedClass() != (MIRClass)attr.getClassifier())
               {
                  MVLD.VALID_INDEX_INVALID_ATTRIBUTE.log(getLog(), newMIRIndex.getPath(), attr.getPath());
                  bValid = false;
                  break;
               }
            }
         }
      }
      else
      {
         // Key must have same number of attributes as Index members
         if (newMIRIndex.getIndexMemberCount() != newMIRIndex.getKey().getAttributeCount())
         {
            MVLD.VALID_INDEX_INVALID_ATTRIBUTE_COUNT.log(getLog(), newMIRIndex.getPath(),newMIRIndex.getKey().getPath());
             bValid = false;
         }
         else
         {   // Index members must equal the set of attributes in the Key
            for (Iterator i = newMIRIndex.getIndexMemberIterator(); i.hasNext();)
            {
               MIRAttribute attr = ((MIRIndexMember)i.next()).getAttribute();
               if (attr == null)
                  continue;
               if (!newMIRIndex.getKey().containsAttribute(attr))
               {
                  MVLD.VALID_INDEX_INVALID_ATTRIBUTE.log(getLog(), newMIRIndex.getPath(), attr.getPath());
                  bValid = false;
                  break;
               }
            }
         }
      }      return bValid; 
   }
   /**
     * Validate MIRIndexMember object.
     */
   boolean validateMIRIndexMemberSemantic(MIRIndexMember newMIRIndexMember,
                                          MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
   
      // Must have an associated attribute
      if (newMIRIndexMember.getAttribute() == null)
      {
         MVLD.VALID_INDEX_MEMBER_TO_ATTRIBUTE.log(getLog(), newMIRIndexMember.getPath());
         bValid = false;
      }   return bValid; 
   }
   /**
     * Validate MIRJoin object.
     */
   boolean validateMIRJoinSemantic(MIRJoin newMIRJoin,
                                   MIRValidationLevel.Enum vl)
   {
      boolean bValid = true;
      bValid = true;
   
      // Must have exactly 2 join roles
      if (newMIRJoin.getJoinRoleCount() != 2)
      {
         bValid = false;
         MVLD.VALID_JOIN_ROLE_COUNT.log(getLog(), newMIRJoin.getPath());
      }
      else
      {
         MIRClassifier left = null;
         MIRClassifier right = null;
         // first() and last() are the two roles in the set's sort order. Which one is left comes
         // from the left flags, not from that order.
         SortedSet roleSet = newMIRJoin.getJoinRoles();
         MIRJoinRole firstRole = (MIRJoinRole)roleSet.first();
         MIRJoinRole lastRole = (MIRJoinRole)roleSet.last();
   
         // Must have at least 1 side designated as left
         if (!firstRole.getLeft() && !lastRole.getLeft())
         {
            bValid = false;
            MVLD.VALID_JOIN_NO_LEFT_ROLE.log(getLog(), newMIRJoin.getPath());
         }
         // Up to 1 side can be designated as right
         if (firstRole.getLeft() && lastRole.getLeft())
         {
            bValid = false;
            MVLD.VALID_JOIN_NO_RIGHT_ROLE.log(getLog(), newMIRJoin.getPath());
         }
         // The first role is left only when it is flagged left; otherwise the last role is. If
         // both are flagged, left is first and right is last. If neither is, left is last and
         // right is first.
         left = firstRole.getLeft() ? firstRole.getClassifier() : lastRole.getClassifier();
         right = firstRole.getLeft() ? lastRole.getClassifier() : firstRole.getClassifier();
         
         // Validate shared diagrams between join and join role classifiers
         if (newMIRJoin.getDiagramCount() > 0)
         {
            // A side with no classifier is not checked. Once a side misses a diagram its flag
            // stays false, so each side is reported at most once.
            boolean bFoundLeftDiagram = left != null ? true : false;
            boolean bFoundRightDiagram = right != null ? true : false;
   
            for (Iterator i = newMIRJoin.getDiagramIterator(); i.hasNext();)
            {
               MIRDiagram diagram = (MIRDiagram) i.next();
               if (bFoundLeftDiagram && left != null)
               {
                  bFoundLeftDiagram = left.containsDiagram(diagram);
                  if (!bFoundLeftDiagram)
                  {
                     bValid = false;
                     MVLD.VALID_JOIN_DIAGRAMS.log(getLog(), newMIRJoin.getPath(), left.getPath());
                  }
               }
               if (bFoundRightDiagram && right != null)
               {
                  bFoundRightDiagram = right.containsDiagram(diagram);
                  if (!bFoundRightDiagram)
                  {
                     bValid = false;
                     MVLD.VALID_JOIN_DIAGRAMS.log(getLog(), newMIRJoin.getPath(), right.getPath());
                  }
               }
            }
         }
   
         // Join role classifiers must be in registered classifier map
         if (newMIRJoin.getDestinationOfClassifierMap() != null)
         {
            MIRClassifierMap classifierMap = newMIRJoin.getDestinationOfClassifierMap();
            if (!classifierMap.containsSourceClassifier(left) ||
                !classifierMap.containsSourceClassifier(right))
            {
               bValid = false;
               MVLD.VALID_JOIN_MISSING_JOIN_ROLE_CLASSIFIER.log(getLog(), newMIRJoin.getPath());
            }
   
            for (Iterator i = classifierMap.getSourceClassifierIterator(); i.hasNext();)
            {
               MIRClassifier temp = (MIRClassifier)i.next();
               // Only the listed element types are accepted as source classifiers of the map. Any
               // other type makes the join invalid.
               switch (temp.getElementType())
               {
                // Source classifiers of the classifier map must be of an allowed element type
                case 13:
                case 25:
                case 87:
                case 101:
                case 106:
                    // An accepted classifier that is neither join side is only logged at verbose
                    // level and does not clear bValid.
                    if (temp != left && temp != right)
                    {
                      if ((vl.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0)
                      {
                        MVLD.VALID_JOIN_NOT_JOIN_ROLE_CLASSIFIER.log(getLog(), newMIRJoin.getPath(),
                        temp.getPath());
                      }
                    }
                  break;
                default:
                   bValid = false;
                   MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), newMIRJoin.getPath(),
                        MIRElementType.getName(temp.getElementType()), "source");
                  // At the end of the loop body this continue behaves the same as break would.
                  continue;
               }
            }
         }
      }
      return bValid;
   }

    /**
     * This class contains the semantic validation methods for MIRXxx classes.
     */

	/**
	 * Perform additional business logic validations on the MIRJoinRelationship
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param joinRelationship
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRJoinRelationshipSemantic(MIRJoinRelationship joinRelationship,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRJoinRole instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param joinRole  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRJoinRoleSemantic(MIRJoinRole joinRole, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The JoinRole must have a classifier of one of the allowed element types.
		if (joinRole.getClassifier() == null)
		{
			// A null classifier and a classifier outside element types 13, 87, 101 and 25 both
			// fail, and both log the same message.
			rtnvalue = false;
			MVLD.VALID_JOIN_ROLE_NO_CLASSIFIER.log(getLog(), joinRole.getPath());
		}
		else if (joinRole.getClassifier().getElementType() == 13 ||
		         joinRole.getClassifier().getElementType() == 87 ||
		         joinRole.getClassifier().getElementType() == 101 ||
		         joinRole.getClassifier().getElementType() == 25)
		{
			;
		}
		else
		{
			rtnvalue = false;
			MVLD.VALID_JOIN_ROLE_NO_CLASSIFIER.log(getLog(), joinRole.getPath());
		}

		return rtnvalue;
	}


	boolean validateMIRKeySemantic(MIRKey key, MIRValidationLevel.Enum validationLevel)
	{
		// A key with no attributes fails at once. The attribute and index checks run only when at
		// least one attribute exists, and the index check also needs both the associated class and
		// the index to be set.
		boolean rtnvalue = true;

		// If the key has attributes, then they should be attributes of the same
		// class.
		if (key.getAttributeCount() == 0)
		{
			rtnvalue = false;
			MVLD.VALID_KEY_TO_ATTRIBUTE.log(getLog(), key.getPath(), MIRElementType.getName(key.getElementType()));
		}
		else
		{
			Iterator attributes = key.getAttributeIterator();
			while (attributes.hasNext())
			{
				MIRAttribute attribute = (MIRAttribute)attributes.next();
				// Classifiers are compared by identity. The loop stops at the first attribute of
				// another class, so only one such message is logged per key.
				if (attribute.getClassifier() != key.getAssociatedClass())
				{
					MVLD.VALID_ATTRIBUTES_IN_KEY.log(getLog(), key.getPath());
					rtnvalue = false;
					break;
				}
			}

			// Also, if the key has an index, then the index should apply to the same
			// class.
			if (key.getAssociatedClass() != null && key.getIndex() != null && 
					key.getAssociatedClass() != key.getIndex().getAssociatedClass())
			{
				MVLD.VALID_KEY_INVALID_INDEX.log(getLog(), key.getPath(), key.getIndex().getPath());
				rtnvalue = false;
			}
		}

		return rtnvalue;
	}


	boolean validateMIRLevelSemantic(MIRLevel level, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// A level must have a dimension.
		if (level.getDimension() == null)
		{
			rtnvalue = false;
			MVLD.VALID_LEVEL_NO_DIMENSION.log(getLog(), level.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRLevelAssociation instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param levelAssociation  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRLevelAssociationSemantic(MIRLevelAssociation levelAssociation, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Level Associations must go from a parent level to a child level.
		if (levelAssociation.getChildLevel() == null)
		{
			rtnvalue = false;
		}
		// Level Associations must belong to a hierarchy or drill path.
		if ( (levelAssociation.getHierarchyLevelAssociationCount() == 0 ) && (levelAssociation.getDrillPathLevelAssociationCount() == 0) )
		{
			MVLD.VALIDATION_LEVEL_ASSOCIATION.log(getLog(), levelAssociation.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRLevelAttribute
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param levelAttribute
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRLevelAttributeSemantic(MIRLevelAttribute levelAttribute,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Level Attributes must have a Dimension Attribute.
		if (levelAttribute.getDimensionAttribute() == null)
		{
			rtnvalue = false;
			MVLD.VALID_LEVEL_ATTRIBUTE.log(getLog(), levelAttribute.getPath());
		}
		// If a Level Attribute has a parent that is not a Level, then it is Inconsistent.
		if (levelAttribute.getClassifier() != null)
		{
			// If a Level Attribute has a parent, that parent must be a Level.
			if (levelAttribute.getClassifier().getElementType() != 94)
			{
				// Any parent type other than 94 fails here. That is what lets the else branch cast
				// the parent to MIRLevel.
				rtnvalue = false;
				MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(levelAttribute.getElementType()), levelAttribute.getPath(),
						MIRElementType.getName(levelAttribute.getClassifier().getElementType()));
			}
			else
			{
				// The Level's dimension must match the Classifier of the associated
				// Dimension Attribute, and the default-of Level must equal the
				// classifier.
				MIRLevel classifier = (MIRLevel)levelAttribute.getClassifier();
				// This check is skipped when the dimension attribute is null, since that case was
				// already reported above. The dimension test and the default-of-level test each
				// log independently, so one level attribute can produce both messages.
				if (levelAttribute.getDimensionAttribute() != null &&
						classifier.getDimension() != levelAttribute.getDimensionAttribute().getClassifier())
				{
					rtnvalue = false;
					MVLD.VALID_LEVEL_ATTRIBUTE_DIFFERENT_DIMENSIONS.log(getLog(), levelAttribute.getPath(), levelAttribute.getDimensionAttribute().getPath());
				}
				// A null default-of level passes. Otherwise it must be the very same level object
				// as the parent.
				if (levelAttribute.getDefaultOfLevel() != null  &&
						levelAttribute.getDefaultOfLevel() != classifier)
				{
					rtnvalue = false;
					MVLD.VALID_DEFAULT_LEVEL_ATTRIBUTE_DIFFERENT_LEVEL.log(getLog(),
							levelAttribute.getPath(), levelAttribute.getDefaultOfLevel().getPath(), classifier.getPath());
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * A level key must list at least one level attribute, and every listed attribute must have
	 * this key's level as its classifier.
	 */
	boolean validateMIRLevelKeySemantic(MIRLevelKey levelKey, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Level Attributes must be attributes of the same level.
		if (levelKey.getLevelAttributeCount() == 0)
		{
			rtnvalue = false;
			MVLD.VALID_LEVEL_KEY.log(getLog(), levelKey.getPath());
		}
		else
		{
			Iterator levelAttributes = levelKey.getLevelAttributeIterator();
			while (levelAttributes.hasNext())
			{
				MIRLevelAttribute levelAttribute = (MIRLevelAttribute)levelAttributes.next();
				// Unlike the key check, there is no break here, so every attribute from another
				// level logs its own message.
				if (levelAttribute.getClassifier() != levelKey.getLevel())
				{
					rtnvalue = false;
					MVLD.VALID_LEVEL_KEY_DIFFERENT_LEVELS.log(getLog(), levelKey.getPath(), levelAttribute.getPath());
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRMappingModel
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param mappingModel
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRMappingModelSemantic(MIRMappingModel mappingModel,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		return rtnvalue;
	}


	boolean validateMIRMeasureSemantic(MIRMeasure measure, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The Measure's parent, if it has one, must be of an allowed element type.
		if (measure.getClassifier() != null)
		{
			// A measure with no parent passes. A parent is accepted only with element type 87 or
			// 85.
			switch (measure.getClassifier().getElementType())
			{
				case 87:
				case 85:
					break;

				default:
					rtnvalue = false;
					MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(measure.getElementType()),
							measure.getPath(), MIRElementType.getName(measure.getClassifier().getElementType()));
			}
		}
		if (measure.getDestinationOfFeatureMap() != null)
		{
			// The break in the default case only leaves the switch, so every source feature is
			// checked and each rejected one logs its own message.
			for (Iterator iterator = measure.getDestinationOfFeatureMap().getSourceFeatureIterator();iterator.hasNext();)
			{
				MIRFeature feature = (MIRFeature)iterator.next();
				// Accepted source types here are 14, 26, 84, 88, 97, 102, 105, 149 and 329. The
				// list for prompt answers lacks 329, and the one for report attributes adds 120.
				switch (feature.getElementType())
				{
					case 14:
					case 26:
					case 84:
					case 88:
					case 97:
					case 102:
					case 105:
					case 149:
					case 329:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), measure.getPath(), MIRElementType.getName(feature.getElementType()), "source");
						break;
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Each namespace element that is an instance of element type 141 fails and logs separately.
	 * The loop does not stop at the first one.
	 */
	boolean validateMIRNamespaceSemantic(MIRNamespace namespace, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// DataPackage must not contain any object types it should not.
		for (Iterator iterator = namespace.getNamespaceElementIterator();iterator.hasNext();)
		{
			MIRNamespaceElement namespaceElement = (MIRNamespaceElement)iterator.next();
			if (namespaceElement.isInstanceOf((short) 141) )
			{
				rtnvalue = false;
				MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), MIRElementType.getName(namespace.getElementType()),
						buildValidationName(namespace), MIRElementType.getName(namespaceElement.getElementType()));

			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRNamespaceElement instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param namespaceElement  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRNamespaceElementSemantic(MIRNamespaceElement namespaceElement, MIRValidationLevel.Enum validationLevel)
	{
		// The name check below runs only when the element has a data package. It takes the name as
		// seen from that package and exempts element types 72 and 140.
		boolean rtnvalue = true;

		// Elements in a DataPackage must have a name, except for some element types.
		if ((namespaceElement.getDataPackage() != null) &&
				(namespaceElement.getNamespaceName(namespaceElement.getDataPackage()).isEmpty() ) &&
				(namespaceElement.getElementType() != 72) &&
				(namespaceElement.getElementType() != 72) &&
				(namespaceElement.getElementType() != 140)
			)
		{
			rtnvalue = false;
			MVLD.VALID_DATAPACKAGE_CHILDNAME.log(getLog(), MIRElementType.getName(namespaceElement.getElementType()), namespaceElement.getPath());
		}

		// An element may belong to at most one DataPackage.
		int dp = 0;
		// dp counts the data packages that claim this element: one for an owning namespace of
		// element type 141, plus one for each importing package of that type. For example, owned
		// by one such package and imported by another gives dp = 2, which fails.
		if ( (namespaceElement.getNamespace() != null) &&
				( namespaceElement.getNamespace().isInstanceOf((short) 141) ) )
		{
			dp++;
		}
		for (Iterator iterator = namespaceElement.getImportedByPackageIterator();
				 iterator.hasNext();
				)
		{
			MIRPackage importedByPackage = ((MIRPackage) iterator.next());
			if ( importedByPackage.isInstanceOf((short) 141) )
			{
				dp++;
			}
		}
		if ( dp > 1 )
		{
			rtnvalue = false;
			MVLD.VALID_TOO_MANY_DATAPACKAGES.log(getLog(), MIRElementType.getName(namespaceElement.getElementType()), namespaceElement.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRNamingStandards instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param namingStandards  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRNamingStandardsSemantic(MIRNamingStandards namingStandards, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIROlapSchema
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param olapschema
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIROlapSchemaSemantic(MIROlapSchema olapschema,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// OlapSchema must not contain any object types it should not.
		for (Iterator iterator = olapschema.getAllNamespaceElementIterator();iterator.hasNext();)
		{
			MIRNamespaceElement namespaceElement = (MIRNamespaceElement)iterator.next();
			short elementType = namespaceElement.getElementType();
			// Only element types 49, 85, 87, 89 and 101 are accepted. Every other element logs its
			// own message, and checking continues.
			switch (elementType)
			{
				case 49:
				case 85:
				case 87:
				case 89:
				case 101:
					break;

				default:
					rtnvalue = false;
					MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), olapschema.getPath(), MIRElementType.getName(olapschema.getElementType()),
							MIRElementType.getName(elementType));
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIROperation instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param operation  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIROperationSemantic(MIROperation operation, MIRValidationLevel.Enum validationLevel)
	{
		// The test below groups as (class set and type mismatch) OR (SQL view entity set and
		// element type 23), because && binds tighter than ||. With a class, element type 23 needs
		// a non-zero CppClassType and every other type needs zero. With only a SQL view entity,
		// element type 23 always fails.
		boolean rtnvalue = true;

		// An Operation's element type must be consistent with its parent's class type.
		if ((operation.getAssociatedClass() != null) &&
				(
						( (operation.getElementType() == 23) && (operation.getAssociatedClass().getCppClassType() == 0) ) ||
								( (operation.getElementType() != 23) && (operation.getAssociatedClass().getCppClassType() != 0) )
				)
				|| ( (operation.getAssociatedSQLViewEntity() != null) && (operation.getElementType() == 23)))
		{
			// If the associated class is null, the test above can only have passed through the SQL
			// view entity branch, so this picks a non-null classifier for the message.
			MIRClassifier validationErrClass = (operation.getAssociatedClass() != null)
					? operation.getAssociatedClass()
					: operation.getAssociatedSQLViewEntity();
			MVLD.VALID_OPERATION_INCOMPATIBLE_CLASS.log(getLog(), operation.getPath(), buildValidationName(validationErrClass));
			rtnvalue = false;
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPackage instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param mirp  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPackageSemantic(MIRPackage mirp, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Direct and imported elements are both counted and both iterated below, so a name clash
		// between an owned and an imported element is reported too.
		int nsct = mirp.getNamespaceElementCount();
		int impnsct =mirp.getImportedNamespaceElementCount();
		int iterct = nsct + impnsct;
		// When both counts are zero, the else branch runs. Its cast to MIRConnectionPackage is
		// reached only when isInstanceOf(215) holds, because || short-circuits, so other package
		// types never hit the cast.
		if (iterct != 0)
		{
			// The capacity is twice the number of names that can be added, so the set is not
			// resized while filling. For example, 10 elements give an initial capacity of 20.
			HashSet<String> set = new HashSet<String>(2 * iterct);
			String physname;

			// Names should be unique.
			for (Iterator iterator = mirp.getAllNamespaceElementIterator();iterator.hasNext();)
			{
				physname = ( (MIRNamespaceElement)iterator.next() ).getNamespaceName(mirp);

				// A hole serves the same purpose as NULL (meaning there is no name).
				// Therefore the hole is ignored.
				if (!physname.isEmpty())
				{
					if (set.contains(physname))
					{
						rtnvalue = false;
						MVLD.VALID_PHYSICAL_NAME.log(getLog(), MIRElementType.getName(mirp.getElementType()), mirp.getPath(),
								physname);
						// Only the first duplicate name is logged. Later duplicates in the same
						// package are not reported.
						break;
					}
					set.add(physname);
				}

			}
		}
		else if (!mirp.isInstanceOf((short) 215) || ( (MIRConnectionPackage)mirp ).getClassifierCount() == 0 )
		{
			// A connection package with classifiers is not considered empty.
			// An empty package is an error condition that should be reported.
			MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(mirp.getElementType()), mirp.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPhysicalRelationship instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param physicalRelationship  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPhysicalRelationshipSemantic(MIRPhysicalRelationship physicalRelationship, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		if (physicalRelationship.getDestinationPhysicalObject() == null)
		{
			MVLD.VALID_PHYSICAL_RELATIONSHIP_TO_DESTINATION_PHYSICAL_OBJECT.log(getLog(), physicalRelationship.getPath());
			rtnvalue = false;
		}

		// Ensure that the source and destination of the Physical relationship have
		// the same physical target.
		if ((physicalRelationship.getSourcePhysicalObject() != null) && (physicalRelationship.getDestinationPhysicalObject() != null))
		{
			if (physicalRelationship.getSourcePhysicalObject().getPhysicalTarget() != physicalRelationship.getDestinationPhysicalObject().getPhysicalTarget())
			{
				MVLD.VALID_PHYSICAL_RELATIONSHIP_INCOMPATIBLE_SOURCE_AND_DESTINATION.log(getLog(), physicalRelationship.getPath());
				rtnvalue = false;
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPresentationElement instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param presentationElement  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPresentationElementSemantic(MIRPresentationElement presentationElement, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// A Shape's subject note must belong to the Shape's diagram.
		if (presentationElement.getElementType() == 151)
		{
			// The cast holds only because element type 151 was just tested. Shapes are checked for
			// their subject note only and are not required to have a subject model object.
			MIRShape shape = (MIRShape)presentationElement;
			
			MIRNote note = shape.getSubjectNote();
		    // A shape without a subject note passes. Otherwise the note's element must be the same
		    // object as the shape's diagram.
		    if ((note != null) && (shape.getDiagram() != note.getElement()))
		    {
		      MVLD.VALID_SHAPE_NOTE_DIAGRAM.log(getLog(), shape.getPath(), note.getPath());
		      rtnvalue = false;
		    }
		}
		else if (presentationElement.getSubjectModelObject() == null)
		{
			// Every presentation element other than a shape must have a subject model object.
			MVLD.VALID_PRESENTATION_ELEMENT_TO_MODEL_OBJECT.log(getLog(), presentationElement.getPath());
			rtnvalue = false;
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPrompt instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param prompt  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPromptSemantic(MIRPrompt prompt, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		if (prompt.getDestinationOfClassifierMap() != null)
		{
			for (Iterator iterator = prompt.getDestinationOfClassifierMap().getSourceClassifierIterator();iterator.hasNext();)
			{
				MIRClassifier classifier = (MIRClassifier)iterator.next();
				// Source classifiers of the classifier map must be one of element types 13, 25,
				// 87, 89, 101, 106 or 148. A prompt without a classifier map passes.
				switch (classifier.getElementType())
				{
					case 13:
					case 25:
					case 87:
					case 89:
					case 101:
					case 106:
					case 148:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), prompt.getPath(), MIRElementType.getName(classifier.getElementType()),
								"source");
						break;
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPromptAnswer instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param promptAnswer  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPromptAnswerSemantic(MIRPromptAnswer promptAnswer, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The PromptAnswer's parent, if it has one, must be of the allowed element type.
		if (promptAnswer.getClassifier() != null)
		{
			// The only accepted parent type is 148. A prompt answer with no parent passes this
			// check.
			switch (promptAnswer.getClassifier().getElementType())
			{
				case 148:
					break;
				default:
					rtnvalue = false;
					MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(promptAnswer.getElementType()),
							promptAnswer.getPath(), MIRElementType.getName(promptAnswer.getClassifier().getElementType()));
			}
		}
		if (promptAnswer.getDestinationOfFeatureMap() != null)
		{
			for (Iterator iterator = promptAnswer.getDestinationOfFeatureMap().getSourceFeatureIterator();iterator.hasNext();)
			{
				MIRFeature feature = (MIRFeature)iterator.next();
				// Accepted source feature types are 14, 26, 84, 88, 97, 102, 105 and 149. Each
				// other source logs separately.
				switch (feature.getElementType())
				{
					case 14:
					case 26:
					case 84:
					case 88:
					case 97:
					case 102:
					case 105:
					case 149:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), promptAnswer.getPath(), MIRElementType.getName(feature.getElementType()),
								"source");
						break;
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPropertyValue instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param propertyValue  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPropertyValueSemantic(MIRPropertyValue propertyValue, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		if (propertyValue.getPropertyType() == null)
		{
			MVLD.VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE.log(getLog(), propertyValue.getPath());
			rtnvalue = false;
		}
		else
		{
			// The scope check runs only when a property type exists. A property value with no
			// element passes, and an element that is not an instance of the scope's element type
			// fails.
			MIRPropertyElementTypeScope scope = propertyValue.getPropertyType().getPropertyElementTypeScope();
			if ((propertyValue.getElement() != null) &&
					(!propertyValue.getElement().isInstanceOf(scope.getScope())))
			{
				String childName = MIRElementType.getName(propertyValue.getElement().getElementType());
				String parentName =  MIRElementType.getName(scope.getScope());

				MVLD.VALID_PROPERTY_VALUE_SCOPE_MISMATCH.log(getLog(), propertyValue.getPath(), parentName, childName);
				rtnvalue = false;
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRRealization instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param realization  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRRealizationSemantic(MIRRealization realization, MIRValidationLevel.Enum validationLevel)
	{
		// The two checks are independent, so a realization missing both ends logs two messages.
		boolean rtnvalue = true;

		// Make sure each Realization has a specification
		if (realization.getSpecificationClass() == null)
		{
			MVLD.VALID_REALIZATION_TO_SPECIFICATION.log(getLog(), realization.getPath());
			rtnvalue = false;
		}
		// Make sure each Realization has a client
		if (realization.getRealizationClass() == null)
		{
			MVLD.VALID_REALIZATION_TO_CLASS.log(getLog(), realization.getPath());
			rtnvalue = false;
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRReport instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param report  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRReportSemantic(MIRReport report, MIRValidationLevel.Enum validationLevel)
	{
		// Report classifiers must be of element type 122, 148 or 89. Each other classifier logs
		// its own message before the position check runs.
		boolean rtnvalue = true;

		for (Iterator iterator = report.getClassifierIterator();iterator.hasNext();)
		{
			MIRClassifier classifier = (MIRClassifier)iterator.next();
			switch (classifier.getElementType())
			{
				case 122:
				case 148:
				case 89:
					break;
				default:
					rtnvalue = false;
					MVLD.VALID_REPORT_CLASSIFIER.log(getLog(), buildValidationName(classifier),
							MIRElementType.getName(classifier.getElementType()));
			}
		}

		// Ensure that all the ReportItems of a Report have a unique Position
		if (report.getReportItemCount() > 1)
		{
			// The adjacent-pair test relies on this list being ordered by position, so equal
			// positions sit next to each other. For example, positions 1, 2, 2, 5 match at i = 2.
			// The count check above guarantees get(0) exists and that there is at least one pair
			// to compare.
			List sortedReportItems = report.getReportItemByPosition();
			MIRReportItem previousReportItem = (MIRReportItem)sortedReportItems.get(0);
			for (int i = 1; i < sortedReportItems.size(); i++)
			{
				MIRReportItem currentReportItem = (MIRReportItem)sortedReportItems.get(i);
				if (previousReportItem.getPosition() == currentReportItem.getPosition())
				{
					rtnvalue = false;
					MVLD.VALID_REPORT_ITEM_POSITION.log(getLog(), report.getPath());
					// Stops at the first duplicate, so a report logs at most one position message.
					break;
				}
				previousReportItem = currentReportItem;
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRReportAttribute instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param reportAttribute  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRReportAttributeSemantic(MIRReportAttribute reportAttribute, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The ReportAttribute's parent, if it has one, must be of the allowed element type.
		if (reportAttribute.getClassifier() != null)
		{
			// The only accepted parent type is 122. A report attribute with no parent passes this
			// check.
			switch (reportAttribute.getClassifier().getElementType())
			{
				case 122:
					break;
				default:
					rtnvalue = false;
					MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(reportAttribute.getElementType()),
							reportAttribute.getPath(), MIRElementType.getName(reportAttribute.getClassifier().getElementType()));
			}
		}
		if (reportAttribute.getDestinationOfFeatureMap() != null)
		{
			for (Iterator iterator = reportAttribute.getDestinationOfFeatureMap().getSourceFeatureIterator();iterator.hasNext();)
			{
				MIRFeature feature = (MIRFeature)iterator.next();
				// This accepted list is the widest of the feature map checks here, including 120
				// and 329.
				switch (feature.getElementType())
				{
					case 14:
					case 26:
					case 84:
					case 88:
					case 97:
					case 102:
					case 105:
					case 120:
					case 149:
					case 329:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), reportAttribute.getPath(), MIRElementType.getName(feature.getElementType()),
								"source");
						break;
				}
			}
		}

		return rtnvalue;
	}

    /**
     * Semantic checks for each MIR object type, one method per type. Each method returns false only
     * for an error; some rules only log a message through MVLD and leave the result true, so they act
     * as warnings. Of all these methods, only the content check reads the validation level.
     */


  // ----------------------------------------------------------------------------------------------------------------
  // ----------------------------------------------------------------------------------------------------------------
  // The following methods validate the SEMANTIC (as opposed to the syntactical) rules of the MIR.
  // ----------------------------------------------------------------------------------------------------------------
  // ----------------------------------------------------------------------------------------------------------------

  boolean validateMIRReportDataSetSemantic(MIRReportDataSet reportDataSet, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of MIRReportDataSet
    boolean isValid = true;

    // ----------------------------------------------------------------------------------------------------------------------------
    // The source classifiers of the classifier map must be of one of the allowed element types.
    // ----------------------------------------------------------------------------------------------------------------------------
    if (reportDataSet.getDestinationOfClassifierMap() != null)
    {
      // This rule applies only when the data set is the destination of a classifier map; with
      // none, the data set passes.
      Iterator itSourceClassifier = reportDataSet.getDestinationOfClassifierMap().getSourceClassifierIterator();
      while (itSourceClassifier.hasNext())
      {
        MIRClassifier currSourceClassifier = (MIRClassifier) itSourceClassifier.next();
        // Only the element types listed below are accepted as sources of the classifier map. Any
        // other type marks the data set invalid, and the loop keeps going so that every bad source
        // gets its own message.
        switch (currSourceClassifier.getElementType())
        {
          case 13 :
          case 25 :
          case 85 :
          case 87 :
          case 89 :
          case 101 :
          case 106 :
          case 122 :
          case 148 :
          case 328 :
          //No error
            break;
          default :
          {
            isValid = false;
            MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), reportDataSet.getPath(), MIRElementType.getName(currSourceClassifier.getElementType()), "source");

          }
        }
      }
    }

    return isValid;

  }

  boolean validateMIRReportFieldSemantic(MIRReportField mirReportField, MIRValidationLevel.Enum level)
  {
    // Validates the Semantics of a MIRReportField
    boolean isValid = true;

    //------------------------------------------------------------------------------------------------------------------
    // a report field must be linked to a feature.
    //------------------------------------------------------------------------------------------------------------------
    if (mirReportField.getFeature() == null)
    {
      isValid = false;
      // A field with no feature is an error, not just a warning.
      MVLD.VALID_REPORT_FIELD_MISSING_REPORT_ATTRIBUTE.log(getLog(), mirReportField.getPath());
    }

    return isValid;

  }

  boolean validateMIRReportItemSemantic(MIRReportItem report, MIRValidationLevel.Enum level)
  {
    boolean isValid = true;
    // Verify child ReportItems of the same parent each have a different position.
    int childsQty = report.getChildReportItemCount();
    // With zero or one child no positions can clash, and this guard also keeps get(0) from running
    // on an empty list.
    if (childsQty > 1)
    {
      List<MIRReportItem> children = report.getChildReportItemByPosition();
      // Comparing each child only with its neighbour finds every repeated position only because
      // this list is ordered by position. The loop stops at the first repeat, so a parent gets at
      // most one message however many positions clash.
      MIRReportItem prevChild = children.get(0);

      for (int index = 1; index < children.size(); index++)
      {
        MIRReportItem currChild = children.get(index);
        if (prevChild.getPosition() == currChild.getPosition())
        {
          isValid = false;
          MVLD.VALID_REPORT_ITEM_POSITION.log(getLog(), report.getPath());
          break;
        }
        prevChild = currChild;
      }
    }
    return isValid;

  }

  boolean validateMIRSQLViewAssociationSemantic(MIRSQLViewAssociation mirSQLViewAssociation, MIRValidationLevel.Enum level)
  {
    // Validates SQLViewAssociation Semantic Rules
    boolean isValid = true;

    // Validate SQL View Association Source Data Entity
    if (mirSQLViewAssociation.getSourceClassifier() == null)
    {
      MVLD.VALID_SQL_ASSOC_TO_SOURCE.log(getLog(), mirSQLViewAssociation.getPath());
      isValid = false;
    }
    // Validate SQL View Association Destination Data Entity
    if (mirSQLViewAssociation.getDestinationSQLViewEntity() == null)
    {
      MVLD.VALID_SQL_ASSOC_TO_DESTINATION.log(getLog(), mirSQLViewAssociation.getPath());
      isValid = false;
    }

    // The missing-end checks above only log, so either end may still be null here and each is
    // tested again before use. Every diagram holding the association must also hold both of its
    // ends. The destination is tested before the source, and checking stops at the first mismatch,
    // so a single message is logged.
    if (mirSQLViewAssociation.getDiagramCount() > 0)
    {
      MIRSQLViewEntity currDestData = mirSQLViewAssociation.getDestinationSQLViewEntity();
      MIRClassifier currSourceClassifier = mirSQLViewAssociation.getSourceClassifier();
      Iterator itDiagram = mirSQLViewAssociation.getDiagramIterator();
      while (itDiagram.hasNext())
      {
        MIRDiagram currDiagram = (MIRDiagram) itDiagram.next();
        // Verify Diagram relationship with Classifiers
        if (currDestData != null && !currDestData.containsDiagram(currDiagram))
        {
          isValid = false;
          MVLD.VALID_SQL_ASSOC_DIAGRAMS.log(getLog(), mirSQLViewAssociation.getPath(), currDestData.getPath());
          break;
        }
        else if (currSourceClassifier != null && !currSourceClassifier.containsDiagram(currDiagram))
        {
          isValid = false;
          MVLD.VALID_SQL_ASSOC_DIAGRAMS.log(getLog(), mirSQLViewAssociation.getPath(), currSourceClassifier.getPath());
          break;
        }
      }
    }
    return isValid;

  }

  boolean validateMIRSQLViewAttributeSemantic(MIRSQLViewAttribute mirSQLViewAttribute, MIRValidationLevel.Enum level)
  {
    // SQLViewAttribute Semantic Rules
    boolean isValid = true;

    // Verify SQLEntity is related
    if (mirSQLViewAttribute.getSourceFeature() != null && mirSQLViewAttribute.getClassifier() != null)
    {
      MIRClassifier currSourceClassifier = mirSQLViewAttribute.getSourceFeature().getClassifier();
      // The owning classifier must be of element type 25, or the attribute is invalid. The message
      // is given the name of element type 26 as the child type.
      if (mirSQLViewAttribute.getClassifier().getElementType() != 25)
      {
        isValid = false;
        MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName((short) 26), mirSQLViewAttribute.getPath(), MIRElementType.getName(mirSQLViewAttribute.getClassifier().getElementType()));
      }
      else
      {
        // The source feature must be of element type 14 or 26. Its classifier must also be the
        // source of at least one association whose destination is this view entity. Classifiers
        // are matched by identity, not by equals.
        if (mirSQLViewAttribute.getSourceFeature().getElementType() == 14 || mirSQLViewAttribute.getSourceFeature().getElementType() == 26)
        {
          boolean foundSourceClassifier = false;
          MIRSQLViewEntity currSQLViewEntity = (MIRSQLViewEntity) mirSQLViewAttribute.getClassifier();
          Iterator itSQLViewAssociation = currSQLViewEntity.getDestinationOfSQLViewAssociationIterator();
          while (itSQLViewAssociation.hasNext())
          {
            MIRSQLViewAssociation currSQLViewAssociation = (MIRSQLViewAssociation) itSQLViewAssociation.next();
            if (currSourceClassifier == currSQLViewAssociation.getSourceClassifier())
            {
              foundSourceClassifier = true;
              break;
            }
          }
          if (!foundSourceClassifier)
          {
            isValid = false;
            MVLD.VALID_SQL_ATTRIBUTE_INVALID_FEATURE.log(getLog(), mirSQLViewAttribute.getPath());
          }
        }
        else
        {
          isValid = false;
          MVLD.VALID_SQL_ATTRIBUTE_INVALID_FEATURE_TYPE.log(getLog(), mirSQLViewAttribute.getPath(), MIRElementType.getName(mirSQLViewAttribute.getSourceFeature().getElementType()));
        }
      }
    }

    return isValid;

  }

  boolean validateMIRSemanticMappingModelSemantic(MIRSemanticMappingModel mirSemanticMappingModel, MIRValidationLevel.Enum level)
  {
    // Validates a SemanticMappingModel Semantic

    return true;
  }

  boolean validateMIRStoreConnectionSemantic(MIRStoreConnection storeConnection, MIRValidationLevel.Enum level)
  {
    // Validate Semantic of a Store Connection.
    boolean isValid = true;
    // Validate Store Connection contains at least 1 object
    if (storeConnection.getConnectionPackageCount() == 0
            && storeConnection.getConnectionElementCount() == 0
            && storeConnection.getConnectionClassifierCount() == 0
            && (!(storeConnection.getModel().getElementType() == 258
            && storeConnection.getStereotype().equals("Empty"))))
    {
      MVLD.VALID_STORE_CONNECTION_EMPTY.log(getLog(), storeConnection.getPath());
    }

    // Packages may not be mixed with elements, or, below, with classifiers. A connection that has
    // all three gets this message twice.
    if (storeConnection.getConnectionElementCount() > 0 && storeConnection.getConnectionPackageCount() > 0)
    {
      isValid = false;
      MVLD.VALID_STORE_CONNECTION_CHILDREN.log(getLog(), storeConnection.getPath());
    }

    if (storeConnection.getConnectionClassifierCount() > 0 && storeConnection.getConnectionPackageCount() > 0)
    {
      isValid = false;
      MVLD.VALID_STORE_CONNECTION_CHILDREN.log(getLog(), storeConnection.getPath());
    }
    return isValid;

  }

  boolean validateMIRStoreModelSemantic(MIRStoreModel storeModel, MIRValidationLevel.Enum level)
  {
    // Validate Semantic of a Store Model.
    boolean isValid = true;

    // Validate Model is not empty
    MIRDataPackage currDataPackage;
    MIRBusinessRule currBusinessRule;
    Iterator itPackages;
    // For BusinessRules
    HashMap hmBR = new HashMap();
    HashSet brHashSet;
    // The empty-model warning at the end counts design and data packages, and for element type 266
    // categories as well.
    int countPackage = storeModel.getDesignPackageCount() + storeModel.getDataPackageCount();

    // The cast relies on element type 266 always being a MIRGlossaryModel. A model of that type
    // gets no store-type, system-type or business-rule checks, only the empty warning.
    if (storeModel.getElementType() == 266)
    {
      countPackage = countPackage + ((MIRGlossaryModel) storeModel).getCategoryCount();
    }
    else
    {
      // Additional validations depending on store type
      if (storeModel.getStoreType() == 3)
      {
        // No data packages are allowed for this store type.
        if (storeModel.getDataPackageCount() > 0)
        {
          isValid = false;
          MVLD.VALID_LOGICALMODEL_DATAPACKAGE.log(getLog(), MIRElementType.getName(storeModel.getElementType()));
        }
        // A missing design package only logs a warning here; it does not make the model invalid.
        if (storeModel.getDesignPackageCount() == 0)
        {
          MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(storeModel.getElementType()), storeModel.getPath());
        }
      }
      else if (storeModel.getStoreType() == 0)
      {
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          // For store type 0, data packages must be of element type 72 or 142. Every package that
          // breaks the rule is reported.
          if (currDataPackage.getElementType() != 72 && currDataPackage.getElementType() != 142)
          {
            isValid = false;
            MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
          }
        }

      }
      else if (storeModel.getStoreType() == 2)
      {
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          // For store type 2, only data packages of element type 207 are allowed.
          if (currDataPackage.getElementType() != 207)
          {
            isValid = false;
            MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
          }
        }
      }
      else if (storeModel.getStoreType() == 1)
      {
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          // For store type 1, only data packages of element type 140 are allowed.
          if (currDataPackage.getElementType() != 140)
          {
            isValid = false;
            MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
          }
        }
      }
      else if (storeModel.getStoreType() == 4)
      {
        // Store type 4 allows no data packages at all, so each one found is reported. Store types
        // not handled above get no child-package check.
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          isValid = false;
          MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
        }
      }

      //------------------------------------------------------------------------------------------------------------------------
      // Models other than store type 4 must have a system type defined.
      //------------------------------------------------------------------------------------------------------------------------
      if (storeModel.getStoreType() != 4)
      {
        // Either the current or the old system type is enough; the model fails only when both are
        // empty.
        if (storeModel.getSystemType().isEmpty() && storeModel.getSystemTypeOld().isEmpty())
        {
          isValid = false;
          MVLD.VALID_MISSING_SYSTEM_TYPE.log(getLog(), storeModel.getPath());
        }
      }

      // ----------------------------------------------------------------------------------------
      // verify there are no BusinessRule with the same type and the same name.
      // ----------------------------------------------------------------------------------------
      for (Iterator iterator = storeModel.getBusinessRuleIterator(); iterator.hasNext();)
      {

        // Names must be unique within a rule type. Two rules may share a name if their types
        // differ. The byte type is boxed to serve as the map key.
        currBusinessRule = (MIRBusinessRule) iterator.next();
        byte ruleType = currBusinessRule.getType();
        brHashSet = (HashSet) hmBR.get(ruleType);
        if (brHashSet == null)
        {
          brHashSet = new HashSet();
          hmBR.put(ruleType, brHashSet);
        }
        // A duplicate only logs; it does not make the model invalid. Each extra copy logs again,
        // so three rules with the same name and type give two messages.
        if (!brHashSet.add(currBusinessRule.getName()))
        {
          MVLD.VALID_UNIQUE_NAME.log(getLog(), MIRValidation.buildValidationName(currBusinessRule), MIRElementType.getName(currBusinessRule.getElementType()));
        }
      }
    }

    // This runs for glossary models too, and it is a warning only.
    if (countPackage == 0)
    {
      MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(storeModel.getElementType()), storeModel.getPath());
    }

    return isValid;

  }

  boolean validateMIRTypeValueSemantic(MIRTypeValue mirTypeValue, MIRValidationLevel.Enum level)
  {
    // Validates TypeValue Semantic
    boolean isValid = true;

    //----------------------------------------------------------------------------------
    // There must be a value on this TypeValue unless its derived type is of element type 70.
    //----------------------------------------------------------------------------------

    if (mirTypeValue.getValue().isEmpty() && mirTypeValue.getDerivedType() != null
            && mirTypeValue.getDerivedType().getElementType() != 70)
    {
      MVLD.VALID_TYPE_VALUE_NO_VALUE.log(getLog(), Integer.toString(mirTypeValue.getObjectId()));
      isValid = false;
    }
    return isValid;

  }

  boolean validateMIRXmlSchemaSemantic(MIRXmlSchema mirXmlSchema, MIRValidationLevel.Enum level)
  {
    // Validates XmlSchema Semantic Rules
    boolean isValid = true;

    MIRNamespaceElement currNamespaceElement;
    short currNamespaceElementType;
    Iterator itNamespace = mirXmlSchema.getAllNamespaceElementIterator();
    while (itNamespace.hasNext())
    {
      currNamespaceElement = (MIRNamespaceElement) itNamespace.next();
      currNamespaceElementType = currNamespaceElement.getElementType();
      // Every namespace element anywhere in the schema must be of element type 13. Checking stops
      // at the first one that is not, so only one message is logged.
      if (currNamespaceElementType != 13)
      {
        isValid = false;
        MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), mirXmlSchema.getPath(), MIRElementType.getName(mirXmlSchema.getElementType()), MIRElementType.getName(currNamespaceElementType));
        break;
      }
    }
    return isValid;

  }

  boolean validateMIRFolderContentSemantic(MIRFolderContent folderContent, MIRValidationLevel.Enum level)
  {
    // validate Semantic of FolderContent

    return true;
  }

  boolean validateMIRConfigurationContentSemantic(MIRConfigurationContent configurationContent, MIRValidationLevel.Enum level)
  {
    // validate Semantic of ConfigurationContent

    return true;
  }

  boolean validateMIRConfigurationVersionSemantic(MIRConfigurationVersion configurationVersion, MIRValidationLevel.Enum level)
  {
    // validate Semantic of ConfigurationVersion

    return true;
  }

  boolean validateMIRRepositorySemantic(MIRRepository repo, MIRValidationLevel.Enum level)
  {
    // validate Semantic of Repository

    return true;
  }

  boolean validateMIRFileAttachmentSemantic(MIRFileAttachment fileAttach, MIRValidationLevel.Enum level)
  {
    // validate File Attachment Semantic

    return true;
  }

  boolean validateMIRContentSemantic(MIRContent mirContent, MIRValidationLevel.Enum level)
  {
    // validate Semantic of a Content

    boolean isValid = true;

    //-----------------------------------------------------------------------------------------------------
    // outside of browse validation, the content must have a last modification time.
    //-----------------------------------------------------------------------------------------------------
    if ((level.getCode() & MIRValidationLevel.VALID_BROWSE) == 0)
    {
      if (mirContent.getLastModificationTime().isNull())
      {
        MVLD.VALID_MISSING_CONTENT_LAST_MODIFICATION_TIME.log(getLog(), mirContent.getPath());
        isValid = false;
      }
    }

    return isValid;

  }

  boolean validateMIRFolderSemantic(MIRFolder mirFolder, MIRValidationLevel.Enum level)
  {
    // validate Semantic of a Folder

    boolean isValid = true;
    // Validate folder is not empty
    if (mirFolder.getFolderContentCount() == 0 && mirFolder.getReferencedFolderContentCount() == 0)
    {
      MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(mirFolder.getElementType()), mirFolder.getPath());
    }

    return isValid;

  }

  boolean validateMIRRepositoryObjectSemantic(MIRRepositoryObject repositoryObject, MIRValidationLevel.Enum level)
  {
    // Validates Repository Object Semantic

    return true;
  }

  boolean validateMIRVersionSemantic(MIRVersion mirVersion, MIRValidationLevel.Enum level)
  {
    // Validation for Version Semantic

    return true;
  }

  boolean validateMIRBranchingNodeSemantic(MIRBranchingNode mirBranchingNode, MIRValidationLevel.Enum level)
  {
    // Validates BranchingNode Semantic

    return true;
  }

  boolean validateMIRConstantNodeSemantic(MIRConstantNode mirConstantNode, MIRValidationLevel.Enum level)
  {
    // Validates ConstantNode Semantic

    return true;
  }

  boolean validateMIRDelimiterNodeSemantic(MIRDelimiterNode mirDelimiterNode, MIRValidationLevel.Enum level)
  {
    // Validates DelimiterNode Semantic

    return true;
  }

  boolean validateMIRElementNamePartSemantic(MIRElementNamePart mirElementNamePart, MIRValidationLevel.Enum level)
  {
    // Validates ElementNamePart Semantic

    return true;
  }

  boolean validateMIRElementNodeSemantic(MIRElementNode mirElementNode, MIRValidationLevel.Enum level)
  {
    // Validates ElementNode Semantic

    return true;
  }

  boolean validateMIRExpressionSemantic(MIRExpression mirExpression, MIRValidationLevel.Enum level)
  {
    // Validates Expression Semantic

    return true;
  }

  boolean validateMIRExpressionNodeSemantic(MIRExpressionNode mirExpressionNode, MIRValidationLevel.Enum level)
  {
    // Validates ExpressionNode Semantic

    return true;
  }

  boolean validateMIROperationNodeSemantic(MIROperationNode mirOperationNode, MIRValidationLevel.Enum level)
  {
    // Validates OperationNode Semantic

    return true;
  }

  boolean validateMIROperatorNodeSemantic(MIROperatorNode mirOperatorNode, MIRValidationLevel.Enum level)
  {
    // Validates OperatorNode Semantic

    return true;
  }

  boolean validateMIRParserNodeSemantic(MIRParserNode mirParserNode, MIRValidationLevel.Enum level)
  {
    // Validates ParserNode Semantic

    return true;
  }

  boolean validateMIRPredicateSemantic(MIRPredicate mirPredicate, MIRValidationLevel.Enum level)
  {
    // Validates Predicate Semantic

    return true;
  }

  boolean validateMIRPredicateNodeSemantic(MIRPredicateNode mirPredicateNode, MIRValidationLevel.Enum level)
  {
    // Validates PredicateNode Semantic

    return true;
  }

  boolean validateMIRQueryNodeSemantic(MIRQueryNode mirQueryNode, MIRValidationLevel.Enum level)
  {
    // Validates QueryNode Semantic

    return true;
  }

  boolean validateMIRStatementNodeSemantic(MIRStatementNode mirStatementNode, MIRValidationLevel.Enum level)
  {
    // Validates StatementNode Semantic

    return true;

  }

  boolean validateMIRReportAxisSemantic(MIRReportAxis mirReportAxis, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of ReportAxis

    return true;
  }

  boolean validateMIRReportBlockSemantic(MIRReportBlock reportBlock, MIRValidationLevel.Enum level)
  {
    // Validate Semantic of a Report Block

    return true;
  }

  boolean validateMIRReportChartSemantic(MIRReportChart mirReportChart, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Chart

    return true;
  }

  boolean validateMIRReportListSemantic(MIRReportList mirReportList, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report List

    return true;
  }

  boolean validateMIRReportMatrixSemantic(MIRReportMatrix mirReportMatrix, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Matrix

    return true;
  }

  boolean validateMIRReportPageSemantic(MIRReportPage mirReportPage, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Page

    return true;
  }

  boolean validateMIRReportPageBodySemantic(MIRReportPageBody mirReportPageBody, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Page Body

    return true;
  }

  boolean validateMIRReportPageFooterSemantic(MIRReportPageFooter mirReportPageFooter, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a ReportPageFooter

    return true;
  }

  boolean validateMIRReportPageHeaderSemantic(MIRReportPageHeader mirReportPageHeader, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a ReportPageHeader

    return true;
  }

  boolean validateMIRReportRectangleSemantic(MIRReportRectangle mirReportRectangle, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a ReportRectangle

    return true;
  }

  boolean validateMIRReportTableSemantic(MIRReportTable mirReportTable, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Table

    return true;
  }

  boolean validateMIRReportTextSemantic(MIRReportText mirReportText, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of ReportText

    return true;

  }

  boolean validateMIRBaseTypeSemantic(MIRBaseType mirBaseType, MIRValidationLevel.Enum level)
  {

    // Validates the Semantic of MIRBaseType

    return true;

  }

  boolean validateMIRBusinessRuleSemantic(MIRBusinessRule mirBusinessRule, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of a Business Rule

    return true;

  }

  boolean validateMIRClassSemantic(MIRClass mirC, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of a Data Class

    return true;

  }

  boolean validateMIRClassDiagramSemantic(MIRClassDiagram classDiagram, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of a Diagram

    return true;
  }

    /*
     * Semantic validation checks for a group of model element types, each
     * returning whether the element passed.
     */


	/**
	 * Duplicate physical feature names fail the classifier. Duplicate key names only log a
	 * warning. Neither check runs when the classifier has no data package.
	 */
	boolean validateMIRClassifierSemantic(MIRClassifier element, MIRValidationLevel.Enum level){
		boolean success = true;

		if(element.getDataPackage() != null){
			int featureCount = element.getFeatureCount();
			// With fewer than two features no duplicate is possible, so the set is not built.
			if(featureCount > 1){
				HashSet<String> featureNames = new HashSet<>(2 * featureCount);
				for (Iterator iter = element.getFeatureIterator(); iter.hasNext();) {
					MIRFeature feature = (MIRFeature) iter.next();
					// Features at design level 1 are left out of the uniqueness check, so they may
					// repeat any name.
					if(feature.getDesignLevel()==1) continue;

					String physicalName = getPhysicalName(feature);

					if(featureNames.contains(physicalName)){
						success = false;
						MVLD.VALID_PHYSICAL_NAME.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), physicalName);
						// Only the first duplicate is reported. Any later repeats in the same
						// classifier go unlogged.
						break;
					}
					featureNames.add(physicalName);
				}
			}
			// The cast to MIRClass is made only for element type 13.
			if(element.getElementType() == 13){
				MIRClass clazz = (MIRClass)element;
				int keyCount = clazz.getKeyCount();
				if(keyCount > 1){
					HashSet<String> featureNames = new HashSet<>(2 * keyCount);
					for (Iterator iter = clazz.getKeyIterator(); iter.hasNext();) {
						MIRKey key = (MIRKey) iter.next();
						if(key.getDesignLevel()==1) continue;

						String physicalName = getPhysicalName(key);
						// Keys with an empty physical name are skipped, so several unnamed keys
						// never trigger the warning.
						if(physicalName.isEmpty()) continue;
						if(featureNames.contains(physicalName)){
							// There is no break and success is not changed, so each repeat is
							// warned about and the loop continues.
							MVLD.VALID_PHYSICAL_NAME_WARNING.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), physicalName);
						}
						featureNames.add(physicalName);
					}
				}
			}
		}

		return success;
	}

	boolean validateMIRConcreteTypeSemantic(MIRConcreteType element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRDataSetSemantic(MIRDataSet element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRDiagramSemantic(MIRDiagram element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRIdentitySemantic(MIRIdentity element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRJoinGroupSemantic(MIRJoinGroup element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	/**
	 * The check is skipped whenever the BROWSE bit is set in the level code, even if other bits
	 * are set too.
	 */
	boolean validateMIRMetadataOriginSemantic(MIRMetadataOrigin element, MIRValidationLevel.Enum level){
		boolean success = true;

		// exclude BROWSE level
		if  ((level.getCode() & MIRValidationLevel.VALID_BROWSE) != 0)
			return success;

		// Both attributes are checked independently, so a origin missing both logs two messages.
		// The message cites the parent's path, not the origin's.
		if(element.getBridgeName().isEmpty()) {
			MVLD.VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE.log(getLog(), "bridgeName", element.getParent().getPath());
			success = false;
		}
		if(element.getBridgeVersion().isEmpty()) {
			MVLD.VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE.log(getLog(), "bridgeVersion", element.getParent().getPath());
			success = false;
		}
		return success;
	}

	boolean validateMIRModelElementSemantic(MIRModelElement element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRModelObjectSemantic(MIRModelObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRNoteSemantic(MIRNote element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRObjectSemantic(MIRObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPhysicalObjectSemantic(MIRPhysicalObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPhysicalTargetSemantic(MIRPhysicalTarget element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRProjectionSemantic(MIRProjection element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPropertyElementTypeScopeSemantic(MIRPropertyElementTypeScope element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRPropertyTypeSemantic(MIRPropertyType element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRRelationshipSemantic(MIRRelationship element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRRelationshipProjectionSemantic(MIRRelationshipProjection element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSequenceSemantic(MIRSequence element, MIRValidationLevel.Enum level){
		boolean success = true;

		// A sequence without an identity fails the check.
		if(element.getIdentity() == null) {
			success = false;
			MVLD.VALID_SEQUENCE_IDENTITY.log(getLog(), element.getPath());
		}
		return success;
	}

	boolean validateMIRShapeSemantic(MIRShape element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSQLViewEntitySemantic(MIRSQLViewEntity element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRStoredProcedureSemantic(MIRStoredProcedure element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRStructuralFeatureSemantic(MIRStructuralFeature element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSynonymSemantic(MIRSynonym element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTransformationSemantic(MIRTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTriggerSemantic(MIRTrigger element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTypeSemantic(MIRType element, MIRValidationLevel.Enum level){
		boolean success = true;

		// Element types 153 and 70 are exempt. Every other type needs a data type code that
		// MIRBaseTypeList can name.
		if ((element.getElementType() != 153)
				&& (MIRBaseTypeList.getDataTypeName(element.getDataType()) == null)
				&& (element.getElementType() != 70)) {
			success = false;
			MVLD.VALID_DATA_TYPE.log(getLog(), element.getPath(), element.getDataType());
		}
		return success;
	}

	boolean validateMIRBridgeParameterValueSemantic(MIRBridgeParameterValue element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRScheduledEventSemantic(MIRScheduledEvent element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSecurityObjectSemantic(MIRSecurityObject element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}
	
	boolean validateMIRUserSemantic(MIRUser element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}
	
	boolean validateMIRUserGroupSemantic(MIRUserGroup element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRIntegrationServerSemantic(MIRIntegrationServer element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRBookmarkSemantic(MIRBookmark element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRGlossaryContentSemantic(MIRGlossaryContent element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTermSemantic(MIRTerm element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRTermRelationshipSemantic(MIRTermRelationship element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRCategorySemantic(MIRCategory element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRModelUserSemantic(MIRModelUser element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSynonymGroupSemantic(MIRSynonymGroup element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	/**
	 * The supplier and the client are checked independently, so a map missing both logs two
	 * messages.
	 */
	boolean validateMIRElementMapSemantic(MIRElementMap element, MIRValidationLevel.Enum level){
		boolean success = true;
		if(element.getSupplierElementCount()==0){
			success = false;
			MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "supplier");
		}
		if(element.getClientElement()==null){
			success = false;
			MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "client");
		}

		return success;
	}

	boolean validateMIRConceptualDomainSemantic(MIRConceptualDomain element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	/**
	 * A missing descriptor fails the file, but the feature positions are still checked. The
	 * starting "last position" is -1, or 0 when the descriptor's element type is 325, so with that
	 * descriptor a feature at position 0 is rejected.
	 */
	boolean validateMIRFlatTextFileSemantic(MIRFlatTextFile element, MIRValidationLevel.Enum level){
		boolean success = true;
		short lastFeaturePosition = -1;
		if(element.getFlatFileDescriptor() == null) {
			success = false;
			MVLD.VALID_FILE_MISSING_DESCRIPTOR.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		else if (element.getFlatFileDescriptor().getElementType()== 325)
			lastFeaturePosition = 0;
		List fileFeatures = element.getFeatureByPosition();
		for(int i = 0; i < fileFeatures.size(); i++) {
			MIRFeature feature = (MIRFeature)fileFeatures.get(i);
			// Features of element type 84 are skipped without updating lastFeaturePosition, so the
			// next feature is compared with the one before the skipped feature.
			if(feature.getElementType()==84) {
				continue;
			}
			// Each position is compared only with the previous checked feature, so repeats are
			// caught only when they are adjacent in the list. For example, positions 1, 2, 2 fail
			// on the third feature, but 1, 2, 1 pass. Negative positions always fail.
			if (feature.getPosition()< 0 || feature.getPosition() == lastFeaturePosition) {
				success = false;
				MVLD.VALID_FILE_FEATURE_POSITION.log(getLog(), MIRElementType.getName(feature.getElementType()), feature.getPath());
			}
			lastFeaturePosition = feature.getPosition();
		}
		return success;
	}

	boolean validateMIRFlatFileDescriptorSemantic(MIRFlatFileDescriptor element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRDelimitedFileDescriptorSemantic(MIRDelimitedFileDescriptor element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRFixedWidthFileDescriptorSemantic(MIRFixedWidthFileDescriptor element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSemanticMappingContentSemantic(MIRSemanticMappingContent element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRConnectionSemantic(MIRConnection element, MIRValidationLevel.Enum level){
		boolean success = true;
		// A connection fails the check if it has no supplier store content.
		if(element.getSupplierStoreContent()==null){
			success = false;
			MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "supplierStoreContent");
		}

		return success;
	}

	/**
	 * A missing metadata origin is the only failure here. Duplicate type names are logged, but
	 * success is left unchanged.
	 */
	boolean validateMIRModelSemantic(MIRModel element, MIRValidationLevel.Enum level){
		boolean success = true;

		if (element.getMetadataOrigin()==null) {
			success = false;
			MVLD.VALID_MODEL_MISSING_METADATA_ORIGIN.log(getLog(), element.getPath());
		}

		// Each category keeps its own name set, so one name may appear once in each category
		// without a report.
		HashSet<String> dataPackageNames = new HashSet<>();
		HashSet<String> dataTypeNames = new HashSet<>();
		HashSet<String> ndTypeNames = new HashSet<>();
		HashSet<String> conceptualDomainNames = new HashSet<>();
		for (Iterator iter = element.getTypeIterator(); iter.hasNext();) {
			MIRType type = (MIRType)iter.next();
			boolean unique = true;
			String name = type.getName();
			// The branches are tried in order and the first match wins, so a type that is an
			// instance of several of these codes is counted in one set only. Types matching none
			// of them are never checked.
			if(type.isInstanceOf((short) 4))
				unique = dataTypeNames.add(name);
			else if(type.isInstanceOf((short) 6))
				unique = ndTypeNames.add(name);
			else if(type.isInstanceOf((short) 153)){
				// Only types of code 153 without a data package take part in this name check.
				if(type.getDataPackage()==null)
					unique = dataPackageNames.add(name);
			}
			else if (type.isInstanceOf((short) 5)) {
				MIRDerivedType dtype = (MIRDerivedType)type;
				// Only user-defined derived types are checked. Other derived types may share names
				// freely.
				if(dtype.getUserDefined())
                    unique = conceptualDomainNames.add(name);
			}

			if(!unique){
				MVLD.VALID_UNIQUE_NAME.log(getLog(), buildValidationName(type), MIRElementType.getName(type.getElementType()));
			}
		}

		return success;
	}

	boolean validateMIRGlossaryModelSemantic(MIRGlossaryModel element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRSystemPackageSemantic(MIRSystemPackage element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRAggregationTransformationSemantic(MIRAggregationTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		// Each missing data set is logged separately, naming its role.
		if(element.getInputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "input");
		}
		if(element.getOutputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}

		return success;
	}

	boolean validateMIRConnectedTransformationSemantic(MIRConnectedTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRCustomTransformationSemantic(MIRCustomTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRExpressionTransformationSemantic(MIRExpressionTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}
	
	boolean validateMIRFilteringTransformationSemantic(MIRFilteringTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		if(element.getInputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "input");
		}
		// Filtering allows several outputs, so the output is checked by count rather than by a
		// single data set.
		if(element.getOutputTransformationDataSetCount()==0){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}
		return success;
	}

	boolean validateMIRGenericConnectedTransformationSemantic(MIRGenericConnectedTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRGenericTransformationSemantic(MIRGenericTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		return success;
	}

	boolean validateMIRJoinTransformationSemantic(MIRJoinTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		// The left, right and output data sets are each required. Every missing one is reported.
		if(element.getLeftTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "left");
		}
		if(element.getRightTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "right");
		}
		if(element.getOutputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}
		return success;
	}

	boolean validateMIRLookupTransformationSemantic(MIRLookupTransformation element, MIRValidationLevel.Enum level){
		boolean success = true;
		// The data, control and output data sets are each required. Every missing one is reported.
		if(element.getDataTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "data");
		}
		if(element.getControlTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "control");
		}
		if(element.getOutputTransformationDataSet()==null){
			success = false;
			MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), "output");
		}
		return success;
	}

	boolean validateMIRQueryColumnSemantic(MIRQueryColumn element, MIRValidationLevel.Enum level){
		boolean success = true;
		// The parent must be an instance of 243 or 256. Any other parent fails the check.
		if(!(element.getParent().isInstanceOf((short) 243)) && !(element.getParent().isInstanceOf((short) 256))){
			success = false;
			MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		return success;
	}

	boolean validateMIRQueryTableSemantic(MIRQueryTable element, MIRValidationLevel.Enum level){
		boolean success = true;
		// A query table may be on the left or the right of a query join, but not on both sides.
		if(element.getLeftOfQueryJoin()!=null && element.getRightOfQueryJoin()!=null){
			success = false;
			MVLD.VALID_MAPPING_DATASET_2_JOIN.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		// The parent must be an instance of 215, 276 or 318. Any other parent fails the check.
		if(!(element.getParent().isInstanceOf((short) 215)) && !(element.getParent().isInstanceOf((short) 276))
				&& !(element.getParent().isInstanceOf((short) 318))){
			success = false;
			MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
		}
		return success;
	}

    // Semantic validation methods for query, transformation, connection and content
    // elements, each returning whether its element passed and logging problems.

  
  // ----------------------------------------------------------------------
  // Element-specific Semantic Validation
  // ----------------------------------------------------------------------
  
  /**
   * Validates the state of the {@link MIRQueryJoin} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryJoin object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryJoinSemantic(MIRQueryJoin object, MIRValidationLevel.Enum level) {
    // Each check clears result without returning early. Every problem on the element is therefore
    // logged in one pass, and the caller sees false if any check failed.
    boolean result = true;
    // This compares the parent's exact element type with 243, not isInstanceOf. A parent whose
    // type only derives from 243 fails here, unlike the parent checks in the other methods, which
    // accept subtypes.
    if (object.getParent().getElementType() != 243) {
      // The message gets the element's type name, its path and the parent's type name, in that
      // order.
      MITI.messages.MIR.MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), MIRElementType.getName(object.getParent().getElementType()));
      result = false;
    }
    // The four link checks are skipped when isOdi12Model reports true. The parent-type check above
    // still applies to every join.
    if (!isOdi12Model(object)) {
      // Each side must have exactly one of a query table or a nested query join. Having neither
      // gives MISSING_LINK and having both gives EXTRA_LINK. The two cases cannot both hold for
      // one side, so each side logs at most once.
      if (object.getLeftQueryTable() == null && object.getLeftQueryJoin() == null) {
        // The literal "left" or "right" is passed into the message to name the side that broke the
        // rule.
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_MISSING_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "left", object.getPath());
        result = false;
      }
      if (object.getRightQueryTable() == null && object.getRightQueryJoin() == null) {
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_MISSING_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "right", object.getPath());
        result = false;
      }
      // A join with both left links set and no right links logs one EXTRA_LINK for "left" and one
      // MISSING_LINK for "right", and returns false.
      if (object.getLeftQueryTable() != null && object.getLeftQueryJoin() != null) {
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_EXTRA_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "left", object.getPath());
        result = false;
      }
      if (object.getRightQueryTable() != null && object.getRightQueryJoin() != null) {
        MITI.messages.MIR.MVLD.VALID_MAPPING_JOIN_EXTRA_LINK.log(getLog(), MIRElementType.getName(object.getElementType()), "right", object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryLookup} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryLookup object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryLookupSemantic(MIRQueryLookup object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The lookup source check is skipped when isOdi12Model reports true. In that case the lookup
    // always passes.
    if (!isOdi12Model(object)) {
      // A lookup without a source query table fails. No fallback to another link is considered.
      if (object.getSourceQueryTable() == null) {
        MITI.messages.MIR.MVLD.VALID_QUERY_LOOKUP_SOURCE.log(getLog(), object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryFilter} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryFilter object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryFilterSemantic(MIRQueryFilter object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for filters. Every filter passes and nothing is logged.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryUnion} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryUnion object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryUnionSemantic(MIRQueryUnion object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for unions. Every query union passes and nothing is logged.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryGroupBy} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryGroupBy object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryGroupBySemantic(MIRQueryGroupBy object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQuerySort} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQuerySort object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQuerySortSemantic(MIRQuerySort object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQuerySortItem} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQuerySortItem object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQuerySortItemSemantic(MIRQuerySortItem object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The namespace is reached through the sorted column's classifier. The same rule is applied to
    // transformation sort items below, so changes should be kept in step.
    MIRNamespace namespace = object.getQueryColumn().getClassifier().getNamespace();
    // Only a namespace of type 215 is checked further. The cast to MIRConnectionPackage on the
    // next line relies on this test. A null namespace, or any other type, leaves the item
    // accepted.
    if (namespace != null && namespace.isInstanceOf((short) 215)) {
      MIRStoreConnection connection = ((MIRConnectionPackage)namespace).getStoreConnection();
      // Only a connection with a model that is an instance of 276 and no destination-of-mapping
      // model is flagged. The null checks come first so the && chain stops before isInstanceOf is
      // called on a missing model. A null anywhere along the chain means no error.
      if (connection != null && connection.getModel() != null && connection.getModel().isInstanceOf((short) 276) && connection.getDestinationOfMappingModel() == null) {
        MITI.messages.MIR.MVLD.VALID_SORTING_NON_DESTINATION_ATTRIBUTE.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationSortItem} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationSortItem object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationSortItemSemantic(MIRTransformationSortItem object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // This is the same namespace and connection rule as for query sort items, reached through the
    // transformation data attribute instead of a query column. It logs the same message.
    MIRNamespace namespace = object.getTransformationDataAttribute().getClassifier().getNamespace();
    if (namespace != null && namespace.isInstanceOf((short) 215)) {
      MIRStoreConnection connection = ((MIRConnectionPackage)namespace).getStoreConnection();
      if (connection != null && connection.getModel() != null && connection.getModel().isInstanceOf((short) 276) && connection.getDestinationOfMappingModel() == null) {
        MITI.messages.MIR.MVLD.VALID_SORTING_NON_DESTINATION_ATTRIBUTE.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRReaderTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRReaderTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRReaderTransformationSemantic(MIRReaderTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A reader transformation needs only an output data set and is never checked for an input. The
    // final argument names which side is missing.
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSequenceGeneratorTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSequenceGeneratorTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSequenceGeneratorTransformationSemantic(MIRSequenceGeneratorTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A sequence generator is checked only for an output data set, the same as a reader.
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSortingTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSortingTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSortingTransformationSemantic(MIRSortingTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A sorting transformation needs both sides. When both are missing, two messages are logged,
    // first "input" and then "output".
    if (object.getInputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "input");
      result = false;
    }
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationDataAttribute} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationDataAttribute object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationDataAttributeSemantic(MIRTransformationDataAttribute object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // An element that is itself an instance of type 242 passes whatever its parent is. Any other
    // element needs a parent that is an instance of 256 and not of 243. So a parent that is both
    // 256 and 243 is rejected, while one that is 256 alone is accepted.
    if (!object.isInstanceOf((short) 242) && (!object.getParent().isInstanceOf((short) 256) || 
        object.getParent().isInstanceOf((short) 243))) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationDataSet} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationDataSet object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationDataSetSemantic(MIRTransformationDataSet object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A data set that is itself an instance of type 243 passes whatever its parent is. Any other
    // data set needs a parent that is an instance of 79.
    if (!object.isInstanceOf((short) 243) && !object.getParent().isInstanceOf((short) 79)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationTaskCallTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationTaskCallTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationTaskCallTransformationSemantic(MIRTransformationTaskCallTransformation object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for task call transformations. They always pass.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRTransformationTaskModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRTransformationTaskModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRTransformationTaskModelSemantic(MIRTransformationTaskModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRUnionTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRUnionTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRUnionTransformationSemantic(MIRUnionTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A union may take several inputs, so it is checked by count rather than null. Zero inputs
    // fails and one or more passes.
    if (object.getInputTransformationDataSetCount() == 0) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "input");
      result = false;
    }
    // A union also needs exactly one output data set, the same as the other transformations that
    // produce rows.
    if (object.getOutputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "output");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRWriterTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRWriterTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRWriterTransformationSemantic(MIRWriterTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A writer transformation needs only an input data set. Its output is not checked.
    if (object.getInputTransformationDataSet() == null) {
      MITI.messages.MIR.MVLD.VALID_TRANSFORMATION_MISSING_DATASET.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "input");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSummaryMap} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSummaryMap object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSummaryMapSemantic(MIRSummaryMap object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The last argument is the name of the missing link property, which the message reports.
    if (object.getDestinationConnectionDataAttribute() == null) {
      MITI.messages.MIR.MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "destinationConnectionDataAttribute");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionDataAttribute} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionDataAttribute object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionDataAttributeSemantic(MIRConnectionDataAttribute object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A connection data attribute is accepted only under a parent that is an instance of 254.
    if (!object.getParent().isInstanceOf((short) 254)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionDataSet} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionDataSet object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionDataSetSemantic(MIRConnectionDataSet object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // The parent must be an instance of at least one of 220, 257, 215 or 258. Matching any single
    // one is enough to pass.
    if (!object.getParent().isInstanceOf((short) 220) && !object.getParent().isInstanceOf((short) 257) && 
        !object.getParent().isInstanceOf((short) 215) && !object.getParent().isInstanceOf((short) 258)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRUsedParameter} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRUsedParameter object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRUsedParameterSemantic(MIRUsedParameter object, MIRValidationLevel.Enum level) {
    // No semantic rule exists for used parameters. They always pass.
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRContentReference} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRContentReference object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRContentReferenceSemantic(MIRContentReference object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRFunctionReturnAttribute} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRFunctionReturnAttribute object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRFunctionReturnAttributeSemantic(MIRFunctionReturnAttribute object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A function return attribute is accepted only under a parent that is an instance of 256.
    if (!object.getParent().isInstanceOf((short) 256)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStitchingImpl} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRStitchingImpl object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStitchingImplSemantic(MIRStitchingImpl object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiDesignContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiDesignContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiDesignContentSemantic(MIRDiDesignContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiDesignTaskContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiDesignTaskContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiDesignTaskContentSemantic(MIRDiDesignTaskContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiParameterContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiParameterContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiParameterContentSemantic(MIRDiParameterContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiRuntimeContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiRuntimeContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiRuntimeContentSemantic(MIRDiRuntimeContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiRuntimeTaskContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiRuntimeTaskContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiRuntimeTaskContentSemantic(MIRDiRuntimeTaskContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRParameterModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRParameterModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRParameterModelSemantic(MIRParameterModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRRepositoryContentParameters} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRRepositoryContentParameters object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRRepositoryContentParametersSemantic(MIRRepositoryContentParameters object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStoreContent} object identified by
   * <code>object</code> <i>semantically</i>. An unused connection is only
   * reported, it does not make the object invalid.
   *
   * @param object the MIRStoreContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStoreContentSemantic(MIRStoreContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // This is a bit test on the level code. When the VALID_BROWSE bit is set, the AND is nonzero
    // and the unused-connection check is skipped. For example, a code holding VALID_BROWSE plus
    // other flags still skips it. Only store contents that have a connection of directory
    // structure model are checked at all.
    if ((level.getCode() & MIRValidationLevel.VALID_BROWSE) == 0 && object.getConnectionOfDirectoryStructureModel() != null) {
      // Having no supplier of connection is logged but never clears result, so this method returns
      // true in every case.
      if (object.getSupplierOfConnectionCount() == 0) {
        MITI.messages.MIR.MVLD.VALID_UNUSED_CONNECTION.log(getLog(), object.getPath());
      }
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRActivityModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRActivityModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRActivityModelSemantic(MIRActivityModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiDesignActivityContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiDesignActivityContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiDesignActivityContentSemantic(MIRDiDesignActivityContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiRuntimeActivityContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiRuntimeActivityContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiRuntimeActivityContentSemantic(MIRDiRuntimeActivityContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRFolderContentModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRFolderContentModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRFolderContentModelSemantic(MIRFolderContentModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConfigurationModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConfigurationModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConfigurationModelSemantic(MIRConfigurationModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRQueryMapping} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRQueryMapping object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRQueryMappingSemantic(MIRQueryMapping object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // Design level 1 is the only value exempt from needing an SQL query. Any other level,
    // including 0, fails when getSqlQuery returns null.
    if (object.getDesignLevel() != 1 && object.getSqlQuery() == null) {
      MITI.messages.MIR.MVLD.VALID_QUERY_MAPPING_NO_SQL_QUERY.log(getLog(), object.getPath());
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDirectoryStructureModel} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDirectoryStructureModel object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDirectoryStructureModelSemantic(MIRDirectoryStructureModel object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiEmbedding} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiEmbedding object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiEmbeddingSemantic(MIRDiEmbedding object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // An embedding must point to a supplier design content. The property name is passed to the
    // message, the same as for summary maps.
    if (object.getSupplierDiDesignContent() == null) {
      MITI.messages.MIR.MVLD.VALID_MISSING_CONNECTION.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath(), "supplierDiDesignContent");
      result = false;
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRParameterContext} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRParameterContext object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRParameterContextSemantic(MIRParameterContext object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRParameterDefinition} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRParameterDefinition object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRParameterDefinitionSemantic(MIRParameterDefinition object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStepReference} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRStepReference object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStepReferenceSemantic(MIRStepReference object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRActivityStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRActivityStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRActivityStepSemantic(MIRActivityStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRAnyParameterContext} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRAnyParameterContext object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRAnyParameterContextSemantic(MIRAnyParameterContext object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRGenericStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRGenericStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRGenericStepSemantic(MIRGenericStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRNamedParameterContext} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRNamedParameterContext object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRNamedParameterContextSemantic(MIRNamedParameterContext object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRStartStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRStartStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRStartStepSemantic(MIRStartStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRDiQueryMappingContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRDiQueryMappingContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRDiQueryMappingContentSemantic(MIRDiQueryMappingContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRExternalContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRExternalContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRExternalContentSemantic(MIRExternalContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRPhysicalDataMappingContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRPhysicalDataMappingContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRPhysicalDataMappingContentSemantic(MIRPhysicalDataMappingContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLogicalDataMappingContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLogicalDataMappingContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLogicalDataMappingContentSemantic(MIRLogicalDataMappingContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRExternalContentComponent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRExternalContentComponent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRExternalContentComponentSemantic(MIRExternalContentComponent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIREmbeddedCallStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIREmbeddedCallStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIREmbeddedCallStepSemantic(MIREmbeddedCallStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRContainerStep} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRContainerStep object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRContainerStepSemantic(MIRContainerStep object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIREmbeddedTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIREmbeddedTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIREmbeddedTransformationSemantic(MIREmbeddedTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIREmbeddedTransformationTaskTransformation} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIREmbeddedTransformationTaskTransformation object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIREmbeddedTransformationTaskTransformationSemantic(MIREmbeddedTransformationTaskTransformation object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRSqlQuery} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRSqlQuery object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRSqlQuerySemantic(MIRSqlQuery object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionNamespace} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionNamespace object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionNamespaceSemantic(MIRConnectionNamespace object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLdapQuery} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLdapQuery object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLdapQuerySemantic(MIRLdapQuery object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLdapServer} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLdapServer object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLdapServerSemantic(MIRLdapServer object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionClassifier} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionClassifier object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionClassifierSemantic(MIRConnectionClassifier object, MIRValidationLevel.Enum level) {
    boolean result = true;
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRConnectionFeature} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRConnectionFeature object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRConnectionFeatureSemantic(MIRConnectionFeature object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // An empty external id fails the feature. Setting result before logging does not change the
    // outcome.
    if (object.getExternalId().isEmpty()) {
      result = false;
      MITI.messages.MIR.MVLD.VALID_NO_EXTERNAL_ID.log(getLog(), object.getPath());
    }
    return result;
  }
  
  /**
   * Validates the state of the {@link MIRLineageSummaryContent} object identified by
   * <code>object</code> <i>semantically</i>.
   *
   * @param object the MIRLineageSummaryContent object to validate
   * @param level the {@link MIRValidationLevel} describing the validation
   *        scope
   * @return true if object is valid, false if it is not
   */
  boolean validateMIRLineageSummaryContentSemantic(MIRLineageSummaryContent object, MIRValidationLevel.Enum level) {
    boolean result = true;
    // A lineage summary content is accepted only under a parent that is an instance of 286.
    if (!object.getParent().isInstanceOf((short) 286)) {
      MITI.messages.MIR.MVLD.VALID_UNSUPPORTED_PARENT.log(getLog(), MIRElementType.getName(object.getElementType()), object.getPath());
      result = false;
    }
    return result;
  }
}
