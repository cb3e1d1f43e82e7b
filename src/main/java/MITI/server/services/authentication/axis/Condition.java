/*
 * Wraps an array of ConditionValue entries as an Axis bean. The static block registers a single
 * array field, and the serializer and deserializer factories build bean handlers around that
 * shared metadata. Any change to the field list must keep matching the getter and setter names.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "Condition" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.Condition that MIRAxisUtil converts.
 */
public class Condition implements java.io.Serializable {
    /**
     * The array is stored and returned by reference with no copy. Null is accepted, and the
     * descriptor marks the element nillable so it travels as nil.
     */
    private ConditionValue[] values;

    public Condition() {
    }

    public ConditionValue[] getValues() {
        return values;
    }

    public void setValues(ConditionValue[] values) {
        this.values = values;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Condition.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Condition"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("values");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "values"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue"));
        elemField.setNillable(true);
        // Each array member is written as an element named item, and that name lies in the
        // mir:Authentication namespace even though the Condition type itself is in mir:ServerUtil.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Authentication", "item"));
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
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
