/*
 * Holds one label's id, type, name and object count as a bean that Axis moves through SOAP
 * messages. The static block records how each property maps to an XML element and schema type. The
 * serializer and deserializer hooks pass that same typeDesc to Axis's bean codecs, so reading and
 * writing follow one mapping.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "Label" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.mir.Label.
 */
public class Label implements java.io.Serializable {
    /**
     * Like type and objectCount, this stays 0 when a received message omits the element, because
     * the no-argument constructor sets nothing.
     */
    private int id;

    private int type;

    /**
     * The only property marked nillable in the metadata, so a null name is allowed on the wire
     * while the three int properties are not.
     */
    private java.lang.String name;

    private int objectCount;

    public Label() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public int getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Label.class, true);

    static {
        // The field descriptions are added in the order id, type, name, objectCount, and that
        // order sets the element order in the message. Renaming a Java property without changing
        // its setFieldName entry breaks the mapping.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Label"));
        // One variable is reused for every property. Each description must be passed to
        // addFieldDesc before the variable is reassigned, since typeDesc keeps the object that was
        // added.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectCount");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectCount"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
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
        // mechType is ignored, and a new BeanSerializer is returned on every call.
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
        // BeanDeserializer builds a Label through the public no-argument constructor and then
        // calls the setters, so both must stay public.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
