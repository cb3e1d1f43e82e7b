package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;

/**
 * Imports only the mappings and reusable mappings stored directly in the given folder. Unlike the
 * base class, it does not descend into subfolders.
 */
public class ProjectInterfacesFolderSubset extends ProjectFolderSubset
{
    public ProjectInterfacesFolderSubset(RepositorySubset repository, Long folderId, String folderGlobalId,  Long contextId, String contextGlobalId, AbstractSubset caller)
    {
        super(repository, folderId, folderGlobalId, contextId, contextGlobalId, caller, true, false);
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
        // No subfolder walk here; only this folder's own objects are processed.
        if (curFolder == null)
            return;

        // Get only objects in this folder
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
    }
}
