/*
 * Defines the SOAP fault type that the service throws and the client stub receives, as an
 * AxisFault with no fields of its own. Static type metadata maps it to the XML type
 * FileAccessException in the mir:FileAccess namespace. The bean serializer and deserializer
 * factories use that metadata, and writeDetails puts the exception itself into the fault detail.
 */
package MITI.server.services.fileaccess.axis;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;

public class FileAccessException  extends org.apache.axis.AxisFault  implements java.io.Serializable {
    public FileAccessException() {
    }



    private java.lang.Object __equalsCalc = null;
    /**
     * With no fields to compare, any two FileAccessException instances are equal. __equalsCalc
     * only makes a nested call during a comparison return true for the very object being compared.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof FileAccessException)) return false;
        FileAccessException other = (FileAccessException) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true;
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Returns the constant 1 so that it agrees with equals; the guard flag makes a nested call
     * return 0.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FileAccessException.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:FileAccess", "FileAccessException"));
    }

    /**
     * Return type metadata object.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
    
    public void writeDetails(QName qname, SerializationContext context) throws IOException {
        // Serializes this exception under qname with no extra attributes, so the fault detail
        // carries the exception's XML form.
        context.serialize(qname, null, this);
    }
}
