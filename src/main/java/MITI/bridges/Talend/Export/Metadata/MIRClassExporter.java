/*
 * Turns a classifier of a store model into a Talend table or view. Physical names become names and
 * labels, and features become columns in position order. Each column's Talend type comes from a
 * data type converter created on the first export and reused after that. Types that fail to
 * convert are logged and fall back to id_String, and date columns take the date format given at
 * construction.
 */
package MITI.bridges.Talend.Export.Metadata;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import org.talend.core.model.metadata.builder.connection.ConnectionFactory;
import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.MetadataTable;
import org.talend.core.model.properties.User;
import org.talend.cwm.relational.RelationalFactory;

/**
 * Writes a table or view of a store model as a Talend table (TdTable) or view (TdView) with its
 * columns, typed with the Talend types.
 */
public class MIRClassExporter extends AbstractExporter {

	private final RelationalFactory relationalFactory;
	private final String dateFormat;
	/**
	 * export creates this lazily, and exportColumn relies on export having set it first.
	 */
	private MIRDataTypeConverter typeConverter = null;

	public MIRClassExporter(MIRLogger log, TalendStringValidator sv, User user, RelationalFactory relationalFactory,
			CwmResourceFactoryWrapper resourceFactory, String connectionPath, String dateFormat) {
		super(log, sv, user, resourceFactory);
		this.relationalFactory = relationalFactory;
		this.dateFormat = dateFormat;
	}

	@Override
	protected boolean isExported(MIRObject object) {
		return object instanceof MIRClassifier;
	}

	/**
	 * The table, or the view for a SQL view, of the classifier with its columns in position order.
	 */
	public MetadataTable export(MIRClassifier classifier) throws MIRException {
		if (typeConverter == null) {
			// The converter arguments are passed as they stand, and this one converter serves
			// every later classifier of this exporter.
			typeConverter = BridgeUtils.getTypeConverter("TALEND", 4, 2, 0, "TALEND");
		}
		// SQL view entities become TdView, and every other classifier becomes TdTable.
		MetadataTable table = (classifier instanceof MIRSQLViewEntity) ? relationalFactory.createTdView()
				: relationalFactory.createTdTable();
		String name = BridgeUtils.getObjectPhysicalName(classifier);
		table.setName(name);
		table.setLabel(name);
		table.setComment(classifier.getDescription());
		for (MIRFeature feature : classifier.getFeatureByPosition()) {
			table.getColumns().add(exportColumn(feature));
		}
		return table;
	}

	private MetadataColumn exportColumn(MIRFeature feature) {
		MetadataColumn column = ConnectionFactory.eINSTANCE.createMetadataColumn();
		String name = BridgeUtils.getObjectPhysicalName(feature);
		column.setName(name);
		column.setLabel(name);
		column.setComment(feature.getDescription());
		// No column is ever marked as a key here.
		column.setKey(false);
		// A non-structural feature is always nullable; a structural one is nullable only when its
		// optional flag is set.
		column.setNullable(!(feature instanceof MIRStructuralFeature) || ((MIRStructuralFeature) feature).getOptional());
		// This default stays when the feature has no type or its conversion fails.
		String talendType = "id_String";
		MIRType type = feature.getType();
		if (type != null) {
			// Length and scale are copied even when the type then fails to convert, and the scale
			// goes into the column's precision.
			column.setLength(type.getLength());
			column.setPrecision(type.getScale());
			try {
				ExportDataTypeInfo info = typeConverter.getExportType(type);
				talendType = info.getStoreDatatype();
			} catch (MIRException e) {
				// A failed conversion is only logged, with the classifier, feature and data type,
				// and the column keeps id_String.
				MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(log, feature.getClassifier().getName(), feature.getName(), type.getDataType());
			}
		}
		column.setTalendType(talendType);
		// Only id_Date columns get a pattern, the constructor's dateFormat.
		if (talendType.equals("id_Date")) {
			column.setPattern(dateFormat);
		}
		return column;
	}
}
