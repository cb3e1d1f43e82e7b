/*
 * Receives the details of one bridge. These are four attribute values (identifier, display name,
 * direction and description), a single Specification element, and a repeated BridgeParameter
 * element read into GetBridgeInformationResponseBridgeParameter objects. Axis instantiates the
 * class with the no-argument constructor, sets each value through the setters, and learns the
 * mapping from the TypeDesc that the static block fills.
 */
package MITI.sf.client.axis.gen;

/**
 * The details and parameters of one bridge.
 */
public class GetBridgeInformationResponse implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private java.lang.String bridgeDisplayName;
    private DirectionType direction;
    private java.lang.String description;
    private SpecificationType specification;
    /**
     * Stays null until the setter runs, so code that walks the parameters has to handle a null
     * array as well as an empty one.
     */
    private GetBridgeInformationResponseBridgeParameter[] bridgeParameter;

    public GetBridgeInformationResponse() {
    }

    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }

    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }

    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }

    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

    public DirectionType getDirection() {
        return direction;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public SpecificationType getSpecification() {
        return specification;
    }

    public void setSpecification(SpecificationType specification) {
        this.specification = specification;
    }

    public GetBridgeInformationResponseBridgeParameter[] getBridgeParameter() {
        return bridgeParameter;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later changes to that array are seen
     * through getBridgeParameter.
     */
    public void setBridgeParameter(GetBridgeInformationResponseBridgeParameter[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeInformationResponse.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "bridgeDisplayName", "bridgeDisplayName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        AgentTypes.attribute(typeDesc, "description", "description", AgentTypes.STRING);
        // The final false marks the single Specification element. The true in the next call goes
        // with the array field bridgeParameter, the same pairing of flag and array field used in
        // every class here.
        AgentTypes.element(typeDesc, "specification", "Specification", AgentTypes.qname("SpecificationType"), false);
        AgentTypes.element(typeDesc, "bridgeParameter", "BridgeParameter", AgentTypes.qname("GetBridgeInformationResponseBridgeParameter"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
