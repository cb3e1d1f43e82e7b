/*
 * Supplies VectorWise connection properties to the shared database writer, overriding only the
 * connection factory.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.VectorWiseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a VectorWise table: an INSERT of the schema's columns is the operation.
 */
public class tVectorWiseOutput extends GenericDatabaseWriter
{
    /**
     * Passes false as the second argument, where tVectorWiseInput passes true; both otherwise
     * build the same connection class.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new VectorWiseConnection(converter, false);
    }
}
