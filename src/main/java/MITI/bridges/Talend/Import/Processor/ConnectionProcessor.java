/*
 * Turns Talend repository connection items into MIR store models placed in a MIR folder tree that
 * mirrors the item's project folders. processCWModel is the entry point: it resolves the target
 * folder through getTargetMIRFolder and getMirFolder, skips the item when DirectoryProcessor
 * reports a newer registered version, then dispatches each connection by its type. Relational
 * connections go through parseRelational, which walks catalogs, schemas and generic packages down
 * to parseTables, parseViews and parseMetadataColumns. File connections that have exactly one
 * table become one classifier directly. All MIR objects are created by DirectoryProcessor static
 * helpers, whose shared directory structure holds the top-level folders.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.bridges.Talend.Import.DirectoryProcessor;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.metadata.builder.connection.DelimitedFileConnection;
import org.talend.core.model.metadata.builder.connection.FileExcelConnection;
import org.talend.core.model.metadata.builder.connection.GenericPackage;
import org.talend.core.model.metadata.builder.connection.GenericSchemaConnection;
import org.talend.core.model.metadata.builder.connection.LdifFileConnection;
import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.MetadataTable;
import org.talend.core.model.metadata.builder.connection.PositionalFileConnection;
import org.talend.core.model.metadata.builder.connection.XmlFileConnection;
import org.talend.core.model.properties.DatabaseConnectionItem;
import org.talend.core.model.properties.DelimitedFileConnectionItem;
import org.talend.core.model.properties.Item;
import org.talend.core.model.properties.PositionalFileConnectionItem;
import org.talend.core.model.repository.ERepositoryObjectType;
import org.talend.cwm.helper.CatalogHelper;
import org.talend.cwm.helper.ColumnHelper;
import org.talend.cwm.helper.ConnectionHelper;
import org.talend.cwm.helper.PackageHelper;
import org.talend.cwm.helper.SchemaHelper;
import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;

import orgomg.cwm.foundation.businessinformation.Description;
import orgomg.cwm.objectmodel.core.Expression;
import orgomg.cwm.resource.relational.Catalog;
import orgomg.cwm.resource.relational.Schema;

public class ConnectionProcessor extends TalendAbstractProcessor {

	/**
	 * Each schema of the catalog gets its own data package. When the catalog has no schemas, its
	 * tables and views go into one package named after the catalog. That package is created only
	 * if at least one table or view exists, so a catalog with nothing in it adds nothing to the
	 * store model.
	 */
	private void parseCatalog(MIRStoreModel mirStoreModel, Catalog catalog) {
		List<Schema> schemas = CatalogHelper.getSchemas(catalog);
		for (Schema schema : schemas) {
			parseSchema(mirStoreModel, schema);
		}
		if (schemas.size() == 0) {
			List<TdTable> tdTables = CatalogHelper.getTables(catalog);
			List<TdView> tdViews = CatalogHelper.getViews(catalog);
			if (tdTables.size() > 0 || tdViews.size() > 0) {
				MIRDataPackage mirDataPackage = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, catalog.getName());
				for (TdTable tdTable : tdTables) {
					parseTables(mirStoreModel, mirDataPackage, tdTable);
				}
				for (TdView tdView : tdViews) {
					parseViews(mirStoreModel, mirDataPackage, tdView);
				}
			}
		}
	}

	private void parseSchema(MIRStoreModel mirStoreModel, Schema schema) {
		// One package per schema, named after it. Tables are added before views, and both go into
		// the same package.
		MIRDataPackage mirDataPackage = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, schema.getName());
		for (TdTable tdTable: SchemaHelper.getTables(schema)) {
			parseTables(mirStoreModel, mirDataPackage, tdTable);
		}
		for (TdView tdView: SchemaHelper.getViews(schema)) {
			parseViews(mirStoreModel, mirDataPackage, tdView);
		}
	}

	private void parseTables(MIRStoreModel mirStoreModel, MIRDataPackage mirDataPackage, MetadataTable metadataTable) {
		// Tables pass true as the last createClassifier argument and views pass false; this flag
		// is the only difference from parseViews. The columns then become features of the new
		// classifier.
		MIRClassifier mirClassifier = DirectoryProcessor.createClassifier(mirStoreModel, mirDataPackage, metadataTable.getName(), metadataTable.getLabel(), metadataTable.getComment(), true);
		parseMetadataColumns(mirClassifier, metadataTable.getColumns());
	}

	private void parseViews(MIRStoreModel mirStoreModel, MIRDataPackage mirDataPackage, TdView tdView) {
		MIRClassifier mirClassifier = DirectoryProcessor.createClassifier(mirStoreModel, mirDataPackage, tdView.getName(), tdView.getLabel(), tdView.getComment(), false);
		parseMetadataColumns(mirClassifier, tdView.getColumns());
	}

	private void parseMetadataColumns(MIRClassifier mirClassifier, EList<MetadataColumn> metadataColumns) {
		for (MetadataColumn metadataColumn : metadataColumns) {
			// The description is the string form of each Description followed by ";", and then the
			// column comment. For example, descriptions "a" and "b" with comment "c" give "a;b;c".
			// Java string concatenation renders a null comment as "null".
			String desc = "";
			for (Description description : metadataColumn.getDescription()) {
				desc += description + ";";
			}
			desc += metadataColumn.getComment();

			Expression defaultExp = metadataColumn.getInitialValue();
			// The default value is the body of the column's initial-value expression, or empty
			// when the column has none.
			String defaultValue = "";
			if (defaultExp != null) {
				defaultValue = defaultExp.getBody();
			}
			// The feature position is one-based: a column at index 0 becomes position 1.
			DirectoryProcessor.createFeature(mirClassifier, ColumnHelper.getColumnIndex(metadataColumn) + 1, metadataColumn.getLabel(), metadataColumn.getName(), desc, defaultValue, metadataColumn.getTalendType(), metadataColumn.isNullable(), metadataColumn.isKey(), metadataColumn.getLength(),
			        metadataColumn.getPrecision(), metadataColumn.getPrecision(), metadataColumn.getPattern());
		}
	}

	/**
	 * No loading from a directory happens for connection items; all work is done in
	 * processCWModel.
	 */
	@Override
	public void loadCWModel(MIRFolder baseFolder, File directory, MIRFolder itemsFolder) throws Exception {
	}

	/**
	 * Maps the item's concrete type to the Talend repository folder name for database, delimited
	 * and positional connection items. Any other item type yields an empty string.
	 */
	String getFolderName(Item item) {
		String folderName = "";
		if (item instanceof DatabaseConnectionItem) {
			folderName = ERepositoryObjectType.getFolderName(ERepositoryObjectType.METADATA_CONNECTIONS);
		} else if (item instanceof DelimitedFileConnectionItem) {
			folderName = ERepositoryObjectType.getFolderName(ERepositoryObjectType.METADATA_FILE_DELIMITED);
		} else if (item instanceof PositionalFileConnectionItem) {
			folderName = ERepositoryObjectType.getFolderName(ERepositoryObjectType.METADATA_FILE_POSITIONAL);
		}
		return folderName;
	}

	/**
	 * Rebuilds the item's project folder path as MIR folders, from the top-level folder down.
	 */
	private MIRFolder getTargetMIRFolder(ProjectStructure.ProjectItem projectItem) {
		// The item's folder must have a parent, because the loop condition dereferences
		// getParentFolder() twice.
		ProjectStructure.ProjectFolder folder = projectItem.getFolder();
		Stack<ProjectStructure.ProjectFolder> folderStack = new Stack<ProjectStructure.ProjectFolder>();
		folderStack.push(folder);
		// Pushes ancestors until it reaches a folder whose parent has no parent, so the topmost
		// project folder is never pushed. Example: for an item in root/A/B, B is pushed first. A
		// is pushed next because its parent root is not null. The loop then stops because root's
		// parent is null, leaving the stack [B, A].
		while (folder.getParentFolder().getParentFolder() != null && (folder = folder.getParentFolder()) != null) {
			folderStack.push(folder);
		}
		MIRFolder currentFolder = null;
		// Popping gives the outermost folder first, so each MIR folder is resolved inside the
		// previous one. The first pop uses a null current folder, which means the root directory
		// structure. In the example, A is resolved and then A/B.
		while (folderStack.size() > 0) {
			ProjectStructure.ProjectFolder projectFolder = folderStack.pop();
			// A fresh folder acts as a template. It is added to the tree only when no matching
			// folder already exists.
			MIRFolder expectedFolder = new MIRFolder();
			expectedFolder.setName(projectFolder.getDisplayName());
			expectedFolder.setNativeType(projectFolder.getNativeFolderName());
			currentFolder = getMirFolder(currentFolder, expectedFolder);
		}

		return currentFolder;
	}

	/**
	 * Get same folder inside existing folder, create if not any
	 * 
	 * @param currentFolder
	 * @param expectedFolder
	 * @return
	 */
	private MIRFolder getMirFolder(MIRFolder currentFolder, MIRFolder expectedFolder) {
		// Looks the name up in the parent folder, or in the shared root directory structure when
		// the parent is null. A repeated call with the same path therefore returns the folders
		// that already exist instead of creating duplicates.
		MIRFolderContent matchingContent = null;
		if (currentFolder == null) { // root
			matchingContent = DirectoryProcessor.getDirectoryStructure().getFolderContent(expectedFolder.getName());
		} else {
			matchingContent = currentFolder.getFolderContent(expectedFolder.getName());
		}
		MIRFolder matchingFolder = null;
		// The element-type check guards the cast: content with the same name but another type is
		// treated as no match.
		if ((matchingContent != null) && (matchingContent.getElementType() == 157)) {
			matchingFolder = (MIRFolder) matchingContent;
		}

		// When no match exists, the template itself is added and returned, so the caller's next
		// lookup nests inside it.
		if (matchingFolder == null) {
			MBI_TALEND.DBG.log("Creating folder '" + expectedFolder.getName() + "'");
			matchingFolder = expectedFolder;
			if (currentFolder == null) {
				// Add new folder to root directory structure.
				DirectoryProcessor.getDirectoryStructure().addFolderContentUniqueName(expectedFolder);
			} else {
				currentFolder.addFolderContentUniqueName(expectedFolder);
			}
		}
		return matchingFolder;
	}

	@Override
	public void processCWModel(ProjectStructure.ProjectItem projectItem) {

		// The folder path is resolved before the validity checks, so its folders are created even
		// when the item is later ignored.
		MIRFolder targetMirFolder = getTargetMIRFolder(projectItem);
		String name = projectItem.getName();
		// Float.toString renders a version such as 0.1f as "0.1". This string is what the version
		// comparison and the store model receive.
		String version = Float.toString(projectItem.getVersion());
		String filename = projectItem.getItemFilePath();
		EList items = projectItem.getItemFileContents();
		String displayName = projectItem.getDescription();
		String groupType = projectItem.getFolder().getGroupType().toString();
		MIRDate creationDate = projectItem.getCreationDate();
		MIRDate modificationDate = projectItem.getModificationDate();
		// Keywords and default context stay empty for every file store created below.
		String keywords = "";
		String defaultContext = "";

		// Returns before any store model is created, so an incomplete item contributes only its
		// folders.
		if ((name == null) || (version == null)) {
			MBI_TALEND.DBG.log("Ignored datastore from '" + filename + "' due to imcomplete data.");
			return;
		}

		// check if one is more new, otherwise, ignore to prevent duplicate
		// entries
		if (DirectoryProcessor.isRegisteredVersionNewest(targetMirFolder, name, version)) {
			// Logs and returns without touching the store when DirectoryProcessor reports the
			// registered version as newest.
			MBI_TALEND.DBG.log("Ignored older version of datastore '" + name + "' from " + targetMirFolder.getName());
			return;
		}

		// The raw casts let the EMF list from ConnectionHelper be iterated as connections. The
		// loop body is a single if/else chain, so each connection is handled by the first branch
		// whose type test matches. Database and generic schema connections are tested first.
		for (Connection connection : (Collection<Connection>) (Collection) ConnectionHelper.getConnections(items))
			if (connection instanceof DatabaseConnection || connection instanceof GenericSchemaConnection) {
				parseRelational(connection, projectItem);
			} else if (connection instanceof DelimitedFileConnection) {
				// Only the first data package is searched for tables. The store, package and
				// classifier are created only when exactly one table is found. With zero or
				// several tables, this branch does nothing and logs nothing.
				String fieldSeparatorValue = ((DelimitedFileConnection) connection).getFieldSeparatorValue();
				Set<MetadataTable> tables = new HashSet<MetadataTable>();
				orgomg.cwm.objectmodel.core.Package pkge = (orgomg.cwm.objectmodel.core.Package)connection.getDataPackage().get(0);
				PackageHelper.getAllTables(pkge, tables);
				if (tables.size() == 1) {
					MetadataTable table = tables.iterator().next();
					MIRStoreModel mirStoreModel = DirectoryProcessor.createStoreModel(targetMirFolder, name, displayName, connection.getComment(), version, keywords, creationDate, modificationDate, groupType, (byte) 2,
					        defaultContext);
					MIRDataPackage mirDp = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, pkge.getName());
					// The classifier is named after the item, not after the table, and the table's
					// columns are attached to it.
					MIRClassifier mirClassifier = DirectoryProcessor.createClassifier(mirStoreModel, mirDp, name, connection.getLabel(), connection.getComment(), true);
					// The cast through Object compiles whatever the static types are. At run time
					// it requires the object returned by createClassifier to be a MIRFlatTextFile.
					MIRFlatTextFile mirFlatTextFile = (MIRFlatTextFile) (Object) mirClassifier;
					MIRDelimitedFileDescriptor fileDescriptor = new MIRDelimitedFileDescriptor();
					mirFlatTextFile.addFlatFileDescriptor(fileDescriptor);
					fileDescriptor.setDelimiter(fieldSeparatorValue);
					parseMetadataColumns(mirClassifier, table.getColumns());
				}
			} else if (connection instanceof FileExcelConnection) {
				// Built the same way as a delimited file. The descriptor records the thousands
				// separator and does not set a field delimiter.
				FileExcelConnection fileConnection = (FileExcelConnection) connection;

				Set<MetadataTable> tables = new HashSet<MetadataTable>();
				orgomg.cwm.objectmodel.core.Package pkge = (orgomg.cwm.objectmodel.core.Package)connection.getDataPackage().get(0);
				PackageHelper.getAllTables(pkge, tables);
				if (tables.size() == 1) {
					MetadataTable table = tables.iterator().next();
					MIRStoreModel mirStoreModel = DirectoryProcessor.createStoreModel(targetMirFolder, name, displayName, connection.getComment(), version, keywords, creationDate, modificationDate, groupType, (byte) 2,
					        defaultContext);
					MIRDataPackage mirDp = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, pkge.getName());
					MIRClassifier mirClassifier = DirectoryProcessor.createClassifier(mirStoreModel, mirDp, name, connection.getLabel(), connection.getComment(), true);
					MIRFlatTextFile mirFlatTextFile = (MIRFlatTextFile) (Object) mirClassifier;
					MIRDelimitedFileDescriptor fileDescriptor = new MIRDelimitedFileDescriptor();
					mirFlatTextFile.addFlatFileDescriptor(fileDescriptor);
					fileDescriptor.setThousandsSeparator(fileConnection.getThousandSeparator());
					parseMetadataColumns(mirClassifier, table.getColumns());
				}
			} else if (connection instanceof PositionalFileConnection) {
				Set<MetadataTable> tables = new HashSet<MetadataTable>();
				orgomg.cwm.objectmodel.core.Package pkge = (orgomg.cwm.objectmodel.core.Package)connection.getDataPackage().get(0);
				PackageHelper.getAllTables(pkge, tables);
				if (tables.size() == 1) {
					MetadataTable table = tables.iterator().next();
					MIRStoreModel mirStoreModel = DirectoryProcessor.createStoreModel(targetMirFolder, name, displayName, connection.getComment(), version, keywords, creationDate, modificationDate, groupType, (byte) 2,
					        defaultContext);
					MIRDataPackage mirDp = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, pkge.getName());
					MIRClassifier mirClassifier = DirectoryProcessor.createClassifier(mirStoreModel, mirDp, name, connection.getLabel(), connection.getComment(), true);
					MIRFlatTextFile mirFlatTextFile = (MIRFlatTextFile) (Object) mirClassifier;
					// The fixed-width descriptor is attached without any width settings. Column
					// lengths reach the model only through createFeature's length argument.
					MIRFixedWidthFileDescriptor mirFixedWidthFileDescriptor = new MIRFixedWidthFileDescriptor();
					mirFlatTextFile.addFlatFileDescriptor(mirFixedWidthFileDescriptor);
					parseMetadataColumns(mirClassifier, table.getColumns());
				}
			} else if (connection instanceof LdifFileConnection || connection instanceof XmlFileConnection) {
				// LDIF and XML files get a plain classifier with no flat-file descriptor. Only
				// this branch logs when the table count is not exactly one.
				Set<MetadataTable> tables = new HashSet<MetadataTable>();
				orgomg.cwm.objectmodel.core.Package pkge = (orgomg.cwm.objectmodel.core.Package)connection.getDataPackage().get(0);
				PackageHelper.getAllTables(pkge, tables);
				if (tables.size() == 1) {
					MetadataTable table = tables.iterator().next();
					MIRStoreModel mirStoreModel = DirectoryProcessor.createStoreModel(targetMirFolder, name, displayName, connection.getComment(), version, keywords, creationDate, modificationDate, groupType, (byte) 2,
					        defaultContext);
					MIRDataPackage mirDp = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, pkge.getName());
					MIRClassifier mirClassifier = DirectoryProcessor.createClassifier(mirStoreModel, mirDp, name, connection.getLabel(), connection.getComment(), true);
					parseMetadataColumns(mirClassifier, table.getColumns());
				} else {
					if (connection instanceof GenericSchemaConnection) { // ignore
						MBI_TALEND.DBG.log("loadCWModel:To many Generic Schemas for connection '" + connection + "' in '" + targetMirFolder + " ( " + filename + " )'");
					} else {
						MBI_TALEND.DBG.log("loadCWModel:To many tables for connection '" + connection + "' in '" + targetMirFolder + " ( " + filename + " )'");
					}
				}
			} else {
				// Connection types not matched above are logged and skipped. Other connections in
				// the same item are still processed.
				MBI_TALEND.DBG.log("loadCWModel:Undefined connection type '" + connection + "' in '" + targetMirFolder + " ( " + filename + " )'");
			}
	}

	private void parseRelational(Connection connection, ProjectStructure.ProjectItem projectItem) {
		// Generic schema connections keep the "MSODBC" default. Database connections use their own
		// DBMS id, which is passed as the store model's last argument.
		String dbms = "MSODBC";
		if (connection instanceof DatabaseConnection) {
			dbms = ((DatabaseConnection) connection).getDbmsId();
		}

		// Calling getTargetMIRFolder a second time returns the same folder that processCWModel
		// resolved, because getMirFolder reuses existing folders. The store model is named after
		// the connection rather than the item.
		MIRFolder targetMirFolder = getTargetMIRFolder(projectItem);
		String version = Float.toString(projectItem.getVersion());
		String displayName = projectItem.getDescription();
		String groupType = projectItem.getFolder().getGroupType().toString();
		MIRDate creationDate = projectItem.getCreationDate();
		MIRDate modificationDate = projectItem.getModificationDate();

		MIRStoreModel mirStoreModel = DirectoryProcessor.createStoreModel(targetMirFolder, connection.getName(), displayName, connection.getComment(), version, "", creationDate, modificationDate, groupType, (byte) 0, dbms);

		EList<orgomg.cwm.objectmodel.core.Package> dps = connection.getDataPackage();

		// Each data package goes through three independent instanceof tests, not an else-if chain,
		// so a package matching more than one type is processed once per matching type.
		for (int i = 0; i < dps.size(); i++) {
			orgomg.cwm.objectmodel.core.Package pkg = dps.get(i);

			if (pkg instanceof Catalog) {
				parseCatalog(mirStoreModel, (Catalog) pkg);
			}

			if (pkg instanceof Schema) {
				parseSchema(mirStoreModel, (Schema) pkg);
			}

			if (pkg instanceof GenericPackage) {
				GenericPackage gPack = (GenericPackage) pkg;
				// All tables of a generic package go into one data package created with a null
				// name. That package is created even when no tables are found.
				Set<MetadataTable> tables = new HashSet<MetadataTable>();
				PackageHelper.getAllTables(gPack, tables);
				Iterator<MetadataTable> iterator = tables.iterator();
				MIRDataPackage mirDataPackage = DirectoryProcessor.createSchemaDataPackage(mirStoreModel, null);
				while (iterator.hasNext()) {
					MetadataTable metadataTable = iterator.next();
					parseTables(mirStoreModel, mirDataPackage, metadataTable);
				}
			}
		}
	}
}
