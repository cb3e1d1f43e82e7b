/*
 * Carries a filter built from one attribute value, a system flag and a list of int ids, as a
 * JavaBean that Axis moves in and out of SOAP messages. The static TypeDesc, built once when the
 * class loads, maps each property to an element name and schema type. getSerializer and
 * getDeserializer wrap that one shared descriptor in a new Axis bean serializer or deserializer on
 * each call.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "AttributeFilter" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.filters.AttributeFilter.
 */
public class AttributeFilter implements java.io.Serializable {
    private java.lang.String attributeValue;

    private boolean system;

    /**
     * The getter and setter pass this array reference through without copying it, so a caller that
     * edits the returned array changes this filter's ids.
     */
    private int[] ids;

    public AttributeFilter() {
    }

    public java.lang.String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(java.lang.String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AttributeFilter.class, true);

    static {
        // This block relies on typeDesc already being assigned. Java runs static initializers in
        // textual order, and the field initializer appears above this block.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeFilter"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("attributeValue");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "attributeValue"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("system");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "system"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // system is a primitive boolean, so it is not nillable; if an incoming message omits it,
        // it keeps its default of false.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("ids");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "ids"));
        // For an array property, the XML type names the item type, int. Each id goes out inside an
        // element named item in the mir:Repository namespace, not in mir:ServerUtil.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(true);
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
        // Every serializer made here shares the same static typeDesc.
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
