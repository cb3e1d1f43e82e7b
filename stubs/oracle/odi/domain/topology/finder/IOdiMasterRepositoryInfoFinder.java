// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology.finder;

import oracle.odi.core.persistence.IOdiEntityFinder;
import oracle.odi.domain.topology.OdiMasterRepositoryInfo;

public interface IOdiMasterRepositoryInfoFinder extends IOdiEntityFinder
{
    OdiMasterRepositoryInfo find();
}
