/*
 * Pairs a bridge display name with a lastUsed flag, both registered as attributes in the TypeDesc
 * built below. Axis reads it from the DisplayName element of a bridge-list entry.
 */
package MITI.sf.client.axis.gen;

/**
 * The display name of a listed bridge, marked when it was the last one used.
 */
public class GetBridgeListResponseBridgeDisplayName implements java.io.Serializable {

    private java.lang.String bridgeDisplayName;
    /**
     * A primitive boolean, so it defaults to false when never set, and callers cannot tell an
     * explicit false from a missing value.
     */
    private boolean lastUsed;

    public GetBridgeListResponseBridgeDisplayName() {
    }

    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }

    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

    public boolean isLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(boolean lastUsed) {
        this.lastUsed = lastUsed;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeListResponseBridgeDisplayName.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeDisplayName", "bridgeDisplayName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "lastUsed", "lastUsed", AgentTypes.BOOLEAN);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
