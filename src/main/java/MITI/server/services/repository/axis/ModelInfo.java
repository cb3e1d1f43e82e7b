/*
 * Describes a repository model: the identity inherited from ObjectIdentifier, plus a type, two
 * profile ids and four state flags. The setters or BeanDeserializer fill it. The static block maps
 * only the seven properties declared here. The second TypeDesc argument lets Axis search parent
 * classes, so inherited properties can be looked up through ObjectIdentifier's own metadata. The
 * hooks pass this metadata to the codecs for both directions.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "ModelInfo" type in the "mir:Repository" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.repository.ModelInfo.
 */
public class ModelInfo extends ObjectIdentifier implements java.io.Serializable {
    /**
     * Not nillable, and stays 0 when a message omits it. Nothing here gives the numbers a meaning.
     */
    private int type;

    /**
     * Like businessProfileId, this is a plain int that defaults to 0 when absent. Nothing here
     * checks that the id refers to an existing profile.
     */
    private int technicalProfileId;

    private int businessProfileId;

    /**
     * All four flags are non-nillable booleans that default to false. For example, a message
     * carrying only saved set to true produces saved true, with cached, searchable and traceable
     * all false.
     */
    private boolean saved;

    private boolean cached;

    private boolean searchable;

    private boolean traceable;

    public ModelInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTechnicalProfileId() {
        return technicalProfileId;
    }

    public void setTechnicalProfileId(int technicalProfileId) {
        this.technicalProfileId = technicalProfileId;
    }

    public int getBusinessProfileId() {
        return businessProfileId;
    }

    public void setBusinessProfileId(int businessProfileId) {
        this.businessProfileId = businessProfileId;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public boolean isTraceable() {
        return traceable;
    }

    public void setTraceable(boolean traceable) {
        this.traceable = traceable;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ModelInfo.class, true);

    static {
        // This XML type is in mir:Repository, while the ObjectIdentifier type it extends is named
        // in mir:ServerUtil. Elements are written in the order the descriptions are added, from
        // type through traceable.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:Repository", "ModelInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("technicalProfileId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "technicalProfileId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("businessProfileId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "businessProfileId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("saved");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "saved"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("cached");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "cached"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("searchable");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "searchable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("traceable");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:Repository", "traceable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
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
        // mechType is ignored, and each call returns a new BeanSerializer.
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
        // Rebuilds the model through the no-argument constructor and the setters, including the
        // inherited ObjectIdentifier ones.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
