/*
 * Receives the state of a polled run: two flags for running and successful, plus the next log
 * lines as a Log element. All three are mapped by the TypeDesc built in the static block.
 */
package MITI.sf.client.axis.gen;

/**
 * State of a started run with the next log lines.
 */
public class GetMimbExecutionStatusResponse implements java.io.Serializable {

    /**
     * Primitive booleans, so each reads false when never set. A run that is neither running nor
     * successful therefore looks the same as a reply that set neither flag.
     */
    private boolean isRunning;
    private boolean isSuccessful;
    private LogType log;

    public GetMimbExecutionStatusResponse() {
    }

    public boolean isIsRunning() {
        return isRunning;
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public boolean isIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public LogType getLog() {
        return log;
    }

    public void setLog(LogType log) {
        this.log = log;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetMimbExecutionStatusResponse.class);

    static {
        AgentTypes.attribute(typeDesc, "isRunning", "isRunning", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "isSuccessful", "isSuccessful", AgentTypes.BOOLEAN);
        AgentTypes.element(typeDesc, "log", "Log", AgentTypes.qname("LogType"), false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
