// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.scenario;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Links a folder to its parent, subfolders, scenarios and load plans through stored lists.
 */
public class OdiScenarioFolder extends AbstractOdiEntity
{
    protected OdiScenarioFolder parentScenFolder;
    protected List<OdiScenarioFolder> subFolders = new ArrayList<>();
    protected List<OdiScenario> scenarios = new ArrayList<>();
    protected List<OdiLoadPlan> loadPlans = new ArrayList<>();

    protected OdiScenarioFolder()
    {
    }

    public OdiScenarioFolder getParentScenFolder()
    {
        return parentScenFolder;
    }

    public List<OdiScenarioFolder> getSubFolders()
    {
        return subFolders;
    }

    public List<OdiScenario> getScenarios()
    {
        return scenarios;
    }

    public List<OdiLoadPlan> getLoadPlans()
    {
        return loadPlans;
    }
}
