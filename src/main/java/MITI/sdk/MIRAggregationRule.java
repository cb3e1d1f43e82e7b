/*
 * Represents an aggregation rule: a byte-valued rule code that can be attached to a cube-dimension
 * association and to a measure. Each link is set from this side by setting the field and adding
 * the rule to the parent's aggregation-rule collection, and removed by taking the rule out of that
 * collection, setting the collection to null when it becomes empty, and clearing the field. Unlike
 * activity steps, adding a parent makes no name-uniqueness check, though renames are still
 * forwarded to both parents' collections. Only the measure link is used by getParent and
 * getParentCount.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A class representing an aggregation rule.
 */
public class MIRAggregationRule extends MIRModelObject {

  /**
   * The default constructor: creates an object instance representing an
   * aggregation rule.
   */
  public MIRAggregationRule() {
    super();
  }

  /**
   * Creates an object instance set from another aggregation rule instance.
   */
  public MIRAggregationRule(MIRAggregationRule rule) {
    super();
    // Only what setFrom copies (the inherited attributes and the rule code) is taken over. The
    // cube-dimension association and measure links of the source are not copied.
    setFrom(rule);
  }

  /**
   * Creates a new aggregation rule instance that is set from the current
   * instance by the method {@link #setFrom}.
   * 
   * @return the new aggregation rule instance
   */
  public Object clone() {
    // The clone goes through the copy constructor, so it has the source's rule code and no parent
    // links.
    return new MIRAggregationRule(this);
  }

  @Override
  public short getElementType() {
    // This is the same code setFrom tests with isInstanceOf and that the meta class registers.
    return 83;
  }

  @Override
  public void setFrom(MIR_Object object) {
    super.setFrom(object);
    // The rule is copied only when the source is itself an aggregation rule. Any other source
    // leaves aRule at its current value.
    if (object.isInstanceOf((short) 83)) {
      setRule(((MIRAggregationRule) object).getRule());
    }
  }

  /**
   * Tests if this object is similar to the specified object. Returns true if this
   * object is similar to the specified object, false otherwise.
   * 
   * @param rule the object to compare this object against
   * @return true if this object is similar to the rule argument, false otherwise
   */
  public final boolean isSimilar(MIRAggregationRule rule) {
    if (rule == null) {
      return false;
    }

    // The byte comparison comes first, so the inherited comparison is skipped when the rule codes
    // differ.
    return this.aRule == rule.aRule && super.isSimilar(rule);
  }

  /**
   * Get the parent of the MIRAggregationRule instance: the measure if set,
   * otherwise the parent given by the superclass.
   * 
   * @return the parent
   */
  public MIRObject getParent() {
    // The measure is the only parent considered here. A rule attached only to a cube-dimension
    // association falls through to the inherited parent.
    if (hasMeasure != null) {
      return hasMeasure;
    } else {
      return super.getParent();
    }
  }

  /**
   * Get the number of parents of the MIRAggregationRule instance.
   * 
   * @return the number of parents
   */
  public int getParentCount() {
    int count = 0;
    if (hasMeasure != null) {
      count++;
    }
    // Only the measure link adds to the count. For example, a rule with a measure, whose
    // superclass reports 0, gives 1 + 0 = 1, whether or not a cube-dimension association is set.
    return count + super.getParentCount();
  }

  /**
   * The aggregation rule. Values are defined through constant fields of the
   * aggregation operator type.
   */
  protected transient byte aRule = 0;

  /**
   * Set the aggregation rule.
   * 
   * @param aRule new aggregation rule.
   */
  public final void setRule(byte aRule) {
    this.aRule = aRule;
  }

  /**
   * Get the aggregation rule, 0 by default.
   * 
   * @return the aggregation rule
   */
  public final byte getRule() {
    return aRule;
  }

  /**
   * The cube-dimension association that has the aggregation rule.
   */
  protected transient MIRCubeDimensionAssociation hasCubeDimensionAssociation = null;

  /**
   * Add a cube-dimension association to the current aggregation rule. Checks to
   * not set null value, to not set itself, to not set twice and to not set
   * already linked value.
   * 
   * @param hasCubeDimensionAssociation cube-dimension association to be set as the
   *                                    cube-dimension association that has the
   *                                    aggregation rule
   * @throws IllegalArgumentException if passed cube-dimension association is null
   *                                  or equal to current aggregation rule. Or
   *                                  current aggregation rule is already linked
   *                                  with a cube-dimension association.
   */
  public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation hasCubeDimensionAssociation) {
    // The checks run before any field changes, so a rejected call leaves both objects untouched.
    if (hasCubeDimensionAssociation == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage("AggregationRule", "CubeDimensionAssociation"));
    }
    if (hasCubeDimensionAssociation._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage("AggregationRule", "CubeDimensionAssociation"));
    }

    // Not twice, not linked to another one
    if (this.hasCubeDimensionAssociation != null) {
      // An existing link always blocks the call. The same association reports CANNOT_ADD_TWICE,
      // and a different one reports ALREADY_LINKED, so removeCubeDimensionAssociation must be
      // called before relinking.
      if (this.hasCubeDimensionAssociation._equals(hasCubeDimensionAssociation)) {
        throw new IllegalArgumentException(
            MIRSDK.CANNOT_ADD_TWICE.getMessage("AggregationRule", "CubeDimensionAssociation"));
      } else {
        throw new IllegalArgumentException(
            MIRSDK.ALREADY_LINKED.getMessage("AggregationRule", "CubeDimensionAssociation)"));
      }
    }

    // The element can be set to current aggregation rule
    this.hasCubeDimensionAssociation = hasCubeDimensionAssociation;
    // The field is set before the rule is inserted into the association's collection. No name
    // check is made, unlike activity steps.
    hasCubeDimensionAssociation.getAggregationRuleCollection().add(this);
  }

  /**
   * Get the cube-dimension association, return null for no cube-dimension
   * association.
   * 
   * @return the cube-dimension association that has this aggregation rule
   */
  public final MIRCubeDimensionAssociation getCubeDimensionAssociation() {
    return hasCubeDimensionAssociation;
  }

  /**
   * Remove the aggregation rule from the cube-dimension association.
   * 
   * @return true if the aggregation rule was added to a cube-dimension
   *         association, otherwise false
   */
  public final boolean removeCubeDimensionAssociation() {
    if (hasCubeDimensionAssociation != null) {
      // Relies on the association's collection existing and holding this rule whenever the field
      // is set, which addCubeDimensionAssociation ensures.
      hasCubeDimensionAssociation.aggregationRules.remove(this);
      if (hasCubeDimensionAssociation.aggregationRules.isEmpty()) {
        // An emptied collection is set back to null on the association.
        hasCubeDimensionAssociation.aggregationRules = null;
      }
      hasCubeDimensionAssociation = null;
      return true;
    } else {
      return false;
    }
  }

  /**
   * The measure of the aggregation rule
   */
  protected transient MIRMeasure hasMeasure = null;

  /**
   * Add a measure to the current aggregation rule. Checks to not set null value,
   * to not set itself, to not set twice and to not set already linked value.
   * 
   * @param hasMeasure measure to be set as the measure of the aggregation rule
   * @throws IllegalArgumentException if passed measure is null or equal to
   *                                  current aggregation rule. Or current
   *                                  aggregation rule is already linked with a
   *                                  measure.
   */
  public final void addMeasure(MIRMeasure hasMeasure) {
    // Follows the same null, self, twice and already-linked checks as the cube-dimension
    // association link.
    if (hasMeasure == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AggregationRule", "Measure"));
    }
    if (hasMeasure._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AggregationRule", "Measure"));
    }

    // Not twice, not linked to another one
    if (this.hasMeasure != null) {
      if (this.hasMeasure._equals(hasMeasure)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AggregationRule", "Measure"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationRule", "Measure)"));
      }
    }

    // The element can be set to current aggregation rule
    this.hasMeasure = hasMeasure;
    // Both sides are linked. The measure's collection gains the rule, and getParent will now
    // return this measure.
    hasMeasure.getAggregationRuleCollection().add(this);
  }

  /**
   * Get the measure, return null for no measure.
   * 
   * @return the measure of this aggregation rule
   */
  public final MIRMeasure getMeasure() {
    return hasMeasure;
  }

  /**
   * Remove the aggregation rule from the measure.
   * 
   * @return true if the aggregation rule was added to a measure, otherwise false
   */
  public final boolean removeMeasure() {
    if (hasMeasure != null) {
      // Assumes the measure's collection holds this rule, as addMeasure ensures. The collection is
      // nulled once it becomes empty.
      hasMeasure.aggregationRules.remove(this);
      if (hasMeasure.aggregationRules.isEmpty()) {
        hasMeasure.aggregationRules = null;
      }
      hasMeasure = null;
      return true;
    } else {
      return false;
    }
  }

  /**********************************************
   * Meta model
   **********************************************/

  /**
   * The static meta class for the AggregationRule class, created when the class
   * is loaded.
   */
  private static MIRMetaClass metaClass = MIRAggregationRule.staticGetMetaClass();

  /**
   * Create the meta class structure for the concrete class AggregationRule.
   */
  public static MIRMetaClass staticGetMetaClass() {
    // Built on first call, which the static field initializer makes during class loading. Later
    // calls reuse the instance.
    if (metaClass == null) {
      // The Rule attribute is declared with MIRAggregationOperatorType as its value type and a
      // default of 0, matching the field default.
      metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 83,
          "AggregationRule", false);
      // Attributes
      new MIRMetaAttribute(metaClass, (short) 0, "Rule", "java.lang.Byte",
          MIRAggregationOperatorType.class, new Byte((byte) 0));
      // Link to super objects
      new MIRMetaLink(metaClass, (short) 1, "CubeDimensionAssociation", true,
          (byte) 1, (short) 86, (short) 81);
      // The Measure link follows the CubeDimensionAssociation link, each naming its own target
      // type code and partner link id.
      new MIRMetaLink(metaClass, (short) 0, "Measure", true, (byte) 2,
          (short) 97, (short) 168);
    }
    return metaClass;
  }

  /**
   * Returns the meta class for this model object.
   */
  public MIRMetaClass getMetaClass() {
    // All instances share the single static meta class.
    return MIRAggregationRule.staticGetMetaClass();
  }

  /**
   * Rename the model object.
   * <p>
   * For AggregationRule this method also updates the rule collections of the
   * CubeDimensionAssociation and Measure.
   * 
   * @param name new name to set
   */
  protected void _rename(java.lang.String name) {
    // Both parents' aggregation-rule collections are updated before the inherited rename runs, so
    // each parent that is set sees the new name.
    if (hasCubeDimensionAssociation != null) {
      hasCubeDimensionAssociation.aggregationRules.rename(this, name);
    }
    if (hasMeasure != null) {
      hasMeasure.aggregationRules.rename(this, name);
    }
    // The inherited rename runs last, after both parent collections have been told the new name.
    super._rename(name);
  }

}
