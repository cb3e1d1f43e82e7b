/*
 * Holds the four parameters of a chunked read of a temporary file: which file by handle, where to
 * start, how many to read and how the returned data is encoded. All four travel as XML attributes,
 * registered once in a static block against the TypeDesc that getTypeDesc hands out.
 */
package MITI.sf.client.axis.gen;

/**
 * Reads a chunk of a temporary file.
 */
public class GetTemporaryFileContentRequest implements java.io.Serializable {

    private java.lang.String fileHandle;
    /**
     * These fields are primitives, so an unset offset or size reads as 0 rather than null.
     */
    private int offset;
    private int size;
    private DataEncodingType dataEncoding;

    public GetTemporaryFileContentRequest() {
    }

    /**
     * This is a convenience constructor. The no-argument one must remain for bean-style creation
     * followed by setters.
     */
    public GetTemporaryFileContentRequest(java.lang.String fileHandle, int offset, int size, DataEncodingType dataEncoding) {
        this.fileHandle = fileHandle;
        this.offset = offset;
        this.size = size;
        this.dataEncoding = dataEncoding;
    }

    public java.lang.String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public DataEncodingType getDataEncoding() {
        return dataEncoding;
    }

    public void setDataEncoding(DataEncodingType dataEncoding) {
        this.dataEncoding = dataEncoding;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetTemporaryFileContentRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "fileHandle", "fileHandle", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "offset", "offset", AgentTypes.INT);
        AgentTypes.attribute(typeDesc, "size", "size", AgentTypes.INT);
        // Unlike the other three attributes, this one uses a named schema type looked up by qname
        // instead of a built-in constant.
        AgentTypes.attribute(typeDesc, "dataEncoding", "dataEncoding", AgentTypes.qname("DataEncodingType"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
