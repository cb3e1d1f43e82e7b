/*
 * Represents one comment as a bean for transport over SOAP through Axis. It holds an id, status
 * and importance codes, the author's id and name, creation and modification times, the comment
 * text, and the Entity the comment belongs to. The static TypeDesc maps these nine properties to
 * elements of the same names, with schema types int, string, long and the complex Entity type.
 * getSerializer and getDeserializer build Axis bean serializers and deserializers bound to that
 * descriptor. The primitive properties are never null, while userName, text and entity may be sent
 * as nil.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "Comment" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.mir.Comment.
 */
public class Comment implements java.io.Serializable {
    private int id;

    /**
     * status and importance are plain int codes. Nothing in this class checks their range, so any
     * int is accepted and passed on unchanged.
     */
    private int status;

    private int importance;

    private int userId;

    private java.lang.String userName;

    /**
     * Both times are plain longs, stored as given. This class neither computes nor compares them,
     * and an absent element leaves the value at 0.
     */
    private long creationTime;

    private long modificationTime;

    private java.lang.String text;

    /**
     * Nested bean sent as a complex element of XML type Entity. It is nillable, so a comment with
     * no entity set goes out with a nil entity element.
     */
    private Entity entity;

    /**
     * The bean deserializer creates each instance through this constructor. Every field therefore
     * starts at 0 or null until a matching element sets it.
     */
    public Comment() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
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

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public java.lang.String getText() {
        return text;
    }

    public void setText(java.lang.String text) {
        this.text = text;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Comment.class, true);

    static {
        // Runs once per class load, after the initializer above has assigned typeDesc. The
        // descriptors are added in the same order as the fields are declared.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Comment"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("status");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "status"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("importance");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "importance"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "userId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "userName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("creationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "creationTime"));
        // Both time fields map to xsd:long, so the full 64-bit range of a Java long survives the
        // round trip.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("modificationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "modificationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("text");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "text"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entity");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "entity"));
        // entity is the only field here whose XML type is a complex type from mir:ServerUtil
        // rather than an XML Schema built-in type.
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "Entity"));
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
        // A fresh BeanSerializer on each call. It reads the properties through the getters and
        // names the elements from typeDesc.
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
        // A fresh BeanDeserializer on each call. It sets the properties through the setters as
        // matching elements arrive.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
