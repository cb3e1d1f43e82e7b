/*
 * Describes a path as an ordered array of LinkPart steps, each with a short association type and
 * an optional Condition. LinkPart holds a Condition, whose terms hold AttributeIdentifiers, which
 * may hold LinkIdentifiers again. These beans therefore nest recursively, and serializing one
 * walks the whole chain through each class's own typeDesc.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "LinkIdentifier" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.mir.LinkIdentifier that MIRAxisUtil converts.
 */
public class LinkIdentifier implements java.io.Serializable {
    /**
     * Array order is kept on the wire. The array may be null or empty, and readers must handle
     * both.
     */
    private LinkPart[] associations;

    public LinkIdentifier() {
    }

    public LinkPart[] getAssociations() {
        return associations;
    }

    public void setAssociations(LinkPart[] associations) {
        this.associations = associations;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LinkIdentifier.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("associations");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "associations"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart"));
        elemField.setNillable(true);
        // Each step is written as an item element in mir:Log, inside an associations element in
        // mir:ServerUtil.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Log", "item"));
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
        // mechType is unused. The new serializer shares the one static typeDesc.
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
        // Each item element is read back as a LinkPart through that class's own description.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
