// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

public class DatastoreComponent extends AbstractDataStorageComponent
{
    public DatastoreComponent()
    {
        super("DATASTORE");
    }
}
