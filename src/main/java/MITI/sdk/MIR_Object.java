/*
 * Behaviour every model object inherits: type tests that climb the meta-class tree through
 * MIRMetaClass, the empty end of the setFrom copy chain, and a generic delete. Delete walks the
 * links of the object's own meta class, unlinks each target and first deletes the targets of
 * ownership links.
 */
package MITI.sdk;

import MITI.MIRException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Root of the model classes: type tests over the meta-class tree, the root of the setFrom chain, and
 * delete, written once over the MIRMetaLink dispatch.
 */
public abstract class MIR_Object {

	/**
	 * An operation applied by MIRObject.depthTraversal to an object and its owned children.
	 */
	public interface MIRTraversalOperation {
		/** Returns true to visit the object and its children. */
		public boolean traverse(MIRObject object) throws MIRException;

		/** Called before the children; firstVisit is false when the object was reached before. */
		public void pre_process(MIRObject object, boolean firstVisit) throws MIRException;

		/** Called after the children. */
		public void post_process(MIRObject object) throws MIRException;
	}

	public abstract short getElementType();

	public abstract MIRMetaClass getMetaClass();

	/**
	 * True when this object's class is the given element type or one of its subclasses.
	 */
	public boolean isInstanceOf(short type) {
		return isInstanceOf(getElementType(), type);
	}

	/**
	 * True when the element type is superType or one of its subclasses.
	 */
	public static boolean isInstanceOf(short type, short superType) {
		// The same type answers at once without a meta-class lookup; otherwise an element type
		// with no meta class gives false.
		if (type == superType) return true;
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(type);
		return metaClass != null && metaClass.isSubClassOf(superType);
	}

	/**
	 * Root of the setFrom chain: each class copies its own attributes, then calls super.
	 */
	public void setFrom(MIR_Object object) {
	}

	/**
	 * Removes this object from every link, on both ends, and deletes the objects it owns (type 3 links).
	 */
	public void delete() {
		for (MIRMetaLink link : getMetaClass().getLinks()) {
			// Targets are copied out first because link.remove changes the collection the iterator
			// reads from.
			ArrayList<MIRObject> targets = new ArrayList<MIRObject>();
			for (Iterator<? extends MIRObject> it = link.getIterator(this); it.hasNext();) {
				targets.add(it.next());
			}
			for (MIRObject target : targets) {
				// Owned targets are deleted before they are unlinked, so a whole owned subtree is
				// removed, depth first.
				if (link.getType() == 3) target.delete();
				link.remove(this, target);
			}
		}
	}
}
