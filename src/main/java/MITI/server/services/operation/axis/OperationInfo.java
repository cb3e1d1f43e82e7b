/*
 * Describes one operation for SOAP transport: its name, its session handle, the object identifier
 * it refers to, and an abort flag. A static block builds the TypeDesc once at class load. The
 * serializer and deserializer factories both read that TypeDesc, so Axis writes and reads the four
 * properties under the same mir:Operation element names. Only the name and the two nested beans
 * may be nil. The boolean is always present.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "OperationInfo" type in the "mir:Operation" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.operation.OperationInfo.
 */
public class OperationInfo implements java.io.Serializable {
    private java.lang.String operationName;

    private SessionHandle operationSession;

    private ObjectIdentifier operationObjectId;

    /**
     * A primitive, so it defaults to false and can never be absent. The getter uses the boolean
     * "is" prefix, which JavaBeans introspection accepts as the read accessor.
     */
    private boolean abortRequested;

    public OperationInfo() {
    }

    public java.lang.String getOperationName() {
        return operationName;
    }

    public void setOperationName(java.lang.String operationName) {
        this.operationName = operationName;
    }

    public SessionHandle getOperationSession() {
        return operationSession;
    }

    public void setOperationSession(SessionHandle operationSession) {
        this.operationSession = operationSession;
    }

    public ObjectIdentifier getOperationObjectId() {
        return operationObjectId;
    }

    public void setOperationObjectId(ObjectIdentifier operationObjectId) {
        this.operationObjectId = operationObjectId;
    }

    public boolean isAbortRequested() {
        return abortRequested;
    }

    public void setAbortRequested(boolean abortRequested) {
        this.abortRequested = abortRequested;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperationInfo.class, true);

    static {
        // The bean type sits in mir:Operation, and all four element names stay in mir:Operation.
        // Only the XML types of the session and the object id come from mir:ServerUtil.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "OperationInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "operationName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationSession");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "operationSession"));
        // The element is named in mir:Operation but typed as mir:ServerUtil SessionHandle. How the
        // nested bean is written depends on the mapping registered for that type.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationObjectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "operationObjectId"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        // Nillable, so an OperationInfo with no object id still serializes, with a nil element.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("abortRequested");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "abortRequested"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // Not nillable: the flag is always written out as true or false.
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
        // mechType is ignored, and each call builds a new BeanSerializer bound to the shared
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
