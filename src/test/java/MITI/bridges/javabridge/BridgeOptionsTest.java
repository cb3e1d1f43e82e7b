/*
 * Checks how BridgeOptions reads values for declared parameters. An enumerated value reads as the
 * index of the matching literal, or -1 when none matches, and a boolean reads from its text. A
 * parameter never set reads as an empty string, or throws the missing-parameter error when it is
 * required.
 */
package MITI.bridges.javabridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

import org.junit.jupiter.api.Test;

/**
 * The options of a run as a bridge class reads them.
 */
class BridgeOptionsTest
{
	static final ParameterValueLiteral BP_DETAILS_ENUM_NONE = new ParameterValueLiteral("None");
	static final ParameterValueLiteral BP_DETAILS_ENUM_SIGNATURE = new ParameterValueLiteral("Signature");
	/**
	 * Details is enumerated with None at index 0 and Signature at index 1, and defaults to None.
	 */
	static final ParameterLiteral BP_DETAILS = new ParameterLiteral("Details", ParameterLiteral.Type.ENUMERATED, "Details", "", "None", BP_DETAILS_ENUM_NONE, BP_DETAILS_ENUM_SIGNATURE);
	static final ParameterLiteral BP_INDEXES = new ParameterLiteral("Indexes", ParameterLiteral.Type.BOOLEAN, "Indexes", "", "false");
	static final ParameterLiteral BP_HOST = new ParameterLiteral("Host", ParameterLiteral.Type.STRING, "Host", "", "");

	@Test
	void values() throws MIRException {
		BridgeOptions options = new BridgeOptions();
		options.setValue("Details", "Signature");
		options.setValue("Indexes", "true");

		// Signature is the second literal of Details, so it reads as 1.
		assertEquals(1, options.getEnumValue(BP_DETAILS));
		assertTrue(options.getBooleanValue(BP_INDEXES));
		options.setValue("Details", "Everything");
		// Everything matches no literal and reads as -1.
		assertEquals(-1, options.getEnumValue(BP_DETAILS));

		// a parameter the run does not declare reads as ""
		assertEquals("", options.getValue(BP_HOST));
		assertFalse(options.hasOption(BP_HOST));
		assertEquals("", options.getOption(BP_HOST).getValue());
		// Passing true makes the value required, so the unset Host throws with its name in the
		// message.
		MIRException e = assertThrows(MIRException.class, () -> options.getValue(BP_HOST, true));
		assertEquals(MBCM.ERR_MISSING_REQUIRED_PARAMETER.getMessage("Host"), e.getMessage());
	}
}
