/*
 * Describes one column of a specification as a SOAP bean: a set of root object identifiers, a
 * title, an array of nested sub-column beans, udpVal and a boolean flag. The static typeDesc
 * places the elements in the Operation namespace. The rootIds entries, however, are typed as
 * ServerUtil ObjectIdentifier, and the subColumns entries are written through the
 * SpecSubColumnInfo mapping. getSerializer and getDeserializer share that descriptor with new Axis
 * bean serializer and deserializer instances.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "SpecColumnInfo" type in the "mir:Operation" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.operation.SpecColumnInfo.
 */
public class SpecColumnInfo implements java.io.Serializable {
    /**
     * Stored and returned by reference. A null array is allowed and can be sent as nil, and each
     * entry goes inside an item element.
     */
    private ObjectIdentifier[] rootIds;

    private java.lang.String title;

    /**
     * Each entry is a full SpecSubColumnInfo bean written with that class's own metadata. For
     * example, two sub-columns become two item children of subColumns.
     */
    private SpecSubColumnInfo[] subColumns;

    private java.lang.String udpVal;

    /**
     * The only non-nillable field, so false is sent when it was never set.
     */
    private boolean ultimateSourceOnly;

    /**
     * The public no-argument constructor lets the deserializer create the bean before it calls the
     * setters.
     */
    public SpecColumnInfo() {
    }

    public ObjectIdentifier[] getRootIds() {
        return rootIds;
    }

    public void setRootIds(ObjectIdentifier[] rootIds) {
        this.rootIds = rootIds;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public SpecSubColumnInfo[] getSubColumns() {
        return subColumns;
    }

    public void setSubColumns(SpecSubColumnInfo[] subColumns) {
        this.subColumns = subColumns;
    }

    public java.lang.String getUdpVal() {
        return udpVal;
    }

    public void setUdpVal(java.lang.String udpVal) {
        this.udpVal = udpVal;
    }

    public boolean isUltimateSourceOnly() {
        return ultimateSourceOnly;
    }

    public void setUltimateSourceOnly(boolean ultimateSourceOnly) {
        this.ultimateSourceOnly = ultimateSourceOnly;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SpecColumnInfo.class, true);

    static {
        // Runs after typeDesc is created, because static initializers run in text order; moving it
        // above the field would leave typeDesc null.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "SpecColumnInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("rootIds");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "rootIds"));
        // The element name is in the Operation namespace, but the item type is in ServerUtil, so
        // both namespaces must be mapped for this field.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("title");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "title"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("subColumns");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "subColumns"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:Operation", "SpecSubColumnInfo"));
        elemField.setNillable(true);
        // Items reuse the element name item, the same name used by rootIds; the enclosing element
        // keeps the two lists apart.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("udpVal");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "udpVal"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("ultimateSourceOnly");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "ultimateSourceOnly"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the descriptor shared by all serializers of this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and builds a bean serializer from the caller's types plus this class's
        // field map.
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
        // Uses the same descriptor, so renaming an element changes both directions.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
