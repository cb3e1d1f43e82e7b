/*
 * Bundles a list of entities with an aggregation flag for SOAP transfer. The entities are Entity
 * beans written as item elements. The flag is a primitive boolean. The static block describes both
 * for the shared TypeDesc, which the serializer and deserializer factories wrap.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "EntityContext" type in the "mir:Repository" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.repository.EntityContext.
 */
public class EntityContext implements java.io.Serializable {
    /**
     * Kept by reference; null goes out as a nil entities element.
     */
    private Entity[] entities;

    /**
     * A primitive that defaults to false; its descriptor is not nillable, so it is always written,
     * and an unset flag cannot be told apart from false.
     */
    private boolean aggregation;

    public EntityContext() {
    }

    public Entity[] getEntities() {
        return entities;
    }

    public void setEntities(Entity[] entities) {
        this.entities = entities;
    }

    public boolean isAggregation() {
        return aggregation;
    }

    public void setAggregation(boolean aggregation) {
        this.aggregation = aggregation;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EntityContext.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Repository", "EntityContext"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entities");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "entities"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Entity"));
        elemField.setNillable(true);
        // Each Entity in the array is written as an item element, so three entities give three
        // item children inside entities.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Repository", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("aggregation");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "aggregation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // Must stay non-nillable while the field is a primitive boolean, which has no null to map
        // to nil.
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
        // mechType is ignored; each call returns a new BeanSerializer around the shared typeDesc.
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
        // A new BeanDeserializer per call, filling entities and aggregation through their setters.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
