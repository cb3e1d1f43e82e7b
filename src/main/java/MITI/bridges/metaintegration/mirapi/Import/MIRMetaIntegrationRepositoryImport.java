package MITI.bridges.metaintegration.mirapi.Import;

import MITI.MIRException;
import MITI.bridges.metaintegration.mirapi.MIRMetaIntegrationRepositoryImportBase;
import MITI.bridges.metaintegration.mirapi.common.Util;
import MITI.messages.MIRMetaIntegrationRepositoryImpl.MBC_MIRAPIIMPL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.fileaccess.FileAccessUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;

/**
 * This class implements the Metaintegration MIR API import task.
 */
public class MIRMetaIntegrationRepositoryImport extends MIRMetaIntegrationRepositoryImportBase
{
	/**
	 * This class encapsulates the connection and low-level operations.
	 */
	private Util util = new Util();

	/**
	 * @see MIRMetaIntegrationRepositoryImportBase#execute(String, String, String, String, String)
	 */
	protected MIRStoreModel execute(String server, String userName, String password, String objectFullPathName, String attachmentPath) throws MIRException
	{
		MIRStoreModel model;

		try
		{
			// Connect to the server.
			util.connect(server, userName, password);
			try
			{
				// The attachment, if one was requested, is downloaded to this file.
				File mirApiFile = null;
				// The attachment is optional; an empty path means it is not downloaded.
				if ((attachmentPath != null) && (attachmentPath.length() > 0))
					mirApiFile = new File(attachmentPath);

				// Try to find the Metaintegration object and make sure it is actually where we expect it to be (object type 308).
				ObjectDefinition mirNode = util.findMirObject(objectFullPathName, false);
				if ((mirNode == null) || (mirNode.getObjectType() != 308))
					throw new MIRException(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage(objectFullPathName));

				// Use the repository to navigate from the MIMB export node down to the latest import version.
				// Link 811 is preferred; otherwise the last listed link is used.
				ObjectDefinition mirApiImportVersion = util.getServices().getRepository().singleList(util.getSessionId(), mirNode, new short[]{ 811, 395 } , null);
				ObjectDefinition mirApiImportSetData = null;
				if (mirApiImportVersion.getLinks() != null)
				{
					for (int i = 0 ; i < mirApiImportVersion.getLinks().length; i++)
					{
						LinkedObject link = mirApiImportVersion.getLinks()[i];
						mirApiImportSetData = link.getObject();
						// The cast boxes 811 as a Short; a plain 811 would box to an Integer,
						// which a Short never equals.
						if (link.getLinkIdentifier().equals((short) 811))
							break;
					}
				}

				// Stop if we found no import set version in the Metaintegration.
				if (mirApiImportSetData == null)
					throw new MIRException(MBC_MIRAPIIMPL.ERR_MIR_VERSION_NOT_FOUND.getMessage());

				// Try to download the attachment if one was supplied.
				if (mirApiFile != null)
				{
					// Go from the version down to the attachment (link 400).
					mirApiImportSetData = util.getServices().getRepository().singleList(util.getSessionId(), mirApiImportSetData, new short[] { 400 }, null);
					ObjectDefinition mirApiAttachment = null;
					// Only the first attachment link is used.
					if ((mirApiImportSetData.getLinks() != null) && (mirApiImportSetData.getLinks().length > 0))
						mirApiAttachment = mirApiImportSetData.getLinks()[0].getObject();

					// Did we find the attachment?
					if (mirApiAttachment != null)
					{
						// Download the attachment file to a file access location.
						String mirApiAttachmentFileLocation = util.getServices().getFileAccess().createFile("mirattachment.xml", null);
						// The server-side file is deleted in the finally block below, even if
						// restoring or downloading fails.
						try
						{
							String remotePath = util.getServices().getFileAccess().getRemotePath(mirApiAttachmentFileLocation);
							util.getServices().getRepository().restoreAttachment(util.getSessionId(), mirApiAttachment, remotePath);

							// Copy the attachment down to the caller's file.
							FileAccessUtil.downloadFile(util.getServices().getFileAccess(), mirApiAttachmentFileLocation, mirApiFile);
						}
						finally
						{
							util.getServices().getFileAccess().deleteFile(mirApiAttachmentFileLocation);
						}
					}
					else
						MBC_MIRAPIIMPL.WRN_NO_ATTACHMENT_FILE.log();
				}

				// Download the main MIMB XML to a file access location.
				String mirApiContentFileLocation = util.getServices().getFileAccess().createFile("mirapi.xml", null);
				try
				{
					// Restore the content into the file access location.
					String remotePath = util.getServices().getFileAccess().getRemotePath(mirApiContentFileLocation);
					util.getServices().getRepository().restoreContent(util.getSessionId(), mirApiImportSetData, remotePath);

					// Copy the MIMB XML down to our temp file.
					File localFile = File.createTempFile("MIRAPI", ".xml");
					try
					{
						FileAccessUtil.downloadFile(util.getServices().getFileAccess(), mirApiContentFileLocation, localFile);

						// Convert the temp file to a model.
						model = (MIRStoreModel) MIRMIXImport.load(localFile, MIRLogger.getLogger());
					}
					finally
					{
						// Remove our temp file even if we fail to load the model.
						localFile.delete();
					}
				}
				finally
				{
					util.getServices().getFileAccess().deleteFile(mirApiContentFileLocation);
				}
			}
			finally
			{
				// Logout happens even when navigation or loading fails.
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
		catch (LicenseException e)
		{
			throw new MIRException(e);
		}
		// Every catch block throws, so model is always assigned when this line is reached.
		return (model);
	}

	/**
	 * @see MIRMetaIntegrationRepositoryImportBase#executeBrowse(String, String, String)
	 */
	protected MIRDirectoryStructureModel executeBrowse(String server, String userName, String password) throws MIRException
	{
		// Delegate to the util class for most of the work.  We are just going to add the metadata origin.
		MIRDirectoryStructureModel model = util.executeBrowse(server, userName, password);
		model.addMetadataOrigin(generateMetadataOrigin());
		return model;
	}

	/**
	 * @see MIRMetaIntegrationRepositoryImportBase#executeTest(String, String, String, String, boolean, String, String)
	 */
	protected boolean executeTest(String server, String userName, String password, String objectPath, boolean storePublished, String publishedPath, String attachmentFilePath) throws MIRException
	{
		// Delegate to the util class.
		return util.executeTest(server, userName, password, objectPath, storePublished, publishedPath, attachmentFilePath);
	}
}
