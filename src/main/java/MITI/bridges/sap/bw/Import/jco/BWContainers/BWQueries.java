/*
 * Loads SAP BW query definitions from system tables into BWQuery objects held by this container.
 * queryBaseData creates one query per active report row, links it to its InfoProvider, then
 * fetches long texts for the collected uids. queryDetails reads the element cross-reference table
 * into two shared maps and walks each query's element tree to fix item types. It then runs a fixed
 * series of passes that look rows up by element uid and copy names, flags, selections, formulas
 * and cell texts onto the shared BWQueryItemRef objects. The maps are discarded at the end, so
 * every detail pass must run between fetchQueryRefs and clearIndexes.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryFormula;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemRef;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemType;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BWQueries
  extends BWContainerBase<BWQuery>
{
  /**
   * Maps a parent element uid (SELTUID) to the references read for it, so it lists each element's
   * children; processQueryItemReferences walks the query trees through it.
   */
  private Map<String, Collection<BWQueryItemRef>> _itemRefIndex = new HashMap();
  /**
   * Maps a target element uid (TELTUID) to every reference pointing at it, one entry per parent
   * when an element sits under several parents. The detail passes key their rows into this map,
   * and because it holds the same objects as _itemRefIndex their updates show up in the query
   * trees.
   */
  private Map<String, List<BWQueryItemRef>> _itemIndex = new HashMap();
  private final BWInfoObjects _iObjects;
  private final InfoProviders _iProviders;
  /**
   * Technical name (COMPID) to query, filled beside addItem in initQueries and read by
   * getQueryByTechName.
   */
  private Map<String, BWQuery> _queryIndex = new HashMap();
  
  public BWQueries(IDBCaller inDbGrabber, BWInfoObjects inIObjects, InfoProviders inIProviders)
  {
    super(inDbGrabber);
    this._iObjects = inIObjects;
    this._iProviders = inIProviders;
  }
  
  protected void queryBaseData()
    throws MIRException
  {
    // Texts must come second because initQueryTexts builds its IN list from the queries
    // initQueries has already added.
    initQueries();
    initQueryTexts();
  }
  
  protected void queryDetails(Collection<BWQuery> inMetaObjects, boolean inRestricted)
    throws MIRException
  {
    // Fills both element indexes, which every later step of this method reads.
    fetchQueryRefs();
    for (BWQuery bwQuery : getItems())
    {
      Set<BWQueryItemRef> selectionObjects = new HashSet();
      // Walks the tree under the query's uid, registering each reached reference in the query and
      // collecting selection objects; null comes back when the query has no references or no query
      // sheet is found, and then the query is skipped here.
      BWQueryItemRef queryObject = 
        processQueryItemReferences(bwQuery, 
        (Collection)this._itemRefIndex.get(bwQuery.getName()), 
        selectionObjects);
      if (queryObject == null) {
        continue;
      }
      // An aggregation child of a selection object that is not also a direct child of the query
      // sheet is treated as a filter: a child named K becomes FILTER unless the sheet's own
      // children also contain K.
      for (BWQueryItemRef selectionObj : selectionObjects) {
        for (BWQueryItemRef childItem : selectionObj.getChildren().values()) {
          if ((childItem.getItemType() == BWQueryItemType.AGGREGATION) && 
            (!queryObject.getChildren().containsKey(childItem.getName()))) {
            childItem.trySetItemType(BWQueryItemType.FILTER);
          }
        }
      }
    }
    // Stays empty when not restricted, and then no pass adds an IN clause, so each reads all
    // active rows of its table. When restricted it holds the item keys of the requested queries,
    // filled by processQueryItemReferences above; if it ends up empty, every pass returns before
    // querying.
    List<String> queryItems = new ArrayList();
    if (inRestricted) {
      for (BWQuery bwQuery : inMetaObjects) {
        queryItems.addAll(bwQuery.get_items().keySet());
      }
    }
    setItemsNames(queryItems, inRestricted);
    
    setItemsFlags(queryItems,inRestricted);
    

    // Uses the same item keys but matches them against COMPUID of RSZCOMPDIR rather than ELTUID.
    initQueryVariablesNames(queryItems, inRestricted);
    

    // Creates the BWQueryItem of a reference when none exists yet; the range pass after it
    // branches on FILTER types, including those set in the loop above.
    setFiltersAndFreeCharacteristicScemaNames(queryItems, inRestricted);
    setFilterAndColumsSubItemDetails(queryItems, inRestricted);
    



    // Runs after the selection passes, so for any element with formula rows it replaces an item
    // that is not a BWQueryFormula, including one created by
    // setFiltersAndFreeCharacteristicScemaNames, with a new formula.
    setFormulaDefinitions(queryItems, inRestricted);

    // Runs after setItemsNames because a cell without its own text is named from its members'
    // descriptions.
    initCells(queryItems, inRestricted);
    // Both index fields become null here; every use of them in this class happens inside
    // queryDetails before this call.
    clearIndexes();
  }
  
  protected String queryLatestModificationDate()
    throws MIRException
  {
    throwUnimplementedException();
    return null;
  }
  
  private void initQueries()
    throws MIRException
  {
     SQLQuery query = getQuery_initQueries();


    // Each row, with columns in the order getQuery_initQueries lists them, becomes one query keyed
    // in the container by its uid and in _queryIndex by its technical name.
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String componentUid = row[0].trim();
        String componentId = row[1].trim();
        String infoCube = row[2].trim();
        String lastModificationTime = row[3].trim();
        String creationDate = row[4].trim();
        BWQuery query = new BWQuery(componentUid);
        query.setTechnicalName(componentId);
        query.setLastModification(lastModificationTime);
        query.setCreationDate(creationDate);
        BWQueries.this.addItem(query);
        BWQueries.this._queryIndex.put(componentId, query);
        BWObject infoProvider = BWQueries.this._iProviders.getInfoProvider(infoCube);
        // A query whose InfoProvider is unknown is still kept; the warning is logged and the query
        // simply gets no source dependency.
        if (infoProvider == null) {
          MBI_SAPBW.WRN_CONNECTION_NO_SOURCE
            .log(new Object[] { infoCube, "", componentId, BWObjectType2.QUERYELEMENT.getStrValue() });
        } else {
          query.getReceiveDataFrom().add(new BWObjectDependency(infoProvider.getName(), infoProvider.getType()));
        }
      }
    });
  }
  
  private void initQueryTexts()
    throws MIRException
  {
     SQLQuery query = getQuery_initQueryTexts();
    

    // The IN list is built from one clause item per query: for queries with uids A and B the
    // pieces are this opening text, A in quotes, a comma with B in quotes, and the closing
    // bracket.
    query.addWhereClauseItem(" AND ELTUID IN (");
    



    boolean first = true;
    for (BWQuery bwQuery : getItems())
    {
      String formatString = first ? "'%s'" : ", '%s'";
      first = false;
      query.addWhereClauseItem(new WhereClauseItem(
        String.format(formatString, new Object[] { bwQuery.getName() }), Boolean.valueOf(true)));
    }
    // With no queries no value was added, so the method stops instead of sending an opened but
    // empty IN clause.
    if (first) {
      return;
    }
    query.addWhereClauseItem(")");
    


    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String queryUid = row[0].trim();
        String description = row[1].trim();
        



        // Texts for uids that are not queries in this container are ignored.
        BWQuery query = (BWQuery)BWQueries.this.getItem(queryUid);
        if (query == null) {
          return;
        }
        query.setLongDescription(description);
      }
    });
  }
  
  private void fetchQueryRefs()
    throws MIRException
  {
     SQLQuery query = getQuery_fetchQueryRefs();
    

    // Values are used untrimmed, so both indexes are keyed by the uids exactly as returned.
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String selectionTelementUid = row[0];
        String targetTelementUid = row[1];
        String layout = row[2];
        String infoCube = row[3];
        String optional = row[4];
        String position = row[5];
        
        // One reference object per row, and that same object goes into both maps; duplicate rows
        // give duplicate references since both maps hold lists.
        BWQueryItemRef queryItemRef = new BWQueryItemRef(targetTelementUid, selectionTelementUid, layout, infoCube, optional, position);
        
        Collection<BWQueryItemRef> list = (Collection)BWQueries.this._itemRefIndex.get(selectionTelementUid);
        if (list == null)
        {
          list = new ArrayList();
          BWQueries.this._itemRefIndex.put(selectionTelementUid, list);
        }
        list.add(queryItemRef);
        
        List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(targetTelementUid);
        if (itemRefs == null)
        {
          itemRefs = new ArrayList();
          BWQueries.this._itemIndex.put(targetTelementUid, itemRefs);
        }
        itemRefs.add(queryItemRef);
      }
    });
  }
  
  private void initQueryVariablesNames(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_initQueryVariablesNames();
    

    if (inRestricted)
    {
      query.addWhereClauseItem(" AND COMPUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    // Rows for components that are not cross-referenced elements are skipped.
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String componentUid = row[0];
        String componentId = row[1];
        
        // The component id becomes the physical name of every reference to the element with that
        // uid.
        List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(componentUid);
        if (itemRefs == null) {
          return;
        }
        for (BWQueryItemRef itemRef : itemRefs) {
          itemRef.setPhysicalName(componentId);
        }
      }
    });
  }
  
  private void setFormulaDefinitions(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_setFormulaDefinitions();


    if (inRestricted)
    {
      query.addWhereClauseItem(" AND ELTUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    // Each row is one step of the formula of element ELTUID, and one element can have several
    // rows.
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String eltUid = row[0];
        String stepNumber = row[1];
        String operation = row[2];
        String operand1 = row[3];
        String operand2 = row[4];
        String operand1Flag = row[5];
        String operand2Flag = row[6];
        
        List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(eltUid);
        if (itemRefs == null) {
          return;
        }
        for (BWQueryItemRef itemRef : itemRefs)
        {
          // The steps of a formula gather in the one formula of each reference.
          BWQueryFormula formula = itemRef.getItem() instanceof BWQueryFormula ? (BWQueryFormula) itemRef.getItem() : new BWQueryFormula(itemRef.getName());
          itemRef.setItem(formula);
          
          // FormulaNode is an inner class, so the node is bound to the formula it is created from
          // before putNode adds it.
          BWQueryFormula.FormulaNode node = formula.new FormulaNode(eltUid, stepNumber, operation, operand1Flag, operand2Flag, operand1, operand2);
          
          formula.putNode(node);
        }
      }
    });
  }
  
  private void setItemsNames(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_setItemsNames();
    

    if (inRestricted)
    {
      query.addWhereClauseItem(" AND ELTUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String eltUid = row[0];
        String description = row[1];
        
        // The untrimmed text becomes the description of every reference to the element; rows for
        // unknown elements are dropped.
        List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(eltUid);
        if (itemRefs == null) {
          return;
        }
        for (BWQueryItemRef itemRef : itemRefs) {
          itemRef.setDescription(description);
        }
      }
    });
  }
  
  private void setFiltersAndFreeCharacteristicScemaNames(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_setFiltersAndFreeCharacteristicScemaNames();
    

    if (inRestricted)
    {
      query.addWhereClauseItem(" AND ELTUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String queryUid = row[0].trim();
        String queryItemName = row[1].trim();
        String condensationType = row[2].trim();
        String characteristicSchemaItem = row[3].trim();
        String objectType = row[4].trim();
        List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(queryUid);
        if (itemRefs == null) {
          return;
        }
        for (BWQueryItemRef itemRef : itemRefs)
        {
          // IOBJNM is the info object key; its short description is copied only when _iObjects
          // knows that key.
          itemRef.setInfoObject(queryItemName);
          BWInfoObject info = (BWInfoObject)BWQueries.this._iObjects.getItem(queryItemName);
          if (info != null) {
            itemRef.setInfoObjectName(info.getShortDescription());
          }
          itemRef.setSelectionObjectType(objectType);
          BWInfoObject infoObject = (BWInfoObject)BWQueries.this._iObjects.getItem(queryItemName);
          if (infoObject != null) {
            itemRef.setInfoObjectName(infoObject.getShortDescription());
          }
          // The item is created on first use and shared by later rows for the same reference, so
          // CONTYPE from the last row wins while each non-empty CONIOBJNM is appended; two rows
          // with X and Y leave both X and Y in the list.
          BWQueryItem item = itemRef.getItem();
          if (item == null)
          {
            item = new BWQueryItem(queryUid);
            itemRef.setItem(item);
          }
          item.set_requiredType(condensationType);
          if ((characteristicSchemaItem != null) && (characteristicSchemaItem.length() != 0)) {
            item.get_assignedChracteristicsPhysicalNames().add(characteristicSchemaItem);
          }
        }
      }
    });
  }
  
  private void setFilterAndColumsSubItemDetails(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_setFilterAndColumsSubItemDetails();
    

    if (inRestricted)
    {
      query.addWhereClauseItem(" AND ELTUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        // Row layout follows the column order of getQuery_setFilterAndColumsSubItemDetails.
        BWQueries.this.initFilterAndColumSubItemDetails(row);
      }
    });
  }
  
  private void initCells(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_initCells();
    if (inRestricted)
    {
      query.addWhereClauseItem(" AND ELTUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
            throws MIRException
          {
            String queryItem =  row[0].trim();
            String rColQueryItem =  row[1].trim();
            String rRowQueryItem =  row[2].trim();
            
            // Rows are used only when the cell and both of its members are cross-referenced
            // elements.
            List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(queryItem);
            
            List<BWQueryItemRef>RefsRows = (List)BWQueries.this._itemIndex.get(rColQueryItem);
            List<BWQueryItemRef>RefsCols =(List)BWQueries.this._itemIndex.get(rRowQueryItem);
        
            if ((itemRefs == null) || (RefsRows==null) ||(RefsCols==null)) {
              return;
            }
        
        // A cell without its own description is named after the descriptions of its two members
        for (BWQueryItemRef itemRef : itemRefs)
        {
            if(itemRef.getDescription() == null || itemRef.getDescription().length() <= 0) {
                
                String CellDescription1 = "";
                String CellDescription2 = "";
                
                    // Takes the first non-empty description among the first member's references;
                    // if none is non-empty, the last one read is kept, which may be empty or null.
                    for (Iterator rowIterator = RefsRows.iterator(); rowIterator.hasNext();)
                    {
                            BWQueryItemRef r1 = (BWQueryItemRef)rowIterator.next();
                            CellDescription1 = r1.getDescription();
                            if (CellDescription1 != null && CellDescription1.length() > 0) {
                                break;
                            }
                    }
                    
                    // Same search over the second member's references.
                    for (Iterator colIterator = RefsCols.iterator(); colIterator.hasNext();)
                    {
                            BWQueryItemRef r1 = (BWQueryItemRef)colIterator.next();
                            CellDescription2 = r1.getDescription();
                            if (CellDescription2 != null && CellDescription2.length() > 0) {
                                break;
                            }
                    }
                    // Text from the last "(" on is dropped and the second member comes first: with
                    // "Revenue (EUR)" as first member and "Plan" as second, bracket1 is 8 and the
                    // cell becomes "Plan/Revenue ", keeping the space before the bracket.
                    if (CellDescription1 != null && CellDescription2 != null) {
                        int bracket1 = CellDescription1.lastIndexOf("(");
                        int bracket2 = CellDescription2.lastIndexOf("(");
                        itemRef.setDescription(String.format("%s/%s", bracket2 >= 0 ? CellDescription2.substring(0, bracket2) : CellDescription2, bracket1 >= 0 ? CellDescription1.substring(0, bracket1) : CellDescription1 ));

                    }
              }
        
        }
          }
    });
  }
  
  private void setItemsFlags(List<String> inQueryItems, boolean inRestricted)
    throws MIRException
  {
     SQLQuery query = getQuery_setItemsFlags();
    

    if (inRestricted)
    {
      query.addWhereClauseItem(" AND ELTUID IN (");
      


      boolean first = true;
      for (String item : inQueryItems)
      {
        String formatString = first ? "'%s'" : ", '%s'";
        first = false;
        query.addWhereClauseItem(new WhereClauseItem(
          String.format(formatString, new Object[] { item }), Boolean.valueOf(true)));
      }
      if (first) {
        return;
      }
      query.addWhereClauseItem(")");
    }
    getDataFromSapSystemTable(query, new BWContainerBase.ResponseProcessor()
    {
      public void launch(String[] row)
        throws MIRException
      {
        String eltUid = row[0];
        String defaultHintFlag = row[1];
        String defaultHint = row[2];
        
        List<BWQueryItemRef> itemRefs = (List)BWQueries.this._itemIndex.get(eltUid);
        if (itemRefs == null) {
          return;
        }
        for (BWQueryItemRef itemRef : itemRefs)
        {
          // Only rows with DEFAULTTEXT 'X' are read, so the default-text flag is set to true
          // without checking a column.
          itemRef.setDefaultTextFlag(true);
          itemRef.setDefaultHintFlag(defaultHintFlag);
          itemRef.setDefaultHintValue(defaultHint);
        }
      }
    });
  }
  
  private BWQueryItemRef processQueryItemReferences(BWQuery inQuery, Collection<BWQueryItemRef> inQueryItemRefs, Set<BWQueryItemRef> outSelectionObjects)
  {
    // The result is the QUERY_SHEET reference found under the query. The variable is overwritten
    // only by a branch that finds one, so the last such branch decides the value.
    BWQueryItemRef res = null;
    if (inQueryItemRefs == null) {
      return res;
    }
    // Depth first over _itemRefIndex: each reached reference is stored in the query under its
    // name, which is also the key of its own children.
    for (BWQueryItemRef itemRef : inQueryItemRefs)
    {
      BWQueryItemType type = itemRef.getItemType();
      String name = itemRef.getName();
      inQuery.putItem(name, itemRef);
      
      Collection<BWQueryItemRef> children = (Collection)this._itemRefIndex.get(name);
      // Type checks happen only for references that have children, so a childless QUERY_SHEET or
      // SELECTION_OBJECT is neither returned nor collected.
      if (children != null)
      {
        // Recursing first puts every child into the query's items, which the SUBCOLUMN and SUBROW
        // lookups below rely on; without it get would return null.
        BWQueryItemRef childRes = processQueryItemReferences(inQuery, children, outSelectionObjects);
        if (childRes != null) {
          res = childRes;
        }
        // A query sheet at this level overrides any result found below it.
        if (type == BWQueryItemType.QUERY_SHEET) {
          res = itemRef;
        } else if (type == BWQueryItemType.SELECTION_OBJECT) {
          outSelectionObjects.add(itemRef);
        }
        if (itemRef.getItemType() == BWQueryItemType.COLUMN) {
          for (BWQueryItemRef itf : children) {
            inQuery.get_items().get(itf.getName()).trySetItemType(BWQueryItemType.SUBCOLUMN);
          }
        }
        if (itemRef.getItemType() == BWQueryItemType.ROW) {
          for (BWQueryItemRef itf : children) {
            inQuery.get_items().get(itf.getName()).trySetItemType(BWQueryItemType.SUBROW);
          }
        }
      }
    }
    return res;
  }
  
  private void initFilterAndColumSubItemDetails(String[] row)
  {
    String queryUid = row[0].trim();
    String infoObject = row[1].trim();
    String sequenceNumber = row[2].trim();
    String expression = row[3].trim();
    String lowCharacteristicValue = row[4].trim();
    String selectionType = row[6].trim();
    String termNumber = row[7].trim();
    String factorNumber = row[8].trim();
    String highCharacteristicValue = row[9].trim();
    String lowCharacteristicFlag = row[10].trim();
    String highCharacteristicFlag = row[11].trim();
    String alertLevel = row[12].trim();
    
    List<BWQueryItemRef> itemRefs = (List)this._itemIndex.get(queryUid);
    
    // An element with no cross-reference is only logged at debug level and gets no specification.
    if (itemRefs == null)
    {
      MBI_SAPBW.DBG_UNEXPECTED_QUERY_ITEM.log(new Object[] { queryUid });
    }
    else
    {
      for (BWQueryItemRef itemRef : itemRefs)
      {
        // A new specification per reference; it is attached before its fields are set, and the
        // setters below fill that same object.
        BWQueryItemRef.SelectionSpecification specification = new BWQueryItemRef.SelectionSpecification();
        if (itemRef.getItemType() == BWQueryItemType.FILTER)
        {
          // For a filter, a child keyed by the LOW value takes the specification together with a
          // new BWQueryItem named by that value, replacing any item the child had; otherwise the
          // filter itself takes it.
          BWQueryItemRef childQueryItem = (BWQueryItemRef)itemRef.getChildren().get(lowCharacteristicValue);
          if (childQueryItem != null)
          {
            BWQueryItem item = new BWQueryItem(lowCharacteristicValue);
            childQueryItem.setItem(item);
            childQueryItem.addSelectionSpecification(specification);
          }
          else
          {
            itemRef.addSelectionSpecification(specification);
          }
          // The filter takes the info object and its short name only when
          // getLastSelectionSpecification(false) returns null.
          if (itemRef.getLastSelectionSpecification(false) == null)
          {
            itemRef.setInfoObject(infoObject);
            BWInfoObject info = (BWInfoObject)this._iObjects.getItem(infoObject);
            if (info != null) {
              itemRef.setInfoObjectName(info.getShortDescription());
            }
          }
        }
        else
        {
          itemRef.addSelectionSpecification(specification);
          // A column that receives range rows is asked to become a subcolumn.
          if (itemRef.getItemType() == BWQueryItemType.COLUMN) {
            itemRef.trySetItemType(BWQueryItemType.SUBCOLUMN);
          }
        }
        specification.setEntId(queryUid);
        specification.setInfoObject(infoObject);
        specification.setSequenceNumber(sequenceNumber);
        specification.setExpression(expression);
        specification.setLowCharacteristicValue(lowCharacteristicValue);
        specification.setHighCharacteristicValue(highCharacteristicValue);
        specification.setLowCharacteristicFlag(lowCharacteristicFlag);
        specification.setHighCharacteristicFlag(highCharacteristicFlag);
        specification.setSelectionType(selectionType);
        specification.setTermNumber(termNumber);
        specification.setFactorNumber(factorNumber);
        specification.setAlertLevel(alertLevel);
        
        // Any reference whose info object is known gets its short description, whichever branch
        // ran above.
        BWInfoObject info = (BWInfoObject)this._iObjects.getItem(infoObject);
        if (info != null) {
          itemRef.setInfoObjectName(info.getShortDescription());
        }
      }
    }
  }
  
  public BWQuery getQueryByTechName(String inTechName)
  {
    // Returns null for a technical name that initQueries did not read.
    return (BWQuery)this._queryIndex.get(inTechName);
  }
  
  public void clearItems()
  {
    super.clearItems();
    // The null check lets clearItems run more than once; after the first call the technical-name
    // index is gone.
    if (this._queryIndex != null)
    {
      this._queryIndex.clear();
      this._queryIndex = null;
    }
  }
  
  private void clearIndexes()
  {
    this._itemRefIndex.clear();
    this._itemRefIndex = null;
    this._itemIndex.clear();
    this._itemIndex = null;
  }
  
  public SQLQuery getQuery_initQueries()
    throws MIRException
  {
     // The column order fixes the row indexes read in initQueries; like every query built here it
     // reads only rows with OBJVERS 'A'.
     String[] columns = { "COMPUID", "COMPID", "INFOCUBE", "TIMESTMP", "CREATED" };
    SQLQuery query = new SQLQuery("V_REP_JOIN", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND DEFTP EQ 'REP'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_initQueryTexts()
    throws MIRException
  {
     String[] columns = { "ELTUID", "TXTLG" };
    SQLQuery query = new SQLQuery("RSZELTTXT", columns);
    // Texts are filtered by the container's language _lng; setItemsNames builds the same query on
    // the same table.
    query.addWhereClauseItem(new WhereClauseItem(
      String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", new Object[] { this._lng }), Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_fetchQueryRefs()
    throws MIRException
  {
     // SELTUID is the parent and TELTUID the child element as fetchQueryRefs indexes them.
     String[] columns = { "SELTUID", "TELTUID", "LAYTP", "INFOCUBE", "OPTIONAL", "POSN" };
    SQLQuery query = new SQLQuery("RSZELTXREF", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_setItemsNames()
    throws MIRException
  {
     String[] columns = { "ELTUID", "TXTLG" };
    SQLQuery query = new SQLQuery("RSZELTTXT", columns);
    query.addWhereClauseItem(new WhereClauseItem(
      String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", new Object[] { this._lng }), Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_setItemsFlags()
    throws MIRException
  {
     String[] columns = { "ELTUID", "DEFAULTHINTFLAG", "DEFAULTHINT" };
    SQLQuery query = new SQLQuery("RSZELTDIR", columns);
    // The DEFAULTTEXT filter is what lets setItemsFlags set the default-text flag unconditionally.
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND DEFAULTTEXT EQ 'X'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_initQueryVariablesNames()
    throws MIRException
  {
     String[] columns = { "COMPUID", "COMPID" };
    SQLQuery query = new SQLQuery("RSZCOMPDIR", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND COMPDIM EQ '0'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_setFiltersAndFreeCharacteristicScemaNames()
    throws MIRException
  {
     String[] columns = { "ELTUID", "IOBJNM", "CONTYPE", "CONIOBJNM", "SOTP" };
    SQLQuery query = new SQLQuery("RSZSELECT", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_setFilterAndColumsSubItemDetails()
    throws MIRException
  {
     // Thirteen columns, read by position 0 to 12 in initFilterAndColumSubItemDetails.
     String[] columns = { "ELTUID", "IOBJNM", "ENUM", "OPT", "LOW", "SIGN", "SELTP", "TERM", "FACTOR", "HIGH", "LOWFLAG", "HIGHFLAG", "ALERTLEVEL" };
    SQLQuery query = new SQLQuery("RSZRANGE", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_setFormulaDefinitions()
    throws MIRException
  {
     // Positions 0 to 6 match the order in which setFormulaDefinitions reads uid, step, operation,
     // operands and flags.
     String[] columns = { "ELTUID", "STEPNR", "OPERA", "OPER1", "OPER2", "O1FLG", "O2FLG" };
    SQLQuery query = new SQLQuery("RSZCALC", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", Boolean.valueOf(false), 0, true));
    return query;
  }
  
  public SQLQuery getQuery_initCells()
    throws MIRException
  {
     // MEMUID1 and MEMUID2 are the two members whose descriptions name a cell in initCells.
     String[] columns = { "ELTUID", "MEMUID1", "MEMUID2" };
    SQLQuery query = new SQLQuery("RSZCEL", columns);
    query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", Boolean.valueOf(false), 0, true));
    return query;
  }
}
