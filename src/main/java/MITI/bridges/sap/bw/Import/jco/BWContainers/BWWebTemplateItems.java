/*
 * Container of BWWebTemplateItem objects built on BWContainerBase. The constructor hands the
 * IDBCaller to the base class, and the two overrides are the hooks the base class declares for
 * loading base data and for loading details of chosen items.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWebTemplateItem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

public class BWWebTemplateItems extends BWContainerBase<BWWebTemplateItem>
{
	public BWWebTemplateItems(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
	}

	@Override
	protected void queryDetails(Collection<BWWebTemplateItem> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
	}
}
