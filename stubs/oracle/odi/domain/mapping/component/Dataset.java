// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapComponent;

public class Dataset extends MapComponent
{
    protected List<IMapComponent> components = new ArrayList<>();

    public Dataset()
    {
        super("DATASET", true);
    }

    public List<IMapComponent> getComponents()
    {
        return components;
    }

    public boolean isCompositeComponent()
    {
        return true;
    }

    /** The components of the dataset that read data. */
    public List<IMapComponent> getSources()
    {
        List<IMapComponent> sources = new ArrayList<>();
        for (IMapComponent component : components)
            if (component.isSource())
                sources.add(component);
        return sources;
    }

    public void collect(List<MapComponent> all)
    {
        super.collect(all);
        for (IMapComponent component : components)
            ((MapComponent) component).collect(all);
    }
}
