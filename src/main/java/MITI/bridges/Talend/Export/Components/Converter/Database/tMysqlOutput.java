/*
 * MySQL writer: passes false to the base and overrides nothing else.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a MySQL table.
 */
public class tMysqlOutput extends AbstractConnectedComponent {

	public tMysqlOutput() {
		super("tMysqlOutput", false);
	}
}
