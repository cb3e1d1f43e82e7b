/*
 * Holds one log event as a serializable bean that Axis maps to the LogEvent type of the mir:Log
 * namespace. The fields are plain getter and setter properties. The static type descriptor names
 * each field's XML element and schema type, and the serializer and deserializer factories pass
 * that descriptor to the Axis bean serializer and deserializer. The int and long properties are
 * declared non-nillable, while the string, array and session properties are nillable, so only the
 * latter may be sent as null.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "LogEvent" type in the "mir:Log" namespace; the counterpart of
 * MITI.server.services.common.LogEvent that MIRAxisUtil converts.
 */
public class LogEvent implements java.io.Serializable {
    private java.lang.String code;

    /**
     * level, logObjectId and logObjectModelId are primitives, so an unset value is sent as 0
     * rather than left out.
     */
    private int level;

    private int logObjectId;

    private int logObjectModelId;

    /**
     * Sent as an array whose members use the element name item; a null array is allowed.
     */
    private java.lang.String[] parameters;

    /**
     * Like time, this defaults to 0 when never set, and that 0 is what goes on the wire.
     */
    private long sequenceNumber;

    /**
     * The element lives in mir:Log but its type is the SessionHandle bean of this package,
     * described under mir:ServerUtil.
     */
    private SessionHandle sessionId;

    private java.lang.String stackTrace;

    private java.lang.String text;

    private java.lang.String threadId;

    private long time;

    public LogEvent() {
    }

    public java.lang.String getCode() {
        return code;
    }

    public void setCode(java.lang.String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLogObjectId() {
        return logObjectId;
    }

    public void setLogObjectId(int logObjectId) {
        this.logObjectId = logObjectId;
    }

    public int getLogObjectModelId() {
        return logObjectModelId;
    }

    public void setLogObjectModelId(int logObjectModelId) {
        this.logObjectModelId = logObjectModelId;
    }

    public java.lang.String[] getParameters() {
        return parameters;
    }

    public void setParameters(java.lang.String[] parameters) {
        this.parameters = parameters;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public SessionHandle getSessionId() {
        return sessionId;
    }

    public void setSessionId(SessionHandle sessionId) {
        this.sessionId = sessionId;
    }

    public java.lang.String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(java.lang.String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public java.lang.String getText() {
        return text;
    }

    public void setText(java.lang.String text) {
        this.text = text;
    }

    public java.lang.String getThreadId() {
        return threadId;
    }

    public void setThreadId(java.lang.String threadId) {
        this.threadId = threadId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LogEvent.class, true);

    static {
        // All element names below are in mir:Log; every schema type is an XML Schema built-in
        // except the one for sessionId.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Log", "LogEvent"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // Each field name here must match a bean property exactly, since the descriptor ties the
        // XML element to the property of that name.
        elemField.setFieldName("code");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "code"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("level");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "level"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        // Non-nillable because the Java field is a primitive that cannot hold null.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("logObjectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "logObjectId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("logObjectModelId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "logObjectModelId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parameters");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "parameters"));
        // For an array property the XML type names the member type, string, and the item QName
        // below gives each member's element name.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Log", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sequenceNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "sequenceNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sessionId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "sessionId"));
        // The only element whose type comes from mir:ServerUtil; the stub registers the
        // SessionHandle bean under that same QName.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("stackTrace");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "stackTrace"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("text");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "text"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("threadId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "threadId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("time");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "time"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // time is written as an xsd:long and, like sequenceNumber, may not be nil.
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
        // Each call builds a fresh serializer over the shared static descriptor; the mechType
        // argument is not used.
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
        // The deserializer uses the same descriptor, so reading and writing agree on element names
        // and types.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
