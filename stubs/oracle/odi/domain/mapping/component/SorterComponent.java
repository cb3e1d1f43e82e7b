// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

public class SorterComponent extends MapComponent
{
    protected MapExpression sorterCondition;

    public SorterComponent()
    {
        super("SORTER", false);
    }

    public MapExpression getSorterCondition()
    {
        return sorterCondition;
    }
}
