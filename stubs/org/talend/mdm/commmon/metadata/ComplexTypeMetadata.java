/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.ComplexTypeMetadata:
 * an entity or a complex type of an MDM data model, with its fields in schema order.
 */
package org.talend.mdm.commmon.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class ComplexTypeMetadata extends TypeMetadata {

	final List<FieldMetadata> fields = new ArrayList<FieldMetadata>();

	ComplexTypeMetadata(String name, String namespace) {
		super(name, namespace);
	}

	public Collection<FieldMetadata> getFields() {
		return fields;
	}

	/** The label for the locale's language, or the name when there is none. */
	public String getName(Locale locale) {
		return getLabel(locale, getName());
	}

	FieldMetadata getField(String name) {
		for (FieldMetadata field : fields) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}
}
