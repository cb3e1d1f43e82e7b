/*
 * Bean for one value of an enumerated parameter, holding an identifier and a text value with plain
 * accessors that do no checks. The static block declares identifier through AgentTypes.attribute
 * and _value through AgentTypes.element, both as strings. It records that field-to-XML description
 * once in a TypeDesc, which getTypeDesc hands to the Axis serializers.
 */
package MITI.sf.client.axis.gen;

/**
 * One value of an enumerated bridge parameter (element PossibleValue).
 */
public class PossibleValueType implements java.io.Serializable {

    private java.lang.String identifier;
    private java.lang.String _value;

    public PossibleValueType() {
    }

    public java.lang.String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(java.lang.String identifier) {
        this.identifier = identifier;
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(PossibleValueType.class);

    static {
        AgentTypes.attribute(typeDesc, "identifier", "identifier", AgentTypes.STRING);
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
