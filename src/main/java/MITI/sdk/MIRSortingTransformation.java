/*
 * Models a sorting transformation: a transformation with a distinct flag and at most one input and
 * one output data set. Each link runs both ways, because the add methods set the field here and
 * the back-pointer on the data set. They also refuse a data set that already belongs to another
 * sorting transformation in that role. The plural, count, contains, by-name and iterator accessors
 * present each single link as a collection built by MIRObjectCollections.singleton. setFrom and
 * isSimilar extend the superclass versions with the distinct flag, and the static metaclass
 * records the flag and both links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRSortingTransformation
	extends MIRTransformation
{
	public MIRSortingTransformation(){}

	public MIRSortingTransformation(
			MIRSortingTransformation MIR_SortingTransformation_)
	{
		setFrom(MIR_SortingTransformation_);
	}

	public Object clone()
	{
		return new MIRSortingTransformation(this);
	}

	public short getElementType()
	{
		return 253;
	}

	/**
	 * Copies the superclass state first, then copies the flag only when the source passes
	 * isInstanceOf for this element type, 253; any other source leaves aDistinct unchanged.
	 */
	public void setFrom(MIR_Object o)
	{
		super.setFrom(o);
		if (o.isInstanceOf((short) 253))
		{
			setDistinct((((MIRSortingTransformation)o).getDistinct()));
		}
	}

	final public boolean isSimilar(
			MIRSortingTransformation MIR_SortingTransformation_)
	{
		if (MIR_SortingTransformation_==null)
		{
			return false;
		}
		// The flags are compared first, and the superclass state is compared only when they agree.
		return aDistinct==MIR_SortingTransformation_.aDistinct
				&& super.isSimilar(MIR_SortingTransformation_);
	}

	// Attributes
	protected transient boolean aDistinct = false;
	final public void setDistinct(boolean	aDistinct_)
	{
		aDistinct = aDistinct_;
	}
	final public boolean getDistinct()
	{
		return aDistinct;
	}
	// Associations
	protected transient MIRTransformationDataSet hasInputTransformationDataSet=null;
	final public void addInputTransformationDataSet(
			MIRTransformationDataSet MIR_TransformationDataSet_)
	{
		if (MIR_TransformationDataSet_==null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("SortingTransformation","InputTransformationDataSet"));
		}
		if (MIR_TransformationDataSet_._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("SortingTransformation","InputTransformationDataSet"));
		}
		if (hasInputTransformationDataSet!=null)
		{
			if (hasInputTransformationDataSet._equals(MIR_TransformationDataSet_))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("SortingTransformation","InputTransformationDataSet"));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("SortingTransformation","InputTransformationDataSet)"));
		}
		// Checks the data set's side too: a set that is already the input of some sorting
		// transformation is refused, so the link stays one-to-one.
		if (MIR_TransformationDataSet_.hasInputOfSortingTransformation!=null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet"	,"InputOfSortingTransformation"));
		}
		// Both pointers are written only after every check has passed, so a failed add changes
		// neither object.
		hasInputTransformationDataSet = MIR_TransformationDataSet_;
		MIR_TransformationDataSet_.hasInputOfSortingTransformation = this;
	}
	final public MIRTransformationDataSet getInputTransformationDataSet()
	{
		return hasInputTransformationDataSet;
	}
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
	{
		return MIRObjectCollections.singleton(hasInputTransformationDataSet);
	}
	public int getInputTransformationDataSetCount()
	{
		return (hasInputTransformationDataSet==null ? 0 : 1);
	}
	public boolean containsInputTransformationDataSet(MIRTransformationDataSet
			MIR_TransformationDataSet_)
	{
		return MIR_TransformationDataSet_!=null && hasInputTransformationDataSet==MIR_TransformationDataSet_;
	}
	/**
	 * Returns the linked set when name_ is null or equals its name, and returns null when nothing
	 * is linked. For example, with a linked set named "A", the name "A" or null returns it and "B"
	 * returns null.
	 */
	public MIRTransformationDataSet getInputTransformationDataSet(String name_)
	{
		if (name_==null
				|| hasInputTransformationDataSet==null
				|| name_.equals(hasInputTransformationDataSet.getName()))
		{
			return hasInputTransformationDataSet;
		}
		return null;
	}
	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
	{
		return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
	}
	final public boolean removeInputTransformationDataSet()
	{
		if (hasInputTransformationDataSet!=null)
		{
			// Clears the data set's back-pointer before dropping the field, which is the only
			// reference to that set here; afterwards the set can be linked as input to another
			// sorting transformation.
			hasInputTransformationDataSet.hasInputOfSortingTransformation=null;
			hasInputTransformationDataSet=null;
			return true;
		}
		return false;
	}
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet=null;
	final public void addOutputTransformationDataSet(
			MIRTransformationDataSet MIR_TransformationDataSet_)
	{
		if (MIR_TransformationDataSet_==null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("SortingTransformation","OutputTransformationDataSet"));
		}
		if (MIR_TransformationDataSet_._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("SortingTransformation","OutputTransformationDataSet"));
		}
		if (hasOutputTransformationDataSet!=null)
		{
			if (hasOutputTransformationDataSet._equals(MIR_TransformationDataSet_))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("SortingTransformation","OutputTransformationDataSet"));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("SortingTransformation","OutputTransformationDataSet)"));
		}
		// Same one-to-one guard as for the input, applied to the data set's output back-pointer.
		if (MIR_TransformationDataSet_.hasOutputOfSortingTransformation!=null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet"	,"OutputOfSortingTransformation"));
		}
		hasOutputTransformationDataSet = MIR_TransformationDataSet_;
		MIR_TransformationDataSet_.hasOutputOfSortingTransformation = this;
	}
	final public MIRTransformationDataSet getOutputTransformationDataSet()
	{
		return hasOutputTransformationDataSet;
	}
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
	{
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
	}
	public int getOutputTransformationDataSetCount()
	{
		return (hasOutputTransformationDataSet==null ? 0 : 1);
	}
	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet
			MIR_TransformationDataSet_)
	{
		return MIR_TransformationDataSet_!=null
				&& hasOutputTransformationDataSet==MIR_TransformationDataSet_;
	}
	public MIRTransformationDataSet getOutputTransformationDataSet(String name_)
	{
		if (name_==null
				|| hasOutputTransformationDataSet==null
				|| name_.equals(hasOutputTransformationDataSet.getName()))
		{
			return hasOutputTransformationDataSet;
		}
		return null;
	}
	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
	{
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
	}
	final public boolean removeOutputTransformationDataSet()
	{
		if (hasOutputTransformationDataSet!=null)
		{
			// Unlinks both directions, mirroring the writes in addOutputTransformationDataSet.
			hasOutputTransformationDataSet.hasOutputOfSortingTransformation=null;
			hasOutputTransformationDataSet=null;
			return true;
		}
		return false;
	}
	/**
	 * Created when the class loads; later calls see the non-null field and return this same
	 * metaclass with its attribute and two links.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass==null)
		{
			metaClass = new MIRMetaClass(
					MIRTransformation.staticGetMetaClass(),
					(short) 253,"SortingTransformation",false);
			// Registers the Distinct attribute with a Boolean default of false, which matches the
			// initial value of aDistinct.
			new MIRMetaAttribute(
					metaClass,
					(short) 356,"Distinct","java.lang.Boolean",null
					,new Boolean(false));
			new MIRMetaLink(
					metaClass,
					(short) 745,"InputTransformationDataSet",true,(byte) 3,
					(short) 256,(short) 746);
			new MIRMetaLink(
					metaClass,
					(short) 747,"OutputTransformationDataSet",true,(byte) 3,
					(short) 256,(short) 748);
		}
		return metaClass;
	}
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
