package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWBexWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of BEx web templates (RSZWOBJ, texts RSZWOBJTXT); each reads from the queries (by technical name) of its data providers and from the templates it includes (RSZWOBJXREF).
 */
public class BWBexWebTemplates extends BWContainerBase<BWBexWebTemplate>
{
	private final BWQueries _queries;

	public BWBexWebTemplates(IDBCaller dbCaller, BWQueries queries)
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
				BWBexWebTemplate report = new BWBexWebTemplate(row[0].trim());
				report.setLastModification(row[1].trim());
				addItem(report);
			}
		});
		getDataFromSapSystemTable(getQuery_initTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWBexWebTemplate report = getItem(row[0].trim());
				if (report != null)
					report.setLongDescription(row[1].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initReferences(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWBexWebTemplate report = getItem(row[0].trim());
				String target = row[1].trim();
				if (report == null || target.length() == 0) return;
				String targetType = row[3].trim();
				BWObjectDependency dependency;
				if (targetType.equals("TMPL"))
				{
					dependency = new BWObjectDependency(target, BWObjectType2.BEXWEBTEMPLATE);
				}
				else
				{
					BWQuery query = _queries.getQueryByTechName(target);
					if (query == null) return;
					dependency = new BWObjectDependency(query.getName(), BWObjectType2.QUERYELEMENT);
				}
				if (!report.getReceiveDataFrom().contains(dependency))
					report.getReceiveDataFrom().add(dependency);
				if (row[2].trim().length() > 0)
					report.addDataProvider(dependency, new BWReport.DataProvider(row[2].trim(), row[2].trim()));
			}
		});
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWBexWebTemplate> objectsToLoad, boolean isFilterApplied) throws MIRException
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
		final String[] fields = {"OBJID", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSZWOBJ", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND OBJTYPE EQ 'TMPL'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTexts() throws MIRException
	{
		final String[] fields = {"OBJID", "TXTLG"};
		SQLQuery query = new SQLQuery("RSZWOBJTXT", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initReferences() throws MIRException
	{
		final String[] fields = {"OBJID", "TOBJID", "DATAPROVIDER", "TOBJTYPE"};
		SQLQuery query = new SQLQuery("RSZWOBJXREF", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
