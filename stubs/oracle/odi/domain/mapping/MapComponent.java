// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;
import oracle.odi.domain.mapping.properties.Property;

/**
 * A component of a mapping. Attributes, connector points and properties are held by it; the
 * component types differ by their type name and whether they project attributes or select rows.
 */
public abstract class MapComponent extends RepositoryObject implements IMapComponent
{
    protected String name;
    protected String description;
    protected MapRootContainer rootContainer;
    protected MapComponent owningComponent;
    protected List<MapAttribute> attributes = new ArrayList<>();
    protected List<MapConnectorPoint> inputConnectorPoints = new ArrayList<>();
    protected List<MapConnectorPoint> outputConnectorPoints = new ArrayList<>();
    protected List<Property> properties = new ArrayList<>();

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public MapComponent getOwningComponent()
    {
        return owningComponent;
    }

    public List<MapAttribute> getAttributes()
    {
        return attributes;
    }

    public List<MapConnectorPoint> getInputConnectorPoints()
    {
        return inputConnectorPoints;
    }

    public List<MapConnectorPoint> getOutputConnectorPoints()
    {
        return outputConnectorPoints;
    }

    public List<Property> getProperties()
    {
        return properties;
    }

    private final transient String typeName;
    private final transient boolean projector;

    protected MapComponent(String typeName, boolean projector)
    {
        this.typeName = typeName;
        this.projector = projector;
    }

    /** A new component of the mapping, added to its components. */
    protected MapComponent(MapRootContainer rootContainer, String name, String typeName, boolean projector)
    {
        this(typeName, projector);
        this.rootContainer = rootContainer;
        this.name = name;
        rootContainer.components.add(this);
    }

    /** Connects the output of this component to a new input of the other one. */
    public void connectTo(IMapComponent component)
    {
        MapComponent target = (MapComponent) component;
        if (outputConnectorPoints.isEmpty())
            outputConnectorPoints.add(new MapConnectorPoint(this, "OUTPUT1"));
        MapConnectorPoint input = new MapConnectorPoint(target, "INPUT" + (target.inputConnectorPoints.size() + 1));
        target.inputConnectorPoints.add(input);
        outputConnectorPoints.get(0).downstreamConnectedPoints.add(input);
    }

    public String getGlobalId()
    {
        return globalId;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public MapRootContainer getOwner()
    {
        return rootContainer;
    }

    public MapRootContainer getRootContainer()
    {
        return rootContainer;
    }

    public String getQualifiedName()
    {
        return owningComponent == null ? name : owningComponent.getQualifiedName() + "." + name;
    }

    public IMapComponent getDelegate() throws MappingException
    {
        return this;
    }

    public boolean isBound()
    {
        return false;
    }

    public boolean isCompositeComponent()
    {
        return false;
    }

    public boolean isProjector()
    {
        return projector;
    }

    public boolean isSelector()
    {
        return !projector;
    }

    public boolean isSource()
    {
        for (MapComponent component : rootContainer.getAllComponents())
            for (MapConnectorPoint point : component.outputConnectorPoints)
                for (MapConnectorPoint downstream : point.downstreamConnectedPoints)
                    if (downstream.owningComponent == this)
                        return false;
        return true;
    }

    public boolean isTarget()
    {
        return getDownstreamConnectedPoints().isEmpty();
    }

    /** The input points that the outputs of this component feed. */
    public List<MapConnectorPoint> getDownstreamConnectedPoints()
    {
        List<MapConnectorPoint> points = new ArrayList<>();
        for (MapConnectorPoint point : outputConnectorPoints)
            points.addAll(point.downstreamConnectedPoints);
        return points;
    }

    /** The expressions of the component's attributes. */
    public List<MapExpression> getAttributeExpressions()
    {
        List<MapExpression> expressions = new ArrayList<>();
        for (MapAttribute attribute : attributes)
            if (attribute.expression != null)
                expressions.add(attribute.expression);
        return expressions;
    }

    /** The attribute references of the component's attribute expressions. */
    public List<MapExpressionXRef> getExpressionReferences()
    {
        List<MapExpressionXRef> references = new ArrayList<>();
        for (MapExpression expression : getAttributeExpressions())
            references.addAll(expression.getCrossReferences());
        return references;
    }

    public void collect(List<MapComponent> all)
    {
        all.add(this);
    }
}
