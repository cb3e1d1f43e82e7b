/*
 * Stand-in for Talend's org.talend.cwm.helper.ColumnHelper: the place of a column in its table.
 */
package org.talend.cwm.helper;

import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.MetadataTable;

public class ColumnHelper {

	/** The 0-based index of the column in its table, or -1 when it is in none. */
	public static int getColumnIndex(MetadataColumn column) {
		if (column.eContainer() instanceof MetadataTable) {
			return ((MetadataTable) column.eContainer()).getColumns().indexOf(column);
		}
		return -1;
	}
}
