// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiTechnology;

/** A component bound to a datastore of a model (datastore and file components). */
abstract class AbstractDataStorageComponent extends MapComponent implements DataStorageDelegate
{
    protected OdiDataStore boundDataStore;
    protected OdiContext componentContext;

    public OdiDataStore getBoundDataStore()
    {
        return boundDataStore;
    }

    protected AbstractDataStorageComponent(String typeName)
    {
        super(typeName, true);
    }

    protected AbstractDataStorageComponent(MapRootContainer rootContainer, String name, String typeName)
    {
        super(rootContainer, name, typeName, true);
    }

    public boolean isBound()
    {
        return boundDataStore != null;
    }

    public OdiTechnology getBoundTechnology()
    {
        return boundDataStore == null ? null : boundDataStore.getModel().getTechnology();
    }

    /** The context named for the component, else the mapping's default context. */
    public IContext getComponentContext()
    {
        if (componentContext == null && getRootContainer() instanceof Mapping)
            return ((Mapping) getRootContainer()).getDefaultContext();
        return componentContext;
    }

    public String getLogicalSchemaName()
    {
        return boundDataStore.getModel().getLogicalSchema().getName();
    }

    public MapRootContainer getRootComponentOwner()
    {
        return getRootContainer();
    }
}
