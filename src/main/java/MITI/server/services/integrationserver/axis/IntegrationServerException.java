/*
 * Axis fault type for server-side errors of the integration service, with no fields of its own.
 * equals treats any two instances as equal and hashCode returns 1 for each, since there is no
 * state to compare. The static TypeDesc names it IntegrationServerException in the
 * mir:IntegrationServer namespace, and writeDetails writes the fault itself as the detail element
 * under the name it is given.
 */
package MITI.server.services.integrationserver.axis;

public class IntegrationServerException extends org.apache.axis.AxisFault  implements java.io.Serializable {
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof IntegrationServerException)) return false;
        IntegrationServerException other = (IntegrationServerException) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry guard kept for symmetry with the bean types; with no fields nothing nested is
        // compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true;
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(IntegrationServerException.class, true);

    static {
        // Fault detail is typed in the mir:IntegrationServer namespace, not mir:ServerUtil as the
        // bean types are.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"));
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
     * Serializes this fault under qname with no extra attributes, so the fault object itself forms
     * the detail content.
     */
    public void writeDetails(javax.xml.namespace.QName qname, org.apache.axis.encoding.SerializationContext context) throws java.io.IOException {
        context.serialize(qname, null, this);
    }

}
