/*
 * Carries one audit record over SOAP with nine properties: three ints (auditObjectId,
 * auditObjectModelId, userId), two longs (sequenceNumber, time) and four strings (auditObjectPath,
 * code, text, userName). Both the type and every element are in the mir:Log namespace, unlike the
 * mir:ServerUtil beans beside it. The static block binds each property to its element once when
 * the class loads. getSerializer and getDeserializer wrap that shared description in Axis bean
 * serializers.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "AuditEvent" type in the "mir:Log" namespace; the counterpart of
 * MITI.server.services.common.AuditEvent that MIRAxisUtil converts.
 */
public class AuditEvent implements java.io.Serializable {
    /**
     * A primitive int like this one stays 0 when a deserialized message omits it, so a 0 cannot be
     * told apart from a missing element.
     */
    private int auditObjectId;

    private int auditObjectModelId;

    private java.lang.String auditObjectPath;

    private java.lang.String code;

    /**
     * Kept as a 64-bit long on both sides (xsd:long), so a value such as 3000000000, which would
     * overflow an int, round-trips unchanged.
     */
    private long sequenceNumber;

    private java.lang.String text;

    /**
     * Sent as a raw xsd:long, not as xsd:dateTime, so the receiver gets the same number and has to
     * interpret its unit itself.
     */
    private long time;

    private int userId;

    private java.lang.String userName;

    public AuditEvent() {
    }

    public int getAuditObjectId() {
        return auditObjectId;
    }

    public void setAuditObjectId(int auditObjectId) {
        this.auditObjectId = auditObjectId;
    }

    public int getAuditObjectModelId() {
        return auditObjectModelId;
    }

    public void setAuditObjectModelId(int auditObjectModelId) {
        this.auditObjectModelId = auditObjectModelId;
    }

    public java.lang.String getAuditObjectPath() {
        return auditObjectPath;
    }

    public void setAuditObjectPath(java.lang.String auditObjectPath) {
        this.auditObjectPath = auditObjectPath;
    }

    public java.lang.String getCode() {
        return code;
    }

    public void setCode(java.lang.String code) {
        this.code = code;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public java.lang.String getText() {
        return text;
    }

    public void setText(java.lang.String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AuditEvent.class, true);

    static {
        // Changing this namespace or any element name below changes the XML on the wire, so both
        // ends must be updated together.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Log", "AuditEvent"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("auditObjectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "auditObjectId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        // The primitive properties (the two object ids, sequenceNumber, time and userId) are not
        // nillable, since a Java primitive has no null to map xsi:nil onto.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("auditObjectModelId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "auditObjectModelId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("auditObjectPath");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "auditObjectPath"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // The string properties are nillable, so a null path, code, text or userName is sent as
        // nil and read back as null.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("code");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "code"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sequenceNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "sequenceNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("text");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "text"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("time");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "time"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "userId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "userName"));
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
        // mechType is unused. Each call makes a new BeanSerializer around the single shared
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
        // The bean deserializer creates the object through the public no-argument constructor and
        // then fills it through the setters, so both must stay public.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
