/*
 * Treats a row component's statement as a write: GenericDatabaseWriter does the conversion, while
 * this class finds the connection through ConverterFactory and supplies the statement text itself.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Runs the statement (QUERY) of a database row component (tMysqlRow, tOracleRow ...): the statement is the operation, its connection is the one of the component's database.
 */
public class tGenericRow extends GenericDatabaseWriter
{
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        // The connection comes from ConverterFactory.gettRowConnection rather than a fixed class,
        // because one converter serves the row components of many databases.
        return ConverterFactory.gettRowConnection(converter);
    }

    /**
     * The statement of the component, with its context variables resolved.
     */
    @Override
    protected String GetQueryText()
    {
        // A missing or null QUERY gives ""; any other value is trimmed before it goes through
        // unwrapValue.
        String query = GetNode().isParameterExists("QUERY") ? GetNode().getParameterValue("QUERY") : null;
        return query == null ? "" : unwrapValue(query.trim());
    }
}
