// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.adapter.relational.IColumn;
import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

public class MapAttribute extends RepositoryObject implements IModelObject, IExpressionReferencedObject
{
    protected String name;
    protected String description;
    protected MapComponent owningComponent;
    protected MapConnectorPoint owningConnectorPoint;
    protected IDataType dataType;
    protected Integer size;
    protected Integer scale;
    protected MapExpression expression;
    protected IModelObject boundObject;
    protected String pivotMatchingRow;

    protected MapAttribute()
    {
    }

    /** A new attribute of the component, bound to the column (or to nothing). */
    public MapAttribute(MapComponent owningComponent, String name, IColumn boundColumn)
    {
        super(owningComponent);
        this.owningComponent = owningComponent;
        this.name = name;
        this.boundObject = (IModelObject) boundColumn;
        owningComponent.attributes.add(this);
    }

    /** Sets the expression that computes the attribute. */
    public void setExpressionText(String text)
    {
        expression = new MapExpression(owningComponent, this, text);
    }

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

    public IDataType getDataType()
    {
        return dataType;
    }

    public Integer getSize()
    {
        return size;
    }

    public Integer getScale()
    {
        return scale;
    }

    public MapExpression getExpression()
    {
        return expression;
    }

    public IModelObject getBoundObject()
    {
        return boundObject;
    }

    public String getPivotMatchingRow()
    {
        return pivotMatchingRow;
    }

    public String getGlobalId()
    {
        return globalId;
    }

    public MapComponent getOwner()
    {
        return owningComponent;
    }

    public String getQualifiedName()
    {
        return owningComponent.getQualifiedName() + "." + name;
    }

    public IColumn getBoundColumn()
    {
        return boundObject instanceof IColumn ? (IColumn) boundObject : null;
    }

    /** The point the attribute belongs to: the one named in the file, else the component's first output. */
    public MapConnectorPoint getOwningConnectorPoint()
    {
        if (owningConnectorPoint == null && !owningComponent.outputConnectorPoints.isEmpty())
            return owningComponent.outputConnectorPoints.get(0);
        return owningConnectorPoint;
    }
}
