/*
 * Carries the three values used to poll a run: its process id, how many seconds to wait while it
 * is still running, and the most log lines to return. They come from the constructor or the
 * setters and are registered as attributes in the TypeDesc that getTypeDesc gives to Axis.
 */
package MITI.sf.client.axis.gen;

/**
 * Polls a started run: how long to wait while it runs and how many log lines to return at most.
 */
public class GetMimbExecutionStatusRequest implements java.io.Serializable {

    private java.lang.String mimbProcessId;
    /**
     * These are Integer objects, not int, so either value may be left null when the caller sets
     * nothing.
     */
    private java.lang.Integer waitForSecondsIfRunning;
    private java.lang.Integer maxLogLines;

    public GetMimbExecutionStatusRequest() {
    }

    /**
     * The order is process id, wait seconds, then log lines. The two Integer arguments can be
     * swapped without a compile error.
     */
    public GetMimbExecutionStatusRequest(java.lang.String mimbProcessId, java.lang.Integer waitForSecondsIfRunning, java.lang.Integer maxLogLines) {
        this.mimbProcessId = mimbProcessId;
        this.waitForSecondsIfRunning = waitForSecondsIfRunning;
        this.maxLogLines = maxLogLines;
    }

    public java.lang.String getMimbProcessId() {
        return mimbProcessId;
    }

    public void setMimbProcessId(java.lang.String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }

    public java.lang.Integer getWaitForSecondsIfRunning() {
        return waitForSecondsIfRunning;
    }

    public void setWaitForSecondsIfRunning(java.lang.Integer waitForSecondsIfRunning) {
        this.waitForSecondsIfRunning = waitForSecondsIfRunning;
    }

    public java.lang.Integer getMaxLogLines() {
        return maxLogLines;
    }

    public void setMaxLogLines(java.lang.Integer maxLogLines) {
        this.maxLogLines = maxLogLines;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetMimbExecutionStatusRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "mimbProcessId", "mimbProcessId", AgentTypes.STRING);
        // INT is used for both Integer fields. A null Integer here is a missing value, not zero.
        AgentTypes.attribute(typeDesc, "waitForSecondsIfRunning", "waitForSecondsIfRunning", AgentTypes.INT);
        AgentTypes.attribute(typeDesc, "maxLogLines", "maxLogLines", AgentTypes.INT);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
