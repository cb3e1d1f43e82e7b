/*
 * Carries one set of session statistics across the SOAP boundary of the log service. It holds five
 * primitive properties plus whatever ObjectDefinition adds. A static Axis TypeDesc maps each
 * property to a child element, and both factory methods build their bean serializer or
 * deserializer on that same TypeDesc. A property therefore travels only if it has both a
 * getter/setter pair and an ElementDesc entry in the static block.
 */
package MITI.server.services.log.axis;

/**
 * Bean mapped to the "SessionStatistics" type in the "mir:Log" namespace; the counterpart of
 * MITI.server.services.log.SessionStatistics that MIRAxisUtil converts.
 */
public class SessionStatistics extends ObjectDefinition implements java.io.Serializable {
    /**
     * Stored as a long with no unit or epoch fixed by this class, so it passes through unchanged
     * in both directions.
     */
    private long lastLogin;

    /**
     * The counts are ints, so they cannot hold a value past Integer.MAX_VALUE, whatever the other
     * side holds.
     */
    private int operationCount;

    private int sessionCount;

    /**
     * Each property's Java type must agree with the XML type registered for it in the static block
     * (xsd:long or xsd:int), so a type change here has to be mirrored there.
     */
    private long totalOperationTime;

    private long totalSessionTime;

    /**
     * The bean deserializer creates an empty instance through this constructor and then fills it
     * through the setters; until a setter runs, every property is 0.
     */
    public SessionStatistics() {
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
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

    public long getTotalOperationTime() {
        return totalOperationTime;
    }

    public void setTotalOperationTime(long totalOperationTime) {
        this.totalOperationTime = totalOperationTime;
    }

    public long getTotalSessionTime() {
        return totalSessionTime;
    }

    public void setTotalSessionTime(long totalSessionTime) {
        this.totalSessionTime = totalSessionTime;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SessionStatistics.class, true);

    static {
        // The typeDesc initializer above has already run, because static initializers execute in
        // textual order; moving this block above the field would leave typeDesc null here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Log", "SessionStatistics"));
        // One ElementDesc variable is reused: each descriptor is fully configured and registered
        // before a new one is assigned. The order of the addFieldDesc calls sets the order of the
        // child elements on the wire.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lastLogin");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "lastLogin"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // The Java property is primitive and cannot hold null, so the element is non-nillable and
        // is always written, 0 included.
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
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalOperationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "totalOperationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalSessionTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Log", "totalSessionTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // One instance is shared by every object of this class and by both factories below, so a
        // change to it affects all serialization of this type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; the result depends only on the Java class and XML type that Axis
        // passes in, plus the static field descriptions.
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
        // Mirrors getSerializer for reading: elements are matched by the names registered in the
        // static block and written into a new instance through the setters.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
