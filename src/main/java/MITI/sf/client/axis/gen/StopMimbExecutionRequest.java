/*
 * Bean holding only the process id of a run to stop, declared as the mimbProcessId attribute. The
 * value is the one a StartMimbResponse returned, passed through unchanged.
 */
package MITI.sf.client.axis.gen;

/**
 * Stops a started run.
 */
public class StopMimbExecutionRequest implements java.io.Serializable {

    private java.lang.String mimbProcessId;

    public StopMimbExecutionRequest() {
    }

    /**
     * Sets the id directly without checks, so a null id stays null.
     */
    public StopMimbExecutionRequest(java.lang.String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }

    public java.lang.String getMimbProcessId() {
        return mimbProcessId;
    }

    public void setMimbProcessId(java.lang.String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(StopMimbExecutionRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "mimbProcessId", "mimbProcessId", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
