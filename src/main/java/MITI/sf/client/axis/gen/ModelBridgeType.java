/*
 * Groups one bridge specification from three parts, bridge, vendor and tool. Each part is a nested
 * element rather than an attribute.
 */
package MITI.sf.client.axis.gen;

/**
 * One bridge specification (element ModelBridge).
 */
public class ModelBridgeType implements java.io.Serializable {

    /**
     * Each part can be null until set, so callers reading nested fields must check first.
     */
    private ModelBridgeBridgeType bridge;
    private ModelBridgeVendorType vendor;
    private ModelBridgeToolType tool;

    public ModelBridgeType() {
    }

    public ModelBridgeBridgeType getBridge() {
        return bridge;
    }

    public void setBridge(ModelBridgeBridgeType bridge) {
        this.bridge = bridge;
    }

    public ModelBridgeVendorType getVendor() {
        return vendor;
    }

    public void setVendor(ModelBridgeVendorType vendor) {
        this.vendor = vendor;
    }

    public ModelBridgeToolType getTool() {
        return tool;
    }

    public void setTool(ModelBridgeToolType tool) {
        this.tool = tool;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(ModelBridgeType.class);

    static {
        // Properties map to capitalised element names, for example bridge to Bridge. The false
        // flag on each marks a single, non-repeating element.
        AgentTypes.element(typeDesc, "bridge", "Bridge", AgentTypes.qname("ModelBridgeBridgeType"), false);
        AgentTypes.element(typeDesc, "vendor", "Vendor", AgentTypes.qname("ModelBridgeVendorType"), false);
        AgentTypes.element(typeDesc, "tool", "Tool", AgentTypes.qname("ModelBridgeToolType"), false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
