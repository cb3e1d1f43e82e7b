/*
 * Supplies Netezza connection properties to the shared database reader; reading otherwise follows
 * GenericDatabaseReader unchanged.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.NetezzaConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Reads a Netezza table: the query (QUERY) or a SELECT of the schema's columns is the operation.
 */
public class tNetezzaInput extends GenericDatabaseReader
{
    /**
     * Builds a new NetezzaConnection from the given converter on each call; tNetezzaOutput builds
     * the same class.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new NetezzaConnection(converter);
    }
}
