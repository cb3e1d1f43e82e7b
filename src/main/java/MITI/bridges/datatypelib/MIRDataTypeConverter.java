/*
 * Converts type names through data type tables that are read from class path resources on first
 * use and kept in static caches shared by every converter. A converter is built in three steps.
 * First, find resolves the store name through the aliases and tries a tool's own "TOOL.STORE"
 * table before the store's table. Next, closest picks the table version. Finally, getTable parses
 * that table file into an import map and an export map keyed by normalized names. Imports map a
 * native type to its row. Exports map a MIR type to the first row that allows export.
 */
package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts data types between a data store (a database or a tool) and the model, through the
 * data type table of that data store.
 *
 * The tables ship in MITI/bridges/datatypelib (class path resources): DataStores.tsv lists each
 * data store type with a version and its table file; DataStoreAliases.tsv gives other names of
 * the types ("PostgreSQL", "SQL Server", ...). A table has one line per native type: native type,
 * MIR data type (a MIRBaseTypeList name), direction ("both" when left out, "import" or
 * "export") and the data the tool keeps with the type (optional). Importing reads a native type
 * as its MIR data type; exporting writes a MIR data type as the first native type whose line
 * allows export. A table of a tool's own view of a data store is named "TOOL.STORE"
 * (e.g. "TALEND.ORACLE"); a converter for that tool uses it before the table of the store.
 */
public class MIRDataTypeConverter {

	private static final String RESOURCES = "/MITI/bridges/datatypelib/";
	/**
	 * "undefined" is both the result for an unknown native type and a name that isUndefined
	 * recognizes in any case.
	 */
	private static final String UNDEFINED = "undefined";

	private final MIRDataStoreVersion targetDataStore;
	private final Table table;

	/** The converter of a data store, with no tool. */
	public MIRDataTypeConverter(MIRDataStoreVersion dataStore) throws MIRException {
		this(dataStore, "");
	}

	/**
	 * The converter of the table closest to the data store version (see findClosestImportVersion).
	 * @throws MIRException when no table of the data store exists
	 */
	public MIRDataTypeConverter(MIRDataStoreVersion dataStore, String tool) throws MIRException {
		Found found = find(dataStore, tool);
		// find gives null for a null or invalid store, and for a type without a table of its own
		// unless the tool has one. The message then names the store's toString, or "" for null.
		if (found == null) {
			throw new MIRException(BLIB.ERR_UNSUPPORTED_DATA_STORE.getMessage(dataStore != null ? dataStore.toString() : ""));
		}
		// The reported target is the store type with the version of the chosen table, not the
		// version that was asked for. For example, asking for ORACLE 12.1.0 when DataStores.tsv
		// lists "10" and "11" reports ORACLE 11.0.0.
		this.targetDataStore = found.version;
		// Tables are cached by file name, so converters of the same table share one Table
		// instance.
		this.table = getTable(found.entry.file);
	}

	/**
	 * The data store version of the table that converts the given data store: of the tables of
	 * its type (for a tool, the tool's own tables first), the one of the highest version not
	 * above the given one, else the lowest. Null when the type has no table.
	 */
	public static MIRDataStoreVersion findClosestImportVersion(MIRDataStoreVersion dataStore, String tool) {
		Found found = find(dataStore, tool);
		return found != null ? found.version : null;
	}

	/** True for a type name that stands for no known type (null, empty or "undefined"). */
	public static boolean isUndefined(String typeName) {
		return typeName == null || typeName.isEmpty() || typeName.equalsIgnoreCase(UNDEFINED);
	}

	/** The data store (type and version) of the table this converter uses. */
	public MIRDataStoreVersion getTargetDataStore() {
		return targetDataStore;
	}

	/** The MIR data type (e.g. "SQL_VARCHAR") of a native type, "undefined" when unknown. */
	public String getImportTypeName(String nativeType) {
		// The lookup normalizes the name, so "  nvarchar " finds a row written "NVARCHAR".
		Row row = table.getImportRow(nativeType);
		return row != null ? row.mirType : UNDEFINED;
	}

	/**
	 * A new derived type (not in a model) for a native type: named by the native type, with its
	 * MIR data type, length and scale, and the native data type nativeName (the native type when
	 * nativeName is empty). An unknown native type gives a type named "undefined", of data type
	 * "undefined", that keeps the native data type.
	 */
	public MIRDerivedType getImportType(String nativeType, int length, int scale, String nativeName) {
		Row row = table.getImportRow(nativeType);
		MIRDerivedType type = new MIRDerivedType();
		// The name is the row's native type as the table spells it, while the native data type
		// keeps the caller's spelling. For example, "varchar" matching a row "VARCHAR" gives the
		// name VARCHAR and the native data type "varchar" when nativeName is empty.
		type.setName(row != null ? row.nativeType : UNDEFINED);
		type.setDataType(row != null ? row.mirType : UNDEFINED);
		type.setLength(length);
		type.setScale(scale);
		// A null nativeName falls back to the trimmed native type, and a null native type as well
		// gives "".
		type.setNativeDataType(nativeName != null && !nativeName.isEmpty() ? nativeName : (nativeType != null ? nativeType.trim() : ""));
		return type;
	}

	/**
	 * The native type that a MIR data type (given by any of its MIRBaseTypeList names) is written
	 * as.
	 * @throws MIRException when the table has none for it
	 */
	public String getExportTypeName(String mirDataType) throws MIRException {
		return getExportRow(mirDataType).nativeType;
	}

	/**
	 * The native type that a type of the model is written as, with its length, scale and tool data.
	 * A derived type without a data type of its own takes the one of its base type.
	 * @throws MIRException when the table has none for its data type
	 */
	public ExportDataTypeInfo getExportType(MIRType type) throws MIRException {
		String dataType = type.getDataType();
		// The base type is consulted only when the type's own data type is empty. A derived type
		// with no base passes the empty name on to getExportRow.
		if (dataType.isEmpty() && type instanceof MIRDerivedType) {
			MIRConcreteType base = ((MIRDerivedType) type).getDerivedFromConcreteType();
			if (base != null) {
				dataType = base.getDataType();
			}
		}
		Row row = getExportRow(dataType);
		// Length and scale come from the model type, not the table. The MIR type in the result is
		// spelled as the table row writes it.
		return new ExportDataTypeInfo(row.nativeType, row.mirType, type.getLength(), type.getScale(), row.toolData);
	}

	private Row getExportRow(String mirDataType) throws MIRException {
		// MIRBaseTypeList maps any of a type's names to its data type name. When it knows none,
		// the given name is looked up as it is, after normalizing.
		String dataType = MIRBaseTypeList.getDataTypeName(mirDataType);
		Row row = table.exports.get(normalize(dataType != null ? dataType : mirDataType));
		if (row == null) {
			throw new MIRException(BLIB.ERR_UNKNOWN_EXPORT_DATA_TYPE.getMessage(mirDataType, targetDataStore.getDataStoreType()));
		}
		return row;
	}

	// ------------------------------------------------------------------ tables

	/** A data store version and its table file, as DataStores.tsv lists them. */
	private static class Entry {
		final MIRDataStoreVersion version;
		final String file;

		Entry(MIRDataStoreVersion version, String file) {
			this.version = version;
			this.file = file;
		}
	}

	/** An entry found for a data store, with the version the converter reports. */
	private static class Found {
		final Entry entry;
		final MIRDataStoreVersion version;

		Found(Entry entry, MIRDataStoreVersion version) {
			this.entry = entry;
			this.version = version;
		}
	}

	/**
	 * One table line: native type, MIR type, and tool data ("" when the line has no fourth field).
	 */
	private static class Row {
		final String nativeType;
		final String mirType;
		final String toolData;

		Row(String nativeType, String mirType, String toolData) {
			this.nativeType = nativeType;
			this.mirType = mirType;
			this.toolData = toolData;
		}
	}

	/**
	 * imports is keyed by normalized native type and exports by normalized MIR type. Each map
	 * keeps the first line for a key, so the order of lines decides which native type an export
	 * picks.
	 */
	private static class Table {
		final Map<String, Row> imports = new HashMap<String, Row>();
		final Map<String, Row> exports = new HashMap<String, Row>();

		Row getImportRow(String nativeType) {
			return nativeType != null ? imports.get(normalize(nativeType)) : null;
		}
	}

	/**
	 * Both fields are null until the first getEntries call, which fills them together.
	 * getDataStoreType reads aliases only after calling getEntries.
	 */
	private static List<Entry> entries;
	private static Map<String, String> aliases;
	/**
	 * Parsed tables by file name, filled under the class lock and never emptied.
	 */
	private static final Map<String, Table> tables = new HashMap<String, Table>();

	/** Upper case, trimmed, inner blanks collapsed. */
	private static String normalize(String name) {
		// Example: "  Microsoft   SQL server " gives "MICROSOFT SQL SERVER".
		return name.trim().replaceAll("\\s+", " ").toUpperCase();
	}

	private static synchronized List<Entry> getEntries() {
		if (entries == null) {
			List<Entry> list = new ArrayList<Entry>();
			for (String[] fields : readTsv("DataStores.tsv")) {
				// Appending ".0.0" fills in the missing parts. "11" gives 11.0.0, and "11.2" gives
				// the parts 11, 2, 0, 0, of which the first three are used.
				String[] version = (fields[1] + ".0.0").split("\\.");
				list.add(new Entry(new MIRDataStoreVersion(fields[0], Integer.parseInt(version[0]), Integer.parseInt(version[1]),
						Integer.parseInt(version[2])), fields[2]));
			}
			Map<String, String> names = new HashMap<String, String>();
			for (String[] fields : readTsv("DataStoreAliases.tsv")) {
				// Aliases map a normalized alias to the type as the alias file writes it. That
				// target is normalized again when it is used.
				names.put(normalize(fields[0]), fields[1]);
			}
			// aliases is assigned before entries, so once entries is non-null the aliases are in
			// place.
			aliases = names;
			entries = list;
		}
		return entries;
	}

	private static synchronized Table getTable(String file) throws MIRException {
		Table table = tables.get(file);
		if (table == null) {
			table = new Table();
			for (String[] fields : readTsv(file)) {
				// A line without a third field counts as direction "both".
				String direction = fields.length > 2 ? fields[2].trim() : "";
				Row row = new Row(fields[0].trim(), fields[1].trim(), fields.length > 3 ? fields[3].trim() : "");
				String nativeKey = normalize(row.nativeType);
				String mirKey = normalize(row.mirType);
				// A row with direction "export" stays out of imports, and one with "import" stays
				// out of exports. Any other word, or none, puts the row in both. A later line for
				// a key already present is ignored.
				if (!direction.equalsIgnoreCase("export") && !table.imports.containsKey(nativeKey)) {
					table.imports.put(nativeKey, row);
				}
				if (!direction.equalsIgnoreCase("import") && !table.exports.containsKey(mirKey)) {
					table.exports.put(mirKey, row);
				}
			}
			tables.put(file, table);
		}
		return table;
	}

	/** The lines of a resource table, split at tabs; blank lines and '#' comments left out. */
	private static List<String[]> readTsv(String name) {
		List<String[]> lines = new ArrayList<String[]>();
		// A missing resource gives an empty list, so an unknown table file yields an empty table
		// rather than an error.
		InputStream in = MIRDataTypeConverter.class.getResourceAsStream(RESOURCES + name);
		if (in == null) {
			return lines;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Only a '#' in the very first column marks a comment; an indented '#' line is
				// kept as data.
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				// String.split drops trailing empty fields, so an empty last column counts as
				// absent.
				lines.add(line.split("\t"));
			}
		} catch (IOException e) {
			// an unreadable table holds no line
		}
		return lines;
	}

	/** The data store type that a name stands for (an alias resolved), as DataStores.tsv writes it; null when none. */
	static String getDataStoreType(String name) {
		// A blank name gives null before any table is loaded.
		if (name == null || name.trim().isEmpty()) {
			return null;
		}
		List<Entry> all = getEntries();
		String key = normalize(name);
		// An alias is resolved in one step; its target is not looked up as an alias again.
		String alias = aliases.get(key);
		if (alias != null) {
			key = normalize(alias);
		}
		for (Entry entry : all) {
			// The result is the spelling from DataStores.tsv, which closest then compares with
			// exact equals.
			if (normalize(entry.version.getDataStoreType()).equals(key)) {
				return entry.version.getDataStoreType();
			}
		}
		return null;
	}

	private static Found find(MIRDataStoreVersion dataStore, String tool) {
		if (dataStore == null || !dataStore.isValid()) {
			return null;
		}
		String type = getDataStoreType(dataStore.getDataStoreType());
		// An unknown store name is kept as it was given, so a tool table named after it can still
		// be tried.
		String typeName = type != null ? type : dataStore.getDataStoreType();
		if (tool != null && !tool.trim().isEmpty()) {
			// For example, tool "Talend" and store "Oracle" resolving to ORACLE look up
			// "Talend.ORACLE", which normalizes to match an entry or alias written
			// "TALEND.ORACLE".
			String toolType = getDataStoreType(tool.trim() + "." + typeName);
			if (toolType != null) {
				Entry entry = closest(toolType, dataStore);
				MIRDataStoreVersion version = entry.version;
				// The result carries the store type name, not the tool table's, together with the
				// tool table's version numbers.
				return new Found(entry, new MIRDataStoreVersion(typeName, version.getMajorVersion(), version.getMinorVersion(), version.getReleaseVersion()));
			}
		}
		// Without a tool table, a store type that has no DataStores.tsv entry cannot be converted.
		if (type == null) {
			return null;
		}
		Entry entry = closest(type, dataStore);
		MIRDataStoreVersion version = entry.version;
		return new Found(entry, new MIRDataStoreVersion(type, version.getMajorVersion(), version.getMinorVersion(), version.getReleaseVersion()));
	}

	/** Of the entries of the type, the highest version not above the given one, else the lowest. */
	private static Entry closest(String type, MIRDataStoreVersion dataStore) {
		// closest never returns null here, because type came from an entry whose type equals it.
		Entry below = null;
		Entry lowest = null;
		for (Entry entry : getEntries()) {
			if (!entry.version.getDataStoreType().equals(type)) {
				continue;
			}
			if (lowest == null || entry.version.compareVersion(lowest.version) < 0) {
				lowest = entry;
			}
			// Example: entries 10.0.0, 11.0.0 and 12.2.0. A request for 11.2.0 gives 11.0.0, and a
			// request for 9.0.0 gives 10.0.0, the lowest. On equal versions the first listed entry
			// stays, since only a strictly higher one replaces it.
			if (entry.version.compareVersion(dataStore) <= 0 && (below == null || entry.version.compareVersion(below.version) > 0)) {
				below = entry;
			}
		}
		return below != null ? below : lowest;
	}

	/**
	 * Group 1 is the name, matched lazily. Blanks, underscores or hyphens separate it from up to
	 * three numbers: "Oracle_11.2" gives "Oracle", 11 and 2.
	 */
	private static final Pattern NAME_AND_VERSION = Pattern.compile("(.*?)[\\s_-]*(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?\\s*");

	/**
	 * The data store version a product name stands for: "Oracle 11.2" gives ORACLE 11.2.0, "SQL
	 * Server" gives MICROSOFT SQL SERVER 9999.0.0 (the latest); an invalid version when the name
	 * names no data store type.
	 */
	static MIRDataStoreVersion getMappedDataStoreVersion(String name) {
		if (name == null) {
			return new MIRDataStoreVersion("", 0, 0, 0);
		}
		// The whole name is tried first, so a type name that itself ends in digits is not split
		// into a name and a version.
		String type = getDataStoreType(name);
		if (type != null) {
			// A name with no version gets major version 9999, so closest picks the highest table
			// version not above it.
			return new MIRDataStoreVersion(type, 9999, 0, 0);
		}
		Matcher matcher = NAME_AND_VERSION.matcher(name.trim());
		if (matcher.matches()) {
			type = getDataStoreType(matcher.group(1));
			if (type != null) {
				return new MIRDataStoreVersion(type, Integer.parseInt(matcher.group(2)),
						matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 0,
						matcher.group(4) != null ? Integer.parseInt(matcher.group(4)) : 0);
			}
		}
		// A name that resolves in neither form gives a version with an empty type, which isValid
		// rejects.
		return new MIRDataStoreVersion("", 0, 0, 0);
	}
}
