/*
 * Everything but the connection comes from GenericDatabaseWriter; only the connection properties
 * are picked here.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.GreenplumConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a Greenplum table: an INSERT of the schema's columns is the operation.
 */
public class tGreenplumOutput extends GenericDatabaseWriter
{
    /**
     * Creates a new GreenplumConnection for each call, on the converter supplied.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new GreenplumConnection(converter);
    }
}
