/*
 * Gives model converters a common driver and a type filter. run resolves which file to convert,
 * logs it and calls the subclass's convert, turning a false result into an MIRException. A
 * subclass registers its accepted element, store and directory structure types through the accepts
 * methods and then tests objects with supports; those three sets are filled only by those methods.
 * convertModelStoreType and convertErModel are helpers that a subclass's convert can apply to a
 * loaded store model.
 */
package MITI.converter;

import MITI.MIRException;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the model converters that JavaModelConverter runs on a saved model. A subclass declares
 * in its constructor which objects it takes (element types, and the store types of store models
 * or the types of directory structures) and converts one file in convert.
 */
public abstract class MIRModelConverter
{
   /**
    * run replaces this when it is given a non-null logger; otherwise the shared logger stays in
    * use.
    */
   protected MIRLogger logger = MIRLogger.getLogger();

   private Set<Short> acceptedElements = new HashSet<Short>();
   private Set<Byte> acceptedStores = new HashSet<Byte>();
   private Set<Byte> acceptedDirectoryStructures = new HashSet<Byte>();

   /**
    * Name of the converter, as shown in its messages.
    */
   protected abstract String getName();

   /**
    * Converts the model saved in the given file (a single model file, or the directory structure
    * file of a multi-model directory).
    *
    * @return false if the converter does not support the model in the file
    */
   protected abstract boolean convert(File file) throws MIRException;

   /**
    * Converts the model saved in dir: its single model file when there is one, else its directory
    * structure file. A file given instead of a directory is converted as it is.
    */
   public void run(File dir, MIRLogger logger) throws MIRException
   {
      if (logger != null)
         this.logger = logger;

      File file = dir;
      // A directory resolves to its single model file first. The multi-model directory structure
      // file is used only when that model file does not exist.
      if (dir.isDirectory())
      {
         file = MIRMixManager.getModelFile(dir);
         if (!file.exists())
            file = MIRMixManager.getMultiModelFile(dir);
      }

      MBCONV.STS_CONVERTING_MODEL.log(this.logger, getName(), file.getPath());
      // A false result becomes an exception naming the converter and the path, so a caller of run
      // sees either success or an MIRException.
      if (!convert(file))
         throw new MIRException(MBCONV.ERR_MODEL_NOT_SUPPORTED.getMessage(getName(), file.getPath()));
   }

   protected void acceptsElement(short elementType)
   {
      acceptedElements.add(elementType);
   }

   protected void acceptsStore(byte storeType)
   {
      acceptedStores.add(storeType);
   }

   protected void acceptsDirectoryStructure(byte directoryStructureType)
   {
      acceptedDirectoryStructures.add(directoryStructureType);
   }

   /**
    * True when the object is of an accepted element type and, for a store model or a directory
    * structure, of an accepted store or directory structure type.
    */
   protected boolean supports(MIRObject object)
   {
      // The element type is checked first for every object; null or unregistered types fail before
      // any store or directory structure check.
      if (object == null || !acceptedElements.contains(object.getElementType()))
         return false;

      // For objects passing these two isInstanceOf tests, the element check alone is not enough:
      // the store type, or the directory structure type, must also be registered. Every other
      // accepted element passes.
      if (object.isInstanceOf((short) 2))
         return acceptedStores.contains(((MIRStoreModel) object).getStoreType());

      if (object.isInstanceOf((short) 286))
         return acceptedDirectoryStructures.contains(((MIRDirectoryStructureModel) object).getType());

      return true;
   }

   /**
    * Sets the store type of the model.
    */
   protected void convertModelStoreType(MIRStoreModel model, byte storeType)
   {
      model.setStoreType(storeType);
   }

   /**
    * Brings the model to the entity-relationship form: every foreign key that has no association
    * yet gets one between the class of its candidate key (role "Parent", 0..1) and its own class
    * (role "Child", 0..*), in the package of the parent class.
    */
   protected void convertErModel(MIRStoreModel model)
   {
      // The collector is typed to MIRForeignKey and gathers the foreign keys of the whole model.
      ObjectCollector<MIRForeignKey> collector = new ObjectCollector<MIRForeignKey>(new short[] { 22 });
      for (MIRForeignKey foreignKey : collector.collect(model))
      {
         MIRCandidateKey candidateKey = foreignKey.getCandidateKey();
         MIRClass childClass = foreignKey.getAssociatedClass();
         // Keys already linked to an association role are skipped, so converting twice adds no
         // second association. Keys missing a candidate key or either class are also skipped.
         if (foreignKey.getAssociationRole() != null || candidateKey == null || childClass == null
               || candidateKey.getAssociatedClass() == null)
            continue;

         MIRClass parentClass = candidateKey.getAssociatedClass();
         MIRNamespace namespace = parentClass.getNamespace();
         // Without a namespace on the parent class there is nowhere to add the association, so the
         // key is left as it was.
         if (namespace == null)
            continue;

         MIRAssociation association = new MIRAssociation();
         association.setAggregation(false);
         association.setName(foreignKey.getName());
         namespace.addNamespaceElementUniqueName(association);

         MIRAssociationRole parentRole = new MIRAssociationRole();
         parentRole.setName("Parent");
         parentRole.setSource(true);
         parentRole.setMultiplicity("0..1");
         parentRole.addAssociation(association);
         parentRole.addAssociatedClass(parentClass);

         MIRAssociationRole childRole = new MIRAssociationRole();
         childRole.setName("Child");
         childRole.setSource(false);
         childRole.setMultiplicity("0..*");
         childRole.addAssociation(association);
         childRole.addAssociatedClass(childClass);
         // Linking the child role to the foreign key is what the role check above sees on a later
         // pass. The parent role is tied only to the association and the parent class.
         foreignKey.addAssociationRole(childRole);
      }
   }
}
