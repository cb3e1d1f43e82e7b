/*
 * Maps bridge options onto three abstract operations a subclass implements. execute imports the
 * latest version of one repository content, executeTest checks the connection and executeBrowse
 * lists the repository tree. The import reads the content path through the two-argument getValue
 * with true, while the test reads it through the one-argument form.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;

/**
 * Base of the Metadata Repository import bridge: reads the bridge options (server URL, user,
 * password, content path, original file) and hands them to the import, test and browse of the
 * repository client.
 */
public abstract class MIRMetaIntegrationRepositoryImportBase extends JavaBridge implements ModelImport, ModelTest, Browse
{
	/**
	 * Imports the model of the content's latest version.
	 * @param server the repository server URL
	 * @param userName the user
	 * @param password the password
	 * @param objectFullPathName the path of the content in the repository
	 * @param attachmentPath the file that receives the version's attachment, or empty
	 */
	protected abstract MIRStoreModel execute(String server, String userName, String password, String objectFullPathName, String attachmentPath) throws MIRException;

	/** The repository tree as a directory structure model. */
	protected abstract MIRDirectoryStructureModel executeBrowse(String server, String userName, String password) throws MIRException;

	/** Tests the connection and, when storePublished, that the configuration at publishedPath exists. */
	protected abstract boolean executeTest(String server, String userName, String password, String objectPath, boolean storePublished, String publishedPath, String attachmentFilePath) throws MIRException;

	/**
	 * ORIGINAL_FILE goes in as attachmentPath, the file that receives the version's attachment,
	 * and may be empty.
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		return execute(options.getValue(MBC_MIRAPI.BP_MIR_URL, true), options.getValue(MBC_MIRAPI.BP_MIR_USER, true), options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD),
			options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, true), options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE));
	}

	/**
	 * storePublished is always false, with null configuration and attachment paths, so an import
	 * test never checks a configuration whatever the bridge options hold.
	 */
	public boolean test(BridgeOptions options) throws MIRException
	{
		// the original file is what the import writes, so there is no file to check
		return executeTest(options.getValue(MBC_MIRAPI.BP_MIR_URL, true), options.getValue(MBC_MIRAPI.BP_MIR_USER, true), options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD),
			options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH), false, null, null);
	}

	/**
	 * id is not used; the tree depends only on the URL, user and password options.
	 */
	public MIRDirectoryStructureModel browse(String id, BridgeOptions options) throws MIRException
	{
		return executeBrowse(options.getValue(MBC_MIRAPI.BP_MIR_URL, true), options.getValue(MBC_MIRAPI.BP_MIR_USER, true), options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD));
	}
}
