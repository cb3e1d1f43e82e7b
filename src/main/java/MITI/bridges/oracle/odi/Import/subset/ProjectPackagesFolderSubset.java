package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;

/**
 * Imports only the packages stored directly in the given folder, without descending into
 * subfolders.
 */
public class ProjectPackagesFolderSubset extends ProjectFolderSubset
{
    public ProjectPackagesFolderSubset(RepositorySubset repository, Long folderId, String folderGlobalId,  Long contextId, String contextGlobalId, AbstractSubset caller)
    {
        super(repository, folderId, folderGlobalId, contextId, contextGlobalId, caller, false, true);
    }

    /**
     * Loads to the subset information necessary for identifying folders and objects involved in next import steps.
     *
     * @param curFolder the folder to be processed
     * @throws MIRException
     * @throws AdapterException
     * @throws MappingException
     */
    @Override
    protected void loadIds(OdiFolder curFolder) throws MIRException, AdapterException, MappingException
    {
        // No subfolder walk here; only this folder's own packages are processed.
        if (curFolder == null)
            return;

        // Get only objects in this folder
        if (isPackagesImport)
        {
            // Get Packages
            Collection<OdiPackage> packages = curFolder.getPackages();
            for(OdiPackage pkg : packages)
                new PackageSubset(repository, pkg, contextId, contextGlobalId, this, true).process();
        }
    }
}
