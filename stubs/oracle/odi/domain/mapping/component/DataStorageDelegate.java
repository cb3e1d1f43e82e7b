// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.topology.OdiTechnology;

public interface DataStorageDelegate
{
    String getGlobalId();

    String getName();

    String getQualifiedName();

    MapRootContainer getRootContainer();

    IDataStore getBoundDataStore();

    OdiTechnology getBoundTechnology();

    /** The context the component reads or writes in. */
    IContext getComponentContext();
}
