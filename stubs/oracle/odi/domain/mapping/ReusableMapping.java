// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import java.util.ArrayList;
import java.util.List;

public class ReusableMapping extends MapRootContainer
{
    protected ReusableMapping shortcutBaseObject;

    protected ReusableMapping()
    {
    }

    public ReusableMapping getShortcutBaseObject()
    {
        return shortcutBaseObject;
    }

    public Number getInternalId()
    {
        return id;
    }

    public boolean isShortcut()
    {
        return shortcutBaseObject != null;
    }

    /** The components that read data: sources other than the input signatures. */
    public List<IMapComponent> getSources()
    {
        List<IMapComponent> sources = new ArrayList<>();
        for (IMapComponent component : components)
            if (component.isSource() && !(component instanceof oracle.odi.domain.mapping.component.InputSignature))
                sources.add(component);
        return sources;
    }

    /** The components that write data: targets other than the output signatures. */
    public List<IMapComponent> getTargets()
    {
        List<IMapComponent> targets = new ArrayList<>();
        for (IMapComponent component : components)
            if (component.isTarget() && !(component instanceof oracle.odi.domain.mapping.component.OutputSignature))
                targets.add(component);
        return targets;
    }
}
