// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.expression.MapExpression;

public class JoinComponent extends MapComponent
{
    protected MapExpression joinCondition;
    protected String joinType;

    public JoinComponent()
    {
        super("JOIN", false);
    }

    public JoinComponent(MapRootContainer rootContainer, String name)
    {
        super(rootContainer, name, "JOIN", false);
    }

    public void setJoinCondition(String text)
    {
        joinCondition = new MapExpression(this, null, text);
    }

    public void setJoinType(String joinType)
    {
        this.joinType = joinType;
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
