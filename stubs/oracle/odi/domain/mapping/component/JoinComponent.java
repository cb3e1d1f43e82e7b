// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

public class JoinComponent extends MapComponent
{
    protected MapExpression joinCondition;
    protected String joinType;

    public JoinComponent()
    {
        super("JOIN", false);
    }

    public MapExpression getJoinCondition()
    {
        return joinCondition;
    }

    public String getJoinType()
    {
        return joinType;
    }
}
