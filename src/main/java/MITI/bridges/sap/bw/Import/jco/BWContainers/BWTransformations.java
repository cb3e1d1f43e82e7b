/*
 * Loads transformations in five table reads, then resolves all their routine ids to ABAP code with
 * one getAbapCode call. The first read creates each transformation with its source, target and
 * five routine ids. Later reads attach texts, rule groups, rules and rule fields to
 * transformations already created, so that read must come first. Routine ids for transformations
 * and rules are held in local maps until the code is available, then set as code strings on
 * transformations and as ABAP objects on rules.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjects.ABAP;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformation;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformationField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Container of transformations (RSTRAN, texts RSTRANT) with their rule groups (RSTRANGROUP),
 * rules (RSTRANRULE), rule fields (RSTRANFIELD) and routines (RSAABAP). A transformation receives
 * data from its source (SOURCETYPE, SOURCENAME) and sends it to its target (TARGETTYPE,
 * TARGETNAME); a DataSource is named as in RSTRAN, its name padded to 30 characters and its
 * source system.
 */
public class BWTransformations extends BWContainerBase<BWTransformation>
{
	private BWUpdateRules.ImportLauncher<BWTransformation> _importLauncher;

	public BWTransformations(IDBCaller dbCaller, BWDataSources3x dataSources3x, BWDataSources dataSources)
	{
		super(dbCaller);
	}

	/** What imports a transformation on demand. */
	public void setImportLauncher(BWUpdateRules.ImportLauncher<BWTransformation> importLauncher)
	{
		_importLauncher = importLauncher;
	}

	/** The transformations with an expert routine, whose fields no rule maps. */
	public Iterator<BWTransformation> getTransformationsWithExpertRoutine()
	{
		// A new list is returned, so the caller's iterator does not walk the container's own
		// collection.
		List<BWTransformation> result = new ArrayList<BWTransformation>();
		for (BWTransformation t : getItems())
			if (t.getExpertRoutine() != null)
				result.add(t);
		return result.iterator();
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		// Per transformation, the ids are kept in the order start, end, expert, GLBCODE, GLBCODE2,
		// which the setters below rely on.
		final Map<BWTransformation, String[]> routineIds = new HashMap<BWTransformation, String[]>();
		getDataFromSapSystemTable(getQuery_initTransformations(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWTransformation t = new BWTransformation(row[0].trim());
				// The dependency takes the name (SOURCENAME) first and the type string
				// (SOURCETYPE) second; the target line follows the same order.
				t.getReceiveDataFrom().add(new BWObjectDependency(row[2].trim(), row[1].trim()));
				t.getSendDataTo().add(new BWObjectDependency(row[4].trim(), row[3].trim()));
				t.setLastModification(row[5].trim());
				routineIds.put(t, new String[] {row[6].trim(), row[7].trim(), row[8].trim(), row[9].trim(), row[10].trim()});
				addItem(t);
			}
		});
		getDataFromSapSystemTable(getQuery_initTransformationTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWTransformation t = getItem(row[0].trim());
				if (t != null)
					t.setLongDescription(row[1].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initRulesGroups(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWTransformation t = getItem(row[0].trim());
				if (t == null) return;
				// Groups are keyed by group id, so a second row with the same id replaces the
				// first.
				BWTransformation.TransformationRulesGroup group = new BWTransformation.TransformationRulesGroup(row[1].trim(), row[2].trim(), row[3].trim());
				t.getTransformationRulesGroups().put(group.getId(), group);
			}
		});
		// Each rule's routine and inverse routine ids are held until the code is fetched.
		final Map<BWTransformation.BWTransformationRule, String[]> ruleRoutineIds = new HashMap<BWTransformation.BWTransformationRule, String[]>();
		getDataFromSapSystemTable(getQuery_initRules(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWTransformation t = getItem(row[0].trim());
				if (t == null) return;
				BWTransformation.BWTransformationRule rule = new BWTransformation.BWTransformationRule();
				rule.setRuleId(row[1].trim());
				rule.setGroupId(row[2].trim());
				rule.setRuleType(row[3].trim());
				rule.setRefRule(row[4].trim());
				rule.setConstant(row[5].trim());
				ruleRoutineIds.put(rule, new String[] {row[6].trim(), row[7].trim()});
				// Rules are keyed by rule id; a repeated rule id replaces the earlier rule,
				// although its routine ids stay in ruleRoutineIds.
				t.getTransformationRules().put(rule.getRuleId(), rule);
			}
		});
		getDataFromSapSystemTable(getQuery_initFields(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWTransformation t = getItem(row[0].trim());
				if (t == null) return;
				BWTransformationField field = new BWTransformationField();
				field.setRuleId(row[1].trim());
				field.setParamType(row[2].trim());
				field.setFieldName(row[3].trim());
				// Fields are only listed; their link to a rule is the rule id, not an object
				// reference.
				t.getTransformationFields().add(field);
			}
		});

		// the routines
		List<String> ids = new ArrayList<String>();
		// All ids go into one list so the code is read once; ids without code simply yield no
		// entry.
		for (String[] r : routineIds.values())
			for (String id : r)
				ids.add(id);
		for (String[] r : ruleRoutineIds.values())
			for (String id : r)
				ids.add(id);
		Map<String, ABAP> code = getAbapCode(ids);
		for (Map.Entry<BWTransformation, String[]> e : routineIds.entrySet())
		{
			BWTransformation t = e.getKey();
			// A missing id leaves the routine null, since getCode returns null for an unknown id.
			t.setStartRoutine(getCode(code, e.getValue()[0]));
			t.setEndRoutine(getCode(code, e.getValue()[1]));
			t.setExpertRoutine(getCode(code, e.getValue()[2]));
			t.setGlbcode(getCode(code, e.getValue()[3]));
			t.setGlbcode2(getCode(code, e.getValue()[4]));
		}
		for (Map.Entry<BWTransformation.BWTransformationRule, String[]> e : ruleRoutineIds.entrySet())
		{
			// Rules get the ABAP object itself, not its text, and null when no code was found.
			e.getKey().setRoutine(code.get(e.getValue()[0]));
			e.getKey().setInverseRoutine(code.get(e.getValue()[1]));
		}
		_isImportCompleted = true;
	}

	/**
	 * Turns a routine id into its source text, or null when the id has no code.
	 */
	private static String getCode(Map<String, ABAP> code, String id)
	{
		ABAP abap = code.get(id);
		return abap == null ? null : abap.getCode();
	}

	@Override
	protected void queryDetails(Collection<BWTransformation> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		// Details are never loaded separately; queryBaseData reads everything.
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initTransformations() throws MIRException
	{
		// The column order fixes the row indexes in queryBaseData: 0 id, 1 and 2 the source, 3 and
		// 4 the target, 5 the time stamp, 6 to 10 the routine ids.
		final String[] fields = {"TRANID", "SOURCETYPE", "SOURCENAME", "TARGETTYPE", "TARGETNAME", "TIMESTMP",
				"STARTROUTINE", "ENDROUTINE", "EXPERT", "GLBCODE", "GLBCODE2"};
		SQLQuery query = new SQLQuery("RSTRAN", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTransformationTexts() throws MIRException
	{
		final String[] fields = {"TRANID", "TXTLG"};
		SQLQuery query = new SQLQuery("RSTRANT", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initRulesGroups() throws MIRException
	{
		final String[] fields = {"TRANID", "GROUPID", "GROUPTYPE", "TXTLG"};
		SQLQuery query = new SQLQuery("RSTRANGROUP", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initRules() throws MIRException
	{
		final String[] fields = {"TRANID", "RULEID", "GROUPID", "RULETYPE", "REFRULEID", "CONSTANT", "CODEID", "INVCODEID"};
		SQLQuery query = new SQLQuery("RSTRANRULE", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initFields() throws MIRException
	{
		final String[] fields = {"TRANID", "RULEID", "PARAMTYPE", "FIELDNM"};
		SQLQuery query = new SQLQuery("RSTRANFIELD", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
