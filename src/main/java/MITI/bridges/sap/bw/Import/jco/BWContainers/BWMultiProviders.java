package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependencyWithPosition;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWMultiProvider;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.Collection;

/**
 * Holds MultiProviders, the RSDCUBE rows with CUBETYPE 'M'. Each item records its InfoArea and the
 * InfoProviders it receives data from.
 */
public class BWMultiProviders extends BWCubesBase<BWMultiProvider>
{
/**
 * 
 * @param pDBCaller
 * @category constructor
 */
public BWMultiProviders(IDBCaller pDBCaller)
{
  super(pDBCaller);
}

/**
 * Used to resolve each part provider name. initInfoProviders reads it for every row, so
 * setInfoProvider must be called before base data is queried.
 */
private InfoProviders _infoProviders;

/**
 * 
 * @param pInfoProviders
 * @category service
 */
public void setInfoProvider(InfoProviders pInfoProviders)
{
  _infoProviders = pInfoProviders;
}


@Override
protected void queryBaseData() throws MIRException
{
  // Order matters: texts and part-provider rows are matched to items by name through getItem, so
  // items must exist first. Rows for unknown names are dropped.
  this.initMultiProviders();
  this.initMultiProviderTexts();
  // With pAllObjects false the collection is never read, so null is accepted and every active
  // MultiProvider reference is read.
  this.initInfoProviders(null, false);
}


@Override
protected void queryDetails(Collection<BWMultiProvider> pObjects, boolean pAllObjects) throws MIRException
{
  this.initInfoObjectsInInfoCubes(pObjects, pAllObjects);
  this.initDimensionsInInfoCubes(pObjects, pAllObjects);
  this.initDimensionText(pObjects, pAllObjects);
  this.initInfoObjectsInDimensions(pObjects, pAllObjects);
}


@Override
protected String queryLatestModificationDate() throws MIRException
{
  throwUnimplementedException();
  return null;
}



/**
 * 
 * @throws MIRException
 * @category initilizer
 */
private void initMultiProviders() throws MIRException
{
  this.getDataFromSapSystemTable(this.getQuery_initMultiProviders(), new ResponseProcessor() {
    @Override
    public void launch(String[] pRow) throws MIRException
    {
      // Column order follows the fields array of getQuery_initMultiProviders: INFOCUBE, INFOAREA,
      // CONTTIMESTMP, TIMESTMP.
      String multiProviderName = pRow[0].trim();
      String infoAddName = pRow[1].trim();
      String contTimestamp = pRow[2].trim();
      String timestamp = pRow[3].trim();
      BWMultiProvider item = new BWMultiProvider(multiProviderName);
      item.setLastModification(timestamp);
      item.setLastSystemModification(contTimestamp);
      item.getDependents().add(new BWObjectDependency(infoAddName, BWObjectType2.INFOAREA.getStrValue()));
      addItem(item);
    }
  });
}

/**
 * 
 * @throws MIRException
 * @category initilizer
 */
private void initMultiProviderTexts() throws MIRException
{
  this.getDataFromSapSystemTable(this.getQuery_initMultiProviderTexts(), new ResponseProcessor() {
    @Override
    public void launch(String[] pRow) throws MIRException
    {
      String multiProviderName = pRow[0].trim();
      String description = pRow[1].trim();
      BWObject item = getItem(multiProviderName);
      if (item == null)
        return;
      item.setLongDescription(description);
    }
  });
}

/**
 * 
 * @throws MIRException
 * @category initilizer
 */
private void initInfoProviders(Collection<BWMultiProvider> pMultiProviders, boolean pAllObjects) throws MIRException
{
  SQLQuery query = this.getQuery_initInfoProviders();
  // Narrows the query to the given names. For names A and B the appended items are "'A'" and ",
  // 'B'", closed by ")", giving AND INFOCUBE IN ('A', 'B').
  if (pAllObjects == true)
  {
    query.addWhereClauseItem(" AND INFOCUBE IN (");
    boolean isFirst = true;
    for (BWObject _val : pMultiProviders)
    {
      String format = "'%s'";
      if (isFirst == false)
        format = ", " + format;
      query.addWhereClauseItem(new WhereClauseItem(String.format(format, _val.getName()), true));
      isFirst = false;
    }
    query.addWhereClauseItem(")");
  }
  this.getDataFromSapSystemTable(query, new ResponseProcessor() {
    @Override
    public void launch(String[] pRow) throws MIRException
    {
      String multiProviderName = pRow[0].trim();
      String ipcName = pRow[1].trim();
      String ipcPosition = pRow[2].trim();
      BWMultiProvider item = getItem(multiProviderName);
      if (item == null)
        return;
      // Part providers not in the InfoProviders lookup are logged as a warning and get no link, so
      // no dependency points at an unknown object.
      BWObject ic = _infoProviders.getInfoProvider(ipcName);
      if (ic == null)
      {
        // source info provider not found
        MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(ipcName, "", multiProviderName, BWObjectType2.MULTIPROVIDER.getStrValue());
        return;
      }
      short position;
      // A blank POSIT becomes position 0. Short.valueOf accepts only -32768 to 32767 and throws
      // NumberFormatException on anything else.
      if (ipcPosition.length() > 0)
        position = Short.valueOf(ipcPosition).shortValue();
      else
        position = 0;
      BWObjectDependencyWithPosition rcv = new BWObjectDependencyWithPosition(ic.getName(), ic.getType(), position);
      item.getReceiveDataFrom().add(rcv);
    }
  });
}




/**
 * 
RSDCUBE -  Characteristics of an InfoCube
INFOCUBE             : ASC  LENG 30 POS     1
OBJVERS              : ASC  LENG  1 POS    31 Object Status: D = M Active, NA M Active, No Revisions, A = Active, M = Modified
INFOAREA             : ASC  LENG 30 POS    32
ADMINAREA            : ASC  LENG 30 POS    62
REMEATTR             : CHAR LENG  1 POS    92 Remaining Attributes for an InfoCube
AUTHTIMESTMP         : DEC  LENG 15 POS    93 UTC Time Stamp in Short Form (YYYYMMDDhhmmss)
AUTHTIME             : CHAR LENG  6 POS   108 Time of Day (local time)
AUTHDATE             : DATS LENG  8 POS   114 Date (YYYYMMDD)
AUTHUSER             : CHAR LENG 12 POS   122 BW: User Authorization Key
LASTMANDT            : CHAR LENG  3 POS   134 Client of Last Changer
LASTCHMODE           : CHAR LENG  1 POS   137 LASTCHMODE
LASTUSER             : CHAR LENG 12 POS   138 Username of the Last Person to Change an Object
CONTTIMESTMP         : DEC  LENG 15 POS   150 UTC Time Stamp in Short Form (YYYYMMDDhhmmss)
CONTENTDEL           : CHAR LENG  1 POS   165 Internal Function for Field Contents
CONTENTVALS          : CHAR LENG  1 POS   166 Internal Function for Field Contents
TIMESTMP             : DEC  LENG 15 POS   167 UTC Time Stamp in Short Form (YYYYMMDDhhmmss)
TLOGO                : CHAR LENG  4 POS   182 Object Type
CUBETYPE             : CHAR LENG  1 POS   186 Cubetype: M=Multiprovider, S=Standard, H=Hybrid Provider, V=Virtual InfoProvider
FACTTBLSIZE          : INT4 LENG 10 POS   187 Expected fact table size for InfoCube
 */

public SQLQuery getQuery_initMultiProviders() throws MIRException
{
  String[] fields = {"INFOCUBE", "INFOAREA", "CONTTIMESTMP", "TIMESTMP"};
  SQLQuery query = new SQLQuery("RSDCUBE", fields);
  // Only active versions of MultiProvider-type cubes are read.
  query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND CUBETYPE EQ 'M'", false, 0, true));
  return query;
}

/**
 * RSDCUBET -  Texts in Local InfoProvider Language
 * 
 * INFOCUBE             : ASC  LENG 30 POS     1
 * OBJVERS              : ASC  LENG  1 POS    31 
 * LANGU                : LANG LENG  1 POS    32 Language Key
 * TXTSH                : CHAR LENG  20 POS   33 Short Description of InfoCube
 * TXTMD                : CHAR LENG  40 POS   53 Medium Description of InfoCube
 * TXTLG                : CHAR LENG  60 POS   93 Long Description of InfoCube
 * 
 * @return
 * @throws MIRException
 */
public SQLQuery getQuery_initMultiProviderTexts() throws MIRException
{
  String[] fields = {"INFOCUBE", "TXTLG"};
  SQLQuery query = new SQLQuery("RSDCUBET", fields);
  // Only texts in the language held in _lng are read, so descriptions in other languages never
  // reach initMultiProviderTexts.
  query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
  return query;
}

/**
 * RSDCUBEMULTI -  MultiProvider: Reference to InfoCubes
 * 
 * INFOCUBE             : ASC  LENG 30 POS     1
 * OBJVERS              : ASC  LENG  1 POS    31 Object Status: D = M Active, NA M Active, No Revisions, A = Active, M = Modified
 * PARTCUBE             : ASC  LENG 30 POS    32 InfoProvider
 * POSIT                : CHAR LENG  3 POS    62 Position
 * INVERT               : CHAR LENG  1 POS    65 MultiProvider for Inverse Allocations
 * 
 * @return
 * @throws MIRException
 */
public SQLQuery getQuery_initInfoProviders() throws MIRException
{
  String[] fields = {"INFOCUBE", "PARTCUBE", "POSIT"};
  SQLQuery query = new SQLQuery("RSDCUBEMULTI", fields);
  query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
  return query;
}



}/* class */
