/*
 * Wraps an array of OperationParameter so that a list of arguments travels as one mir:Operation
 * element. The static TypeDesc defines that element, and the bean serializer and deserializer
 * factories both use it.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "OperationParameters" type in the "mir:Operation" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.operation.OperationParameters.
 */
public class OperationParameters implements java.io.Serializable {
    /**
     * Stored by reference without a copy. It may be null, in which case it is written as a nil
     * element because the field is nillable. Entries keep their array order.
     */
    private OperationParameter[] parameters;

    public OperationParameters() {
    }

    public OperationParameter[] getParameters() {
        return parameters;
    }

    public void setParameters(OperationParameter[] parameters) {
        this.parameters = parameters;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperationParameters.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "OperationParameters"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parameters");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "parameters"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:Operation", "OperationParameter"));
        elemField.setNillable(true);
        // Each entry appears as an "item" element in mir:Operation, the same item name the
        // mir:ServerUtil arrays in this package use.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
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
        // mechType is ignored, and every call builds a new BeanSerializer bound to the shared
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
