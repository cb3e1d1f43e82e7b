package MITI.bridges.oracle.odi.common;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

import java.util.Hashtable;

/**
 * Class that provides data types conversions from ODI types to MIR types. It
 * aims to create all types in MIR model only once.
 */
public class TypeImporter {

    /**
     * Caches for one model. Base types are keyed by logical name and derived types by the keys
     * built in importType and copyFeatureDerivedType.
     */
    public static class ModelTypeSpace {
        private Hashtable<String, MIRConcreteType> baseMIRTypesCashe = new Hashtable<String, MIRConcreteType>();
        private Hashtable<String, MIRConcreteType> derivedMIRTypesCashe = new Hashtable<String, MIRConcreteType>();

        public MIRConcreteType getBaseTypeFromCache(String baseTypeKey) {
            return baseMIRTypesCashe.get(baseTypeKey);
        }

        public void putBaseTypeToCache(String baseTypeKey, MIRConcreteType baseType) {
            baseMIRTypesCashe.put(baseTypeKey, baseType);
        }

        public MIRConcreteType getDerivedTypeFromCache(String derivedTypeKey) {
            return derivedMIRTypesCashe.get(derivedTypeKey);
        }

        public void putDerivedTypeToCache(String derivedTypeKey, MIRConcreteType derivedType) {
            derivedMIRTypesCashe.put(derivedTypeKey, derivedType);
        }
    }

    /**
     * The caches are static and keyed by MIRModel. An entry lives until releaseModel() is called,
     * and it keeps the model reachable until then.
     */
    private static Hashtable<MIRModel, ModelTypeSpace> modelTypeSpacesList = new Hashtable<MIRModel, ModelTypeSpace>();

    private static ModelTypeSpace geModelTypeSpace(MIRModel model) {

        ModelTypeSpace typeSpace = modelTypeSpacesList.get(model);
        if (typeSpace == null) {
            typeSpace = new ModelTypeSpace();
            modelTypeSpacesList.put(model, typeSpace);
        }

        return typeSpace;
    }

    /**
     * Imports type as a derived type, which is either a base type or a derived
     * one, which uses a generic type.
     * 
     * @param odiToMirTypeConv
     *            a converter
     * @param model
     *            a model to add type to
     * @param data_type
     *            data type in ODI format
     * @param native_data_type
     *            data type in ODI format, but with full specification, if
     *            necessary
     * @param length
     *            type defining length
     * @param scale
     *            generally speaking, posterior length
     * @return
     */
    public static MIRType importType(MIRDataTypeConverter odiToMirTypeConv, MIRModel model, String data_type,
            String native_data_type, long length, long scale) {

        ModelTypeSpace model_type_space = geModelTypeSpace(model);

        String dataTypeName = "";
        String derivedTypeName = "";
        MIRDerivedType derivedType = null;

        try {
            // With no converter, the input type is ignored and everything is cached as
            // "undefined". A null data_type with a converter throws here, and the catch below then
            // returns null.
            data_type = (odiToMirTypeConv == null) ? "undefined" : data_type.trim();

            // check if the type is in the cache
            String derivedTypeKey = model.getName() + data_type + "_" + length + "_" + scale;
            // The key joins the model name and data type with no divider. For example, model "M",
            // "VARCHAR2", 30 and 0 give "MVARCHAR2_30_0". native_data_type is not part of the key,
            // so the first call's native type is kept for later hits.
            derivedType = (MIRDerivedType) model_type_space.getDerivedTypeFromCache(derivedTypeKey);
            if (null == derivedType) {
                // get the data type and the derived type
                MIRBaseType baseType = null;
                if (odiToMirTypeConv != null) {

                    // Get MIR type name based on the type conversion
                    // resources
                    dataTypeName = odiToMirTypeConv.getImportTypeName(data_type);
                    if (((null == dataTypeName) || dataTypeName.equals("undefined")) && data_type.contains("(")) {
                        String dataTypes[] = MIRBridgeLib.parseDataType(data_type);
                        if (dataTypes != null && dataTypes.length != 0)
                            dataTypeName = odiToMirTypeConv.getImportTypeName(dataTypes[0].trim());
                    }

                    // Generating the 'Undefined' type even when the ODI source
                    // type is 'null'
                    if ((null == dataTypeName) || dataTypeName.equals("undefined")) {
                        // A missing or "undefined" mapping is normalized here. The warning is
                        // logged only when the source type was not already "undefined".
                        dataTypeName = "undefined";
                        if (!data_type.equals("undefined"))
                            MBI_ODI.WARN_UNDEFINED_FEATURE_TYPE.log(data_type, model.getName(),
                                    odiToMirTypeConv.getTargetDataStore().getDataStoreType());
                    }

                    // get the base type for the derived type
                    baseType = getBaseType(model, dataTypeName);

                    // get the derived type
                    derivedType = odiToMirTypeConv.getImportType(data_type, (int) length, (int) scale, data_type);
                    // Lengths are narrowed to int, so values above Integer.MAX_VALUE wrap;
                    // 3000000000 becomes -1294967296. A parenthesized type that maps to
                    // "undefined" is retried with the first part returned by
                    // MIRBridgeLib.parseDataType.
                    if (derivedType.getName().equalsIgnoreCase("undefined") && data_type.contains("(")) {
                        // Trying to import the base data type name
                        String dataTypes[] = MIRBridgeLib.parseDataType(data_type);
                        if (dataTypes != null && dataTypes.length != 0) {
                            String baseDataType = dataTypes[0];
                            derivedType = odiToMirTypeConv.getImportType(baseDataType.trim(), (int) length,
                                    (int) scale, baseDataType.trim());
                        }
                    }

                } else {
                    // type converter is null,
                    // we are going to use 'undefined' in this case
                    dataTypeName = "undefined";
                    baseType = getBaseType(model, dataTypeName);
                    // The fallback type always has length 0 and scale 0. The cache key still
                    // includes the requested length and scale.
                    derivedType = new MIRDerivedType();
                    derivedType.setName("undefined");
                    derivedType.setLength(0);
                    derivedType.setScale(0);
                }

                // Saving the native type
                derivedType.setNativeDataType(native_data_type);
                // adding type we got to cache
                model_type_space.putDerivedTypeToCache(derivedTypeKey, derivedType);

                // derived type comes with a concrete (base type)
                derivedType.addDerivedFromConcreteType(baseType);

                // add the type to the model
                model.addType(derivedType);
            }

            return derivedType;

        } catch (Exception e) {

            // Any exception is logged and swallowed. Callers can get back null, or a type that was
            // never cached or added to the model.
            MBI_ODI.WARN_WRONG_FEATURE_TYPE.log(derivedTypeName, dataTypeName);
        }
        return derivedType;
    }

    /**
     * Returns the base Type object for the attributed Datatype name. It also
     * checks whether the basetype already exists in the selected model.
     * 
     * @param model
     *            current model object.
     * @param dataTypeName
     *            data type in ODI format
     * @return
     */
    private static MIRBaseType getBaseType(MIRModel model, String dataTypeName) {
        // At most one MIRBaseType exists per logical name per model. Later calls return the cached
        // instance, and only a new one is added to the model.
        ModelTypeSpace model_type_space = geModelTypeSpace(model);

        // the concrete type is from a concrete type list
        // so the name of the concrete type is in fact the logical name

        String logicalName = MIRBaseTypeList.getLogicalName(dataTypeName);
        // ostensibly logical name should be the same as data type name... this
        // is to make sure
        // however it won't work if logical name format is changed
        String wrappedDataType = MIRBaseTypeList.getDataTypeName(logicalName);

        // check if the type is in the cache
        MIRBaseType baseType = (MIRBaseType) model_type_space.getBaseTypeFromCache(logicalName);
        if (null == baseType) { // not in cache
            baseType = new MIRBaseType();
            baseType.setName(logicalName);
            baseType.setDataType(wrappedDataType);
            // adding type we got to cache
            model_type_space.putBaseTypeToCache(logicalName, baseType);
            model.addType(baseType);
        }

        return baseType;
    }

    /**
     * Copies derived types to model from feature.
     * 
     * @param copy_model
     *            model to import type
     * @param schema_feature
     *            feature to get type from
     */
    public static MIRDerivedType copyFeatureDerivedType(MIRModel copy_model, MIRFeature schema_feature) {
        ModelTypeSpace model_type_space = geModelTypeSpace(copy_model);
        // copiing the derived type
        MIRDerivedType derivedType = null;
        MIRType featureType = schema_feature.getType();

        // The key includes length and scale of derived feature types, so only feature types with the
        // same name, length and scale share the first copy made for this model.
        String derivedTypeKey = copy_model.getName() + "_" + featureType.getName();
        if (featureType instanceof MIRDerivedType) {
            MIRDerivedType featureDerivedType = (MIRDerivedType) featureType;
            derivedTypeKey += "_" + featureDerivedType.getLength() + "_" + featureDerivedType.getScale();
        }

        // checking if type is already in cache
        derivedType = (MIRDerivedType) model_type_space.getDerivedTypeFromCache(derivedTypeKey);
        // if derived Type is not found in the cache then create it
        if (derivedType == null) // not in cache
        {
            // create the type
            derivedType = new MIRDerivedType();
            derivedType.setFrom(featureType);
            // add the type to the model
            copy_model.addType(derivedType);
            // set the concrete type from which the type derives
            String dataType = featureType.getDataType();
            MIRBaseType baseType = getBaseType(copy_model, dataType);
            // derived type comes with a concrete (base type)
            derivedType.addDerivedFromConcreteType(baseType);
            // adding type we got to cache
            model_type_space.putDerivedTypeToCache(derivedTypeKey, derivedType);
        }

        return derivedType;

    }

    /**
     * Clear the data stored for a parse model. Should be
     * called after do the import in a model to clear the data created for it
     * 
     * @param model
     */
    public static void releaseModel(MIRModel model) {
        // This only drops the cache entry. If it is skipped, the caches and the model stay in
        // memory for the life of the process.
        ModelTypeSpace type_space = modelTypeSpacesList.get(model);
        if (type_space != null) {
            modelTypeSpacesList.remove(model);
        }
    }
}
