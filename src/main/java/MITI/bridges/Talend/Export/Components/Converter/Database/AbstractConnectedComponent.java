/*
 * Converts a transformation tied to a data store into a reader or writer node. internalConvert
 * finds the first connection data set, its package and its store connection, asking the factory
 * when there is no package. It then writes the file or database settings on the node, and builds
 * the FLOW schema from the data set the node gives out or takes in. Subclasses pick the component
 * and may override the server parameter name, the schema parameter name and the file switch.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

import MITI.bridges.Talend.Export.Components.Converter.AbstractComponentExporter;
import MITI.bridges.Talend.Export.Components.Converter.ConnectedConverterFactory;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendProjectStructure;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;

import java.io.File;

/**
 * A component that reads or writes a data store: a database table (t*Input / t*Output) or a file
 * (tFile*). Its settings name the table (TABLE and the schema parameter of the component) or the
 * file (FILENAME), and its FLOW schema holds the columns: for a reader those of the data set it
 * gives out (for a lookup, its data data set), for a writer those of the data set it takes in.
 */
public abstract class AbstractConnectedComponent extends AbstractComponentExporter {

	/**
	 * True for a reader; it decides HEADER, the writer actions and which data set gives the
	 * schema.
	 */
	private final boolean input;

	protected AbstractConnectedComponent(String componentName, boolean isInput) {
		super(componentName, generateUniqID(componentName));
		input = isInput;
	}

	/** The parameter holding the server name. */
	protected String getServerParameter() {
		return "HOST";
	}

	/** The parameter holding the schema of the table; null for a component without one. */
	protected String getSchemaParameter() {
		return null;
	}

	/** True for a file component: FILENAME takes the place of the table settings. */
	protected boolean isFile() {
		return false;
	}

	@Override
	protected void internalConvert(MIRTransformation transformation) {
		MIRConnectedTransformation connected = (MIRConnectedTransformation) transformation;
		MIRConnectionDataSet store = (MIRConnectionDataSet) connected.getConnectionDataSets().first();
		// Each step tolerates a missing earlier one: no data set means no package, and no package
		// means asking the factory for the store connection, which may still be null.
		MIRConnectionPackage storePackage = store != null ? store.getConnectionPackage() : null;
		MIRStoreConnection storeConnection = storePackage != null ? storePackage.getStoreConnection()
				: ConnectedConverterFactory.getStoreConnection(connected);
		// Without a data set, the transformation's own name names the table or file.
		String objectName = store != null ? BridgeUtils.getObjectPhysicalName(store) : transformation.getName();

		nodeType.setParameter("TEXT", "PROPERTY:PROPERTY_TYPE", "BUILT_IN");
		if (isFile()) {
			// An empty configured folder falls back to the template data folder, and a named
			// package adds one subfolder, for example folder/Sales/Orders.
			String folder = BridgeUtils.isNullOrEmpty(MIRTalendExport.dataFilesFolder)
					? TalendProjectStructure.templateDataFilesPath : MIRTalendExport.dataFilesFolder;
			if (storePackage != null && !BridgeUtils.isNoNamed(storePackage)) {
				folder = folder + File.separator + storePackage.getName();
			}
			nodeType.setParameter("FILE", "FILENAME", quote(folder + File.separator + objectName));
			// These values are Java literals that include their quotes, as quote produces, so the
			// separator written is the text ";".
			nodeType.setParameter("TEXT", "FIELDSEPARATOR", "\";\"");
			nodeType.setParameter("TEXT", "ROWSEPARATOR", "\"\\n\"");
			// Only readers skip a header line, and only when the export is set to use the first
			// line as a header.
			nodeType.setParameter("TEXT", "HEADER", input && MIRTalendExport.useFirstLineHeader ? "1" : "0");
		} else {
			// Server, port and user are left as empty literals; only the database, schema and
			// table names come from the model.
			nodeType.setParameter("TEXT", getServerParameter(), "\"\"");
			nodeType.setParameter("TEXT", "PORT", "\"\"");
			nodeType.setParameter("TEXT", "DBNAME", quote(storeConnection != null ? storeConnection.getName() : ""));
			nodeType.setParameter("TEXT", "USER", "\"\"");
			if (getSchemaParameter() != null) {
				nodeType.setParameter("TEXT", getSchemaParameter(),
						quote(storePackage != null && !BridgeUtils.isNoNamed(storePackage) ? storePackage.getName() : ""));
			}
			nodeType.setParameter("DBTABLE", "TABLE", quote(objectName));
			if (!input) {
				nodeType.setParameter("CLOSED_LIST", "TABLE_ACTION", "NONE");
				nodeType.setParameter("CLOSED_LIST", "DATA_ACTION", "INSERT");
			}
		}

		if (input) {
			// the rows given out: a lookup gives its data data set, a reader its output
			MIRClassifier dataSet = (transformation instanceof MIRLookupTransformation)
					? ((MIRLookupTransformation) transformation).getDataTransformationDataSet()
					: (MIRClassifier) transformation.getOutputTransformationDataSets().first();
			if (dataSet != null) {
				createMetadataFromDataSet(dataSet, dataSet.getName(), true);
			}
		} else {
			MIRClassifier dataSet = (MIRClassifier) transformation.getInputTransformationDataSets().first();
			if (dataSet != null) {
				createMetadataFromDataSet(dataSet, true);
			}
		}
	}

	private static String quote(String value) {
		// Backslashes are doubled before quotes are escaped; otherwise the backslashes added for
		// quotes would be doubled as well. For example a"b\c gives "a\"b\\c".
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
