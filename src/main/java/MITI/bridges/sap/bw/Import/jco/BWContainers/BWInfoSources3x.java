/*
 * Loads 3.x-style SAP BW InfoSources from RSIS and RSIST, then their communication-structure
 * fields from RSKSFIELD. Base data runs in two passes: initInfoSources creates each object with
 * its type and application dependency, and initInfoTexts attaches long texts only to names already
 * loaded. Details also run in two passes whose order matters. initDetails records each
 * InfoSource's communication structure in _comStrucIndex. initInfoSourceCommunicationFields then
 * uses that index both to filter its query and to route every field row to all InfoSources sharing
 * the structure.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BWInfoSources3x extends BWContainerBase<BWInfoSource3x>
{

	/**
	 * Maps a communication structure name to the InfoSources that use it; a set is used because
	 * several InfoSources can share one structure. Nothing in this class clears it, so entries
	 * from earlier queryDetails calls remain.
	 */
	Map<String, Set<BWInfoSource3x>> _comStrucIndex;

	public BWInfoSources3x(IDBCaller dbCaller)
	{
		super(dbCaller);
		_comStrucIndex = new HashMap<String, Set<BWInfoSource3x>>();
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		initInfoSources();
		initInfoTexts();
	}
	
	@Override
	protected void queryDetails(Collection<BWInfoSource3x> objects, boolean filterEnabled) throws MIRException
	{
		initDetails(objects, filterEnabled);
		// This must follow initDetails, because the field pass reads only structures already
		// present in _comStrucIndex.
		initInfoSourceCommunicationFields(objects, filterEnabled);

	}
	
	@Override
	protected String queryLatestModificationDate() throws MIRException
	{
		throwUnimplementedException();
		return null;
	}
	
	private void initInfoSources() throws MIRException
	{		
		SQLQuery query = getQuery_initInfoSources();
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSourceName = item[0].trim();
				String appName        = item[1].trim();
				String lc1 = item[2].trim();
				String lc2 = item[3].trim();
				// ISSRCTYPE is the fifth column requested by getQuery_initInfoSources and is
				// stored as read, after trimming.
				String type = item[4].trim();
				
				BWInfoSource3x infoSource = new BWInfoSource3x(infoSourceName);
				
				infoSource.setLastModification(lc1);
				infoSource.setLastSystemModification(lc2);	
				infoSource.setInfoSourceType(type);
				
				infoSource.getDependents().add(new BWObjectDependency(appName, BWObjectType2.APPLICATION.getStrValue()));
				
				addItem(infoSource);
			}			
		});

	}
		
	private void initInfoTexts() throws MIRException
	{		
		SQLQuery query = getQuery_initInfoTexts();
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoObjectName = item[0].trim();
				String txt                          = item[1].trim();
				
				// Rows for names not created by initInfoSources are skipped, so texts must be
				// loaded after the objects.
				BWInfoSource3x infoObject = getItem(infoObjectName);
				
				if(infoObject == null)
					return;
				
				infoObject.setLongDescription(txt);
			}			
		});
		
	}
	
	private void initDetails(Collection<BWInfoSource3x> objects, boolean filterEnabled) throws MIRException
	{
		SQLQuery query = getQuery_initDetails();
		
		if(filterEnabled)
		{
			// For objects A and B the pieces build " AND ISOURCE IN ('A', 'B')". An empty
			// collection returns before querying, leaving the index and the structures unchanged.
			query.addWhereClauseItem(" AND ISOURCE IN (");
			boolean isFirst = true;
			for(BWInfoSource3x object : objects)
			{				 
				String clause;
				
				if(isFirst)
					clause = "'%s'";
				else
					clause = ", '%s'";
				
				query.addWhereClauseItem(new WhereClauseItem(String.format(clause, object.getName()), true));
				
				isFirst = false;
			}
			if(isFirst)
				return;
			
			query.addWhereClauseItem(")");
		}
		
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSourceName  = item[0].trim();
				String comStrucName    = item[1].trim();
				String invisible       = item[2].trim();
				
				BWInfoSource3x infoSource = getItem(infoSourceName);
				
				if(infoSource == null)
					return;
				
				infoSource.setCommunicationStructure(comStrucName);
				// Only the exact flag "X" marks the InfoSource invisible; a blank or any other
				// value yields false.
				infoSource.setInvisible(invisible.equals("X"));								
				
				// The set for a new structure name is created on first use, so two InfoSources
				// with structure S both end up under S.
				Set<BWInfoSource3x> infoSources = _comStrucIndex.get(comStrucName);
				
				if(infoSources == null)
				{
					infoSources = new HashSet<BWInfoSource3x>();
					_comStrucIndex.put(comStrucName, infoSources);
				}
				
				infoSources.add(infoSource);				
			}			
		});
	}
	
	// Communication fields
	private void initInfoSourceCommunicationFields(Collection<BWInfoSource3x> objects, boolean filterEnabled) throws MIRException
	{		
		SQLQuery query = getQuery_initInfoSourceCommunicationFields();

		if(filterEnabled)
		{
			query.addWhereClauseItem(" AND COMSTRU IN (");
			boolean isFirst = true;
			
			// The filter lists every structure in _comStrucIndex, not only those of the objects
			// passed in, so structures indexed by earlier calls are queried again.
			for(String comStruc : _comStrucIndex.keySet())
			{
				String clause;

				if(isFirst)
					clause = "'%s'";
				else
					clause = ", '%s'";

				query.addWhereClauseItem(new WhereClauseItem(String.format(clause, comStruc), true));

				isFirst = false;
			}

			// An empty index means no structure was recorded, and the method returns without
			// loading any fields.
			if(isFirst)
				return;

			query.addWhereClauseItem(")");
		}
		
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String comStruc   = item[0].trim();
				String infoObject = item[1].trim();
				String position   = item[2].trim();
				String fieldName  = item[3].trim();
				String datatype   = item[4].trim();
				String length     = item[5].trim();
				String conversion = item[6].trim();
				String decimals   = item[7].trim();
				
				// Rows for structures absent from the index belong to no loaded InfoSource and are
				// dropped.
				Set<BWInfoSource3x> infoSources = _comStrucIndex.get(comStruc);
				
				if(infoSources == null)
					return;
				
				// Each sharing InfoSource gets its own field object. A structure S used by two
				// InfoSources, with three field rows, yields three fields on each of them.
				for(BWInfoSource3x infoSource : infoSources)				
				{
					
					BWInfoSource3x.InfoSource3xField field = new BWInfoSource3x.InfoSource3xField();
					
					field.setName(fieldName);
					// Integer.valueOf throws NumberFormatException if POSIT is not numeric.
					field.setPosition(Integer.valueOf(position));
					
					field.setInfoObject(infoObject.trim());

					field.setDatatype(datatype);
					field.setLength(length);
					field.setDecimalPlaces(decimals);
					field.setConversionRoutine(conversion);
							
					// Duplicates rejected by the collection are logged with the InfoSource name,
					// once for each affected InfoSource.
					if(!infoSource.getCommunicationFields().add(field))
					{
						// Warning
						MBI_SAPBW.WRN_FIELD_IS_DUPLICATED.log(infoObject, infoSource.getName());
					}					
				}
				
			}			
		});
	}
	
	public SQLQuery getQuery_initInfoSources() throws MIRException
	{		
		final String []fields = 
			new String[] {
					"ISOURCE",     //  0. Index
					"APPLNM",      //  1.
					"TIMESTMP",    //  2. Modification date
					"CONTTIMESTMP",//  3. LC 2
					"ISSRCTYPE"    //  4.
			};		
		// The column order fixes the indices 0 to 4 read in initInfoSources.
		SQLQuery query = new SQLQuery("RSIS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));		

		return query;
	}
	
	public SQLQuery getQuery_initInfoTexts() throws MIRException
	{
		final String []fields = 
			new String[] {
					"ISOURCE",     // 0. Index
					"TXTLG"        // 1.
			};
		
		SQLQuery query = new SQLQuery("RSIST", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));

		return query;
	}
	
	public SQLQuery getQuery_initDetails() throws MIRException
	{		
		final String []fields = 
			new String[] {
					"ISOURCE",       //  0. Index
					"COMSTRU",       //  1.
					"INVISIBLE"      //  2.
			};
		
		// Reads RSIS again, this time only for the name, structure and invisible flag consumed by
		// initDetails.
		SQLQuery query = new SQLQuery("RSIS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));				

		return query;
	}
	
	public SQLQuery getQuery_initInfoSourceCommunicationFields() throws MIRException
	{		
		final String []fields = 
			new String[] {
					"COMSTRU", //  0. Index
					"IOBJNM",  //  1.
					"POSIT",   //  2.
					"FIELDNM", //  3.
					"DATATYPE",// 4.
					"LENG",    //  5.
					"CONVEXIT",//  6.
					"DECIMALS" //  7.
			};
		
		// Rows are keyed by COMSTRU rather than ISOURCE, which is why the results are routed
		// through _comStrucIndex.
		SQLQuery query = new SQLQuery("RSKSFIELD", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));				

		return query;
	}
		
}
