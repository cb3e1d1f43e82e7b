/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.Escape of Talend's EMF model: an
 * enumeration of the model, saved by its literal.
 */
package org.talend.core.model.metadata.builder.connection;

import org.eclipse.emf.common.util.Enumerator;

public enum Escape implements Enumerator {
	DELIMITED("DELIMITED"),
	CSV("CSV");

	private final String literal;

	private Escape(String literal) {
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
