/*
 * Supplies generic JDBC connection properties to the shared database writer, overriding nothing
 * but the connection factory.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.JDBCConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a table reached through JDBC: an INSERT of the schema's columns is the operation.
 */
public class tJDBCOutput extends GenericDatabaseWriter
{
    /**
     * Returns a new JDBCConnection for the given converter on each call, the same class tJDBCInput
     * builds.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new JDBCConnection(converter);
    }
}
