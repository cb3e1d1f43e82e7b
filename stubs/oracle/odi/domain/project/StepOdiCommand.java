// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.xrefs.expression.Expression;

public class StepOdiCommand extends Step
{
    protected Expression commandExpression;

    protected StepOdiCommand()
    {
    }

    public Expression getCommandExpression()
    {
        return commandExpression;
    }
}
