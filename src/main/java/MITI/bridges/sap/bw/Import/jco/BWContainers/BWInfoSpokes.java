/*
 * Loads SAP BW InfoSpokes from the RSBSPOKE tables. queryBaseData creates one BWInfoSpoke per row
 * with its source dependency, then adds long texts to spokes already created. queryDetails adds
 * the InfoObject attributes and then the selection conditions. Each of these passes can be limited
 * by an IN list of spoke names, and rows for spokes that were not loaded are ignored. The fields
 * array in each getQuery_ method sets the indices that the matching ResponseProcessor reads.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSpoke;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.Collection;

public class BWInfoSpokes extends BWContainerBase<BWInfoSpoke>
{
	public BWInfoSpokes(IDBCaller dbCaller)
	{
		super(dbCaller);
	}
	
	@Override
	protected void queryBaseData() throws MIRException
	{
		initInfoSpokes();
		initInfoSpokeTexts();
	}

	@Override
	protected void queryDetails(Collection<BWInfoSpoke> objects, boolean filterEnabled) throws MIRException
	{	
		iniInfoObjects(objects, filterEnabled);
		iniSelections(objects, filterEnabled);
	}
	
	@Override
	protected String queryLatestModificationDate() throws MIRException
	{
		return null;
	}
	
	private void initInfoSpokes() throws MIRException
	{		
		SQLQuery query = getQuery_initInfoSpokes();
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSpokeName = item[0].trim();
				// Indices 1 and 2 (APPLNM, OHDEST) are requested but not read. Index 5,
				// CONTTIMESTMP, becomes the last system modification, and index 6, TIMESTMP, the
				// last modification.
				String infoSourceName = item[3].trim();				
				String srcType        = item[4].trim();
				String lc2            = item[5].trim();
				String lc1            = item[6].trim();
								
				BWInfoSpoke infoSpoke = new BWInfoSpoke(infoSpokeName);
				
				infoSpoke.setLastModification(lc1);
				infoSpoke.setLastSystemModification(lc2);
				// we ignore info source without type
				if(infoSourceName.length() > 0 && srcType.length() > 0)
				{
					// The type is cut at its first underscore, so "ABC_DEF" becomes "ABC". An
					// underscore at position 0, or no underscore at all, leaves the type whole.
					int from = srcType.indexOf("_");
					if(from > 0)
					{
						srcType = srcType.substring(0, from);
					}
					
					infoSpoke.getReceiveDataFrom().add(new BWObjectDependency(infoSourceName, srcType));
				}								
				// Every row is added, whether or not a source dependency was recorded for it.
				addItem(infoSpoke);
			}			
		});
	}
	
	
	private void initInfoSpokeTexts() throws MIRException
	{		
		SQLQuery query = getQuery_initInfoSpokeTexts();
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSpokeName = item[0].trim();
				String txt           = item[1].trim();
				
				// Text rows for unknown spokes are skipped, so this pass must run after
				// initInfoSpokes.
				BWInfoSpoke infoSpoke = getItem(infoSpokeName);
				
				if(infoSpoke == null)
					return;
				
				infoSpoke.setLongDescription(txt);
			}			
		});
	}
	
	// Info objects
	private void iniInfoObjects(Collection<BWInfoSpoke> objects, boolean filterEnabled) throws MIRException
	{		
		SQLQuery query = getQuery_iniInfoObjects();

		if(filterEnabled)
		{
			// For spokes S1 and S2 this builds " AND INFOSPOKE IN ('S1', 'S2')". With no spokes
			// the method returns early and no attributes are loaded.
			query.addWhereClauseItem(" AND INFOSPOKE IN (");
			boolean isFirst = true;
			for(BWInfoSpoke object : objects)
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
				/**
				  Index 0: INFOSPOKE  Info Spoke                                                                           
				  Index 1: IOBJNM     InfoObject                                                                           
				  Index 2: IOBJNM_INT InfoObj.Internal                                                                     
				  Index 3: POSIT      Pos.       
				  Index 4: ATRNAVFL
				 **/

				String infoSpokeName = item[0].trim();
				String infoObject     = item[1].trim();
				String infoObjInt     = item[2].trim();

				String position       = item[3].trim();
				String navigation       = item[4].trim();
				
				BWInfoSpoke infoSpoke = getItem(infoSpokeName);
				
				if(infoSpoke == null)
					return;
								
				// When addAttribute returns false the attribute is only reported as a duplicate.
				// POSIT and ATRNAVFL are passed on as trimmed strings, not parsed.
				if(!infoSpoke.addAttribute(new BWInfoSpoke.InfoSpokeAttribute(infoObject, infoObjInt, position, navigation)))
				{
					// Warning
					MBI_SAPBW.WRN_FIELD_IS_DUPLICATED.log(infoObject, infoSpokeName);
				}
			}			
		});
	}
	
	private void iniSelections(Collection<BWInfoSpoke> objects, boolean filterEnabled) throws MIRException
	{
		SQLQuery query = getQuery_iniSelections();

		if(filterEnabled)
		{
			query.addWhereClauseItem(" AND INFOSPOKE IN (");
			boolean isFirst = true;
			for(BWInfoSpoke object : objects)
			{				 
				String clause;

				if(isFirst)
					clause = "'%s'";
				else
					clause = ", '%s'";

				query.addWhereClauseItem(new WhereClauseItem(String.format(clause, object.getName()), true));

				isFirst = false;
			}
			// This is the same empty-collection early return as in iniInfoObjects, so no
			// selections are loaded.
			if(isFirst)
				return;

			query.addWhereClauseItem(")");
		}
		
		
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] item) throws MIRException
			{
				String infoSpokeName = item[0].trim();
				String infoObject     = item[1].trim();
				String position        = item[2].trim();
				String option      = item[3].trim();
				String low          = item[4].trim();
				String high        = item[5].trim();
				
								
				BWInfoSpoke infoSpoke =  getItem(infoSpokeName);
				
				if(infoSpoke == null)
					return;
				
				// Unlike attributes, selections are added with no duplicate check, and the result
				// of addSelection is not inspected.
				BWInfoSpoke.Selection attr = new BWInfoSpoke.Selection(option, low, high, infoObject, position);
				
				infoSpoke.addSelection(attr);
			}			
		});
	}
	
	/**
	 * The order must match the indices read in initInfoSpokes, including the two unlabeled columns
	 * at positions 5 and 6.
	 */
	public SQLQuery getQuery_initInfoSpokes() throws MIRException
	{
		final String []fields = 
		new String[] {
				"INFOSPOKE", // Index  0
				"APPLNM",    //  1.
				"OHDEST",    //  2.
				"OHSOURCE",  //  3.
				"OHSRCTYPE", //  4.
				"CONTTIMESTMP",
				"TIMESTMP"
		};
	
		SQLQuery query = new SQLQuery("RSBSPOKE", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));		
	
		return query;
	}
	
	public SQLQuery getQuery_initInfoSpokeTexts() throws MIRException
	{
		final String []fields = 
			new String[] {
					"INFOSPOKE", // Index  0
					"TXTLG"      //  1. Long description
			};
		
		SQLQuery query = new SQLQuery("RSBSPOKET", fields);
		// Only texts in the language held by _lng are read.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));		

		return query;
	}
	
	public SQLQuery getQuery_iniInfoObjects() throws MIRException
	{
		
		final String []fields = 
			new String[] {
				"INFOSPOKE",   // Index   0
				"IOBJNM",      //  1.
				"IOBJNM_INT",  //  2.
				"POSIT",        //  3.
				"ATRNAVFL"
			};
	
		// Five columns are requested, and ATRNAVFL at index 4 supplies the navigation value of
		// each attribute.
		SQLQuery query = new SQLQuery("RSBSPOKEFIELDS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));				

		return query;
	}
	
	public SQLQuery getQuery_iniSelections() throws MIRException
	{		
		final String []fields = 
			new String[] {
					"INFOSPOKE", // Index  0
					"IOBJNM",    //  1.
					"POSIT",     //  2.
					"OPT",       //  3.
					"LOW",       //  4.
					"HIGH"       //  5.
			};	
		
		// The column order must match iniSelections, which reads option, low and high at indices 3
		// to 5.
		SQLQuery query = new SQLQuery("RSBSPOKESELSET", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));				

		return query;
	}
	

}
