/*
 * Supplies Informix connection properties to the shared database writer; every other conversion
 * step is inherited unchanged from GenericDatabaseWriter.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.InformixConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes an Informix table: an INSERT of the schema's columns is the operation.
 */
public class tInformixOutput extends GenericDatabaseWriter
{
    /**
     * Returns a fresh InformixConnection bound to the given converter on each call, so this class
     * keeps no connection state of its own.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new InformixConnection(converter);
    }
}
