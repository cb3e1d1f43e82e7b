package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRGrouping;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRIntegrationServer;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * The Class MIRValidateXxx. Structural validation of MIR objects: parent count,
 * contained children and linked objects.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {
  
  /**
   * Validate MIR glossary model.
   *
   * @param mirGlossaryModel the MIR glossary model
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRGlossaryModel(MIRGlossaryModel mirGlossaryModel, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    // Every validator in this class runs the same steps in the same order: the supertype's checks,
    // then semantic checks, then the parent count, then contained children, then links. Each step
    // after the supertype call is switched on by its own bit in level.getCode(), so a level can
    // enable any mix of them.
    boolean isValid = true;
    
    // If hasBeenValidated reports the object, the method returns true and runs no checks. Its
    // errors are then logged only by the earlier visit, and a second visit does not lower the
    // caller's result.
    if (hasBeenValidated(mirGlossaryModel))
      return true;
    
    // Plain assignment replaces the initial true with the supertype's result. Every later step
    // uses &=, so once a failure is recorded the result stays false.
    isValid = validateMIRStoreModel(mirGlossaryModel, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      // Java's & on booleans evaluates both sides, so this check still runs and logs after an
      // earlier failure.
      isValid &= validateMIRGlossaryModelSemantic(mirGlossaryModel, level);
    }
    
    // ********** Parent validation ***************
    if (mirGlossaryModel.getElementType() == 266) {
      // Only an object whose element type is exactly this code gets the parent count check here.
      // An object of any other element type skips this block.
      int nParents = mirGlossaryModel.getParentCount();
      // Zero parents is accepted while checkingAdded is true, so an object can be checked before
      // it is attached. More than one parent is rejected in every case. For example, 0 parents
      // with checkingAdded false logs a missing parent, and 2 parents always log too many.
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 266), buildValidationName(mirGlossaryModel), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 266), buildValidationName(mirGlossaryModel));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      iter = mirGlossaryModel.getCategoryIterator();
      while(iter.hasNext()) {
        // Children are passed checkingAdded false, so a child with no parent is always reported.
        // Every child in every collection is visited even after a failure, so one run logs all
        // problems. Each element must be a MIRObject, or the cast throws ClassCastException.
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      //
      iter = mirGlossaryModel.getModelUserIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      //
      iter = mirGlossaryModel.getSynonymGroupIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      //
      iter = mirGlossaryModel.getTermRelationshipIterator();
      while (iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
    }
    
    // The result is true only if the supertype check and every enabled step passed.
    return isValid;
  }  
  
  
  /**
   * Validate MIR grouping.
   *
   * @param mirGrouping the MIR grouping
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRGrouping(MIRGrouping mirGrouping, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirGrouping))
      return true;
    
    // A grouping builds on the model object checks, not on the store model checks used for a
    // glossary model.
    isValid = validateMIRModelObject(mirGrouping, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRGroupingSemantic(mirGrouping, level);
    }
    
    // ********** Parent validation ***************
    if (mirGrouping.getElementType() == 65) {
      int nParents = mirGrouping.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 65), buildValidationName(mirGrouping), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 65), buildValidationName(mirGrouping));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Child groupings are contained children and get full recursive validation. The parent
      // grouping at the link step is only passed to validateParentHierarchy.
      iter = mirGrouping.getChildGroupingIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // Linked objects are passed to validateParentHierarchy instead of validate, so they are not
      // recursed into as contained children. Each single link is optional: a null link is skipped
      // and leaves the result unchanged.
      if (mirGrouping.getAssociatedClass() != null) isValid &= validateParentHierarchy(mirGrouping.getAssociatedClass());
      if (mirGrouping.getLeafAssociationRole() != null) isValid &= validateParentHierarchy(mirGrouping.getLeafAssociationRole());
      if (mirGrouping.getLeafAttribute() != null) isValid &= validateParentHierarchy(mirGrouping.getLeafAttribute());
      if (mirGrouping.getParentGrouping() != null) isValid &= validateParentHierarchy(mirGrouping.getParentGrouping());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR hierarchy.
   *
   * @param mirHierarchy the MIR hierarchy
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRHierarchy(MIRHierarchy mirHierarchy, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirHierarchy))
      return true;
    
    isValid = validateMIRModelObject(mirHierarchy, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRHierarchySemantic(mirHierarchy, level);
    }
    
    // ********** Parent validation ***************
    if (mirHierarchy.getElementType() == 90) {
      int nParents = mirHierarchy.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 90), buildValidationName(mirHierarchy), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 90), buildValidationName(mirHierarchy));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Level associations are the hierarchy's contained children. The bottom and top level
      // associations are also handled in the link step, where they go only to
      // validateParentHierarchy.
      iter = mirHierarchy.getHierarchyLevelAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // Collection links are checked element by element. An empty iterator adds nothing, and every
      // element must be a MIRObject.
      iter = mirHierarchy.getBottomHierarchyLevelAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      iter = mirHierarchy.getCubeDimensionAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      if (mirHierarchy.getDefaultOfDimension() != null) isValid &= validateParentHierarchy(mirHierarchy.getDefaultOfDimension());
      if (mirHierarchy.getDimension() != null) isValid &= validateParentHierarchy(mirHierarchy.getDimension());
      if (mirHierarchy.getTopHierarchyLevelAssociation() != null) isValid &= validateParentHierarchy(mirHierarchy.getTopHierarchyLevelAssociation());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR hierarchy level association.
   *
   * @param mirHierarchyLevelAssociation the MIR hierarchy level association
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRHierarchyLevelAssociation(MIRHierarchyLevelAssociation mirHierarchyLevelAssociation, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirHierarchyLevelAssociation))
      return true;
    
    // This type has no child step, so the VALID_RECURSIVE bit adds nothing here beyond what the
    // supertype call does.
    isValid = validateMIRModelObject(mirHierarchyLevelAssociation, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRHierarchyLevelAssociationSemantic(mirHierarchyLevelAssociation, level);
    }
    
    // ********** Parent validation ***************
    if (mirHierarchyLevelAssociation.getElementType() == 91) {
      int nParents = mirHierarchyLevelAssociation.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 91), buildValidationName(mirHierarchyLevelAssociation), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 91), buildValidationName(mirHierarchyLevelAssociation));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // The bottom and top of hierarchy, the hierarchy, the level and each linked level
      // association are checked independently. Any of the single links may be null.
      if (mirHierarchyLevelAssociation.getBottomOfHierarchy() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getBottomOfHierarchy());
      if (mirHierarchyLevelAssociation.getHierarchy() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getHierarchy());
      if (mirHierarchyLevelAssociation.getLevel() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getLevel());
      
      iter = mirHierarchyLevelAssociation.getLevelAssociationIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      if (mirHierarchyLevelAssociation.getTopOfHierarchy() != null) isValid &= validateParentHierarchy(mirHierarchyLevelAssociation.getTopOfHierarchy());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR identity.
   *
   * @param mirIdentity the MIR identity
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIdentity(MIRIdentity mirIdentity, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIdentity))
      return true;
    
    // An identity builds directly on validateMIRObject. It has no child step, and its only links
    // are the derived type and the sequence.
    isValid = validateMIRObject(mirIdentity, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIdentitySemantic(mirIdentity, level);
    }
    
    // ********** Parent validation ***************
    if (mirIdentity.getElementType() == 154) {
      int nParents = mirIdentity.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 154), buildValidationName(mirIdentity), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 154), buildValidationName(mirIdentity));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirIdentity.getDerivedType() != null) isValid &= validateParentHierarchy(mirIdentity.getDerivedType());
      if (mirIdentity.getSequence() != null) isValid &= validateParentHierarchy(mirIdentity.getSequence());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR index.
   *
   * @param mirIndex the MIR index
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIndex(MIRIndex mirIndex, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIndex))
      return true;
    
    // An index builds on the namespace element checks, not on the model object checks used by its
    // members.
    isValid = validateMIRNamespaceElement(mirIndex, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIndexSemantic(mirIndex, level);
    }
    
    // ********** Parent validation ***************
    if (mirIndex.getElementType() == 51) {
      int nParents = mirIndex.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 51), buildValidationName(mirIndex), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 51), buildValidationName(mirIndex));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Index members are contained children and are validated in full. The associated class and
      // the key are links and only go to validateParentHierarchy.
      iter = mirIndex.getIndexMemberIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
      
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirIndex.getAssociatedClass() != null) isValid &= validateParentHierarchy(mirIndex.getAssociatedClass());
      if (mirIndex.getKey() != null) isValid &= validateParentHierarchy(mirIndex.getKey());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR index member.
   *
   * @param mirIndexMember the MIR index member
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIndexMember(MIRIndexMember mirIndexMember, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIndexMember))
      return true;
    
    isValid = validateMIRModelObject(mirIndexMember, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIndexMemberSemantic(mirIndexMember, level);
    }
    
    // ********** Parent validation ***************
    if (mirIndexMember.getElementType() == 52) {
      int nParents = mirIndexMember.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 52), buildValidationName(mirIndexMember), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 52), buildValidationName(mirIndexMember));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirIndexMember.getAttribute() != null) isValid &= validateParentHierarchy(mirIndexMember.getAttribute());
      // The link back to the owning index goes to validateParentHierarchy. Checking a member
      // therefore never calls validate on its index.
      if (mirIndexMember.getIndex() != null) isValid &= validateParentHierarchy(mirIndexMember.getIndex());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR integration server.
   *
   * @param mirIntegrationServer the MIR integration server
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRIntegrationServer(MIRIntegrationServer mirIntegrationServer, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirIntegrationServer))
      return true;
    
    // An integration server builds on the repository object checks and has no child step.
    isValid = validateMIRRepositoryObject(mirIntegrationServer, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRIntegrationServerSemantic(mirIntegrationServer, level);
    }
    
    // ********** Parent validation ***************
    if (mirIntegrationServer.getElementType() == 179) {
      int nParents = mirIntegrationServer.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 179), buildValidationName(mirIntegrationServer), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 179), buildValidationName(mirIntegrationServer));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      if (mirIntegrationServer.getDefaultOfRepository() != null) isValid &= validateParentHierarchy(mirIntegrationServer.getDefaultOfRepository());
      
      // External content is a link collection, so its elements are not recursed into as children.
      iter = mirIntegrationServer.getExternalContentIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      if (mirIntegrationServer.getRepository() != null) isValid &= validateParentHierarchy(mirIntegrationServer.getRepository());
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR join.
   *
   * @param mirJoin the MIR join
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoin(MIRJoin mirJoin, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoin))
      return true;
    
    // A join builds on the classifier checks.
    isValid = validateMIRClassifier(mirJoin, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinSemantic(mirJoin, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoin.getElementType() == 92) {
      int nParents = mirJoin.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 92), buildValidationName(mirJoin), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 92), buildValidationName(mirJoin));
      }
    }
    
    
    // ********** Child validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      Iterator<?> iter = null;
      
      // Join roles are the join's contained children and are validated in full.
      iter = mirJoin.getJoinRoleIterator();
      while(iter.hasNext()) {
        isValid &= validate((MIRObject) iter.next(), level, false);
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // Cubes, dimensions and join groups are links, so each element only goes to
      // validateParentHierarchy.
      iter = mirJoin.getCubeIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      iter = mirJoin.getDimensionIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
      
      iter = mirJoin.getJoinGroupIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR join group.
   *
   * @param mirJoinGroup the MIR join group
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoinGroup(MIRJoinGroup mirJoinGroup, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoinGroup))
      return true;
    
    // A join group builds on the model element checks and has no child step.
    isValid = validateMIRModelElement(mirJoinGroup, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinGroupSemantic(mirJoinGroup, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoinGroup.getElementType() == 152) {
      int nParents = mirJoinGroup.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 152), buildValidationName(mirJoinGroup), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 152), buildValidationName(mirJoinGroup));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      Iterator<?> iter = null;
      
      // The joins of a group are links here. Full validation of a join happens only where the join
      // is reached as a child.
      iter = mirJoinGroup.getJoinIterator();
      while(iter.hasNext()) {
        isValid &= validateParentHierarchy((MIRObject) iter.next());
      }
    }
    
    return isValid;
  }  
  
  
  /**
   * Validate MIR join relationship.
   *
   * @param mirJoinRelationship the MIR join relationship
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoinRelationship(MIRJoinRelationship mirJoinRelationship, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoinRelationship))
      return true;
    
    // A join relationship builds directly on validateMIRObject and has no child step.
    isValid = validateMIRObject(mirJoinRelationship, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinRelationshipSemantic(mirJoinRelationship, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoinRelationship.getElementType() == 346) {
      int nParents = mirJoinRelationship.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 346), buildValidationName(mirJoinRelationship), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 346), buildValidationName(mirJoinRelationship));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // The left and right connection data sets are checked independently, and either may be null.
      if (mirJoinRelationship.getLeftConnectionDataSet() != null) isValid &= validateParentHierarchy(mirJoinRelationship.getLeftConnectionDataSet());
      if (mirJoinRelationship.getRightConnectionDataSet() != null) isValid &= validateParentHierarchy(mirJoinRelationship.getRightConnectionDataSet());
    }
    
    return isValid;
  }  


  /**
   * Validate MIR join role.
   *
   * @param mirJoinRole the MIR join role
   * @param level the level
   * @param checkingAdded the checking added
   *
   * @return true, if successful
   *
   * @throws MIRException the MIR exception
   */
  boolean validateMIRJoinRole(MIRJoinRole mirJoinRole, MIRValidationLevel.Enum level, boolean checkingAdded) throws MIRException {
    
    boolean isValid = true;
    
    if (hasBeenValidated(mirJoinRole))
      return true;
    
    // A join role has no child step. Its owning join and its classifier are both links.
    isValid = validateMIRModelObject(mirJoinRole, level, checkingAdded);
    
    
    // ********** Intra object validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      isValid &= validateMIRJoinRoleSemantic(mirJoinRole, level);
    }
    
    // ********** Parent validation ***************
    if (mirJoinRole.getElementType() == 93) {
      int nParents = mirJoinRole.getParentCount();
      if ((nParents == 0) && !checkingAdded) {
        isValid = false;
        MVLD.VALID_MISSING_PARENT.log(this.getLog(), MIRElementType.getName((short) 93), buildValidationName(mirJoinRole), buildValidationName(this.getRoot()));
      } else if (nParents > 1) {
        isValid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(this.getLog(), MIRElementType.getName((short) 93), buildValidationName(mirJoinRole));
      }
    }
    
    
    // ********** Link validation ***************
    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (mirJoinRole.getClassifier() != null) isValid &= validateParentHierarchy(mirJoinRole.getClassifier());
      // The owning join goes only to validateParentHierarchy, so checking a role never calls
      // validate on its join.
      if (mirJoinRole.getJoin() != null) isValid &= validateParentHierarchy(mirJoinRole.getJoin());
    }
    
    return isValid;
    
  }  

}
