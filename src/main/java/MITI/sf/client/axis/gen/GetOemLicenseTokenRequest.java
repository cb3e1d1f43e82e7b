/*
 * Pairs the OEM partner token with the answer to its challenge in one request, so the challenge
 * has to be obtained first through GetOemLicenseTokenChallengeRequest. Both strings come from the
 * constructor or the setters and are mapped to attributes by the TypeDesc below.
 */
package MITI.sf.client.axis.gen;

/**
 * Trades the answered challenge of an OEM partner token for a temporary licence token.
 */
public class GetOemLicenseTokenRequest implements java.io.Serializable {

    private java.lang.String oemPartnerToken;
    private java.lang.String challengeResponse;

    public GetOemLicenseTokenRequest() {
    }

    /**
     * The token comes first, then the answer. Both are strings, so passing them swapped compiles
     * but sends each value in the other's attribute.
     */
    public GetOemLicenseTokenRequest(java.lang.String oemPartnerToken, java.lang.String challengeResponse) {
        this.oemPartnerToken = oemPartnerToken;
        this.challengeResponse = challengeResponse;
    }

    public java.lang.String getOemPartnerToken() {
        return oemPartnerToken;
    }

    public void setOemPartnerToken(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    public java.lang.String getChallengeResponse() {
        return challengeResponse;
    }

    public void setChallengeResponse(java.lang.String challengeResponse) {
        this.challengeResponse = challengeResponse;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetOemLicenseTokenRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "oemPartnerToken", "oemPartnerToken", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "challengeResponse", "challengeResponse", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
