/*
 * Carries one term of a condition: an attribute reference, a value string, a case-sensitivity flag
 * and two byte-coded operators. The static block describes each property to Axis with its element
 * name, XML schema type and nillability, in the same order as the fields. The serializer and
 * deserializer factories reuse that one static description, so the XML shape is fixed by the
 * block.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "ConditionValue" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.ConditionValue that MIRAxisUtil converts.
 */
public class ConditionValue implements java.io.Serializable {
    private AttributeIdentifier attribute;

    /**
     * An unset flag is false, and the element is always present in the XML because the descriptor
     * marks it not nillable.
     */
    private boolean caseSensitive;

    /**
     * This class treats the code as an opaque byte. It defaults to 0 and maps to xsd:byte, so only
     * values from -128 to 127 can arrive.
     */
    private byte comparisonOperator;

    /**
     * Like comparisonOperator, this is a raw byte code with default 0, sent as a non-nillable
     * xsd:byte.
     */
    private byte logicOperator;

    private java.lang.String value;

    public ConditionValue() {
    }

    public AttributeIdentifier getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeIdentifier attribute) {
        this.attribute = attribute;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public byte getComparisonOperator() {
        return comparisonOperator;
    }

    public void setComparisonOperator(byte comparisonOperator) {
        this.comparisonOperator = comparisonOperator;
    }

    public byte getLogicOperator() {
        return logicOperator;
    }

    public void setLogicOperator(byte logicOperator) {
        this.logicOperator = logicOperator;
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ConditionValue.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // Each setFieldName must equal the bean property name given by the getter and setter pair,
        // or the bean serializer cannot match the XML element to the property.
        elemField.setFieldName("attribute");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "attribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("caseSensitive");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "caseSensitive"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // Primitive properties are marked not nillable because a boolean or byte field can never
        // hold null, so their elements are always written.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("comparisonOperator");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "comparisonOperator"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("logicOperator");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "logicOperator"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Like attribute, value can be null and is then sent as a nil element.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer on every call. mechType is ignored, and only the shared
        // typeDesc ties the output to this class's field list.
        return
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
