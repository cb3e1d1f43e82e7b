/*
 * Describes the SOAP wire form of a text search request: a complete-match flag, a parent name, and
 * three word lists (exact, any, not). The static block builds one shared TypeDesc that names each
 * bean property, its element in the mir:ServerUtil namespace and its XML Schema type.
 * getSerializer and getDeserializer hand that same TypeDesc to the Axis bean serializer and
 * deserializer. As a result, the element names, their order and their nillability all come from
 * that block and not from reflection alone.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "SearchText" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.mir.SearchText.
 */
public class SearchText implements java.io.Serializable {
    /**
     * A new bean starts with false, and the descriptor marks it not nillable, so it always goes
     * out as an xsd:boolean value.
     */
    private boolean completeMatch;

    private java.lang.String parentName;

    /**
     * This getter and the others return the stored array itself, so a caller that changes its
     * elements changes this bean too.
     */
    private java.lang.String[] exactWords;

    private java.lang.String[] anyWords;

    private java.lang.String[] notWords;

    public SearchText() {
    }

    public boolean getCompleteMatch() {
        return completeMatch;
    }

    public void setCompleteMatch(boolean completeMatch) {
        this.completeMatch = completeMatch;
    }

    public java.lang.String getParentName() {
        return parentName;
    }

    public void setParentName(java.lang.String parentName) {
        this.parentName = parentName;
    }

    public java.lang.String[] getExactWords() {
        return exactWords;
    }

    public void setExactWords(java.lang.String[] exactWords) {
        this.exactWords = exactWords;
    }

    public java.lang.String[] getAnyWords() {
        return anyWords;
    }

    public void setAnyWords(java.lang.String[] anyWords) {
        this.anyWords = anyWords;
    }

    public java.lang.String[] getNotWords() {
        return notWords;
    }

    public void setNotWords(java.lang.String[] notWords) {
        this.notWords = notWords;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SearchText.class, true);

    static {
        // The order of the addFieldDesc calls below is the order kept in typeDesc, which the bean
        // serializer follows when it writes the child elements.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "SearchText"));
        // A fresh ElementDesc is made for each property, because changing one after it was added
        // would change the descriptor already held by typeDesc.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match the bean property (getCompleteMatch/setCompleteMatch);
        // renaming the accessors without changing this string breaks the mapping.
        elemField.setFieldName("completeMatch");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "completeMatch"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parentName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "parentName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("exactWords");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "exactWords"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        // Each array element is written as an item child in the mir:Repository namespace, while
        // the wrapping element stays in mir:ServerUtil; both sides must agree on this.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Repository", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("anyWords");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "anyWords"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Repository", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("notWords");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "notWords"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Repository", "item"));
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single static descriptor shared by every serializer and deserializer built
        // below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; each call builds a new BeanSerializer around the shared typeDesc,
        // using the Java and XML types the caller passes in.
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
        // Mirrors getSerializer: each call returns a new BeanDeserializer driven by the same
        // typeDesc, so both directions use one field layout.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
