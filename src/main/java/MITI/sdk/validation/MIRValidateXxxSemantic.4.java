package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRGrouping;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Semantic checks for MIR model objects. Each method keeps checking after a failure, so one call
 * can log several MVLD messages. It returns false when any check that clears bValid fails.
 */
abstract class MIRValidateXxxSemantic {
   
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
}
