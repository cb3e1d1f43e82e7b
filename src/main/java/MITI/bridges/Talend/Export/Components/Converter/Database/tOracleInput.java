/*
 * Oracle reader: passes true to the base and takes its schema from SCHEMA_DB, whereas
 * tOracleOutput uses TABLESCHEMA.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads an Oracle table.
 */
public class tOracleInput extends AbstractConnectedComponent {

	public tOracleInput() {
		super("tOracleInput", true);
	}

	@Override
	protected String getSchemaParameter() {
		return "SCHEMA_DB";
	}
}
