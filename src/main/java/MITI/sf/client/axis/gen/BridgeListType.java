/*
 * Bean for a bridge list request, with every field as an unqualified attribute; the all-argument
 * constructor lets a caller build the request in one expression, and the static block fills its
 * TypeDesc.
 */
package MITI.sf.client.axis.gen;

/**
 * Request for the bridge list of one direction (element GetBridgeListRequest).
 */
public class BridgeListType implements java.io.Serializable {

    private DirectionType direction;
    /**
     * Boxed Boolean, so unlike a primitive it can stay null when the caller sets nothing.
     */
    private java.lang.Boolean withSpecification;
    private java.lang.String userIdentity;
    private java.lang.String language;

    public BridgeListType() {
    }

    /**
     * Arguments are stored as given, in field order; none is checked for null.
     */
    public BridgeListType(DirectionType direction, java.lang.Boolean withSpecification, java.lang.String userIdentity, java.lang.String language) {
        this.direction = direction;
        this.withSpecification = withSpecification;
        this.userIdentity = userIdentity;
        this.language = language;
    }

    public DirectionType getDirection() {
        return direction;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    public java.lang.Boolean getWithSpecification() {
        return withSpecification;
    }

    public void setWithSpecification(java.lang.Boolean withSpecification) {
        this.withSpecification = withSpecification;
    }

    public java.lang.String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public java.lang.String getLanguage() {
        return language;
    }

    public void setLanguage(java.lang.String language) {
        this.language = language;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(BridgeListType.class);

    static {
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        // Declared with the schema boolean type although the field is boxed; xmlType maps both
        // forms to the same type.
        AgentTypes.attribute(typeDesc, "withSpecification", "withSpecification", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "language", "language", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
