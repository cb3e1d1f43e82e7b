/*
 * Reads BEx web templates through the report reads of BWReportsBase, making a BWBexWebTemplate for
 * each name and typing a template's sources either as another web template or as the base class
 * decides.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWBexWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * Container of BEx web templates (RSZWOBJ, texts RSZWOBJTXT); each reads from the queries (by technical name) of its data providers and from the templates it includes (RSZWOBJXREF).
 */
public class BWBexWebTemplates extends BWReportsBase<BWBexWebTemplate>
{
	public BWBexWebTemplates(IDBCaller dbCaller, BWQueries queries)
	{
		super(dbCaller, queries, "RSZWOBJ", " AND OBJTYPE EQ 'TMPL'", "RSZWOBJTXT", "TXTLG", "RSZWOBJXREF", "OBJID", "TOBJID", "DATAPROVIDER", "TOBJTYPE");
	}

	@Override
	protected BWBexWebTemplate newItem(String name)
	{
		return new BWBexWebTemplate(name);
	}

	@Override
	protected BWObjectDependency getSource(String target, String[] row)
	{
		// A row whose fourth value, trimmed, is "TMPL" names an included template, so the source
		// becomes a web template dependency; any other row is left to the base class.
		return row[3].trim().equals("TMPL") ? new BWObjectDependency(target, BWObjectType2.BEXWEBTEMPLATE) : super.getSource(target, row);
	}
}
