package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSet;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Collection of SAP BW InfoSets.
 */
public class BWInfoSets 
    extends BWContainerBase<BWInfoSet>
{
    /**
     * DataStoreObject objects collection.
     */
    private final BWDataStoreObjects _dsos;
    
    /**
     * InfoObjects collection.
     */
    private final BWInfoObjects _iObjects;
    
    /**
     * InfoCubes collection.
     */
    private final BWInfoCubes _iCubes;
    
    /**
     * Creates and initiates a collection SAP BW InfoSets.
     * 
     * @param idbCaller RFC Caller
     */
    public BWInfoSets(   IDBCaller idbCaller,  final BWDataStoreObjects dsos
                       , final BWInfoObjects iObjects, final BWInfoCubes iCubes) 
    {
        // The three collections are used only to classify source tables in initTableObjects. They
        // must already hold their items when base data is queried, or every source type stays an
        // empty string.
        super(idbCaller);
        
        _dsos = dsos;
        _iObjects = iObjects;
        _iCubes = iCubes;
    }

    @Override
    protected void queryBaseData() 
        throws MIRException 
    {
        initInfoSets();
        initInfoSetTexts();
        // Order matters: texts and table items both look up InfoSets created by initInfoSets. With
        // filter false the null items list is never read, and tables for all InfoSets are loaded.
        initTableObjects(null /* items */, false /* filter */);
    }

    @Override
    protected void queryDetails(Collection<BWInfoSet> items, boolean filter) 
        throws MIRException 
    {
        // Source fields attach to table items created during base data, so base data must be
        // loaded first. Fields whose table alias is unknown are dropped.
        initSourceObjectItems(items, filter);
        // Runs over every InfoSet from getItems(), not only items, whatever filter is. It calls
        // getTableAliasByField, so it follows initSourceObjectItems.
        initJoinConditionsBapi();
    }

    @Override
    protected String queryLatestModificationDate() 
        throws MIRException 
    {
        throwUnimplementedException();
        return null;
    }
    
    /**
     * Retrieves the collection of InfoSets from SAP BW system.
     */
    private void initInfoSets() 
        throws MIRException 
    {
        getDataFromSapSystemTable(getQuery_initInfoSets(), new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String infoSetName         = respRow[0].trim();
              String infoAreaName        = respRow[1].trim();
              String lastSystemModificaion = respRow[2].trim();
              String lastModificaion       = respRow[3].trim();
              String createDate            = respRow[4].trim();
              
              BWInfoSet infoSet = new BWInfoSet (infoSetName);
              infoSet.setLastModification(lastModificaion);
              infoSet.setLastSystemModification(lastSystemModificaion);
              infoSet.setCreationDate(createDate);
              infoSet.getDependents().add(new BWObjectDependency(infoAreaName, BWObjectType2.INFOAREA.getStrValue()));
              BWInfoSets.this.addItem(infoSet);
          }
        });        
    }
    
    /**
     * Retrieves descriptions for InfoSets from SAP BW system.
     */
    private void initInfoSetTexts()  
        throws MIRException 
    {
        getDataFromSapSystemTable(getQuery_initInfoSetTexts(), new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String infoSetName            = respRow[0].trim();
              String infoSetText            = respRow[1].trim();
              
              BWInfoSet infoSet = BWInfoSets.this.getItem(infoSetName);
              
              if (infoSet == null)
                  return;
                
              infoSet.setLongDescription(infoSetText);
          }
        });
    }
    
    /**
     * Retrieves source tables of InfoSets from SAP BW system.
     * 
     * @param items InfoSets collection.
     * @param filter Filter indicating whether the {@code items} parameter is undefined (if {@code false}) or contains a list of {@code BWInfoSet} objects for which table items should be found. 
     */
    private void initTableObjects(Collection<BWInfoSet> items, boolean filter) 
        throws MIRException 
    {
        SQLQuery sqlQuery = getQuery_initTableObjects();
        
        if (filter) 
        {
            // Appended after the OBJVERS condition. For InfoSets A and B the result is " AND
            // INFOSET IN ('A', 'B')"; every name after the first gets a leading comma.
            sqlQuery.addWhereClauseItem(" AND INFOSET IN (");
            
            boolean first = true;
            
            for(BWInfoSet nextItem : items)
            {
                String format = "'%s'";
                
                if (!first)
                    format = ", ".concat(format);
                
                sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format(format, nextItem.getName()), true));
                
                first = false;
            }
            
            // An empty items list with filter true returns without querying, so no "IN ()" is ever
            // sent. The unfinished query is a local and is discarded.
            if (first)
                return;
            
            sqlQuery.addWhereClauseItem(")");
        }
        
        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String infoSetName            = respRow[0].trim();
              String alias                  = respRow[1].trim();
              String name                   = respRow[2].trim();
              String type                   = respRow[3].trim();
              
              // Search InfoSet
              BWInfoSet infoSet = BWInfoSets.this.getItem(infoSetName);
              if (infoSet == null)
                  return;
              
              // The table item is added whether or not its name is found in the other collections.
              infoSet.addTableItem(new BWInfoSet.TableItem(alias, name, type));
              
              // Search table in previously retrieved collections
              BWObjectType2 objType = null;
              // Lookup order decides the type when a name exists in more than one collection:
              // DataStoreObject first, then InfoObject, then InfoCube.
              if (BWInfoSets.this._dsos.getItem(name) != null) 
                  objType = BWObjectType2.DATASTOREOBJECT;
              else if (BWInfoSets.this._iObjects.getItem(name) != null) 
                  objType = BWObjectType2.INFOOBJECT;
              else if (BWInfoSets.this._iCubes.getItem(name) != null) 
                objType = BWObjectType2.INFOCUBE;
                     
              String objTypeStr = "";
              if (objType != null)
                  objTypeStr = objType.getStrValue();
              
              // Names found in none of the collections are still recorded, with an empty type
              // string.
              infoSet.getReceiveDataFrom().add(new BWObjectDependency(name, objTypeStr));
          }
        });
    }
    
    /**
     * Retrieves field items of InfoSets from SAP BW system.
     * 
     * @param items InfoSets collection.
     * @param filter Filter indicating whether the {@code items} parameter is undefined (if {@code false}) or contains a list of {@code BWInfoSet} objects for which source-field items should be found. 
     */
    private void initSourceObjectItems(Collection<BWInfoSet> items, boolean filter) 
        throws MIRException 
    {
        SQLQuery sqlQuery = getQuery_initSourceObjectItems();
        
        if (filter) 
        {
            sqlQuery.addWhereClauseItem(" AND INFOSET IN (");
            
            boolean first = true;
            
            for(BWInfoSet nextItem : items)
            {
                String format = "'%s'";
                
                if (!first)
                    format = ", ".concat(format);
                
                sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format(format, nextItem.getName()), true));
                
                first = false;
            }
            
            if (first)
                return;
            
            sqlQuery.addWhereClauseItem(")");
        }
        
        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              // Indices follow the order of selectedFieldList in getQuery_initSourceObjectItems.
              String infoSetName = respRow[0].trim(); // Infoset
              String alias       = respRow[1].trim(); // Infoset field name
              String tableAlias  = respRow[2].trim(); // Source table in Infoset
              String name        = respRow[3].trim(); // Name of source field
              String type        = respRow[4].trim(); // Type of source object
              String keyFlag     = respRow[5].trim(); // Key field
              String mark        = respRow[6].trim(); // Marker
              String techSort    = respRow[7].trim(); // Index of technical Sort of Key Fields in Query Generator for SAP BW (RSZHFOBJ)
              
              // Search InfoSet
              BWInfoSet infoSet = BWInfoSets.this.getItem(infoSetName);
              if (infoSet == null)
                  return;
                
              // Search InfoSet source table
              BWInfoSet.TableItem tableItem = infoSet.getTableItem(tableAlias);
              // Fields whose table alias was not loaded by initTableObjects are silently dropped.
              if (tableItem == null)
                  return;
              
              tableItem.addField(new BWInfoSet.TableField(alias, name, type, keyFlag, mark, techSort));
          }
        });
    }
    
    /**
     * Retrieves join conditions for all InfoSets from SAP BW system.
     */
    private void initJoinConditionsBapi() 
        throws MIRException 
    {
        // Run per-InfoSet BAPI to retrieve join conditions
        for (BWInfoSet iSet :  getItems())
        {
            // One BAPI call per InfoSet, reading its ONCONDITION table. The anonymous map captures
            // iSet, so iSet must stay effectively final.
            Collection data = getDataFromSapViaBapi("BAPI_ISET_GETDETAIL", new HashMap<String, String>() {{
                put("INFOSET", iSet.getName());
                put("OBJVERS", "A"); /* Database table, contains only the active table version */
              }}
              , "ONCONDITION" /* tabName */);
            
            // A null result skips this InfoSet and leaves it with no joins.
            if (data == null)
                continue;
            
            Iterator iter = data.iterator();
        
            while (iter.hasNext()) 
            {
                Map hRes = (Map) iter.next();
                  
                String fieldRight = (String)hRes.get("FALIAS_RIGHT");
                String fieldLeft = (String)hRes.get("FALIAS_LEFT");
                  
                // Join rows missing either field alias are skipped.
                if (fieldRight == null || fieldLeft == null)
                      continue;
                
                  iSet.addTableJoins(
                          new BWInfoSet.TableJoins(
                              fieldRight
                            , fieldLeft
                            , ""
                            , iSet.getTableAliasByField(fieldRight)
                            , iSet.getTableAliasByField(fieldLeft)                          
                              ));
            }
            
        }
    }

    /**
     * Returns a query for extraction InfoSets from SAP BW system.
     * 
     * @return SQLQuery query
     */
    public SQLQuery getQuery_initInfoSets()
        throws MIRException 
    {
        final String[] selectedFieldList =
        { 
            "INFOSET"      /* 0 - InfoSet                */,
            "INFOAREA"     /* 1 - InfoArea               */,
            "CONTTIMESTMP" /* 2 - Time stamp             */,
            "TIMESTMP"     /* 3 - Time stamp             */,
            "CRTSTP"       /* 4 - Creation time stamp    */,
        };
        
        SQLQuery sqlQuery = new SQLQuery("RSQISET", selectedFieldList);
        
        // Only the active object version is read.
        sqlQuery.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false /* newClause */, 0 /* level */, true /* isFirst */));
                
        return sqlQuery;
    }
    
    /**
     * Returns a query for extraction descriptions for InfoSets from SAP BW system.
     * 
     * @return SQLQuery query
     */
    public SQLQuery getQuery_initInfoSetTexts()  
        throws MIRException 
    {
        final String[] selectedFieldList =
        { 
            "INFOSET" /* 0 - InfoSet                            */,
            "TXTLG"   /* 1 - Full description for Query Elements */,
        };
        
        SQLQuery sqlQuery = new SQLQuery("RSQISETT", selectedFieldList);
              
        // Only descriptions in language _lng are read; InfoSets without one keep no long
        // description.
        sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'" , _lng), false /* newClause */, 0 /* level */, true /* isFirst */));
        
        return sqlQuery;
    }
    
    /**
     * Returns a query for extraction source tables of InfoSets from SAP BW system.
     * 
     * @return SQLQuery query
     */
    public SQLQuery getQuery_initTableObjects() 
        throws MIRException 
    {
        final String[] selectedFieldList =
        { 
            "INFOSET" /* 0 - InfoSet                            */,
            "TALIAS"  /* 1 - Alias Table Name In Database        */,
            "TNAME"   /* 2 - Name of InfoSet, MultiProvider, ODS Object, Info Object Table, or Join */,
            "TTYPE"   /* 3 - Type of Table in the InfoSet        */,
        };
        
        SQLQuery sqlQuery = new SQLQuery("RSQTOBJ", selectedFieldList);
              
        sqlQuery.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false /* newClause */, 0 /* level */, true /* isFirst */)); 
        
        return sqlQuery;
    }
    
    /**
     * Returns a query for extraction source fields of InfoSets from SAP BW system.
     * 
     * @return SQLQuery query
     */
    public SQLQuery getQuery_initSourceObjectItems() 
        throws MIRException 
    {
        final String[] selectedFieldList =
        { 
            "INFOSET"   /* 0 - InfoSet */,
            "FALIAS"    /* 1 - Name of field, corresponding to InfoObject name or ODS field name */,
            "TALIAS"    /* 2 - Alias Table Name In Database */,
            "FNAME"     /* 3 - Name of InfoSet, MultiProvider, ODS Object, Info Object Table, or Join */,
            "FTYPE"     /* 4 - IO */,
            "KEYFLAG"   /* 5 - Key field */,
            "MARK"      /* 6 - Marker */,
            "TECHSORT"  /* 7 - Technical sort index */,
        };
        
        SQLQuery sqlQuery = new SQLQuery("RSQFOBJ", selectedFieldList);
              
        // Only fields with FTYPE 'IO' are read; other field types never reach the table items.
        sqlQuery.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND FTYPE EQ 'IO'", false /* newClause */, 0 /* level */, true /* isFirst */)); 
                
        return sqlQuery;
    }
}
