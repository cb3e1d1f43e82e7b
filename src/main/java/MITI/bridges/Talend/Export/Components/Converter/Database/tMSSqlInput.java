/*
 * SQL Server reader: passes true to the base and takes its schema from DB_SCHEMA, as the Sybase
 * components do.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a Microsoft SQL Server table.
 */
public class tMSSqlInput extends AbstractConnectedComponent {

	public tMSSqlInput() {
		super("tMSSqlInput", true);
	}

	@Override
	protected String getSchemaParameter() {
		return "DB_SCHEMA";
	}
}
