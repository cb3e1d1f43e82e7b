// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import oracle.odi.domain.adapter.topology.IPhysicalSchema;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Carries its data server, schema and catalog names and a set of prefixes and masks, each returned
 * as stored; defaultSchema lets OdiDataServer.getDefaultPhysicalSchema pick it before the first
 * listed schema.
 */
public class OdiPhysicalSchema extends AbstractOdiEntity implements IPhysicalSchema
{
    protected OdiDataServer dataServer;
    protected String schemaName;
    protected String catalogName;
    protected String workCatalogName;
    protected String workSchemaName;
    protected String errorTablePrefix;
    protected String integrationTablePrefix;
    protected String journalTablePrefix;
    protected String journalTriggerPrefix;
    protected String journalViewPrefix;
    protected String loadingTablePrefix;
    protected String localObjectMask;
    protected String localSequenceMask;
    protected String partitionMask;
    protected String remoteObjectMask;
    protected String remoteSequenceMask;
    protected String subPartitionMask;
    protected String temporaryIndexPrefix;
    protected boolean defaultSchema;

    protected OdiPhysicalSchema()
    {
    }

    public OdiDataServer getDataServer()
    {
        return dataServer;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public String getWorkCatalogName()
    {
        return workCatalogName;
    }

    public String getWorkSchemaName()
    {
        return workSchemaName;
    }

    public String getErrorTablePrefix()
    {
        return errorTablePrefix;
    }

    public String getIntegrationTablePrefix()
    {
        return integrationTablePrefix;
    }

    public String getJournalTablePrefix()
    {
        return journalTablePrefix;
    }

    public String getJournalTriggerPrefix()
    {
        return journalTriggerPrefix;
    }

    public String getJournalViewPrefix()
    {
        return journalViewPrefix;
    }

    public String getLoadingTablePrefix()
    {
        return loadingTablePrefix;
    }

    public String getLocalObjectMask()
    {
        return localObjectMask;
    }

    public String getLocalSequenceMask()
    {
        return localSequenceMask;
    }

    public String getPartitionMask()
    {
        return partitionMask;
    }

    public String getRemoteObjectMask()
    {
        return remoteObjectMask;
    }

    public String getRemoteSequenceMask()
    {
        return remoteSequenceMask;
    }

    public String getSubPartitionMask()
    {
        return subPartitionMask;
    }

    public String getTemporaryIndexPrefix()
    {
        return temporaryIndexPrefix;
    }

    /**
     * Gives null when no data server is set.
     */
    public OdiTechnology getTechnology()
    {
        return dataServer == null ? null : dataServer.getTechnology();
    }
}
