// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiModelFolder extends AbstractOdiEntity
{
    protected OdiModelFolder parentModelFolder;
    protected List<OdiModelFolder> modelFolders = new ArrayList<>();
    protected List<OdiModel> models = new ArrayList<>();

    protected OdiModelFolder()
    {
    }

    public OdiModelFolder getParentModelFolder()
    {
        return parentModelFolder;
    }

    public List<OdiModelFolder> getModelFolders()
    {
        return modelFolders;
    }
}
