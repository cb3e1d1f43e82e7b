// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiProject extends AbstractOdiEntity
{
    protected String code;
    protected List<OdiFolder> folders = new ArrayList<>();
    protected List<OdiVariable> variables = new ArrayList<>();
    protected List<OdiSequence> sequences = new ArrayList<>();

    protected OdiProject()
    {
    }

    public String getCode()
    {
        return code;
    }

    public List<OdiFolder> getFolders()
    {
        return folders;
    }

    public Number getProjectId()
    {
        return id;
    }
}
