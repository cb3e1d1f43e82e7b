/*
 * Plugs S3 into the generic database writer. The connection properties come from S3Connection, and
 * the query text is the file name taken from the KEY parameter after unwrapValue.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.S3Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes an object of an S3 bucket. The store is the file's folder; the operation of the map is the file's name
 * (KEY, with its context variables resolved).
 */
public class tS3Output extends GenericDatabaseWriter
{
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new S3Connection(converter);
    }

    @Override
    protected String GetQueryText()
    {
        return ConverterUtil.getFileName(unwrapValue(GetNode().getParameterValue("KEY")));
    }
}
