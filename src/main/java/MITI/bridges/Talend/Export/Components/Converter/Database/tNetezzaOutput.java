/*
 * Netezza writer: passes false to the base, with no overrides.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a Netezza table.
 */
public class tNetezzaOutput extends AbstractConnectedComponent {

	public tNetezzaOutput() {
		super("tNetezzaOutput", false);
	}
}
