/*
 * Loads the application components in one pass. Components come from RSAPPL, each with a
 * dependency on its parent, and their long texts are added afterwards by name. The text query has
 * to follow, because it looks up the components the first query created. After this pass,
 * _isImportCompleted is set.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWApplication;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of the application components of the InfoSource tree (RSAPPL, texts RSAPPLT). Each
 * component's dependency names its parent component.
 */
public class BWApplications extends BWContainerBase<BWApplication>
{
	public BWApplications(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initApplications(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWApplication app = new BWApplication(row[0].trim());
				// The parent is read from the second cell, PARENTNM, and recorded as an
				// APPLICATION dependency.
				app.getDependents().add(new BWObjectDependency(row[1].trim(), BWObjectType2.APPLICATION));
				app.setLastModification(row[2].trim());
				// When a name comes back more than once, the first row read is kept and later ones
				// are dropped.
				if (getItem(app.getName()) == null)
					addItem(app);
			}
		});
		getDataFromSapSystemTable(getQuery_initApplicationTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWApplication app = getItem(row[0].trim());
				// Texts for components not loaded are skipped.
				if (app != null)
					app.setLongDescription(row[1].trim());
			}
		});
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWApplication> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initApplications() throws MIRException
	{
		final String[] fields = {"APPLNM", "PARENTNM", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSAPPL", fields);
		// Only the active object version, 'A', is read.
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initApplicationTexts() throws MIRException
	{
		final String[] fields = {"APPLNM", "TXTLG"};
		SQLQuery query = new SQLQuery("RSAPPLT", fields);
		// Texts are limited to the container's language _lng.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}
}
