/*
 * Loads report-like objects in three passes over SAP tables. Item rows create one object per id
 * with its time stamp, text rows attach long descriptions, and reference rows add the sources each
 * report reads from. The text and reference passes only look up items the first pass added, so the
 * passes must run in this order. When a BWQueries container is given, reference targets are
 * resolved by technical name and unknown targets are dropped; otherwise the raw target is used.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * What report containers share: all is read in queryBaseData, from three tables keyed by the
 * report's id: the reports with their time stamp, their texts, and what they read from. By default
 * a report reads from the queries its references name; with the queries given, the references name
 * them by technical name, and a third column names the report's data provider.
 */
public abstract class BWReportsBase<T extends BWObject> extends BWContainerBase<T>
{
	/**
	 * Null means targets are used as given; non-null means they are technical names to resolve and
	 * that a third reference column holds the data provider.
	 */
	private final BWQueries _queries;
	private final String _itemTable;
	/**
	 * Appended directly after the active-version test, so it must be empty or begin with its own
	 * conjunction.
	 */
	private final String _itemCondition;
	private final String _textTable;
	private final String _textField;
	private final String _referenceTable;
	/**
	 * Column 0 is the id column used in all three tables; column 1 is the target; column 2, only
	 * when queries are given, is the data provider.
	 */
	private final String[] _referenceFields;

	/**
	 * itemCondition is added to the condition on the reports' table; referenceFields are the columns
	 * of the references' table: the id (the first column of each table), then the source.
	 */
	protected BWReportsBase(IDBCaller dbCaller, BWQueries queries, String itemTable, String itemCondition, String textTable, String textField, String referenceTable, String... referenceFields)
	{
		super(dbCaller);
		_queries = queries;
		_itemTable = itemTable;
		_itemCondition = itemCondition;
		_textTable = textTable;
		_textField = textField;
		_referenceTable = referenceTable;
		_referenceFields = referenceFields;
	}

	protected abstract T newItem(String name);

	/** The source a row of the references names (target its second column); null if it is none. */
	protected BWObjectDependency getSource(String target, String[] row)
	{
		// Without queries the target itself becomes the name of a query element dependency.
		if (_queries == null)
			return new BWObjectDependency(target, BWObjectType2.QUERYELEMENT);
		// An unknown technical name yields null, and the caller skips that row.
		BWQuery query = _queries.getQueryByTechName(target);
		return query == null ? null : new BWObjectDependency(query.getName(), BWObjectType2.QUERYELEMENT);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initItems(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// The first row for an id wins; later duplicates keep neither their time stamp nor
				// a second object.
				if (getItem(row[0].trim()) != null) return;
				T report = newItem(row[0].trim());
				report.setLastModification(row[1].trim());
				addItem(report);
			}
		});
		getDataFromSapSystemTable(getQuery_initTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Texts for reports that the item pass did not create are ignored.
				T report = getItem(row[0].trim());
				if (report != null)
					report.setLongDescription(row[1].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initReferences(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				T report = getItem(row[0].trim());
				String target = row[1].trim();
				// Rows for unknown reports or with a blank target add nothing.
				if (report == null || target.length() == 0) return;
				BWObjectDependency dependency = getSource(target, row);
				if (dependency == null) return;
				// Skipping a dependency already in the list keeps one entry per source when
				// several rows name the same target.
				if (!report.getReceiveDataFrom().contains(dependency))
					report.getReceiveDataFrom().add(dependency);
				// With queries given, the items must be BWReport objects and the reference query
				// must return a third column; an empty provider column adds no provider.
				if (_queries != null && row[2].trim().length() > 0)
					((BWReport) report).addDataProvider(dependency, new BWReport.DataProvider(row[2].trim(), row[2].trim()));
			}
		});
		// Only set after all three passes have finished.
		_isImportCompleted = true;
	}

	@Override
	protected void queryDetails(Collection<T> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		// Details are never loaded separately; queryBaseData reads everything.
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initItems() throws MIRException
	{
		// The items table is keyed by the same column name as the reference table, e.g. VIEWID and
		// TIMESTMP from RSZWVIEW for query views.
		final String[] fields = {_referenceFields[0], "TIMESTMP"};
		SQLQuery query = new SQLQuery(_itemTable, fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'" + _itemCondition, false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTexts() throws MIRException
	{
		final String[] fields = {_referenceFields[0], _textField};
		SQLQuery query = new SQLQuery(_textTable, fields);
		// Only texts in the language _lng are read, so reports without a text in it keep no long
		// description.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initReferences() throws MIRException
	{
		// Cloning the array keeps the query from altering the stored field list.
		SQLQuery query = new SQLQuery(_referenceTable, _referenceFields.clone());
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
