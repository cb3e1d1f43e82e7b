/*
 * A plain bean of two string attributes, each registered once in the static block. MIMB calls take
 * it as their second argument.
 */
package MITI.sf.client.axis.gen;

/**
 * The OEM licence token sent with the calls of the mimb port: the partner token and the temporary token the agent gave for it.
 */
public class OEMLicenseToken implements java.io.Serializable {

    private java.lang.String oemPartnerToken;
    /**
     * It has the same property and attribute name as the single field of
     * GetOemLicenseTokenResponse, so the value there can be copied here unchanged.
     */
    private java.lang.String temporaryLicenseToken;

    public OEMLicenseToken() {
    }

    public java.lang.String getOemPartnerToken() {
        return oemPartnerToken;
    }

    public void setOemPartnerToken(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    public java.lang.String getTemporaryLicenseToken() {
        return temporaryLicenseToken;
    }

    public void setTemporaryLicenseToken(java.lang.String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(OEMLicenseToken.class);

    static {
        // Neither attribute is checked for null or empty here; the class only stores and describes
        // them.
        AgentTypes.attribute(typeDesc, "oemPartnerToken", "oemPartnerToken", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "temporaryLicenseToken", "temporaryLicenseToken", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
