/*
 * Reads all InfoObject catalogs in the base step, with their InfoArea as a dependency by name and
 * their long text, and marks the import complete so no details are read. setConnections reads the
 * catalog membership table afterwards and adds to each InfoObject a dependency on each catalog
 * holding it, so both this container's and BWInfoObjects' base data must be read first.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObjectCatalog;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of InfoObject catalogs (RSDIOBC, texts RSDIOBCT), each in its InfoArea. The
 * InfoObjects of a catalog (RSDIOBCIOBJ) get the catalog among their dependents.
 */
public class BWInfoObjectCatalogs extends BWContainerBase<BWInfoObjectCatalog>
{
	public BWInfoObjectCatalogs(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initCatalogs(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObjectCatalog catalog = new BWInfoObjectCatalog(row[0].trim());
				// The InfoArea is recorded only by name.
				catalog.getDependents().add(new BWObjectDependency(row[1].trim(), BWObjectType2.INFOAREA));
				catalog.setLastModification(row[2].trim());
				addItem(catalog);
			}
		});
		getDataFromSapSystemTable(getQuery_initCatalogTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObjectCatalog catalog = getItem(row[0].trim());
				if (catalog != null)
					catalog.setLongDescription(row[1].trim());
			}
		});
		// Nothing is left for setDetails, which returns at once.
		_isImportCompleted = true;
	}

	/** Puts each InfoObject into the catalogs it belongs to. */
	public void setConnections(final BWInfoObjects infoObjects) throws MIRException
	{
		// A row is used only when both its catalog and its InfoObject are loaded; every other row
		// is skipped.
		getDataFromSapSystemTable(getQuery_initCatalogInfoObjects(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject infoObject = infoObjects.getItem(row[1].trim());
				if (infoObject != null && getItem(row[0].trim()) != null)
					infoObject.getDependents().add(new BWObjectDependency(row[0].trim(), BWObjectType2.INFOOBJECTCATALOG));
			}
		});
	}

	@Override
	protected void queryDetails(Collection<BWInfoObjectCatalog> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initCatalogs() throws MIRException
	{
		SQLQuery query = new SQLQuery("RSDIOBC", new String[] {"INFOOBJCAT", "INFOAREA", "TIMESTMP"});
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initCatalogTexts() throws MIRException
	{
		SQLQuery query = new SQLQuery("RSDIOBCT", new String[] {"INFOOBJCAT", "TXTLG"});
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initCatalogInfoObjects() throws MIRException
	{
		SQLQuery query = new SQLQuery("RSDIOBCIOBJ", new String[] {"INFOOBJCAT", "IOBJNM"});
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
