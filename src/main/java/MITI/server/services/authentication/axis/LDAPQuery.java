/*
 * Holds an LDAP query definition as a serializable bean: filter, group DN and search root strings,
 * two ObjectDefinition references and a long modification stamp. Its element names sit in the
 * mir:Authentication namespace, while the ObjectDefinition-typed fields refer to a type in
 * mir:ServerUtil. The serializer and deserializer factories both read the one static TypeDesc
 * built below.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "LDAPQuery" type in the "mir:Authentication" namespace; the counterpart of
 * MITI.server.services.authentication.LDAPQuery that MIRAxisUtil converts.
 */
public class LDAPQuery implements java.io.Serializable {
    private java.lang.String filter;

    private java.lang.String groupDn;

    /**
     * This is a primitive long, so an unset query reports 0 rather than null, and the descriptor
     * marks it not nillable for that reason.
     */
    private long lastModification;

    /**
     * queryId and role are both ObjectDefinition values, and either one may be null, in which case
     * it is sent as a nil element.
     */
    private ObjectDefinition queryId;

    private ObjectDefinition role;

    private java.lang.String searchRoot;

    public LDAPQuery() {
    }

    public java.lang.String getFilter() {
        return filter;
    }

    public void setFilter(java.lang.String filter) {
        this.filter = filter;
    }

    public java.lang.String getGroupDn() {
        return groupDn;
    }

    public void setGroupDn(java.lang.String groupDn) {
        this.groupDn = groupDn;
    }

    public long getLastModification() {
        return lastModification;
    }

    public void setLastModification(long lastModification) {
        this.lastModification = lastModification;
    }

    public ObjectDefinition getQueryId() {
        return queryId;
    }

    public void setQueryId(ObjectDefinition queryId) {
        this.queryId = queryId;
    }

    public ObjectDefinition getRole() {
        return role;
    }

    public void setRole(ObjectDefinition role) {
        this.role = role;
    }

    public java.lang.String getSearchRoot() {
        return searchRoot;
    }

    public void setSearchRoot(java.lang.String searchRoot) {
        this.searchRoot = searchRoot;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LDAPQuery.class, true);

    static {
        // This block must stay below the typeDesc declaration, because Java runs static
        // initializers in source order and typeDesc would otherwise still be null here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Authentication", "LDAPQuery"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("filter");
        // setFieldName must follow any rename of the getter and setter pair, while setXmlName
        // fixes the element name on the wire. Renaming the property and updating only setFieldName
        // therefore leaves the XML unchanged.
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "filter"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("groupDn");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "groupDn"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lastModification");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "lastModification"));
        // lastModification is the only primitive here; it is sent as xsd:long and is never nil.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("queryId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "queryId"));
        // The element name is in mir:Authentication but its content type is ObjectDefinition from
        // mir:ServerUtil, so the element and its type come from different namespaces.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("role");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "role"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("searchRoot");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "searchRoot"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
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
        // Returns a fresh BeanSerializer on each call, built from the caller's Java and XML types
        // plus the shared typeDesc. mechType is not used.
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
        // The bean deserializer creates a new LDAPQuery through the public no-argument constructor
        // and fills it through the setters, so that constructor must stay.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
