/*
 * Holds the handle and the name for a request that makes a temporary directory, filled by the
 * two-argument constructor or by the setters. The static block registers both strings as
 * attributes in a TypeDesc obtained from AgentTypes, and getTypeDesc hands that TypeDesc to Axis
 * for mapping the bean to and from XML.
 */
package MITI.sf.client.axis.gen;

/**
 * Creates a directory in the temporary area of the agent.
 */
public class GenerateTemporaryDirectoryRequest implements java.io.Serializable {

    private java.lang.String directoryHandle;
    private java.lang.String directoryName;

    public GenerateTemporaryDirectoryRequest() {
    }

    public GenerateTemporaryDirectoryRequest(java.lang.String directoryHandle, java.lang.String directoryName) {
        this.directoryHandle = directoryHandle;
        this.directoryName = directoryName;
    }

    public java.lang.String getDirectoryHandle() {
        return directoryHandle;
    }

    public void setDirectoryHandle(java.lang.String directoryHandle) {
        this.directoryHandle = directoryHandle;
    }

    public java.lang.String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(java.lang.String directoryName) {
        this.directoryName = directoryName;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GenerateTemporaryDirectoryRequest.class);

    static {
        // The first string must match the field name exactly, so renaming a field means changing
        // it here too. The typeDesc field is initialised before this block runs because it is
        // declared above it.
        AgentTypes.attribute(typeDesc, "directoryHandle", "directoryHandle", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "directoryName", "directoryName", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
