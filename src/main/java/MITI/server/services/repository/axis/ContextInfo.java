/*
 * Carries a context's parent identifier and stitching ids over SOAP, on top of the properties
 * inherited from ModelInfo. The static block fills one shared TypeDesc when the class loads. The
 * serializer and deserializer factories below hand that same TypeDesc to the Axis bean codecs, so
 * the field descriptors decide the element names and XML types. The TypeDesc is built with parent
 * search on, so descriptors of ModelInfo can be reached through it.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "ContextInfo" type in the "mir:Repository" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.repository.ContextInfo.
 */
public class ContextInfo extends ModelInfo implements java.io.Serializable {
    /**
     * Written as the parentId element with the ServerUtil ObjectIdentifier type; a null value goes
     * out as nil because its descriptor is nillable.
     */
    private ObjectIdentifier parentId;

    /**
     * Kept by reference: the setter stores the caller's array and the getter returns that same
     * array, so later changes to it show up when the bean is serialized.
     */
    private int[] stitchingIds;

    public ContextInfo() {
    }

    public ObjectIdentifier getParentId() {
        return parentId;
    }

    public void setParentId(ObjectIdentifier parentId) {
        this.parentId = parentId;
    }

    public int[] getStitchingIds() {
        return stitchingIds;
    }

    public void setStitchingIds(int[] stitchingIds) {
        this.stitchingIds = stitchingIds;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ContextInfo.class, true);

    static {
        // The typeDesc field is declared above this block, which must stay that way because the
        // block reads it.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Repository", "ContextInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parentId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "parentId"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("stitchingIds");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "stitchingIds"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(true);
        // Each array entry is written as an item child, so ids {3, 7} become two item elements
        // holding 3 and 7 inside stitchingIds.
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
        // mechType is not used; every call builds a new BeanSerializer around the one shared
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
