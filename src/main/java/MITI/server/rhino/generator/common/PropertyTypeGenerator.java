/*
 * Emits script that finds or creates a user defined property type, described by the
 * CustomAttribute the constructor loads from the repository. Both the lookup and the creation line
 * identify the property by its escaped object name and by the element type derived from the
 * attribute's scope id. The creation line also passes the data type, the default value and every
 * possible value.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.mir.ObjectDefinition;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;

/**
 * Script generator for the Property Type type.
 * 
 */
public class PropertyTypeGenerator extends SystemObjectGenerator {
	/** UDP type exported from this object */
	private CustomAttribute udp = null;
	
	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public PropertyTypeGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
		// This has to be set before either generate method runs, because both read the scope of
		// udp and creation also reads its value fields.
		udp = getFactory().getServices().getRepository().getUdp(getFactory().getSession(), obj);
	}
	
	/** {@inheritDoc} */	
	protected void generateGetExistingObjectScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		out.println("var " + getObjectIdVariableName() + " = getUdpId(\"" + getEscapedName() + "\", MIRElementType." + MIRElementType.toCppString((short) udp.getScope().getId())+");");
	}

	/** {@inheritDoc} */			
	protected void generateObjectCreationScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// create system dependent UDP
		out.print("    " + getObjectIdVariableName() + " = createUdp(\"" + getEscapedName() + "\", MIRElementType." + MIRElementType.toCppString((short)udp.getScope().getId()) + ", \"" + escapeJavaScript(udp.getDataType()) + "\", \"" + escapeJavaScript(udp.getDefaultValue()) + "\"");
		// Each possible value becomes one more quoted argument, so values A and B end the call
		// with , "A", "B".
		for(String str : udp.getPossibleValues()) {
			out.print(", \"" + escapeJavaScript(str) + "\"");
		}
		// The call is closed only after the variable-length list of values, which is why the
		// earlier parts use print.
		out.println(");");
		
	}
	
}
