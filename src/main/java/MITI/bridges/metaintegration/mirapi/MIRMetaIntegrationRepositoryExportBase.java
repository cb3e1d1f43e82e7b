/*
 * Turns the bridge options into arguments for three abstract operations a subclass implements.
 * execute stores a model in the repository, executeTest checks the settings and executeBrowse
 * returns the repository tree. Both run overloads go through export, so a single store model and a
 * multi-model directory structure take the same path, typed only as MIRModel. Server URL and user
 * are read through the two-argument getValue with true, the password through the one-argument
 * form.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Base of the Metadata Repository export bridge: reads the bridge options (server URL, user,
 * password, content path, configuration, original file, waiting) and hands them with the saved
 * model, or multi-model, to the export, test and browse of the repository client.
 */
public abstract class MIRMetaIntegrationRepositoryExportBase extends JavaBridge implements ModelExport, MultiModelExport, ModelTest, Browse
{
	/**
	 * Stores the model saved by the mix manager as a new version of the repository content.
	 * @param model the model (or directory structure of a multi-model)
	 * @param mixManager the manager of the saved model's directory
	 * @param server the repository server URL
	 * @param userName the user
	 * @param password the password
	 * @param objectPath the path of the content, or empty to derive it from the model's origin
	 * @param storePublished whether the version goes into the configuration at publishedPath
	 * @param publishedPath the configuration path
	 * @param attachmentFilePath a file or directory to attach, or empty
	 * @param waitForOperationToComplete whether to wait for the server's operation
	 */
	protected abstract void execute(MIRModel model, MIRMixManager mixManager, String server, String userName, String password, String objectPath, boolean storePublished, String publishedPath, String attachmentFilePath, boolean waitForOperationToComplete) throws MIRException;

	/** The repository tree as a directory structure model. */
	protected abstract MIRDirectoryStructureModel executeBrowse(String server, String userName, String password) throws MIRException;

	/** Tests the connection, the configuration when storePublished, and the attachment file. */
	protected abstract boolean executeTest(String server, String userName, String password, String objectPath, boolean storePublished, String publishedPath, String attachmentFilePath) throws MIRException;

	/**
	 * Single-model export; the store model is handed on as it is.
	 */
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager manager) throws MIRException
	{
		export(model, options, manager);
	}

	/**
	 * Multi-model export; execute receives the directory structure itself as its model.
	 */
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager manager) throws MIRException
	{
		export(model, options, manager);
	}

	private void export(MIRModel model, BridgeOptions options, MIRMixManager manager) throws MIRException
	{
		// An empty wait option is replaced by its declared default; the result is then compared
		// with "true" ignoring case. For example, "TRUE" waits, while "yes" or "1" do not.
		String wait = options.getValue(MBC_MIRAPI.BP_WAIT_FOR_OPERATION);
		if (wait.isEmpty())
		{
			wait = MBC_MIRAPI.BP_WAIT_FOR_OPERATION.getDefaultValue();
		}
		// a configuration path is handed to the server only when one is given
		String configurationPath = options.hasOption(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH) ? options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH) : null;
		// The arguments follow execute's order: ADD_TO_CONFIGURATION becomes storePublished and
		// ORIGINAL_FILE becomes attachmentFilePath.
		execute(model, manager, options.getValue(MBC_MIRAPI.BP_MIR_URL, true), options.getValue(MBC_MIRAPI.BP_MIR_USER, true), options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD),
			options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH), options.getBooleanValue(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION),
			configurationPath, options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE), wait.equalsIgnoreCase("true"));
	}

	/**
	 * Reads the same options as export except the wait flag, and passes the configuration value
	 * without the hasOption check export makes, so an absent option is not turned into null here.
	 */
	public boolean test(BridgeOptions options) throws MIRException
	{
		return executeTest(options.getValue(MBC_MIRAPI.BP_MIR_URL, true), options.getValue(MBC_MIRAPI.BP_MIR_USER, true), options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD),
			options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH), options.getBooleanValue(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION),
			options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH), options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE));
	}

	/**
	 * id is not used; the tree depends only on the URL, user and password options.
	 */
	public MIRDirectoryStructureModel browse(String id, BridgeOptions options) throws MIRException
	{
		return executeBrowse(options.getValue(MBC_MIRAPI.BP_MIR_URL, true), options.getValue(MBC_MIRAPI.BP_MIR_USER, true), options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD));
	}
}
