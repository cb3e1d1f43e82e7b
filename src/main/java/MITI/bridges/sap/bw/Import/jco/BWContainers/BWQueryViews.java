/*
 * Loads query views through the shared report import. With no query container given, each view
 * reads from the query element that its COMPUID value names.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryView;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * Container of query views (RSZWVIEW, texts RSZWVIEWTXT); each reads from its query.
 */
public class BWQueryViews extends BWReportsBase<BWQueryView>
{
	public BWQueryViews(IDBCaller dbCaller)
	{
		// The empty item condition adds nothing to the OBJVERS filter, and the null query
		// container makes getSource use each COMPUID value as it stands.
		super(dbCaller, null, "RSZWVIEW", "", "RSZWVIEWTXT", "TXTLG", "RSZWVIEW", "VIEWID", "COMPUID");
	}

	@Override
	protected BWQueryView newItem(String name)
	{
		return new BWQueryView(name);
	}
}
