// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.odi.domain.IOdiEntity;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.topology.OdiMasterRepositoryInfo;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.topology.finder.IOdiMasterRepositoryInfoFinder;
import oracle.odi.domain.topology.finder.IOdiTechnologyFinder;

/** The finder of one entity class; the lookups of the other classes find nothing for it. */
public class RepositoryFinder implements IOdiScenarioFinder, IOdiMasterRepositoryInfoFinder, IOdiTechnologyFinder
{
    private final Repository repository;
    private final Class<? extends IOdiEntity> type;

    RepositoryFinder(Repository repository, Class<? extends IOdiEntity> type)
    {
        this.repository = repository;
        this.type = type;
    }

    public Collection<IOdiEntity> findByIds(Collection<? extends Number> ids)
    {
        List<IOdiEntity> found = new ArrayList<>();
        for (Number id : ids)
        {
            IOdiEntity entity = repository.findById(type, id);
            if (entity != null)
                found.add(entity);
        }
        return found;
    }

    public OdiMasterRepositoryInfo find()
    {
        List<OdiMasterRepositoryInfo> all = entities(OdiMasterRepositoryInfo.class);
        return all.isEmpty() ? null : all.get(0);
    }

    public OdiTechnology findByCode(String internalName)
    {
        for (OdiTechnology technology : entities(OdiTechnology.class))
            if (technology.getInternalName().equals(internalName))
                return technology;
        return null;
    }

    public OdiScenario findByTag(Tag tag)
    {
        for (OdiScenario scenario : entities(OdiScenario.class))
            if (scenario.getName().equals(tag.getName()) && scenario.getVersion().equals(tag.getVersion()))
                return scenario;
        return null;
    }

    public OdiScenario findLatestByName(String name, boolean byNumber)
    {
        OdiScenario latest = null;
        for (OdiScenario scenario : entities(OdiScenario.class))
            if (scenario.getName().equals(name) && (latest == null || compareVersions(scenario.getVersion(), latest.getVersion(), byNumber) > 0))
                latest = scenario;
        return latest;
    }

    private static int compareVersions(String a, String b, boolean byNumber)
    {
        if (byNumber && a.matches("\\d+") && b.matches("\\d+"))
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        return a.compareTo(b);
    }

    private <T> List<T> entities(Class<T> wanted)
    {
        return type.isAssignableFrom(wanted) || wanted.isAssignableFrom(type) ? repository.findAll(wanted) : new ArrayList<T>();
    }
}
