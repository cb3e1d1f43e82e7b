/*
 * Bean for one bridge parameter: identifier and client text go as attributes, the value as the
 * _value element. Arrays of it become repeated BridgeParameter elements in
 * BridgeRunConfigurationType and BrowseType.
 */
package MITI.sf.client.axis.gen;

/**
 * A bridge parameter of a run: its identifier, the value and the client-side text it was made from.
 */
public class BridgeParameterType implements java.io.Serializable {

    private java.lang.String bridgeParameterIdentifier;
    private java.lang.String clientSpecifiedText;
    /**
     * The parameter's value, sent as a child element rather than an attribute.
     */
    private java.lang.String _value;

    public BridgeParameterType() {
    }

    public java.lang.String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }

    public void setBridgeParameterIdentifier(java.lang.String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }

    public java.lang.String getClientSpecifiedText() {
        return clientSpecifiedText;
    }

    public void setClientSpecifiedText(java.lang.String clientSpecifiedText) {
        this.clientSpecifiedText = clientSpecifiedText;
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(BridgeParameterType.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeParameterIdentifier", "bridgeParameterIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "clientSpecifiedText", "clientSpecifiedText", AgentTypes.STRING);
        // isArray false, so at most one _value element.
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
