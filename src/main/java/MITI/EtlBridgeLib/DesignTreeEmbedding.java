package MITI.EtlBridgeLib;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.SortedSet;

public class DesignTreeEmbedding {

    protected MIRMixManager imvMixManager;

    public DesignTreeEmbedding(MIRMixManager _imvMixManager) {
        imvMixManager = _imvMixManager;
    }

    /**
     * Merge the features of a classifier into the
     * MIRTransformationDataSet. Do this by copying the features of the
     * classifier into the transformation data set if the
     * feature does not already exist, then reattaching the feature maps.
     *
     * @param tda The classifier whose features we are trying to merge.
     * @param imvTds The MIRTransformationDataSet we are trying to merge the
     * features of the classifier into.
     */
    public void mergeFeatures(MIRClassifier tda, MIRTransformationDataSet imvTds) {
        for (MIRFeature tdaFeature : (SortedSet<MIRFeature>) (SortedSet) tda.getFeatures()) {
            // Look for a feature in the transformation data set whose
            // physical name matches this feature's physical name.
            MIRTransformationDataAttribute imvTdaFeature = (MIRTransformationDataAttribute) imvTds.getFeature(MIRBridgeLib.getPhysicalName(tdaFeature));
            // Features are matched by physical name. When several classifiers merge into one data
            // set, a name seen before reuses the existing attribute rather than adding a
            // duplicate.
            if (imvTdaFeature == null) {
                // If not found then create new feature and add to the 
                // transformation data set.
                imvTdaFeature = new MIRTransformationDataAttribute();

                // The new attribute is added to the data set before its type is attached. A
                // feature without a type is added untyped.
                imvTdaFeature.setFrom(tdaFeature);
                imvTds.addFeature(imvTdaFeature);

                MIRType tdaType = tdaFeature.getType();

                if (tdaType != null) {
                    imvTdaFeature.addType(tdaType);
                }

            }

            // Reconnect the tda feature to the tds feature.
            // Reattach any feature maps where the transformation data
            // attribute is used as a source .
            ArrayList<MIRFeatureMap> features = new ArrayList<MIRFeatureMap>();
            // Snapshot before editing, for the same reason as in reconnectClassifier: re-pointing
            // a map changes the feature's own set of maps.
            for (MIRFeatureMap imvFmap : (SortedSet<MIRFeatureMap>) (SortedSet) tdaFeature.getSourceOfFeatureMaps()) {
                features.add(imvFmap);
            }
            for (MIRFeatureMap imvFmap : features) {
                imvFmap.removeSourceFeature(tdaFeature);
                imvFmap.addSourceFeature(imvTdaFeature);
            }
            features.clear();

            // Collect the feature maps where the transformation data
            // attribute is used as a control.
            for (MIRFeatureMap imvFmap : (SortedSet<MIRFeatureMap>) (SortedSet) tdaFeature.getControlOfFeatureMaps()) {
                features.add(imvFmap);
            }
            for (MIRFeatureMap imvFmap : features) {
                imvFmap.removeControlFeature(tdaFeature);
                imvFmap.addControlFeature(imvTdaFeature);
            }
            // A feature is the destination of at most one feature map, so the destination is
            // replaced rather than added.
            MIRFeatureMap imvFmap = tdaFeature.getDestinationOfFeatureMap();
            if (imvFmap != null) {
                imvFmap.removeDestinationFeature();
                imvFmap.addDestinationFeature(imvTdaFeature);
            }

        }
    }

    /**
     * Move any classifier maps that use the classifier as source, control or
     * destination over to the transformation data set, then merge the
     * features.
     *
     * @param tda The tda we are trying to remove
     * @param tds The transformation data set we want to attach
     */
    public void reconnectClassifier(MIRClassifier tda, MIRTransformationDataSet tds) {
        // Iterate over all of the maps where the classifier is used as source.
        // Remove the tda and add the transformation data set.
        ArrayList<MIRClassifierMap> classifiers = new ArrayList<MIRClassifierMap>();
        // Snapshot the maps first. Moving a map off the classifier changes the set being read, so
        // the edits are done only after the iteration ends.
        for (MIRClassifierMap imvCmap : (SortedSet<MIRClassifierMap>) (SortedSet) tda.getSourceOfClassifierMaps()) {
            classifiers.add(imvCmap);
        }

        for (MIRClassifierMap imvCmap : classifiers) {
            imvCmap.removeSourceClassifier(tda);
            imvCmap.addSourceClassifier(tds);
        }

        classifiers.clear();

        // Iterate over all the maps where the classifier is used as control.
        // Remove the tda and add the transformation data set.
        for (MIRClassifierMap imvCmap : (SortedSet<MIRClassifierMap>) (SortedSet) tda.getControlOfClassifierMaps()) {
            classifiers.add(imvCmap);
        }

        for (MIRClassifierMap imvCmap : classifiers) {
            imvCmap.removeControlClassifier(tda);
            imvCmap.addControlClassifier(tds);
        }

        // A classifier is the destination of at most one classifier map. The old destination is
        // removed before the new one is added.
        MIRClassifierMap imvCmap = tda.getDestinationOfClassifierMap();
        if (imvCmap != null) {
            imvCmap.removeDestinationClassifier();
            imvCmap.addDestinationClassifier(tds);
        }

        // Merge the features onto the transformation data attribute.
        mergeFeatures(tda, tds);

    }

    /**
     * Embeds a transformation task model into another transformation task
     * model.
     *
     * @param imvChildtm the task being embedded.
     * @param imvParentTm the task doing the embedding.
     * @throws MIRException Thrown if anything goes wrong when attempting to
     * factorize the types.
     */
    public void mergeTransformationTasks(MIRTransformationTaskModel imvChildtm, MIRTransformationTaskModel imvParentTm) throws MIRException {

        // Get the content of each of the involved models. We also
        // need the content for the parent since we are migrating components
        // from the child.
        MIRDiRuntimeContent imvParentRte = (MIRDiRuntimeContent) imvParentTm.getContent();
        MIRDiRuntimeContent imvChildRte = (MIRDiRuntimeContent) imvChildtm.getContent();

        // Only a transformation task call transformation can be replaced
        MIRTransformation imvTrans = imvParentTm.getTransformation(imvChildRte.getName());
        // If the parent has no transformation named after the child's runtime content, or it fails
        // the type check, both models are left unchanged. The cast below relies on this check.
        if (imvTrans == null || !imvTrans.isInstanceOf((short) 257)) {
            return;
        }
        MIRTransformationTaskCallTransformation imvCallTrans = (MIRTransformationTaskCallTransformation) imvTrans;

        // The embedded transformation is built up fully and only attached to the parent after the
        // call transformation has been removed.
        MIREmbeddedTransformationTaskTransformation imvEmbeddedTm = new MIREmbeddedTransformationTaskTransformation();

        // Sync embedded transformation task with call transformation
        imvEmbeddedTm.setFrom(imvCallTrans);

        // Remove all the store connections and re-attach them to the parent model
        while (imvChildtm.getStoreConnectionCount() > 0) {
            // Each pass must take the first store connection out of the child, either by deleting
            // it or by moving it. Otherwise the count never drops and the loop does not end.
            MIRStoreConnection imvSc = (MIRStoreConnection) imvChildtm.getStoreConnections().first();

            // Check if the store connection already exists
            MIRStoreConnection imvPsc = imvParentTm.getStoreConnection(imvSc.getName());
            // Store connections are matched by name, and their packages by physical name.
            if (imvPsc != null) {
                // Get each of the child connection packages
                while (imvSc.getConnectionPackageCount() > 0) {
                    MIRConnectionPackage imvScp = (MIRConnectionPackage) imvSc.getConnectionPackages().first();

                    // Check if the same connection package exists in the parent model
                    // If it is not found then add the connection package to the parent model,
                    // otherwise move the classifiers from the child connection 
                    // package to the parent connection package.
                    MIRConnectionPackage imvPcp = imvPsc.getConnectionPackage(MIRBridgeLib.getPhysicalName(imvScp));
                    if (imvPcp != null) {
                        while (imvScp.getClassifierCount() > 0) {
                            MIRClassifier cls = (MIRClassifier) imvScp.getClassifiers().first();

                            imvScp.removeClassifier(cls);

                            imvPcp.addClassifier(cls);
                        }

                        // The child package is deleted only after its classifiers have been moved
                        // out, so the classifiers survive the merge.
                        imvScp.delete();
                    } else {
                        imvSc.removeConnectionPackage(imvScp);
                        imvPsc.addConnectionPackage(imvScp);
                    }
                }

                imvSc.delete();
            } else {
                // The store connection is detached from the child before it is added to the
                // parent, since it can belong to only one model.
                imvSc.removeModel();
                imvParentTm.addStoreConnection(imvSc);
            }
        }

        // Move all of the input connection data sets and reconnect each one.
        for (MIRConnectionDataSet cds : (SortedSet<MIRConnectionDataSet>) (SortedSet) imvCallTrans.getInputConnectionDataSets()) {
            // Data sets from the call transformation are created first, so the lookup by physical
            // name in the next loop merges a child data set into one of these. For example, a call
            // input named ORDERS and a child input named ORDERS end up as a single transformation
            // data set that takes over the maps of both.
            MIRTransformationDataSet imvTds = new MIRTransformationDataSet();

            // Sync the transformation data set with the connection data set.
            imvTds.setFrom(cds);

            // Add the new connection data set to the the embedded transformation
            // task.
            imvEmbeddedTm.addInputTransformationDataSet(imvTds);

            // Maps that pointed at the connection data set are moved to the new transformation
            // data set, together with its features.
            reconnectClassifier(cds, imvTds);
        }

        // Synch up the input connection data sets between parent and child.
        for (MIRConnectionDataSet cds : (SortedSet<MIRConnectionDataSet>) (SortedSet) imvChildtm.getInputConnectionDataSets()) {
            MIRTransformationDataSet imvTds;

            imvTds = imvEmbeddedTm.getInputTransformationDataSet(MIRBridgeLib.getPhysicalName(cds));

            // Check if the physical attribute of the connection data set already exists.
            // If it does not then sync the transformation data set with
            // the connection data set.
            if (imvTds == null) {
                imvTds = new MIRTransformationDataSet();
                imvTds.setFrom(cds);

                imvEmbeddedTm.addInputTransformationDataSet(imvTds);
            }

            reconnectClassifier(cds, imvTds);
        }

        // Move all of the output connection data sets and reconnect each one.
        for (MIRConnectionDataSet cds : (SortedSet<MIRConnectionDataSet>) (SortedSet) imvCallTrans.getOutputConnectionDataSets()) {
            MIRTransformationDataSet imvTds = new MIRTransformationDataSet();

            // Sync the transformation data set with the connection data set.
            imvTds.setFrom(cds);

            // Add the new connection data set to the the embedded transformation
            // task.
            imvEmbeddedTm.addOutputTransformationDataSet(imvTds);

            reconnectClassifier(cds, imvTds);
        }

        // Synch up the output connection data sets between parent and child.
        for (MIRConnectionDataSet cds : (SortedSet<MIRConnectionDataSet>) (SortedSet) imvChildtm.getOutputConnectionDataSets()) {
            MIRTransformationDataSet imvTds;

            imvTds = imvEmbeddedTm.getOutputTransformationDataSet(MIRBridgeLib.getPhysicalName(cds));

            // Check if the physical attribute of the connection data set already exists.
            // If it does not then sync the transformation data set with
            // the connection data set.
            if (imvTds == null) {
                imvTds = new MIRTransformationDataSet();
                imvTds.setFrom(cds);

                imvEmbeddedTm.addOutputTransformationDataSet(imvTds);
            }

            reconnectClassifier(cds, imvTds);
        }

        MIRConnectionDataSet imvCds = imvCallTrans.getVariableConnectionDataSet();

        // Reattach any feature maps or classifier maps that use the call transformation
        // variable connection data set as a source or control to the embedded transformation task.
        if (imvCds != null) {
            // The call's variable data set always gets a new transformation data set. The child's
            // variable may add a second one below.
            MIRTransformationDataSet imvTds = new MIRTransformationDataSet();
            imvTds.setFrom(imvCds);

            imvEmbeddedTm.addVariableTransformationDataSet(imvTds);

            // Reconnect the classifiers
            reconnectClassifier(imvCds, imvTds);
        }

        imvCds = imvChildtm.getVariableConnectionDataSet();

        // Reattach any feature maps or classifier maps that use the task variable connection data set as
        // a source or control to the embedded transformation task variable.
        if (imvCds != null) {
            // Get the package the child variable is contained in.
            MIRConnectionPackage imvCc = imvCds.getConnectionPackage();

            // If package exists the child variable is kept in it
            // else we need to reconnect the classifiers.
            if (imvCc != null) {
                // Detach the child connection data set from the task model, remove it from
                // its connection package and add it back to the package under a unique name.
                imvCds.removeVariableOfTransformationTaskModel();
                imvCc.removeClassifier(imvCds);
                imvCc.addNamespaceElementUniqueName(imvCds);
            } else {
                // Create a new transformation data set, reconnect the classifiers
                // and add it to the embedded transformation task.
                MIRTransformationDataSet imvTds = new MIRTransformationDataSet();
                imvTds.setFrom(imvCds);

                // Add the variable to the embedded transformation task.
                imvEmbeddedTm.addVariableTransformationDataSet(imvTds);

                reconnectClassifier(imvCds, imvTds);
            }
        }

        // Move all of the transformation to the embedded transformation task.
        ArrayList<MIRTransformation> transformations = new ArrayList<MIRTransformation>();

        for (MIRTransformation imvTran : (SortedSet<MIRTransformation>) (SortedSet) imvChildtm.getTransformations()) {
            transformations.add(imvTran);
        }

        // Each transformation is detached from the child model before it is added to the embedded
        // transformation.
        for (MIRTransformation imvTran : transformations) {
            imvTran.removeTransformationTaskModel();
            imvEmbeddedTm.addTransformation(imvTran);
        }

        // Move all of the classifier maps to the embedded transformation task
        ArrayList<MIRClassifierMap> classifierMaps = new ArrayList<MIRClassifierMap>();

        for (MIRClassifierMap imvMap : (SortedSet<MIRClassifierMap>) (SortedSet) imvChildtm.getClassifierMaps()) {
            classifierMaps.add(imvMap);
        }

        for (MIRClassifierMap imvMap : classifierMaps) {
            imvMap.removeTransformationTaskModel();
            imvEmbeddedTm.addClassifierMap(imvMap);
        }

        // Move all of the types to the parent.
        ArrayList<MIRType> types = new ArrayList<MIRType>();

        for (MIRType imvType : (SortedSet<MIRType>) (SortedSet) imvChildtm.getTypes()) {
            types.add(imvType);
        }

        // Types go to the parent model, not to the embedded transformation. Duplicates this
        // creates are merged by factorizeTypes at the end.
        for (MIRType imvType : types) {
            imvType.removeModel();
            imvParentTm.addType(imvType);
        }

        // Move all of the used parameters to the parent
        ArrayList<MIRUsedParameter> parameters = new ArrayList<MIRUsedParameter>();

        for (MIRUsedParameter imvOp : (SortedSet<MIRUsedParameter>) (SortedSet) imvChildtm.getUsedParameters()) {
            parameters.add(imvOp);
        }

        for (MIRUsedParameter imvOp : parameters) {
            imvOp.removeModel();
            imvParentTm.addUsedParameter(imvOp);
        }

        // Remove the call transformation and add the new embedded transformation
        // task to the parent.
        imvParentTm.removeTransformation(imvCallTrans);
        imvParentTm.addTransformation(imvEmbeddedTm);

        // Reattach any scopes to the parent model.
        ObjectCollector collector = new ObjectCollector(new short[]{71});
        imvParentTm.depthTraversal(collector);

        for (Object coll : collector.getObjects()) {
            MIRPropertyValue property = (MIRPropertyValue) coll;

            // Get the property type from the property 
            MIRPropertyType imvType = property.getPropertyType();

            if (imvType != null) {
                // Get the property scope from the property type
                MIRPropertyElementTypeScope imvScope = imvType.getPropertyElementTypeScope();

                if (imvScope != null) {
                    // Check if the property element type scope exists on the parent model,
                    // if it does not then create a new one.
                    MIRPropertyElementTypeScope imvParentScope = imvParentTm.getPropertyElementTypeScope(imvScope.getName());
                    if (imvParentScope == null) {
                        // Scopes and property types are matched by name. A missing one is created
                        // as a copy of the child's, so the parent keeps its own instances.
                        imvParentScope = new MIRPropertyElementTypeScope(imvScope);
                        imvParentTm.addPropertyElementTypeScope(imvParentScope);
                    }

                    // Check to see if the property type with the same name exists in 
                    // the property scope. If it does not exist then create it, 
                    // otherwise attach the property value to the existing property type.
                    MIRPropertyType imvParentType = imvParentScope.getPropertyType(imvType.getName());
                    if (imvParentType == null) {
                        imvParentType = new MIRPropertyType(imvType);
                        imvParentScope.addPropertyType(imvParentType);
                    }

                    // remove the child's property type from the property value and
                    // reattach to the parent property type.
                    property.removePropertyType();
                    property.addPropertyType(imvParentType);
                }
            }
        }

        // The call transformation is deleted only after every map that referenced its connection
        // data sets has been reattached.
        imvCallTrans.delete();

        // Iterate over the client of connections of the transformation task model.
        for (MIRConnection conn : (SortedSet<MIRConnection>) (SortedSet) imvChildRte.getClientOfConnections()) {
            String connectionName;

            connectionName = conn.getName();

            MIRConnection imvDc = imvParentRte.getClientOfConnection(connectionName);
            // Check if a specific named connection to the data store is already 
            // connected to the transformation task model.
            if (imvDc == null) {
                // If no then create a new connection to the data store and add it to the
                // transformation task model.
                imvDc = new MIRConnection();

                // A new connection takes its name, supplier store and usage from the child's
                // connection.
                imvDc.setName(connectionName);
                imvDc.addClientContent(imvParentRte);
                imvDc.addSupplierStoreContent(conn.getSupplierStoreContent());

                imvDc.setUsage(conn.getUsage());
            } else {
                // If yes then check if we are trying to read data from, or write data to,
                // a data store. If we are trying to read data from and write data to a 
                // data store then change the usage on the data store connection to 
                // inout (read/write).
                if (imvDc.getUsage() != conn.getUsage()) {
                    imvDc.setUsage((byte) 2);
                }
            }
        }

        // Factorize the types
        MIRTypeLib.factorizeTypes(imvParentTm, true, true);

    }

    /**
     * Get the most recent parent model above the SQL query.
     */
    protected MIRMappingModel getParentModel(MIRSqlQuery imvSql) {
        // The search starts at the query's parent, so the query itself is never returned. Null is
        // returned when no ancestor passes the check.
        MIRObject imvPo = imvSql.getParent();

        while (imvPo != null) {

            if (imvPo.isInstanceOf((short) 80)) {
                return (MIRMappingModel) imvPo;
            }

            imvPo = imvPo.getParent();
        }

        return null;
    }

    /**
     * Move the source ETL mapping model into the destination DI mapping model.
     *
     * @param imvQtDs The query table we are merging attributes into
     * @param imvMM The mapping model we want to embed under the query
     * table
     */
    public void embedDataMappingModels(MIRQueryTable imvQtDs, MIRQueryMapping imvMM) {
        // Negative test cases
        if (imvQtDs == null
                || imvMM == null
                || imvQtDs.getParent() == null
                || imvMM.getParent() == null) {
            return;
        }

        // The query table's parent is assumed to be a SQL query.
        MIRSqlQuery imvOldSql = (MIRSqlQuery) imvQtDs.getParent();
        MIRMappingModel mappingModel = getParentModel(imvOldSql);

        // The query table must sit below a mapping model.
        assert (mappingModel != null);

        // Move all of the types to the destination mapping model
        while (imvMM.getTypeCount() > 0) {
            MIRType imvType = (MIRType) imvMM.getTypes().first();

            imvMM.removeType(imvType);
            mappingModel.addType(imvType);
        }

        // Move all of the store connections to the destination mapping model
        while (imvMM.getStoreConnectionCount() > 0) {
            // Check if store connection exists
            MIRStoreConnection imvSc = (MIRStoreConnection) imvMM.getStoreConnections().first();

            // The destination lookup happens before the store connection is removed from the
            // source model.
            MIRStoreConnection imvScD = mappingModel.getStoreConnection(imvSc.getName());

            // Remove the store connection from the source mapping model
            imvMM.removeStoreConnection(imvSc);

            // If the store connection does not exist on the destination mapping
            // model then add the store connection otherwise move over each of the 
            // connection packages
            if (imvScD == null) {
                mappingModel.addStoreConnection(imvSc);
            } else {
                // Loop over the connection packages for this store connection
                while (imvSc.getConnectionPackageCount() > 0) {
                    MIRConnectionPackage imvCcD;
                    MIRConnectionPackage imvCc = (MIRConnectionPackage) imvSc.getConnectionPackages().first();

                    imvCcD = imvScD.getConnectionPackage(imvCc.getName());

                    imvSc.removeConnectionPackage(imvCc);

                    // Check if the connection package does not exist on the destination
                    // mapping model. If it does not then add the connection package
                    // otherwise move over each of the classifiers from the source
                    // connection package to the destination connection package.
                    if (imvCcD == null) {
                        imvScD.addConnectionPackage(imvCc);
                    } else {
                        while (imvCc.getClassifierCount() > 0) {
                            MIRClassifier imvTda = (MIRClassifier) imvCc.getClassifiers().first();
                            imvCc.removeClassifier(imvTda);
                            imvCcD.addClassifier(imvTda);
                        }

                        // The emptied source package is deleted only after its classifiers have
                        // moved to the destination package.
                        imvCc.delete();
                    }

                }

                // The emptied source store connection is deleted once all of its packages have
                // been moved or merged.
                imvSc.delete();
            }
        }

        // Create a query named after the query table, under the query that
        // holds the query table, so the classifier maps between the table
        // and the embedded SQL keep an intermediate structure.
        MIRSqlQuery imvSql = new MIRSqlQuery();
        imvSql.setName(imvQtDs.getName());
        imvOldSql.addSubSqlQuery(imvSql);

        // If the source mapping model has a SQL query then move the SQL
        // query from the source mapping model to the new query.
        if (imvMM.getSqlQuery() != null) {
            MIRSqlQuery imvOldQ = imvMM.getSqlQuery();
            imvMM.removeSqlQuery();

            // Only a query that passes this type check is kept and mapped. Any other query is
            // deleted.
            if (imvOldQ.isInstanceOf((short) 318)) {
                MIRSqlQuery imvQm = imvOldQ;
                imvSql.addSubSqlQuery(imvQm);

                // Iterate over all the ETL transformation data sets
                // to setup the classifier maps to the ETL query table.
                for (MIRTransformationDataSet imvTds : (SortedSet<MIRTransformationDataSet>) (SortedSet) imvQm.getOutputTransformationDataSets()) {

                    // A query table is the destination of at most one classifier map. The first
                    // output data set creates it under the holding query, and every later output
                    // data set is added to it as another source. For example, two output data sets
                    // give one map with two sources.
                    MIRClassifierMap imvCm = imvQtDs.getDestinationOfClassifierMap();
                    if (imvCm == null) {
                        imvCm = new MIRClassifierMap();
                        imvCm.addDestinationClassifier(imvQtDs);
                        imvOldSql.addClassifierMap(imvCm);
                    }

                    imvCm.addSourceClassifier(imvTds);

                    for (MIRFeature imvTdaFeature : (SortedSet<MIRFeature>) (SortedSet) imvTds.getFeatures()) {
                        // Get the query table feature using the transformation data 
                        // set feature physical name.
                        MIRFeature imvQtDsFeature = imvQtDs.getFeature(MIRBridgeLib.getPhysicalName(imvTdaFeature));
                        // Transformation data set features with no query table feature of the same
                        // physical name are not mapped.
                        if (imvQtDsFeature == null) {
                            continue;
                        }

                        // Find or create a feature map for the destination query table feature.
                        MIRFeatureMap imvDfm = imvQtDsFeature.getDestinationOfFeatureMap();
                        // A destination feature is the destination of at most one feature map, so
                        // same-named features from several output data sets all become sources of
                        // the same map.
                        if (imvDfm == null) {
                            imvDfm = new MIRFeatureMap();
                            imvDfm.addDestinationFeature(imvQtDsFeature);
                            imvCm.addFeatureMap(imvDfm);
                        }

                        // Add the transformation data set feature as a source of the feature map.
                        imvDfm.addSourceFeature(imvTdaFeature);
                    }
                }
            } else {
                // If our SQL query isn't a SQL query then we delete it.
                imvOldQ.delete();
            }
        }

    }

    /**
     * Replace all the call query tables in the mapping model with the contents
     * of the child mapping model they call.
     *
     * @param imvQm The ETL mapping model
     * @param imvMms The mapping model stack parents are on
     * @throws MIRException Thrown if anything goes wrong creating each of the
     * runtime views
     */
    public void embedDataMappingModels(MIRQueryMapping imvQm, ArrayList<MIRMappingModel> imvMms) throws MIRException {

        MIRDiRuntimeTaskContent imvRTtc = (MIRDiRuntimeTaskContent) imvQm.getContent();
        MIRDiRuntimeContent imvChild;
        ObjectCollector collector = new ObjectCollector(new short[]{318});
        // The queries are collected once, up front. Queries that later embedding adds to this
        // model are not part of this list.
        collector.collect(imvQm);

        // Get all of the sql queries in the ETL mapping model.
        for (Object object : collector.getObjects()) {
            MIRSqlQuery imvSql;
            imvSql = (MIRSqlQuery) object;

            // Iterate over each of the call query tables, always taking the first one
            // since each one is removed from the query once it is processed.
            while (imvSql.getCallQueryTableCount() > 0) {
                // Get the first call query table.
                MIRQueryTable imvQt = (MIRQueryTable) imvSql.getCallQueryTables().first();

                // Get the DI runtime content (new model we are loading)
                imvChild = imvRTtc.getChildDiRuntimeContent(imvSql.getName() + '.' + imvQt.getName());

                // When the child has no model file, the call query table is removed and deleted,
                // which also moves this loop forward.
                if (imvMixManager.getFile(imvChild).exists()) {
                    // Load the model
                    MIRModel imvModel = imvMixManager.loadModel(imvChild);

                    if (imvModel.isInstanceOf((short) 276)) {
                        MIRQueryMapping imvDiQm = (MIRQueryMapping) imvModel;

                        // Look to see if our model exists on the mapping model stack.
                        // If it doesn't then embed the model otherwise don't since
                        // it means that we have a recursive linking.
                        boolean found = false;
                        // This is an identity check, so only the very same loaded object counts as
                        // already on the stack. Even when it is found, the child is still embedded
                        // into the query table below; only the recursive pass over the child's own
                        // call tables is skipped.
                        for (Object obj : imvMms) {
                            if (obj == imvDiQm) {
                                found = true;

                                break;
                            }
                        }

                        if (!found) {
                            // Nested call tables in the child are resolved before the child is
                            // embedded, so they are already flattened when it is copied in.
                            imvMms.add((MIRMappingModel) imvModel);
                            embedDataMappingModels(imvDiQm, imvMms);
                            imvMms.remove(imvMms.size() - 1);
                        }

                        // Embed the child mapping model into the query table.
                        embedDataMappingModels(imvQt, imvDiQm);

                        // Remove the target runtime view.
                        imvSql.removeCallQueryTable(imvQt);

                        // The call query table is not deleted; instead
                        // we add it as input to this query, any classifier mapping
                        // will still work as intended since they are looking for
                        // a transformation data set
                        imvSql.addInputTransformationDataSet(imvQt);

                        // move all of the connections over.
                        while (imvChild.getClientOfConnectionCount() > 0) {
                            MIRConnection imvConnection = (MIRConnection) imvChild.getClientOfConnections().first();

                            // Each connection is removed from the child before it is moved or
                            // deleted. When the parent already has a connection with the same
                            // name, the child's copy is deleted.
                            imvChild.removeClientOfConnection(imvConnection);

                            // Check if a connection to the data store not exist on
                            // the parent. If it does not, then add the connection
                            // from the child to the parent.
                            if (imvRTtc.getClientOfConnection(imvConnection.getName()) == null) {
                                imvRTtc.addClientOfConnection(imvConnection);
                            } else {
                                imvConnection.delete();
                            }
                        }

                        // Delete the child mapping model, then its runtime content.
                        imvDiQm.delete();

                        imvDiQm = null;
                        imvModel = null;

                        imvChild.delete();

                        imvChild = null;

                    } else {
                        // The model is not a query mapping: drop the call query table.
                        imvSql.removeCallQueryTable(imvQt);
                        imvQt.delete();
                    }

                } else {
                    // No model file for the called table: drop the call query table.
                    imvSql.removeCallQueryTable(imvQt);
                    imvQt.delete();
                }

            }

        }

    }

    /**
     * Replace all the TransformationTaskCallTransformation in the model with
     * the contents of the TransformationTaskModel attached to the call
     * TransformationTaskCallTransformation.
     *
     * @param imvTtm The transformation task model we want to embed into
     * @param imvMms The mapping model stack
     * @throws MIRException Thrown if anything goes wrong creating each of the
     * runtime views
     */
    public void embedTransformationTaskModels(MIRTransformationTaskModel imvTtm, ArrayList<MIRMappingModel> imvMms) throws MIRException {
        MIRDiRuntimeContent imvRte = (MIRDiRuntimeContent) imvTtm.getContent();
        ArrayList<MIRDiRuntimeContent> imvDeleteRtes = new ArrayList<MIRDiRuntimeContent>();

        // Embed each of the attached runtime views
        for (MIRDiRuntimeContent imvRte2 : (SortedSet<MIRDiRuntimeContent>) (SortedSet) imvRte.getChildDiRuntimeContents()) {
            MIRModel imvModel = imvMixManager.loadModel(imvRte2);

            // Children that fail to load, or that fail the type check, are skipped and their
            // content is kept.
            if (imvModel == null || !imvModel.isInstanceOf((short) 258)) {
                continue;
            }

            boolean found = false;

            // If the model is attached stop processing otherwise do the merge.
            for (Object obj : imvMms) {
                if (obj == imvModel) {
                    found = true;

                    break;
                }
            }

            // Embed the child model
            if (!found) {
                // The child is flattened first, so its own called tasks are already embedded when
                // it is merged into this model.
                imvMms.add((MIRMappingModel) imvModel);
                embedTransformationTaskModels((MIRTransformationTaskModel) imvModel, imvMms);
                imvMms.remove(imvMms.size() - 1);
            }

            // Do the actual merge
            mergeTransformationTasks((MIRTransformationTaskModel) imvModel, imvTtm);

            // Synchronize the DiDesignContent
            for (MIRDiDesignContent imvDiContent : (SortedSet<MIRDiDesignContent>) (SortedSet) imvRte2.getImplementationOfDiDesignContents()) {
                // Design contents are added only once, even when several children implement the
                // same one.
                if (!imvRte.containsImplementationOfDiDesignContent(imvDiContent)) {
                    imvRte.addImplementationOfDiDesignContent(imvDiContent);
                }
            }

            // The content can't be deleted while iterating over it,
            // so it is deleted in a second step.
            imvModel.delete();
            imvDeleteRtes.add(imvRte2);
        }

        for (MIRDiRuntimeContent imvDeleteRte : imvDeleteRtes) {
            imvDeleteRte.delete();
        }
    }

    /**
     * Iterate over each of the child runtime views and build the new DI runtime
     * view.
     *
     * @param rte The runtime view we are iterating over
     * @throws MIRException Thrown if anything goes wrong when trying to build
     * the new DI runtime view
     */
    public void embedRuntimeModels(MIRDiRuntimeContent rte) throws MIRException {
        MIRModel imvModel;

        // Loop over all runtime views, build a DI runtime view for
        // each of them.
        for (MIRDiRuntimeContent imvRTte2 : (SortedSet<MIRDiRuntimeContent>) (SortedSet) rte.getChildDiRuntimeContents()) {
            // If the content is an ETL runtime view
            if (imvRTte2.isInstanceOf((short) 284)) {
                // If the file exists then build the new runtime view
                if (imvMixManager.getFile(imvRTte2).exists()) {

                    // Load the ETL model
                    imvModel = imvMixManager.loadModel(imvRTte2);

                    // The stack is seeded with the root model, so a child that resolves to the
                    // root is not embedded recursively into itself.
                    ArrayList<MIRMappingModel> imvMms = new ArrayList<MIRMappingModel>();
                    imvMms.add((MIRMappingModel) imvModel);

                    // Recurse over transformation task models and query mapping
                    // models
                    if (imvModel.isInstanceOf((short) 258)) {
                        embedTransformationTaskModels((MIRTransformationTaskModel) imvModel, imvMms);
                    } else if (imvModel.isInstanceOf((short) 276)) {
                        embedDataMappingModels((MIRQueryMapping) imvModel, imvMms);
                    }

                    // Types are factorized once per runtime view, after all embedding is done.
                    MIRTypeLib.factorizeTypes(imvModel, true, true);

                    // Save the content
                    imvMixManager.saveModel(imvRTte2);

                    // Delete the ETL runtime view
                    imvModel.delete();
                }
            } else if (imvRTte2.isInstanceOf((short) 282)) {
                // Recurse into the nested runtime content.
                embedRuntimeModels(imvRTte2);
            }
        }
    }

    /**
     * Convert each ETL DesignContent runtime view into a DesignContent DI
     * RuntimeView.
     *
     * @param fc FolderContent a DesignActivityContent or FolderContent who's
     * contents we process.
     * @throws MIRException Thrown if anything goes wrong when processing the
     * model
     */
    public void embedRuntimeModels(MIRFolderContent fc) throws MIRException {
        // if we have a FolderContent then process each of the sub designs
        if (fc.isInstanceOf((short) 157)) {
            // Get the Folder stereotype
            MIRFolder imvFolder = (MIRFolder) fc;

            for (MIRFolderContent imvFc2 : (SortedSet<MIRFolderContent>) (SortedSet) imvFolder.getFolderContents()) {
                // Folders are walked recursively. Contents that pass neither type check are
                // ignored.
                embedRuntimeModels(imvFc2);
            }
        } else if (fc.isInstanceOf((short) 277)) {
            // Get the DesignActivity stereotype
            MIRDiDesignActivityContent imvDiDesign = (MIRDiDesignActivityContent) fc;

            for (MIRDiRuntimeContent rte : (SortedSet<MIRDiRuntimeContent>) (SortedSet) imvDiDesign.getDiRuntimeContents()) {
                embedRuntimeModels(rte);
            }
        }
    }
}
