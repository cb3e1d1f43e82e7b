/*
 * MySQL reader: passes true to the base and overrides nothing else.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a MySQL table.
 */
public class tMysqlInput extends AbstractConnectedComponent {

	public tMysqlInput() {
		super("tMysqlInput", true);
	}
}
