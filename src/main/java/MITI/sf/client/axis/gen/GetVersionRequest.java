/*
 * Tells the agent which interface version the client was built for. Major and minor each have
 * their own schema type rather than a plain string, and both are sent as XML attributes.
 */
package MITI.sf.client.axis.gen;

/**
 * The interface version the client speaks.
 */
public class GetVersionRequest implements java.io.Serializable {

    private CurrentMajorVersionType major;
    private CurrentMinorVersionType minor;

    public GetVersionRequest() {
    }

    public CurrentMajorVersionType getMajor() {
        return major;
    }

    public void setMajor(CurrentMajorVersionType major) {
        this.major = major;
    }

    public CurrentMinorVersionType getMinor() {
        return minor;
    }

    public void setMinor(CurrentMinorVersionType minor) {
        this.minor = minor;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetVersionRequest.class);

    static {
        // Both attributes use qname with the schema type name, while GetVersionResponse describes
        // the same two attributes as plain strings.
        AgentTypes.attribute(typeDesc, "major", "major", AgentTypes.qname("CurrentMajorVersionType"));
        AgentTypes.attribute(typeDesc, "minor", "minor", AgentTypes.qname("CurrentMinorVersionType"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
