package MITI.converter;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRRolapLib;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**
 * The goal of this class is to convert a store model file to the E/R form.
 *
 */
public class MIRErModelConverter extends MIRModelConverter
{
   private static final String NAME = "E/R";

   /**
    * Base Constructor
    * 
    * Setup the rules of this converter (what can be converted, objects or data stores).
    */
   public MIRErModelConverter()
   {
      // Same accepted element and store types as the BI converter.
      acceptsElement((short) 2);
      acceptsStore((byte) 2);
      acceptsStore((byte) 3);
      acceptsStore((byte) 1);
      acceptsStore((byte) 0);
   } /* constructor() */

   /**
    * This method returns the name of thie converter.
    */
   @Override
   protected String getName()
   {
      return NAME;
   }

   /** 
    * Converts the model located at <code>inputFile</code>.
    * A model of store type 1 is first changed to store type 0 and reverse engineered as a ROLAP model.
    * This utility model will write unto <code>inputFile</code> the converted model.
    * 
    * @return true if the file should be replaced
    */

   @Override
   protected boolean convert(File inputFile) throws MIRException
   {
      // read in inputFile, validate it.  build a MIROC structure around it.
      MIRMixManager mixManager = new MIRMixManager(logger, inputFile);
      // Unsupported objects are still released below, and false is returned.
      MIRObject mircObject = mixManager.readFile(inputFile);

      // test to see if this converter supports this type of object (
      // type and store)
      boolean sucess = supports(mircObject);

      // based on object type, do different things with it
      if (sucess && mircObject.getElementType() == 2)
      {
         // Only element type 2 is converted; other supported objects are released unchanged and
         // still count as success.
         MIRStoreModel smodel = (MIRStoreModel)mircObject;

         // if it has store type 1, change it to store type 0 and reverse engineer it
         if (smodel.getStoreType() == 1)
         {
            // then, just force the store type 0
            convertModelStoreType(smodel, (byte) 0);

            // call the bridgelib to reverse engineer the model in place -- find all its tables, views, and connections to missing tables
            new MIRRolapLib().reverseEngineerROLAPModel(smodel, logger);
         }

         // perform ER conversion -- this is the shared algorithm
         convertErModel(smodel);

         // write it back to the same file
         mixManager.writeFile(inputFile, smodel);
      }

      // release the object from memory
      mircObject.delete();

      // done
      return sucess;
   }
}
