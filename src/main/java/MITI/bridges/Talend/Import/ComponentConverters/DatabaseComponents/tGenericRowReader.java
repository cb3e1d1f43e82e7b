/*
 * Gets its connection the same way as tGenericRow but converts through GenericDatabaseReader. It
 * keeps the reader's own query text, because GetQueryText is not overridden here.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Reads what a database row component (tMysqlRow, tOracleRow ...) passes on, as a reader of its statement (QUERY) on the component's database.
 */
public class tGenericRowReader extends GenericDatabaseReader
{
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        // Uses the same factory lookup as tGenericRow, so the reader and writer views of a row
        // component find their connection alike.
        return ConverterFactory.gettRowConnection(converter);
    }
}
