/*
 * Keeps a bridge's parameters by name and iterates them in first-insertion order. The literal
 * overload builds a Parameter and sends it through addParameter(Parameter), so both paths follow
 * the same replace-by-name rule.
 */
package MITI.bridges.javabridgeinterface;

import MITI.util.text.ParameterLiteral;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a bridge by name, in the order they were added.
 */
public class Parameters implements Iterable<Parameter>
{
	private Map<String, Parameter> parameters = new LinkedHashMap<String, Parameter>();

	public Parameters() {
	}

	/**
	 * Adds the parameter of a catalog literal.
	 * @param literal the parameter literal (name, texts, type, default, enumerated values)
	 * @param mandatory true if the bridge needs a value
	 * @param fileExtensions the file extensions of a FILE parameter, or null
	 * @param openMode how a FILE or DIRECTORY parameter is opened
	 * @param transferable true if the file goes along when the run moves to another host
	 */
	public Parameter addParameter(ParameterLiteral literal, boolean mandatory, String[] fileExtensions, Parameter.OpenMode openMode, boolean transferable) {
		return addParameter(new Parameter(literal, mandatory, fileExtensions, openMode, transferable));
	}

	/** Adds a parameter; one of the same name is replaced in place. */
	public Parameter addParameter(Parameter parameter) {
		// Putting an existing name swaps in the new object but keeps the name's original position;
		// the old Parameter is dropped, not merged.
		parameters.put(parameter.getName(), parameter);
		return parameter;
	}

	/** The parameter of this name, or null. */
	public Parameter getParameter(String name) {
		// The lookup is exact and case-sensitive on the name.
		return parameters.get(name);
	}

	public Iterator<Parameter> iterator() {
		// Iterates the map's live values, so removing through this iterator deletes the parameter.
		return parameters.values().iterator();
	}
}
