package MITI.bridges.sqlscript.Import;

import MITI.MIRException;

/**
 * A class to determine native data types, considering you can optional provide an XMI represented schema
 */
interface MetaManager
{
	/**
	 * Get column definition
	 */
	ColumnDefinition getColumn(String namespaceName, String tableName, String columnName);

	/**
	 * Insure the table has been loaded
	 */
	void loadTable(String namespaceName, String tablesName) throws MIRException;
}
