// Stand-in for SAP JCo (com.sap.conn.jco, not served): the SAP system behind a destination,
// kept as a folder of table files, and the function modules the stand-in runs over them.
//
// Layout of the folder (named by the destination's jco.client.ashost; its name is the system ID):
//   <TABLE>.tsv            one file per table: a first line of tab-separated field names, then
//                          one line per row. A table whose first field is MANDT is client
//                          dependent: a logon sees only the rows of its client.
//   USR02.tsv              the users: MANDT (client), BNAME (user), PASSWORD.
//   <BAPI_NAME>/<T>.tsv    the rows a BAPI returns in its table parameter T; the BAPI's import
//                          parameters are the fields of these files and select the rows.
// DD03L (the dictionary of table fields) is computed from the table files unless the folder
// holds a DD03L.tsv of its own. Every field is of type C, as long as the longest value of its
// column.
package com.sap.conn.jco;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class SapSystemFolder
{
	static final String TABLE_FILE_SUFFIX = ".tsv";
	/**
	 * The stub's RFCSI has only these eight fields, while the SAP structure RFCSI has more, such
	 * as the release field RFCSAPRL.
	 */
	static final String[] RFCSI_FIELDS = {"RFCDEST", "RFCHOST", "RFCSYSID", "RFCDATABS", "RFCDBHOST", "RFCOPSYS", "RFCTZONE", "RFCDAYST"};

	/** Tables read so far, by file path, kept while the file is unchanged. */
	private static final Map<String, Table> tableCache = new ConcurrentHashMap<String, Table>();

	private final File folder;
	private String client = "";
	private String user = "";

	/** A table: its field names, its rows and the length of each field. */
	static final class Table
	{
		final long lastModified;
		final List<String> fields;
		final List<String[]> rows = new ArrayList<String[]>();
		int[] lengths;

		Table(long lastModified, List<String> fields)
		{
			this.lastModified = lastModified;
			this.fields = fields;
		}

		void computeLengths()
		{
			lengths = new int[fields.size()];
			Arrays.fill(lengths, 1);
			for (String[] row : rows)
				for (int i = 0; i < row.length; i++)
					lengths[i] = Math.max(lengths[i], row[i].length());
		}

		int field(String name)
		{
			return fields.indexOf(name);
		}
	}

	private SapSystemFolder(File folder)
	{
		this.folder = folder;
	}

	static SapSystemFolder open(String host) throws JCoException
	{
		File folder = new File(host);
		if (host.trim().length() == 0 || !folder.isDirectory())
			throw new JCoException("Connect to SAP gateway failed: partner '" + host + "' not reached");
		return new SapSystemFolder(folder);
	}

	String getSystemID()
	{
		return folder.getAbsoluteFile().getName().toUpperCase();
	}

	/**
	 * Checks client, user and password against USR02. The user name is not case sensitive, the
	 * password is.
	 */
	void logon(String client, String user, String password) throws JCoException
	{
		Table users = table("USR02");
		if (users == null)
			throw new JCoException("Logon refused: system " + getSystemID() + " has no user table USR02");
		int mandt = users.field("MANDT");
		int bname = users.field("BNAME");
		int passwd = users.field("PASSWORD");
		boolean clientFound = false;
		for (String[] row : users.rows)
		{
			if (!row[mandt].equals(client))
				continue;
			clientFound = true;
			if (row[bname].equalsIgnoreCase(user) && row[passwd].equals(password))
			{
				this.client = client;
				this.user = row[bname];
				return;
			}
		}
		if (!clientFound)
			throw new JCoException("Logon refused: client " + client + " is not available in system " + getSystemID());
		throw new JCoException("Logon refused: name or password is incorrect");
	}

	// ---- tables -------------------------------------------------------------------------------

	Table table(String name) throws JCoException
	{
		File file = new File(folder, name + TABLE_FILE_SUFFIX);
		if (file.isFile())
			return readTable(file);
		if (name.equals("DD03L"))
			return dictionary();
		return null;
	}

	static Table readTable(File file) throws JCoException
	{
		String key = file.getAbsolutePath();
		Table table = tableCache.get(key);
		if (table != null && table.lastModified == file.lastModified())
			return table;
		try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
		{
			String header = reader.readLine();
			if (header == null)
				throw new JCoException("Table file " + file + " has no header line");
			table = new Table(file.lastModified(), Arrays.asList(header.trim().toUpperCase().split("\t")));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				if (line.length() == 0)
					continue;
				String[] row = new String[table.fields.size()];
				String[] values = line.split("\t", -1);
				for (int i = 0; i < row.length; i++)
					row[i] = i < values.length ? values[i] : "";
				table.rows.add(row);
			}
		}
		catch (IOException e)
		{
			throw new JCoException("Table file " + file + " cannot be read: " + e.getMessage());
		}
		table.computeLengths();
		tableCache.put(key, table);
		return table;
	}

	/**
	 * DD03L computed from the table files: one row per field of every table.
	 */
	private Table dictionary() throws JCoException
	{
		Table dictionary = new Table(0, Arrays.asList("TABNAME", "FIELDNAME", "POSITION", "KEYFLAG", "INTTYPE", "LENG"));
		File[] files = folder.listFiles();
		if (files != null)
		{
			Arrays.sort(files);
			for (File file : files)
			{
				String fileName = file.getName();
				if (!file.isFile() || !fileName.endsWith(TABLE_FILE_SUFFIX))
					continue;
				String tableName = fileName.substring(0, fileName.length() - TABLE_FILE_SUFFIX.length());
				Table table = readTable(file);
				for (int i = 0; i < table.fields.size(); i++)
				{
					// KEYFLAG is always left empty and INTTYPE is always C, while a real DD03L
					// marks key fields with X and gives each field its own type.
					dictionary.rows.add(new String[] {tableName, table.fields.get(i), String.format("%04d", i + 1),
						"", "C", String.format("%06d", table.lengths[i])});
				}
			}
		}
		dictionary.computeLengths();
		return dictionary;
	}

	JCoRecordMetaData getStructureDefinition(String name) throws JCoException
	{
		if (name.equals("RFCSI"))
			return new JCoRecordMetaData(name, Arrays.asList(RFCSI_FIELDS));
		Table table = table(name);
		if (table == null)
			throw new JCoException("Structure " + name + " not found in system " + getSystemID());
		return new JCoRecordMetaData(name, table.fields);
	}

	// ---- functions ----------------------------------------------------------------------------

	private File bapiFolder(String name)
	{
		return new File(folder, name);
	}

	private File[] bapiTableFiles(String name)
	{
		File[] files = bapiFolder(name).listFiles((dir, fileName) -> fileName.endsWith(TABLE_FILE_SUFFIX));
		if (files == null)
			return new File[0];
		Arrays.sort(files);
		return files;
	}

	boolean hasFunction(String name)
	{
		switch (name)
		{
			case "RFC_READ_TABLE":
			case "STFC_CONNECTION":
			case "RFC_SYSTEM_INFO":
				return true;
			default:
				// Only these three modules and the BAPI_ folders exist as functions in this stub,
				// while a real system's repository offers all of its function modules.
				return name.startsWith("BAPI_") && bapiFolder(name).isDirectory();
		}
	}

	void declareParameters(JCoFunction function)
	{
		JCoParameterList in = function.getImportParameterList();
		JCoParameterList out = function.getExportParameterList();
		JCoParameterList tables = function.getTableParameterList();
		switch (function.getName())
		{
			case "RFC_READ_TABLE":
				for (String name : new String[] {"QUERY_TABLE", "DELIMITER", "NO_DATA", "ROWSKIPS", "ROWCOUNT"})
					in.addValue(name);
				tables.addTable("OPTIONS", "TEXT");
				tables.addTable("FIELDS", "FIELDNAME", "OFFSET", "LENGTH", "TYPE", "FIELDTEXT");
				tables.addTable("DATA", "WA");
				break;
			case "STFC_CONNECTION":
				in.addValue("REQUTEXT");
				out.addValue("ECHOTEXT");
				out.addValue("RESPTEXT");
				break;
			case "RFC_SYSTEM_INFO":
				out.addStructure("RFCSI_EXPORT", RFCSI_FIELDS);
				break;
			default:
				// a BAPI: one table parameter per file, its fields are the import parameters
				Set<String> inNames = new LinkedHashSet<String>();
				for (File file : bapiTableFiles(function.getName()))
				{
					try
					{
						List<String> fields = readTable(file).fields;
						String fileName = file.getName();
						tables.addTable(fileName.substring(0, fileName.length() - TABLE_FILE_SUFFIX.length()), fields.toArray(new String[0]));
						inNames.addAll(fields);
					}
					catch (JCoException e)
					{
						// an unreadable file declares no table; executing the function reports it
					}
				}
				for (String name : inNames)
					in.addValue(name);
				break;
		}
	}

	void execute(JCoFunction function, JCoDestination destination) throws JCoException
	{
		switch (function.getName())
		{
			case "RFC_READ_TABLE":
				readTable(function);
				break;
			case "STFC_CONNECTION":
				JCoParameterList out = function.getExportParameterList();
				out.setValue("ECHOTEXT", function.getImportParameterList().getString("REQUTEXT"));
				out.setValue("RESPTEXT", String.format("SAP system %s, client %s, user %s, %s", getSystemID(), client, user,
					new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date())));
				break;
			case "RFC_SYSTEM_INFO":
				systemInfo(function.getExportParameterList().getStructure("RFCSI_EXPORT"), destination);
				break;
			default:
				if (!hasFunction(function.getName()))
					throw new JCoException("Function module " + function.getName() + " not found");
				bapi(function);
				break;
		}
	}

	private void systemInfo(JCoStructure rfcsi, JCoDestination destination)
	{
		String host;
		try
		{
			host = InetAddress.getLocalHost().getHostName();
		}
		catch (IOException e)
		{
			host = "localhost";
		}
		TimeZone zone = TimeZone.getDefault();
		Date now = new Date();
		rfcsi.setValue("RFCDEST", destination.getDestinationName());
		// RFCHOST and RFCDBHOST name the machine that runs this stub, while a real system reports
		// its own application server and database hosts.
		rfcsi.setValue("RFCHOST", host);
		rfcsi.setValue("RFCSYSID", getSystemID());
		rfcsi.setValue("RFCDATABS", getSystemID());
		rfcsi.setValue("RFCDBHOST", host);
		rfcsi.setValue("RFCOPSYS", System.getProperty("os.name"));
		rfcsi.setValue("RFCTZONE", Integer.toString(zone.getOffset(now.getTime()) / 1000));
		rfcsi.setValue("RFCDAYST", zone.inDaylightTime(now) ? "X" : "");
	}

	/**
	 * RFC_READ_TABLE: the rows of QUERY_TABLE that satisfy the WHERE clause in OPTIONS (its lines
	 * joined), after ROWSKIPS rows and at most ROWCOUNT of them (0: all), each in DATA as one WA
	 * line: the FIELDS (all when none are asked) padded to their LENGTH and joined by DELIMITER, at
	 * the OFFSET that FIELDS gives back.
	 */
	private void readTable(JCoFunction function) throws JCoException
	{
		JCoParameterList in = function.getImportParameterList();
		JCoParameterList tables = function.getTableParameterList();
		String tableName = in.getString("QUERY_TABLE").trim().toUpperCase();
		Table table = table(tableName);
		if (table == null)
			throw new JCoException("TABLE_NOT_AVAILABLE: table " + tableName + " does not exist");
		String delimiter = in.getString("DELIMITER");
		int skip = number(in.getString("ROWSKIPS"));
		int count = number(in.getString("ROWCOUNT"));

		JCoTable fields = tables.getTable("FIELDS");
		if (fields.getNumRows() == 0)
		{
			for (String field : table.fields)
			{
				fields.appendRow();
				fields.setValue("FIELDNAME", field);
			}
		}
		int[] columns = new int[fields.getNumRows()];
		int offset = 0;
		for (int i = 0; i < columns.length; i++)
		{
			fields.setRow(i);
			String name = fields.getString("FIELDNAME").trim().toUpperCase();
			columns[i] = table.field(name);
			if (columns[i] < 0)
				throw new JCoException("FIELD_NOT_VALID: table " + tableName + " has no field " + name);
			int length = table.lengths[columns[i]];
			fields.setValue("OFFSET", String.format("%06d", offset));
			fields.setValue("LENGTH", String.format("%06d", length));
			// TYPE is always C here and FIELDTEXT stays empty, while SAP's RFC_READ_TABLE gives
			// each field's dictionary type and description text.
			fields.setValue("TYPE", "C");
			offset += length + delimiter.length();
		}

		StringBuilder text = new StringBuilder();
		JCoTable options = tables.getTable("OPTIONS");
		for (String[] line : options.rows())
			text.append(line[0]).append(' ');
		AbapWhereClause where;
		try
		{
			where = new AbapWhereClause(text.toString(), table.fields);
		}
		catch (ParseException e)
		{
			throw new JCoException("OPTION_NOT_VALID: " + e.getMessage());
		}

		JCoTable data = tables.getTable("DATA");
		data.clear();
		if (in.getString("NO_DATA").trim().length() > 0)
			return;
		boolean clientDependent = table.fields.get(0).equals("MANDT");
		for (String[] row : table.rows)
		{
			if ((clientDependent && !row[0].equals(client)) || !where.matches(row))
				continue;
			if (skip > 0)
			{
				skip--;
				continue;
			}
			StringBuilder wa = new StringBuilder();
			for (int i = 0; i < columns.length; i++)
			{
				if (i > 0)
					wa.append(delimiter);
				String value = row[columns[i]];
				wa.append(value);
				for (int pad = value.length(); pad < table.lengths[columns[i]]; pad++)
					wa.append(' ');
			}
			// A row of any width is accepted here, while SAP's RFC_READ_TABLE returns DATA rows of
			// at most 512 characters and raises DATA_BUFFER_EXCEEDED on wider ones.
			data.appendRow(wa.toString().replaceAll(" +$", ""));
			if (count > 0 && data.getNumRows() >= count)
				break;
		}
	}

	/**
	 * A BAPI: each table parameter gets the rows of its file whose fields equal the import
	 * parameters given (non-blank) of the same name.
	 */
	private void bapi(JCoFunction function) throws JCoException
	{
		JCoParameterList in = function.getImportParameterList();
		JCoParameterList tables = function.getTableParameterList();
		for (File file : bapiTableFiles(function.getName()))
		{
			Table table = readTable(file);
			String fileName = file.getName();
			JCoTable result = tables.getTable(fileName.substring(0, fileName.length() - TABLE_FILE_SUFFIX.length()));
			result.clear();
			for (String[] row : table.rows)
			{
				boolean selected = true;
				for (int i = 0; i < row.length && selected; i++)
				{
					String value = in.getString(table.fields.get(i)).trim();
					selected = value.length() == 0 || value.equals(row[i].trim());
				}
				if (selected)
					result.appendRow(row);
			}
		}
	}

	private static int number(String text) throws JCoException
	{
		text = text.trim();
		try
		{
			return text.length() == 0 ? 0 : Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			throw new JCoException("Not a number: " + text);
		}
	}
}
