/*
 * Declares the messages that the bridge agent client and its drivers log for file and directory
 * transfers, remote deletes, retried requests, run control and licence tokens, and registers an
 * instance of the catalog once the fields exist.
 */
package MITI.messages.MimbAxis;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the bridge agent client and the drivers (file transfers, runs, OEM licence tokens).
 */
public class SFCL extends MessageCatalog
{
	/**
	 * Uploads and downloads each have file, directory and completion messages; only downloads have
	 * a failure message, logged as a warning with the failure text.
	 */
	public static final MessageInstance_String UPLOADING_FILE = new MessageInstance_String(INFO, "Uploading the file \"{0}\".");
	public static final MessageInstance_String UPLOADING_DIRECTORY = new MessageInstance_String(INFO, "Uploading the directory \"{0}\".");
	public static final MessageInstance UPLOADING_COMPLETED = new MessageInstance(INFO, "Upload completed.");
	public static final MessageInstance_String DOWNLOADING_FILE = new MessageInstance_String(INFO, "Downloading the file \"{0}\".");
	public static final MessageInstance_String DOWNLOADING_DIRECTORY = new MessageInstance_String(INFO, "Downloading the directory \"{0}\".");
	public static final MessageInstance DOWNLOADING_COMPLETED = new MessageInstance(INFO, "Download completed.");
	public static final MessageInstance_String DOWNLOADING_FAILED = new MessageInstance_String(WARNING, "Download failed: {0}");
	public static final MessageInstance_String MSG_DELETING_REMOTE_FILE = new MessageInstance_String(DEBUG, "Deleting the remote file \"{0}\".");
	public static final MessageInstance_String DELETING_REMOTE_FILE_FAILED = new MessageInstance_String(WARNING, "Deleting the remote file failed: {0}");
	/**
	 * Logged at WARNING with the failure text as the argument; the text tells the reader the
	 * request is sent again.
	 */
	public static final MessageInstance_String WRN_FAILED_TO_EXECUTE_REQUEST = new MessageInstance_String(WARNING, "The request failed and is tried again: {0}");
	public static final MessageInstance_String SOURCE_PATH_DOESNT_EXIST = new MessageInstance_String(ERROR, "The source path \"{0}\" does not exist.");
	public static final MessageInstance_String SOURCE_PATH_ISNT_DIR = new MessageInstance_String(ERROR, "The source path \"{0}\" is not a directory.");
	public static final MessageInstance_String UNSUPPORTED_ENCODING = new MessageInstance_String(ERROR, "The data encoding \"{0}\" is not supported.");
	/**
	 * Takes no argument: the text names the expected request shape, a RunMimbRequest with both an
	 * Import and an Export part.
	 */
	public static final MessageInstance ERR_UNSUPPORTED_MIMB_XML = new MessageInstance(ERROR, "The request is not a RunMimbRequest with an Import and an Export part.");
	public static final MessageInstance_String ERR_FAILED_TO_CREATE_TEMP_DIR = new MessageInstance_String(ERROR, "The temporary directory \"{0}\" could not be created.");
	public static final MessageInstance DBG_ABORT_REQUESTED = new MessageInstance(DEBUG, "Abort requested; stopping the run.");
	/**
	 * The argument is the OEM code, shown in brackets after the fixed text.
	 */
	public static final MessageInstance_String ERR_OEM_TOKEN_NOT_RECOGNISED = new MessageInstance_String(ERROR, "The OEM licence token is not recognised (OEM code {0}).");
	/**
	 * Its argument is the process id the caller asked about.
	 */
	public static final MessageInstance_String ERR_UNKNOWN_PROCESS = new MessageInstance_String(ERROR, "There is no run with the process id \"{0}\".");

	static
	{
		register(new SFCL());
	}
}
