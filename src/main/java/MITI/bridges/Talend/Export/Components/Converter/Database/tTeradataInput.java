/*
 * Teradata reader: passes true to the base and overrides nothing else.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a Teradata table.
 */
public class tTeradataInput extends AbstractConnectedComponent {

	public tTeradataInput() {
		super("tTeradataInput", true);
	}
}
