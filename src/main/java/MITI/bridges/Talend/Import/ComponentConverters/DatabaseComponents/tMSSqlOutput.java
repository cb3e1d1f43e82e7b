/*
 * Gives the shared database writer its Microsoft SQL Server connection properties and inherits
 * everything else from GenericDatabaseWriter.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MSSQLConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a Microsoft SQL Server table: an INSERT of the schema's columns is the operation.
 */
public class tMSSqlOutput extends GenericDatabaseWriter
{
    /**
     * A new MSSQLConnection per call, bound to the given converter; GetEscapeSymbol is not
     * overridden here, unlike in tMySqlOutput.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new MSSQLConnection(converter);
    }
}
