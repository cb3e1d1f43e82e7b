/*
 * Loads aggregation levels with everything they need in one pass of queryBaseData. It reads the
 * levels with their InfoProvider and InfoArea, then their texts, then their InfoObjects as fields.
 * The later queries find their level by name, so they have to run after the first.
 * _isImportCompleted is set at the end of this pass.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWAggregationLevel;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Container of aggregation levels (RSPLS_ALVL, texts RSPLS_ALVLT): each reads from its
 * InfoProvider and has the InfoObjects of RSPLS_ALVLCOMP as fields.
 */
public class BWAggregationLevels extends BWContainerBase<BWAggregationLevel>
{
	public BWAggregationLevels(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initAggregationLevels(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Row cells follow getQuery_initAggregationLevels: level name, InfoProvider,
				// InfoArea, timestamp.
				BWAggregationLevel level = new BWAggregationLevel(row[0].trim());
				level.getReceiveDataFrom().add(new BWObjectDependency(row[1].trim(), BWObjectType2.INFOCUBE));
				// A level with a blank InfoArea gets no InfoArea dependency.
				if (row[2].trim().length() > 0)
					level.getDependents().add(new BWObjectDependency(row[2].trim(), BWObjectType2.INFOAREA));
				level.setLastModification(row[3].trim());
				addItem(level);
			}
		});
		getDataFromSapSystemTable(getQuery_initAggregationLevelTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWAggregationLevel level = getItem(row[0].trim());
				if (level != null)
					level.setLongDescription(row[1].trim());
			}
		});
		// the fields are few and the import of every level needs them
		getDataFromSapSystemTable(getQuery_initFields(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWAggregationLevel level = getItem(row[0].trim());
				if (level == null) return;
				BWField field = new BWField();
				field.setName(row[1].trim());
				field.setInfoObject(row[1].trim());
				// Positions are 1-based in the order the rows arrive for each level. The first
				// field of a level gets 0 + 1 = 1 and the third gets 3.
				field.setPosition(level.getFields().size() + 1);
				// The InfoObject name serves as both the field name and its InfoObject.
				level.addField(field);
			}
		});
		// Marks the whole import as done after the base data, since the fields are loaded here as
		// well.
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<BWAggregationLevel> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initAggregationLevels() throws MIRException
	{
		final String[] fields = {"AGGRLEVEL", "INFOPROV", "INFOAREA", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSPLS_ALVL", fields);
		// Only the active object version, 'A', is read.
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initAggregationLevelTexts() throws MIRException
	{
		final String[] fields = {"AGGRLEVEL", "TXTLG"};
		SQLQuery query = new SQLQuery("RSPLS_ALVLT", fields);
		// Texts are limited to the container's language _lng.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initFields() throws MIRException
	{
		final String[] fields = {"AGGRLEVEL", "IOBJNM"};
		SQLQuery query = new SQLQuery("RSPLS_ALVLCOMP", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
