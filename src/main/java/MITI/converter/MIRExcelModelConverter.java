package MITI.converter;

import MITI.EtlBridgeLib.TransformationsToMapping;
import MITI.MIRException;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.util.Set;

/**
 * This converter replaces the transformation task contents of a directory structure
 * with query mapping contents.
 *  
 */
public class MIRExcelModelConverter extends MIRModelConverter
{
   private static final String NAME = "Excel";

   /**
    * Base Constructor
    *  
    */
   public MIRExcelModelConverter()
   {
      // Only directory structures of types 0 and 2 are accepted; single store models are not.
      acceptsElement((short) 286);
      acceptsDirectoryStructure((byte) 0);
      acceptsDirectoryStructure((byte) 2);
   } /* constructor() */

   /**
    * This method returns the name of the converter.
    * 
    */
   @Override
   protected String getName()
   {
      return NAME;
   }

   /**
    * Loads the directory structure of the folder containing the given file and converts
    * each top level transformation task content into a query mapping content.
    * <br><br>
    * 
    * @return true if successful
    */
   @Override
   protected boolean convert(File dirToConvert) throws MIRException
   {
      // allocate new manager, for accessing the directory level.
      // intialize it with the parent folder of the given file
      MIRMixManager mgr = new MIRMixManager(logger, dirToConvert.getParentFile());

      // read in the folder structure
      MIRDirectoryStructureModel mds = mgr.loadDirectoryStructure();

      // The supports check applies to the directory structure of the parent folder, not to the
      // given file itself.
      boolean supporteType = supports(mds);
      if (!supporteType)
         return false;

      // collect all folder contents; stop if any content of type 299 is present,
      // otherwise convert each top level summary to a map model,
      // create a map query content for it, link the connections of the summary to it
      // and save the folder structure

      ObjectCollector ots = new ObjectCollector(new short[] { 159, });
      ots.collect(mds);

      // The raw cast is unchecked, so a collected object that is not a MIRContent would fail here
      // with ClassCastException.
      for (MIRContent con : (Set<MIRContent>) (Set) ots.getObjects())
         if (con.isInstanceOf((short) 299))
            return true;

      for (MIRContent con : (Set<MIRContent>) (Set) ots.getObjects())
      {
         // Only contents of type 282 without a parent runtime content are converted; sublinks are
         // skipped.
         if (con.isInstanceOf((short) 282))
         {
            // if this is not a sublink, handle it
            if (((MIRDiRuntimeActivityContent)con).getParentDiRuntimeContent() == null)
            {
               // this is the summary
               MIRTransformationTaskModel dmps = (MIRTransformationTaskModel)mgr.loadModel(con);

               // convert summary to map model
               TransformationsToMapping t2m = new TransformationsToMapping();
               MIRQueryMapping map = t2m.convertSummaryModelToDataMapping(dmps, logger);

               // if there is no query string in the map, set its design level to 1
               if (map.getSqlQuery() == null)
                  map.setDesignLevel((byte) 1);

               // The summary is deleted once the map has been built from it; the map stays in use
               // until it has been saved.
               dmps.delete();

               // create a map query content in memory, link map into this content
               MIRDiQueryMappingContent dqm = new MIRDiQueryMappingContent();
               dqm.setFrom(con);

               dqm.addModel(map);

               // copy the connections of the summary to the new content
               for (MIRConnection c_old : con.getClientOfConnections())
               {
                  // Each copied connection joins the new content as client to the same supplier
                  // store content as the old one.
                  MIRConnection c_new = new MIRConnection(c_old);
                  c_new.addClientContent(dqm);
                  c_new.addSupplierStoreContent(c_old.getSupplierStoreContent());
               }

               // put it into the model under a unique name
               mds.addFolderContentUniqueName(dqm);

               // write out the new model
               mgr.saveModel(dqm);

               // The map is released only after saveModel has written it.
               map.delete();
            }
         }
      }

      // The structure is collected again so that the query mapping contents added in the loop are
      // included.
      ObjectCollector otsReclaim = new ObjectCollector(new short[] { 159, });
      otsReclaim.collect(mds);

      // detach the models from all collected contents
      for (MIRContent fc : (Set<MIRContent>) (Set) otsReclaim.getObjects())
      {
         fc.removeModel();
      }

      // save the directory structure
      mgr.saveDirectoryStructure(mds);

      // Returns true even when no transformation task content was found to convert.
      return true;
   }
}
