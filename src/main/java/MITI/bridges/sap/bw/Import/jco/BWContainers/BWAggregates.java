/*
 * Loads aggregates from the BW system tables in two phases. queryBaseData reads the directory and
 * then the texts. queryDetails reads the InfoObject settings and then the dimensions and their
 * InfoObjects. Texts and InfoObject settings find their aggregate by id, and dimension rows find
 * it through the aggregate cube name. Each step needs the items made by the one before it, so the
 * order of the queries matters. Rows that match no loaded aggregate are skipped.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependencyWithPosition;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWAggregate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Container of aggregates (RSDDAGGRDIR, texts RSDDAGGRT): each reads from its InfoCube; as
 * details its InfoObjects with their aggregation settings (RSDDAGGRCOMP) and the dimensions of
 * its aggregate cube (RSDDIME, RSDDIMEIOBJ).
 */
public class BWAggregates extends BWCubesBase<BWAggregate>
{
	/** Aggregate cube to its aggregate. */
	private final Map<String, BWAggregate> _byAggregateCube = new HashMap<String, BWAggregate>();

	/**
	 * The caller passed in is handed to the base class, which runs the queries.
	 */
	public BWAggregates(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		// The cube index is cleared along with the items, so a reload cannot find aggregates from
		// the previous run.
		_byAggregateCube.clear();
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initAggregates(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Row cells follow the field order of getQuery_initAggregates: aggregate id,
				// InfoCube, aggregate cube, timestamp. Every cell is trimmed.
				BWAggregate aggregate = new BWAggregate(row[0].trim());
				aggregate.getReceiveDataFrom().add(new BWObjectDependency(row[1].trim(), BWObjectType2.INFOCUBE));
				aggregate.setAggregateCube(row[2].trim());
				aggregate.setLastModification(row[3].trim());
				addItem(aggregate);
				// Indexed by aggregate cube because the dimension tables read in queryDetails name
				// the cube, not the aggregate.
				_byAggregateCube.put(aggregate.getAggregateCube(), aggregate);
			}
		});
		getDataFromSapSystemTable(getQuery_initAggregateTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Runs after the directory query so that getItem can find the aggregate. A text
				// for an aggregate not loaded is dropped.
				BWAggregate aggregate = getItem(row[0].trim());
				if (aggregate != null)
					aggregate.setLongDescription(row[1].trim());
			}
		});
	}

	@Override
	protected void queryDetails(Collection<BWAggregate> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initAggregateInfoObjects(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWAggregate aggregate = getItem(row[0].trim());
				if (aggregate == null) return;
				// The five values go in the field order of getQuery_initAggregateInfoObjects:
				// InfoObject, aggregation setting, fixed value, hierarchy id and level.
				aggregate.addInfoObject(new BWAggregate.AggregateInfoObjectItem(row[1].trim(), row[2].trim(), row[3].trim(), row[4].trim(), row[5].trim()));
			}
		});
		// Dimensions are read before their InfoObjects so that the lookup in the next query finds
		// them.
		getDataFromSapSystemTable(getQuery_initDimensionsInInfoCubes(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWAggregate aggregate = _byAggregateCube.get(row[0].trim());
				if (aggregate == null) return;
				BWInfoCube.Dimension dimension = new BWInfoCube.Dimension(row[1].trim());
				// A dimension is keyed by name within its aggregate, so a second row with the same
				// name replaces the first.
				aggregate.getDetails().getDimensions().put(dimension.getName(), dimension);
			}
		});
		getDataFromSapSystemTable(getQuery_initInfoObjectsInDimensions(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWAggregate aggregate = _byAggregateCube.get(row[0].trim());
				if (aggregate == null) return;
				BWInfoCube.Dimension dimension = aggregate.getDetails().getDimensions().get(row[1].trim());
				// The position comes from the fourth cell through toShort. An InfoObject of an
				// unknown dimension is dropped.
				if (dimension != null)
					dimension.getInfoObjects().add(new BWObjectDependencyWithPosition(row[2].trim(), BWObjectType2.INFOOBJECT, toShort(row[3])));
			}
		});
	}

	public SQLQuery getQuery_initAggregates() throws MIRException
	{
		final String[] fields = {"AGGRUID", "INFOCUBE", "AGGRCUBE", "TIMESTMP"};
		SQLQuery query = new SQLQuery("RSDDAGGRDIR", fields);
		// Only the active object version, 'A', is read. The same filter is applied in every query
		// here.
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initAggregateTexts() throws MIRException
	{
		final String[] fields = {"AGGRUID", "TXTLG"};
		SQLQuery query = new SQLQuery("RSDDAGGRT", fields);
		// Texts are filtered to the container's language _lng as well as the active version.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initAggregateInfoObjects() throws MIRException
	{
		final String[] fields = {"AGGRUID", "IOBJNM", "AGGRST", "FIXVALUE", "HIEID", "TLEVEL"};
		SQLQuery query = new SQLQuery("RSDDAGGRCOMP", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
