/*
 * Gathers what one database connection item needs until it is written: the schema, the XMI
 * resource and connection it goes into, the file base name, and the tables and views in the order
 * they were added. The property id is filled in afterwards.
 */
package MITI.bridges.Talend.Export.Metadata;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;

import orgomg.cwm.resource.relational.Schema;

/**
 * What one database connection item holds while it is gathered: its schema, its tables and
 * views, its connection and resource, and the property id once it is written.
 */
public class SchemaExportData {

	private final Schema schema;
	private final XMIResourceImpl resource;
	private final DatabaseConnection connection;
	private final String connectionFileName;
	/**
	 * The lists start empty and only grow, with duplicates kept.
	 */
	private final List<TdTable> tables = new ArrayList<TdTable>();
	private final List<TdView> views = new ArrayList<TdView>();
	private String schemaPropertyId = null;

	public SchemaExportData(Schema schema, XMIResourceImpl resource, DatabaseConnection connection, String connectionFileName) {
		this.schema = schema;
		this.resource = resource;
		this.connection = connection;
		this.connectionFileName = connectionFileName;
	}

	public Schema getSchema() {
		return schema;
	}

	public XMIResourceImpl getCWMResource() {
		return resource;
	}

	public DatabaseConnection getDbConnection() {
		return connection;
	}

	/** The base name of the .item and .properties files. */
	public String getConnectionFileName() {
		return connectionFileName;
	}

	public void addTable(TdTable table) {
		tables.add(table);
	}

	public void addView(TdView view) {
		views.add(view);
	}

	/**
	 * This returns the live list, not a copy, so callers see, and can change, the gathered tables.
	 */
	public List<TdTable> getTables() {
		return tables;
	}

	/**
	 * This also returns the live list of views.
	 */
	public List<TdView> getViews() {
		return views;
	}

	/**
	 * Null until setSchemaPropertyId is called, so a read before writing returns null.
	 */
	public String getSchemaPropertyId() {
		return schemaPropertyId;
	}

	public void setSchemaPropertyId(String schemaPropertyId) {
		this.schemaPropertyId = schemaPropertyId;
	}
}
