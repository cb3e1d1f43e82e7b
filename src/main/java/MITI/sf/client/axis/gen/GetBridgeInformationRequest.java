/*
 * Carries the five values that pick one bridge and shape the reply: its identifier, direction,
 * display name, language and user identity. They are set through the five-argument constructor or
 * through the setters. The static block registers all five as attributes in the TypeDesc that Axis
 * fetches via getTypeDesc, with direction typed by AgentTypes.qname("DirectionType") rather than
 * as a string.
 */
package MITI.sf.client.axis.gen;

/**
 * Request for the details and parameters of one bridge.
 */
public class GetBridgeInformationRequest implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private DirectionType direction;
    private java.lang.String bridgeDisplayName;
    private java.lang.String language;
    private java.lang.String userIdentity;

    /**
     * Leaves every field null, so a caller using this constructor must set the values it needs
     * before sending.
     */
    public GetBridgeInformationRequest() {
    }

    /**
     * The parameters follow the field order. Four of them are strings, so swapping
     * bridgeIdentifier with bridgeDisplayName, or language with userIdentity, compiles without
     * warning.
     */
    public GetBridgeInformationRequest(java.lang.String bridgeIdentifier, DirectionType direction, java.lang.String bridgeDisplayName, java.lang.String language, java.lang.String userIdentity) {
        this.bridgeIdentifier = bridgeIdentifier;
        this.direction = direction;
        this.bridgeDisplayName = bridgeDisplayName;
        this.language = language;
        this.userIdentity = userIdentity;
    }

    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }

    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }

    public DirectionType getDirection() {
        return direction;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }

    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

    public java.lang.String getLanguage() {
        return language;
    }

    public void setLanguage(java.lang.String language) {
        this.language = language;
    }

    public java.lang.String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeInformationRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        // DirectionType is referred to by qualified name rather than by a built-in constant such
        // as STRING, so its own type mapping applies to this attribute.
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        AgentTypes.attribute(typeDesc, "bridgeDisplayName", "bridgeDisplayName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "language", "language", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
