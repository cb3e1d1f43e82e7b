/*
 * Holds one id and value pair of strings as an Axis bean. Its XML type and both elements are in
 * the mir:IntegrationServer namespace, unlike the mir:ServerUtil beans beside it.
 */
package MITI.server.services.integrationserver.axis;

/**
 * Bean mapped to the "BridgeParameter" type in the "mir:IntegrationServer" namespace; the counterpart of
 * MITI.server.services.common.BridgeParameter that MIRAxisUtil converts.
 */
public class BridgeParameter implements java.io.Serializable {
    private java.lang.String id;

    private java.lang.String value;

    /**
     * Kept for the Axis bean deserializer, which creates the bean empty and then calls setId and
     * setValue.
     */
    public BridgeParameter() {
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(BridgeParameter.class, true);

    static {
        // Matches Q_BridgeParameter in IntegrationServerSoapBindingStub, the QName that the stub
        // pairs with this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:IntegrationServer", "BridgeParameter"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:IntegrationServer", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Both fields are nillable strings, so either may be null on the wire.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:IntegrationServer", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Looked up by Axis as a static method to get the field mapping.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Builds a fresh BeanSerializer with the caller's Java and XML types and the shared
        // typeDesc; mechType is ignored.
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
        // The reading counterpart, likewise ignoring mechType.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
