/*
 * Models a realization relationship that joins two MIRClass ends, a realization class and a
 * specification class, each held in a single field. The add methods check the argument, set the
 * field and then add this element to the matching collection on the class, so both sides point at
 * each other; the remove methods undo both sides. _rename passes the new name to those class
 * collections before the element itself is renamed, and the static metaclass describes this
 * element type and its two links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRRealization
	extends MIRRelationship
{
	public MIRRealization(){}

	public MIRRealization(
			MIRRealization MIR_Realization_)
	{
		setFrom(MIR_Realization_);
	}

	public Object clone()
	{
		return new MIRRealization(this);
	}

	public short getElementType()
	{
		return 41;
	}

	/**
	 * Single-valued end: once it is set, another add throws until removeRealizationClass clears
	 * it.
	 */
	protected transient MIRClass hasRealizationClass=null;
	final public void addRealizationClass(
			MIRClass MIR_Class_)
	{
		if (MIR_Class_==null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Realization","RealizationClass"));
		}
		if (MIR_Class_._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Realization","RealizationClass"));
		}
		// An existing link is never replaced: passing the same class gives CANNOT_ADD_TWICE and a
		// different class gives ALREADY_LINKED.
		if (hasRealizationClass!=null)
		{
			if (hasRealizationClass._equals(MIR_Class_))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("Realization","RealizationClass"));
			}
			else
			{
				throw new IllegalArgumentException(
						MIRSDK.ALREADY_LINKED.getMessage("Realization","RealizationClass)"));
			}
		}
		hasRealizationClass = MIR_Class_;
		// The back-link on the class is added only after all checks have passed, so a rejected
		// call changes neither object.
		MIR_Class_.getRealizationCollection().add(this);
	}
	final public MIRClass getRealizationClass()
	{
		return hasRealizationClass;
	}
	final public boolean removeRealizationClass()
	{
		if (hasRealizationClass!=null)
		{
			hasRealizationClass.realizations.remove(this);
			// The class's collection is set to null once its last entry is removed, rather than
			// left empty.
			if (hasRealizationClass.realizations.isEmpty())
			{
				hasRealizationClass.realizations=null;
			}
			hasRealizationClass=null;
			return true;
		}
		return false;
	}
	protected transient MIRClass hasSpecificationClass=null;
	final public void addSpecificationClass(
			MIRClass MIR_Class_)
	{
		if (MIR_Class_==null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Realization","SpecificationClass"));
		}
		if (MIR_Class_._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Realization","SpecificationClass"));
		}
		if (hasSpecificationClass!=null)
		{
			if (hasSpecificationClass._equals(MIR_Class_))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("Realization","SpecificationClass"));
			}
			else
			{
				throw new IllegalArgumentException(
						MIRSDK.ALREADY_LINKED.getMessage("Realization","SpecificationClass)"));
			}
		}
		hasSpecificationClass = MIR_Class_;
		MIR_Class_.getSpecificationOfRealizationCollection().add(this);
	}
	final public MIRClass getSpecificationClass()
	{
		return hasSpecificationClass;
	}
	final public boolean removeSpecificationClass()
	{
		if (hasSpecificationClass!=null)
		{
			hasSpecificationClass.specificationOfRealizations.remove(this);
			if (hasSpecificationClass.specificationOfRealizations.isEmpty())
			{
				hasSpecificationClass.specificationOfRealizations=null;
			}
			hasSpecificationClass=null;
			return true;
		}
		return false;
	}
	/**
	 * Built when the class loads; the null check in staticGetMetaClass makes later calls return
	 * this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass==null)
		{
			metaClass = new MIRMetaClass(
					MIRRelationship.staticGetMetaClass(),
					(short) 41,"Realization",false);
			new MIRMetaLink(
					metaClass,
					(short) 224,"RealizationClass",true,(byte) 1,
					(short) 13,(short) 44);
			new MIRMetaLink(
					metaClass,
					(short) 225,"SpecificationClass",true,(byte) 1,
					(short) 13,(short) 47);
		}
		return metaClass;
	}
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
	protected void _rename(
			String newName_)
	{
		// The class collections receive the new name while this element still reports its old one,
		// because super._rename runs last.
		if (hasRealizationClass!=null)
		{
			hasRealizationClass.realizations.rename(this,newName_);
		}
		if (hasSpecificationClass!=null)
		{
			hasSpecificationClass.specificationOfRealizations.rename(this,newName_);
		}
		super._rename(newName_);
	}
}
