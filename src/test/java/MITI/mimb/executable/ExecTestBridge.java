/*
 * A bridge for the tests whose test method answers from the Answer option, and whose browse method
 * returns a directory structure model named after the browse id and carrying one metadata origin.
 */
package MITI.mimb.executable;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.util.text.ParameterLiteral;

/**
 * A bridge of the tests, run in the child JVM: its test passes when the option Answer is "yes",
 * and it browses a directory structure named after the browse path.
 */
public class ExecTestBridge extends JavaBridge implements ModelTest, Browse
{
	/**
	 * A string option with an empty default; ExecTestBridgeInterface registers this same literal,
	 * so Answer is the identifier that request XML must use.
	 */
	static final ParameterLiteral BP_ANSWER = new ParameterLiteral("Answer", ParameterLiteral.Type.STRING, "Answer", "The test's answer.", "");

	public boolean test(BridgeOptions options) throws MIRException {
		// True only for exactly "yes"; any other value, a different case included, gives false.
		return options.getValue(BP_ANSWER, true).equals("yes");
	}

	public MIRDirectoryStructureModel browse(String id, BridgeOptions options) throws MIRException {
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(id);
		MIRMetadataOrigin origin = generateMetadataOrigin();
		// run from classes, the bridge has no jar version
		origin.setBridgeVersion("1.0");
		model.addMetadataOrigin(origin);
		return model;
	}
}
