package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWMultiProvider;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.util.log.MIRLogger;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoTable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller {

  private final BWInfoObjects infoObjects = new BWInfoObjects(this);
  private MIRDataTypeConverter dataTypeConverter;
  private long functionTime = 0;
  private long functionCount = 0;
  private long functionTimeAvg = 0;
  private BWInfoObject oneRowCount = null;
  private BWInfoObject oneCuDim = null;
  private BWInfoObject date = null;
  private BWObjectId oneRowCountId = new BWObjectId("1ROWCOUNT", BWObjectType2.INFOOBJECT);
  private BWObjectId oneCuDimId = new BWObjectId("1CUDIM", BWObjectType2.INFOOBJECT);
  
  /**
   * Describes if specified feature meets the condition.
   * @see MIRSapBwJcoImport#copyDataPackageInModel
   */
  private interface IFeaturePredicate {
    boolean checkCondition(MIRFeature feature);
  }
  
  private MIRStoreModel importMultiProviderDetails(BWMultiProvider bwodmMultiProvider, MIRStoreContent mspc) throws MIRException {
    MIRStoreModel msmMultiProvider = initModel(new MIRStoreModel());
    setCommon(msmMultiProvider, bwodmMultiProvider);
    
    // Set store type (OLAP) and data store
    msmMultiProvider.setStoreType((byte) 1);
    MIRDataTypeLib.setDataStore(msmMultiProvider, dataTypeConverter.getTargetDataStore());
    
    // Get OLAP schema for MIRStoreModel
    MIROlapSchema olapSchema = getOlapSchema(msmMultiProvider);
    olapSchema.setNativeType(getNativeType(bwodmMultiProvider));
    
    // Define dimension for measures
    MIRDimension dimension = new MIRDimension();
    setCommon(dimension, bwodmMultiProvider);
    dimension.setNativeId(bwodmMultiProvider.getNativeId());
    dimension.setType((byte) 0);
    olapSchema.addNamespaceElement(dimension);
    
    // Get key figure and dimension InfoObject names
    Collection<String> keyFigures = new HashSet<>();
    // Key figures are collected here, and the loop below adds every InfoObject name from every
    // dimension, so the set passed to stitching holds both. The HashSet drops names that appear
    // more than once.
    for (BWObjectDependencyWithPosition infoObjectHolder : bwodmMultiProvider.getInfoObjects()) {
      BWInfoObject infoObject = (BWInfoObject) getBWObject(new BWObjectId(infoObjectHolder.getName(), BWObjectType2.INFOOBJECT));
      if (infoObject != null && infoObject.getInfoObjectType().equals(BWInfoObject.InfoObjectType.KeyFigure.getId())) {
        keyFigures.add(infoObject.getName());
      }
    }
    
    for (BWInfoCube.Dimension infoCubeDimension : bwodmMultiProvider.getDetails().getDimensions().values()) {
      for (BWObjectDependencyWithPosition  infoObjectHolder : infoCubeDimension.getInfoObjects()) {
        keyFigures.add(infoObjectHolder.getName());
      }
    }
    
    // Load feature stitching
    for (BWObjectDependency source : bwodmMultiProvider.getReceiveDataFrom()) {
      MIRStoreContent sourceStoreContent = (MIRStoreContent) getMIRFolderContent(source);
      if(null == sourceStoreContent) {
        continue;
      }
      
      loadStitching(mspc, msmMultiProvider, sourceStoreContent, true, keyFigures);
    }
    
    // Import all measures
    for (BWObjectDependencyWithPosition infoObjectHolder : bwodmMultiProvider.getInfoObjects()) {
      BWInfoObject bwoiRefInfoObject = (BWInfoObject) getBWObject(new BWObjectId(infoObjectHolder.getName(), BWObjectType2.INFOOBJECT));
      // Only key figures become measures. Other types and unresolved names are left to the
      // dimension loop or skipped.
      if (!(bwoiRefInfoObject != null && bwoiRefInfoObject.getInfoObjectType().equals(BWInfoObject.InfoObjectType.KeyFigure.getId()))) {
        continue;
      }
      
      MIRMeasure measure = (MIRMeasure) importInfoObjectInClassifier(bwoiRefInfoObject, infoObjectHolder.getPosition(), msmMultiProvider, dimension, null);
      for (MIRFeature f : getAllSourceFeaturesByTechnicalName(msmMultiProvider, bwoiRefInfoObject.getName())) {
        addSourceFeature(getFeatureMap(measure), f);
      }
    }
    
    // Import all dimensions
    for (BWInfoCube.Dimension infoCubeDimension : bwodmMultiProvider.getDetails().getDimensions().values()) {
      MIRDimension mirDimension = fetchDimension(infoCubeDimension.getName(), infoCubeDimension.getDescription(), dimension.getNamespace());
      mirDimension.setType(convertDimensionType(infoCubeDimension.getType()));
      
      for (BWObjectDependencyWithPosition infoObjectHolder : infoCubeDimension.getInfoObjects()) {
        BWInfoObject bwoiRefInfoObject = (BWInfoObject) getBWObject(new BWObjectId(infoObjectHolder.getName(), BWObjectType2.INFOOBJECT));
        Boolean isNavigAttr = false;
        
        // A name that is not itself an InfoObject is tried as a navigation attribute. If that also
        // fails, the entry is skipped without error.
        if (bwoiRefInfoObject == null) {
          bwoiRefInfoObject = infoObjects.getInfoObjectByNavigationAttributeName(infoObjectHolder.getName());
          if (bwoiRefInfoObject == null)
            continue;
          isNavigAttr = true;
        }
        
        // The holder name is passed as the alias, so a navigation attribute keeps its own
        // technical name as physical name, not the name of the InfoObject it resolves to.
        MIRFeature feature = importInfoObjectInClassifier(bwoiRefInfoObject, infoObjectHolder.getPosition(), msmMultiProvider, mirDimension, infoObjectHolder.getName());
        if (isNavigAttr) {
          feature.setNativeType(BWInfoObject.InfoObjectType.NavigationAttribute.getDescription());
        }
        
        for (MIRFeature f : getAllSourceFeaturesByTechnicalName(msmMultiProvider, infoObjectHolder.getName())) {
          addSourceFeature(getFeatureMap(feature), f);
        }
      }
    }
    
    return msmMultiProvider;
  }
  
  /**
   * Gets MIROlapSchema object from store model
   * @param dest MIRStoreModel object
   * @return MIROlapSchema object
   */
  private MIROlapSchema getOlapSchema(MIRStoreModel dest) {
    MIROlapSchema res = null;
    // Iterate over DataPackages in model
    for (Iterator<?> it = dest.getDataPackageIterator(); it.hasNext();) {
      MIRDataPackage tmp = ((MIRDataPackage) (it.next()));
      // If MIRDataPackage has same name as model and it is MIROlapSchema - return it
      if (tmp.getName().equals(dest.getName()) && (tmp instanceof MIROlapSchema)) {
        res = (MIROlapSchema) tmp;
        break;
      }
    }
    
    // If no correct MIROlapSchema found - create new one
    if (res == null) {
      res = new MIROlapSchema();
      res.setName(dest.getName());
      dest.addDataPackage(res);
    }
    
    return res;
  }
  
  /**
   * Loads MIRModel from cache
   * @param content
   * @return MIRModel
   * @throws MIRException
   */
  private MIRModel loadModelFromCache(MIRContent content) throws MIRException {
    MIRModel model = null;
    if (content == null) {
      return model;
    }
    
    // Get resource file from cache
    MIMBCacheResourceFile mimbRes = getCacheResource(content);
    // A cache entry that was never written is an error, not an empty model. Only null content
    // returns null.
    if (!mimbRes.isWritten()) {
      throw new MIRException(MBI_SAPBW.ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE.getMessage(content.getNativeId(),  content.getNativeType()));
    }
    
    model = (MIRModel) MIRMIXImport.load(mimbRes.getFile(), MIRLogger.getLogger());
    
    return model;
    
  }
  
  /**
   * Gets MIRDataPackage object from MIRStoreModel (if exists)
   * @param model MIRStoreModel object
   * @return MIRDataPackage object
   */
  private MIRDataPackage getDataPackage(MIRStoreModel model) {
    MIRDataPackage res = null;
    // Iterate over DataPackages in model
    for (Iterator<?> it = model.getDataPackageIterator(); it.hasNext();) {
      MIRDataPackage tmp = ((MIRDataPackage) (it.next()));
      // If MIRDataPackage has same name as model
      if (tmp.getName().equals(model.getName())) {
        res = tmp;
        break;
      }
    }
    
    return res;
  }
  
  /**
   * Gets MIRConnectionPackage object from MIRModel
   * @param model MIRModel object
   * @param storeName Name of store
   * @param connName Connection name
   * @return MIRConnectionPackage object
   */
  private MIRConnectionPackage getConnectionPackage(MIRModel model, String storeName, String connName, boolean sourceStore) {
    MIRConnectionPackage connPackage = null;
    MIRStoreConnection storeConnection = model.getStoreConnection(storeName);
    
    boolean isSpecifiedStoreAttached = true;
    
    // Check attachment of store connection (or destination store connection, depending on given model)
    if (storeConnection != null && model instanceof MIRQueryMapping) {
      MIRQueryMapping qm = (MIRQueryMapping) model;
      if (sourceStore) {
        isSpecifiedStoreAttached = qm.containsSourceStoreConnection(storeConnection);
      } else {
        isSpecifiedStoreAttached = qm.containsDestinationStoreConnection(storeConnection);
      }
    }
    
    // Create MIRStoreConnection object if not exists
    if (storeConnection == null || !isSpecifiedStoreAttached) {
      storeConnection = new MIRStoreConnection();
      storeConnection.setName(storeName);
      model.addStoreConnectionUniqueName(storeConnection, '_');
      
      // Attach connection (or destination connection, depending on given model)
      if (model instanceof MIRQueryMapping) {
        MIRQueryMapping qm = (MIRQueryMapping) model;
        if (sourceStore) {
          qm.addSourceStoreConnection(storeConnection);
        } else {
          qm.addDestinationStoreConnection(storeConnection);
        }
      }
    }
    
    // Get connection package or create new one
    connPackage = storeConnection.getConnectionPackage(connName);
    if (connPackage == null) {
      connPackage = new MIRConnectionPackage();
      connPackage.setName(connName);
      storeConnection.addConnectionPackage(connPackage);
    }
    
    return connPackage;
  }
  
  /**
   * Gets ClassifierMap from classifier
   * @param mirClassifier Destination classifier
   * @return Classifier map
   */
  private MIRClassifierMap getClassifierMap(MIRClassifier mirClassifier) {
    MIRClassifierMap classifierMap = null;
    
    // Get classifier map
    if (mirClassifier != null) {
      // A null classifier yields a null map.
      classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirClassifier, true);
    }
    
    return classifierMap;
  }
  
  /**
   * Gets FeatureMap from feature (or creates it if not exists)
   * @param feature Destination feature
   * @return Feature map
   */
  private MIRFeatureMap getFeatureMap(MIRFeature feature) {
    MIRFeatureMap fm = null;
    if (feature != null) {
      fm = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
    }
    return fm;
  }
  
  /**
   * Copies DataPackage with all classifiers and attributes into MIRConnectionPackage (with recreation of datatypes)
   * @param destConn Destination of copy (MIRConnectionPackage)
   * @param srcDp Source datapackage
   * @param checkCondition Is feature meets condition
   */
  private void copyDataPackageInModel(MIRConnectionPackage destConn, MIRDataPackage srcDp, IFeaturePredicate checkCondition) {
    copyDataPackageInModel(destConn, srcDp, null, checkCondition);
  }
  
  /**
   * Copies DataPackage with all classifiers and attributes into MIRConnectionPackage (with recreation of datatypes)
   * @param destConn Destination of copy (MIRConnectionPackage)
   * @param srcDp Source datapackage
   * @param destClassifierName Name of destination classifier
   * @param checkCondition Is feature meets condition
   */
  private void copyDataPackageInModel(MIRConnectionPackage destConn, MIRDataPackage srcDp, String destClassifierName, IFeaturePredicate checkCondition) {
    // Check 'src' exists
    if (srcDp == null) {
      return;
    }
    
    // Get MIRStoreConnection from MIRConnectionPackage
    MIRStoreConnection msc = destConn.getStoreConnection();
    
    // Get data store type (OLAP or database) in connection from datapackage type
    if(srcDp instanceof MIROlapSchema) {
      msc.setStoreType((byte) 1);
    } else if((Object) srcDp instanceof MIRDatabaseSchema) {
      msc.setStoreType((byte) 0);
    }
    
    // Copy all classifiers from datapackage into MIRConnectionPackage
    for (Iterator<?> it = srcDp.getNamespaceElementIterator(); it.hasNext();) {
      MIRNamespaceElement appearance = (MIRNamespaceElement) it.next();
      // Every namespace element is cast to MIRClassifier, so the package must hold only
      // classifiers. When destClassifierName is given, all classifiers merge into that one
      // classifier, and a feature name already copied is not copied again.
      copyClassifierInModel(destConn, (MIRClassifier) appearance, destClassifierName, checkCondition);
    }
  }
  
  /**
   * Copies classifier with all attributes from dp to new or existing classifier in cp
   * @param destConn Connection Package
   * @param srcCsfr Source classifier
   * @param newName Name of destination classifier
   * @return Created or updated mir classifier
   */
  private MIRClassifier copyClassifierInModel(MIRConnectionPackage destConn, MIRClassifier srcCsfr, String newName, IFeaturePredicate checkCondition) {
    // Check 'srcCsfr' exists
    if (srcCsfr == null) {
      return null;
    }
    
    // Get or create classifier with the same technical name in destination store (datapackage, connpackage...)
    String classifierName = newName != null && newName.length() > 0 ? newName : srcCsfr.getPhysicalName();
    MIRModel model = destConn.getStoreConnection().getModel();
    MIRClassifier destCsfr = getClassifierByTechnicalName(destConn, classifierName);
    boolean isQueryTable = false;
    
    // If classifier is not found, it should be  created
    if (destCsfr == null) {
      if (model instanceof MIRQueryMapping) {
        destCsfr = new MIRQueryTable();
        isQueryTable = true;
      } else if (model instanceof MIRStoreModel) {
        // In a store model the classifier is cloned, keeping its kind, and then renamed. A query
        // mapping always gets a plain MIRQueryTable.
        destCsfr = (MIRClassifier) srcCsfr.clone();
        destCsfr.setPhysicalName(classifierName);
      } else {
        // Models that are neither query mappings nor store models get no classifier, and the
        // method returns null.
        return destCsfr;
      }
      
      destCsfr.setFrom(srcCsfr);
      
      // QueryTable gets its physical name as name
      if (isQueryTable) {
        destCsfr.setName(destCsfr.getPhysicalName());
      }
      // The copy gets an empty native id
      destCsfr.setNativeId("");
      
      // New classifier should be placed in destination CP
      destConn.addNamespaceElement(destCsfr);
    }
    
    // Copy all features except conditions from 'srcCsfr' into 'destCsfr'
    for (Iterator<?> it = srcCsfr.getFeatureIterator(); it.hasNext();) {
      MIRFeature srcFeature = (MIRFeature) it.next();
      if(srcFeature instanceof MIRCondition) {
        continue;
      }
      
      // Copy feature depending on given checkCondition (completelly or by predicate)
      if(checkCondition == null) { 
        MIRFeature destFeature = copyFeature(destCsfr, srcFeature, model);
        // Null means the destination already has a feature with this physical name, and the
        // existing one is kept.
        if(null == destFeature) {
          continue;
        }
        
        // QueryColumn does not get name, only physical name
        if (isQueryTable) {
          destFeature.setName(destFeature.getPhysicalName());
        }
       
        destCsfr.addFeatureUniqueName(destFeature);
      } else {
        if (checkCondition.checkCondition(srcFeature)) {
          MIRFeature destFeature = copyFeature(destCsfr, srcFeature, model);
          if(null == destFeature) {
            continue;
          }
          
          // QueryColumn does not get name, only physical name
          if (isQueryTable) {
            destFeature.setName(destFeature.getPhysicalName());
          }
          
          destCsfr.addFeatureUniqueName(destFeature);
        }
      }
    }
    
    return destCsfr;
  }
  
  /**
   * Copies a feature for the destination classifier
   * @param destClassifier Destination classifier
   * @param srcFeature Source feature
   * @param model Model that receives the copied datatype
   * @return Copied feature, or null if the classifier already has a feature with the same physical name
   */
  private MIRFeature copyFeature(MIRClassifier destClassifier, MIRFeature srcFeature, MIRModel model) {
    MIRFeature destFeature = null;
    // Search for feature in CP
    MIRFeature cpFeature = getFeatureByTechnicalName(destClassifier, MIRBridgeLib.getPhysicalName(srcFeature));
    // If feature already exists, skip it
    if (cpFeature != null) {
      return destFeature;
    }
    
    // Create proper feature type
    if (destClassifier instanceof MIRQueryTable) {
      destFeature = new MIRQueryColumn();
    } else {
      destFeature = (MIRFeature) srcFeature.clone();
    }
    
    // The copy gets an empty native id
    destFeature.setNativeId("");
    destFeature.setFrom(srcFeature);
    
    // Create MIRType
    MIRType dt = copyDatatypeInModel(srcFeature.getType(), model);
    // Add type to feature
    destFeature.addType(dt);
    
    return destFeature;
  }
  
  /**
   * Imports BW InfoObject into MIRStore feature in given classifier
   * @param refInfoObject InfoObject
   */
  private MIRFeature importInfoObjectInClassifier(BWInfoObject refInfoObject, short position, MIRStoreModel model, MIRClassifier csfr, String refInfoObjectAlias) throws MIRException {
    // If refInfoObject does not exist, attribute can not be imported
    if (refInfoObject == null) {
      return null;
    }
    
    // If refInfoObject alias is not specified, refInfoObject's real name is used
    if (refInfoObjectAlias == null) {
      refInfoObjectAlias = refInfoObject.getName();
    }
    
    // check type of InfoObject -> if key figure, it's measure otherwise attribute
    String type = refInfoObject.getInfoObjectType();
    
    // Try to get existent feature with given name from classifier
    MIRFeature attr = getFeatureByTechnicalName(csfr, refInfoObjectAlias);
    
    // If feature is not found, it should be created
    if (attr == null) {
      // Create feature
      if (type.equals(BWInfoObject.InfoObjectType.KeyFigure.getId())) {
        attr = new MIRMeasure();
        // Key figures can have null values
        ((MIRMeasure) attr).setOptional(true);
        
        // For generic key figures
        byte aggregation = importAggregation(refInfoObject.genericAggregation);
        ((MIRMeasure) attr).setDefaultAggregation(aggregation);
      } else {
        attr = new MIRDimensionAttribute();
        // Non-Key figures can have null values too
        ((MIRDimensionAttribute) attr).setOptional(true);
      }
      
      // Copy properties from original feature
      setCommon(attr, refInfoObject);
      
      // Set customized feature specific properties
      attr.setPhysicalName(refInfoObjectAlias);
      attr.setName(getName(refInfoObjectAlias, refInfoObject.getDescription()));
      attr.setPosition(position);
      // Unknown InfoObject type ids fall back to Characteristic, so a native type is always set.
      attr.setNativeType(getInfoObjectType(refInfoObject).getDescription());
      // Attach feature to classifier
      csfr.addFeature(attr);
      
      // Create MIRType
      MIRDerivedType dt = importDatatype(model, refInfoObject);
      // Add type to feature
      attr.addType(dt);
    }
    
    return attr;
  }
  
  private void initFakeInfoObjects() {
    // Pseudo InfoObject 1ROWCOUNT
    oneRowCount = new BWInfoObject(oneRowCountId.getName());
    Date d = new Date();
    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    // The creation date is stamped with the current time in the yyyyMMddHHmmss pattern that
    // decodeDate reads.
    oneRowCount.setCreationDate(df.format(d));
    oneRowCount.setShortDescription("Number of Records");
    oneRowCount.setInfoObjectType(BWInfoObject.InfoObjectType.KeyFigure.getId());
    oneRowCount.datatypeInDictionary = "INT2";
    
    // Pseudo InfoObject 1CUDIM
    oneCuDim = new BWInfoObject(oneCuDimId.getName());
    oneCuDim.setCreationDate(df.format(d));
    oneCuDim.setShortDescription("Currency/unit");
    oneCuDim.setInfoObjectType(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId());
    oneCuDim.datatypeInDictionary = "UNIT";
  }
  
  private BWInfoObject.InfoObjectType getInfoObjectType(BWInfoObject refInfoObject) {
    BWInfoObject.InfoObjectType type = BWInfoObject.InfoObjectType.getById(refInfoObject.getInfoObjectType());
    // Unknown ids are logged at debug level and treated as Characteristic instead of failing the
    // import.
    if (type == null) {
      BLIB.DBG_DEBUG.log(String.format("Type '%s' of InfoObject '%s' is incorrect and will be replaced with regular Characteristic type!", refInfoObject.getInfoObjectType(), refInfoObject.getNativeId()));
      type = BWInfoObject.InfoObjectType.Characteristic;
    }
    
    return type;
  }
  
  protected static Calendar decodeDate(String dateString) {
    return decodeDate(dateString, "yyyyMMddHHmmss");
  }
  
  protected static Calendar decodeDate(String dateString, String dateFormatString) {
    // Null, empty and "0" mean no date and yield null instead of a Calendar.
    if (dateString == null || dateString.length() == 0 || dateString.equals("0"))
      return null;
    
    SimpleDateFormat formatter = new SimpleDateFormat(dateFormatString);
    // Strings are read as UTC whatever the default time zone is.
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date date = null;
    try {
      date = formatter.parse(dateString);
    } catch (ParseException e) {
    }
    
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar;
  }
  
  protected List<BWObjectDependency> queryRelatedObjects(JCoTable relatedObjectsTable) {
    List<BWObjectDependency> relatedObjects = new ArrayList<BWObjectDependency>();
    
    // A null table gives an empty list, never null.
    if (null != relatedObjectsTable) {
      for (int i = 0; i < relatedObjectsTable.getNumRows(); i++) {
        // setRow moves the table cursor, so the getString calls below read row i.
        relatedObjectsTable.setRow(i);
        
        String infoObjectName = relatedObjectsTable.getString("OBJNM");
        String infoObjectBwNativeType = relatedObjectsTable.getString("TLOGO");
        
        String assocType = relatedObjectsTable.getString("ASC_TYPE");
        String subType = relatedObjectsTable.getString("SUBTYPE");
        
        BWObjectDependency dep = new BWObjectDependency(infoObjectName, infoObjectBwNativeType);
        dep.setSubType(subType);
        dep.setAssocType(assocType);
        
        relatedObjects.add(dep);
      }
    }
    
    return relatedObjects;
  }
  
  protected void executeFunction(JCoFunction function, JCoDestination jcoDest) throws MIRException {
    long start = System.currentTimeMillis();
    try {
      function.execute(jcoDest);
    } catch (JCoException e) {
      // A JCoException is logged and not rethrown, so the caller goes on with whatever the
      // function's tables hold. The elapsed time is still counted.
      MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.log(function.getName(), e.getMessage());
    }
    long end = System.currentTimeMillis();
    functionTime += end - start;
    functionCount++;
    // The count is incremented before the division, so it is never zero here. Integer division
    // truncates: 3 calls totalling 1000 ms give an average of 333 ms.
    functionTimeAvg = functionTime / functionCount;
  }
  
  private String formatTime(long timeMS) {
    int ms = (int) timeMS % 1000;
    int sec = (int) (timeMS / 1000) % 60;
    int min = (int) (timeMS / (60 * 1000)) % 60;
    int hrs = (int) (timeMS / (60 * 60 * 1000));
    
    // Fields are not zero-padded: 3723456 ms gives "1:2:3.456".
    return hrs + ":" + min + ":" + sec + "." + ms;
  }
  
  private String getNativeType(BWObject bwObject) {
    return getNativeType(bwObject.getObjectId());
  }
  
  private String getNativeType(BWObjectId objectId) {
    return BWObjectType2.getValue(objectId.getType()).getTechName();
  }
  
  private void setCommon(MIRModelObject target, BWObject bwObject) {
    String tmpDate = "";
    // An empty last modification is replaced by the epoch in the yyyyMMddHHmmss pattern that
    // decodeDate reads, so lastModTime is always built from a parseable string.
    if (bwObject.isCalculatedLastModificationEmpty()) {
      Date d = new Date(0L);
      DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
      tmpDate = df.format(d);
    } else {
      tmpDate = bwObject.getCalculatedLastModification();
    }
    
    Calendar creationTime = decodeDate(bwObject.getCreationDate());
    MIRDate lastModTime = new MIRDate(decodeDate(tmpDate));
    
    _setCommonInternal(target, bwObject);
    target.setPhysicalName(bwObject.getTechnicalName());
    target.setComment(bwObject.getShortDescription());
    
    if (target instanceof MIRModel) {
      MIRModel targetModel = (MIRModel) target;
      targetModel.setAuthor(bwObject.getOwner());
      targetModel.setModificationTime(lastModTime);
      // Creation time is optional and is only set when decodeDate returned a date.
      if (creationTime != null)
        targetModel.setCreationTime(new MIRDate(creationTime));
    }
  }
  
  /**
   * Sets common properties of a folder content: creation and last modification time and native id
   * @param mfc
   * @param bwObject
   */
  private void setCommon(MIRFolderContent mfc, BWObject bwObject) {
    String tmpDate = "";
    if (bwObject.isCalculatedLastModificationEmpty()) {
      Date d = new Date(0L);
      DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
      tmpDate = df.format(d);
    } else {
      tmpDate = bwObject.getCalculatedLastModification();
    }
    
    MIRDate lastModTime = new MIRDate(decodeDate(tmpDate));
    
    // Unlike the MIRModelObject overload, this one sets no physical name, comment or author, but
    // it does set the native id.
    _setCommonInternal(mfc, bwObject);
    
    Calendar creationTime = decodeDate(bwObject.getCreationDate());
    if (creationTime != null)
      mfc.setCreationTime(new MIRDate(creationTime));
    mfc.setLastModificationTime(lastModTime);
    mfc.setNativeId(bwObject.getNativeId());
  }
  
}
