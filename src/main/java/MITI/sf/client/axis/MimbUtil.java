package MITI.sf.client.axis;

import MITI.client.oem.OemTokenChallenge;
import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.gen.AppendTemporaryFileType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.DataEncodingType;
import MITI.sf.client.axis.gen.DeleteLogFileRequest;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.FileItemType;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.GenerateTemporaryFileRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryFileResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetTemporaryFileContentRequest;
import MITI.sf.client.axis.gen.GetTemporaryFileContentType;
import MITI.sf.client.axis.gen.ListTemporaryFilesRequest;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.Base64;
import MITI.util.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A set of static helper methods for utilities that fetch/upload files and start/test bridges */
@SuppressWarnings("unused")
public class MimbUtil {

	/**
	 * This is the chunk size in bytes: 10 * 1024 * 1024 = 10,485,760. It is requested per download
	 * call and read per plain upload call.
	 */
	public static final int BUF_SIZE = 1024 * 1024 * 10;

	/** Retry this many times after RemoteExceptions */
	public static final int RESILIENCE_RETRY_COUNT = 3;
	/** How long to wait between attempts after RemoteExceptions */
	public static final long RESILIENCE_RETRY_TIMEOUT = 30 * 1000;

	/**
	 * Get an oem client license
	 *
	 * @param client
	 * @param oemPartnerToken
	 * @return The license
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public static OEMLicenseToken getOemLicenseToken(AbstractMimbClient client, String oemPartnerToken) throws RemoteException, ServiceException {
		// This is a three-step challenge/response: fetch a challenge for the partner token, answer
		// it locally, then trade the answer for a temporary token. Each step depends on the
		// previous one's result.
		String challenge = client.getLicense().getOemLicenseTokenChallenge(new GetOemLicenseTokenChallengeRequest(oemPartnerToken)).getChallenge();
		String tokenChallenge = OemTokenChallenge.generateOemTokenChallengeResponse(oemPartnerToken, challenge);
		String tempToken = client.getLicense().getOemLicenseToken(new GetOemLicenseTokenRequest(oemPartnerToken, tokenChallenge)).getTemporaryLicenseToken();

		// Assemble response
		OEMLicenseToken oemLicenseToken = new OEMLicenseToken();
		// The returned token pairs the partner token with the temporary one. Both are sent along
		// with later mimb calls.
		oemLicenseToken.setOemPartnerToken(oemPartnerToken);
		oemLicenseToken.setTemporaryLicenseToken(tempToken);
		return oemLicenseToken;
	}

	/**
	 * Creates a new temp file on the hosted server, in the specified dir starting at the top-level temp folder
	 *
	 * @param client
	 *            The client object to use for communication
	 * @param tempFileHandle
	 *            The handle of the temp directory to create the file in
	 * @param filePath
	 *            The file's path; its name is used for display and extension purposes
	 * @return The server's response with the new file's handle and path
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public static final GenerateTemporaryFileResponse createTempFile(AbstractMimbClient client, String tempFileHandle,
			String filePath) throws RemoteException, ServiceException {
		String fileName = new File(filePath).getName();
		GenerateTemporaryFileResponse response = client.getFileaccess().generateTemporaryFile(
				new GenerateTemporaryFileRequest(fileName, tempFileHandle));
		return response;
	}

	public static final String createTempFile(AbstractMimbClient client, BridgeParameterType param) throws RemoteException, ServiceException {
		// A null directory handle places the file in the top-level temp folder. Only the last path
		// segment of the local path reaches the server.
		GenerateTemporaryFileResponse response = createTempFile(client, null, param.get_value());
		// This has to come before the next line. The local path is kept in clientSpecifiedText
		// before the value is replaced with the server path, and uploadFile(client,
		// BridgeParameterType, boolean) reads the local path back from clientSpecifiedText.
		param.setClientSpecifiedText(param.get_value());
		param.set_value(response.getFilePath());
		return response.getFileHandle();
	}

	public static final String createTempDir(AbstractMimbClient client, BridgeParameterType param) throws RemoteException, ServiceException {
		GenerateTemporaryDirectoryResponse response = client.getFileaccess().generateTemporaryDirectory(
				new GenerateTemporaryDirectoryRequest(null, new File(param.get_value()).getName()));
		// The same ordering applies here: the local path is saved before the value is overwritten
		// with the server directory path.
		param.setClientSpecifiedText(param.get_value());
		param.set_value(response.getFilePath());
		return response.getFileHandle();
	}

	/**
	 * Upload a file.
	 *
	 * @param client
	 *            The client
	 * @param sourcePath
	 *            The file path
	 * @param fileHandle
	 *            The fileHandle
	 */
	public static final void uploadFile(AbstractMimbClient client, String sourcePath, String fileHandle) throws RemoteException, ServiceException, IOException {
		uploadFile(client, sourcePath, fileHandle, false);
	}

	/**
	 * Upload a file.
	 *
	 * @param client
	 *            The client
	 * @param sourcePath
	 *            The file path
	 * @param fileHandle
	 *            The fileHandle
	 * @param useZipEncoding
	 *            If data should be encoded using zip
	 */
	@SuppressWarnings("deprecation")
	public static final void uploadFile(AbstractMimbClient client, String sourcePath, String fileHandle,
			boolean useZipEncoding) throws RemoteException, ServiceException, IOException {
		File file = new File(sourcePath);
		InputStream fis = new FileInputStream(file);
		try {
			// The read buffer is ten times BUF_SIZE when zipping (100 MiB instead of 10 MiB), so
			// one zipped request carries up to ten times more raw data than a plain one. The
			// server-side chunk size therefore differs by mode.
			byte[] buffer = new byte[BUF_SIZE * (useZipEncoding ? 10 : 1)];
			while (true) {
				// Each read is sent as one append request, and reads may return fewer bytes than
				// the buffer holds. An empty file returns -1 at once, so no append is sent and the
				// server file stays as createTempFile made it.
				int length = fis.read(buffer);
				if (length == -1) {
					break;
				}
				byte[] dataSrc = buffer;
				int dataLen = length;
				if (useZipEncoding) {
					// Every chunk becomes its own complete zip archive with a single entry named
					// "file". The server has to unzip each appended piece on its own, and
					// downloadFile reads only the first entry of each piece.
					ByteArrayOutputStream baos = new ByteArrayOutputStream(BUF_SIZE);
					ZipOutputStream gos = new ZipOutputStream(baos);
					gos.putNextEntry(new ZipEntry("file"));
					gos.write(buffer, 0, length);
					gos.closeEntry();
					gos.close();
					dataSrc = baos.toByteArray();
					dataLen = dataSrc.length;
				}
				// Only the first dataLen bytes are encoded. In plain mode that is the filled part
				// of the reused buffer.
				String encodedBuffer = Base64.encodeBytes(dataSrc, 0, dataLen);
				AppendTemporaryFileType request = new AppendTemporaryFileType();
				request.setFileHandle(fileHandle);
				request.setDataEncoding(useZipEncoding ? DataEncodingType.ZIP_BASE64 : DataEncodingType.BASE64);
				// The local modification time goes with every chunk, not only the last one.
				request.setFileLastModificationTime(file.lastModified());
				request.set_value(encodedBuffer);

				// Call with resilience
				int i = 0;
				boolean success = false;
				while (!success) {
					try {
						client.getFileaccess().appendTemporaryFile(request);
						success = true;
					} catch (RemoteException e) {
						if (i < RESILIENCE_RETRY_COUNT - 1) {
							SFCL.WRN_FAILED_TO_EXECUTE_REQUEST.log(e, e.getMessage());
							try {
								Thread.sleep(RESILIENCE_RETRY_TIMEOUT);
							} catch (InterruptedException inte) {
								// Ignore
							}
						} else {
							throw e;
						}
					}
					i++;
				}
			}
		} finally {
			fis.close();
		}
	}

	/**
	 * Uploads the file specified in the clientSpecifiedText field of the bridgeParameterType into the temp file system
	 *
	 * @param client
	 * @param configurationFile
	 * @return the temp file handle
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public static final String uploadFile(AbstractMimbClient client, BridgeParameterType configurationFile)
			throws RemoteException, ServiceException, IOException {
		return uploadFile(client, configurationFile, false);
	}

	/**
	 * Uploads the file specified in the clientSpecifiedText field of the bridgeParameterType into the temp file system
	 *
	 * @param client
	 * @param configurationFile
	 * @param useZipEncoding
	 *            use zip encoding. Slower at client side, but fast and memory efficient at server side
	 * @return the temp file handle
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public static final String uploadFile(AbstractMimbClient client,
			BridgeParameterType configurationFile, boolean useZipEncoding) throws RemoteException, ServiceException, IOException {

		String fileHandle = createTempFile(client, configurationFile);
		uploadFile(client, configurationFile.getClientSpecifiedText(), fileHandle, useZipEncoding);
		return fileHandle;
	}

	/**
	 * Uploads the directory specified in the clientSpecifiedText field of the bridgeParameterType into the temp file system
	 *
	 * @param client
	 * @param configurationFile
	 * @return the temp file handle
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public static final String uploadDirectory(AbstractMimbClient client, BridgeParameterType configurationFile) throws RemoteException,
			ServiceException, IOException {
		return uploadDirectory(client, configurationFile, false);
	}

	/**
	 * Uploads the directory specified in the clientSpecifiedText field of the bridgeParameterType into the temp file system
	 *
	 * @param client
	 * @param configurationFile
	 * @param useZipEncoding
	 *            use zip encoding. Slower at client side, but fast and memory efficient at server side
	 * @return the temp file handle
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public static final String uploadDirectory(AbstractMimbClient client,
			BridgeParameterType configurationFile, boolean useZipEncoding) throws RemoteException, ServiceException, IOException {
		// The server directory is created and the parameter rewritten before the local path is
		// checked. A missing or non-directory source therefore still leaves an empty temp
		// directory and a rewritten parameter.
		String fileHandle = createTempDir(client, configurationFile);
		File parent = new File(configurationFile.getClientSpecifiedText());
		if (!parent.exists()) {
			throw new IOException(SFCL.SOURCE_PATH_DOESNT_EXIST.getMessage(parent.getAbsolutePath()));
		}
		if (!parent.isDirectory()) {
			throw new IOException(SFCL.SOURCE_PATH_ISNT_DIR.getMessage(parent.getAbsolutePath()));
		}
		uploadFiles(client, parent, fileHandle, useZipEncoding);
		return fileHandle;
	}

	public static final void uploadFiles(AbstractMimbClient client, File sourceDir, String parentTempDir, boolean useZipEncoding)
			throws RemoteException, ServiceException, IOException {
		// The upload order follows listFiles, which gives no guaranteed order.
		File[] filesAndDirs = sourceDir.listFiles();
		for (int i = 0; i < filesAndDirs.length; i++) {
			File file = filesAndDirs[i];
			if (file.isDirectory()) {
				// Subdirectories are created under the parent handle before their contents, so
				// children always have a server directory to go into.
				String dirHandle = client.getFileaccess().generateTemporaryDirectory(
						new GenerateTemporaryDirectoryRequest(parentTempDir, file.getName())).getFileHandle();
				uploadFiles(client, file, dirHandle, useZipEncoding);
			} else {
				String fileHandle = createTempFile(client, parentTempDir, file.getName()).getFileHandle();
				uploadFile(client, file.getAbsolutePath(), fileHandle, useZipEncoding);
			}
		}
	}

	/**
	 * Downloads a file.
	 *
	 * @param client
	 *            The client
	 * @param targetPath
	 *            The target file path
	 * @param fileHandle
	 *            The fileHandle
	 */
	public static final void downloadFile(AbstractMimbClient client, String targetPath, String fileHandle) throws RemoteException, ServiceException, IOException {
		downloadFile(client, targetPath, fileHandle, false);
	}

	/**
	 * Downloads a file.
	 *
	 * @param client
	 *            The client
	 * @param targetPath
	 *            The target file path
	 * @param fileHandle
	 *            The fileHandle
	 * @param useZipEncoding
	 *            If data should be encoded using zip
	 */
	public static final void downloadFile(AbstractMimbClient client, String targetPath, String fileHandle,
			boolean useZipEncoding) throws RemoteException, ServiceException, IOException {
		// The target is created or truncated before the first request. Any failure afterwards
		// leaves a partial file behind.
		OutputStream out = new FileOutputStream(targetPath);
		boolean isEndOfFile = false;
		int fileOffset = 0;
		try {
			while (!isEndOfFile) {
				GetTemporaryFileContentType response = null;
				// Get payload with resilience
				boolean success = false;
				int i = 0;
				while (!success) {
					try {
						response = client.getFileaccess().getTemporaryFileContent(
								new GetTemporaryFileContentRequest(fileHandle, fileOffset, BUF_SIZE, // buffer size
										useZipEncoding ? DataEncodingType.ZIP_BASE64 : DataEncodingType.BASE64));
						success = true;
					} catch (RemoteException e) {
						if (i < RESILIENCE_RETRY_COUNT - 1) {
							SFCL.WRN_FAILED_TO_EXECUTE_REQUEST.log(e, e.getMessage());
							try {
								Thread.sleep(RESILIENCE_RETRY_TIMEOUT);
							} catch (InterruptedException inte) {
								// Ignore
							}
						} else {
							throw e;
						}
					}
					i++;
				}
				// This guards against the service returning no response object, which would
				// otherwise be dereferenced below.
				if (response == null) {
					break;
				}
				DataEncodingType dataEncoding = response.getDataEncoding();
				int bytesRead = response.getBytesRead();
				isEndOfFile = response.isIsEndOfFile();
				// The offset advances by the server's reported byte count. A zero-byte response
				// without end-of-file asks for the same offset again.
				fileOffset += bytesRead;
				if (bytesRead > 0) {
					String fileContent = response.get_value();
					byte[] buffer = null;
					// A missing encoding is handled the same as plain Base64.
					if (dataEncoding == null || DataEncodingType.BASE64.equals(dataEncoding)) {
						buffer = Base64.decode(fileContent);
						out.write(buffer);
					} else if (DataEncodingType.ZIP_BASE64.equals(dataEncoding)) {
						buffer = Base64.decode(fileContent);
						ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(buffer));
						zis.getNextEntry();
						// This is only a scratch buffer sized to the compressed data. The loop
						// below keeps reading until the entry is exhausted, so the inflated output
						// may be larger than this buffer.
						buffer = new byte[buffer.length];
						int length;
						while ((length = zis.read(buffer)) > 0) {
							if (length > 0) {
								out.write(buffer, 0, length);
							}
						}
						zis.closeEntry();
						zis.close();
					} else if (DataEncodingType.TEXT.equals(dataEncoding)) {
						// TEXT content is written using the platform default charset.
						out.write(fileContent.getBytes());
					} else {
						// An unknown encoding aborts the download. The target file keeps whatever
						// was already written, because the finally block only closes it.
						throw new ServiceException(SFCL.UNSUPPORTED_ENCODING.getMessage(dataEncoding.toString()));
					}
				}
			}
		} finally {
			out.flush();
			out.close();
		}
	}

	/**
	 * Downloads a directory.
	 *
	 * @param client
	 *            The client
	 * @param targetPath
	 *            The target directory path
	 * @param fileHandle
	 *            The tmp-directory fileHandle to download
	 */
	public static final void downloadDirectory(AbstractMimbClient client, String targetPath, String fileHandle) throws RemoteException, ServiceException, IOException {
		downloadDirectory(client, targetPath, fileHandle, false);
	}

	/**
	 * Downloads a directory.
	 *
	 * @param client
	 *            The client
	 * @param targetPath
	 *            The target directory path
	 * @param fileHandle
	 *            The tmp-directory fileHandle to download
	 * @param useZipEncoding
	 *            use zip encoding. Slower at client side, but fast and memory efficient at server side
	 */
	public static final void downloadDirectory(AbstractMimbClient client, String targetPath,
			String fileHandle, boolean useZipEncoding) throws RemoteException, ServiceException, IOException {
		FileItemType[] files = client.getFileaccess().listTemporaryFiles(new ListTemporaryFilesRequest(fileHandle)).getFileItem();
		// Only subdirectories are created here. Files at the top of the listing are opened
		// directly under targetPath, so targetPath must already exist.
		downloadFiles(client, new File(targetPath), files, useZipEncoding);
	}

	private static final void downloadFiles(AbstractMimbClient client, File parent, FileItemType[] files, boolean useZipEncoding)
			throws RemoteException, ServiceException, IOException {
		// A null listing, for the top level or for a subdirectory, writes nothing.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			FileItemType fileItem = files[i];
			String name = fileItem.getName();
			String fileHandle = fileItem.getFileHandle();
			if (fileItem.isIsDirectory()) {
				File newParent = resolveChild(parent, name);
				newParent.mkdirs();
				downloadFiles(client, newParent, fileItem.getDirectoryContent().getFileItem(), useZipEncoding);
			} else {
				String filePath = resolveChild(parent, name).getAbsolutePath();
				downloadFile(client, filePath, fileHandle, useZipEncoding);
			}
		}
	}

	/**
	 * Keeps every name sent by the server inside parent, checked after canonicalisation. "../x"
	 * and absolute names are rejected, and so is a name that resolves to parent itself, such as ""
	 * or ".". The separator is appended first so that a parent of "/a/b" does not accept
	 * "/a/bc/f".
	 */
	private static File resolveChild(File parent, String name) throws IOException {
		File child = new File(parent, name);
		String parentPath = parent.getCanonicalPath();
		String prefix = parentPath.endsWith(File.separator) ? parentPath : parentPath + File.separator;
		if (!child.getCanonicalPath().startsWith(prefix)) {
			throw new IOException("Invalid file name: " + name);
		}
		return child;
	}

	/**
	 * Init a bridge config.
	 *
	 * @param config
	 * @param bridgeId
	 * @param disableLog
	 * @param params
	 */
	private static final void initBridgeConfig(BridgeRunConfigurationType config, String bridgeId, boolean disableLog,
			BridgeParameterType[] params) {
		config.setBridgeIdentifier(bridgeId);
		config.setDisableLog(disableLog);
		config.setBridgeParameter(params);
	}

	/**
	 * Runs a mimb and streams the log.
	 *
	 * @param client
	 *            The client
	 * @param validationLevel
	 *            The run/verify level
	 * @param licenseToken
	 *            The token to use
	 * @param importBridgeId
	 *            The import bridge id
	 * @param importParams
	 *            The import bridge parameters
	 * @param exportBridgeId
	 *            The export bridge id
	 * @param exportParams
	 *            The export bridge parameters
	 */
	@Deprecated
	public static final boolean executeMimb(MimbClient client, ValidationLevelType validationLevel,
			String importBridgeId, BridgeParameterType[] importParams, String exportBridgeId,
			BridgeParameterType[] exportParams, Log log, int logBatchSize,
			int timeoutSeconds, OEMLicenseToken licenseToken) throws MimbErrorResponse, RemoteException, ServiceException {

		StartMimbResponse startResponse = startMimb(client, validationLevel, importBridgeId, importParams,
				exportBridgeId, exportParams, licenseToken);
		String mimbProcessId = startResponse.getMimbProcessId();
		String logFileHandle = startResponse.getLogFileHandle();

		boolean result = waitForMimbProcessCompletion(client, mimbProcessId, log, logBatchSize, timeoutSeconds, licenseToken);

		// Remove the log file
		client.getLog().deleteLogFile(new DeleteLogFileRequest(logFileHandle));
		return result;
	}

	/**
	 * Runs a bridge test and streams the log.
	 *
	 * @param client
	 *            The client
	 * @param bridgeId
	 *            The bridge id
	 * @param direction
	 *            The direction to test the bridge in
	 * @param params
	 *            The tested bridge's configuration parameters
	 */
	@Deprecated
	public static final boolean testMimb(MimbClient client, String bridgeId, DirectionType direction,
			BridgeParameterType[] params, Log log,
			int logBatchSize, int timeoutSeconds, OEMLicenseToken licenseToken) throws MimbErrorResponse, RemoteException, ServiceException {
		StartMimbResponse startResponse = startTest(client, bridgeId, direction, params, licenseToken);
		String mimbProcessId = startResponse.getMimbProcessId();
		String logFileHandle = startResponse.getLogFileHandle();

		boolean result = waitForMimbProcessCompletion(client, mimbProcessId, log, logBatchSize, timeoutSeconds, licenseToken);

		// Remove the log file
		client.getLog().deleteLogFile(new DeleteLogFileRequest(logFileHandle));
		return result;
	}

	/**
	 * Starts a mimb run.
	 *
	 * @param client
	 *            The client
	 * @param validationLevel
	 *            The run/verify level
	 * @param licenseToken
	 *            The token to use
	 * @param importBridgeId
	 *            The import bridge id
	 * @param importParams
	 *            The import bridge parameters
	 * @param exportBridgeId
	 *            The export bridge id
	 * @param exportParams
	 *            The export bridge parameters
	 */
	@Deprecated
	public static final StartMimbResponse startMimb(MimbClient client, ValidationLevelType validationLevel,
			String importBridgeId, BridgeParameterType[] importParams, String exportBridgeId,
			BridgeParameterType[] exportParams, OEMLicenseToken licenseToken) throws MimbErrorResponse, RemoteException, ServiceException {
		RunMimbType runMimbType = new RunMimbType();
		BridgeRunConfigurationType importBridge = new BridgeRunConfigurationType();
		BridgeRunConfigurationType exportBridge = new BridgeRunConfigurationType();
		initBridgeConfig(importBridge, importBridgeId, false, importParams);
		runMimbType.set_import(importBridge);
		initBridgeConfig(exportBridge, exportBridgeId, false, exportParams);
		runMimbType.setExport(exportBridge);
		return client.getMimb().startMimb(
				new StartMimbRequest(runMimbType, null), licenseToken);
	}

	/**
	 * Starts a bridge test.
	 *
	 * @param client
	 *            The client
	 * @param bridgeId
	 *            The bridge id
	 * @param direction
	 *            The direction to test the bridge in
	 * @param params
	 *            The tested bridge's configuration parameters
	 * @param licenseToken
	 *            The token to use
	 */
	@Deprecated
	public static final StartMimbResponse startTest(MimbClient client, String bridgeId, DirectionType direction,
			BridgeParameterType[] params, OEMLicenseToken licenseToken) throws MimbErrorResponse, RemoteException,
			ServiceException {
		TestType testType = new TestType();
		testType.setBridgeIdentifier(bridgeId);
		testType.setDirection(direction);
		testType.setBridgeParameter(params);
		testType.setDisableLog(false);
		return client.getMimb().startTest(
				new StartTestRequest(testType, null), licenseToken);
	}

	/**
	 * Returns the final status of the mimb execution. Blocks until the mimb finishes or the timeout expires, in
	 * which case the execution is stopped.
	 *
	 * @param client
	 *            The client
	 * @param mimbProcessId
	 *            The id of the running mimb process
	 * @param log
	 *            The log to print the mimb log to
	 * @param logBatchSize
	 *            The number of log lines to fetch per request
	 * @param timeoutSeconds
	 *            The timeout in seconds; no timeout if not positive
	 * @param licenseToken
	 *            The token to use
	 * @return <code>true</code> if the mimb finished successfully
	 * @throws MimbErrorResponse
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	@Deprecated
	public static final boolean waitForMimbProcessCompletion(MimbClient client, String mimbProcessId, Log log, int logBatchSize,
			int timeoutSeconds, OEMLicenseToken licenseToken)
			throws MimbErrorResponse, RemoteException, ServiceException {
		int logOffset = 0;
		boolean isRunning;
		boolean hasMoreLines;
		boolean isSuccessful = false;
		long tic = System.currentTimeMillis();
		// Polling continues while the process runs or log lines remain, so the log is drained even
		// after the process ends. The success flag comes from the last response.
		do {
			GetMimbExecutionStatusResponse response = client.getMimb().getMimbExecutionStatus(
					new GetMimbExecutionStatusRequest(mimbProcessId, new Integer(1000), new Integer(logBatchSize)),
					licenseToken);
			isRunning = response.isIsRunning();
			hasMoreLines = response.getLog().isHasMoreLines();
			isSuccessful = response.isIsSuccessful();

			// Render log
			log.printMimbLog(response.getLog());

			if (isRunning || hasMoreLines) {
				// The 1000L keeps the multiplication in long. For example, 3,000,000 s becomes
				// 3,000,000,000 ms, which would overflow an int. The timeout is only checked
				// between polls, and a value of zero or less disables it.
				if (timeoutSeconds > 0 && System.currentTimeMillis() - tic > timeoutSeconds * 1000L) {
					// Timed out! Stop the run!
					client.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
					// A timed-out run is reported as failed whatever the last status said.
					isSuccessful = false;
					break;
				}
			}
		} while (isRunning || hasMoreLines);
		return isSuccessful;
	}

	/**
	 * Generate the XML for a RunMimbRequest
	 *
	 * @param runMimb
	 * @return the XML text
	 * @throws ParserConfigurationException
	 * @throws SecurityException
	 * @throws IllegalArgumentException
	 * @throws NoSuchMethodException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static String generateRunMimbRequestXml(RunMimbType runMimb) throws ParserConfigurationException, SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Document document = XmlUtil.getDocumentBuilder().newDocument();
		// The root element is named "RunMimbRequest".
		Element rootElement = AxisUtil.generateXmlFromAxis(document, runMimb, "RunMimbRequest");
		StringBuffer sb = new StringBuffer();
		XmlUtil.printXml(rootElement, sb);
		return sb.toString();
	}
}
