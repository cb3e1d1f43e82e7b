/*
 * Implements the license port by passing every call to the inherited invoke with the operation
 * name, the expected return class, the parameter classes and the arguments. The result is then
 * cast to the interface's return type.
 */
package MITI.sf.client.axis.gen;

/**
 * Stub of the license port.
 */
public class LicenseStub extends AgentStub implements License {

    public LicenseStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

    public GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        // The cast relies on invoke returning an instance of the class passed second. The
        // operation name string must match the name the agent exposes.
        return (GetOemLicenseTokenResponse) invoke("getOemLicenseToken", GetOemLicenseTokenResponse.class, new Class<?>[] {GetOemLicenseTokenRequest.class}, arg0);
    }

    public GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        return (GetOemLicenseTokenChallengeResponse) invoke("getOemLicenseTokenChallenge", GetOemLicenseTokenChallengeResponse.class, new Class<?>[] {GetOemLicenseTokenChallengeRequest.class}, arg0);
    }

    public GetVersionResponse getVersion(GetVersionRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        return (GetVersionResponse) invoke("getVersion", GetVersionResponse.class, new Class<?>[] {GetVersionRequest.class}, arg0);
    }

}
