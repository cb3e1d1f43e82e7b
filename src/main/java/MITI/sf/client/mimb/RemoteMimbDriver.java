package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.log.LogException;
import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMetamodelMappingRequest;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MappingTypeType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.xml.sax.SAXException;

/**
 * Drives MIMB bridges on a server through the client. When the server is not local and a call
 * involves files, RemoteFileProcessors gathered while preparing the parameters handle the files.
 * They are preprocessed before the run and postprocessed after it with the run's result.
 */
public class RemoteMimbDriver extends MimbDriver {
	private AbstractMimbClient mimbClient;
	private boolean isMimbServerLocal;
	private boolean compressData = false;
	private OEMLicenseToken oemLicenseToken = null;
	private String userIdentity = null;

	/**
	 * @param rmiUrl
	 * @param oemLicenseTokenFile
	 * @throws ServiceException
	 * @throws IOException
	 */
	public RemoteMimbDriver(String rmiUrl, String oemLicenseTokenFile) throws ServiceException, IOException {
		// Locality is derived from the URL, and a local server gets no file processors.
		// Compression is off.
		this(rmiUrl, isLocalUrl(rmiUrl), false, oemLicenseTokenFile);
	}
	
	/**
	 * @param rmiUrl
	 * @param oemLicenseTokenFile
	 * @param userIdentity
	 * @throws ServiceException
	 * @throws IOException
	 */
	public RemoteMimbDriver(String rmiUrl, String oemLicenseTokenFile, String userIdentity) throws ServiceException, IOException {
		this(rmiUrl, isLocalUrl(rmiUrl), false, oemLicenseTokenFile, userIdentity);
	}
	
	
	/**
	 * @param serverUrl
	 * @param isLocal
	 * @param compressData
	 * @param oemLicenseTokenFile
	 * @throws ServiceException
	 * @throws IOException
	 */
	public RemoteMimbDriver(String serverUrl, boolean isLocal, boolean compressData, String oemLicenseTokenFile) throws ServiceException, IOException {
		this(serverUrl, isLocal, compressData, oemLicenseTokenFile, null);
	}
	
	/**
	 * @param serverUrl
	 * @param isLocal
	 * @param compressData
	 * @param oemLicenseTokenFile
	 * @param userIdentity
	 * @throws ServiceException
	 * @throws IOException
	 */
	public RemoteMimbDriver(String serverUrl, boolean isLocal, boolean compressData, String oemLicenseTokenFile, String userIdentity) throws ServiceException, IOException {
		this(new MimbClient(serverUrl), isLocal, compressData, oemLicenseTokenFile, userIdentity);
	}
	
		
	/**
	 * @param mimbClient
	 * @param isLocal
	 * @param compressData
	 * @param oemLicenseTokenFile
	 * @param userIdentity
	 * @throws ServiceException
	 * @throws IOException
	 */
	public RemoteMimbDriver(AbstractMimbClient mimbClient, boolean isLocal, boolean compressData, String oemLicenseTokenFile, String userIdentity) throws ServiceException, IOException {
		super();
		this.mimbClient = mimbClient;
		// With no token file the token stays null, and null is then passed with every server call.
		if (oemLicenseTokenFile != null) {
			this.oemLicenseToken = MimbUtil.getOemLicenseToken(mimbClient, oemLicenseTokenFile); 
		}
		this.isMimbServerLocal = isLocal;
		this.compressData = compressData;
		this.userIdentity = userIdentity;
	}

	/**
	 * checks if url is local url
	 * @param url
	 * @return
	 */
	private static boolean isLocalUrl(String url) {
		url = url.toLowerCase();
		if (url.startsWith("http://localhost:") 
				|| url.startsWith("https://localhost:")
				|| url.startsWith("http://127.0.0.1:") 
				|| url.startsWith("https://127.0.0.1:"))
			return true;
		return false;
	}
	
	@Override
	public String toString() {
		return "Remote MIMB at: " + mimbClient.getMimbUrl();
	}

	
	@Override
	public boolean executeImportExport(
			String importBridge, GetBridgeInformationResponse importInfo, Map<String, String> importParameters,
			boolean importWithFiles, 
			String exportBridge, GetBridgeInformationResponse exportInfo, Map<String, String> exportParameters,
			boolean exportWithFiles, 
			ResetCacheType resetCache, ValidationLevelType validationLevel,
			Log log, int logLevel) 
			throws RemoteException, IOException, SAXException {
		try {
			//determine bridge display name for transfer to Mimb Agent
			String importName = null, exportName = null;
			if (importInfo != null) 
				importName = importInfo.getBridgeDisplayName();
			if (exportInfo != null) 
				exportName = exportInfo.getBridgeDisplayName();
			//prepare list for processors and transfer possible file parameters of import bridge
			ArrayList<RemoteFileProcessor> importProcessors = null;
			// Processors exist only for files going to a non-local server. With a null list,
			// preProcessFiles and postProcessFiles do nothing.
			if (importWithFiles && !isMimbServerLocal)
				importProcessors = new ArrayList<RemoteFileProcessor>();
			BridgeParameterType[] importTypes = prepareBridgeParameters(
					importBridge, DirectionType.IMPORT,
					importInfo, importParameters, importProcessors,
					compressData);
			//prepare list for processors and transfer possible file parameters of export bridge
			ArrayList<RemoteFileProcessor> exportProcessors = null;
			if (exportWithFiles && !isMimbServerLocal)
				exportProcessors = new ArrayList<RemoteFileProcessor>();
			BridgeParameterType[] exportTypes = prepareBridgeParameters(
					exportBridge, DirectionType.EXPORT,
					exportInfo, exportParameters, exportProcessors,
					compressData);
			// Every file is preprocessed before the run starts. Postprocessing runs only if
			// executeMimb returned, whether with true or false. An exception on the way skips it.
			// The 10 passed to executeMimb is the maximum number of log lines per poll.
			try {
				//now preprocess all remote file processors
				preProcessFiles(importProcessors);
				preProcessFiles(exportProcessors);
				//now do the real call 
				boolean result = executeMimb(mimbClient, validationLevel, 
						importBridge, importName, importTypes, 
						exportBridge, exportName, exportTypes, 
						resetCache, log, logLevel, 10, getWaitTimeout(), oemLicenseToken);
				//now postprocess the files
				postProcessFiles(importProcessors, result);
				postProcessFiles(exportProcessors, result);
				//return result
				return result;
			}
			catch (ServiceException x) {
				// The ServiceException is rewrapped so the outer catch handles it through
				// processRemoteException like any other remote failure.
				throw new RemoteException(x.getMessage(), x);
			}
		}
		catch (RemoteException x) {
			// processRemoteException is expected to throw. The IllegalStateException only lets the
			// method end in a throw.
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}

	@Override
	public boolean browse(String bridge, DirectionType direction,
			GetBridgeInformationResponse info, Map<String, String> parameters, 
			String browseParameterIdentifier, boolean withFile, String file, 
			Log log, int logLevel) 
			throws RemoteException, IOException, SAXException {
		try {
			//prepare list for processors and find possible file parameter of bridge and transfer its file contents to server
			ArrayList<RemoteFileProcessor> processors = null;
			BridgeParameterType fileParameter = null;
			// For browse, a single parameter holding the file argument is registered for writing
			// before the bridge parameters are prepared.
			if (withFile && !isMimbServerLocal) {
				processors = new ArrayList<RemoteFileProcessor>();
				fileParameter = new BridgeParameterType();
				fileParameter.set_value(file);
				RemoteFileProcessor fileProc = new RemoteFileProcessor(OpenModeType.WRITE, TypeType.FILE, 
						fileParameter, false);
				processors.add(fileProc);
			}
			// Browse and test always prepare parameters uncompressed, whatever compressData says.
			BridgeParameterType[] types = prepareBridgeParameters(bridge, direction, info, parameters, processors, false);
			try {
				preProcessFiles(processors);
				// Reads the value back after preprocessing, so browseMimb gets whatever
				// preprocessing left in the parameter, not necessarily the caller's path.
				if (fileParameter != null) 
					file = fileParameter.get_value();
				//now do the real call
				boolean result = 
					browseMimb(mimbClient, bridge, direction, types, 
							browseParameterIdentifier, file, log, 
							logLevel, 10, getWaitTimeout(), oemLicenseToken);
				postProcessFiles(processors, result);
				return result;
			}
			catch (ServiceException x) {
				throw new RemoteException(x.getMessage(), x);
			}
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}
	
	@Override
	public boolean test(String bridge, DirectionType direction, 
			GetBridgeInformationResponse info, 
			Map<String,String> parameters, boolean withFiles, Log log, int logLevel) 
			throws RemoteException, IOException, SAXException {
		try {
			//prepare list for processors and transfer possible file parameters of bridge
			ArrayList<RemoteFileProcessor> processors = null;
			// Same rule as for import and export: a null list unless files go to a non-local
			// server.
			if (withFiles && !isMimbServerLocal)
				processors = new ArrayList<RemoteFileProcessor>();
			BridgeParameterType[] types = prepareBridgeParameters(bridge, direction, info, parameters, processors, false);
			try {
				preProcessFiles(processors);
				//now do the real call
				boolean result = testMimb(mimbClient, bridge, direction, types, 
						log, logLevel, 10, getWaitTimeout(), oemLicenseToken);
				postProcessFiles(processors, result);
				return result;
			}
			catch (ServiceException x) {
				throw new RemoteException(x.getMessage(), x);
			}
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}

	@Override
	public GetBridgeInformationResponse getBridgeInfo(String bridge, DirectionType direction)
			throws MimbAgentFault, MimbErrorResponse, RemoteException {
		return mimbClient.getMimb().getBridgeInformation(
				new GetBridgeInformationRequest(bridge, direction, null, getLanguage(), null), oemLicenseToken);
	}

	@Override
	public GetBridgeListResponse getBridgeList(DirectionType direction)
	throws MimbAgentFault, MimbErrorResponse, RemoteException, ServiceException {
		try {
			return mimbClient.getMimb().getBridgeList(
					new BridgeListType(direction, Boolean.FALSE, null, getLanguage()), oemLicenseToken);
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
		
	}

	@Override
	public GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse,
			RemoteException, ServiceException {
		try {
			return mimbClient.getMimb().getBridgeSpecs(null, oemLicenseToken);
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}
	
	@Override
	public GetMetamodelMappingResponse getMetamodelMapping(String bridgeID, String metamodel, MappingTypeType mappingType,
			boolean doNotGenerateClassDefinition) throws MimbAgentFault,
			MimbErrorResponse, RemoteException, ServiceException {
		try {
			return mimbClient.getMimb().getMetamodelMapping(
					new GetMetamodelMappingRequest(bridgeID, metamodel, mappingType,
							this.getLanguage(), null, Boolean.valueOf(doNotGenerateClassDefinition)), oemLicenseToken);
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}
	
	
	@Override
	public void deinit() throws IOException {
		mimbClient.deinit();
	}
	
	/**
	 * Runs in list order. A null list means there are no files to transfer.
	 */
	private void preProcessFiles(ArrayList<RemoteFileProcessor> processors) throws RemoteException, ServiceException, IOException {
		if (processors != null)
			for (RemoteFileProcessor proc : processors)
				proc.preprocess(mimbClient);
	}
	
	/**
	 * Each processor learns whether the run succeeded. A null list does nothing.
	 */
	private void postProcessFiles(ArrayList<RemoteFileProcessor> processors, boolean result) throws RemoteException, ServiceException, IOException {
		if (processors != null)
			for (RemoteFileProcessor proc : processors)
				proc.postprocess(mimbClient, result);
	}

	/**
	 * starts asynchronously a Mimb execution
	 * @param importBridge
	 * @param importInfo
	 * @param importParameters
	 * @param exportBridge
	 * @param exportInfo
	 * @param exportParameters
	 * @param validationLevel
	 * @return
	 * @throws RemoteException
	 * @throws IOException
	 * @throws SAXException
	 */
	public String startImportExport(String importBridge, 
			GetBridgeInformationResponse importInfo, Map<String, String> importParameters, 
			String exportBridge, GetBridgeInformationResponse exportInfo,
			Map<String, String> exportParameters,
			ValidationLevelType validationLevel)  
			throws RemoteException, IOException, SAXException {
	    // Keeps the cache, uses this driver's compression setting and sends log level 0.
	    return startImportExport(importBridge, importInfo, importParameters, 
	                              exportBridge, exportInfo, exportParameters, ResetCacheType.KEEP, 
	                              this.compressData,
	                              validationLevel, 0
	                              );
	}

    /**
     * starts asynchronously a Mimb execution
     * @param importBridge
     * @param importInfo
     * @param importParameters
     * @param exportBridge
     * @param exportInfo
     * @param exportParameters
     * @param resetCache
     * @param compressDataTransfer
     * @param validationLevel
     * @return
     * @throws RemoteException
     * @throws IOException
     * @throws SAXException
     */
    public String startImportExport(String importBridge, 
            GetBridgeInformationResponse importInfo, Map<String, String> importParameters, 
            String exportBridge, GetBridgeInformationResponse exportInfo,
            Map<String, String> exportParameters,
            ResetCacheType resetCache, boolean compressDataTransfer,
            ValidationLevelType validationLevel)  
            throws RemoteException, IOException, SAXException {
        // Log level 0 as well.
        return startImportExport(importBridge, importInfo, importParameters, 
                exportBridge, exportInfo, exportParameters, resetCache,
                compressDataTransfer, validationLevel, 0
                );
    }


    /**
     * starts asynchronously a Mimb execution
     * @param importBridge
     * @param importInfo
     * @param importParameters
     * @param exportBridge
     * @param exportInfo
     * @param exportParameters
     * @param resetCache
     * @param compressDataTransfer
     * @param validationLevel
     * @param logLevel
     * @return
     * @throws RemoteException
     * @throws IOException
     * @throws SAXException
     */
	private String startImportExport(String importBridge, 
			GetBridgeInformationResponse importInfo, Map<String, String> importParameters, 
			String exportBridge, GetBridgeInformationResponse exportInfo,
			Map<String, String> exportParameters,
			ResetCacheType resetCache, boolean compressDataTransfer,
			ValidationLevelType validationLevel, int logLevel)  
			throws RemoteException, IOException, SAXException {
		// Only starts the run and returns its process id. The caller polls with
		// getMimbExecutionStatus and may stop it with stopMimbExecution.
		try {
			//determine bridge display name for transfer to Mimb Agent
            String importName = null, exportName = null;
            if (importInfo != null) 
                importName = importInfo.getBridgeDisplayName();
            if (exportInfo != null) 
                exportName = exportInfo.getBridgeDisplayName();
			//prepare parameters of import bridge
			BridgeParameterType[] importTypes = prepareBridgeParameters(
							importBridge, DirectionType.IMPORT,
							importInfo, importParameters,
							null, compressDataTransfer);
			//prepare parameters of export bridge
			BridgeParameterType[] exportTypes = prepareBridgeParameters(
							exportBridge, DirectionType.EXPORT,
							exportInfo, exportParameters,
							null, compressDataTransfer);
			// Parameters were prepared with null processors, so nothing is pre- or postprocessed
			// for an asynchronous start, even when the server is not local.
			try {
				//now do the real call 
				StartMimbResponse response = startMimb(mimbClient, validationLevel, logLevel,
						importBridge, importName, importTypes, 
						exportBridge, exportName, exportTypes, resetCache, oemLicenseToken);
				return response.getMimbProcessId();
			}
			catch (ServiceException x) {
				throw new RemoteException(x.getMessage(), x);
			}
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}

	/**
	 * gets the status of a mimb execution
	 * @param mimbProcessId
	 * @param maxNumberOfLogLines
	 * @param waitSecondsIfRunning
	 * @return
	 * @throws RemoteException
	 * @throws LogException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	@Override
	public GetMimbExecutionStatusResponse getMimbExecutionStatus(String mimbProcessId, int maxNumberOfLogLines, int waitSecondsIfRunning) 
			throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		try {
			// A non-numeric id fails here with NumberFormatException before any request is sent.
			// The catch below does not handle it.
			Integer.parseInt(mimbProcessId); //test if parsing is possible
			GetMimbExecutionStatusRequest request = new GetMimbExecutionStatusRequest();
			request.setMimbProcessId(mimbProcessId);
			request.setWaitForSecondsIfRunning(waitSecondsIfRunning);
			request.setMaxLogLines(maxNumberOfLogLines);
			return mimbClient.getMimb().getMimbExecutionStatus(request, oemLicenseToken);
		}
		catch (RemoteException x) {
			AbstractMimbClient.processRemoteException(x);
			//the previous statement should definitely throw an 
			//exception, this is just here to make the compiler happy
			throw new IllegalStateException();
		}
	}
	
	public void stopMimbExecution(String mimbProcessId) 
	throws RemoteException, ServiceException {
		try {
			mimbClient.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
		}
		catch (RemoteException x) {
			// No throw follows because a void method needs none to compile.
			AbstractMimbClient.processRemoteException(x);
		}
	}
	
	private boolean executeMimb(AbstractMimbClient mimbClient, 
			ValidationLevelType validationLevel, 
			String importBridgeId, String importDisplayName, BridgeParameterType[] importParameters,
			String exportBridgeId, String exportDisplayName, BridgeParameterType[] exportParameters,
			ResetCacheType resetCache, Log log, int logLevel, int maxNumberOfLogLines, 
			int timeoutSeconds, OEMLicenseToken oemLicenseToken) 
	throws MimbErrorResponse, RemoteException, ServiceException {
		// The returned process id is needed to poll the run and, on abort or timeout, to stop it.
		StartMimbResponse response = startMimb(mimbClient, validationLevel, logLevel,
				importBridgeId, importDisplayName, importParameters,
				exportBridgeId, exportDisplayName, exportParameters,
				resetCache, oemLicenseToken);
		String mimbProcessId = response.getMimbProcessId();
		response.getLogFileHandle();
		return waitForMimbProcessCompletion(mimbClient, mimbProcessId, log, maxNumberOfLogLines, timeoutSeconds, oemLicenseToken);
	}
	
	
	/**
	 * Builds the run request and starts it. Completion is awaited separately in
	 * waitForMimbProcessCompletion.
	 */
	private StartMimbResponse startMimb(AbstractMimbClient mimbClient, 
			ValidationLevelType validationLevel, int logLevel,
			String importBridgeId, String importDisplayName, BridgeParameterType[] importParameters,
			String exportBridgeId, String exportDisplayName, BridgeParameterType[] exportParameters,
			ResetCacheType resetCache, OEMLicenseToken oemLicenseToken) 
			throws MimbErrorResponse, RemoteException, ServiceException {
		//first create the run request for the Mimb
		RunMimbType runMimb = new RunMimbType();
		runMimb.setValidationLevel(validationLevel);
		// The user identity is sent only when the driver was constructed with one.
		if (userIdentity != null) {
		    runMimb.setUserIdentity(userIdentity);
		}
		runMimb.setLogLevel(logLevel);
		runMimb.setLanguage(getLanguage());
		runMimb.setResetCache(resetCache);
		//now compose import config
		BridgeRunConfigurationType importConfig = new BridgeRunConfigurationType();
		BridgeRunConfigurationType exportConfig = new BridgeRunConfigurationType();
		initBridgeConfig(importConfig, importBridgeId, importDisplayName, importParameters);
		runMimb.set_import(importConfig);
		//now compose export config
		initBridgeConfig(exportConfig, exportBridgeId, exportDisplayName, exportParameters);
		runMimb.setExport(exportConfig);
		//now do the real call
		return mimbClient.getMimb().startMimb(new StartMimbRequest(runMimb, null), oemLicenseToken);
	}
	
	private void initBridgeConfig(BridgeRunConfigurationType bridgeConf, String bridgeId, String bridgeDisplayName, BridgeParameterType[] bridgeParameters) {
		bridgeConf.setBridgeIdentifier(bridgeId);
		if (bridgeDisplayName != null)
			bridgeConf.setBridgeDisplayName(bridgeDisplayName);
		// A bridge shown as "MIMB Intermediate Step" runs with its log disabled. A null display
		// name leaves the name unset and never matches.
		if ("MIMB Intermediate Step".equals(bridgeDisplayName)) //$NON-NLS-1$
		    bridgeConf.setDisableLog(true);
		bridgeConf.setBridgeParameter(bridgeParameters);		
	}

	/**
	 * Browse runs as a server process too and is awaited the same way as an import/export run.
	 */
	private boolean browseMimb(AbstractMimbClient mimbClient, 
			String bridgeId, DirectionType direction, BridgeParameterType[] bridgeParameters, 
			String browseParameterIdentifier, 
			String file, Log log,  
			int logLevel, int maxNumberOfLogLines, int timeoutSeconds, OEMLicenseToken oemLicenseToken) 
			throws MimbErrorResponse, RemoteException, ServiceException {
		//first create the run request for the Mimb
		BrowseType browseBridge = new BrowseType();
		browseBridge.setLogLevel(logLevel);
		browseBridge.setBridgeIdentifier(bridgeId);
		browseBridge.setDirection(direction);
		browseBridge.setBridgeParameter(bridgeParameters);
		browseBridge.setBrowseParameterIdentifier(browseParameterIdentifier);
		browseBridge.setDisableLog(false);
		browseBridge.setFile(file);
		browseBridge.setLogLevel(logLevel);
		//now do the real call
		StartMimbResponse response = mimbClient.getMimb().startBrowse(
				new StartBrowseRequest(browseBridge, null), oemLicenseToken);
		String mimbProcessId = response.getMimbProcessId();
		response.getLogFileHandle();
		return waitForMimbProcessCompletion(mimbClient, mimbProcessId, log, maxNumberOfLogLines, 
				timeoutSeconds, oemLicenseToken);
	}
	
	/**
	 * Returns the server's success flag once the run is finished and its log is drained. Returns
	 * false after an abort request or a timeout, and in both cases the process is stopped first.
	 */
	private boolean waitForMimbProcessCompletion(AbstractMimbClient mimbClient, String mimbProcessId, Log log, 
			int maxNumberOfLogLines, int timeoutSeconds, OEMLicenseToken oemLicenseToken) 
	throws MimbErrorResponse, RemoteException, ServiceException {
		long startTime = System.currentTimeMillis();
		// The do-while polls at least once, even if the timeout has already passed. A timeout of
		// zero or less waits with no limit. Otherwise the limit is compared in milliseconds,
		// widened to long so that large values do not overflow int: 3,000,000 seconds is
		// 3,000,000,000 ms, above the int maximum.
		do {
			//poll the execution status and print the log lines received so far
			GetMimbExecutionStatusResponse mimbStatusResponse = mimbClient.getMimb().getMimbExecutionStatus(
					new GetMimbExecutionStatusRequest(mimbProcessId, new Integer(1000), new Integer(maxNumberOfLogLines)), oemLicenseToken);
			boolean isRunning = mimbStatusResponse.isIsRunning();
			// Both flags must be false before leaving. Log lines still held on the server after
			// the process ends are fetched by further polls.
			boolean hasMoreLines = mimbStatusResponse.getLog().isHasMoreLines();
			boolean isSuccessful = mimbStatusResponse.isIsSuccessful();
			// Each poll's log chunk is printed before any exit check, so the final lines are shown
			// on success, abort and timeout alike.
			log.printMimbLog(mimbStatusResponse.getLog()); 
			//if all is done, leave the loop
			if (!isRunning && !hasMoreLines)
				return isSuccessful;
			//if execution has been aborted, abort now
			if (getEnvironment() != null && getEnvironment().isAbortRequested()) {
			    // The abort check is reached only while the process is running or lines are
			    // pending. With a null environment an abort can never be requested.
			    SFCL.DBG_ABORT_REQUESTED.log();
				mimbClient.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
				return false;
			}
		} while (timeoutSeconds <= 0 || System.currentTimeMillis() - startTime <= timeoutSeconds * 1000L);
		//timeout exceeded, stop the execution
		mimbClient.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
		// A timed-out run has already been stopped and always counts as failed.
		return false;
	}
	
	/**
	 * @param bridgeId
	 * @param direction
	 * @param bridgeParameters
	 * @param log
	 * @param logLevel
	 * @return
	 * @throws MimbErrorResponse
	 * @throws RemoteException
	 */
	private boolean testMimb(AbstractMimbClient mimbClient, String bridgeId, DirectionType direction, BridgeParameterType[] bridgeParameters, Log log, 
			int logLevel, int maxNumberOfLogLines, int timeoutSeconds, OEMLicenseToken oemLicenseToken)
	throws MimbErrorResponse, RemoteException, ServiceException {
		//first create the run request for the Mimb
		TestType test = new TestType();
		test.setBridgeIdentifier(bridgeId);
		test.setDirection(direction);
		test.setBridgeParameter(bridgeParameters);
		test.setDisableLog(Boolean.FALSE);
		//now do the real call
		StartMimbResponse response = mimbClient.getMimb().startTest(
				new StartTestRequest(test, null), oemLicenseToken);
		String mimbProcessId = response.getMimbProcessId();
		response.getLogFileHandle();
		return waitForMimbProcessCompletion(mimbClient, mimbProcessId, log, maxNumberOfLogLines, timeoutSeconds, oemLicenseToken);
	}
}
