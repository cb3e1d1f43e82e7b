/*
 * Bean returned when a run starts, holding two string attributes declared through
 * AgentTypes.attribute. One is the process id that StopMimbExecutionRequest later takes back as
 * its mimbProcessId. The other is a handle to the run's log file.
 */
package MITI.sf.client.axis.gen;

/**
 * The process id of a started run and the handle of its log file.
 */
public class StartMimbResponse implements java.io.Serializable {

    /**
     * The id is kept as an opaque string; nothing here parses or checks it.
     */
    private java.lang.String mimbProcessId;
    private java.lang.String logFileHandle;

    public StartMimbResponse() {
    }

    public java.lang.String getMimbProcessId() {
        return mimbProcessId;
    }

    public void setMimbProcessId(java.lang.String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }

    public java.lang.String getLogFileHandle() {
        return logFileHandle;
    }

    public void setLogFileHandle(java.lang.String logFileHandle) {
        this.logFileHandle = logFileHandle;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(StartMimbResponse.class);

    static {
        AgentTypes.attribute(typeDesc, "mimbProcessId", "mimbProcessId", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "logFileHandle", "logFileHandle", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
