/*
 * Supplies Oracle connection properties to the shared database writer, overriding nothing but the
 * connection factory.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.OracleConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes an Oracle table: an INSERT of the schema's columns is the operation.
 */
public class tOracleOutput extends GenericDatabaseWriter
{
    /**
     * Passes false as the second argument, where tOracleInput passes true; otherwise the two build
     * the same connection class.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new OracleConnection(converter, false);
    }
}
