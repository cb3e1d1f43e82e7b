/*
 * Defines a SOAP fault type, derived from AxisFault, that Apache Axis maps to the
 * OperationException XML type in the mir:Operation namespace. The Operation interface declares it
 * on every call except getOperationStatus. It carries no fields of its own, so its type metadata
 * names only the XML type.
 */
package MITI.server.services.operation.axis;

public class OperationException  extends org.apache.axis.AxisFault  implements java.io.Serializable {
    public OperationException() {
    }

    private java.lang.Object __equalsCalc = null;
    /**
     * With no fields to compare, any two OperationException instances, subclasses included, are
     * equal; message and other AxisFault state are not compared.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof OperationException)) return false;
        OperationException other = (OperationException) obj;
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
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // A constant 1 for every instance, consistent with equals treating all instances as equal.
        int _hashCode = 1;
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperationException.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "OperationException"));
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

    /**
     * Serializes this object as the element named qname with a null attribute list, handing the
     * work to the given SerializationContext.
     */
    public void writeDetails(javax.xml.namespace.QName qname, org.apache.axis.encoding.SerializationContext context) throws java.io.IOException {
        context.serialize(qname, null, this);
    }
}
