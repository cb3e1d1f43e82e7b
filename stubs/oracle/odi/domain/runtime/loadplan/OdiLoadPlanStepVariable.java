// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiLoadPlanStepVariable extends AbstractOdiEntity
{
    protected OdiLoadPlanVariable loadPlanVariable;
    protected String value;

    protected OdiLoadPlanStepVariable()
    {
    }

    public OdiLoadPlanVariable getLoadPlanVariable()
    {
        return loadPlanVariable;
    }

    public String getValue()
    {
        return value;
    }
}
