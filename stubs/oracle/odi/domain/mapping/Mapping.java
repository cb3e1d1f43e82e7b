// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.topology.OdiContext;

public class Mapping extends MapRootContainer
{
    protected OdiContext defaultContext;
    protected Mapping shortcutBaseObject;

    protected Mapping()
    {
    }

    public Mapping getShortcutBaseObject()
    {
        return shortcutBaseObject;
    }

    public IContext getDefaultContext()
    {
        return defaultContext;
    }

    public Number getInternalId()
    {
        return id;
    }

    public boolean isShortcut()
    {
        return shortcutBaseObject != null;
    }
}
