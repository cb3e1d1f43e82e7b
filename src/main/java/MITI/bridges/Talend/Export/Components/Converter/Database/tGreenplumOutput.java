/*
 * Greenplum writer: passes false to the base and takes its schema from SCHEMA_DB, the same name
 * its reader uses.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a Greenplum table.
 */
public class tGreenplumOutput extends AbstractConnectedComponent {

	public tGreenplumOutput() {
		super("tGreenplumOutput", false);
	}

	@Override
	protected String getSchemaParameter() {
		return "SCHEMA_DB";
	}
}
