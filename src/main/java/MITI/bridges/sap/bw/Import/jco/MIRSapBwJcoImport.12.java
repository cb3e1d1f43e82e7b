package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoAreas;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoCubes;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSets;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWSourceSystems;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWTransformations;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWUpdateRules;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSet;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWSourceSystem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformation;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleKeyFigureMapping;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bridge that imports SAP BW metadata into a directory structure: folders for containers, store
 * contents for source systems, and query mappings with stitching connections for transformations,
 * update rules and data flows.
 */
public class MIRSapBwJcoImport extends JavaBridge implements 
        MultiModelImport,
        ModelTest,        
        IDBCaller {        
    
    // UDP names stored on source system contents
    private enum SourceSystemUDP {
        
        ConnInfo("ConnInfo"),
        Dbms("Dbms"),
        UserName("UserName"),
        Password("Password"),
        IsPermanent("IsPermanent"),
        MaxConnections("MaxConnections"),
        OptConnections("OptConnections"),
        Type("Type"),
        ConnectionType("ConnectionType"),
        RFCDestination("RFCDestination");
                
        private SourceSystemUDP(String id) {
            _id = id;
        }
        
        @Override
        public String toString() {
            return _id;
        }
        
        private String _id;    
    }
    
    
    private MIRDirectoryStructureModel directoryStructure = null;
        
    /**
     * Builds one query mapping per transformation that has at least one rule and both a resolvable
     * source and destination. Transformations without rules are logged and skipped.
     */
    private void importMIRConnections(BWTransformations transformations) throws MIRException {
        Map<String, Collection<FeatureMappingItem>> feautreMap = featureMappingRules.get(BWObjectType2.TRANSFORMATION);
        for (BWTransformation transformation : transformations.getItems()) {                       
            if (transformation.getTransformationRules().size() == 0) {
                // The warning name falls back to getName() when the technical name and description
                // give nothing.
                String objName = getName(transformation.getTechnicalName(), transformation.getDescription());
                if (objName==null || objName.length()==0) {
                    objName = transformation.getName();
                }
                MBI_SAPBW.WRN_TRANSFORMATION_WITHOUT_RULE_GROUP.log(objName);
                continue;
            }                                          
            
            MIRFolder transFolder = (MIRFolder)transformations.getContainer();
            // A set, so dependencies that resolve to the same store content give one source
            // connection. BWStoreContent compares by store content only, and the first-added
            // isContainer flag is kept.
            Collection<BWStoreContent> srcStoreContents = new HashSet<BWStoreContent>();
            MIRStoreContent dstStoreContent = null;  
            
            // link external-object features to their info objects
            if (feautreMap!=null) {
                Collection<FeatureMappingItem> itemCollection = feautreMap.get(transformation.getName());
                if (itemCollection != null) {
                    for (FeatureMappingItem item : itemCollection) {
                        Iterator<FeatureMappingItem.Feature> featureIterator = item.getSrcFeatureNames();
                        while (featureIterator.hasNext()) {
                            FeatureMappingItem.Feature currentFeature = featureIterator.next();
                            // Per mapping item, only the first ExternalObject feature whose data
                            // element resolves to an info object is linked. The break ends the
                            // scan of that item's features.
                            if (currentFeature.getFeatureType() == FeatureMappingItem.FeatureType.ExternalObject) {
                                BWInfoObject externalObject = infoObjects.getItem(currentFeature.getEntityDataElement());
                                if (externalObject == null) {
                                    BLIB.DBG_DEBUG.log(String.format("There are no infoObjects defined for the, data element(%s) which is used for the entity %s(%s)!", currentFeature.getEntityDataElement(), item.getEntityId().getName(), item.getEntityId().getType()));
                                }
                                else {
                                    transformation.getDependents().add(new BWObjectDependency(externalObject.getName(), externalObject.getType()));
                                    currentFeature.setEntityName(externalObject.getObjectId());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            
            List<BWObjectDependency> dependencies = new ArrayList<BWObjectDependency>();   
            dependencies.addAll(transformation.getReceiveDataFrom());
            dependencies.addAll(transformation.getDependents());
            for (BWObjectDependency curDependency: dependencies) {
                MIRStoreContent sourceStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);                               
                if (sourceStoreContent == null) {
                    MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(curDependency.getName(), curDependency.getType(), transformation.getName(), transformation.getType());
                    continue;
                }

                // isContainer is true when the resolved content's native type differs from the
                // native type expected for the dependency. Such sources get matching rule 9 below.
                BWStoreContent storeContent = new BWStoreContent(sourceStoreContent, !sourceStoreContent.getNativeType().equals(getNativeType(curDependency)));
                srcStoreContents.add(storeContent);
            }   

            List<BWObjectDependency> dependents2 = transformation.getSendDataTo();
            if (dependents2 != null) {
                // Each lookup overwrites dstStoreContent, so only the last send-to dependency
                // decides the destination. A failed last lookup leaves it null and the
                // transformation is skipped.
                for (BWObjectDependency curDependency : dependents2) {
                    dstStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                    if (dstStoreContent==null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(curDependency.getName(), curDependency.getType(), transformation.getName(), transformation.getType());
                    }
                }
            }
                                    
            if (srcStoreContents.size() == 0 || dstStoreContent ==null) {
                continue;
            }

            MIRDiQueryMappingContent diQueryMappingContent = new MIRDiQueryMappingContent();
            setCommon(diQueryMappingContent, transformation);            

            setIndex(transformation, diQueryMappingContent);                         
            transFolder.addFolderContentUniqueName(diQueryMappingContent);
         
            for (BWStoreContent curSrcStoreContent : srcStoreContents) {
                MIRStoreContent sourceStoreContent = curSrcStoreContent.getStoreContent();
                MIRConnection conn = createStitching(sourceStoreContent, diQueryMappingContent, getTransformationSrcConnectionName(diQueryMappingContent, dstStoreContent, sourceStoreContent));
                // Usage 0 marks source-side connections and usage 1 marks destination-side ones,
                // in all mapping methods here.
                conn.setUsage((byte)0);
                if (curSrcStoreContent.isContainer()) {
                    conn.setMatchingRule((short)9);
                }
            }
            // One destination connection per rule group. The group is passed into the connection
            // name so the names differ. With no groups the mapping has only source connections.
            for (BWTransformation.TransformationRulesGroup curTransRulesGroup : transformation.getTransformationRulesGroups().values())
            {
                MIRConnection conn = createStitching(dstStoreContent, diQueryMappingContent, getTransformationDstConnectionName(diQueryMappingContent, dstStoreContent, null, curTransRulesGroup));
                conn.setUsage((byte)1);
            }
        }
    }
    
    /**
     * Creates a single query mapping for a BW object that has both a source and a destination. If
     * several sources resolve, the last resolved one is used, and failed lookups do not clear it.
     * If several destinations are listed, the last lookup decides, as in the transformation case.
     */
    private void importMIRConnection(BWObject infoObject, MIRFolder parentFolder) throws MIRException {
        BWStoreContent sourceStoreContent = null;
        MIRStoreContent dstStoreContent = null;        
        List<BWObjectDependency> dependencies = infoObject.getReceiveDataFrom();
        if (dependencies != null) {
            for (BWObjectDependency curDependency : dependencies) {
                MIRStoreContent curSrcStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                if (curSrcStoreContent == null) {
                    MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(curDependency.getName(), curDependency.getType(), infoObject.getName(), infoObject.getType());
                }
                else {
                    sourceStoreContent = new BWStoreContent(curSrcStoreContent, !curSrcStoreContent.getNativeType().equals(getNativeType(curDependency)));                    
                }
            }
        }
        
        List<BWObjectDependency> dependents = infoObject.getSendDataTo();
        if (dependents != null) {
            for (BWObjectDependency curDependency : dependents) {
                dstStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                if (dstStoreContent==null) {
                    MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(curDependency.getName(), curDependency.getType(), infoObject.getName(), infoObject.getType());
                }
            }
        }
                
        if (sourceStoreContent == null || dstStoreContent ==null) {
            return;
        }

        MIRDiQueryMappingContent diQueryMappingContent = new MIRDiQueryMappingContent();
        setCommon(diQueryMappingContent, infoObject);
        
        setIndex(infoObject, diQueryMappingContent);                         
        parentFolder.addFolderContentUniqueName(diQueryMappingContent);

        // create connection between destination and DIQueryMapping
        MIRConnection conn = createStitching(dstStoreContent, diQueryMappingContent, String.format("%s:%s__%s", diQueryMappingContent.getNativeId(), dstStoreContent.getNativeId(), sourceStoreContent.getStoreContent().getNativeId()));
        conn.setUsage((byte)1);

        // create connection between source and DIQueryMapping
        conn = createStitching(sourceStoreContent.getStoreContent(), diQueryMappingContent, String.format("%s:%s__%s", diQueryMappingContent.getNativeId(), sourceStoreContent.getStoreContent().getNativeId(), dstStoreContent.getNativeId()));
        conn.setUsage((byte)0);
        if (sourceStoreContent.isContainer()) {
            conn.setMatchingRule((short)9);
        }
    }       
    
    /**
     * Update-rule variant. Here both the source and the destination take the result of the last
     * lookup, so a failed last lookup on either side skips the rule.
     */
    private void importMIRConnections(BWUpdateRules updateRules) throws MIRException {
        for (BWUpdateRule updateRule : updateRules.getItems()) {
            MIRStoreContent sourceStoreContent = null;
            MIRStoreContent dstStoreContent = null;                        
            List<BWObjectDependency> dependencies = updateRule.getReceiveDataFrom();
            if (dependencies != null) {
                for (BWObjectDependency curDependency : dependencies) {
                    sourceStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                    if (sourceStoreContent == null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(curDependency.getName(), curDependency.getType(), updateRule.getName(), updateRule.getType());
                    }
                }
            }
        
            List<BWObjectDependency> dependents = updateRule.getSendDataTo();
            if (dependents != null) {
                for (BWObjectDependency curDependency : dependents) {
                    dstStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                    if (dstStoreContent==null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(curDependency.getName(), curDependency.getType(), updateRule.getName(), updateRule.getType());
                    }
                }
            }
                
            if (sourceStoreContent == null || dstStoreContent ==null) {
                continue;
            }

            MIRDiQueryMappingContent diQueryMappingContent = new MIRDiQueryMappingContent();
            setCommon(diQueryMappingContent, updateRule);
        
            setIndex(updateRule, diQueryMappingContent);                         
            updateRules.getContainer().addFolderContentUniqueName(diQueryMappingContent);

            // create connection between source and DIQueryMapping
            MIRConnection conn = createStitching(sourceStoreContent, diQueryMappingContent, getUpdateRuleSrcConnectionName(diQueryMappingContent, dstStoreContent, sourceStoreContent));
            conn.setUsage((byte)0);
            
            // create connection between destination and DIQueryMapping
            for (BWUpdateRuleKeyFigureMapping updateRuleKeyFigureMapping : updateRule.getDetails().getKeyFigureMappings()) {
                conn = createStitching(dstStoreContent, diQueryMappingContent, getUpdateRuleDstConnectionName(diQueryMappingContent, dstStoreContent, sourceStoreContent, updateRuleKeyFigureMapping));
                conn.setUsage((byte)1);
            }
        }
    }    
    
    private void importFolders(BWContainerBase<?> container) throws MIRException {
        importFolders(container, null);
    }
    
    /**
     * Two passes: every folder is created and indexed first, so the second pass can look up a
     * dependency's folder no matter where it appears in the item order.
     */
    private void importFolders(BWContainerBase<?> container, MIRFolder unconnectedContainer) throws MIRException {

        // import the folders in order to be able to reference them from their items
        for(BWObject childObject : container.getItems()) {   
            importFolder(childObject);            
        }
        
        // create the graph of the folders
        for(BWObject childObject : container.getItems()) {   
            // Despite its name, this is the item's own folder. It is added into the folder of each
            // of its dependents, so it may end up under several folders.
            MIRFolder parentFolder = (MIRFolder)getMIRFolderContent(childObject);
            List<BWObjectDependency> dependencies = childObject.getDependents();
            for (BWObjectDependency curDependency : dependencies) {
                MIRFolder childFolder = (MIRFolder) getMIRFolderContent(curDependency);
                // The "NODESNOTCONNECTED" folder of the dependency's type is tried only when that
                // type differs from the item's own type.
                if (childFolder == null && !curDependency.getType().equals(childObject.getType())) {
                    BWObjectId id = new BWObjectId("NODESNOTCONNECTED", curDependency.getType());
                    childFolder = (MIRFolder) getMIRFolderContent(id);
                }
                if (childFolder == null) {
                    // Final fallback: the given unconnected container, otherwise the container's
                    // own folder.
                    childFolder = unconnectedContainer == null ? container.getContainer() : unconnectedContainer;
                }
                childFolder.addFolderContentUniqueName(parentFolder);
            }
        }
    }
    
    /**
     * Creates and indexes a folder without attaching it. importFolders attaches it in its second
     * pass.
     */
    private void importFolder(BWObject childObject)  {
        MIRFolder folderContent = new MIRFolder();
        setCommon(folderContent, childObject);
        setIndex(childObject, folderContent);
    }
    
    private void importSourceSystems(BWSourceSystems sourceSystems) throws MIRException  {        
        MIRFolder containerFolder = (MIRFolder)sourceSystems.getContainer();
        for (BWSourceSystem sourceSystem : sourceSystems.getItems()) {
            importSourceSystem(sourceSystem, containerFolder);
        }
    }        
       
    /**
     * Null values create no property at all. Other values, empty strings included, are stored in a
     * VARCHAR property of group "SAP BW", fetched for the content's element type.
     */
    private void setUdpForSourceSystem(MIRContent content, SourceSystemUDP udp, String value) {
        if (value==null) {
            return;
        }
        
        MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(directoryStructure, content.getElementType(), udp.toString(), (byte)0, "SAP BW", "", "SQL_VARCHAR", true), value, content);
    }
            
    /**
     * directoryStructure must be set before this runs. It is used both here and in
     * setUdpForSourceSystem.
     */
    private void importSourceSystem(BWSourceSystem sourceSystem, MIRFolder parentFolder) throws MIRException {
        MIRStoreContent sourceSystemMIRContent = new MIRStoreContent();
        setCommon(sourceSystemMIRContent, sourceSystem);            
        directoryStructure.addConnectionStoreContent(sourceSystemMIRContent);

        setIndex(sourceSystem, sourceSystemMIRContent);                          
        
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.ConnInfo, sourceSystem.getConnInfo());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.Dbms, sourceSystem.getDbms());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.UserName, sourceSystem.getUserName());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.Password, sourceSystem.getPassword());        
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.IsPermanent, sourceSystem.getIsPermanent());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.MaxConnections, sourceSystem.getMaxConnections());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.OptConnections, sourceSystem.getOptConnections());        
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.RFCDestination, sourceSystem.getDestination());
        
        if (sourceSystem.getSourceSystemType()!=null) {
            // Stored as "code (description)", e.g. code "M" with description "Local" gives "M
            // (Local)". A null type object leaves the property unset.
            String connType = String.format("%s (%s)", sourceSystem.getSourceSystemType().getCode(), sourceSystem.getSourceSystemType().getDescription());
            setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.Type, connType);
        }
        
        if (sourceSystem.getRfcType()!=null) {
            String connType = String.format("%s (%s)", sourceSystem.getRfcType().getId(), sourceSystem.getRfcType().getDescription());
            setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.ConnectionType, connType);
        }
    }
    
    /**
     * Info sets are always placed relative to the info areas' container, not a container of their
     * own.
     */
    private void importInfoSetContent(BWInfoSets infoSets) throws MIRException {
        long time = System.currentTimeMillis();
        MIRFolder parentFolder = infoAreas.getContainer();                                
        for(BWInfoSet infoSet : infoSets.getItems()) {
            MIRContent content = importBWItemWithModelBase(infoSet);
                        
            for (BWInfoSet.TableItem tblItem : infoSet.getTableItems()) {
                BWObjectDependency tblDependenci = null;
                // A table item is linked to the first receive-from dependency with the same name.
                // Items without a match get no connection and no warning.
                for(BWObjectDependency dependency : infoSet.getReceiveDataFrom()) {
                    if (tblItem.getName().equals(dependency.getName())) {
                        tblDependenci = dependency;
                        break;
                    }
                }                
                
                if (tblDependenci != null) {
                    MIRStoreContent sourceStoreContent = (MIRStoreContent) getMIRFolderContent(tblDependenci);
                    if (sourceStoreContent == null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(tblDependenci.getName(), tblDependenci.getType(), infoSet.getName(), infoSet.getType());
                    }
                    else {
                        // The connection name is the info set id plus the table alias, e.g.
                        // "IS1:T1", so aliases keep connections of one info set apart.
                        MIRConnection connection = createStitching(sourceStoreContent, content, getInfoSetConnectioName(content, tblItem.getAlias()));
                        connection.setUsage((byte)0);
                    }
                }
            }
            
            if (infoSet.getDependents().size() == 0) {
                parentFolder.addFolderContentUniqueName(content);
            }
            else {
                // Only the first dependent is used, because of the break below. The fallback order
                // is that dependent's folder, then its type's "NODESNOTCONNECTED" folder, then the
                // info areas' container.
                for(BWObjectDependency dependieObject : infoSet.getDependents()) {
                    MIRFolder dependieFolder = (MIRFolder)getMIRFolderContent(dependieObject);
                    if (dependieFolder == null) {
                        dependieFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependieObject.getType()));
                    }
                    dependieFolder = dependieFolder == null ? parentFolder : dependieFolder;
                    dependieFolder.addFolderContentUniqueName(content);
                    break;
                }
            }
        }
        
        // Elapsed wall-clock milliseconds for the whole loop, logged as a performance counter.
        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("importInfoSetContent", String.valueOf(time));
    }

    private String getInfoSetConnectioName(MIRContent infoSetContent, String tableItemAlias) {
        return String.format("%s:%s", infoSetContent.getNativeId(), tableItemAlias);
    }
    
    /**
     * Places each item under exactly one folder: the first dependent's folder with the same
     * fallbacks as for info sets, or parentFolder when there are no dependents.
     */
    private void importFolderContent(BWContainerBase<?> container, MIRFolder parentFolder) throws MIRException {
        long time = System.currentTimeMillis();
        for(BWObject infoCube : container.getItems()) {
            MIRContent content = importBWItemWithModelBase(infoCube);                                 
            importReferences(content, infoCube, infoCube.getReceiveDataFrom(), true);

            if (infoCube.getDependents().size() == 0) {
                parentFolder.addFolderContentUniqueName(content);
            }
            else {
                for(BWObjectDependency dependieObject : infoCube.getDependents()) {
                    MIRFolder dependieFolder = (MIRFolder)getMIRFolderContent(dependieObject);
                    if (dependieFolder == null) {
                        dependieFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependieObject.getType()));
                    }
                    dependieFolder = dependieFolder == null ? parentFolder : dependieFolder;
                    dependieFolder.addFolderContentUniqueName(content);
                    break;
                }
            }            
        }
        
        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("importFolderContent", String.valueOf(time));        
    }
    
    private void importInfoCubesContent(BWInfoCubes infoCubes, MIRFolder parentFolder) throws MIRException {
        long time = System.currentTimeMillis();
        for(BWInfoCube infoCube : infoCubes.getItems()) {
            MIRContent content = importBWItemWithModelBase(infoCube);
            
            // Info objects that do not resolve are skipped without a warning. Each resolved one
            // gets a source connection named cube id plus object id, e.g. "C1:O1".
            for (BWObjectDependency objectDependency : infoCube.getInfoObjects()) {
                MIRStoreContent objectContent = (MIRStoreContent) getMIRFolderContent(objectDependency);
                if (objectContent == null) {
                    continue;
                }
                MIRConnection connection = createStitching(objectContent, content, String.format("%s:%s", content.getNativeId(), objectContent.getNativeId()));
                connection.setUsage((byte)0);
            }
            
            // Placement follows the same first-dependent rule as importFolderContent.
            if (infoCube.getDependents().size() == 0) {
                parentFolder.addFolderContentUniqueName(content);
            }
            else {
                for(BWObjectDependency dependieObject : infoCube.getDependents()) {
                    MIRFolder dependieFolder = (MIRFolder)getMIRFolderContent(dependieObject);
                    if (dependieFolder == null) {
                        dependieFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependieObject.getType()));
                    }
                    dependieFolder = dependieFolder == null ? parentFolder : dependieFolder;
                    dependieFolder.addFolderContentUniqueName(content);
                    break;
                }
            }
        }

        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("importInfoCubesContent", String.valueOf(time)); 
    }  
    
    /**
     * Unlike the methods above, each item is always owned by the container folder. Dependent
     * folders only reference it, so several may do so without moving it.
     */
    private void connectFolderContent(BWContainerBase<? extends BWObject> container)  throws MIRException {
        long time = System.currentTimeMillis();
        Collection<? extends BWObject> children = container.getItems();
        MIRFolder containerFolder = container.getContainer();
        for (BWObject childObject : children) {
            // import the content
            MIRContent childContent = importBWItemWithModelBase(childObject);
            containerFolder.addFolderContentUniqueName(childContent);            
            importReferences(childContent, childObject, childObject.getReceiveDataFrom(), true);

            // reference the content from the folders of its dependents
            for (BWObjectDependency dependency : childObject.getDependents()) {
                MIRFolder dependentContentFolder = (MIRFolder) getMIRFolderContent(dependency);
                if (dependentContentFolder == null) {
                    dependentContentFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependency.getType()));
                }
                // An unresolved dependent is just skipped, since the content already has an owner.
                if (dependentContentFolder == null) {
                    continue;
                }
                dependentContentFolder.addReferencedFolderContent(childContent);
            }
        }
        
        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("connectFolderContent", String.valueOf(time));
    }     
    
    /**
     * Pairs a source store content with whether it was reached through a container of a different
     * native type. Equality and hash use only the store content, so the store content must be
     * non-null.
     */
    public static class BWStoreContent {
        
        public BWStoreContent(MIRStoreContent storeContent, boolean isContainer) {
            _storeContent = storeContent;
            _isContainer = isContainer;
        }

        public MIRStoreContent getStoreContent() {
            return _storeContent;
        }

        public boolean isContainer() {
            return _isContainer;
        }        
        
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof BWStoreContent) {
                BWStoreContent other = (BWStoreContent)obj;
                return this._storeContent.equals(other.getStoreContent());
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            return _storeContent.hashCode();
        }
        
        private final MIRStoreContent _storeContent;
        private final boolean _isContainer;
    }
    
    /**
     * Both are given this importer as their IDBCaller.
     */
    private final BWInfoAreas infoAreas = new BWInfoAreas(this);
    private final BWInfoObjects infoObjects =  new BWInfoObjects(this);
    
    /**
     * Keyed by object type, then by transformation name. Read by the transformation import and
     * filled elsewhere.
     */
    private Map<BWObjectType2, Map<String, Collection<FeatureMappingItem>>> featureMappingRules = new HashMap<BWObjectType2, Map<String, Collection<FeatureMappingItem>>>();
}
