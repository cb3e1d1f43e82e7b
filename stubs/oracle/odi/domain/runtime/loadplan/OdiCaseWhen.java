// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiCaseWhen extends AbstractOdiEntity
{
    protected int order;
    protected String value;
    protected OdiLoadPlanStepSerial rootStep;

    public int getOrder()
    {
        return order;
    }

    public String getValue()
    {
        return value;
    }

    public OdiLoadPlanStepSerial getRootStep()
    {
        return rootStep;
    }
}
