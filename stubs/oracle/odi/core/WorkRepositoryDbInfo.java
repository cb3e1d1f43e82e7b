// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core;

public class WorkRepositoryDbInfo
{
    private final String workRepositoryName;

    /**
     * Takes only the name in this stub; the ODI SDK constructor also takes pooling attributes.
     */
    public WorkRepositoryDbInfo(String workRepositoryName)
    {
        this.workRepositoryName = workRepositoryName;
    }

    public String getWorkRepositoryName()
    {
        return workRepositoryName;
    }
}
