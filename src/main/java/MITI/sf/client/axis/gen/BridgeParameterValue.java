/*
 * Bean wrapping a single string, sent as the optional _value child element; that one element is
 * its whole metadata, set in the static block.
 */
package MITI.sf.client.axis.gen;

/**
 * A saved or historical value of a bridge parameter.
 */
public class BridgeParameterValue implements java.io.Serializable {

    /**
     * The only content of the bean.
     */
    private java.lang.String _value;

    public BridgeParameterValue() {
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(BridgeParameterValue.class);

    static {
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
