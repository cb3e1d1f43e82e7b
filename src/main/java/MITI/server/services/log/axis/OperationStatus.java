/*
 * Reports on one operation as an Axis JavaBean: its id, a status code, an array of LogEvent
 * records and a boolean named thereMoreLogEvents. Axis reads and writes these four properties
 * through the static TypeDesc, which puts the type and all of its elements in the mir:Log
 * namespace. The serializer and deserializer factories both bind that same descriptor, so a
 * property added here also needs a matching entry in the static block.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "OperationStatus" type in the "mir:Log" namespace; the counterpart of
 * MITI.server.services.log.OperationStatus that MIRAxisUtil converts.
 */
public class OperationStatus implements java.io.Serializable {
    /**
     * The setter stores the caller's array reference and the getter returns it without copying;
     * null is allowed and is written as a nil element.
     */
    private LogEvent[] logEvents;

    private int operationId;

    private int statusCode;

    /**
     * Exposed through isThereMoreLogEvents rather than a get method, which the JavaBeans
     * convention accepts for a primitive boolean, so Axis still finds the property by this name.
     */
    private boolean thereMoreLogEvents;

    public OperationStatus() {
    }

    public LogEvent[] getLogEvents() {
        return logEvents;
    }

    public void setLogEvents(LogEvent[] logEvents) {
        this.logEvents = logEvents;
    }

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isThereMoreLogEvents() {
        return thereMoreLogEvents;
    }

    public void setThereMoreLogEvents(boolean thereMoreLogEvents) {
        this.thereMoreLogEvents = thereMoreLogEvents;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperationStatus.class, true);

    static {
        // Unlike ObjectDefinition and SessionHandle, which use mir:ServerUtil, this type and its
        // element names live in mir:Log.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Log", "OperationStatus"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("logEvents");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "logEvents"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:Log", "LogEvent"));
        elemField.setNillable(true);
        // Each LogEvent in the array is written inside its own element named item.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Log", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "operationId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("statusCode");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "statusCode"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("thereMoreLogEvents");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "thereMoreLogEvents"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // A primitive boolean has no null, so the element is always present.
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
        // Builds a new deserializer per call over the shared descriptor; the mechType argument
        // plays no part.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
