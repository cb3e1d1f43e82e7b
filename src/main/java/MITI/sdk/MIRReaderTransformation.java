/*
 * Specializes a connected transformation so that it has at most one output data set and reports no
 * inputs. The output is a two-sided link: adding it sets the data set's
 * hasOutputOfReaderTransformation back to this object, and removing it clears both fields. The
 * inherited collection-style output accessors are overridden to present that one field as a set of
 * zero or one. The input accessors always report an empty result.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRReaderTransformation extends MIRConnectedTransformation {
  public MIRReaderTransformation(){}

  public MIRReaderTransformation(MIRReaderTransformation fromObject) { setFrom(fromObject); }

  @Override
  public Object clone() { return new MIRReaderTransformation(this); }

  @Override
  public short getElementType(){ return 251; }


//---------------------------------------------------
// Link: OutputTransformationDataSet

  protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

  /**
   * Same check order as the other link adders: null, self, this side taken, then the data set
   * already owned by another reader. Both fields change only after every check passes.
   */
  public final void addOutputTransformationDataSet(MIRTransformationDataSet anTransformationDataSet) {
    if (anTransformationDataSet == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReaderTransformation", "OutputTransformationDataSet"));}
    if (anTransformationDataSet._equals(this)) {  throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReaderTransformation", "OutputTransformationDataSet")); }
    if (hasOutputTransformationDataSet != null) {
      if (hasOutputTransformationDataSet._equals(anTransformationDataSet)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReaderTransformation", "OutputTransformationDataSet"));
      else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReaderTransformation", "OutputTransformationDataSet)"));  }
    if (anTransformationDataSet.hasOutputOfReaderTransformation != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfReaderTransformation")); }
    hasOutputTransformationDataSet = anTransformationDataSet;
    anTransformationDataSet.hasOutputOfReaderTransformation = this;
  }

  public final MIRTransformationDataSet getOutputTransformationDataSet(){ return hasOutputTransformationDataSet;}

 @Override
 public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets(){
  return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
 }

 @Override
 public int getOutputTransformationDataSetCount(){
  // Derived from the single field, so the count is always 0 or 1.
  return (hasOutputTransformationDataSet == null) ? 0 : 1 ;
 }

 @Override
 public boolean containsOutputTransformationDataSet(MIRTransformationDataSet fromObject){
  // Uses identity comparison, not equals. A null argument gives false even when no output is
  // linked.
  return fromObject != null && hasOutputTransformationDataSet == fromObject;
 }

 /**
  * A null name matches whatever is linked. With an output named "A", asking for "A" or null
  * returns it and asking for "B" returns null. With no output linked, every name returns null.
  */
 @Override
 public MIRTransformationDataSet getOutputTransformationDataSet(String name){
   if (name != null &&
       hasOutputTransformationDataSet != null &&
       !name.equals(hasOutputTransformationDataSet.getName()) )
    return null;
   return hasOutputTransformationDataSet;
  }

 @Override
 public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator(){
  return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
 }

  /**
   * Returns true only when a link existed. Both sides are cleared, so the data set can then be
   * added to another reader.
   */
  public final boolean removeOutputTransformationDataSet(){
    if (hasOutputTransformationDataSet != null){
      hasOutputTransformationDataSet.hasOutputOfReaderTransformation = null;
      hasOutputTransformationDataSet = null;
      return true;
    }
    return false;
  }

 /**
  * These input accessors ignore their arguments and any inherited state. Every call returns an
  * empty set, count 0, false, null or an empty iterator.
  */
 @Override
 public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets(){
  return MIRObjectCollections.emptySet();
 }

 @Override
 public int getInputTransformationDataSetCount(){
  return 0;
 }

 @Override
 public boolean containsInputTransformationDataSet(MIRTransformationDataSet fromObject){
  return false;
 }

 @Override
 public MIRTransformationDataSet getInputTransformationDataSet(String name){
  return null;
 }

 @Override
 public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator(){
  return MIRObjectCollections.emptySet().iterator();
 }


//-------------------------------------------------------------
// Meta Data instance

  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Built once, at class initialization, on top of the connected transformation meta class. It
   * registers only the output link.
   */
  public static MIRMetaClass staticGetMetaClass(){
    if (metaClass == null) {
       metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 251, "ReaderTransformation", false);
       new MIRMetaLink(metaClass, (short) 741,"OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 742);

     }
    return metaClass;
  }

  @Override
  public MIRMetaClass getMetaClass() { 	      return staticGetMetaClass();}
}
