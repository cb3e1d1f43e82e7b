/*
 * Carries one attribute as a SOAP bean: an AttributeType, a string value and an int position. A
 * static typeDesc in the ServerUtil namespace maps the three fields. getSerializer and
 * getDeserializer pass it to new Axis bean serializer and deserializer instances.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "Attribute" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.external.Attribute.
 */
public class Attribute implements java.io.Serializable {
    /**
     * A nested bean written with whatever serializer is registered for the ServerUtil
     * AttributeType type; it can be null and sent as nil.
     */
    private AttributeType type;

    private java.lang.String value;

    /**
     * Non-nillable, so a never-set position is sent as 0. Nothing here checks the range.
     */
    private int position;

    /**
     * The deserializer needs this public no-argument constructor to create the bean before it
     * calls the setters.
     */
    public Attribute() {
    }

    public AttributeType getType() {
        return type;
    }

    public void setType(AttributeType type) {
        this.type = type;
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Attribute.class, true);

    static {
        // Runs after typeDesc is created, because of text order. Each field gets its own new
        // ElementDesc.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Attribute"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeType"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("position");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "position"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the descriptor shared by all serializers made below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Ignores mechType; the types come from the caller and the field map comes from typeDesc.
        return
          new org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Uses the same typeDesc as the serializer, so element names match when reading and
        // writing.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
