/*
 * Sybase writer: passes false to the base, takes its schema from DB_SCHEMA, and is one of just two
 * components here that override getServerParameter, with SERVER.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a Sybase table.
 */
public class tSybaseOutput extends AbstractConnectedComponent {

	public tSybaseOutput() {
		super("tSybaseOutput", false);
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
