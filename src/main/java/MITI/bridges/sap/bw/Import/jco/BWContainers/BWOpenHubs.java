package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWOpenHub;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWOpenHub.OpenHubField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWOpenHub.OpenHubVariable;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds Open Hub destinations from RSBOHDEST with their InfoArea and referencing InfoSpokes.
 * Details add the fields and the file, database table or application parameters of each
 * destination.
 */
public class BWOpenHubs extends BWContainerBase<BWOpenHub>
{
	
	/**
	 * Maps destination name to its fields by field name, so initOpenHubFieldTexts can attach each
	 * text by OHDEST and FIELDNM without scanning field lists. If a destination has two fields
	 * with the same name, the index keeps the last one while the field list keeps both.
	 */
	private Map<String, Map<String, OpenHubField>> fIndex = new HashMap<String, Map<String, OpenHubField>>();

	/**
	 * 
	 * @param dbCaller
         * @category constructor
	 */
	public BWOpenHubs(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		// Destinations must be created first, because texts and InfoSpoke rows are matched by name
		// and are skipped for unknown destinations.
		initOpenbubs();
		initOpenbubTexts();
		// With allObjects false the null collection is never read, so every active InfoSpoke
		// reference is read.
		initInfoSpokeReferences(null, false);
	}

	@Override
	protected void queryDetails(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		// Fields must load before field texts, because texts find their field only through fIndex.
		initOpenHubFields(objects, allObjects);
		initOpenHubFieldTexts(objects, allObjects);
		initOpenHubDestinationFiles(objects, allObjects);
		initOpenHubDestinationDatabases(objects, allObjects);
		initOpenHubDestinationApplications(objects, allObjects);
		// The index is only needed to attach field texts and is released here. It is not rebuilt,
		// so the field loaders rely on running within this one pass.
		fIndex.clear();
		fIndex = null;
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
   * @category initilizator
         
	 */
	private void initOpenbubs() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initOpenbubs(), new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Column order follows the fields array of getQuery_initOpenbubs: OHDEST,
				// INFOAREA, CONTTIMESTMP, TIMESTMP, SOURCETLOGO, SOURCEOBJNM, DESTTYPE.
				String ohDest = row[0].trim();
				String infoArea = row[1].trim();
				String contTimestmp = row[2].trim();
				String timestmp = row[3].trim();
				String sourceLogo = row[4].trim();
				String sourceObjName = row[5].trim();
				String destType = row[6].trim();
				BWOpenHub item = new BWOpenHub(ohDest);
				item.setLastModification(timestmp);
				item.setLastSystemModification(contTimestmp);
				item.setDestType(destType);
				item.getDependents().add(new BWObjectDependency(infoArea, BWObjectType2.INFOAREA.getStrValue()));
				if (sourceLogo.length() > 0 && sourceObjName.length() > 0)
				{
					// the source object dependency is not recorded
				}
				addItem(item);
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initOpenbubTexts() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initOpenbubTexts(), new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				String ohDest = row[0].trim();
				String description = row[1].trim();
				BWOpenHub item = getItem(ohDest);
				if (item == null)
					return;
				item.setLongDescription(description);
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initInfoSpokeReferences(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		SQLQuery query = getQuery_initInfoSpokeReferences();
		if (allObjects == true)
		{
			query.addWhereClauseItem(" AND OHDEST IN (");
			boolean isFirst = true;
			// For names A and B the appended items are "'A'" and ", 'B'", closed by ")" below,
			// giving AND OHDEST IN ('A', 'B').
			for (BWOpenHub _val : objects)
			{
				String insertedValue = _val.getName();
				String format = "'%s'";
				if (isFirst == false)
					format = ", " + format;
				query.addWhereClauseItem(new WhereClauseItem(String.format(format, insertedValue), true));
				isFirst = false;
			}
			// An empty collection returns before any query is sent. Nothing is loaded, and the
			// unclosed "IN (" stays in this local query only.
			if (isFirst)
				return;
			// end field list
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				String ohDest = row[0].trim();
				BWOpenHub item = getItem(ohDest);
				if (item == null)
					return;
				String infoSpoke = row[1].trim();
				BWObjectDependency itemToAdd = new BWObjectDependency(infoSpoke, BWObjectType2.INFOSPOKE.getStrValue());
				item.getReceiveDataFrom().add(itemToAdd);
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initOpenHubFields(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		SQLQuery query = getQuery_initOpenHubFields();
		if (allObjects == true)
		{
			query.addWhereClauseItem(" AND OHDEST IN (");
			boolean isFirst = true;
			for (BWOpenHub _val : objects)
			{
				String insertedValue = _val.getName();
				String format = "'%s'";
				if (isFirst == false)
					format = ", " + format;
				query.addWhereClauseItem(new WhereClauseItem(String.format(format, insertedValue), true));
				isFirst = false;
			}
			// Same rule as the other loaders: an empty collection loads no fields, and then no
			// field text can find a match either.
			if (isFirst)
				return;
			// end field list
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				String ohDest = row[0].trim();
				String fieldName = row[1].trim();
				String tempIobjNm = row[2].trim();
				String keyFlag = row[3].trim();
				String positionText = row[4].trim();
				String dataType = row[5].trim();
				String length = row[6].trim();
				String decimals = row[7].trim();
				BWOpenHub item = getItem(ohDest);
				if (item == null)
					return;
				short position;
				// A blank POSIT becomes position 0. Short.valueOf accepts only -32768 to 32767 and
				// throws NumberFormatException on anything else, which stops processing of the
				// result.
				if (positionText.length() > 0)
					position = Short.valueOf(positionText).shortValue();
				else
					position = 0;
				// Built as an inner instance of the destination, so each field stays tied to the
				// item that owns it.
				OpenHubField field = item.new OpenHubField(fieldName, tempIobjNm, keyFlag, position, dataType, length, decimals);
				item.getFields().add(field);
				Map<String, OpenHubField> ohFields = fIndex.get(ohDest);
				// The per-destination map is created on that destination's first field row.
				if (ohFields == null)
				{
					ohFields = new HashMap<String, OpenHubField>();
					fIndex.put(ohDest, ohFields);
				}
				ohFields.put(fieldName, field);
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initOpenHubFieldTexts(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		SQLQuery query = getQuery_initOpenHubFieldTexts();
		if (allObjects == true)
		{
			query.addWhereClauseItem(" AND OHDEST IN (");
			boolean isFirst = true;
			for (BWOpenHub _val : objects)
			{
				String insertedValue = _val.getName();
				String format = "'%s'";
				if (isFirst == false)
					format = ", " + format;
				query.addWhereClauseItem(new WhereClauseItem(String.format(format, insertedValue), true));
				isFirst = false;
			}
			if (isFirst)
				return;
			// end field list
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				OpenHubField item = null;
				// Keys are the trimmed OHDEST and FIELDNM, matching how the index was filled.
				// Texts for destinations or fields that were not loaded are ignored.
				Map<String, OpenHubField> openhubFields = fIndex.get(row[0].trim());
				if (openhubFields != null)
					item = openhubFields.get(row[1].trim());
				if (item == null)
					return;
				item.setDescription(row[2].trim());
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initOpenHubDestinationFiles(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		SQLQuery query = getQuery_initOpenHubDestinationFiles();
		if (allObjects == true)
		{
			query.addWhereClauseItem(" AND OHDEST IN (");
			boolean isFirst = true;
			for (BWOpenHub _val : objects)
			{
				String insertedValue = _val.getName();
				String format = "'%s'";
				if (isFirst == false)
					format = ", " + format;
				query.addWhereClauseItem(new WhereClauseItem(String.format(format, insertedValue), true));
				isFirst = false;
			}
			if (isFirst)
				return;
			// end field list
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				String ohDest = row[0].trim();
				String file = row[1].trim();
				String path = row[2].trim();
				String separator = row[3].trim();
				BWOpenHub item = getItem(ohDest);
				if (item == null)
					return;
				// If RSBFILE returns several rows for one destination, the last row's values win.
				// The same holds for the database and text setters.
				item.setFile(file);
				item.setPath(path);
				item.setSeparator(separator);
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initOpenHubDestinationDatabases(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		SQLQuery query = getQuery_initOpenHubDestinationDatabases();
		if (allObjects == true)
		{
			query.addWhereClauseItem(" AND OHDEST IN (");
			boolean isFirst = true;
			for (BWOpenHub _val : objects)
			{
				String insertedValue = _val.getName();
				String format = "'%s'";
				if (isFirst == false)
					format = ", " + format;
				query.addWhereClauseItem(new WhereClauseItem(String.format(format, insertedValue), true));
				isFirst = false;
			}
			if (isFirst)
				return;
			// end field list
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				String ohDest = row[0].trim();
				String dbTab = row[1].trim();
				String writeMode = row[2].trim();
				String genKey = row[3].trim();
				BWOpenHub item = getItem(ohDest);
				if (item == null)
					return;
				item.setDbTable(dbTab);
				// SAP flag columns hold "X" when set. Any other value, including blank, maps to
				// false.
				item.setIsWritemode(writeMode.equals("X"));
				item.setIsTechnicalKey(genKey.equals("X"));
			}
		});
	}

	/**
	 * 
	 * @throws MIRException
   * @category initilizator
         
	 */
	private void initOpenHubDestinationApplications(Collection<BWOpenHub> objects, boolean allObjects) throws MIRException
	{
		SQLQuery query = getQuery_initOpenHubDestinationApplications();
		if (allObjects == true)
		{
			query.addWhereClauseItem(" AND OHDEST IN (");
			boolean isFirst = true;
			for (BWOpenHub _val : objects)
			{
				String insertedValue = _val.getName();
				String format = "'%s'";
				if (isFirst == false)
					format = ", " + format;
				query.addWhereClauseItem(new WhereClauseItem(String.format(format, insertedValue), true));
				isFirst = false;
			}
			if (isFirst)
				return;
			// end field list
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor()
		{
			@Override
			public void launch(String[] row) throws MIRException
			{
				String ohDest = row[0].trim();
				String position = row[1].trim();
				String name = row[2].trim();
				String value = row[3].trim();
				BWOpenHub item = getItem(ohDest);
				if (item == null)
					return;
				// Variables are appended in result order. POSIT is kept as raw text, so ordering
				// by position is left to whoever reads the list.
				item.getVariables().add(new OpenHubVariable(name, position, value));
			}
		});
	}

	/**
	 * 
	 * RSBOHDEST -  General OpenHub Service Destination Information
	 * Flat table style
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31 Object Status: D = M Active, NA M Active, No Revisions, A = Active, M = Modified
	 * INFOAREA             : ASC  LENG 30 POS    32
	 * ADMINAREA            : ASC  LENG 30 POS    62
	 * REMEATTR             : CHAR LENG  1 POS    92 Remaining Attributes for an InfoSet
	 * AUTHTIMESTMP         : DEC  LENG 15 POS    93 UTC Time Stamp in Short Form (YYYYMMDDhhmmss)
	 * AUTHTIME             : CHAR LENG  6 POS   108 Time of Day (local time)
	 * AUTHDATE             : DATS LENG  8 POS   114 Date (YYYYMMDD)
	 * AUTHUSER             : CHAR LENG 12 POS   122 BW: User Authorization Key
	 * LASTMANDT            : CHAR LENG  3 POS   134 Client of Last Changer
	 * LASTCHMODE           : CHAR LENG  1 POS   137 LASTCHMODE
	 * LASTUSER             : CHAR LENG 12 POS   138 Username of the Last Person to Change an Object
	 * CONTTIMESTMP         : DEC  LENG 15 POS   150 UTC Time Stamp in Short Form (YYYYMMDDhhmmss)
	 * CONTENTDEL           : CHAR LENG  1 POS   165 Internal Function for Field Contents
	 * CONTENTVALS          : CHAR LENG  1 POS   166 Internal Function for Field Contents
	 * TIMESTMP             : DEC  LENG 15 POS   167 UTC Time Stamp in Short Form (YYYYMMDDhhmmss)
	 * TLOGO                : CHAR LENG  4 POS   182 Object Type
	 * MARTFLAG             : CHAR LENG  1 POS   186 Open Hub: Flag for DataMart Status Transfer
	 * DESTTYPE             : CHAR LENG  4 POS   187 Open Hub Destination Type
	 * SOURCETLOGO          : CHAR LENG  4 POS   191 SourceTLOGO
	 * SOURCEOBJNM          : CHAR LENG 30 POS   195 SourceOBJNM
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenbubs() throws MIRException
	{
		String[] fields = {"OHDEST", "INFOAREA", "CONTTIMESTMP", "TIMESTMP", "SOURCETLOGO", "SOURCEOBJNM", "DESTTYPE"};
		SQLQuery query = new SQLQuery("RSBOHDEST", fields);
		// Only active object versions are read here and in the other destination queries.
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	/**
	 * RSBOHDESTT -  Texts: OpenHub Service Destinations
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31
	 * LANGU                : CHAR LENG  1 POS    32 Language Key
	 * TXTLG                : CHAR LENG 100 POS   33 Long Text
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenbubTexts() throws MIRException
	{
		String[] fields = {"OHDEST", "TXTLG"};
		SQLQuery query = new SQLQuery("RSBOHDESTT", fields);
		// Only long texts in the language held in _lng are read, so a destination without a text
		// in that language keeps no long description from this step.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	/**
	 * RSBSPOKE -  Referencing InfoSpoke for OpenHub Service
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31
	 * INFOSPOKE            : ASC  LENG 20 POS    32
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initInfoSpokeReferences() throws MIRException
	{
		String[] fields = {"OHDEST", "INFOSPOKE"};
		SQLQuery query = new SQLQuery("RSBSPOKE", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	/**
	 * RSBOHFIELDS -  OpenHub Service Destination Fields
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31 Object Status: D = M Active, NA M Active, No Revisions, A = Active, M = Modified
	 * FIELDNM              : ASC  LENG 16 POS    32 Field Name
	 * TEMPIOBJNM           : CHAR LENG 30 POS    48 Template InfoObject Name
	 * KEYFLAG              : CHAR LENG  1 POS    78 Key Field: Data Element
	 * POSIT                : CHAR LENG  5 POS    79 Position: Data Element
	 * DATATYPE             : CHAR LENG  5 POS    84 Dictionary ABAP: Type of Processed Field
	 * LENG                 : INT4 LENG 10 POS    89 Length of Character-Type Data Objects Such as CHAR, NUMC, STRG, etc.
	 * DECIMALS             : INT4 LENG 10 POS    99 Number of Places After the Decimal Point
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenHubFields() throws MIRException
	{
		String[] fields = {"OHDEST", "FIELDNM", "TEMPIOBJNM", "KEYFLAG", "POSIT", "DATATYPE", "LENG", "DECIMALS"};
		SQLQuery query = new SQLQuery("RSBOHFIELDS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	/**
	 * RSBOHFIELDST -  Texts: OpenHub Service Destination Fields
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31
	 * FIELDNM              : ASC  LENG 16 POS    32 Field Name
	 * LANGU                : CHAR LENG  1 POS    48 Language Key
	 * TXTLG                : CHAR LENG 100 POS   49 Long Text
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenHubFieldTexts() throws MIRException
	{
		String[] fields = {"OHDEST", "FIELDNM", "TXTLG"};
		SQLQuery query = new SQLQuery("RSBOHFIELDST", fields);
		// Field texts are filtered on the same language as destination texts, so both descriptions
		// come from one language.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	/**
	 * RSBFILE -  Destination File
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31
	 * FILE                 : CHAR LENG 90 POS    32 External Interface File Name
	 * PATH                 : CHAR LENG 90 POS   122 File Path of an External File
	 * SEPARATOR            : CHAR LENG  1 POS   212 Delimiter
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenHubDestinationFiles() throws MIRException
	{
		String[] fields = {"OHDEST", "FILE", "PATH", "SEPARATOR"};
		SQLQuery query = new SQLQuery("RSBFILE", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	/**
	 * RSBDBTAB -  Destination Database
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1 Field Name
	 * OBJVERS              : ASC  LENG  1 POS    31 Object Status: D = M Active, NA M Active, No Revisions, A = Active, M = Modified
	 * DBTAB                : CHAR LENG 16 POS    32 Table (Database)
	 * WRITEMODE            : CHAR LENG  1 POS    48 Delta Behavior of the OpenHub Service
	 * GENKEY               : CHAR LENG  1 POS    49 Xfld: Generated Key
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenHubDestinationDatabases() throws MIRException
	{
		String[] fields = {"OHDEST", "DBTAB", "WRITEMODE", "GENKEY"};
		SQLQuery query = new SQLQuery("RSBDBTAB", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	/**
	 * RSBOHDESTVAR -  Destination Application
	 * 
	 * OHDEST               : ASC  LENG 30 POS     1
	 * OBJVERS              : ASC  LENG  1 POS    31 Object Status: D = M Active, NA M Active, No Revisions, A = Active, M = Modified
	 * POSIT                : CHAR LENG  3 POS    32 Position
	 * NAME                 : CHAR LENG 32 POS    35 Open Hub: Parameter for Destination Application
	 * VALUE                : CHAR LENG 60 POS    67 Open Hub: Value for Destination Application Parameter
	 * 
	 * @return
	 * @throws MIRException
         * @category query
         */
	public SQLQuery getQuery_initOpenHubDestinationApplications() throws MIRException
	{
		String[] fields = {"OHDEST", "POSIT", "NAME", "VALUE"};
		SQLQuery query = new SQLQuery("RSBOHDESTVAR", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

}
