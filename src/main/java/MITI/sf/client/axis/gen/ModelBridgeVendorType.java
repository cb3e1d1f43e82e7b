/*
 * Holds the vendor of a bridge specification as three string attributes: name, id and web.
 */
package MITI.sf.client.axis.gen;

/**
 * Vendor part of a bridge specification (element Vendor).
 */
public class ModelBridgeVendorType implements java.io.Serializable {

    private java.lang.String name;
    /**
     * The vendor id is a separate field from ModelBridgeBridgeType's id, and nothing here links
     * the two.
     */
    private java.lang.String id;
    private java.lang.String web;

    public ModelBridgeVendorType() {
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getWeb() {
        return web;
    }

    public void setWeb(java.lang.String web) {
        this.web = web;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(ModelBridgeVendorType.class);

    static {
        // This follows the same pattern as the other parts: the property name and the XML
        // attribute name are identical, and all use the built-in string type.
        AgentTypes.attribute(typeDesc, "name", "name", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "id", "id", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "web", "web", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
