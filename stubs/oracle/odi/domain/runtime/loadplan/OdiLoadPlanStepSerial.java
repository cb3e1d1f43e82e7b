// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;

public class OdiLoadPlanStepSerial extends OdiLoadPlanStep
{
    protected List<OdiLoadPlanStep> childrenSteps = new ArrayList<>();

    protected OdiLoadPlanStepSerial()
    {
    }

    public List<OdiLoadPlanStep> getChildrenSteps()
    {
        return childrenSteps;
    }
}
