// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.expression.MapExpression;

public class FilterComponent extends MapComponent
{
    protected MapExpression filterCondition;

    public FilterComponent()
    {
        super("FILTER", false);
    }

    public FilterComponent(MapRootContainer rootContainer, String name)
    {
        super(rootContainer, name, "FILTER", false);
    }

    public void setFilterCondition(String text)
    {
        filterCondition = new MapExpression(this, null, text);
    }

    public MapExpression getFilterCondition()
    {
        return filterCondition;
    }
}
