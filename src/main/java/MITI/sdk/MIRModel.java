/*
 * Models a metadata model that holds four descriptive attributes and eight links to owned child
 * objects. The attributes are author, creation time, modification time and modifier. Content,
 * MetadataOrigin and Version are held in single fields, while ParameterDefinition,
 * PropertyElementTypeScope, StoreConnection, Type and UsedParameter are held in collections. Every
 * add method checks its argument first and then sets both ends: the model's field or collection,
 * and the child's hasModel back-reference. Every remove method clears both ends again. Collections
 * are created only on the first successful add and are reset to null when emptied, so a null
 * collection always means "no children". The class's metaclass description is built once and
 * shared.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract subclass of MIRSystemPackage; copying, similarity, parent lookup and metaclass
 * construction each do the superclass's work first and then add this class's attributes and links.
 */
public abstract class MIRModel extends MIRSystemPackage
{


  /**
   * Returns the element type {@link MITI.sdk.MIRMetaClass} id of the element.
   *
   * @return  Element type {@link MITI.sdk.MIRMetaClass} id.
   */
  public short getElementType()
  {
    // The same constant 218 appears in the isInstanceOf check in setFrom and in the MIRMetaClass
    // constructed by staticGetMetaClass, so all three must change together.
    return 218;
  }


  /**
   * Sets the values of this instance from the given object.
   */
  public void setFrom(MIR_Object theObject)
  {
    // Inherited state is copied first. The four model attributes are copied only when the source
    // is itself a model; any other source leaves them as they were. No links are copied here, only
    // attribute values.
    super.setFrom(theObject);
    // This type check is what makes the casts below safe; without it, a non-model source would
    // throw ClassCastException.
    if (theObject.isInstanceOf((short)218))
    {
      // Copying goes through the setters, so a null coming from the source would still be
      // normalized to the empty string or MIRDate.NONE.
      this.setAuthor(((MIRModel)theObject).getAuthor());
      this.setCreationTime(((MIRModel)theObject).getCreationTime());
      this.setModificationTime(((MIRModel)theObject).getModificationTime());
      this.setModifier(((MIRModel)theObject).getModifier());
    }
  }


  /**
   * Returns false for a null argument, otherwise compares author, modification time and modifier
   * with equals and then asks the superclass. Because && short-circuits, the superclass comparison
   * runs only when the three attributes already match. The equals calls cannot meet a null
   * receiver as long as these fields are written only by their initializers and setters, which
   * never store null.
   */
  public final boolean isSimilar(MIRModel rhs)
  {
    if (rhs == null) return false;
    return 
      this.aAuthor.equals(rhs.aAuthor) &&
        this.aModificationTime.equals(rhs.aModificationTime) &&
          this.aModifier.equals(rhs.aModifier) &&
            super.isSimilar(rhs);
  }


  /**
   * Returns the parent object.
   *
   * @return  The parent object
   */
  public MIRObject getParent()
  {
    // Content takes precedence over Version.
    if (hasContent != null) return hasContent;
    // Version is used as the parent only when no Content is linked; MetadataOrigin is not
    // consulted. With neither link set, the answer comes from the superclass.
    if (hasVersion != null) return hasVersion;
    return super.getParent();
  }


  /**
   * Each linked single parent adds one to the superclass's count. For example, a model with both
   * Content and Version linked and a superclass count of 0 returns 2, even though getParent
   * reports only the Content.
   */
  public int getParentCount()
  {
    return (hasContent != null ? 1 : 0) +
      (hasVersion != null ? 1 : 0) +
        super.getParentCount();
  }


  /***************************************************************************
   * Attribute aAuthor (String)
   **************************************************************************/

  protected transient String aAuthor = "";

  /**
   * A null argument is stored as the empty string, so getAuthor never returns null and isSimilar
   * can call equals on the field directly.
   */
  public final void setAuthor(String newValue)
  {
    if (newValue == null)
    {
      aAuthor = "";
    }
    else
    {
      aAuthor = newValue;
    }
  }

  public final String getAuthor()
  {
    return aAuthor;
  }

  
  /***************************************************************************
   * Attribute aCreationTime (MIRDate)
   **************************************************************************/

  protected transient MIRDate aCreationTime = MIRDate.NONE;

  /**
   * A null argument is replaced by MIRDate.NONE, which is the same value the field starts with and
   * the default registered for CreationTime in staticGetMetaClass.
   */
  public final void setCreationTime(MIRDate newValue)
  {
    if (newValue == null)
    {
      aCreationTime = MIRDate.NONE;
    }
    else
    {
      aCreationTime = newValue;
    }
  }

  public final MIRDate getCreationTime()
  {
    return aCreationTime;
  }

  
  /***************************************************************************
   * Attribute aModificationTime (MIRDate)
   **************************************************************************/

  protected transient MIRDate aModificationTime = MIRDate.NONE;

  /**
   * Same null rule as setCreationTime: null becomes MIRDate.NONE. isSimilar depends on this field
   * never being null.
   */
  public final void setModificationTime(MIRDate newValue)
  {
    if (newValue == null)
    {
      aModificationTime = MIRDate.NONE;
    }
    else
    {
      aModificationTime = newValue;
    }
  }

  public final MIRDate getModificationTime()
  {
    return aModificationTime;
  }

  
  /***************************************************************************
   * Attribute aModifier (String)
   **************************************************************************/

  protected transient String aModifier = "";

  /**
   * Null becomes the empty string, matching the field's initial value and the registered default
   * for Modifier.
   */
  public final void setModifier(String newValue)
  {
    if (newValue == null)
    {
      aModifier = "";
    }
    else
    {
      aModifier = newValue;
    }
  }

  public final String getModifier()
  {
    return aModifier;
  }

  
  /***************************************************************************
   * Link hasContent (Content)
   **************************************************************************/

  protected transient MIRContent hasContent = null;

  /**
   * Checks run in a fixed order: null argument, the model itself, a Content already set on this
   * model, and finally a Content already owned by another model. An existing Content gives
   * CANNOT_ADD_TWICE when it is the same object and ALREADY_LINKED when it is a different one. To
   * replace the Content, call removeContent first. Both ends are written only after every check
   * passes, so a failed call changes nothing.
   */
  public final void addContent(MIRContent newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "Content"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "Content"));
    }

    if (hasContent != null)
    {
      if (hasContent._equals(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "Content"));
      }
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("Model", "Content)"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("Content", "Model"));
    }
    // The forward reference and the child's back-reference are set together; getParent and
    // removeContent rely on the two staying paired.
    hasContent = newObject;
    newObject.hasModel = this;
  }

  public final MIRContent getContent()
  {
    return hasContent;
  }


  /**
   * Returns true only when a Content was linked and has now been detached, and false when there
   * was nothing to remove.
   */
  public final boolean removeContent()
  {
    if (hasContent != null)
    {
      // The child's back-reference is cleared while this model still holds the reference. Clearing
      // hasContent first would lose the handle and leave the Content pointing at this model.
      hasContent.hasModel = null;
      hasContent = null;
      return true;
    }
    return false;
  }

  
  /**
   * Link hasMetadataOrigin (MetadataOrigin)
   */
  protected transient MIRMetadataOrigin hasMetadataOrigin = null;

  /**
   * Uses the same validation order and two-sided linking as addContent. The child's hasModel field
   * is the back-reference here as well, so a MetadataOrigin can belong to only one model at a
   * time.
   */
  public final void addMetadataOrigin(MIRMetadataOrigin newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "MetadataOrigin"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "MetadataOrigin"));
    }

    if (hasMetadataOrigin != null)
    {
      if (hasMetadataOrigin._equals(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "MetadataOrigin"));
      }
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("Model", "MetadataOrigin)"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("MetadataOrigin", "Model"));
    }
    hasMetadataOrigin = newObject;
    newObject.hasModel = this;
  }

  public final MIRMetadataOrigin getMetadataOrigin()
  {
    return hasMetadataOrigin;
  }


  /**
   * Detaches both ends and reports whether anything was linked. Clearing is not needed for
   * getParent, which never looks at this link.
   */
  public final boolean removeMetadataOrigin()
  {
    if (hasMetadataOrigin != null)
    {
      hasMetadataOrigin.hasModel = null;
      hasMetadataOrigin = null;
      return true;
    }
    return false;
  }

  
  /***************************************************************************
   * Link parameterDefinitions (ParameterDefinition)
   **************************************************************************/

  protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;

  /**
   * The result of MIRObjectCollections.get is stored back into the field, so a collection created
   * here is kept. Read-only members use the field directly instead of calling this method, so
   * reading never creates an empty collection.
   */
  protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection()
  {
    // Create only when needed.
    parameterDefinitions = MIRObjectCollections.get(
      parameterDefinitions, MIRSdkCollection.Type.NAME);
    return parameterDefinitions;
  }


  /**
   * The field is passed as it stands, possibly null, so asking for the sorted view does not create
   * the collection.
   */
  public SortedSet<MIRParameterDefinition> getParameterDefinitions()
  {
    return MIRObjectCollections.sortedSet(parameterDefinitions);
  }


  /**
   * The duplicate and name-collision checks run only when the collection already exists, because
   * an absent collection has nothing to collide with. The collection is created only after all
   * checks pass, so a rejected first add leaves the field null. A collision is reported as an
   * exception carrying both this model's path and the child's path.
   */
  public final void addParameterDefinition(MIRParameterDefinition newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "ParameterDefinition"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "ParameterDefinition"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "Model"));
    }

    // Cannot add twice.
    if (parameterDefinitions != null)
    {
      if (parameterDefinitions.contains(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "ParameterDefinition"));
      }
      // Check for name collision.
      if (!_allowName(parameterDefinitions, newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.NAME_COLLISION.getMessage(
            "Model", this.getPath(), "ParameterDefinition", "Name", newObject.getPath()));
      }
    }
    // The child is added before its back-reference is set. Both steps happen only after
    // validation, so a thrown check never leaves a half-linked child.
    getParameterDefinitionCollection().add(newObject);
    newObject.hasModel = this;
  }


  public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition newObject)
  {
    // Defaults the separator used to build a unique name to '/'.
    return addParameterDefinitionUniqueName(newObject, '/');
  }


  /**
   * Performs the same checks as addParameterDefinition, except that a name collision no longer
   * throws. Instead the child is renamed to a name that is unique within the collection. Returns
   * true when a rename happened and false when the child was added under its own name. Null, self,
   * already-linked and duplicate arguments still throw.
   */
  public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition newObject, char separator)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "ParameterDefinition"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "ParameterDefinition"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "Model"));
    }

    boolean changed = false;
    if (parameterDefinitions != null)
    {
      // Cannot add twice.
      if (parameterDefinitions.contains(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "ParameterDefinition"));
      }
      // Check for name collision.
      if (!_allowName(parameterDefinitions, newObject))
      {
        // The new name is computed against the current collection using the given separator and
        // then applied. This happens before the add, so the child enters the collection already
        // carrying its new name.
        String newName = newObject._setUniqueName(parameterDefinitions, separator);
        newObject._rename(newName);
        changed = true;
      }
    }

    getParameterDefinitionCollection().add(newObject);
    newObject.hasModel = this;
    return changed;
  }


  /**
   * Returns 0 when no collection exists, which happens both before the first add and after the
   * last child is removed.
   */
  public final int getParameterDefinitionCount()
  {
    return (parameterDefinitions != null ? parameterDefinitions.size() : 0);
  }


  /**
   * Null is answered with false without touching the collection, and an absent collection also
   * means false.
   */
  public final boolean containsParameterDefinition(MIRParameterDefinition theObject)
  {
    // Ignore null objects.
    if (theObject == null) return false;
    if (parameterDefinitions != null)
    {
      return parameterDefinitions.contains(theObject);
    }
    return false;
  }


  /**
   * Looks up a child by the given uuid string and returns null when there is no collection at all.
   */
  public final MIRParameterDefinition getParameterDefinition(String uuid)
  {
    return (parameterDefinitions != null ? parameterDefinitions.get(uuid) : null);
  }


  /**
   * Returns an iterator over a shared empty set when there is no collection, so callers can loop
   * without checking for null.
   */
  public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator()
  {
    if (parameterDefinitions != null)
    {
      return parameterDefinitions.iterator();
    }
    else
    {
      return MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator();
    }
  }


  /**
   * Returns false for a null argument, a missing collection, or an object that is not a member.
   * The back-reference is cleared only when removal succeeded.
   */
  public final boolean removeParameterDefinition(MIRParameterDefinition object)
  {
    if ( (object != null) && (parameterDefinitions != null))
    {
      if (parameterDefinitions.remove(object))
      {
        object.hasModel = null;
        // Resetting an emptied collection to null restores the rule that null means empty; the
        // next add will create a fresh collection.
        if ( parameterDefinitions.isEmpty())
        {
          parameterDefinitions = null;
        }
        return true;
      }
    }
    return false;
  }


  /**
   * Clears every child's back-reference and then drops the whole collection. This avoids removing
   * children one by one while iterating over the same collection.
   */
  public final void removeParameterDefinitions()
  {
    if (parameterDefinitions != null)
    {
      for (MIRParameterDefinition parameterDefinition : parameterDefinitions)
      {
        parameterDefinition.hasModel = null;
      }
      parameterDefinitions = null;
    }
  }


  /***************************************************************************
   * Link propertyElementTypeScopes (PropertyElementTypeScope)
   **************************************************************************/

  protected transient MIRObjectCollection<MIRPropertyElementTypeScope> propertyElementTypeScopes = null;

  /**
   * Created on demand like the parameter definition collection and with the same NAME collection
   * type, so it gets the same name-based collision checks.
   */
  protected MIRObjectCollection<MIRPropertyElementTypeScope> getPropertyElementTypeScopeCollection()
  {
    // Create only when needed.
    propertyElementTypeScopes = MIRObjectCollections.get(
      propertyElementTypeScopes, MIRSdkCollection.Type.NAME);
    return propertyElementTypeScopes;
  }


  public SortedSet<MIRPropertyElementTypeScope> getPropertyElementTypeScopes()
  {
    return MIRObjectCollections.sortedSet(propertyElementTypeScopes);
  }


  /**
   * Follows the same protocol as addParameterDefinition. A name collision with an existing scope
   * throws, and the exception reports the clashing name attribute as "Name".
   */
  public final void addPropertyElementTypeScope(MIRPropertyElementTypeScope newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "PropertyElementTypeScope"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "PropertyElementTypeScope"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("PropertyElementTypeScope", "Model"));
    }

    // Cannot add twice.
    if (propertyElementTypeScopes != null)
    {
      if (propertyElementTypeScopes.contains(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "PropertyElementTypeScope"));
      }
      // Check for name collision.
      if (!_allowName(propertyElementTypeScopes, newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.NAME_COLLISION.getMessage(
            "Model", this.getPath(), "PropertyElementTypeScope", "Name", newObject.getPath()));
      }
    }
    getPropertyElementTypeScopeCollection().add(newObject);
    newObject.hasModel = this;
  }


  /**
   * Defaults the separator to '/'.
   */
  public final boolean addPropertyElementTypeScopeUniqueName(MIRPropertyElementTypeScope newObject)
  {
    return addPropertyElementTypeScopeUniqueName(newObject, '/');
  }


  /**
   * Renames the scope on a name collision instead of throwing, and returns true when that
   * happened. All other invalid arguments still throw.
   */
  public final boolean addPropertyElementTypeScopeUniqueName(MIRPropertyElementTypeScope newObject, char separator)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "PropertyElementTypeScope"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "PropertyElementTypeScope"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("PropertyElementTypeScope", "Model"));
    }

    boolean changed = false;
    if (propertyElementTypeScopes != null)
    {
      // Cannot add twice.
      if (propertyElementTypeScopes.contains(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "PropertyElementTypeScope"));
      }
      // Check for name collision.
      if (!_allowName(propertyElementTypeScopes, newObject))
      {
        // The unique name is computed and applied before the add, so the stored scope already
        // carries the name that passed the check.
        String newName = newObject._setUniqueName(propertyElementTypeScopes, separator);
        newObject._rename(newName);
        changed = true;
      }
    }

    getPropertyElementTypeScopeCollection().add(newObject);
    newObject.hasModel = this;
    return changed;
  }


  /**
   * Returns 0 when the collection is null.
   */
  public final int getPropertyElementTypeScopeCount()
  {
    return (propertyElementTypeScopes != null ? propertyElementTypeScopes.size() : 0);
  }


  /**
   * Null arguments and a missing collection both give false.
   */
  public final boolean containsPropertyElementTypeScope(MIRPropertyElementTypeScope theObject)
  {
    // Ignore null objects.
    if (theObject == null) return false;
    if (propertyElementTypeScopes != null)
    {
      return propertyElementTypeScopes.contains(theObject);
    }
    return false;
  }


  /**
   * Returns null when there is no collection; otherwise the uuid lookup is delegated to the
   * collection.
   */
  public final MIRPropertyElementTypeScope getPropertyElementTypeScope(String uuid)
  {
    return (propertyElementTypeScopes != null ? propertyElementTypeScopes.get(uuid) : null);
  }


  /**
   * Falls back to an empty iterator when the collection is null.
   */
  public final Iterator<MIRPropertyElementTypeScope> getPropertyElementTypeScopeIterator()
  {
    if (propertyElementTypeScopes != null)
    {
      return propertyElementTypeScopes.iterator();
    }
    else
    {
      return MIRObjectCollections.<MIRPropertyElementTypeScope>emptySet().iterator();
    }
  }


  /**
   * The back-reference is cleared only when the scope was really a member. An emptied collection
   * is dropped back to null.
   */
  public final boolean removePropertyElementTypeScope(MIRPropertyElementTypeScope object)
  {
    if ( (object != null) && (propertyElementTypeScopes != null))
    {
      if (propertyElementTypeScopes.remove(object))
      {
        object.hasModel = null;
        if ( propertyElementTypeScopes.isEmpty())
        {
          propertyElementTypeScopes = null;
        }
        return true;
      }
    }
    return false;
  }


  /**
   * Detaches every scope and then discards the collection in one step.
   */
  public final void removePropertyElementTypeScopes()
  {
    if (propertyElementTypeScopes != null)
    {
      for (MIRPropertyElementTypeScope propertyElementTypeScope : propertyElementTypeScopes)
      {
        propertyElementTypeScope.hasModel = null;
      }
      propertyElementTypeScopes = null;
    }
  }


  /***************************************************************************
   * Link storeConnections (StoreConnection)
   **************************************************************************/

  protected transient MIRObjectCollection<MIRStoreConnection> storeConnections = null;

  /**
   * Unlike the NAME collections, this one is created with the PHYSICAL_NAME type, and its
   * collision message names "PhysicalName" rather than "Name".
   */
  protected MIRObjectCollection<MIRStoreConnection> getStoreConnectionCollection()
  {
    // Create only when needed.
    storeConnections = MIRObjectCollections.get(
      storeConnections, MIRSdkCollection.Type.PHYSICAL_NAME);
    return storeConnections;
  }


  public SortedSet<MIRStoreConnection> getStoreConnections()
  {
    return MIRObjectCollections.sortedSet(storeConnections);
  }


  /**
   * Checks run in the order null, self, already owned by a model, duplicate, and then name
   * collision. The last two run only when the collection exists. A collision throws and reports
   * the attribute as "PhysicalName".
   */
  public final void addStoreConnection(MIRStoreConnection newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "StoreConnection"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "StoreConnection"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "Model"));
    }

    // Cannot add twice.
    if (storeConnections != null)
    {
      if (storeConnections.contains(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "StoreConnection"));
      }
      // Check for name collision.
      if (!_allowName(storeConnections, newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.NAME_COLLISION.getMessage(
            "Model", this.getPath(), "StoreConnection", "PhysicalName", newObject.getPath()));
      }
    }
    getStoreConnectionCollection().add(newObject);
    newObject.hasModel = this;
  }


  /**
   * Defaults the separator to '/'.
   */
  public final boolean addStoreConnectionUniqueName(MIRStoreConnection newObject)
  {
    return addStoreConnectionUniqueName(newObject, '/');
  }


  /**
   * On a collision the connection is renamed, with the separator, to a name unique within this
   * collection, and the method returns true. Otherwise it returns false. Every other invalid
   * argument still throws.
   */
  public final boolean addStoreConnectionUniqueName(MIRStoreConnection newObject, char separator)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "StoreConnection"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "StoreConnection"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "Model"));
    }

    boolean changed = false;
    if (storeConnections != null)
    {
      // Cannot add twice.
      if (storeConnections.contains(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "StoreConnection"));
      }
      // Check for name collision.
      if (!_allowName(storeConnections, newObject))
      {
        // The rename is applied before the add, so the connection never sits in the collection
        // under a clashing name.
        String newName = newObject._setUniqueName(storeConnections, separator);
        newObject._rename(newName);
        changed = true;
      }
    }

    getStoreConnectionCollection().add(newObject);
    newObject.hasModel = this;
    return changed;
  }


  /**
   * Returns 0 when the collection is null.
   */
  public final int getStoreConnectionCount()
  {
    return (storeConnections != null ? storeConnections.size() : 0);
  }


  /**
   * Null arguments and a missing collection both give false.
   */
  public final boolean containsStoreConnection(MIRStoreConnection theObject)
  {
    // Ignore null objects.
    if (theObject == null) return false;
    if (storeConnections != null)
    {
      return storeConnections.contains(theObject);
    }
    return false;
  }


  /**
   * Returns null when there is no collection; otherwise the uuid lookup is delegated to the
   * collection.
   */
  public final MIRStoreConnection getStoreConnection(String uuid)
  {
    return (storeConnections != null ? storeConnections.get(uuid) : null);
  }


  /**
   * Falls back to an empty iterator when the collection is null.
   */
  public final Iterator<MIRStoreConnection> getStoreConnectionIterator()
  {
    if (storeConnections != null)
    {
      return storeConnections.iterator();
    }
    else
    {
      return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
    }
  }


  /**
   * Removes one connection, clears its back-reference only on success, and drops an emptied
   * collection to null.
   */
  public final boolean removeStoreConnection(MIRStoreConnection object)
  {
    if ( (object != null) && (storeConnections != null))
    {
      if (storeConnections.remove(object))
      {
        object.hasModel = null;
        if ( storeConnections.isEmpty())
        {
          storeConnections = null;
        }
        return true;
      }
    }
    return false;
  }


  /**
   * Detaches every connection and then discards the collection.
   */
  public final void removeStoreConnections()
  {
    if (storeConnections != null)
    {
      for (MIRStoreConnection storeConnection : storeConnections)
      {
        storeConnection.hasModel = null;
      }
      storeConnections = null;
    }
  }


  /***************************************************************************
   * Link types (Type)
   **************************************************************************/

  protected transient MIRObjectCollection<MIRType> types = null;

  /**
   * Created with the OBJECT collection type. In this class the OBJECT collections are the only
   * ones with no name-collision check and no unique-name add variant.
   */
  protected MIRObjectCollection<MIRType> getTypeCollection()
  {
    // Create only when needed.
    types = MIRObjectCollections.get(
      types, MIRSdkCollection.Type.OBJECT);
    return types;
  }


  public SortedSet<MIRType> getTypes()
  {
    return MIRObjectCollections.sortedSet(types);
  }


  /**
   * Rejects null, self, a type already owned by some model, and a type already in this collection.
   * No name is compared, so two types with equal names can both be added. The duplicate test is
   * folded into one condition because there is no name check to share the null guard with.
   */
  public final void addType(MIRType newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "Type"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "Type"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("Type", "Model"));
    }

    // Cannot add twice.
    if ( (types != null) && types.contains(newObject))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "Type"));
    }

    getTypeCollection().add(newObject);
    newObject.hasModel = this;
  }


  /**
   * Returns 0 when the collection is null.
   */
  public final int getTypeCount()
  {
    return (types != null ? types.size() : 0);
  }


  /**
   * Null arguments and a missing collection both give false.
   */
  public final boolean containsType(MIRType theObject)
  {
    // Ignore null objects.
    if (theObject == null) return false;
    if (types != null)
    {
      return types.contains(theObject);
    }
    return false;
  }


  /**
   * Returns null when there is no collection; otherwise the uuid lookup is delegated to the
   * collection.
   */
  public final MIRType getType(String uuid)
  {
    return (types != null ? types.get(uuid) : null);
  }


  /**
   * Falls back to an empty iterator when the collection is null.
   */
  public final Iterator<MIRType> getTypeIterator()
  {
    if (types != null)
    {
      return types.iterator();
    }
    else
    {
      return MIRObjectCollections.<MIRType>emptySet().iterator();
    }
  }


  /**
   * Removes one type, clears its back-reference only on success, and resets an emptied collection
   * to null.
   */
  public final boolean removeType(MIRType object)
  {
    if ( (object != null) && (types != null))
    {
      if (types.remove(object))
      {
        object.hasModel = null;
        if ( types.isEmpty())
        {
          types = null;
        }
        return true;
      }
    }
    return false;
  }


  /**
   * Detaches every type and then discards the collection.
   */
  public final void removeTypes()
  {
    if (types != null)
    {
      for (MIRType type : types)
      {
        type.hasModel = null;
      }
      types = null;
    }
  }


  /***************************************************************************
   * Link usedParameters (UsedParameter)
   **************************************************************************/

  protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;

  /**
   * Created with the OBJECT collection type, like the types collection, so used parameters are not
   * checked for names.
   */
  protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection()
  {
    // Create only when needed.
    usedParameters = MIRObjectCollections.get(
      usedParameters, MIRSdkCollection.Type.OBJECT);
    return usedParameters;
  }


  public SortedSet<MIRUsedParameter> getUsedParameters()
  {
    return MIRObjectCollections.sortedSet(usedParameters);
  }


  /**
   * Applies the same checks as addType: null, self, already owned by a model, and already present.
   * No name check is made.
   */
  public final void addUsedParameter(MIRUsedParameter newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "UsedParameter"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "UsedParameter"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "Model"));
    }

    // Cannot add twice.
    if ( (usedParameters != null) && usedParameters.contains(newObject))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "UsedParameter"));
    }

    getUsedParameterCollection().add(newObject);
    newObject.hasModel = this;
  }


  /**
   * Returns 0 when the collection is null.
   */
  public final int getUsedParameterCount()
  {
    return (usedParameters != null ? usedParameters.size() : 0);
  }


  /**
   * Null arguments and a missing collection both give false.
   */
  public final boolean containsUsedParameter(MIRUsedParameter theObject)
  {
    // Ignore null objects.
    if (theObject == null) return false;
    if (usedParameters != null)
    {
      return usedParameters.contains(theObject);
    }
    return false;
  }


  /**
   * Returns null when there is no collection; otherwise the uuid lookup is delegated to the
   * collection.
   */
  public final MIRUsedParameter getUsedParameter(String uuid)
  {
    return (usedParameters != null ? usedParameters.get(uuid) : null);
  }


  /**
   * Falls back to an empty iterator when the collection is null.
   */
  public final Iterator<MIRUsedParameter> getUsedParameterIterator()
  {
    if (usedParameters != null)
    {
      return usedParameters.iterator();
    }
    else
    {
      return MIRObjectCollections.<MIRUsedParameter>emptySet().iterator();
    }
  }


  /**
   * Removes one used parameter, clears its back-reference only on success, and drops an emptied
   * collection to null.
   */
  public final boolean removeUsedParameter(MIRUsedParameter object)
  {
    if ( (object != null) && (usedParameters != null))
    {
      if (usedParameters.remove(object))
      {
        object.hasModel = null;
        if ( usedParameters.isEmpty())
        {
          usedParameters = null;
        }
        return true;
      }
    }
    return false;
  }


  /**
   * Detaches every used parameter and then discards the collection.
   */
  public final void removeUsedParameters()
  {
    if (usedParameters != null)
    {
      for (MIRUsedParameter usedParameter : usedParameters)
      {
        usedParameter.hasModel = null;
      }
      usedParameters = null;
    }
  }


  /***************************************************************************
   * Link hasVersion (Version)
   **************************************************************************/

  protected transient MIRVersion hasVersion = null;

  /**
   * Uses the same protocol as addContent: null, self, an existing Version (the same object gives
   * CANNOT_ADD_TWICE, a different one gives ALREADY_LINKED), and a Version owned by another model.
   * Both ends are set only when all checks pass.
   */
  public final void addVersion(MIRVersion newObject)
  {
    if (newObject == null)
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "Version"));
    }
    if (newObject._equals(this))
    {
      throw new IllegalArgumentException(
        MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "Version"));
    }

    if (hasVersion != null)
    {
      if (hasVersion._equals(newObject))
      {
        throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "Version"));
      }
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("Model", "Version)"));
    }
    if (newObject.hasModel != null)
    {
      throw new IllegalArgumentException(
        MIRSDK.ALREADY_LINKED.getMessage("Version", "Model"));
    }
    // Once set, this link also makes the Version the model's parent, but only while no Content is
    // linked.
    hasVersion = newObject;
    newObject.hasModel = this;
  }

  public final MIRVersion getVersion()
  {
    return hasVersion;
  }


  /**
   * Clears the Version's back-reference before the model's own field. Returns false when no
   * Version was linked.
   */
  public final boolean removeVersion()
  {
    if (hasVersion != null)
    {
      hasVersion.hasModel = null;
      hasVersion = null;
      return true;
    }
    return false;
  }


  /***************************************************************************
   * MetaClass
   **************************************************************************/

  static private MIRMetaClass metaClass = staticGetMetaClass();


  /**
   * Builds the metaclass on first call and returns the cached instance afterwards. The static
   * field's initializer calls this method during class initialization, when the field still holds
   * null, so construction normally happens then. The superclass metaclass is obtained first and
   * passed in as the parent. Each MIRMetaAttribute and MIRMetaLink is created with this metaclass
   * as its first argument and is not stored here.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The id 218 must equal the value returned by getElementType and checked in setFrom.
      metaClass = new MIRMetaClass(MIRSystemPackage.staticGetMetaClass(), (short)218, "Model", true);
      // MetaAttribute
      new MIRMetaAttribute(metaClass, (short)257, "Author", "java.lang.String", null, "");
      // The type name strings and default values of these registered attributes match the fields'
      // Java types and initial values, and the values the setters substitute for null.
      new MIRMetaAttribute(metaClass, (short)102, "CreationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
      new MIRMetaAttribute(metaClass, (short)258, "ModificationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
      new MIRMetaAttribute(metaClass, (short)259, "Modifier", "java.lang.String", null, "");
      // MetaLink.
      new MIRMetaLink(metaClass, (short)838, "Content", true, (byte)2, (short)159, (short)809);
      // The boolean argument is true for exactly the three links held in single fields (Content,
      // MetadataOrigin, Version) and false for the five collection links.
      new MIRMetaLink(metaClass, (short)177, "MetadataOrigin", true, (byte)3, (short)98, (short)169);
      new MIRMetaLink(metaClass, (short)919, "ParameterDefinition", false, (byte)3, (short)304, (short)921);
      new MIRMetaLink(metaClass, (short)175, "PropertyElementTypeScope", false, (byte)3, (short)69, (short)217);
      new MIRMetaLink(metaClass, (short)783, "StoreConnection", false, (byte)3, (short)216, (short)784);
      new MIRMetaLink(metaClass, (short)171, "Type", false, (byte)3, (short)3, (short)251);
      new MIRMetaLink(metaClass, (short)869, "UsedParameter", false, (byte)3, (short)268, (short)882);
      new MIRMetaLink(metaClass, (short)839, "Version", true, (byte)2, (short)31, (short)854);
    }
    // Every call after the first returns the same shared instance.
    return metaClass;
  }


  public MIRMetaClass getMetaClass()
  {
    // Every instance returns the shared class-level metaclass rather than building its own.
    return staticGetMetaClass();
  }


} // class MIRModel
