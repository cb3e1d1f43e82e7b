/*
 * Builds the collection of classic InfoSets from SAP BW. queryBaseData reads the InfoSet catalog,
 * gives each InfoSet a structure name from TSTRUC or, when that is empty, from LOGDB, and then
 * adds short descriptions in language _lng. populate is a separate public step: it re-reads the
 * structure names for the loaded InfoSets, then loads the field descriptions of each structure.
 * itemsIndex is scratch state shared between a query builder and its row callback; it is filled
 * before each query and set back to null afterwards. Detail and modification-date queries throw
 * the unimplemented exception.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSetClassic;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Collection of SAP BW Classic InfoSets.
 */
public class BWInfoSetsClassic 
    extends BWContainerBase<BWInfoSetClassic>
{   
    /**
     * Index of collection to search by table name.
     */
    Map<String, BWInfoSetClassic> itemsIndex;
        
    /**
     * Creates and initiates a collection SAP BW Classic InfoSets.
     * 
     * @param idbCaller IDB caller
     */
    public BWInfoSetsClassic(IDBCaller idbCaller) 
    {
        super(idbCaller);
    }

    @Override
    protected void queryBaseData() 
        throws MIRException 
    {
        initInfoSets();
        initInfoSetNames();
        
        // The import is flagged complete after the base data alone, because this container has no
        // detail stage.
        _isImportCompleted = true;
    }

    @Override
    protected void queryDetails(Collection<BWInfoSetClassic> items, boolean filter) 
        throws MIRException 
    {
        throwUnimplementedException();
    }

    @Override
    protected String queryLatestModificationDate() 
        throws MIRException 
    {
        throwUnimplementedException();
        return null;
    }
    
    /**
     * Returns without running any query when nothing is loaded. Otherwise the structure names are
     * refreshed first, because retrieveInfoSetFields keys both its index and its TABNAME filter on
     * getStructName.
     */
    public void populate() throws MIRException {
        if (getItems().size() == 0)
            return;
        
        setStructureNames();
        retrieveInfoSetFields();
    }
    
    /**
     * Retrieves the collection of InfoSets from SAP BW system.
     */
    private void initInfoSets() 
        throws MIRException 
    {
        String[] SELECTED_FIELDS_NAMES =
        { 
            "CLAS",   /* 0 - InfoSet */
            "TSTRUC", /* 1 - Opt. structure that contains the external data */
            "LOGDB",  /* 2 - Logical DB that delivers the external data */
        };
        
        SQLQuery sqlQuery = new SQLQuery("AQGSCAT", SELECTED_FIELDS_NAMES);
        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[]  respRow) 
              throws MIRException 
          {
              String clas   = respRow[0].trim();
              String tstruc  = respRow[1].trim();
              String logdb  = respRow[2].trim();
              
              BWInfoSetClassic obj = new BWInfoSetClassic(clas);
              obj.setEmpyLastModification();
              // TSTRUC takes precedence. For example, an empty TSTRUC with LOGDB "LDB1" gives the
              // structure name "LDB1".
              if (tstruc != null && tstruc.length() > 0)
                  obj.setStructName(tstruc);
              else
                  obj.setStructName(logdb);
              
              BWInfoSetsClassic.this.addItem(obj);
          }
        });
    }
    
    /**
     * Retrieves short descriptions for InfoSets from SAP BW system.
     */
    private void initInfoSetNames() 
        throws MIRException 
    {
        final String[] SELECTED_FIELDS_NAMES =
        { 
            "CLAS",   /* 0 - InfoSet */
            "TEXT",   /* 1 - Query/WB Text */
        };
        
        final SQLQuery sqlQuery = new SQLQuery("AQGTS", SELECTED_FIELDS_NAMES);
        // Only header texts in the import language are requested.
        sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format("SPRSL EQ '%s' AND HEAD EQ 'X'", _lng)));        
        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String clas   = respRow[0].trim();
              String text  = respRow[1].trim();
              
              // A text row for an InfoSet that is not in the collection is ignored.
              BWInfoSetClassic obj = BWInfoSetsClassic.this.getItem(clas);
              
              if (obj == null)
                  return;
                
              obj.setShortDescription(text);
          }
        });
    }
    
    /**
     * Retrieves fields for InfoSets from SAP BW system.
     */
    private void retrieveInfoSetFields()         
        throws MIRException 
    {
        final String[] SELECTED_FIELDS_NAMES =
        { 
            "TABNAME",    /* 0 - Table name */
            "FIELDNAME",  /* 1 - field name */
            "POSITION",   /* 2 - field position */
            "DOMNAME",    /* 3 - field domain */
            "ROLLNAME",   /* 4 - field roll name */
            "SCRTEXT_S",  /* 5 - field short Text */
            "FIELDTEXT",  /* 6 - field text */
        };
        
        // Field texts come from DDFTX, restricted below to the loaded structure names and to
        // language _lng.
        SQLQuery sqlQuery = new SQLQuery("DDFTX", SELECTED_FIELDS_NAMES);
        
        // Maps structure name to InfoSet so the row callback can find the owner by TABNAME. If two
        // InfoSets share a structure name, the later one replaces the earlier one in the index.
        itemsIndex = new HashMap<String, BWInfoSetClassic>();
        
        sqlQuery.addWhereClauseItem(new WhereClauseItem("("));
        int counter = 0;
        for (BWInfoSetClassic nextInfoSetName : getItems()) 
        {
            String name = nextInfoSetName.getStructName();
            itemsIndex.put(name, nextInfoSetName);
            
            // For structure names S1 and S2 the pieces added are "(", "(TABNAME EQ 'S1')", "OR
            // (TABNAME EQ 'S2')" and then the closing piece with the language filter.
            String condition = "OR (TABNAME EQ '%s')";
            if (counter == 0)
                condition = "(TABNAME EQ '%s')";
                
            sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format(condition, name), true));
            
            counter ++;
        }
       
        // With no items, no query runs and the opening "(" piece is never closed or used.
        if (counter == 0)
            return;
        
        sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format(") AND DDLANGUAGE EQ '%s'", _lng)));

        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String tabName      = respRow[0].trim();
              String fieldName    = respRow[1].trim();
              String position     = respRow[2].trim();
              String domName      = respRow[3].trim();
              String rollName     = respRow[4].trim();
              String shortText    = respRow[5].trim();
              String fieldText    = respRow[6].trim();
              
              // Search InfoSet
              BWInfoSetClassic infoSet = BWInfoSetsClassic.this.itemsIndex.get(tabName);
              // The owner is looked up by the row's TABNAME. The field is created through the
              // inner-class constructor, so it is bound to that InfoSet instance.
              infoSet.getFields().add(infoSet.new InfoSetField(fieldName, tabName, position, domName, rollName, shortText, fieldText));
          }
        });
        
        // The index is dropped after the rows are processed, so no item references are held
        // between calls.
        itemsIndex = null;          
    }

    /**
     * Retrieves structure names for InfoSets.
     */
    private void setStructureNames() 
            throws MIRException 
    {
        final String[] SELECTED_FIELDS_NAMES =
        { 
            "CLAS",   /* 0 - InfoSet */
            "TSTRUC", /* 1 - Opt. structure that contains the external data */
            "LOGDB",  /* 2 - Logical DB that delivers the external data */
        };
        
        // Reads the same catalog table and columns as initInfoSets, but only for the InfoSets
        // already in the collection, using a CLAS OR chain built like the TABNAME chain in
        // retrieveInfoSetFields.
        SQLQuery sqlQuery = new SQLQuery("AQGSCAT", SELECTED_FIELDS_NAMES);
        
        // This index is keyed by InfoSet name, matching the CLAS column returned in each row.
        itemsIndex = new HashMap<String, BWInfoSetClassic>();
        
        sqlQuery.addWhereClauseItem(new WhereClauseItem("("));
        int counter = 0;
        for (BWInfoSetClassic nextInfoSet : getItems()) 
        {
            String name = nextInfoSet.getName();
            itemsIndex.put(name, nextInfoSet);
            
            String condition = "OR (CLAS EQ '%s')";
            if (counter == 0)
                condition = "(CLAS EQ '%s')";
                
            sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format(condition, name), true));
            
            counter ++;
        }
       
        if (counter == 0)
            return;
        
        sqlQuery.addWhereClauseItem(new WhereClauseItem(")"));

        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[]  respRow) 
              throws MIRException 
          {
              String clas   = respRow[0].trim();
              String tstruc  = respRow[1].trim();
              String logdb  = respRow[2].trim();
              
              // Applies the same rule as initInfoSets: TSTRUC when it is non-empty, otherwise
              // LOGDB.
              BWInfoSetClassic item = BWInfoSetsClassic.this.itemsIndex.get(clas);
              if (tstruc != null && tstruc.length() > 0)
                  item.setStructName(tstruc);
              else
                  item.setStructName(logdb);
          }
        });
        
        // Cleared so that retrieveInfoSetFields, which runs next, starts from a fresh index keyed
        // by structure name.
        itemsIndex = null;
    }
}
