package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataStoreObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSources;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSources3x;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWTransferRules;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWUpdateRules;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransferRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import java.util.Iterator;

/**
 * Import the SAP BW meta data.
 */
public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport,
		ModelTest, IDBCaller {
	
	private final BWInfoObjects infoObjects = new BWInfoObjects(this);
	private MIRDataTypeConverter dataTypeConverter;
	/**
	 * Starts null, and importInfoObject passes it on as it is, so it must be assigned before info
	 * objects are imported.
	 */
	private BWInfoObject oneRowCount = null;

	private MIRStoreModel importInfoObject(final BWInfoObject infoObject,
			final MIRStoreContent dataSoure) throws MIRException {
		final MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, infoObject);

		// All store models built by these importers use store type 1 and the converter's target
		// data store.
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter
				.getTargetDataStore());

		MIRDataPackage schema = getOlapSchema(model);
		MIRDimension dimension = (MIRDimension) getClassifierByTechnicalName(
				schema, infoObject.getName());
		// Reuses a dimension with the same technical name when the schema already holds one, so
		// repeated calls add features to it instead of creating a second dimension.
		if (dimension == null) {
			dimension = new MIRDimension();
			setCommon(dimension, infoObject);

			dimension.setType(convertDimensionType(infoObject
					.getInfoObjectType()));

			schema.addNamespaceElement(dimension);
		}
		importInfoObjectInClassifier(infoObject, (short) 0, model, dimension,
				null);

		// Only the first INFOOBJECT dependency is used as the data source; any later ones are
		// ignored.
		BWInfoObject iObjFrom = null;
		for (final BWObjectDependency depFrom : infoObject.getReceiveDataFrom()) {
			if (depFrom.getType().equals(
					BWObjectType2.INFOOBJECT.getStrValue())) {
				iObjFrom = (BWInfoObject) getBWObject(depFrom);
				break;
			}
		}
		// With a source info object, attributes are taken from that source and each is linked back
		// to the source's matching feature. Without one, the object's own attributes are imported
		// instead.
		if (iObjFrom != null) {
			final MIRStoreContent store = (MIRStoreContent) getMIRFolderContent(iObjFrom);
			// If the source info object has no imported store content, this info object gets
			// neither lineage nor any of its own attributes, because the else branch below is
			// skipped as well.
			if (store != null) {
				// Loads the source store's model through stitching, so its classifier can be
				// looked up by technical name.
				final MIRClassifier iObjCfrom = getClassifierByTechnicalName(
						loadStitching(dataSoure, model, store, true, null),
						iObjFrom.getName());
				final MIRFeature IObjFFrom = getFeatureByTechnicalName(
						iObjCfrom, iObjFrom.getName());

				for (final BWInfoObject.Attribute attr : iObjFrom.getDetails()
						.getAttributes()) {
					final MIRFeature iObjAFrom = getFeatureByTechnicalName(
							iObjCfrom, attr.getInfoObject().getName());

					addSourceFeature(getFeatureMap(importInfoObjectInClassifier(
							attr.getInfoObject(), attr.getPosition(), model,
							dimension, null)), iObjAFrom);
				}

				// The key feature's source link is added only after the source's attributes and
				// the row-count feature are in place.
				importInfoObjectInClassifier(this.oneRowCount, (short) 0,
						model, dimension, null);

				addSourceFeature(
						getFeatureMap(getFeatureByTechnicalName(dimension,
								infoObject.getName())), IObjFFrom);
			}
		} else {
			for (final BWInfoObject.Attribute attr : infoObject.getDetails().getAttributes()) {
				importInfoObjectAttribute(infoObject, dataSoure, model,
						attr.getInfoObject(), attr.getPosition());
			}
		}

		// Compound attributes are imported in both cases, after the key and attribute features.
		for (final BWInfoObject.Attribute attr : infoObject.getCompaundAttributes()) {
			importInfoObjectAttribute(infoObject, dataSoure, model,
					attr.getInfoObject(), attr.getPosition());
		}

		// Appends the row-count info object after every feature already in the dimension, so with
		// 5 features it lands at position 6.
		importInfoObjectInClassifier(this.oneRowCount, (short) (dimension
				.getFeatureCount() + 1), model, dimension, null);

		return model;
	}

	private void importInfoObjectAttribute(final BWObject object,
			final MIRStoreContent dataSoure, final MIRStoreModel model,
			final BWInfoObject attribute, final short position)
			throws MIRException {
		final MIRStoreContent store = (MIRStoreContent) getMIRFolderContent(attribute);
		// The attribute is imported only if it has its own store content. It goes into the
		// classifier named after the owning object in this model's OLAP schema.
		if (store != null) {
			importInfoObjectInClassifier(attribute, position, model,
					getClassifierByTechnicalName(getOlapSchema(model), object
							.getName()), null);
		}
	}

	private MIRBaseType getBaseType(final MIRModel model,
			final String baseTypeName) {
		MIRBaseType baseType = null;
		// Linear scan with no early exit, so if several base types share the name, the last one
		// wins.
		final Iterator i = model.getTypeIterator();
		while (i.hasNext()) {
			final MIRType type = (MIRType) i.next();
			if (type instanceof MIRBaseType
					&& type.getName().equals(baseTypeName)) {
				baseType = (MIRBaseType) type;
			}
		}
		// A missing base type is created once and registered, so later lookups by the same name
		// return it.
		if (baseType == null) {
			baseType = new MIRBaseType();
			baseType.setName(baseTypeName);
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(baseTypeName));
			baseType.setPhysicalName(MIRBaseTypeList
					.getDataTypeName(baseTypeName));
			model.addType(baseType);
		}
		return baseType;
	}

	private MIRType copyDatatypeInModel(final MIRType type,
			final MIRModel model) {
		// A derived type is cloned and re-added, while its base type is resolved by name in the
		// target model, so base types are never duplicated. Any other type kind returns null.
		if (type instanceof MIRDerivedType) {
			final MIRDerivedType derivedType = (MIRDerivedType) type;
			final MIRDerivedType newDerivedType = (MIRDerivedType) derivedType
					.clone();
			newDerivedType.addDerivedFromConcreteType((MIRBaseType) copyDatatypeInModel(
					(MIRBaseType) derivedType.getDerivedFromConcreteType(),
					model));
			model.addType(newDerivedType);
			return newDerivedType;

		} else if (type instanceof MIRBaseType) {
			return getBaseType(model, ((MIRBaseType) type).getName());
		}
		return null;
	}

	private MIRDerivedType importDatatype(final MIRModel model,
			final String nativeDatatype, final int length, final int scale) {
		// Every call adds a fresh derived type to the model, even for identical native types. Only
		// the base type is shared.
		final MIRDerivedType datatype = this.dataTypeConverter.getImportType(
				nativeDatatype, length, scale, nativeDatatype);
		datatype.setUserDefined(false);
		model.addType(datatype);

		final MIRBaseType baseType = getBaseType(model, MIRBaseTypeList
				.getLogicalName(datatype.getDataType()));
		datatype.addDerivedFromConcreteType(baseType);

		return datatype;
	}

	private MIRDerivedType importDatatype(final MIRStoreModel model,
			final BWField field) {
		return importDatatype(model, field.getDatatype(), Integer.valueOf(
				field.getLength()).intValue(), Integer.valueOf(
				field.getDecimalPlaces()).intValue());
	}
	
	private MIRDerivedType importDatatype(final MIRModel model,
			final BWInfoObject infoObject) {
		return importDatatype(model, infoObject.datatypeInDictionary,
				infoObject.outputLength, infoObject.decimalPlaces);
	}

	/**
	 * Null and unrecognised codes get the same value as NOP, NO1, NO2, LAS and FIR. Only SUM, AVG,
	 * MIN and MAX get distinct values.
	 */
	private byte importAggregation(final String aggreg) {
		if (aggreg == null) {
			return 7;
		}
		if (aggreg.equals("SUM")) { //$NON-NLS-1$
			return 0;

		} else if (aggreg.equals("MIN")) { //$NON-NLS-1$
			return 3;

		} else if (aggreg.equals("MAX")) { //$NON-NLS-1$
			return 4;

		} else if (aggreg.equals("AVG")) { //$NON-NLS-1$
			return 1;

		} else if (aggreg.equals("NOP")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("NO1")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("NO2")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("LAS")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("FIR")) { //$NON-NLS-1$
			return 7;
		}
		return 7;
	}

	private void importODSOs(final BWDataStoreObjects procedures)
			throws MIRException {
		importBWObjectsWithCache(new IBWImport() {

			@Override
			public MIRStoreModel importIntoMir(final BWObject procedure,
					final MIRFolderContent dataSource) throws MIRException {
				return importODSO(procedure, (MIRStoreContent) dataSource);
			}

		}, procedures);
	}

	private void importInfoSources3x(final BWInfoSources3x sources)
			throws MIRException {
		importBWObjectsWithCache(new IBWImport() {

			@Override
			public MIRStoreModel importIntoMir(final BWObject source,
					final MIRFolderContent dataSource) throws MIRException {
				return importInfoSource3x((BWInfoSource3x) source,
						(MIRStoreContent) dataSource);
			}

		}, sources);
	}
	
	private MIRStoreModel importInfoSource3x(final BWInfoSource3x source3x,
			final MIRContent dataSource) throws MIRException {
		final MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, source3x);

		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter
				.getTargetDataStore());

		final MIROlapSchema schema = getOlapSchema(model);
		final MIRDimension dimension = new MIRDimension();
		setCommon(dimension, source3x);

		dimension.setNativeId(source3x.getNativeId());
		schema.addNamespaceElement(dimension);

		for (final BWField commField : source3x.getCommunicationFields()) {
			// Fields without an info object name are only logged, so no feature is created for
			// them.
			if (commField.getInfoObject() != null && commField.getInfoObject().length() != 0) {
				BWInfoObject.InfoObjectType attributeType = BWInfoObject.InfoObjectType.Characteristic;

				String description = "";
				BWInfoObject infoObject = (BWInfoObject) getBWObject(new BWObjectId(
						commField.getInfoObject(), BWObjectType2.INFOOBJECT));
				// When no info object is registered under this name, it may be a navigation
				// attribute name, so the container is searched by that as well.
				if (infoObject == null) {
					infoObject = infoObjects.getInfoObjectByNavigationAttributeName(commField
							.getInfoObject());
				}
				// If nothing resolves, the feature stays a characteristic dimension attribute with
				// an empty description.
				if (infoObject != null) {
					description = infoObject.getLongDescription();
					attributeType = getInfoObjectType(infoObject);
				}

				MIRFeature attr;
				if (attributeType == BWInfoObject.InfoObjectType.KeyFigure) {
					attr = new MIRMeasure();
				} else {
					attr = new MIRDimensionAttribute();
				}

				attr.setNativeType(attributeType.getDescription());
				attr.setName(getName(commField.getInfoObject(), description));
				attr.setPhysicalName(commField.getInfoObject());
				attr.setDescription(description);
				// The position is narrowed to short.
				attr.setPosition((short) commField.getPosition());

				attr.addType(importDatatype(model, commField));
				dimension.addFeature(attr);
			} else {
				BLIB.DBG_DEBUG.log(String.format("Attention, one of the attribute with position %d in infoSource3x %s doesn't have a name.",
						commField.getPosition(), source3x.getNativeId()));
			}
		}

		return model;
	}
	
	private void importInfoSources(final BWInfoSources sources)
			throws MIRException {
		importBWObjectsWithCache(new IBWImport() {

			@Override
			public MIRStoreModel importIntoMir(final BWObject source,
					final MIRFolderContent dataSource) throws MIRException {
				return importInfoSource((BWInfoSource) source,
						(MIRStoreContent) dataSource);
			}

		}, sources);
	}

	private MIRStoreModel importInfoSource(final BWInfoSource source,
			final MIRContent dataSource) throws MIRException {
		final MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, source);

		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter
				.getTargetDataStore());

		final MIROlapSchema schema = getOlapSchema(model);
		final MIRDimension dimension = new MIRDimension();
		setCommon(dimension, source);

		dimension.setNativeId(source.getNativeId());
		schema.addNamespaceElement(dimension);

		for (final BWField commField : source.getCommunicationFields()) {
			// Same field handling as importInfoSource3x.
			if (commField.getInfoObject() != null && commField.getInfoObject().length() != 0) {
				BWInfoObject.InfoObjectType attributeType = BWInfoObject.InfoObjectType.Characteristic;

				String description = "";
				BWInfoObject infoObject = (BWInfoObject) getBWObject(new BWObjectId(
						commField.getInfoObject(), BWObjectType2.INFOOBJECT));
				if (infoObject == null) {
					infoObject = infoObjects
							.getInfoObjectByNavigationAttributeName(commField
									.getInfoObject());
				}
				if (infoObject != null) {
					description = infoObject.getLongDescription();
					attributeType = getInfoObjectType(infoObject);
				}

				MIRFeature attr;
				if (attributeType == BWInfoObject.InfoObjectType.KeyFigure) {
					attr = new MIRMeasure();

				} else {
					attr = new MIRDimensionAttribute();
				}

				attr.setNativeType(attributeType.getDescription());
				attr.setName(getName(commField.getInfoObject(), description));
				attr.setPhysicalName(commField.getInfoObject());
				attr.setDescription(description);
				attr.setPosition((short) commField.getPosition());
				attr.addType(importDatatype(model, commField));

				dimension.addFeature(attr);
			} else {
				BLIB.DBG_DEBUG.log(String.format("Attention, one of the attribute with position %d in infoSource %s doesn't have a name.",
						commField.getPosition(), source.getNativeId()));
			}
		}
		return model;
	}

	/**
	 * create metadata origin info in model before import
	 */
	private <T extends MIRModel> T initModel(T model) {
		// Every model built here carries a metadata origin before any content is added.
		model.addMetadataOrigin(generateMetadataOrigin());
		return model;
	}

	private void importTransferRules(final BWTransferRules rules)
			throws MIRException {
		final IBWImport importer = new IBWImport() {

			@Override
			public MIRModel importIntoMir(final BWObject source,
					final MIRFolderContent dataSource) throws MIRException {
				return importTransferRule((BWTransferRule) source,
						(MIRDiQueryMappingContent) dataSource);
			}

		};

		// The launcher imports a single rule on demand with the cache flag set. It must be set
		// before the bulk import below, which may trigger it.
		rules
				.setImportLauncher(new BWUpdateRules.ImportLauncher<BWTransferRule>() {

					@Override
					public void Launch(final BWTransferRule rule) throws MIRException {
						final IBWImport importer = new IBWImport() {

							@Override
							public MIRModel importIntoMir(final BWObject source,
									final MIRFolderContent dataSource) throws MIRException {
								return importTransferRule((BWTransferRule) source,
										(MIRDiQueryMappingContent) dataSource);
							}

						};
						importBWObjectWithCache(importer, rule, true);
					}

				});

		importBWObjectsWithCache(importer, rules);
	}

}
