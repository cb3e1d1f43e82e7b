// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Getters return the stored folder, root step, variable list and inherited id.
 */
public class OdiLoadPlan extends AbstractOdiEntity
{
    protected OdiScenarioFolder scenarioFolder;
    protected OdiLoadPlanStepSerial rootStep;
    protected List<OdiLoadPlanVariable> variables = new ArrayList<>();

    protected OdiLoadPlan()
    {
    }

    public OdiScenarioFolder getScenarioFolder()
    {
        return scenarioFolder;
    }

    public OdiLoadPlanStepSerial getRootStep()
    {
        return rootStep;
    }

    public List<OdiLoadPlanVariable> getVariables()
    {
        return variables;
    }

    public Number getLoadPlanId()
    {
        return id;
    }
}
