/*
 * Offers two ways to read a table and one way to call a BAPI. A table is read either from a built
 * SQLQuery or from a table name, columns and clause lines. A BAPI is called by name with string
 * parameters. All three report failure as MIRException.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWContainers.IBAPIQueryResult;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;

import java.util.List;
import java.util.Map;

/**
 * What the BW containers read the SAP system through: tables (rows of the asked columns, in their
 * order) and BAPI functions.
 */
public interface IDBCaller {

	List<String[]> getDataFromSapSystemTable(SQLQuery query) throws MIRException;

	List<String[]> getDataFromSapSystemTable(String table, String[] columns, String[] clause) throws MIRException;

	IBAPIQueryResult getDataFromSapViaBapi(String bapiQueryName, Map<String, String> parameters) throws MIRException;
}
