/*
 * Wraps a RunMimbType, declared as the child element RunMimbRequest, together with a userIdentity
 * attribute, forming the request that starts a run on the agent. The no-argument constructor
 * leaves both fields null so a deserializer can fill them through the setters. The other
 * constructor sets both at once.
 */
package MITI.sf.client.axis.gen;

/**
 * Starts a run on the agent.
 */
public class StartMimbRequest implements java.io.Serializable {

    private RunMimbType runMimbRequest;
    /**
     * RunMimbType carries its own userIdentity as well; this one is a separate attribute on the
     * wrapper, and nothing here keeps the two in step.
     */
    private java.lang.String userIdentity;

    public StartMimbRequest() {
    }

    public StartMimbRequest(RunMimbType runMimbRequest, java.lang.String userIdentity) {
        this.runMimbRequest = runMimbRequest;
        this.userIdentity = userIdentity;
    }

    public RunMimbType getRunMimbRequest() {
        return runMimbRequest;
    }

    public void setRunMimbRequest(RunMimbType runMimbRequest) {
        this.runMimbRequest = runMimbRequest;
    }

    public java.lang.String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(StartMimbRequest.class);

    static {
        AgentTypes.element(typeDesc, "runMimbRequest", "RunMimbRequest", AgentTypes.qname("RunMimbType"), false);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
