/*
 * Each object gets a unique creation number when it is built, and that number drives both
 * compareTo and hashCode. As a result, sorted sets and hash-based orders repeat whenever objects
 * are built in the same order. setName tests a candidate by placing it in aName, asking
 * _isValidName and restoring the old name. It then applies the name through _rename, which
 * subclasses override to re-key the collections that hold them. getParent feeds the path and root
 * lookups, and the meta class's links feed depthTraversal.
 */
package MITI.sdk;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of every model object (element type 33): the name and its rename protocol, the parent chain,
 * paths, the traversal of owned children, and the natural order (creation order) that lets objects go
 * into sorted sets without a comparator.
 */
public abstract class MIRObject extends MIR_Object implements Comparable<MIRObject> {

	/**
	 * Shared by all objects. AtomicLong keeps the numbers unique even when objects are built on
	 * several threads at once.
	 */
	private static final AtomicLong creations = new AtomicLong();

	/** Creation number: the natural order of objects. */
	private final transient long sequence = creations.incrementAndGet();

	protected transient String aName = "";
	protected transient int aModelId = 0;
	protected transient int aObjectId = 0;

	protected MIRObject() {
	}

	public abstract Object clone();

	public String getName() {
		return aName;
	}

	/**
	 * Renames the object. Every owner whose collection is keyed by name must accept the new name
	 * (_isValidName), else the rename is refused with an IllegalArgumentException; the owners'
	 * collections are then re-keyed before the name changes (_rename).
	 */
	public void setName(String name) {
		if (name == null) name = "";
		// Setting the current name again returns at once, so it can never fail the collision check
		// against the object itself.
		if (name.equals(aName)) return;
		String oldName = aName;
		// The candidate is put in place because each owner's collection takes the key from the
		// object itself. The finally block restores the old name even if _isValidName throws.
		aName = name;
		boolean valid;
		try {
			valid = _isValidName();
		} finally {
			aName = oldName;
		}
		if (!valid) {
			// The message names the first owner and shows the old path with the new name; for
			// example, Sales/Orders -> Items.
			MIRObject parent = getParent();
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(
					(parent != null) ? parent.getMetaClass().getName() : "", (parent != null) ? parent.getPath() : "",
					getMetaClass().getName(), "Name", getPath() + " -> " + name));
		}
		_rename(name);
	}

	/**
	 * Asked with the candidate name in place; classes owned through a name-keyed collection ask
	 * each owner through _allowName.
	 */
	protected boolean _isValidName() {
		return true;
	}

	/**
	 * Stores the name; classes held in collections re-key them first.
	 */
	protected void _rename(String name) {
		aName = name;
	}

	/**
	 * True when the object may be in the collection under its current key: always for OBJECT
	 * collections and for an empty key of an OPTIONAL_NAME collection, else when no other member has
	 * the same key (compared with the case switch as it is now).
	 */
	protected boolean _allowName(MIRObjectCollection<? extends MIRObject> collection, MIRObject object) {
		// A null collection has no members, so any name fits.
		if (collection == null || collection.getType() == MIRSdkCollection.Type.OBJECT) return true;
		String key = collection.getKey(object);
		if (collection.getType() == MIRSdkCollection.Type.OPTIONAL_NAME && key.length() == 0) return true;
		return !collection.hasOther(key, object);
	}

	/**
	 * Finds key + separator + n (n = 1, 2, ...) free in the collection. In a PHYSICAL_NAME collection
	 * that value becomes the physical name and the name is returned unchanged; otherwise it is the new
	 * name to pass to _rename.
	 */
	protected String _setUniqueName(MIRObjectCollection<? extends MIRObject> collection, char separator) {
		String key = collection.getKey(this);
		String candidate;
		int n = 1;
		do {
			// With key Orders and separator '/', the first candidate is Orders/1, then Orders/2,
			// and so on. The post-increment leaves n one past the value just tried.
			candidate = key + separator + n++;
		} while (collection.hasOther(candidate, this));
		// In a physical-name collection the name is not the key, so the physical name is set here
		// directly. The unchanged name is returned so that the caller's _rename keeps the name as
		// it is.
		if (collection.getType() == MIRSdkCollection.Type.PHYSICAL_NAME && this instanceof MIRModelObject) {
			((MIRModelObject) this).aPhysicalName = candidate;
			return aName;
		}
		return candidate;
	}

	/**
	 * Deletes this object and, through its owner links (type 3), everything it owns.
	 */
	public void recursiveDelete() {
		delete();
	}

	public final boolean _equals(Object object) {
		return this == object;
	}

	public int getModelId() {
		return aModelId;
	}

	public void setModelId(int modelId) {
		aModelId = modelId;
	}

	public int getObjectId() {
		return aObjectId;
	}

	public void setObjectId(int objectId) {
		aObjectId = objectId;
	}

	/**
	 * The owner of this object; classes with owner links (type 2) return the first one set.
	 */
	public MIRObject getParent() {
		return null;
	}

	/**
	 * The number of owner links set.
	 */
	public int getParentCount() {
		return 0;
	}

	/**
	 * The topmost owner, or this object when it has none.
	 */
	public MIRObject getRootObject() {
		MIRObject object = this;
		// Climbs one owner at a time, keeping the last non-null owner. For an object with no owner
		// the loop does not run and the object itself is returned.
		for (MIRObject parent = getParent(); parent != null; parent = parent.getParent()) {
			object = parent;
		}
		return object;
	}

	/**
	 * The nearest model enclosing this object, itself for a model, or null.
	 */
	public MIRModel getRootModel() {
		for (MIRObject object = this; object != null; object = object.getParent()) {
			// The test is instanceof, so any Java subclass of MIRModel counts. The walk starts at
			// this object, so a model returns itself.
			if (object instanceof MIRModel) return (MIRModel) object;
		}
		return null;
	}

	/**
	 * The names of the owners and of this object, from the top, separated by '/'.
	 */
	public String getPath() {
		return getPath(true);
	}

	/**
	 * The path of this object, or with includeSelf false the path of its owner.
	 */
	public String getPath(boolean includeSelf) {
		MIRObject parent = getParent();
		// The recursion climbs to the top owner first. For example, column C in table T in model M
		// gives M/T/C.
		String parentPath = (parent != null) ? parent.getPath(true) : "";
		if (!includeSelf) return parentPath;
		// An object with no owner returns only its name, with no leading slash.
		return (parentPath.length() > 0) ? parentPath + "/" + aName : aName;
	}

	public void setFrom(MIR_Object object) {
		// The name goes through setName, so copying throws NAME_COLLISION when the new name
		// clashes in an owner's name-keyed collection.
		if (object.isInstanceOf((short) 33)) setName(((MIRObject) object).getName());
		super.setFrom(object);
	}

	public boolean isSimilar(MIRObject object) {
		// Only the name is compared here; subclasses put their own attribute comparisons in front
		// of this one.
		return object != null && aName.equals(object.aName);
	}

	/**
	 * Visits this object and, depth first, every object it owns (type 3 links): an object that the
	 * operation accepts (traverse) gets pre_process, its children, then post_process. An object
	 * reached a second time gets pre_process with firstVisit false and its children are not walked
	 * again.
	 */
	public void depthTraversal(MIR_Object.MIRTraversalOperation operation) throws MIRException {
		depthTraversal(operation, new IdentityHashMap<MIRObject, Boolean>());
	}

	private void depthTraversal(MIR_Object.MIRTraversalOperation operation, IdentityHashMap<MIRObject, Boolean> visited) throws MIRException {
		// A refused object gets neither pre_process nor post_process and is not marked as visited,
		// so it is asked again if it is reached by another path.
		if (!operation.traverse(this)) return;
		// put returns null only the first time an object is seen, which is what sets firstVisit.
		// The identity map keys by reference, so two objects with the same hash code stay
		// distinct.
		boolean firstVisit = visited.put(this, Boolean.TRUE) == null;
		operation.pre_process(this, firstVisit);
		if (firstVisit) {
			for (MIRMetaLink link : getMetaClass().getLinks()) {
				// Only owned-child links (type 3) are walked; every other link is skipped.
				if (link.getType() != 3) continue;
				for (Iterator<? extends MIRObject> it = link.getIterator(this); it.hasNext();) {
					((MIRObject) it.next()).depthTraversal(operation, visited);
				}
			}
		}
		// post_process also runs on a repeat visit, right after that visit's pre_process.
		operation.post_process(this);
	}

	/**
	 * Creation order: consistent with identity, so distinct objects never compare equal.
	 */
	public int compareTo(MIRObject object) {
		// Long.compare avoids the overflow that casting a difference of two longs to int could
		// cause.
		return Long.compare(sequence, object.sequence);
	}

	/**
	 * The creation number too, so that orders that fall back on the hash code (the MIX writer's) are
	 * the same from one run to the next.
	 */
	public int hashCode() {
		// Long.hashCode folds the high and low halves together, so distinct objects can still
		// share a hash. Equality stays identity, because equals is not overridden here.
		return Long.hashCode(sequence);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// A null parent marks this meta class as the root of the meta class tree; subclasses
			// pass their superclass's meta class instead.
			metaClass = new MIRMetaClass(null, (short) 33, "Object", true);
			new MIRMetaAttribute(metaClass, (short) 172, "ElementType", "java.lang.Short", MIRElementType.class, Short.valueOf((short) 0));
			new MIRMetaAttribute(metaClass, (short) 174, "Name", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 251, "ModelId", "java.lang.Integer", null, Integer.valueOf(0));
			new MIRMetaAttribute(metaClass, (short) 252, "ObjectId", "java.lang.Integer", null, Integer.valueOf(0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
