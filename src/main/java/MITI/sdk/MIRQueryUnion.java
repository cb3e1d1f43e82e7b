/*
 * Models a union as a feature with a Distinct flag and a union type byte. It also holds
 * single-valued links to left and right inputs, each either another union or an SQL query, and to
 * a top SQL query. Every link is two-sided: each add method sets this object's field and the
 * partner's inverse field, and each remove method clears both. The Left/LeftOf and Right/RightOf
 * pairs link unions to each other, so one union's LeftQueryUnion is the other's LeftOfQueryUnion.
 * setFrom copies the attributes, isSimilar compares them, and the metadata is registered once in a
 * static meta class.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRQueryUnion extends MIRFeature {
  public MIRQueryUnion(){}

  public MIRQueryUnion(MIRQueryUnion fromObject) { setFrom(fromObject); }

  @Override
  public Object clone() { return new MIRQueryUnion(this); }

  @Override
  public short getElementType(){ return 337; }

  /**
   * Copies Distinct and UnionType only when the source reports this class's element type code. Any
   * other source leaves the defaults in place. This override copies no link field.
   */
  @Override
  public void setFrom(MIR_Object fromObject){
    super.setFrom(fromObject);
    if (fromObject.isInstanceOf((short) 337)) {
      setDistinct(((MIRQueryUnion)fromObject).getDistinct());
      setUnionType(((MIRQueryUnion)fromObject).getUnionType());
     }
  }

  /**
   * Compares the two attributes and the inherited state but no links, so unions with different
   * inputs can still be similar. A null argument gives false rather than an exception.
   */
  public final boolean isSimilar(MIRQueryUnion fromObject){
    if (fromObject == null) return false;
    return aDistinct == fromObject.aDistinct
           && aUnionType == fromObject.aUnionType
           && super.isSimilar(fromObject);
  }

// Attribute Distinct

  protected transient boolean aDistinct = true;

  /**
   * Distinct defaults to true, the same default registered for it in the meta class below. The
   * setter does no validation.
   */
  public final void setDistinct(boolean anDistinct) {  aDistinct = anDistinct; }

  public final boolean getDistinct(){ return aDistinct;}


// Attribute UnionType

  protected transient byte aUnionType = 0;

  /**
   * Accepts any byte and defaults to 0. The meta class ties this attribute to MIRUnionType, but no
   * range check is made here.
   */
  public final void setUnionType(byte anUnionType) {  aUnionType = anUnionType; }

  public final byte getUnionType(){ return aUnionType;}

//---------------------------------------------------
// Link: LeftOfQueryUnion

  protected transient MIRQueryUnion hasLeftOfQueryUnion = null;

  /**
   * After a.addLeftOfQueryUnion(b), a.hasLeftOfQueryUnion is b and b.hasLeftQueryUnion is a. The
   * call fails if this side is already set, reporting twice when it holds the same union. It also
   * fails if b already has a hasLeftQueryUnion. No field changes until all checks pass.
   */
  public final void addLeftOfQueryUnion(MIRQueryUnion anQueryUnion) {
    if (anQueryUnion == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "LeftOfQueryUnion"));}
    if (anQueryUnion._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "LeftOfQueryUnion")); }
    if (hasLeftOfQueryUnion != null) {
      if (hasLeftOfQueryUnion._equals(anQueryUnion)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "LeftOfQueryUnion"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftOfQueryUnion)"));  }
    if (anQueryUnion.hasLeftQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftQueryUnion")); }
    hasLeftOfQueryUnion = anQueryUnion;
    anQueryUnion.hasLeftQueryUnion = this;
  }

  public final MIRQueryUnion getLeftOfQueryUnion(){ return hasLeftOfQueryUnion;}

  /**
   * Clears the partner's inverse field first, while this side's reference is still available, then
   * this side. False means nothing was linked.
   */
  public final boolean removeLeftOfQueryUnion(){
    if (hasLeftOfQueryUnion != null){
      hasLeftOfQueryUnion.hasLeftQueryUnion = null;
      hasLeftOfQueryUnion = null;
      return true;
    }
    return false;
  }

//---------------------------------------------------
// Link: LeftQueryUnion

  protected transient MIRQueryUnion hasLeftQueryUnion = null;

  /**
   * Inverse of addLeftOfQueryUnion: after a.addLeftQueryUnion(b), a.hasLeftQueryUnion is b and
   * b.hasLeftOfQueryUnion is a. Calling either method from either end therefore produces the same
   * pair. This link is checked separately from hasLeftSqlQuery.
   */
  public final void addLeftQueryUnion(MIRQueryUnion anQueryUnion) {
    if (anQueryUnion == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "LeftQueryUnion"));}
    if (anQueryUnion._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "LeftQueryUnion")); }
    if (hasLeftQueryUnion != null) {
      if (hasLeftQueryUnion._equals(anQueryUnion)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "LeftQueryUnion"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftQueryUnion)"));  }
    if (anQueryUnion.hasLeftOfQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftOfQueryUnion")); }
    hasLeftQueryUnion = anQueryUnion;
    anQueryUnion.hasLeftOfQueryUnion = this;
  }

  public final MIRQueryUnion getLeftQueryUnion(){ return hasLeftQueryUnion;}

  public final boolean removeLeftQueryUnion(){
    if (hasLeftQueryUnion != null){
      hasLeftQueryUnion.hasLeftOfQueryUnion = null;
      hasLeftQueryUnion = null;
      return true;
    }
    return false;
  }

//---------------------------------------------------
// Link: LeftSqlQuery

  protected transient MIRSqlQuery hasLeftSqlQuery = null;

  /**
   * Links an SQL query on the left side and sets the query's hasLeftOfQueryUnion back to this
   * union. The query can hold only one such back link, and this is checked before either field
   * changes.
   */
  public final void addLeftSqlQuery(MIRSqlQuery anSqlQuery) {
    if (anSqlQuery == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "LeftSqlQuery"));}
    if (anSqlQuery._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "LeftSqlQuery")); }
    if (hasLeftSqlQuery != null) {
      if (hasLeftSqlQuery._equals(anSqlQuery)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "LeftSqlQuery"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftSqlQuery)"));  }
    if (anSqlQuery.hasLeftOfQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "LeftOfQueryUnion")); }
    hasLeftSqlQuery = anSqlQuery;
    anSqlQuery.hasLeftOfQueryUnion = this;
  }

  public final MIRSqlQuery getLeftSqlQuery(){ return hasLeftSqlQuery;}

  /**
   * Unlinks the left SQL query on both sides. Returns false when none is linked.
   */
  public final boolean removeLeftSqlQuery(){
    if (hasLeftSqlQuery != null){
      hasLeftSqlQuery.hasLeftOfQueryUnion = null;
      hasLeftSqlQuery = null;
      return true;
    }
    return false;
  }

//---------------------------------------------------
// Link: RightOfQueryUnion

  protected transient MIRQueryUnion hasRightOfQueryUnion = null;

  /**
   * Same protocol as the left pair, on the right fields: after a.addRightOfQueryUnion(b),
   * a.hasRightOfQueryUnion is b and b.hasRightQueryUnion is a.
   */
  public final void addRightOfQueryUnion(MIRQueryUnion anQueryUnion) {
    if (anQueryUnion == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "RightOfQueryUnion"));}
    if (anQueryUnion._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "RightOfQueryUnion")); }
    if (hasRightOfQueryUnion != null) {
      if (hasRightOfQueryUnion._equals(anQueryUnion)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "RightOfQueryUnion"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightOfQueryUnion)"));  }
    if (anQueryUnion.hasRightQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightQueryUnion")); }
    hasRightOfQueryUnion = anQueryUnion;
    anQueryUnion.hasRightQueryUnion = this;
  }

  public final MIRQueryUnion getRightOfQueryUnion(){ return hasRightOfQueryUnion;}

  /**
   * Clears b.hasRightQueryUnion and then this side, so neither end keeps a stale reference.
   */
  public final boolean removeRightOfQueryUnion(){
    if (hasRightOfQueryUnion != null){
      hasRightOfQueryUnion.hasRightQueryUnion = null;
      hasRightOfQueryUnion = null;
      return true;
    }
    return false;
  }

//---------------------------------------------------
// Link: RightQueryUnion

  protected transient MIRQueryUnion hasRightQueryUnion = null;

  /**
   * Inverse of addRightOfQueryUnion: after a.addRightQueryUnion(b), a.hasRightQueryUnion is b and
   * b.hasRightOfQueryUnion is a.
   */
  public final void addRightQueryUnion(MIRQueryUnion anQueryUnion) {
    if (anQueryUnion == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "RightQueryUnion"));}
    if (anQueryUnion._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "RightQueryUnion")); }
    if (hasRightQueryUnion != null) {
      if (hasRightQueryUnion._equals(anQueryUnion)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "RightQueryUnion"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightQueryUnion)"));  }
    if (anQueryUnion.hasRightOfQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightOfQueryUnion")); }
    hasRightQueryUnion = anQueryUnion;
    anQueryUnion.hasRightOfQueryUnion = this;
  }

  public final MIRQueryUnion getRightQueryUnion(){ return hasRightQueryUnion;}

  public final boolean removeRightQueryUnion(){
    if (hasRightQueryUnion != null){
      hasRightQueryUnion.hasRightOfQueryUnion = null;
      hasRightQueryUnion = null;
      return true;
    }
    return false;
  }

//---------------------------------------------------
// Link: RightSqlQuery

  protected transient MIRSqlQuery hasRightSqlQuery = null;

  /**
   * Links an SQL query on the right side through the query's hasRightOfQueryUnion. A query already
   * attached as a right input of any union is rejected.
   */
  public final void addRightSqlQuery(MIRSqlQuery anSqlQuery) {
    if (anSqlQuery == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "RightSqlQuery"));}
    if (anSqlQuery._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "RightSqlQuery")); }
    if (hasRightSqlQuery != null) {
      if (hasRightSqlQuery._equals(anSqlQuery)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "RightSqlQuery"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightSqlQuery)"));  }
    if (anSqlQuery.hasRightOfQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "RightOfQueryUnion")); }
    hasRightSqlQuery = anSqlQuery;
    anSqlQuery.hasRightOfQueryUnion = this;
  }

  public final MIRSqlQuery getRightSqlQuery(){ return hasRightSqlQuery;}

  public final boolean removeRightSqlQuery(){
    if (hasRightSqlQuery != null){
      hasRightSqlQuery.hasRightOfQueryUnion = null;
      hasRightSqlQuery = null;
      return true;
    }
    return false;
  }

//---------------------------------------------------
// Link: TopOfSqlQuery

  protected transient MIRSqlQuery hasTopOfSqlQuery = null;

  /**
   * Links an SQL query whose hasTopQueryUnion then points back to this union. Each query can carry
   * only one such union, and each union only one such query.
   */
  public final void addTopOfSqlQuery(MIRSqlQuery anSqlQuery) {
    if (anSqlQuery == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "TopOfSqlQuery"));}
    if (anSqlQuery._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "TopOfSqlQuery")); }
    if (hasTopOfSqlQuery != null) {
      if (hasTopOfSqlQuery._equals(anSqlQuery)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "TopOfSqlQuery"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "TopOfSqlQuery)"));  }
    if (anSqlQuery.hasTopQueryUnion != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryUnion")); }
    hasTopOfSqlQuery = anSqlQuery;
    anSqlQuery.hasTopQueryUnion = this;
  }

  public final MIRSqlQuery getTopOfSqlQuery(){ return hasTopOfSqlQuery;}

  /**
   * Clears the query's hasTopQueryUnion before dropping this side. Returns true only if a link
   * existed.
   */
  public final boolean removeTopOfSqlQuery(){
    if (hasTopOfSqlQuery != null){
      hasTopOfSqlQuery.hasTopQueryUnion = null;
      hasTopOfSqlQuery = null;
      return true;
    }
    return false;
  }

//-------------------------------------------------------------
// Meta Data instance

  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Runs its body once: the static field initializer calls it while metaClass is still null, and
   * later calls return the cached object. The parent feature meta class is fetched first. Then the
   * two attributes are registered with defaults 0 and true, matching the field defaults, along
   * with the seven links, all against the new meta class.
   */
  public static MIRMetaClass staticGetMetaClass(){
    if (metaClass == null) {
       metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 337, "QueryUnion", false);
       new MIRMetaAttribute(metaClass, (short) 482, "UnionType", "java.lang.Byte", MIRUnionType.class, new Byte((byte)0));
       new MIRMetaAttribute(metaClass, (short) 485, "Distinct", "java.lang.Boolean",  null, new Boolean(true));
       new MIRMetaLink(metaClass, (short) 1063,"LeftOfQueryUnion", true, (byte) 1, (short) 337, (short) 1065);
       new MIRMetaLink(metaClass, (short) 1065,"LeftQueryUnion", true, (byte) 0, (short) 337, (short) 1063);
       new MIRMetaLink(metaClass, (short) 1064,"LeftSqlQuery", true, (byte) 0, (short) 318, (short) 1058);
       new MIRMetaLink(metaClass, (short) 1067,"RightOfQueryUnion", true, (byte) 1, (short) 337, (short) 1069);
       new MIRMetaLink(metaClass, (short) 1069,"RightQueryUnion", true, (byte) 0, (short) 337, (short) 1067);
       new MIRMetaLink(metaClass, (short) 1068,"RightSqlQuery", true, (byte) 0, (short) 318, (short) 1061);
       new MIRMetaLink(metaClass, (short) 1089,"TopOfSqlQuery", true, (byte) 1, (short) 318, (short) 1087);

     }
    return metaClass;
  }

  @Override
  public MIRMetaClass getMetaClass() { 	      return staticGetMetaClass();}
}
