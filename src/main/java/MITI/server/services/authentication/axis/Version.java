/*
 * Carries a build's version string and build date over SOAP as two nillable strings in the
 * mir:Authentication namespace. The static block describes both properties to Axis once.
 * getSerializer and getDeserializer wrap that description in bean serializers whenever Axis needs
 * to write or read a Version.
 */
package MITI.server.services.authentication.axis;

/**
 * Bean mapped to the "Version" type in the "mir:Authentication" namespace; the counterpart of
 * MITI.server.services.authentication.Version that MIRAxisUtil converts.
 */
public class Version implements java.io.Serializable {
    /**
     * The build date is held as text, not as a date type. The element is xsd:string, so whatever
     * text the sender set is passed through without parsing.
     */
    private java.lang.String buildDate;

    private java.lang.String version;

    public Version() {
    }

    public java.lang.String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(java.lang.String buildDate) {
        this.buildDate = buildDate;
    }

    public java.lang.String getVersion() {
        return version;
    }

    public void setVersion(java.lang.String version) {
        this.version = version;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Version.class, true);

    static {
        // The field initializer above runs first, which is why typeDesc is already built when this
        // block runs.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Authentication", "Version"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("buildDate");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "buildDate"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("version");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Authentication", "version"));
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
        // Each call returns a fresh serializer; mechType is ignored.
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
