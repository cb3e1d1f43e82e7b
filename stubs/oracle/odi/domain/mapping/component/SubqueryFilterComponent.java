// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

public class SubqueryFilterComponent extends MapComponent
{
    protected MapExpression subqueryFilterCondition;
    protected String subqueryFilterInputRole;
    protected String groupComparisonCondition;

    public SubqueryFilterComponent()
    {
        super("SUBQUERYFILTER", true);
    }

    public MapExpression getSubqueryFilterCondition()
    {
        return subqueryFilterCondition;
    }

    public String getSubqueryFilterInputRole()
    {
        return subqueryFilterInputRole;
    }

    public String getGroupComparisonCondition()
    {
        return groupComparisonCondition;
    }
}
