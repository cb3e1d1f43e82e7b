/*
 * Loads the source systems of a BW system from SAP tables and enriches each one in a fixed order
 * of table reads. queryBaseData first finds the own logical system, then creates one
 * BWSourceSystem per TBDLS row and fills texts, attributes, SAP-system flags, DBCON data and RFC
 * destination data onto those items. Each init method builds an SQLQuery from a getQuery_ method
 * and passes it with an anonymous ResponseProcessor to getDataFromSapSystemTable, whose launch
 * receives one row per call. Rows naming a system that was not created in the first step are
 * skipped.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWSourceSystem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BWSourceSystems extends BWContainerBase<BWSourceSystem> {

	public BWSourceSystems(IDBCaller caller) {
		super(caller);
	}

	@Override
	protected void queryBaseData() throws MIRException {
		// Must run before initSourceSystemAttributes, which filters on the _sourceSystemMyself
		// value set here.
		querySourceSystemMyself();
		// Creates every item that the later steps look up with getItem, so it must run before
		// them.
		initSourceSystems();
		initSourceSystemNames();
		initSourceSystemAttributes();
		// Reads the source system type set by initSourceSystemAttributes, so the order of these
		// two calls matters.
		initSourceSystemSettings();
		initDBConnData();
		
		// init dest-index
		destinationIndex = new HashMap<String, BWSourceSystem>();
		initAltDestData();
		// Runs after initDBConnData, so for systems with an RFC destination the RFCOPTIONS value
		// overwrites the connection info taken from CON_ENV.
		initAltConnData();
		destinationIndex = null;
		
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWSourceSystem> objects, boolean showDetails) throws MIRException {
		// not used
	}

	@Override
	protected String queryLatestModificationDate() throws MIRException {
		throwUnimplementedException();
		return null;
	}

	private void initSourceSystems() throws MIRException {
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				// Indexes into values follow the column order of the attributes array in the
				// matching getQuery_ method; reordering those columns shifts these indexes in
				// every processor.
				String logicalSystemName = values[0].trim();
				BWSourceSystem sourceSystem = new BWSourceSystem(logicalSystemName);
				sourceSystem.setEmpyLastModification();
				addItem(sourceSystem);
			}
		};

		getDataFromSapSystemTable(getQuery_initSourceSystems(), processor);
	}

	private void initSourceSystemNames() throws MIRException {
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				String logicalSystemName = values[0].trim();
				String longDescription = values[1].trim();

				BWSourceSystem sourceSystem = getItem(logicalSystemName);
				// A text row whose LOGSYS was not created from TBDLS is ignored.
				if (sourceSystem == null)
					return;

				sourceSystem.setLongDescription(longDescription);
			}
		};

		getDataFromSapSystemTable(getQuery_initSourceSystemNames(), processor);
	}
	
	private String _sourceSystemMyself;
	private void initSourceSystemAttributes() throws MIRException {
		// restrict to entries of the current source system
		SQLQuery query = getQuery_initSourceSystemAttributes();
		query.addWhereClauseItem(new WhereClauseItem(String.format("RLOGSYS EQ '%s'", _sourceSystemMyself)));

		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				String logicalSystemName = values[0].trim();
				String sourceSystemType = values[1].trim();
				String timestamp = values[2].trim();
				String rlogsys = values[3].trim();

				// This second check drops any row whose receiving system differs, even if the
				// server-side filter let it through.
				if (!rlogsys.equals(_sourceSystemMyself)) {
					return;
				}

				BWSourceSystem sourceSystem = getItem(logicalSystemName);
				if (sourceSystem == null)
					return;

				sourceSystem.setLastModification(timestamp);
				sourceSystem.setSourceSystemType(sourceSystemType);
			}
		};
		
		getDataFromSapSystemTable(query, processor);
	}
	
	/**
	 * Holds the source type to SAP-system flag mapping only while initSourceSystemSettings runs;
	 * it is null at all other times.
	 */
	Map<String, Boolean> _systemSettingIndex;
	private void initSourceSystemSettings() throws MIRException  {
		_systemSettingIndex = new HashMap<String, Boolean>();
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				String srcType = values[0].trim();
				String sapSystem = values[1].trim();
				// SAPSYSTEM "X" maps to true and any other value, including blank, maps to false.
				// For a repeated SRCTYPE, the last row read wins.
				_systemSettingIndex.put(srcType, sapSystem.equals("X"));
			}
		};

		getDataFromSapSystemTable(getQuery_initSourceSystemSettings(), processor);
		
		// fill systemtype
		for(BWSourceSystem sourceSystem : getItems()) {
			Boolean value = _systemSettingIndex.get(sourceSystem.getSourceSystemType().getCode());
			// A type missing from the mapping counts as not an SAP system.
			sourceSystem.setIsSapSystem(value != null ? value : false);
		}
		
		_systemSettingIndex = null;
	}
	
	/**
	 * Maps each RFC destination to its source system. If two systems share a destination, the
	 * later row replaces the earlier one.
	 */
	private Map<String, BWSourceSystem> destinationIndex;
	private void initAltDestData() throws MIRException {
		
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				String logicalSystemName = values[0].trim();
				String destination = values[1].trim();
				
				BWSourceSystem sourceSystem = getItem(logicalSystemName);
				if (sourceSystem == null)
					return;

				sourceSystem.setDestination(destination);
				destinationIndex.put(destination, sourceSystem);
			}
		};

		getDataFromSapSystemTable(getQuery_initAltDestData(), processor);
	}

	private void initAltConnData() throws MIRException {
		SQLQuery query = getQuery_initAltConnData();
		int i = 0;
		// For destinations D1 and D2 this adds "RFCDEST EQ 'D1'" and then "OR RFCDEST EQ 'D2'".
		// Only the first item lacks OR, whatever the order of the key set.
		for (final String destination : destinationIndex.keySet()) 
			query.addWhereClauseItem(new WhereClauseItem(
					String.format(i++ == 0 ? "RFCDEST EQ '%s'" : "OR RFCDEST EQ '%s'", destination), true)
			);
		// With no destinations collected there is nothing to enrich, so the RFCDES read is
		// skipped.
		if (i == 0)
			return;
		
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				String rfcDest = values[0].trim();
				String rfcType = values[1].trim();
				String rfcAttr = values[2].trim();
				
				// RFCDES rows carry only the destination, so the match goes through the
				// destination index rather than getItem.
				BWSourceSystem sourceSystem = destinationIndex.get(rfcDest);
				if (sourceSystem == null)
					return;
				
				sourceSystem.setConnInfo(rfcAttr);
				sourceSystem.setRfcType(BWSourceSystem.BWSourceSystemRFCType.getValue(rfcType));
			}
		};

		getDataFromSapSystemTable(query, processor);
	}
	
	private void initDBConnData() throws MIRException {
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				// DBCON rows are matched to systems by CON_NAME equal to the logical system name.
				String conName = values[0].trim();
				String dbms = values[1].trim();
				String userName = values[2].trim();
				String password = values[3].trim();
				String dbReco = values[4].trim();
				String maxConnections = values[5].trim();
				String optConnections = values[6].trim();
				
				BWSourceSystem sourceSystem = getItem(conName);
				if (sourceSystem == null)
					return;
				
				sourceSystem.setDbms(dbms);
				sourceSystem.setUserName(userName);
				sourceSystem.setPassword(password);
				sourceSystem.setIsPermanent(dbReco);
				sourceSystem.setMaxConnections(maxConnections);
				sourceSystem.setOptConnections(optConnections);
			}
		};

		getDataFromSapSystemTable(getQuery_initDBConnData(), processor);
		
		// This is a second pass over DBCON that reads only CON_ENV into the connection info.
		ResponseProcessor processor2 = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				String conName = values[0].trim();
				String conEnv = values[1].trim();
				
				BWSourceSystem sourceSystem = getItem(conName);
				if (sourceSystem == null)
					return;
				
				sourceSystem.setConnInfo(conEnv);
			}
		};

		getDataFromSapSystemTable(getQuery_initDBConnData2(), processor2);
	}
	
	private void querySourceSystemMyself() throws MIRException {
		ResponseProcessor processor = new ResponseProcessor() {
			@Override
			public void launch(String[] values) throws MIRException {
				// If several rows match, each one overwrites this field, so the last row read
				// wins.
				_sourceSystemMyself = values[0].trim();
			}
		};

		getDataFromSapSystemTable(getQuery_getQuerySourceSystemMyself(), processor);
	}
	
	public SQLQuery getQuery_getQuerySourceSystemMyself() throws MIRException {
		String[] attributes = { "SLOGSYS" };
		SQLQuery query = new SQLQuery("RSBASIDOC", attributes);
		// The own logical system is the active RSBASIDOC entry with source type 'M'.
		query.addWhereClauseItem(new WhereClauseItem("( SRCTYPE EQ 'M' AND OBJSTAT EQ 'ACT' )", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initSourceSystems() {
		String[] attributes = { "LOGSYS" };
		return new SQLQuery("TBDLS", attributes);
	}

	public SQLQuery getQuery_initSourceSystemNames() throws MIRException {
		String[] attributes = { "LOGSYS", "STEXT" };
		SQLQuery query = new SQLQuery("TBDLST", attributes);
		// Only texts in the language _lng are read, so systems without a text in that language
		// keep no long description.
		query.addWhereClauseItem(new WhereClauseItem(String.format("LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initSourceSystemAttributes() throws MIRException {
		// No filter is added here; initSourceSystemAttributes adds the RLOGSYS restriction itself.
		String[] attributes = { "SLOGSYS", "SRCTYPE", "TIMESTMP", "RLOGSYS" };
		SQLQuery query = new SQLQuery("RSBASIDOC", attributes);

		return query;
	}

	public SQLQuery getQuery_initSourceSystemSettings() {
		String[] attributes = { "SRCTYPE", "SAPSYSTEM" };
		return new SQLQuery("RSSRCTYPE_MAP", attributes);
	}

	public SQLQuery getQuery_initDBConnData() {
		String[] attributes = { "CON_NAME", "DBMS", "USER_NAME", "PASSWORD", "DB_RECO", "MAX_CONNECTIONS",
				"OPT_CONNECTIONS" };
		return new SQLQuery("DBCON", attributes);
	}

	public SQLQuery getQuery_initDBConnData2() {
		String[] attributes = { "CON_NAME", "CON_ENV" };
		return new SQLQuery("DBCON", attributes);
	}

	public SQLQuery getQuery_initAltDestData() {
		String[] attributes = { "LOGSYS", "DESTINATION" };
		return new SQLQuery("RSLOGSYSDEST", attributes);
	}

	public SQLQuery getQuery_initAltConnData() {
		String[] attributes = { "RFCDEST", "RFCTYPE", "RFCOPTIONS" };
		return new SQLQuery("RFCDES", attributes);
	}

}
