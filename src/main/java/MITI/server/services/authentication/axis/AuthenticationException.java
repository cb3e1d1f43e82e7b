/*
 * Axis fault type for authentication errors raised by the SOAP Authentication service, carrying
 * the type metadata that its bean serializer and deserializer use to map it to the mir:ServerUtil
 * XML type.
 */
package MITI.server.services.authentication.axis;

/**
 * Axis fault for authentication errors reported by the Authentication service.
 */
public class AuthenticationException extends org.apache.axis.AxisFault  implements java.io.Serializable {
    /**
     * Holds the object being compared while equals runs; it is reset to null before equals
     * returns.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * With no fields compared, any AuthenticationException equals any other, and objects of other
     * types give false.
     */
    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AuthenticationException)) return false;
        AuthenticationException other = (AuthenticationException) obj;
        if (obj == null) return false;
        if (this == obj) return true;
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
    /**
     * Returns 1 for every instance, which agrees with equals treating all instances alike.
     */
    @Override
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
        new org.apache.axis.description.TypeDesc(AuthenticationException.class, true);

    static {
        // Registers the XML type name that Axis associates with this class when reading or writing
        // the fault.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    /**
     * Serializer and deserializer both use the shared typeDesc, so a change to it affects both
     * directions.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

	/**
	 * Writes this fault as the detail element named qname through the given serialization context.
	 */
	public void writeDetails(javax.xml.namespace.QName qname, org.apache.axis.encoding.SerializationContext context) throws java.io.IOException{
		context.serialize(qname, null, this);
	}
}
