/*
 * Models a parameter context: a node that owns a name-keyed collection of child contexts and a
 * name-keyed collection of parameter definitions, and that can itself hang under a parameter
 * model, a parent context, or both. Every link is kept on both sides. The add methods check the
 * input, insert into the owner's lazily created collection and then set the back-reference on the
 * other object. The remove methods clear both sides and set an emptied collection back to null.
 * Names must be unique inside each owning collection: plain adds throw on a clash, while the
 * UniqueName variants rename the incoming object first and report whether they did. Name checks
 * and renames are passed on to whichever owners this context has, so their keyed collections stay
 * in step.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public abstract class MIRParameterContext extends MIRElement {
   @Override
   public short getElementType() {
      // The type code 303 is the same id registered in staticGetMetaClass and used as the target
      // type of the child and parent links.
      return 303;
   }

   @Override
   public MIRObject getParent() {
      // When both owners are set, the model wins, so getParent returns the model even though
      // getParentCount counts both.
      if (this.hasParameterModel != null) {
         return this.hasParameterModel;
      } else if (this.hasParentParameterContext != null) {
         return this.hasParentParameterContext;
      } else {
         return super.getParent();
      }
   }

   @Override
   public int getParentCount() {
      // Example: a context linked to a model and to a parent context, with super contributing 0,
      // reports 2.
      return (this.hasParameterModel != null ? 1 : 0) + (this.hasParentParameterContext != null ? 1 : 0) + super.getParentCount();
   }

   /**
    * Stays null until the first child is added, and goes back to null when the last child is
    * removed. The null state is what the count, lookup and iterator methods test for.
    */
   protected transient MIRObjectCollection<MIRParameterContext> childParameterContexts = null;

   protected MIRObjectCollection<MIRParameterContext> getChildParameterContextCollection() {
      // Only the add paths call this, so read-only accessors never create the collection. The
      // result is stored back in the field so later direct reads of the field see it.
      this.childParameterContexts = MIRObjectCollections.get(this.childParameterContexts, MIRSdkCollection.Type.NAME);
      return this.childParameterContexts;
   }

   public SortedSet<MIRParameterContext> getChildParameterContexts() {
      // Reads the field directly rather than through the getter, so asking for the set never
      // creates the collection.
      return MIRObjectCollections.sortedSet(this.childParameterContexts);
   }

   /**
    * Checks run in order: null, self, child already owned, duplicate, name clash. The last two run
    * only when a collection exists, because an owner with no children cannot clash.
    */
   public final void addChildParameterContext(MIRParameterContext childParameterContext) {
      if (childParameterContext == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ChildParameterContext"));
      } else if (childParameterContext._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ChildParameterContext"));
      } else if (childParameterContext.hasParentParameterContext != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "ParentParameterContext"));
      } else {
         if (this.childParameterContexts != null) {
            if (this.childParameterContexts.contains(childParameterContext)) {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ChildParameterContext"));
            }

            // A name rejected by the existing children aborts the add before either side is
            // changed.
            if (!this._allowName(this.childParameterContexts, childParameterContext)) {
               throw new IllegalArgumentException(
                  MIRSDK.NAME_COLLISION
                     .getMessage("ParameterContext", this.getPath(), "ChildParameterContext", "Name", childParameterContext.getPath())
               );
            }
         }

         // The child is inserted first and its back-reference set second, which leaves both sides
         // linked once the method returns.
         this.getChildParameterContextCollection().add(childParameterContext);
         childParameterContext.hasParentParameterContext = this;
      }
   }

   /**
    * Uses '/' as the default separator for the generated unique name.
    */
   public final boolean addChildParameterContextUniqueName(MIRParameterContext childParameterContext) {
      return this.addChildParameterContextUniqueName(childParameterContext, '/');
   }

   /**
    * Same checks as addChildParameterContext, except that a name clash renames the child instead
    * of throwing. The result is true only when a rename happened.
    */
   public final boolean addChildParameterContextUniqueName(MIRParameterContext childParameterContext, char separator) {
      if (childParameterContext == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ChildParameterContext"));
      } else if (childParameterContext._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ChildParameterContext"));
      } else if (childParameterContext.hasParentParameterContext != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "ParentParameterContext"));
      } else {
         boolean renamed = false;
         if (this.childParameterContexts != null) {
            if (this.childParameterContexts.contains(childParameterContext)) {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ChildParameterContext"));
            }

            if (!this._allowName(this.childParameterContexts, childParameterContext)) {
               // The child has no parent context at this point, but if it is linked to a model,
               // _rename also rekeys it in that model's collection before the new name takes
               // effect.
               childParameterContext._rename(childParameterContext._setUniqueName(this.childParameterContexts, separator));
               renamed = true;
            }
         }

         this.getChildParameterContextCollection().add(childParameterContext);
         childParameterContext.hasParentParameterContext = this;
         return renamed;
      }
   }

   public final int getChildParameterContextCount() {
      // Gives 0 both before the first add and after the last removal, since emptying resets the
      // field to null.
      return this.childParameterContexts != null ? this.childParameterContexts.size() : 0;
   }

   public final boolean containsChildParameterContext(MIRParameterContext childParameterContext) {
      // Returns false for a null argument or for a context with no children, rather than throwing.
      return childParameterContext == null || this.childParameterContexts == null ? false : this.childParameterContexts.contains(childParameterContext);
   }

   public final MIRParameterContext getChildParameterContext(String objectPath) {
      // Looks the child up by path string in the name-keyed collection, or returns null when there
      // are no children.
      return this.childParameterContexts != null ? this.childParameterContexts.get(objectPath) : null;
   }

   public final Iterator<MIRParameterContext> getChildParameterContextIterator() {
      // Hands out an empty iterator when the collection is null, so callers need no null check.
      return this.childParameterContexts != null ? this.childParameterContexts.iterator() : MIRObjectCollections.emptySet().iterator();
   }

   public final boolean removeChildParameterContext(MIRParameterContext childParameterContext) {
      // The back-reference is cleared only when remove succeeded, so passing a context owned by
      // someone else leaves that context untouched.
      if (childParameterContext != null && this.childParameterContexts != null && this.childParameterContexts.remove(childParameterContext)) {
         childParameterContext.hasParentParameterContext = null;
         // Resetting to null keeps the rule that an empty owner has no collection, which the add
         // paths rely on to skip their duplicate and name checks.
         if (this.childParameterContexts.isEmpty()) {
            this.childParameterContexts = null;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Clears every child's back-reference in one pass and then drops the whole collection. This
    * avoids removing items from the collection while iterating over it.
    */
   public final void removeChildParameterContexts() {
      if (this.childParameterContexts != null) {
         Iterator iterator = this.childParameterContexts.iterator();

         while (iterator.hasNext()) {
            ((MIRParameterContext)iterator.next()).hasParentParameterContext = null;
         }

         this.childParameterContexts = null;
      }
   }

   /**
    * Uses the same lazy, name-keyed, null-when-empty pattern as childParameterContexts. The
    * matching back-reference on each definition is hasParameterContext.
    */
   protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;

   protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection() {
      this.parameterDefinitions = MIRObjectCollections.get(this.parameterDefinitions, MIRSdkCollection.Type.NAME);
      return this.parameterDefinitions;
   }

   public SortedSet<MIRParameterDefinition> getParameterDefinitions() {
      return MIRObjectCollections.sortedSet(this.parameterDefinitions);
   }

   /**
    * Checks run in the same order as addChildParameterContext. A definition belongs to at most one
    * context, and a re-add to this same context is reported as ALREADY_LINKED.
    */
   public final void addParameterDefinition(MIRParameterDefinition parameterDefinition) {
      if (parameterDefinition == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ParameterDefinition"));
      } else if (parameterDefinition._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ParameterDefinition"));
      } else if (parameterDefinition.hasParameterContext != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "ParameterContext"));
      } else {
         if (this.parameterDefinitions != null) {
            if (this.parameterDefinitions.contains(parameterDefinition)) {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ParameterDefinition"));
            }

            if (!this._allowName(this.parameterDefinitions, parameterDefinition)) {
               throw new IllegalArgumentException(
                  MIRSDK.NAME_COLLISION
                     .getMessage("ParameterContext", this.getPath(), "ParameterDefinition", "Name", parameterDefinition.getPath())
               );
            }
         }

         this.getParameterDefinitionCollection().add(parameterDefinition);
         parameterDefinition.hasParameterContext = this;
      }
   }

   public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition parameterDefinition) {
      return this.addParameterDefinitionUniqueName(parameterDefinition, '/');
   }

   /**
    * On a name clash the definition is renamed through _setUniqueName with the given separator
    * before it is inserted. The result is true only in that case.
    */
   public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition parameterDefinition, char separator) {
      if (parameterDefinition == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ParameterDefinition"));
      } else if (parameterDefinition._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ParameterDefinition"));
      } else if (parameterDefinition.hasParameterContext != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "ParameterContext"));
      } else {
         boolean renamed = false;
         if (this.parameterDefinitions != null) {
            if (this.parameterDefinitions.contains(parameterDefinition)) {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ParameterDefinition"));
            }

            if (!this._allowName(this.parameterDefinitions, parameterDefinition)) {
               parameterDefinition._rename(parameterDefinition._setUniqueName(this.parameterDefinitions, separator));
               renamed = true;
            }
         }

         this.getParameterDefinitionCollection().add(parameterDefinition);
         parameterDefinition.hasParameterContext = this;
         return renamed;
      }
   }

   public final int getParameterDefinitionCount() {
      return this.parameterDefinitions != null ? this.parameterDefinitions.size() : 0;
   }

   public final boolean containsParameterDefinition(MIRParameterDefinition parameterDefinition) {
      return parameterDefinition == null || this.parameterDefinitions == null ? false : this.parameterDefinitions.contains(parameterDefinition);
   }

   public final MIRParameterDefinition getParameterDefinition(String objectPath) {
      return this.parameterDefinitions != null ? this.parameterDefinitions.get(objectPath) : null;
   }

   public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator() {
      return this.parameterDefinitions != null ? this.parameterDefinitions.iterator() : MIRObjectCollections.emptySet().iterator();
   }

   /**
    * Fails with false, changing nothing, for null, for a context with no definitions, or for a
    * definition not held here.
    */
   public final boolean removeParameterDefinition(MIRParameterDefinition parameterDefinition) {
      if (parameterDefinition != null && this.parameterDefinitions != null && this.parameterDefinitions.remove(parameterDefinition)) {
         parameterDefinition.hasParameterContext = null;
         if (this.parameterDefinitions.isEmpty()) {
            this.parameterDefinitions = null;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Detaches every definition by clearing its back-reference, then drops the collection in one
    * step.
    */
   public final void removeParameterDefinitions() {
      if (this.parameterDefinitions != null) {
         Iterator iterator = this.parameterDefinitions.iterator();

         while (iterator.hasNext()) {
            ((MIRParameterDefinition)iterator.next()).hasParameterContext = null;
         }

         this.parameterDefinitions = null;
      }
   }

   /**
    * At most one model. The reverse side of this link is the model's parameterContexts collection.
    */
   protected transient MIRParameterModel hasParameterModel = null;

   /**
    * Works from the context's side. If a model is already set, the same model gives
    * CANNOT_ADD_TWICE and any other model gives ALREADY_LINKED, so a context is never moved
    * silently.
    */
   public final void addParameterModel(MIRParameterModel parameterModel) {
      if (parameterModel == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ParameterModel"));
      } else if (parameterModel._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ParameterModel"));
      } else {
         if (this.hasParameterModel != null) {
            if (this.hasParameterModel._equals(parameterModel)) {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ParameterModel"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "ParameterModel)"));
         }

         // The name check runs only when the model already holds contexts, matching the child-add
         // rule that an empty owner cannot clash.
         if (parameterModel.parameterContexts != null && !parameterModel._allowName(parameterModel.parameterContexts, this)) {
            throw new IllegalArgumentException(
               MIRSDK.NAME_COLLISION.getMessage("ParameterModel", parameterModel.getPath(), "ParameterContext", "Object", this.getName())
            );
         }

         // The back-reference is set before the context joins the model's collection, which is
         // created on demand.
         this.hasParameterModel = parameterModel;
         parameterModel.getParameterContextCollection().add(this);
      }
   }

   public final MIRParameterModel getParameterModel() {
      return this.hasParameterModel;
   }

   /**
    * This relies on the add path having put this context into the model's collection. It removes
    * the entry, nulls the model's collection when it empties, and then clears the link.
    */
   public final boolean removeParameterModel() {
      if (this.hasParameterModel != null) {
         this.hasParameterModel.parameterContexts.remove(this);
         if (this.hasParameterModel.parameterContexts.isEmpty()) {
            this.hasParameterModel.parameterContexts = null;
         }

         this.hasParameterModel = null;
         return true;
      } else {
         return false;
      }
   }

   protected transient MIRParameterContext hasParentParameterContext = null;

   /**
    * This is the reverse direction of addChildParameterContext and ends in the same two-sided
    * state. Here a repeat link to the same parent gives CANNOT_ADD_TWICE because the
    * back-reference is compared first.
    */
   public final void addParentParameterContext(MIRParameterContext parentParameterContext) {
      if (parentParameterContext == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ParentParameterContext"));
      } else if (parentParameterContext._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ParentParameterContext"));
      } else {
         if (this.hasParentParameterContext != null) {
            if (this.hasParentParameterContext._equals(parentParameterContext)) {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ParentParameterContext"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "ParentParameterContext)"));
         }

         // Checks the name against the parent's current children, and only when the parent has
         // any.
         if (parentParameterContext.childParameterContexts != null && !parentParameterContext._allowName(parentParameterContext.childParameterContexts, this)) {
            throw new IllegalArgumentException(
               MIRSDK.NAME_COLLISION
                  .getMessage("ParameterContext", parentParameterContext.getPath(), "ChildParameterContext", "Object", this.getName())
            );
         }

         this.hasParentParameterContext = parentParameterContext;
         parentParameterContext.getChildParameterContextCollection().add(this);
      }
   }

   public final MIRParameterContext getParentParameterContext() {
      return this.hasParentParameterContext;
   }

   /**
    * Mirrors removeChildParameterContext from the child's side: it takes this context out of the
    * parent's collection, nulls that collection when it empties and clears the back-reference.
    */
   public final boolean removeParentParameterContext() {
      if (this.hasParentParameterContext != null) {
         this.hasParentParameterContext.childParameterContexts.remove(this);
         if (this.hasParentParameterContext.childParameterContexts.isEmpty()) {
            this.hasParentParameterContext.childParameterContexts = null;
         }

         this.hasParentParameterContext = null;
         return true;
      } else {
         return false;
      }
   }

   /**
    * The static initialiser calls staticGetMetaClass, and the null guard there makes every later
    * call return this same instance.
    */
   private static MIRMetaClass metaClass = staticGetMetaClass();

   public static MIRMetaClass staticGetMetaClass() {
      if (metaClass == null) {
         // Registers type 303 under MIRElement's metaclass. Each link names its opposite link:
         // child 874 pairs with parent 873, definitions 872 pair with 875 on type 304, and model
         // 925 pairs with 926 on type 291.
         metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short)303, "ParameterContext", true);
         new MIRMetaLink(metaClass, (short)874, "ChildParameterContext", false, (byte)3, (short)303, (short)873);
         new MIRMetaLink(metaClass, (short)872, "ParameterDefinition", false, (byte)3, (short)304, (short)875);
         new MIRMetaLink(metaClass, (short)925, "ParameterModel", true, (byte)2, (short)291, (short)926);
         new MIRMetaLink(metaClass, (short)873, "ParentParameterContext", true, (byte)2, (short)303, (short)874);
      }

      return metaClass;
   }

   @Override
   public MIRMetaClass getMetaClass() {
      return staticGetMetaClass();
   }

   @Override
   protected boolean _isValidName() {
      // The current name is valid only if the model's contexts accept it, the parent's children
      // accept it, and the inherited check also passes. A failure in either owner returns false
      // before super is asked.
      if (this.hasParameterModel != null && !this.hasParameterModel._allowName(this.hasParameterModel.parameterContexts, this)) {
         return false;
      } else {
         return this.hasParentParameterContext != null && !this.hasParentParameterContext._allowName(this.hasParentParameterContext.childParameterContexts, this)
            ? false
            : super._isValidName();
      }
   }

   @Override
   protected void _rename(String newName) {
      // Each owning collection is rekeyed before super._rename runs, so those collections learn
      // the new name while the object still carries its old one.
      if (this.hasParameterModel != null) {
         this.hasParameterModel.parameterContexts.rename(this, newName);
      }

      if (this.hasParentParameterContext != null) {
         this.hasParentParameterContext.childParameterContexts.rename(this, newName);
      }

      super._rename(newName);
   }
}
