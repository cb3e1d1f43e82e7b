package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A step reference holds at most one predecessor and one successor activity step. Only the
 * successor is reported as its parent.
 */
public class MIRStepReference extends MIRElement
{
	public MIRStepReference() { }
	public MIRStepReference(MIRStepReference rOther) { setFrom(rOther); }
	public Object clone() { return new MIRStepReference(this); }
	public short getElementType() { return 306; }

	public void setFrom(MIR_Object rOther)
	{
		super.setFrom(rOther);
		// The condition is copied only when the source is itself a step reference (type 306).
		// Other sources copy just the base-class fields.
		if (rOther.isInstanceOf((short)306))
		{
			setCondition(((MIRStepReference)rOther).getCondition());
		}
	}

	public final boolean isSimilar(MIRStepReference rOther)
	{
		if (rOther == null) return false;
		// aCondition is never null because setCondition stores null as "", so this equals call
		// cannot throw.
		return aCondition.equals(rOther.aCondition)
			&& super.isSimilar(rOther);
	}

	public MIRObject getParent()
	{
		// Only the successor step is returned as the parent here. The predecessor link plays no
		// part in getParent or getParentCount.
		if (hasSuccessorActivityStep != null) return hasSuccessorActivityStep;
		return super.getParent();
	}

	public int getParentCount()
	{
		// Adds 1 when a successor is set to the base-class count, so a step reference with a
		// successor reports one more parent than its base class.
		return (hasSuccessorActivityStep != null ? 1 : 0)
			+ super.getParentCount();
	}

	protected transient String aCondition = "";

	/** Sets the condition attribute. Pass null or "" to reset. */
	public final void setCondition(String nValue)
	{
		// Storing null as "" keeps the attribute non-null for isSimilar and getCondition.
		if (nValue == null) aCondition = "";
		else aCondition = nValue;
	}

	/** @return the condition attribute. */
	public final String getCondition()
	{
		return aCondition;
	}

	/**
	 * Indicates a predecessorActivityStep of this step reference.
	 * Cardinality: 0..1 (0 - 1)
	 */
	protected transient MIRActivityStep hasPredecessorActivityStep = null;
	/**
	 * Adds a predecessorActivityStep to this step reference.
	 * @throws IllegalArgumentException if the new predecessorActivityStep is
	 * null, equal this step reference, or this step reference already
	 * has a predecessorActivityStep
	 */
	public final void addPredecessorActivityStep(MIRActivityStep nParent)
	{
		if (nParent == null)
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(
							"StepReference", "PredecessorActivityStep"));
		if (nParent._equals(this))
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(
							"StepReference", "PredecessorActivityStep"));
		// The link allows 0..1. Adding the same step again is reported as CANNOT_ADD_TWICE and a
		// different step as ALREADY_LINKED. To relink, remove the current step first.
		if (hasPredecessorActivityStep != null)
		{
			if (hasPredecessorActivityStep._equals(nParent))
				throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_TWICE.getMessage(
							"StepReference", "PredecessorActivityStep"));
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(
							"StepReference", "PredecessorActivityStep)"));
		}
		// The field and the step's collection are set together. The matching remove method clears
		// both again.
		hasPredecessorActivityStep = nParent;
		nParent.getPredecessorOfStepReferenceCollection().add(this);
	}
	/** Gets the predecessorActivityStep of this step reference. */
	public final MIRActivityStep getPredecessorActivityStep()
	{
		return hasPredecessorActivityStep;
	}
	/** Removes the predecessorActivityStep of this step reference. */
	public final boolean removePredecessorActivityStep()
	{
		if (hasPredecessorActivityStep != null)
		{
			hasPredecessorActivityStep.predecessorOfStepReferences.remove(this);
			// An emptied collection is set to null on the step rather than kept empty.
			if (hasPredecessorActivityStep.predecessorOfStepReferences.isEmpty())
			{
				hasPredecessorActivityStep.predecessorOfStepReferences = null;
			}
			hasPredecessorActivityStep = null;
			return true;
		}
		return false;
	}

	/**
	 * Indicates a successorActivityStep of this step reference.
	 * Cardinality: 0..1 (0 - 1)
	 */
	protected transient MIRActivityStep hasSuccessorActivityStep = null;
	/**
	 * Adds a successorActivityStep to this step reference.
	 * @throws IllegalArgumentException if the new successorActivityStep is
	 * null, equal this step reference, or this step reference already
	 * has a successorActivityStep
	 */
	public final void addSuccessorActivityStep(MIRActivityStep nParent)
	{
		if (nParent == null)
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(
							"StepReference", "SuccessorActivityStep"));
		if (nParent._equals(this))
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(
							"StepReference", "SuccessorActivityStep"));
		if (hasSuccessorActivityStep != null)
		{
			if (hasSuccessorActivityStep._equals(nParent))
				throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_TWICE.getMessage(
							"StepReference", "SuccessorActivityStep"));
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(
							"StepReference", "SuccessorActivityStep)"));
		}
		hasSuccessorActivityStep = nParent;
		nParent.getSuccessorOfStepReferenceCollection().add(this);
	}
	/** Gets the successorActivityStep of this step reference. */
	public final MIRActivityStep getSuccessorActivityStep()
	{
		return hasSuccessorActivityStep;
	}
	/** Removes the successorActivityStep of this step reference. */
	public final boolean removeSuccessorActivityStep()
	{
		if (hasSuccessorActivityStep != null)
		{
			hasSuccessorActivityStep.successorOfStepReferences.remove(this);
			if (hasSuccessorActivityStep.successorOfStepReferences.isEmpty())
			{
				hasSuccessorActivityStep.successorOfStepReferences = null;
			}
			hasSuccessorActivityStep = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(),
									  (short)306, "StepReference", false);
			// The default "" matches the field's initial value and what setCondition stores for
			// null.
			new MIRMetaAttribute(metaClass, (short)378,
						"Condition", "java.lang.String",	null, "");
			new MIRMetaLink(metaClass, (short)879,
							"PredecessorActivityStep", true,
							(byte)0,
							(short)297,
							(short)860);
			new MIRMetaLink(metaClass, (short)880,
							"SuccessorActivityStep", true,
							(byte)2,
							(short)297,
							(short)861);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	protected void _rename(String nPath)
	{
		// This runs ahead of super._rename, so the parents' collections are updated while this
		// object still has its old path.
		if (hasPredecessorActivityStep != null)
		{
			hasPredecessorActivityStep.predecessorOfStepReferences.rename(this, nPath);
		}
		if (hasSuccessorActivityStep != null)
		{
			hasSuccessorActivityStep.successorOfStepReferences.rename(this, nPath);
		}
		super._rename(nPath);
	}
}
