/*
 * Receives the specifications of all bridges as a repeated ModelBridge element. That element is
 * read into an array of ModelBridgeType, the only element registered in this class's TypeDesc.
 */
package MITI.sf.client.axis.gen;

/**
 * The specifications of all bridges.
 */
public class GetBridgeSpecsResponse implements java.io.Serializable {

    /**
     * Null until the setter runs, and the setter keeps the array it is given.
     */
    private ModelBridgeType[] modelBridge;

    public GetBridgeSpecsResponse() {
    }

    public ModelBridgeType[] getModelBridge() {
        return modelBridge;
    }

    public void setModelBridge(ModelBridgeType[] modelBridge) {
        this.modelBridge = modelBridge;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeSpecsResponse.class);

    static {
        AgentTypes.element(typeDesc, "modelBridge", "ModelBridge", AgentTypes.qname("ModelBridgeType"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
