package MITI.bridges.jdbc4.Import.database.objects;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DbObject {
	/**
	 * Static and shared by every object. Set it before objects are built, because names are
	 * normalized only in constructors.
	 */
	public static boolean isTruncateMode = false;

	/**
	 * getNameString This method returns the interned string, trimmed in truncate mode
	 * @param str the string to be processed
	 * @return the interned string
	 */
	protected String getNameString(String str) {
		// Null passes through unchanged; equal names share one interned instance.
		if (str != null) {
			if (isTruncateMode)
				return str.trim().intern();
			return str.intern();
		}
		return str;
	}

	/**
	 * A repeated key replaces the earlier value; getUDPs returns the map's live entry view.
	 */
	private HashMap<String, String> propertyMap = new HashMap<String, String>();

	public void addUDP(String key, String value) {
		propertyMap.put(key, value);
	}

	public Set<Map.Entry<String, String>> getUDPs() {
		return propertyMap.entrySet();
	}

}
