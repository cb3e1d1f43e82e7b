// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

public class PivotComponent extends MapComponent
{
    protected MapExpression rowLocator;

    public PivotComponent()
    {
        super("PIVOT", true);
    }

    public MapExpression getRowLocator()
    {
        return rowLocator;
    }
}
