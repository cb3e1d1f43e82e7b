/*
 * Sets up BWReportsBase for workbooks with their index, title and query link tables, and creates
 * BWWorkbook objects through newItem.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWorkbook;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * Container of workbooks (RSRWBINDEX, titles RSRWBINDEXT); each reads from the queries of RSRWORKBOOK.
 */
public class BWWorkbooks extends BWReportsBase<BWWorkbook>
{
	public BWWorkbooks(IDBCaller dbCaller)
	{
		// Passes null where BWWebTemplates passes its BWQueries container.
		super(dbCaller, null, "RSRWBINDEX", "", "RSRWBINDEXT", "TITLE", "RSRWORKBOOK", "WORKBOOKID", "GENUNIID");
	}

	@Override
	protected BWWorkbook newItem(String name)
	{
		return new BWWorkbook(name);
	}
}
