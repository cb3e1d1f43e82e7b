/*
 * Collects the settings that drive a JDBC database import: driver class and connection string,
 * driver properties such as user and password, catalog and schema name sets, SQL filter printers
 * for schemas, tables and procedures, and switches for which object kinds to load. Bridges fill it
 * through setters after construction, and importers read it back through getters. Filter getters
 * return an empty string when no printer has been set. The regular expression table filters live
 * in a static list shared by all instances, while the other mutable state belongs to each object.
 */
package MITI.bridges.jdbc4.Import.options;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Importer options for SQL databases
 */
public class ImportOptions
{
	private String className = null;
	private String connectString = "";
	private Properties driverOptions = new Properties();
	private Set<String> catalogs = new HashSet<String>();
	private Set<String> schemas = new HashSet<String>();
	private static final String DELIMITERS = ";,";
	private boolean importAllSchemas = false;

	/**
	 * Declaration order does not match the integer codes: fromInteger maps 0 to NONE and 1 to 3 to
	 * the signature levels, so ordinal() cannot stand in for the code.
	 */
	public enum SPImportType
	{
		SIGNATURE, SIGNATURE_CODE, SIGNATURE_CODE_LINEAGE, NONE;

		public static SPImportType fromInteger(int i)
		{
			switch (i)
			{
			case 0:
				return NONE;
			case 1:
				return SIGNATURE;
			case 2:
				return SIGNATURE_CODE;
			case 3:
				return SIGNATURE_CODE_LINEAGE;
			}
			// Any code outside 0 to 3 yields null, which setSPImportType stores as is;
			// isImportStoredProcedures then reports true because null is not NONE.
			return null;
		}
	}

	/**
	 * NONE by default, so stored procedures are skipped unless a setter or subclass changes it.
	 */
	private SPImportType spImportType = SPImportType.NONE;
	/**
	 * Indexes are imported by default; setMiscellaneous can only turn this on, never off.
	 */
	private boolean importIndexes = true;
	private boolean importSysObjects = false;
	private boolean isLoadTriggers = true;
	private boolean isLoadCandidateKeyColumns = true;
	private boolean isLoadForeignKeyColumns = true;
	private boolean isLoadSynonyms = true;

	private boolean isLoadDependencies = true;
	private boolean isLoadSequences = true;
	private SqlFilterPrinter schemaPrn = null;
	private SqlFilterPrinter tablesPrn = null;
	private SqlFilterPrinter proceduresPrn = null;

	/**
	 * Create an options object for the JDBC importer
	 * 
	 * @param className
	 *            Driver class name
	 * @param connectString
	 *            Database JDBC connection string
	 */
	public ImportOptions(String className, String connectString)
	{
		this.className = className;
		this.connectString = connectString;
	}

	/**
	 * Get the driver class name
	 */
	public String getDriverClassName()
	{
		return className;
	}

	/**
	 * Get the connection string
	 */
	public String getConnectionString()
	{
		return connectString;
	}

	/** Returns {@code true} if stored procedures should be imported */
	public boolean isImportStoredProcedures()
	{
		return spImportType != SPImportType.NONE;
	}

	/** Returns {@code true} if stored procedures should be imported with code and lineage */
	public boolean isSPLineage()
	{
		return spImportType == SPImportType.SIGNATURE_CODE_LINEAGE;
	}

	/** Returns {@code true} if stored procedures should be imported with code */
	public boolean isImportStoredProceduresCode()
	{
		// Both code-bearing levels count, so SIGNATURE_CODE_LINEAGE implies code as well as
		// lineage.
		return spImportType == SPImportType.SIGNATURE_CODE || spImportType == SPImportType.SIGNATURE_CODE_LINEAGE;
	}

	public void setSPImportType(SPImportType _spImportType)
	{
		spImportType = _spImportType;
	}

	public SPImportType getSPImportType()
	{
		return spImportType;
	}

	/** Sets whether indexes should be imported */
	public void setImportIndexes(boolean importIndexes)
	{
		this.importIndexes = importIndexes;
	}

	/** Returns {@code true} if indexes should be imported */
	public boolean isImportIndexes()
	{
		return importIndexes;
	}

	/**
	 * Defines the user.
	 * 
	 * @param user
	 *            the user
	 */
	public void setUser(String user)
	{
		// A null user leaves any earlier value in place, since Properties rejects null values.
		if (user != null)
		{
			driverOptions.put("user", user);
		}
	}

	/**
	 * Defines the password.
	 * 
	 * @param password
	 *            the password
	 */
	public void setPassword(String password)
	{
		if (password != null)
		{
			driverOptions.put("password", password);
		}
	}

	/**
	 * Defines a custom driver option.
	 * 
	 * @param name
	 *            the option name
	 * @param value
	 *            the option value
	 */
	public void addDriverOption(String name, String value)
	{
		if (value != null)
		{
			driverOptions.put(name, value);
		}
	}

	/**
	 * Get driver options.
	 */
	public Properties getDriverOptions()
	{
		return driverOptions;
	}

	/** Adds the catalog names from a ';'-separated list. */
	public void setCatalogs(String catalogs)
	{
		// Names are added to the existing set, trimmed, and blanks are dropped, so " a; ;b " gives
		// {a, b}. As the set is a HashSet, the catalog that getCatalog returns is whichever one
		// iteration yields first, not necessarily the first listed.
		String[] catalogNames = catalogs.split(";");
		for (String catalog : catalogNames)
		{
			String trimmedCat = catalog.trim();
			if (!trimmedCat.isEmpty())
				this.catalogs.add(trimmedCat);
		}
	}

	/** Gets first catalog name. */
	public String getCatalog()
	{
		return catalogs.isEmpty() ? null : catalogs.iterator().next();
	}

	/** Gets all catalog names. */
	public Set<String> getCatalogs()
	{
		return catalogs;
	}

	/** Sets list of schemas names. */
	public void setSchemas(String schemas)
	{
		// Adds to the schema set instead of replacing it; a lone "%" adds nothing.
		this.schemas.addAll(processSubsetExpression(schemas));
	}

	/** Gets schemas names. */
	public Set<String> getSchemas()
	{
		return schemas;
	}

	public void setSchemasFilter(SqlFilterPrinter schemaPrn)
	{
		this.schemaPrn = schemaPrn;
	}

	public String getSchemasFilter(String requiredParts)
	{
		// Without a printer the result is the empty string rather than null; the same holds for
		// the table and procedure filters.
		return (schemaPrn == null) ? "" : schemaPrn.getSQLFilter(requiredParts);
	}

	public void setTableFilter(SqlFilterPrinter tablesPrn)
	{
		this.tablesPrn = tablesPrn;
	}

	public String getTableFilter(String requiredParts)
	{
		return (tablesPrn == null) ? "" : tablesPrn.getSQLFilter(requiredParts);
	}

	public void setProceduresFilter(SqlFilterPrinter proceduresPrn)
	{
		this.proceduresPrn = proceduresPrn;
	}

	public String getProceduresFilter(String requiredParts)
	{
		return (proceduresPrn == null) ? "" : proceduresPrn.getSQLFilter(requiredParts);
	}

	/**
	 * Static, so filters added through addTableFilter build up across all instances, and
	 * getTableFilters hands out this live list.
	 */
	private static List<String> regexpTablesFilters = new ArrayList<String>();

	public static void addTableFilter(String regexp)
	{
		regexpTablesFilters.add(regexp);
	}

	public static List<String> getTableFilters()
	{
		return regexpTablesFilters;
	}

	/**
	 * @param importAllSchemas
	 *            to set
	 */
	public void setImportAllSchemes(boolean importAllSchemas)
	{
		this.importAllSchemas = importAllSchemas;
	}

	/**
	 * @return the importAllSchemas
	 */
	public boolean isImportAllSchemes()
	{
		return this.importAllSchemas;
	}

	public void setIsLoadTriggers(boolean isLoadTriggers)
	{
		this.isLoadTriggers = isLoadTriggers;
	}

	public boolean getIsLoadTriggers()
	{
		return this.isLoadTriggers;
	}

	public void setIsLoadCandidateKeyColumns(boolean isLoadCandidateKeyColumns)
	{
		this.isLoadCandidateKeyColumns = isLoadCandidateKeyColumns;
	}

	public boolean getIsLoadCandidateKeyColumns()
	{
		return this.isLoadCandidateKeyColumns;
	}

	public void setIsLoadForeignKeyColumns(boolean isLoadForeignKeyColumns)
	{
		this.isLoadForeignKeyColumns = isLoadForeignKeyColumns;
	}

	public boolean getIsLoadForeignKeyColumns()
	{
		return this.isLoadForeignKeyColumns;
	}

	public void setIsLoadSynonyms(boolean isLoadSynonyms)
	{
		this.isLoadSynonyms = isLoadSynonyms;
	}

	public boolean getIsLoadSynonyms()
	{
		return this.isLoadSynonyms;
	}

	public void setIsLoadDependencies(boolean isLoadDependencies)
	{
		this.isLoadDependencies = isLoadDependencies;
	}

	public boolean getIsLoadDependencies()
	{
		return isLoadDependencies;
	}

	public void setIsLoadSequences(boolean isLoadSequences)
	{
		this.isLoadSequences = isLoadSequences;
	}

	public boolean getIsLoadSequences()
	{
		return isLoadSequences;
	}

	/** Splits a subset expression into trimmed names; "%" yields an empty set. */
	protected Set<String> processSubsetExpression(String subsetExpr)
	{
		Set<String> res = new HashSet<String>();
		// A lone "%" after trimming, as in " % ", returns an empty set, so setSchemas adds no
		// names.
		if (subsetExpr.trim().equalsIgnoreCase("%"))
		{
			return res;
		}

		// process subset string
		String[] subsets = subsetExpr.split("");
		for (String subset : subsets)
		{
			String trimmedSchema = subset.trim();
			if (!trimmedSchema.isEmpty() && !trimmedSchema.matches(""))
				res.add(trimmedSchema);
		}
		return res;
	}

	/**
	 * Starts at 10 and changes only through setFetchSize, which setMiscellaneous also calls.
	 */
	private int fetchSize = 10;
	public boolean debugIsON = false;

	public int getFetchSize()
	{
		return fetchSize;
	}

	public void setFetchSize(int fetchSize)
	{
		this.fetchSize = fetchSize;
	}

	public void setMiscellaneous(String values) throws MIRException
	{
		// Arguments are parsed once into a map; each switch below is then tested only for the
		// presence of its key, so any value given turns it on.
		Map<String, String> miscArgs = Exec.getMiscellaneousArguments(values);
		// A value that is not an integer is logged and ignored, leaving the fetch size unchanged.
		Integer fetchSize = getIntegerOptionValue(miscArgs, "");
		if (fetchSize != null)
		{
			setFetchSize(fetchSize);
		}
		if (miscArgs.get("") != null)
		{
			importSysObjects = true;
		}
		if (miscArgs.get("") != null)
		{
			setImportIndexes(true);
		}
		if (miscArgs.get("") != null)
		{
		}
		if (miscArgs.get("") != null)
		{
		}
		if (miscArgs.get("") != null)
		{
			debugIsON = true;
		}
	}

	private Integer getIntegerOptionValue(Map<String, String> miscArgs, String optionName)
	{
		Integer value = null;
		String optionValue = miscArgs.get(optionName);
		if (optionValue != null)
		{

			try
			{
				// "50" gives 50, while "fifty" throws NumberFormatException, which is logged at
				// debug level, and null is returned.
				value = Integer.valueOf(optionValue);
			}
			catch (NumberFormatException e)
			{
				BLIB.DBG_DEBUG.log("Wrong '" + optionName + "' value " + optionValue);
			}
		}
		return value;
	}

	public SqlFilterPrinter getSchemaPrinter()
	{
		return this.schemaPrn;
	}

	public SqlFilterPrinter getTablesPrinter()
	{
		return this.tablesPrn;
	}

	public boolean getIsSystemObjectsImport()
	{
		return importSysObjects;
	}

}
