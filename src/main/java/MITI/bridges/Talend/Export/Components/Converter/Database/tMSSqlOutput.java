/*
 * SQL Server writer: passes false to the base and takes its schema from DB_SCHEMA, the same name
 * its reader uses.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a Microsoft SQL Server table.
 */
public class tMSSqlOutput extends AbstractConnectedComponent {

	public tMSSqlOutput() {
		super("tMSSqlOutput", false);
	}

	@Override
	protected String getSchemaParameter() {
		return "DB_SCHEMA";
	}
}
