/*
 * Reads the table parameters of a JCo function that has already run and returns them as rows of
 * field name to string value.
 */
package MITI.bridges.sap.bw.Import.jco;

import MITI.bridges.sap.bw.Import.jco.BWContainers.IBAPIQueryResult;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRecordField;
import com.sap.conn.jco.JCoRecordFieldIterator;
import com.sap.conn.jco.JCoTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The table parameters of an executed BAPI function.
 */
public class BAPIQueryResult implements IBAPIQueryResult {

	private final JCoFunction _function;

	public BAPIQueryResult(JCoFunction function) {
		_function = function;
	}

	/** The rows of a table parameter; empty when the function has no such table or no rows. */
	public List<Map<String, String>> getTable(String tableName) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		JCoTable table;
		try {
			// An unknown table name raises IllegalArgumentException here. It is turned into an
			// empty result.
			table = _function.getTableParameterList().getTable(tableName);
		} catch (IllegalArgumentException e) {
			// the function has no such table
			return rows;
		}
		for (int i = 0; i < table.getNumRows(); i++) {
			// setRow moves the table's own cursor. The field iterator below reads the current row,
			// so each row needs this call first, and the cursor is left on the last row.
			table.setRow(i);
			// A linked map keeps the fields in the table's field order.
			Map<String, String> row = new LinkedHashMap<String, String>();
			JCoRecordFieldIterator it = table.getRecordFieldIterator();
			while (it.hasNextField()) {
				JCoRecordField field = it.nextRecordField();
				row.put(field.getName(), field.getString());
			}
			rows.add(row);
		}
		return rows;
	}
}
