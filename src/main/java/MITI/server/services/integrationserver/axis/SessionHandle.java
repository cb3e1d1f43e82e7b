/*
 * Carries a server session's identity over SOAP: a session id and parent session id, a user id,
 * name and full name, two boolean flags and a verification key string. Its common SessionHandle
 * counterpart is the first parameter of nearly every Log method. The static block builds one
 * TypeDesc at class load that lists all eight fields. In it the three ints and two booleans are
 * required elements and the three strings are nillable. getSerializer and getDeserializer share
 * this TypeDesc with every serializer or deserializer they make.
 */
package MITI.server.services.integrationserver.axis;

/**
 * Bean mapped to the "SessionHandle" type in the "mir:ServerUtil" namespace; the counterpart of
 * MITI.server.services.common.SessionHandle that MIRAxisUtil converts.
 */
public class SessionHandle implements java.io.Serializable {
    /**
     * Boolean flag written as a required xsd:boolean; if it is never set, it is sent as false.
     */
    private boolean namedLicense;

    /**
     * An int has no null value, so 0 is sent when this is never set.
     */
    private int parentSessionId;

    private int sessionId;

    /**
     * Required boolean that stays false unless set.
     */
    private boolean thirdPartyUser;

    /**
     * The strings in this bean are nillable, so null is sent as a nil element and read back as
     * null.
     */
    private java.lang.String userFullName;

    private int userId;

    private java.lang.String userName;

    /**
     * Held and sent exactly as given; nothing in this bean checks or derives it.
     */
    private java.lang.String verificationKey;

    /**
     * The bean deserializer builds the handle through this constructor and then the setters, which
     * is why every field has a public setter.
     */
    public SessionHandle() {
    }

    /**
     * This boolean getter uses the is- prefix, which bean introspection accepts for the
     * namedLicense property.
     */
    public boolean isNamedLicense() {
        return namedLicense;
    }

    public void setNamedLicense(boolean namedLicense) {
        this.namedLicense = namedLicense;
    }

    public int getParentSessionId() {
        return parentSessionId;
    }

    public void setParentSessionId(int parentSessionId) {
        this.parentSessionId = parentSessionId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public java.lang.String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(java.lang.String userFullName) {
        this.userFullName = userFullName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public java.lang.String getUserName() {
        return userName;
    }

    public void setUserName(java.lang.String userName) {
        this.userName = userName;
    }

    public java.lang.String getVerificationKey() {
        return verificationKey;
    }

    public void setVerificationKey(java.lang.String verificationKey) {
        this.verificationKey = verificationKey;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SessionHandle.class, true);

    static {
        // All eight elements below are qualified in mir:ServerUtil, the same namespace as the type
        // name set here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("namedLicense");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "namedLicense"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // Primitive fields are declared non-nillable because a boolean or an int can never be
        // null.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parentSessionId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "parentSessionId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sessionId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "sessionId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("thirdPartyUser");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "thirdPartyUser"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userFullName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "userFullName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // userFullName may be nil, unlike the int and boolean fields around it.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "userId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "userName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("verificationKey");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "verificationKey"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the same instance the static block filled, so changes made through it affect all
        // later serializers and deserializers.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Every call makes a new serializer, and mechType plays no part.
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
        // Reads a SessionHandle element back into a new bean, using typeDesc to map element names
        // to setters.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
