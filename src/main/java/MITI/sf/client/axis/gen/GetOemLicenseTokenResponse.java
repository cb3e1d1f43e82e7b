/*
 * Carries the one string that getOemLicenseToken on the license port returns, with Axis type
 * metadata built once when the class loads.
 */
package MITI.sf.client.axis.gen;

/**
 * The temporary licence token.
 */
public class GetOemLicenseTokenResponse implements java.io.Serializable {

    private java.lang.String temporaryLicenseToken;

    public GetOemLicenseTokenResponse() {
    }

    public java.lang.String getTemporaryLicenseToken() {
        return temporaryLicenseToken;
    }

    public void setTemporaryLicenseToken(java.lang.String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetOemLicenseTokenResponse.class);

    static {
        // This runs after typeDesc is assigned, because Java initializes static members in textual
        // order. The first name is the bean property and the second is the XML attribute name.
        AgentTypes.attribute(typeDesc, "temporaryLicenseToken", "temporaryLicenseToken", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
