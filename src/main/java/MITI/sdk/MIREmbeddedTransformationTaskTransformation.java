/*
 * Models an embedded transformation that owns a set of MIRTransformation children keyed by name,
 * and keeps both ends of each parent-child link in step. The add methods check everything first.
 * Only then do they put the child into the collection, which is created on first use, and point
 * the child's hasEmbeddedTransformationTaskTransformation back at this object. The remove methods
 * clear that back-pointer and drop the collection once it is empty, so a null collection means
 * there are no children, and the read methods treat null as empty. The meta class is built once
 * from a static initializer and chains to MIREmbeddedTransformation's meta class.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIREmbeddedTransformationTaskTransformation extends MIREmbeddedTransformation
{

	public MIREmbeddedTransformationTaskTransformation()
	{
	}

	/**
	 * clone delegates here, so the copy is of this exact class and gets its state through the
	 * inherited setFrom.
	 */
	public MIREmbeddedTransformationTaskTransformation(MIREmbeddedTransformationTaskTransformation from)
	{
		setFrom(from);
	}

	@Override
	public Object clone()
	{
		return (new MIREmbeddedTransformationTaskTransformation(this));
	}

	/**
	 * Returns the same type code, 320, that staticGetMetaClass registers for this class.
	 */
	public short getElementType()
	{
		return 320;
	}
	/**
	 * Null until the first add, and reset to null when the last child is removed; readers check
	 * for null rather than creating it.
	 */
	protected transient MIRObjectCollection<MIRTransformation> transformations = null;

	/**
	 * Creates the collection on demand as a name-keyed collection; in this class only the add
	 * methods call it, so reads never allocate.
	 */
	protected MIRObjectCollection<MIRTransformation> getTransformationCollection()
	{
		transformations = MIRObjectCollections.get(transformations, MIRSdkCollection.Type.NAME);
		return transformations;
	}

	public SortedSet<MIRTransformation> getTransformations()
	{
		return MIRObjectCollections.sortedSet(transformations);
	}

	/**
	 * All checks run before any change, so a rejected value leaves both this object and the value
	 * untouched. The value must not be null or this object, must not already be owned by any task
	 * transformation, must not already be present, and its name must pass _allowName against the
	 * existing children.
	 */
	public final void addTransformation(MIRTransformation value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformationTaskTransformation", "Transformation"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformationTaskTransformation", "Transformation"));
		}
		if (value.hasEmbeddedTransformationTaskTransformation != null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("Transformation", "EmbeddedTransformationTaskTransformation"));
		}
		// With no collection yet there are no children, so the duplicate and name checks are
		// skipped.
		if (transformations != null)
		{
			if (transformations.contains(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformationTaskTransformation", "Transformation"));
			}
			if (!_allowName(transformations, value))
			{
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformationTaskTransformation", getPath(), "Transformation", "Name", value.getPath()));
			}
		}
		// The value goes into the collection and then gets its back-pointer; the two must change
		// together to keep the link consistent from both sides.
		getTransformationCollection().add(value);
		value.hasEmbeddedTransformationTaskTransformation = this;
	}

	public final boolean addTransformationUniqueName(MIRTransformation value)
	{
		// Uses '/' as the separator handed to _setUniqueName.
		return addTransformationUniqueName(value, '/');
	}

	/**
	 * Same rules as addTransformation, except that a name clash renames the value instead of
	 * throwing: the name built by _setUniqueName from the existing children and the separator is
	 * applied through _rename, and true is returned. Returns false when the value kept its name.
	 */
	public final boolean addTransformationUniqueName(MIRTransformation value, char separator)
	{
		boolean result = false;
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformationTaskTransformation", "Transformation"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformationTaskTransformation", "Transformation"));
		}
		if (value.hasEmbeddedTransformationTaskTransformation != null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("Transformation", "EmbeddedTransformationTaskTransformation"));
		}
		if (transformations != null)
		{
			if (transformations.contains(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformationTaskTransformation", "Transformation"));
			}
			if (!_allowName(transformations, value))
			{
				value._rename(value._setUniqueName(transformations, separator));
				result = true;
			}
		}
		getTransformationCollection().add(value);
		value.hasEmbeddedTransformationTaskTransformation = this;
		return result;
	}

	public final int getTransformationCount()
	{
		int result = 0;
		if (transformations != null)
		{
			result = transformations.size();
		}
		return result;
	}

	public final boolean containsTransformation(MIRTransformation value)
	{
		boolean result = false;
		if ((value != null) && (transformations != null))
		{
			result = transformations.contains(value);
		}
		return result;
	}

	public final MIRTransformation getTransformation(String name)
	{
		MIRTransformation result = null;
		if (transformations != null)
		{
			result = transformations.get(name);
		}
		return result;
	}

	public final Iterator<MIRTransformation> getTransformationIterator()
	{
		Iterator<MIRTransformation> result = null;
		if (transformations != null)
		{
			result = transformations.iterator();
		}
		else
		{
			result = MIRObjectCollections.<MIRTransformation> emptySet().iterator();
		}
		return result;
	}

	/**
	 * Returns true only if the value was actually in the collection, and only then clears its
	 * back-pointer; null or absent values cause no change.
	 */
	public final boolean removeTransformation(MIRTransformation value)
	{
		boolean result = false;
		if ((value != null) && (transformations != null) && transformations.remove(value))
		{
			result = true;
			value.hasEmbeddedTransformationTaskTransformation = null;
			// Dropping the empty collection keeps the rule that null means no children;
			// getTransformationCollection recreates it on the next add.
			if (transformations.isEmpty())
			{
				transformations = null;
			}
		}
		return result;
	}

	/**
	 * Clears every child's back-pointer in one pass, then discards the whole collection instead of
	 * removing the children one by one.
	 */
	public final void removeTransformations()
	{
		if (transformations != null)
		{
			for (Iterator<MIRTransformation> valueIterator = transformations.iterator(); valueIterator.hasNext(); )
			{
				MIRTransformation value = valueIterator.next();
				value.hasEmbeddedTransformationTaskTransformation = null;
			}
			transformations = null;
		}
	}

	/**
	 * The initializer calls staticGetMetaClass, whose null check makes every later call return
	 * this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// Chains to MIREmbeddedTransformation's meta class as parent, then registers the
			// single Transformation link on the new one.
			metaClass = new MIRMetaClass(MIREmbeddedTransformation.staticGetMetaClass(), (short) 320, "EmbeddedTransformationTaskTransformation", false);
			new MIRMetaLink(metaClass, (short) 950, "Transformation", false, (byte) 3, (short) 79, (short) 955);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
