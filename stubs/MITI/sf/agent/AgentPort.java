package MITI.sf.agent;

import MITI.messages.MimbAxis.SFCL;
import MITI.messages.SfCommon.SFCM;
import MITI.mimb.executable.oem.OEM;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;

import org.apache.axis.MessageContext;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): what its services share, the
 * installation and work directories of the agent and the handles of its files, which are their
 * paths relative to the work directory.
 */
abstract class AgentPort
{
	private static String option(String name)
	{
		return (String) MessageContext.getCurrentContext().getService().getOption(name);
	}

	static File home()
	{
		return new File(option(MimbAgentServer.HOME_OPTION));
	}

	static File work()
	{
		return new File(option(MimbAgentServer.WORK_OPTION));
	}

	/** The file of a handle; a handle outside the work directory is refused. */
	static File file(String handle) throws MimbAgentFault
	{
		File work = work();
		if (handle == null || !FileUtil.isSubPath(work, handle) || new File(handle).isAbsolute())
			throw new MimbAgentFault(SFCM.INVALID_FILE_HANDLE.getMessage(handle));
		return new File(work, handle);
	}

	static String handle(File file)
	{
		return work().toURI().relativize(file.toURI()).getPath().replaceAll("/$", "");
	}

	/** The refusal of an OEM licence token: OEM.getOemCode recognises none. */
	static MimbAgentFault refused(String oemToken)
	{
		return new MimbAgentFault(SFCL.ERR_OEM_TOKEN_NOT_RECOGNISED.getMessage(OEM.getOemCode(oemToken, MIRLogger.getLogger()).name()));
	}
}
