/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.RowSeparator of Talend's EMF
 * model: an enumeration of the model, saved by its literal.
 */
package org.talend.core.model.metadata.builder.connection;

import org.eclipse.emf.common.util.Enumerator;

public enum RowSeparator implements Enumerator {
	CUSTOM_STRING_LITERAL("CUSTOM_STRING"),
	STANDART_EOL_LITERAL("STANDART_EOL");

	private final String literal;

	private RowSeparator(String literal) {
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
