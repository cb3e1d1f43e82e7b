/*
 * Reads or writes a whole model as one file through MIRMixManager. The import checks both the path
 * and what the file holds, then returns the model. The export writes the given model to the path,
 * creating any missing folders first.
 */
package MITI.bridges.metaintegration.xml;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelImport;
import MITI.messages.MIRMetaIntegrationXml.MBC_XML;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The bridge of a model saved as an XMI file: the import reads the file named by the File
 * option, the export writes the model there.
 */
public class MIRMetaIntegrationXml extends JavaBridge implements ModelImport, ModelExport
{
	/**
	 * Gives the same not-a-model error in two cases: when the path is not a regular file, such as
	 * a directory or a missing path, and when the parsed content is not a MIRStoreModel.
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		File file = new File(options.getValue(MBC_XML.BP_FILE, true));
		if (!file.isFile()) {
			throw new MIRException(MBC_XML.ERR_NOT_A_MODEL_FILE.getMessage(file.getPath()));
		}
		MIRObject model = new MIRMixManager(MIRLogger.getLogger(), file).readFile(file);
		if (!(model instanceof MIRStoreModel)) {
			throw new MIRException(MBC_XML.ERR_NOT_A_MODEL_FILE.getMessage(file.getPath()));
		}
		return (MIRStoreModel) model;
	}

	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager manager) throws MIRException {
		// The absolute path gives getParentFile a parent even for a bare name such as model.xml,
		// so mkdirs can create missing folders before the write.
		File file = new File(options.getValue(MBC_XML.BP_FILE, true)).getAbsoluteFile();
		file.getParentFile().mkdirs();
		// The write goes through a new manager built for this file, not through the manager passed
		// in.
		new MIRMixManager(MIRLogger.getLogger(), file).writeFile(file, model);
	}
}
