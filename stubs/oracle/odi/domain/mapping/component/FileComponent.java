// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

public class FileComponent extends AbstractDataStorageComponent
{
    public FileComponent()
    {
        super("FILE");
    }
}
