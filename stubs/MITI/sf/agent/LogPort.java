package MITI.sf.agent;

import MITI.sf.client.axis.gen.DeleteLogFileRequest;
import MITI.sf.client.axis.gen.Log;
import MITI.util.file.FileUtil;

import java.rmi.RemoteException;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): the log service, which removes the log
 * file of a run.
 */
public class LogPort extends AgentPort implements Log
{
	public void deleteLogFile(DeleteLogFileRequest request) throws RemoteException
	{
		FileUtil.delete(file(request.getLogFileHandle()));
	}
}
