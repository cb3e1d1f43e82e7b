/*
 * Carries one chunk returned by a temporary file read: the data as a string, plus attributes
 * giving its encoding, its bytesRead count and whether the file ends there.
 */
package MITI.sf.client.axis.gen;

/**
 * A chunk of a temporary file.
 */
public class GetTemporaryFileContentType implements java.io.Serializable {

    private DataEncodingType dataEncoding;
    private int bytesRead;
    private boolean isEndOfFile;
    private java.lang.String _value;

    public GetTemporaryFileContentType() {
    }

    public DataEncodingType getDataEncoding() {
        return dataEncoding;
    }

    public void setDataEncoding(DataEncodingType dataEncoding) {
        this.dataEncoding = dataEncoding;
    }

    public int getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(int bytesRead) {
        this.bytesRead = bytesRead;
    }

    /**
     * The getter is named isIsEndOfFile because the bean property itself is isEndOfFile and
     * boolean getters take an is prefix. Renaming it would break the match with the property name
     * registered below.
     */
    public boolean isIsEndOfFile() {
        return isEndOfFile;
    }

    public void setIsEndOfFile(boolean isEndOfFile) {
        this.isEndOfFile = isEndOfFile;
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetTemporaryFileContentType.class);

    static {
        AgentTypes.attribute(typeDesc, "dataEncoding", "dataEncoding", AgentTypes.qname("DataEncodingType"));
        AgentTypes.attribute(typeDesc, "bytesRead", "bytesRead", AgentTypes.INT);
        AgentTypes.attribute(typeDesc, "isEndOfFile", "isEndOfFile", AgentTypes.BOOLEAN);
        // This is the only member registered with element rather than attribute, so the chunk data
        // rides as element content. The false flag marks it as a single value.
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
