/*
 * Feeds an Avro output component through GenericDatabaseWriter with HDFSStandartConnection
 * properties and a query text built from the FILENAME path instead of SQL.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.HDFSStandartConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes an Avro file. The store is the file's folder; the operation of the map is the file's name
 * (FILENAME, with its context variables resolved).
 */
public class tAvroOutput extends GenericDatabaseWriter
{
    /**
     * A new connection per call, bound to the given converter; tAvroInput uses the same class.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new HDFSStandartConnection(converter);
    }

    @Override
    protected String GetQueryText()
    {
        return ConverterUtil.getFileName(unwrapValue(GetNode().getParameterValue("FILENAME")));
    }
}
