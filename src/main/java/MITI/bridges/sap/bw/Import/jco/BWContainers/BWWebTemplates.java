/*
 * Gives BWReportsBase the repository tables and columns for 3.x web templates, plus a factory for
 * their objects. The base class does the reading, and newItem creates each template by name.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * Container of 3.x web templates (RSZWTEMPLATE, texts RSZWTEMPLATET); each reads from the queries (by technical name) of its data providers (RSZWTMPLDATAPROV).
 */
public class BWWebTemplates extends BWReportsBase<BWWebTemplate>
{
	public BWWebTemplates(IDBCaller dbCaller, BWQueries queries)
	{
		super(dbCaller, queries, "RSZWTEMPLATE", "", "RSZWTEMPLATET", "TXTLG", "RSZWTMPLDATAPROV", "TEMPLATEID", "COMPID", "DATAPROVIDER");
	}

	@Override
	protected BWWebTemplate newItem(String name)
	{
		return new BWWebTemplate(name);
	}
}
