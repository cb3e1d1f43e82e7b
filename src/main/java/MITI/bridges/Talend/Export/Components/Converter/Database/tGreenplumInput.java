/*
 * Greenplum reader: passes true to the base and takes its schema from SCHEMA_DB, as the Informix
 * readers and writers do.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a Greenplum table.
 */
public class tGreenplumInput extends AbstractConnectedComponent {

	public tGreenplumInput() {
		super("tGreenplumInput", true);
	}

	@Override
	protected String getSchemaParameter() {
		return "SCHEMA_DB";
	}
}
