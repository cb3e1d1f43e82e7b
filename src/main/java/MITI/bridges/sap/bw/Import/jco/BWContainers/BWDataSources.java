/*
 * Reads DataSources in two steps: the base read creates one BWDataSource per name and source
 * system and adds the long and short texts, and the detail read adds their fields. Objects are
 * keyed by the combined name from BWDataSourceBase.getDataSourceName, so every read looks rows up
 * by both DATASOURCE and LOGSYS. _sourceSystemIndex is filled next to the item map and cleared
 * with it. BWSourceSystems must hold its base data first, since each DataSource takes its source
 * system object as master.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Container of DataSources (RSDS, texts RSDST, fields RSDSSEGFD), keyed like the 3.x ones by
 * BWDataSourceBase.getDataSourceName of the DataSource and its source system, and grouped by
 * source system.
 */
public class BWDataSources extends BWContainerBase<BWDataSource>
{
	private final BWSourceSystems _sourceSystems;
	/**
	 * Logical system name to its DataSources, in read order.
	 */
	private final Map<String, Collection<BWDataSource>> _sourceSystemIndex = new HashMap<String, Collection<BWDataSource>>();

	public BWDataSources(IDBCaller dbCaller, BWSourceSystems sourceSystems)
	{
		super(dbCaller);
		_sourceSystems = sourceSystems;
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		_sourceSystemIndex.clear();
	}

	/** The DataSources of a source system; null if it has none. */
	public Collection<BWDataSource> getDataSources(String sourceSystemName)
	{
		return _sourceSystemIndex.get(sourceSystemName);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initDataSources(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				String name = row[0].trim();
				String sourceSystem = row[1].trim();
				// The same DataSource name in two source systems gives two objects.
				BWDataSource ds = new BWDataSource(BWDataSourceBase.getDataSourceName(name, sourceSystem));
				ds.setDataSource(name);
				ds.setSourceSystem(sourceSystem);
				ds.setApplication(row[2].trim());
				ds.setDataSourceType(row[3].trim());
				ds.setLastModification(row[4].trim());
				// Null when the source system is not in BWSourceSystems, since getItem returns
				// null for unknown names.
				ds.setMaster(_sourceSystems.getItem(sourceSystem));
				addItem(ds);
				Collection<BWDataSource> dataSources = _sourceSystemIndex.get(sourceSystem);
				if (dataSources == null)
				{
					dataSources = new LinkedHashSet<BWDataSource>();
					_sourceSystemIndex.put(sourceSystem, dataSources);
				}
				dataSources.add(ds);
			}
		});
		getDataFromSapSystemTable(getQuery_initDataSourceTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWDataSource ds = getItem(BWDataSourceBase.getDataSourceName(row[0].trim(), row[1].trim()));
				// Texts of DataSources not read above are ignored.
				if (ds == null) return;
				ds.setLongDescription(row[2].trim());
				ds.setShortDescription(row[3].trim());
			}
		});
	}

	@Override
	protected void queryDetails(Collection<BWDataSource> dataSources, boolean isFilterApplied) throws MIRException
	{
		SQLQuery query = getQuery_queryDataSourceFields();
		if (isFilterApplied)
		{
			// A DataSource is identified by name and system together, so the filter is a list of
			// pairs: AND ((DATASOURCE EQ 'D1' AND LOGSYS EQ 'S1') OR (DATASOURCE EQ 'D2' AND
			// LOGSYS EQ 'S2')).
			query.addWhereClauseItem(" AND (");
			int part = 0;
			for (BWDataSource ds : dataSources)
			{
				query.addWhereClauseItem(new WhereClauseItem(String.format(part == 0 ? "(DATASOURCE EQ '%s'" : " OR (DATASOURCE EQ '%s'", ds.getDataSource()), true, part));
				query.addWhereClauseItem(new WhereClauseItem(String.format(" AND LOGSYS EQ '%s')", ds.getSourceSystem()), true, part));
				part++;
			}
			// No DataSources means no read.
			if (part == 0) return;
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWDataSource ds = getItem(BWDataSourceBase.getDataSourceName(row[0].trim(), row[1].trim()));
				if (ds == null) return;
				BWField f = new BWField();
				// POSIT must be numeric here: Integer.parseInt throws NumberFormatException on an
				// empty or non-numeric value.
				f.setPosition(Integer.parseInt(row[2].trim()));
				f.setName(row[3].trim());
				f.setDatatype(row[4].trim());
				f.setLength(row[5].trim());
				f.setConversionRoutine(row[6].trim());
				f.setDecimalPlaces(row[7].trim());
				f.setInfoObject(row[8].trim());
				// Fields are appended in the order the rows arrive.
				ds.getDataSourceFields().add(f);
			}
		});
	}

	public SQLQuery getQuery_initDataSources() throws MIRException
	{
		final String[] fields = {"DATASOURCE", "LOGSYS", "APPLNM", "TYPE", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSDS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initDataSourceTexts() throws MIRException
	{
		final String[] fields = {"DATASOURCE", "LOGSYS", "TXTLG", "TXTSH"};
		SQLQuery query = new SQLQuery("RSDST", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_queryDataSourceFields() throws MIRException
	{
		final String[] fields = {"DATASOURCE", "LOGSYS", "POSIT", "FIELDNM", "DATATYPE", "LENG", "CONVEXIT", "DECIMALS", "IOBJNM"};
		SQLQuery query = new SQLQuery("RSDSSEGFD", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
