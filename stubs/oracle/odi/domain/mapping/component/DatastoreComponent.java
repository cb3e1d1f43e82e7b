// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;

public class DatastoreComponent extends AbstractDataStorageComponent
{
    public DatastoreComponent()
    {
        super("DATASTORE");
    }

    /** A component of the mapping bound to the datastore, named after it, one attribute a column. */
    public DatastoreComponent(MapRootContainer rootContainer, IDataStore dataStore)
    {
        super(rootContainer, ((OdiDataStore) dataStore).getName(), "DATASTORE");
        boundDataStore = (OdiDataStore) dataStore;
        for (OdiColumn column : boundDataStore.getColumns())
            new MapAttribute(this, column.getName(), column);
    }
}
