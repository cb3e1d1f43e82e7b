/*
 * Informix writer: passes false to the base and takes its schema from SCHEMA_DB, the same name its
 * reader uses.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes an Informix table.
 */
public class tInformixOutput extends AbstractConnectedComponent {

	public tInformixOutput() {
		super("tInformixOutput", false);
	}

	@Override
	protected String getSchemaParameter() {
		return "SCHEMA_DB";
	}
}
