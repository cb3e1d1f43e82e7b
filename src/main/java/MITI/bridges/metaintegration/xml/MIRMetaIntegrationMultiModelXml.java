/*
 * Moves a multi-model directory between a directory named in the options and the mix manager's
 * working directory, the parent of its multi-model file. Import first checks that the source holds
 * a multi-model file, copies the files in, then loads the directory structure through the manager.
 * Export creates the target directory and copies the working directory out to it. Only plain files
 * one level deep are copied.
 */
package MITI.bridges.metaintegration.xml;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRMetaIntegrationXml.MBC_XML;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;

import java.io.File;

/**
 * The bridge of a multi-model saved as a directory of XMI files (main.xml and one file per
 * model): the import copies the directory named by the Directory option into the run directory,
 * the export copies the run directory there.
 */
public class MIRMetaIntegrationMultiModelXml extends JavaBridge implements MultiModelImport, MultiModelExport
{
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException {
		File source = new File(options.getValue(MBC_XML.BP_DIRECTORY, true));
		// Checking before any copy makes a wrong directory fail with
		// ERR_NOT_A_MULTI_MODEL_DIRECTORY instead of loading partial content.
		if (!MIRMixManager.getMultiModelFile(source).isFile()) {
			throw new MIRException(MBC_XML.ERR_NOT_A_MULTI_MODEL_DIRECTORY.getMessage(source.getPath()));
		}
		copyFiles(source, manager.getMultiModelFile().getParentFile());
		return manager.loadDirectoryStructure();
	}

	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager manager) throws MIRException {
		File target = new File(options.getValue(MBC_XML.BP_DIRECTORY, true));
		// mkdirs also creates missing parent directories and leaves an existing directory as it
		// is.
		target.mkdirs();
		copyFiles(manager.getMultiModelFile().getParentFile(), target);
	}

	/** Copies the files of a directory into another. */
	private static void copyFiles(File from, File to) throws MIRException {
		File[] files = from.listFiles();
		// listFiles returns null when from is not a directory or cannot be read, which is reported
		// here as not a multi-model directory.
		if (files == null) {
			throw new MIRException(MBC_XML.ERR_NOT_A_MULTI_MODEL_DIRECTORY.getMessage(from.getPath()));
		}
		for (File file : files) {
			File copy = new File(to, file.getName());
			// Subdirectories are skipped, and the first failed copy stops the loop, so files
			// copied before it stay in the target.
			if (file.isFile() && !FileUtil.copy(file, copy)) {
				throw new MIRException(MBC_XML.ERR_COPYING_FILE.getMessage(file.getPath(), copy.getPath()));
			}
		}
	}
}
