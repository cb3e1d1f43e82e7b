/*
 * Loads SAP BW InfoSources from the RSKSNEW family of tables into the container, creating one
 * BWInfoSource per row keyed by its trimmed name. queryBaseData first creates the objects with
 * their application dependency and then attaches long texts. The text pass only updates objects
 * already added, so the order of those two calls matters. queryDetails then reads communication
 * fields for the given objects, optionally limiting the query to their names. Each getQuery_
 * method fixes the column order that the matching ResponseProcessor reads by index.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.Collection;

public class BWInfoSources extends BWContainerBase<BWInfoSource>
{

	public BWInfoSources(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		initInfoSources();
		initInfoSourceTexts();
	}

	@Override
	protected void queryDetails(Collection<BWInfoSource> objects, boolean filterEnabled) throws MIRException
	{
		queryInfoSourceCommunicationFields(objects, filterEnabled);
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
		
		// Each returned row reaches launch as a string array whose positions follow the fields
		// array of getQuery_initInfoSources. Every row creates a new object and records its
		// application name as a dependency of type APPLICATION.
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSourceName = item[0].trim();
				String appName        = item[1].trim();
				String lc1 = item[2].trim();
				String lc2 = item[3].trim();
								
				BWInfoSource infoSource = new BWInfoSource(infoSourceName);
				
				infoSource.setLastModification(lc1);
				infoSource.setLastSystemModification(lc2);
				
				infoSource.getDependents().add(new BWObjectDependency(appName, BWObjectType2.APPLICATION.getStrValue()));								
								
				addItem(infoSource);
			}			
		});
	
	}
		
	private void initInfoSourceTexts() throws MIRException
	{		
		SQLQuery query = getQuery_initInfoSourceTexts();
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoObjectName = item[0].trim();
				String txt                          = item[1].trim();
				
				// Text rows whose name was not loaded by initInfoSources are ignored, so this pass
				// must run after it.
				BWInfoSource infoObject = getItem(infoObjectName);
				
				if(infoObject == null)
					return;
				
				infoObject.setLongDescription(txt);
			}			
		});
		
	}
	
	// Communication fields
	private void queryInfoSourceCommunicationFields(Collection<BWInfoSource> objects, boolean filterEnabled) throws MIRException
	{
		SQLQuery query = getQuery_queryInfoSourceCommunicationFields();
		
		// With filtering on, the clause is built piece by piece. For objects A and B the pieces
		// are " AND ISOURCE IN (", "'A'", ", 'B'" and ")", giving IN ('A', 'B').
		if(filterEnabled)
		{
			query.addWhereClauseItem(" AND ISOURCE IN (");
			boolean isFirst = true;
			for(BWInfoSource object : objects)
			{				 
				String clause;
				
				if(isFirst)
					clause = "'%s'";
				else
					clause = ", '%s'";
				
				query.addWhereClauseItem(new WhereClauseItem(String.format(clause, object.getName()), true));
				
				isFirst = false;

			}
			// An empty collection leaves isFirst true, so the method returns without querying and
			// loads no fields at all, rather than fetching every InfoSource.
			if(isFirst)
				return;
			
			query.addWhereClauseItem(")");
		}
		
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSourceName = item[0].trim();
				String infoObject     = item[1].trim();
				String position       = item[2].trim();
				String fieldName      = item[3].trim();
				String datatype       = item[4].trim();
				String length         = item[5].trim();
				String conversion     = item[6].trim();
				String decimals       = item[7].trim();
				
				BWInfoSource infoSource = getItem(infoSourceName);
				
				if(infoSource == null)
					return;
				
				BWInfoSource.InfoSourceField field = new BWInfoSource.InfoSourceField();
				
				field.setName(fieldName);
				// Integer.valueOf throws NumberFormatException if POSIT is empty or non-numeric
				// after trimming.
				field.setPosition(Integer.valueOf(position));
				
				field.setInfoObject(infoObject.trim());

				field.setDatatype(datatype);
				field.setLength(length);
				field.setDecimalPlaces(decimals);
				field.setConversionRoutine(conversion);
						
				// A field that the collection rejects as already present is dropped, and only a
				// warning naming the InfoObject and the InfoSource is logged.
				if(!infoSource.getCommunicationFields().add(field))
				{
					// Warning
					MBI_SAPBW.WRN_FIELD_IS_DUPLICATED.log(infoObject, infoSourceName);
				}
			}			
		});

	}
	
	/**
	 * The array order is the contract with initInfoSources: index 0 is the name, 1 the
	 * application, and 2 and 3 the two modification stamps. Only rows with OBJVERS 'A' are read.
	 */
	public SQLQuery getQuery_initInfoSources() throws MIRException
	{
		final String []fields = 
			new String[] {
					"ISOURCE",     //  0. Index
					"APPLNM",      //  1.
					"TIMESTMP",    //  2.
					"CONTTIMESTMP" //  3.
			};		
		SQLQuery query = new SQLQuery("RSKSNEW", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));		

		return query;
	}
	
	public SQLQuery getQuery_initInfoSourceTexts() throws MIRException
	{
		final String []fields = 
			new String[] {
					"ISOURCE",     // 0. Index
					"TXTLG"        // 1.
			};
				
		SQLQuery query = new SQLQuery("RSKSNEWT", fields);
		// Texts are limited to the language in _lng, so an InfoSource without a text in that
		// language gets no long description from this pass.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));

		return query;
	}
	
	public SQLQuery getQuery_queryInfoSourceCommunicationFields() throws MIRException
	{			
		final String []fields = 
			new String[] {
					"ISOURCE", //  0. Index
					"IOBJNM",  //  1.
					"POSIT",   //  2.
					"FIELDNM", //  3.
					"DATATYPE", // 4.
					"LENG",    //  5.
					"CONVEXIT",//  6.
					"DECIMALS" //  7.
			};		
		// The column order must match the eight indices read in
		// queryInfoSourceCommunicationFields.
		SQLQuery query = new SQLQuery("RSKSFIELDNEW", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));				

		return query;
	}
		
}
