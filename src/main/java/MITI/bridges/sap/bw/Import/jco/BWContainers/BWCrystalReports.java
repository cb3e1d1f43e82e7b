/*
 * Reads Crystal reports through the report reads of BWReportsBase without a BWQueries container,
 * making one BWCrystalReport per name.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWCrystalReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * Container of Crystal reports (RSCRM_REP, texts RSCRM_REPT); each reads from the queries of RSCRM_REPQ.
 */
public class BWCrystalReports extends BWReportsBase<BWCrystalReport>
{
	public BWCrystalReports(IDBCaller dbCaller)
	{
		super(dbCaller, null, "RSCRM_REP", "", "RSCRM_REPT", "TXTLG", "RSCRM_REPQ", "GENUNIID", "COMPUID");
	}

	@Override
	protected BWCrystalReport newItem(String name)
	{
		BWCrystalReport report = new BWCrystalReport(name);
		// The report's Genuniid is always its own name.
		report.setGenuniid(report.getName());
		return report;
	}
}
