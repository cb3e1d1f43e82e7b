// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.scenario.finder;

import oracle.odi.core.persistence.IOdiEntityFinder;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;

public interface IOdiScenarioFinder extends IOdiEntityFinder
{
    OdiScenario findByTag(Tag tag);

    /** The scenario with the name and the highest version (compared as numbers when byNumber and both are numbers). */
    OdiScenario findLatestByName(String name, boolean byNumber);
}
