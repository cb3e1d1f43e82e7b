/*
 * Receives the challenge string for an OEM partner token as a single attribute. Its answer goes
 * into the challengeResponse field of GetOemLicenseTokenRequest.
 */
package MITI.sf.client.axis.gen;

/**
 * The challenge to answer for an OEM partner token.
 */
public class GetOemLicenseTokenChallengeResponse implements java.io.Serializable {

    /**
     * Null until Axis calls the setter, so a reply without the attribute leaves it null.
     */
    private java.lang.String challenge;

    public GetOemLicenseTokenChallengeResponse() {
    }

    public java.lang.String getChallenge() {
        return challenge;
    }

    public void setChallenge(java.lang.String challenge) {
        this.challenge = challenge;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetOemLicenseTokenChallengeResponse.class);

    static {
        AgentTypes.attribute(typeDesc, "challenge", "challenge", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
