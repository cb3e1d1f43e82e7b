package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
Contains the elements of mapping a set of source Classifiers and their FeatureMaps to a destination Classifier.<p>
A ClassifierMap may also have control Classifiers, an Expression and UsedParameters.<br>
It may be owned by a Classifier, a (database) Operation, a Transformation or a TransformationTaskModel.
*/
public class MIRClassifierMap extends MIRElement
{
    public MIRClassifierMap()
    {
    }
    /**
    Initializes this ClassifierMap as a copy of a given ClassifierMap parameter.
    */
    public MIRClassifierMap(MIRClassifierMap that)
    {
        // All copying is done by setFrom, so what a copy contains is exactly what setFrom copies.
        this.setFrom(that);
    }
    /**
    Returns a clone (deep copy) of this ClassifierMap.
    */
    public Object clone()
    {
        // Built through the copy constructor, so the clone carries the same data setFrom copies
        // and none of this map's links.
        return new MIRClassifierMap(this);
    }
    /**
    Returns the element type of this ClassifierMap, which is 76.
    */
    public short getElementType()
    {
        return 76;
    }
    /**
    Copies all the data from a MIR_Object parameter into this ClassifierMap; the Operation is copied only if the parameter object is of type ClassifierMap or of a subtype of ClassifierMap.
    @param that The MIR_Object from which the data are copied.
    @see MIR_Object#setFrom
    */
    public void setFrom(MIR_Object that)
    {
        // The superclass copy runs first, then the Operation attribute. None of the links of this
        // class are copied here, so a clone starts with no Classifier, Operation, Transformation,
        // collections or other links.
        super.setFrom(that);
        // 76 is the element type returned by getElementType. The test accepts ClassifierMap and
        // its subtypes, so the cast below cannot fail. For any other MIR_Object only the inherited
        // data is copied, and the Operation keeps its current value.
        if (that.isInstanceOf((short)76))
        {
            this.setOperation(((MIRClassifierMap)that).getOperation());
        }
    }
    /**
    Determines if all the attributes of this ClassifierMap are equal to that ClassifierMap.
    @param that The ClassifierMap to compare with.
    @return true if the parameter is not null and all the attributes of this ClassifierMap are equal to that ClassifierMap, false otherwise.
    @see MIR_Object#isSimilar
    */
    public final boolean isSimilar(MIRClassifierMap that)
    {
        if (that==null)
        {
            return false;
        }
        // aOperation is never null, because its initializer and setOperation both map null to
        // empty string. The equals call cannot throw, and a null Operation compares equal to "".
        return
            (this.aOperation.equals(that.aOperation))
            &&
            (super.isSimilar(that));
    }
    /**
    Gets the parent (owner) element of this ClassifierMap.
    @return a reference to the parent MIR_Object of this ClassifierMap; or null if there is no parent.
    <p>Declared by MIR_Object
    @see MIR_Object#getParent
    */
    public MIRObject getParent()
    {
        // The owner links are checked in a fixed order: Classifier, DatabaseOperation,
        // Transformation, TransformationTaskModel, then the superclass. Only the first non-null
        // one is returned, even if several are set. getParentCount counts all of them, so a count
        // above 1 means this method hides the others.
        if (hasClassifier!=null)
        {
            return hasClassifier;
        }
        if (hasDatabaseOperation!=null)
        {
            return hasDatabaseOperation;
        }
        if (hasTransformation!=null)
        {
            return hasTransformation;
        }
        if (hasTransformationTaskModel!=null)
        {
            return hasTransformationTaskModel;
        }
        return super.getParent();
    }
    /**
    Returns the number of parent (owner) elements of this ClassifierMap.
    @return the number of parents of the ClassifierMap; or 0 if there is no parent.
    <p>Declared by MIR_Object
    @see MIR_Object#getParentCount
    */
    public int getParentCount()
    {
        // Every owner link that is set is counted, not only the one getParent returns. With a
        // Classifier and a Transformation both linked, this returns 2 plus whatever the superclass
        // counts.
        int parentCount=0;
        if (hasClassifier!=null)
        {
            parentCount++;
        }
        if (hasDatabaseOperation!=null)
        {
            parentCount++;
        }
        if (hasTransformation!=null)
        {
            parentCount++;
        }
        if (hasTransformationTaskModel!=null)
        {
            parentCount++;
        }
        return parentCount+super.getParentCount();
    }
    //01-----------------------------------------------------
    protected transient String aOperation="";
    /**
    Sets the value of the Operation attribute of this ClassifierMap.
    @param that The new value of the Operation.<br>
    If null is provided, the Operation is set to empty string.
    @see ClassifierMap#getOperation
    */
    public final void setOperation(String that)
    {
        // null is stored as empty string, so getOperation never returns null and isSimilar can
        // call equals directly.
        if (that==null)
        {
            this.aOperation="";
        }
        else
        {
            this.aOperation=that;
        }
    }
    /**
    Gets the value of the Operation attribute of this ClassifierMap.
    @return the Operation of this ClassifierMap.
    @see ClassifierMap#setOperation
    */
    public final String getOperation()
    {
        return this.aOperation;
    }
    //02-----------------------------------------------------
    protected transient MIRClassifier hasClassifier=null;
    /**
    Adds a given Classifier to this ClassifierMap.<p>
    This ClassifierMap becomes the mapping for the Classifier.<br>
    @param that The new Classifier to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the Classifier is already linked to another mapping.
    @see ClassifierMap#getClassifier,ClassifierMap#removeClassifier
    */
    public final void addClassifier(MIRClassifier that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","Classifier"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","Classifier"));
        }
        // The Classifier link is one-to-one. Both ends are checked before either is written, so a
        // rejected add leaves both objects unchanged.
        if (this.hasClassifier!=null)
        {
            if (this.hasClassifier._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","Classifier"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap","Classifier)"));
        }
        // The Classifier side holds a single hasClassifierMap reference. A Classifier already
        // mapped by another ClassifierMap is rejected rather than silently re-pointed.
        if (that.hasClassifierMap!=null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier","ClassifierMap"));
        }
        // Both ends are set together. removeClassifier clears both, which keeps the two references
        // consistent.
        this.hasClassifier=that;
        that.hasClassifierMap=this;
    }
    /**
    Gets the Classifier added to this ClassifierMap.
    @return a reference to the Classifier added to this ClassifierMap; or null if there is no Classifier.
    @see ClassifierMap#addClassifier,ClassifierMap#removeClassifier
    */
    public final MIRClassifier getClassifier()
    {
        return this.hasClassifier;
    }
    /**
    Removes the Classifier added to this ClassifierMap.
    @return true if the Classifier was removed from this ClassifierMap; or false if the Classifier of this ClassifierMap was null.
    @see ClassifierMap#addClassifier,ClassifierMap#getClassifier
    */
    public final boolean removeClassifier()
    {
        // The Classifier's back-reference is cleared before this side, so after the call neither
        // object refers to the other.
        if (this.hasClassifier!=null)
        {
            this.hasClassifier.hasClassifierMap=null;
            this.hasClassifier=null;
            return true;
        }
        return false;
    }
    //03-----------------------------------------------------
    transient protected MIRObjectCollection<MIRClassifier> controlClassifiers=null;
    protected MIRObjectCollection<MIRClassifier> getControlClassifierCollection()
    {
        // The collection is created only when something is added. Read paths test the field for
        // null instead, so reading never allocates.
        controlClassifiers=MIRObjectCollections.get(controlClassifiers,MIRSdkCollection.Type.OBJECT);
        return controlClassifiers;
    }
    /**
    Gets the ControlClassifiers added to this ClassifierMap.<br>
    <p><p>Use getControlClassifierIterator() to iterate the ControlClassifiers of this ClassifierMap without cloning the collection.
    @return a collection containing all the ControlClassifiers of this ClassifierMap.
    @see ClassifierMap#addControlClassifier,ClassifierMap#removeControlClassifier
    @see ClassifierMap#containsControlClassifier,ClassifierMap#getControlClassifier(String)
    @see ClassifierMap#getControlClassifierCount,ClassifierMap#getControlClassifierIterator
    @see ClassifierMap#removeControlClassifiers
    */
    public SortedSet<MIRClassifier> getControlClassifiers()
    {
        // A null collection is passed through as is. The returned set is built from the internal
        // collection, so changing it does not add or remove links.
        return MIRObjectCollections.<MIRClassifier>sortedSet(this.controlClassifiers);
    }
    /**
    Adds a given Classifier to the ControlClassifiers of this ClassifierMap.<p>
    @param that The new ControlClassifier to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @see ClassifierMap#getControlClassifiers,ClassifierMap#getControlClassifier,ClassifierMap#removeControlClassifier
    */
    public final void addControlClassifier(MIRClassifier that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","ControlClassifier"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","ControlClassifier"));
        }
        // A Classifier can be a ControlClassifier of many ClassifierMaps and this map can have
        // many, so no single-link check is made on the Classifier side. The null test avoids
        // creating the collection just to look for a duplicate.
        if (this.controlClassifiers!=null && this.controlClassifiers.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","ControlClassifier"));
        }
        // The reverse collection on the Classifier is created on demand by its own getter. Both
        // sides of this many-to-many link are filled here.
        this.getControlClassifierCollection().add(that);
        that.getControlOfClassifierMapCollection().add(this);
    }
    /**
    Gets the number of ControlClassifiers of this ClassifierMap.<p>
    Use getControlClassifierIterator() to iterate them without cloning the collection.
    @return the number of ControlClassifiers of this ClassifierMap; or 0 if there is no ControlClassifier.
    @see ClassifierMap#getControlClassifierIterator,ClassifierMap#getControlClassifiers
    */
    public final int getControlClassifierCount()
    {
        if (this.controlClassifiers!=null)
        {
            return this.controlClassifiers.size();
        }
        return 0;
    }
    /**
    Indicates if a given ControlClassifier belongs to this ClassifierMap.
    @param that The ControlClassifier to test.
    @return true if the parameter is not null, and it is a ControlClassifier of this ClassifierMap; or false otherwise.
    @see ClassifierMap#addControlClassifier,ClassifierMap#getControlClassifiers
    @see ClassifierMap#getControlClassifier(String)
    */
    public final boolean containsControlClassifier(MIRClassifier that)
    {
        if (that!=null && this.controlClassifiers!=null)
        {
            return this.controlClassifiers.contains(that);
        }
        return false;
    }
    /**
    Gets the ControlClassifier of this ClassifierMap with the given key.
    @param that The key of the searched ControlClassifier.
    @return a reference to the found ControlClassifier; or null if there is no ControlClassifier with the given key.
    @see ClassifierMap#getControlClassifiers
    @see ClassifierMap#addControlClassifier,ClassifierMap#removeControlClassifier
    @see ClassifierMap#containsControlClassifier
    */
    public final MIRClassifier getControlClassifier(String that)
    {
        if (this.controlClassifiers!=null)
        {
            // Returns null both when no ControlClassifiers exist and when none matches the key.
            return this.controlClassifiers.get(that);
        }
        return null;
    }
    /**
    Gets the iterator of the ControlClassifiers of this ClassifierMap.
    <p><p>Use the returned iterator to iterate the ControlClassifiers of this ClassifierMap without cloning the collection of the ControlClassifiers.
    @return an iterator of the ControlClassifiers of this ClassifierMap; or an empty iterator if the ControlClassifier collection of this ClassifierMap is empty.
    @see ClassifierMap#addControlClassifier,ClassifierMap#getControlClassifiers,ClassifierMap#getControlClassifierCount
    @see ClassifierMap#getControlClassifier(String)
    @see ClassifierMap#removeControlClassifiers
    */
    public final Iterator<MIRClassifier> getControlClassifierIterator()
    {
        if (this.controlClassifiers!=null)
        {
            return this.controlClassifiers.iterator();
        }
        // With no ControlClassifiers a shared empty set's iterator is returned, so callers never
        // receive null.
        return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
    }
    /**
    Removes a given Classifier from the ControlClassifiers of this ClassifierMap.
    @param that The ControlClassifier to remove.
    @return true if the removal was successful; or false if the parameter was null, or it did not belong to the ClassifierMap.
    @see ClassifierMap#getControlClassifiers,ClassifierMap#getControlClassifier(String)
    @see ClassifierMap#containsControlClassifier,ClassifierMap#removeControlClassifiers
    @see ClassifierMap#addControlClassifier
    */
    public final boolean removeControlClassifier(MIRClassifier that)
    {
        // The Classifier side is updated only when this side actually removed the element. An
        // empty collection on either side is reset to null; the count, contains and iterator
        // methods read a null collection as empty.
        if (that!=null && this.controlClassifiers!=null && this.controlClassifiers.remove(that))
        {
            that.controlOfClassifierMaps.remove(this);
            if (that.controlOfClassifierMaps.isEmpty())
            {
                that.controlOfClassifierMaps=null;
            }
            if (this.controlClassifiers.isEmpty())
            {
                this.controlClassifiers=null;
            }
            return true;
        }
        return false;

    }
    /**
    Removes all ControlClassifiers of this ClassifierMap.<p>
    The ControlClassifiers are unlinked, but not deleted.
    @see ClassifierMap#getControlClassifiers
    @see ClassifierMap#containsControlClassifier,ClassifierMap#getControlClassifier(String)
    @see ClassifierMap#removeControlClassifier
    */
    public final void removeControlClassifiers()
    {
        if (this.controlClassifiers!=null)
        {
            // The loop walks this map's own collection but removes only from each Classifier's
            // reverse collection. This collection is dropped after the loop, not element by
            // element, so it is never changed while being iterated.
            for (MIRClassifier classifier : this.controlClassifiers)
            {
                classifier.controlOfClassifierMaps.remove(this);
                if (classifier.controlOfClassifierMaps.isEmpty())
                {
                    classifier.controlOfClassifierMaps=null;
                }
            }
            this.controlClassifiers=null;
        }
    }
    //04-----------------------------------------------------
    protected transient MIROperation hasDatabaseOperation=null;
    /**
    Adds a given Operation to this ClassifierMap, if this ClassifierMap is used in an Operation.<p>
    @param that The Operation to add. It cannot be null, and it cannot be equal to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the Operation is null, self, or already linked to this ClassifierMap.
    @see ClassifierMap#getDatabaseOperation,ClassifierMap#removeDatabaseOperation
    */
    public final void addDatabaseOperation(MIROperation that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","DatabaseOperation"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","DatabaseOperation"));
        }
        // The DatabaseOperation link holds one Operation here, while the Operation collects many
        // ClassifierMaps. Only this side can be "already linked", so the Operation's collection is
        // not checked.
        if (this.hasDatabaseOperation!=null)
        {
            if (this.hasDatabaseOperation._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","DatabaseOperation"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap","DatabaseOperation)"));
        }
        this.hasDatabaseOperation=that;
        // The Operation's collection is created on demand when the first ClassifierMap is added.
        that.getClassifierMapCollection().add(this);
    }
    /**
    Gets the Operation of this ClassifierMap, if it is used in an Operation.
    @return a reference to the Operation of this ClassifierMap; or null if there is no Operation.
    @see ClassifierMap#addDatabaseOperation,ClassifierMap#removeDatabaseOperation
    */
    public final MIROperation getDatabaseOperation()
    {
        return this.hasDatabaseOperation;
    }
    /**
    Removes the Operation of this ClassifierMap, if it has such a link.
    @return true if the removal was successful; or false if this ClassifierMap had no Operation.
    @see ClassifierMap#addDatabaseOperation,ClassifierMap#getDatabaseOperation
    */
    public final boolean removeDatabaseOperation()
    {
        if (this.hasDatabaseOperation!=null)
        {
            // The map is removed from the Operation's collection first, and the collection is set
            // to null if that left it empty. Only then is this side cleared.
            this.hasDatabaseOperation.classifierMaps.remove(this);
            if (this.hasDatabaseOperation.classifierMaps.isEmpty())
            {
                this.hasDatabaseOperation.classifierMaps=null;
            }
            this.hasDatabaseOperation=null;
            return true;
        }
        return false;
    }
    //05-----------------------------------------------------
    protected transient MIRClassifier hasDestinationClassifier=null;
    /**
    Adds a given Classifier to this ClassifierMap.<p>
    The DestinationClassifier is the target Classifier of the mapping.
    @param that The new DestinationClassifier to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @see ClassifierMap#getDestinationClassifier,ClassifierMap#removeDestinationClassifier
    */
    public final void addDestinationClassifier(MIRClassifier that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","DestinationClassifier"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","DestinationClassifier"));
        }
        // One DestinationClassifier per map, but a Classifier can be the destination of many maps
        // through destinationOfClassifierMaps. For that reason only this side is checked for an
        // existing link.
        if (this.hasDestinationClassifier!=null)
        {
            if (this.hasDestinationClassifier._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","DestinationClassifier"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap","DestinationClassifier)"));
        }
        this.hasDestinationClassifier=that;
        // The destination Classifier's reverse collection is created on demand.
        that.getDestinationOfClassifierMapCollection().add(this);
    }
    /**
    Gets the DestinationClassifier added to this ClassifierMap.
    @return a reference to the Classifier added to this ClassifierMap; or null if there is no DestinationClassifier.
    @see ClassifierMap#addDestinationClassifier,ClassifierMap#removeDestinationClassifier
    */
    public final MIRClassifier getDestinationClassifier()
    {
        return this.hasDestinationClassifier;
    }
    /**
    Removes the DestinationClassifier added to this ClassifierMap.
    @return true if the Classifier was removed from this ClassifierMap; or false if the DestinationClassifier of this ClassifierMap was null.
    @see ClassifierMap#addDestinationClassifier,ClassifierMap#getDestinationClassifier
    */
    public final boolean removeDestinationClassifier()
    {
        // The map leaves the destination Classifier's collection, which is set to null once empty,
        // before this side is cleared.
        if (this.hasDestinationClassifier!=null)
        {
            this.hasDestinationClassifier.destinationOfClassifierMaps.remove(this);
            if (this.hasDestinationClassifier.destinationOfClassifierMaps.isEmpty())
            {
                this.hasDestinationClassifier.destinationOfClassifierMaps=null;
            }
            this.hasDestinationClassifier=null;
            return true;
        }
        return false;
    }
    //06-----------------------------------------------------
    protected transient MIRExpression hasExpression=null;
    /**
    Adds a given Expression to this ClassifierMap.<p>
    @param that The Expression to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the Expression is already linked to another ClassifierMap.
    @see ClassifierMap#getExpression,ClassifierMap#removeExpression
    */
    public final void addExpression(MIRExpression that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","Expression"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","Expression"));
        }
        if (this.hasExpression!=null)
        {
            if (this.hasExpression._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","Expression"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap","Expression)"));
        }
        // The Expression is one-to-one with its ClassifierMap. It is rejected if another map
        // already holds it, and both ends are set only after every check passes.
        if (that.hasClassifierMap!=null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression","ClassifierMap"));
        }
        this.hasExpression=that;
        that.hasClassifierMap=this;
    }
    /**
    Gets the Expression added to this ClassifierMap.
    @return a reference to the Expression added to this ClassifierMap; or null if there is no Expression.
    @see ClassifierMap#addExpression,ClassifierMap#removeExpression
    */
    public final MIRExpression getExpression()
    {
        return this.hasExpression;
    }
    /**
    Removes the Expression added to this ClassifierMap.
    @return true if the Expression was removed from this ClassifierMap; or false if the Expression of this ClassifierMap was null.
    @see ClassifierMap#addExpression,ClassifierMap#getExpression
    */
    public final boolean removeExpression()
    {
        if (this.hasExpression!=null)
        {
            // The Expression's back-reference is cleared together with this side. The Expression
            // can then be added to another map without hitting the ALREADY_LINKED check.
            this.hasExpression.hasClassifierMap=null;
            this.hasExpression=null;
            return true;
        }
        return false;
    }
    //07-----------------------------------------------------
    transient protected MIRObjectCollection<MIRFeatureMap> featureMaps=null;
    protected MIRObjectCollection<MIRFeatureMap> getFeatureMapCollection()
    {
        this.featureMaps=MIRObjectCollections.get(this.featureMaps,MIRSdkCollection.Type.OBJECT);
        return this.featureMaps;
    }
    /**
    Gets the FeatureMaps added to this ClassifierMap.<br>
    <p><p>Use getFeatureMapIterator() to iterate the FeatureMaps of this ClassifierMap without cloning the collection.
    @return a collection containing all the FeatureMaps of this ClassifierMap.
    @see ClassifierMap#addFeatureMap,ClassifierMap#removeFeatureMap
    @see ClassifierMap#containsFeatureMap,ClassifierMap#getFeatureMap(String)
    @see ClassifierMap#getFeatureMapCount,ClassifierMap#getFeatureMapIterator,ClassifierMap#getFeatureMapByPosition
    @see ClassifierMap#removeFeatureMaps
    */
    public SortedSet<MIRFeatureMap> getFeatureMaps()
    {
        return MIRObjectCollections.<MIRFeatureMap>sortedSet(this.featureMaps);
    }
    /**
    Adds a given FeatureMap to this ClassifierMap.<p>
    @param that The new FeatureMap to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the FeatureMap is already linked to another ClassifierMap.
    @throws java.lang.IllegalArgumentException if this FeatureMap is already a member of this ClassifierMap collection.
    @see ClassifierMap#getFeatureMaps,ClassifierMap#getFeatureMap
    @see ClassifierMap#removeFeatureMap
    */
    public final void addFeatureMap(MIRFeatureMap that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","FeatureMap"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","FeatureMap"));
        }
        // A FeatureMap that is already a member of this map has its back-reference pointing here.
        // For an ordinary duplicate this ALREADY_LINKED check fires before the CANNOT_ADD_TWICE
        // check below.
        if (that.hasClassifierMap!=null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap","ClassifierMap"));
        }
        if (this.featureMaps!=null && this.featureMaps.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","FeatureMap"));
        }
        // The FeatureMap is owned one-to-many. This map holds the collection, and each FeatureMap
        // holds a single back-reference, set on the next line.
        this.getFeatureMapCollection().add(that);
        that.hasClassifierMap=this;
    }
    /**
    Gets the number of FeatureMaps of this ClassifierMap.<p>
    Use getFeatureMapIterator() to iterate them without cloning the collection.
    @return the number of FeatureMaps of this ClassifierMap; or 0 if there is no FeatureMap.
    @see ClassifierMap#getFeatureMapIterator
    @see ClassifierMap#getFeatureMaps,ClassifierMap#getFeatureMapByPosition
    */
    public final int getFeatureMapCount()
    {
        if (this.featureMaps!=null)
        {
            return this.featureMaps.size();
        }
        return 0;
    }
    /**
    Indicates if a given FeatureMap belongs to this ClassifierMap.
    @param that The FeatureMap to test.
    @return true if the parameter is not null, and it is a FeatureMap of this ClassifierMap; or false otherwise.
    @see ClassifierMap#addFeatureMap,ClassifierMap#getFeatureMaps
    @see ClassifierMap#getFeatureMap(String)
    */
    public final boolean containsFeatureMap(MIRFeatureMap that)
    {
        if (that!=null && this.featureMaps!=null)
        {
            return this.featureMaps.contains(that);
        }
        return false;
    }
    /**
    Gets the FeatureMap of this ClassifierMap with the given key.
    @param that The key of the searched FeatureMap.
    @return a reference to the found FeatureMap; or null if there is no FeatureMap with the given key.
    @see ClassifierMap#getFeatureMaps
    @see ClassifierMap#addFeatureMap,ClassifierMap#removeFeatureMap
    @see ClassifierMap#containsFeatureMap
    */
    public final MIRFeatureMap getFeatureMap(String that)
    {
        if (this.featureMaps!=null)
        {
            return this.featureMaps.get(that);
        }
        return null;
    }
    /**
    Gets the iterator of the FeatureMaps of this ClassifierMap.
    <p><p>Use the returned iterator to iterate the FeatureMaps of this ClassifierMap without cloning the collection of the FeatureMaps.
    @return an iterator of the FeatureMaps of this ClassifierMap; or an empty iterator if the FeatureMap collection of this ClassifierMap is empty.
    @see ClassifierMap#addFeatureMap,ClassifierMap#getFeatureMaps,ClassifierMap#getFeatureMapCount
    @see ClassifierMap#getFeatureMap(String)
    @see ClassifierMap#getFeatureMapByPosition
    @see ClassifierMap#removeFeatureMaps
    */
    public final Iterator<MIRFeatureMap> getFeatureMapIterator()
    {
        if (this.featureMaps!=null)
        {
            return this.featureMaps.iterator();
        }
        return MIRObjectCollections.<MIRFeatureMap>emptySet().iterator();
    }
    /**
    Gets the FeatureMap(s) of this ClassifierMap, sorted by their position.
    @return A list with the FeatureMap(s) or an empty list if there is no FeatureMap in this ClassifierMap.
    @see ClassifierMap#getFeatureMaps,ClassifierMap#getFeatureMapIterator
    @see ClassifierMap#getFeatureMap(String)
    @see ClassifierMap#removeFeatureMaps
    */
    public final List<MIRFeatureMap> getFeatureMapByPosition()
    {
        // The values are copied into a new list, so sorting by MIRFeatureMap.ByPosition never
        // reorders the map's own collection. With no FeatureMaps the shared empty list from
        // MIRObjectCollections is returned instead of a new ArrayList.
        if (this.featureMaps!=null)
        {
            List<MIRFeatureMap> positionList=new ArrayList<MIRFeatureMap>();
            positionList.addAll(this.featureMaps.values());
            MIRObjectCollections.sort(positionList,MIRFeatureMap.ByPosition);
            return positionList;
        }
        return MIRObjectCollections.<MIRFeatureMap>emptyList();
    }
    /**
    Removes a given FeatureMap from this ClassifierMap.
    @param that The FeatureMap to remove.
    @return true if the removal was successful; or false if the parameter was null, or it did not belong to the ClassifierMap.
    @see ClassifierMap#getFeatureMap(String)
    @see ClassifierMap#containsFeatureMap,ClassifierMap#removeFeatureMaps
    @see ClassifierMap#addFeatureMap
    */
    public final boolean removeFeatureMap(MIRFeatureMap that)
    {
        // The back-reference is cleared only if the FeatureMap was really in this collection.
        // Passing a FeatureMap owned by another map returns false and leaves that map's link
        // intact.
        if (that!=null && this.featureMaps!=null && this.featureMaps.remove(that))
        {
            that.hasClassifierMap=null;
            if (this.featureMaps.isEmpty())
            {
                this.featureMaps=null;
            }
            return true;
        }
        return false;
    }
    /**
    Removes all FeatureMaps of this ClassifierMap.<p>
    The FeatureMaps are unlinked, but not deleted.
    @see ClassifierMap#getFeatureMaps
    @see ClassifierMap#containsFeatureMap,ClassifierMap#getFeatureMap(String),ClassifierMap#getFeatureMapByPosition
    @see ClassifierMap#removeFeatureMap
    */
    public final void removeFeatureMaps()
    {
        if (this.featureMaps!=null)
        {
            // Only the back-references are cleared. The FeatureMaps themselves stay alive and can
            // be added to another map afterwards.
            for (MIRFeatureMap e : this.featureMaps)
            {
                e.hasClassifierMap=null;
            }
            this.featureMaps=null;
        }
    }
    //08-----------------------------------------------------
    transient protected MIRObjectCollection<MIRClassifier> sourceClassifiers=null;
    protected MIRObjectCollection<MIRClassifier> getSourceClassifierCollection()
    {
        this.sourceClassifiers=MIRObjectCollections.get(this.sourceClassifiers,MIRSdkCollection.Type.OBJECT);
        return this.sourceClassifiers;
    }
    /**
    Gets the SourceClassifiers added to this ClassifierMap.<br>
    <p><p>Use getSourceClassifierIterator() to iterate the SourceClassifiers of this ClassifierMap without cloning the collection.
    @return a collection containing all the SourceClassifiers of this ClassifierMap.
    @see ClassifierMap#addSourceClassifier,ClassifierMap#removeSourceClassifier
    @see ClassifierMap#containsSourceClassifier,ClassifierMap#getSourceClassifier(String)
    @see ClassifierMap#getSourceClassifierCount,ClassifierMap#getSourceClassifierIterator
    @see ClassifierMap#removeSourceClassifiers
    */
    public SortedSet<MIRClassifier> getSourceClassifiers()
    {
        return MIRObjectCollections.<MIRClassifier>sortedSet(this.sourceClassifiers);
    }
    /**
    Adds a given Classifier to the SourceClassifiers of this ClassifierMap.<p>
    @param that The new SourceClassifier to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @see ClassifierMap#getSourceClassifiers,ClassifierMap#getSourceClassifier,ClassifierMap#removeSourceClassifier
    */
    public final void addSourceClassifier(MIRClassifier that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","SourceClassifier"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","SourceClassifier"));
        }
        // Same many-to-many pattern as ControlClassifiers. A Classifier may be both a
        // SourceClassifier and a ControlClassifier, or the destination of this same map, because
        // each role uses a separate collection.
        if (this.sourceClassifiers!=null && this.sourceClassifiers.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","SourceClassifier"));
        }
        this.getSourceClassifierCollection().add(that);
        that.getSourceOfClassifierMapCollection().add(this);
    }
    /**
    Gets the number of SourceClassifiers of this ClassifierMap.<p>
    Use getSourceClassifierIterator() to iterate them without cloning the collection.
    @return the number of SourceClassifiers of this ClassifierMap; or 0 if there is no SourceClassifier.
    @see ClassifierMap#getSourceClassifierIterator,ClassifierMap#getSourceClassifiers
    */
    public final int getSourceClassifierCount()
    {
        if (this.sourceClassifiers!=null)
        {
            return this.sourceClassifiers.size();
        }
        return 0;
    }
    /**
    Indicates if a given SourceClassifier belongs to this ClassifierMap.
    @param that The SourceClassifier to test.
    @return true if the parameter is not null, and it is a SourceClassifier of this ClassifierMap; or false otherwise.
    @see ClassifierMap#addSourceClassifier,ClassifierMap#getSourceClassifiers
    @see ClassifierMap#getSourceClassifier(String)
    */
    public final boolean containsSourceClassifier(MIRClassifier that)
    {
        if (that!=null && this.sourceClassifiers!=null)
        {
            return this.sourceClassifiers.contains(that);
        }
        return false;
    }
    /**
    Gets the SourceClassifier of this ClassifierMap with the given key.
    @param that The key of the searched SourceClassifier.
    @return a reference to the found SourceClassifier; or null if there is no SourceClassifier with the given key.
    @see ClassifierMap#getSourceClassifiers
    @see ClassifierMap#addSourceClassifier,ClassifierMap#removeSourceClassifier
    @see ClassifierMap#containsSourceClassifier
    */
    public final MIRClassifier getSourceClassifier(String that)
    {
        if (this.sourceClassifiers!=null)
        {
            return this.sourceClassifiers.get(that);
        }
        return null;
    }
    /**
    Gets the iterator of the SourceClassifiers of this ClassifierMap.
    <p><p>Use the returned iterator to iterate the SourceClassifiers of this ClassifierMap without cloning the collection of the SourceClassifiers.
    @return an iterator of the SourceClassifiers of this ClassifierMap; or an empty iterator if the SourceClassifier collection of this ClassifierMap is empty.
    @see ClassifierMap#addSourceClassifier,ClassifierMap#getSourceClassifiers,ClassifierMap#getSourceClassifierCount
    @see ClassifierMap#getSourceClassifier(String)
    @see ClassifierMap#removeSourceClassifiers
    */
    public final Iterator<MIRClassifier> getSourceClassifierIterator()
    {
        if (this.sourceClassifiers!=null)
        {
            return this.sourceClassifiers.iterator();
        }
        return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
    }
    /**
    Removes a given Classifier from the SourceClassifiers of this ClassifierMap.
    @param that The SourceClassifier to remove.
    @return true if the removal was successful; or false if the parameter was null, or it did not belong to the ClassifierMap.
    @see ClassifierMap#getSourceClassifiers,ClassifierMap#getSourceClassifier(String)
    @see ClassifierMap#containsSourceClassifier,ClassifierMap#removeSourceClassifiers
    @see ClassifierMap#addSourceClassifier
    */
    public final boolean removeSourceClassifier(MIRClassifier that)
    {
        // As with ControlClassifiers, either side's collection is set to null when it becomes
        // empty, keeping the null-means-empty rule used by the read methods.
        if (that!=null && this.sourceClassifiers!=null && this.sourceClassifiers.remove(that))
        {
            that.sourceOfClassifierMaps.remove(this);
            if (that.sourceOfClassifierMaps.isEmpty())
            {
                that.sourceOfClassifierMaps=null;
            }
            if (this.sourceClassifiers.isEmpty())
            {
                this.sourceClassifiers=null;
            }
            return true;
        }
        return false;

    }
    /**
    Removes all SourceClassifiers of this ClassifierMap.<p>
    The SourceClassifiers are unlinked, but not deleted.
    @see ClassifierMap#getSourceClassifiers
    @see ClassifierMap#containsSourceClassifier,ClassifierMap#getSourceClassifier(String)
    @see ClassifierMap#removeSourceClassifier
    */
    public final void removeSourceClassifiers()
    {
        if (this.sourceClassifiers!=null)
        {
            // This collection is not modified inside the loop; it is dropped as a whole
            // afterwards.
            for (MIRClassifier classifier : this.sourceClassifiers)
            {
                classifier.sourceOfClassifierMaps.remove(this);
                if (classifier.sourceOfClassifierMaps.isEmpty())
                {
                    classifier.sourceOfClassifierMaps=null;
                }
            }
            this.sourceClassifiers=null;
        }
    }
    //09-----------------------------------------------------
    protected transient MIRTransformation hasTransformation=null;
    /**
    Adds a given Transformation to this ClassifierMap, if this ClassifierMap is used in a Transformation.<p>
    @param that The Transformation to add. It cannot be null, and it cannot be equal to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the Transformation is null, self, or already linked to this ClassifierMap.
    @see ClassifierMap#getTransformation,ClassifierMap#removeTransformation
    */
    public final void addTransformation(MIRTransformation that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","Transformation"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","Transformation"));
        }
        // The Transformation holds many ClassifierMaps, but this map holds at most one
        // Transformation.
        if (this.hasTransformation!=null)
        {
            if (this.hasTransformation._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","Transformation"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap","Transformation)"));
        }
        this.hasTransformation=that;
        // The Transformation's collection is created on demand by its getter, and this side is set
        // first.
        that.getClassifierMapCollection().add(this);
    }
    /**
    Gets the Transformation of this ClassifierMap, if it is used in a Transformation.
    @return a reference to the Transformation of this ClassifierMap; or null if there is no Transformation.
    @see ClassifierMap#addTransformation,ClassifierMap#removeTransformation
    */
    public final MIRTransformation getTransformation()
    {
        return this.hasTransformation;
    }
    /**
    Removes the Transformation of this ClassifierMap, if it has such a link.
    @return true if the removal was successful; or false if this ClassifierMap had no Transformation.
    @see ClassifierMap#addTransformation,ClassifierMap#getTransformation
    */
    public final boolean removeTransformation()
    {
        if (this.hasTransformation!=null)
        {
            // The map leaves the Transformation's collection before the reference is cleared.
            // Clearing first would lose the owner to update.
            this.hasTransformation.classifierMaps.remove(this);
            if (this.hasTransformation.classifierMaps.isEmpty())
            {
                this.hasTransformation.classifierMaps=null;
            }
            this.hasTransformation=null;
            return true;
        }
        return false;
    }
    //10-----------------------------------------------------
    protected transient MIRTransformationTaskModel hasTransformationTaskModel=null;
    /**
    Adds a given TransformationTaskModel to this ClassifierMap.<p>
    @param that The TransformationTaskModel to add. It cannot be null, and it cannot be equal to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the TransformationTaskModel is null, self, or already linked to this ClassifierMap.
    @see ClassifierMap#getTransformationTaskModel,ClassifierMap#removeTransformationTaskModel
    */
    public final void addTransformationTaskModel(MIRTransformationTaskModel that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","TransformationTaskModel"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","TransformationTaskModel"));
        }
        // At most one TransformationTaskModel per map. Its classifierMaps collection may hold
        // many.
        if (this.hasTransformationTaskModel!=null)
        {
            if (this.hasTransformationTaskModel._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","TransformationTaskModel"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap","TransformationTaskModel)"));
        }
        this.hasTransformationTaskModel=that;
        // The TransformationTaskModel's collection is created on demand by its getter.
        that.getClassifierMapCollection().add(this);
    }
    /**
    Gets the TransformationTaskModel of this ClassifierMap.
    @return a reference to the TransformationTaskModel of this ClassifierMap; or null if there is no TransformationTaskModel.
    @see ClassifierMap#addTransformationTaskModel,ClassifierMap#removeTransformationTaskModel
    */
    public final MIRTransformationTaskModel getTransformationTaskModel()
    {
        return this.hasTransformationTaskModel;
    }
    /**
    Removes the TransformationTaskModel of this ClassifierMap, if it has such a link.
    @return true if the removal was successful; or false if this ClassifierMap had no TransformationTaskModel.
    @see ClassifierMap#addTransformationTaskModel,ClassifierMap#getTransformationTaskModel
    */
    public final boolean removeTransformationTaskModel()
    {
        if (this.hasTransformationTaskModel!=null)
        {
            // Same order as the other owner removals: the map leaves the owner's collection, and
            // an emptied collection is set to null, before the reference is cleared.
            this.hasTransformationTaskModel.classifierMaps.remove(this);
            if (this.hasTransformationTaskModel.classifierMaps.isEmpty())
            {
                this.hasTransformationTaskModel.classifierMaps=null;
            }
            this.hasTransformationTaskModel=null;
            return true;
        }
        return false;
    }
    //11-----------------------------------------------------
    transient protected MIRObjectCollection<MIRUsedParameter> usedParameters=null;
    protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection()
    {
        // UsedParameters are the only collection here created with Type.NAME; the others use
        // Type.OBJECT. This matches the name-uniqueness rule that addUsedParameter enforces with
        // _allowName. getUsedParameter(String) looks up by Name.
        this.usedParameters=MIRObjectCollections.get(this.usedParameters,MIRSdkCollection.Type.NAME);
        return this.usedParameters;
    }
    /**
    Gets the UsedParameters of this ClassifierMap.<br>
    This collection is lazy initialized, i.e. it is created when the 1st element is added.<br>
    <p><p>Use getUsedParameterIterator() to iterate the UsedParameters of this ClassifierMap without cloning the collection.
    @return a collection containing all the UsedParameters of this ClassifierMap.
    @see ClassifierMap#addUsedParameter,ClassifierMap#removeUsedParameter
    @see ClassifierMap#containsUsedParameter,ClassifierMap#getUsedParameter(String)
    @see ClassifierMap#getUsedParameterCount,ClassifierMap#getUsedParameterIterator
    @see ClassifierMap#removeUsedParameters
    */
    public SortedSet<MIRUsedParameter> getUsedParameters()
    {
        return MIRObjectCollections.<MIRUsedParameter>sortedSet(this.usedParameters);
    }
    /**
    Adds a given UsedParameter to this ClassifierMap.<p>
    @param that The new UsedParameter to add.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the UsedParameter is already linked to another ClassifierMap.
    @throws java.lang.IllegalArgumentException if this UsedParameter is already a member of this ClassifierMap collection.
    @throws java.lang.IllegalArgumentException if the Name attribute of the UsedParameter is not unique in the collection of the UsedParameters of this ClassifierMap.
    @see ClassifierMap#getUsedParameters,ClassifierMap#getUsedParameter
    @see ClassifierMap#removeUsedParameter
    */
    public final void addUsedParameter(MIRUsedParameter that)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","UsedParameter"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","UsedParameter"));
        }
        // A UsedParameter belongs to at most one ClassifierMap. The duplicate and name checks
        // below run only after this.
        if (that.hasClassifierMap!=null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter","ClassifierMap"));
        }
        if (this.usedParameters!=null)
        {
            if (this.usedParameters.contains(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","UsedParameter"));
            }
            // The name-collision check runs only when the collection already exists. The first
            // UsedParameter added therefore never collides, whatever its name.
            if (!this._allowName(this.usedParameters,that))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ClassifierMap",this.getPath(),"UsedParameter","Name",that.getPath()));
            }
        }
        // The collection is created here only after every check has passed, so a rejected add
        // never leaves an empty collection behind.
        this.getUsedParameterCollection().add(that);
        that.hasClassifierMap=this;
    }
    /**
    Adds a given UsedParameter to this ClassifierMap.
    Modifies the UsedParameter name to make it unique, if necessary.<p>
    @param that The new UsedParameter to add.
    @return true if the name of UsedParameter was changed, or false if it remained the same.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the UsedParameter is already linked to another ClassifierMap.
    @throws java.lang.IllegalArgumentException if this UsedParameter is already a member of this ClassifierMap collection.
    @see ClassifierMap#addUsedParameter
    @see ClassifierMap#getUsedParameters,ClassifierMap#getUsedParameter
    @see ClassifierMap#removeUsedParameter
    */
    public final boolean addUsedParameterUniqueName(MIRUsedParameter that)
    {
        // '/' is the separator used when a unique name has to be generated.
        return this.addUsedParameterUniqueName(that,'/');
    }
    /**
    Adds a given UsedParameter to this ClassifierMap.
    Modifies the UsedParameter name to make it unique, if necessary.<p>
    @param that The new UsedParameter to add.
    @param separator The separator character used when making the UsedParameter name unique.
    @return true if the name of UsedParameter was changed, or false if it remained the same.
    @throws java.lang.IllegalArgumentException if the parameter is null, self, or already linked to this ClassifierMap.
    @throws java.lang.IllegalArgumentException if the UsedParameter is already linked to another ClassifierMap.
    @throws java.lang.IllegalArgumentException if this UsedParameter is already a member of this ClassifierMap collection.
    @see ClassifierMap#addUsedParameter
    @see ClassifierMap#getUsedParameters,ClassifierMap#getUsedParameter
    @see ClassifierMap#removeUsedParameter
    */
    public final boolean addUsedParameterUniqueName(MIRUsedParameter that, char separator)
    {
        if (that==null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap","UsedParameter"));
        }
        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap","UsedParameter"));
        }
        if (that.hasClassifierMap!=null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter","ClassifierMap"));
        }
        // renamed stays false when the collection does not exist yet or the name is already free.
        // The caller can then tell whether the stored name differs from the one it passed in.
        boolean renamed=false;
        if (this.usedParameters!=null)
        {
            if (this.usedParameters.contains(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap","UsedParameter"));
            }
            if (!this._allowName(this.usedParameters,that))
            {
                // Renaming happens before the add, so the name is already unique when the
                // UsedParameter enters the name-keyed collection. At that point the UsedParameter
                // is in no ClassifierMap, because the link check above passed. Its _rename call
                // therefore updates only owners it already has elsewhere.
                that._rename(that._setUniqueName(this.usedParameters,separator));
                renamed=true;
            }
        }
        // After any renaming, the UsedParameter goes into the collection under its final name.
        this.getUsedParameterCollection().add(that);
        that.hasClassifierMap=this;
        return renamed;
    }
    /**
    Gets the number of UsedParameters of this ClassifierMap.<p>
    Use getUsedParameterIterator() to iterate them without cloning the collection.
    @return the number of UsedParameters of this ClassifierMap; or 0 if there is no UsedParameter.
    @see ClassifierMap#getUsedParameterIterator,ClassifierMap#getUsedParameters
    */
    public final int getUsedParameterCount()
    {
        if (this.usedParameters!=null)
        {
            return this.usedParameters.size();
        }
        return 0;
    }
    /**
    Indicates if a given UsedParameter belongs to this ClassifierMap.
    @param that The UsedParameter to test.
    @return true if the parameter is not null, and it is a UsedParameter of this ClassifierMap; or false otherwise.
    @see ClassifierMap#addUsedParameter,ClassifierMap#getUsedParameters
    @see ClassifierMap#getUsedParameter(String)
    */
    public final boolean containsUsedParameter(MIRUsedParameter that)
    {
        if (that!=null && this.usedParameters!=null)
        {
            return this.usedParameters.contains(that);
        }
        return false;
    }
    /**
    Gets the UsedParameter of this ClassifierMap with the given Name.
    @param that The Name of the searched UsedParameter.
    @return a reference to the found UsedParameter; or null if there is no UsedParameter with the given Name.
    @see ClassifierMap#getUsedParameters
    @see ClassifierMap#addUsedParameter,ClassifierMap#removeUsedParameter
    @see ClassifierMap#containsUsedParameter
    */
    public final MIRUsedParameter getUsedParameter(String that)
    {
        if (this.usedParameters!=null)
        {
            // The lookup is by Name, the key of this Type.NAME collection. It returns null when no
            // UsedParameters exist.
            return this.usedParameters.get(that);
        }
        return null;
    }
    /**
    Gets the iterator of the UsedParameters of this ClassifierMap.
    <p><p>Use the returned iterator to iterate the UsedParameters of this ClassifierMap without cloning the collection of the UsedParameters.
    @return an iterator of the UsedParameters of this ClassifierMap; or an empty iterator if the UsedParameter collection of this ClassifierMap is empty.
    @see ClassifierMap#addUsedParameter,ClassifierMap#getUsedParameters,ClassifierMap#getUsedParameterCount
    @see ClassifierMap#getUsedParameter(String)
    @see ClassifierMap#removeUsedParameters
    */
    public final Iterator<MIRUsedParameter> getUsedParameterIterator()
    {
        if (this.usedParameters!=null)
        {
            return this.usedParameters.iterator();
        }
        return MIRObjectCollections.<MIRUsedParameter>emptySet().iterator();
    }
    /**
    Removes a given UsedParameter from this ClassifierMap.
    @param that The UsedParameter to remove.
    @return true if the removal was successful; or false if the parameter was null, or it did not belong to the ClassifierMap.
    @see ClassifierMap#getUsedParameter(String)
    @see ClassifierMap#containsUsedParameter,ClassifierMap#removeUsedParameters
    @see ClassifierMap#addUsedParameter
    */
    public final boolean removeUsedParameter(MIRUsedParameter that)
    {
        // The back-reference is cleared only when this map really held the UsedParameter. An
        // emptied collection is reset to null, so the next add re-creates it.
        if (that!=null && this.usedParameters!=null && this.usedParameters.remove(that))
        {
            that.hasClassifierMap=null;
            if (this.usedParameters.isEmpty())
            {
                this.usedParameters=null;
            }
            return true;
        }
        return false;
    }
    /**
    Removes all UsedParameters of this ClassifierMap.<p>
    The UsedParameters are unlinked, but not deleted.
    @see ClassifierMap#getUsedParameters
    @see ClassifierMap#containsUsedParameter,ClassifierMap#getUsedParameter(String)
    @see ClassifierMap#removeUsedParameter
    */
    public final void removeUsedParameters()
    {
        if (this.usedParameters!=null)
        {
            // The UsedParameters are unlinked but not deleted. They keep their names and can be
            // added to another map, where the name check runs again.
            for (MIRUsedParameter e : this.usedParameters)
            {
                e.hasClassifierMap=null;
            }
            this.usedParameters=null;
        }
    }
    ///////////////////////////////////////////////////////
    private static MIRMetaClass metaClass=staticGetMetaClass();
    /**
    Creates or gets this ClassifierMap MetaClass.
    <p>This method is used internally to build the SDK.
    @return The MetaClass of the ClassifierMap.
    */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The MetaClass is built once, on the first call, and cached in the static field. The
        // static initializer below calls this, so it is normally built at class load. The parent
        // MetaClass from MIRElement is obtained first, since this one is created as its child.
        if (metaClass==null)
        {
            // 76 here must equal getElementType and the type tested in setFrom. Changing one
            // without the others breaks type checks that use isInstanceOf.
            metaClass=new MIRMetaClass(MIRElement.staticGetMetaClass(),(short)76,"ClassifierMap",false);
            // The attribute default "" matches the initial value of aOperation and what
            // setOperation stores for null.
            new MIRMetaAttribute(metaClass,(short)50,"Operation","java.lang.String",null,"");
            new MIRMetaLink(metaClass,(short)544,"Classifier",true,(byte)2,(short)75,(short)543);
            new MIRMetaLink(metaClass,(short)545,"ControlClassifier",false,(byte)0,(short)75,(short)546);
            new MIRMetaLink(metaClass,(short)1103,"DatabaseOperation",true,(byte)2,(short)23,(short)1109);
            new MIRMetaLink(metaClass,(short)71,"DestinationClassifier",true,(byte)0,(short)75,(short)64);
            new MIRMetaLink(metaClass,(short)270,"Expression",true,(byte)3,(short)112,(short)287);
            new MIRMetaLink(metaClass,(short)68,"FeatureMap",false,(byte)3,(short)78,(short)117);
            new MIRMetaLink(metaClass,(short)70,"SourceClassifier",false,(byte)0,(short)75,(short)63);
            new MIRMetaLink(metaClass,(short)69,"Transformation",true,(byte)2,(short)79,(short)236);
            new MIRMetaLink(metaClass,(short)542,"TransformationTaskModel",true,(byte)2,(short)258,(short)541);
            new MIRMetaLink(metaClass,(short)796,"UsedParameter",false,(byte)3,(short)268,(short)795);
        }
        return metaClass;
    }
    /**
    Gets the MetaClass of this ClassifierMap.
    @return The ClassifierMap MetaClass.
    <p>Declared by MIR_Object
    @see MIR_Object#getMetaClass
    */
    public MIRMetaClass getMetaClass()
    {
        // Every instance shares the single static MetaClass.
        return staticGetMetaClass();
    }
    /**
    Sets the Name attribute of this MIR_Object, and updates the name keys in the collections of all linked owners.
    This method is used internally by the SDK.
    @see MIR_Object#setName
    */
    protected void _rename(String that)
    {
        // Each owner that holds this ClassifierMap in a keyed collection is re-keyed first, and
        // super._rename runs last. The owner collections are therefore updated while this object
        // still carries its old name. The Classifier and Expression links are skipped: they point
        // back through a single reference rather than a keyed collection. FeatureMaps and
        // UsedParameters are owned by this map, not owners of it.
        if (this.controlClassifiers!=null)
        {
            for (MIRClassifier e : this.controlClassifiers)
            {
                e.controlOfClassifierMaps.rename(this,that);
            }
        }
        if (this.hasDatabaseOperation!=null)
        {
            this.hasDatabaseOperation.classifierMaps.rename(this,that);
        }
        if (this.hasDestinationClassifier!=null)
        {
            this.hasDestinationClassifier.destinationOfClassifierMaps.rename(this,that);
        }
        if (this.sourceClassifiers!=null)
        {
            for (MIRClassifier e : this.sourceClassifiers)
            {
                e.sourceOfClassifierMaps.rename(this,that);
            }
        }
        if (this.hasTransformation!=null)
        {
            this.hasTransformation.classifierMaps.rename(this,that);
        }
        if (this.hasTransformationTaskModel!=null)
        {
            this.hasTransformationTaskModel.classifierMaps.rename(this,that);
        }
        super._rename(that);
    }
}
