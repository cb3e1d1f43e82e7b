/*
 * Carries a script definition across the SOAP Operation calls as a plain JavaBean with nine
 * private fields and matching getters and setters. Static Axis metadata tells the bean serializer
 * how each property maps to an XML element. The static initializer fills the shared typeDesc once,
 * when the class loads. getSerializer and getDeserializer hand that same descriptor to new
 * BeanSerializer and BeanDeserializer instances, so the element names, XML types and nil rules set
 * here fix the wire form in both directions. The bean has no logic: values pass through unchanged,
 * and arrays are stored and returned by reference.
 */
package MITI.server.services.operation.axis;

/**
 * Bean of the "ScriptDefinition" type in the "mir:Operation" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.operation.ScriptDefinition.
 */
public class ScriptDefinition implements java.io.Serializable {
    /**
     * Marked nillable in the metadata, so a null file can be sent as a nil element. Its XML type
     * is the Operation-namespace File type, so whatever mapping is registered for that type
     * decides how the file is written.
     */
    private java.io.File file;

    private java.lang.String name;

    private java.lang.String description;

    /**
     * Sent as a list of xsd:short values, each inside an item element. For example, {3, 7} becomes
     * an objectTypes element with two item children. The getter returns this same array, so a
     * caller that edits it also edits the bean.
     */
    private short[] objectTypes;

    private java.lang.String[] eventTypes;

    private java.lang.String[] lines;

    private java.lang.String operationThreadClassName;

    /**
     * Declared non-nillable, so it is always written; a bean that was never given a value sends 0.
     */
    private long lastModificationTime;

    /**
     * Non-nillable like lastModificationTime; if it is never set, false is sent.
     */
    private boolean mitiScript;

    /**
     * A public no-argument constructor is needed because the bean deserializer creates an empty
     * instance and then calls the setters for each element it reads.
     */
    public ScriptDefinition() {
    }

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public short[] getObjectTypes() {
        return objectTypes;
    }

    public void setObjectTypes(short[] objectTypes) {
        this.objectTypes = objectTypes;
    }

    public java.lang.String[] getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(java.lang.String[] eventTypes) {
        this.eventTypes = eventTypes;
    }

    public java.lang.String[] getLines() {
        return lines;
    }

    public void setLines(java.lang.String[] lines) {
        this.lines = lines;
    }

    public java.lang.String getOperationThreadClassName() {
        return operationThreadClassName;
    }

    public void setOperationThreadClassName(java.lang.String operationThreadClassName) {
        this.operationThreadClassName = operationThreadClassName;
    }

    public long getLastModificationTime() {
        return lastModificationTime;
    }

    public void setLastModificationTime(long lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
    }

    public boolean isMitiScript() {
        return mitiScript;
    }

    public void setMitiScript(boolean mitiScript) {
        this.mitiScript = mitiScript;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ScriptDefinition.class, true);

    static {
        // Static initializers run in text order, so the typeDesc field above already exists here;
        // moving this block above that declaration would leave typeDesc null. Each ElementDesc
        // ties a Java field name to an XML element name and type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Operation", "ScriptDefinition"));
        // A fresh ElementDesc is built for every field, because the one just passed to
        // addFieldDesc stays held by typeDesc and must not be changed afterwards.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("file");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "file"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:Operation", "File"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("description");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "description"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectTypes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "objectTypes"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        elemField.setNillable(true);
        // Names the element that wraps each array entry. All three array fields use item, and they
        // are told apart by their enclosing element.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("eventTypes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "eventTypes"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lines");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "lines"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationThreadClassName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "operationThreadClassName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lastModificationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "lastModificationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // A long cannot be null, so its element is never nil.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mitiScript");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Operation", "mitiScript"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one descriptor built in the static block, which every serializer and
        // deserializer from this class shares.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used. The Java and XML types come from the caller, and only the field
        // mapping comes from this class.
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
        // Uses the same descriptor as getSerializer, so renaming an element in the static block
        // changes both reading and writing.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
