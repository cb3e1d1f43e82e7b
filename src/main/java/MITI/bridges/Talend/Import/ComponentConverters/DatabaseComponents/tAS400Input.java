/*
 * All conversion comes from GenericDatabaseReader; this class only chooses which connection
 * properties that reader works with.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AS400Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Reads an AS/400 (DB2 for i) table: the query (QUERY) or a SELECT of the schema's columns is the operation.
 */
public class tAS400Input extends GenericDatabaseReader
{
    /**
     * Returns a new AS400Connection on each call, bound to the converter passed in.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new AS400Connection(converter);
    }
}
