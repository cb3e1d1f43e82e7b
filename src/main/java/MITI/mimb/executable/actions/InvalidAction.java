/*
 * Logs that the request was not recognised and answers it with an ErrorResponse carrying the usage
 * error code. It needs no bridge loader or model bridges, so those are passed as null.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.util.log.MIRLogger;

/**
 * The answer to a request the executable does not know: a usage error.
 */
public class InvalidAction extends Action
{
	public InvalidAction(MIRLogger logger, MIRSetup setup, String userIdentity) {
		super(logger, null, setup, null, userIdentity, null);
	}

	public void run() {
		MIMB.ERR_INVALID_REQUEST.log(logger);
		result = MimbExecutable.MIMBReturnCode.ERROR_USAGE;
		response = new ErrorResponse(result);
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
