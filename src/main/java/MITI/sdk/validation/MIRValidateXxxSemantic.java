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
   }
