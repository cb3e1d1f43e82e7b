/*
 * A small JavaBridge for the interface tests. test reports success only when the Answer option is
 * exactly yes. browse returns an empty directory structure model named after the id asked for.
 * Neither method keeps any state.
 */
package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.util.text.ParameterLiteral;

/**
 * A bridge of the tests: its test passes when the option Answer is "yes", and it browses a
 * directory structure named after the browsed id.
 */
public class TestBridge extends JavaBridge implements ModelTest, Browse
{
	static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous", "More options.", "");
	static final ParameterLiteral BP_ANSWER = new ParameterLiteral("Answer", ParameterLiteral.Type.STRING, "Answer", "The test's answer.", "");

	public boolean test(BridgeOptions options) throws MIRException {
		// equals is case-sensitive, so Yes or any other answer makes the test fail.
		return options.getValue(BP_ANSWER, true).equals("yes");
	}

	public MIRDirectoryStructureModel browse(String id, BridgeOptions options) throws MIRException {
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(id);
		return model;
	}
}
