/*
 * The conversion logic lives in GenericDatabaseWriter; this class only provides the connection
 * properties that writer should use.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DBConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a table of a generic database: an INSERT of the schema's columns is the operation.
 */
public class tDBOutput extends GenericDatabaseWriter
{
    /**
     * Hands back a new DBConnection per call, built on the converter passed in.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new DBConnection(converter);
    }
}
