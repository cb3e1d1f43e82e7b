// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.xrefs.expression.Expression;

/** The command a procedure line runs. */
public class OdiProcedureLineCmd extends oracle.odi.core.repository.RepositoryObject
{
    protected OdiContext executionContext;
    protected OdiTechnology technology;
    protected boolean autoCommit;
    protected Expression expression;

    public OdiProcedureLineCmd()
    {
    }

    public void setExecutionContext(OdiContext context)
    {
        executionContext = context;
    }

    public void setTechnology(OdiTechnology technology)
    {
        this.technology = technology;
    }

    public void setAutoCommitMode()
    {
        autoCommit = true;
    }

    public void setExpression(Expression expression)
    {
        this.expression = expression;
    }
}
