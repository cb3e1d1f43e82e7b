package MITI.bridges.MicrosoftSqlServerIs.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.messages.MIRMicrosoftSqlServerIs.MBC_SSISDX;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * Derives a concrete <code>DesignTreeProcessor</code> for a given bridge.
 * Allows bridge to modify/customize MID.
 */
public class SsisDesignTreeProcessor extends DesignTreeProcessor {

    private MIRLogger  log;          // logging handler

    /**
     * Class constructor
     * 
     * @param aLog
     *            Logging handler
     * @param aMgr
     *            Mix Manager
     * @param aDirStructModel
     *            directory structure
     */
    public SsisDesignTreeProcessor(MIRLogger aLog, MIRMixManager aMgr, MIRDirectoryStructureModel aDirStructModel) {
        super(aLog, aMgr, null, 13,
                aDirStructModel);
        log = aLog;
        // Specify which parameter name finder implementation to use.
        ArrayList parameterFinders = new ArrayList<>();
        // The inherited finder list is replaced by a list holding only this finder.
        parameterFinders.add(new MIRSimpleParameterFinder("$", "", " ,.()[]*+-/|\\\"'!`~%^&$#?<>\t\n\r"));
        imvParameterFinder = parameterFinders;
    }

    @Override
    public String getStarFeatureName(MIRClassifierMap classifierMap, String queryText) {
        return super.getStarFeatureName(classifierMap, queryText);
    }

    /**
     * get the Parameter Name or Variable Name
     * 
     * @param parameterName
     *            Parameter Name or Variable Name from original design
     * @return String - Name to use for launch parameter
     */
    public String getQueryParameterName(String parameterName) {
        // The name must not be null. For example, "@Region" gives "Region", while a lone "@" or a
        // name without a leading "@" such as "Region" gives an empty string.
        if (parameterName.length() > 1 && parameterName.startsWith("@")) {
            parameterName = parameterName.substring(1, parameterName.length());
        } else {
            parameterName = "";
        }

        return parameterName;
    }

    /**
     * Handle any special processing for the runtime Transformation Task
     * Variable.
     * 
     * @param taskElement
     *            the Transformation Task that the variable belongs to.
     * @param variableName
     *            the variable name from original design
     * @return String - Name to use for launch parameter
     */
    public String getTransformationTaskVariableName(MIRElement taskElement, String variableName) {
        // Only names containing "::" are kept whole, e.g. "User::Count"; anything else yields an
        // empty string. The name must not be null.
        if (variableName.indexOf("::") != -1) {
            return variableName;
        }
        return "";
    }

    /**
     * Handler called when runtime is completed
     * 
     * @param aSessData
     *            generated bridge session data
     */
    public void onRuntimeCompleted(MIRTransformationTaskModel aSessData) {
        // For SSIS, no additional processing is necessary after runtime is run.
    }

    /**
     * Returns data type of expression placed on ETL_DERIVE_COLUMN
     * 
     * @param aTransformationFeatureMap
     *            a transformation feature map
     * @return natural data type of the expression
     */
    public int getTransformationExpressionDbType(MIRFeatureMap aTransformationFeatureMap) {
        MIRClassifierMap tmpClassifierMap = aTransformationFeatureMap.getClassifierMap();
        if (tmpClassifierMap != null) {
            MIRTransformation tmpTransformation = tmpClassifierMap.getTransformation();
            if (tmpTransformation != null) {
                // Element types 236 and 237 always yield 9. Type 239 yields 9 only for the native
                // type "pivot" or "unpivot" in any case, and its native type must not be null.
                // Everything else returns 0.
                switch (tmpTransformation.getElementType()) {
                case 236:
                case 237:
                    return 9;
                case 239:
                    if (tmpTransformation.getNativeType().equalsIgnoreCase("pivot")) {
                        return 9;
                    } else if (tmpTransformation.getNativeType().equalsIgnoreCase("unpivot")) {
                        return 9;
                    }
                    break;
                default:
                    break;
                }
            }
        }

        return 0; // Unknown data type
    }

    /**
     * Gets the case sensitivity option flag
     * 
     * @param aStoreConn
     *            store connection used to override the default case sensitivity
     *            flag
     * @return true if store is case sensitive, otherwise false.
     */
    protected boolean getCaseSensitive(MIRStoreConnection aStoreConn) {
        // SQL Server stores are treated as case insensitive
        if (aStoreConn.getSystemType().equals("MICROSOFT SQL SERVER")) {
            // The system type is matched exactly and case-sensitively, so the connection and its
            // system type must not be null.
            return false;
        } else {
            // Other stores fall back to the global SDK flag, which SummaryProcessor may have set
            // to false before this runs.
            return MIRObjectCollections.__getSdkCaseSensitive();
        }
    }

    /**
     * Log parse errors.
     */
    public void logParseErrorEntriesSSIS()
    {
        // The double cast only retypes the inherited list; every entry must be a ParseErrorEntry,
        // or the loop throws ClassCastException.
        for (ParseErrorEntry parseErrEntry : (ArrayList<ParseErrorEntry>) (ArrayList) imvParseErrorEntries)
        {
            // For ODBC error use a different message
            if (parseErrEntry.imvStoreSystemType.equalsIgnoreCase("ODBC") || parseErrEntry.imvStoreSystemType.equalsIgnoreCase("XML ODBC"))
            {
                // "ODBC" and "XML ODBC" are matched ignoring case; the store system type must not
                // be null.
                MBC_SSISDX.MSG_PARSE_ERROR_ODBC.log(log, parseErrEntry.imvConnectionName, 
                        Integer.toString(parseErrEntry.imvErrorCount));
            }
            else
            {
                MBC_SSISDX.MSG_PARSE_ERROR.log(log, parseErrEntry.imvConnectionName, 
                        Integer.toString(parseErrEntry.imvErrorCount));
            }
        }
    }
}
