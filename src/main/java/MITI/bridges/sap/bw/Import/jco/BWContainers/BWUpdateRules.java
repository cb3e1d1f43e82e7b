/*
 * Loads 3.x update rules in four reads and then attaches their ABAP code. The first read creates
 * each rule with its source, target and global code id. Key figure and characteristic rows attach
 * mappings to rules that already exist, so that read must come first. Routine rows are buffered so
 * that one getAbapCode call can fetch the global and per-routine code together.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjects.ABAP;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleCharacteristicMapping;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleKeyFigureMapping;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container of 3.x update rules (RSUPDINFO): each from its source (SOURCETYPE, ISOURCE) into its
 * target (TARGETTYPE, INFOCUBE), with the rules of the key figures (RSUPDKEY) and of their
 * characteristics (RSUPDDAT), the routines (RSUPDROUT) and the global routine, all in RSAABAP.
 */
public class BWUpdateRules extends BWContainerBase<BWUpdateRule>
{
	/** Imports an object on demand. */
	public interface ImportLauncher<T>
	{
		/**
		 * Implementations import the given object when it is needed.
		 */
		void Launch(T bwObject) throws MIRException;
	}

	private ImportLauncher<BWUpdateRule> _importLauncher;

	public BWUpdateRules(IDBCaller dbCaller, BWInfoCubes infoCubes, BWDataStoreObjects dataStoreObjects, BWInfoObjects infoObjects, BWInfoSources3x infoSources3x)
	{
		super(dbCaller);
	}

	public void setImportLauncher(ImportLauncher<BWUpdateRule> importLauncher)
	{
		_importLauncher = importLauncher;
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		// Global code ids are held per rule until the code is fetched after all reads.
		final Map<BWUpdateRule, String> globalCode = new HashMap<BWUpdateRule, String>();
		getDataFromSapSystemTable(getQuery_initUpdateRules(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWUpdateRule rule = new BWUpdateRule(row[0].trim());
				// The source is named by ISOURCE and typed by SOURCETYPE; the target is named by
				// INFOCUBE and typed by TARGETTYPE.
				rule.getReceiveDataFrom().add(new BWObjectDependency(row[2].trim(), row[1].trim()));
				rule.getSendDataTo().add(new BWObjectDependency(row[4].trim(), row[3].trim()));
				rule.setLastModification(row[5].trim());
				globalCode.put(rule, row[6].trim());
				addItem(rule);
			}
		});
		getDataFromSapSystemTable(getQuery_initKeyFigureMappings(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWUpdateRule rule = getItem(row[0].trim());
				// Mapping rows for update rules not loaded in the first pass are dropped.
				if (rule == null) return;
				// Passes the seven columns after UPDID in query order: RULENO, KYFNM, UPDTYPE,
				// CALCTYPE, SOURCEIOBJ, SOURCEUNIT, ROUTINE.
				rule.getDetails().getKeyFigureMappings().add(new BWUpdateRuleKeyFigureMapping(row[1].trim(), row[2].trim(), row[3].trim(), row[4].trim(), row[5].trim(), row[6].trim(), row[7].trim()));
			}
		});
		getDataFromSapSystemTable(getQuery_initCharacteristicMappings(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWUpdateRule rule = getItem(row[0].trim());
				if (rule == null) return;
				// Passes RULENO, IOBJNM and SOURCEIOBJ in query order.
				rule.getDetails().getCharacteristicMappings().add(new BWUpdateRuleCharacteristicMapping(row[1].trim(), row[2].trim(), row[3].trim()));
			}
		});
		final List<String[]> routines = new ArrayList<String[]>();
		getDataFromSapSystemTable(getQuery_initRoutines(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Each routine row keeps UPDID, the routine name and its code id.
				routines.add(new String[] {row[0].trim(), row[1].trim(), row[2].trim()});
			}
		});
		// One id list covers the global code and every routine's CODEID, so the code is read once.
		List<String> ids = new ArrayList<String>(globalCode.values());
		for (String[] r : routines)
			ids.add(r[2]);
		Map<String, ABAP> code = getAbapCode(ids);
		for (Map.Entry<BWUpdateRule, String> e : globalCode.entrySet())
			if (code.containsKey(e.getValue()))
				e.getKey().setGlobalRoutine(new BWUpdateRule.BWUpdateRuleRoutine("", code.get(e.getValue())));
		for (String[] r : routines)
		{
			BWUpdateRule rule = getItem(r[0]);
			if (rule != null)
				rule.addRuleRoutine(new BWUpdateRule.BWUpdateRuleRoutine(r[1], code.get(r[2])));
		}
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWUpdateRule> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		// Details are never loaded separately; queryBaseData reads everything.
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initUpdateRules() throws MIRException
	{
		// The column order fixes the row indexes in queryBaseData: 0 id, 1 and 2 the source, 3 and
		// 4 the target, 5 the time stamp, 6 the global code id.
		final String[] fields = {"UPDID", "SOURCETYPE", "ISOURCE", "TARGETTYPE", "INFOCUBE", "TIMESTMP", "GLOBALCODE"};
		SQLQuery query = new SQLQuery("RSUPDINFO", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initKeyFigureMappings() throws MIRException
	{
		final String[] fields = {"UPDID", "RULENO", "KYFNM", "UPDTYPE", "CALCTYPE", "SOURCEIOBJ", "SOURCEUNIT", "ROUTINE"};
		SQLQuery query = new SQLQuery("RSUPDKEY", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initCharacteristicMappings() throws MIRException
	{
		final String[] fields = {"UPDID", "RULENO", "IOBJNM", "SOURCEIOBJ"};
		SQLQuery query = new SQLQuery("RSUPDDAT", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initRoutines() throws MIRException
	{
		final String[] fields = {"UPDID", "ROUTINE", "CODEID"};
		SQLQuery query = new SQLQuery("RSUPDROUT", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
