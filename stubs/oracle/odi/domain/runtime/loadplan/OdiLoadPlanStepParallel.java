// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;

public class OdiLoadPlanStepParallel extends OdiLoadPlanStep
{
    protected List<OdiLoadPlanStep> childrenSteps = new ArrayList<>();

    public List<OdiLoadPlanStep> getChildrenSteps()
    {
        return childrenSteps;
    }
}
