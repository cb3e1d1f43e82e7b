/*
 * Runs a JSON output component through GenericDatabaseWriter with FileConnection properties and a
 * name built from FILENAME replacing the inherited query text.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

/**
 * Writes a JSON file. The store is the file's folder; the operation of the map is the file's name
 * (FILENAME, with its context variables resolved).
 */
public class tFileOutputJSON extends GenericDatabaseWriter
{
    /**
     * FileDelimited is passed, the same folder type tFileInputJSON uses for reading.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new FileConnection(converter, TalendFolderType.FileDelimited);
    }

    @Override
    protected String GetQueryText()
    {
        return ConverterUtil.getFileName(unwrapValue(GetNode().getParameterValue("FILENAME")));
    }
}
