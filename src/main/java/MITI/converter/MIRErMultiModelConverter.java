package MITI.converter;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRRolapLib;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**
 * This class is a multi-model converter based on MIRErModelConverter.
 * 
 *  It additionally accepts directory structure contents.
 *
 */
public class MIRErMultiModelConverter extends MIRErModelConverter
{
   private static final String NAME = "E/R Multi";

   /**
    * Base Constructor
    * 
    * Set up the rules of this converter (what can be converted, objects or data stores).
    */
   public MIRErMultiModelConverter()
   {
      // The parent constructor runs first, so these rules add directory structure input to the
      // store model rules already set.
      acceptsElement((short) 286);
      acceptsDirectoryStructure((byte) 0);
      acceptsDirectoryStructure((byte) 2);
   } /* constructor() */

   /**
    * This method returns the name of thie converter.
    * 
    */
   @Override
   protected String getName()
   {
      return NAME;
   }

   /**
    * Reads the given file and converts a store model in it to the E/R form,
    * unless the model has store type 2.
    * <br><br>
    * 
    * @return true if successful (i.e. true = accepted file)
    */
   @Override
   protected boolean convert(File dirToConvert) throws MIRException
   {
      // allocate new manager for the given file
      MIRMixManager mgr = new MIRMixManager(logger, dirToConvert);

      MIRObject mixc = mgr.readFile(dirToConvert);

      // An accepted object that is not element type 2 is only released, and true is still
      // returned.
      boolean sucess = supports(mixc);

      // based on object type, do different things with it
      if (sucess && mixc.getElementType() == 2)
      {
         MIRStoreModel perModel = (MIRStoreModel)mixc;

         // Models with store type 2 are left as they are and not written back, yet the method
         // still reports success.
         if (perModel.getStoreType() != 2)
         {

            // if it has store type 1, change it to store type 0 and reverse engineer it
            if (perModel.getStoreType() == 1)
            {
               // Store type 1 is changed to 0 before reverse engineering, the same order as in the
               // parent converter.
               convertModelStoreType(perModel, (byte) 0);

               // call the bridgelib to reverse engineer the model in place -- 
               // find all its tables, views, and connections to missing tables
               new MIRRolapLib().reverseEngineerROLAPModel(perModel, logger);
            }

            // perform ER conversion -- this is the shared algorithm
            convertErModel(perModel);

            mgr.writeFile(dirToConvert, perModel);
         }

      }

      // release the object from memory
      mixc.delete();

      return sucess;
   }
}
