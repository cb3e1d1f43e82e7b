/*
 * Connects the shared database writer to MySQL and changes one thing more than the other database
 * writers: the symbol placed around names.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MySqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a MySQL table: an INSERT of the schema's columns is the operation.
 */
public class tMySqlOutput extends GenericDatabaseWriter
{
    /**
     * Returns a new MySqlConnection bound to the given converter on each call, as tMySqlInput
     * does.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new MySqlConnection(converter);
    }

    /**
     * MySQL quotes names with back quotes (double quotes are strings there).
     */
    @Override
    protected String GetEscapeSymbol()
    {
        return "`";
    }
}
