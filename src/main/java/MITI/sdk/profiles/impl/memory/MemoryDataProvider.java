/*
 * Answers DataProvider queries from the MIRObjects held in a MIRMixCache. Each public method first
 * resolves its identifier through find. An unknown id gives, depending on the method, a definition
 * of type -1, the type -1, or null. Definitions are built by define, which reads each requested
 * attribute through getValue. Links are followed by navigate, which walks a LinkIdentifier one
 * LinkPart at a time and filters each step with matches, which itself calls getValue. Identifiers
 * of reached objects are taken from the cache, so every returned id uses the cache's own
 * numbering.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.impl.DataProvider;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The data provider over the models loaded in a MIX cache: objects are found by their cache
 * identifiers, attributes read through the metamodel and links followed in memory.
 */
public class MemoryDataProvider implements DataProvider
{
	/**
	 * Meta link type used for ownership: a CHILDREN step follows every meta link of the object's
	 * class that has this type.
	 */
	private static final short LINK_TYPE_OWNED = 3;

	/**
	 * This is the provider's only state, and nothing is kept between calls, so each call reads the
	 * cache's current objects.
	 */
	private final MIRMixCache cache;

	public MemoryDataProvider(MIRMixCache cache)
	{
		this.cache = cache;
	}

	public ObjectDefinition get(ObjectIdentifier id, AttributeIdentifier[] attributes) throws MIRException
	{
		MIRObject object = find(id);
		// An unknown id still yields a definition, built with element type -1, so callers can tell
		// a missing object from a thrown MIRException.
		return object == null ? new ObjectDefinition(id, (short) -1) : define(id, object, attributes);
	}

	public ObjectDefinition[] get(ObjectIdentifier[] ids, AttributeIdentifier[] attributes, boolean fetchExtra) throws MIRException
	{
		// The result has exactly one entry per id, in the same order as the ids.
		ObjectDefinition[] ret = new ObjectDefinition[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			MIRObject object = find(ids[i]);
			ret[i] = object == null ? new ObjectDefinition(ids[i], (short) -1) : define(ids[i], object, attributes);
		}
		return ret;
	}

	public LinkedObject[] list(ObjectIdentifier id, LinkIdentifier[] links, AttributeIdentifier[] attributes) throws MIRException
	{
		MIRObject object = find(id);
		// Returns null rather than an empty array when the object is unknown or no links are
		// given.
		if (object == null || links == null)
			return null;
		List<LinkedObject> ret = new ArrayList<LinkedObject>();
		for (LinkIdentifier link : links)
		{
			for (MIRObject linked : navigate(object, link))
				ret.add(new LinkedObject(link, define(cache.getObjectIdentifier(linked), linked, none(attributes))));
		}
		return ret.toArray(new LinkedObject[ret.size()]);
	}

	@SuppressWarnings("unchecked")
	public LinkedObject[] list(ObjectIdentifier id, short[] types, AttributeIdentifier[] attributes) throws MIRException
	{
		MIRObject object = find(id);
		if (object == null || types == null)
			return null;
		// Objects found by type are not reached through a link, so each one is tagged with a
		// LinkIdentifier built from -1.
		LinkIdentifier noLink = new LinkIdentifier((short) -1);
		List<LinkedObject> ret = new ArrayList<LinkedObject>();
		for (MIRObject found : (Set<MIRObject>) new ObjectCollector<MIRObject>(types).collect(object))
		{
			// The starting object is left out if the collector returns it among the found objects.
			if (found != object)
				ret.add(new LinkedObject(noLink, define(cache.getObjectIdentifier(found), found, none(attributes))));
		}
		return ret.toArray(new LinkedObject[ret.size()]);
	}

	public ObjectIdentifier getRoot(ObjectIdentifier id) throws MIRException
	{
		MIRObject object = find(id);
		if (object == null)
			return null;
		// An object outside any model gives null.
		MIRModel model = object.getRootModel();
		return model == null ? null : cache.getObjectIdentifier(model);
	}

	public short getObjectType(ObjectIdentifier id) throws MIRException
	{
		MIRObject object = find(id);
		return object == null ? -1 : object.getElementType();
	}

	public String getAutoProfile(ProfiledObjectDefinition od) throws MIRException
	{
		MIRObject object = find(od);
		MIRModel model = object == null ? null : object.getRootModel();
		MIRMetadataOrigin origin = model == null ? null : model.getMetadataOrigin();
		// With no origin, which also covers an unknown object or one without a root model, the
		// profile name is asked for with id 0 and no bridge name.
		if (origin == null)
			return MIRProfiler.getAutoProfileName(0, null);
		return MIRProfiler.getAutoProfileName(origin.getProfileId(), origin.getBridgeName());
	}

	public ObjectIdentifier getInternalContentId(ObjectIdentifier model, ObjectIdentifier root) throws MIRException
	{
		MIRObject object = find(model);
		// Only a model with content has an internal content id. Any other object, or an unknown
		// id, gives null. The root argument is not consulted.
		if (!(object instanceof MIRModel) || ((MIRModel) object).getContent() == null)
			return null;
		return cache.getObjectIdentifier(((MIRModel) object).getContent());
	}

	/**
	 * The object of an identifier; a group (a profiled definition with a group name) stands for
	 * its object, since the cache looks up the bare ids.
	 */
	private MIRObject find(ObjectIdentifier id) throws MIRException
	{
		return cache.getMirObject(id);
	}

	private static AttributeIdentifier[] none(AttributeIdentifier[] attributes)
	{
		// Null becomes an empty array, so the list methods never hand define the null that means
		// all attributes.
		return attributes == null ? new AttributeIdentifier[0] : attributes;
	}

	/**
	 * The definition of an object with the values of the attributes (null: all of its class).
	 */
	private ObjectDefinition define(ObjectIdentifier id, MIRObject object, AttributeIdentifier[] attributes)
	{
		// The definition holds a new ObjectIdentifier built from id rather than the caller's
		// instance.
		ObjectDefinition ret = new ObjectDefinition(new ObjectIdentifier(id), object.getElementType(), object.getName());
		if (attributes == null)
		{
			// Null means every attribute of the object's meta class, in the order the meta class
			// lists them.
			List<MIRMetaAttribute> all = object.getMetaClass().getAttributes();
			attributes = new AttributeIdentifier[all.size()];
			for (int i = 0; i < attributes.length; i++)
				attributes[i] = new AttributeIdentifier(all.get(i).getID());
		}
		List<AttributeValue> values = new ArrayList<AttributeValue>();
		for (AttributeIdentifier attribute : attributes)
		{
			AttributeValue value = getValue(id, object, attribute);
			// Attributes with no value are dropped, so the returned array can be shorter than the
			// request and its positions need not line up with it.
			if (value != null)
				values.add(value);
		}
		ret.setAttributes(values.toArray(new AttributeValue[values.size()]));
		return ret;
	}

	/**
	 * The value of an attribute of the object (through its link path: of the first object
	 * reached); null when there is none. ModelId and ObjectId are those of the cache.
	 */
	private AttributeValue getValue(ObjectIdentifier id, MIRObject object, AttributeIdentifier attribute)
	{
		// Attributes asked for by name are not answered here and give null.
		if (attribute.getName() != null)
			return null;
		MIRObject target = object;
		if (attribute.getLink() != null)
		{
			List<MIRObject> reached = navigate(object, attribute.getLink());
			if (reached.isEmpty())
				return null;
			target = reached.get(0);
			// The model and object ids then come from the reached object, not from the starting
			// one.
			id = cache.getObjectIdentifier(target);
		}
		// Type 251 returns the model id and 252 the object id of the identifier in hand, without
		// reading the object.
		if (attribute.getType() == 251)
			return new AttributeValue(attribute, String.valueOf(id.getModelId()));
		if (attribute.getType() == 252)
			return new AttributeValue(attribute, String.valueOf(id.getObjectId()));
		MIRMetaAttribute meta = MIRMetaAttribute.getByAttributeType(attribute.getType());
		// An attribute type with no meta attribute, or one whose owning class the target is not an
		// instance of, gives null.
		if (meta == null || !target.isInstanceOf(meta.getOwner().getID()))
			return null;
		return new AttributeValue(attribute, meta.getValueToString(meta.get(target), false));
	}

	/**
	 * The objects reached from the object through the link path, each once, in link order.
	 */
	List<MIRObject> navigate(MIRObject object, LinkIdentifier link)
	{
		// A path with no parts returns the object itself. Example: PARENT then CHILDREN from an
		// owned object reaches its parent, then every object that parent owns, the start among
		// them.
		List<MIRObject> current = Collections.singletonList(object);
		for (LinkPart part : link.getAssociations())
		{
			// Duplicates are removed within each step only, by identity. Two objects with the same
			// parent give that parent once.
			IdentityHashMap<MIRObject, Boolean> seen = new IdentityHashMap<MIRObject, Boolean>();
			List<MIRObject> next = new ArrayList<MIRObject>();
			for (MIRObject o : current)
			{
				List<MIRObject> reached = new ArrayList<MIRObject>();
				short type = part.getAssociationType();
				if (type == LinkIdentifier.PARENT)
				{
					if (o.getParent() != null)
						reached.add(o.getParent());
				}
				else if (type == LinkIdentifier.CHILDREN)
				{
					for (MIRMetaLink metaLink : o.getMetaClass().getLinks())
					{
						if (metaLink.getType() == LINK_TYPE_OWNED)
							addAll(reached, metaLink.getIterator(o));
					}
				}
				else
				{
					MIRMetaLink metaLink = MIRMetaLink.getByAssociationType(type);
					if (metaLink != null && o.isInstanceOf(metaLink.getOwner().getID()))
						addAll(reached, metaLink.getIterator(o));
				}
				for (MIRObject r : reached)
				{
					// An object is marked seen before its condition is tested, so one that fails
					// is not tested again in the same step.
					if (seen.put(r, Boolean.TRUE) == null && matches(r, part.getCondition()))
						next.add(r);
				}
			}
			// An empty step leaves an empty list, and every later part keeps it empty.
			current = next;
		}
		return current;
	}

	private static void addAll(List<MIRObject> list, Iterator<? extends MIRObject> it)
	{
		while (it.hasNext())
			list.add(it.next());
	}

	private boolean matches(MIRObject object, Condition condition)
	{
		if (condition == null)
			return true;
		// The condition's attributes are read from the candidate with getValue, so a link path
		// inside a condition is followed from the candidate. Missing values reach match as nulls.
		ObjectIdentifier id = cache.getObjectIdentifier(object);
		AttributeIdentifier[] attributes = condition.listAttributes();
		AttributeValue[] values = new AttributeValue[attributes.length];
		for (int i = 0; i < attributes.length; i++)
			values[i] = getValue(id, object, attributes[i]);
		return condition.match(values);
	}
}
