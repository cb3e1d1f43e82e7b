/*
 * Gives the shared database writer its Teradata connection properties and overrides nothing else.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.TeradataConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a Teradata table: an INSERT of the schema's columns is the operation.
 */
public class tTeradataOutput extends GenericDatabaseWriter
{
    /**
     * Returns a new TeradataConnection for the given converter on each call, matching
     * tTeradataInput.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new TeradataConnection(converter);
    }
}
