/*
 * Models a transformation that calls a transformation task, identified by a native id string. It
 * links the call to connection data sets used as inputs and outputs, to one variable connection
 * data set, and to a set of parameter definitions. Each association is two-sided. Adding stores
 * the object in this instance's collection or field and sets a back-pointer field on the added
 * object to this instance, and removing clears both. For that reason the add methods refuse
 * objects whose back-pointer is already set. The collections stay null until the first addition
 * and are set back to null when emptied, so every reader checks for null first. The inherited
 * transformation data set queries are overridden to report nothing.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Subtype of MIRTransformation with element type code 257. The same code is returned by
 * getElementType, tested in setFrom and registered in the meta class, so the three must change
 * together.
 */
public class MIRTransformationTaskCallTransformation
               extends MIRTransformation
{
  //****************************************************************************
  // Constructors
  //****************************************************************************

  public MIRTransformationTaskCallTransformation()
  {
    super();
  }

  /**
   * Builds an empty instance and then copies through setFrom. The copy's association collections
   * and variable link start null, because setFrom here adds only the native id on top of the base
   * fields.
   */
  public MIRTransformationTaskCallTransformation(MIRTransformationTaskCallTransformation original)
  {
    super();
    setFrom(original);
  }

  @Override
  public Object clone()
  {
    // Goes through the copy constructor, so the clone gets the same attribute values but none of
    // this class's links; the linked data sets and parameters keep their back-pointers to the
    // original.
    return new MIRTransformationTaskCallTransformation(this);
  }

  //****************************************************************************
  // Meta data
  //****************************************************************************

  @Override
  public short getElementType()
  {
    return (short)257;
  }

  @Override
  public void setFrom(MIR_Object original)
  {
    super.setFrom(original);
    // The native id is copied only when the source is of this type; for any other MIR_Object only
    // the state taken by super.setFrom is copied.
    if (original.isInstanceOf((short)257) == true)
    {
      MIRTransformationTaskCallTransformation typedOriginal = (MIRTransformationTaskCallTransformation)original;
      setTransformationTaskNativeId(typedOriginal.getTransformationTaskNativeId());
    }
  }

  public final boolean isSimilar(MIRTransformationTaskCallTransformation original)
  {
    if (original == null)
    {
      return false;
    }
    // equals cannot throw a NullPointerException here because the setter never stores null. The
    // inherited similarity check is reached only when the native ids match.
    return aTransformationTaskNativeId.equals(original.aTransformationTaskNativeId) &&
           super.isSimilar(original);
  }

  //****************************************************************************
  // Attribute 'MIRTransformationTaskCallTransformation.TransformationTaskNativeId'
  //****************************************************************************

  protected transient String aTransformationTaskNativeId = "";

  /**
   * Null is stored as an empty string, so the field is never null for isSimilar and the getter.
   * Afterwards a null id and an empty id cannot be told apart.
   */
  public final void setTransformationTaskNativeId(String value)
  {
    if (value == null)
    {
      aTransformationTaskNativeId = "";
    }
    else
    {
      aTransformationTaskNativeId = value;
    }
  }

  public final String getTransformationTaskNativeId()
  {
    return aTransformationTaskNativeId;
  }

  //****************************************************************************
  // Association 'InputConnectionDataSet'
  //****************************************************************************

  protected transient MIRObjectCollection<MIRConnectionDataSet> inputConnectionDataSets = null; // Optimized

  protected MIRObjectCollection<MIRConnectionDataSet> getInputConnectionDataSetCollection()
  {
    // Reassigns the field from MIRObjectCollections.get with the PHYSICAL_NAME collection type,
    // matching the PhysicalName reported on name collisions. The add methods use this getter
    // rather than the field because the field is null until the first addition and after the last
    // removal.
    inputConnectionDataSets = MIRObjectCollections.get(inputConnectionDataSets,
                                                       MIRSdkCollection.Type.PHYSICAL_NAME);
    return inputConnectionDataSets;
  }

  public SortedSet<MIRConnectionDataSet> getInputConnectionDataSets()
  {
    // Passes the field as it is, which is null when no input is linked.
    return MIRObjectCollections.sortedSet(inputConnectionDataSets);
  }

  /**
   * Checks run in a fixed order: null, self, a back-pointer already set by any call
   * transformation, and then, only when the collection exists, duplicate membership and
   * physical-name collision. A successful add sets the back-pointer, so a data set added earlier
   * through these methods fails the linked check before the duplicate check is reached. Only the
   * input back-pointer is tested, so one data set may also be an output or the variable of this
   * call.
   */
  public final void addInputConnectionDataSet(MIRConnectionDataSet input)
  {
    if (input == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "InputConnectionDataSet"));
    }
    if (input._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "InputConnectionDataSet"));
    }
    if (input.hasInputOfTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet",
                                                                          "InputOfTransformationTaskCallTransformation"));
    }
    // A null collection has no members, so the duplicate and name checks are skipped and the first
    // addition always gets past this block.
    if (inputConnectionDataSets != null)
    {
      if (inputConnectionDataSets.contains(input))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "InputConnectionDataSet"));
      }
      if (_allowName(inputConnectionDataSets, input) == false)
      {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskCallTransformation",
                                                                            getPath(),
                                                                            "InputConnectionDataSet",
                                                                            "PhysicalName",
                                                                            input.getPath()));
      }
    }
    // Nothing is changed until every check has passed, so a rejected call leaves both objects
    // untouched. Both the membership and the back-pointer must be set for the remove methods and
    // the linked check to agree.
    getInputConnectionDataSetCollection().add(input);
    input.hasInputOfTransformationTaskCallTransformation = this;
  }

  /**
   * Delegates with '/' as the androba argument, which is passed on to _setUniqueName.
   */
  public final boolean addInputConnectionDataSetUniqueName(MIRConnectionDataSet input)
  {
    return addInputConnectionDataSetUniqueName(input, '/');
  }

  /**
   * Runs the same checks as addInputConnectionDataSet except on a name collision. Instead of
   * throwing, it renames the data set to the result of _setUniqueName over the current collection
   * and androba, and returns true. False means the data set kept its own name, which includes
   * every first addition.
   */
  public final boolean addInputConnectionDataSetUniqueName(MIRConnectionDataSet input, char androba)
  {
    if (input == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "InputConnectionDataSet"));
    }
    if (input._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "InputConnectionDataSet"));
    }
    if (input.hasInputOfTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet",
                                                                          "InputOfTransformationTaskCallTransformation"));
    }
    boolean result = false;
    if (inputConnectionDataSets != null)
    {
      if (inputConnectionDataSets.contains(input))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "InputConnectionDataSet"));
      }
      if (_allowName(inputConnectionDataSets, input) == false)
      {
        input._rename(input._setUniqueName(inputConnectionDataSets, androba));
        result = true;
      }
    }
    getInputConnectionDataSetCollection().add(input);
    input.hasInputOfTransformationTaskCallTransformation = this;
    return result;
  }

  /**
   * Returns zero when the collection is null, the state both before the first addition and after
   * the last removal.
   */
  public final int getInputConnectionDataSetCount()
  {
    if (inputConnectionDataSets != null)
    {
      return inputConnectionDataSets.size();
    }
    return 0;
  }

  /**
   * A null argument or a missing collection gives false without consulting any collection.
   */
  public final boolean containsInputConnectionDataSet(MIRConnectionDataSet input)
  {
    if (input != null &&
        inputConnectionDataSets != null)
    {
      return inputConnectionDataSets.contains(input);
    }
    return false;
  }

  /**
   * Returns null when no input is linked; otherwise the lookup by name is left to the collection.
   */
  public final MIRConnectionDataSet getInputConnectionDataSet(String name)
  {
    if (inputConnectionDataSets != null)
    {
      return inputConnectionDataSets.get(name);
    }
    return null;
  }

  /**
   * Returns an iterator over an empty set instead of null, so callers can loop without a null
   * check.
   */
  public final Iterator<MIRConnectionDataSet> getInputConnectionDataSetIterator()
  {
    if (inputConnectionDataSets != null)
    {
      return inputConnectionDataSets.iterator();
    }
    return MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator();
  }

  /**
   * On a successful removal the data set's input back-pointer is cleared, so it can be added again
   * here or to another call transformation. When it was the last member, the collection is dropped
   * to null.
   */
  public final boolean removeInputConnectionDataSet(MIRConnectionDataSet input)
  {
    if (input != null &&
        inputConnectionDataSets != null)
    {
      if (inputConnectionDataSets.remove(input) == true)
      {
        input.hasInputOfTransformationTaskCallTransformation = null;
        if (inputConnectionDataSets.isEmpty())
        {
          inputConnectionDataSets = null; // Loose the thread
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Clears every member's back-pointer before discarding the collection, which leaves all of them
   * free to be linked elsewhere. The loop does not disturb the iteration because only the members'
   * fields change, not the collection.
   */
  public final void removeInputConnectionDataSets()
  {
    if (inputConnectionDataSets != null)
    {
      Iterator<MIRConnectionDataSet> iterator = inputConnectionDataSets.iterator();
      while (iterator.hasNext())
      {
        iterator.next().hasInputOfTransformationTaskCallTransformation = null;
      }
      inputConnectionDataSets = null;
    }
  }

  //****************************************************************************
  // Association 'OutputConnectionDataSet'
  //****************************************************************************

  protected transient MIRObjectCollection<MIRConnectionDataSet> outputConnectionDataSets = null; // Optimized

  protected MIRObjectCollection<MIRConnectionDataSet> getOutputConnectionDataSetCollection()
  {
    // Uses the same lazy pattern and PHYSICAL_NAME collection type as the input collection.
    outputConnectionDataSets = MIRObjectCollections.get(outputConnectionDataSets,
                                                        MIRSdkCollection.Type.PHYSICAL_NAME);
    return outputConnectionDataSets;
  }

  public SortedSet<MIRConnectionDataSet> getOutputConnectionDataSets()
  {
    return MIRObjectCollections.sortedSet(outputConnectionDataSets);
  }

  /**
   * Mirrors addInputConnectionDataSet but tests and sets
   * hasOutputOfTransformationTaskCallTransformation, a separate back-pointer. Being an input of
   * some call therefore does not block adding the data set as an output.
   */
  public final void addOutputConnectionDataSet(MIRConnectionDataSet output)
  {
    if (output == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "OutputConnectionDataSet"));
    }
    if (output._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "OutputConnectionDataSet"));
    }
    if (output.hasOutputOfTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet",
                                                                          "OutputOfTransformationTaskCallTransformation"));
    }
    if (outputConnectionDataSets != null)
    {
      if (outputConnectionDataSets.contains(output))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "OutputConnectionDataSet"));
      }
      if (_allowName(outputConnectionDataSets, output) == false)
      {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskCallTransformation",
                                                                            getPath(),
                                                                            "OutputConnectionDataSet",
                                                                            "PhysicalName",
                                                                            output.getPath()));
      }
    }
    getOutputConnectionDataSetCollection().add(output);
    output.hasOutputOfTransformationTaskCallTransformation = this;
  }

  public final boolean addOutputConnectionDataSetUniqueName(MIRConnectionDataSet output)
  {
    return addOutputConnectionDataSetUniqueName(output, '/');
  }

  /**
   * On a physical-name clash the output is renamed through _setUniqueName and true is returned;
   * otherwise it is added unchanged and false is returned.
   */
  public final boolean addOutputConnectionDataSetUniqueName(MIRConnectionDataSet output, char androba)
  {
    if (output == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "OutputConnectionDataSet"));
    }
    if (output._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "OutputConnectionDataSet"));
    }
    if (output.hasOutputOfTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet",
                                                                          "OutputOfTransformationTaskCallTransformation"));
    }
    boolean result = false;
    if (outputConnectionDataSets != null)
    {
      if (outputConnectionDataSets.contains(output))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "OutputConnectionDataSet"));
      }
      if (_allowName(outputConnectionDataSets, output) == false)
      {
        output._rename(output._setUniqueName(outputConnectionDataSets, androba));
        result = true;
      }
    }
    getOutputConnectionDataSetCollection().add(output);
    output.hasOutputOfTransformationTaskCallTransformation = this;
    return result;
  }

  public final int getOutputConnectionDataSetCount()
  {
    if (outputConnectionDataSets != null)
    {
      return outputConnectionDataSets.size();
    }
    return 0;
  }

  public final boolean containsOutputConnectionDataSet(MIRConnectionDataSet output)
  {
    if (output != null &&
        outputConnectionDataSets != null)
    {
      return outputConnectionDataSets.contains(output);
    }
    return false;
  }

  public final MIRConnectionDataSet getOutputConnectionDataSet(String name)
  {
    if (outputConnectionDataSets != null)
    {
      return outputConnectionDataSets.get(name);
    }
    return null;
  }

  public final Iterator<MIRConnectionDataSet> getOutputConnectionDataSetIterator()
  {
    if (outputConnectionDataSets != null)
    {
      return outputConnectionDataSets.iterator();
    }
    return MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator();
  }

  /**
   * Clears only the output back-pointer; any input or variable link of the same data set stays in
   * place.
   */
  public final boolean removeOutputConnectionDataSet(MIRConnectionDataSet output)
  {
    if (output != null &&
        outputConnectionDataSets != null)
    {
      if (outputConnectionDataSets.remove(output) == true)
      {
        output.hasOutputOfTransformationTaskCallTransformation = null;
        if (outputConnectionDataSets.isEmpty())
        {
          outputConnectionDataSets = null; // Loose the thread
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Frees every output's back-pointer and then drops the collection, so the count returns zero
   * afterwards.
   */
  public final void removeOutputConnectionDataSets()
  {
    if (outputConnectionDataSets != null)
    {
      Iterator<MIRConnectionDataSet> iterator = outputConnectionDataSets.iterator();
      while (iterator.hasNext())
      {
        iterator.next().hasOutputOfTransformationTaskCallTransformation = null;
      }
      outputConnectionDataSets = null;
    }
  }

  //****************************************************************************
  // Association 'ParameterDefinition'
  //****************************************************************************

  protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null; // Optimized

  protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection()
  {
    // Parameter definitions use the NAME collection type, and their collisions are reported
    // against Name rather than PhysicalName.
    parameterDefinitions = MIRObjectCollections.get(parameterDefinitions,
                                                    MIRSdkCollection.Type.NAME);
    return parameterDefinitions;
  }

  public SortedSet<MIRParameterDefinition> getParameterDefinitions()
  {
    return MIRObjectCollections.sortedSet(parameterDefinitions);
  }

  public final void addParameterDefinition(MIRParameterDefinition parameterDefinition)
  {
    if (parameterDefinition == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "ParameterDefinition"));
    }
    if (parameterDefinition._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "ParameterDefinition"));
    }
    // The parameter's back-pointer is a single field, so through these methods a parameter
    // definition belongs to at most one call transformation at a time.
    if (parameterDefinition.hasTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition",
                                                                          "TransformationTaskCallTransformation"));
    }
    if (parameterDefinitions != null)
    {
      if (parameterDefinitions.contains(parameterDefinition))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "ParameterDefinition"));
      }
      if (_allowName(parameterDefinitions, parameterDefinition) == false)
      {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskCallTransformation",
                                                                            getPath(),
                                                                            "ParameterDefinition",
                                                                            "Name",
                                                                            parameterDefinition.getPath()));
      }
    }
    getParameterDefinitionCollection().add(parameterDefinition);
    parameterDefinition.hasTransformationTaskCallTransformation = this;
  }

  public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition parameterDefinition)
  {
    return addParameterDefinitionUniqueName(parameterDefinition, '/');
  }

  /**
   * If the parameter's name is already taken in this collection, the parameter is stored under the
   * name _setUniqueName builds instead of raising NAME_COLLISION, and true is returned.
   */
  public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition parameterDefinition, char androba)
  {
    if (parameterDefinition == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "ParameterDefinition"));
    }
    if (parameterDefinition._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "ParameterDefinition"));
    }
    if (parameterDefinition.hasTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition",
                                                                          "TransformationTaskCallTransformation"));
    }
    boolean result = false;
    if (parameterDefinitions != null)
    {
      if (parameterDefinitions.contains(parameterDefinition))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "ParameterDefinition"));
      }
      if (_allowName(parameterDefinitions, parameterDefinition) == false)
      {
        parameterDefinition._rename(parameterDefinition._setUniqueName(parameterDefinitions, androba));
        result = true;
      }
    }
    getParameterDefinitionCollection().add(parameterDefinition);
    parameterDefinition.hasTransformationTaskCallTransformation = this;
    return result;
  }

  public final int getParameterDefinitionCount()
  {
    if (parameterDefinitions != null)
    {
      return parameterDefinitions.size();
    }
    return 0;
  }

  public final boolean containsParameterDefinition(MIRParameterDefinition parameterDefinition)
  {
    if (parameterDefinition != null &&
        parameterDefinitions != null)
    {
      return parameterDefinitions.contains(parameterDefinition);
    }
    return false;
  }

  public final MIRParameterDefinition getParameterDefinition(String name)
  {
    if (parameterDefinitions != null)
    {
      return parameterDefinitions.get(name);
    }
    return null;
  }

  public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator()
  {
    if (parameterDefinitions != null)
    {
      return parameterDefinitions.iterator();
    }
    return MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator();
  }

  /**
   * Clears the parameter's back-pointer so it can be linked again, and drops the collection to
   * null when the last parameter is removed.
   */
  public final boolean removeParameterDefinition(MIRParameterDefinition parameterDefinition)
  {
    if (parameterDefinition != null &&
        parameterDefinitions != null)
    {
      if (parameterDefinitions.remove(parameterDefinition) == true)
      {
        parameterDefinition.hasTransformationTaskCallTransformation = null;
        if (parameterDefinitions.isEmpty())
        {
          parameterDefinitions = null; // Loose the thread
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Unlinks all parameters on their side before discarding the collection.
   */
  public final void removeParameterDefinitions()
  {
    if (parameterDefinitions != null)
    {
      Iterator<MIRParameterDefinition> iterator = parameterDefinitions.iterator();
      while (iterator.hasNext())
      {
        iterator.next().hasTransformationTaskCallTransformation = null;
      }
      parameterDefinitions = null;
    }
  }

  //****************************************************************************
  // Association 'VariableConnectionDataSet'
  //****************************************************************************

  protected transient MIRConnectionDataSet hasVariableConnectionDataSet = null;

  /**
   * A single-valued link. It rejects null and self. It rejects a second call while a variable is
   * set: CANNOT_ADD_TWICE for the same data set, ALREADY_LINKED for a different one. It also
   * rejects a data set that is already the variable of another call transformation. To replace the
   * variable, call removeVariableConnectionDataSet first.
   */
  public final void addVariableConnectionDataSet(MIRConnectionDataSet variable)
  {
    if (variable == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskCallTransformation",
                                                                           "VariableConnectionDataSet"));
    }
    if (variable._equals(this) == true)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskCallTransformation",
                                                                           "VariableConnectionDataSet"));
    }
    if (hasVariableConnectionDataSet != null)
    {
      if (hasVariableConnectionDataSet._equals(variable) == true)
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskCallTransformation",
                                                                              "VariableConnectionDataSet"));
      }
      else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationTaskCallTransformation",
                                                                            "VariableConnectionDataSet)"));
      }
    }
    if (variable.hasValiableOfTransformationTaskCallTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet",
                                                                          "ValiableOfTransformationTaskCallTransformation"));
    }
    // Both sides are set only after every check has passed, so a failed call leaves neither object
    // changed.
    hasVariableConnectionDataSet = variable;
    hasVariableConnectionDataSet.hasValiableOfTransformationTaskCallTransformation = this;
  }

  public final MIRConnectionDataSet getVariableConnectionDataSet()
  {
    return hasVariableConnectionDataSet;
  }

  /**
   * Clears the data set's back-pointer before dropping the field, and returns false when no
   * variable was set.
   */
  public final boolean removeVariableConnectionDataSet()
  {
    if (hasVariableConnectionDataSet != null)
    {
      hasVariableConnectionDataSet.hasValiableOfTransformationTaskCallTransformation = null;
      hasVariableConnectionDataSet                                                   = null;
      return true;
    }
    return false;
  }

  /**
   * Non supported API on this child class
   */  
  @Override
  public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
  {
    // Returns an empty set, so code using the base transformation API sees no transformation data
    // sets here. This class keeps its data sets in its own input and output connection data set
    // associations.
    return MIRObjectCollections.emptySet();
  }
  
  /**
   * Non supported API on this child class
   */  
  @Override
  public int getInputTransformationDataSetCount()
  {
    // Always zero, consistent with the empty set returned above.
    return 0;
  }

  /**
   * Non supported API on this child class
   */  
  @Override
  public boolean containsInputTransformationDataSet(MIRTransformationDataSet transformationDataSet)
  {
    // Always false, whatever the argument, including null.
    return false;
  }
 
  /**
   * Non supported API on this child class
   */  
  @Override
  public MIRTransformationDataSet getInputTransformationDataSet(String name)
  {
    // Always null, for any name.
    return null;
  }

  /**
   * Non supported API on this child class
   */  
  @Override
  public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
  {
    // Returns an empty iterator rather than null, so loops written against the base class still
    // run, zero times.
    return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
  }

  /**
   * Non supported API on this child class
   */  
  @Override
  public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
  {
    // Empty for the same reason as getInputTransformationDataSets.
    return MIRObjectCollections.emptySet();
  }
  
  /**
   * Non supported API on this child class
   */  
  @Override
  public int getOutputTransformationDataSetCount()
  {
    // Always zero, matching the empty output set.
    return 0;
  }

  /**
   * Non supported API on this child class
   */  
  @Override
  public boolean containsOutputTransformationDataSet(MIRTransformationDataSet transformationDataSet)
  {
    // Always false, whatever the argument.
    return false;
  }
 
  /**
   * Non supported API on this child class
   */  
  @Override
  public MIRTransformationDataSet getOutputTransformationDataSet(String name)
  {
    // Always null, for any name.
    return null;
  }

  /**
   * Non supported API on this child class
   */  
  @Override
  public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
  {
    // Returns an empty iterator rather than null, so iteration over outputs ends at once.
    return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
  }  

  //****************************************************************************
  // Meta class
  //****************************************************************************

  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Builds the meta class once. The static field initializer calls this method while the field is
   * still null, and later calls return the stored instance. The parent meta class comes from
   * MIRTransformation.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(),
                                    (short)257,
                                    "TransformationTaskCallTransformation",
                                    false);
      // The attribute default is an empty string, matching the field's initial value and what the
      // setter stores for null.
      new MIRMetaAttribute(metaClass, (short)355, "TransformationTaskNativeId", "java.lang.String", null, "");
      // Registers one meta link for each association of this class, named as in the error messages
      // of the add methods.
      new MIRMetaLink(metaClass,(short)751,"InputConnectionDataSet",false,(byte)3,(short)254,(short)752);
      new MIRMetaLink(metaClass,(short)753,"OutputConnectionDataSet",false,(byte)3,(short)254,(short)754);
      new MIRMetaLink(metaClass,(short)881,"ParameterDefinition",false,(byte)3,(short)304,(short)877);
      new MIRMetaLink(metaClass,(short)755,"VariableConnectionDataSet",true,(byte)3,(short)254,(short)960);
    }
    return metaClass;
  }

  @Override
  public MIRMetaClass getMetaClass()
  {
    // Routes instance access to the static builder, so every instance shares the one meta class.
    return staticGetMetaClass();
  }


}
