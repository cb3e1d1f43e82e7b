package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of 3.x web templates (RSZWTEMPLATE, texts RSZWTEMPLATET); each reads from the queries (by technical name) of its data providers (RSZWTMPLDATAPROV).
 */
public class BWWebTemplates extends BWContainerBase<BWWebTemplate>
{
	private final BWQueries _queries;

	public BWWebTemplates(IDBCaller dbCaller, BWQueries queries)
	{
		super(dbCaller);
		_queries = queries;
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initItems(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				if (getItem(row[0].trim()) != null) return;
				BWWebTemplate report = new BWWebTemplate(row[0].trim());
				report.setLastModification(row[1].trim());
				addItem(report);
			}
		});
		getDataFromSapSystemTable(getQuery_initTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWWebTemplate report = getItem(row[0].trim());
				if (report != null)
					report.setLongDescription(row[1].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initReferences(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWWebTemplate report = getItem(row[0].trim());
				String target = row[1].trim();
				if (report == null || target.length() == 0) return;
				BWQuery query = _queries.getQueryByTechName(target);
				if (query == null) return;
				BWObjectDependency dependency = new BWObjectDependency(query.getName(), BWObjectType2.QUERYELEMENT);
				if (!report.getReceiveDataFrom().contains(dependency))
					report.getReceiveDataFrom().add(dependency);
				if (row[2].trim().length() > 0)
					report.addDataProvider(dependency, new BWReport.DataProvider(row[2].trim(), row[2].trim()));
			}
		});
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWWebTemplate> objectsToLoad, boolean isFilterApplied) throws MIRException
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
		final String[] fields = {"TEMPLATEID", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSZWTEMPLATE", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTexts() throws MIRException
	{
		final String[] fields = {"TEMPLATEID", "TXTLG"};
		SQLQuery query = new SQLQuery("RSZWTEMPLATET", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initReferences() throws MIRException
	{
		final String[] fields = {"TEMPLATEID", "COMPID", "DATAPROVIDER"};
		SQLQuery query = new SQLQuery("RSZWTMPLDATAPROV", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
