/*
 * Loads DataStore objects and their structure from four remote tables into a container keyed by
 * object name. queryBaseData reads object headers, giving each object a dependency on its info
 * area, then sets long descriptions on objects already loaded. queryDetails adds field rows and
 * navigation-attribute rows as positioned InfoObject dependencies, optionally limited to the given
 * objects through an IN list. Every pass after the header pass skips rows that name objects not in
 * the container.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependencyWithPosition;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataStoreObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

public class BWDataStoreObjects extends BWContainerBase<BWDataStoreObject>
{	
	public BWDataStoreObjects(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException {
		// Order matters: the text pass only fills in objects the header pass has already added.
		initDSOjects();
		initDSObjectTexts();
	}

	@Override
	protected void queryDetails(Collection<BWDataStoreObject> objectsToLoad, boolean isFilterApplied) throws MIRException {
		initFields(objectsToLoad, isFilterApplied);
		// Both passes append to the same getDependents list that already holds the info-area link
		// from the header pass.
		initNavigationAttriburtes(objectsToLoad, isFilterApplied);
	}

	@Override
	protected String queryLatestModificationDate() throws MIRException {
		throwUnimplementedException();
		return null;
	}
	
	private void initDSOjects() throws MIRException 
	{
		getDataFromSapSystemTable(getQuery_initDSOjects(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException 
			{			
				// Columns follow getQuery_initDSOjects: name, info area, then two timestamps.
				String dso_name = tableRow[0].trim();
				String dso_infoArea = tableRow[1].trim();
				String dso_lastSystemModification = tableRow[2].trim();
				String dso_lastModification = tableRow[3].trim();
				
				BWDataStoreObject dso = new BWDataStoreObject(dso_name);			
				dso.setLastSystemModification(dso_lastSystemModification);
				dso.setLastModification(dso_lastModification);
				
				// The info area is stored only as a named dependency with the INFOAREA type
				// string; no info-area object is looked up here.
				dso.getDependents().add(new BWObjectDependency(dso_infoArea, BWObjectType2.INFOAREA.getStrValue()));								
				
				addItem(dso);
			}
		});
	}
	
	private void initDSObjectTexts() throws MIRException 
	{
		getDataFromSapSystemTable(getQuery_initDSObjectTexts(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException 
			{			
				String dso_name = tableRow[0].trim();
				String dso_descriptionLong = tableRow[1].trim();
				
				BWDataStoreObject dso = getItem(dso_name);
				
				if(dso == null) return;
	
				dso.setLongDescription(dso_descriptionLong);
			}
		});
	}
	
	private void initFields(Collection<BWDataStoreObject> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		SQLQuery query = getQuery_initFields();
		
		if(isFilterApplied)
		{
			// With a filter the items read, in order, AND ODSOBJECT IN ('X', 'Y') for objects X
			// and Y; only the first name goes without a leading comma.
			query.addWhereClauseItem(" AND ODSOBJECT IN (");
			boolean isFirst = true;
			for(BWDataStoreObject dso : objectsToLoad)
			{
				String itemFormat = isFirst ? "'%s'" : ", '%s'";
				query.addWhereClauseItem(new WhereClauseItem(String.format(itemFormat, dso.getName()), true));
				isFirst = false;
			}
			
			// An empty collection returns before any query runs, so no fields are loaded.
			if(isFirst) return;
			
			query.addWhereClauseItem(")");
		}
		
		getDataFromSapSystemTable(query, new ResponseProcessor() 
		{
			@Override
			public void launch(String[] tableRow) throws MIRException 
			{
				String dso_name = tableRow[0].trim();
				
				BWDataStoreObject dso = getItem(dso_name);
				
				if(dso == null) return;
				
				String dso_fieldName = tableRow[1].trim();
				String dso_fieldPosition = tableRow[2].trim();
				
				// A blank POSIT becomes position 0 instead of failing; a non-numeric one still
				// throws NumberFormatException from Short.valueOf.
				short position = (dso_fieldPosition.length() > 0) ? Short.valueOf(dso_fieldPosition) : 0;
				BWObjectDependency d = new BWObjectDependencyWithPosition(dso_fieldName, BWObjectType2.INFOOBJECT, position); 
				// Fields and navigation attributes share the INFOOBJECT type and are told apart
				// only by this association code and the one set for navigation attributes.
				d.setAssocType("002");
				
				dso.getDependents().add(d);
			}						
		});
	}
	
	private void initNavigationAttriburtes(Collection<BWDataStoreObject> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		SQLQuery query = getQuery_initNavigationAttriburtes();
		
		if(isFilterApplied)
		{
			// Same IN-list construction as in initFields, applied to the navigation-attribute
			// query.
			query.addWhereClauseItem(" AND ODSOBJECT IN (");
			boolean isFirst = true;
			for(BWDataStoreObject dso : objectsToLoad)
			{
				String itemFormat = isFirst ? "'%s'" : ", '%s'";
				query.addWhereClauseItem(new WhereClauseItem(String.format(itemFormat, dso.getName()), true));
				isFirst = false;
			}
			
			if(isFirst) return;
			
			query.addWhereClauseItem(")");
		}
		
		getDataFromSapSystemTable(query, new ResponseProcessor() 
		{
			@Override
			public void launch(String[] tableRow) throws MIRException 
			{
				String dso_name = tableRow[0].trim();
				
				BWDataStoreObject dso = getItem(dso_name);
				
				if(dso == null) return;
				
				// Unlike the field table, position comes before the name here, matching the column
				// order in getQuery_initNavigationAttriburtes.
				String dso_navAttrPosition = tableRow[1].trim();
				String dso_navAttrName = tableRow[2].trim();
				
				short position = (dso_navAttrPosition.length() > 0) ? Short.valueOf(dso_navAttrPosition) : 0;
				BWObjectDependency d = new BWObjectDependencyWithPosition(dso_navAttrName, BWObjectType2.INFOOBJECT, position);
				d.setAssocType("102");
				dso.getDependents().add(d);
			}						
		});
	}
	
	public SQLQuery getQuery_initDSOjects() throws MIRException
	{
		final String[] fields = {"ODSOBJECT", "INFOAREA", "CONTTIMESTMP", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSDODSO", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
	
	public SQLQuery getQuery_initDSObjectTexts() throws MIRException
	{
		final String[] fields = {"ODSOBJECT", "TXTLG"};
		SQLQuery query = new SQLQuery("RSDODSOT", fields);
		// Texts are restricted to the language held in _lng as well as to OBJVERS 'A'.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}
	
	public SQLQuery getQuery_initFields() throws MIRException
	{
		final String[] fields = {"ODSOBJECT", "IOBJNM", "POSIT", "KEYFLAG"};
		SQLQuery query = new SQLQuery("RSDODSOIOBJ", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
	
	public SQLQuery getQuery_initNavigationAttriburtes() throws MIRException
	{
		final String[] fields = {"ODSOBJECT", "POSIT", "ATRNAVNM"};
		SQLQuery query = new SQLQuery("RSDODSOATRNAV", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
