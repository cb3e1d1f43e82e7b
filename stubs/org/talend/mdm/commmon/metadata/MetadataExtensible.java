/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.MetadataExtensible:
 * a type or field of an MDM data model, with the extra data and the labels read from its XSD
 * annotations.
 */
package org.talend.mdm.commmon.metadata;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class MetadataExtensible {

	private final Map<String, Object> data = new HashMap<String, Object>();

	/** Labels by lower-case language, from the X_Label_<language> annotations. */
	final Map<String, String> labels = new HashMap<String, String>();

	public Object getData(String key) {
		return data.get(key);
	}

	void setData(String key, Object value) {
		data.put(key, value);
	}

	String getLabel(Locale locale, String name) {
		String label = labels.get(locale.getLanguage().toLowerCase());
		return label != null ? label : name;
	}
}
