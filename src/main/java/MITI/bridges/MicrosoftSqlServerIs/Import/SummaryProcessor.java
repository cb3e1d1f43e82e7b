/*
 * Finishes an SSIS scan: it may switch SDK case sensitivity off, loads the directory structure
 * from the cached multi-model file, runs the SSIS design tree processor, then logs that
 * processor's parse errors.
 */
package MITI.bridges.MicrosoftSqlServerIs.Import;

import MITI.MIRException;
import MITI.processor.Processor;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/**
 * Processes finishing touches on scan
 */
public class SummaryProcessor extends Processor
{
    /**
     * Processes finishing touches on scan
     * 
     * @exception MIRException
     *                if unexpected error occurs
     */
    protected void run() throws MIRException
    {
        // Only the exact value "false" changes the flag. It is set before the processor runs
        // because getCaseSensitive falls back to the SDK flag for non-SQL Server stores.
        if ("false".equals(options.get("sdkCaseSensitive")))
        {
            MIRObjectCollections.__setSdkCaseSensitive( false );
        }
        MIRMixManager mgr = new MIRMixManager(MIRLogger.getLogger(), cache.getMultiModelFile());
        MIRDirectoryStructureModel m = mgr.loadDirectoryStructure();
        
        SsisDesignTreeProcessor ssDTP = new SsisDesignTreeProcessor(MIRLogger.getLogger(), mgr, m);
        ssDTP.execute();
        // Called after execute so the logged entries include any added during the run.
        ssDTP.logParseErrorEntriesSSIS();
    }
}
