// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiWorkRepositoryInfo extends AbstractOdiEntity
{
    protected String technologyCode;

    protected OdiWorkRepositoryInfo()
    {
    }

    public String getTechnologyCode()
    {
        return technologyCode;
    }

    public int getShortId()
    {
        return id;
    }
}
