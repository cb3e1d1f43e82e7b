/*
 * Holds an object's identity fields, inherited from ObjectIdentifier, together with its name,
 * physical name or name, entity and object type codes, attribute values and linked objects. It is
 * a serializable bean that Apache Axis maps to the ObjectDefinition XML type in the mir:ServerUtil
 * namespace. Callers fill it through either constructor or the setters and read it through the
 * getters. The static typeDesc, built at class load, tells the BeanSerializer and BeanDeserializer
 * returned by getSerializer and getDeserializer which XML element and schema type each property
 * declared here uses. equals and hashCode first defer to ObjectIdentifier, then compare or sum the
 * fields declared here.
 */
package MITI.server.services.operation.axis;

/**
 * Extending ObjectIdentifier lets an ObjectDefinition be passed wherever the Operation methods
 * accept an ObjectIdentifier.
 */
public class ObjectDefinition extends ObjectIdentifier implements java.io.Serializable {
    /**
     * May be null; the XML mapping marks it nillable and writes each array element as an item
     * element in the mir:Operation namespace, and equals compares it element by element.
     */
    private AttributeValue[] attributes;

    /**
     * Mapped to a non-nillable xsd:int, so an instance built with the no-argument constructor
     * sends 0 here.
     */
    private int entityType;

    private LinkedObject[] links;

    private java.lang.String objectName;

    /**
     * Mapped to a non-nillable xsd:short; hashCode adds it as a plain number, so objectType 5
     * contributes 5 to the sum.
     */
    private short objectType;

    /**
     * Kept separately from objectName: neither setter touches the other, and equals requires both
     * to match.
     */
    private java.lang.String physicalNameOrName;

    /**
     * A public no-argument constructor lets the Axis BeanDeserializer create an empty instance and
     * then fill it through the setters.
     */
    public ObjectDefinition() {
    }

    /**
     * Stores the arrays by reference, so later changes to the caller's arrays show through the
     * getters; the inherited message, modelId and objectId stay null and 0 because only the
     * no-argument super constructor runs.
     */
    public ObjectDefinition(
           AttributeValue[] attributes,
           int entityType,
           LinkedObject[] links,
           java.lang.String objectName,
           short objectType,
           java.lang.String physicalNameOrName) {
        this.attributes = attributes;
        this.entityType = entityType;
        this.links = links;
        this.objectName = objectName;
        this.objectType = objectType;
        this.physicalNameOrName = physicalNameOrName;
    }


    /**
     * Gets the attributes value for this ObjectDefinition.
     * 
     * @return attributes
     */
    public AttributeValue[] getAttributes() {
        // Returns the stored array itself, so changing its elements changes this object's equality
        // and hash code.
        return attributes;
    }


    /**
     * Sets the attributes value for this ObjectDefinition.
     * 
     * @param attributes
     */
    public void setAttributes(AttributeValue[] attributes) {
        this.attributes = attributes;
    }


    /**
     * Gets the entityType value for this ObjectDefinition.
     * 
     * @return entityType
     */
    public int getEntityType() {
        return entityType;
    }


    /**
     * Sets the entityType value for this ObjectDefinition.
     * 
     * @param entityType
     */
    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }


    /**
     * Gets the links value for this ObjectDefinition.
     * 
     * @return links
     */
    public LinkedObject[] getLinks() {
        return links;
    }


    /**
     * Sets the links value for this ObjectDefinition.
     * 
     * @param links
     */
    public void setLinks(LinkedObject[] links) {
        this.links = links;
    }


    /**
     * Gets the objectName value for this ObjectDefinition.
     * 
     * @return objectName
     */
    public java.lang.String getObjectName() {
        return objectName;
    }


    /**
     * Sets the objectName value for this ObjectDefinition.
     * 
     * @param objectName
     */
    public void setObjectName(java.lang.String objectName) {
        this.objectName = objectName;
    }


    /**
     * Gets the objectType value for this ObjectDefinition.
     * 
     * @return objectType
     */
    public short getObjectType() {
        return objectType;
    }


    /**
     * Sets the objectType value for this ObjectDefinition.
     * 
     * @param objectType
     */
    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }


    /**
     * Gets the physicalNameOrName value for this ObjectDefinition.
     * 
     * @return physicalNameOrName
     */
    public java.lang.String getPhysicalNameOrName() {
        return physicalNameOrName;
    }


    /**
     * Sets the physicalNameOrName value for this ObjectDefinition.
     * 
     * @param physicalNameOrName
     */
    public void setPhysicalNameOrName(java.lang.String physicalNameOrName) {
        this.physicalNameOrName = physicalNameOrName;
    }

    /**
     * Non-null only while equals runs on this instance; it holds the object under comparison so
     * that a re-entrant call on the same thread answers by identity instead of comparing fields
     * again.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // The instanceof test also rejects null, so the cast below cannot fail.
        if (!(obj instanceof ObjectDefinition)) return false;
        ObjectDefinition other = (ObjectDefinition) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry during a comparison in progress: true only if obj is the very object already
        // being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals checks message, modelId and objectId using ObjectIdentifier's own guard;
        // each array then matches when both are null or Arrays.equals finds equal elements in the
        // same order, and each string when both are null or String.equals agrees, so a null field
        // never matches a non-null one.
        _equals = super.equals(obj) && 
            ((this.attributes==null && other.getAttributes()==null) || 
             (this.attributes!=null &&
              java.util.Arrays.equals(this.attributes, other.getAttributes()))) &&
            this.entityType == other.getEntityType() &&
            ((this.links==null && other.getLinks()==null) || 
             (this.links!=null &&
              java.util.Arrays.equals(this.links, other.getLinks()))) &&
            ((this.objectName==null && other.getObjectName()==null) || 
             (this.objectName!=null &&
              this.objectName.equals(other.getObjectName()))) &&
            this.objectType == other.getObjectType() &&
            ((this.physicalNameOrName==null && other.getPhysicalNameOrName()==null) || 
             (this.physicalNameOrName!=null &&
              this.physicalNameOrName.equals(other.getPhysicalNameOrName())));
        // Cleared before returning so the next call compares fields again; synchronized keeps
        // other threads from seeing the guard while it is set.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance; a re-entrant call sees it and returns 0
     * instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from ObjectIdentifier's sum and adds each part: with message null, modelId 3,
        // objectId 7, entityType 2, objectType 5 and both arrays and strings null, the result is
        // (1+3+7)+2+5 = 18. Sums wrap silently on int overflow.
        int _hashCode = super.hashCode();
        if (getAttributes() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttributes());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttributes(), i);
                // Null elements and elements that are themselves arrays add nothing; the rest add
                // their own hashCode, so element order does not change the sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        _hashCode += getEntityType();
        if (getLinks() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLinks());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getLinks(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getObjectName() != null) {
            _hashCode += getObjectName().hashCode();
        }
        _hashCode += getObjectType();
        if (getPhysicalNameOrName() != null) {
            _hashCode += getPhysicalNameOrName().hashCode();
        }
        // Reset so later calls compute the hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ObjectDefinition.class, true);

    static {
        // Registers the XML type name and one element description per field declared here, in
        // declaration order: the two arrays are nillable with items named item in mir:Operation,
        // the primitives are non-nillable xsd:int and xsd:short, and the strings are nillable
        // xsd:string.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("attributes");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "attributes"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entityType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "entityType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("links");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "links"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject"));
        elemField.setNillable(true);
        elemField.setItemQName(new javax.xml.namespace.QName("mir:Operation", "item"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectType");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("physicalNameOrName");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "physicalNameOrName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared description filled in by the static block.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer on each call; mechType is ignored, and the shared typeDesc
        // supplies element names and types for this class's properties.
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
        // Builds a new BeanDeserializer on each call, using the same typeDesc as the serializer so
        // reading and writing agree on element names.
        return 
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
