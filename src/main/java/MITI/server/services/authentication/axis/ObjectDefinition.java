/*
 * Carries a repository object over SOAP: its attributes, its numeric entity and object types, its
 * name and its links to other objects, on top of the model and object ids it inherits from
 * ObjectIdentifier. Each link is a LinkedObject that wraps a further ObjectDefinition, so one
 * message can carry a nested tree of objects. The static block registers only this class's own
 * five properties. The TypeDesc is built with parent search on, so the inherited ids are described
 * by ObjectIdentifier's own block.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "ObjectDefinition" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.ObjectDefinition that MIRAxisUtil converts.
 */
public class ObjectDefinition extends ObjectIdentifier implements java.io.Serializable {
    /**
     * May be null; the element is declared nillable below.
     */
    private AttributeValue[] attributes;

    /**
     * Primitive, so never null: an unset value goes out as 0, and the element is declared not
     * nillable.
     */
    private int entityType;

    private LinkedObject[] links;

    private java.lang.String objectName;

    private short objectType;

    public ObjectDefinition() {
    }

    public AttributeValue[] getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributeValue[] attributes) {
        this.attributes = attributes;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public LinkedObject[] getLinks() {
        return links;
    }

    public void setLinks(LinkedObject[] links) {
        this.links = links;
    }

    public java.lang.String getObjectName() {
        return objectName;
    }

    public void setObjectName(java.lang.String objectName) {
        this.objectName = objectName;
    }

    public short getObjectType() {
        return objectType;
    }

    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ObjectDefinition.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("attributes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "attributes"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue"));
        elemField.setNillable(true);
        // Each array entry is written as an "item" element in the mir:Authentication namespace,
        // even though the array element itself is in mir:ServerUtil. Both sides must agree on this
        // item name.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Authentication", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entityType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "entityType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("links");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "links"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject"));
        elemField.setNillable(true);
        // Links use the same item naming as attributes; each entry is a LinkedObject, whose own
        // TypeDesc then describes the nested object.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Authentication", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectType"));
        // xsd:short matches the short field, so only values from -32768 to 32767 can be carried.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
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
