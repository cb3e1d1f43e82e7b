/*
 * Carries an attribute's value for the Operation calls. It has the same type, name and link as
 * AttributeIdentifier, plus the value text, its value type, a list of possible values and
 * udpDescription. A static TypeDesc lists all seven properties in order, and both factory methods
 * build their bean serializer or deserializer from it, so a property without an entry there is not
 * sent. The class does not extend AttributeIdentifier, so the shared properties are declared here
 * again and must be kept in step by hand.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "AttributeValue" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.mir.AttributeValue.
 */
public class AttributeValue implements java.io.Serializable {
    /**
     * The value is held as text whatever valueType says; this class does no conversion.
     */
    private java.lang.String value;

    private java.lang.String valueType;

    /**
     * May be null or empty; each element is written as its own item element.
     */
    private java.lang.String[] possibleValues;

    private java.lang.String udpDescription;

    /**
     * A primitive short that defaults to 0; it is the only property here that cannot be null.
     */
    private short type;

    private java.lang.String name;

    private LinkIdentifier link;

    /**
     * The deserializer starts from this empty instance: every reference is null and type is 0
     * until the setters run.
     */
    public AttributeValue() {
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    public java.lang.String getValueType() {
        return valueType;
    }

    public void setValueType(java.lang.String valueType) {
        this.valueType = valueType;
    }

    public java.lang.String[] getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(java.lang.String[] possibleValues) {
        this.possibleValues = possibleValues;
    }

    public java.lang.String getUdpDescription() {
        return udpDescription;
    }

    public void setUdpDescription(java.lang.String udpDescription) {
        this.udpDescription = udpDescription;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public LinkIdentifier getLink() {
        return link;
    }

    public void setLink(LinkIdentifier link) {
        this.link = link;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AttributeValue.class, true);

    static {
        // typeDesc exists here because its initializer precedes this block in the source.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("valueType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "valueType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("possibleValues");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "possibleValues"));
        // For an array property, the XML type given is the type of each entry (string), not of the
        // array as a whole.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        // Array entries are named item in the mir:Operation namespace, not in mir:ServerUtil like
        // the rest of this type.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("udpDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "udpDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        // Non-nillable because a short cannot be null; every other property of this type is
        // nillable.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("link");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "link"));
        // The nested link is written with the LinkIdentifier XML type, the same as in
        // AttributeIdentifier.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Shared by every instance and by both factories, so all seven field entries apply to
        // every serialization of this type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType plays no part; the serializer depends only on the class, the XML type and the
        // static field list.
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
        // Fills a new instance through the setters, matching elements by the names registered
        // above, the possibleValues items included.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
