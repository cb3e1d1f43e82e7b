/*
 * Holds a measure's three plain attributes and its owned list of aggregation rules, each rule
 * pointing back to its measure through one field. Copying goes through setFrom, which the copy
 * constructor and clone both use, so a copy carries the attribute values but no aggregation rules.
 * The rule collection is created on the first add and set back to null when the last rule is
 * removed, and the read methods treat null as empty. Loading the class registers its meta-class
 * with the defaults and enumeration class that MIRMetaAttribute uses.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Measure (element type 97).
 * Owns: AggregationRule.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRMeasure extends MIRStructuralFeature {

	public MIRMeasure() {
		super();
	}

	public MIRMeasure(MIRMeasure v) {
		super();
		setFrom(v);
	}

	/**
	 * Built by the copy constructor, so the clone starts with no aggregation rules and no rule
	 * points back to it.
	 */
	public Object clone() {
		return new MIRMeasure(this);
	}

	public short getElementType() {
		return 97;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Measure (type 97);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source that is not a Measure still passes on the inherited attributes through
		// super.setFrom; these three then keep their current values.
		if (theObject.isInstanceOf((short) 97)) {
			setDefaultAggregation(((MIRMeasure) theObject).getDefaultAggregation());
			setHide(((MIRMeasure) theObject).getHide());
			setSort(((MIRMeasure) theObject).getSort());
		}
	}

	/**
	 * Compares this class's three attributes with == and then defers to the parent's check; no
	 * aggregation rules are compared here.
	 */
	public final boolean isSimilar(MIRMeasure rhs) {
		if (rhs == null) return false;
		return
			(this.aDefaultAggregation == rhs.aDefaultAggregation) &&
			(this.aHide == rhs.aHide) &&
			(this.aSort == rhs.aSort) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute DefaultAggregation (byte).
	 */
	protected transient byte aDefaultAggregation = 0;

	public final void setDefaultAggregation(byte newValue) {
		aDefaultAggregation = newValue;
	}

	public final byte getDefaultAggregation() {
		return aDefaultAggregation;
	}

	/**
	 * Attribute Hide (boolean).
	 */
	protected transient boolean aHide = false;

	/**
	 * The getter is named getHide, not isHide, which matters because MIRMetaAttribute.get looks
	 * the method up as get plus the attribute name.
	 */
	public final void setHide(boolean newValue) {
		aHide = newValue;
	}

	public final boolean getHide() {
		return aHide;
	}

	/**
	 * Attribute Sort (byte).
	 */
	protected transient byte aSort = 0;

	public final void setSort(byte newValue) {
		aSort = newValue;
	}

	public final byte getSort() {
		return aSort;
	}

	/**
	 * Link aggregationRules (AggregationRule, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAggregationRule> aggregationRules = null;

	protected MIRObjectCollection<MIRAggregationRule> getAggregationRuleCollection() {
		aggregationRules = MIRObjectCollections.get(aggregationRules, MIRSdkCollection.Type.OBJECT);
		return aggregationRules;
	}

	/**
	 * Rejects, in this order, null, this measure itself, a rule already owned by any measure and a
	 * rule already listed, before anything changes; only then is the rule added and its owner
	 * field set.
	 */
	public final void addAggregationRule(MIRAggregationRule newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Measure", "AggregationRule"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Measure", "AggregationRule"));
		if (newObject.hasMeasure != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationRule", "Measure"));
		if (aggregationRules != null) {
			if (aggregationRules.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Measure", "AggregationRule"));
		}
		getAggregationRuleCollection().add(newObject);
		newObject.hasMeasure = this;
	}

	public final int getAggregationRuleCount() {
		return (aggregationRules != null ? aggregationRules.size() : 0);
	}

	public final boolean containsAggregationRule(MIRAggregationRule theObject) {
		return theObject != null && aggregationRules != null && aggregationRules.contains(theObject);
	}

	public final Iterator<MIRAggregationRule> getAggregationRuleIterator() {
		if (aggregationRules != null) {
			return aggregationRules.iterator();
		} else {
			return MIRObjectCollections.<MIRAggregationRule>emptySet().iterator();
		}
	}

	/**
	 * Gives false and changes nothing for a rule not in this list; otherwise clears the rule's
	 * owner field and drops the collection once it is empty.
	 */
	public final boolean removeAggregationRule(MIRAggregationRule theObject) {
		if (theObject != null && aggregationRules != null && aggregationRules.remove(theObject)) {
			theObject.hasMeasure = null;
			if (aggregationRules.isEmpty()) aggregationRules = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Measure class on
	 * first use, and returns the static copy. The id 97 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 97, "Measure", false);
			// The defaults here match the field initialisers (0, false, 0); the enumeration class
			// lets MIRMetaAttribute show DefaultAggregation by label and not by number.
			new MIRMetaAttribute(metaClass, (short) 89, "DefaultAggregation", "java.lang.Byte", MIRAggregationOperatorType.class, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 90, "Hide", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 91, "Sort", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 168, "AggregationRule", false, (byte) 3, (short) 83, (short) 0);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
