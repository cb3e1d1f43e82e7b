/*
 * Writes a model version's script in three parts: the lookup of its content with its exportable
 * attributes, then its optional links, then its post scripts, each headed by a comment naming it.
 * generateVersionHarvestingScript and getMultiModelContentObjectId are protected for subclasses to
 * build on. Both use paths from the repository the script is generated from, so the script finds
 * only objects that sit at the same paths where it runs.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;

/**
 * Base of the generators of model versions: the version's content is found by its path in the
 * repository the script runs against, and the version's attributes are kept in the script's
 * versionAttributes for its restore.
 */
public abstract class VersionGenerator extends ObjectWithParentGenerator {

	public VersionGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}

	/**
	 * The content the version belongs to (its parent).
	 */
	public ObjectIdentifier getContentId() {
		// The parent set up by ObjectWithParentGenerator is taken as the content.
		return getParent();
	}

	/**{@inheritDoc}*/
	public void generateScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// getAbsoluteFile is called first because a relative name such as "out.js" has no parent
		// of its own, and getParentFile would then give null.
		generateVersionHarvestingScript(outputFile.getAbsoluteFile().getParentFile(), out);
		for (LinkScriptGenerator link : getOptionalLinks()) {
			link.generateLink(out);
		}
		// Post scripts come last, after the links, so they follow this version and everything
		// ordered before it.
		for (PostScriptGenerator postScript : getPostScripts()) {
			out.println("// " + postScript.getName());
			postScript.generate(out);
		}
	}

	/**
	 * Writes the lookup of the content and the version attributes.
	 * @param backupDirectory directory of the script, where the backups of the versions go
	 * @param stream script written here
	 */
	protected void generateVersionHarvestingScript(File backupDirectory, PrintStream stream) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// The content variable is declared from the content's path in the repository the script is
		// generated from.
		stream.println("var " + getObjectIdVariableName(getContentId()) + " = getId(" + javaScriptString(getRepositoryPath(getContentId())) + ");");
		// The array is declared anew for each version, so no attributes of an earlier version in
		// the same script carry over.
		stream.println("var versionAttributes = [];");
		if (getAttributes() != null) {
			for (AttributeValue att : getAttributes()) {
				// UDPs, attribute types listed in NON_EXPORTABLE_ATTRIBUTES and null values are
				// left out; the rest keep their numeric type and string value.
				if (att._isUdp() || NON_EXPORTABLE_ATTRIBUTES.contains(att.getType()) || att.getValue() == null) {
					continue;
				}
				stream.println("var versionAttribute = new AttributeValue();");
				stream.println("versionAttribute.setType(" + att.getType() + ");");
				stream.println("versionAttribute.setValue(" + javaScriptString(att.getValue()) + ");");
				stream.println("versionAttributes.push(versionAttribute);");
			}
		}
	}

	/**
	 * Writes the lookup of another model version ("var id&lt;n&gt; = getId(path)") the version's
	 * labels and comments refer to.
	 * @return the version, or null when it has no path in the repository
	 */
	protected ObjectIdentifier getMultiModelContentObjectId(ObjectIdentifier modelVersionId, PrintStream stream) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		// For a null id or an object with no path, nothing is written and null is returned, so the
		// caller must check the result before using the variable.
		if (modelVersionId == null) {
			return null;
		}
		String path = getRepositoryPath(modelVersionId);
		if (path == null) {
			return null;
		}
		stream.println("var " + getObjectIdVariableName(modelVersionId) + " = getId(" + javaScriptString(path) + ");");
		return modelVersionId;
	}

	/**
	 * The path of the object in the repository the script is generated from, "/a/b".
	 */
	private String getRepositoryPath(ObjectIdentifier id) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		Entity[] entities = getFactory().getServices().getRepository().getTechnicalEntityPath(getFactory().getSession(), id);
		// A null path from the service is returned as null.
		if (entities == null) {
			return null;
		}
		StringBuilder path = new StringBuilder();
		for (Entity entity : entities) {
			// The root entity adds no segment: entities root, a, b give "/a/b", and a path of only
			// the root gives "", which becomes "/".
			if (!entity.getId().equals(Repository.ROOT)) {
				path.append('/').append(entity.getName());
			}
		}
		return path.length() > 0 ? path.toString() : "/";
	}
}
