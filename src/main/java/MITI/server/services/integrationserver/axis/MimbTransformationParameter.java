/*
 * Holds a bridge id and the array of bridge parameters for one transformation as an Axis SOAP
 * bean. The static block fills one shared TypeDesc when the class loads. getSerializer and
 * getDeserializer pass that same TypeDesc to new bean serializers and deserializers, so the names,
 * types and nillability declared there govern both writing and reading. Reading creates the bean
 * through the no-arg constructor and fills it through the setters.
 */
package MITI.server.services.integrationserver.axis;

/**
 * Bean mapped to the "MimbTransformationParameter" type in the "mir:IntegrationServer" namespace; the counterpart of
 * MITI.server.services.common.MimbTransformationParameter that MIRAxisUtil converts.
 */
public class MimbTransformationParameter implements java.io.Serializable {
    /**
     * Written as a nillable xsd:string element, so null travels as a nil element rather than being
     * rejected.
     */
    private java.lang.String bridgeId;

    /**
     * Null is sent as a nil element, while an empty array is sent as an element with no item
     * children.
     */
    private BridgeParameter[] parameters;

    /**
     * The bean deserializer needs this public no-argument constructor to make the instance it then
     * fills.
     */
    public MimbTransformationParameter() {
    }

    public java.lang.String getBridgeId() {
        return bridgeId;
    }

    public void setBridgeId(java.lang.String bridgeId) {
        this.bridgeId = bridgeId;
    }

    public BridgeParameter[] getParameters() {
        return parameters;
    }

    public void setParameters(BridgeParameter[] parameters) {
        this.parameters = parameters;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(MimbTransformationParameter.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:IntegrationServer", "MimbTransformationParameter"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("bridgeId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:IntegrationServer", "bridgeId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        // Each field gets a fresh ElementDesc; changing the first one instead would alter the
        // descriptor already added.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parameters");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:IntegrationServer", "parameters"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:IntegrationServer", "BridgeParameter"));
        elemField.setNillable(true);
        // Each array entry is written as an item element inside the parameters wrapper.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:IntegrationServer", "item"));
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
        // mechType is not read; every call builds a new serializer, but all of them share the one
        // static typeDesc.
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
