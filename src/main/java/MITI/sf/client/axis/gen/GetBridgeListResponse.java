/*
 * Receives the bridges available for one direction: the direction as an attribute, and a repeated
 * Bridge element read into an array of GetBridgeListResponseBridge. Both are registered in the
 * TypeDesc that getTypeDesc returns to Axis.
 */
package MITI.sf.client.axis.gen;

/**
 * The bridges of one direction.
 */
public class GetBridgeListResponse implements java.io.Serializable {

    private DirectionType direction;
    /**
     * Null until set, and the setter stores the array it is given rather than a copy.
     */
    private GetBridgeListResponseBridge[] bridge;

    public GetBridgeListResponse() {
    }

    public DirectionType getDirection() {
        return direction;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    public GetBridgeListResponseBridge[] getBridge() {
        return bridge;
    }

    public void setBridge(GetBridgeListResponseBridge[] bridge) {
        this.bridge = bridge;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeListResponse.class);

    static {
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        AgentTypes.element(typeDesc, "bridge", "Bridge", AgentTypes.qname("GetBridgeListResponseBridge"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
