package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWorkbook;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of workbooks (RSRWBINDEX, titles RSRWBINDEXT); each reads from the queries of RSRWORKBOOK.
 */
public class BWWorkbooks extends BWContainerBase<BWWorkbook>
{
	public BWWorkbooks(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initItems(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				if (getItem(row[0].trim()) != null) return;
				BWWorkbook report = new BWWorkbook(row[0].trim());
				report.setLastModification(row[1].trim());
				addItem(report);
			}
		});
		getDataFromSapSystemTable(getQuery_initTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWWorkbook report = getItem(row[0].trim());
				if (report != null)
					report.setLongDescription(row[1].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initReferences(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWWorkbook report = getItem(row[0].trim());
				String target = row[1].trim();
				if (report == null || target.length() == 0) return;
				BWObjectDependency dependency = new BWObjectDependency(target, BWObjectType2.QUERYELEMENT);
				if (!report.getReceiveDataFrom().contains(dependency))
					report.getReceiveDataFrom().add(dependency);
			}
		});
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWWorkbook> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		throwUnimplementedException();
	}

	@Override
	protected String queryLatestModificationDate() throws MIRException
	{
		throwUnimplementedException();
		return null;
	}

	public SQLQuery getQuery_initItems() throws MIRException
	{
		final String[] fields = {"WORKBOOKID", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSRWBINDEX", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTexts() throws MIRException
	{
		final String[] fields = {"WORKBOOKID", "TITLE"};
		SQLQuery query = new SQLQuery("RSRWBINDEXT", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initReferences() throws MIRException
	{
		final String[] fields = {"WORKBOOKID", "GENUNIID"};
		SQLQuery query = new SQLQuery("RSRWORKBOOK", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
