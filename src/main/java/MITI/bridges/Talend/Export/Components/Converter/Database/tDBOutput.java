/*
 * ODBC writer: passes false to the base and overrides nothing, so it keeps the base's schema
 * parameter.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a database table through ODBC.
 */
public class tDBOutput extends AbstractConnectedComponent {

	public tDBOutput() {
		super("tDBOutput", false);
	}
}
