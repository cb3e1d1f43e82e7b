/*
 * Supplies what all BW containers share: the name-keyed store of objects, the two-step read
 * protocol and the read helpers every subclass uses. A subclass builds an SQLQuery and passes it
 * to getDataFromSapSystemTable with a ResponseProcessor, which usually creates objects with
 * addItem in queryBaseData or finds them with getItem in queryDetails, so base reads must run
 * before detail reads. setLanguage and setPathToDump must be called before any read, since the
 * query builders put _lng into their text and every read looks up its dump file. Setting
 * _isImportCompleted in queryBaseData turns later setDetails calls into no-ops.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.ABAP;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.sdk.MIRFolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The BW objects of one type, keyed by name, read from the SAP system in two steps: the base data
 * of all objects (setBaseData), then the details of the objects to import (setDetails).
 * <p>
 * With a dump directory set (setPathToDump), every table read and BAPI call is answered from the
 * dump file the same read wrote there before; a read with no dump file yet goes to the SAP system
 * and writes its file. So a run against the system fills the dump and later runs need no system.
 * A dump file holds one row a line, values tab-separated, with tab, newline and backslash written
 * as \t, \n and \\.
 */
public abstract class BWContainerBase<T extends BWObject> {

	/** Handles one row of a table read: its values in the order of the query's columns. */
	public abstract class ResponseProcessor {
		/**
		 * tableRow always has at least as many values as the query has columns, padded with empty
		 * strings, so a processor may index any column.
		 */
		public abstract void launch(String[] tableRow) throws MIRException;
	}

	private final IDBCaller _dbCaller;
	/**
	 * Insertion order is kept, so getItems returns objects in the order the reads added them;
	 * replacing a name keeps its first position.
	 */
	private final Map<String, T> _items = new LinkedHashMap<String, T>();
	private MIRFolder _container;
	/**
	 * Empty means no dump: getDumpFile returns null and every read goes to the SAP system.
	 */
	private String _pathToDump = "";
	/** The logon language of the texts to read. */
	protected String _lng = "";
	/** Set when the base data holds all there is, so there are no details to read. */
	protected boolean _isImportCompleted = false;

	public BWContainerBase(IDBCaller dbCaller) {
		_dbCaller = dbCaller;
	}

	protected abstract void queryBaseData() throws MIRException;

	/**
	 * Reads the details of some objects; isFilterApplied is false when they are all the objects,
	 * so the reads need no filter on their names.
	 */
	protected abstract void queryDetails(Collection<T> objectsToLoad, boolean isFilterApplied) throws MIRException;

	/** The date of the latest change of the objects; no container reads one. */
	protected String queryLatestModificationDate() throws MIRException {
		// The call always throws UnsupportedOperationException, so the return is never reached.
		throwUnimplementedException();
		return null;
	}

	/** Reads the base data of all objects. */
	public void setBaseData() throws MIRException {
		queryBaseData();
	}

	/** Reads the details of the given objects, which are objects of this container. */
	@SuppressWarnings("unchecked")
	public void setDetails(Collection<? extends BWObject> objectsToLoad) throws MIRException {
		// Once the base data holds everything, or there is nothing to read, no query is made at
		// all.
		if (_isImportCompleted || objectsToLoad == null || objectsToLoad.isEmpty())
			return;
		// The filter is on only when fewer objects are asked for than the container holds: 3 of 10
		// items gives true, all 10 gives false, so subclasses read whole tables. The cast relies
		// on callers passing this container's own objects.
		queryDetails((Collection<T>) objectsToLoad, objectsToLoad.size() < _items.size());
	}

	public void setLanguage(String language) {
		// Null becomes "" so queries formatting LANGU EQ '%s' never hold the text null.
		_lng = language == null ? "" : language;
	}

	public void setPathToDump(String pathToDump) {
		_pathToDump = pathToDump == null ? "" : pathToDump;
	}

	public Collection<T> getItems() {
		return _items.values();
	}

	public T getItem(String name) {
		return name == null ? null : _items.get(name);
	}

	/** Adds an object; one of the same name is replaced. */
	public void addItem(T item) {
		_items.put(item.getName(), item);
	}

	public void clearItems() {
		_items.clear();
	}

	/** The folder of this container's objects, named after the container ("BWInfoCubes": "InfoCubes"). */
	public MIRFolder getContainer() {
		// Built once on the first call; later calls return the same folder.
		if (_container == null) {
			_container = new MIRFolder();
			String name = getClass().getSimpleName();
			// "BWDataSources" gives the name "DataSources", while the native id keeps the full
			// class name.
			_container.setName(name.startsWith("BW") ? name.substring(2) : name);
			_container.setNativeType("Container");
			_container.setNativeId(getClass().getSimpleName());
		}
		return _container;
	}

	protected void throwUnimplementedException() throws MIRException {
		// An unchecked exception carrying the subclass name, thrown even though the method
		// declares MIRException.
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	/** Runs a table read and hands each row to the processor. */
	protected void getDataFromSapSystemTable(SQLQuery query, ResponseProcessor processor) throws MIRException {
		List<String[]> rows;
		// The file name depends on the table and the whole query text, so the same table read with
		// another where clause or language gets its own file.
		File dump = getDumpFile(query.get_tableName(), query.toString());
		// Only an existing regular file is replayed; otherwise the system answers and, with a dump
		// directory set, its rows are saved for the next run.
		if (dump != null && dump.isFile()) {
			rows = readDump(dump);
		} else {
			rows = _dbCaller.getDataFromSapSystemTable(query);
			if (dump != null)
				writeDump(dump, rows);
		}
		// Every row is padded to the number of query columns: a two-value row of a three-column
		// query reaches the processor as {a, b, ""}; longer rows pass unchanged.
		for (String[] row : rows)
			processor.launch(pad(row, query.get_columns() == null ? 0 : query.get_columns().length));
	}

	/**
	 * Calls a BAPI with the given import parameters and returns the rows of one of its tables,
	 * each a map of field name to value.
	 */
	protected Collection<Map<String, String>> getDataFromSapViaBapi(String bapiName, Map<String, String> parameters, String tabName) throws MIRException {
		// Sorting the parameters makes the request text independent of the caller's map order, so
		// {B=2, A=1} and {A=1, B=2} map to the same file.
		Map<String, String> sorted = new TreeMap<String, String>(parameters);
		File dump = getDumpFile(bapiName, sorted + " " + tabName);
		if (dump != null && dump.isFile()) {
			List<String[]> lines = readDump(dump);
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			// The first dump line is the header of field names; each later line becomes one map
			// from header name to value.
			for (int i = 1; i < lines.size(); i++) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				// A line shorter than the header yields a map with only the fields it has.
				for (int j = 0; j < lines.get(0).length && j < lines.get(i).length; j++)
					row.put(lines.get(0)[j], lines.get(i)[j]);
				rows.add(row);
			}
			return rows;
		}
		List<Map<String, String>> rows = _dbCaller.getDataFromSapViaBapi(bapiName, parameters).getTable(tabName);
		if (dump != null) {
			List<String[]> lines = new ArrayList<String[]>();
			List<String> header = new ArrayList<String>();
			// The header is the union of field names over all rows, in first-seen order, so rows
			// with different fields fit one table.
			for (Map<String, String> row : rows)
				for (String key : row.keySet())
					if (!header.contains(key))
						header.add(key);
			// With no rows the header is written as an empty line, which reads back as a header
			// with one empty name and no rows, so the replay also returns an empty list.
			lines.add(header.toArray(new String[header.size()]));
			for (Map<String, String> row : rows) {
				String[] line = new String[header.size()];
				// A field a row lacks is written as "", so replay returns it with an empty value
				// where the live call had no entry.
				for (int j = 0; j < line.length; j++)
					line[j] = row.containsKey(header.get(j)) ? row.get(header.get(j)) : "";
				lines.add(line);
			}
			writeDump(dump, lines);
		}
		return rows;
	}

	/**
	 * The ABAP code of the given code ids (table RSAABAP: CODEID, LINE_NO, LINE), by code id;
	 * ids without lines are left out.
	 */
	protected Map<String, ABAP> getAbapCode(Collection<String> codeIds) throws MIRException {
		final Map<String, ABAP> code = new LinkedHashMap<String, ABAP>();
		List<String> ids = new ArrayList<String>();
		// Null, empty and repeated ids are dropped, so each id appears once in the IN list.
		for (String id : codeIds)
			if (id != null && id.length() > 0 && !ids.contains(id))
				ids.add(id);
		// With no ids nothing is queried and the empty map is returned.
		if (ids.isEmpty())
			return code;
		SQLQuery query = new SQLQuery("RSAABAP", new String[] {"CODEID", "LINE_NO", "LINE"});
		query.addWhereClauseItem("CODEID IN (");
		// Ids A and B build the condition CODEID IN ('A', 'B').
		for (int i = 0; i < ids.size(); i++)
			query.addWhereClauseItem(new WhereClauseItem(String.format(i == 0 ? "'%s'" : ", '%s'", ids.get(i)), true));
		query.addWhereClauseItem(")");
		getDataFromSapSystemTable(query, new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException {
				// Rows are grouped by trimmed code id; the code line itself stays untrimmed so its
				// indentation survives.
				String id = row[0].trim();
				ABAP abap = code.get(id);
				if (abap == null) {
					abap = new ABAP(id);
					code.put(id, abap);
				}
				abap.addCodeLine(row[1].trim(), row[2]);
			}
		});
		return code;
	}

	private static String[] pad(String[] row, int length) {
		// Rows already long enough are returned as they are, never cut.
		if (row.length >= length)
			return row;
		String[] padded = new String[length];
		for (int i = 0; i < length; i++)
			padded[i] = i < row.length ? row[i] : "";
		return padded;
	}

	/** The dump file of a read ("RSDCUBE_1a2b3c4d.dump"), null without a dump directory. */
	private File getDumpFile(String name, String request) {
		if (_pathToDump.length() == 0)
			return null;
		// Characters outside letters, digits and underscore become "_", so "/BIC/X" gives
		// "_BIC_X_" followed by the request hash as eight hex digits; a negative hash also prints
		// as eight digits.
		return new File(_pathToDump, name.replaceAll("[^A-Za-z0-9_]", "_") + "_" + String.format("%08x", request.hashCode()) + ".dump");
	}

	private static List<String[]> readDump(File file) throws MIRException {
		List<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			String line;
			while ((line = reader.readLine()) != null) {
				// The -1 limit keeps trailing empty values, so "a\t\t" splits into three values
				// rather than one.
				String[] values = line.split("\t", -1);
				// Unescaping runs after the split because escaped tabs are written as backslash-t
				// and never as real tabs.
				for (int i = 0; i < values.length; i++)
					values[i] = unescape(values[i]);
				rows.add(values);
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
		return rows;
	}

	private static void writeDump(File file, List<String[]> rows) throws MIRException {
		try {
			// The dump directory is created on the first write.
			if (file.getParentFile() != null)
				Files.createDirectories(file.getParentFile().toPath());
			// Rows go to a .part file first and are moved in place only when complete, so a failed
			// write never leaves a partial dump that a later run, seeing the file exist, would
			// replay.
			File part = new File(file.getPath() + ".part");
			try (BufferedWriter writer = Files.newBufferedWriter(part.toPath(), StandardCharsets.UTF_8)) {
				for (String[] row : rows) {
					for (int i = 0; i < row.length; i++) {
						if (i > 0)
							writer.write('\t');
						writer.write(escape(row[i]));
					}
					writer.write('\n');
				}
			}
			Files.move(part.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	private static String escape(String value) {
		// Null is written as empty, so replayed values are "" where the live read had null.
		if (value == null)
			return "";
		// Backslashes are doubled first; doing it last would also double the backslashes just
		// added for tab and newline.
		return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
	}

	private static String unescape(String value) {
		StringBuilder text = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// A backslash followed by t or n becomes a tab or newline, and followed by any other
			// character becomes that character alone; a backslash at the very end stays as it is.
			if (c == '\\' && i + 1 < value.length()) {
				char n = value.charAt(++i);
				text.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
			} else {
				text.append(c);
			}
		}
		return text.toString();
	}
}
