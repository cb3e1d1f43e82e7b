// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.xrefs.expression.Expression;

public class OdiFilter extends AbstractOdiEntity
{
    protected Expression whereClause;

    protected OdiFilter()
    {
    }

    public Expression getWhereClause()
    {
        return whereClause;
    }
}
