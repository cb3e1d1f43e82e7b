package MITI.bridges.metaintegration.mirapi.Export;

import MITI.MIRException;
import MITI.bridges.metaintegration.mirapi.MIRMetaIntegrationRepositoryExportBase;
import MITI.bridges.metaintegration.mirapi.common.Util;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRMetaIntegrationRepositoryImpl.MBC_MIRAPIIMPL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.fileaccess.FileAccessUtil;
import MITI.server.services.log.OperationStatus;
import MITI.server.services.operation.OperationParameter;
import MITI.server.services.operation.OperationParameters;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.rpc.ServiceException;

/**
 * This class implements the Metaintegration MIR API export task.
 */
public class MIRMetaIntegrationRepositoryExport extends MIRMetaIntegrationRepositoryExportBase
{
	/**
	 * This class encapsulates the connection and low-level operations.
	 */
	private Util util = new Util();

	/**
	 * @see MIRMetaIntegrationRepositoryExportBase#execute(MIRModel, MIRMixManager, String, String, String, String, boolean, String, String, boolean)
	 */
	protected void execute(MIRModel model, MIRMixManager mixManager, String server, String userName, String password, String objectPath, boolean storePublished, String publishedPath, String attachmentFilePath, boolean waitForOperationToComplete) throws MIRException
	{
		// RemoteException is an IOException, so remote call failures reach the IOException handler
		// and are wrapped there.
		try
		{
			int operationId;
			String xmiPathOnServer;

			// Connect to the server.
			util.connect(server, userName, password);

			try
			{
				// First validate all the inputs.  If we discover the MIR object path was not specified we derive it
				// from the model's metadata origin.
				if ((objectPath== null) || (objectPath.length() == 0))
					objectPath =  calculatePathFromModel(model);

				// Try to find the Metaintegration object and make sure it is actually where we expect it to be (object type 308).
				ObjectDefinition mirNode = util.findMirObject(objectPath, true);
				// The second argument differs from the import side, which looks up its node with
				// false.
				if ((mirNode == null) || (mirNode.getObjectType() != 308))
					throw new MIRException(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage(objectPath));

				// Inspect the bridge ID.
				String bridgeId = getBridgeId(model);
				// The transformation parameter is saved only when the model has a metadata origin;
				// otherwise the node keeps whatever it already had.
				if (bridgeId != null)
				{
					MimbTransformationParameter mex = new MimbTransformationParameter();
					mex.setBridgeId(bridgeId);
					util.getServices().getIntegrationServer().saveMimbTransformationParameter(util.getSessionId(), mirNode, null, mex, true);
				}

				// Make sure the storable node exists where we expect it to be (object type 168).
				if (storePublished)
				{
					// "/Published" is the default only when storing published; later it is passed
					// on as the configuration path.
					if ((publishedPath == null) || (publishedPath.length() == 0))
						publishedPath = "/Published";

					ObjectDefinition storableNode = util.findMirObject(publishedPath, false);
					if ((storableNode == null) || (storableNode.getObjectType() != 168))
						throw new MIRException(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage(publishedPath));
				}

				// Make sure the attachments exist.
				HashSet attachmentFiles = new HashSet();
				// The origin's source, when the model names one, is the optional single attachment.
				String singleAttachment =  getAttachmentFromModel(model);
				if ((singleAttachment != null) && (singleAttachment.length() > 0))
				{
					File file = new File(singleAttachment);
					// A missing source file is only logged, while a missing explicit attachment
					// path below fails the export.
					if (file.exists() == false)
						MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.log(file.getAbsolutePath());
					else
						attachmentFiles.add(file.getAbsolutePath());
				}
				if ((attachmentFilePath != null) && (attachmentFilePath.length() > 0))
				{
					File file = new File(attachmentFilePath);
					if (file.exists() == false)
						throw new MIRException(MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(file.getAbsolutePath()));
					// The set holds absolute paths, so a file named by both the source and the
					// attachment path is uploaded once.
					collectFiles(file, attachmentFiles);
				}

				// Upload the XMI and all attachments.
				String xmiPathUploadedFile = FileAccessUtil.uploadDirectory(util.getServices().getFileAccess(), mixManager.getMultiModelFile().getParentFile(), null);
				xmiPathOnServer = util.getServices().getFileAccess().getRemotePath(xmiPathUploadedFile);
				HashSet attachmentPathsOnServer = new HashSet();
				for (Iterator i = attachmentFiles.iterator(); i.hasNext(); )
				{
					String attachmentPathUploadedFile = FileAccessUtil.uploadFile(util.getServices().getFileAccess(), new File((String)i.next()), null);
					attachmentPathsOnServer.add(util.getServices().getFileAccess().getRemotePath(attachmentPathUploadedFile));
				}

				// Create the parameter.
				OperationParameters mirApiParameter = new OperationParameters();
				mirApiParameter.addParameter(new OperationParameter("xmiFilePath", xmiPathOnServer));
				// The path is passed only when the version is to be added to the configuration.
				if (storePublished)
					mirApiParameter.addParameter(new OperationParameter("configurationPath", publishedPath));
				// The count must equal the number of "attachment[i]" entries. A HashSet has no
				// fixed order, so which index a file gets is arbitrary.
				mirApiParameter.addParameter(new OperationParameter("attachmentCount", attachmentPathsOnServer.size()));
				int at = 0;
				for (Iterator i = attachmentPathsOnServer.iterator(); i.hasNext(); )
				{
					mirApiParameter.addParameter(new OperationParameter("attachment["+at+"]", (String)i.next()));
					at++;
				}

				// Run the export job.
				operationId = util.getServices().getOperation().startUserDefinedScript(util.getSessionId(), mirNode, "Store model from MIMB", "Store model", mirApiParameter);
				// Without waiting, the session is logged out below while the job may still be
				// running.
				if (waitForOperationToComplete)
					waitForCompletion(operationId);
			}
			finally
			{
				// Logout runs on success and on failure, and only after any waiting, because the
				// polling uses this session.
				util.getServices().getAuthentication().logout(util.getSessionId());
			}
		}
		catch (IOException e)
		{
			throw new MIRException(e);
		}
		catch (AuthenticationException e)
		{
			throw new MIRException(e);
		}
		catch (AuthorizationException e)
		{
			throw new MIRException(e);
		}
		catch (MIRException e)
		{
			// MIRExceptions are rethrown as they are, so the specific message is not wrapped
			// again.
			throw e;
		}
		catch (ServiceException e)
		{
			throw new MIRException(e);
		}
		catch (LicenseException e)
		{
			throw new MIRException(e);
		}
	}

	/**
	 * @see MIRMetaIntegrationRepositoryExportBase#executeBrowse(String, String, String)
	 */
	protected MIRDirectoryStructureModel executeBrowse(String server, String userName, String password) throws MIRException
	{
		// Delegate to the util class for most of the work.  We are just going to add the metadata origin.
		MIRDirectoryStructureModel model = util.executeBrowse(server, userName, password);
		model.addMetadataOrigin(generateMetadataOrigin());
		return model;
	}

	/**
	 * @see MIRMetaIntegrationRepositoryExportBase#executeTest(String, String, String, String, boolean, String, String)
	 */
	protected boolean executeTest(String server, String userName, String password, String objectPath, boolean storePublished, String publishedPath, String attachmentFilePath) throws MIRException
	{
		// Delegate to the util class.
		return util.executeTest(server, userName, password, objectPath, storePublished, publishedPath, attachmentFilePath);
	}

    /**
     * Wait for the given operation to complete by polling the Metaintegration Repository.
     * Log events of the operation are forwarded to the logger while waiting.
     * 
     * @param operationId The operation ID to wait for before returning.
     * @exception RemoteException Some invocation error accessing the remote API.
     * @exception ServiceException Some invocation error accessing the remote API.
     * @exception AuthenticationException
     * @exception AuthorizationException
     * @exception MIRException The operation failed.
     */
    private void waitForCompletion(int operationId) throws RemoteException, ServiceException, AuthenticationException, AuthorizationException, MIRException
    {
        short status;
        OperationStatus debugStatus;
        // The last logged sequence number is passed to each poll, so the next poll asks only for
        // events after the ones already logged.
        long lastWrittenSequenceNumber = 0;
        do
        {
            status = util.getServices().getOperation().getOperationStatus(util.getSessionId(), operationId);
            debugStatus = util.getServices().getLog().getOperationStatus(util.getSessionId(), operationId, MessageLiteral.DEBUG, lastWrittenSequenceNumber, 100, 5);
            if (debugStatus.getLogEvents() != null)
			{
				for (int i = 0; i < debugStatus.getLogEvents().length; i++)
				{
					LogEvent event = debugStatus.getLogEvents()[i];
					MIRLogger.getLogger().log(event);
                    lastWrittenSequenceNumber = event.getSequenceNumber();
                }
            }
		// Status 1 means the operation is still running.
		} while (debugStatus.isThereMoreLogEvents() || status == 1);
		// Status 3 means the operation completed.
		if (status != 3)
			throw new MIRException(MBC_MIRAPI.ERR_MIR_OPERATION_FAILED.getMessage());
   }

	/**
	 * Utility function to collect a list of files below a specified file (or if the file is a file, just the one file).
	 * 
	 * @param file The file or directory to walk.
	 * @param files All files will be added to this set.
	 */
	private void collectFiles(File file, HashSet files)
	{
		// Plain files are added, directories are walked recursively.
		if (file.isDirectory() == false)
			files.add(file.getAbsolutePath());
		else
		{
			File []children = file.listFiles();
			// listFiles returns null when the directory cannot be read; such a directory adds
			// nothing.
			if (children != null)
			{
				for (int i = 0; i < children.length; i++)
					collectFiles(children[i], files);
			}
		}
	}

	/**
	 * Inspect the model's metadata origin to determine the bridge ID.
	 * 
	 * @param model The model.
	 * @return The bridge ID if it can be computed, otherwise null.
	 */
	private String getBridgeId(MIRModel model)
	{
		String bridgeId = null;

		// Bridge ID.
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		if (origin != null)
		{
			bridgeId = origin.getBridgeName();
			// For example, "XyzImport;1.0" gives "Xyz" and "XyzImport" gives "Xyz". A name
			// matching neither pattern is kept whole.
			int firstSemiColon = bridgeId.indexOf("Import;");
			if ((firstSemiColon == -1) && bridgeId.endsWith("Import"))
				firstSemiColon = bridgeId.length() - 6;
			if (firstSemiColon != -1)
				bridgeId = bridgeId.substring(0, firstSemiColon);
		}

		return (bridgeId);
	}

	/**
	 * Generate the repository path to use for the Metaintegration export objects.
	 * 
	 * @param model The model.
	 * @return The calculated path supported by the Metaintegration.
	 */
	private String calculatePathFromModel(MIRModel model) throws MIRException
	{
		String path;

		// We need the model's source file name.  If it is missing then we fail.
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		if (origin == null)
			throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
		String fileName = origin.getSource();
		if ((fileName == null) || (fileName.length() == 0))
			throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
		String bridgeId = getBridgeId(model);

		// Construct the path.
		File file = new File(fileName);
		String xmiFileBase = file.getName();
		int lastDotPos = xmiFileBase.lastIndexOf('.');
		// For example, "C:/m/sales.v2.xml" gives "sales.v2", and the path becomes
		// "public/<bridgeId>/sales.v2". A leading dot (position 0) is kept, so ".cfg" stays
		// ".cfg".
		if (lastDotPos > 0)
			xmiFileBase = xmiFileBase.substring(0, lastDotPos);
		path = "public/" + bridgeId + "/" + xmiFileBase;

		return (path);
	}

	/**
	 * Get the filename of the attachment file from the model's metadata origin.
	 * 
	 * @param model The model.
	 * @return The filename of the attachment, or null if the model names no source file.
	 */
	private String getAttachmentFromModel(MIRModel model) throws MIRException
	{
		// The model's source file name, if its metadata origin names one.
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		if (origin == null)
			return null;
		String attachmentFileName = origin.getSource();
		if ((attachmentFileName == null) || (attachmentFileName.length() == 0))
			return null;

		return (attachmentFileName);
	}
}
