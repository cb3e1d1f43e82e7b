/*
 * Exposes MIMB transformation runs, temporary file handling and integration server management as
 * JavaScript functions for the Rhino script engine. The static block registers each public command
 * with Util.registerJavaScriptFunction so scripts can call it by name. runLocalMimb and
 * runRemoteMimb both go through runMimb, which picks a driver for the import side and for the
 * export side. An empty or missing server URL selects the lazily created local driver, and any
 * other URL selects a remote driver cached per URL. Those drivers live in static fields, so every
 * script running in this JVM shares them. The integration server commands first get a session
 * context from Util.assertConnected and then call its integration server or repository service.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.BridgeParameter;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.integrationserver.IntegrationServerException;
import MITI.server.services.log.LogException;
import MITI.server.services.repository.RepositoryException;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.mimb.InterruptibleEnvironment;
import MITI.sf.client.mimb.LocalMimbDriver;
import MITI.sf.client.mimb.MimbDriver;
import MITI.sf.client.mimb.RemoteMimbDriver;
import MITI.util.log.LogContext;
import MITI.util.log.MIRLogger;
import MITI.util.log.PrintStreamLogEventHandler;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.xml.sax.SAXException;

/**
 * Defines script commands for local and remote MIMB execution, temporary files
 * and integration servers.
 */
public class MimbCommands {
    /**
     * Remote drivers keyed by server URL. A driver is built once per URL and then reused, and its
     * environment is set only when it is built, so later callers reuse the environment of the
     * context that first asked for that URL.
     */
    private static HashMap<String, MimbDriver> mimbDrivers = new HashMap<String, MimbDriver>();
    /**
     * Built on the first call to getLocalMimbDriver with the home path current at that moment.
     * setMimbHomeDir only updates mimbHomePath, so it does not rebuild a driver that already
     * exists.
     */
    private static MimbDriver localMimbDriver = null;
    /**
     * Starts from the mimb.home system property and is null when that property is not set.
     * setMimbHomeDir replaces it with an absolute path.
     */
    private static String mimbHomePath;

    static {
        // The home path is read before any command is registered, so every command sees it already
        // set. Each name registered below must match one of the public static methods of this
        // class that take the Rhino (Context, Scriptable, Object[], Function) arguments.
        mimbHomePath = System.getProperty("mimb.home");

        // Register java script commands
        Util.registerJavaScriptFunction(MimbCommands.class, "startRemoteMimb", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "getMimbExecutionStatus", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "stopMimbExecution", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "getMimbHomeDir", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "setMimbHomeDir", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "runLocalMimb", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "runRemoteMimb", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "createTempFile", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "createTempDir", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "deleteFile", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "deleteDir", RHNO.class);
        
        // Each integration server command registered from here on calls Util.assertConnected
        // before it touches any service.
        Util.registerJavaScriptFunction(MimbCommands.class, "listIntegrationServers", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "createIntegrationServer", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "updateIntegrationServer", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "deleteIntegrationServer", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "setDefaultIntegrationServer", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "getDefaultIntegrationServer", RHNO.class);

        Util.registerJavaScriptFunction(MimbCommands.class, "assignIntegrationServer", RHNO.class);
        Util.registerJavaScriptFunction(MimbCommands.class, "getAssignedIntegrationServer", RHNO.class);
    }

    /**
     * Runs one import/export transformation and returns the result of MimbDriver.execute. Each
     * side uses the local driver when its URL is null or empty and the cached remote driver
     * otherwise. Bridge ids and generated parameter maps come from the two
     * MimbTransformationParameter objects, and validation is fixed at BASIC. When a log file name
     * is given, logger events are also written to that file for the length of the run. The run is
     * passed session id 0.
     */
    private static boolean runMimb(String importMimbServerUrl, MimbTransformationParameter importBridge,
                                   boolean areImportFilesLocal, String exportMimbServerUrl,
                                   MimbTransformationParameter exportBridge, boolean areExportFilesLocal,
                                   String logFileName, InterruptibleEnvironment ineEnvironment) throws ServiceException,
                    IOException, ParserConfigurationException, SAXException {
        MimbDriver importMimbDriver = null;
        // runLocalMimb passes null for both URLs, so both of its sides always resolve to the local
        // driver here.
        if (null == importMimbServerUrl || importMimbServerUrl.length() == 0) {
            importMimbDriver = MimbCommands.getLocalMimbDriver();
        } else {
            importMimbDriver = MimbCommands.getRemoteMimbDriver(importMimbServerUrl, ineEnvironment);
        }

        MimbDriver exportMimbDriver = null;
        if (null == exportMimbServerUrl || exportMimbServerUrl.length() == 0) {
            exportMimbDriver = MimbCommands.getLocalMimbDriver();
        } else {
            exportMimbDriver = MimbCommands.getRemoteMimbDriver(exportMimbServerUrl, ineEnvironment);
        }

        // Validation Level
        ValidationLevelType validationLevel = ValidationLevelType.BASIC;

        // Log file
        PrintStream psLog = System.out;
        // fileLog is set only in the same branch that replaces psLog. That is why the finally
        // block, which tests psLog, never removes a null handler.
        PrintStreamLogEventHandler fileLog = null;
        if (null != logFileName && logFileName.length() > 0) {
            // FileOutputStream truncates an existing file. If the file cannot be opened, the
            // IOException is thrown before the handler is added and before the try, so there is
            // nothing to undo.
            psLog = new PrintStream(new FileOutputStream(logFileName));
            // the run's events go to the file too
            fileLog = new PrintStreamLogEventHandler(psLog);
            MIRLogger.getLogger().addHandler(fileLog);
        }

        boolean retVal;
        try {
            // Anything the run logs through MIRLogger reaches the file handler added above and any
            // handlers already on the logger.
            retVal = MimbDriver.execute(importMimbDriver, importBridge.getBridgeId(),
                                                null, // no import bridge name, the bridge id is used
                                                areImportFilesLocal, importBridge.generateParametersMap(), exportMimbDriver,
                                                exportBridge.getBridgeId(), 
                                                null, // no export bridge name, the bridge id is used
                                                areExportFilesLocal,
                                                exportBridge.generateParametersMap(), validationLevel,
                                                new LoggerStreamLog(
                                                                    MIRLogger
                                                                                    .getLogger()),
                                                0); // session id
        }
        finally {
            // Close log file
            if (psLog != System.out) {
                // The handler is removed before the stream is closed, and this happens even when
                // execute throws. Otherwise the shared logger would keep a handler that writes to
                // a closed stream.
                MIRLogger.getLogger().removeHandler(fileLog);
                psLog.close();
            }
        }

        return retVal;
    }

    /**
     * Asks a remote MIMB server to start an import/export and returns the server's session id
     * string parsed as an int. A non-numeric reply throws NumberFormatException.
     * getMimbExecutionStatus and stopMimbExecution take this id and turn it back into a string
     * with Integer.toString.
     */
    public static int startRemoteMimb(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        // Arguments
        String mimbServerUrl = Util.getStringParameterValue(args, 0, "mimbServerUrl", true);
        MimbTransformationParameter importBridge = (MimbTransformationParameter) Util.getParameterValue(args, 1, "importBridge",
                                                                                                       MimbTransformationParameter.class,
                                                                                                       true);
        MimbTransformationParameter exportBridge = (MimbTransformationParameter) Util.getParameterValue(args, 2, "exportBridge",
                                                                                                       MimbTransformationParameter.class,
                                                                                                       true);
        // The script Context must also be an InterruptibleEnvironment or this cast throws
        // ClassCastException. The cast to RemoteMimbDriver holds because getRemoteMimbDriver only
        // stores RemoteMimbDriver instances.
        RemoteMimbDriver mimbDriver = (RemoteMimbDriver) MimbCommands.getRemoteMimbDriver(mimbServerUrl,
                                                                                          (InterruptibleEnvironment) cx);

        // Validation Level
        ValidationLevelType validationLevel = ValidationLevelType.BASIC;

        // Bridge Parameters
        HashMap<String, String> importBridgeParams = new HashMap<String, String>();
        // The id-to-value maps are built straight from the bridge parameters, unlike runMimb,
        // which uses generateParametersMap. If two parameters share an id, the later value
        // overwrites the earlier one.
        for (BridgeParameter param : importBridge.getParameters())
            importBridgeParams.put(param.getId(), param.getValue());

        HashMap<String, String> exportBridgeParams = new HashMap<String, String>();
        for (BridgeParameter param : exportBridge.getParameters())
            exportBridgeParams.put(param.getId(), param.getValue());

        // Bridge names are passed as null, as in runMimb, so the bridge ids identify the bridges.
        return Integer.parseInt(mimbDriver.startImportExport(importBridge.getBridgeId(), null,
                                                             importBridgeParams, exportBridge.getBridgeId(), null,
                                                             exportBridgeParams, validationLevel));
    }

    public static GetMimbExecutionStatusResponse getMimbExecutionStatus(Context cx, Scriptable thisObj,
                                                                        Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException,
                    LogException, AuthenticationException, AuthorizationException {
        // Statistics
        Util.updateCallingStatistics();

        // Arguments
        String mimbServerUrl = Util.getStringParameterValue(args, 0, "mimbServerUrl", true);
        // The session id is the int returned by startRemoteMimb.
        int mimbSessionId = Util.getIntParameterValue(args, 1, "mimbSessionId", true);
        // The value read from the "maxEvents" argument is passed on as the event limit of the
        // status call.
        int lastEvent = Util.getIntParameterValue(args, 2, "maxEvents", true);
        int maxWaitTime = Util.getIntParameterValue(args, 3, "maxWaitTime", true);
        RemoteMimbDriver mimbDriver = (RemoteMimbDriver) MimbCommands.getRemoteMimbDriver(mimbServerUrl,
                                                                                          (InterruptibleEnvironment) cx);

        // A negative limit becomes 1000, while zero passes through unchanged. For example, -1 asks
        // for up to 1000 events.
        if (lastEvent < 0) {
            lastEvent = 1000;
        }

        GetMimbExecutionStatusResponse retVal = mimbDriver.getMimbExecutionStatus(Integer.toString(mimbSessionId), lastEvent, maxWaitTime);
        // Each message returned by the server is copied into a LogEvent and sent to the local
        // MIRLogger. That event is stamped with the session of the current LogContext rather than
        // the remote session id. Either a missing log or an empty message list skips forwarding,
        // and the response is still returned.
        if (retVal.getLog() != null && retVal.getLog().getMessage() != null) {
            for (MessageType msg : retVal.getLog().getMessage()) {
                // Forward log message to the log service of MIR
                SessionHandle sessionHandle = LogContext.getLogContext().getSessionId();
                LogEvent logEvent = new LogEvent();
                logEvent.setThreadId(msg.getThreadId());
                logEvent.setCode(msg.getCode());
                // The message type's string value is turned into a log level by
                // MessageLiteral.parseLevel.
                logEvent.setLevel(MessageLiteral.parseLevel(msg.getType().getValue()));
                logEvent.setSessionId(sessionHandle);
                logEvent.setStackTrace(msg.getStackTrace());
                logEvent.setText(msg.get_value());
                // The message timestamp, a Calendar, is converted to epoch milliseconds.
                logEvent.setTime(msg.getTimestamp().getTimeInMillis());
                MIRLogger.getLogger().log(logEvent);
            }
        }

        return retVal;
    }

    /**
     * Sends a stop request for the given session to the remote server at the given URL, reusing or
     * creating the cached driver for that URL.
     */
    public static void stopMimbExecution(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException,
                    LogException, AuthenticationException {
        // Statistics
        Util.updateCallingStatistics();

        // Arguments
        String mimbServerUrl = Util.getStringParameterValue(args, 0, "mimbServerUrl", true);
        int mimbSessionId = Util.getIntParameterValue(args, 1, "mimbSessionId", true);
        RemoteMimbDriver mimbDriver = (RemoteMimbDriver) MimbCommands.getRemoteMimbDriver(mimbServerUrl,
                                                                                          (InterruptibleEnvironment) cx);

        mimbDriver.stopMimbExecution(Integer.toString(mimbSessionId));
    }

    /**
     * Lazily creates the single local driver from the current home path and returns it. Later
     * calls reuse it.
     */
    private static MimbDriver getLocalMimbDriver() throws IOException, ServiceException,
                    ParserConfigurationException, SAXException {
        if (MimbCommands.localMimbDriver == null) {
            MimbCommands.localMimbDriver = new LocalMimbDriver(getMimbHomePath(), null);
        }

        return MimbCommands.localMimbDriver;
    }

    /**
     * Returns the cached driver for this URL or builds, configures and caches a new one. The
     * environment argument is ignored when a driver already exists for the URL.
     */
    private static MimbDriver getRemoteMimbDriver(String mimbServerUrl,
                                                  InterruptibleEnvironment environment)
                    throws ServiceException, IOException {
        MimbDriver mimbDriver = mimbDrivers.get(mimbServerUrl);
        if (null == mimbDriver) {
            mimbDriver = new RemoteMimbDriver(mimbServerUrl, null);
            ((RemoteMimbDriver) mimbDriver).setEnvironment(environment);
            mimbDrivers.put(mimbServerUrl, mimbDriver);
        }

        return mimbDriver;
    }

    /**
     * The public accessor for the path used to build the local driver. getMimbHomeDir reads the
     * same field.
     */
    public static String getMimbHomePath() {
        return mimbHomePath;
    }

    //  ****** Properties Commands *******
    public static String getMimbHomeDir(Context cx, Scriptable thisObj, Object[] args,
                                        Function funObj) {
        // Statistics
        Util.updateCallingStatistics();

        return MimbCommands.mimbHomePath;
    }

    public static void setMimbHomeDir(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
        // Statistics
        Util.updateCallingStatistics();

        // Arguments
        String dir = Util.getStringParameterValue(args, 0, "dir", true);

        // A relative directory is resolved against the JVM's current working directory before it
        // is stored.
        MimbCommands.mimbHomePath = new File(dir).getAbsolutePath();
    }

    /**
     * Runs both bridges on the local driver and passes false for both file-locality flags. The log
     * file argument is optional.
     */
    public static boolean runLocalMimb(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        // Collect bridges parameters
        MimbTransformationParameter importBridge = (MimbTransformationParameter) Util.getParameterValue(args, 0, "importBridge",
                                                                                                       MimbTransformationParameter.class,
                                                                                                       true);
        MimbTransformationParameter exportBridge = (MimbTransformationParameter) Util.getParameterValue(args, 1, "exportBridge",
                                                                                                       MimbTransformationParameter.class,
                                                                                                       true);

        // When this argument is missing or empty, runMimb opens no file and the run logs only
        // through the existing logger handlers.
        String logFileName = Util.getStringParameterValue(args, 2, "logFile", false);
        return MimbCommands.runMimb(null, importBridge, false, null, exportBridge, false,
                                    logFileName, (InterruptibleEnvironment) cx);
    }

    /**
     * All seven arguments except the log file are required. Even so, an empty URL string still
     * makes runMimb use the local driver for that side.
     */
    public static boolean runRemoteMimb(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        // Collect bridges parameters
        String importMimbServerUrl = Util.getStringParameterValue(args, 0, "importMimbServerUrl",
                                                                  true);
        MimbTransformationParameter importBridge = (MimbTransformationParameter) Util.getParameterValue(args, 1, "importBridge",
                                                                                                       MimbTransformationParameter.class,
                                                                                                       true);
        boolean areImportFilesLocal = Util.getBooleanParameterValue(args, 2, "areImportFilesLocal",
                                                                    true);
        String exportMimbServerUrl = Util.getStringParameterValue(args, 3, "exportMimbServerUrl",
                                                                  true);
        MimbTransformationParameter exportBridge = (MimbTransformationParameter) Util.getParameterValue(args, 4, "exportBridge",
                                                                                                       MimbTransformationParameter.class,
                                                                                                       true);
        boolean areExportFilesLocal = Util.getBooleanParameterValue(args, 5, "areExportFilesLocal",
                                                                    true);

        String logFileName = Util.getStringParameterValue(args, 6, "logFile", false);
        // The import side and the export side may use different servers, for example a remote
        // import and a local export when only the export URL is empty.
        return MimbCommands.runMimb(importMimbServerUrl, importBridge, areImportFilesLocal,
                                    exportMimbServerUrl, exportBridge, areExportFilesLocal,
                                    logFileName, (InterruptibleEnvironment) cx);
    }

    /**
     * Creates an empty file in the default temp directory with prefix "MIR_" and the optional name
     * as its suffix, and returns its absolute path. For example, ".xml" gives a path like
     * MIR_<random digits>.xml. With a null suffix, File.createTempFile uses ".tmp". The file is
     * marked for deletion when the JVM exits.
     */
    public static String createTempFile(Context cx, Scriptable thisObj, Object[] args,
                                        Function funObj) throws ServiceException, IOException,
                    ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        String name = Util.getStringParameterValue(args, 0, "name", false);

        File file = File.createTempFile("MIR_", name);
        file.deleteOnExit();
        return file.getAbsolutePath();
    }

    public static String createTempDir(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        String name = Util.getStringParameterValue(args, 0, "name", false);

        // File.createTempFile reserves a unique name. That file is then deleted and a directory is
        // created at the same path. Unlike createTempFile, this path is not marked deleteOnExit.
        File file = File.createTempFile("MIR_", name);
        file.delete();
        // If mkdirs fails, the script gets an IllegalArgumentException carrying the RHNO temp
        // directory message.
        if (!file.mkdirs()) {
            throw new IllegalArgumentException(RHNO.ERR_FAILED_TO_CREATE_TEMP_DIR.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the result of File.delete: false for a missing path or a non-empty directory.
     * deleteDir handles directory trees.
     */
    public static boolean deleteFile(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        String value = Util.getStringParameterValue(args, 0, "name", true);
        return new File(value).delete();
    }

    /**
     * Deletes depth-first: every child is deleted before the directory itself. For a directory a
     * holding file b, b is deleted first and then a. The first failure returns false at once and
     * leaves the remaining entries in place. When listFiles returns null, only the directory
     * itself is tried.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Script entry point that removes a file or a whole directory tree through the recursive
     * helper above.
     */
    public static boolean deleteDir(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws ServiceException, IOException, ParserConfigurationException, SAXException {
        // Statistics
        Util.updateCallingStatistics();

        String value = Util.getStringParameterValue(args, 0, "name", true);
        return deleteDir(new File(value));
    }

    /**
     * Returns the server list from the integration server service and prints each entry with
     * RHNO.MSG_PRINT. A null list is returned as is, without printing.
     */
    public static ObjectDefinition[] listIntegrationServers(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws AuthenticationException, AuthorizationException, RemoteException, IntegrationServerException {

        SessionContext sessionContext = Util.assertConnected(cx);
        ObjectDefinition[] iServers = sessionContext.getIntegrationServer().listServers();
        if (iServers != null) {
            for (int i = 0; i < iServers.length; i++) {
                RHNO.MSG_PRINT.log(iServers[i].toString());
            }
        }
        return iServers;
    }

    /**
     * Registers a new integration server under the caller's session. The name and URL are required
     * and the description is optional.
     */
    public static ObjectDefinition createIntegrationServer(Context cx, Scriptable thisObj, Object[] args,
                                                           Function funObj) throws AuthenticationException,
                    AuthorizationException, RemoteException, IntegrationServerException {

        SessionContext sessionContext = Util.assertConnected(cx);

        // Get server name
        String name = Util.getStringParameterValue(args, 0, "name", true);

        // Get url of the server
        String url = Util.getStringParameterValue(args, 1, "url", true);

        // Get description
        String description = Util.getStringParameterValue(args, 2, "description", false);

        return sessionContext.getIntegrationServer().createServer(sessionContext.getSessionId(), name, description,
                                                                  url, (byte) 1);
    }

    /**
     * Replaces the name, description and URL of the server with the given id under the caller's
     * session.
     */
    public static void updateIntegrationServer(Context cx, Scriptable thisObj, Object[] args,
                                               Function funObj) throws AuthenticationException,
                    AuthorizationException, RemoteException, IntegrationServerException {

        SessionContext sessionContext = Util.assertConnected(cx);

        // Get server id
        ObjectIdentifier id = Util.getIdParameterValue(args, 0, "id", true);

        // Get name of the server
        String name = Util.getStringParameterValue(args, 1, "name", true);

        // Get url of the server
        String url = Util.getStringParameterValue(args, 2, "url", true);

        // Get description
        String description = Util.getStringParameterValue(args, 3, "description", false);

        sessionContext.getIntegrationServer().updateServer(sessionContext.getSessionId(), id, name, description,
                                                           url, (byte) 1);
    }

    /**
     * Removes the server with the given id under the caller's session.
     */
    public static void deleteIntegrationServer(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws AuthenticationException, AuthorizationException, RemoteException,
                    IntegrationServerException {

        SessionContext sessionContext = Util.assertConnected(cx);

        // Get server id
        ObjectIdentifier id = Util.getIdParameterValue(args, 0, "id", true);

        sessionContext.getIntegrationServer().deleteServer(sessionContext.getSessionId(), id);
    }

    /**
     * Marks the server with the given id as the default under the caller's session.
     */
    public static void setDefaultIntegrationServer(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws AuthenticationException, AuthorizationException, RemoteException,
                    IntegrationServerException {

        SessionContext sessionContext = Util.assertConnected(cx);

        // Get server id
        ObjectIdentifier id = Util.getIdParameterValue(args, 0, "id", true);

        sessionContext.getIntegrationServer().setDefaultServer(sessionContext.getSessionId(), id);
    }

    /**
     * Returns the default server as reported by the integration server service.
     */
    public static ObjectDefinition getDefaultIntegrationServer(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws AuthenticationException, AuthorizationException, RemoteException,
                    IntegrationServerException {

        SessionContext sessionContext = Util.assertConnected(cx);
        return sessionContext.getIntegrationServer().getDefaultServer();
    }
    
    /**
     * Assigns a server to harvestable content. The content id is read with the session-aware
     * Util.getIdParameterValue overload and is optional, unlike the server id.
     */
    public static void assignIntegrationServer(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws AuthenticationException, AuthorizationException, RemoteException,
                    IntegrationServerException, RepositoryException {

        SessionContext sessionContext = Util.assertConnected(cx);
        
        // Get server id
        ObjectIdentifier serverId = Util.getIdParameterValue(args, 0, "serverId", true);
        
        // Get content id
        ObjectIdentifier contentId = Util.getIdParameterValue(sessionContext, args, 1, false);
        
        sessionContext.getIntegrationServer().assignServerToHarvestableContent(sessionContext.getSessionId(), serverId, contentId);
    }

    /**
     * Looks up the server linked to a content object through the repository rather than the
     * integration server service. The content id comes from the same optional, session-aware
     * lookup used by assignIntegrationServer.
     */
    public static ObjectDefinition getAssignedIntegrationServer(Context cx, Scriptable thisObj, Object[] args, Function funObj)
                    throws AuthenticationException, AuthorizationException, RemoteException,
                    IntegrationServerException, RepositoryException {

        SessionContext sessionContext = Util.assertConnected(cx);
        // Get content id
        ObjectIdentifier id = Util.getIdParameterValue(sessionContext, args, 0, false);
        // 899: link from the content to its assigned integration server
        return sessionContext.getRepository().getUnaryLink(sessionContext.getSessionId(), id, 
                                                           (short) 899, null);
    }
}
