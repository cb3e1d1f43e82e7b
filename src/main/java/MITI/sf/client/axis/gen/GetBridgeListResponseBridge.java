/*
 * Describes one entry of the bridge list, with an identifier and a direction as attributes plus
 * two single nested elements, DisplayName and Specification. The display name is its own type,
 * GetBridgeListResponseBridgeDisplayName, which carries the name together with a last-used flag.
 * Axis builds the object empty and fills it through the setters, using the TypeDesc set up in the
 * static block.
 */
package MITI.sf.client.axis.gen;

/**
 * A bridge of the bridge list (element Bridge).
 */
public class GetBridgeListResponseBridge implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private DirectionType direction;
    /**
     * This is not a plain string: the name is read through
     * getDisplayName().getBridgeDisplayName(), and this field is null if its setter was never
     * called.
     */
    private GetBridgeListResponseBridgeDisplayName displayName;
    private SpecificationType specification;

    public GetBridgeListResponseBridge() {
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

    public GetBridgeListResponseBridgeDisplayName getDisplayName() {
        return displayName;
    }

    public void setDisplayName(GetBridgeListResponseBridgeDisplayName displayName) {
        this.displayName = displayName;
    }

    public SpecificationType getSpecification() {
        return specification;
    }

    public void setSpecification(SpecificationType specification) {
        this.specification = specification;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeListResponseBridge.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        // Both nested elements pass false because each field holds a single object, not an array.
        AgentTypes.element(typeDesc, "displayName", "DisplayName", AgentTypes.qname("GetBridgeListResponseBridgeDisplayName"), false);
        AgentTypes.element(typeDesc, "specification", "Specification", AgentTypes.qname("SpecificationType"), false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
