/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.SizeState of Talend's EMF model: an
 * enumeration of the model, saved by its literal.
 */
package org.talend.designer.mapper.model.emf.mapper;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Unlike an EMF-generated enumeration, this stub lacks the static get, getByName and VALUES
 * lookups.
 */
public enum SizeState implements Enumerator {
	MINIMIZED("MINIMIZED"),
	INTERMEDIATE("INTERMEDIATE"),
	MAXIMIZED("MAXIMIZED");

	private final String literal;

	private SizeState(String literal) {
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
