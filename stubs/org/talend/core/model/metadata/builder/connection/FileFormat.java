/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.FileFormat of Talend's EMF model:
 * an enumeration of the model, saved by its literal.
 */
package org.talend.core.model.metadata.builder.connection;

import org.eclipse.emf.common.util.Enumerator;

public enum FileFormat implements Enumerator {
	UNIX_LITERAL("UNIX"),
	WINDOWS_LITERAL("WINDOWS"),
	MAC_LITERAL("MAC");

	private final String literal;

	private FileFormat(String literal) {
		this.literal = literal;
	}

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return literal;
	}

	public String getLiteral() {
		return literal;
	}
}
