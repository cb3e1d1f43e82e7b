/*
 * One lookup into the result of a BAPI call: the rows of a table parameter, found by the
 * parameter's name.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import java.util.List;
import java.util.Map;

/**
 * What a BAPI call returned: the rows of one of its table parameters, each a map of field name to
 * value.
 */
public interface IBAPIQueryResult {
	List<Map<String, String>> getTable(String tableName);
}
