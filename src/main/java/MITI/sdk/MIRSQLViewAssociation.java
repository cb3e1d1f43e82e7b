/*
 * Models an SQL view association: a relationship with an alias name and a table sequence number,
 * linked to at most one destination MIRSQLViewEntity and at most one source MIRClassifier. Each
 * link is held here as a single field and on the other side in a collection. The add and remove
 * methods update both sides together, and the entity's own add and remove methods edit the same
 * fields from the other direction. Renaming passes the new name to those collections before the
 * inherited rename runs. The metaclass, built during static initialization, lists the two
 * attributes and the two links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * SQLViewAssociation (element type 27).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSQLViewAssociation extends MIRRelationship {

	public MIRSQLViewAssociation() {
		super();
	}

	/**
	 * Only attributes are taken from v, so the copy is linked to no view entity and no classifier.
	 */
	public MIRSQLViewAssociation(MIRSQLViewAssociation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRSQLViewAssociation(this);
	}

	public short getElementType() {
		return 27;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of SQLViewAssociation (type 27);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Relationship attributes are copied first. Alias name and sequence follow only when the
		// source passes the type 27 test, which also keeps the cast from failing.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 27)) {
			setAliasName(((MIRSQLViewAssociation) theObject).getAliasName());
			setSqlTableSequence(((MIRSQLViewAssociation) theObject).getSqlTableSequence());
		}
	}

	/**
	 * The alias string is compared with equals and the int sequence with ==. The inherited
	 * comparison runs only if both of these match.
	 */
	public final boolean isSimilar(MIRSQLViewAssociation rhs) {
		if (rhs == null) return false;
		return
			this.aAliasName.equals(rhs.aAliasName) &&
			(this.aSqlTableSequence == rhs.aSqlTableSequence) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute AliasName (String).
	 */
	protected transient String aAliasName = "";

	/** null is stored as "", so getAliasName never returns null. */
	public final void setAliasName(String newValue) {
		if (newValue == null) {
			aAliasName = "";
		} else {
			aAliasName = newValue;
		}
	}

	public final String getAliasName() {
		return aAliasName;
	}

	/**
	 * Attribute SqlTableSequence (int).
	 */
	protected transient int aSqlTableSequence = 0;

	/**
	 * Any int is stored as given, including negatives and zero; no range is enforced.
	 */
	public final void setSqlTableSequence(int newValue) {
		aSqlTableSequence = newValue;
	}

	public final int getSqlTableSequence() {
		return aSqlTableSequence;
	}

	/**
	 * Link hasDestinationSQLViewEntity (SQLViewEntity, reference): 0..1.
	 */
	protected transient MIRSQLViewEntity hasDestinationSQLViewEntity = null;

	public final void addDestinationSQLViewEntity(MIRSQLViewEntity newObject) {
		// Rejects null, self and a second destination: the same entity again gives
		// CANNOT_ADD_TWICE, and a different one gives ALREADY_LINKED. The entity may already hold
		// other associations, because its side of the link is a collection.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SQLViewAssociation", "DestinationSQLViewEntity"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SQLViewAssociation", "DestinationSQLViewEntity"));
		if (hasDestinationSQLViewEntity != null) {
			if (hasDestinationSQLViewEntity._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SQLViewAssociation", "DestinationSQLViewEntity"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SQLViewAssociation", "DestinationSQLViewEntity"));
		}
		hasDestinationSQLViewEntity = newObject;
		// Goes through the collection getter rather than the field, so a still-null collection on
		// the entity is created before this association is added.
		newObject.getDestinationOfSQLViewAssociationCollection().add(this);
	}

	public final MIRSQLViewEntity getDestinationSQLViewEntity() {
		return hasDestinationSQLViewEntity;
	}

	public final boolean removeDestinationSQLViewEntity() {
		if (hasDestinationSQLViewEntity != null) {
			// The collection is never null here, because setting the link put this association
			// into it. Once this was the last member, the collection is set back to null to keep
			// the null-while-empty rule.
			hasDestinationSQLViewEntity.destinationOfSQLViewAssociations.remove(this);
			if (hasDestinationSQLViewEntity.destinationOfSQLViewAssociations.isEmpty()) hasDestinationSQLViewEntity.destinationOfSQLViewAssociations = null;
			hasDestinationSQLViewEntity = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSourceClassifier (Classifier, reverse reference): 0..1.
	 */
	protected transient MIRClassifier hasSourceClassifier = null;

	/**
	 * Same order of checks as the destination link. The classifier end keeps a collection, so many
	 * associations may share one source classifier.
	 */
	public final void addSourceClassifier(MIRClassifier newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SQLViewAssociation", "SourceClassifier"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SQLViewAssociation", "SourceClassifier"));
		if (hasSourceClassifier != null) {
			if (hasSourceClassifier._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SQLViewAssociation", "SourceClassifier"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SQLViewAssociation", "SourceClassifier"));
		}
		hasSourceClassifier = newObject;
		newObject.getSourceOfSQLViewAssociationCollection().add(this);
	}

	public final MIRClassifier getSourceClassifier() {
		return hasSourceClassifier;
	}

	public final boolean removeSourceClassifier() {
		if (hasSourceClassifier != null) {
			// Mirrors removeDestinationSQLViewEntity on the classifier's
			// sourceOfSQLViewAssociations collection, and returns false when no source is set.
			hasSourceClassifier.sourceOfSQLViewAssociations.remove(this);
			if (hasSourceClassifier.sourceOfSQLViewAssociations.isEmpty()) hasSourceClassifier.sourceOfSQLViewAssociations = null;
			hasSourceClassifier = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SQLViewAssociation class on
	 * first use, and returns the static copy. The id 27 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), (short) 27, "SQLViewAssociation", false);
			new MIRMetaAttribute(metaClass, (short) 218, "AliasName", "java.lang.String", null, "");
			// The default Integer 0 matches the initializer of aSqlTableSequence.
			new MIRMetaAttribute(metaClass, (short) 148, "SqlTableSequence", "java.lang.Integer", null, new Integer(0));
			// The entries 25 and 229 match SQLViewEntity's element type and the id of its
			// DestinationOfSQLViewAssociation link, which in turn names 27 and 226, so each end
			// refers to the other. Change both pairs together.
			new MIRMetaLink(metaClass, (short) 226, "DestinationSQLViewEntity", true, (byte) 0, (short) 25, (short) 229);
			new MIRMetaLink(metaClass, (short) 227, "SourceClassifier", true, (byte) 1, (short) 75, (short) 66);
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
		// Only links that are set are visited. A set link means this object was added to that
		// collection, so the collection exists and needs no further null check.
		if (hasDestinationSQLViewEntity != null) hasDestinationSQLViewEntity.destinationOfSQLViewAssociations.rename(this, newName);
		if (hasSourceClassifier != null) hasSourceClassifier.sourceOfSQLViewAssociations.rename(this, newName);
		super._rename(newName);
	}
}
