/*
 * Declares two warning messages about SQL statements that could not be parsed, one for any
 * connection and one for ODBC connections, and registers one instance of the catalog. Both
 * messages take the connection name as the first argument and the count as the second, even though
 * {1} comes first in the text.
 */
package MITI.messages.MIRMicrosoftSqlServerIs;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the SSIS design tree processing.
 */
public class MBC_SSISDX extends MessageCatalog
{
	public static final MessageInstance_String_String MSG_PARSE_ERROR = new MessageInstance_String_String(WARNING, "{1} SQL statement(s) of the connection \"{0}\" could not be parsed.");
	public static final MessageInstance_String_String MSG_PARSE_ERROR_ODBC = new MessageInstance_String_String(WARNING, "{1} SQL statement(s) of the ODBC connection \"{0}\" could not be parsed.");

	static
	{
		register(new MBC_SSISDX());
	}
}
