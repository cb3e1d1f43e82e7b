// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.adapter.topology;

import oracle.odi.domain.topology.OdiDataServer;

public interface ILocation
{
    IContext getContext();

    IPhysicalSchema getPhysicalSchema();

    OdiDataServer getDataServer();
}
