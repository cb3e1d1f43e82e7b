/*
 * Holds one FeatureMap model element with two attributes, Operation and Position, and links to an
 * owning ClassifierMap, to source, control and destination Features, to one owned Expression and
 * to owned UsedParameters. Each add method runs all its checks before writing anything, then sets
 * both ends of the link, so a thrown IllegalArgumentException leaves both objects unchanged. Each
 * remove method clears both ends and sets a collection back to null once it empties. Owned
 * children point back through their own hasFeatureMap field, which is why those adds refuse a
 * child already held elsewhere. The meta class built once in staticGetMetaClass describes the same
 * attributes and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * FeatureMap (element type 78).
 * Owned by: ClassifierMap.
 * Owns: Expression, UsedParameter.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFeatureMap extends MIRElement {

	public MIRFeatureMap() {
		super();
	}

	/**
	 * Starts from defaults and takes attribute values through setFrom, so the copy begins with no
	 * links of its own.
	 */
	public MIRFeatureMap(MIRFeatureMap v) {
		super();
		setFrom(v);
	}

	/**
	 * Goes through the copy constructor, so a clone shares no links with the original.
	 */
	public Object clone() {
		return new MIRFeatureMap(this);
	}

	/**
	 * Keep this id in step with the id given to the MIRMetaClass in staticGetMetaClass and the id
	 * tested in setFrom.
	 */
	public short getElementType() {
		return 78;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of FeatureMap (type 78);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source of another element type still has its inherited attributes copied by
		// super.setFrom; only Operation and Position are skipped.
		if (theObject.isInstanceOf((short) 78)) {
			setOperation(((MIRFeatureMap) theObject).getOperation());
			setPosition(((MIRFeatureMap) theObject).getPosition());
		}
	}

	/**
	 * Links are not compared, so two maps tied to different features can still be similar; the
	 * initializer and setOperation keep aOperation non-null, so equals has a value to call on.
	 */
	public final boolean isSimilar(MIRFeatureMap rhs) {
		if (rhs == null) return false;
		return
			this.aOperation.equals(rhs.aOperation) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// A linked ClassifierMap takes precedence over any parent the superclass reports.
		if (hasClassifierMap != null) return hasClassifierMap;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for a linked ClassifierMap; for example, a linked map and an inherited count of
		// 0 give 1.
		return (hasClassifierMap != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Operation (String).
	 */
	protected transient String aOperation = "";

	/** null is stored as "", so getOperation never returns null. */
	public final void setOperation(String newValue) {
		if (newValue == null) {
			aOperation = "";
		} else {
			aOperation = newValue;
		}
	}

	public final String getOperation() {
		return aOperation;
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
	 * Link hasClassifierMap (ClassifierMap, owner): 0..1.
	 */
	protected transient MIRClassifierMap hasClassifierMap = null;

	public final void addClassifierMap(MIRClassifierMap newObject) {
		// Checks run in order: null, self, then an existing owner, where the same owner reports
		// CANNOT_ADD_TWICE and a different one ALREADY_LINKED.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "ClassifierMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "ClassifierMap"));
		if (hasClassifierMap != null) {
			if (hasClassifierMap._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "ClassifierMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "ClassifierMap"));
		}
		hasClassifierMap = newObject;
		// The reverse end goes through the getter rather than the featureMaps field, which is null
		// while the owner has no maps.
		newObject.getFeatureMapCollection().add(this);
	}

	public final MIRClassifierMap getClassifierMap() {
		return hasClassifierMap;
	}

	public final boolean removeClassifierMap() {
		if (hasClassifierMap != null) {
			hasClassifierMap.featureMaps.remove(this);
			// Keeps the null-while-empty rule on the owner's side as well.
			if (hasClassifierMap.featureMaps.isEmpty()) hasClassifierMap.featureMaps = null;
			hasClassifierMap = null;
			return true;
		}
		return false;
	}

	/**
	 * Link controlFeatures (Feature, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeature> controlFeatures = null;

	protected MIRObjectCollection<MIRFeature> getControlFeatureCollection() {
		// Add paths use this getter instead of the field because the field is null while empty;
		// the result of MIRObjectCollections.get replaces the field.
		controlFeatures = MIRObjectCollections.get(controlFeatures, MIRSdkCollection.Type.OBJECT);
		return controlFeatures;
	}

	public SortedSet<MIRFeature> getControlFeatures() {
		return MIRObjectCollections.sortedSet(controlFeatures);
	}

	public final void addControlFeature(MIRFeature newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "ControlFeature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "ControlFeature"));
		if (controlFeatures != null) {
			// Duplicates are looked for only when the collection exists; a null collection means
			// no control feature is linked yet.
			if (controlFeatures.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "ControlFeature"));
		}
		getControlFeatureCollection().add(newObject);
		// The reverse end is written last, after every check, so each Feature's
		// controlOfFeatureMaps mirrors this collection.
		newObject.getControlOfFeatureMapCollection().add(this);
	}

	public final int getControlFeatureCount() {
		// A null collection counts as zero.
		return (controlFeatures != null ? controlFeatures.size() : 0);
	}

	public final boolean containsControlFeature(MIRFeature theObject) {
		return theObject != null && controlFeatures != null && controlFeatures.contains(theObject);
	}

	public final Iterator<MIRFeature> getControlFeatureIterator() {
		if (controlFeatures != null) {
			return controlFeatures.iterator();
		} else {
			// Returns an iterator over an empty set rather than null, so callers can loop without
			// a null check.
			return MIRObjectCollections.<MIRFeature>emptySet().iterator();
		}
	}

	public final boolean removeControlFeature(MIRFeature theObject) {
		// The result of remove gates the cleanup, so a feature that is not linked returns false
		// and nothing changes on either side.
		if (theObject != null && controlFeatures != null && controlFeatures.remove(theObject)) {
			theObject.controlOfFeatureMaps.remove(this);
			if (theObject.controlOfFeatureMaps.isEmpty()) theObject.controlOfFeatureMaps = null;
			// Both sides drop an emptied collection back to null.
			if (controlFeatures.isEmpty()) controlFeatures = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDestinationFeature (Feature, reference): 0..1.
	 */
	protected transient MIRFeature hasDestinationFeature = null;

	public final void addDestinationFeature(MIRFeature newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "DestinationFeature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "DestinationFeature"));
		if (hasDestinationFeature != null) {
			// Same rule as the ClassifierMap link: re-adding the linked feature reports
			// CANNOT_ADD_TWICE, any other feature ALREADY_LINKED.
			if (hasDestinationFeature._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "DestinationFeature"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "DestinationFeature"));
		}
		hasDestinationFeature = newObject;
		newObject.getDestinationOfFeatureMapCollection().add(this);
	}

	public final MIRFeature getDestinationFeature() {
		return hasDestinationFeature;
	}

	public final boolean removeDestinationFeature() {
		if (hasDestinationFeature != null) {
			hasDestinationFeature.destinationOfFeatureMaps.remove(this);
			// The Feature's destinationOfFeatureMaps returns to null once this was its last map.
			if (hasDestinationFeature.destinationOfFeatureMaps.isEmpty()) hasDestinationFeature.destinationOfFeatureMaps = null;
			hasDestinationFeature = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasExpression (Expression, owned): 0..1.
	 */
	protected transient MIRExpression hasExpression = null;

	public final void addExpression(MIRExpression newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "Expression"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "Expression"));
		if (hasExpression != null) {
			if (hasExpression._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "Expression"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "Expression"));
		}
		// The Expression is owned, so it is also refused when its hasFeatureMap already points to
		// a FeatureMap; only after that are both ends set directly.
		if (newObject.hasFeatureMap != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "FeatureMap"));
		hasExpression = newObject;
		newObject.hasFeatureMap = this;
	}

	public final MIRExpression getExpression() {
		return hasExpression;
	}

	public final boolean removeExpression() {
		if (hasExpression != null) {
			// The Expression's back pointer is cleared before the link here; the Expression itself
			// stays intact, only detached.
			hasExpression.hasFeatureMap = null;
			hasExpression = null;
			return true;
		}
		return false;
	}

	/**
	 * Link sourceFeatures (Feature, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeature> sourceFeatures = null;

	protected MIRObjectCollection<MIRFeature> getSourceFeatureCollection() {
		sourceFeatures = MIRObjectCollections.get(sourceFeatures, MIRSdkCollection.Type.OBJECT);
		return sourceFeatures;
	}

	public SortedSet<MIRFeature> getSourceFeatures() {
		return MIRObjectCollections.sortedSet(sourceFeatures);
	}

	public final void addSourceFeature(MIRFeature newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "SourceFeature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "SourceFeature"));
		if (sourceFeatures != null) {
			// As with control features, a null collection skips the duplicate check because
			// nothing is linked yet.
			if (sourceFeatures.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "SourceFeature"));
		}
		getSourceFeatureCollection().add(newObject);
		// Writes this map into the Feature's sourceOfFeatureMaps so both directions agree.
		newObject.getSourceOfFeatureMapCollection().add(this);
	}

	public final int getSourceFeatureCount() {
		return (sourceFeatures != null ? sourceFeatures.size() : 0);
	}

	public final boolean containsSourceFeature(MIRFeature theObject) {
		return theObject != null && sourceFeatures != null && sourceFeatures.contains(theObject);
	}

	public final MIRFeature getSourceFeature(String name) {
		// Returns null when no source feature is linked.
		return (sourceFeatures != null ? sourceFeatures.get(name) : null);
	}

	public final Iterator<MIRFeature> getSourceFeatureIterator() {
		if (sourceFeatures != null) {
			return sourceFeatures.iterator();
		} else {
			return MIRObjectCollections.<MIRFeature>emptySet().iterator();
		}
	}

	public final boolean removeSourceFeature(MIRFeature theObject) {
		if (theObject != null && sourceFeatures != null && sourceFeatures.remove(theObject)) {
			theObject.sourceOfFeatureMaps.remove(this);
			// Keeps the reverse collection null once empty before this side is tidied.
			if (theObject.sourceOfFeatureMaps.isEmpty()) theObject.sourceOfFeatureMaps = null;
			if (sourceFeatures.isEmpty()) sourceFeatures = null;
			return true;
		}
		return false;
	}

	public final void removeSourceFeatures() {
		if (sourceFeatures != null) {
			// Each feature first drops this map from its sourceOfFeatureMaps, then the whole
			// collection here is discarded at once, so nothing is removed from sourceFeatures
			// while it is being iterated.
			for (MIRFeature o : sourceFeatures) {
				o.sourceOfFeatureMaps.remove(this);
				if (o.sourceOfFeatureMaps.isEmpty()) o.sourceOfFeatureMaps = null;
			}
			sourceFeatures = null;
		}
	}

	/**
	 * Link usedParameters (UsedParameter, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;

	protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection() {
		// UsedParameters are keyed by NAME, so two children with the same name clash, unlike the
		// OBJECT-keyed feature links.
		usedParameters = MIRObjectCollections.get(usedParameters, MIRSdkCollection.Type.NAME);
		return usedParameters;
	}

	public SortedSet<MIRUsedParameter> getUsedParameters() {
		return MIRObjectCollections.sortedSet(usedParameters);
	}

	public final void addUsedParameter(MIRUsedParameter newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "UsedParameter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "UsedParameter"));
		// A parameter already owned by any FeatureMap is refused as ALREADY_LINKED before the
		// duplicate and name checks run.
		if (newObject.hasFeatureMap != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "FeatureMap"));
		if (usedParameters != null) {
			if (usedParameters.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "UsedParameter"));
			// _allowName decides whether the name may join the NAME-keyed collection; on a clash
			// the message carries both paths and nothing is linked.
			if (!_allowName(usedParameters, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("FeatureMap", getPath(), "UsedParameter", "Name", newObject.getPath()));
		}
		getUsedParameterCollection().add(newObject);
		newObject.hasFeatureMap = this;
	}

	public final boolean addUsedParameterUniqueName(MIRUsedParameter newObject) {
		// Passes '/' as the separator used when a unique name has to be built.
		return addUsedParameterUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addUsedParameter, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addUsedParameterUniqueName(MIRUsedParameter newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "UsedParameter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "UsedParameter"));
		if (newObject.hasFeatureMap != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "FeatureMap"));
		boolean changed = false;
		if (usedParameters != null) {
			if (usedParameters.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "UsedParameter"));
			if (!_allowName(usedParameters, newObject)) {
				// Renaming happens before the add, so the collection stores the parameter under
				// its new name and the method returns true.
				newObject._rename(newObject._setUniqueName(usedParameters, separator));
				changed = true;
			}
		}
		// With no parameters yet there is nothing to clash with, the name is kept and the result
		// is false.
		getUsedParameterCollection().add(newObject);
		newObject.hasFeatureMap = this;
		return changed;
	}

	public final int getUsedParameterCount() {
		return (usedParameters != null ? usedParameters.size() : 0);
	}

	public final boolean containsUsedParameter(MIRUsedParameter theObject) {
		return theObject != null && usedParameters != null && usedParameters.contains(theObject);
	}

	public final MIRUsedParameter getUsedParameter(String name) {
		return (usedParameters != null ? usedParameters.get(name) : null);
	}

	public final Iterator<MIRUsedParameter> getUsedParameterIterator() {
		if (usedParameters != null) {
			return usedParameters.iterator();
		} else {
			return MIRObjectCollections.<MIRUsedParameter>emptySet().iterator();
		}
	}

	public final boolean removeUsedParameter(MIRUsedParameter theObject) {
		if (theObject != null && usedParameters != null && usedParameters.remove(theObject)) {
			// Clearing hasFeatureMap lets the parameter be added to another FeatureMap afterwards.
			theObject.hasFeatureMap = null;
			if (usedParameters.isEmpty()) usedParameters = null;
			return true;
		}
		return false;
	}

	public final void removeUsedParameters() {
		if (usedParameters != null) {
			for (MIRUsedParameter o : usedParameters) {
				// Every child is detached before the collection is dropped, so none keeps pointing
				// back at this map.
				o.hasFeatureMap = null;
			}
			usedParameters = null;
		}
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRFeatureMap> ByPosition = new Comparator<MIRFeatureMap>() {
		public int compare(MIRFeatureMap o1, MIRFeatureMap o2) {
			// Shorts widen to int; positions 3 and 1 give a positive result, so the map at
			// position 1 sorts first.
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * Runs at class initialisation, so the meta class exists before any instance; the null check
	 * in staticGetMetaClass stops later calls from building it again.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FeatureMap class on
	 * first use, and returns the static copy. The id 78 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is MIRElement's, matching the Java superclass.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 78, "FeatureMap", false);
			new MIRMetaAttribute(metaClass, (short) 67, "Operation", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 175, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 117, "ClassifierMap", true, (byte) 2, (short) 76, (short) 68);
			new MIRMetaLink(metaClass, (short) 547, "ControlFeature", false, (byte) 0, (short) 77, (short) 548);
			new MIRMetaLink(metaClass, (short) 119, "DestinationFeature", true, (byte) 0, (short) 77, (short) 113);
			new MIRMetaLink(metaClass, (short) 300, "Expression", true, (byte) 3, (short) 112, (short) 288);
			new MIRMetaLink(metaClass, (short) 118, "SourceFeature", false, (byte) 0, (short) 77, (short) 112);
			new MIRMetaLink(metaClass, (short) 794, "UsedParameter", false, (byte) 3, (short) 268, (short) 793);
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
		// The owner and every feature that lists this map hold it in a collection, so each is
		// renamed in place before the name changes; UsedParameters point back through a field and
		// need no update.
		if (hasClassifierMap != null) hasClassifierMap.featureMaps.rename(this, newName);
		if (hasDestinationFeature != null) hasDestinationFeature.destinationOfFeatureMaps.rename(this, newName);
		if (controlFeatures != null) {
			for (MIRFeature o : controlFeatures) {
				o.controlOfFeatureMaps.rename(this, newName);
			}
		}
		if (sourceFeatures != null) {
			for (MIRFeature o : sourceFeatures) {
				o.sourceOfFeatureMaps.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
