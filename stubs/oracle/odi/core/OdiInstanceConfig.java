// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core;

public class OdiInstanceConfig
{
    private final MasterRepositoryDbInfo masterRepositoryDbInfo;
    private final WorkRepositoryDbInfo workRepositoryDbInfo;

    public OdiInstanceConfig(MasterRepositoryDbInfo masterRepositoryDbInfo, WorkRepositoryDbInfo workRepositoryDbInfo)
    {
        this.masterRepositoryDbInfo = masterRepositoryDbInfo;
        this.workRepositoryDbInfo = workRepositoryDbInfo;
    }

    public MasterRepositoryDbInfo getMasterRepositoryDbInfo()
    {
        return masterRepositoryDbInfo;
    }

    public WorkRepositoryDbInfo getWorkRepositoryDbInfo()
    {
        return workRepositoryDbInfo;
    }
}
