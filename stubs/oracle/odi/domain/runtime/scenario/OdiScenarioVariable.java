// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.scenario;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiScenarioVariable extends AbstractOdiEntity
{
    protected String defaultValue;

    protected OdiScenarioVariable()
    {
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }
}
