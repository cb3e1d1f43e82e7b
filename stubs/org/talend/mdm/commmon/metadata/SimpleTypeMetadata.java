/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.SimpleTypeMetadata:
 * an XSD built-in type or a simple type of the data model (a restriction, an enumeration).
 */
package org.talend.mdm.commmon.metadata;

public class SimpleTypeMetadata extends TypeMetadata {

	SimpleTypeMetadata(String name, String namespace) {
		super(name, namespace);
	}
}
