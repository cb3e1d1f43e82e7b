/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.TypeMetadata: a
 * named type of an MDM data model (an XSD built-in type, a simple type or a complex type), with the
 * types it derives from.
 */
package org.talend.mdm.commmon.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class TypeMetadata extends MetadataExtensible {

	private final String name;
	private final String namespace;
	final List<TypeMetadata> superTypes = new ArrayList<TypeMetadata>();

	TypeMetadata(String name, String namespace) {
		this.name = name;
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public Collection<TypeMetadata> getSuperTypes() {
		return superTypes;
	}

	@Override
	public String toString() {
		return name;
	}
}
