/*
 * ODBC reader: passes true to the base and overrides nothing, so it keeps the base's schema
 * parameter.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a database table through ODBC.
 */
public class tDBInput extends AbstractConnectedComponent {

	public tDBInput() {
		super("tDBInput", true);
	}
}
