/*
 * Walks the store contents of a directory structure and loads each store model. Each model goes
 * either to the flat file exporter or to a new relational schema exporter, and any model that
 * yields at least one written object counts as exported. A static registry, shared by all
 * instances and never cleared, maps each store model and schema (or directory) name to the
 * property id of its connection. registerStoreModel fills the registry and getTalendConnectionId
 * reads it, so a lookup succeeds only after the export that registered it.
 */
package MITI.bridges.Talend.Export.Metadata;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.talend.core.model.metadata.builder.connection.MetadataTable;
import org.talend.core.model.properties.User;
import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;

/**
 * Writes the store models of a directory structure as Talend metadata connections: a database
 * connection per database schema, with its tables and views, and a file connection per file.
 * The id of each written connection is kept by store model and schema (or directory) name.
 */
public class MIRStoreModelExporter {

	/**
	 * The map has two levels, store model then name, and registering the same pair again replaces
	 * the earlier id.
	 */
	private static final Map<MIRStoreModel, Map<String, String>> connectionIds = new HashMap<MIRStoreModel, Map<String, String>>();

	private final MIRMixCache xmiManager;
	private final MIRLogger log;
	private final TalendStringValidator sv;
	private final User user;
	private final CwmResourceFactoryWrapper resourceFactory;
	private final String connectionPath;
	private final MIRClassExporter classExporter;
	private final MIRFlatFileExporter flatFileExporter;

	public MIRStoreModelExporter(MIRMixCache xmiManager, MIRLogger log, TalendStringValidator sv, User user,
			CwmResourceFactoryWrapper resourceFactory, String connectionPath, String validationRulesPath,
			MIRClassExporter classExporter, MIRFlatFileExporter flatFileExporter) {
		this.xmiManager = xmiManager;
		this.log = log;
		this.sv = sv;
		this.user = user;
		this.resourceFactory = resourceFactory;
		this.connectionPath = connectionPath;
		this.classExporter = classExporter;
		this.flatFileExporter = flatFileExporter;
	}

	/**
	 * Records the property id of the connection written for a schema of the store model.
	 */
	public static void registerStoreModel(MIRStoreModel storeModel, String schemaName, String propertyId) {
		// The inner map is created on first registration for a store model.
		Map<String, String> ids = connectionIds.get(storeModel);
		if (ids == null) {
			ids = new HashMap<String, String>();
			connectionIds.put(storeModel, ids);
		}
		ids.put(schemaName, propertyId);
	}

	/**
	 * The property id of the connection written for the schema of the store model, or null.
	 */
	public static String getTalendConnectionId(MIRStoreModel storeModel, String schemaName) {
		Map<String, String> ids = connectionIds.get(storeModel);
		// The result is null both for an unknown store model and for an unknown name within a
		// known one.
		return ids != null ? ids.get(schemaName) : null;
	}

	/**
	 * Writes every store model of the directory structure; each model written counts as an
	 * exported model.
	 */
	public void export(MIRDirectoryStructureModel directoryStructure) throws MIRException {
		Set<MIRStoreContent> contents = new ObjectCollector<MIRStoreContent>(new short[] { 295 }).collect(directoryStructure);
		for (MIRStoreContent content : contents) {
			MIRStoreModel storeModel = (MIRStoreModel) xmiManager.loadModel(content);
			// A content whose model cannot be loaded is skipped silently.
			if (storeModel == null) {
				continue;
			}
			MBE_TALEND.DBG.log(log, "Exporting the store model " + storeModel.getName());
			int written;
			// Store type 2 goes to the flat file exporter; every other store type is exported as a
			// database.
			if (storeModel.getStoreType() == 2) {
				written = flatFileExporter.export(storeModel);
			} else {
				written = exportDatabase(storeModel);
			}
			if (written > 0) {
				// This static counter on MIRTalendExport goes up once per model, not once per
				// object, and only when something was written.
				MIRTalendExport.exportedModelsCount++;
			}
		}
	}

	private int exportDatabase(MIRStoreModel storeModel) throws MIRException {
		// A new schema exporter per store model, holding only this model's tables and views.
		RelationalSchemaExporter schemaExporter = new RelationalSchemaExporter(log, sv, user, resourceFactory, connectionPath,
				storeModel);
		// The system type is upper-cased before the lookup, so "oracle" and "Oracle" find the same
		// database info.
		TalendDatabaseTypeInfo dbInfo = TalendDatabaseTypeInfo.getDatabaseInfo(storeModel.getSystemType().toUpperCase());
		Set<MIRClassifier> classifiers = new ObjectCollector<MIRClassifier>(new short[] { 13, 25 }).collect(storeModel);
		int written = 0;
		for (MIRClassifier classifier : classifiers) {
			MIRNamespace schema = classifier.getNamespace();
			// Classifiers outside any namespace, or in a schema the schema exporter rejects, are
			// neither exported nor counted.
			if (schema == null || !schemaExporter.isExported(schema)) {
				continue;
			}
			MetadataTable table = classExporter.export(classifier);
			// The class exporter's choice between TdView and TdTable decides which add method
			// receives it.
			if (table instanceof TdView) {
				schemaExporter.addView(classifier, dbInfo, (TdView) table);
			} else {
				schemaExporter.addTable(classifier, dbInfo, (TdTable) table);
			}
			written++;
		}
		// The schema exporter writes once, after all classifiers are added, even when none were.
		// The returned count covers classifiers, not connections.
		schemaExporter.export();
		return written;
	}
}
