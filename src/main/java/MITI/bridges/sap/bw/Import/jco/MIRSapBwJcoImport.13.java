package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSets;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWOpenHubs;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSet;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWOpenHub;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: SAP BW import bridge
 */
public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller {

    /**
     * This enum contains UDPs names
     */
    private enum OpenHubUDP {
        DestType("DestinationType"),
        FileName("File Name"),
        Directory("Directory"),
        Separator("Separator"),
        Table("Database Table"),
        DeletingData("Deleting Data From Table"),
        TechnicalKey("Technical Key"),
        DestinationTool("RFC Destination");

        /**
         * The display name is what toString returns, and it becomes the UDP name, so changing it
         * changes the UDP names written to models.
         */
        private String _name;

        private OpenHubUDP(String name) {
            this._name = name;
        }

        /**
         * Override the toString() method to show "name"
         */
        @Override
        public String toString() {
            return this._name;
        }
    }
    private final BWInfoObjects infoObjects = new BWInfoObjects(this);
    private MIRDataTypeConverter dataTypeConverter;
    private BWInfoObject oneRowCount = null;

    /**
     * Recursively connect all data sources
     *
     * @param container
     * @throws MIRException
     */
    private void connectFolderContentsRecursively(final BWContainerBase<? extends BWObject> container) throws MIRException {
        // Elapsed wall-clock milliseconds for the whole container are logged as a performance
        // counter.
        long l = System.currentTimeMillis();
        final Collection<? extends BWObject> items = container.getItems();
        final MIRFolder folder = container.getContainer();
        // Each top-level call starts with an empty path, so cycles are detected only within one
        // object's chain of sources.
        final Set<String> circularReferencedItems = new HashSet<String>();
        for (final BWObject bwobject : items) {
            connectFolderContentRecursively(bwobject, folder, circularReferencedItems);
        }
        l = System.currentTimeMillis() - l;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("connectFolderContentsRecursively", String.valueOf(l));
    }

    private void connectFolderContentsRecursively(final BWInfoObjects infoObjects) throws MIRException {
        long l = System.currentTimeMillis();
        final Collection<BWInfoObject> items = infoObjects.getItems();
        final MIRFolder folder = infoObjects.getContainer();
        final Set<String> circularReferencedItems = new HashSet<String>();
        for (final BWInfoObject bwobject : items) {
            connectFolderContentRecursively(bwobject, folder, circularReferencedItems);
        }
        l = System.currentTimeMillis() - l;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("connectFolderContentsRecursively", String.valueOf(l));
    }

    private boolean connectFolderContentRecursively(final BWInfoObject bwobject, final MIRFolder folder, final Set<String> circularReferencedItems) throws MIRException {
        // The set is copied so it holds only the chain of objects on the current recursion path.
        // Sibling branches do not see each other's visits, so an object reached twice through
        // different sources is not mistaken for a cycle.
        final Set<String> references = new HashSet<String>(circularReferencedItems);

        // A repeated name means this object is already on the current path, so it is a cycle. The
        // caller then drops that dependency.
        if (!references.add(bwobject.getName())) {
            return false;
        }
        // An object that already has folder content was imported earlier. Returning true makes
        // each object import once and still lets the caller stitch to it.
        if (getMIRFolderContent(bwobject) != null) {
            return true;
        }
        final MIRContent targetStoreContent = importBWItemWithModelBase(bwobject);
        final Iterator<BWObjectDependency> iterator = bwobject.getReceiveDataFrom().iterator();
        while (iterator.hasNext()) {
            final BWObjectDependency dependency = iterator.next();

            // Same-type sources are connected first so their content exists before the stitching
            // below. A false result marks a cycle.
            if (dependency.getType().equals(bwobject.getType())) {
                if (!connectFolderContentRecursively((BWInfoObject) getBWObject(dependency), folder, references)) {
                    MBI_SAPBW.WRN_SELFREFERENCED_ENTITY.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                    // The cyclic dependency is removed from the object's own receive-data
                    // collection, so later passes over it no longer see the cycle.
                    iterator.remove();
                    continue;
                }
            }
            final MIRStoreContent sourceContent;
            // Sources of other types must already be imported. If one has no content, a warning is
            // logged and the dependency is skipped.
            if ((sourceContent = (MIRStoreContent) getMIRFolderContent(dependency)) == null) {
                MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                continue;
            }
            // The stitching id is "target:source", so target "A" fed by source "B" gives "A:B".
            createStitching(sourceContent, targetStoreContent, String.format("%s:%s", targetStoreContent.getNativeId(), sourceContent.getNativeId())).setUsage((byte) 0);
        }
        // The content is added to the folder only after all of its sources have been handled.
        folder.addFolderContentUniqueName(targetStoreContent);

        for (final BWObjectDependency bWObjectDependency : bwobject.getDependents()) {
            MIRFolder folder1 = (MIRFolder) getMIRFolderContent(bWObjectDependency);

            // If the dependent has no folder of its own, the content goes to the NODESNOTCONNECTED
            // folder of the dependent's type. If neither exists, the reference is skipped.
            if (folder1 == null) {
                folder1 = (MIRFolder) getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", bWObjectDependency.getType()));
            }
            if (folder1 == null) {
                continue;
            }
            folder1.addReferencedFolderContent(targetStoreContent);
        }

        return true;
    }

    private boolean connectFolderContentRecursively(final BWObject bwobject, final MIRFolder folder, final Set<String> circularReferencedItems) throws MIRException {
        // A missing object counts as success, so the caller goes on to the no-source warning
        // instead of the cycle warning.
        if (bwobject == null) {
            return true;
        }
        final Set<String> references = new HashSet<String>(circularReferencedItems);

        // Recursion follows only sources of the same type, so every name on the path shares one
        // type. A repeated name means a cycle and returns false to the caller.
        if (!references.add(bwobject.getName())) {
            return false;
        }
        // An object that already has folder content was imported earlier. Returning true makes
        // each object import once and still lets the caller stitch to it.
        if (getMIRFolderContent(bwobject) != null) {
            return true;
        }
        final MIRContent targetStoreContent = importBWItemWithModelBase(bwobject);
        final Iterator<BWObjectDependency> iterator = bwobject.getReceiveDataFrom().iterator();
        while (iterator.hasNext()) {
            final BWObjectDependency dependency = iterator.next();

            if (dependency.getType().equals(bwobject.getType())) {
                if (!connectFolderContentRecursively(getBWObject(dependency), folder, references)) {
                    MBI_SAPBW.WRN_SELFREFERENCED_ENTITY.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                    // The cyclic dependency is removed from the object's own receive-data
                    // collection, so later passes over it no longer see the cycle.
                    iterator.remove();
                    continue;
                }
            }
            final MIRStoreContent sourceContent;
            if ((sourceContent = (MIRStoreContent) getMIRFolderContent(dependency)) == null) {
                MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                continue;
            }
            createStitching(sourceContent, targetStoreContent, String.format("%s:%s", targetStoreContent.getNativeId(), sourceContent.getNativeId())).setUsage((byte) 0);
        }
        folder.addFolderContentUniqueName(targetStoreContent);
        for (final BWObjectDependency bWObjectDependency : bwobject.getDependents()) {
            MIRFolder folder1 = (MIRFolder) getMIRFolderContent(bWObjectDependency);

            if (folder1 == null) {
                folder1 = (MIRFolder) getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", bWObjectDependency.getType()));
            }
            if (folder1 == null) {
                continue;
            }
            folder1.addReferencedFolderContent(targetStoreContent);
        }

        return true;
    }

    /**
     * Create stitching connections from the given dependencies to the store.
     *
     * @param store
     * @param object
     * @param dependencies
     * @param isSource
     */
    private void importReferences(final MIRContent store, final BWObject object, final Collection<BWObjectDependency> dependencies, final boolean isSource) {
        // A null collection creates no connections.
        if (dependencies == null) {
            return;
        }
        MIRStoreContent source;
        for (final BWObjectDependency dependency : dependencies) {
            if ((source = (MIRStoreContent) getMIRFolderContent(dependency)) == null) {
                MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dependency.getName(), dependency.getType(), object.getName(), object.getType());
                continue;
            }
            final MIRConnection conn = createStitching(source, store, String.format("%s:%s", store.getNativeId(), source.getNativeId()));
            // Usage is 0 when the dependencies are sources and 1 otherwise.
            conn.setUsage(isSource ? (byte) 0 : (byte) 1);

            // The matching rule is set only when the source content's native type differs from the
            // dependency's native type.
            if (!source.getNativeType().equals(getNativeType(dependency))) {
                conn.setMatchingRule((short) 9);
            }
        }
    }

    /**
     * Import open hubs into models.
     * Create a model for each open hub.
     *
     * @param openHubs open hubs to import
     * @throws MIRException
     */
    private void importOpenHubs(final BWOpenHubs openHubs) throws MIRException {
        this.importBWObjectsWithCache(
                new IBWImport() {

                    @Override
                    public MIRStoreModel importIntoMir(final BWObject object, final MIRFolderContent folderContent) throws MIRException {
                        return importOpenHub((BWOpenHub) object, (MIRStoreContent) folderContent);
                    }
                }, openHubs);
    }

    /**
     * Import an open hub into the database
     *
     * @param openHub open hub to import
     * @param store model store to assign model to
     * @throws MIRException
     */
    private MIRStoreModel importOpenHub(final BWOpenHub openHub, final MIRStoreContent store) throws MIRException {
        final MIRStoreModel model;
        model = this.initModel(new MIRStoreModel());
        this.setCommon(model, openHub);
        model.setStoreType((byte) 1);
        MIRDataTypeLib.setDataStore(model, this.dataTypeConverter.getTargetDataStore());
        //create connections
        final Collection<String> fieldNames = new HashSet<String>();
        for (final BWOpenHub.OpenHubField field : openHub.getFields()) {
            fieldNames.add(field.getTechName());
        }
        for (final BWObjectDependency dependency : openHub.getReceiveDataFrom()) {
            // Only dependencies of these six types get a store connection. Null and other types
            // are ignored.
            if (dependency != null && (dependency.getType().equals(BWObjectType2.INFOCUBE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.DATASTOREOBJECT.getStrValue())
                    || dependency.getType().equals(BWObjectType2.DATASOURCE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.INFOSOURCE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.INFOSPOKE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()))) {
                this.createStoreConnection(openHub, store, model, false, dependency, true, null, fieldNames);
            }
        }
        final MIROlapSchema schema = this.getOlapSchema(model);
        schema.setNativeType(this.getNativeType(openHub));
        final MIRDimension dim = new MIRDimension();
        this.setCommon(dim, openHub);
        dim.setNativeId(openHub.getNativeId());
        schema.addNamespaceElementUniqueName(dim);
        //create schema;
        for (final BWOpenHub.OpenHubField field : openHub.getFields()) {
            MIRFeature feature = new MIRDimensionAttribute();
            feature.setPhysicalName(field.getName());
            feature.setName(this.getName(field.getName(), field.getDescription()));
            feature.setDescription(field.getDescription());
            feature.setPosition(field.getPosition());
            feature.addType(this.importDatatype(model, field.getType(), field.getLeng(), field.getDecimals()));
            // The native type comes from the info object with the field's technical name. If there
            // is none, the info object owning a navigation attribute of that name is used. If
            // neither exists, no native type is set.
            BWInfoObject object = (BWInfoObject) this.getBWObject(new BWObjectId(field.getTechName(), BWObjectType2.INFOOBJECT));

            if (object == null) {
                object = this.infoObjects.getInfoObjectByNavigationAttributeName(field.getTechName());
            }
            if (object != null) {
                feature.setNativeType(this.getInfoObjectType(object).getDescription());
            }
            dim.addFeatureUniqueName(feature);
            final MIRFeatureMap featureMap = this.getFeatureMap(feature);

            // Every source feature with the same technical name across the model's connections
            // feeds this feature.
            for (final MIRFeature sourceFeature : this.getAllSourceFeaturesByTechnicalName(model, field.getTechName())) {
                this.addSourceFeature(featureMap, sourceFeature);
            }
        }

        final BWOpenHub.OpenHubDestinationTypes destinationType = BWOpenHub.OpenHubDestinationTypes.fromId(openHub.getDestType());
        // The destination type UDP is always set. Which other UDPs follow depends on the
        // destination type.
        this.setUdp(model, dim, OpenHubUDP.DestType.toString(), destinationType.getName());
        if (destinationType == BWOpenHub.OpenHubDestinationTypes.File1 || destinationType == BWOpenHub.OpenHubDestinationTypes.File2) {
            // File destinations set only the file, directory and separator values that are
            // present.
            if (openHub.getFile() != null) {
                this.setUdp(model, dim, OpenHubUDP.FileName.toString(), openHub.getFile());
            }
            if (openHub.getPath() != null) {
                this.setUdp(model, dim, OpenHubUDP.Directory.toString(), openHub.getPath());
            }
            if (openHub.getSeparator() != null) {
                this.setUdp(model, dim, OpenHubUDP.Separator.toString(), openHub.getSeparator());
            }
        } else if (destinationType == BWOpenHub.OpenHubDestinationTypes.Table) {
            if (openHub.getDbTable() != null) {
                this.setUdp(model, dim, OpenHubUDP.Table.toString(), openHub.getDbTable());
            }
            // Table destinations always set both flags, even when no table name is present.
            this.setUdp(model, dim, OpenHubUDP.DeletingData.toString(), Boolean.valueOf(openHub.getIsWritemode()));
            this.setUdp(model, dim, OpenHubUDP.TechnicalKey.toString(), Boolean.valueOf(openHub.getIsTechnicalKey()));
        } else if (destinationType == BWOpenHub.OpenHubDestinationTypes.ThirdPartyApplication) {
            // Only the first variable named 3RDPARTYSYSTEM is used.
            for (final BWOpenHub.OpenHubVariable var : openHub.getVariables()) {
                if (var.getName().equals("3RDPARTYSYSTEM")) {
                    this.setUdp(model, dim, OpenHubUDP.DestinationTool.toString(), var.getValue());
                    break;
                }
            }
        }

        return model;
    }

    /**
     * Import Info Sets into models.
     * Create a model for each info set.
     *
     * @param infoSets info sets to import
     * @throws MIRException
     */
    private void importInfoSets(final BWInfoSets infoSets) throws MIRException {
        this.importBWObjectsWithCache(
                new IBWImport() {

                    @Override
                    public MIRModel importIntoMir(final BWObject object, final MIRFolderContent folderContent) throws MIRException {
                        return importInfoSet((BWInfoSet) object, (MIRStoreContent) folderContent);
                    }
                }, infoSets);
    }

    /**
     * Import an Info Set into the target MIR
     *
     * @param infoSet Info Set to import
     * @param content content the created connections are attached to
     * @return the created store model
     * @throws MIRException
     */
    private MIRStoreModel importInfoSet(final BWInfoSet infoSet, final MIRContent content) throws MIRException {
        final MIRStoreModel model;
        model = this.initModel(new MIRStoreModel());
        this.setCommon(model, infoSet);
        model.setStoreType((byte) 1);
        MIRDataTypeLib.setDataStore(model, this.dataTypeConverter.getTargetDataStore());
        final MIROlapSchema schema = this.getOlapSchema(model);
        schema.setNativeType(this.getNativeType(infoSet));

        MIRDesignPackage designPackage = null;
        // A design package exists only when the info set has joins. Joins are skipped without one.
        if (infoSet.getTableJoins() != null && infoSet.getTableJoins().size() > 0) {
            designPackage = new MIRDesignPackage();
            designPackage.setName(infoSet.getName());
            designPackage.setUserDefined(false);
            model.addDesignPackage(designPackage);
        }
        //Import Source Store Classifiers
        for (final BWInfoSet.TableItem tableitem : infoSet.getTableItems()) {
            // A table item connects to the first dependency whose name equals the table name. The
            // connection name is derived from the item's alias.
            for (final BWObjectDependency dependency : infoSet.getReceiveDataFrom()) {
                final Collection<String> fieldNames = new HashSet<String>();
                for (final BWInfoSet.TableField field : tableitem.getFields()) {
                    fieldNames.add(field.getName());
                }
                if (dependency.getName().equals(tableitem.getName())) {
                    this.createStoreConnection(infoSet, content, model, false, dependency, true, getInfoSetConnectioName(content, tableitem.getAlias()), fieldNames);
                    break;
                }
            }
        }
        final MIRDimension dim = new MIRDimension();
        this.setCommon(dim, infoSet);
        dim.setNativeId(infoSet.getNativeId());
        schema.addNamespaceElementUniqueName(dim);
        Map<String, String> fieldAliases = new HashMap<String, String>();
        int size = 0;
        for (final BWInfoSet.TableItem item : infoSet.getTableItems()) {
            for (final BWInfoSet.TableField field : item.getFields()) {
                BWInfoObject object = (BWInfoObject) this.getBWObject(new BWObjectId(field.getName(), BWObjectType2.INFOOBJECT));

                if (object == null) {
                    object = this.infoObjects.getInfoObjectByNavigationAttributeName(field.getName());
                }
                MIRFeature feature = new MIRDimensionAttribute();
                feature.setPhysicalName(field.getAlias());
                // The name is "<table alias>_<field alias>", so alias "T1" with field alias "F"
                // gives "T1_F". The field name is passed as well.
                feature.setName(this.getName(String.format("%s_%s", item.getAlias(), field.getAlias()), field.getName()));
                feature.setDescription(field.getName());
                feature.addType(this.getBaseType(model, "undefined"));
                dim.addFeatureUniqueName(feature);
                if (object != null) {

                    feature.setNativeType(this.getInfoObjectType(object).getDescription());
                }
                final MIRFeatureMap featureMap = this.getFeatureMap(feature);
                for (final MIRFeature sourceFeature : this.getAllSourceFeaturesByTechnicalName(model, field.getName(), getInfoSetConnectioName(content, item.getAlias()))) {
                    // Only source features whose classifier has the table item's name are mapped,
                    // so equal field names in other tables are ignored.
                    if (sourceFeature.getClassifier().getPhysicalName().equals(item.getName())) {
                        this.addSourceFeature(featureMap, sourceFeature);
                    }
                }
                // Aliases from all table items share one map, so an alias repeated in a later item
                // keeps the later field name.
                fieldAliases.put(field.getAlias(), field.getName());
            }
            // The extra info object goes one position past the current feature count. With 3
            // features it gets position 4.
            size = dim.getFeatureCount() + 1;
            importInfoObjectInClassifier(oneRowCount, (short) size, model, dim, null);
        }
        //Create Joins
        for (final BWInfoSet.TableJoins join : infoSet.getTableJoins()) {
            if (designPackage == null) {
                continue;
            }
            byte joinType = 0;
            final String multL = "1..*";
            final String multR = "1..*";

            final MIRClassifier left = getSourceClassifierByPackageTechnicalName(model, getInfoSetConnectioName(content, join.getTableAliasLeft()));
            final MIRClassifier right = getSourceClassifierByPackageTechnicalName(model, getInfoSetConnectioName(content, join.getTableAliasRight()));
            boolean error = false;
            // Both sides must resolve to a source classifier. Otherwise the join is logged at
            // debug level and skipped.
            if (left == null) {
                BLIB.DBG_DEBUG.log(String.format("Cannot retreive source classifier '%s' for infoSet '%s'", join.getTableAliasLeft(), infoSet.getNativeId()));
                error = true;
            }
            if (right == null) {
                BLIB.DBG_DEBUG.log(String.format("Cannot retreive destination classifier '%s' for infoSet '%s'", join.getTableAliasRight(), infoSet.getNativeId()));
                error = true;
            }

            if (error) {
                continue;
            }
            final MIRJoin mirJoin = new MIRJoin();
            mirJoin.setName(join.getTableAliasLeft() + "-" + join.getTableAliasRight());
            mirJoin.setType(joinType);
            mirJoin.setUserDefined(true);
            designPackage.addNamespaceElementUniqueName(mirJoin);
            final MIRJoinRole joinRoleLeft = new MIRJoinRole();
            joinRoleLeft.setLeft(true);
            joinRoleLeft.setMultiplicity(multL);
            joinRoleLeft.addJoin(mirJoin);
            joinRoleLeft.addClassifier(left);
            final MIRJoinRole joinRoleRight = new MIRJoinRole();
            joinRoleRight.setLeft(false);
            joinRoleRight.setMultiplicity(multR);
            joinRoleRight.addJoin(mirJoin);
            joinRoleRight.addClassifier(right);
            //Create condition
            final MIRCondition condition = new MIRCondition();
            condition.setName(mirJoin.getName());
            condition.addClassifier(mirJoin);
            //Create Map with condition
            final MIRClassifierMap classifierMap = new MIRClassifierMap();
            classifierMap.addDestinationClassifier(mirJoin);
            this.addSourceClassifier(classifierMap, left);
            this.addSourceClassifier(classifierMap, right);
            classifierMap.addClassifier(mirJoin);
            final MIRFeature leftFeature = this.getFeatureByTechnicalName(left, fieldAliases.get(join.getFieldAliasLeft()));
            final MIRFeature rightFeature = this.getFeatureByTechnicalName(right, fieldAliases.get(join.getFieldAliasRight()));
            // The condition mapping is created only when both join field aliases resolve to
            // features on their classifiers.
            if (leftFeature != null && rightFeature != null) {
                final MIRFeatureMap fmap = new MIRFeatureMap();
                fmap.addClassifierMap(classifierMap);
                fmap.addSourceFeature(leftFeature);
                fmap.addSourceFeature(rightFeature);
                fmap.addDestinationFeature(condition);
                // The position is taken from the classifier map's feature-map count after this map
                // is attached.
                fmap.setPosition((short) classifierMap.getFeatureMapCount());
                final String leftname = left != null ? left.getPhysicalName() : "";
                final String rightname = right != null ? right.getPhysicalName() : "";
                // The operation text has the form "TAB1.FLD1 = TAB2.FLD2", using physical names.
                fmap.setOperation(
                        String.format(
                        "%s.%s = %s.%s",
                        leftname, leftFeature.getPhysicalName(),
                        rightname,
                        rightFeature.getPhysicalName()));
            }
        }

        return model;
    }

    /**
     * If we have valid objects add it to MIR Classifier Map
     * @param classifierMap Destination Classifier Map
     * @param classifier Source Classifier to add
     */
    private void addSourceClassifier(final MIRClassifierMap classifierMap, final MIRClassifier classifier) {
        // Null arguments are ignored, and a classifier already in the map is not added twice.
        if (classifierMap == null || classifier == null) {
            return;
        }
        if (!classifierMap.containsSourceClassifier(classifier)) {
            classifierMap.addSourceClassifier(classifier);
        }
    }

    /**
     * Delete the store content of the info object together with the connections it supplies
     * @param obj Info Object to clean up
     */
    private void cleanupInfoObject(final BWInfoObject obj) {
        if (obj == null) {
            return;
        }
        // The connections are copied into a list first because their iterator belongs to the
        // content deleted just after.
        final List<MIRConnection> connectionsToDelete = new ArrayList<MIRConnection>();
        final MIRStoreContent targetContent = (MIRStoreContent) getMIRFolderContent(obj.getObjectId());
        // Without store content nothing is deleted.
        if (targetContent != null) {
            for (final Iterator<?> iter = targetContent.getSupplierOfConnectionIterator(); iter.hasNext();) {
                connectionsToDelete.add((MIRConnection) iter.next());
            }
            targetContent.delete();
        }
        for (final MIRConnection c : connectionsToDelete) {
            c.delete();
        }
    }
}
