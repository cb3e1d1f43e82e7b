package MITI.converter;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**
 * The goal of this class is to convert a model toward a more BI optimized structure.
 *
 */
public class MIRBiModelConverter extends MIRModelConverter
{
   private static final String NAME = "BI";

   /**
    * Base Constructor
    * 
    * Setup the rules of this converter (what can be converted, objects or data stores).
    */
   public MIRBiModelConverter()
   {
      // The constructor registers element type 2 together with store types 2, 3, 1 and 0 as the
      // input this converter takes.
      acceptsElement((short) 2);
      acceptsStore((byte) 2);
      acceptsStore((byte) 3);
      acceptsStore((byte) 1);
      acceptsStore((byte) 0);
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
    * Converts the model located at <code>inputFile</code> to store type 1,
    * after running the E/R conversion on it, unless it already has that store type.
    * 
    * @return true if the file should be replaced
    */
   @Override
   protected boolean convert(File inputFile) throws MIRException
   {
      // read in inputFile, validate it.  build a MIROC structure around it.
      MIRMixManager mixManager = new MIRMixManager(logger, inputFile);
      // Objects that fail the supports check return false here without being deleted.
      MIRObject mircObject = mixManager.readFile(inputFile);

      // test to see if this converter supports this type of object (
      // type and store)
      if (!supports(mircObject))
         return false;

      // based on object type, do different things with it
      if (mircObject.getElementType() == 2)
      {
         // The element type check above is what allows this cast.
         MIRStoreModel smodel = (MIRStoreModel)mircObject;

         // if it does not have store type 1 yet, convert it and write out the file
         if (smodel.getStoreType() != 1)
         {
            // perform ER conversion -- this is the shared algorithm
            convertErModel(smodel);
            // then, just force the store type
            convertModelStoreType(smodel, (byte) 1);

            // write it back to the same file
            mixManager.writeFile(inputFile, smodel);
         }
      }

      // release the object from memory
      mircObject.delete();

      // done
      return true;
   }
}
