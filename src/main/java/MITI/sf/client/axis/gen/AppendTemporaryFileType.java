/*
 * Bean for one append to a temporary file: the handle, encoding and modification time travel as
 * unqualified attributes and the data itself as the _value element. Its static block fills the
 * TypeDesc the bean serializer uses, and AgentTypes.register binds the class through TYPES.
 */
package MITI.sf.client.axis.gen;

/**
 * A chunk of data appended to a temporary file.
 */
public class AppendTemporaryFileType implements java.io.Serializable {

    private java.lang.String fileHandle;
    private DataEncodingType dataEncoding;
    /**
     * Primitive long, so it is never null and holds 0 when unset.
     */
    private long fileLastModificationTime;
    /**
     * The chunk's data, in the form that dataEncoding names.
     */
    private java.lang.String _value;

    public AppendTemporaryFileType() {
    }

    public java.lang.String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public DataEncodingType getDataEncoding() {
        return dataEncoding;
    }

    public void setDataEncoding(DataEncodingType dataEncoding) {
        this.dataEncoding = dataEncoding;
    }

    public long getFileLastModificationTime() {
        return fileLastModificationTime;
    }

    public void setFileLastModificationTime(long fileLastModificationTime) {
        this.fileLastModificationTime = fileLastModificationTime;
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(AppendTemporaryFileType.class);

    static {
        AgentTypes.attribute(typeDesc, "fileHandle", "fileHandle", AgentTypes.STRING);
        // Typed by name as DataEncodingType, an enumeration sent as its string, e.g. "BASE64".
        AgentTypes.attribute(typeDesc, "dataEncoding", "dataEncoding", AgentTypes.qname("DataEncodingType"));
        AgentTypes.attribute(typeDesc, "fileLastModificationTime", "fileLastModificationTime", AgentTypes.LONG);
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
