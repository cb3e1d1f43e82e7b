/*
 * Carries one named operation argument. Its value sits in one of several slots: a string, an int,
 * an object identifier or a bridge transformation parameter, with a short type code alongside.
 * Nothing here ties the type code to the filled slot or clears the other slots, so this class does
 * not decide which slot is meaningful. The static block registers all six properties once, in a
 * TypeDesc shared by the serializer and deserializer factories, and the order of those
 * registrations is the order of the elements in the XML.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "OperationParameter" type in the "mir:Operation" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.operation.OperationParameter.
 */
public class OperationParameter implements java.io.Serializable {
    private java.lang.String name;

    private java.lang.String stringValue;

    /**
     * A primitive int, so it is 0 when never set. This class alone cannot tell that default from a
     * real 0.
     */
    private int intValue;

    private ObjectIdentifier mirObjectId;

    private MimbTransformationParameter mimbParameterValue;

    /**
     * A short code, 0 by default. This class neither defines its values nor checks it against the
     * filled slot.
     */
    private short type;

    public OperationParameter() {
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getStringValue() {
        return stringValue;
    }

    public void setStringValue(java.lang.String stringValue) {
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public ObjectIdentifier getMirObjectId() {
        return mirObjectId;
    }

    public void setMirObjectId(ObjectIdentifier mirObjectId) {
        this.mirObjectId = mirObjectId;
    }

    public MimbTransformationParameter getMimbParameterValue() {
        return mimbParameterValue;
    }

    public void setMimbParameterValue(MimbTransformationParameter mimbParameterValue) {
        this.mimbParameterValue = mimbParameterValue;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperationParameter.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "OperationParameter"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("stringValue");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "stringValue"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Nillable: an unset stringValue is written as a nil element, unlike intValue and type,
        // which always appear.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("intValue");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "intValue"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        // Not nillable, so every parameter carries an intValue element, with 0 when another slot
        // holds the value.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mirObjectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "mirObjectId"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mimbParameterValue");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "mimbParameterValue"));
        // The element name is in mir:Operation, but the type is the mir:ServerUtil
        // MimbTransformationParameter bean defined in this package.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "MimbTransformationParameter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        // Registered last, so the type code follows all the value slots in the element order.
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
        // mechType is ignored, and each call returns a new BeanSerializer over the shared
        // typeDesc.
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
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
