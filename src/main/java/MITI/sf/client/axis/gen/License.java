/*
 * Declares the three remote calls of the license port. Each takes one request bean and declares
 * RemoteException and MimbAgentFault, but none of them declares MimbErrorResponse.
 */
package MITI.sf.client.axis.gen;

/**
 * The license port of the agent: the interface version check and the OEM licence token exchange.
 */
public interface License extends java.rmi.Remote {

    public GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public GetVersionResponse getVersion(GetVersionRequest request) throws java.rmi.RemoteException, MimbAgentFault;

}
