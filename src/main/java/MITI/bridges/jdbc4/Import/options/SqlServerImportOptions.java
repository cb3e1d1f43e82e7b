/*
 * Adds a set of stored procedure names to the JDBC options and makes SQL Server imports default to
 * procedure signatures with code.
 */
package MITI.bridges.jdbc4.Import.options;

import java.util.HashSet;
import java.util.Set;

public class SqlServerImportOptions extends JdbcImportOptions
{

	private final Set<String> procedures = new HashSet<String>();

	public SqlServerImportOptions(String driver, String connect)
	{
		super(driver, connect);
		// Overrides the NONE default of ImportOptions; a later setSPImportType call can still
		// change it.
		setSPImportType(ImportOptions.SPImportType.SIGNATURE_CODE);
	}

	public void setProcedures(String procs)
	{
		// Adds to the set through processSubsetExpression, so a lone "%" adds nothing.
		procedures.addAll(processSubsetExpression(procs));
	}

	/**
	 * Returns all procedures which must be imported
	 */
	public Set<String> getProcedures()
	{
		return procedures;
	}
}
