/*
 * Stand-in for Talend's org.talend.cwm.helper.SchemaHelper: creates schemas, fills them with
 * tables and views and reads these back.
 */
package org.talend.cwm.helper;

import java.util.Collection;
import java.util.List;

import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;
import org.talend.standin.emf.TalendModel;

import orgomg.cwm.resource.relational.Schema;

public class SchemaHelper {

	public static Schema createSchema(String name) {
		Schema schema = (Schema) TalendModel.create(TalendModel.OREL, "Schema");
		schema.setName(name);
		return schema;
	}

	public static boolean addTables(Collection<? extends TdTable> tables, Schema schema) {
		return PackageHelper.addOwned(tables, schema);
	}

	public static boolean addViews(Collection<? extends TdView> views, Schema schema) {
		return PackageHelper.addOwned(views, schema);
	}

	public static List<TdTable> getTables(Schema schema) {
		return PackageHelper.getOwned(schema, TdTable.class);
	}

	public static List<TdView> getViews(Schema schema) {
		return PackageHelper.getOwned(schema, TdView.class);
	}
}
