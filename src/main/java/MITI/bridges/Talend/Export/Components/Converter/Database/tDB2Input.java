/*
 * DB2 reader: passes true to the base, as every reader here does, and names TABLESCHEMA as its
 * schema parameter.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a DB2 table.
 */
public class tDB2Input extends AbstractConnectedComponent {

	public tDB2Input() {
		super("tDB2Input", true);
	}

	@Override
	protected String getSchemaParameter() {
		return "TABLESCHEMA";
	}
}
