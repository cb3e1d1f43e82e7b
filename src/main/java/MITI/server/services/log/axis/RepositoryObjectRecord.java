/*
 * Describes one node in a tree: each record has a count, a short element type code and an array of
 * child records of the same class. A whole hierarchy therefore travels as nested XML. Axis reads
 * and writes it through the static TypeDesc, which gives the children property this same schema
 * type so that nesting can repeat to any depth.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "RepositoryObjectRecord" type in the "mir:Log" namespace; the counterpart of
 * MITI.server.services.log.RepositoryObjectRecord that MIRAxisUtil converts.
 */
public class RepositoryObjectRecord implements java.io.Serializable {
    /**
     * Recursive: a leaf holds null or an empty array, and null is written as a nil element. The
     * setter keeps the given reference, and nothing here copies or checks the nested arrays.
     */
    private RepositoryObjectRecord[] children;

    /**
     * Primitive int, 0 until set.
     */
    private int count;

    private short elementType;

    public RepositoryObjectRecord() {
    }

    public RepositoryObjectRecord[] getChildren() {
        return children;
    }

    public void setChildren(RepositoryObjectRecord[] children) {
        this.children = children;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public short getElementType() {
        return elementType;
    }

    public void setElementType(short elementType) {
        this.elementType = elementType;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RepositoryObjectRecord.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Log", "RepositoryObjectRecord"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("children");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "children"));
        // The children are typed as RepositoryObjectRecord itself, which is what lets nested
        // records be deserialized with this same descriptor at every level.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:Log", "RepositoryObjectRecord"));
        elemField.setNillable(true);
        // Every child is wrapped in an element named item.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Log", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("count");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "count"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("elementType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "elementType"));
        // Mapped to xsd:short to match the Java short field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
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
        // mechType is unused; each call creates a new BeanSerializer sharing the one static
        // descriptor.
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
