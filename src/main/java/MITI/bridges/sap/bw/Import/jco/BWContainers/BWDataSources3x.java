/*
 * Loads data source definitions from three remote tables into a keyed container and indexes them
 * by source system. queryBaseData reads the header rows first. Each row becomes a BWDataSource3x
 * under a key built from data source name and source system, linked to its master in the
 * BWSourceSystems container and added to _sourceSystemIndex. Descriptions are then attached to
 * those objects. queryDetails later reads field rows, optionally narrowed to the given data
 * sources, and appends a BWField to each matching object.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class BWDataSources3x extends BWContainerBase<BWDataSource3x>
{
	/**
	 * Source-system container passed at construction; it is only read, to find each data source's
	 * master by source-system name.
	 */
	private BWSourceSystems _sourceSystems;
	/**
	 * Groups loaded data sources by their trimmed source-system name; it is filled while header
	 * rows are read and set to null by clearItems.
	 */
	private Map<String, Collection<BWDataSource3x>> _sourceSystemIndex = new HashMap<String, Collection<BWDataSource3x>>();
	
	public BWDataSources3x(IDBCaller dbCaller, BWSourceSystems sourceSystems)
	{
		super(dbCaller);
		_sourceSystems = sourceSystems;
	}
	
	@Override
	protected void queryBaseData() throws MIRException {
		// Headers must load first: the text pass only updates data sources already added and
		// ignores all other rows.
		initDataSources();
		initDataSourceTexts();
	}
	@Override
	protected void queryDetails(Collection<BWDataSource3x> objectsToLoad, boolean isFilterApplied) throws MIRException {
		queryDataSourceFields(objectsToLoad, isFilterApplied);
	}
	@Override
	protected String queryLatestModificationDate() throws MIRException {
		throwUnimplementedException();
		return null;
	}
	
	@Override
	public void clearItems()
	{
		super.clearItems();
		
		// The null check lets clearItems run more than once; after the first call the index is
		// gone.
		if(_sourceSystemIndex == null) return;
		_sourceSystemIndex.clear();
		_sourceSystemIndex = null;
	}
	
	public Collection<BWDataSource3x> getDataSources(String sourceSystemName)
	{
		// Returns the live set built during loading, or null for a source system with no data
		// sources.
		return _sourceSystemIndex.get(sourceSystemName);
	}
	
	private void initDataSources() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initDataSources(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException {		
				
				// Column order follows the fields array in getQuery_initDataSources: name, source
				// system, application, two timestamps, then delta mode.
				String ds_name = tableRow[0].trim();
				String ds_sourceSystemName = tableRow[1].trim();
				String ds_bwModuleName = tableRow[2].trim();
				String ds_lastModification = tableRow[3].trim();
				String ds_lastSystemModification = tableRow[4].trim();
				String ds_deltaModeName = tableRow[5].trim();
				
				// The container key combines name and source system, so the same data source name
				// under two source systems yields two separate items.
				BWDataSource3x ds = new BWDataSource3x(BWDataSourceBase.getDataSourceName(ds_name, ds_sourceSystemName), ds_deltaModeName);			
				ds.setDataSource(ds_name);
				ds.setSourceSystem(ds_sourceSystemName);
				ds.setApplication(ds_bwModuleName);
				ds.setLastModification(ds_lastModification);
				ds.setLastSystemModification(ds_lastSystemModification);
				ds.setMaster(_sourceSystems.getItem(ds_sourceSystemName));
			
				addItem(ds);
				
				// The set is created on first use of a source system; later rows for it are added
				// to the same set.
				Collection<BWDataSource3x> dataSources = _sourceSystemIndex.get(ds_sourceSystemName);
				if(dataSources == null)
				{
					dataSources = new HashSet<BWDataSource3x>();
					_sourceSystemIndex.put(ds_sourceSystemName, dataSources);
				}
				dataSources.add(ds);
			}				
		});
	}
	
	private void initDataSourceTexts() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initDataSourceTexts(), new ResponseProcessor(){
	
			@Override
			public void launch(String[] tableRow) throws MIRException {				
				String ds_name = tableRow[0].trim();
				String ds_sourceSystemName = tableRow[1].trim();
				String ds_descriptionLong = tableRow[2].trim();
				String ds_descriptionShort = tableRow[3].trim();	
				
				// Look up by the same combined key that was used when the header rows were added.
				BWDataSource3x ds = getItem(BWDataSourceBase.getDataSourceName(ds_name, ds_sourceSystemName));
				
				if(ds == null) return;
				
				ds.setLongDescription(ds_descriptionLong);
				ds.setShortDescription(ds_descriptionShort);
			}				
		});
	}
	
	private void queryDataSourceFields(Collection<BWDataSource3x> dataSources, boolean isFilterApplied) throws MIRException
	{
		SQLQuery query = getQuery_queryDataSourceFields();
		
		// With a filter, each data source adds one OR branch that matches both its name and its
		// source system, and each branch gets its own part index. For A in S1 and B in S2 the
		// items read, in order: AND ((OLTPSOURCE EQ 'A' AND LOGSYS EQ 'S1') OR (OLTPSOURCE EQ 'B'
		// AND LOGSYS EQ 'S2')).
		if(isFilterApplied)
		{
			query.addWhereClauseItem(" AND (");
			boolean isFirst = true;
			int sqlQueryPart = 0;
			for(BWDataSource3x ds : dataSources)
			{
				String itemFormat = isFirst ? "(OLTPSOURCE EQ '%s'" : " OR (OLTPSOURCE EQ '%s'";
				query.addWhereClauseItem(new WhereClauseItem(String.format(itemFormat, ds.getDataSource()), true, sqlQueryPart));
				query.addWhereClauseItem(new WhereClauseItem(String.format(" AND LOGSYS EQ '%s')", ds.getSourceSystem()), true, sqlQueryPart));
				isFirst = false;
				sqlQueryPart++;
			}
			
			// An empty collection leaves isFirst true, so the method returns without running any
			// query and no fields load.
			if(isFirst) return;
			
			query.addWhereClauseItem(")");
		}
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{

			@Override
			public void launch(String[] tableRow) throws MIRException
			{
				String ds_name = tableRow[0].trim();
				String ds_sourceSystemName = tableRow[1].trim();
				
				BWDataSource3x ds = getItem(BWDataSourceBase.getDataSourceName(ds_name, ds_sourceSystemName));
				
				if(ds == null) return;
				
				String ds_fieldPosition = tableRow[2].trim();
				String ds_fieldName = tableRow[3].trim();
				String ds_fieldDatatype = tableRow[4].trim();
				String ds_fieldLength = tableRow[5].trim();
				String ds_fieldConversionRoutine = tableRow[6].trim();
				String ds_fieldDecimalPlaces = tableRow[7].trim();
				
				BWField f = new BWField();
				f.setName(ds_fieldName);
				f.setDatatype(ds_fieldDatatype);
				f.setLength(ds_fieldLength);
				// Short.parseShort throws NumberFormatException on a blank or non-numeric POSIT,
				// and that exception propagates out of launch.
				f.setPosition(Short.parseShort(ds_fieldPosition));
				f.setConversionRoutine(ds_fieldConversionRoutine);
				f.setDecimalPlaces(ds_fieldDecimalPlaces);
				
				ds.getDataSourceFields().add(f);
			}			
		});
	}
	
	public SQLQuery getQuery_initDataSources() throws MIRException
	{
		final String[] fields = {
				"OLTPSOURCE",
				"LOGSYS",
				"APPLNM",
				"TIMESTMP",
				"CONTTIMESTMP",
				"DELTA",
			};
		SQLQuery result = new SQLQuery("RSOLTPSOURCE", fields);
		result.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));		
		return result;
	}
	
	public SQLQuery getQuery_initDataSourceTexts() throws MIRException
	{
		final String[] fields = {"OLTPSOURCE", "LOGSYS", "TXTLG", "TXTSH"};
		SQLQuery result = new SQLQuery("RSOLTPSOURCET", fields);
		result.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return result;
	}
	
	public SQLQuery getQuery_queryDataSourceFields() throws MIRException
	{
		final String[] fields = {"OLTPSOURCE", "LOGSYS", "POSIT", "FIELDNM", "DATATYPE", "LENG", "CONVEXIT", "DECIMALS"};
		SQLQuery result = new SQLQuery("RSOLTPSOURCEFIE", fields);
		result.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return result;
	}	
}
