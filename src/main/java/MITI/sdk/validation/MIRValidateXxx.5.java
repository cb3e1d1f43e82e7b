package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDependency;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/***************************************************************************************************
 * This abstract class specifies the methods used for validating MIR objects.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
  /***********************************************************************************************
   * Validates a delimiter node and its sub-structure.
   *
   * @param aNode the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the node
   **********************************************************************************************/
  boolean validateMIRDelimiterNode(MIRDelimiterNode aNode,
                                   MIRValidationLevel.Enum aValidationLevel,
                                   boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aNode) == true)
    {
      // A repeat visit reports success and logs nothing, so each failure is counted and logged
      // only on the object's first visit.
      return true;
    }

    // The result is built with &=, which always evaluates its right side, so every check below
    // runs and logs even after an earlier one has failed. For example, true &= false gives false,
    // and a later true leaves it false.
    boolean lResult = true;
    // Holds each child collection in turn. It stays null when the recursive bit is not set.
    Iterator lIterator = null;
    // Only read when the element-type test below matches.
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRParserNode(aNode, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDelimiterNodeSemantic(aNode, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aNode.getElementType()==107)
    {
      // Get the count of parent object(s)
      lParentCount = aNode.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is accepted only when the caller passed aParentOptional as true. The
        // message also names the root object.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 107),
                                      buildValidationName(aNode),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Having more than one parent fails even when aParentOptional is true, because the flag
        // only waives the zero case.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 107),
                                        buildValidationName(aNode));
      }
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aNode.getExpressionNodeIterator();
      // Each expression node is validated as a child with aParentOptional false, so it must have
      // exactly one parent. Elements are cast to MIRObject, so a non-MIRObject element would throw
      // ClassCastException.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a query node
      if (aNode.getQueryNode() != null)
      {
        // The query node is a reference, not a child, so it goes to validateParentHierarchy
        // instead of validate. An absent query node is not an error.
        lResult &= validateParentHierarchy(aNode.getQueryNode());
      }
    }

    // This is true only if the inherited checks, the semantic checks, the parent count, the
    // children and the links all passed at the enabled levels.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a dependency and its sub-structure.
   *
   * @param aDependency the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the dependency
   **********************************************************************************************/
  boolean validateMIRDependency(MIRDependency aDependency,
                                MIRValidationLevel.Enum aValidationLevel,
                                boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDependency) == true)
    {
      // A repeat visit returns true, so its failures are not reported again.
      return true;
    }

    // Checks keep running after a failure, so one call logs every problem it finds.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRRelationship(aDependency, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDependencySemantic(aDependency, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDependency.getElementType()==40)
    {
      // Get the count of parent object(s)
      lParentCount = aDependency.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is tolerated only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 40),
                                      buildValidationName(aDependency),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents are rejected whatever aParentOptional says.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 40),
                                        buildValidationName(aDependency));
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the client class
      if (aDependency.getClientClass() != null)
      {
        // Client and supplier are optional single references. A null is skipped, not treated as a
        // failure.
        lResult &= validateParentHierarchy(aDependency.getClientClass());
      }

      // Check the supplier class
      if (aDependency.getSupplierClass() != null)
      {
        lResult &= validateParentHierarchy(aDependency.getSupplierClass());
      }
    }

    // This has no recursive step, so the recursive bit changes nothing for this object beyond the
    // inherited checks.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a derived type and its sub-structure.
   *
   * @param aDerivedType the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the derived type
   **********************************************************************************************/
  boolean validateMIRDerivedType(MIRDerivedType aDerivedType,
                                 MIRValidationLevel.Enum aValidationLevel,
                                 boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDerivedType) == true)
    {
      // A repeat visit returns true without any checks or log entries.
      return true;
    }

    // Failures accumulate with &=, so later checks still run and log.
    boolean lResult = true;
    // This is reused for the type-value collection only.
    Iterator lIterator = null;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRConcreteType(aDerivedType, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDerivedTypeSemantic(aDerivedType, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDerivedType.getElementType()==5)
    {
      // Get the count of parent object(s)
      lParentCount = aDerivedType.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A zero parent count is an error unless aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 5),
                                      buildValidationName(aDerivedType),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Two or more parents always fail, regardless of aParentOptional.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 5),
                                        buildValidationName(aDerivedType));
      }
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Check the identity attribute
      if (aDerivedType.getIdentity() != null)
      {
        // The identity is owned, so it is validated as a child with a required parent, but only
        // when present. A null identity is not an error.
        lResult &= validate(aDerivedType.getIdentity(),
                            aValidationLevel,
                            false);
      }

      // Loop into the collection
      lIterator = aDerivedType.getTypeValueIterator();
      // Every type value is a child and must have exactly one parent, because aParentOptional is
      // false.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a conceptual domain
      if (aDerivedType.getConceptualDomain() != null)
      {
        // The conceptual domain and the concrete type it derives from are references. Each is
        // checked only through validateParentHierarchy, and only when set.
        lResult &= validateParentHierarchy(aDerivedType.getConceptualDomain());
      }

      // Check the reference to a "derivedFromConcreteType"
      if (aDerivedType.getDerivedFromConcreteType() != null)
      {
        lResult &= validateParentHierarchy(aDerivedType.getDerivedFromConcreteType());
      }
    }

    // This combines the inherited, semantic, parent-count, child and link results.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a design package and its sub-structure.
   *
   * @param aDesignPackage the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the design package
   **********************************************************************************************/
  boolean validateMIRDesignPackage(MIRDesignPackage aDesignPackage,
                                   MIRValidationLevel.Enum aValidationLevel,
                                   boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignPackage) == true)
    {
      // A repeat visit returns true and logs nothing.
      return true;
    }

    // All checks run even after a failure, because &= evaluates its right side every time.
    boolean lResult = true;
    Iterator lIterator = null;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRPackage(aDesignPackage, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDesignPackageSemantic(aDesignPackage, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDesignPackage.getElementType()==9)
    {
      // Get the count of parent object(s)
      lParentCount = aDesignPackage.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // The parent may be absent only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 9),
                                      buildValidationName(aDesignPackage),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent is always an error here.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 9),
                                        buildValidationName(aDesignPackage));
      }
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aDesignPackage.getDiagramIterator();
      // Diagrams are children of the package, validated with a required single parent.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a default diagram
      if (aDesignPackage.getDefaultDiagram() != null)
      {
        // The default diagram is a reference, not a second ownership, so it only goes through
        // validateParentHierarchy. This stays true even though diagrams are also iterated as
        // children above.
        lResult &= validateParentHierarchy(aDesignPackage.getDefaultDiagram());
      }

      // Check the reference to a store model
      if (aDesignPackage.getStoreModel() != null)
      {
        // The store model is optional. A null is skipped.
        lResult &= validateParentHierarchy(aDesignPackage.getStoreModel());
      }
    }

    // This is false if any enabled check failed.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a design activity representation and its sub-structure.
   *
   * @param aDesignActivityContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the design activity representation
   **********************************************************************************************/
  boolean validateMIRDiDesignActivityContent(MIRDiDesignActivityContent aDesignActivityContent,
                                             MIRValidationLevel.Enum aValidationLevel,
                                             boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignActivityContent) == true)
    {
      // A repeat visit returns true without checks.
      return true;
    }

    // This method adds no child or link checks. Those come from validateMIRDiDesignContent, which
    // is called first with the same arguments.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aDesignActivityContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiDesignActivityContentSemantic(aDesignActivityContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDesignActivityContent.getElementType()==277)
    {
      // Get the count of parent object(s)
      lParentCount = aDesignActivityContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is accepted only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 277),
                                      buildValidationName(aDesignActivityContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents fail even when aParentOptional is true.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 277),
                                        buildValidationName(aDesignActivityContent));
      }
    }

    // This is the inherited design-content result combined with the semantic and parent-count
    // results.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a model representation element and its sub-structure.
   *
   * @param aDesignContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the model representation element
   **********************************************************************************************/
  boolean validateMIRDiDesignContent(MIRDiDesignContent aDesignContent,
                                     MIRValidationLevel.Enum aValidationLevel,
                                     boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // There is no parent-count check here. The shown callers (activity, task, parameter and
    // query-mapping content) run their own check after this method returns.
    boolean lResult = true;
    // This is reused for four collections in turn: two child collections and two reference
    // collections.
    Iterator lIterator = null;

    // Validate the parent object
    lResult &= validateMIRContent(aDesignContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiDesignContentSemantic(aDesignContent, aValidationLevel);
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aDesignContent.getClientOfDiEmbeddingIterator();
      // Embeddings in which this content is the client are children, each needing exactly one
      // parent. Embeddings in which it is the supplier are only references, checked below.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }

      // Loop into the collection
      lIterator = aDesignContent.getDiRuntimeContentIterator();
      // Runtime contents listed here are owned children. Those reached through the implementation
      // iterator are references only.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {

      // Check the references to implementations
      lIterator = aDesignContent.getImplementationDiRuntimeContentIterator();
      // Each implementing runtime content is a reference, checked through validateParentHierarchy
      // and not validated as a child.
      while( lIterator.hasNext() )
      {
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }

      // Check the references to supplier embeddings
      lIterator = aDesignContent.getSupplierOfDiEmbeddingIterator();
      while( lIterator.hasNext() )
      {
        // Supplier-side embeddings are owned elsewhere, so only their parent chain is checked.
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }
    }

    // This is false if any inherited, semantic, child or link check failed.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a task model representation and its sub-structure.
   *
   * @param aDesignTaskContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the task model representation
   **********************************************************************************************/
  boolean validateMIRDiDesignTaskContent(MIRDiDesignTaskContent aDesignTaskContent,
                                         MIRValidationLevel.Enum aValidationLevel,
                                         boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDesignTaskContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // Children and links come from validateMIRDiDesignContent. This method adds only semantic and
    // parent-count checks.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aDesignTaskContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiDesignTaskContentSemantic(aDesignTaskContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDesignTaskContent.getElementType()==279)
    {
      // Get the count of parent object(s)
      lParentCount = aDesignTaskContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is allowed only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 279),
                                      buildValidationName(aDesignTaskContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent always fails.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 279),
                                        buildValidationName(aDesignTaskContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a multi-source embedding and its sub-structure.
   *
   * @param aDiEmbedding the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the multi-source embedding
   **********************************************************************************************/
  boolean validateMIRDiEmbedding(MIRDiEmbedding aDiEmbedding,
                                 MIRValidationLevel.Enum aValidationLevel,
                                 boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDiEmbedding) == true)
    {
      // A repeat visit returns true and logs nothing.
      return true;
    }

    // This is validated through validateMIRElement, not a content base, so it has no child
    // collections.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRElement(aDiEmbedding, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiEmbeddingSemantic(aDiEmbedding, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aDiEmbedding.getElementType()==312)
    {
      // Get the count of parent object(s)
      lParentCount = aDiEmbedding.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is tolerated only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 312),
                                      buildValidationName(aDiEmbedding),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Two or more parents always fail.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 312),
                                        buildValidationName(aDiEmbedding));
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a client design representation
      if (aDiEmbedding.getClientDiDesignContent() != null)
      {
        // Both ends of the embedding are references. Each is checked only when set, and neither is
        // validated as a child here.
        lResult &= validateParentHierarchy(aDiEmbedding.getClientDiDesignContent());
      }

      // Check the reference to a supplier embedded design representation
      if (aDiEmbedding.getSupplierDiDesignContent() != null)
      {
        lResult &= validateParentHierarchy(aDiEmbedding.getSupplierDiDesignContent());
      }
    }

    // This combines the inherited, semantic, parent-count and link results.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a parameter model representation and its sub-structure.
   *
   * @param aParameterContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the parameter model representation
   **********************************************************************************************/
  boolean validateMIRDiParameterContent(MIRDiParameterContent aParameterContent,
                                        MIRValidationLevel.Enum aValidationLevel,
                                        boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aParameterContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // Children and links are inherited from validateMIRDiDesignContent.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aParameterContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiParameterContentSemantic(aParameterContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aParameterContent.getElementType()==281)
    {
      // Get the count of parent object(s)
      lParentCount = aParameterContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is accepted only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 281),
                                      buildValidationName(aParameterContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents fail regardless of aParentOptional.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 281),
                                        buildValidationName(aParameterContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a model representation of a query mapping and its sub-structure.
   *
   * @param aQueryMappingContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the model representation of a query mapping
   **********************************************************************************************/
  boolean validateMIRDiQueryMappingContent(MIRDiQueryMappingContent aQueryMappingContent,
                                           MIRValidationLevel.Enum aValidationLevel,
                                           boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aQueryMappingContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // This adds only semantic and parent-count checks to the inherited design-content checks.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiDesignContent(aQueryMappingContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiQueryMappingContentSemantic(aQueryMappingContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aQueryMappingContent.getElementType()==299)
    {
      // Get the count of parent object(s)
      lParentCount = aQueryMappingContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is an error unless aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 299),
                                      buildValidationName(aQueryMappingContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent is always an error.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 299),
                                        buildValidationName(aQueryMappingContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a runtime activity representation and its sub-structure.
   *
   * @param aRuntimeActivityContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the runtime activity representation
   **********************************************************************************************/
  boolean validateMIRDiRuntimeActivityContent(MIRDiRuntimeActivityContent aRuntimeActivityContent,
                                              MIRValidationLevel.Enum aValidationLevel,
                                              boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aRuntimeActivityContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // Children and links come from validateMIRDiRuntimeContent, called first.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiRuntimeContent(aRuntimeActivityContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiRuntimeActivityContentSemantic(aRuntimeActivityContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aRuntimeActivityContent.getElementType()==282)
    {
      // Get the count of parent object(s)
      lParentCount = aRuntimeActivityContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // Zero parents is allowed only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 282),
                                      buildValidationName(aRuntimeActivityContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // Several parents always fail.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 282),
                                        buildValidationName(aRuntimeActivityContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a runtime model representation and its sub-structure.
   *
   * @param aRuntimeContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the runtime model representation
   **********************************************************************************************/
  boolean validateMIRDiRuntimeContent(MIRDiRuntimeContent aRuntimeContent,
                                      MIRValidationLevel.Enum aValidationLevel,
                                      boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aRuntimeContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // There is no parent-count check here. The shown callers that extend this type run their own
    // check.
    boolean lResult = true;
    Iterator lIterator = null;

    // Validate the parent object
    lResult &= validateMIRContent(aRuntimeContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiRuntimeContentSemantic(aRuntimeContent, aValidationLevel);
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aRuntimeContent.getChildDiRuntimeContentIterator();
      // Child runtime contents are owned and validated recursively, each with a required single
      // parent.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a design representation
      if (aRuntimeContent.getDiDesignContent() != null)
      {
        // The design content is a reference, checked only when set.
        lResult &= validateParentHierarchy(aRuntimeContent.getDiDesignContent());
      }

      // Check the references to implementations
      lIterator = aRuntimeContent.getImplementationOfDiDesignContentIterator();
      while( lIterator.hasNext() )
      {
        // Each design content this runtime content implements is a reference, checked only through
        // validateParentHierarchy.
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }

      // Check the reference to a parent runtime representation
      if (aRuntimeContent.getParentDiRuntimeContent() != null)
      {
        // The parent runtime content is reached as a reference, not validated again as an owner. A
        // null parent here is not an error.
        lResult &= validateParentHierarchy(aRuntimeContent.getParentDiRuntimeContent());
      }
    }

    // This is false if any inherited, semantic, child or link check failed.
    return lResult;
  }

  /***********************************************************************************************
   * Validates a task runtime representation and its sub-structure.
   *
   * @param aRuntimeTaskContent the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the task runtime representation
   **********************************************************************************************/
  boolean validateMIRDiRuntimeTaskContent(MIRDiRuntimeTaskContent aRuntimeTaskContent,
                                          MIRValidationLevel.Enum aValidationLevel,
                                          boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aRuntimeTaskContent) == true)
    {
      // A repeat visit returns true.
      return true;
    }

    // This adds only semantic and parent-count checks to validateMIRDiRuntimeContent.
    boolean lResult = true;
    int lParentCount = 0;

    // Validate the parent object
    lResult &= validateMIRDiRuntimeContent(aRuntimeTaskContent, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiRuntimeTaskContentSemantic(aRuntimeTaskContent, aValidationLevel);
    }

    // Validate data related to parent/child relationship
    if (aRuntimeTaskContent.getElementType()==284)
    {
      // Get the count of parent object(s)
      lParentCount = aRuntimeTaskContent.getParentCount();

      // There must be one parent (except for the root object)
      if ( (lParentCount == 0) &&(aParentOptional == false) )
      {
        // A missing parent is accepted only when aParentOptional is true.
        lResult = false;
        MVLD.VALID_MISSING_PARENT.log(getLog(),
                                      MIRElementType.getName((short) 284),
                                      buildValidationName(aRuntimeTaskContent),
                                      buildValidationName(getRoot()));
      }
      else if (lParentCount > 1)
      {
        // More than one parent always fails.
        lResult = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(getLog(),
                                        MIRElementType.getName((short) 284),
                                        buildValidationName(aRuntimeTaskContent));
      }
    }

    return lResult;
  }

  /***********************************************************************************************
   * Validates a diagram and its sub-structure.
   *
   * @param aDiagram the object to validate
   * @param aValidationLevel the level applied when validating the object
   * @param aParentOptional true if the presence of a parent is not verified, false otherwise
   *
   * @return true if the object and all its sub-structure successfully pass the tests, false otherwise
   *
   * @exception MIRException error while validating the diagram
   **********************************************************************************************/
  boolean validateMIRDiagram(MIRDiagram aDiagram,
                             MIRValidationLevel.Enum aValidationLevel,
                             boolean aParentOptional)
  throws MIRException
  {
    // Check if the object has already been validated
    if (hasBeenValidated(aDiagram) == true)
    {
      // A repeat visit returns true and logs nothing.
      return true;
    }

    // There is no parent-count check in this method for diagrams.
    boolean lResult = true;
    Iterator lIterator = null;

    // Validate the parent object
    lResult &= validateMIRModelObject(aDiagram, aValidationLevel, aParentOptional);

    // Validate the current object only
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
    {
      // Perform specific validation on the object
      lResult &= validateMIRDiagramSemantic(aDiagram, aValidationLevel);
    }

    // Validate the children of the object
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
    {

      // Loop into the collection
      lIterator = aDiagram.getPresentationElementIterator();
      // Presentation elements are owned children, validated with a required single parent.
      while( lIterator.hasNext() )
      {
        // Validate the child object
        lResult &= validate((MIRObject)lIterator.next(),
                            aValidationLevel,
                            false);
      }
    }

    // Validate the links with other objects
    if ( (aValidationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
    {
      // Check the reference to a default design package
      if (aDiagram.getDefaultOfDesignPackage() != null)
      {
        // The default-of package and the owning package are both treated as references. Each is
        // checked only when set.
        lResult &= validateParentHierarchy(aDiagram.getDefaultOfDesignPackage());
      }

      // Check the reference to a design package
      if (aDiagram.getDesignPackage() != null)
      {
        lResult &= validateParentHierarchy(aDiagram.getDesignPackage());
      }

      // Check the references to model elements
      lIterator = aDiagram.getModelElementIterator();
      while( lIterator.hasNext() )
      {
        // Model elements shown on the diagram are references, not children, so only their parent
        // chain is checked.
        lResult &= validateParentHierarchy((MIRObject)lIterator.next());
      }
    }

    // This combines the inherited, semantic, child and link results.
    return lResult;
  }
}
