// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;

/** A step of a load plan. */
public abstract class OdiLoadPlanStep extends AbstractOdiEntity
{
    protected int order;
    protected List<OdiLoadPlanStepVariable> loadPlanStepVariables = new ArrayList<>();

    protected OdiLoadPlanStep()
    {
    }

    public int getOrder()
    {
        return order;
    }

    public List<OdiLoadPlanStepVariable> getLoadPlanStepVariables()
    {
        return loadPlanStepVariables;
    }

    public Number getStepId()
    {
        return id;
    }
}
