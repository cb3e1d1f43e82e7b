/*
 * GenericDatabaseReader does all the converting; this subclass only selects which connection
 * properties go with it.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DB2Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Reads a DB2 table: the query (QUERY) or a SELECT of the schema's columns is the operation.
 */
public class tDB2Input extends GenericDatabaseReader
{
    /**
     * Builds a fresh DB2Connection for every call, tied to the converter passed in.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter)
    {
        return new DB2Connection(converter);
    }
}
