/*
 * Finds the master jobs of a Talend project: the jobs in a folder tree that no job there starts
 * through a tRunJob component. For each folder it records every item name as a root candidate
 * unless that name is already known to be called. It adds the PROCESS parameter of each tRunJob
 * node to calledModels and drops that name from the roots, then recurses into the subfolders. A
 * depth counter makes only the outermost call reset the static sets, and each call returns a copy
 * of the roots.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;

public class MasterJobFinder {
    /**
     * Both sets are static and are cleared at the start of each top-level call.
     */
    static Set<String> rootModel = new HashSet<String>();
    static Set<String> calledModels = new HashSet<String>();
    private static int depth = 0;

    public static Set<String> getMasterJobs(ProjectStructure.ProjectFolder rootFolder)
    {
        // Nested calls keep the sets, so a tRunJob found in one folder still removes its callee
        // when the callee sits in another folder.
        if (depth == 0) {
            rootModel.clear();
            calledModels.clear();
        }
        for (ProjectStructure.ProjectItem item : rootFolder.getFolderItems().values()) {
            String modelName = item.getName();
            // Order does not matter. If B is seen before A, B is added and later removed when A's
            // tRunJob names it. If A comes first, B is already in calledModels and is never added.
            // Both orders give {A}.
            if (!calledModels.contains(modelName) && !rootModel.contains(modelName)) {
                rootModel.add(modelName);
            }

            // Items with no contents still count as root candidates, because their name was added
            // above.
            EList<?> modelObjects = (EList<?>)item.getItemFileContents();
            if (modelObjects != null)
            {
                for (int i = 0; i < modelObjects.size(); i++)
                {
                    EObject candidateProcess = (EObject)modelObjects.get(i);
                    if (candidateProcess instanceof ProcessTypeImpl)
                    {
                        ProcessTypeWrapper process = new ProcessTypeWrapper((ProcessTypeImpl)candidateProcess);

                        for (NodeTypeWrapper node : process.getNodes())
                        {
                            if (node.getNode().getComponentName().equals("tRunJob"))
                            {
                                String calledModel = node.getParameterValue("PROCESS");
                                if (!calledModels.contains(calledModel)) {
                                    calledModels.add(calledModel);
                                    rootModel.remove(calledModel);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The finally block restores depth even if a subfolder throws, so the next top-level call
        // still clears the sets.
        depth++;
        try {
            for(ProjectStructure.ProjectFolder projectFolder : rootFolder.getSubfolders())
                getMasterJobs(projectFolder);
        } finally {
            depth--;
        }

        // A copy, so a later top-level call that clears the static set does not change a result
        // already returned.
        return new HashSet<String>(rootModel);
    }
}
