/*
 * Keeps one id map per loaded model alongside the inherited directoryIds, so an identifier maps
 * both ways between objects and what their files hold. readModel and writeModel are overridden to
 * read and write with these maps, and getIds creates a map on demand for a model built in memory.
 * getMirObject searches the directory map, then every model map, and last loads a content's model
 * when the identifier's model id names a content whose file exists.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.IdentityHashMap;

/**
 * A MIRMixManager that keeps the identifiers of the objects of the models it loads or saves, so
 * that an object found by its identifier is the one its file holds: the objects of the directory
 * structure model have the model id of the multi-model file, those of the model of a content the
 * model id of its file (the content's id).
 */
public class MIRMixCache extends MIRMixManager implements MIRObjectCache
{
	/**
	 * Keyed by model identity; an entry stays until removeModel is called.
	 */
	private final IdentityHashMap<MIRModel, SingleModelMixIds> modelIds = new IdentityHashMap<MIRModel, SingleModelMixIds>();

	/**
	 * A cache over the files of another manager.
	 */
	public MIRMixCache(MIRMixManager manager)
	{
		super(manager);
	}

	/**
	 * @see MIRMixManager#MIRMixManager(MIRLogger, File)
	 */
	public MIRMixCache(MIRLogger log, File file)
	{
		super(log, file);
	}

	public ObjectIdentifier getObjectIdentifier(MIRObject object)
	{
		// A null model, or a model with no content, falls back to the ids of the directory
		// structure.
		return getIds(object.getRootModel()).assign(object);
	}

	/**
	 * @return the identifier, type and name of the object, or null for null.
	 */
	public ObjectDefinition getObjectDefinition(MIRObject object)
	{
		if (object == null)
			return null;
		return new ObjectDefinition(getObjectIdentifier(object), object.getElementType(), object.getName());
	}

	/**
	 * Finds an object by its identifier (or definition), loading the model of its content if needed.
	 * 
	 * @return the object, or null if there is none.
	 */
	public MIRObject getMirObject(ObjectIdentifier id) throws MIRException
	{
		// Definitions (subclasses of ObjectIdentifier) compare by more than the ids.
		id = new ObjectIdentifier(id.getModelId(), id.getObjectId());
		// Objects of the directory structure, contents included, are checked first.
		MIRObject object = directoryIds.getObject(id);
		if (object != null)
			return object;
		for (SingleModelMixIds ids : modelIds.values())
			if ((object = ids.getObject(id)) != null)
				return object;
		// The model of a content not loaded yet.
		MIRObject content = directoryIds.getObject(new ObjectIdentifier(directoryIds.getModelId(), id.getModelId()));
		if (content instanceof MIRContent && ((MIRContent) content).getModel() == null && getFile((MIRContent) content).isFile())
		{
			MIRModel model = loadModel((MIRContent) content);
			// readModel has just recorded the ids read from the file, so this lookup finds the
			// object that was written with that id.
			return getIds(model).getObject(id);
		}
		return null;
	}

	/**
	 * Forgets the identifiers of the objects of the model; the model itself is left as it is.
	 */
	public void removeModel(MIRModel model)
	{
		modelIds.remove(model);
	}

	@Override
	protected MIRModel readModel(File file) throws MIRException
	{
		SingleModelMixIds ids = new SingleModelMixIds();
		// No document id is given, so the model id comes from the file name, e.g. "12.xml" gives
		// 12.
		MIRObject root = new MIRMIXImport().run(file, null, ids, log);
		if (!(root instanceof MIRModel))
			throw new MIRException(XSER.NOT_A_MODEL.getMessage(file.getPath()));
		modelIds.put((MIRModel) root, ids);
		return (MIRModel) root;
	}

	@Override
	protected void writeModel(File file, MIRModel model) throws MIRException
	{
		// Writing with the same map keeps the identifiers the file was read with, so a later
		// reload gives the same ids.
		new MIRMIXExport().run(file, model, log, getIds(model));
	}

	/**
	 * The identifiers of the objects of a model: those of the directory structure for a model that
	 * is the model of no content.
	 */
	private SingleModelMixIds getIds(MIRModel model)
	{
		SingleModelMixIds ids = model != null ? modelIds.get(model) : null;
		if (ids == null)
		{
			MIRContent content = model != null ? model.getContent() : null;
			if (content == null)
				return directoryIds;
			// A model built in memory takes its content's object id as its model id, which matches
			// the "12.xml"-style file name that getFile gives it.
			int modelId = directoryIds.assign(content).getObjectId();
			ids = new SingleModelMixIds(modelId);
			// Gives identifiers to the model and to everything it contains, as
			// MIRMixIdMap.add(root, modelId) describes.
			ids.add(model, modelId);
			modelIds.put(model, ids);
		}
		return ids;
	}
}
