/*
 * Adds to BWContainerBase the detail reads of InfoCube-like containers, each filling cubes already
 * in the container. Every read goes through readCubes, which narrows the query to the requested
 * cubes and routes each row to the cube named in its first column, so every query here starts with
 * INFOCUBE. initDimensionsInInfoCubes must run before initDimensionText and
 * initInfoObjectsInDimensions, which only attach to dimensions already present.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependencyWithPosition;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * What InfoCube-like containers share: the InfoObjects of the cubes (RSDCUBEIOBJ) and their
 * dimensions (RSDDIME, texts RSDDIMET) with the InfoObjects of each (RSDDIMEIOBJ).
 */
public abstract class BWCubesBase<T extends BWInfoCube> extends BWContainerBase<T>
{
	public BWCubesBase(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	/** Handles a row of a cube read, with the cube it names. */
	protected abstract class CubeProcessor
	{
		/**
		 * cube is never null: readCubes passes only rows whose cube is in the container.
		 */
		public abstract void launch(T cube, String[] row) throws MIRException;
	}

	/** Reads the InfoObjects of the given cubes, or of all cubes when isFilterApplied is false. */
	protected void initInfoObjectsInInfoCubes(Collection<T> cubes, boolean isFilterApplied) throws MIRException
	{
		readCubes(getQuery_initInfoObjectsInInfoCubes(), cubes, isFilterApplied, new CubeProcessor() {
			@Override
			public void launch(T cube, String[] row) throws MIRException
			{
				// Columns are INFOCUBE, IOBJNM, POSIT; the position goes through toShort, so a
				// blank one becomes 0.
				cube.getInfoObjects().add(new BWObjectDependencyWithPosition(row[1].trim(), BWObjectType2.INFOOBJECT, toShort(row[2])));
			}
		});
	}

	/** Reads the dimensions of the given cubes; their type follows the time, unit and packet flags. */
	protected void initDimensionsInInfoCubes(Collection<T> cubes, boolean isFilterApplied) throws MIRException
	{
		readCubes(getQuery_initDimensionsInInfoCubes(), cubes, isFilterApplied, new CubeProcessor() {
			@Override
			public void launch(T cube, String[] row) throws MIRException
			{
				BWInfoCube.Dimension dimension = new BWInfoCube.Dimension(row[1].trim());
				// Flags are tested in the order time, unit, packet, so a row marked twice takes
				// the first; with no flag the type is not set.
				if (row[2].trim().equals("X"))
					dimension.setType(BWInfoObject.InfoObjectType.TimeCharacteristic.getId());
				else if (row[3].trim().equals("X"))
					dimension.setType(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId());
				else if (row[4].trim().equals("X"))
					dimension.setType(BWInfoObject.InfoObjectType.DataPacketCharacteristic.getId());
				// Keyed by dimension name; a repeated name replaces the earlier dimension.
				cube.getDetails().getDimensions().put(dimension.getName(), dimension);
			}
		});
	}

	protected void initDimensionText(Collection<T> cubes, boolean isFilterApplied) throws MIRException
	{
		readCubes(getQuery_initDimensionText(), cubes, isFilterApplied, new CubeProcessor() {
			@Override
			public void launch(T cube, String[] row) throws MIRException
			{
				// Text rows for dimensions not read yet are dropped.
				BWInfoCube.Dimension dimension = cube.getDetails().getDimensions().get(row[1].trim());
				if (dimension != null)
					dimension.setDescription(row[2].trim());
			}
		});
	}

	protected void initInfoObjectsInDimensions(Collection<T> cubes, boolean isFilterApplied) throws MIRException
	{
		readCubes(getQuery_initInfoObjectsInDimensions(), cubes, isFilterApplied, new CubeProcessor() {
			@Override
			public void launch(T cube, String[] row) throws MIRException
			{
				// InfoObject rows likewise need their dimension to be read already.
				BWInfoCube.Dimension dimension = cube.getDetails().getDimensions().get(row[1].trim());
				if (dimension != null)
					dimension.getInfoObjects().add(new BWObjectDependencyWithPosition(row[2].trim(), BWObjectType2.INFOOBJECT, toShort(row[3])));
			}
		});
	}

	/**
	 * Runs a read limited to the given cubes (" AND INFOCUBE IN ('A', 'B')"), of all cubes without
	 * filter, nothing when there is no cube to read, and hands each row of a known cube (named in
	 * its first column) to the processor.
	 */
	private void readCubes(SQLQuery query, Collection<T> cubes, boolean isFilterApplied, final CubeProcessor processor) throws MIRException
	{
		// The query is changed in place; each getQuery_ method returns a new query, so filters
		// never pile up across reads.
		if (isFilterApplied)
		{
			// The condition is appended after the query's OBJVERS condition, giving OBJVERS EQ 'A'
			// AND INFOCUBE IN ('C1', 'C2') for two cubes.
			query.addWhereClauseItem(" AND INFOCUBE IN (");
			boolean isFirst = true;
			for (T cube : cubes)
			{
				query.addWhereClauseItem(new WhereClauseItem(String.format(isFirst ? "'%s'" : ", '%s'", cube.getName()), true));
				isFirst = false;
			}
			// With no cubes the half-built query is dropped and nothing is read.
			if (isFirst) return;
			query.addWhereClauseItem(")");
		}
		getDataFromSapSystemTable(query, new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Without a filter the table holds rows of every cube; those not in this container
				// are skipped.
				T cube = getItem(row[0].trim());
				if (cube != null)
					processor.launch(cube, row);
			}
		});
	}

	protected static short toShort(String value)
	{
		String v = value.trim();
		// Only one to four digits count, keeping the value within short range: "0012" gives 12,
		// while "", "-1" or "12345" give 0.
		return v.matches("\\d{1,4}") ? Short.parseShort(v) : 0;
	}

	public SQLQuery getQuery_initInfoObjectsInInfoCubes() throws MIRException
	{
		final String[] fields = {"INFOCUBE", "IOBJNM", "POSIT"};
		SQLQuery query = new SQLQuery("RSDCUBEIOBJ", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initDimensionsInInfoCubes() throws MIRException
	{
		final String[] fields = {"INFOCUBE", "DIMENSION", "TIMEDIMFL", "UNITDIMFL", "PACKDIMFL"};
		SQLQuery query = new SQLQuery("RSDDIME", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initDimensionText() throws MIRException
	{
		final String[] fields = {"INFOCUBE", "DIMENSION", "TXTLG"};
		SQLQuery query = new SQLQuery("RSDDIMET", fields);
		// The language is placed in the query text; with none set this reads LANGU EQ ''.
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initInfoObjectsInDimensions() throws MIRException
	{
		final String[] fields = {"INFOCUBE", "DIMENSION", "IOBJNM", "POSIT"};
		SQLQuery query = new SQLQuery("RSDDIMEIOBJ", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
