// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.expression.MapExpression;

public class SplitterComponent extends MapComponent
{
    public SplitterComponent()
    {
        super("SPLITTER", false);
    }
    /** The condition of one output point. */
    public MapExpression getSplitterCondition(MapConnectorPoint outputPoint)
    {
        return outputPoint.getCondition();
    }
}
