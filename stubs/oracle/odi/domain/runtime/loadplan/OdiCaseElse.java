// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiCaseElse extends AbstractOdiEntity
{
    protected OdiLoadPlanStepSerial rootStep;

    public OdiLoadPlanStepSerial getRootStep()
    {
        return rootStep;
    }
}
