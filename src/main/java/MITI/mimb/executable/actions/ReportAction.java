/*
 * Reads the model that an earlier import left in the run directory and logs one line about it,
 * naming the import bridge of the request. A missing run directory, or a model that cannot be
 * read, ends as a report error with an ErrorResponse. On success the result is SUCCESS and no
 * response is set.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Reports the model that the import of the run saved in the run directory: its name and type,
 * or the number of contents of a multi-model.
 */
public class ReportAction extends Action
{
	private BridgeRunRequest importRequest;

	public ReportAction(MIRLogger logger, MIRSetup setup, String userIdentity, BridgeRunRequest importRequest) {
		super(logger, null, setup, null, userIdentity, null);
		this.importRequest = importRequest;
	}

	public void run() {
		try {
			// A null dir means this action was given no run directory, so there is no model to
			// read.
			if (dir == null) {
				throw new MIRException(MIMB.ERR_NO_MODEL_TO_REPORT.getMessage());
			}
			File file = MIRMixManager.getModelFile(dir);
			// The single-model file is tried first; when no such file exists, the multi-model file
			// of the same directory is read instead.
			if (!file.isFile()) {
				file = MIRMixManager.getMultiModelFile(dir);
			}
			MIRModel model = new MIRMixManager(logger, file).readFile(file);
			if (model instanceof MIRDirectoryStructureModel) {
				MIMB.MSG_MULTI_MODEL_REPORT.log(logger, model.getName(), Integer.toString(((MIRDirectoryStructureModel) model).getFolderContentCount()), importRequest.getBridgeId());
			}
			else {
				MIMB.MSG_MODEL_REPORT.log(logger, model.getName(), model.getMetaClass().getName(), importRequest.getBridgeId());
			}
			result = MimbExecutable.MIMBReturnCode.SUCCESS;
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());
			result = MimbExecutable.MIMBReturnCode.ERROR_REPORT;
			response = new ErrorResponse(result);
		}
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
