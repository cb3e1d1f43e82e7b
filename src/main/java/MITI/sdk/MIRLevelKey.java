/*
 * Models a key that belongs to exactly one owning Level and groups the level attributes that make
 * up the key. The Level link is one-to-one, with a single field on each side, and getParent
 * reports that level ahead of the superclass. The attribute link is one-to-many: this side keeps a
 * collection created on first add, and each attribute keeps a single back reference. Adds refuse
 * partners that are already linked elsewhere, and removes clear both sides.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * LevelKey (element type 96).
 * Owned by: Level.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLevelKey extends MIRModelObject {

	public MIRLevelKey() {
		super();
	}

	public MIRLevelKey(MIRLevelKey v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRLevelKey(this);
	}

	public short getElementType() {
		return 96;
	}

	public MIRObject getParent() {
		// The owning level takes precedence; the superclass answers only when no level is linked.
		if (hasLevel != null) return hasLevel;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasLevel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasLevel (Level, owner): 0..1.
	 */
	protected transient MIRLevel hasLevel = null;

	public final void addLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelKey", "Level"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelKey", "Level"));
		// Relinking the same level is reported as a duplicate and any other level as already
		// linked; removeLevel must run before a change of level.
		if (hasLevel != null) {
			if (hasLevel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelKey", "Level"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelKey", "Level"));
		}
		// A level holds at most one key, so a level that already has a different key is refused
		// before either field is written.
		if (newObject.hasLevelKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "LevelKey"));
		hasLevel = newObject;
		newObject.hasLevelKey = this;
	}

	public final MIRLevel getLevel() {
		return hasLevel;
	}

	public final boolean removeLevel() {
		if (hasLevel != null) {
			// Clears the level's back field first so neither side is left pointing at the other.
			hasLevel.hasLevelKey = null;
			hasLevel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link levelAttributes (LevelAttribute, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevelAttribute> levelAttributes = null;

	protected MIRObjectCollection<MIRLevelAttribute> getLevelAttributeCollection() {
		levelAttributes = MIRObjectCollections.get(levelAttributes, MIRSdkCollection.Type.OBJECT);
		return levelAttributes;
	}

	public SortedSet<MIRLevelAttribute> getLevelAttributes() {
		return MIRObjectCollections.sortedSet(levelAttributes);
	}

	public final void addLevelAttribute(MIRLevelAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelKey", "LevelAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelKey", "LevelAttribute"));
		// Runs before the duplicate test, so re-adding an attribute already in this key fails as
		// already linked, because its hasLevelKey already points here.
		if (newObject.hasLevelKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "LevelKey"));
		if (levelAttributes != null) {
			if (levelAttributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelKey", "LevelAttribute"));
		}
		getLevelAttributeCollection().add(newObject);
		// Sets the attribute's back field directly, matching what MIRLevelAttribute.addLevelKey
		// does from the other end.
		newObject.hasLevelKey = this;
	}

	public final int getLevelAttributeCount() {
		return (levelAttributes != null ? levelAttributes.size() : 0);
	}

	public final boolean containsLevelAttribute(MIRLevelAttribute theObject) {
		return theObject != null && levelAttributes != null && levelAttributes.contains(theObject);
	}

	public final Iterator<MIRLevelAttribute> getLevelAttributeIterator() {
		if (levelAttributes != null) {
			return levelAttributes.iterator();
		} else {
			return MIRObjectCollections.<MIRLevelAttribute>emptySet().iterator();
		}
	}

	public final boolean removeLevelAttribute(MIRLevelAttribute theObject) {
		if (theObject != null && levelAttributes != null && levelAttributes.remove(theObject)) {
			// Clears the attribute's back reference only after the collection confirmed it held
			// the attribute.
			theObject.hasLevelKey = null;
			// An emptied collection goes back to null, so getLevelAttributeCount reports 0 and the
			// iterator is empty.
			if (levelAttributes.isEmpty()) levelAttributes = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization through staticGetMetaClass, whose null check builds the meta
	 * class only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LevelKey class on
	 * first use, and returns the static copy. The id 96 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 96, "LevelKey", false);
			new MIRMetaLink(metaClass, (short) 166, "Level", true, (byte) 2, (short) 94, (short) 162);
			new MIRMetaLink(metaClass, (short) 167, "LevelAttribute", false, (byte) 1, (short) 95, (short) 164);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
