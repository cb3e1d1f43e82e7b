/*
 * Pairs a short association type code with an optional Condition, forming one step of a
 * LinkIdentifier. The static block describes both properties to Axis, and the serializer and
 * deserializer factories reuse that description. A LinkPart therefore serializes by nesting its
 * Condition and, through it, the ConditionValue array.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "LinkPart" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.LinkPart that MIRAxisUtil converts.
 */
public class LinkPart implements java.io.Serializable {
    /**
     * This class treats the code as an opaque short. It defaults to 0 and, being a primitive, is
     * always written.
     */
    private short associationType;

    /**
     * The condition may be null, in which case its element is sent as nil. A non-null Condition is
     * written by its own bean serializer.
     */
    private Condition condition;

    public LinkPart() {
    }

    public short getAssociationType() {
        return associationType;
    }

    public void setAssociationType(short associationType) {
        this.associationType = associationType;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LinkPart.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("associationType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "associationType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        // Marked not nillable because a short cannot be null. xsd:short has the same range as
        // Java's short, -32768 to 32767.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("condition");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "condition"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Condition"));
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
        // The deserializer needs the public no-argument constructor to create an empty LinkPart
        // before filling it through the setters.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
