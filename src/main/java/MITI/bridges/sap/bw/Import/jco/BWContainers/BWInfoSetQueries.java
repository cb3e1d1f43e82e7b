/*
 * Loads SAP BW InfoSet queries into this container. queryBaseData first reads the query catalog
 * and creates one BWInfoSetQuery per row, keyed by the NUM and QNUM pair built in getName, each
 * with a dependency on the classic InfoSet it receives data from. It then reads header texts and
 * attaches them as short descriptions. The texts must be read after the catalog, because text rows
 * are matched to existing items by the same composite key. Detail and modification-date queries
 * are not supported and raise the unimplemented exception.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSetQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;

import java.util.Collection;

/**
 * Collection of BW InfoSet Queries.
 */
public class BWInfoSetQueries 
    extends BWContainerBase<BWInfoSetQuery>
{
    /**
     * Creates and initiates a collection of general attributes of SAP BW InfoSet Queries.
     * 
     * @param idbCaller IDB caller
     */
    public BWInfoSetQueries(IDBCaller idbCaller) {
        super(idbCaller);
    }

    @Override
    protected void queryBaseData() 
        throws MIRException 
    {
        initInfoSetQueries();
        initInfoSetQueryTexts();
        
        // The import is flagged complete straight after the base data, since this container has no
        // detail stage (queryDetails throws).
        _isImportCompleted = true;
    }

    @Override
    protected void queryDetails(Collection<BWInfoSetQuery> items, boolean filter) 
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
     * Retrieves the collection of InfoSet Queries from SAP BW system.
     */
    private void initInfoSetQueries() 
        throws MIRException 
    {
        // The order of these columns fixes the respRow indexes read in launch below.
        String[] SELECTED_FIELDS_NAMES =
        { 
            "NUM",  /* 0 - Object name */
            "QNUM", /* 1 - Query name */
            "CLAS", /* 2 - InfoSet */
        };
        
        // No where clause is added, so every catalog row becomes a query item.
        SQLQuery sqlQuery = new SQLQuery("AQGQCAT", SELECTED_FIELDS_NAMES);
        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String num   = respRow[0].trim();
              String qnum  = respRow[1].trim();
              String claName  = respRow[2].trim();
              
              // The name combines both key columns, because the text loader has to rebuild exactly
              // the same key to find this item.
              BWInfoSetQuery obj = new BWInfoSetQuery(getName(num, qnum));
              obj.getReceiveDataFrom().add(new BWObjectDependency(claName, BWObjectType2.CLASSICINFOSET.getStrValue()));
              
              obj.setEmpyLastModification();
              
              BWInfoSetQueries.this.addItem(obj);
          }
        });
    }
    
    /**
     * Retrieves InfoSet Query text from SAP BW system.
     */
    private void initInfoSetQueryTexts() 
        throws MIRException 
    {
        final String[] SELECTED_FIELDS_NAMES =
        { 
            "NUM",  /* 0 - Object name */
            "QNUM", /* 1 - Query name */
            "TEXT", /* 2 - Text */
        };
        
        final SQLQuery sqlQuery = new SQLQuery("AQGTQ", SELECTED_FIELDS_NAMES);
        // Only header rows in the import language _lng are selected, so each query gets at most
        // the text rows of that language.
        sqlQuery.addWhereClauseItem(String.format("SPRSL EQ '%s' AND HEAD EQ 'X'", _lng)); // InfoSet (classic) language      
        getDataFromSapSystemTable(sqlQuery, new ResponseProcessor() {
          @Override
          public void launch(String[] respRow) 
              throws MIRException 
          {
              String num   = respRow[0].trim();
              String qnum  = respRow[1].trim();
              String text  = respRow[2].trim();
              
              // A text row whose key matches no catalog item is skipped instead of creating a new
              // item.
              BWInfoSetQuery obj = BWInfoSetQueries.this.getItem(getName(num, qnum));
              
              if (obj == null)
                  return;
                
              obj.setShortDescription(text);
          }
        });
    }
      
    /**
     * Returns name of {@code BWInfoSetQuery}.
     * 
     * @param objName Object name
     * @param qnum Query name
     * 
     * @return Name
     */
    private String getName(String objName, String qnum) {
        // Joins the parts with one space; for example, NUM "SALES" and QNUM "Q01" give "SALES
        // Q01".
        return String.format("%s %s", objName, qnum);
    }

}
