/*
 * Entry point of the export bridge. It opens an ODI instance from the JDBC, master, work
 * repository and supervisor options. It then runs an OdiExportProcessor over the directory
 * structure loaded from the mix manager, inside a transaction of that instance. Any failure is
 * logged and turned into a MIRException, and the instance is closed on every path.
 */
package MITI.bridges.oracle.odi.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIROracleDataIntegrator12.MBE_ODI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.transaction.support.TransactionTemplate;

public class MIROracleDataIntegratorExport extends JavaBridge implements MultiModelExport
{
    public void run(MIRDirectoryStructureModel directoryStructureModel, BridgeOptions options, MIRMixManager xmiManager) throws MIRException
    {
        MIRDirectoryStructureModel directoryStructure = directoryStructureModel;
        // The structure passed in is replaced by the one the mix manager loads; a null result ends
        // the export without any message.
        directoryStructure = xmiManager.loadDirectoryStructure();
        if (directoryStructure == null)
            return;
        
        MBE_ODI.MSG_START_EXPORTING.log();
        String driver = null;
        
        OdiInstance odiInstance = null;
        
        try
        {
            String dbUrl = options.getValue(MBE_ODI.BP_URL_JDBC, true);
            driver = options.getValue(MBE_ODI.BP_DRIVER_CLASS, true);
    
            odiInstance = BridgeUtils.getOdiInstance(dbUrl, driver,
            options.getValue(MBE_ODI.BP_USER_MASTER, false),
            options.getValue(MBE_ODI.BP_PASSWORD_MASTER, false),
            options.getValue(MBE_ODI.BP_WORK_REPOSITORY, false),
            options.getValue(MBE_ODI.BP_SUPERVISOR_NAME, false),
            options.getValue(MBE_ODI.BP_SUPERVISOR_PASSWORD, false));
        	

        	
            // The template uses the transaction manager of the instance just opened, so the
            // processor's work runs inside that instance's transaction.
            TransactionTemplate txnTemplate =  new TransactionTemplate(odiInstance.getTransactionManager());
            try
            {
            	txnTemplate.execute(new OdiExportProcessor(odiInstance, xmiManager, directoryStructure));
            }
            finally
            {
                // A static completion flag on OdiExportProcessor decides whether the rollback
                // message is logged, including when execute threw.
                if (!OdiExportProcessor.IsSuccessfullyCompleted)
                {
                    MBE_ODI.ERR_EXPORT_ROLLED_BACK.log();
                }
            }
    
            // Authentication is closed only on the normal path; after a failure, only the instance
            // close in the outer finally block runs.
            BridgeUtils.closeAuthentication();
        }
        catch (Throwable e)
        {
            // At debug level the failure is also printed. It is always rethrown as a
            // MIRException that does not carry the original exception.
            if (MIRLogger.getLogger().getLevel() >= MessageLiteral.DEBUG)
            {
                e.printStackTrace(System.err);
            }
            throw new MIRException("Export failed due to an ODI API exception.");
        }
        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }
}
