/*
 * An Axis bean that travels as the FileItem type of the mir:FileAccess namespace. A static
 * TypeDesc lists its three properties with their XML element names and schema types, and
 * getSerializer and getDeserializer hand that TypeDesc to the standard Axis BeanSerializer and
 * BeanDeserializer. The field names given there must match the bean's property names, so renaming
 * a getter or setter means changing its ElementDesc as well.
 */
package MITI.server.services.fileaccess.axis;

/**
 * Bean mapped to the "FileItem" type in the "mir:FileAccess" namespace; the counterpart of
 * MITI.server.services.fileaccess.FileItem that MIRAxisUtil converts.
 */
public class FileItem implements java.io.Serializable {
    private boolean directory;

    private java.lang.String handle;

    private java.lang.String name;

    public FileItem() {
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public java.lang.String getHandle() {
        return handle;
    }

    public void setHandle(java.lang.String handle) {
        this.handle = handle;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FileItem.class, true);

    static {
        // Must equal Q_FileItem in the stub, which registers this class under that name.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:FileAccess", "FileItem"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match the bean property reached through isDirectory and
        // setDirectory.
        elemField.setFieldName("directory");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:FileAccess", "directory"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // directory is a primitive boolean with no null form, so its element is not nillable; the
        // two String elements below are.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // A new ElementDesc for each property, because the one just added stays referenced by
        // typeDesc.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("handle");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:FileAccess", "handle"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:FileAccess", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The same shared instance that both the serializer and the deserializer below are given.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not read; a new BeanSerializer is built on every call, all of them sharing
        // the one typeDesc.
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
        // Mirrors getSerializer, so reading and writing use the same property and element mapping.
        return
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
