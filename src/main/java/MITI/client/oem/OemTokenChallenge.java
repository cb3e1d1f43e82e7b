/*
 * Answers an OEM token challenge by looking up the OEM code of the partner token and then refusing
 * it.
 */
package MITI.client.oem;

import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.executable.oem.OEM;
import MITI.mimb.executable.oem.OEMCode;
import MITI.util.log.MIRLogger;

import javax.xml.rpc.ServiceException;

/**
 * The client side of the OEM licence token exchange with the bridge agent. OEM codes are licence
 * tokens: a partner token is answered only when it names a recognised OEM code, and OEM.getOemCode
 * recognises none, so every token is refused and runs stay under the licence file of the agent.
 */
public class OemTokenChallenge {

	/**
	 * This method always throws, so no response string is ever returned. The ServiceException
	 * message names the code that getOemCode returned.
	 */
	public static String generateOemTokenChallengeResponse(String oemPartnerToken, String challenge) throws ServiceException {
		OEMCode oemCode = OEM.getOemCode(oemPartnerToken, MIRLogger.getLogger());
		throw new ServiceException(SFCL.ERR_OEM_TOKEN_NOT_RECOGNISED.getMessage(oemCode.name()));
	}
}
