/*
 * Teradata writer: passes false to the base, with no overrides.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a Teradata table.
 */
public class tTeradataOutput extends AbstractConnectedComponent {

	public tTeradataOutput() {
		super("tTeradataOutput", false);
	}
}
