/*
 * Carries the pair of integers that identifies a repository object, a model id and an object id,
 * as a JavaBean that Axis can serialize. Its static TypeDesc maps both to non-nillable xsd:int
 * elements. ObjectDefinition extends this class, so both properties appear in that type too.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "ObjectIdentifier" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.ObjectIdentifier that MIRAxisUtil converts.
 */
public class ObjectIdentifier implements java.io.Serializable {
    /**
     * Primitive, so it is 0 until set and can never be nil in XML.
     */
    private int modelId;

    private int objectId;

    public ObjectIdentifier() {
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ObjectIdentifier.class, true);

    static {
        // Each fieldName must match a getter and setter pair on this class, because Axis pairs
        // descriptors with bean properties by that name.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("modelId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "modelId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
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
        // Returns a fresh BeanSerializer over the single static descriptor on every call; mechType
        // is ignored.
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
