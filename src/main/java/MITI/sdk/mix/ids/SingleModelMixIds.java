/*
 * Keeps a two-way map between model objects and their MIX identifiers, giving new objects numbers
 * in one model id. add(root, modelId) first raises lastId past every identifier already held for
 * that model, gives the root 1, then walks the containment tree depth first, so a newly added tree
 * gets 1, 2, 3… in writing order. add(object, id) keeps both maps and lastId in step, and assign
 * hands the next free number to objects met later.
 */
package MITI.sdk.mix.ids;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * The identifiers of the objects of one model: the root is object 1, the objects it contains are
 * numbered from 2 in the order the MIX writer writes them. Objects that already have an identifier (read from a
 * document, or numbered before) keep it; new ones get numbers above the highest one used.
 */
public class SingleModelMixIds extends MIRMixIdMap
{
	/**
	 * Keyed by identity, so two distinct objects that are equal still get their own identifiers.
	 */
	private final IdentityHashMap<MIRObject, ObjectIdentifier> ids = new IdentityHashMap<MIRObject, ObjectIdentifier>();
	private final HashMap<ObjectIdentifier, MIRObject> objects = new HashMap<ObjectIdentifier, MIRObject>();
	private int modelId = 0;
	/**
	 * Starts at 1 so the first number handed out by ++lastId is 2, the root having 1.
	 */
	private int lastId = 1;

	public SingleModelMixIds()
	{
	}

	/**
	 * @param modelId
	 *            the model id of the identifiers that assign gives before add is called.
	 */
	public SingleModelMixIds(int modelId)
	{
		this.modelId = modelId;
	}

	@Override
	public void add(MIRObject root, int modelId)
	{
		this.modelId = modelId;
		// Identifiers added while modelId was different were not counted by add; e.g. (5, 7) added
		// under model 0, then add(root, 5) makes lastId 7 so new objects start at 8.
		for (ObjectIdentifier id : objects.keySet())
			if (id.getModelId() == modelId && id.getObjectId() > lastId)
				lastId = id.getObjectId();
		if (!ids.containsKey(root) && !objects.containsKey(new ObjectIdentifier(modelId, 1)))
			add(root, new ObjectIdentifier(modelId, 1));
		number(root, root.getRootModel());
	}

	/**
	 * Numbers the object and the objects it contains in the order the MIX writer writes them.
	 */
	private void number(MIRObject object, MIRModel rootModel)
	{
		if (!ids.containsKey(object))
			add(object, new ObjectIdentifier(modelId, ++lastId));
		for (MIRMetaLink link : object.getMetaClass().getLinks())
		{
			// Only links of type 3 are walked; objects reached by other links are not numbered
			// here.
			if (link.getType() != 3)
				continue;
			// A fresh set per link, so objects are numbered link by link in metaclass link order
			// and, within a link, in SortedObjects order.
			TreeSet<MIRObject> children = new TreeSet<MIRObject>(MIRMIXExport.SortedObjects);
			for (Iterator<? extends MIRObject> iter = link.getIterator(object); iter.hasNext();)
			{
				MIRObject child = iter.next();
				// The models of the contents of a directory structure are other documents.
				if (child.getRootModel() == rootModel)
					children.add(child);
			}
			for (MIRObject child : children)
				number(child, rootModel);
		}
	}

	@Override
	public void add(MIRObject object, ObjectIdentifier id)
	{
		ObjectIdentifier old = ids.put(object, id);
		// Drops the reverse entry of the replaced identifier, so getObject(old) no longer finds
		// the object.
		if (old != null)
			objects.remove(old);
		objects.put(id, object);
		if (id.getModelId() == modelId && id.getObjectId() > lastId)
			lastId = id.getObjectId();
	}

	/**
	 * @return the model id of the identifiers of this map.
	 */
	public int getModelId()
	{
		return modelId;
	}

	/**
	 * Gives a new identifier of this model to an object that has none.
	 * 
	 * @return the identifier of the object.
	 */
	public ObjectIdentifier assign(MIRObject object)
	{
		ObjectIdentifier id = ids.get(object);
		if (id == null)
		{
			id = new ObjectIdentifier(modelId, ++lastId);
			add(object, id);
		}
		return id;
	}

	@Override
	public ObjectIdentifier getMixId(MIRObject object)
	{
		return ids.get(object);
	}

	@Override
	public MIRObject getObject(ObjectIdentifier id)
	{
		return objects.get(id);
	}

	/**
	 * Forgets every object of the map.
	 */
	public void clear()
	{
		ids.clear();
		objects.clear();
		// modelId is kept, so assign goes on numbering in the same model from 2.
		lastId = 1;
	}
}
