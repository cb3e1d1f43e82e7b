/*
 * Holds three int paging values, pageSize, pageNumber and sortOrder, as a SOAP-encodable bean
 * whose wire form is fixed by a static TypeDesc in the mir:ServerUtil namespace. The serializer
 * and deserializer factories wrap the Axis bean codecs around that shared description.
 * RepositorySoapBindingStub sends a Page as the last argument of its paged list operations,
 * listBusinessEntities, listBusinessGroupRelationships and listTechnicalEntities.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "Page" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.filters.Page.
 */
public class Page implements java.io.Serializable {
    /**
     * No range is checked here: zero, negative and any other int values are kept as given. A new
     * Page holds 0 in all three fields.
     */
    private int pageSize;

    private int pageNumber;

    private int sortOrder;

    public Page() {
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Page.class, true);

    static {
        // The three addFieldDesc calls below fix the element order as pageSize, pageNumber,
        // sortOrder. Each element is a non-nillable xsd:int because the properties are primitives
        // that cannot be null.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Page"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pageSize");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "pageSize"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pageNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "pageNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sortOrder");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "sortOrder"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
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
        // mechType is ignored. Each call builds a fresh BeanSerializer that shares the one static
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
        // The deserializer reads the same typeDesc, so a renamed field or element has to be
        // changed in the static block, which covers both directions at once.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
