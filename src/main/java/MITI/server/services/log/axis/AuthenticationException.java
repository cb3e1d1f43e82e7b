/*
 * A SOAP fault with no properties of its own, whose XML type is AuthenticationException in
 * mir:ServerUtil. When Axis writes the fault it calls writeDetails, and the override serializes
 * the fault object itself as the detail. Because the typeDesc has no field descriptions, that
 * detail carries the type but no fields.
 */
package MITI.server.services.log.axis;

/**
 * Axis fault for a session the server does not accept.
 */
public class AuthenticationException extends org.apache.axis.AxisFault implements java.io.Serializable {
    /**
     * The public no-argument constructor lets the bean deserializer create the fault when a
     * message carrying this type is read.
     */
    public AuthenticationException() {
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AuthenticationException.class, true);

    static {
        // This is the only metadata. The fault's message and other inherited state get no element
        // descriptions here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"));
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
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Writes this fault itself as the detail element under the given name.
     */
    public void writeDetails(javax.xml.namespace.QName qname, org.apache.axis.encoding.SerializationContext context) throws java.io.IOException {
        // The null means no extra XML attributes are added to the detail element.
        context.serialize(qname, null, this);
    }
}
