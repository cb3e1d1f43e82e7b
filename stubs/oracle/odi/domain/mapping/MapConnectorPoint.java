// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.mapping.expression.MapExpression;

/** An input or output point of a component; an output point names the input points it feeds. */
public class MapConnectorPoint extends RepositoryObject
{
    protected String name;
    protected MapComponent owningComponent;
    protected List<MapConnectorPoint> downstreamConnectedPoints = new ArrayList<>();
    protected IMapComponent boundObject;
    protected MapExpression condition;

    protected MapConnectorPoint()
    {
    }

    MapConnectorPoint(MapComponent owningComponent, String name)
    {
        super(owningComponent);
        this.owningComponent = owningComponent;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public MapComponent getOwningComponent()
    {
        return owningComponent;
    }

    public List<MapConnectorPoint> getDownstreamConnectedPoints()
    {
        return downstreamConnectedPoints;
    }

    public IMapComponent getBoundObject()
    {
        return boundObject;
    }

    public String getGlobalId()
    {
        return globalId;
    }

    public String getQualifiedName()
    {
        return owningComponent.getQualifiedName() + "." + name;
    }

    /** The condition attached to this point (the splitter's output conditions). */
    public MapExpression getCondition()
    {
        return condition;
    }
}
