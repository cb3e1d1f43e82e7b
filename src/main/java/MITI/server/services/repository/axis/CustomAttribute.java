/*
 * Holds the definition of a user-defined attribute for SOAP transfer: its identifier, name,
 * description, entity-type scope, data type, default value and allowed values. The static block
 * registers one element descriptor per property with the shared TypeDesc. The serializer and
 * deserializer factories pass that TypeDesc to the Axis bean codecs. Adding a property therefore
 * needs both a getter and setter pair and a matching addFieldDesc entry, or it is not mapped to
 * XML. Every property is an object type and every descriptor is nillable, so a bean fresh from the
 * no-argument constructor serializes as nil elements only.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "CustomAttribute" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.external.CustomAttribute.
 */
public class CustomAttribute implements java.io.Serializable {
    /**
     * Written as a nested ServerUtil ObjectIdentifier element, or nil when null.
     */
    private ObjectIdentifier udpId;

    private java.lang.String name;

    private java.lang.String description;

    /**
     * scope is itself an EntityType bean, so it is written as a nested element whose content comes
     * from the TypeDesc of EntityType.
     */
    private EntityType scope;

    private java.lang.String dataType;

    private java.lang.String defaultValue;

    /**
     * Kept by reference like the other arrays here; a caller's array {"A", "B"} goes out as two
     * item elements inside possibleValues, and null goes out as nil.
     */
    private java.lang.String[] possibleValues;

    public CustomAttribute() {
    }

    public ObjectIdentifier getUdpId() {
        return udpId;
    }

    public void setUdpId(ObjectIdentifier udpId) {
        this.udpId = udpId;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public EntityType getScope() {
        return scope;
    }

    public void setScope(EntityType scope) {
        this.scope = scope;
    }

    public java.lang.String getDataType() {
        return dataType;
    }

    public void setDataType(java.lang.String dataType) {
        this.dataType = dataType;
    }

    public java.lang.String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(java.lang.String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public java.lang.String[] getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(java.lang.String[] possibleValues) {
        this.possibleValues = possibleValues;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CustomAttribute.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "CustomAttribute"));
        // One elemField variable is reused: each group assigns a new ElementDesc before setting
        // it, so a descriptor is never changed after addFieldDesc has stored it.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("udpId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "udpId"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "name"));
        // name, description, dataType and defaultValue are all plain xsd:string elements with no
        // further structure imposed here.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("description");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "description"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("scope");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "scope"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "EntityType"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("dataType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "dataType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("defaultValue");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "defaultValue"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("possibleValues");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "possibleValues"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        // The item name uses the Repository namespace even though this type lives in ServerUtil,
        // the same item QName used by the other array fields of this package.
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
        // mechType is not used; a new BeanSerializer is built on each call, sharing the static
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
        // Builds a new BeanDeserializer per call, which fills the properties through the setters
        // as matching elements are read.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
