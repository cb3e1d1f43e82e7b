package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Parameter to which an Element refers.
 */

public class MIRUsedParameter extends MIRElement {


  /**
   * Create a new MIRUsedParameter.
   */

  public MIRUsedParameter() {
  }

  /**
   * Clone an existing MIRUsedParameter.
   * @param parameter the source <code>MIRUsedParameter</code>.
   */

  public MIRUsedParameter( MIRUsedParameter parameter ) {
    // Only attribute data is copied; the new object starts with no parents and no used-by
    // elements.
    super();
    setFrom(parameter);
  }

  /**
   * Return a copy of this <code>MIRUsedParameter</code>.
   */

  public Object clone() {
    // The copy shares no links with this object, since setFrom does not copy relationships.
    return new MIRUsedParameter(this);
  }

  /** Return the ElementType. */

  public short getElementType() {
    return 268;
  }

  /**
   * Copy data from another MIRObject (does not copy relationships).
   * @param object - the object whose data is copied.
   */
  public void setFrom(MIR_Object object) {
    super.setFrom(object);
    // Only a source whose type is 268 is cast, so any other MIR_Object passed in copies just the
    // inherited Element data and leaves these four attributes untouched.
    if (object.isInstanceOf((short) 268)) {
      setDefaultValue(((MIRUsedParameter)object).getDefaultValue());
      setDefinitionSource(((MIRUsedParameter)object).getDefinitionSource());
      setResolved(((MIRUsedParameter)object).getResolved());
      setValue(((MIRUsedParameter)object).getValue());
    }
  }

  /** Return true  if two UsedParameters are similar. */

  public final boolean isSimilar(MIRUsedParameter usedparameter) {
    if (usedparameter == null) return false;
    // The setters never store null, so equals() can be called on these fields without a null
    // check, and an unset value compares equal to an empty one.
    return ( aDefaultValue.equals(usedparameter.aDefaultValue) &&
             aDefinitionSource.equals(usedparameter.aDefinitionSource) &&
             aResolved == usedparameter.aResolved &&
             aValue.equals(usedparameter.aValue) &&
             super.isSimilar(usedparameter) );
  }

  /** Return the parent Object (UsedParameters may have multiple parents). */

  public MIRObject getParent() {
    // Only one parent is returned even when several are set; the first non-null in the order
    // ClassifierMap, ConnectedTransformation, FeatureMap, Model wins, so reordering these lines
    // changes the result.
    if (hasClassifierMap != null) return hasClassifierMap;
    if (hasConnectedTransformation != null) return hasConnectedTransformation;
    if (hasFeatureMap != null) return hasFeatureMap;
    if (hasModel != null) return hasModel;
    return super.getParent();
  }

  /** Return the parent count (UsedParameters may have multiple parents). */

  public int getParentCount() {
     // Each parent kind adds at most one, so with all four set plus the inherited count this
     // returns at least 4.
     return ( (hasClassifierMap != null ? 1 : 0) +
             (hasConnectedTransformation != null ? 1 : 0) +
             (hasFeatureMap != null ? 1 : 0) +
             (hasModel != null ? 1 : 0) +
             super.getParentCount() );
             
  }

  // ATTRIBUTES

  protected transient String aDefaultValue = "";

  public final void setDefaultValue(String defaultvalue) {
    // A null input is stored as "", so the getter never returns null; the other string setters
    // follow the same rule.
    if (defaultvalue == null) aDefaultValue = ""; 
    else aDefaultValue = defaultvalue;
  }
  public final String getDefaultValue() { return aDefaultValue; }

  protected transient String aDefinitionSource = "";

  public final void setDefinitionSource(String definitionsource) {
    if (definitionsource == null) aDefinitionSource = ""; 
    else aDefinitionSource = definitionsource;
  }
  public final String getDefinitionSource() { return aDefinitionSource; }

  protected transient boolean aResolved = false;

  public final void setResolved(boolean resolved) {
    aResolved = resolved;
  }
  public final boolean getResolved() { return aResolved; }

  protected transient String aValue = "";

  public final void setValue(String value) {
    if (value == null) aValue = ""; 
    else aValue = value;
  }
  public final String getValue() { return aValue; }

  // OBJECT LINKS

  protected transient MIRClassifierMap hasClassifierMap = null;

  /**
   * Add a ClassifierMap (parent).
   * @param classifiermap - the parent ClassifierMap.
   */
  public final void addClassifierMap(MIRClassifierMap classifiermap) {
    if (classifiermap == null) {
      // The checks run in this order: a null argument, self, an existing ClassifierMap (the same
      // one reports a duplicate, any other reports already linked), then a name clash. A
      // UsedParameter keeps at most one ClassifierMap.
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter","ClassifierMap"));
    } else if (classifiermap._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter","ClassifierMap"));
    } else if (hasClassifierMap != null) {
      if (hasClassifierMap._equals(classifiermap)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter","ClassifierMap"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter","ClassifierMap)"));
      }
    } else if ((classifiermap.usedParameters == null) ||
               classifiermap._allowName(classifiermap.usedParameters,this)) {
      // Both sides of the link are set: the back reference here, then this object goes into the
      // parent's collection, which getUsedParameterCollection creates if missing.
      hasClassifierMap = classifiermap;
      classifiermap.getUsedParameterCollection().add(this);
    } else {
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ClassifierMap",
                                     classifiermap.getPath(),"UsedParameter","Object",getName()));
    }
  }

  /**
   * Return the parent ClassifierMap, if any.
   * @return the parent ClassifierMap (or null).
   */
  public final MIRClassifierMap getClassifierMap() {
    return hasClassifierMap;
  }

  /**
   * Remove the parent ClassifierMap.
   * @return true if successful, false otherwise.
   */
  public final boolean removeClassifierMap() {
    if (hasClassifierMap != null) {
      // The parent's collection is reset to null once empty, which keeps the null checks in the
      // add methods and in _isValidName consistent with having no children.
      hasClassifierMap.usedParameters.remove(this);
      if (hasClassifierMap.usedParameters.isEmpty()) {
        hasClassifierMap.usedParameters = null;
      }
      hasClassifierMap = null;
      return true;
    } else return false;
  }

  protected transient MIRConnectedTransformation hasConnectedTransformation = null;

  /**
   * Add a ConnectedTransformation (parent).
   * @param connectedtransformation - the parent ConnectedTransformation.
   */
  public final void addConnectedTransformation(MIRConnectedTransformation connectedtransformation) {
    if (connectedtransformation == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter","ConnectedTransformation"));
    } else if (connectedtransformation._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter","ConnectedTransformation"));
    } else if (hasConnectedTransformation != null) {
      if (hasConnectedTransformation._equals(connectedtransformation)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter","ConnectedTransformation"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter","ConnectedTransformation)"));
      }
    } else if ((connectedtransformation.usedParameters == null) ||
               connectedtransformation._allowName(connectedtransformation.usedParameters,this)) {
      hasConnectedTransformation = connectedtransformation;
      connectedtransformation.getUsedParameterCollection().add(this);
    } else {
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ConnectedTransformation",
                                     connectedtransformation.getPath(),"UsedParameter","Object",getName()));
    }
  }

  /**
   * Return the parent ConnectedTransformation, if any.
   * @return the parent ConnectedTransformation (or null).
   */
  public final MIRConnectedTransformation getConnectedTransformation() {
    return hasConnectedTransformation;
  }

  /**
   * Remove the parent ConnectedTransformation.
   * @return true if successful, false otherwise.
   */
  public final boolean removeConnectedTransformation() {
    if (hasConnectedTransformation != null) {
      hasConnectedTransformation.usedParameters.remove(this);
      if (hasConnectedTransformation.usedParameters.isEmpty()) {
        hasConnectedTransformation.usedParameters = null;
      }
      hasConnectedTransformation = null;
      return true;
    } else return false;
  }

  protected transient MIRFeatureMap hasFeatureMap = null;

  /**
   * Add a FeatureMap (parent).
   * @param featuremap - the parent FeatureMap.
   */
  public final void addFeatureMap(MIRFeatureMap featuremap) {
    if (featuremap == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter","FeatureMap"));
    } else if (featuremap._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter","FeatureMap"));
    } else if (hasFeatureMap != null) {
      if (hasFeatureMap._equals(featuremap)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter","FeatureMap"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter","FeatureMap)"));
      }
    } else if ((featuremap.usedParameters == null) ||
               featuremap._allowName(featuremap.usedParameters,this)) {
      hasFeatureMap = featuremap;
      featuremap.getUsedParameterCollection().add(this);
    } else {
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("FeatureMap",
                                     featuremap.getPath(),"UsedParameter","Object",getName()));
    }
  }

  /**
   * Return the parent FeatureMap, if any.
   * @return the parent FeatureMap (or null).
   */
  public final MIRFeatureMap getFeatureMap() {
    return hasFeatureMap;
  }

  /**
   * Remove the parent FeatureMap.
   * @return true if successful, false otherwise.
   */
  public final boolean removeFeatureMap() {
    if (hasFeatureMap != null) {
      hasFeatureMap.usedParameters.remove(this);
      if (hasFeatureMap.usedParameters.isEmpty()) {
        hasFeatureMap.usedParameters = null;
      }
      hasFeatureMap = null;
      return true;
    } else return false;
  }

  protected transient MIRModel hasModel = null;

  /**
   * Add a Model (parent).
   * @param model - the parent Model.
   */
  public final void addModel(MIRModel model) {
    if (model == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter","Model"));
    } else if (model._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter","Model"));
    } else if (hasModel != null) {
      if (hasModel._equals(model)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter","Model"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter","Model)"));
      }
    } else {
      // Unlike the other three parents, a Model is linked without any name collision check, and
      // _isValidName does not consult it either.
      hasModel = model;
      model.getUsedParameterCollection().add(this);
    }
  }

  /**
   * Return the parent Model, if any.
   * @return the parent Model (or null).
   */
  public final MIRModel getModel() {
    return hasModel;
  }

  /**
   * Remove the parent Model.
   * @return true if successful, false otherwise.
   */
  public final boolean removeModel() {
    if (hasModel != null) {
      hasModel.usedParameters.remove(this);
      if (hasModel.usedParameters.isEmpty()) {
        hasModel.usedParameters = null;
      }
      hasModel = null;
      return true;
    } else return false;
  }

  /**
   * Transient Collection of Element.
   * The SDK has an optional usedByElements.
   */
  protected transient MIRObjectCollection<MIRElement> usedByElements = null;

  /**
   * Return (optional) Collection of used by Elements for this UsedParameter.
   */
  protected MIRObjectCollection<MIRElement> getUsedByElementCollection() {
    // create an Element Collection
    usedByElements = MIRObjectCollections.get(usedByElements,MIRSdkCollection.Type.OBJECT);
    return usedByElements;
  }

  /**
   * Return (optional) Collection of used by Elements for this UsedParameter.
   */
  public SortedSet<MIRElement> getUsedByElements() {
    return MIRObjectCollections.sortedSet(usedByElements);
  }

  /**
   * Add an Element to used by Elements.
   * @param element the Element.
   * @exception IllegalArgumentException if argument is null or this object.
   * @exception IllegalArgumentException if Element is added twice.
   */
  public final void addUsedByElement(MIRElement element) {
    if (element == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter","UsedByElement"));
    } else if (element._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter","UsedByElement"));
    } else if ((usedByElements != null) && usedByElements.contains(element)) {
      // A duplicate is detected only against an existing collection; when none exists yet, the
      // element cannot be present.
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter","UsedByElement"));
    } else {
      // create the used By Collection if it does not exist
      getUsedByElementCollection().add(element);
      // add ourself to the element uses Collection
      element.getUsesUsedParameterCollection().add(this);
    }
  }

  /**
   * Return the number of Elements.
   * @return the Element count.
   */
  public final int getUsedByElementCount() {
    if (usedByElements != null) return usedByElements.size();
    else return 0;
  }

  /**
   * Return true if the supplied Element is in used by Elements.
   * @param element the Element.
   * @return true if supplied element is in Collection.
   */
  public final boolean containsUsedByElement(MIRElement element) {
    if (element == null || usedByElements == null) {
      return false;
    } else {
      return usedByElements.contains(element);
    }
  }

  /**
   * Get particular Element from used by Elements.
   * @param name - the name of the Element.
   * @return the Element (or null).
   */
  public final MIRElement getUsedByElement(String name) {
    if (usedByElements != null) {
      return usedByElements.get(name);
    } else {
      return null;
    }
  }

  /**
   * Get an Iterator over the used by Elements.
   * @return the Iterator.
   */
  @SuppressWarnings("unchecked")
  public final Iterator<MIRElement> getUsedByElementIterator() {
    if (usedByElements != null) {
      return usedByElements.iterator();
    } else {
      // No collection yet means an empty iterator rather than null.
      return MIRObjectCollections.emptySet().iterator();
    }
  }

  /**
   * Remove an Element from used by Elements.
   * @param element - the Element.
   * @return true if successful, false otherwise.
   */
  public final boolean removeUsedByElement(MIRElement element) {
    // The reverse link is removed only if the element was actually in the set; either side's
    // collection is dropped to null once empty.
    if (element != null && usedByElements != null && usedByElements.remove(element)) {
      element.usesUsedParameters.remove(this);
      if (element.usesUsedParameters.isEmpty()) element.usesUsedParameters = null;
      if (usedByElements.isEmpty()) usedByElements = null;
      return true;
    } else return false;
  }

  /**
   * Remove all used by Elements.
   */
  public final void removeUsedByElements() {
    if (usedByElements != null) {
      // The loop changes only each element's collection, never usedByElements itself, so the
      // iterator stays valid; the whole set is discarded afterwards.
      Iterator<MIRElement> iterator = usedByElements.iterator();
      while (iterator.hasNext()) {
        MIRElement element = (MIRElement)iterator.next();
        element.usesUsedParameters.remove(this);
        if (element.usesUsedParameters.isEmpty()) element.usesUsedParameters = null;
      }
      usedByElements = null;
    }
  }

  // MIRSDK infrastructure

  private static MIRMetaClass metaClass = staticGetMetaClass();

  /** Get the meta information for the class. */
  public static MIRMetaClass staticGetMetaClass() {
    // The static field initializer calls this method, and later calls return the cached instance;
    // the type id here must stay equal to the one returned by getElementType and checked in
    // setFrom.
    if (metaClass==null) {
      metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(),(short) 268,"UsedParameter",false);
      // META ATTRIBUTES
      new MIRMetaAttribute(metaClass,(short) 360,"Value","java.lang.String",null,"");
      // Defaults declared here ("" for strings, false for Resolved) match the field initializers
      // above.
      new MIRMetaAttribute(metaClass,(short) 379,"DefaultValue","java.lang.String",null,"");
      new MIRMetaAttribute(metaClass,(short) 391,"Resolved","java.lang.Boolean",null,new Boolean(false));
      new MIRMetaAttribute(metaClass,(short) 403,"DefinitionSource","java.lang.String",null,"");
      // META RELATIONSHIPS
      new MIRMetaLink(metaClass,(short) 795,"ClassifierMap",true,(byte) 2,(short) 76,(short) 796);
      // Each link is registered with a pair of ids and the same arguments as ClassifierMap,
      // differing only in the ids and the name.
      new MIRMetaLink(metaClass,(short) 797,"ConnectedTransformation",true,(byte) 2,(short) 220,(short) 798);
      new MIRMetaLink(metaClass,(short) 793,"FeatureMap",true,(byte) 2,(short) 78,(short) 794);
      new MIRMetaLink(metaClass,(short) 882,"Model",true,(byte) 2,(short) 218,(short) 869);
      // UsedByElement is the only relationship registered with false and (byte) 1, and it is the
      // only many-valued link in this class.
      new MIRMetaLink(metaClass,(short) 910,"UsedByElement",false,(byte) 1,(short) 0,(short) 909);
    }
    return metaClass;
  }

  /** Get the meta information for the class. */
  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }

  /** Determine whether the Name is a valid Name. */
  protected boolean _isValidName() {
    // The name is valid only if every set ClassifierMap, ConnectedTransformation and FeatureMap
    // accepts it among its UsedParameters; the Model parent is not consulted.
    if ((hasClassifierMap != null) &&
        !hasClassifierMap._allowName(hasClassifierMap.usedParameters,this))
          return false;
    if ((hasConnectedTransformation != null) &&
        !hasConnectedTransformation._allowName(hasConnectedTransformation.usedParameters,this))
          return false;
    if ((hasFeatureMap != null) &&
        !hasFeatureMap._allowName(hasFeatureMap.usedParameters,this))
          return false;
    return super._isValidName();
  }

  /**
   * Rename this  without notifying others (only called by SDK).
   * @param name the new name.
   */
  protected void _rename(String name) {
    // Every collection that holds this object (each parent's UsedParameters and each using
    // element's uses set) is told of the new name first; super._rename runs last.
    if ( hasClassifierMap != null ) {
      hasClassifierMap.usedParameters.rename(this,name);
    }
    if ( hasConnectedTransformation != null ) {
      hasConnectedTransformation.usedParameters.rename(this,name);
    }
    if ( hasFeatureMap != null ) {
      hasFeatureMap.usedParameters.rename(this,name);
    }
    if ( hasModel != null ) {
      hasModel.usedParameters.rename(this,name);
    }
    if ( usedByElements != null ) {
      Iterator<MIRElement> iterator = (Iterator<MIRElement>) usedByElements.iterator();
      while (iterator.hasNext()) {
        MIRElement element = (MIRElement)iterator.next();
        element.usesUsedParameters.rename(this,name);
      }
    }
    super._rename(name);
  }

}
