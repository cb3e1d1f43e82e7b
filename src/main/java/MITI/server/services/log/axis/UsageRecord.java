/*
 * Holds usage figures for the log service in the form Axis sends over SOAP: a last-used time and
 * two counters. A static TypeDesc describes them to Axis, and both factory methods build their
 * bean serializer or deserializer from it. Compared with SessionStatistics, it has the same
 * counters but no total-time fields.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "UsageRecord" type in the "mir:Log" namespace; the counterpart of
 * MITI.server.services.log.UsageRecord that MIRAxisUtil converts.
 */
public class UsageRecord extends ObjectDefinition implements java.io.Serializable {
    /**
     * A long passed through as is; this class fixes no unit for it.
     */
    private long lastUsed;

    private int operationCount;

    private int sessionCount;

    /**
     * Needed for deserialization: the instance is created empty, with every property 0, and then
     * filled one setter at a time.
     */
    public UsageRecord() {
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public int getOperationCount() {
        return operationCount;
    }

    public void setOperationCount(int operationCount) {
        this.operationCount = operationCount;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(UsageRecord.class, true);

    static {
        // typeDesc is already built here, because the field initializer precedes this block in
        // textual order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Log", "UsageRecord"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lastUsed");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "lastUsed"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // A primitive property cannot be null, so its element is declared non-nillable and is
        // always written.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationCount");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "operationCount"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sessionCount");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "sessionCount"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The same static object that both factory methods hand to Axis.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not consulted, so every mechanism gets the same bean serializer over this
        // type's field list.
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
        // Reads elements back by the names registered above; an element with no matching
        // ElementDesc has no property to land in.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
