/*
 * Models a structural feature that can be the default attribute of one Level, can refer to one
 * dimension attribute and can belong to one level key, with both sides of each link kept in step.
 * The default-of-level link is one-to-one, so adding it checks and sets a single field on each
 * side. The dimension-attribute and level-key links are many-to-one, so adding one puts this
 * object into the partner's collection. Removing reverses whichever form the link takes and stores
 * null for a partner collection that becomes empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * LevelAttribute (element type 95).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLevelAttribute extends MIRStructuralFeature {

	public MIRLevelAttribute() {
		super();
	}

	public MIRLevelAttribute(MIRLevelAttribute v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRLevelAttribute(this);
	}

	public short getElementType() {
		return 95;
	}

	/**
	 * Link hasDefaultOfLevel (Level, reverse reference): 0..1.
	 */
	protected transient MIRLevel hasDefaultOfLevel = null;

	public final void addDefaultOfLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAttribute", "DefaultOfLevel"));
		// Checks run in a fixed order: null, then self, then an existing link on this side, where
		// the same level is reported as a duplicate and another level as already linked.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAttribute", "DefaultOfLevel"));
		if (hasDefaultOfLevel != null) {
			if (hasDefaultOfLevel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAttribute", "DefaultOfLevel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "DefaultOfLevel"));
		}
		// The level may already name a different default attribute; refusing here ensures a level
		// never points to an attribute that does not point back.
		if (newObject.hasDefaultLevelAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "DefaultLevelAttribute"));
		hasDefaultOfLevel = newObject;
		// Both fields are set together so that getDefaultOfLevel and the level's default attribute
		// always agree.
		newObject.hasDefaultLevelAttribute = this;
	}

	public final MIRLevel getDefaultOfLevel() {
		return hasDefaultOfLevel;
	}

	public final boolean removeDefaultOfLevel() {
		if (hasDefaultOfLevel != null) {
			// Clears the level's field as well, so neither side keeps a one-sided link.
			hasDefaultOfLevel.hasDefaultLevelAttribute = null;
			hasDefaultOfLevel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDimensionAttribute (DimensionAttribute, reference): 0..1.
	 */
	protected transient MIRDimensionAttribute hasDimensionAttribute = null;

	public final void addDimensionAttribute(MIRDimensionAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAttribute", "DimensionAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAttribute", "DimensionAttribute"));
		if (hasDimensionAttribute != null) {
			if (hasDimensionAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAttribute", "DimensionAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "DimensionAttribute"));
		}
		hasDimensionAttribute = newObject;
		// The dimension attribute holds a collection, so many level attributes can share one
		// dimension attribute.
		newObject.getLevelAttributeCollection().add(this);
	}

	public final MIRDimensionAttribute getDimensionAttribute() {
		return hasDimensionAttribute;
	}

	public final boolean removeDimensionAttribute() {
		if (hasDimensionAttribute != null) {
			// Reads the partner's collection without a null check; addDimensionAttribute put this
			// object in it, so it is non-null while the link is set.
			hasDimensionAttribute.levelAttributes.remove(this);
			if (hasDimensionAttribute.levelAttributes.isEmpty()) hasDimensionAttribute.levelAttributes = null;
			hasDimensionAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLevelKey (LevelKey, reference): 0..1.
	 */
	protected transient MIRLevelKey hasLevelKey = null;

	/**
	 * Same checks as addDimensionAttribute. Once this link is set, a later
	 * MIRLevelKey.addLevelAttribute for the same pair throws, because it refuses any attribute
	 * whose hasLevelKey is already set.
	 */
	public final void addLevelKey(MIRLevelKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAttribute", "LevelKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAttribute", "LevelKey"));
		if (hasLevelKey != null) {
			if (hasLevelKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAttribute", "LevelKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "LevelKey"));
		}
		hasLevelKey = newObject;
		// Adds to the key's collection directly, without going through the key's own add method.
		newObject.getLevelAttributeCollection().add(this);
	}

	public final MIRLevelKey getLevelKey() {
		return hasLevelKey;
	}

	public final boolean removeLevelKey() {
		if (hasLevelKey != null) {
			hasLevelKey.levelAttributes.remove(this);
			// Stores null once the key's collection is empty, keeping the null-while-empty rule on
			// the key's side.
			if (hasLevelKey.levelAttributes.isEmpty()) hasLevelKey.levelAttributes = null;
			hasLevelKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization through staticGetMetaClass, whose null check means the meta
	 * class is built only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LevelAttribute class on
	 * first use, and returns the static copy. The id 95 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 95, "LevelAttribute", false);
			new MIRMetaLink(metaClass, (short) 366, "DefaultOfLevel", true, (byte) 1, (short) 94, (short) 365);
			new MIRMetaLink(metaClass, (short) 165, "DimensionAttribute", true, (byte) 0, (short) 88, (short) 96);
			new MIRMetaLink(metaClass, (short) 164, "LevelKey", true, (byte) 0, (short) 96, (short) 167);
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
		// Only the dimension attribute and level key hold this object in collections; the
		// default-of-level link is a plain field and needs no rename.
		if (hasDimensionAttribute != null) hasDimensionAttribute.levelAttributes.rename(this, newName);
		if (hasLevelKey != null) hasLevelKey.levelAttributes.rename(this, newName);
		super._rename(newName);
	}
}
