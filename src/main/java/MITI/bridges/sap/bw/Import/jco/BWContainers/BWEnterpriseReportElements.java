/*
 * Container for enterprise report elements. Its three loading hooks (base data, details and latest
 * modification date) each call throwUnimplementedException rather than querying anything, so the
 * class holds no query logic of its own beyond passing the caller up.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWEnterpriseReportElement;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

import java.util.Collection;

public class BWEnterpriseReportElements extends BWContainerBase<BWEnterpriseReportElement> {
	
	public BWEnterpriseReportElements(IDBCaller dbCaller) {
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException {
		throwUnimplementedException();
	}

	@Override
	protected void queryDetails(Collection<BWEnterpriseReportElement> objectsToLoad, boolean isFilterApplied) throws MIRException {
		throwUnimplementedException();
	}

	@Override
	protected String queryLatestModificationDate() throws MIRException {
		throwUnimplementedException();
		return null;
	}

}
