/*
 * Static lookups of OEM settings that all return fixed values, whatever their arguments: NOT_OEM
 * from any source, an empty token, and false for both the debug and the internal check.
 */
package MITI.mimb.executable.oem;

import MITI.util.log.MIRLogger;

/**
 * Where a run's OEM code comes from. OEM codes are licence tokens: none is recognised, from the
 * environment, a request or a caller, so every run is NOT_OEM and the licence file decides.
 */
public class OEM {

	/**
	 * Private, so the class is never instantiated; it only offers static methods.
	 */
	private OEM() {
	}

	/** The OEM code of the environment: always NOT_OEM. */
	public static OEMCode getEnvOemCode(MIRLogger logger) {
		return OEMCode.NOT_OEM;
	}

	/** The OEM code of a name given by a caller: no name is recognised, so always NOT_OEM. */
	public static OEMCode getOemCode(String oemCodeName, MIRLogger logger) {
		return OEMCode.NOT_OEM;
	}

	/** The OEM token that a bridge hands on for an OEM code: none. */
	public static String getOemToken(OEMCode oemCode) {
		return "";
	}

	/** True for an OEM code that logs the debugging details of a run; none does. */
	public static boolean isDebugOem() {
		return false;
	}

	/** True when the run is the program's own internal one; never. */
	public static boolean isInternalMimb() {
		return false;
	}
}
