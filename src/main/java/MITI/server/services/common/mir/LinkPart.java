/*
 * One step of a LinkIdentifier, compared by association type and condition. LinkIdentifier builds
 * its equals and hashCode from these per-step methods.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * One step of a link path: an association type (a meta-link id, or a negative code for the parent
 * (-2) or the owned children (-7)) with an optional condition on the objects it reaches.
 */
public class LinkPart implements Serializable
{
	private static final long serialVersionUID = 1L;

	private short associationType;
	private Condition condition;

	public LinkPart()
	{
	}

	public LinkPart(short associationType, Condition condition)
	{
		this.associationType = associationType;
		this.condition = condition;
	}

	public short getAssociationType()
	{
		return associationType;
	}

	public void setAssociationType(short associationType)
	{
		this.associationType = associationType;
	}

	public Condition getCondition()
	{
		return condition;
	}

	public void setCondition(Condition condition)
	{
		this.condition = condition;
	}

	/**
	 * Equal to a part of the same type and condition, and to a Short of its type when it has no
	 * condition.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Short)
			return condition == null && associationType == ((Short) obj).shortValue();
		if (!(obj instanceof LinkPart))
			return false;
		LinkPart other = (LinkPart) obj;
		// Conditions are compared with Condition.equals, that is by printed text; a null condition
		// equals only another null.
		return associationType == other.associationType && (condition == null ? other.condition == null : condition.equals(other.condition));
	}

	@Override
	public int hashCode()
	{
		// Uses only the type, so parts that differ only in condition share a hash, which still
		// agrees with equals.
		return associationType;
	}
}
