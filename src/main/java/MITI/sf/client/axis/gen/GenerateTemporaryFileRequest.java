/*
 * Holds the file name and the directory handle for a request that makes a temporary file, filled
 * by the constructor or by the setters. Its static TypeDesc, built through AgentTypes, maps both
 * strings to attributes and is returned to Axis by getTypeDesc.
 */
package MITI.sf.client.axis.gen;

/**
 * Creates an empty file in the temporary area of the agent.
 */
public class GenerateTemporaryFileRequest implements java.io.Serializable {

    private java.lang.String fileName;
    private java.lang.String directoryHandle;

    public GenerateTemporaryFileRequest() {
    }

    /**
     * The file name comes first, then the directory handle. This is the reverse of the
     * handle-then-name order in GenerateTemporaryDirectoryRequest, and because both are strings, a
     * swap compiles without any warning.
     */
    public GenerateTemporaryFileRequest(java.lang.String fileName, java.lang.String directoryHandle) {
        this.fileName = fileName;
        this.directoryHandle = directoryHandle;
    }

    public java.lang.String getFileName() {
        return fileName;
    }

    public void setFileName(java.lang.String fileName) {
        this.fileName = fileName;
    }

    public java.lang.String getDirectoryHandle() {
        return directoryHandle;
    }

    public void setDirectoryHandle(java.lang.String directoryHandle) {
        this.directoryHandle = directoryHandle;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GenerateTemporaryFileRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "fileName", "fileName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "directoryHandle", "directoryHandle", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
