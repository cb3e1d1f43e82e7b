/*
 * Returns the agent's interface version as two plain strings, major and minor, both sent as XML
 * attributes.
 */
package MITI.sf.client.axis.gen;

/**
 * The interface version of the agent.
 */
public class GetVersionResponse implements java.io.Serializable {

    /**
     * This field is kept as text, so comparing it with the client's CurrentMajorVersionType or
     * CurrentMinorVersionType values needs a conversion on the caller's side.
     */
    private java.lang.String major;
    private java.lang.String minor;

    public GetVersionResponse() {
    }

    public java.lang.String getMajor() {
        return major;
    }

    public void setMajor(java.lang.String major) {
        this.major = major;
    }

    public java.lang.String getMinor() {
        return minor;
    }

    public void setMinor(java.lang.String minor) {
        this.minor = minor;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetVersionResponse.class);

    static {
        // These use the built-in string type, unlike the qname types of the request.
        AgentTypes.attribute(typeDesc, "major", "major", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "minor", "minor", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
