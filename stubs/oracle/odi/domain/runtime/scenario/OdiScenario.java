// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.scenario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Tags pair name and version; source component class and numeric id are null when no component is
 * set.
 */
public class OdiScenario extends AbstractOdiEntity
{
    protected String version;
    protected OdiScenarioFolder scenarioFolder;
    protected List<OdiScenarioVariable> scenarioVariables = new ArrayList<>();
    protected AbstractRepositoryEntity sourceComponent;

    protected OdiScenario()
    {
    }

    public String getVersion()
    {
        return version;
    }

    public OdiScenarioFolder getScenarioFolder()
    {
        return scenarioFolder;
    }

    public List<OdiScenarioVariable> getScenarioVariables()
    {
        return scenarioVariables;
    }

    public Number getScenarioId()
    {
        return id;
    }

    public Tag getTag()
    {
        return new Tag(name, version);
    }

    public Class<?> getSourceComponentClass()
    {
        return sourceComponent == null ? null : sourceComponent.getClass();
    }

    public Serializable getSourceComponentId()
    {
        return sourceComponent == null ? null : sourceComponent.getNumericId();
    }
}
