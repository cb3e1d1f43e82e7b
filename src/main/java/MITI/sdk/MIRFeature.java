/*
 * Abstract base for features held by a Classifier. Each feature carries a bit-flag LineageOptions
 * integer, a Position used for ordering, and two-sided links to feature maps, report fields, SQL
 * view attributes, a connection element and a type. Single-valued links are plain fields.
 * Many-valued links are MIRObjectCollection fields obtained by the protected get-collection
 * methods and reset to null by the remove methods when emptied, so a null field means no links.
 * Every add validates fully before it writes either side, and _isValidName and _rename keep the
 * name-keyed collections of other objects consistent when the name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * Feature (element type 77), abstract.
 * Owned by: Classifier.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRFeature extends MIRModelObject {

	public short getElementType() {
		return 77;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Feature (type 77);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The superclass copies its own state first. The instance check guards the casts, so
		// copying from a non-Feature leaves LineageOptions and Position untouched.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 77)) {
			setLineageOptions(((MIRFeature) theObject).getLineageOptions());
			setPosition(((MIRFeature) theObject).getPosition());
		}
	}

	public final boolean isSimilar(MIRFeature rhs) {
		if (rhs == null) return false;
		// Null never matches. The two primitive attributes are compared by value before the
		// superclass comparison runs, and no link takes part.
		return
			(this.aLineageOptions == rhs.aLineageOptions) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning Classifier is reported as parent ahead of any parent the superclass knows.
		if (hasClassifier != null) return hasClassifier;
		return super.getParent();
	}

	public int getParentCount() {
		// For example, a linked Classifier plus an inherited count of 0 gives 1.
		return (hasClassifier != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute LineageOptions (int).
	 */
	protected transient int aLineageOptions = 0;

	public final void setLineageOptions(int newValue) {
		aLineageOptions = newValue;
	}

	public final int getLineageOptions() {
		return aLineageOptions;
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
	 * Link hasClassifier (Classifier, owner): 0..1.
	 */
	protected transient MIRClassifier hasClassifier = null;

	public final void addClassifier(MIRClassifier newObject) {
		// Checks run in this order: null, self, already owned (the same owner gives
		// CANNOT_ADD_TWICE, a different one ALREADY_LINKED), then name collision. On any failure
		// neither this feature nor the Classifier changes.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "Classifier"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "Classifier"));
		if (hasClassifier != null) {
			if (hasClassifier._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "Classifier"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Classifier"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.features != null && !newObject._allowName(newObject.features, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Classifier", newObject.getPath(), "Feature", "Name", getPath()));
		// A null features collection skips the name check, because an owner with no features has
		// nothing to collide with.
		hasClassifier = newObject;
		newObject.getFeatureCollection().add(this);
	}

	public final MIRClassifier getClassifier() {
		return hasClassifier;
	}

	public final boolean removeClassifier() {
		if (hasClassifier != null) {
			hasClassifier.features.remove(this);
			// The owner's features field goes back to null when its last feature leaves, which is
			// the state the null test in addClassifier expects for an owner with no features.
			if (hasClassifier.features.isEmpty()) hasClassifier.features = null;
			hasClassifier = null;
			return true;
		}
		return false;
	}

	/**
	 * Link controlOfFeatureMaps (FeatureMap, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeatureMap> controlOfFeatureMaps = null;

	protected MIRObjectCollection<MIRFeatureMap> getControlOfFeatureMapCollection() {
		// The result of MIRObjectCollections.get is stored back in the field, so whatever it
		// returns becomes the live collection. The read-only methods test the field for null
		// instead of calling this, so a query never creates a collection.
		controlOfFeatureMaps = MIRObjectCollections.get(controlOfFeatureMaps, MIRSdkCollection.Type.OBJECT);
		return controlOfFeatureMaps;
	}

	public SortedSet<MIRFeatureMap> getControlOfFeatureMaps() {
		return MIRObjectCollections.sortedSet(controlOfFeatureMaps);
	}

	public final void addControlOfFeatureMap(MIRFeatureMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "ControlOfFeatureMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "ControlOfFeatureMap"));
		// Control maps are many-to-many: a map may already have other control features, so only a
		// duplicate on this side is refused. The feature is then added to the map's own control
		// collection.
		if (controlOfFeatureMaps != null) {
			if (controlOfFeatureMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "ControlOfFeatureMap"));
		}
		getControlOfFeatureMapCollection().add(newObject);
		newObject.getControlFeatureCollection().add(this);
	}

	public final int getControlOfFeatureMapCount() {
		// A null collection stands for zero links.
		return (controlOfFeatureMaps != null ? controlOfFeatureMaps.size() : 0);
	}

	public final boolean containsControlOfFeatureMap(MIRFeatureMap theObject) {
		return theObject != null && controlOfFeatureMaps != null && controlOfFeatureMaps.contains(theObject);
	}

	public final Iterator<MIRFeatureMap> getControlOfFeatureMapIterator() {
		// Falls back to an empty iterator, so callers can loop without testing for null.
		if (controlOfFeatureMaps != null) {
			return controlOfFeatureMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRFeatureMap>emptySet().iterator();
		}
	}

	public final boolean removeControlOfFeatureMap(MIRFeatureMap theObject) {
		// Removal works on both sides: the map drops this feature from controlFeatures, and each
		// side's collection is set to null when it becomes empty. False means theObject was null
		// or not linked, and nothing changed.
		if (theObject != null && controlOfFeatureMaps != null && controlOfFeatureMaps.remove(theObject)) {
			theObject.controlFeatures.remove(this);
			if (theObject.controlFeatures.isEmpty()) theObject.controlFeatures = null;
			if (controlOfFeatureMaps.isEmpty()) controlOfFeatureMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Link destinationOfFeatureMaps (FeatureMap, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeatureMap> destinationOfFeatureMaps = null;

	protected MIRObjectCollection<MIRFeatureMap> getDestinationOfFeatureMapCollection() {
		destinationOfFeatureMaps = MIRObjectCollections.get(destinationOfFeatureMaps, MIRSdkCollection.Type.OBJECT);
		return destinationOfFeatureMaps;
	}

	public SortedSet<MIRFeatureMap> getDestinationOfFeatureMaps() {
		return MIRObjectCollections.sortedSet(destinationOfFeatureMaps);
	}

	public final void addDestinationOfFeatureMap(MIRFeatureMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "DestinationOfFeatureMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "DestinationOfFeatureMap"));
		// A FeatureMap has a single destination, so a map that already names any destination is
		// refused. That includes a map already in this feature's collection, whose
		// hasDestinationFeature is this, so adding the same map a second time fails here with
		// ALREADY_LINKED before the duplicate check is reached.
		if (newObject.hasDestinationFeature != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "DestinationFeature"));
		if (destinationOfFeatureMaps != null) {
			if (destinationOfFeatureMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "DestinationOfFeatureMap"));
		}
		getDestinationOfFeatureMapCollection().add(newObject);
		// The map side is a plain field, so this link needs no collection on the map.
		newObject.hasDestinationFeature = this;
	}

	public final int getDestinationOfFeatureMapCount() {
		return (destinationOfFeatureMaps != null ? destinationOfFeatureMaps.size() : 0);
	}

	public final boolean containsDestinationOfFeatureMap(MIRFeatureMap theObject) {
		return theObject != null && destinationOfFeatureMaps != null && destinationOfFeatureMaps.contains(theObject);
	}

	public final MIRFeatureMap getDestinationOfFeatureMap(String name) {
		// Returns null when no destination maps exist; otherwise the lookup by name is left to the
		// collection.
		return (destinationOfFeatureMaps != null ? destinationOfFeatureMaps.get(name) : null);
	}

	public final Iterator<MIRFeatureMap> getDestinationOfFeatureMapIterator() {
		if (destinationOfFeatureMaps != null) {
			return destinationOfFeatureMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRFeatureMap>emptySet().iterator();
		}
	}

	public final boolean removeDestinationOfFeatureMap(MIRFeatureMap theObject) {
		if (theObject != null && destinationOfFeatureMaps != null && destinationOfFeatureMaps.remove(theObject)) {
			// Only the map's single back-reference needs clearing; the map side has no collection
			// to update.
			theObject.hasDestinationFeature = null;
			if (destinationOfFeatureMaps.isEmpty()) destinationOfFeatureMaps = null;
			return true;
		}
		return false;
	}

	public final void removeDestinationOfFeatureMaps() {
		if (destinationOfFeatureMaps != null) {
			// Clears each map's back-reference during the loop and drops the whole collection only
			// afterwards, so the collection is never changed while it is being iterated.
			for (MIRFeatureMap o : destinationOfFeatureMaps) {
				o.hasDestinationFeature = null;
			}
			destinationOfFeatureMaps = null;
		}
	}

	/**
	 * Link hasDomainConnectionElement (ConnectionElement, reference): 0..1.
	 */
	protected transient MIRConnectionElement hasDomainConnectionElement = null;

	public final void addDomainConnectionElement(MIRConnectionElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "DomainConnectionElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "DomainConnectionElement"));
		if (hasDomainConnectionElement != null) {
			if (hasDomainConnectionElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "DomainConnectionElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "DomainConnectionElement"));
		}
		// Several features can share one ConnectionElement, which lists them in domainOfFeatures,
		// while this feature references at most one.
		hasDomainConnectionElement = newObject;
		newObject.getDomainOfFeatureCollection().add(this);
	}

	public final MIRConnectionElement getDomainConnectionElement() {
		return hasDomainConnectionElement;
	}

	public final boolean removeDomainConnectionElement() {
		if (hasDomainConnectionElement != null) {
			hasDomainConnectionElement.domainOfFeatures.remove(this);
			// The element's list goes back to null when its last feature leaves.
			if (hasDomainConnectionElement.domainOfFeatures.isEmpty()) hasDomainConnectionElement.domainOfFeatures = null;
			hasDomainConnectionElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link reportFields (ReportField, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRReportField> reportFields = null;

	protected MIRObjectCollection<MIRReportField> getReportFieldCollection() {
		reportFields = MIRObjectCollections.get(reportFields, MIRSdkCollection.Type.OBJECT);
		return reportFields;
	}

	public final void addReportField(MIRReportField newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "ReportField"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "ReportField"));
		// A ReportField refers to at most one feature, so a field already bound to any feature is
		// refused before the duplicate check on this side.
		if (newObject.hasFeature != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportField", "Feature"));
		if (reportFields != null) {
			if (reportFields.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "ReportField"));
		}
		getReportFieldCollection().add(newObject);
		newObject.hasFeature = this;
	}

	public final int getReportFieldCount() {
		return (reportFields != null ? reportFields.size() : 0);
	}

	public final boolean containsReportField(MIRReportField theObject) {
		return theObject != null && reportFields != null && reportFields.contains(theObject);
	}

	public final Iterator<MIRReportField> getReportFieldIterator() {
		if (reportFields != null) {
			return reportFields.iterator();
		} else {
			return MIRObjectCollections.<MIRReportField>emptySet().iterator();
		}
	}

	public final boolean removeReportField(MIRReportField theObject) {
		if (theObject != null && reportFields != null && reportFields.remove(theObject)) {
			// Clears the report field's single back-reference. False means theObject was null or
			// not linked.
			theObject.hasFeature = null;
			if (reportFields.isEmpty()) reportFields = null;
			return true;
		}
		return false;
	}

	/**
	 * Link sourceOfFeatureMaps (FeatureMap, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeatureMap> sourceOfFeatureMaps = null;

	protected MIRObjectCollection<MIRFeatureMap> getSourceOfFeatureMapCollection() {
		sourceOfFeatureMaps = MIRObjectCollections.get(sourceOfFeatureMaps, MIRSdkCollection.Type.OBJECT);
		return sourceOfFeatureMaps;
	}

	public SortedSet<MIRFeatureMap> getSourceOfFeatureMaps() {
		return MIRObjectCollections.sortedSet(sourceOfFeatureMaps);
	}

	public final void addSourceOfFeatureMap(MIRFeatureMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "SourceOfFeatureMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "SourceOfFeatureMap"));
		// Source maps are many-to-many like control maps: only a duplicate on this side is
		// refused, and the feature then joins the map's sourceFeatures collection.
		if (sourceOfFeatureMaps != null) {
			if (sourceOfFeatureMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "SourceOfFeatureMap"));
		}
		getSourceOfFeatureMapCollection().add(newObject);
		newObject.getSourceFeatureCollection().add(this);
	}

	public final int getSourceOfFeatureMapCount() {
		return (sourceOfFeatureMaps != null ? sourceOfFeatureMaps.size() : 0);
	}

	public final boolean containsSourceOfFeatureMap(MIRFeatureMap theObject) {
		return theObject != null && sourceOfFeatureMaps != null && sourceOfFeatureMaps.contains(theObject);
	}

	public final Iterator<MIRFeatureMap> getSourceOfFeatureMapIterator() {
		if (sourceOfFeatureMaps != null) {
			return sourceOfFeatureMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRFeatureMap>emptySet().iterator();
		}
	}

	public final boolean removeSourceOfFeatureMap(MIRFeatureMap theObject) {
		if (theObject != null && sourceOfFeatureMaps != null && sourceOfFeatureMaps.remove(theObject)) {
			// The map's collection is emptied and set to null first, then this side's, so neither
			// side is left holding an empty collection.
			theObject.sourceFeatures.remove(this);
			if (theObject.sourceFeatures.isEmpty()) theObject.sourceFeatures = null;
			if (sourceOfFeatureMaps.isEmpty()) sourceOfFeatureMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Link sourceOfSQLViewAttributes (SQLViewAttribute, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRSQLViewAttribute> sourceOfSQLViewAttributes = null;

	protected MIRObjectCollection<MIRSQLViewAttribute> getSourceOfSQLViewAttributeCollection() {
		sourceOfSQLViewAttributes = MIRObjectCollections.get(sourceOfSQLViewAttributes, MIRSdkCollection.Type.OBJECT);
		return sourceOfSQLViewAttributes;
	}

	public final void addSourceOfSQLViewAttribute(MIRSQLViewAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "SourceOfSQLViewAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "SourceOfSQLViewAttribute"));
		// A SQLViewAttribute has one source feature, so an attribute already sourced from any
		// feature is refused.
		if (newObject.hasSourceFeature != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SQLViewAttribute", "SourceFeature"));
		if (sourceOfSQLViewAttributes != null) {
			if (sourceOfSQLViewAttributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "SourceOfSQLViewAttribute"));
		}
		getSourceOfSQLViewAttributeCollection().add(newObject);
		newObject.hasSourceFeature = this;
	}

	public final int getSourceOfSQLViewAttributeCount() {
		return (sourceOfSQLViewAttributes != null ? sourceOfSQLViewAttributes.size() : 0);
	}

	public final boolean containsSourceOfSQLViewAttribute(MIRSQLViewAttribute theObject) {
		return theObject != null && sourceOfSQLViewAttributes != null && sourceOfSQLViewAttributes.contains(theObject);
	}

	public final Iterator<MIRSQLViewAttribute> getSourceOfSQLViewAttributeIterator() {
		if (sourceOfSQLViewAttributes != null) {
			return sourceOfSQLViewAttributes.iterator();
		} else {
			return MIRObjectCollections.<MIRSQLViewAttribute>emptySet().iterator();
		}
	}

	public final boolean removeSourceOfSQLViewAttribute(MIRSQLViewAttribute theObject) {
		if (theObject != null && sourceOfSQLViewAttributes != null && sourceOfSQLViewAttributes.remove(theObject)) {
			// Only the attribute's single back-reference needs clearing before the emptied
			// collection is dropped.
			theObject.hasSourceFeature = null;
			if (sourceOfSQLViewAttributes.isEmpty()) sourceOfSQLViewAttributes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasType (Type, reference): 0..1.
	 */
	protected transient MIRType hasType = null;

	public final void addType(MIRType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "Type"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "Type"));
		if (hasType != null) {
			if (hasType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "Type"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Type"));
		}
		// A Type can be shared by many features through its features collection, while each
		// feature references at most one Type.
		hasType = newObject;
		newObject.getFeatureCollection().add(this);
	}

	public final MIRType getType() {
		return hasType;
	}

	public final boolean removeType() {
		if (hasType != null) {
			hasType.features.remove(this);
			// The type's features field returns to null when its last feature is removed.
			if (hasType.features.isEmpty()) hasType.features = null;
			hasType = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRFeature> ByPosition = new Comparator<MIRFeature>() {
		public int compare(MIRFeature o1, MIRFeature o2) {
			// Positions are shorts widened to int; for example, positions 2 and 5 compare
			// negative, which sorts 2 first. A null feature throws NullPointerException at
			// getPosition.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * Sets the bits of elt in LineageOptions, leaving the others set.
	 */
	public void setLineageOption(int elt) {
		// OR sets the given bits: options 0101 with elt 0010 becomes 0111, and an elt of 0 changes
		// nothing.
		aLineageOptions |= elt;
	}

	/**
	 * Clears only the bits of elt in LineageOptions.
	 */
	public void unsetLineageOption(int elt) {
		// AND with the complement clears the given bits: options 0111 with elt 0011 becomes 0100.
		aLineageOptions &= ~elt;
	}

	/**
	 * True if any bit of elt is set in LineageOptions.
	 */
	public boolean hasLineageOption(int elt) {
		// Any overlap counts: options 0100 with elt 0110 gives true, and an elt of 0 always gives
		// false.
		return (aLineageOptions & elt) != 0;
	}

	/**
	 * The feature map this feature is the destination of (the first one when there are several), or null.
	 */
	public final MIRFeatureMap getDestinationOfFeatureMap() {
		// Relies on a non-null collection never being empty. Every remove path keeps this by
		// setting the field to null on the last entry, so next() finds an element. With several
		// maps, the result is whichever one the iterator yields first.
		return destinationOfFeatureMaps != null ? destinationOfFeatureMaps.iterator().next() : null;
	}

	/**
	 * Runs staticGetMetaClass during class initialization; the null check there makes later calls
	 * return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Feature class on
	 * first use, and returns the static copy. The id 77 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The ModelObject meta class is built first so this one can extend it.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 77, "Feature", true);
			// The attribute defaults of 0 match the field initializers, and the attribute and link
			// objects are created against metaClass without being kept in locals.
			new MIRMetaAttribute(metaClass, (short) 504, "LineageOptions", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 66, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 115, "Classifier", true, (byte) 2, (short) 75, (short) 65);
			new MIRMetaLink(metaClass, (short) 548, "ControlOfFeatureMap", false, (byte) 1, (short) 78, (short) 547);
			new MIRMetaLink(metaClass, (short) 113, "DestinationOfFeatureMap", false, (byte) 1, (short) 78, (short) 119);
			new MIRMetaLink(metaClass, (short) 1041, "DomainConnectionElement", true, (byte) 0, (short) 317, (short) 1040);
			new MIRMetaLink(metaClass, (short) 317, "ReportField", false, (byte) 1, (short) 123, (short) 319);
			new MIRMetaLink(metaClass, (short) 112, "SourceOfFeatureMap", false, (byte) 1, (short) 78, (short) 118);
			new MIRMetaLink(metaClass, (short) 116, "SourceOfSQLViewAttribute", false, (byte) 1, (short) 26, (short) 228);
			new MIRMetaLink(metaClass, (short) 114, "Type", true, (byte) 0, (short) 3, (short) 252);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every owner whose collection is keyed by name accepts it.
	 */
	protected boolean _isValidName() {
		// A null classifier skips this check; otherwise the classifier's features collection must
		// accept this feature's name before the superclass rules are tried.
		if (hasClassifier != null && !hasClassifier._allowName(hasClassifier.features, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Renames this feature in each collection of another object that holds it: the
		// classifier's, the connection element's and the type's lists, plus each control and
		// source map's list. Destination maps, report fields and SQL view attributes point back
		// through single fields, so they have no entry to rename.
		if (hasClassifier != null) hasClassifier.features.rename(this, newName);
		if (hasDomainConnectionElement != null) hasDomainConnectionElement.domainOfFeatures.rename(this, newName);
		if (hasType != null) hasType.features.rename(this, newName);
		if (controlOfFeatureMaps != null) {
			for (MIRFeatureMap o : controlOfFeatureMaps) {
				o.controlFeatures.rename(this, newName);
			}
		}
		if (sourceOfFeatureMaps != null) {
			for (MIRFeatureMap o : sourceOfFeatureMaps) {
				o.sourceFeatures.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
