/*
 * Bean for a request that names one log file by its handle, sent as a single unqualified
 * attribute; the one-argument constructor sets it directly, and the static block builds the
 * TypeDesc.
 */
package MITI.sf.client.axis.gen;

/**
 * Deletes the log file of a finished run.
 */
public class DeleteLogFileRequest implements java.io.Serializable {

    private java.lang.String logFileHandle;

    /**
     * The no-argument constructor lets the bean deserializer create the object before setting the
     * handle.
     */
    public DeleteLogFileRequest() {
    }

    public DeleteLogFileRequest(java.lang.String logFileHandle) {
        this.logFileHandle = logFileHandle;
    }

    public java.lang.String getLogFileHandle() {
        return logFileHandle;
    }

    public void setLogFileHandle(java.lang.String logFileHandle) {
        this.logFileHandle = logFileHandle;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(DeleteLogFileRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "logFileHandle", "logFileHandle", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
