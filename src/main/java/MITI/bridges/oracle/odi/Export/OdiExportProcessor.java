/*
 * Walks the MIR directory structure inside one ODI repository transaction and hands each model it
 * finds to the code that writes it to ODI. doInTransaction first picks the export context, then
 * recurses through the folders, keeping the chain of MIR folders in a shared path list. Query
 * mappings go to MappingExporter and business-rule task models to a new CustomFunctionsProcessor,
 * both placed in the ODI folder resolved from that path. Those exporters receive this object,
 * which gives out the entity manager, the context and datastore lookups; a MIRException is
 * rethrown unchecked so the failure leaves the callback.
 */
package MITI.bridges.oracle.odi.Export;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.core.persistence.transaction.support.TransactionCallback;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.topology.OdiContext;

/**
 * The work of the export, run in one transaction of the ODI repository: each query mapping of the
 * directory structure goes to the ODI folder named like its nearest MIR folder, and the custom
 * functions of each business rule become a procedure there, named after the rule. Any failure rolls the transaction back.
 */
public class OdiExportProcessor implements TransactionCallback
{
    /** Set when the last export ran through; false while it runs and after a failure. */
    public static boolean IsSuccessfullyCompleted = false;

    /** The property that marks a transformation task model as a business rule. */
    private static final String BUSINESS_RULE_DEFINITION = "__BUSINESS_RULE_DEFINITION__";

    private final OdiInstance odiInstance;
    private final MIRMixManager mixManager;
    private final MIRDirectoryStructureModel directoryStructure;
    /**
     * Set by doInTransaction before any content is exported; stays null when the repository has no
     * context.
     */
    private OdiContext exportContext;

    public OdiExportProcessor(OdiInstance odiInstance, MIRMixManager mixManager, MIRDirectoryStructureModel directoryStructure)
    {
        this.odiInstance = odiInstance;
        this.mixManager = mixManager;
        this.directoryStructure = directoryStructure;
    }

    @Override
    public Object doInTransaction()
    {
        // Reset first, so a run that throws leaves the flag false.
        IsSuccessfullyCompleted = false;
        try
        {
            // Only the first context returned is taken; which one that is depends on the order
            // findAll gives.
            for (OdiContext context : getODIEntityManager().findAll(OdiContext.class))
            {
                exportContext = context;
                break;
            }
            // The path starts empty, so content at the top level, outside any folder, finds no ODI
            // folder.
            exportContents(directoryStructure.getFolderContentIterator(), new ArrayList<MIRFolder>());
        }
        catch (MIRException e)
        {
            // Wrapped in an unchecked exception because doInTransaction can't declare
            // MIRException; it is this exception leaving the callback that ends the transaction in
            // failure.
            throw new IllegalStateException(e.getMessage(), e);
        }
        IsSuccessfullyCompleted = true;
        return null;
    }

    private void exportContents(Iterator<MIRFolderContent> contents, List<MIRFolder> path) throws MIRException
    {
        while (contents.hasNext())
        {
            MIRFolderContent folderContent = contents.next();
            if (folderContent instanceof MIRFolder)
            {
                // The folder is pushed before its contents are visited and popped after, so path
                // always holds the chain from the top down to the current folder.
                path.add((MIRFolder) folderContent);
                exportContents(((MIRFolder) folderContent).getFolderContentIterator(), path);
                path.remove(path.size() - 1);
            }
            else if (folderContent instanceof MIRDiQueryMappingContent)
            {
                // Each content's model is loaded only when the walk reaches it.
                MIRModel model = mixManager.loadModel((MIRContent) folderContent);
                OdiFolder folder = getFolder(path);
                if (model instanceof MIRQueryMapping && folder != null)
                    new MappingExporter(this).export((MIRQueryMapping) model, folder);
                else
                    BridgeUtils.debugMsg("No ODI folder for '" + folderContent.getName() + "'");
            }
            else if (folderContent instanceof MIRDiDesignTaskContent)
            {
                MIRModel model = mixManager.loadModel((MIRContent) folderContent);
                OdiFolder folder = getFolder(path);
                // Only task models carrying the business rule property become procedures; other
                // design tasks are skipped without a message.
                if (model instanceof MIRTransformationTaskModel && model.getPropertyValue(BUSINESS_RULE_DEFINITION) != null && folder != null)
                {
                    // A new processor is made for each rule, and the procedure is named after the
                    // content.
                    CustomFunctionsProcessor customFunctions = new CustomFunctionsProcessor(this, mixManager, directoryStructure);
                    customFunctions.processExcelBusinessRule((MIRTransformationTaskModel) model);
                    customFunctions.createProcedure(folderContent.getName(), folder);
                }
            }
        }
    }

    /**
     * The ODI folder named like the nearest of the MIR folders (innermost first); null when none is.
     */
    private OdiFolder getFolder(List<MIRFolder> path)
    {
        // All folders of the repository are read on each call; names are compared exactly, and
        // when several ODI folders share a name the first in findAll order wins.
        Collection<OdiFolder> folders = getODIEntityManager().findAll(OdiFolder.class);
        // For path Sales/Daily, a folder named Daily wins; Sales is tried only when no folder is
        // named Daily.
        for (int i = path.size() - 1; i >= 0; i--)
            for (OdiFolder folder : folders)
                if (folder.getName().equals(path.get(i).getName()))
                    return folder;
        return null;
    }

    /**
     * The ODI datastore named like the classifier; null when there is none.
     */
    public OdiDataStore getDatastore(MIRClassifier classifier)
    {
        // Unlike folders, datastore names match ignoring case, and the first match wins.
        for (OdiDataStore dataStore : getODIEntityManager().findAll(OdiDataStore.class))
            if (dataStore.getName().equalsIgnoreCase(classifier.getName()))
                return dataStore;
        return null;
    }

    /** The context of the export: the first context of the repository. */
    public OdiContext getExportODIContext()
    {
        return exportContext;
    }

    public IOdiEntityManager getODIEntityManager()
    {
        // Fetched from the instance on every call.
        return odiInstance.getTransactionalEntityManager();
    }

    public OdiInstance getOdiInstance()
    {
        return odiInstance;
    }
}
