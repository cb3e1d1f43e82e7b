/*
 * Holds one name and value pair for a bridge run. It is built either from a Parameter's default or
 * from client input, in which case the parameter link stays null. The setters turn null into "",
 * so the value and the client text can never become null after construction.
 */
package MITI.bridges.javabridgeinterface;

/**
 * One option of a bridge run: a name and a value, the parameter it sets (null for an option
 * as the user gave it), and the text the client gave for a path.
 */
public class MimbOption
{
	private String name;
	private String value;
	private Parameter parameter;
	/**
	 * Starts as "" because the Parameter constructor never sets it, and the field must still be
	 * non-null.
	 */
	private String clientSpecifiedText = "";

	/** The option of a parameter, set to its default value. */
	public MimbOption(Parameter parameter) {
		this.parameter = parameter;
		this.name = parameter.getName();
		// Assigned directly rather than through setValue; this relies on Parameter having already
		// turned a null default into "".
		this.value = parameter.getDefaultValue();
	}

	public MimbOption(String name, String value, String clientSpecifiedText) {
		this.name = name;
		// Goes through the setters so that a null value or null text becomes "", just as later
		// updates would.
		setValue(value);
		setClientSpecifiedText(clientSpecifiedText);
	}

	public String getName() {
		return name;
	}

	/** The value, never null. */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value != null ? value : "";
	}

	/** The parameter this option sets, or null. */
	public Parameter getParameter() {
		return parameter;
	}

	/** The path as the client wrote it (shown instead of the resolved value), never null. */
	public String getClientSpecifiedText() {
		return clientSpecifiedText;
	}

	public void setClientSpecifiedText(String clientSpecifiedText) {
		this.clientSpecifiedText = clientSpecifiedText != null ? clientSpecifiedText : "";
	}
}
