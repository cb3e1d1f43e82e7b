/*
 * Describes one bridge parameter and checks candidate values against its type. The long
 * constructor turns null arguments into empty defaults. The literal constructor delegates to it,
 * then fills the possible values from the catalog, adding true and false for a BOOLEAN that has
 * none. isPossibleValue and getDisplayPossibleValue both read that possible-value map, so an empty
 * map lets any ENUMERATED or BOOLEAN value through.
 */
package MITI.bridges.javabridgeinterface;

import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One parameter of a bridge: its name (the option name), display name, description, default
 * value, type and the values it accepts.
 */
public class Parameter
{
	/** The kinds of values a parameter takes. */
	public enum Type { STRING, NUMERIC, BOOLEAN, PASSWORD, FILE, DIRECTORY, ENUMERATED, REPOSITORY_MODEL, REPOSITORY_SUBSET }

	/** How a FILE or DIRECTORY parameter is opened: read, written, or either. */
	public enum OpenMode { DEFAULT, READ, WRITE }

	private String name;
	private String displayName;
	private String description;
	private String defaultValue;
	private Type type;
	private boolean mandatory;
	private List<String> fileExtensions;
	private OpenMode openMode;
	private boolean transferable;
	private Map<String, String> possibleValues;
	private String savedValue;
	private List<String> historicalValues;

	public Parameter(String name, String displayName, String description, String defaultValue, Type type, boolean mandatory,
			String[] fileExtensions, OpenMode openMode, boolean transferable, Map<String, String> possibleValues, String savedValue, List<String> historicalValues) {
		this.name = name;
		this.displayName = displayName != null ? displayName : name;
		this.description = description != null ? description : "";
		this.defaultValue = defaultValue != null ? defaultValue : "";
		this.type = type;
		this.mandatory = mandatory;
		// Copied into a new modifiable list, so later changes to the caller's array do not show
		// here.
		this.fileExtensions = fileExtensions != null ? new ArrayList<String>(Arrays.asList(fileExtensions)) : new ArrayList<String>();
		this.openMode = openMode != null ? openMode : OpenMode.DEFAULT;
		this.transferable = transferable;
		// The given map and history list are kept as passed, not copied, so the caller and this
		// parameter share them. The fallback map is a LinkedHashMap so display order follows
		// insertion.
		this.possibleValues = possibleValues != null ? possibleValues : new LinkedHashMap<String, String>();
		// Unlike the other texts, the saved value may stay null.
		this.savedValue = savedValue;
		this.historicalValues = historicalValues != null ? historicalValues : new ArrayList<String>();
	}

	/**
	 * A parameter declared by its catalog literal, which gives the name, texts, type, default
	 * and enumerated values.
	 */
	public Parameter(ParameterLiteral literal, boolean mandatory, String[] fileExtensions, OpenMode openMode, boolean transferable) {
		// Maps the literal's type by constant name; a name with no matching Type constant makes
		// valueOf throw IllegalArgumentException. The null possible values make this() create the
		// empty map that the loop below fills.
		this(literal.getParameterId(), literal.getText(), literal.getDescription(), literal.getDefaultValue(), Type.valueOf(literal.getType().name()), mandatory,
				fileExtensions, openMode, transferable, null, null, null);
		for (ParameterValueLiteral value : literal.getEnumValues()) {
			// A repeated id overwrites the earlier text but keeps the earlier position.
			possibleValues.put(value.getId(), value.getText());
		}
		// Defaults are added only when the catalog listed no values, so catalog texts win.
		if (type == Type.BOOLEAN && possibleValues.isEmpty()) {
			possibleValues.put("true", "True");
			possibleValues.put("false", "False");
		}
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public Type getType() {
		return type;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	/** The file extensions, first one added on export when the user gives none. */
	public List<String> getFileExtensions() {
		return fileExtensions;
	}

	public OpenMode getOpenMode() {
		return openMode;
	}

	/** True if the file of this parameter is sent along when the run moves to another host. */
	public boolean isTransferable() {
		return transferable;
	}

	/** Value id -> display text of an ENUMERATED or BOOLEAN parameter, in order. */
	public Map<String, String> getPossibleValues() {
		return possibleValues;
	}

	/** The value the user saved last, or null. */
	public String getSavedValue() {
		return savedValue;
	}

	public void setSavedValue(String savedValue) {
		this.savedValue = savedValue;
	}

	/** The values the user used before, never null. */
	public List<String> getHistoricalValues() {
		return historicalValues;
	}

	public void setHistoricalValues(List<String> historicalValues) {
		// Unlike the constructor, null here becomes an immutable empty list, so adding to what
		// getHistoricalValues returns then throws UnsupportedOperationException.
		this.historicalValues = historicalValues != null ? historicalValues : Collections.<String>emptyList();
	}

	/** Hidden parameters are not offered to the user; the catalogs declare none. */
	public boolean isHidden() {
		return false;
	}

	/**
	 * True if the parameter takes this value: one of the possible values of an ENUMERATED or
	 * BOOLEAN parameter, a whole number (or nothing) for a NUMERIC one, a file name with one of the
	 * file extensions for a FILE parameter that has any; any other value is taken. Null never is.
	 */
	public boolean isPossibleValue(String value) {
		if (value == null) {
			return false;
		}
		switch (type) {
		case ENUMERATED:
		case BOOLEAN:
			// With no listed values, every non-null value is accepted.
			return possibleValues.isEmpty() || possibleValues.containsKey(value);
		case NUMERIC:
			try {
				// Empty means no value and is accepted. The trim lets " 42 " pass, while "4.2" and
				// a number beyond long's range fail parsing.
				if (!value.isEmpty()) {
					Long.parseLong(value.trim());
				}
				return true;
			}
			catch (NumberFormatException e) {
				return false;
			}
		case FILE:
			if (value.isEmpty() || fileExtensions.isEmpty()) {
				return true;
			}
			String lower = value.toLowerCase();
			for (String ext : fileExtensions) {
				// The check ignores case and requires the dot. For example, "Model.XML" matches
				// the extension "xml", but "modelxml" does not; "*" accepts any name.
				if (ext.equals("*") || lower.endsWith("." + ext.toLowerCase())) {
					return true;
				}
			}
			return false;
		default:
			// STRING, PASSWORD, DIRECTORY and the repository types accept any non-null value.
			return true;
		}
	}

	/** The display text of a possible value, or "" if the value is not one. */
	public String getDisplayPossibleValue(String value) {
		String text = possibleValues.get(value);
		return text != null ? text : "";
	}
}
