/*
 * Imports one Business Objects analytic report from a CMS repository into a MIRStoreModel. run
 * reads the bridge options and calls importModel, which logs in, queries the InfoStore for the
 * report's SI_DATA XML, parses it with AnalyticXmlUtil, and builds a "Report" design package
 * holding a "Query" data set of result attributes plus a boolean condition for filters. When the
 * query names a universe, that universe's model is loaded from a cached XML file, and each report
 * item is linked through feature maps to matching dimensions or filters copied into a "Universes"
 * design package. The session, output model, current universe, type converter and type caches are
 * instance fields shared by these steps, so importDocument must run before the report and type
 * helpers. test only checks the login and the document lookup.
 */
package MITI.bridges.bo.analytic.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.properties.IProperties;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Business Objects Analytics Import Bridge for import in Model
*/
public class MIRBoAnalyticImport extends JavaBridge implements ModelImport, ModelTest
{
   /**
    * Native type labels set on the created objects so report, universe, class and item kinds can
    * be told apart in the output model.
    */
   private static final String NATIVE_TYPE_ANALYTIC="Analytic Report";
   private static final String NATIVE_TYPE_CLASS = "Class";
   private static final String NATIVE_TYPE_UNIVERSE = "Universe";
   private static final String NATIVE_TYPE_DIMENSION = "Dimension";
   private static final String NATIVE_TYPE_DETAIL = "Detail";
   private static final String NATIVE_TYPE_MEASURE = "Measure";

   /**
    * Created for each imported document in importAnalyticXmlData; importDocument reads the query
    * and universe nodes from it, so it must be set before importDocument runs.
    */
   private AnalyticXmlUtil util;

   // BO CMS Session
   private IEnterpriseSession enterpriseSession = null;
   /**
    * InfoStore service taken from the session; lookupReportByID queries it, so login must succeed
    * first.
    */
   private IInfoStore iStore = null;
   private IUserInfo userInfo = null;
   /**
    * Recorded only after a successful login and used in the login status message; it stays null
    * until then.
    */
   private Integer boEnterpriseVersion;

   /**
    * Built in importDocument for version 12.0 of "BO ANALYTIC"; importDatatype relies on it
    * already being set.
    */
   private MIRDataTypeConverter dataTypeConverter;

   // Directory holding the cached universe models, one file per universe ID
   private String bo_Universes = "";

   /**
    * Store model being built; every helper adds objects to it and importModel returns it.
    */
   private MIRStoreModel model = null;
   /**
    * Universe model for the current query, or null when there is no universe id or no cached file;
    * while null, no links to universe objects are created.
    */
   private MIRStoreModel universe = null;

   /**
    * Base types keyed by logical name, so each one is added to the model only once.
    */
   private HashMap<String,MIRBaseType> baseTypes = new HashMap<String,MIRBaseType>();
   /**
    * Loaded universe models keyed by universe id; only successful loads are stored, so a missing
    * file is retried on every lookup.
    */
   private HashMap<String,MIRStoreModel> universeXmiModelHashtable = new HashMap<String,MIRStoreModel>();

   // ----------------------------------------------------------------------------------------------
   // Try to login to a CMS repository
   // ----------------------------------------------------------------------------------------------
   private boolean login(
      String server, String userName,
      String password, String authMode
   )
   {
      // An authentication mode not in the three known values is logged and rejected before the
      // server is contacted.
      String boAuthMode;

      // Translate the authentication mode:
      if(authMode.equals(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
         boAuthMode = "secEnterprise";
      else if(authMode.equals(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
         boAuthMode = "secLDAP";
      else if(authMode.equals(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
         boAuthMode = "secWinAD";
      else
      {
         MBI_BOANLTC.ERR_WRONG_AUTH_METHOD.log(authMode);
         return false;
      }

      // Try to log in
      try
      {
         // A failing logon throws SDKException, reported below as a login error; a null session is
         // also treated as a failed login.
         enterpriseSession =
            CrystalEnterprise.getSessionMgr().logon(userName, password, server, boAuthMode);

         if(enterpriseSession == null)
            return false;

         userInfo = enterpriseSession.getUserInfo();
         iStore = (IInfoStore) enterpriseSession.getService("InfoStore");

         // check password
         if(userInfo.getPasswordExpiry() == 0)
         {
            // A password expiry of zero is treated as expired; the session stays open here and is
            // closed by the caller's logout.
            MBI_BOANLTC.ERR_EXPIRED_PASSWORD.log();
            return false;
         }

         // Remember the server version
         boEnterpriseVersion = new Integer(enterpriseSession.getEnterpriseVersion());
      }
      catch(SDKException se)
      {
         MBI_BOANLTC.ERR_LOGIN_ERROR.log(se.toString());
         return false;
      }

      return true;
   }

   /**
    * Returns the non-instance Analytic object with the given numeric id, including its SI_DATA;
    * for "123" the query ends "Where SI_ID=123 And SI_KIND='Analytic' And SI_INSTANCE=0". A
    * non-numeric id, a failed query or an empty result logs the invalid-id message and returns
    * null.
    */
   private IInfoObject lookupReportByID(String documentID)
   {
      int i = -1;
      try
      {
         // Parsing first means only an integer is placed in the query text; "12a" stops here.
         i = Integer.parseInt(documentID);
      }
      catch(NumberFormatException nfe)
      {
         MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID.log (documentID);
         return null;
      }

      String query =
         "Select " +
         "SI_ID, " +
         "SI_NAME, " +
         "SI_DATA " +
         "From CI_INFOOBJECTS " +
         "Where " +
         "SI_ID=" + i + " " +
         "And SI_KIND='" + "Analytic" + "' " +
         "And SI_INSTANCE=0 ";

      IInfoObjects objs = null;
      try
      {
         objs = iStore.query(query);
      }
      catch(SDKException exc)
      {
         MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID.log (documentID);
         return null;
      }

      if(objs == null || objs.isEmpty())
      {
         MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID.log (documentID);
         return null;
      }

      // If several rows match, the first one is used.
      return (IInfoObject)objs.get(0);
   }

   /**
    * Maps null to an empty string so AnalyticXmlUtil always receives a string.
    */
   private String getNonNullString(String string)
   {
      if (string == null)
         return "";
      return string;
   }

   /**
    * Parses the report XML and rejects a document not based on a universe with MIRException. If
    * parsing fails or there is no universe selection node, importDocument is not called and no
    * model is built for this document.
    */
   private void importAnalyticXmlData(IInfoObject document) throws MIRException
   {
      IProperties properties = document.properties();
      String documentName = document.getTitle();
      String xmlData = getNonNullString(properties.getProperty( "SI_DATA").getValue().toString());
      util = new AnalyticXmlUtil(xmlData, MIRLogger.getLogger());

      if (util.parseXmlDocument())
      {
         // Only documents based on a universe are supported
         if (!util.isUniverseBased())
            throw new MIRException( MBI_BOANLTC.ERR_NOT_BASED_ON_UNIVERSE.getMessage(document.getTitle()));

         Element universeSelectionElement = util.getUniverseSelectionNode();
         if (universeSelectionElement != null)
            importDocument(documentName, universeSelectionElement);
      }
   }

   /**
    * Creates the output store model with its metadata origin and type converter, then loads the
    * universe named by the query node and imports the report. When the universe id is empty, the
    * universe field is left unchanged.
    */
   private void importDocument(String documentName, Element universeSelectionElement) throws MIRException
   {
      MBI_BOANLTC.STS_OPEN_DOC_SUCCESS.log(documentName);

      model = new MIRStoreModel();
      model.setName(documentName);
      model.setNativeType(NATIVE_TYPE_ANALYTIC);
      model.setStoreType((byte) 4);

       // Set Bridge MetaDataOrigin
       MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
       model.addMetadataOrigin(metadataOrigin);

        // Set-up Data Store to enable type conversion
      MIRDataStoreVersion dsVersion = new MIRDataStoreVersion("BO ANALYTIC", 12, 0, 0);
      // ... sets up a logical type converter capable
      // returning valid logical types for version 12.0...
      dataTypeConverter = new MIRDataTypeConverter(dsVersion, "BO ANALYTIC");

      // Find query Element
      Element queryElement = util.getUniverseQueryNode();
      if (queryElement != null)
      {
         String universeId = util.getUniverseId(queryElement);
         if (universeId != null && universeId.length() > 0)
         {
            // Load universe
            universe = findUniverseXmiModel(universeId);
            // A missing universe is only logged; the report is still imported, just without
            // universe links.
            if (universe == null)
               MBI_BOANLTC.UNIVERSE_NOT_FOUND.log(universeId, documentName);
         }

         // Import Document
         this.importReport(queryElement);
      }
   }

   /**
    * Only the first RESULT_OBJECTS and first FILTER_TREE elements are read, but
    * getElementsByTagName searches all their descendants, so nested UNV_ITEM nodes are included
    * too.
    */
   private void importReport(Element queryElement)
   {
      // Create DesignPackage
      MIRDesignPackage mirdp = new MIRDesignPackage();
      mirdp.setName("Report");
      mirdp.setUserDefined(false);
      model.addDesignPackage(mirdp);

      // Create Dataset
      MIRDataSet dataSet = new MIRDataSet();
      dataSet.setName("Query");
      dataSet.setDesignLevel((byte) 1);
      dataSet.setNativeType("Query");
      mirdp.addNamespaceElement(dataSet);

      NodeList nodeList = queryElement.getElementsByTagName("RESULT_OBJECTS");
      if (nodeList != null && nodeList.getLength() > 0)
         importResultObjects (((Element) nodeList.item(0)).getElementsByTagName("UNV_ITEM"), dataSet);

      // Filters are handled after the results, so the condition is added after all result
      // attributes.
      nodeList = queryElement.getElementsByTagName("FILTER_TREE");
      if (nodeList != null && nodeList.getLength() > 0)
         importFilters (((Element) nodeList.item(0)).getElementsByTagName("UNV_ITEM"), dataSet);
   }

   /**
    * Each UNV_ITEM becomes an attribute named by NAME, typed from DATA_TYPE, and linked as
    * destination to matching dimension features (classifier type 87) of the universe, which become
    * its sources.
    */
   private void importResultObjects(NodeList nodeList, MIRDataSet dataSet)
   {
      if (nodeList == null || nodeList.getLength() == 0)
         return;

      for (int i = 0; i < nodeList.getLength(); i++)
      {
          Element itemNode = (Element) nodeList.item(i);

          // Create new Dataattribute
         MIRDataAttribute dataAttribute  =  new MIRDataAttribute();
          String name = itemNode.getAttribute("NAME");
          dataAttribute.setName (name);
         // Position is the feature count before the add, so attributes get 0, 1, 2 and so on in
         // document order.
         dataAttribute.setPosition((short) dataSet.getFeatureCount());
         dataAttribute.setOptional(false);

         // Attribute or Fact ?
         String objTypeString = itemNode.getAttribute("OBJ_TYPE");
         // OBJ_TYPE 1 is a dimension, 2 a detail, 3 a measure with usage 1; any other value leaves
         // native type and usage unset.
         if (objTypeString.equals("1"))
            dataAttribute.setNativeType(NATIVE_TYPE_DIMENSION);
         else if (objTypeString.equals("2"))
            dataAttribute.setNativeType(NATIVE_TYPE_DETAIL);
         else if (objTypeString.equals("3"))
         {
            dataAttribute.setUsage((byte) 1);
            dataAttribute.setNativeType(NATIVE_TYPE_MEASURE);
         }

         dataSet.addFeatureUniqueName(dataAttribute);
          MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(dataAttribute, true);

         // Create Datatype
         MIRType type = importDatatype(itemNode);
         dataAttribute.addType(type);

         if (universe != null)
         {
            // Every universe classifier of this type holding a feature with exactly this name is
            // linked, so a name found in two classes yields two source features.
            Collection<MIRClassifier> classifiers = findUniverseClassByObjectName(universe, name, (short) 87);
            Iterator<MIRClassifier> it = classifiers.iterator();
            while(it.hasNext())
            {
               MIRClassifier mirClass = it.next();
               MIRFeature feature = createUniverseFeature(itemNode, mirClass, name, (short) 87, type);
               if (feature != null)
                  MIRBridgeLib.addSourceFeature(featureMap, feature);
            }
         }
      }
   }

   /**
    * Filter items do not become attributes; one boolean condition is added and each item name is
    * matched against universe filter classifiers (type 89) whose features become the condition's
    * sources. Without a universe the condition has no sources.
    */
   private void importFilters(NodeList nodeList, MIRDataSet dataSet)
   {
      if (nodeList == null || nodeList.getLength() == 0)
         return;

        // Condition for the filters
      MIRCondition condition = new MIRCondition();
      condition.setName ("Condition");
      condition.setOptional(false);
      dataSet.addFeature(condition);
        // Position is read after the add, so with two result attributes already present the
        // condition gets position 3.
        condition.setPosition((short) dataSet.getFeatureCount());

        // Create Datatype
        MIRBaseType type = getBaseType("boolean");
        condition.addType(type);

        MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);

      for (int i = 0; i < nodeList.getLength(); i++)
      {
          Element itemNode = (Element) nodeList.item(i);

          String name = itemNode.getAttribute("NAME");
          if (universe != null)
          {
            Collection<MIRClassifier> classifiers = findUniverseClassByObjectName(universe, name, (short) 89);
            Iterator<MIRClassifier> it = classifiers.iterator();
            while(it.hasNext())
            {
               MIRClassifier mirClass = it.next();
               MIRFeature feature = createUniverseFeature(itemNode, mirClass, name, (short) 89, type);
               if (feature != null)
                  MIRBridgeLib.addSourceFeature(featureMap, feature);
            }
          }
      }
   }

   /**
    * Copies a universe class and feature into the output model under Universes and a package named
    * after the universe connection, reusing objects found by name so repeated references share
    * them. A new feature is built only when the item's OBJ_TYPE fits the original feature's
    * element type, otherwise null is returned and no link is made; for example, element type 97
    * with OBJ_TYPE "3" gives a MIRMeasure, while the same feature with OBJ_TYPE "1" gives null.
    */
   private MIRFeature createUniverseFeature (Element element, MIRClassifier mirClass, String featureName, short classifierType, MIRType type)
   {

      MIRDesignPackage innerRootDesignPackage = model.getDesignPackage("Universes");
       if (innerRootDesignPackage  == null)
       {
        innerRootDesignPackage  = new MIRDesignPackage();
        innerRootDesignPackage .setName("Universes");
        innerRootDesignPackage .setUserDefined(false);
        // A newly created root package is attached to the model here; later calls find it through
        // getDesignPackage.
        innerRootDesignPackage .addStoreModel(model);
       }

      // create new/get existing connection package
      MIRConnectionPackage connectionPackage = getConnectionPackage(universe, "");
      MIRStoreConnection connection = connectionPackage.getStoreConnection();
      // One design package per universe connection, nested in the Universes package and found by
      // the connection name.
      MIRDesignPackage mirDesignPackage = (MIRDesignPackage) innerRootDesignPackage.getNamespaceElement(connection.getName());
      if (mirDesignPackage  == null)
      {
        mirDesignPackage  = new MIRDesignPackage();
        mirDesignPackage.setName(connection.getName());
        mirDesignPackage.setUserDefined(false);
        mirDesignPackage.setNativeType(NATIVE_TYPE_UNIVERSE);
        mirDesignPackage.addNamespace(innerRootDesignPackage);
      }
      MIRClassifier innerClass = null;

      // 89: filter classifier, otherwise dimension
      if (classifierType == 89)
      {
         // The cast assumes that any element already stored under this class name is of the
         // matching kind, filter here and dimension below.
         MIRFilter mirFilter = (MIRFilter) mirDesignPackage.getNamespaceElement(mirClass.getName());
         if (mirFilter == null)
         {
            mirFilter = new MIRFilter();
            mirFilter.setName(mirClass.getName());
            mirFilter.setPhysicalName(mirClass.getPhysicalName());
            mirFilter.setDescription(mirClass.getDescription());
            mirFilter.setDesignLevel(mirClass.getDesignLevel());
            mirFilter.setNativeId(mirClass.getNativeId());
            mirFilter.addNamespace(mirDesignPackage);
            // Registering the copy as imported by the connection package ties it to the universe
            // connection.
            mirFilter.addImportedByPackage(connectionPackage);
         }
         innerClass = mirFilter;
      }
      else
      {
         MIRDimension mirDimension = (MIRDimension) mirDesignPackage.getNamespaceElement(mirClass.getName());
        if (mirDimension == null)
         {
             mirDimension = new MIRDimension();
             mirDimension.setName(mirClass.getName());
             mirDimension.setPhysicalName(mirClass.getPhysicalName());
             mirDimension.setNativeType(NATIVE_TYPE_CLASS);
             mirDimension.setDescription(mirClass.getDescription());
             mirDimension.setDesignLevel(mirClass.getDesignLevel());
             mirDimension.setNativeId(mirClass.getNativeId());
             mirDimension.addNamespace(mirDesignPackage);
             mirDimension.addImportedByPackage(connectionPackage);
         }
         innerClass = mirDimension;
      }

      // create new/get existing Feature with the same name
      MIRFeature feature = innerClass.getFeature(featureName);
       if (feature == null)
      {
         MIRFeature originalFeature = mirClass.getFeature(featureName);
         String objTypeString = element.getAttribute("OBJ_TYPE");

         // Element type 88 with OBJ_TYPE 1 or 2 gives a dimension attribute, 97 with 3 a measure,
         // 84 with 4 a condition; every other pairing leaves feature null.
         if (originalFeature.getElementType() == 88 &&
             (objTypeString.equals("1") || objTypeString.equals("2")))
         {
            feature = new MIRDimensionAttribute();
            ((MIRDimensionAttribute)feature).setOptional(false);
         }
         else if (originalFeature.getElementType() == 97 &&
             objTypeString.equals("3"))
         {
             feature = new MIRMeasure();
            ((MIRMeasure)feature).setOptional(false);
         }
         else if (originalFeature.getElementType() == 84 &&
            objTypeString.equals("4"))
       {
           feature = new MIRCondition();
          ((MIRCondition)feature).setOptional(false);
       }
         if (feature != null)
         {
            feature.setName(featureName);
            feature.setNativeType(originalFeature.getNativeType());
            feature.setNativeId(originalFeature.getNativeId());
            feature.setDescription(originalFeature.getDescription());
            feature.addClassifier(innerClass);
            // The type is the attribute's derived type for result items and the shared boolean
            // type for filter items.
            feature.addType(type);
         }
      }
      return feature;
   }

    /**
     * Finds or creates the store connection named after the universe model, then the connection
     * package with the given name inside it; both are reused later, so each universe gets one
     * connection in the model.
     */
    private MIRConnectionPackage getConnectionPackage(MIRStoreModel universeMirStoreModel, String connectionPackageName)
    {
    	MIRStoreConnection storeConnection = model.getStoreConnection(universeMirStoreModel.getName());
    	if (storeConnection == null)
    	{
    		storeConnection = new MIRStoreConnection();
    		storeConnection.setStoreType((byte) 1);
    		storeConnection.setName(universeMirStoreModel.getName());
    		storeConnection.setStoreType((byte) 1);
    		storeConnection.setNativeId(universeMirStoreModel.getNativeId());
    		storeConnection.setNativeType(NATIVE_TYPE_UNIVERSE);

    		model.addStoreConnection(storeConnection);
    	}
    	MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(connectionPackageName);
    	if (connectionPackage == null)
    	{
    		connectionPackage = new MIRConnectionPackage();
    		connectionPackage.setName(connectionPackageName);
    		connectionPackage.setNativeType(NATIVE_TYPE_UNIVERSE);

    		storeConnection.addConnectionPackage(connectionPackage);
    	}

    	return connectionPackage;
    }
    
    /**
     * The argument is the universe id from the query; with directory "/cache" and id "42" the file
     * read is "/cache/42.xml". A cached model is returned without reading the disk.
     */
    private MIRStoreModel findUniverseXmiModel(String universeName)
    {
       MIRStoreModel model = null;

       // Load the universe model from its cached XML file, once per universe
       if (universeName != null)
       {
          model = (MIRStoreModel) universeXmiModelHashtable.get(universeName);

          if (model == null)
          {
             String universeXmiFile = bo_Universes + "/" + universeName + ".xml";
             BLIB.DBG_DEBUG.log("Using cached universe xmi on disk: " + universeXmiFile);
             MIRObject obj = null;

             try
             {
                // A load failure is swallowed; the null object leads to the debug message below
                // and a null result.
                obj = MIRMIXImport.load(new File(universeXmiFile), MIRLogger.getLogger());
             }
             catch(MIRException mirx)
             {
                // ignore the exception, the next object will be null and it will trigger a DEBUG message
             }

             if(obj != null && obj instanceof MIRModel){

                model = (MIRStoreModel) obj;

                universeXmiModelHashtable.put(universeName, model);
             }
             else
             {
                BLIB.DBG_DEBUG.log("Could not load model: " + universeXmiFile);
             }
          }
       }

      return model;
   }

   /**
    * Scans the imported namespace elements of every data package in the universe model and keeps
    * classifiers of the given element type that own a feature whose name equals featureName
    * exactly, case included. The HashSet drops a classifier seen through more than one package.
    */
   private Collection<MIRClassifier> findUniverseClassByObjectName(MIRStoreModel mirStoreModel, String featureName, short classifierType)
   {
      Collection<MIRClassifier> classifiers = new HashSet<MIRClassifier>();

      Iterator<MIRDataPackage> it = mirStoreModel.getDataPackageIterator();
      while(it.hasNext())
      {
         MIRDataPackage dataPackage = (MIRDataPackage) it.next();
         Iterator<MIRNamespaceElement> classesIterator = dataPackage.getImportedNamespaceElementIterator();
         while(classesIterator.hasNext())
         {
            MIRNamespaceElement namespaceElement = (MIRNamespaceElement) classesIterator.next();
            if (namespaceElement.getElementType() == classifierType)
            {
               MIRClassifier mirClass = (MIRClassifier) namespaceElement;
               Iterator<MIRFeature> featuresIterator = mirClass.getFeatureIterator();
               while(featuresIterator.hasNext())
               {
                  MIRFeature feature = (MIRFeature) featuresIterator.next();
                  if (feature.getName().compareTo(featureName) == 0)
                  {
                     classifiers.add(mirClass);
                     // One matching feature is enough to keep the class.
                     break; // Feature search loop
                  }
               }
            }
         }
      }

      return classifiers;
   }

   /**
    * Converts DATA_TYPE, with zero length and scale, into a derived type, adds it to the model and
    * derives it from the cached base type of its logical name. Each call adds a new derived type,
    * even for a data type name seen before.
    */
   private MIRType importDatatype(Element itemNode)
    {
        String dataTypeName = itemNode.getAttribute("DATA_TYPE");

       MIRDerivedType mirType = dataTypeConverter.getImportType(dataTypeName, 0, 0, "");
        MIRBaseType baseType = (MIRBaseType) getBaseType(MIRBaseTypeList.getLogicalName(mirType.getDataType()));

       mirType.setUserDefined(false);
       model.addType(mirType);
       mirType.addDerivedFromConcreteType(baseType);

       // Keep the native logical type as the native data type
       mirType.setNativeDataType(mirType.getNativeLogicalDataType());
       mirType.setNativeLogicalDataType("");

       return mirType;
   }

   /**
    * Creates a base type on first use and caches it; both its data type and physical name come
    * from MIRBaseTypeList for the given logical name.
    */
   private MIRBaseType getBaseType(String dataTypeName)
    {
        MIRBaseType type = (MIRBaseType)baseTypes.get(dataTypeName);
        if (type==null)
        {
           type = new MIRBaseType();
          type.setName (dataTypeName);
           type.setDataType(MIRBaseTypeList.getDataTypeName(dataTypeName));
           type.setPhysicalName(MIRBaseTypeList.getDataTypeName(dataTypeName));
           model.addType(type);
           baseTypes.put(dataTypeName, type);
        }
        return type;
    }

   /**
    * A failed login is logged and falls through to logout, returning the model field, which is
    * null unless set earlier. After login, an empty document id or an unknown report imports
    * nothing.
    */
   private MIRStoreModel importModel(
       String repositoryName, String userName, String password,
       String authMode, String documentID
    ) throws MIRException, Exception
   {
      if(!login(repositoryName, userName, password, authMode))
      {
         MBI_BOANLTC.ERR_LOGIN_FAILED.log(userName, repositoryName);
      }
      else
      {
         if(documentID != null && documentID.length() > 0)
         {
            MBI_BOANLTC.STS_LOGIN_SUCCESS.log(
               userName,
               repositoryName,
               boEnterpriseVersion.toString()
            );

            IInfoObject report = lookupReportByID(documentID);

            if(report != null)
               try
            {
                   importAnalyticXmlData(report);
            }
            catch (Exception exc)
            {
               // The session is closed before rethrowing, because the throw skips the logout
               // below.
               logout();
               throw exc;
            }
         }
      }

      logout();
      return model;
   }

   // ----------------------------------------------------------------------------------------------
   // Logout from the CMS
   // ----------------------------------------------------------------------------------------------
   private boolean logout()
   {
      // The null check makes repeated calls harmless, so every exit path can call logout.
      if(enterpriseSession != null)
      {
         enterpriseSession.logoff();
         enterpriseSession = null;
      }
      return true;
   }

   // ----------------------------------------------------------------------------------------------
    // Import model
    // ----------------------------------------------------------------------------------------------
   public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException
   {
      // Repository, authentication mode, user and document id are read with the true flag;
      // password and universe directory with false.
      String repositoryName =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_NAME, true);

      String authMode =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE, true);

      String userName =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_NAME, true);

      String password =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD, false);

      String documentID =
         bridgeOptions.getValue(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID, true);

      // Must be set before importModel, because findUniverseXmiModel builds file paths from it.
      bo_Universes = bridgeOptions.getValue(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY, false);

      try
      {
         model = importModel(
            repositoryName, userName, password,
            authMode, documentID
         );
      }
      catch(Throwable t)
      {
         // Failures are logged here, and the import ends with the error below even when the
         // model was already created.
         MBI_BOANLTC.EXCEPTION.log(t, t.getMessage());
         model = null;
      }
      // Any null result, from a failed login, a missing document or a caught error, becomes the
      // generic import error.
      if(model == null)
         throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());

       return model;
    }

    /**
     * Returns true only when login succeeds and the document id resolves to an analytic report; an
     * empty id gives false. The session is closed on every path.
     */
    public boolean test(BridgeOptions bridgeOptions) throws MIRException
    {
      String repositoryName =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_NAME, true);

      String authMode =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE, true);

      String userName =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_NAME, true);

      String password =
         bridgeOptions.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD, false);

      String documentID =
         bridgeOptions.getValue(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID, true);

      boolean ok = login(repositoryName, userName, password, authMode);

      if(!ok)
      {
         MBI_BOANLTC.ERR_LOGIN_FAILED.log(userName, repositoryName);
      }
      else
      {
         MBI_BOANLTC.STS_LOGIN_SUCCESS.log(
            userName, repositoryName,
            boEnterpriseVersion.toString()
         );

         if(documentID != null && documentID.length() > 0)
            ok = lookupReportByID(documentID) != null;
         else
            ok = false;
      }
      logout();

      return ok;
   }

}
