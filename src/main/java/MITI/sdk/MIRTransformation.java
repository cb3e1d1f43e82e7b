/*
 * Models a transformation element in the MIR metadata SDK: it carries a technical name and keeps
 * two-sided links to classifier maps, an error data set and up to two owning containers, an
 * embedded transformation task transformation and a transformation task model. Each add method
 * validates its argument and then sets both this object's field and the partner's back-reference
 * or collection entry, and each remove method clears both sides, so the two ends stay consistent.
 * The owner fields drive getParent, getParentCount, name validation and renaming. Input and output
 * data sets are left abstract for subclasses, and a lazily built static meta class describes the
 * attribute and the links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract, so concrete subclasses must implement the input and output data set accessors declared
 * near the end.
 */
public abstract class MIRTransformation
      extends MIRElement
{

   /* **************************************************
    *
    * Method Summary
    *
    * **************************************************
    */

   @Override
   public short getElementType()
   {
      // The same code 79 is tested by isInstanceOf in setFrom and registered in
      // staticGetMetaClass, so the three places must change together.
      return 79;
   }

   /**
    * Inherited state is copied first; the technical name is copied only when the source is itself
    * a transformation, otherwise the current name is kept.
    */
   @Override
   public void setFrom(MIR_Object aSource)
   {
      super.setFrom(aSource);

      if (aSource.isInstanceOf((short) 79) == true)
         {
         // The cast relies on the type check just above.
         this.setTechnicalName(((MIRTransformation) aSource).getTechnicalName());
         }
   }

   /**
    * Two transformations are similar when their technical names are equal under case-sensitive
    * String.equals and the inherited check also holds; a null argument is never similar. Because
    * the setter turns null into "", the name compared here is normally non-null.
    */
   public final boolean isSimilar(MIRTransformation aTransformation)
   {
      if (aTransformation == null)
         {
         return false;
         }

      return this.aTechnicalName.equals(aTransformation.aTechnicalName) && super.isSimilar(aTransformation);
   }



   /**
    * Ownership is checked in a fixed order: the embedded task transformation wins over the task
    * model, and only when neither is set does the inherited parent apply.
    */
   @Override
   public MIRObject getParent()
   {
      if (this.hasEmbeddedTransformationTaskTransformation != null)
         {
         return this.hasEmbeddedTransformationTaskTransformation;
         }

      if (this.hasTransformationTaskModel != null)
         {
         return this.hasTransformationTaskModel;
         }

      return super.getParent();
   }

   /**
    * Adds one for each owner that is set to the inherited count, so a transformation linked to
    * both owners reports 2 more than its superclass, even though getParent returns only the
    * embedded one.
    */
   @Override
   public int getParentCount()
   {
      return
            ( (this.hasEmbeddedTransformationTaskTransformation != null) ? 1 : 0) +
            ( (this.hasTransformationTaskModel != null) ? 1 : 0) +
            super.getParentCount();
   }



   /* **************************************************
    *
    * Attribute TechnicalName
    *
    * **************************************************
    */

   protected transient String aTechnicalName = "";

   /**
    * Null is stored as the empty string, so setTechnicalName(null) followed by getTechnicalName()
    * returns "" rather than null.
    */
   public final void setTechnicalName(String aTechnicalName)
   {
      if (aTechnicalName == null)
         {
         this.aTechnicalName = "";
         }
      else
         {
         this.aTechnicalName = aTechnicalName;
         }
   }

   public final String getTechnicalName()
   {
      return this.aTechnicalName;
   }



   /* **************************************************
    *
    * Relation ClassifierMap
    *
    * **************************************************
    */

   protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;

   /**
    * The field stays null while there are no maps; this accessor replaces it with whatever
    * MIRObjectCollections.get returns so callers that add can use the result directly. The
    * read-only methods below test the field instead so they never create a collection.
    */
   protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection()
   {
      this.classifierMaps = MIRObjectCollections.get(this.classifierMaps, MIRSdkCollection.Type.OBJECT);

      return this.classifierMaps;
   }


   /**
    * Returns a sorted view built by MIRObjectCollections from the current field, which may be null
    * when nothing has been added.
    */
   public SortedSet<MIRClassifierMap> getClassifierMaps()
   {
      return MIRObjectCollections.sortedSet(this.classifierMaps);
   }

   /**
    * Checks run in this order: null, self, a map already owned by some transformation, then a
    * duplicate in this collection; any failure throws IllegalArgumentException and leaves both
    * sides unchanged.
    */
   public final void addClassifierMap(MIRClassifierMap aClassifierMap)
   {
      if (aClassifierMap == null)
         {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "ClassifierMap"));
         }

      if (aClassifierMap._equals(this))
         {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "ClassifierMap"));
         }

      if (aClassifierMap.hasTransformation != null)
         {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "Transformation"));
         }

      if (this.classifierMaps != null)
         {
         if (this.classifierMaps.contains(aClassifierMap))
            {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "ClassifierMap"));
            }
         }

      this.getClassifierMapCollection().add(aClassifierMap);
      // The back-reference is what the ownership check above reads, so a map can belong to only
      // one transformation at a time.
      aClassifierMap.hasTransformation = this;
   }


   /**
    * A null collection means no maps, so the count is 0 without creating one.
    */
   public final int getClassifierMapCount()
   {
      if (this.classifierMaps != null)
         {
         return this.classifierMaps.size();
         }

      return 0;
   }

   public final boolean containsClassifierMap(MIRClassifierMap aClassifierMap)
   {
      if ( (aClassifierMap != null) && (this.classifierMaps != null))
         {
         return this.classifierMaps.contains(aClassifierMap);
         }

      return false;
   }

   /**
    * Looks the map up by name in the collection; returns null when no maps were ever added or none
    * has that name.
    */
   public final MIRClassifierMap getClassifierMap(String aClassifierMapName)
   {
      if (this.classifierMaps != null)
         {
         return this.classifierMaps.get(aClassifierMapName);
         }

      return null;
   }


   /**
    * Returns an iterator over an empty set rather than null, so callers can always loop over the
    * result.
    */
   public final Iterator<MIRClassifierMap> getClassifierMapIterator()
   {
      if (this.classifierMaps != null)
         {
         return this.classifierMaps.iterator();
         }

      return MIRObjectCollections.<MIRClassifierMap> emptySet().iterator();
   }


   /**
    * Returns true only when the map was actually in this collection; the map's back-reference is
    * cleared so it can later be added to another transformation.
    */
   public final boolean removeClassifierMap(MIRClassifierMap aClassifierMap)
   {
      if ( (aClassifierMap != null) && (this.classifierMaps != null))
         {
         if (this.classifierMaps.remove(aClassifierMap) == true)
            {
            aClassifierMap.hasTransformation = null;

            // Dropping the empty collection restores the null-means-empty state that the count,
            // contains and lookup methods rely on.
            if (this.classifierMaps.isEmpty() == true)
               {
               this.classifierMaps = null;
               }

            return true;
            }
         }

      return false;
   }

   /**
    * Clears every map's back-reference before dropping the collection, so none of them is left
    * pointing at this transformation.
    */
   public final void removeClassifierMaps()
   {
      if (this.classifierMaps != null)
         {
         Iterator<MIRClassifierMap> anIterator = this.classifierMaps.iterator();
         while (anIterator.hasNext() == true)
            {
            anIterator.next().hasTransformation = null;
            }

         this.classifierMaps = null;
         }
   }



   /* **************************************************
    *
    * Relation EmbeddedTransformationTaskTransformation
    *
    * **************************************************
    */

   protected transient MIREmbeddedTransformationTaskTransformation hasEmbeddedTransformationTaskTransformation = null;

   /**
    * Single-valued owner link: a second add throws, with a distinct message when it is the same
    * owner again. After the null and self checks, the new name must be accepted by the owner's
    * existing transformations before anything is linked.
    */
   public final void addEmbeddedTransformationTaskTransformation(MIREmbeddedTransformationTaskTransformation aEmbeddedTransformationTaskTransformation)
   {
      if (aEmbeddedTransformationTaskTransformation == null)
         {
         throw new IllegalArgumentException(
               MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "EmbeddedTransformationTaskTransformation"));
         }

      if (aEmbeddedTransformationTaskTransformation._equals(this))
         {
         throw new IllegalArgumentException(
               MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "EmbeddedTransformationTaskTransformation"));
         }

      if (this.hasEmbeddedTransformationTaskTransformation != null)
         {
         if (this.hasEmbeddedTransformationTaskTransformation._equals(aEmbeddedTransformationTaskTransformation))
            {
            throw new IllegalArgumentException(
                  MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "EmbeddedTransformationTaskTransformation"));
            }

         throw new IllegalArgumentException(
               MIRSDK.ALREADY_LINKED.getMessage("Transformation", "EmbeddedTransformationTaskTransformation)"));
         }

      // With no collection yet the owner holds no transformations, so there is nothing this name
      // could collide with.
      if (aEmbeddedTransformationTaskTransformation.transformations != null)
         {
         if (aEmbeddedTransformationTaskTransformation._allowName(aEmbeddedTransformationTaskTransformation.transformations, this) == false)
            {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformationTaskTransformation", aEmbeddedTransformationTaskTransformation.getPath(), "Transformation", "Object", getName()));
            }
         }

      // Both ends are set together: this field, then this object is added to the owner's
      // transformation collection, which getTransformationCollection supplies even when it was
      // null.
      this.hasEmbeddedTransformationTaskTransformation = aEmbeddedTransformationTaskTransformation;
      aEmbeddedTransformationTaskTransformation.getTransformationCollection().add(this);
   }

   public final MIREmbeddedTransformationTaskTransformation getEmbeddedTransformationTaskTransformation()
   {
      return this.hasEmbeddedTransformationTaskTransformation;
   }

   /**
    * Because add always places this object in the owner's collection, that collection is non-null
    * while the link exists; it is set back to null once it becomes empty. Returns false when there
    * was no owner.
    */
   public final boolean removeEmbeddedTransformationTaskTransformation()
   {
      if (this.hasEmbeddedTransformationTaskTransformation != null)
         {
         this.hasEmbeddedTransformationTaskTransformation.transformations.remove(this);
         if (this.hasEmbeddedTransformationTaskTransformation.transformations.isEmpty() == true)
            {
            this.hasEmbeddedTransformationTaskTransformation.transformations = null;
            }

         this.hasEmbeddedTransformationTaskTransformation = null;
         return true;
         }

      return false;
   }



   /* **************************************************
    *
    * Relation ErrorTransformationDataSet
    *
    * **************************************************
    */

   protected transient MIRTransformationDataSet hasErrorTransformationDataSet = null;

   /**
    * One-to-one link: it fails if this transformation already has an error data set or if the data
    * set is already the error set of some transformation, so both sides must be free.
    */
   public final void addErrorTransformationDataSet(MIRTransformationDataSet aTransformationDataSet)
   {
      if (aTransformationDataSet == null)
         {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "ErrorTransformationDataSet"));
         }

      if (aTransformationDataSet._equals(this))
         {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "ErrorTransformationDataSet"));
         }

      if (this.hasErrorTransformationDataSet != null)
         {
         if (this.hasErrorTransformationDataSet._equals(aTransformationDataSet))
            {
            throw new IllegalArgumentException(
                  MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "ErrorTransformationDataSet"));
            }

         throw new IllegalArgumentException(
               MIRSDK.ALREADY_LINKED.getMessage("Transformation", "ErrorTransformationDataSet)"));
         }

      if (aTransformationDataSet.hasErrorOfTransformation != null)
         {
         throw new IllegalArgumentException(
               MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ErrorOfTransformation"));
         }

      // Setting both fields together keeps the pair symmetric; removeErrorTransformationDataSet
      // undoes both.
      this.hasErrorTransformationDataSet = aTransformationDataSet;
      aTransformationDataSet.hasErrorOfTransformation = this;
   }

   public final MIRTransformationDataSet getErrorTransformationDataSet()
   {
      return this.hasErrorTransformationDataSet;
   }

   /**
    * Clears the data set's back-reference before this field, since the field is needed to reach
    * the data set; returns false when nothing was linked.
    */
   public final boolean removeErrorTransformationDataSet()
   {
      if (this.hasErrorTransformationDataSet != null)
         {
         this.hasErrorTransformationDataSet.hasErrorOfTransformation = null;
         this.hasErrorTransformationDataSet = null;
         return true;
         }

      return false;
   }



   /* **************************************************
    *
    * Relation TransformationTaskModel
    *
    * **************************************************
    */

   protected transient MIRTransformationTaskModel hasTransformationTaskModel = null;

   /**
    * Same rules as the embedded owner link: non-null, not self, no owner already set, and the name
    * must be accepted by the model's existing transformations.
    */
   public final void addTransformationTaskModel(MIRTransformationTaskModel aTransformationTaskModel)
   {
      if (aTransformationTaskModel == null)
         {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "TransformationTaskModel"));
         }

      if (aTransformationTaskModel._equals(this))
         {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "TransformationTaskModel"));
         }

      if (this.hasTransformationTaskModel != null)
         {
         if (this.hasTransformationTaskModel._equals(aTransformationTaskModel))
            {
            throw new IllegalArgumentException(
                  MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "TransformationTaskModel"));
            }

         throw new IllegalArgumentException(
               MIRSDK.ALREADY_LINKED.getMessage("Transformation", "TransformationTaskModel)"));
         }

      if (aTransformationTaskModel.transformations != null)
         {
         if (aTransformationTaskModel._allowName(aTransformationTaskModel.transformations, this) == false)
            {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskModel", aTransformationTaskModel.getPath(), "Transformation", "Object", getName()));
            }
         }

      this.hasTransformationTaskModel = aTransformationTaskModel;
      // The model's collection receives this object only after every check has passed, so a
      // rejected add leaves the model unchanged.
      aTransformationTaskModel.getTransformationCollection().add(this);
   }

   public final MIRTransformationTaskModel getTransformationTaskModel()
   {
      return this.hasTransformationTaskModel;
   }

   /**
    * Mirrors removeEmbeddedTransformationTaskTransformation: removes this object from the model's
    * collection, nulls that collection when empty, then clears the owner field.
    */
   public final boolean removeTransformationTaskModel()
   {
      if (this.hasTransformationTaskModel != null)
         {
         this.hasTransformationTaskModel.transformations.remove(this);
         if (this.hasTransformationTaskModel.transformations.isEmpty() == true)
            {
            this.hasTransformationTaskModel.transformations = null;
            }

         this.hasTransformationTaskModel = null;
         return true;
         }

      return false;
   }



   /* **************************************************
    *
    * Relation InputTransformationDataSet
    *
    * **************************************************
    */

   public abstract SortedSet<MIRTransformationDataSet> getInputTransformationDataSets();

   /**
    * These relations are only declared here; subclasses supply the storage and the counting,
    * lookup and iteration behavior for input and output data sets.
    */
   public abstract int getInputTransformationDataSetCount();

   public abstract boolean containsInputTransformationDataSet(MIRTransformationDataSet aTransformationDataSet);

   public abstract MIRTransformationDataSet getInputTransformationDataSet(String aTransformationDataSetName);

   public abstract Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator();



   /* **************************************************
    *
    * Relation OutputTransformationDataSet
    *
    * **************************************************
    */

   public abstract SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets();

   public abstract int getOutputTransformationDataSetCount();

   public abstract boolean containsOutputTransformationDataSet(MIRTransformationDataSet aTransformationDataSet);

   public abstract MIRTransformationDataSet getOutputTransformationDataSet(String aTransformationDataSetName);

   public abstract Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator();



   /* **************************************************
    *
    * Meta Class
    *
    * **************************************************
    */

   private static MIRMetaClass metaClass = MIRTransformation.staticGetMetaClass();

   /**
    * Built on first call and cached in the static field; the field's own initializer calls this
    * method during class initialization, so the meta class normally exists before any instance is
    * made.
    */
   public static MIRMetaClass staticGetMetaClass()
   {
      if (MIRTransformation.metaClass == null)
         {
         // The parent meta class comes from MIRElement, and the code 79 matches getElementType.
         // The attribute and the four links registered below correspond to the TechnicalName
         // attribute and the relation sections above.
         MIRTransformation.metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 79,
               "Transformation", true);

         // Attributes
         new MIRMetaAttribute(MIRTransformation.metaClass, (short) 400,
               "TechnicalName", java.lang.String.class.getName(), null, "");

         // Relations
         new MIRMetaLink(MIRTransformation.metaClass, (short) 236, "ClassifierMap",
               false, (byte) 3, (short) 76,
               (short) 69);
         new MIRMetaLink(MIRTransformation.metaClass, (short) 955, "EmbeddedTransformationTaskTransformation",
               true, (byte) 2, (short) 320,
               (short) 950);
         new MIRMetaLink(MIRTransformation.metaClass, (short) 749, "ErrorTransformationDataSet",
               true, (byte) 3, (short) 256,
               (short) 750);
         new MIRMetaLink(MIRTransformation.metaClass, (short) 325, "TransformationTaskModel",
               true, (byte) 2, (short) 258,
               (short) 279);
         }

      return MIRTransformation.metaClass;
   }

   /**
    * Every instance returns the same shared static meta class.
    */
   @Override
   public MIRMetaClass getMetaClass()
   {
      return MIRTransformation.staticGetMetaClass();
   }



   /* **************************************************
    *
    * Object Management
    *
    * **************************************************
    */

   @Override
   protected boolean _isValidName()
   {
      // The name is invalid if any current owner would not allow it among its transformations;
      // both owners are checked before the inherited rules.
      if (this.hasEmbeddedTransformationTaskTransformation != null)
         {
         if (this.hasEmbeddedTransformationTaskTransformation._allowName(this.hasEmbeddedTransformationTaskTransformation.transformations, this) == false)
            {
            return false;
            }
         }

      if (this.hasTransformationTaskModel != null)
         {
         if (this.hasTransformationTaskModel._allowName(this.hasTransformationTaskModel.transformations, this) == false)
            {
            return false;
            }
         }

      return super._isValidName();
   }

   /**
    * Each owner's transformations collection is updated for the new name before the inherited
    * rename runs, so lookups through the owners stay consistent with the element's name.
    */
   @Override
   protected void _rename(String aNewName)
   {
      if (this.hasEmbeddedTransformationTaskTransformation != null)
         {
         this.hasEmbeddedTransformationTaskTransformation.transformations.rename(this, aNewName);
         }

      if (this.hasTransformationTaskModel != null)
         {
         this.hasTransformationTaskModel.transformations.rename(this, aNewName);
         }

      super._rename(aNewName);
   }



}
