/*
 * Turns data-integration model metadata into store-model structures. getOrCreateModel builds one
 * store model per entity, and the package methods add schema packages whose native type follows
 * the model's store type. getClassifier reuses or creates a table, flat-file or filtered-view
 * classifier inside such a package. importColumns and importColumn then fill a classifier with
 * typed features, and setFileDescriptor attaches delimited or fixed-width layout. Both column
 * import and copyColumns do nothing on a classifier that already has features, so repeated calls
 * do not duplicate columns.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.TypeImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;

import java.util.SortedSet;

import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.relational.IColumn;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiDataType;
import oracle.odi.domain.topology.OdiTechnology;

public abstract class ModelAbstract extends AbstractEntityProcessor {

	/**
	 * Immutable snapshot of a file data store's layout. It can be built from separate values or
	 * copied field by field from the library's own file descriptor.
	 */
	public static class OdiFileDescriptor {
		public final OdiDataStore.FileDescriptor.Format	format;
		public final String				textDelimiter;
		public final String				fieldSeparator;
		public final String				rowSeparator;
		public final String				decimalSeparator;
		public final int				skipHeadingLines;

		public OdiFileDescriptor(OdiDataStore.FileDescriptor.Format format, String textDelimiter, String fieldSeparator, String rowSeparator, String decimalSeparator, int skipHeadingLines) {
			this.format = format;
			this.textDelimiter = textDelimiter;
			this.fieldSeparator = fieldSeparator;
			this.rowSeparator = rowSeparator;
			this.decimalSeparator = decimalSeparator;
			this.skipHeadingLines = skipHeadingLines;
		}

		public OdiFileDescriptor(OdiDataStore.FileDescriptor fileDescriptor) {
			this.format = fileDescriptor.getFormat();
			this.textDelimiter = fileDescriptor.getTextDelimiter();
			this.fieldSeparator = fileDescriptor.getFieldSeparator();
			this.rowSeparator = fileDescriptor.getRowSeparator();
			this.decimalSeparator = fileDescriptor.getDecimalSeparator();
			this.skipHeadingLines = fileDescriptor.getSkipHeadingLines();
		}
	}

	public ModelAbstract(LowMemoryStrategyProcessor aImportProcessor) throws MIRException {
		super(aImportProcessor);
	}

	/**
	 * Store type 0 yields a database schema marked RELATIONAL, and 2 yields a file directory
	 * marked FILE. Any other type logs a warning and falls back to a database schema with no
	 * native type set. The package is named and added to the store model before it is returned.
	 */
	protected MIRDataPackage createSchemaDataPackage(MIRStoreModel storeModel, String schemaName) {
		MIRDataPackage dataPack = null;

		// setting appropriate data structure to import, based on the type of model
		switch (storeModel.getStoreType()) {
		case 0:
			dataPack = new MIRDatabaseSchema();
			dataPack.setNativeType("RELATIONAL");
			break;
		case 2:
			dataPack = new MIRFileDirectory();
			dataPack.setNativeType("FILE");
			break;
		default:
			MBI_ODI.WARN_UNSUPPORTED_STORE_TYPE.log(schemaName);
			dataPack = new MIRDatabaseSchema();
			break;
		}

		dataPack.setName(schemaName);
		storeModel.addDataPackage(dataPack);

		return dataPack;
	}

	/**
	 * Always creates a design package; only its native type depends on the store type, with
	 * unknown types marked "UNDEFINED". getClassifier later checks this native type against
	 * "FILE", so an unknown store type is imported as relational tables.
	 */
	protected MIRDesignPackage createSchemaDesignPackage(MIRStoreModel storeModel, String schemaName) {
		MIRDesignPackage dataPack = new MIRDesignPackage();

		// setting appropriate data structure to import, based on the type of model
		switch (storeModel.getStoreType()) {
		case 0:
			dataPack.setNativeType("RELATIONAL");
			break;
		case 2:
			dataPack.setNativeType("FILE");
			break;
		default:
			MBI_ODI.WARN_UNSUPPORTED_STORE_TYPE.log(schemaName);
			dataPack.setNativeType("UNDEFINED");
			break;
		}

		dataPack.setName(schemaName);
		storeModel.addDesignPackage(dataPack);

		return dataPack;
	}

	/**
	 * Does nothing when the target already has features. Otherwise it clones each source feature,
	 * drops joins, filters and lookups, and gives each clone the source feature's type before
	 * adding it.
	 */
	public static void copyColumns(MIRClassifier sourceClassifier, MIRClassifier targetClassifier) {
		if (targetClassifier.getFeatureCount() > 0) {
			return;
		}

		//COPY COLUMNS TO VIRTUAL TABLE / PSEUDO-TABLE
		SortedSet<MIRFeature> features = (SortedSet<MIRFeature>) (SortedSet) sourceClassifier.getFeatures();
		for (MIRFeature f : features) {
			MIRFeature newFeature = (MIRFeature) f.clone();
			if (newFeature instanceof MIRQueryJoin || newFeature instanceof MIRQueryFilter || newFeature instanceof MIRQueryLookup)
				continue;
			newFeature.addType(f.getType());
			targetClassifier.addFeature(newFeature);
		}
	}

	//IMPORT COLUMNS TO VIRTUAL TABLE / PSEUDO-TABLE
	public static void importColumns(MIRClassifier classifier, Object[] columns, MIRDataTypeConverter genericSqlTypeConverter, MIRModel targetModel) {
		// Running position counter, used only for columns that carry a file descriptor.
		short columnPosition = 0;
		if (classifier.getFeatureCount() > 0) {
			return;
		}

		for (Object genericColumn : columns) {

			// Entries that are not library columns are logged and skipped, so one bad entry does
			// not stop the rest.
			if (!(genericColumn instanceof OdiColumn)) {
				BridgeUtils.debugMsg("Undefined mapping column type " + genericColumn);
				continue;
			}

			Integer sizeColumn = null;
			Integer scaleColumn = null;

			String columnDescription = "";
			String columnDefaultValue = null;
			boolean columnIsOptional = true;

			OdiColumn column = null;
			if (genericColumn instanceof OdiColumn) {
				column = (OdiColumn) genericColumn;
			}
			OdiColumn.ScdType scdType = null;
			if (column != null) {
				scdType = column.getScdType();
			}

			// Length and scale are read through the column interface. Any exception leaves them
			// null, which importColumn then treats as 0.
			IColumn columnImpl = (IColumn) genericColumn;
			try {
				sizeColumn = columnImpl.getLength();
				scaleColumn = columnImpl.getScale();
			}
			catch (Exception aException) {
				// length and scale stay unset
			}

			if (column != null) {
				columnDescription = column.getDescription();

				// Columns without a file descriptor take their own stored position, keeping the
				// previous value when it is null. File columns instead increment the shared
				// counter, so three file columns get positions 1, 2 and 3.
				if (column.getFileDescriptor() == null) {
					Integer colPosition = column.getPosition();
					if (colPosition != null) {
						columnPosition = colPosition.shortValue();
					}
				}
				else {
					columnPosition++;
				}
				columnDefaultValue = column.getDefaultValue();
				columnIsOptional = !column.isMandatory();
			}

			OdiDataType type = columnImpl.getDataType();
			MIRDataTypeConverter converter = MIROracleDataIntegratorImport.genericSqlTypeConverter;
			// The type goes through the import's static generic-SQL conversion. A null type or an
			// empty type name is imported as generic "undefined" with native "null"; otherwise the
			// type code serves as both values.
			type = (OdiDataType) MIROracleDataIntegratorImport.convertToGenericSQL(type);
			String genericType = "";
			String nativeType = "";
			if (type == null || type.getName().isEmpty()) {
				genericType = "undefined";
				nativeType = "null";
			}
			else {
				genericType = type.getCode();
				nativeType = type.getCode();
			}

			importColumn(converter, targetModel, classifier, columnImpl.getName(), columnDescription, genericType, nativeType, columnPosition, columnDefaultValue, columnIsOptional, sizeColumn,
					scaleColumn, scdType);
		}
	}

	/**
	 * Resolves the data type first, passing 0 for a null length or scale. It then picks the
	 * feature class from the classifier's kind and throws IllegalStateException for any kind it
	 * does not list.
	 */
	public static void importColumn(MIRDataTypeConverter converter, MIRModel targetModel, MIRClassifier classifier, String name, String description, String importedType,
			String dataTypeDescription, short position, String defaultValue, boolean optional, Integer length, Integer scale, OdiColumn.ScdType scdType) {

		MIRType dataType = TypeImporter.importType(converter, targetModel, importedType, dataTypeDescription, length == null ? 0 : length, scale == null ? 0 : scale);

		MIRStructuralFeature feature = null;

		if (classifier instanceof MIRQueryTable) {
			feature = new MIRQueryColumn();
		}
		else if (classifier instanceof MIRFlatTextFile) {
			feature = new MIRAttribute();
		}
		else if (classifier instanceof MIRClass) {
			feature = new MIRAttribute();
		}
		else if (classifier instanceof MIRSQLViewEntity) {
			feature = new MIRSQLViewAttribute();
		}
		else if (classifier instanceof MIRConnectionDataSet) {
			feature = new MIRConnectionDataAttribute();
		}
		else if (classifier instanceof MIRTransformationDataSet) {
			feature = new MIRTransformationDataAttribute();
		}
		else {
			throw new IllegalStateException("Unsupported classifier type");
		}

		// The SCD behaviour is stored as the enum name followed by its text form in parentheses.
		// If no property type can be fetched, only a debug message is logged.
		if (scdType != null) {
			MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(classifier.getRootModel(), feature.getElementType(), "SCD Behavior", (byte) 0, "USER", "",
					"varchar", true);
			if (propertyType != null) {
				MIRPropertyValue propertyValue = new MIRPropertyValue();
				propertyValue.addElement((MIRElement) feature);
				propertyValue.addPropertyType(propertyType);
				propertyValue.setValue(scdType.name() + " (" + scdType.toString() + ")");
			}
			else {
				BridgeUtils.debugMsg("Can't create SCD Behavior property for '" + classifier.getName() + "." + name + "'");
			}
		}

		feature.setName(name);
		feature.setPosition(position);
		// A default value is appended to the description, so "Customer id" with default "0"
		// becomes "Customer id / default: 0". A null description combined with a default becomes
		// "null / default: 0" by string concatenation.
		if (defaultValue != null) {
			description += " / default: " + defaultValue;
		}
		feature.setDescription(description);
		feature.setOptional(optional);

		// The native type is set only when a data type was resolved. It is a single letter chosen
		// case-insensitively from the SQL type name, with "C" for every type not matched below.
		if (dataType != null) {
			feature.addType(dataType);
			String nativeType = "C";
			if (dataType.getDataType().equalsIgnoreCase("SQL_NUMERIC")) {
				nativeType = "N";                    // numerical
			}
			else if (dataType.getDataType().equalsIgnoreCase("SQL_VARCHAR")) {
				nativeType = "V";                    // varchar
			}
			else if (dataType.getDataType().equalsIgnoreCase("SQL_DATE")) {
				nativeType = "D";                    // date
			}
			feature.setNativeType(nativeType);
		}

		classifier.addFeature(feature);

	}

	/**
	 * Only DELIMITED and FIXED formats produce a descriptor, and only the delimited one gets the
	 * field separator as its delimiter. Query tables receive a descriptor only if they have none
	 * yet. Flat text files receive one on every call, and other classifiers receive none.
	 */
	public static void setFileDescriptor(String name, MIRClassifier classifier, OdiFileDescriptor fileDesc) {
		if (fileDesc == null) {
			return;
		}

		MIRFlatFileDescriptor fileDescriptor = null;
		switch (fileDesc.format) {
		case DELIMITED:
			fileDescriptor = new MIRDelimitedFileDescriptor();
			((MIRDelimitedFileDescriptor) fileDescriptor).setDelimiter(fileDesc.fieldSeparator);
			break;
		case FIXED:
			fileDescriptor = new MIRFixedWidthFileDescriptor();
			break;
		default:
			break;
		}

		if (fileDescriptor != null) {
			fileDescriptor.setDecimalSeparator(fileDesc.decimalSeparator);
			fileDescriptor.setFirstRowsToSkip(fileDesc.skipHeadingLines);
			fileDescriptor.setName(name);

			if (classifier instanceof MIRQueryTable) {
				if (((MIRQueryTable) classifier).getFlatFileDescriptor() == null) {
					((MIRQueryTable) classifier).addFlatFileDescriptor(fileDescriptor);
				}
			}
			else if (classifier instanceof MIRFlatTextFile) {
				((MIRFlatTextFile) classifier).addFlatFileDescriptor(fileDescriptor);
			}
		}
	}

	/**
	 * A classifier already found by native id is returned as is, and the other arguments are then
	 * ignored. A null parent name maps to the "Global" design package, which is created on demand.
	 */
	protected MIRClassifier getClassifier(String parentName, MIRStoreModel storeModel, String name, String physicalName, String alias, String description, OdiDataStore.DataStoreType storeType, String nativeId,
			StringBuilder mask, OdiFileDescriptor fileDesc, OdiTechnology technology, String olapType) {

		// reuse a classifier already known by native id
		MIRClassifier classifier = getDirectoryProcessor().searchClassifier(storeModel, nativeId);

		if (classifier != null) {
			return classifier;
		}

		if (parentName == null) {
			parentName = "Global";
		}

		MIRDesignPackage dataPack = storeModel.getDesignPackage(parentName);
		if (dataPack == null) {
			dataPack = createSchemaDesignPackage(storeModel, parentName);
		}

		// STRUCTURAL ENTITY CREATION
		if (mask != null && mask.length() > 0) {
			classifier = new MIRSQLViewEntity();
			((MIRSQLViewEntity) classifier).setViewType((byte) 2);
			((MIRSQLViewEntity) classifier).setViewStatement("SELECT * FROM " + name + " WHERE 1 " + mask.toString());
		}
		else {

			if (dataPack.getNativeType().equals("FILE")) {

				// In a FILE package a classifier is created only when a file descriptor is given
				// and the technology is a file technology. Otherwise the classifier stays null,
				// nothing is added and null is returned.
				if (fileDesc != null && isFileModel(technology)) {
					switch (fileDesc.format) {
					case DELIMITED:
						classifier = new MIRFlatTextFile();
						((MIRFlatTextFile) classifier).setNativeType("DELIMITED");
						break;
					case FIXED:
						classifier = new MIRFlatTextFile();
						((MIRFlatTextFile) classifier).setNativeType("FIXED");
						break;
					default:
						classifier = new MIRClass();
						((MIRClass) classifier).setNativeType("TABLE");
						((MIRClass) classifier).setCppClassType((byte) 0);
						((MIRClass) classifier).setCppPersistent(true);
						break;
					}
					setFileDescriptor(name, classifier, fileDesc);
				}
			}
			else {
				// Outside FILE packages every data store, including a view (after a warning),
				// becomes a persistent table class.
				if (storeType == OdiDataStore.DataStoreType.VIEW) {
					MBI_ODI.WARN_VIEW_AS_TABLE.log(name);
				}
				classifier = new MIRClass();
				((MIRClass) classifier).setCppClassType((byte) 0);
				((MIRClass) classifier).setCppPersistent(true);
				classifier.setNativeType("TABLE");
			}
		}

		if (classifier != null) {
			classifier.setName(name);
			classifier.setPhysicalName(physicalName);
			// The alias is kept as the classifier's comment.
			classifier.setComment(alias);
			classifier.setNativeId(nativeId);
			classifier.setDescription(description);

			dataPack.addNamespaceElement(classifier);

			/* OLAP type */
			MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(classifier.getRootModel(), classifier.getElementType(), "OLAP Type", (byte) 0, "USER", "",
					"varchar", true);
			MIRPropertyValue propertyValue = new MIRPropertyValue();
			propertyValue.addElement(classifier);
			propertyValue.addPropertyType(propertyType);
			propertyValue.setValue(olapType);
		}

		return classifier;
	}

	/**
	 * A null technology counts as not a file model.
	 */
	public static boolean isFileModel(OdiTechnology aTechnology) {
		if (aTechnology == null) {
			return false;
		}
		return aTechnology.isFileTechnology();
	}

	/**
	 * Returns the model already held by the entity's store content; a new one is built only when
	 * that content has none. Without a converter, the model's system type falls back to ORACLE
	 * with release 11, major 11 and minor 2. The store type is 2 for file models and 0 otherwise,
	 * matching the FILE and RELATIONAL mapping in the package methods.
	 */
	protected MIRStoreModel getOrCreateModel(MIRFolder parentFolder, MIRDataTypeConverter converter, String name, boolean isFileModel, AbstractOdiEntity entity) {
		MIRStoreContent storeContent = (MIRStoreContent) getContent(entity);
		MIRStoreModel model = (MIRStoreModel) storeContent.getModel();
		if (model == null) {
			model = new MIRStoreModel();
			model.setName(storeContent.getName());
			model.setPhysicalName(name);
			model.setDescription(storeContent.getDescription());
			model.setNativeType(storeContent.getNativeType());

			if (converter != null) {
				MIRDataStoreVersion targetDataStore = converter.getTargetDataStore();
				model.setSystemType(targetDataStore.getDataStoreType());
				model.setSystemReleaseVersion(targetDataStore.getReleaseVersion());
				model.setSystemMajorVersion(targetDataStore.getMajorVersion());
				model.setSystemMinorVersion(targetDataStore.getMinorVersion());
			}
			else {
				model.setSystemType("ORACLE");
				model.setSystemReleaseVersion(11);
				model.setSystemMajorVersion(11);
				model.setSystemMinorVersion(2);
			}

			model.setCreationTime(storeContent.getCreationTime());
			model.setModificationTime(storeContent.getLastModificationTime());
			if (isFileModel) {
				model.setStoreType((byte) 2);
			}
			else {
				model.setStoreType((byte) 0);
			}

			// The last-modification time, as text, becomes the "LastDate" property value, which is
			// set only when that text is non-empty.
			String stringLiteral = storeContent.getLastModificationTime().toString();
			MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, (short) 218, "LastDate", (byte) 0,
					stringLiteral, "", "SQL_VARCHAR", true);
			if (stringLiteral != null && stringLiteral.length() > 0) {
				MIRUdpLib.setPropertyValue(propertyType, stringLiteral, model);
			}

			createMetaOrigin(model);

			model.setNativeId(storeContent.getNativeId());

			// Attaching is the last step, so the model is fully populated by the time it is linked
			// to its content.
			attachModelToContent(model, storeContent);
		}
		return model;
	}

}
