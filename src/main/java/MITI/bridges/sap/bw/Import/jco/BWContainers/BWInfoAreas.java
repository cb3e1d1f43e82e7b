/*
 * Loads the info-area hierarchy into a container keyed by area name and links each area to its
 * parent object. initInfoAreas stores every area with its parent name as an INFOAREA dependency.
 * It also adds one extra area named NODESNOTCONNECTED with an empty parent name. queryBaseData
 * then resolves each dependency's target by name once all areas exist, attaches long descriptions,
 * and marks the import complete.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoArea;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

public class BWInfoAreas extends BWContainerBase<BWInfoArea>
{	
	public BWInfoAreas(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException {
		initInfoAreas();
		
		// Resolving only after all rows are loaded lets a child row refer to a parent that appears
		// later in the table.
		for(BWInfoArea ia : this.getItems())	// связываем объекты с экземпляром друг с другом
			for(BWObjectDependency od : ia.getDependents())
				od.setTargetObject(this.getItem(od.getName()));
		
		initInfoAreaTexts();
		// Set only after texts are attached, so the flag means headers, parent links and
		// descriptions are all in place.
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWInfoArea> objectsToLoad, boolean isFilterApplied) throws MIRException {
		throwUnimplementedException();
	}

	@Override
	protected String queryLatestModificationDate() throws MIRException {
		throwUnimplementedException();
		return null;
	}
	
	private void initInfoAreas() throws MIRException 
	{
		getDataFromSapSystemTable(getQuery_initInfoAreas(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException 
			{			
				String ia_name = tableRow[0].trim();
				String ia_pName = tableRow[1].trim();	
				String ia_systemLastModification = tableRow[2].trim();
				String ia_lastModification = tableRow[3].trim();
				
				BWInfoArea ia = new BWInfoArea(ia_name);	
				ia.setLastModification(ia_lastModification);
				ia.setLastSystemModification(ia_systemLastModification);
				ia.getDependents().add(new BWObjectDependency(ia_pName, BWObjectType2.INFOAREA.getStrValue()));								
				
				// On a duplicate name the first row wins; later rows with that name are discarded.
				if(getItem(ia.getName()) == null) 
					addItem(ia);
			}
		});
		
		// The extra area is added only when no table row already used its name, and its own last
		// modification comes from getCalculatedLastModification.
		BWInfoArea rootArea = new BWInfoArea("NODESNOTCONNECTED");
		rootArea.setLastModification(rootArea.getCalculatedLastModification());
		rootArea.getDependents().add(new BWObjectDependency("", BWObjectType2.INFOAREA.getStrValue()));
		if(getItem(rootArea.getName()) == null)
			addItem(rootArea);
	}
	
	private void initInfoAreaTexts() throws MIRException 
	{
		getDataFromSapSystemTable(getQuery_initInfoAreaTexts(), new ResponseProcessor(){

			@Override
			public void launch(String[] tableRow) throws MIRException 
			{			
				String ia_name = tableRow[0].trim();
				String ia_descriptionLong = tableRow[1].trim();
				
				BWInfoArea ia = getItem(ia_name);
				
				if(ia == null) return;
	
				ia.setLongDescription(ia_descriptionLong);
			}
		});
	}
	
	public SQLQuery getQuery_initInfoAreas() throws MIRException
	{
		String[] fields = {"INFOAREA", "INFOAREA_P", "CONTTIMESTMP", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSDAREA", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
	
	public SQLQuery getQuery_initInfoAreaTexts() throws MIRException
	{
		final String[] fields = {"INFOAREA", "TXTLG"};
		SQLQuery query = new SQLQuery("RSDAREAT", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}
}
