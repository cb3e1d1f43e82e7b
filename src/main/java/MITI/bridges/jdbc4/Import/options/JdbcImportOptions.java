package MITI.bridges.jdbc4.Import.options;

/**
 * Extension for options common to JDBC-databases
 */
public class JdbcImportOptions extends ImportOptions
{
	/** Pattern corresponds to symbols that must be removed from SELECT statement */
	private final static String VIEW_STMNT_ILLEGAL_SYMBOLS_REXP_PATTERN = "";

	public static enum CaseSensitiveMode
	{
		/** Detect case sensitive at runtime */
		Auto,
		/** Always case sensitive */
		CaseSensitive,
		/** Always case insensitive */
		CaseInsensitive
	}

	private String extractSql = null;
	private String extractSynonym = null;
	private boolean importKeys = true;
	private CaseSensitiveMode caseSensitiveMode = CaseSensitiveMode.Auto;
	private String extractProceduresSql;

	/**
	 * Create an options object for the JDBC importer
	 * 
	 * @param driverName
	 *            Driver name
	 * @param connectString
	 *            JDBC connection string
	 */
	public JdbcImportOptions(String driverName, String connectString)
	{
		super(driverName, connectString);
	}

	/**
	 * Gets the view definition extraction sql.
	 */
	public String getExtractSql()
	{
		return extractSql;
	}

	/**
	 * @param extractSql
	 *            set the view definition extraction sql.
	 */
	public void setExtractSql(String extractSql)
	{
		this.extractSql = extractSql.replaceAll(VIEW_STMNT_ILLEGAL_SYMBOLS_REXP_PATTERN, "");
	}

	/**
	 * Gets the synonym extraction sql.
	 */
	public String getExtractSynonym()
	{
		return extractSynonym;
	}

	/**
	 * @param extractSynonym
	 *            set the synonym search sql.
	 * 
	 */
	public void setExtractSynonym(String extractSynonym)
	{
		this.extractSynonym = extractSynonym.replaceAll(VIEW_STMNT_ILLEGAL_SYMBOLS_REXP_PATTERN, "");
	}

	/**
	 * @param importKeys
	 *            to set
	 */
	public void setImportKeys(boolean importKeys)
	{
		this.importKeys = importKeys;
	}

	/**
	 * @return the importKeys
	 */
	public boolean isImportKeys()
	{
		return this.importKeys;
	}

	/**
	 * Sets the case sensitive mode to the given mode.
	 * 
	 * @param caseSensitiveMode
	 *            the new case sensitive mode
	 */
	public void setCaseSensitive(CaseSensitiveMode caseSensitiveMode)
	{
		this.caseSensitiveMode = caseSensitiveMode;
	}

	/**
	 * Gets the case sensitive mode.
	 * 
	 * @return the case sensitive mode
	 */
	public CaseSensitiveMode isCaseSensitive()
	{
		return caseSensitiveMode;
	}

	public void setExtractStoredProceduresText(String sql)
	{
		this.extractProceduresSql = sql;
	}

	public String getExtractStoredProceduresText()
	{
		return extractProceduresSql;
	}
}
