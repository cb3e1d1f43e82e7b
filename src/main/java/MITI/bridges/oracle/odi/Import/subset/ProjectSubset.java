/*
 * Imports a whole ODI project. The id is looked up as an OdiProject, and each of its root folders
 * is passed to the inherited loadIds. Because both import flags are set, loadIds recurses into
 * subfolders and processes mappings, reusable mappings and packages as execution points.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiProject;

public class ProjectSubset extends ProjectFolderSubset
{
    public ProjectSubset(RepositorySubset repository, Long rootFolderId, String globalId, Long contextId, String contextGlobalId, AbstractSubset caller)
    {
        super(repository, rootFolderId, globalId, contextId, contextGlobalId, caller, true, true);
    }

    @Override
    public void process() throws MIRException, AdapterException, MappingException
    {
        // The id given to the constructor as rootFolderId is used here as a project id.
        OdiProject odiProject = getEntityManager().findById(OdiProject.class, id);

        if(odiProject != null)
        {
            // Only root folders are listed here; loadIds reaches the subfolders itself.
            Collection<OdiFolder> folders = odiProject.getFolders();    // get all root folders of this project
            for (OdiFolder folder : folders)
            {
                loadIds(folder);
            }
        }
        else
        {
            // A missing project is reported as content PR_<id>, and nothing is imported.
            repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "PR", id, "Project", id));
        }
    }
}
