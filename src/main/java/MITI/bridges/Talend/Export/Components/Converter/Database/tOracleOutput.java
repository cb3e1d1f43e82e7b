/*
 * Oracle writer: passes false to the base and takes its schema from TABLESCHEMA, whereas
 * tOracleInput uses SCHEMA_DB.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes an Oracle table.
 */
public class tOracleOutput extends AbstractConnectedComponent {

	public tOracleOutput() {
		super("tOracleOutput", false);
	}

	@Override
	protected String getSchemaParameter() {
		return "TABLESCHEMA";
	}
}
