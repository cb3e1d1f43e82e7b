/*
 * Describes one node of a lineage result: flags, identifier, entity type, display name, icon path
 * and attributes. Data enters through the setters or through BeanDeserializer. The static block
 * maps each property to an element in mir:Repository, typed by XML Schema or by mir:ServerUtil
 * types, and the hooks give Axis codecs for both directions that use that mapping.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "LineageEntity" type in the "mir:Repository" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.repository.LineageEntity.
 */
public class LineageEntity implements java.io.Serializable {
    /**
     * The only primitive property. It is not nillable and stays 0 when a message omits it. Nothing
     * here gives the bits a meaning.
     */
    private int flags;

    private ObjectIdentifier id;

    /**
     * Kept as an EntityType object, whereas ObjectDefinition stores its entity type as a plain
     * int.
     */
    private EntityType entityType;

    private java.lang.String name;

    private java.lang.String iconPath;

    /**
     * The getter returns this same array, so changes a caller makes to its entries change the
     * entity. Null is allowed and is distinct from an empty array.
     */
    private Attribute[] attributes;

    public LineageEntity() {
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public ObjectIdentifier getId() {
        return id;
    }

    public void setId(ObjectIdentifier id) {
        this.id = id;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getIconPath() {
        return iconPath;
    }

    public void setIconPath(java.lang.String iconPath) {
        this.iconPath = iconPath;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LineageEntity.class, true);

    static {
        // Element names are in mir:Repository, but id, entityType and attributes take their types
        // from mir:ServerUtil. Those nested values are therefore written by the mappings
        // registered for those type names, not by this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Repository", "LineageEntity"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("flags");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "flags"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "id"));
        // Nillable, so an entity without an identifier can still be sent.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entityType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "entityType"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "EntityType"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("iconPath");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "iconPath"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("attributes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "attributes"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Attribute"));
        elemField.setNillable(true);
        // Each attribute is wrapped in an item element in mir:Repository. For example, two
        // attributes give one attributes element with two item children.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Repository", "item"));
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
        // mechType is ignored, and a new serializer is built on each call.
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
        // Fills the bean through the no-argument constructor and the setters, in the element order
        // set above.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
