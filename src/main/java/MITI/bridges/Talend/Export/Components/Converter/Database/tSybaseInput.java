/*
 * Sybase reader: passes true to the base, takes its schema from DB_SCHEMA, and is one of just two
 * components here that override getServerParameter, with SERVER.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a Sybase table.
 */
public class tSybaseInput extends AbstractConnectedComponent {

	public tSybaseInput() {
		super("tSybaseInput", true);
	}

	@Override
	protected String getSchemaParameter() {
		return "DB_SCHEMA";
	}

	@Override
	protected String getServerParameter() {
		return "SERVER";
	}
}
