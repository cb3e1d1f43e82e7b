/*
 * Models a predicate that carries a short Position and a boolean Prefix and hangs under at most
 * one owning predicate node. The owner link is two-way: adding sets this object's field and puts
 * this object into the node's predicate collection, and removing takes it back out, setting that
 * collection to null once it empties. setFrom and the copy constructor move attributes only, and
 * isSimilar compares them. The ByPosition comparator feeds the node's sorted view. A static meta
 * class describes the attributes and the link by numeric ids.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * Predicate (element type 117).
 * Owned by: PredicateNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPredicate extends MIRObject {

	public MIRPredicate() {
		super();
	}

	/**
	 * Builds a predicate with the same Position and Prefix but no owner, since setFrom copies no
	 * links.
	 */
	public MIRPredicate(MIRPredicate v) {
		super();
		setFrom(v);
	}

	/**
	 * The clone starts unattached, so it can be handed to any predicate node's addPredicate.
	 */
	public Object clone() {
		return new MIRPredicate(this);
	}

	public short getElementType() {
		return 117;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Predicate (type 117);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts below; a source of another type passes on only the
		// superclass attributes.
		if (theObject.isInstanceOf((short) 117)) {
			setPosition(((MIRPredicate) theObject).getPosition());
			setPrefix(((MIRPredicate) theObject).getPrefix());
		}
	}

	/**
	 * Compares attributes by value before delegating; links play no part, so a detached copy is
	 * similar to its source.
	 */
	public final boolean isSimilar(MIRPredicate rhs) {
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			(this.aPrefix == rhs.aPrefix) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		if (hasPredicateNode != null) return hasPredicateNode;
		return super.getParent();
	}

	/**
	 * For example, with a node set and a superclass count of 0, the result is 1.
	 */
	public int getParentCount() {
		return (hasPredicateNode != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Attribute Prefix (boolean).
	 */
	protected transient boolean aPrefix = false;

	public final void setPrefix(boolean newValue) {
		aPrefix = newValue;
	}

	public final boolean getPrefix() {
		return aPrefix;
	}

	/**
	 * Link hasPredicateNode (PredicateNode, owner): 0..1.
	 */
	protected transient MIRPredicateNode hasPredicateNode = null;

	/**
	 * Checks run in a fixed order: null, self, then any existing owner. A repeat of the same node
	 * reports CANNOT_ADD_TWICE and a different node reports ALREADY_LINKED. Nothing changes until
	 * all checks pass, so to move a predicate you call removePredicateNode first.
	 */
	public final void addPredicateNode(MIRPredicateNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Predicate", "PredicateNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Predicate", "PredicateNode"));
		if (hasPredicateNode != null) {
			if (hasPredicateNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Predicate", "PredicateNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Predicate", "PredicateNode"));
		}
		hasPredicateNode = newObject;
		// getPredicateCollection is used here rather than the field because the node's collection
		// is null while it holds no predicates.
		newObject.getPredicateCollection().add(this);
	}

	public final MIRPredicateNode getPredicateNode() {
		return hasPredicateNode;
	}

	/**
	 * Returns false when there is no owner. The node's collection is read without a null check,
	 * because a set owner always lists this object.
	 */
	public final boolean removePredicateNode() {
		if (hasPredicateNode != null) {
			hasPredicateNode.predicates.remove(this);
			// Resetting to null keeps the rule that empty collections are null, which the node's
			// count and iterator methods test for.
			if (hasPredicateNode.predicates.isEmpty()) hasPredicateNode.predicates = null;
			hasPredicateNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRPredicate> ByPosition = new Comparator<MIRPredicate>() {
		public int compare(MIRPredicate o1, MIRPredicate o2) {
			// The shorts widen to int, so the comparison cannot overflow; positions 2 and 5 give a
			// negative result and 2 sorts first.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Predicate class on
	 * first use, and returns the static copy. The id 117 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 117, "Predicate", false);
			new MIRMetaAttribute(metaClass, (short) 184, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 185, "Prefix", "java.lang.Boolean", null, new Boolean(false));
			// 118 is MIRPredicateNode's element type and 314 is the id of its Predicate link,
			// which names 312 in return; the two ids must change together.
			new MIRMetaLink(metaClass, (short) 312, "PredicateNode", true, (byte) 2, (short) 118, (short) 314);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// No null check is needed on the collection, for the same reason as in
		// removePredicateNode.
		if (hasPredicateNode != null) hasPredicateNode.predicates.rename(this, newName);
		super._rename(newName);
	}
}
