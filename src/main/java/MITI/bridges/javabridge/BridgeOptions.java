/*
 * Stores option values by parameter id in a map filled through setValue. The typed getters all
 * read through getValue, so an unset or null value reads as "". Mandatory, boolean and enumerated
 * checks happen only when a value is read.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The options of a bridge run, as the bridge class reads them, keyed by the parameter literals of
 * the bridge's catalog. A parameter that the run does not set reads as "".
 */
public class BridgeOptions
{
	private Map<String, String> values = new LinkedHashMap<String, String>();

	public BridgeOptions() {
	}

	/** Sets the value of the option of this parameter name. */
	public void setValue(String name, String value) {
		values.put(name, value != null ? value : "");
	}

	/** The value of an option, "" if the run does not set it. */
	public String getValue(ParameterLiteral parameter) throws MIRException {
		return getValue(parameter, false);
	}

	/**
	 * The value of an option, "" if the run does not set it.
	 * @throws MIRException if the option is mandatory and has no value
	 */
	public String getValue(ParameterLiteral parameter, boolean mandatory) throws MIRException {
		// Looks up by the parameter's id, so setValue must be called with that same id. A stored
		// "" counts as missing for a mandatory option.
		String value = values.get(parameter.getParameterId());
		if (value == null) {
			value = "";
		}
		if (mandatory && value.isEmpty()) {
			throw new MIRException(MBCM.ERR_MISSING_REQUIRED_PARAMETER.getMessage(parameter.getParameterId()));
		}
		return value;
	}

	/** True if a boolean option is set to true. */
	public boolean getBooleanValue(ParameterLiteral parameter) throws MIRException {
		return getValue(parameter, false).equalsIgnoreCase("true");
	}

	/**
	 * The position of an enumerated option's value among the parameter's values, -1 if it is none
	 * of them.
	 */
	public int getEnumValue(ParameterLiteral parameter) throws MIRException {
		String value = getValue(parameter, false);
		List<ParameterValueLiteral> enumValues = parameter.getEnumValues();
		for (int i = 0; i < enumValues.size(); i++) {
			// Ids compare case-sensitively, unlike getBooleanValue. For example, with values A, B,
			// C, a set value B gives 1 and b gives -1.
			if (enumValues.get(i).getId().equals(value)) {
				return i;
			}
		}
		return -1;
	}

	/** True if the run gives the option a value. */
	public boolean hasOption(ParameterLiteral parameter) {
		String value = values.get(parameter.getParameterId());
		// Only a non-empty value counts as given, so an option set to "" reports false.
		return value != null && !value.isEmpty();
	}

	/** The option of a parameter; its value is "" if the run does not set it. */
	public BridgeOption getOption(ParameterLiteral parameter) {
		// Builds a new BridgeOption on each call. An unset parameter passes null, which the
		// BridgeOption constructor turns into "".
		return new BridgeOption(parameter.getParameterId(), values.get(parameter.getParameterId()));
	}
}
