/*
 * Loads enterprise report headers, their descriptions, and the objects each report receives data
 * from, all during the base-data phase. Headers create the items; the text and reference passes
 * then only update reports already in the container. References are read unfiltered from
 * queryBaseData, and queryDetails is empty, so a filtered detail load adds nothing further.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWEnterpriseReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

public class BWEnterpriseReports extends BWContainerBase<BWEnterpriseReport> {
	
	public BWEnterpriseReports(IDBCaller dbCaller) {
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException {
		initEnterpriseReports();
		initEnterpriseReportTexts();
		// With isFilterSet false the null collection is never iterated, so every reference row in
		// the table is read.
		initEnterpriseReportRefs(null, false);
	}

	@Override
	protected void queryDetails(Collection<BWEnterpriseReport> objectsToLoad, boolean isFilterApplied) throws MIRException {
	}

	@Override
	protected String queryLatestModificationDate() throws MIRException {
		throwUnimplementedException();
		return null;
	}
	
	protected void initEnterpriseReports() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initEnterpriseReports(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException 
			{
				// Columns follow getQuery_initEnterpriseReports: report id, then two timestamps.
				String report_id = tableRow[0].trim();
				String report_lastModification = tableRow[1].trim();
				String report_systemLastModification = tableRow[2].trim();					
				
				BWEnterpriseReport report = new BWEnterpriseReport(report_id);
				report.setLastModification(report_lastModification);
				report.setLastSystemModification(report_systemLastModification);
				
				addItem(report);
			}				
		});
	}

	protected void initEnterpriseReportTexts() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initEnterpriseReportTexts(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException 
			{
				String report_id = tableRow[0].trim();
				String report_descriptionLong = tableRow[1].trim();
				
				BWEnterpriseReport report = getItem(report_id);
				
				if(report == null) return;
				
				report.setLongDescription(report_descriptionLong);
			}				
		});
	}
	
	/**
	 * Builds the reference query, optionally narrows it to the given reports, and adds each row as
	 * a receive-data-from dependency of its report.
	 */
	protected void initEnterpriseReportRefs(Collection<BWEnterpriseReport> reportsToLoad, boolean isFilterSet) throws MIRException
	{
		SQLQuery query = getQuery_initEnterpriseReportRefs();
		
		// When filtered, the items read AND REPORT_ID IN ('R1', 'R2') for reports R1 and R2; an
		// empty collection returns before any query runs.
		if(isFilterSet)
		{
			query.addWhereClauseItem(" AND REPORT_ID IN (");
			boolean isFirst = true;
			for(BWEnterpriseReport report : reportsToLoad)
			{
				String itemFormat = isFirst ? "'%s'" : ", '%s'";
				query.addWhereClauseItem(new WhereClauseItem(String.format(itemFormat, report.getName()), true));
				isFirst = false;
			}
			
			if(isFirst) return;
			
			query.addWhereClauseItem(")");
		}
		
		getDataFromSapSystemTable(query, new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException
			{
				String reportName = tableRow[0].trim();
				String fieldId = tableRow[1].trim();
				String objectName = tableRow[2].trim();					
				
				BWEnterpriseReport report = getItem(reportName);
				// The TLOGO column becomes the dependency's type string and OBJNM becomes its
				// name.
				BWObjectDependency dep = new BWObjectDependency(objectName, fieldId);
				
				// Rows for unknown reports are dropped. The contains check relies on
				// BWObjectDependency equality and keeps a repeated reference from being added
				// twice.
				if(report == null || report.getReceiveDataFrom().contains(dep)) return;
				
				report.getReceiveDataFrom().add(dep);
			}				
		});
		
	}
	
	public SQLQuery getQuery_initEnterpriseReports() throws MIRException
	{
		final String[] fields = {
				"REPORT_ID",
				"TIMESTMP",
				"CONTTIMESTMP"
		};
		SQLQuery query = new SQLQuery("RSERHEADER", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
	
	public SQLQuery getQuery_initEnterpriseReportTexts() throws MIRException
	{
		final String[] fields = {
				"REPORT_ID",
				"TEXT"
		};
		SQLQuery query = new SQLQuery("RSERTEXT", fields);
		// Descriptions are limited to the language in _lng as well as to OBJVERS 'A'.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}
	
	public SQLQuery getQuery_initEnterpriseReportRefs() throws MIRException
	{
		final String[] fields = {
				"REPORT_ID",
				"TLOGO",
				"OBJNM"
		};
		SQLQuery query = new SQLQuery("RSERERPTXREF", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
