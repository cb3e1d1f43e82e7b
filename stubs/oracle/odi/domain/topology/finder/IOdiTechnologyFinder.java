// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology.finder;

import oracle.odi.core.persistence.IOdiEntityFinder;
import oracle.odi.domain.topology.OdiTechnology;

public interface IOdiTechnologyFinder extends IOdiEntityFinder
{
    OdiTechnology findByCode(String internalName);
}
