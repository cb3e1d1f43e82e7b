// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.adapter.topology;

import oracle.odi.domain.topology.OdiDataServer;

public interface IPhysicalSchema
{
    String getGlobalId();

    String getName();

    OdiDataServer getDataServer();

    ITechnology getTechnology();

    String getCatalogName();

    String getWorkCatalogName();

    String getWorkSchemaName();

    String getErrorTablePrefix();

    String getIntegrationTablePrefix();

    String getJournalTablePrefix();

    String getJournalTriggerPrefix();

    String getJournalViewPrefix();

    String getLoadingTablePrefix();

    String getLocalObjectMask();

    String getLocalSequenceMask();

    String getPartitionMask();

    String getRemoteObjectMask();

    String getRemoteSequenceMask();

    String getSubPartitionMask();

    String getTemporaryIndexPrefix();
}
