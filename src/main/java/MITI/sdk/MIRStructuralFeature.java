/*
 * Adds two attributes to an abstract feature: an initial-value string that is never null and an
 * optional flag. setFrom copies them, isSimilar compares them together with the superclass state,
 * and the static metaclass describes both with the same defaults the fields start with.
 */
package MITI.sdk;

public abstract class MIRStructuralFeature extends MIRFeature
{
	public short getElementType() { return 99; }

	public void setFrom(MIR_Object rOther)
	{
		super.setFrom(rOther);
		// The attributes are copied only when the source is a structural feature; for other
		// sources only the superclass part is copied.
		if (rOther.isInstanceOf((short)99))
		{
			setInitialValue(((MIRStructuralFeature)rOther).getInitialValue());
			setOptional(((MIRStructuralFeature)rOther).getOptional());
		}
	}

	public final boolean isSimilar(MIRStructuralFeature rOther)
	{
		if (rOther == null) return false;
		// aInitialValue cannot be null because the setter maps null to "", so equals needs no null
		// test.
		return aInitialValue.equals(rOther.aInitialValue)
			&& aOptional == rOther.aOptional
			&& super.isSimilar(rOther);
	}

	protected transient String aInitialValue = "";

	/** Sets the initialValue attribute. Pass null or "" to reset. */
	public final void setInitialValue(String nValue)
	{
		// Null becomes "", so getInitialValue never returns null and a cleared value compares
		// equal to the default.
		if (nValue == null) aInitialValue = "";
		else aInitialValue = nValue;
	}

	/** @return the initialValue attribute. */
	public final String getInitialValue()
	{
		return aInitialValue;
	}

	protected transient boolean aOptional = false;

	/** Sets the optional attribute. */
	public final void setOptional(boolean nValue)
	{
		aOptional = nValue;
	}

	/** @return the optional attribute. */
	public final boolean getOptional()
	{
		return aOptional;
	}

	/**
	 * Built during class loading by the static initializer; the null test in staticGetMetaClass
	 * keeps it built once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(),
									  (short)99, "StructuralFeature", true);
			new MIRMetaAttribute(metaClass, (short)151,
						"InitialValue", "java.lang.String",	null, "");
			// Both attribute defaults, "" and false, match the fields' initial values.
			new MIRMetaAttribute(metaClass, (short)152,
						"Optional", "java.lang.Boolean", null, new Boolean(false));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
