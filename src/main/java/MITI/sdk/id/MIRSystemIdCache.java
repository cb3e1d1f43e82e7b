/*
 * Computes an object's identity by calling getObjectIdentity recursively on its prefix object, and
 * caches each result by object identity so every ancestor is computed only once. remove drops the
 * entries of one root model.
 */
package MITI.sdk.id;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.objects.MIRObjectIdentity;

import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * System identities of model objects, computed once per object. The identity of an object is the
 * identity of its parent (for a native id: of the content holding its model) followed by '/' and its
 * own local part; it is RANDOM when any part of that chain is.
 */
public class MIRSystemIdCache
{
	private final IdentityHashMap<MIRObject, MIRSystemId> ids = new IdentityHashMap<MIRObject, MIRSystemId>() ;

	public MIRSystemId getObjectIdentity(MIRObject object)
	{
		if (object == null)
			return null ;
		MIRSystemId id = ids.get(object) ;
		if (id == null)
		{
			MIRObjectIdentity identity = MIRObjectIdentity.compute(object) ;
			MIRObject prefixObject = (identity.type == MIRSystemId.Type.NATIVE_ID) ? identity.content : identity.parent ;
			// An object that is its own prefix gets no prefix, which ends the recursion there.
			MIRSystemId prefix = (prefixObject != null && prefixObject != object) ? getObjectIdentity(prefixObject) : null ;
			// Randomness spreads downwards: a RANDOM prefix makes every descendant RANDOM,
			// whatever its own type.
			MIRSystemId.Type type = (prefix != null && prefix.isRandom()) ? MIRSystemId.Type.RANDOM : identity.type ;
			// Example: prefix "m/t" and local part "c" give "m/t/c"; with no prefix, the local
			// part is used alone.
			id = new MIRSystemId(type, (prefix != null) ? prefix.getId() + "/" + identity.localPart : identity.localPart) ;
			ids.put(object, id) ;
		}
		return id ;
	}

	/**
	 * Forgets the identities of the objects of a model (the model is unloaded).
	 */
	public void remove(MIRModel model)
	{
		for (Iterator<MIRObject> it = ids.keySet().iterator() ; it.hasNext() ; )
		{
			// Compared by reference, so only the objects of that exact model instance are dropped.
			if (it.next().getRootModel() == model)
				it.remove() ;
		}
	}
}
