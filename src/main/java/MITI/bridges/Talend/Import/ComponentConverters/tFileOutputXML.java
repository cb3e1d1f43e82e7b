/*
 * Describes XML output files as the target of a database-style writer. It supplies a
 * FileConnection for XML files, and its query text is the name derived from the FOLDER parameter.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

/**
 * Writes XML files of a folder (Map/Reduce). The store is the file's folder; the operation of the map is the file's name
 * (FOLDER, with its context variables resolved).
 */
public class tFileOutputXML extends GenericDatabaseWriter
{
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new FileConnection(converter, false, TalendFolderType.FileXML);
    }

    @Override
    protected String GetQueryText()
    {
        // FOLDER is read instead of FILENAME because this component writes into a folder rather
        // than to one named file.
        return ConverterUtil.getFileName(unwrapValue(GetNode().getParameterValue("FOLDER")));
    }
}
