/*
 * Holds the OEM partner token to send when asking the agent for a challenge. It is set by the
 * constructor or the setter and mapped to one string attribute by the TypeDesc below.
 */
package MITI.sf.client.axis.gen;

/**
 * Asks the agent for a challenge on an OEM partner token.
 */
public class GetOemLicenseTokenChallengeRequest implements java.io.Serializable {

    private java.lang.String oemPartnerToken;

    public GetOemLicenseTokenChallengeRequest() {
    }

    public GetOemLicenseTokenChallengeRequest(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    public java.lang.String getOemPartnerToken() {
        return oemPartnerToken;
    }

    public void setOemPartnerToken(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetOemLicenseTokenChallengeRequest.class);

    static {
        // The registered name must match the field name oemPartnerToken, which
        // GetOemLicenseTokenRequest also uses.
        AgentTypes.attribute(typeDesc, "oemPartnerToken", "oemPartnerToken", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
