/*
 * Describes one sub-column inside a SpecColumnInfo as a SOAP bean with a title, a byte type and an
 * int stack position. A static typeDesc in the Operation namespace maps the three fields, and
 * getSerializer and getDeserializer pass it to fresh Axis bean serializer and deserializer
 * instances. Only the title can be null or nil.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "SpecSubColumnInfo" type in the "mir:Operation" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.operation.SpecSubColumnInfo.
 */
public class SpecSubColumnInfo implements java.io.Serializable {
    private java.lang.String title;

    /**
     * Sent as xsd:byte, so only values from -128 to 127 fit. The field is non-nillable and
     * defaults to 0.
     */
    private byte type;

    /**
     * Any int is kept unchanged. Since the field is non-nillable, a never-set position and an
     * explicit 0 arrive the same way.
     */
    private int stackPosition;

    /**
     * The deserializer creates the bean through this constructor and then calls the setters.
     */
    public SpecSubColumnInfo() {
    }

    public java.lang.String getTitle() {
        return title;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getStackPosition() {
        return stackPosition;
    }

    public void setStackPosition(int stackPosition) {
        this.stackPosition = stackPosition;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SpecSubColumnInfo.class, true);

    static {
        // Runs after the typeDesc field initializer, because static initializers run in text
        // order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "SpecSubColumnInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("title");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "title"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "type"));
        // The XML type matches the Java byte, so a value read from XML outside the byte range
        // cannot be stored in this field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("stackPosition");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "stackPosition"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one descriptor built at class load.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; only the field mapping comes from this class.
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
        // Shares typeDesc with the serializer, so element names match in both directions.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
