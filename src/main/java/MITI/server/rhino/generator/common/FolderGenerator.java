/*
 * Writes the script for one folder. It looks the folder up under its parent's variable and, when
 * the folder is missing, creates it with its description and user-defined property values. The
 * folder is counted as restored or reused, and its optional links follow. Objects under the
 * contents link are collected as its children, so a folder's generator brings the objects inside
 * it into the script.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;

/**
 * Script generator for the Folder type: the folder is looked up by name in its parent and created
 * there when it is missing, with its description and the values of its user-defined properties.
 */
public class FolderGenerator extends ObjectWithParentGenerator {

	public FolderGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}

	/**{@inheritDoc}*/
	protected short[] getSupportedChildrenLinks() {
		// the folder's contents
		return new short[] {893};
	}

	/**{@inheritDoc}*/
	public void generateScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		String id = getObjectIdVariableName();
		String parent = getParentIdVariableName();
		// The regular expression strips one trailing slash from the parent's path before "/" and
		// the name are added. A parent at the root gives "/Sales" rather than "//Sales", and a
		// parent at "/a" gives "/a/Sales".
		out.println("var " + id + " = getId(getPath(" + parent + ").replace(/\\/$/, \"\") + \"/" + getEscapedName() + "\");");
		out.println("if(" + id + " == null) {");
		out.println("    " + id + " = createFolder(\"" + getEscapedName() + "\", " + parent + ");");
		// The description and UDP values are written inside the if block, so a reused folder keeps
		// its own values.
		String description = getAttributeValueValue((short) 65);
		if (description != null) {
			out.println("    setDescription(" + javaScriptString(description) + ", " + id + ");");
		}
		if (getAttributes() != null) {
			for (AttributeValue att : getAttributes()) {
				// the values of the user-defined properties (their types come first, see getRequiredObjects)
				if (att._isUdp() && !att._isSystemUdp()) {
					out.println("    setUdp(" + javaScriptString(att.getName()) + ", " + javaScriptString(att.getValue()) + ", " + id + ");");
				}
			}
		}
		out.println("    RHNO.MSG_RESTORE__RESTORED_OBJECT.log(" + id + ".toString());");
		out.println("    importedObjectsCount++;");
		out.println("} else {");
		out.println("    RHNO.MSG_RESTORE__REUSED_OBJECT.log(" + id + ".toString());");
		out.println("    reusedObjectsCount++;");
		out.println("}");
		// Links are written after the closing brace, so they run for a created folder and for a
		// reused one alike.
		for (LinkScriptGenerator link : getOptionalLinks()) {
			link.generateLink(out);
		}
	}
}
