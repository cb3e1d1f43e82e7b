/*
 * Describes to Apache Axis how a link pairs a LinkIdentifier with the ObjectDefinition it leads
 * to, so the pair can travel in SOAP messages. The static block fills one TypeDesc, which every
 * instance shares, with one element for each bean property. getSerializer and getDeserializer hand
 * that TypeDesc to Axis bean serializers, so what it declares decides the XML that is written and
 * read.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "LinkedObject" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.LinkedObject that MIRAxisUtil converts.
 */
public class LinkedObject implements java.io.Serializable {
    /**
     * Either field may be null, because both elements are declared nillable below; a missing value
     * is sent as a nil element.
     */
    private LinkIdentifier linkIdentifier;

    private ObjectDefinition object;

    public LinkedObject() {
    }

    public LinkIdentifier getLinkIdentifier() {
        return linkIdentifier;
    }

    public void setLinkIdentifier(LinkIdentifier linkIdentifier) {
        this.linkIdentifier = linkIdentifier;
    }

    public ObjectDefinition getObject() {
        return object;
    }

    public void setObject(ObjectDefinition object) {
        this.object = object;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LinkedObject.class, true);

    static {
        // This block must stay below the typeDesc declaration. Static initializers run in text
        // order, so above it typeDesc would still be null and loading the class would fail.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject"));
        // Each field name must match a getter and setter pair on this bean, because the bean
        // serializer reaches the values through those properties.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("linkIdentifier");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "linkIdentifier"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("object");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "object"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        elemField.setNillable(true);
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
        // mechType is not used; every call builds a new serializer that shares the one static
        // TypeDesc.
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
