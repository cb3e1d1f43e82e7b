// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiLoadPlanVariable extends AbstractOdiEntity
{
    protected OdiVariable.DataType dataType;

    protected OdiLoadPlanVariable()
    {
    }

    public OdiVariable.DataType getDataType()
    {
        return dataType;
    }
}
