/*
 * Writes one resolveMappingConnections call that ties a restored mapping to its model versions.
 * The connection names and the version variables go into two arrays in the same order, so the n-th
 * name belongs to the n-th version.
 */
package MITI.server.rhino.generator.common;

import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.mapping.MappingDesignModelVersion;

import java.io.PrintStream;

/**
 * Post script that connects a restored mapping to the model versions of its connections, once
 * those versions exist.
 */
public class ResolveMappingConnections extends PostScriptGenerator {
	private final MappingDesignModelVersion[] modelVersions;

	public ResolveMappingConnections(ObjectDefinition owner, MappingDesignModelVersion[] modelVersions) {
		super(owner);
		this.modelVersions = modelVersions;
	}

	/**{@inheritDoc}*/
	public String getName() {
		return "Resolve the mapping connections of " + getOwner().getObjectName();
	}

	/**{@inheritDoc}*/
	protected void generate(PrintStream out) {
		StringBuilder names = new StringBuilder();
		StringBuilder versions = new StringBuilder();
		// Two versions named A and B give ["A", "B"] and their two variable names, separated by
		// commas; an empty array of versions gives two empty arrays.
		for (MappingDesignModelVersion version : modelVersions) {
			if (names.length() > 0) {
				names.append(", ");
				versions.append(", ");
			}
			names.append(ScriptGenerator.javaScriptString(version.getConnectionName()));
			// Only the variable name is written, so the call works only where the script has
			// already declared that version's variable.
			versions.append(ScriptGenerator.getObjectIdVariableName(version.getModelVersionId()));
		}
		out.println("resolveMappingConnections(" + ScriptGenerator.getObjectIdVariableName(getOwner()) + ", [" + names + "], [" + versions + "]);");
	}
}
