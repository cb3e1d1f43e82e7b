/*
 * Receives the handle and the agent-side path of a temporary file, with the same two string
 * attributes as the directory reply. Axis builds it empty and fills it through the setters, using
 * the TypeDesc registered below.
 */
package MITI.sf.client.axis.gen;

/**
 * Handle and agent-side path of a new temporary file.
 */
public class GenerateTemporaryFileResponse implements java.io.Serializable {

    private java.lang.String fileHandle;
    private java.lang.String filePath;

    public GenerateTemporaryFileResponse() {
    }

    public java.lang.String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public java.lang.String getFilePath() {
        return filePath;
    }

    public void setFilePath(java.lang.String filePath) {
        this.filePath = filePath;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GenerateTemporaryFileResponse.class);

    static {
        // The registered names are the field names unchanged, so a rename must be made in both
        // places.
        AgentTypes.attribute(typeDesc, "fileHandle", "fileHandle", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "filePath", "filePath", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
