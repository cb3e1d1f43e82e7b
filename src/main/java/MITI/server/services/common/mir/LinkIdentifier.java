/*
 * Models a path of LinkPart steps and answers questions about it from the SDK's meta-link
 * metadata: how to reverse it, which element type it ends on, whether it is single-valued and how
 * it prints. The parent and children codes are handled before any metadata lookup in reverseLink
 * and toMPath. Ordering uses the printed path, while equality and hashing compare the step array
 * through LinkPart. AttributeIdentifier uses the printed form both when rendering and when
 * comparing attributes.
 */
package MITI.server.services.common.mir;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRElementType;

import java.io.Serializable;

/**
 * A link path: the steps (link parts) that lead from an object to the objects it is linked to.
 */
public class LinkIdentifier implements Serializable, Comparable<LinkIdentifier>
{
	private static final long serialVersionUID = 1L;

	/** Association type of the step to the parent object. */
	public static final short PARENT = -2;
	/** Association type of the step to the owned children. */
	public static final short CHILDREN = -7;

	/**
	 * Empty by default: toMPath gives "", unary is true and destinationElementType returns
	 * MIRElementType.OBJECT.
	 */
	private LinkPart[] associations = new LinkPart[0];

	public LinkIdentifier()
	{
	}

	public LinkIdentifier(LinkPart[] associations)
	{
		this.associations = associations;
	}

	/**
	 * A one-step path without condition.
	 */
	public LinkIdentifier(short associationType)
	{
		this(new LinkPart[] { new LinkPart(associationType, null) });
	}

	public LinkPart[] getAssociations()
	{
		return associations;
	}

	public void setAssociations(LinkPart[] associations)
	{
		this.associations = associations;
	}

	/**
	 * The path back: the reverse of each step, last step first; null if a step has no reverse.
	 * Conditions are dropped, since they hold on the objects reached, not on those left.
	 */
	public LinkIdentifier reverseLink()
	{
		// Filled from the end, so this path's last step becomes the first step back, e.g. steps
		// [A, PARENT] reverse to [CHILDREN, reverse of A].
		LinkPart[] ret = new LinkPart[associations.length];
		for (int i = 0; i < associations.length; i++)
		{
			short type = associations[i].getAssociationType();
			short reverse;
			if (type == PARENT)
				reverse = CHILDREN;
			else if (type == CHILDREN)
				reverse = PARENT;
			else
			{
				MIRMetaLink link = MIRMetaLink.getByAssociationType(type);
				// One step without a known reverse makes the whole path irreversible; no partial
				// path is returned.
				if (link == null || link.getReverse() == null)
					return null;
				reverse = link.getReverse().getID();
			}
			ret[associations.length - 1 - i] = new LinkPart(reverse, null);
		}
		return new LinkIdentifier(ret);
	}

	/**
	 * The element type the path leads to (MIRObject for the parent and children steps).
	 */
	public short destinationElementType()
	{
		if (associations.length == 0)
			return MIRElementType.OBJECT;
		// Only the last step decides the type; when no meta-link is found the result is
		// MIRElementType.OBJECT.
		MIRMetaLink link = MIRMetaLink.getByAssociationType(associations[associations.length - 1].getAssociationType());
		return link == null ? MIRElementType.OBJECT : link.getDestinationMetaClass().getElementType();
	}

	/**
	 * True when every step leads to at most one object.
	 */
	public boolean unary()
	{
		for (LinkPart part : associations)
		{
			// A parent step is single-valued and skips the lookup. A children step is looked up
			// like any other, and if no meta-link is found the path is not unary.
			if (part.getAssociationType() == PARENT)
				continue;
			MIRMetaLink link = MIRMetaLink.getByAssociationType(part.getAssociationType());
			if (link == null || !link.isUnary())
				return false;
		}
		return true;
	}

	/**
	 * The path as text: the link names (".." for the parent, "*" for the children) joined by '/',
	 * each followed by its condition in brackets.
	 */
	public String toMPath()
	{
		StringBuilder buf = new StringBuilder();
		for (LinkPart part : associations)
		{
			if (buf.length() > 0)
				buf.append('/');
			short type = part.getAssociationType();
			if (type == PARENT)
				buf.append("..");
			else if (type == CHILDREN)
				buf.append('*');
			else
			{
				MIRMetaLink link = MIRMetaLink.getByAssociationType(type);
				buf.append(link == null ? String.valueOf(type) : link.getName());
			}
			// e.g. a children step whose condition tests property X for '1' prints *[@"X"='1'].
			if (part.getCondition() != null)
				buf.append('[').append(part.getCondition().toMPath()).append(']');
		}
		return buf.toString();
	}

	/**
	 * Equal to a path of equal steps, and to a Short of the type of its single plain step.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Short)
			return associations.length == 1 && associations[0].equals(obj);
		if (!(obj instanceof LinkIdentifier))
			return false;
		// Compares step by step with LinkPart.equals, so types, conditions and order must all
		// agree.
		return java.util.Arrays.equals(associations, ((LinkIdentifier) obj).associations);
	}

	@Override
	public int hashCode()
	{
		return java.util.Arrays.hashCode(associations);
	}

	public int compareTo(LinkIdentifier other)
	{
		// Orders by printed text, e.g. the children path * sorts before the parent path .. because
		// '*' comes before '.' in character order.
		return toMPath().compareTo(other.toMPath());
	}

	@Override
	public String toString()
	{
		return toMPath();
	}
}
