/*
 * Runs an XML file component through GenericDatabaseReader, describing the file through
 * FileConnection properties and replacing SQL with a name built from FILENAME.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

/**
 * Reads an XML file. The store is the file's folder; the operation of the map is the file's name
 * (FILENAME, with its context variables resolved).
 */
public class tFileInputXML extends GenericDatabaseReader
{
    /**
     * FileXML is passed here, where the delimited, JSON and regex readers pass FileDelimited.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new FileConnection(converter, TalendFolderType.FileXML);
    }

    @Override
    protected String GetQueryText()
    {
        return ConverterUtil.getFileName(unwrapValue(GetNode().getParameterValue("FILENAME")));
    }
}
