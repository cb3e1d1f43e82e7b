/*
 * GenericDatabaseWriter does the whole conversion; this class only names the connection properties
 * the writer uses.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AS400Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes an AS/400 (DB2 for i) table: an INSERT of the schema's columns is the operation.
 */
public class tAS400Output extends GenericDatabaseWriter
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
