/*
 * Carries a numeric modelId and objectId plus an optional message string as a serializable bean
 * that Apache Axis maps to the ObjectIdentifier XML type in mir:ServerUtil. Values enter through
 * the three-argument constructor or the setters. The static typeDesc describes each field for the
 * BeanSerializer and BeanDeserializer handed out by getSerializer and getDeserializer.
 * ObjectDefinition extends this class and builds its equals and hashCode on the ones here.
 */
package MITI.server.services.operation.axis;

public class ObjectIdentifier  implements java.io.Serializable {
    private java.lang.String message;

    private int modelId;

    private int objectId;

    public ObjectIdentifier() {
    }

    /**
     * Assigns all three fields as given; message may be null.
     */
    public ObjectIdentifier(
           java.lang.String message,
           int modelId,
           int objectId) {
           this.message = message;
           this.modelId = modelId;
           this.objectId = objectId;
    }


    /**
     * Gets the message value for this ObjectIdentifier.
     * 
     * @return message
     */
    public java.lang.String getMessage() {
        return message;
    }


    /**
     * Sets the message value for this ObjectIdentifier.
     * 
     * @param message
     */
    public void setMessage(java.lang.String message) {
        this.message = message;
    }


    /**
     * Gets the modelId value for this ObjectIdentifier.
     * 
     * @return modelId
     */
    public int getModelId() {
        return modelId;
    }


    /**
     * Sets the modelId value for this ObjectIdentifier.
     * 
     * @param modelId
     */
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }


    /**
     * Gets the objectId value for this ObjectIdentifier.
     * 
     * @return objectId
     */
    public int getObjectId() {
        return objectId;
    }


    /**
     * Sets the objectId value for this ObjectIdentifier.
     * 
     * @param objectId
     */
    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    /**
     * Holds the object under comparison while equals runs on this instance, so a re-entrant call
     * on the same thread answers by identity; being private, subclasses such as ObjectDefinition
     * keep a separate guard.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ObjectIdentifier)) return false;
        ObjectIdentifier other = (ObjectIdentifier) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Equal when both messages are null or String.equals matches them, and both ids are equal;
        // the leading true only starts the chain.
        _equals = true && 
            ((this.message==null && other.getMessage()==null) || 
             (this.message!=null &&
              this.message.equals(other.getMessage()))) &&
            this.modelId == other.getModelId() &&
            this.objectId == other.getObjectId();
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entrant call while the hash is being computed: returns 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1, then adds the message hash if present and both ids: message null, modelId 3
        // and objectId 7 give 1+3+7 = 11, and swapping the ids to 7 and 3 gives the same 11.
        int _hashCode = 1;
        if (getMessage() != null) {
            _hashCode += getMessage().hashCode();
        }
        _hashCode += getModelId();
        _hashCode += getObjectId();
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ObjectIdentifier.class, true);

    static {
        // message is a nillable xsd:string; modelId and objectId are non-nillable xsd:int, so they
        // have no null form on the wire.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("message");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "message"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("modelId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "modelId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("objectId");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "objectId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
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
        // A new serializer per call; mechType is not used.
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
        // A new deserializer per call, sharing typeDesc with the serializer.
        return 
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
