/*
 * Parses a name-mapping text into a map whose keys are lower-cased and kept in insertion order,
 * and answers lookups against it. The map is private and only deserialize fills it, so a rule does
 * not change after it is read.
 */
package MITI.server.services.common.mir;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The name mapping of a connection: entries "client name=supplier name" separated by ';' or line
 * breaks. A name of the connection's side that the rule names is matched under its mapped name;
 * "=x" maps the empty name (e.g. a connection without schema to schema x).
 */
public class StitchingRule
{
	private final Map<String, String> names = new LinkedHashMap<String, String>();

	/**
	 * Reads a rule; null or blank text gives a rule that maps nothing.
	 */
	public static StitchingRule deserialize(String text)
	{
		StitchingRule rule = new StitchingRule();
		if (text == null)
			return rule;
		// Runs of ';', CR and LF all split, so blank lines give no entries. An entry without '='
		// is skipped, and a repeated client name keeps its last mapping.
		for (String entry : text.split("[;\\r\\n]+"))
		{
			int pos = entry.indexOf('=');
			if (pos < 0)
				continue;
			// Keys are trimmed and lower-cased, but values keep their case, e.g. " Sales =
			// SALES_DB " maps sales to SALES_DB, and "=x" stores the empty key.
			rule.names.put(entry.substring(0, pos).trim().toLowerCase(), entry.substring(pos + 1).trim());
		}
		return rule;
	}

	/**
	 * The name a client name is matched under (the name itself when the rule does not name it;
	 * the lookup ignores case).
	 */
	public String map(String name)
	{
		// A null name is looked up as the empty key, so "=x" maps it to x; an unmapped null stays
		// null.
		String key = name == null ? "" : name.toLowerCase();
		return names.containsKey(key) ? names.get(key) : name;
	}
}
