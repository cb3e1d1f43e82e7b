package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import java.util.Collection;
import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;

/**
 * Imports the mappings and reusable mappings and/or the packages of a folder and, recursively, all
 * of its subfolders, as chosen by the two flags.
 */
public class ProjectFolderSubset extends AbstractSubset
{
    /**
     * If true interfaces in a folder are imported. Set to true, when this is the subset of interfaces.
     */
    protected boolean isInterfacesImport;

    /**
     * If true packages in a folder are imported.  Set to true, when this is the subset of packages.
     */
    protected boolean isPackagesImport;

    public ProjectFolderSubset(RepositorySubset repository, Long folderId, String folderGlobalId,  Long contextId, String contextGlobalId, AbstractSubset caller, boolean isInterfacesImport, boolean isPackagesImport)
    {
        super(repository, folderId, folderGlobalId, contextId, contextGlobalId, caller);
        this.isInterfacesImport = isInterfacesImport;
        this.isPackagesImport = isPackagesImport;
    }

    @Override
    public void process() throws MIRException, AdapterException, MappingException
    {
        OdiFolder odiFolder = getEntityManager().findById(OdiFolder.class, id);

        if(odiFolder != null) {
            loadIds(odiFolder);
        } else {
            // Reported as "PF_<id>"; nothing in the folder is imported.
            repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "PF", id, "Project Folder", id));
        }
    }

    /**
     * Loads to the subset information necessary for identifying folders and objects involved in next import steps.
     *
     * @param curFolder the folder to be processed
     * @throws MIRException
     * @throws AdapterException
     * @throws MappingException
     */
    protected void loadIds(OdiFolder curFolder) throws MIRException, AdapterException, MappingException
    {
        if (curFolder == null)
            return;
        Collection<OdiFolder> subFolders = curFolder.getSubFolders();
        if (subFolders == null)
            return;
        // Get sub folders recursively
        for (OdiFolder folder : subFolders)
        {
            // Subfolders are handled before the objects of the folder itself, so the deepest
            // folders are imported first.
            loadIds(folder);
        }

        // Get objects in this folder
        if (isInterfacesImport)
        {
            // Get Mappings
            List<Mapping> mappings = curFolder.getMappings();
            for(Mapping mapping : mappings)
                new MappingSubset(repository, mapping, contextId, contextGlobalId, this, true).process();

            // Get Reusable Mappings
            List<ReusableMapping> revMappings = curFolder.getReusableMappings();
            for (ReusableMapping mapping : revMappings)
            {
                new ReusableMappingSubset(repository, mapping, contextId, contextGlobalId, this, true).process();
            }
        }
        // Both flags may be set; mappings of a folder are then imported before its packages.
        if (isPackagesImport)
        {
            // Get Packages
            Collection<OdiPackage> packages = curFolder.getPackages();
            for(OdiPackage pkg : packages)
                new PackageSubset(repository, pkg, contextId, contextGlobalId, this, true).process();
        }
    }
}
