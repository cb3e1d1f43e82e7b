/*
 * Groups the search filters into one object for SOAP transfer: text, entity types, models, labels,
 * stewards, a list of attribute filters and parents. FilterCriteria only holds references to the
 * separate filter beans, and each of those is written as a nested element through its own
 * TypeDesc. Every descriptor is nillable, so a filter left null goes out as a nil element. The
 * static block registers the seven descriptors once when the class loads, and getSerializer and
 * getDeserializer wrap that shared TypeDesc in a new codec per call.
 */
package MITI.server.services.repository.axis;

/**
 * Bean of the "FilterCriteria" type in the "mir:ServerUtil" namespace.
 * MIRAxisUtil copies the properties to and from MITI.server.services.common.filters.FilterCriteria.
 */
public class FilterCriteria implements java.io.Serializable {
    /**
     * Each filter field is an independent reference; setting one leaves the others untouched, and
     * none is set by the constructor.
     */
    private TextFilter text;

    /**
     * Holds the EntityTypeFilter bean, whose id list is written inside the entityTypes element.
     */
    private EntityTypeFilter entityTypes;

    private ModelFilter models;

    private LabelFilter labels;

    private StewardFilter stewards;

    /**
     * The only array among the filters: each AttributeFilter is written as one item element, so
     * two filters give two items inside attributes.
     */
    private AttributeFilter[] attributes;

    /**
     * Like the other filters it stays null until set, and is then written as nil.
     */
    private ParentFilter parents;

    public FilterCriteria() {
    }

    public TextFilter getText() {
        return text;
    }

    public void setText(TextFilter text) {
        this.text = text;
    }

    public EntityTypeFilter getEntityTypes() {
        return entityTypes;
    }

    public void setEntityTypes(EntityTypeFilter entityTypes) {
        this.entityTypes = entityTypes;
    }

    public ModelFilter getModels() {
        return models;
    }

    public void setModels(ModelFilter models) {
        this.models = models;
    }

    public LabelFilter getLabels() {
        return labels;
    }

    public void setLabels(LabelFilter labels) {
        this.labels = labels;
    }

    public StewardFilter getStewards() {
        return stewards;
    }

    public void setStewards(StewardFilter stewards) {
        this.stewards = stewards;
    }

    public AttributeFilter[] getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributeFilter[] attributes) {
        this.attributes = attributes;
    }

    public ParentFilter getParents() {
        return parents;
    }

    public void setParents(ParentFilter parents) {
        this.parents = parents;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FilterCriteria.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "FilterCriteria"));
        // elemField is pointed at a new ElementDesc before each property, so no stored descriptor
        // is altered afterwards.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("text");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "text"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "TextFilter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entityTypes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "entityTypes"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "EntityTypeFilter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("models");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "models"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ModelFilter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("labels");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "labels"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LabelFilter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("stewards");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "stewards"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "StewardFilter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("attributes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "attributes"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeFilter"));
        elemField.setNillable(true);
        // Array items use the item name from the Repository namespace, the same as the other
        // arrays in this package.
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Repository", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parents");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "parents"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ParentFilter"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single static TypeDesc that every codec from this class shares.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; each call returns a new BeanSerializer over the shared typeDesc.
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
        // A new BeanDeserializer per call, which sets each filter through its setter as matching
        // elements are read.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
