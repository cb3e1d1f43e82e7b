/*
 * Turns ODI repository models into MIR store models. createModel resolves a type converter and a
 * store model under the directory processor's parent folder. importModelDataStore then builds one
 * classifier per datastore, with its columns, primary and alternate keys and indexes.
 * importForeignKey links classes afterwards, so both datastores must already have been imported
 * into the same store model and be findable by global id. Keys are filled column by column: each
 * column's call attaches its attribute to the keys and indexes containing it. Shortcut datastores
 * are read through their base object where one can be resolved.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.subset.RepositorySubset;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.odi.domain.model.AbstractOdiSubModel;
import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiFilter;
import oracle.odi.domain.model.OdiKey;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.xrefs.expression.Expression;

public class ModelProcessor extends ModelAbstract
{

   public ModelProcessor(LowMemoryStrategyProcessor cProcessor) throws MIRException
   {
      super(cProcessor);
   }

   /**
    * Returns null when the model has no technology. Otherwise the mapper picks a converter for the
    * technology, given the model name followed by its string form in parentheses as context for
    * its messages.
    */
   private MIRDataTypeConverter getTypeConverter(OdiModel odiModel)
   {
      OdiTechnology odiTechnology = odiModel.getTechnology();

      if (odiTechnology == null)
         return null;

      String szErrorMsg = odiModel.getName() + " (" + odiModel + ")";
      return AbstractSystemTypesMapper.getTypeConverter(odiTechnology, szErrorMsg);
   }

   /**
    * Returns null if the directory processor gives no parent folder for the model, which
    * createModel reports as a debug message. The model code is used as the store model name, and
    * file technologies are flagged so the model is created for files.
    */
   private MIRStoreModel getModel(OdiModel odiModel, MIRDataTypeConverter cTypeConverter)
   {
      MIRFolder cParentFolder = getDirectoryProcessor().getModelParentFolder(odiModel);
      if (cParentFolder == null)
         return null;

      boolean bForFile = isFileModel(odiModel.getTechnology());
      MIRStoreModel cStoreModel = getOrCreateModel(cParentFolder, cTypeConverter, odiModel.getCode(), bForFile, odiModel);
      return cStoreModel;
   }

   /**
    * Gives the name of the datastore's sub-model, or an empty string when the datastore has no
    * sub-model.
    */
   static String buildSchemaName(OdiDataStore odiDataStore)
   {
      String szSubModelName = "";
      AbstractOdiSubModel abstractOdiSubModel = odiDataStore.getSubModel();
      if (abstractOdiSubModel != null)
         szSubModelName = abstractOdiSubModel.getName();

      return szSubModelName;
   }

   /**
    * Gathers the display name, filter clause, OLAP type and file descriptor, then passes them with
    * the datastore's own name, resource name, description, type and global id to the overload that
    * creates or retrieves the classifier. For a shortcut, the display name and filters come from
    * the base object; a shortcut whose base cannot be resolved keeps its own name and gets no
    * filters.
    */
   protected MIRClassifier getClassifier(
      String modelVersion,
      MIRStoreModel cStoreModel,
      OdiDataStore odiDataStore)
   {
      String szDisplayName = null;
      if (odiDataStore.isShortcut())
      {
         szDisplayName = odiDataStore.getName(); //In case of invalid shortcut, the original name will be used
         OdiDataStore odiBaseDataStore = (OdiDataStore)odiDataStore.getShortcutBaseObject();
         if (odiBaseDataStore != null)
            szDisplayName = odiBaseDataStore.getDefaultAlias();
      }
      else
      {
         szDisplayName = odiDataStore.getDefaultAlias();
      }

      String szSortType = "";
      String szParentName = "";
      String szPckName = "";

      StringBuilder sbClause = new StringBuilder();
      String szFilterWhereClause = null;
      Collection<OdiFilter> colFilters;
      if (odiDataStore.isShortcut())
         colFilters = odiDataStore.getShortcutBaseObject() != null ? odiDataStore.getShortcutBaseObject().getFilters() : new ArrayList<OdiFilter>();
      else
         colFilters = odiDataStore.getFilters();

      // Each non-null where clause is prefixed with " AND ", so filters A=1 and B=2 give " AND A=1
      // AND B=2"; with no filters the builder stays empty.
      for (OdiFilter cOdiFilter : colFilters)
      {
         Expression exclause = cOdiFilter.getWhereClause();
         if (exclause != null)
         {
            sbClause.append(" AND ");
            sbClause.append(exclause.getAsString());
         }
      }
      szFilterWhereClause = null;

      String szOlapType = null;
      // A datastore without an OLAP type is passed on as "undefined" rather than null.
      if (odiDataStore.getOlapType() == null)
         szOlapType = "undefined";
      else
         szOlapType = odiDataStore.getOlapType().name();

      OdiFileDescriptor odiFileDescriptor = null;
      if (odiDataStore.getFileDescriptor() != null)
         odiFileDescriptor = new OdiFileDescriptor(odiDataStore.getFileDescriptor());

      // final classifier creation/retrieval
      return getClassifier(modelVersion, cStoreModel, odiDataStore.getName(), odiDataStore.getResourceName(), szDisplayName, odiDataStore.getDescription(), odiDataStore.getDataStoreType(),
         odiDataStore.getGlobalId(), sbClause, odiFileDescriptor, odiDataStore.getModel().getTechnology(), szOlapType);
   }

   /**
    * Called once per column. The column's attribute joins the primary key if a key column has the
    * same name, and joins each alternate key that contains the column. Nothing happens when the
    * feature has no MIRClass classifier, or when the datastore has no primary key or an empty one;
    * in those cases alternate keys are skipped too.
    */
   private void addPrimaryKeyFeature(OdiColumn odiColumn, MIRFeature mirFeature)
   {
      if (mirFeature == null)
         return;

      MIRClassifier mirClass = mirFeature.getClassifier();
      if (
      (mirClass == null) ||
               !(mirClass instanceof MIRClass))
         return;

      // in a second round i can put every info
      OdiKey primaryKey = odiColumn.getDataStore().getPrimaryKey();
      if (primaryKey == null)
         return;
      List<OdiColumn> mbiList = (List<OdiColumn>) primaryKey.getColumns();//TODO:future collection
      if (mbiList.size() == 0)
         return;

      // The primary candidate key is created on the first column call and found again on later
      // calls for the same class, so all key columns end up in one key.
      MIRCandidateKey mbiCandKey = ((MIRClass) mirClass).getPrimaryCandidateKey();
      if (mbiCandKey == null)
      {
         mbiCandKey = new MIRCandidateKey();
         mbiCandKey.setName(primaryKey.getName());
         mbiCandKey.setUniqueKey(true);
         mbiCandKey.addAssociatedClass((MIRClass) mirClass);
         mbiCandKey.addPrimaryOfClass((MIRClass) mirClass);
      }
      Iterator<OdiColumn> iterCol = mbiList.iterator();
      OdiColumn col;
      while (iterCol.hasNext())
      {
         col = iterCol.next();
         // Matching is by name against the feature, so a feature whose name differs from the
         // column's name is not added.
         if (col.getName().equals(mirFeature.getName()))
            mbiCandKey.addAttribute((MIRAttribute) mirFeature);
      }

      Iterator<OdiKey> iterKeys = (Iterator<OdiKey>) odiColumn.getDataStore().getKeys().iterator();
      OdiKey key;
      while (iterKeys.hasNext())
      {
         key = iterKeys.next();
         if (key.getKeyType() == OdiKey.KeyType.ALTERNATE_KEY)
         {
            String szKeyName = key.getName();
            // Alternate keys are looked up by name on the class and created as unique candidate
            // keys when absent. A key of another kind with that name is left untouched because of
            // the instanceof check.
            MIRKey mbiKey = ((MIRClass) mirClass).getKey(szKeyName);
            if (mbiKey == null)
            {
               mbiKey = new MIRCandidateKey();
               mbiKey.setName(szKeyName);
               ((MIRCandidateKey) mbiKey).setUniqueKey(true);

               ((MIRClass) mirClass).addKey(mbiKey);
            }
            if (mbiKey instanceof MIRCandidateKey)
            {
               Iterator<OdiColumn> iterList = (Iterator<OdiColumn>) key.getColumns().iterator();
               while (iterList.hasNext())
               {
                  OdiColumn it = iterList.next();
                  if (it.equals(odiColumn))
                     mbiKey.addAttribute((MIRAttribute) mirFeature);
               }
            }
         }
      }//end key iterator
   }

   /**
    * Adds the column's attribute as a member of every index key of its datastore that contains the
    * column. The MIRIndex is created on the class the first time a given name is seen.
    */
   private void addIndexFeature(OdiColumn odiColumn, MIRAttribute mirFeature)
   {
      if (mirFeature.getClassifier() == null || !(mirFeature.getClassifier() instanceof MIRClass))
         return;

      MIRClass cClass = (MIRClass) (mirFeature.getClassifier());
      // in a third round i can put indices
      Iterator<OdiKey> iterKeys = (Iterator<OdiKey>) odiColumn.getDataStore().getKeys().iterator();
      OdiKey key;
      while (iterKeys.hasNext())
      {
         key = iterKeys.next();
         if (key.getKeyType() == OdiKey.KeyType.INDEX)
         {
            String szKeyName = key.getName();

            // Unnamed indexes get a name built from their columns: columns A and B give
            // "IDX__A_B". The same name is rebuilt when the index's other columns are processed,
            // so they all find the same MIRIndex.
            if (szKeyName == null || szKeyName.length() == 0)
            {
               szKeyName = "IDX_";
               Iterator<OdiColumn> iterList = key.getColumns().iterator();
               while (iterList.hasNext())
               {
                  OdiColumn it = iterList.next();
                  szKeyName += "_" + it.getName();
               }
            }

            Iterator<OdiColumn> iterList = key.getColumns().iterator();
            while (iterList.hasNext())
            {
               OdiColumn it = iterList.next();
               if (it.equals(odiColumn))
               {
                  MIRIndex mbiIndex = cClass.getIndex(szKeyName);
                  if (mbiIndex == null)
                  {
                     mbiIndex = new MIRIndex();
                     mbiIndex.setName(szKeyName);
                     cClass.addIndex(mbiIndex);
                  }
                  // What to do with NonCompliantColumn and
                  // Descending properties
                  MIRIndexMember indexM = new MIRIndexMember();
                  // Each member is ascending. Its name combines the attribute's position, name and
                  // order, so position 3 of column COL gives "3_COL_ASC".
                  indexM.addIndex(mbiIndex);
                  indexM.setSortOrder((byte)1);
                  indexM.setPosition(mirFeature.getPosition());
                  indexM.setName(indexM.getPosition() + "_" + mirFeature.getName() + (indexM.getSortOrder() == 1 ? "_ASC" : "_DESC"));
                  indexM.addAttribute(mirFeature);
               }
            }
         }
      }//end key iterator
   }

   /**
    * Returns the store model's content, or null when no store model could be obtained. The logical
    * schema is imported with that content in either case, using the model's technology name and
    * id.
    */
   public MIRContent createModel(OdiModel odiModel)
   {
      MIRContent cStoreContent = null;
      MIRDataTypeConverter cTypeConverter = getTypeConverter(odiModel);
      MIRStoreModel cStoreModel = getModel(odiModel, cTypeConverter);
      if (cStoreModel == null)
         BridgeUtils.debugMsg("Can't get MIRStoreModel for OdiModel " + odiModel.getName());
      else
      {
         cStoreContent = cStoreModel.getContent();
         // Create Origin
         cStoreModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__MODEL);
      }

      OdiLogicalSchema odiLogicalSchema = odiModel.getLogicalSchema();
      DirectoryProcessor directoryProcessor = getDirectoryProcessor();
      directoryProcessor.importLogicalSchema(odiModel.getTechnology().getName(), odiModel.getTechnology().getTechnologyId().toString(), odiLogicalSchema.getGlobalId(), odiLogicalSchema.getName(), cStoreContent);

      return cStoreContent;
   }

   /**
    * System tables are skipped. A shortcut whose base datastore cannot be resolved yields no
    * columns, but its classifier is still created.
    */
   public void importModelDataStore(MIRStoreModel cStoreModel, OdiModel odiModel, String modelVersion, OdiDataStore odiDataStore)
   {
      if (odiDataStore.getDataStoreType() == OdiDataStore.DataStoreType.SYSTEM_TABLE)
      {
         //TODO: move filter to import subset
         return;
      }

      MIRDataTypeConverter cTypeConverter = getTypeConverter(odiModel);
      List<OdiColumn> lstColumns = getDataStoreColumns(odiDataStore);
      if (lstColumns == null)
         lstColumns = new ArrayList<OdiColumn>();
      importDataStoreColumns(odiDataStore, lstColumns, cStoreModel, modelVersion, cTypeConverter);
   }

   /**
    * Returns null for a shortcut without a resolvable base object; importModelDataStore replaces
    * that with an empty list.
    */
   private List<OdiColumn> getDataStoreColumns(OdiDataStore odiDataStore)
   {
      List<OdiColumn> lstColumns = null;
      if (odiDataStore.isShortcut())
      {
         OdiDataStore odiDataStoreBaseObject = (OdiDataStore)odiDataStore.getShortcutBaseObject();
         if (odiDataStoreBaseObject != null)
         {
            lstColumns = odiDataStoreBaseObject.getColumns();
         }
      }
      else
      {
         lstColumns = odiDataStore.getColumns();
      }
      return lstColumns;
   }

   /**
    * The classifier and all its attributes must exist before the key loop, because keys and
    * indexes are attached by looking up each column's feature by name on that classifier. Only
    * TABLE datastores get keys and indexes: view entities are skipped as explained below, and VIEW
    * datastores are left without keys.
    */
   void importDataStoreColumns(OdiDataStore odiDataStore, List<OdiColumn> lstColumns, MIRStoreModel cStoreModel, String modelVersion, MIRDataTypeConverter cTypeConverter)
   {
      MIRClassifier pClass = getClassifier(modelVersion, cStoreModel, odiDataStore);

      // Add attributes
      importColumns(pClass, lstColumns.toArray(), cTypeConverter, cStoreModel);

      for (OdiColumn odiColumn : lstColumns)
      {
         MIRFeature mirFeature = pClass.getFeature(odiColumn.getName());
         if (mirFeature != null)
         {
            if (pClass instanceof MIRSQLViewEntity)
            {
               // Delimitation of VIEW Mappings With Primary Keys
               // Views have a workaround consisting in 'Datastore is a View and the associated Table has a primary key' in order to create FKs
               // This workaround cannot be used as we create Mappings between Classes that represent a View Datastore
               // Therefore, we cannot import Primary Key for View Datastores
               // When this issue will be fixed, we will be able to remove the MIRSQLViewEntity test
               continue;
            }
            if (odiDataStore.getDataStoreType() == OdiDataStore.DataStoreType.TABLE)
            {
               addPrimaryKeyFeature(odiColumn, mirFeature);
               addIndexFeature(odiColumn, (MIRAttribute) mirFeature);
            }
            else if (odiDataStore.getDataStoreType() == OdiDataStore.DataStoreType.VIEW)
            {
               if (odiColumn.getTable().getKeys().size() > 0)
               {
                  // TODO add primary key feature ,if ODI supports view key yet
               }
            }
         }
      }
   }

   // this method return false if the Foreign key is wrong, true otherwise
   public static boolean validateOdiReference(OdiDataStore dataStore, OdiDataStore pkTarget, Collection<ReferenceColumn> colRefCol, OdiReference odiReference)
   {
      // Checks three things: the target has a primary key, the reference has exactly as many
      // column pairs as that key has columns, and every referenced primary key column belongs to
      // the key. Order is not compared. For example, a two-column key with three reference columns
      // is logged and rejected.
      OdiKey parentKey = pkTarget.getPrimaryKey();
      if (parentKey == null)
         return false;
      List<OdiColumn> listPkCol = parentKey.getColumns();//TODO:futurecollection
      if (listPkCol.size() != colRefCol.size())
      {
         MBI_ODI.DBG_CANT_ADD_DIFF_SZ_FK_PK.log(dataStore.getName(), odiReference.getName(), pkTarget.getName(), dataStore.getModel().getName());
         return false;
      }
      for (ReferenceColumn refColumn : colRefCol)
      {
         if (!listPkCol.contains(refColumn.getPrimaryKeyColumn()))
            return false;
      }
      return true;
   }

   /**
    * Adds one column pair per entry to a foreign key between the two datastores' classes. Both
    * datastores must resolve by their global id (the native id of their classes) to a MIRClass in modelStore; otherwise a message is
    * logged and nothing is created.
    */
   public void importForeignKey(
      String foreignKeyName,
      OdiDataStore fkDatastore,
      OdiDataStore pkDatastore,
      MIRStoreModel modelStore,
      ArrayList<RepositorySubset.ForeignKey.Entry> colRefs)
   {
      AbstractDirectoryProcessor dirProcessor = getDirectoryProcessor();
      MIRClassifier mirClass = dirProcessor.searchClassifier(modelStore, fkDatastore.getGlobalId());
      if (mirClass == null || !(mirClass instanceof MIRClass))
      {
         MBI_ODI.DBG_CANT_MAKE_FK_NONCLASS.log(foreignKeyName, fkDatastore.getName());
         return;
      }
      MIRClass dkClass = (MIRClass) mirClass;

      MIRClassifier mirClassParent = dirProcessor.searchClassifier(modelStore, pkDatastore.getGlobalId());
      if (mirClassParent == null || !(mirClassParent instanceof MIRClass))
      {
         MBI_ODI.DBG_CANT_MAKE_FK_NONCLASS.log(foreignKeyName, pkDatastore.getName());
         return;
      }
      MIRClass pkClass = (MIRClass) mirClassParent;

      MIRAttribute mirAtt, mirAttParent;

      // Entries are skipped one at a time when an attribute is missing or the parent class has no
      // primary candidate key. A foreign key may therefore be built from only some of its column
      // pairs.
      for (Iterator<RepositorySubset.ForeignKey.Entry> iterRef = colRefs.iterator(); iterRef.hasNext();)
      {
         RepositorySubset.ForeignKey.Entry colRef = iterRef.next();
         mirAtt = (MIRAttribute) dkClass.getFeature(colRef.getFKColumnName());
         mirAttParent = (MIRAttribute) pkClass.getFeature(colRef.getPKColumnName());
         if (mirAtt == null || mirAttParent == null)
         {
            MBI_ODI.DBG.log("Foreign key '" + foreignKeyName + "' importing problem: foreign key attribute or primary key attribute not found.");
            continue;
         }

         MIRCandidateKey mirCK = pkClass.getPrimaryCandidateKey();
         if (mirCK == null)
            continue;
         // Check if the constraint already exists.
         MIRForeignKey mirFK = null;

         // The name is generated only once. The parameter is reassigned, so later entries reuse
         // the name built from the first usable pair, such as "FK_ORDERS@CUST_ID_CUSTOMERS@ID",
         // and all pairs join the same foreign key.
         if (foreignKeyName == null || foreignKeyName.length() == 0)
            foreignKeyName = "FK_" + dkClass.getName() + "@" + mirAtt.getName() + "_" + pkClass.getName() + "@" + mirAttParent.getName();

         // Check if the same foreignkey (same name and associated with the same CandidateKey) already exist
         for (Iterator<MIRKey> itKey = dkClass.getKeyIterator(); itKey.hasNext();)
         {
            MIRKey mirKey = itKey.next();
            // 22 is the element type of a foreign key
            if (mirKey.getElementType() == 22 &&
                     ((MIRForeignKey)mirKey).getCandidateKey() == mirCK &&
                     mirKey.getName().equals(foreignKeyName))
            {
               mirFK = (MIRForeignKey) mirKey;
               break;
            }
         }
         if (mirFK == null)
         {
            mirFK = new MIRForeignKey();
            mirFK.setName(foreignKeyName);
            mirFK.addCandidateKey(mirCK);
            mirFK.addAssociatedClass(dkClass);
         }

         // When the child and parent column names differ, a role name map records which parent
         // attribute feeds which child attribute.
         mirFK.addAttribute(mirAtt);
         if (!mirAtt.getName().equals(mirAttParent.getName()))
         {
            // Map
            MIRAssociationRoleNameMap mirMapping = new MIRAssociationRoleNameMap();
            mirMapping.setName(mirAtt.getName());
            mirMapping.addDestinationAttribute(mirAtt);
            mirMapping.addSourceAttribute(mirAttParent);
            mirFK.addAssociationRoleNameMap(mirMapping);
         }

         // Some associations have been made before
         MIRDesignPackage pkg = (MIRDesignPackage) pkClass.getParent();
         // The association is created only for a foreign key that has no role yet, so a reused
         // foreign key keeps its first association. The parent role (0..1) is tied to the primary
         // key class, and the child role (0..*) to the foreign key.
         if (mirFK.getAssociationRole() == null)
         {
            MIRAssociation e1 = new MIRAssociation();
            e1.setAggregation(false);
            e1.setName(foreignKeyName);
            pkg.addNamespaceElementUniqueName(e1);

            MIRAssociationRole r1 = new MIRAssociationRole();
            r1.setName("Parent");
            r1.setSource(true);
            r1.setMultiplicity("0..1");

            r1.addAssociation(e1);
            r1.addAssociatedClass(pkClass);

            MIRAssociationRole r2 = new MIRAssociationRole();
            r2.setName("Child");
            r2.setSource(false);
            r2.setMultiplicity("0..*");

            r2.addAssociation(e1);
            r2.addAssociatedClass(dkClass);
            mirFK.addAssociationRole(r2);
         }
      }
   }

   /**
    * Casts to OdiModel, so callers must pass a model.
    */
   public static String createName(AbstractRepositoryEntity abstractRepositoryEntity)
   {
      return ((OdiModel)abstractRepositoryEntity).getName();
   }

   protected String getName(AbstractRepositoryEntity abstractRepositoryEntity)
   {
      return createName(abstractRepositoryEntity);
   }

   protected String getDescription(AbstractRepositoryEntity abstractRepositoryEntity)
   {
      if (abstractRepositoryEntity instanceof OdiModel)
         return ((OdiModel)abstractRepositoryEntity).getDescription();
      else
         return null;
   }

   /**
    * Returns the simple class name of OdiModel whatever entity is passed.
    */
   protected String getNativeType(AbstractRepositoryEntity abstractRepositoryEntity)
   {
      return OdiModel.class.getSimpleName();
   }

   /**
    * Returns content already registered for the entity. Otherwise it creates a new store content,
    * initialises it under the parent folder and sets the id returned by registration as its native
    * id, so later calls find it. Returns null for a non-model entity or one without a parent
    * folder.
    */
   @Override
   protected MIRContent getContent(AbstractRepositoryEntity abstractRepositoryEntity)
   {
      MIRStoreContent cStoreContent = null;
      MIRFolder cParentFolder = null;
      if (abstractRepositoryEntity instanceof OdiModel)
      {
         cParentFolder = getDirectoryProcessor().getModelParentFolder((OdiModel)abstractRepositoryEntity);
         if (cParentFolder != null)
         {
            AbstractDirectoryProcessor.ImportedContentInfo cImportedContentInfo = getDirectoryProcessor().getStoreModelContent(abstractRepositoryEntity);
            if (cImportedContentInfo == null)
            {
               cStoreContent = new MIRStoreContent();
               initContent(cParentFolder, cStoreContent, abstractRepositoryEntity);

               String szId = getDirectoryProcessor().registerDatastoreContent(abstractRepositoryEntity, cStoreContent);
               cStoreContent.setNativeId(szId);
            }
            else
               cStoreContent = cImportedContentInfo.modelContent;
         }
      }

      return cStoreContent;
   }
}
