/*
 * Turns profile path text into metamodel identifiers, resolving each name against the meta-class
 * reached so far. parseAttribute cuts off the last top-level '/' and hands the prefix to
 * parseLink, which walks the steps and hands each bracketed condition to parseCondition with the
 * class that step reaches; parseCondition calls parseAttribute for each compared attribute, so
 * paths and conditions nest. split, lastSeparator and indexOutside find separators outside quotes
 * and brackets, so a '/' or '=' inside a value or condition never cuts the text.
 */
package MITI.sdk.mpath;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.ConditionValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the paths of the profiles against the metamodel, starting from an element type:
 * <ul>
 * <li>link path: steps joined by '/', each the name of a meta-link of the current class, ".." (the
 * parent) or "*" (the owned children), optionally followed by a condition in brackets, e.g.
 * <code>DesignPackage/Classifier[@NativeType='TABLE']</code>;</li>
 * <li>attribute path: an optional link path and '/', then '@' (optional) and a meta-attribute name,
 * or a property name in double quotes, e.g. <code>@Name</code>, <code>Classifier/@Name</code>;</li>
 * <li>condition: comparisons <code>attribute=value</code> or <code>attribute!=value</code>, the value
 * in single quotes (i'...' ignores case), joined by "and" / "or".</li>
 * </ul>
 * Each method returns null when the text does not fit the metamodel.
 */
public class Parser
{
	public static AttributeIdentifier parseAttribute(short type, String path)
	{
		if (path == null)
			return null;
		path = path.trim();
		// E.g. "Classifier[@Name='a/b']/@Name" gives the slash before "@Name"; the one inside the
		// condition is skipped.
		int slash = lastSeparator(path);
		LinkIdentifier link = null;
		short attrType = type;
		if (slash >= 0)
		{
			link = parseLink(type, path.substring(0, slash));
			if (link == null)
				return null;
			// The attribute is looked up on the class the link ends at, not on the starting type.
			attrType = link.destinationElementType();
			path = path.substring(slash + 1).trim();
		}
		if (path.startsWith("@"))
			path = path.substring(1);
		AttributeIdentifier ret;
		// A quoted name is a property name and is not checked against the metamodel; requiring
		// length over 1 keeps a lone '"' from counting as quoted.
		if (path.length() > 1 && path.startsWith("\"") && path.endsWith("\""))
		{
			ret = new AttributeIdentifier();
			ret.setName(path.substring(1, path.length() - 1));
		}
		else
		{
			MIRMetaClass metaClass = MIRMetaClass.getByElementType(attrType);
			MIRMetaAttribute attribute = metaClass == null ? null : metaClass.getAttributeByName(path);
			if (attribute == null)
				return null;
			ret = new AttributeIdentifier(attribute.getID());
		}
		ret.setLink(link);
		return ret;
	}

	public static LinkIdentifier parseLink(short type, String path)
	{
		if (path == null || path.trim().length() == 0)
			return null;
		List<LinkPart> parts = new ArrayList<LinkPart>();
		short current = type;
		for (String step : split(path.trim(), '/'))
		{
			step = step.trim();
			String cond = null;
			int bracket = step.indexOf('[');
			if (bracket >= 0)
			{
				if (!step.endsWith("]"))
					return null;
				// Takes the text between the first '[' and the final ']':
				// "Classifier[@NativeType='TABLE']" gives step "Classifier" and condition
				// "@NativeType='TABLE'".
				cond = step.substring(bracket + 1, step.length() - 1);
				step = step.substring(0, bracket).trim();
			}
			short assoc;
			if (step.equals(".."))
			{
				assoc = LinkIdentifier.PARENT;
				// After ".." or "*" the class is no longer known, so later steps and conditions
				// resolve against the generic object type.
				current = MIRElementType.OBJECT;
			}
			else if (step.equals("*"))
			{
				assoc = LinkIdentifier.CHILDREN;
				current = MIRElementType.OBJECT;
			}
			else
			{
				MIRMetaLink link = findLink(current, step);
				if (link == null)
					return null;
				assoc = link.getID();
				current = link.getDestinationMetaClass().getElementType();
			}
			Condition condition = null;
			if (cond != null)
			{
				// Parsed against the class this step reaches, since current has already moved on.
				condition = parseCondition(current, cond);
				if (condition == null)
					return null;
			}
			parts.add(new LinkPart(assoc, condition));
		}
		return new LinkIdentifier(parts.toArray(new LinkPart[parts.size()]));
	}

	public static Condition parseCondition(short type, String text)
	{
		if (text == null)
			return null;
		List<ConditionValue> values = new ArrayList<ConditionValue>();
		String rest = text.trim();
		byte logic = ConditionValue.AND;
		while (rest.length() > 0)
		{
			int op = indexOutside(rest, '=');
			// -1 means no operator and 0 an empty attribute; either makes the whole condition
			// invalid.
			if (op <= 0)
				return null;
			boolean notEqual = rest.charAt(op - 1) == '!';
			AttributeIdentifier attr = parseAttribute(type, rest.substring(0, notEqual ? op - 1 : op).trim());
			if (attr == null)
				return null;
			rest = rest.substring(op + 1).trim();
			boolean caseSensitive = true;
			if (rest.startsWith("i'"))
			{
				caseSensitive = false;
				// Drops only the 'i', leaving the opening quote for the check below.
				rest = rest.substring(1);
			}
			if (!rest.startsWith("'"))
				return null;
			StringBuilder value = new StringBuilder();
			int i = 1;
			for (;; i++)
			{
				if (i >= rest.length())
					return null;
				char c = rest.charAt(i);
				if (c == '\'')
				{
					// A doubled quote stands for one quote inside the value: 'O''Brien' reads as
					// O'Brien.
					if (i + 1 < rest.length() && rest.charAt(i + 1) == '\'')
					{
						value.append('\'');
						i++;
						continue;
					}
					break;
				}
				value.append(c);
			}
			// The connector is the one read before this comparison, so the first gets AND: "@A='x'
			// or @B!='y'" yields (A, EQUAL, x, AND) and (B, NOT_EQUAL, y, OR).
			values.add(new ConditionValue(attr, notEqual ? ConditionValue.NOT_EQUAL : ConditionValue.EQUAL, value.toString(), caseSensitive, logic));
			rest = rest.substring(i + 1).trim();
			if (rest.length() == 0)
				break;
			String lower = rest.toLowerCase();
			// Keywords match in any case but need a following space; any other text after a value
			// fails the whole condition.
			if (lower.startsWith("and "))
			{
				logic = ConditionValue.AND;
				rest = rest.substring(4).trim();
			}
			else if (lower.startsWith("or "))
			{
				logic = ConditionValue.OR;
				rest = rest.substring(3).trim();
			}
			else
				return null;
		}
		// Blank text leaves no values and gives null.
		return values.isEmpty() ? null : new Condition(values.toArray(new ConditionValue[values.size()]));
	}

	private static MIRMetaLink findLink(short type, String name)
	{
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(type);
		if (metaClass == null)
			return null;
		for (MIRMetaLink link : metaClass.getLinks())
		{
			// Exact, case-sensitive match; the first link of that name wins.
			if (link.getName().equals(name))
				return link;
		}
		return null;
	}

	/**
	 * Splits at the separator where it is outside brackets and quotes.
	 */
	private static List<String> split(String text, char separator)
	{
		List<String> ret = new ArrayList<String>();
		// Outside brackets and quotes at each separator, so the scan restarts after it as it stood.
		for (int i = indexOutside(text, separator); i >= 0; i = indexOutside(text, separator))
		{
			ret.add(text.substring(0, i));
			text = text.substring(i + 1);
		}
		ret.add(text);
		return ret;
	}

	private static int lastSeparator(String path)
	{
		List<String> parts = split(path, '/');
		// The pieces are exact substrings, so the last separator sits just before the last piece:
		// "A/B/@Name" has last piece "@Name" of 5 chars, giving 9 - 5 - 1 = 3.
		return parts.size() == 1 ? -1 : path.length() - parts.get(parts.size() - 1).length() - 1;
	}

	private static int indexOutside(String text, char c)
	{
		int depth = 0;
		char quote = 0;
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			// Inside quotes everything up to the same quote char is skipped; a doubled '' just
			// closes and reopens the quote.
			if (quote != 0)
			{
				if (ch == quote)
					quote = 0;
			}
			else if (ch == '\'' || ch == '"')
				quote = ch;
			else if (ch == '[')
				depth++;
			else if (ch == ']')
				depth--;
			else if (ch == c && depth == 0)
				return i;
		}
		return -1;
	}
}
