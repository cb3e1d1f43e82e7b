/*
 * Wraps a BrowseType, declared as the child element BrowseRequest, together with a userIdentity
 * attribute, forming the request that starts a browse on the agent. The two-argument constructor
 * fills both fields at once. The no-argument one leaves them null so a deserializer can fill them
 * through the setters.
 */
package MITI.sf.client.axis.gen;

/**
 * Starts a browse run on the agent.
 */
public class StartBrowseRequest implements java.io.Serializable {

    private BrowseType browseRequest;
    private java.lang.String userIdentity;

    public StartBrowseRequest() {
    }

    /**
     * Stores the given references as they are, without copying them or checking for null.
     */
    public StartBrowseRequest(BrowseType browseRequest, java.lang.String userIdentity) {
        this.browseRequest = browseRequest;
        this.userIdentity = userIdentity;
    }

    public BrowseType getBrowseRequest() {
        return browseRequest;
    }

    public void setBrowseRequest(BrowseType browseRequest) {
        this.browseRequest = browseRequest;
    }

    public java.lang.String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(StartBrowseRequest.class);

    static {
        AgentTypes.element(typeDesc, "browseRequest", "BrowseRequest", AgentTypes.qname("BrowseType"), false);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
