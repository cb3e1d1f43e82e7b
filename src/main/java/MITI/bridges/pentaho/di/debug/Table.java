/*
 * Collects cells by column name and row key and writes them out as CSV. Columns keep the order in
 * which each was first used. Rows keep the order in which each key first came.
 */
package MITI.bridges.pentaho.di.debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of values by column name and row key, written as CSV (the debug dump of a repository).
 */
public class Table {
	private List<String> columns = new ArrayList<String>();
	/**
	 * Row key to that row's cells. A linked map keeps the rows in order of first key.
	 */
	private Map<String, Map<String, String>> rows = new LinkedHashMap<String, Map<String, String>>();

	public void addItem(String column, String rowKey, String value) {
		if (!columns.contains(column)) {
			columns.add(column);
		}
		// Adding to an existing key fills that row. Giving the same column twice for a key keeps
		// only the last value.
		Map<String, String> row = rows.get(rowKey);
		if (row == null) {
			row = new HashMap<String, String>();
			rows.put(rowKey, row);
		}
		row.put(column, value);
	}

	public String toCSV() {
		StringBuilder csv = new StringBuilder();
		appendLine(csv, columns);
		for (Map<String, String> row : rows.values()) {
			List<String> values = new ArrayList<String>();
			for (String column : columns) {
				// A row with no value for a column gets null here, which appendLine writes as "".
				values.add(row.get(column));
			}
			// Lines are separated by CRLF and none follows the last. The header is written even
			// when there are no rows.
			csv.append("\r\n");
			appendLine(csv, values);
		}
		return csv.toString();
	}

	private static void appendLine(StringBuilder csv, List<String> values) {
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				csv.append(',');
			}
			String value = values.get(i) == null ? "" : values.get(i);
			// Every value is quoted and inner quotes are doubled. For example, a"b is written as
			// "a""b".
			csv.append('"').append(value.replace("\"", "\"\"")).append('"');
		}
	}
}
