package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWQueries;
import MITI.bridges.sap.bw.Import.jco.BWObjects.ABAP;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformation;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformationField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IBWObjectWithDetails;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bridge that imports SAP BW objects into MIR models, writing each object's model to a cache file
 * and copying it to the file the mix manager keeps for that content.
 */
public class MIRSapBwJcoImport
extends JavaBridge
implements MultiModelImport, ModelTest, IDBCaller {
    /**
     * UDP names written on transformation models; toString gives the stored name, so IsExpert is
     * stored as "IsExpertMode".
     */
    private enum TransformationUDP {
        StartRoutine("StartRoutine"),
        EndRoutine("EndRoutine"),
        Routine("Routine"),
        IsExpert("IsExpertMode");

        private String _id;

        private TransformationUDP(String _id) {
            this._id = _id;
        }

        @Override
        public String toString() {
            return _id;
        }
    }

    /**
     * Must be set before importBWObjectWithCache runs, which asks it for the target file of each
     * content.
     */
    private MIRMixManager xmiManager = null;
    private final IndexManager indexes = new IndexManager();

    /**
     * Turns feature mappings into ROUTINE rules, adding one destination field (param type "1") and
     * one source field (param type "0") per source feature, the same codes importTransformation
     * reads back.
     */
    private void transformation_applyMappingRules(BWTransformation transformation, Collection<FeatureMappingItem> mappings) {
        // The first group of type "S" with a non-empty id is used. If none qualifies, groupId
        // keeps the id of the last group visited, or null when there are no groups.
        String groupId = null;
        for (BWTransformation.TransformationRulesGroup g : transformation.getTransformationRulesGroups().values())
        {
            groupId = g.getId();
            if (!g.getGroupType().equals("S") || (groupId == null) || (groupId.length() <= 0))
                continue;
            
            break;
        }
        for (FeatureMappingItem i : mappings) {
            // A random id keeps each generated rule distinct from existing rule ids in the map.
            String ruleId = UUID.randomUUID().toString();

            BWTransformation.BWTransformationRule r = new BWTransformation.BWTransformationRule();
            r.setRuleId(ruleId);
            r.setRuleType("ROUTINE");
            ABAP abap = new ABAP(ruleId);
            abap.addCodeLine("0",i.getOperation());
            r.setRoutine(abap);
            r.setGroupId(groupId);
            transformation.getTransformationRules().put(ruleId, r);

            BWTransformationField f = new BWTransformationField();
            f.setRuleId(ruleId);
            f.setParamType("1");
            f.setFieldName(i.getDstFeatureName().getFeatureName());
            transformation.getTransformationFields().add(f);

            for (Iterator<FeatureMappingItem.Feature> it = i.getSrcFeatureNames(); it.hasNext();) {
                FeatureMappingItem.Feature fi = it.next();
                f = new BWTransformationField();
                f.setRuleId(ruleId);
                f.setParamType("0");
                f.setFieldName(fi.getFeatureName());
                // External sources keep their entity name so importTransformation can stitch them
                // to that object instead of the main source.
                if (fi.getFeatureType() == FeatureMappingItem.FeatureType.ExternalObject) {
                    f.setExternalEntityName(fi.getEntityName());
                }
                transformation.getTransformationFields().add(f);
            }
        }
    }

    /**
     * Links every feature of every source classifier to every feature of every destination
     * classifier. For example, 2 source classifiers with 3 features each and one destination with
     * 4 features give 6 * 4 = 24 source links. Only the first source connection and its first
     * package are read. Elements that are not classifiers are skipped.
     */
    private void transformation_applyCartesianProduct(MIRQueryMapping qm, BWTransformation transformation) {
        MIRStoreConnection src_sc = (MIRStoreConnection)getFirstOrNull(qm.getSourceStoreConnectionIterator());
        if (src_sc == null) {
            BLIB.DBG_DEBUG.log(String.format("Cannot load srcConnection for expert transformation %s.", new Object[]{transformation.getNativeId()}));
            return;
        }
        MIRConnectionPackage src_scp = (MIRConnectionPackage)getFirstOrNull(src_sc.getConnectionPackageIterator());
        if (src_scp == null) {
            BLIB.DBG_DEBUG.log(String.format("Cannot load srcConnectionPackage for expert transformation %s.", new Object[]{transformation.getNativeId()}));
            return;
        }
        Iterator elementsIt = src_scp.getNamespaceElementIterator();
        while (elementsIt.hasNext()) {
            Object el1_ = elementsIt.next();
            if (!(el1_ instanceof MIRClassifier)) continue;
            MIRClassifier el1 = (MIRClassifier)el1_;
            for (Iterator<MIRStoreConnection> scdIt = qm.getDestinationStoreConnectionIterator(); scdIt.hasNext();) {
                MIRStoreConnection dst_sc = scdIt.next();
                MIRConnectionPackage dst_scp = (MIRConnectionPackage)getFirstOrNull(dst_sc.getConnectionPackageIterator());
                if (dst_scp == null) {
                    BLIB.DBG_DEBUG.log(String.format("Cannot load dstConnectionPackage for expert transformation %s.", new Object[]{transformation.getNativeId()}));
                    continue;
                }
                for (Iterator<MIRNamespaceElement> it2 = dst_scp.getNamespaceElementIterator(); it2.hasNext();) {
                    Object el2_ = it2.next();
                    if (!(el2_ instanceof MIRClassifier)) continue;
                    MIRClassifier el2 = (MIRClassifier)el2_;
                    for (Iterator<MIRFeature> itf1 = el1.getFeatureIterator(); itf1.hasNext();) {
                        MIRFeature f1 = itf1.next();
                        for (Iterator<MIRFeature> itf2 = el2.getFeatureIterator(); itf2.hasNext();) {
                            MIRFeatureMap fm = getFeatureMap(itf2.next());
                            addSourceFeature(fm, f1);
                        }
                    }
                }
            }
        }
    }

    private MIRModel importTransformation(BWTransformation item, MIRDiQueryMappingContent cont, MIRModel mirModel) throws MIRException {
        String glbcode = item.getGlbcode();
        String glbcode2 = item.getGlbcode2();
        // Routine UDPs are set only when the model is created here. A model passed in only gets
        // the stitching below.
        if (mirModel == null) {
            mirModel = this.initModel(new MIRQueryMapping());
            this.setCommon(mirModel, item);
            mirModel.setNativeId(item.getNativeId());
            mirModel.setDesignLevel((byte)1);
            mirModel.addContent(cont);

            importTransformation_setExpertRoutine(item, mirModel);
            importTransformation_setStartRoutine(item, mirModel);
            importTransformation_setEndRoutine(item, mirModel);
        }
        MIRStoreContent dst_scnt = null;
        // Each dependency overwrites dst_scnt, so the last entry decides. If it has no content,
        // the model is returned without mappings.
        for (Iterator<BWObjectDependency> depIt = item.getSendDataTo().iterator(); depIt.hasNext();) {
            BWObjectDependency dep = depIt.next();
            dst_scnt = (MIRStoreContent)this.getMIRFolderContent(dep);
        }
        if (dst_scnt == null)
            return mirModel;

        MIRStoreContent src_scnt = null;
        BWObject srcObject = null;
        // As above, the last dependency decides both src_scnt and srcObject. srcObject is set only
        // when the content's native type differs from the dependency's, and then stitching goes
        // through the master source model.
        for (Iterator<BWObjectDependency> depIt = item.getReceiveDataFrom().iterator(); depIt.hasNext();) {
            BWObjectDependency dep = depIt.next();
            srcObject = null;
            src_scnt = (MIRStoreContent)this.getMIRFolderContent(dep);
            if (src_scnt == null)
                continue;

            if (!src_scnt.getNativeType().equals(this.getNativeType(dep)))
                srcObject = this.getBWObject(dep);
        }
        if (src_scnt == null)
            return mirModel;

        // Field names keyed by content name. HashSet drops duplicate names. Param type "1" marks
        // destination fields, any other value a source field.
        Map<String, Collection<String>> txn_src_FieldsPerObject = new HashMap<String, Collection<String>>();
        Map<String, Collection<String>> txn_dst_FieldsPerObject = new HashMap<String, Collection<String>>();
        String s = null;
        Collection<String> fields = null;
        for (Iterator<BWTransformationField> it = item.getTransformationFields().iterator(); it.hasNext();) {
            BWTransformationField f = it.next();
            if (f.getParamType().equals("1")) {
                s = dst_scnt.getName();
                if ((fields = txn_dst_FieldsPerObject.get(s)) == null) {
                    fields = new HashSet<String>();
                    txn_dst_FieldsPerObject.put(s, fields);
                }
                fields.add(f.getFieldName());
                continue;
            }
            if (src_scnt == null)
                continue;

            s = src_scnt.getName();
            if ((fields = txn_src_FieldsPerObject.get(s)) == null) {
                fields = new HashSet<String>();
                txn_src_FieldsPerObject.put(s, fields);
            }
            fields.add(f.getFieldName());
        }
        MIRConnectionPackage src_scp = null;
        if (src_scnt != null) {
            if (srcObject == null) {
                src_scp = this.loadStitching(cont, mirModel, src_scnt, true, this.getTransformationSrcConnectionName(cont, dst_scnt, src_scnt), (Collection)txn_src_FieldsPerObject.get(src_scnt.getName()));
            } else {
                src_scp = this.loadStitchingFromMasterSourceModel(cont, mirModel, src_scnt, true, this.getTransformationSrcConnectionName(cont, dst_scnt, src_scnt), (Collection)txn_src_FieldsPerObject.get(src_scnt.getName()), srcObject);
            }
        }
        if (src_scp == null) return mirModel;

        // Each rule group gets its own destination connection package, described by the group
        // name.
        for (BWTransformation.TransformationRulesGroup group : item.getTransformationRulesGroups().values()) {
            MIRConnectionPackage dst_scp = this.loadStitching(cont, mirModel, dst_scnt, false, this.getTransformationDstConnectionName(cont, dst_scnt, null, group), (Collection)txn_dst_FieldsPerObject.get(dst_scnt.getName()));
            dst_scp.setDescription(group.getName());
            Collection<BWTransformation.BWTransformationRule> rules2process = new ArrayList<BWTransformation.BWTransformationRule>();
            for (BWTransformation.BWTransformationRule r : item.getTransformationRules().values()) {
                if (!r.getGroupId().equals(group.getId())) continue;
                rules2process.add(r);
            }
            // External source packages are loaded once per group and reused by later rules of the
            // same group.
            Map<MIRStoreContent, MIRConnectionPackage> refSrcSes_ = new HashMap<MIRStoreContent, MIRConnectionPackage>();
            for (BWTransformation.BWTransformationRule rule : rules2process) {
                BWTransformation.BWTransformationRule r = rule;
                String refRule = rule.getRefRule();
                // a rule may delegate to another rule of the transformation
                if (refRule != null && refRule.length() > 0 && !refRule.equals("0")) {
                    r = item.getTransformationRules().get(refRule);
                    if (r == null) {
                        BLIB.DBG_DEBUG.log(String.format("Reference rule no %s is not defined for the rule no %s, (%s).", refRule, rule.getRuleId(), item.getNativeId()));
                        continue;
                    }
                }
                List<BWTransformationField> rFields = new ArrayList<BWTransformationField>();
                for (BWTransformationField f : item.getTransformationFields()) {
                    if (!f.getRuleId().equals(r.getRuleId())) continue;
                    rFields.add(f);
                }
                // Every source field of a rule feeds every destination field of that rule. A rule
                // with 2 destination and 3 source fields adds 6 source links.
                for (BWTransformationField f1 : rFields) {
                    if (!f1.getParamType().equals("1")) continue;
                    MIRQueryColumn dstStoreEle = getMappingDataAttribute(dst_scp, f1.getFieldName());
                    if (dstStoreEle == null) {
                        BLIB.DBG_DEBUG.log(String.format("could not find field %s.%s to stitch it in transformation %s", dst_scnt.getNativeId(), f1.getFieldName(), item.getNativeId()));
                    }
                    MIRFeatureMap fm = getFeatureMap(dstStoreEle);
                    if (fm == null) continue;
                    for (BWTransformationField f2 : rFields) {
                        if (f2.getParamType().equals("1")) continue;
                        MIRQueryColumn src = null;
                        MIRConnectionPackage src_scp2 = null;
                        if (f2.getExternalEntityName() != null) {
                            MIRStoreContent ext_src_scnt = (MIRStoreContent)this.getMIRFolderContent(f2.getExternalEntityName());
                            src_scp2 = refSrcSes_.get(ext_src_scnt);
                            if (src_scp2 == null) {
                                src_scp2 = this.loadStitching(cont, mirModel, ext_src_scnt, true, this.getTransformationSrcConnectionName(cont, dst_scnt, ext_src_scnt), (Collection<String>)null);
                                refSrcSes_.put(ext_src_scnt, src_scp2);
                            }
                        }
                        if (src_scp2 == null) {
                            src_scp2 = src_scp;
                        }
                        src = getMappingDataAttribute(src_scp2, f2.getFieldName());
                        if (src == null) {
                            String rootnode = "";
                            if (src_scnt != null) {
                                rootnode = src_scnt.getNativeId();
                            }
                            BLIB.DBG_DEBUG.log(String.format("could not find field %s.%s to stitch it in transformation %s", rootnode, f2.getFieldName(), item.getNativeId()));
                        }
                        this.addSourceFeature(fm, src);
                    }
                    // Operation text is the rule type in parentheses and then the code. For
                    // ROUTINE the code is both global code blocks, the routine and the inverse
                    // routine. Other types leave the operation unset.
                    if (r.getRuleType().equals("ROUTINE")) {
                        String formula = printAbap(glbcode, glbcode2, r.getRoutine(), r.getInverseRoutine());
                        fm.setOperation(String.format("(%s) %s", r.getRuleType(), formula));
                        continue;
                    }
                    if (r.getRuleType().equals("CONSTANT")) {
                        fm.setOperation(String.format("(%s) %s", r.getRuleType(), r.getConstant()));
                        continue;
                    }
                    if (!r.getRuleType().equals("FORMULA")) continue;
                }
            }
        }
        return mirModel;
    }

    /**
     * Null parts are skipped and each kept part is followed by a newline, so ("a", null, "b")
     * gives "a\nb\n".
     */
    private String printAbap(String ... abap) {
        StringBuilder buf = new StringBuilder();
        for (String a : abap) {
            if (a == null) continue;
            buf.append(a);
            buf.append("\n");
        }
        return buf.toString();
    }

    private void importTransformation_setExpertRoutine(BWTransformation item, MIRModel mirModel) {
        if (item.getExpertRoutine() != null) {
            String formula = printAbap(item.getGlbcode(), item.getGlbcode2(), item.getExpertRoutine(), item.getInverseExpertRoutine());
            setUdp(mirModel, mirModel, TransformationUDP.Routine.toString(), formula);
            setUdp(mirModel, mirModel, TransformationUDP.IsExpert.toString(), true);
        }
    }

    private void importTransformation_setStartRoutine(BWTransformation item, MIRModel mirModel) {
        if (item.getStartRoutine() != null) {
            String formula = printAbap(item.getGlbcode(), item.getGlbcode2(), item.getStartRoutine(), item.getInverseStartRoutine());
            setUdp(mirModel, mirModel, TransformationUDP.StartRoutine.toString(), formula);
        }
    }

    private void importTransformation_setEndRoutine(BWTransformation item, MIRModel mirModel) {
        if (item.getEndRoutine() != null) {
            String formula = printAbap(item.getGlbcode(), item.getGlbcode2(), item.getEndRoutine(), item.getInverseEndRoutine());
            setUdp(mirModel, mirModel, TransformationUDP.EndRoutine.toString(), formula);
        }
    }

    /**
     * aProp must not be null, since unboxing it throws NullPointerException. Stored as "Yes" or
     * "No".
     */
    private void setUdp(MIRModel mirModel, MIRElement element, String aName, Boolean aProp) {
        _setUdp(mirModel, element, aName, aProp ? "Yes" : "No", "SQL_BOOLEAN");
    }

    private void setUdp(MIRModel mirModel, MIRElement element, String aName, String aProp) {
        _setUdp(mirModel, element, aName, aProp, "SQL_VARCHAR");
    }

    private void _setUdp(MIRModel mirModel, MIRElement element, String aName, String aProp, String sType) {
        MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(mirModel, element.getElementType(), aName, (byte)0, "SAP BW", "", sType, true), aProp, element);
    }

    /**
     * A null supplier or client leaves that side of the connection unset.
     */
    private MIRConnection createStitching(MIRStoreContent supplierContent, MIRContent clientContent, String sName) {
        MIRConnection mirConnection = new MIRConnection();
        mirConnection.setName(sName);
        if (supplierContent != null) {
            mirConnection.addSupplierStoreContent(supplierContent);
        }
        if (clientContent != null) {
            mirConnection.addClientContent(clientContent);
        }
        return mirConnection;
    }

    private void importQueries(BWQueries queries) throws MIRException {
        this.importBWObjectsWithCache(new IBWImport(){

            @Override
            public MIRStoreModel importIntoMir(BWObject item, MIRFolderContent cont) throws MIRException {
                return MIRSapBwJcoImport.this.importQuery((BWQuery)item, (MIRStoreContent)cont);
            }
        }, queries);
    }

    private void importBWObjectWithCache(IBWImport ibwimport, BWObject item, boolean bookmark) throws MIRException {
        File f;
        if (item == null)
            return;

        MIRContent cont = (MIRContent)this.getMIRFolderContent(item.getObjectId());
        if (cont == null)
            return;

        MIRModel mirModel = null;
        File cached_xmi = null;
        try {
            MIMBCacheResourceFile cached_cont = this.getCacheResource(cont);
            // Only a cache file not yet written triggers an import. The model is deleted once
            // exported, because later steps read only the file.
            if (!cached_cont.isWritten()) {
                mirModel = ibwimport.importIntoMir(item, cont);
                MIRTypeLib.factorizeTypes(mirModel);
                this.validate(mirModel);
                new MIRMIXExport().run(cached_cont.getFile(), mirModel, MIRLogger.getLogger());
                cached_xmi = cached_cont.setWritten();
                mirModel.delete();
            } else {
                cached_xmi = cached_cont.getFile();
            }
            // Each content gets its own copy of the cached file. A failed copy surfaces as
            // MIRException.
            f = this.xmiManager.getFile(cont);
            if (!MIRBridgeLib.copyFile(cached_xmi, f)) {
                throw new IOException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(cached_xmi.getAbsolutePath(), f.getAbsolutePath()));
            }

            // The key follows the cached file's modification time, so a reused cache file gives
            // the same key.
            cont.setModelKey(MIRBridgeLib.getLastModificationTime(cached_xmi));
        }
        catch (IOException e) {
            throw new MIRException(e);
        }
        // Details are kept for types with recursive dependencies, since later objects may still
        // read them.
        if (!BWObjectType2.getValue(item.getType()).containesRecurciveDependencies() && item instanceof IBWObjectWithDetails) {
            ((IBWObjectWithDetails)item).clearDetails();
        }
        if (bookmark) {
            this.indexes.tryToClearIndexes(item);
        }
    }

    private <T extends BWObject> void importBWObjectsWithCache(IBWImport ibwimport, BWContainerBase<T> cont) throws MIRException {
        this.importBWObjectsWithCache(ibwimport, cont, true);
    }

    /**
     * The first pass keeps only items whose cache file is not yet written, so details are loaded
     * just for objects that will be imported. The second pass still copies every item's cached
     * file. With bookmark set, indexes are cleared per item and again at the end.
     */
    private <T extends BWObject> void importBWObjectsWithCache(IBWImport ibwimport, BWContainerBase<T> cont, boolean bookmark) throws MIRException {
        List<BWObject> detailedItems = new ArrayList<BWObject>();
        for (BWObject item : cont.getItems()) {
            MIRContent model_cont = (MIRContent)this.getMIRFolderContent(item.getObjectId());
            if (model_cont == null || this.getCacheResource(model_cont).isWritten()) continue;
            detailedItems.add(item);
        }
        cont.setDetails(detailedItems);
        for (BWObject item : cont.getItems()) {
            if (item == null) continue;
            this.importBWObjectWithCache(ibwimport, item, bookmark);
        }
        if (bookmark) {
            this.indexes.clearIndexes();
        }
    }

    /**
     * With fullName, returns the text after the last "___", so "A___B___C" gives "C". A separator
     * at index 0, a null or an empty id returns the id unchanged.
     */
    private String getQueryItemSrcObjectName(String nativeId, boolean fullName) {
        String srcObjectName = nativeId;
        if (srcObjectName != null && srcObjectName.length() > 0 && fullName) {
            String FIELD_NAME_SO_SEPARATOR = "___";
            int i = nativeId.lastIndexOf(FIELD_NAME_SO_SEPARATOR);
            if (i > 0) {
                srcObjectName = nativeId.substring(i + FIELD_NAME_SO_SEPARATOR.length());
            }
        }
        return srcObjectName;
    }

}
