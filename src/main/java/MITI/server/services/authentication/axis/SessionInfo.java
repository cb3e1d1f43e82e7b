/*
 * Describes one session for SOAP: its id, owning user, numeric type and status, start and end
 * times, and the object held in mainObjectId. Unlike the mir:ServerUtil beans beside it, this type
 * and its elements are in the mir:Authentication namespace. mainObjectId, however, refers to the
 * ObjectDefinition type of mir:ServerUtil, so writing a SessionInfo also uses ObjectDefinition's
 * description and, through its links, LinkedObject's. The static block builds the description
 * once, and the serializer factories share it.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "SessionInfo" type in the "mir:Authentication" namespace; the counterpart of
 * MITI.server.services.common.mir.SessionInfo that MIRAxisUtil converts.
 */
public class SessionInfo implements java.io.Serializable {
    /**
     * A long, sent as xsd:long. The bean does not relate it to startTime, so an end before the
     * start passes through unchanged.
     */
    private long endTime;

    /**
     * Despite its name, this holds a full ObjectDefinition with attributes and links, not just its
     * ids. Null is allowed and is sent as nil.
     */
    private ObjectDefinition mainObjectId;

    private int sessionId;

    private long startTime;

    /**
     * status and type are plain ints; this bean keeps no range for them and gives their values no
     * meaning.
     */
    private int status;

    private int type;

    private int userId;

    public SessionInfo() {
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ObjectDefinition getMainObjectId() {
        return mainObjectId;
    }

    public void setMainObjectId(ObjectDefinition mainObjectId) {
        this.mainObjectId = mainObjectId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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
        // A type with the same local name in mir:ServerUtil would be a different XML type, so the
        // namespace here must match the one the peer uses for SessionInfo.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Authentication", "SessionInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("endTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "endTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mainObjectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "mainObjectId"));
        // The element is in mir:Authentication but its type is in mir:ServerUtil, so the
        // ObjectDefinition type must be mapped for this field to deserialize.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sessionId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "sessionId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("startTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "startTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("status");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "status"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "userId"));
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
        // mechType is unused; each call returns a new serializer that shares typeDesc.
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
