/*
 * Describes one bridge parameter as a literal whose id is the parameter id and whose text, which a
 * translation can replace, is the display name; the other attributes are fixed at construction.
 */
package MITI.util.text;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A bridge parameter as a bridge catalog declares it (BP_<NAME>): the parameter id that options
 * are keyed by (also its literal id), its type, display name (getText), description, default
 * value and, for an enumerated parameter, its values.
 */
public class ParameterLiteral extends TextLiteral
{
	public enum Type
	{
		STRING, NUMERIC, BOOLEAN, PASSWORD, FILE, DIRECTORY, ENUMERATED, REPOSITORY_MODEL, REPOSITORY_SUBSET
	}

	private Type type;
	private String description;
	private String defaultValue;
	private List<ParameterValueLiteral> values;

	public ParameterLiteral(String parameterId, Type type, String displayName, String description, String defaultValue, ParameterValueLiteral... values)
	{
		super(parameterId, displayName);
		this.type = type;
		this.description = description;
		// A missing default value becomes "" and missing enumerated values become an empty list,
		// so callers need not test for null; the list cannot be modified through getEnumValues.
		this.defaultValue = defaultValue != null ? defaultValue : "";
		this.values = values != null ? Collections.unmodifiableList(Arrays.asList(values)) : Collections.<ParameterValueLiteral>emptyList();
	}

	public String getParameterId()
	{
		return getId();
	}

	public Type getType()
	{
		return type;
	}

	public String getDisplayName()
	{
		return getText();
	}

	public String getDescription()
	{
		return description;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public List<ParameterValueLiteral> getEnumValues()
	{
		return values;
	}
}
