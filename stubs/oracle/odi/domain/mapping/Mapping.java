// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.topology.OdiContext;

public class Mapping extends MapRootContainer
{
    protected OdiContext defaultContext;
    protected Mapping shortcutBaseObject;

    protected Mapping()
    {
    }

    /** A new mapping of the folder, one of its mappings; it is kept once persisted. */
    public Mapping(String name, OdiFolder folder)
    {
        this.name = name;
        this.folder = folder;
        folder.getMappings().add(this);
    }

    public void setDefaultContext(IContext context)
    {
        this.defaultContext = (OdiContext) context;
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
