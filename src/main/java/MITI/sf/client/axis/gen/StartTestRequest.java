/*
 * Wraps a TestType, declared as the child element TestMimbRequest, with a userIdentity attribute,
 * forming the request that starts a bridge test on the agent. The no-argument constructor leaves
 * both fields null so deserialization can fill them through the setters. The other constructor
 * sets both at once.
 */
package MITI.sf.client.axis.gen;

/**
 * Starts a bridge test on the agent.
 */
public class StartTestRequest implements java.io.Serializable {

    private TestType testMimbRequest;
    private java.lang.String userIdentity;

    public StartTestRequest() {
    }

    /**
     * Stores the given references as they are, so a later change to the TestType object also shows
     * in this request.
     */
    public StartTestRequest(TestType testMimbRequest, java.lang.String userIdentity) {
        this.testMimbRequest = testMimbRequest;
        this.userIdentity = userIdentity;
    }

    public TestType getTestMimbRequest() {
        return testMimbRequest;
    }

    public void setTestMimbRequest(TestType testMimbRequest) {
        this.testMimbRequest = testMimbRequest;
    }

    public java.lang.String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(StartTestRequest.class);

    static {
        AgentTypes.element(typeDesc, "testMimbRequest", "TestMimbRequest", AgentTypes.qname("TestType"), false);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
