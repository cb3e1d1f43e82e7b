/*
 * Groups an Entity, a RelationshipType and an int position into a SOAP-encodable bean in the
 * mir:ServerUtil namespace. A static TypeDesc fixes the element order as entity, relationshipType,
 * position, and both factory methods share it with the Axis bean codecs. The stub's relationship
 * list operations, such as listBusinessRelationships, return arrays of this bean.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "Relationship" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.external.Relationship.
 */
public class Relationship implements java.io.Serializable {
    /**
     * May be null: a new Relationship has no entity, and the static block marks this element
     * nillable.
     */
    private Entity entity;

    private RelationshipType relationshipType;

    /**
     * A primitive int, so it defaults to 0 and its element is declared non-nillable.
     */
    private int position;

    public Relationship() {
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public RelationshipType getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(RelationshipType relationshipType) {
        this.relationshipType = relationshipType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Relationship.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Relationship"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entity");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "entity"));
        // The element type is the Entity bean type of mir:ServerUtil, so the nested value is
        // written as that complex type rather than as a simple value.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Entity"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("relationshipType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "relationshipType"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "RelationshipType"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("position");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "position"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        // Non-nillable because a Java int cannot be null; a position of 0 is indistinguishable
        // from an unset one.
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
        // mechType is ignored. A new BeanSerializer wraps the shared typeDesc on every call.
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
