/*
 * Collects counts in insertion-ordered maps keyed by the CSV text of their describing fields, so
 * equal fields add into one row. printCsv writes the header rows, one row per counter, then the
 * support table if any value was set. Callers first ask isStatisticsOn whether counting is wanted
 * and where the result goes, then feed counts through incModelCounter or incCounter.
 */
package MITI.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts what an import met, per model and per kind of object, and prints the counts as CSV
 * (";" separated, one row per model and kind, then the support value of each native type).
 * Counting is asked for with the miscellaneous option "-statistics [file]".
 */
public class Statistics
{
	public static final String OPTION = "-statistics";

	private final String tool;
	private final String bridge;
	private final String origin;
	private final Map<String, Integer> counters = new LinkedHashMap<String, Integer>();
	private final Map<String, String> supportValues = new LinkedHashMap<String, String>();

	public Statistics(String origin)
	{
		this("", "", origin);
	}

	public Statistics(String tool, String bridge, String origin)
	{
		this.tool = tool == null ? "" : tool;
		this.bridge = bridge == null ? "" : bridge;
		this.origin = origin == null ? "" : origin;
	}

	/**
	 * True when the miscellaneous options hold "-statistics"; the word after it, if it is no
	 * other option, is the file the statistics go to and is put in fileName.
	 */
	public static boolean isStatisticsOn(String miscellaneous, StringBuilder fileName)
	{
		if (miscellaneous == null)
			return false;
		// Words are split on runs of whitespace, and an empty text gives one empty word and so
		// false. Example: "-x -Statistics out.csv" gives true and appends out.csv; "-statistics
		// -v" gives true and leaves fileName as it was.
		String[] words = miscellaneous.trim().split("\\s+");
		for (int i = 0; i < words.length; i++)
		{
			if (words[i].equalsIgnoreCase(OPTION))
			{
				// The name is appended, so a builder that already holds text gets both; only the
				// first occurrence of the option counts.
				if (fileName != null && i + 1 < words.length && !words[i + 1].startsWith("-"))
					fileName.append(words[i + 1]);
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds count to the counter of one kind of object (2 feature maps, 3 SQL queries, 4
	 * attributes, 5 data sets) of a model.
	 */
	public void incModelCounter(String path, String name, short kind, int count)
	{
		// Model native type and element type are left empty and 0. Example: two calls with path p,
		// model m, kind 3 and count 2 give one counter, printed as p;m;;0;SQL Queries;3;;;4.
		incCounter(path, name, "", (short) 0, getKindName(kind), kind, "", "", count);
	}

	/**
	 * Adds count to the counter of the objects of a native and element type in a model.
	 */
	public void incCounter(String modelPath, String modelName, String modelNativeType, short modelElementType,
			String objectNativeType, short objectElementType, String label, String detail, int count)
	{
		// The key is the already quoted CSV line of all eight fields, so printCsv can write it as
		// is before the count.
		String key = csv(modelPath, modelName, modelNativeType, Short.toString(modelElementType), objectNativeType,
				Short.toString(objectElementType), label, detail);
		Integer current = counters.get(key);
		counters.put(key, (current == null ? 0 : current) + count);
	}

	/**
	 * Records how objects of a native type and element type are supported (for an export, the
	 * component they are written as).
	 */
	public void setSupportValue(String nativeType, short elementType, String value)
	{
		// A second value for the same native and element type replaces the first and keeps its row
		// position.
		supportValues.put(csv(nativeType, Short.toString(elementType)), value == null ? "" : value);
	}

	public String printCsv()
	{
		StringBuilder text = new StringBuilder();
		text.append(csv("Tool", "Bridge", "Origin")).append("\r\n");
		text.append(csv(tool, bridge, origin)).append("\r\n");
		text.append(csv("Model Path", "Model Name", "Model Native Type", "Model Type", "Object Native Type", "Object Type", "Label",
				"Detail", "Count")).append("\r\n");
		for (Map.Entry<String, Integer> counter : counters.entrySet())
			text.append(counter.getKey()).append(';').append(counter.getValue()).append("\r\n");
		// The support table and its header are only printed when some value was set.
		if (!supportValues.isEmpty())
		{
			text.append(csv("Native Type", "Type", "Support")).append("\r\n");
			for (Map.Entry<String, String> support : supportValues.entrySet())
				text.append(support.getKey()).append(';').append(quote(support.getValue())).append("\r\n");
		}
		return text.toString();
	}

	private static String getKindName(short kind)
	{
		switch (kind)
		{
			case 2:
				return "Feature Maps";
			case 3:
				return "SQL Queries";
			case 4:
				return "Attributes";
			case 5:
				return "Data Sets";
			default:
				return "Objects";
		}
	}

	private static String csv(String... values)
	{
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
				line.append(';');
			line.append(quote(values[i]));
		}
		return line.toString();
	}

	/** A value holding ';', '"' or a line break is quoted, its quotes doubled. */
	private static String quote(String value)
	{
		if (value == null)
			return "";
		if (value.indexOf(';') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0 && value.indexOf('\r') < 0)
			return value;
		// Example: the value say "hi" is written "say ""hi""", and a;b is written "a;b".
		return '"' + value.replace("\"", "\"\"") + '"';
	}
}
