/*
 * DB2 writer: passes false to the base, as every writer here does, and names TABLESCHEMA as its
 * schema parameter.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a DB2 table.
 */
public class tDB2Output extends AbstractConnectedComponent {

	public tDB2Output() {
		super("tDB2Output", false);
	}

	@Override
	protected String getSchemaParameter() {
		return "TABLESCHEMA";
	}
}
