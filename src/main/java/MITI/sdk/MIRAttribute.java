/*
 * Models an attribute carrying C++ generation flags, a generate flag and an extra-constraint text,
 * plus the links other model objects make to it. For association role name maps (source and
 * destination), groupings and index members, this side holds a collection and the partner holds
 * one field; the methods here set and clear that field directly. Generalization discriminators and
 * keys are many-to-many, kept as collections on both sides. The optional owning association role
 * is a field here and a collection on the role, and getParent reports it first. setFrom, isSimilar
 * and the static meta class all cover the same six values, so a new value must be added to all
 * three.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Attribute (element type 14).
 * Owned by: QualifierOfAssociationRole.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAttribute extends MIRStructuralFeature {

	public MIRAttribute() {
		super();
	}

	public MIRAttribute(MIRAttribute v) {
		super();
		setFrom(v);
	}

	/**
	 * Delegates to the copy constructor, so the clone holds what setFrom copies.
	 */
	public Object clone() {
		return new MIRAttribute(this);
	}

	public short getElementType() {
		return 14;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Attribute (type 14);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// super.setFrom handles inherited values first. The isInstanceOf check guards the casts,
		// so a source that is not an Attribute leaves these six values as they were.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 14)) {
			setCppContainment(((MIRAttribute) theObject).getCppContainment());
			setCppDerived(((MIRAttribute) theObject).getCppDerived());
			setCppScope(((MIRAttribute) theObject).getCppScope());
			setCppStatic(((MIRAttribute) theObject).getCppStatic());
			setExtraConstraint(((MIRAttribute) theObject).getExtraConstraint());
			setGenerate(((MIRAttribute) theObject).getGenerate());
		}
	}

	/**
	 * A null rhs gives false before any field is read. The six values of this class are compared
	 * with ==, except ExtraConstraint, which uses equals; that field starts as "" and its setter
	 * turns null into "". The inherited values are checked last through super.isSimilar.
	 */
	public final boolean isSimilar(MIRAttribute rhs) {
		if (rhs == null) return false;
		return
			(this.aCppContainment == rhs.aCppContainment) &&
			(this.aCppDerived == rhs.aCppDerived) &&
			(this.aCppScope == rhs.aCppScope) &&
			(this.aCppStatic == rhs.aCppStatic) &&
			this.aExtraConstraint.equals(rhs.aExtraConstraint) &&
			(this.aGenerate == rhs.aGenerate) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning association role wins over the superclass's parent when it is set.
	 */
	public MIRObject getParent() {
		if (hasQualifierOfAssociationRole != null) return hasQualifierOfAssociationRole;
		return super.getParent();
	}

	/**
	 * Counts one for a linked qualifier role on top of the superclass's count.
	 */
	public int getParentCount() {
		return (hasQualifierOfAssociationRole != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute CppContainment (byte).
	 */
	protected transient byte aCppContainment = 0;

	/**
	 * Stores any byte as given; no range is checked, and CppScope behaves the same way.
	 */
	public final void setCppContainment(byte newValue) {
		aCppContainment = newValue;
	}

	public final byte getCppContainment() {
		return aCppContainment;
	}

	/**
	 * Attribute CppDerived (boolean).
	 */
	protected transient boolean aCppDerived = false;

	public final void setCppDerived(boolean newValue) {
		aCppDerived = newValue;
	}

	public final boolean getCppDerived() {
		return aCppDerived;
	}

	/**
	 * Attribute CppScope (byte).
	 */
	protected transient byte aCppScope = 0;

	public final void setCppScope(byte newValue) {
		aCppScope = newValue;
	}

	public final byte getCppScope() {
		return aCppScope;
	}

	/**
	 * Attribute CppStatic (boolean).
	 */
	protected transient boolean aCppStatic = false;

	public final void setCppStatic(boolean newValue) {
		aCppStatic = newValue;
	}

	public final boolean getCppStatic() {
		return aCppStatic;
	}

	/**
	 * Attribute ExtraConstraint (String).
	 */
	protected transient String aExtraConstraint = "";

	/** null is stored as "", so getExtraConstraint never returns null. */
	public final void setExtraConstraint(String newValue) {
		if (newValue == null) {
			aExtraConstraint = "";
		} else {
			aExtraConstraint = newValue;
		}
	}

	public final String getExtraConstraint() {
		return aExtraConstraint;
	}

	/**
	 * Attribute Generate (boolean).
	 */
	protected transient boolean aGenerate = true;

	/**
	 * Generate defaults to true, unlike the two other flags. The Generate meta attribute in
	 * staticGetMetaClass gives the same default, so the two must change together.
	 */
	public final void setGenerate(boolean newValue) {
		aGenerate = newValue;
	}

	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Link destinationOfAssociationRoleNameMaps (AssociationRoleNameMap, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> destinationOfAssociationRoleNameMaps = null;

	/**
	 * Writes the helper's result back into the field before returning it, so an add through this
	 * getter lands in the same collection that the count, contains, iterator and remove methods
	 * read from the field.
	 */
	protected MIRObjectCollection<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapCollection() {
		destinationOfAssociationRoleNameMaps = MIRObjectCollections.get(destinationOfAssociationRoleNameMaps, MIRSdkCollection.Type.OBJECT);
		return destinationOfAssociationRoleNameMaps;
	}

	/**
	 * Hands the field to MIRObjectCollections.sortedSet as it is, including null when no map is
	 * linked.
	 */
	public SortedSet<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMaps() {
		return MIRObjectCollections.sortedSet(destinationOfAssociationRoleNameMaps);
	}

	/**
	 * Check order: null, self, then any map that already has a destination attribute, even this
	 * one, is refused with ALREADY_LINKED because that side holds a single field. Only after that
	 * does the duplicate test run.
	 */
	public final void addDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "DestinationOfAssociationRoleNameMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "DestinationOfAssociationRoleNameMap"));
		if (newObject.hasDestinationAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
		if (destinationOfAssociationRoleNameMaps != null) {
			if (destinationOfAssociationRoleNameMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "DestinationOfAssociationRoleNameMap"));
		}
		// The collection gains the map first, then the map's field is set directly. Calling the
		// map's addDestinationAttribute instead would add this map to the collection a second
		// time.
		getDestinationOfAssociationRoleNameMapCollection().add(newObject);
		newObject.hasDestinationAttribute = this;
	}

	public final int getDestinationOfAssociationRoleNameMapCount() {
		// Reports 0 while the collection is null, which is the empty state.
		return (destinationOfAssociationRoleNameMaps != null ? destinationOfAssociationRoleNameMaps.size() : 0);
	}

	public final boolean containsDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap theObject) {
		// False for a null argument or when no collection exists, without reaching the collection.
		return theObject != null && destinationOfAssociationRoleNameMaps != null && destinationOfAssociationRoleNameMaps.contains(theObject);
	}

	public final Iterator<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapIterator() {
		// Hands back an empty-set iterator rather than null, so callers can loop without a null
		// check.
		if (destinationOfAssociationRoleNameMaps != null) {
			return destinationOfAssociationRoleNameMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRAssociationRoleNameMap>emptySet().iterator();
		}
	}

	public final boolean removeDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap theObject) {
		// The map's field is cleared only when the map was really in this collection; for any
		// other map nothing changes and false is returned.
		if (theObject != null && destinationOfAssociationRoleNameMaps != null && destinationOfAssociationRoleNameMaps.remove(theObject)) {
			theObject.hasDestinationAttribute = null;
			// Puts the emptied collection back to null, the state every count, contains and
			// iterator method treats as no links.
			if (destinationOfAssociationRoleNameMaps.isEmpty()) destinationOfAssociationRoleNameMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Link discriminatorOfGeneralizations (Generalization, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGeneralization> discriminatorOfGeneralizations = null;

	protected MIRObjectCollection<MIRGeneralization> getDiscriminatorOfGeneralizationCollection() {
		discriminatorOfGeneralizations = MIRObjectCollections.get(discriminatorOfGeneralizations, MIRSdkCollection.Type.OBJECT);
		return discriminatorOfGeneralizations;
	}

	/**
	 * Many-to-many: unlike the single-field links, there is no ALREADY_LINKED check, since a
	 * generalization may name several discriminator attributes.
	 */
	public final void addDiscriminatorOfGeneralization(MIRGeneralization newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "DiscriminatorOfGeneralization"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "DiscriminatorOfGeneralization"));
		if (discriminatorOfGeneralizations != null) {
			if (discriminatorOfGeneralizations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "DiscriminatorOfGeneralization"));
		}
		getDiscriminatorOfGeneralizationCollection().add(newObject);
		// Adds to the generalization's collection directly, so this call does not pass back
		// through an add method on the generalization.
		newObject.getDiscriminatorAttributeCollection().add(this);
	}

	public final int getDiscriminatorOfGeneralizationCount() {
		return (discriminatorOfGeneralizations != null ? discriminatorOfGeneralizations.size() : 0);
	}

	public final boolean containsDiscriminatorOfGeneralization(MIRGeneralization theObject) {
		return theObject != null && discriminatorOfGeneralizations != null && discriminatorOfGeneralizations.contains(theObject);
	}

	public final Iterator<MIRGeneralization> getDiscriminatorOfGeneralizationIterator() {
		if (discriminatorOfGeneralizations != null) {
			return discriminatorOfGeneralizations.iterator();
		} else {
			return MIRObjectCollections.<MIRGeneralization>emptySet().iterator();
		}
	}

	public final boolean removeDiscriminatorOfGeneralization(MIRGeneralization theObject) {
		if (theObject != null && discriminatorOfGeneralizations != null && discriminatorOfGeneralizations.remove(theObject)) {
			// Removes the reverse entry and nulls the generalization's collection when it empties,
			// then does the same for this side. For example, with one discriminator linked each
			// way, both fields end up null.
			theObject.discriminatorAttributes.remove(this);
			if (theObject.discriminatorAttributes.isEmpty()) theObject.discriminatorAttributes = null;
			if (discriminatorOfGeneralizations.isEmpty()) discriminatorOfGeneralizations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link groupings (Grouping, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGrouping> groupings = null;

	protected MIRObjectCollection<MIRGrouping> getGroupingCollection() {
		groupings = MIRObjectCollections.get(groupings, MIRSdkCollection.Type.OBJECT);
		return groupings;
	}

	public final void addGrouping(MIRGrouping newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "Grouping"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "Grouping"));
		// A grouping holds one leaf attribute, so a grouping already attached to any attribute is
		// refused before the duplicate test.
		if (newObject.hasLeafAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "LeafAttribute"));
		if (groupings != null) {
			if (groupings.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "Grouping"));
		}
		getGroupingCollection().add(newObject);
		// Collection first, then the grouping's hasLeafAttribute field, which keeps both ends in
		// step without a second validation pass.
		newObject.hasLeafAttribute = this;
	}

	public final int getGroupingCount() {
		return (groupings != null ? groupings.size() : 0);
	}

	public final boolean containsGrouping(MIRGrouping theObject) {
		return theObject != null && groupings != null && groupings.contains(theObject);
	}

	/**
	 * Looks the grouping up by name in the collection; gives null without a lookup when no
	 * grouping is linked.
	 */
	public final MIRGrouping getGrouping(String name) {
		return (groupings != null ? groupings.get(name) : null);
	}

	public final Iterator<MIRGrouping> getGroupingIterator() {
		if (groupings != null) {
			return groupings.iterator();
		} else {
			return MIRObjectCollections.<MIRGrouping>emptySet().iterator();
		}
	}

	public final boolean removeGrouping(MIRGrouping theObject) {
		// Clears the grouping's leaf field only if it was removed from this collection, so a
		// grouping linked elsewhere keeps its link.
		if (theObject != null && groupings != null && groupings.remove(theObject)) {
			theObject.hasLeafAttribute = null;
			if (groupings.isEmpty()) groupings = null;
			return true;
		}
		return false;
	}

	/**
	 * Link indexMembers (IndexMember, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRIndexMember> indexMembers = null;

	protected MIRObjectCollection<MIRIndexMember> getIndexMemberCollection() {
		indexMembers = MIRObjectCollections.get(indexMembers, MIRSdkCollection.Type.OBJECT);
		return indexMembers;
	}

	/**
	 * The field goes to MIRObjectCollections.sortedSet unchanged, null included, as with the other
	 * sorted-set getters.
	 */
	public SortedSet<MIRIndexMember> getIndexMembers() {
		return MIRObjectCollections.sortedSet(indexMembers);
	}

	public final void addIndexMember(MIRIndexMember newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "IndexMember"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "IndexMember"));
		// An index member points at one attribute, so one that already has any attribute is
		// refused with ALREADY_LINKED.
		if (newObject.hasAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Attribute"));
		if (indexMembers != null) {
			if (indexMembers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "IndexMember"));
		}
		getIndexMemberCollection().add(newObject);
		newObject.hasAttribute = this;
	}

	public final int getIndexMemberCount() {
		return (indexMembers != null ? indexMembers.size() : 0);
	}

	public final boolean containsIndexMember(MIRIndexMember theObject) {
		return theObject != null && indexMembers != null && indexMembers.contains(theObject);
	}

	public final Iterator<MIRIndexMember> getIndexMemberIterator() {
		if (indexMembers != null) {
			return indexMembers.iterator();
		} else {
			return MIRObjectCollections.<MIRIndexMember>emptySet().iterator();
		}
	}

	public final boolean removeIndexMember(MIRIndexMember theObject) {
		if (theObject != null && indexMembers != null && indexMembers.remove(theObject)) {
			// The member's hasAttribute field is cleared only after its removal from this
			// collection succeeded.
			theObject.hasAttribute = null;
			if (indexMembers.isEmpty()) indexMembers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link keys (Key, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRKey> keys = null;

	protected MIRObjectCollection<MIRKey> getKeyCollection() {
		keys = MIRObjectCollections.get(keys, MIRSdkCollection.Type.OBJECT);
		return keys;
	}

	public SortedSet<MIRKey> getKeys() {
		return MIRObjectCollections.sortedSet(keys);
	}

	/**
	 * Keys and attributes link many-to-many, so the only refusals are null, self and a key already
	 * in this collection.
	 */
	public final void addKey(MIRKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "Key"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "Key"));
		if (keys != null) {
			if (keys.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "Key"));
		}
		getKeyCollection().add(newObject);
		// Adds this attribute to the key's own attributes collection directly, keeping both sides
		// in step.
		newObject.getAttributeCollection().add(this);
	}

	public final int getKeyCount() {
		return (keys != null ? keys.size() : 0);
	}

	public final boolean containsKey(MIRKey theObject) {
		return theObject != null && keys != null && keys.contains(theObject);
	}

	/**
	 * Name lookup in the keys collection; null when the attribute has no keys.
	 */
	public final MIRKey getKey(String name) {
		return (keys != null ? keys.get(name) : null);
	}

	public final Iterator<MIRKey> getKeyIterator() {
		if (keys != null) {
			return keys.iterator();
		} else {
			return MIRObjectCollections.<MIRKey>emptySet().iterator();
		}
	}

	public final boolean removeKey(MIRKey theObject) {
		if (theObject != null && keys != null && keys.remove(theObject)) {
			// Removes this attribute from the key's side too and nulls that collection when it
			// empties, so the key keeps its null-while-empty state.
			theObject.attributes.remove(this);
			if (theObject.attributes.isEmpty()) theObject.attributes = null;
			if (keys.isEmpty()) keys = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQualifierOfAssociationRole (AssociationRole, owner): 0..1.
	 */
	protected transient MIRAssociationRole hasQualifierOfAssociationRole = null;

	/**
	 * Same order as the other owner links: null, self, the same role twice, then a different role
	 * already linked.
	 */
	public final void addQualifierOfAssociationRole(MIRAssociationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "QualifierOfAssociationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "QualifierOfAssociationRole"));
		if (hasQualifierOfAssociationRole != null) {
			if (hasQualifierOfAssociationRole._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "QualifierOfAssociationRole"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Attribute", "QualifierOfAssociationRole"));
		}
		hasQualifierOfAssociationRole = newObject;
		// The role's qualifierAttributes collection gains this attribute directly after the field
		// is set.
		newObject.getQualifierAttributeCollection().add(this);
	}

	public final MIRAssociationRole getQualifierOfAssociationRole() {
		return hasQualifierOfAssociationRole;
	}

	/**
	 * Returns false without touching anything when no role owns this attribute.
	 */
	public final boolean removeQualifierOfAssociationRole() {
		if (hasQualifierOfAssociationRole != null) {
			hasQualifierOfAssociationRole.qualifierAttributes.remove(this);
			if (hasQualifierOfAssociationRole.qualifierAttributes.isEmpty()) hasQualifierOfAssociationRole.qualifierAttributes = null;
			hasQualifierOfAssociationRole = null;
			return true;
		}
		return false;
	}

	/**
	 * Link sourceOfAssociationRoleNameMaps (AssociationRoleNameMap, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> sourceOfAssociationRoleNameMaps = null;

	protected MIRObjectCollection<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMapCollection() {
		sourceOfAssociationRoleNameMaps = MIRObjectCollections.get(sourceOfAssociationRoleNameMaps, MIRSdkCollection.Type.OBJECT);
		return sourceOfAssociationRoleNameMaps;
	}

	public final void addSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "SourceOfAssociationRoleNameMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "SourceOfAssociationRoleNameMap"));
		// A map may have one source attribute, so a map with any source already set is refused
		// before the duplicate check.
		if (newObject.hasSourceAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "SourceAttribute"));
		if (sourceOfAssociationRoleNameMaps != null) {
			if (sourceOfAssociationRoleNameMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "SourceOfAssociationRoleNameMap"));
		}
		getSourceOfAssociationRoleNameMapCollection().add(newObject);
		// Sets the map's source field directly after adding it here; the map's own
		// addSourceAttribute would add it to this collection again.
		newObject.hasSourceAttribute = this;
	}

	public final int getSourceOfAssociationRoleNameMapCount() {
		return (sourceOfAssociationRoleNameMaps != null ? sourceOfAssociationRoleNameMaps.size() : 0);
	}

	public final boolean containsSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap theObject) {
		return theObject != null && sourceOfAssociationRoleNameMaps != null && sourceOfAssociationRoleNameMaps.contains(theObject);
	}

	public final Iterator<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMapIterator() {
		if (sourceOfAssociationRoleNameMaps != null) {
			return sourceOfAssociationRoleNameMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRAssociationRoleNameMap>emptySet().iterator();
		}
	}

	public final boolean removeSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap theObject) {
		if (theObject != null && sourceOfAssociationRoleNameMaps != null && sourceOfAssociationRoleNameMaps.remove(theObject)) {
			// Only a map removed from this collection has its source field cleared; the collection
			// is nulled once empty.
			theObject.hasSourceAttribute = null;
			if (sourceOfAssociationRoleNameMaps.isEmpty()) sourceOfAssociationRoleNameMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled by calling staticGetMetaClass while the class initializes, so the meta class is ready
	 * before any instance needs it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Attribute class on
	 * first use, and returns the static copy. The id 14 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 14, "Attribute", false);
			// The defaults registered here (0, false, 0, false, "", true) match the field
			// initializers, so an instance built with new agrees with its meta description.
			new MIRMetaAttribute(metaClass, (short) 20, "CppContainment", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 21, "CppDerived", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 22, "CppScope", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 23, "CppStatic", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 24, "ExtraConstraint", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 471, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaLink(metaClass, (short) 16, "DestinationOfAssociationRoleNameMap", false, (byte) 1, (short) 19, (short) 14);
			new MIRMetaLink(metaClass, (short) 23, "DiscriminatorOfGeneralization", false, (byte) 1, (short) 16, (short) 131);
			new MIRMetaLink(metaClass, (short) 22, "Grouping", false, (byte) 1, (short) 65, (short) 136);
			new MIRMetaLink(metaClass, (short) 18, "IndexMember", false, (byte) 1, (short) 52, (short) 146);
			new MIRMetaLink(metaClass, (short) 24, "Key", false, (byte) 0, (short) 20, (short) 156);
			new MIRMetaLink(metaClass, (short) 19, "QualifierOfAssociationRole", true, (byte) 2, (short) 18, (short) 11);
			new MIRMetaLink(metaClass, (short) 17, "SourceOfAssociationRoleNameMap", false, (byte) 1, (short) 19, (short) 15);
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
		// Only partners that hold this attribute in a collection are renamed: the owning role, the
		// generalizations and the keys. Maps, groupings and index members store this attribute in
		// a single field and are not touched here.
		if (hasQualifierOfAssociationRole != null) hasQualifierOfAssociationRole.qualifierAttributes.rename(this, newName);
		if (discriminatorOfGeneralizations != null) {
			for (MIRGeneralization o : discriminatorOfGeneralizations) {
				o.discriminatorAttributes.rename(this, newName);
			}
		}
		if (keys != null) {
			for (MIRKey o : keys) {
				o.attributes.rename(this, newName);
			}
		}
		// super._rename runs last, after every partner collection has been told the new name.
		super._rename(newName);
	}
}
