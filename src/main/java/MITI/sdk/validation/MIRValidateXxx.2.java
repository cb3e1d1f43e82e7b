package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRBookmark;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRBridgeParameterValue;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

// Type-specific validators for bookmarks, branching nodes, bridge parameter values, business rules,
// candidate keys, categories, classes, class diagrams, class types, classifiers and classifier maps.
// Each one checks that the object has not been validated yet, runs the base check, adds semantic
// checks and parent-count checks where the level asks for them, then checks linked and child objects.
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

   /**
    * Validates a bookmark on top of the MIRObject checks. An object for which hasBeenValidated is
    * true returns true without running any check or writing any log.
    */
   boolean validateMIRBookmark (MIRBookmark mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      // valid starts true and is only and-ed with results or set to false, so once false it stays
      // false. The non-short-circuit &= means a failed check never stops later checks from running
      // and logging.
      boolean valid = true;
      // Perform MIRObject level validation
      valid &= this.validateMIRObject(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBookmark level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBookmarkSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBookmark
      if (mirb.getElementType() == 330)
      {
         int parentCount = mirb.getParentCount();
         // A missing parent is an error only when the caller did not mark the parent as optional.
         // More than one parent is always an error, whatever parentOptional says.
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            // The missing-parent message also names the validation root. The too-many-parents
            // message does not.
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 330),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 330),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // The user is a link, not a child. It goes to validateParentHierarchy rather than
         // validate, only under VALID_ALL_LINKS, and a null user is skipped without error.
         if (mirb.getUser() != null)
            valid &= this.validateParentHierarchy(mirb.getUser());
      }

      // Returns false if any check at any enabled level failed; every failure has already been
      // logged.
      return valid;
   }



   /**
    * Validates a branching node on top of the parser-node checks. Its only extra contents are its
    * expression nodes; it has no link checks.
    */
   boolean validateMIRBranchingNode (MIRBranchingNode mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      // The level code is a bit mask. Semantic, recursive and all-link checks are tested
      // separately, so a level with VALID_RECURSIVE but not VALID_ALL_LINKS walks children and
      // skips links.
      boolean valid = true;
      // Perform MIRParserNode level validation
      valid &= this.validateMIRParserNode(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBranchingNode level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBranchingNodeSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBranchingNode
      if (mirb.getElementType() == 103)
      {
         int parentCount = mirb.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 103),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 103),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;

         // Every expression node is validated with parentOptional false, so each must have exactly
         // one parent. A level without VALID_RECURSIVE leaves them unchecked.
         mmiterator1 = mirb.getExpressionNodeIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
      }


      return valid;
   }



   /**
    * Validates a bridge parameter value on top of the MIRObject checks. Its one link is the
    * external content.
    */
   boolean validateMIRBridgeParameterValue (MIRBridgeParameterValue mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      boolean valid = true;
      // Perform MIRObject level validation
      valid &= this.validateMIRObject(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBridgeParameterValue level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBridgeParameterValueSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBridgeParameterValue
      if (mirb.getElementType() == 175)
      {
         int parentCount = mirb.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 175),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 175),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // The external content is optional. When present, only its parent hierarchy is checked.
         if (mirb.getExternalContent() != null)
            valid &= this.validateParentHierarchy(mirb.getExternalContent());
      }

      return valid;
   }



   /**
    * Validates a business rule on top of the model-object checks. Type values are owned children;
    * model objects and the store model are links.
    */
   boolean validateMIRBusinessRule (MIRBusinessRule mirb, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirb))
         return true;

      boolean valid = true;
      // Perform MIRModelObject level validation
      valid &= this.validateMIRModelObject(mirb, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRBusinessRule level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRBusinessRuleSemantic(mirb, validationLevel);

      // Check size of parent list for MIRBusinessRule
      if (mirb.getElementType() == 100)
      {
         int parentCount = mirb.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 100),
                buildValidationName(mirb),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 100),
                buildValidationName(mirb));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;

         // Type values are validated in full and must each have exactly one parent.
         mmiterator1 = mirb.getTypeValueIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator3;

         // All linked model objects are checked, not just the first. The single store model is
         // checked only when set.
         mmiterator3 = mirb.getModelObjectIterator();
         while (mmiterator3.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator3.next());
         if (mirb.getStoreModel() != null)
            valid &= this.validateParentHierarchy(mirb.getStoreModel());
      }

      return valid;
   }



   /**
    * Validates a candidate key on top of the key checks. No children are walked; foreign keys and
    * the class it is primary for are checked as links only.
    */
   boolean validateMIRCandidateKey (MIRCandidateKey mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRKey level validation
      valid &= this.validateMIRKey(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRCandidateKey level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRCandidateKeySemantic(mirc, validationLevel);

      // Check size of parent list for MIRCandidateKey
      if (mirc.getElementType() == 21)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 21),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 21),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator1;

         mmiterator1 = mirc.getForeignKeyIterator();
         while (mmiterator1.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator1.next());

         // A candidate key that is not primary for any class has a null here and adds no check.
         if (mirc.getPrimaryOfClass() != null)
            valid &= this.validateParentHierarchy(mirc.getPrimaryOfClass());
      }

      return valid;
   }



   /**
    * Validates a category on top of the package checks. Its glossary model and steward model user
    * are links, each optional.
    */
   boolean validateMIRCategory (MIRCategory mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRPackage level validation
      valid &= this.validateMIRPackage(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRCategory level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRCategorySemantic(mirc, validationLevel);

      // Check size of parent list for MIRCategory
      if (mirc.getElementType() == 195)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 195),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 195),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         if (mirc.getGlossaryModel() != null)
            valid &= this.validateParentHierarchy(mirc.getGlossaryModel());
         if (mirc.getStewardModelUser() != null)
            valid &= this.validateParentHierarchy(mirc.getStewardModelUser());
      }

      return valid;
   }



   boolean validateMIRClass (MIRClass mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRClassifier level validation
      valid &= this.validateMIRClassifier(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClass level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClass
      if (mirc.getElementType() == 13)
      {
         int parentCount = mirc.getParentCount();
         // This block runs only when the exact element type is 13. validateMIRClassifier, which
         // does the checks shared with classifiers, has no parent-count block of its own, so a
         // class has its parent count checked once, here.
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 13),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 13),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;
         Iterator mmiterator2;
         Iterator mmiterator3;
         Iterator mmiterator4;

         // Arguments, grouping, indexes, keys and operations are owned children, each validated
         // with parentOptional false. Their log entries appear in this order.
         mmiterator1 = mirc.getArgumentIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
         // A class without a grouping is not an error; the grouping is checked only when present.
         if (mirc.getGrouping() != null)
            valid &= this.validate(mirc.getGrouping(), validationLevel, false);
         mmiterator2 = mirc.getIndexIterator();
         while (mmiterator2.hasNext())
            valid &= this.validate((MIRObject) mmiterator2.next(), validationLevel, false);
         mmiterator3 = mirc.getKeyIterator();
         while (mmiterator3.hasNext())
            valid &= this.validate((MIRObject) mmiterator3.next(), validationLevel, false);
         mmiterator4 = mirc.getOperationIterator();
         while (mmiterator4.hasNext())
            valid &= this.validate((MIRObject) mmiterator4.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator2;
         Iterator mmiterator4;
         Iterator mmiterator5;
         Iterator mmiterator7;
         Iterator mmiterator8;
         Iterator mmiterator9;

         // The nine kinds of link are checked one after another. Single links are null-checked and
         // lists are iterated; a failure in one kind does not skip the rest.
         if (mirc.getAssociation() != null)
            valid &= this.validateParentHierarchy(mirc.getAssociation());
         mmiterator2 = mirc.getAssociationRoleIterator();
         while (mmiterator2.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator2.next());
         if (mirc.getClassType() != null)
            valid &= this.validateParentHierarchy(mirc.getClassType());
         mmiterator4 = mirc.getDependencyIterator();
         while (mmiterator4.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator4.next());
         mmiterator5 = mirc.getGeneralizationRoleIterator();
         while (mmiterator5.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator5.next());
         if (mirc.getPrimaryCandidateKey() != null)
            valid &= this.validateParentHierarchy(mirc.getPrimaryCandidateKey());
         mmiterator7 = mirc.getRealizationIterator();
         while (mmiterator7.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator7.next());
         mmiterator8 = mirc.getSpecificationOfRealizationIterator();
         while (mmiterator8.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator8.next());
         mmiterator9 = mirc.getSupplierOfDependencyIterator();
         while (mmiterator9.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator9.next());
      }

      return valid;
   }



   /**
    * Validates a class diagram with only the diagram checks, its own semantics and the parent
    * count. Recursive and all-link levels add nothing here.
    */
   boolean validateMIRClassDiagram (MIRClassDiagram mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRDiagram level validation
      valid &= this.validateMIRDiagram(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassDiagram level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassDiagramSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClassDiagram
      if (mirc.getElementType() == 11)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 11),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 11),
                buildValidationName(mirc));
         }
      }

      return valid;
   }



   /**
    * Validates a class type on top of the type checks. Its one link is the associated class.
    */
   boolean validateMIRClassType (MIRClassType mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRType level validation
      valid &= this.validateMIRType(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassType level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassTypeSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClassType
      if (mirc.getElementType() == 66)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 66),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 66),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         if (mirc.getAssociatedClass() != null)
            valid &= this.validateParentHierarchy(mirc.getAssociatedClass());
      }

      return valid;
   }



   /**
    * Validates what every classifier shares. There is no parent-count check here; the parent count
    * is left to the methods for the concrete element types, such as the one for classes.
    */
   boolean validateMIRClassifier (MIRClassifier mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRModelElement level validation
      valid &= this.validateMIRModelElement(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassifier level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassifierSemantic(mirc, validationLevel);

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;

         // The classifier map is optional but, when present, is a child and must have exactly one
         // parent, like every feature.
         if (mirc.getClassifierMap() != null)
            valid &= this.validate(mirc.getClassifierMap(), validationLevel, false);
         mmiterator1 = mirc.getFeatureIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator1;
         Iterator mmiterator2;
         Iterator mmiterator3;
         Iterator mmiterator4;
         Iterator mmiterator5;

         // The links cover join roles, the connection package, the three roles in classifier maps,
         // the report and SQL view associations. Only parent hierarchies are checked for them.
         mmiterator1 = mirc.getAssociatedJoinRoleIterator();
         while (mmiterator1.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator1.next());
         if (mirc.getConnectionPackage() != null)
            valid &= this.validateParentHierarchy(mirc.getConnectionPackage());
         mmiterator2 = mirc.getControlOfClassifierMapIterator();
         while (mmiterator2.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator2.next());
         mmiterator3 = mirc.getDestinationOfClassifierMapIterator();
         while (mmiterator3.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator3.next());
         if (mirc.getReport() != null)
            valid &= this.validateParentHierarchy(mirc.getReport());
         mmiterator4 = mirc.getSourceOfClassifierMapIterator();
         while (mmiterator4.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator4.next());
         mmiterator5 = mirc.getSourceOfSQLViewAssociationIterator();
         while (mmiterator5.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator5.next());
      }

      return valid;
   }



   /**
    * Validates a classifier map on top of the element checks. Expression, feature maps and used
    * parameters are children; classifiers, operation, transformation and task model are links.
    */
   boolean validateMIRClassifierMap (MIRClassifierMap mirc, MIRValidationLevel.Enum validationLevel, boolean parentOptional) throws MIRException
   {
      // Check if this object has not been already validated
      if (this.hasBeenValidated(mirc))
         return true;

      boolean valid = true;
      // Perform MIRElement level validation
      valid &= this.validateMIRElement(mirc, validationLevel, parentOptional);

      // If this is a semantic validation, perform MIRClassifierMap level validation
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         valid &= this.validateMIRClassifierMapSemantic(mirc, validationLevel);

      // Check size of parent list for MIRClassifierMap
      if (mirc.getElementType() == 76)
      {
         int parentCount = mirc.getParentCount();
         if (parentCount == 0 && !parentOptional) {
            valid = false;
            MVLD.VALID_MISSING_PARENT.log(this.getLog(),
                MIRElementType.getName((short) 76),
                buildValidationName(mirc),
                buildValidationName(this.getRoot()));
         }
         else if (parentCount > 1) {
            valid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(),
                MIRElementType.getName((short) 76),
                buildValidationName(mirc));
         }
      }

      // Check associations if required
      if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
      {
         // Consume all children
         Iterator mmiterator1;
         Iterator mmiterator2;

         // A map without an expression is not an error; only a present expression is validated.
         if (mirc.getExpression() != null)
            valid &= this.validate(mirc.getExpression(), validationLevel, false);
         mmiterator1 = mirc.getFeatureMapIterator();
         while (mmiterator1.hasNext())
            valid &= this.validate((MIRObject) mmiterator1.next(), validationLevel, false);
         mmiterator2 = mirc.getUsedParameterIterator();
         while (mmiterator2.hasNext())
            valid &= this.validate((MIRObject) mmiterator2.next(), validationLevel, false);
      }

      if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
      {
         // Consume all back connections
         Iterator mmiterator1;
         Iterator mmiterator2;

         // The owning classifier, the destination classifier and the other single links are each
         // checked only when set. Control and source classifiers may be many and are all checked.
         if (mirc.getClassifier() != null)
            valid &= this.validateParentHierarchy(mirc.getClassifier());
         mmiterator1 = mirc.getControlClassifierIterator();
         while (mmiterator1.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator1.next());
         if (mirc.getDatabaseOperation() != null)
            valid &= this.validateParentHierarchy(mirc.getDatabaseOperation());
         if (mirc.getDestinationClassifier() != null)
            valid &= this.validateParentHierarchy(mirc.getDestinationClassifier());
         mmiterator2 = mirc.getSourceClassifierIterator();
         while (mmiterator2.hasNext())
            valid &= this.validateParentHierarchy((MIRObject) mmiterator2.next());
         if (mirc.getTransformation() != null)
            valid &= this.validateParentHierarchy(mirc.getTransformation());
         if (mirc.getTransformationTaskModel() != null)
            valid &= this.validateParentHierarchy(mirc.getTransformationTaskModel());
      }

      return valid;
   }

}
