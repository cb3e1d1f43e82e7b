// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.List;

public class OdiSubModel extends AbstractOdiSubModel
{
    protected List<OdiSubModel> subModels = new ArrayList<>();

    public List<OdiSubModel> getSubModels()
    {
        return subModels;
    }
}
