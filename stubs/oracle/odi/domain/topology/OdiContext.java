// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiContext extends AbstractOdiEntity implements IContext
{
    protected String code;
    protected List<OdiContextualSchemaMapping> schemaMappings = new ArrayList<>();

    protected OdiContext()
    {
    }

    public String getCode()
    {
        return code;
    }

    public Number getContextId()
    {
        return id;
    }
}
