/*
 * getVersion accepts only major version value1 and echoes the request's minor; both token calls
 * throw what the inherited refused builds.
 */
package MITI.sf.agent;

import MITI.sf.client.axis.gen.CurrentMajorVersionType;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenResponse;
import MITI.sf.client.axis.gen.GetVersionRequest;
import MITI.sf.client.axis.gen.GetVersionResponse;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.MimbAgentFault;

import java.rmi.RemoteException;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): the license service. It answers the
 * interface version and refuses every OEM partner token, since OEM.getOemCode recognises none.
 */
public class LicensePort extends AgentPort implements License
{
	public GetVersionResponse getVersion(GetVersionRequest request) throws RemoteException
	{
		if (!CurrentMajorVersionType.value1.equals(request.getMajor()))
			throw new MimbAgentFault("Unsupported interface version " + request.getMajor());
		GetVersionResponse response = new GetVersionResponse();
		response.setMajor(CurrentMajorVersionType._value1);
		response.setMinor(request.getMinor() != null ? request.getMinor().getValue() : null);
		return response;
	}

	public GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest request) throws RemoteException
	{
		throw refused(request.getOemPartnerToken());
	}

	public GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest request) throws RemoteException
	{
		throw refused(request.getOemPartnerToken());
	}
}
