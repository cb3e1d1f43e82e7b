// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.topology.OdiContext;

public class OdiLoadPlanStepRunScenario extends OdiLoadPlanStep
{
    protected String scenarioName;
    protected String scenarioVersion;
    protected OdiContext context;

    protected OdiLoadPlanStepRunScenario()
    {
    }

    public OdiContext getContext()
    {
        return context;
    }

    public Tag getScenarioTag()
    {
        return new Tag(scenarioName, scenarioVersion);
    }
}
