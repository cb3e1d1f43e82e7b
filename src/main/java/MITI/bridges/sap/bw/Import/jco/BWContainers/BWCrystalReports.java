package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWCrystalReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of Crystal reports (RSCRM_REP, texts RSCRM_REPT); each reads from the queries of RSCRM_REPQ.
 */
public class BWCrystalReports extends BWContainerBase<BWCrystalReport>
{
	public BWCrystalReports(IDBCaller dbCaller)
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
				BWCrystalReport report = new BWCrystalReport(row[0].trim());
				report.setLastModification(row[1].trim());
				report.setGenuniid(report.getName());
				addItem(report);
			}
		});
		getDataFromSapSystemTable(getQuery_initTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWCrystalReport report = getItem(row[0].trim());
				if (report != null)
					report.setLongDescription(row[1].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initReferences(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWCrystalReport report = getItem(row[0].trim());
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
	protected void queryDetails(Collection<BWCrystalReport> objectsToLoad, boolean isFilterApplied) throws MIRException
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
		final String[] fields = {"GENUNIID", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSCRM_REP", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTexts() throws MIRException
	{
		final String[] fields = {"GENUNIID", "TXTLG"};
		SQLQuery query = new SQLQuery("RSCRM_REPT", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initReferences() throws MIRException
	{
		final String[] fields = {"GENUNIID", "COMPUID"};
		SQLQuery query = new SQLQuery("RSCRM_REPQ", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
