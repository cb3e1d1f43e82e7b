/*
 * Each call that takes a token goes through driver, which throws for any OEM token and otherwise
 * builds a fresh LocalMimbDriver on the home directory. start numbers runs from 1 with an
 * AtomicInteger and gives each run the log file logs/<id>.log under work. It keeps the AgentRun in
 * a concurrent map under that id, where status polls and stops look it up; a null or unknown id
 * gives ERR_UNKNOWN_PROCESS. A poll waits at most 30 seconds and asks for 1000 log lines when no
 * count or a count below 1 is given. Bridge parameters become a map by identifier, where a later
 * duplicate replaces an earlier one.
 */
package MITI.sf.agent;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMetamodelMappingRequest;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.mimb.LocalMimbDriver;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): the mimb service. Each request is done
 * by a LocalMimbDriver, that is by MimbExecutable.executeRequest on the agent's installation;
 * runs are started in threads of their own and polled by process id. A call with an OEM licence
 * token is refused: the agent issues none (see LicensePort).
 */
public class MimbPort extends AgentPort implements MIMB
{
	private static final int MAX_WAIT_SECONDS = 30;

	private final Map<String, AgentRun> runs = new ConcurrentHashMap<String, AgentRun>();
	private final AtomicInteger lastId = new AtomicInteger();

	private static LocalMimbDriver driver(OEMLicenseToken oemLicenseToken) throws MimbAgentFault
	{
		if (oemLicenseToken != null)
			throw refused(oemLicenseToken.getTemporaryLicenseToken());
		return new LocalMimbDriver(home().getPath(), null);
	}

	private static Map<String, String> parameters(BridgeParameterType[] parameters)
	{
		Map<String, String> map = new HashMap<String, String>();
		if (parameters != null)
			for (BridgeParameterType parameter : parameters)
				map.put(parameter.getBridgeParameterIdentifier(), parameter.get_value());
		return map;
	}

	/** The display name of a bridge of a run, as the driver takes it. */
	private static GetBridgeInformationResponse info(BridgeRunConfigurationType bridge)
	{
		GetBridgeInformationResponse info = new GetBridgeInformationResponse();
		info.setBridgeDisplayName(bridge.getBridgeDisplayName());
		return info;
	}

	private StartMimbResponse start(AgentRun.Job job) throws MimbAgentFault
	{
		String id = Integer.toString(lastId.incrementAndGet());
		File logFile = new File(work(), "logs/" + id + ".log");
		logFile.getParentFile().mkdirs();
		runs.put(id, new AgentRun(logFile, job));
		StartMimbResponse response = new StartMimbResponse();
		response.setMimbProcessId(id);
		response.setLogFileHandle(handle(logFile));
		return response;
	}

	private AgentRun run(String mimbProcessId) throws MimbAgentFault
	{
		AgentRun run = mimbProcessId != null ? runs.get(mimbProcessId) : null;
		if (run == null)
			throw new MimbAgentFault(SFCL.ERR_UNKNOWN_PROCESS.getMessage(mimbProcessId));
		return run;
	}

	public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		return driver(oemLicenseToken).getBridgeInfo(request.getBridgeIdentifier(), request.getDirection());
	}

	public GetBridgeListResponse getBridgeList(BridgeListType request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		return driver(oemLicenseToken).getBridgeList(request.getDirection());
	}

	public GetBridgeSpecsResponse getBridgeSpecs(String language, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		return driver(oemLicenseToken).getBridgeSpecs();
	}

	public GetMetamodelMappingResponse getMetamodelMapping(GetMetamodelMappingRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		try
		{
			return driver(oemLicenseToken).getMetamodelMapping(request.getBridgeIdentifier(), request.getMetamodelIdentifier(), request.getMappingType(),
					Boolean.TRUE.equals(request.getDoNotGenerateClassDefinition()));
		}
		catch (IOException e)
		{
			throw new MimbAgentFault(e.toString());
		}
	}

	public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		driver(oemLicenseToken);
		Integer wait = request.getWaitForSecondsIfRunning();
		Integer maxLines = request.getMaxLogLines();
		try
		{
			// a poll waits at most MAX_WAIT_SECONDS, so the client's abort check and its HTTP
			// timeout come round while a run logs nothing
			return run(request.getMimbProcessId()).status(wait != null ? Math.min(wait, MAX_WAIT_SECONDS) : 0, maxLines != null && maxLines > 0 ? maxLines : 1000);
		}
		catch (InterruptedException e)
		{
			throw new MimbAgentFault(e.toString());
		}
	}

	public StartMimbResponse startMimb(StartMimbRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		LocalMimbDriver driver = driver(oemLicenseToken);
		RunMimbType run = request.getRunMimbRequest();
		BridgeRunConfigurationType importBridge = run.get_import();
		BridgeRunConfigurationType exportBridge = run.getExport();
		return start(() -> driver.executeImportExport(importBridge.getBridgeIdentifier(), info(importBridge), parameters(importBridge.getBridgeParameter()), false,
				exportBridge.getBridgeIdentifier(), info(exportBridge), parameters(exportBridge.getBridgeParameter()), false,
				run.getResetCache(), run.getValidationLevel(), null, run.getLogLevel()));
	}

	public StartMimbResponse startTest(StartTestRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		LocalMimbDriver driver = driver(oemLicenseToken);
		TestType test = request.getTestMimbRequest();
		return start(() -> driver.test(test.getBridgeIdentifier(), test.getDirection(), null, parameters(test.getBridgeParameter()), false, null, 0));
	}

	public StartMimbResponse startBrowse(StartBrowseRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException
	{
		LocalMimbDriver driver = driver(oemLicenseToken);
		BrowseType browse = request.getBrowseRequest();
		return start(() -> driver.browse(browse.getBridgeIdentifier(), browse.getDirection(), null, parameters(browse.getBridgeParameter()),
				browse.getBrowseParameterIdentifier(), false, browse.getFile(), null, browse.getLogLevel()));
	}

	public void stopMimbExecution(StopMimbExecutionRequest request) throws RemoteException
	{
		run(request.getMimbProcessId()).stop();
	}
}
