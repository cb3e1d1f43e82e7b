/*
 * Pairs an option name with its value, turning a null value into "" at construction so getValue
 * never returns null.
 */
package MITI.bridges.javabridge;

/**
 * One option of a bridge run, as the bridge class sees it.
 */
public class BridgeOption
{
	private String name;
	private String value;

	public BridgeOption(String name, String value) {
		this.name = name;
		this.value = value != null ? value : "";
	}

	public String getName() {
		return name;
	}

	/** The value, "" if none was given. */
	public String getValue() {
		return value;
	}
}
