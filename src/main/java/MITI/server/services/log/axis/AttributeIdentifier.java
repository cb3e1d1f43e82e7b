/*
 * Carries an attribute reference over SOAP as a name, a short type code and an optional
 * LinkIdentifier path. Axis metadata binds each bean property to an element in the mir:ServerUtil
 * namespace. The static block fills the shared typeDesc once when the class loads, and
 * getSerializer and getDeserializer hand that same description to Axis's bean serializers. The
 * properties, their descriptors and the XML names therefore have to change together.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "AttributeIdentifier" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.AttributeIdentifier that MIRAxisUtil converts.
 */
public class AttributeIdentifier implements java.io.Serializable {
    /**
     * Declared nillable, so a null link is sent as nil and read back as null.
     */
    private LinkIdentifier link;

    private java.lang.String name;

    /**
     * This is a primitive, so it is never null. It is 0 when unset or when a message omits it, and
     * the descriptor marks it as not nillable.
     */
    private short type;

    public AttributeIdentifier() {
    }

    public LinkIdentifier getLink() {
        return link;
    }

    public void setLink(LinkIdentifier link) {
        this.link = link;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AttributeIdentifier.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier"));
        // Each setFieldName must match a bean property with a getter and a setter. Renaming a
        // property without changing its descriptor breaks that element's mapping.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("link");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "link"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        elemField.setNillable(false);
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
        // mechType is unused. Every call builds a new serializer over the one static typeDesc.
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
