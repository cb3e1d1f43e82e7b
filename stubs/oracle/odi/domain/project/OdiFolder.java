// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiFolder extends AbstractOdiEntity
{
    protected OdiProject project;
    protected OdiFolder parentFolder;
    protected List<OdiFolder> subFolders = new ArrayList<>();
    protected List<Mapping> mappings = new ArrayList<>();
    protected List<ReusableMapping> reusableMappings = new ArrayList<>();
    protected List<OdiPackage> packages = new ArrayList<>();

    protected OdiFolder()
    {
    }

    public OdiProject getProject()
    {
        return project;
    }

    public OdiFolder getParentFolder()
    {
        return parentFolder;
    }

    public List<OdiFolder> getSubFolders()
    {
        return subFolders;
    }

    public List<Mapping> getMappings()
    {
        return mappings;
    }

    public List<ReusableMapping> getReusableMappings()
    {
        return reusableMappings;
    }

    public List<OdiPackage> getPackages()
    {
        return packages;
    }

    public Long getFolderId()
    {
        return Long.valueOf(id);
    }
}
