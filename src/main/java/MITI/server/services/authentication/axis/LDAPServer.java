/*
 * Describes one LDAP server connection as an Axis bean of eleven properties: ten strings and an
 * ObjectDefinition identifier. Values move only through plain getters and setters with no checks,
 * so any string, including null, is stored and serialized as given. A static block describes every
 * property to Axis in alphabetical order, and the serializer and deserializer factories wrap that
 * one shared description.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "LDAPServer" type in the "mir:Authentication" namespace; the counterpart of
 * MITI.server.services.authentication.LDAPServer that MIRAxisUtil converts.
 */
public class LDAPServer implements java.io.Serializable {
    /**
     * Every field here is an object reference and all descriptors mark them nillable. An unset
     * field therefore travels as a nil element and comes back as null.
     */
    private java.lang.String description;

    private java.lang.String email;

    private java.lang.String groupMember;

    private java.lang.String groupSearch;

    /**
     * login and user are separate properties, and this class establishes no link between them.
     */
    private java.lang.String login;

    private java.lang.String name;

    private java.lang.String password;

    /**
     * The identifier is the one non-string property and the only one whose XML type lies in
     * mir:ServerUtil.
     */
    private ObjectDefinition serverId;

    /**
     * This is free text; the class enforces no set of allowed server types.
     */
    private java.lang.String serverType;

    /**
     * The URL is not parsed or validated here, so a malformed value is carried unchanged.
     */
    private java.lang.String url;

    private java.lang.String user;

    /**
     * BeanDeserializer needs this constructor: it creates an empty instance and then calls the
     * setter for each element it reads.
     */
    public LDAPServer() {
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public java.lang.String getEmail() {
        return email;
    }

    public void setEmail(java.lang.String email) {
        this.email = email;
    }

    public java.lang.String getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(java.lang.String groupMember) {
        this.groupMember = groupMember;
    }

    public java.lang.String getGroupSearch() {
        return groupSearch;
    }

    public void setGroupSearch(java.lang.String groupSearch) {
        this.groupSearch = groupSearch;
    }

    public java.lang.String getLogin() {
        return login;
    }

    public void setLogin(java.lang.String login) {
        this.login = login;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getPassword() {
        return password;
    }

    public void setPassword(java.lang.String password) {
        this.password = password;
    }

    public ObjectDefinition getServerId() {
        return serverId;
    }

    public void setServerId(ObjectDefinition serverId) {
        this.serverId = serverId;
    }

    public java.lang.String getServerType() {
        return serverType;
    }

    public void setServerType(java.lang.String serverType) {
        this.serverType = serverType;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public void setUrl(java.lang.String url) {
        this.url = url;
    }

    public java.lang.String getUser() {
        return user;
    }

    public void setUser(java.lang.String user) {
        this.user = user;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LDAPServer.class, true);

    static {
        // This block must follow the typeDesc field initializer, since static initializers run top
        // to bottom and typeDesc would otherwise still be null.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Authentication", "LDAPServer"));
        // One variable is reused, but a new ElementDesc is created before each field. addFieldDesc
        // keeps the object it is given, so changing that object afterwards would alter a field
        // already added.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match the getDescription and setDescription pair, which the bean
        // serializer and deserializer use to read and write the value.
        elemField.setFieldName("description");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "description"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("email");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "email"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("groupMember");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "groupMember"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("groupSearch");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "groupSearch"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("login");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "login"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("password");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "password"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("serverId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "serverId"));
        // serverId is the only element with a complex XML type, ObjectDefinition in
        // mir:ServerUtil. Its serialization therefore relies on a type mapping existing for that
        // type.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("serverType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "serverType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("url");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "url"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("user");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "user"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        // Adding a property takes a new field, its getter and setter, and one more ElementDesc
        // block here. The block order sets the element order the bean serializer writes.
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
        // mechType is unused, and a new serializer is built on every call around the shared
        // typeDesc.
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
        // Mirrors getSerializer, so both directions use the same field list and element names.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
