/*
 * Extends AttributeIdentifier with four string properties: a value, its value type, a description
 * and a list of allowed values. It carries its own static TypeDesc for the SOAP type
 * AttributeValue. The flag true given to the TypeDesc constructor lets Axis search the parent
 * classes' descriptors, which is how the inherited link, name and type fields are found. The
 * static serializer factories here hide those of the parent class, so Axis, when given this class,
 * always gets this class's descriptor rather than the parent's.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "AttributeValue" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.AttributeValue that MIRAxisUtil converts.
 */
public class AttributeValue extends AttributeIdentifier implements java.io.Serializable {
    /**
     * May be null, and is registered as nillable. When set, each entry is written as a separate
     * array item.
     */
    private java.lang.String[] possibleValues;

    private java.lang.String udpDescription;

    private java.lang.String value;

    private java.lang.String valueType;

    public AttributeValue() {
    }

    public java.lang.String[] getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(java.lang.String[] possibleValues) {
        this.possibleValues = possibleValues;
    }

    public java.lang.String getUdpDescription() {
        return udpDescription;
    }

    public void setUdpDescription(java.lang.String udpDescription) {
        this.udpDescription = udpDescription;
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    public java.lang.String getValueType() {
        return valueType;
    }

    public void setValueType(java.lang.String valueType) {
        this.valueType = valueType;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AttributeValue.class, true);

    static {
        // Only the four fields declared in this class are registered here. The inherited fields
        // come from the parent's descriptor.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("possibleValues");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "possibleValues"));
        // The XML type names the item type, string. The array shape comes from the Java field
        // being String[].
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        // Each array entry is written as an element named item in the mir:Authentication
        // namespace, while the field's own element uses mir:ServerUtil.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Authentication", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("udpDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "udpDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // All four fields are objects, so all four are nillable. This differs from the parent,
        // whose short type field is not.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("valueType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "valueType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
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
        // Bound to this class's typeDesc, so the output covers both the inherited fields and the
        // four added here.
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
        // Mirrors getSerializer, so an AttributeValue read back uses the same field mapping it was
        // written with.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
