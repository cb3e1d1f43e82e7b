/*
 * Keeps a run's options keyed by name in a LinkedHashMap, so iteration follows first insertion.
 * Adding a name that is already there updates or replaces that entry without moving it in the
 * order. getOptionValue treats a missing option and an empty value the same way.
 */
package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The options of a bridge run by name, in the order they were added.
 */
public class MimbOptions implements Iterable<MimbOption>
{
	private Map<String, MimbOption> options = new LinkedHashMap<String, MimbOption>();

	public MimbOptions() {
	}

	/** Adds the option of a parameter, set to the parameter's default value. */
	public MimbOption addOption(Parameter parameter) {
		MimbOption option = new MimbOption(parameter);
		// Replaces any option of the same name outright, dropping its client text, but the name
		// keeps its original position because LinkedHashMap preserves the first insertion order.
		options.put(option.getName(), option);
		return option;
	}

	/** Sets an option; an option of this name that is there already takes the new value and text. */
	public MimbOption addOption(String name, String value, String clientSpecifiedText) {
		// An existing option is updated in place, so any holder of that MimbOption sees the new
		// value and its Parameter link is kept.
		MimbOption option = options.get(name);
		if (option == null) {
			option = new MimbOption(name, value, clientSpecifiedText);
			options.put(name, option);
		}
		else {
			option.setValue(value);
			option.setClientSpecifiedText(clientSpecifiedText);
		}
		return option;
	}

	public int getCount() {
		return options.size();
	}

	/** The option of this name, or null. */
	public MimbOption getOption(String name) {
		return options.get(name);
	}

	/**
	 * The value of an option, "" if there is no such option.
	 * @throws MIRException if the option is mandatory and has no value
	 */
	public String getOptionValue(String name, boolean mandatory) throws MIRException {
		MimbOption option = options.get(name);
		String value = option != null ? option.getValue() : "";
		// Values are not trimmed. For example, "" with mandatory true throws, "" with mandatory
		// false returns "", and " " passes either way.
		if (mandatory && value.isEmpty()) {
			throw new MIRException(MBCM.ERR_MISSING_REQUIRED_PARAMETER.getMessage(name));
		}
		return value;
	}

	public Iterator<MimbOption> iterator() {
		return options.values().iterator();
	}
}
