/*
 * Loads 3.x transfer rules in three reads and then attaches their ABAP code. The first pass
 * creates each rule with its DataSource source, target and start routine id. The rule rows and
 * routine-field rows are buffered, because the code must be fetched in one getAbapCode call for
 * all routine ids before the fields can be built. Rules and fields are then joined by TRANSTRU,
 * and routine fields are joined by TRANSTRU and IOBJNM.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.ABAP;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransferRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container of 3.x transfer rules (RSTS): each from a 3.x DataSource of a source system into a
 * 3.x InfoSource, or into an InfoObject for master data (ISTYPE 'M'), with the rule of each target
 * InfoObject (RSTSRULES), the source fields of its routines (RSTSROUTFIELDS) and the code
 * (RSAABAP).
 */
public class BWTransferRules extends BWContainerBase<BWTransferRule>
{
	private BWUpdateRules.ImportLauncher<BWTransferRule> _importLauncher;

	public BWTransferRules(IDBCaller dbCaller, BWDataSources3x dataSources3x, BWSourceSystems sourceSystems)
	{
		super(dbCaller);
	}

	public void setImportLauncher(BWUpdateRules.ImportLauncher<BWTransferRule> importLauncher)
	{
		_importLauncher = importLauncher;
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		// Start routine ids are held per rule until the code is fetched after all reads.
		final Map<BWTransferRule, String> startRoutines = new HashMap<BWTransferRule, String>();
		getDataFromSapSystemTable(getQuery_initTransferRules(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWTransferRule rule = new BWTransferRule(row[0].trim());
				// The source DataSource name is built from OLTPSOURCE (column 2) and LOGSYS
				// (column 1).
				rule.getReceiveDataFrom().add(new BWObjectDependency(BWDataSourceBase.getDataSourceName(row[2].trim(), row[1].trim()), BWObjectType2.DATASOURCE3X));
				// Any ISTYPE other than 'M' targets a 3.x InfoSource.
				BWObjectType2 targetType = row[4].trim().equals("M") ? BWObjectType2.INFOOBJECT : BWObjectType2.INFOSOURCE3X;
				rule.getSendDataTo().add(new BWObjectDependency(row[3].trim(), targetType));
				rule.setLastModification(row[5].trim());
				startRoutines.put(rule, row[6].trim());
				addItem(rule);
			}
		});
		final List<String[]> rules = new ArrayList<String[]>();
		getDataFromSapSystemTable(getQuery_initRules(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Every column is trimmed so later lookups match the trimmed ids used as item
				// keys.
				String[] r = new String[row.length];
				for (int i = 0; i < row.length; i++)
					r[i] = row[i].trim();
				rules.add(r);
			}
		});
		final List<String[]> routineFields = new ArrayList<String[]>();
		getDataFromSapSystemTable(getQuery_initRoutineFields(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				routineFields.add(new String[] {row[0].trim(), row[1].trim(), row[2].trim()});
			}
		});
		// One id list covers start routines, local routines (ROUTINE) and global routines
		// (GLOBALROUT), so the code is read once.
		List<String> ids = new ArrayList<String>(startRoutines.values());
		for (String[] r : rules)
		{
			ids.add(r[6]);
			ids.add(r[8]);
		}
		Map<String, ABAP> code = getAbapCode(ids);
		// A rule whose start routine id has no code gets no start routine.
		for (Map.Entry<BWTransferRule, String> e : startRoutines.entrySet())
			if (code.containsKey(e.getValue()))
				e.getKey().setStartRoutine(new BWTransferRule.TransferRuleRoutine(code.get(e.getValue()), BWTransferRule.TransferRuleRoutineFieldsMode.NOFIELDS));
		// TRANSTRU, IOBJNM, FIELDNM, RULETP, CONSTANT, FORMULA_ID, ROUTINE, ROUTFLDMODE, GLOBALROUT
		for (String[] r : rules)
		{
			// Rule rows for transfer rules not loaded in the first pass are dropped.
			BWTransferRule rule = getItem(r[0]);
			if (rule == null) continue;
			BWTransferRule.TransferRuleField field = new BWTransferRule.TransferRuleField(r[1], r[2], BWTransferRule.TransferRuleOperationType.getByCode(r[3]), r[4], r[5]);
			// The same fields mode applies to both the local and the global routine of the row.
			BWTransferRule.TransferRuleRoutineFieldsMode mode = BWTransferRule.TransferRuleRoutineFieldsMode.getByCode(r[7]);
			if (code.containsKey(r[6]))
				field.setConversionRuleLocal(routine(code.get(r[6]), mode, r, routineFields));
			if (code.containsKey(r[8]))
				field.setConversionRuleGlobal(routine(code.get(r[8]), mode, r, routineFields));
			rule.getTransferFields().add(field);
		}
		_isImportCompleted = true;
	}

	/**
	 * Collects the source fields of one rule row by scanning every routine-field row for the same
	 * TRANSTRU and IOBJNM. For example, rows (T1, 0AMOUNT, F1) and (T1, 0AMOUNT, F2) give the
	 * routine for T1/0AMOUNT the fields F1 and F2. The scan is linear in the number of
	 * routine-field rows for each routine.
	 */
	private static BWTransferRule.TransferRuleRoutine routine(ABAP code, BWTransferRule.TransferRuleRoutineFieldsMode mode, String[] rule, List<String[]> routineFields)
	{
		BWTransferRule.TransferRuleRoutine routine = new BWTransferRule.TransferRuleRoutine(code, mode);
		for (String[] f : routineFields)
			if (f[0].equals(rule[0]) && f[1].equals(rule[1]))
				routine.addRoutineField(f[2]);
		return routine;
	}

	@Override
	protected void queryDetails(Collection<BWTransferRule> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		// Details are never loaded separately; queryBaseData reads everything.
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initTransferRules() throws MIRException
	{
		// The column order fixes the row indexes used in queryBaseData: 0 id, 1 LOGSYS, 2
		// OLTPSOURCE, 3 target, 4 ISTYPE, 5 time stamp, 6 start routine.
		final String[] fields = {"TRANSTRU", "LOGSYS", "OLTPSOURCE", "ISOURCE", "ISTYPE", "TIMESTMP", "STARTROUTINE"};
		SQLQuery query = new SQLQuery("RSTS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initRules() throws MIRException
	{
		final String[] fields = {"TRANSTRU", "IOBJNM", "FIELDNM", "RULETP", "CONSTANT", "FORMULA_ID", "ROUTINE", "ROUTFLDMODE", "GLOBALROUT"};
		SQLQuery query = new SQLQuery("RSTSRULES", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initRoutineFields() throws MIRException
	{
		final String[] fields = {"TRANSTRU", "IOBJNM", "FIELDNM"};
		SQLQuery query = new SQLQuery("RSTSROUTFIELDS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
