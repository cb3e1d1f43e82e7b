/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.FieldMetadata: an
 * element of an entity or complex type, with its type, key flag and occurrence.
 */
package org.talend.mdm.commmon.metadata;

import java.util.Locale;

public class FieldMetadata extends MetadataExtensible {

	private final String name;
	TypeMetadata type;
	boolean key;
	boolean mandatory;
	boolean many;

	FieldMetadata(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The label for the locale's language, or the name when there is none. */
	public String getName(Locale locale) {
		return getLabel(locale, name);
	}

	public TypeMetadata getType() {
		return type;
	}

	public boolean isKey() {
		return key;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isMany() {
		return many;
	}

	@Override
	public String toString() {
		return name;
	}
}
