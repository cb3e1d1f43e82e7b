/*
 * Names the temporary directory to list by its file handle, which is sent as a single XML
 * attribute.
 */
package MITI.sf.client.axis.gen;

/**
 * Lists a temporary directory.
 */
public class ListTemporaryFilesRequest implements java.io.Serializable {

    private java.lang.String fileHandle;

    public ListTemporaryFilesRequest() {
    }

    /**
     * No check is made here, so a null or empty handle goes out unchanged.
     */
    public ListTemporaryFilesRequest(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public java.lang.String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(ListTemporaryFilesRequest.class);

    static {
        // Registering under the same name as the field keeps the bean property and the XML
        // attribute aligned.
        AgentTypes.attribute(typeDesc, "fileHandle", "fileHandle", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
