/*
 * Holds the state of one session, sent as a SOAP bean: its id, a nested ObjectDefinition, start
 * and end times, status, type and user id. A static typeDesc in the ServerUtil namespace maps each
 * field to an element. The serializer and deserializer factories below pass that descriptor to new
 * Axis bean serializer and deserializer instances. Only mainObjectId can be null or nil. Every
 * numeric field is non-nillable, so it is always written and defaults to 0 when never set.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "SessionInfo" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.mir.SessionInfo.
 */
public class SessionInfo implements java.io.Serializable {
    private int sessionId;

    /**
     * Holds a nested bean, not a plain id. It is written with whatever serializer is registered
     * for the ServerUtil ObjectDefinition type, and it is the only field that can be null or sent
     * as nil.
     */
    private ObjectDefinition mainObjectId;

    /**
     * Stored as given, with no check against endTime. A bean that never had it set sends 0.
     */
    private long startTime;

    /**
     * Like startTime, it defaults to 0 when never set, and nothing here requires it to be no
     * earlier than startTime.
     */
    private long endTime;

    /**
     * Any int is kept unchanged. The bean gives status and type no meaning.
     */
    private int status;

    private int type;

    private int userId;

    /**
     * The deserializer needs this public no-argument constructor to create an empty bean before it
     * calls the setters.
     */
    public SessionInfo() {
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public ObjectDefinition getMainObjectId() {
        return mainObjectId;
    }

    public void setMainObjectId(ObjectDefinition mainObjectId) {
        this.mainObjectId = mainObjectId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SessionInfo.class, true);

    static {
        // Runs once, after the typeDesc field initializer above it. Each element gets its own new
        // ElementDesc because typeDesc keeps the one it was given.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "SessionInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sessionId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "sessionId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mainObjectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "mainObjectId"));
        // The element type is the ServerUtil ObjectDefinition, so a serializer for that type must
        // be registered for this field to be written or read.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("startTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "startTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // Non-nillable, because a long field cannot hold null.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("endTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "endTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("status");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "status"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "userId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one descriptor built at class load.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Only the field mapping comes from this class, and the types come
        // from the caller.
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
        // Shares typeDesc with getSerializer, so reading and writing use the same names.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
