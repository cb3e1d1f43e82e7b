/*
 * Extends the mapping model with one optional link to an SQL query, and the link is kept on both
 * sides: the query's hasQueryMapping field points back here. The link is made only through
 * addSqlQuery and broken through removeSqlQuery. The class registers its metadata once, in a
 * shared static meta class.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRQueryMapping extends MIRMappingModel {
  public MIRQueryMapping(){}

  public MIRQueryMapping(MIRQueryMapping fromObject) { setFrom(fromObject); }

  @Override
  public Object clone() { return new MIRQueryMapping(this); }

  @Override
  public short getElementType(){ return 276; }

//---------------------------------------------------
// Link: SqlQuery

  protected transient MIRSqlQuery hasSqlQuery = null;

  /**
   * Checks run in this order: null, self, this side already taken, then the query already mapped
   * elsewhere. A second add of the same query reports twice, and a different one reports already
   * linked. Both fields are set only after every check passes.
   */
  public final void addSqlQuery(MIRSqlQuery anSqlQuery) {
    if (anSqlQuery == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryMapping", "SqlQuery"));}
    if (anSqlQuery._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryMapping", "SqlQuery")); }
    if (hasSqlQuery != null) {
      if (hasSqlQuery._equals(anSqlQuery)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryMapping", "SqlQuery"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryMapping", "SqlQuery)"));  }
    if (anSqlQuery.hasQueryMapping != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "QueryMapping")); }
    hasSqlQuery = anSqlQuery;
    anSqlQuery.hasQueryMapping = this;
  }

  public final MIRSqlQuery getSqlQuery(){ return hasSqlQuery;}

  /**
   * Clears the query's back link first, while this side's reference is still available, then this
   * side. It returns false and changes nothing when no query is linked.
   */
  public final boolean removeSqlQuery(){
    if (hasSqlQuery != null){
      hasSqlQuery.hasQueryMapping = null;
      hasSqlQuery = null;
      return true;
    }
    return false;
  }

//-------------------------------------------------------------
// Meta Data instance

  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass(){
    // Builds the meta class only on the first call, from the parent mapping model's meta class,
    // and returns the cached object after that.
    if (metaClass == null) {
       metaClass = new MIRMetaClass(MIRMappingModel.staticGetMetaClass(), (short) 276, "QueryMapping", false);
       new MIRMetaLink(metaClass, (short) 1070,"SqlQuery", true, (byte) 3, (short) 318, (short) 1072);

     }
    return metaClass;
  }

  @Override
  public MIRMetaClass getMetaClass() { 	      return staticGetMetaClass();}
}
