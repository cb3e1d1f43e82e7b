/*
 * Works out the directory and the multi-model file once, in the constructor, then maps each
 * content to its file through getFile, which asks directoryIds for the content's object id. Saving
 * and loading go through MIRMIXExport and MIRMIXImport. The content file names match the ids
 * written in the structure file only while both come from the same directoryIds. readModel and
 * writeModel are the hooks MIRMixCache overrides to keep object ids.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Saves and loads the models of a multi-model directory: the directory structure model in the
 * multi-model file (main.xml, its contents without their models) and the model of each content in
 * a file of its own, named after the content's id in the multi-model file ("12.xml" for the
 * content written with xmi:id "_12"). A single model is saved in the model file (model.xml).
 */
public class MIRMixManager
{
	/** The name of the file of a single model in a directory. */
	public static final String MODEL_FILE_NAME = "model.xml";
	/** The name of the file of the directory structure model of a multi-model directory. */
	public static final String MULTI_MODEL_FILE_NAME = "main.xml";

	protected MIRLogger log;
	/**
	 * Both stay null when the manager is made without a file; getFile then names files relative to
	 * the working directory.
	 */
	private File directory = null;
	private File multiModelFile = null;
	/** The ids of the objects of the directory structure model, contents included. */
	protected SingleModelMixIds directoryIds = null;

	/**
	 * @param log
	 *            the logger, or null for the thread's logger.
	 * @param file
	 *            the directory of the models (an existing directory, or a path that does not exist
	 *            and has no extension), or a file in it: the multi-model file (any name) or the
	 *            model file, whose multi-model file is then main.xml beside it; null for a manager
	 *            that only reads and writes files given to it.
	 */
	public MIRMixManager(MIRLogger log, File file)
	{
		this.log = log;
		if (file != null)
		{
			// Examples: an existing "out", or a missing "out/models", is taken as the directory; a
			// missing "out/v1.0" contains a dot and is therefore taken as a file.
			if (file.isDirectory() || (!file.exists() && file.getName().indexOf('.') < 0))
			{
				directory = file;
				multiModelFile = new File(file, MULTI_MODEL_FILE_NAME);
			}
			else
			{
				// Made absolute first, so a bare name like "main.xml" still has a parent
				// directory.
				directory = file.getAbsoluteFile().getParentFile();
				// Example: "dir/model.xml" gives "dir/main.xml", while "dir/5.xml" is itself the
				// multi-model file.
				multiModelFile = MODEL_FILE_NAME.equals(file.getName()) ? new File(directory, MULTI_MODEL_FILE_NAME) : file;
			}
		}
		// Model id of the objects in the structure file: "main.xml" gives 0, "5.xml" gives 5, and
		// no file gives 0.
		directoryIds = new SingleModelMixIds(multiModelFile != null ? MIRMixIdMap.normalizeModelId(multiModelFile.getName()) : 0);
	}

	/**
	 * A manager of the same files as another one.
	 */
	protected MIRMixManager(MIRMixManager manager)
	{
		this.log = manager.log;
		this.directory = manager.directory;
		this.multiModelFile = manager.multiModelFile;
		// This is the same id map object, so ids given through either manager are seen by both.
		this.directoryIds = manager.directoryIds;
	}

	/**
	 * @return the file of a single model in the directory dir.
	 */
	public static File getModelFile(File dir)
	{
		return new File(dir, MODEL_FILE_NAME);
	}

	/**
	 * @return the multi-model file (the directory structure model) in the directory dir.
	 */
	public static File getMultiModelFile(File dir)
	{
		return new File(dir, MULTI_MODEL_FILE_NAME);
	}

	/**
	 * @return the multi-model file of this manager.
	 */
	public File getMultiModelFile()
	{
		return multiModelFile;
	}

	/**
	 * @return the file of the model of the content.
	 */
	public File getFile(MIRContent content)
	{
		// Example: a content whose identifier has object id 12 gives "12.xml" in the directory.
		return new File(directory, directoryIds.assign(content).getObjectId() + ".xml");
	}

	/**
	 * Saves the directory structure model in the multi-model file, its contents without their
	 * models.
	 * 
	 * @return the file written.
	 */
	public File saveDirectoryStructure(MIRDirectoryStructureModel model) throws MIRException
	{
		// Creates missing parent directories before writing.
		makeDirectory(multiModelFile);
		new MIRMIXExport().run(multiModelFile, model, log, directoryIds);
		return multiModelFile;
	}

	/**
	 * Loads the directory structure model of the multi-model file; the models of its contents are
	 * loaded by loadModel.
	 */
	public MIRDirectoryStructureModel loadDirectoryStructure() throws MIRException
	{
		if (multiModelFile == null || !multiModelFile.isFile())
			throw new MIRException(XSER.MODEL_FILE_NOT_FOUND.getMessage(String.valueOf(multiModelFile)));
		// Cleared first so ids from an earlier load no longer map to objects of the old structure.
		directoryIds.clear();
		MIRObject root = new MIRMIXImport().run(multiModelFile, null, directoryIds, log);
		if (!(root instanceof MIRDirectoryStructureModel))
			throw new MIRException(XSER.NOT_A_DIRECTORY_STRUCTURE.getMessage(multiModelFile.getPath()));
		return (MIRDirectoryStructureModel) root;
	}

	/**
	 * Saves the model of the content in its file. The model stays loaded.
	 * 
	 * @return the file written.
	 */
	public File saveModel(MIRContent content) throws MIRException
	{
		File file = getFile(content);
		MIRModel model = content.getModel();
		// Checked before any directory is made, so a content without a model leaves nothing on
		// disk.
		if (model == null)
			throw new MIRException(XSER.MODEL_IS_MISSING.getMessage(content.getPath(), file.getPath()));
		makeDirectory(file);
		writeModel(file, model);
		return file;
	}

	/**
	 * Saves the model of a content of a directory structure that is still being built; the same
	 * as saveModel.
	 * 
	 * @return the file written.
	 */
	public File savePartialModel(MIRContent content) throws MIRException
	{
		return saveModel(content);
	}

	/**
	 * Loads the model of the content from its file and attaches it to the content; a model the
	 * content already holds is returned as it is.
	 */
	public MIRModel loadModel(MIRContent content) throws MIRException
	{
		// Nothing is read while a model is attached, whatever the file holds.
		if (content.getModel() != null)
			return content.getModel();
		File file = getFile(content);
		if (!file.isFile())
			throw new MIRException(XSER.MODEL_FILE_NOT_FOUND.getMessage(file.getPath()));
		// Goes through readModel so MIRMixCache can record the ids of the objects read.
		MIRModel model = readModel(file);
		// Attaching the model makes later loadModel calls return it without reading the file
		// again.
		content.addModel(model);
		return model;
	}

	/**
	 * Reads the model of a MIX file.
	 */
	public MIRModel readFile(File file) throws MIRException
	{
		if (file == null || !file.isFile())
			throw new MIRException(XSER.MODEL_FILE_NOT_FOUND.getMessage(String.valueOf(file)));
		return readModel(file);
	}

	/**
	 * Writes a model in a MIX file.
	 */
	public void writeFile(File file, MIRModel model) throws MIRException
	{
		makeDirectory(file);
		writeModel(file, model);
	}

	/**
	 * Reads a model file; MIRMixCache keeps the ids of its objects.
	 */
	protected MIRModel readModel(File file) throws MIRException
	{
		// The ids read are kept only for this read, so nothing later links the objects back to
		// their xmi:ids.
		MIRObject root = MIRMIXImport.load(file, log);
		if (!(root instanceof MIRModel))
			throw new MIRException(XSER.NOT_A_MODEL.getMessage(file.getPath()));
		return (MIRModel) root;
	}

	/**
	 * Writes a model file; MIRMixCache writes it with the ids it gave its objects.
	 */
	protected void writeModel(File file, MIRModel model) throws MIRException
	{
		// Written without an id map, whereas MIRMixCache passes the ids of the model.
		new MIRMIXExport().run(file, model, log);
	}

	private static void makeDirectory(File file)
	{
		File parent = file.getAbsoluteFile().getParentFile();
		// Only a missing parent is created; mkdirs also creates any missing ancestors.
		if (parent != null && !parent.isDirectory())
			parent.mkdirs();
	}
}
