// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiKey extends AbstractOdiEntity
{
    protected KeyType keyType;
    protected List<OdiColumn> columns = new ArrayList<>();

    protected OdiKey()
    {
    }

    public KeyType getKeyType()
    {
        return keyType;
    }

    public List<OdiColumn> getColumns()
    {
        return columns;
    }

    public enum KeyType
    {
        PRIMARY_KEY, ALTERNATE_KEY, INDEX
    }
}
