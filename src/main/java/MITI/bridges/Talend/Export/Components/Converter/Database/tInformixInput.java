/*
 * Informix reader: passes true to the base and takes its schema from SCHEMA_DB, as the Greenplum
 * components do.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads an Informix table.
 */
public class tInformixInput extends AbstractConnectedComponent {

	public tInformixInput() {
		super("tInformixInput", true);
	}

	@Override
	protected String getSchemaParameter() {
		return "SCHEMA_DB";
	}
}
