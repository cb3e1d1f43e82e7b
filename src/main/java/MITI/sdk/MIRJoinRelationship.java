/*
 * Models a join relationship between two ConnectionDataSet objects, holding Condition and Contexts
 * strings and a Type byte. The left data set is the owner and the right one a plain reference.
 * Each add sets this object's field and appends it to the matching left-of or right-of collection
 * on the data set, and each remove reverses that. Only the left link counts as a parent. _rename
 * updates whichever of the two collections hold this relationship.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * JoinRelationship (element type 346).
 * Owned by: LeftConnectionDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRJoinRelationship extends MIRObject {

	public MIRJoinRelationship() {
		super();
	}

	/**
	 * The copy gets Condition, Contexts, Type and inherited attributes through setFrom; neither
	 * data set link is copied.
	 */
	public MIRJoinRelationship(MIRJoinRelationship v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRJoinRelationship(this);
	}

	public short getElementType() {
		return 346;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of JoinRelationship (type 346);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The casts run only after the type-346 check, so an unrelated source copies only the
		// inherited attributes.
		if (theObject.isInstanceOf((short) 346)) {
			setCondition(((MIRJoinRelationship) theObject).getCondition());
			setContexts(((MIRJoinRelationship) theObject).getContexts());
			setType(((MIRJoinRelationship) theObject).getType());
		}
	}

	public final boolean isSimilar(MIRJoinRelationship rhs) {
		if (rhs == null) return false;
		// Both strings start as "" and their setters replace null with "", which the equals calls
		// rely on.
		return
			this.aCondition.equals(rhs.aCondition) &&
			this.aContexts.equals(rhs.aContexts) &&
			(this.aType == rhs.aType) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Only the left data set is a parent; a relationship with just a right data set falls back
		// to super.
		if (hasLeftConnectionDataSet != null) return hasLeftConnectionDataSet;
		return super.getParent();
	}

	public int getParentCount() {
		// With both data sets linked this still adds 1, not 2, because the right link is not
		// ownership.
		return (hasLeftConnectionDataSet != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Condition (String).
	 */
	protected transient String aCondition = "";

	/** null is stored as "", so getCondition never returns null. */
	public final void setCondition(String newValue) {
		if (newValue == null) {
			aCondition = "";
		} else {
			aCondition = newValue;
		}
	}

	public final String getCondition() {
		return aCondition;
	}

	/**
	 * Attribute Contexts (String).
	 */
	protected transient String aContexts = "";

	/** null is stored as "", so getContexts never returns null. */
	public final void setContexts(String newValue) {
		if (newValue == null) {
			aContexts = "";
		} else {
			aContexts = newValue;
		}
	}

	public final String getContexts() {
		return aContexts;
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Link hasLeftConnectionDataSet (ConnectionDataSet, owner): 0..1.
	 */
	protected transient MIRConnectionDataSet hasLeftConnectionDataSet = null;

	public final void addLeftConnectionDataSet(MIRConnectionDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinRelationship", "LeftConnectionDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinRelationship", "LeftConnectionDataSet"));
		// Both a repeat and a different left data set are refused, so the owner must be removed
		// before it can change.
		if (hasLeftConnectionDataSet != null) {
			if (hasLeftConnectionDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinRelationship", "LeftConnectionDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRelationship", "LeftConnectionDataSet"));
		}
		// Set only after every check passes; the data set's left-of collection then receives this
		// relationship.
		hasLeftConnectionDataSet = newObject;
		newObject.getLeftOfJoinRelationshipCollection().add(this);
	}

	public final MIRConnectionDataSet getLeftConnectionDataSet() {
		return hasLeftConnectionDataSet;
	}

	public final boolean removeLeftConnectionDataSet() {
		if (hasLeftConnectionDataSet != null) {
			// Uses the data set's field directly and resets it to null once empty, so that side
			// keeps the null-while-empty rule.
			hasLeftConnectionDataSet.leftOfJoinRelationships.remove(this);
			if (hasLeftConnectionDataSet.leftOfJoinRelationships.isEmpty()) hasLeftConnectionDataSet.leftOfJoinRelationships = null;
			hasLeftConnectionDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightConnectionDataSet (ConnectionDataSet, reverse reference): 0..1.
	 */
	protected transient MIRConnectionDataSet hasRightConnectionDataSet = null;

	public final void addRightConnectionDataSet(MIRConnectionDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinRelationship", "RightConnectionDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinRelationship", "RightConnectionDataSet"));
		if (hasRightConnectionDataSet != null) {
			if (hasRightConnectionDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinRelationship", "RightConnectionDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRelationship", "RightConnectionDataSet"));
		}
		// The left and right links are checked separately and land in different collections, so
		// one data set can be both the left and the right side.
		hasRightConnectionDataSet = newObject;
		newObject.getRightOfJoinRelationshipCollection().add(this);
	}

	public final MIRConnectionDataSet getRightConnectionDataSet() {
		return hasRightConnectionDataSet;
	}

	public final boolean removeRightConnectionDataSet() {
		if (hasRightConnectionDataSet != null) {
			// Mirrors removeLeftConnectionDataSet but on the right-of collection; the left link is
			// untouched.
			hasRightConnectionDataSet.rightOfJoinRelationships.remove(this);
			if (hasRightConnectionDataSet.rightOfJoinRelationships.isEmpty()) hasRightConnectionDataSet.rightOfJoinRelationships = null;
			hasRightConnectionDataSet = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the JoinRelationship class on
	 * first use, and returns the static copy. The id 346 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 346, "JoinRelationship", false);
			new MIRMetaAttribute(metaClass, (short) 499, "Condition", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 500, "Contexts", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 501, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			// Left and right both name class id 254 and are told apart by their own ids, 1107 and
			// 1108, and their last numbers.
			new MIRMetaLink(metaClass, (short) 1107, "LeftConnectionDataSet", true, (byte) 2, (short) 254, (short) 1104);
			new MIRMetaLink(metaClass, (short) 1108, "RightConnectionDataSet", true, (byte) 1, (short) 254, (short) 1105);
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
		// A relationship can sit in one left-of and one right-of collection, possibly of the same
		// data set, so each link is checked on its own.
		if (hasLeftConnectionDataSet != null) hasLeftConnectionDataSet.leftOfJoinRelationships.rename(this, newName);
		if (hasRightConnectionDataSet != null) hasRightConnectionDataSet.rightOfJoinRelationships.rename(this, newName);
		super._rename(newName);
	}
}
