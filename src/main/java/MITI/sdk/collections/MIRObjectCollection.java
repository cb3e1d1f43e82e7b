/*
 * Keeps the members of one link end as a LinkedHashMap from each member to its key, mirrored by an
 * exact-key index and a lower-case index that is built only when first needed. add, remove, rename
 * and the iterator's remove update all three together. Each index entry is either a single member
 * or an ArrayList of the members sharing a key, so members with the same name are all kept, and
 * lookups return the earliest added. get and hasOther choose an index from the SDK case switch on
 * every call.
 */
package MITI.sdk.collections;

import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The members of one end of a link, in insertion order, with an index by key (see getKey). The index
 * keeps the exact key of each member and, once a lookup ignoring case has been made, its lower-case
 * form too, so the case switch of MIRObjectCollections may be flipped while collections are full:
 * each lookup compares with the switch's value at lookup time.
 */
public class MIRObjectCollection<T extends MIRObject> implements MIRSdkCollection, Iterable<T> {

	/**
	 * Only PHYSICAL_NAME changes the key; every other type keys by name.
	 */
	private final Type type;
	/** Member to the key it is indexed under. */
	private final LinkedHashMap<T, String> members = new LinkedHashMap<T, String>();
	/** Key to a member or to an ArrayList of the members sharing the key. */
	private final HashMap<String, Object> exact = new HashMap<String, Object>();
	/** Same for the lower-case keys; built on the first lookup that ignores case. */
	private HashMap<String, Object> lower = null;

	public MIRObjectCollection(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	/**
	 * The key of an object in this collection: the physical name for a PHYSICAL_NAME collection when it
	 * is not empty, else the name.
	 */
	public String getKey(MIRObject o) {
		return getKey(o, o.getName());
	}

	private String getKey(MIRObject o, String name) {
		if (type == Type.PHYSICAL_NAME && o instanceof MIRModelObject) {
			String physicalName = ((MIRModelObject) o).getPhysicalName();
			// An empty physical name falls back to the name, e.g. physical name "" and name
			// "Orders" give "Orders".
			if (physicalName != null && physicalName.length() > 0) return physicalName;
		}
		// A null name is indexed as the empty string, so unnamed members share the key "".
		return (name == null) ? "" : name;
	}

	public boolean add(T o) {
		// An object already present is refused, so each member appears once and keeps its first
		// position.
		if (members.containsKey(o)) return false;
		String key = getKey(o);
		members.put(o, key);
		index(o, key);
		return true;
	}

	public boolean remove(Object o) {
		// The stored key is used rather than a fresh getKey, because the name may have changed
		// since the member was indexed.
		String key = members.remove(o);
		if (key == null) return false;
		unindex(o, key);
		return true;
	}

	public boolean contains(Object o) {
		return members.containsKey(o);
	}

	public int size() {
		return members.size();
	}

	public boolean isEmpty() {
		return members.isEmpty();
	}

	public Collection<T> values() {
		return Collections.unmodifiableSet(members.keySet());
	}

	/**
	 * The first member added under the given key, ignoring case when the SDK is not case sensitive.
	 * A null key asks for no name at all: it gives the first member added (how a single destination
	 * is read from an OBJECT collection, e.g. MIRClassifier.getDestinationOfClassifierMap()).
	 */
	@SuppressWarnings("unchecked")
	public T get(String key) {
		// members is in insertion order, so the first key of its key set is the earliest added
		// member.
		if (key == null) return members.isEmpty() ? null : members.keySet().iterator().next();
		Object found = MIRObjectCollections.__getSdkCaseSensitive() ? exact.get(key) : getLowerIndex().get(key.toLowerCase());
		// When several members share a key, the list is in add order, so the first one added is
		// returned.
		if (found instanceof ArrayList) return ((ArrayList<T>) found).get(0);
		return (T) found;
	}

	/**
	 * Tells whether a member other than except is indexed under key.
	 */
	public boolean hasOther(String key, MIRObject except) {
		Object found = MIRObjectCollections.__getSdkCaseSensitive() ? exact.get(key) : getLowerIndex().get(key.toLowerCase());
		if (found instanceof ArrayList) {
			for (Object o : (ArrayList<?>) found) {
				if (o != except) return true;
			}
			return false;
		}
		// Example: key "A" held only by x gives false when except is x, and true for any other
		// except.
		return found != null && found != except;
	}

	/**
	 * Re-indexes a member about to take a new name; called before the name changes.
	 */
	public void rename(T o, String newName) {
		String oldKey = members.get(o);
		if (oldKey == null) return;
		// The new key is computed from newName because the member still has its old name.
		String newKey = getKey(o, newName);
		// An unchanged key leaves nothing to re-index, e.g. in a PHYSICAL_NAME collection whose
		// member keeps a non-empty physical name.
		if (newKey.equals(oldKey)) return;
		unindex(o, oldKey);
		members.put(o, newKey);
		index(o, newKey);
	}

	public Iterator<T> iterator() {
		final Iterator<Map.Entry<T, String>> it = members.entrySet().iterator();
		return new Iterator<T>() {
			private Map.Entry<T, String> current;

			public boolean hasNext() {
				return it.hasNext();
			}

			public T next() {
				current = it.next();
				return current.getKey();
			}

			public void remove() {
				it.remove();
				// Drops the removed member from the indexes under the key it was stored with.
				unindex(current.getKey(), current.getValue());
			}
		};
	}

	private HashMap<String, Object> getLowerIndex() {
		if (lower == null) {
			lower = new HashMap<String, Object>();
			for (Map.Entry<T, String> e : members.entrySet()) {
				// Built from the stored keys, so lookups agree with the exact index whatever names
				// have changed since.
				put(lower, e.getValue().toLowerCase(), e.getKey());
			}
		}
		return lower;
	}

	private void index(T o, String key) {
		put(exact, key, o);
		// Once the lower-case index exists it is kept in step; before that there is nothing to
		// update.
		if (lower != null) put(lower, key.toLowerCase(), o);
	}

	private void unindex(Object o, String key) {
		take(exact, key, o);
		if (lower != null) take(lower, key.toLowerCase(), o);
	}

	@SuppressWarnings("unchecked")
	private static void put(HashMap<String, Object> map, String key, Object o) {
		// Example: putting x and then y under "a" leaves the list [x, y]; a third member z makes
		// it [x, y, z].
		Object found = map.put(key, o);
		if (found != null) {
			ArrayList<Object> list;
			if (found instanceof ArrayList) {
				list = (ArrayList<Object>) found;
			} else {
				list = new ArrayList<Object>(2);
				list.add(found);
			}
			list.add(o);
			map.put(key, list);
		}
	}

	private static void take(HashMap<String, Object> map, String key, Object o) {
		Object found = map.get(key);
		if (found instanceof ArrayList) {
			ArrayList<?> list = (ArrayList<?>) found;
			for (int i = 0; i < list.size(); i++) {
				// Compares by identity, so an equal but distinct object is not removed in place of
				// o.
				if (list.get(i) == o) {
					list.remove(i);
					break;
				}
			}
			// A list left with one member goes back to the single-object form that put and the
			// lookups expect.
			if (list.size() == 1) map.put(key, list.get(0));
		} else if (found == o) {
			map.remove(key);
		}
	}
}
