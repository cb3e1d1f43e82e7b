/*
 * Reads InfoObjects in two steps. The base read first creates one object per RSDIOBJ row, then
 * fills texts, characteristic and key figure settings and navigation attributes by name, so that
 * first read must come before the others. The detail read adds attributes, text flags and
 * compounding, limited to the requested InfoObjects through filter. _navigationAttributeIndex is
 * filled in the base read and cleared with the items, so getInfoObjectByNavigationAttributeName
 * answers only after setBaseData.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Container of InfoObjects (RSDIOBJ) with their texts, data types (RSDCHA, RSDKYF), reference
 * characteristic and navigation attributes (RSDBCHATR); as details the attributes (RSDBCHATR),
 * the text settings (RSDCHABAS) and the compounding (RSDIOBJCMP).
 */
public class BWInfoObjects extends BWContainerBase<BWInfoObject>
{
	/** Navigation attribute technical name to the characteristic that has it. */
	private final Map<String, BWInfoObject> _navigationAttributeIndex = new HashMap<String, BWInfoObject>();

	public BWInfoObjects(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		// The index is cleared with the items so no lookup returns a removed object.
		_navigationAttributeIndex.clear();
	}

	/** The characteristic that has a navigation attribute of this technical name ("0CUSTOMER__0COUNTRY"). */
	public BWInfoObject getInfoObjectByNavigationAttributeName(String name)
	{
		// Null when no characteristic has that navigation attribute.
		return _navigationAttributeIndex.get(name);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initInfoObjects(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = new BWInfoObject(row[0].trim());
				io.setInfoObjectType(row[1].trim());
				io.setLastSystemModification(row[2].trim());
				io.setLastModification(row[3].trim());
				io.setOwner(row[4].trim());
				addItem(io);
			}
		});
		getDataFromSapSystemTable(getQuery_initInfoObjectTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				if (io == null) return;
				io.setShortDescription(row[1].trim());
				io.setLongDescription(row[2].trim());
			}
		});
		getDataFromSapSystemTable(getQuery_initCharacteristics(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				if (io == null) return;
				// Rows for names not created by the first read are ignored here and in the later
				// reads.
				io.datatypeInDictionary = row[1].trim();
				// A blank or non-numeric length becomes 0 through toInt.
				io.outputLength = toInt(row[2]);
				// An empty reference or one to the characteristic itself adds no dependency, so an
				// object never receives data from itself.
				String reference = row[3].trim();
				// a characteristic that references another one receives its values from it
				if (reference.length() > 0 && !reference.equals(io.getName()))
					io.getReceiveDataFrom().add(new BWObjectDependency(reference, BWObjectType2.INFOOBJECT));
			}
		});
		getDataFromSapSystemTable(getQuery_initKeyFigures(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				if (io == null) return;
				io.datatypeInDictionary = row[1].trim();
				io.genericAggregation = row[2].trim();
				io.outputLength = toInt(row[3]);
				io.decimalPlaces = toInt(row[4]);
			}
		});
		SQLQuery navigation = getQuery_initAttributes();
		// Only attributes flagged as navigational are read here; the detail read takes all of
		// them. The condition is appended after OBJVERS EQ 'A' of a fresh query.
		navigation.addWhereClauseItem(" AND ATRNAVFL EQ 'X'");
		getDataFromSapSystemTable(navigation, new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				BWInfoObject attribute = getItem(row[1].trim());
				// Both the characteristic and the attribute must be loaded InfoObjects.
				if (io == null || attribute == null) return;
				BWInfoObject.NavigationAttribute nav = new BWInfoObject.NavigationAttribute(io.getName(), attribute);
				io.getNavAttributes().put(nav.getTechName(), nav);
				// If two characteristics gave the same technical name, the later row wins.
				_navigationAttributeIndex.put(nav.getTechName(), io);
			}
		});
	}

	@Override
	protected void queryDetails(Collection<BWInfoObject> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		// Attributes and text settings are filtered on CHABASNM, compounding on IOBJNM, each
		// table's first column.
		getDataFromSapSystemTable(filter(getQuery_initAttributes(), "CHABASNM", objectsToLoad, isFilterApplied), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				BWInfoObject attribute = getItem(row[1].trim());
				if (io == null || attribute == null) return;
				// The attribute must itself be a loaded InfoObject; its position comes through
				// toInt, so a blank one becomes 0.
				io.getDetails().getAttributes().add(new BWInfoObject.Attribute(attribute, (short) toInt(row[2])));
			}
		});
		getDataFromSapSystemTable(filter(getQuery_initTextSettings(), "CHABASNM", objectsToLoad, isFilterApplied), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				if (io == null) return;
				BWInfoObject.InfoObjectDetails details = io.getDetails();
				// A flag is true only for "X"; blank or anything else is false.
				details.hasShortTexts = row[1].trim().equals("X");
				details.hasMediumTexts = row[2].trim().equals("X");
				details.hasLongTexts = row[3].trim().equals("X");
				details.isLanguageDependent = row[4].trim().equals("X");
				details.isTimeDependent = row[5].trim().equals("X");
			}
		});
		getDataFromSapSystemTable(filter(getQuery_initCompounding(), "IOBJNM", objectsToLoad, isFilterApplied), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWInfoObject io = getItem(row[0].trim());
				BWInfoObject compound = getItem(row[1].trim());
				if (io == null || compound == null) return;
				io.getCompaundAttributes().add(new BWInfoObject.Attribute(compound, (short) toInt(row[2])));
			}
		});
	}

	/** Limits a query to the given InfoObjects: " AND field IN ('A', 'B')". */
	private static SQLQuery filter(SQLQuery query, String field, Collection<BWInfoObject> objects, boolean isFilterApplied)
	{
		// Without a filter the query is returned unchanged and reads the whole table.
		if (!isFilterApplied)
			return query;
		query.addWhereClauseItem(" AND " + field + " IN (");
		boolean isFirst = true;
		for (BWInfoObject io : objects)
		{
			query.addWhereClauseItem(new WhereClauseItem(String.format(isFirst ? "'%s'" : ", '%s'", io.getName()), true));
			isFirst = false;
		}
		// Through setDetails objects is never empty, since it returns early on an empty
		// collection, so the IN list always has an entry.
		query.addWhereClauseItem(")");
		return query;
	}

	private static int toInt(String value)
	{
		String v = value.trim();
		// An optional minus sign and digits only: " 42 " gives 42, while "" or "1.5" gives 0.
		return v.matches("-?\\d+") ? Integer.parseInt(v) : 0;
	}

	public SQLQuery getQuery_initInfoObjects() throws MIRException
	{
		final String[] fields = {"IOBJNM", "IOBJTP", "CONTTIMESTMP", "TIMESTMP", "OWNER"};
		SQLQuery query = new SQLQuery("RSDIOBJ", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initInfoObjectTexts() throws MIRException
	{
		final String[] fields = {"IOBJNM", "TXTSH", "TXTLG"};
		SQLQuery query = new SQLQuery("RSDIOBJT", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initCharacteristics() throws MIRException
	{
		final String[] fields = {"CHANM", "DATATP", "OUTPUTLEN", "CHABASNM"};
		SQLQuery query = new SQLQuery("RSDCHA", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initKeyFigures() throws MIRException
	{
		final String[] fields = {"KYFNM", "DATATP", "AGGREGATE", "OUTPUTLEN", "DECIMALS"};
		SQLQuery query = new SQLQuery("RSDKYF", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initAttributes() throws MIRException
	{
		final String[] fields = {"CHABASNM", "ATTRINM", "POSIT", "ATRNAVFL"};
		SQLQuery query = new SQLQuery("RSDBCHATR", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initTextSettings() throws MIRException
	{
		final String[] fields = {"CHABASNM", "TXTSHFL", "TXTMDFL", "TXTLGFL", "LANGUFL", "TXTTIMDFL"};
		SQLQuery query = new SQLQuery("RSDCHABAS", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initCompounding() throws MIRException
	{
		final String[] fields = {"IOBJNM", "IOBJCMP", "POSIT"};
		SQLQuery query = new SQLQuery("RSDIOBJCMP", fields);
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		return query;
	}
}
