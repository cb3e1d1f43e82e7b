/*
 * Describes an HDFS file as the target of a database-style writer. GenericDatabaseWriter gets its
 * connection properties from an HDFSConnection and its query text from the node's FILENAME
 * parameter.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.HDFSConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Writes a file of HDFS. The store is the file's folder; the operation of the map is the file's name
 * (FILENAME, with its context variables resolved).
 */
public class tHDFSOutput extends GenericDatabaseWriter
{
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new HDFSConnection(converter);
    }

    @Override
    protected String GetQueryText()
    {
        // The unwrapped FILENAME value, reduced to a file name.
        return ConverterUtil.getFileName(unwrapValue(GetNode().getParameterValue("FILENAME")));
    }
}
