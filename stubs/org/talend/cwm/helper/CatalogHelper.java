/*
 * Stand-in for Talend's org.talend.cwm.helper.CatalogHelper: creates catalogs and reads the
 * schemas, tables and views they hold.
 */
package org.talend.cwm.helper;

import java.util.List;

import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;
import org.talend.standin.emf.TalendModel;

import orgomg.cwm.resource.relational.Catalog;
import orgomg.cwm.resource.relational.Schema;

public class CatalogHelper {

	public static Catalog createCatalog(String name) {
		Catalog catalog = (Catalog) TalendModel.create(TalendModel.OREL, "Catalog");
		catalog.setName(name);
		return catalog;
	}

	public static boolean addSchemas(List<Schema> schemas, Catalog catalog) {
		return PackageHelper.addOwned(schemas, catalog);
	}

	public static List<Schema> getSchemas(Catalog catalog) {
		return PackageHelper.getOwned(catalog, Schema.class);
	}

	public static List<TdTable> getTables(Catalog catalog) {
		return PackageHelper.getOwned(catalog, TdTable.class);
	}

	public static List<TdView> getViews(Catalog catalog) {
		return PackageHelper.getOwned(catalog, TdView.class);
	}
}
