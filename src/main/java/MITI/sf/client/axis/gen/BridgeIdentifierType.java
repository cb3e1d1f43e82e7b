/*
 * Bean naming a bridge by identifier and direction, both sent as unqualified attributes; the
 * static block builds the TypeDesc the bean serializer reads.
 */
package MITI.sf.client.axis.gen;

/**
 * Identifies a bridge.
 */
public class BridgeIdentifierType implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    /**
     * Sent as the enumeration's string, IMPORT or EXPORT.
     */
    private DirectionType direction;

    public BridgeIdentifierType() {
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

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(BridgeIdentifierType.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
