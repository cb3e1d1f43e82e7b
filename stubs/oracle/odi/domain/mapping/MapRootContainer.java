// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.root.NamedObject;

public abstract class MapRootContainer extends FCOMapComponentOwner implements NamedObject
{
    protected String name;
    protected String description;
    protected OdiFolder folder;
    protected List<IMapComponent> components = new ArrayList<>();

    protected MapRootContainer()
    {
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public OdiFolder getFolder()
    {
        return folder;
    }

    public List<IMapComponent> getComponents()
    {
        return components;
    }

    public OdiProject getProject()
    {
        return folder == null ? null : folder.getProject();
    }

    public String getQualifiedName()
    {
        return name;
    }

    /** Every component, also those inside composite components. */
    public List<MapComponent> getAllComponents()
    {
        List<MapComponent> all = new ArrayList<>();
        for (IMapComponent component : components)
            ((MapComponent) component).collect(all);
        return all;
    }
}
